package unnamed;

import java.util.ArrayList;

/**
 * The videos kept for the video feed between loads: latestId is the feed whose load was asked last,
 * activeId the one on screen; refills of the latest feed are put first, and refillCount counts them.
 */
public abstract class VideoFeedCache {
    public static Integer activeId;
    public static Integer latestId;
    public static int refillCount;
    public static final ArrayList videos = new ArrayList();

    public static ArrayList getVideos() {
        return videos;
    }
}
