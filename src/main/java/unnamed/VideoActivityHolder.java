package unnamed;

import com.example.hmo.bns.NewsVideoActivity;

/**
 * The video or article screen whose comment list scrolls (NewsRecyclerListener kind 0 moves its
 * sticky comment bar).
 */
public final class VideoActivityHolder {
    public final NewsVideoActivity activity;

    public VideoActivityHolder(NewsVideoActivity activity) {
        this.activity = activity;
    }
}
