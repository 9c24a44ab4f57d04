package unnamed;

import java.util.ArrayList;

/**
 * One entry of a video news item's options sheet (popOptionsVideos): its id, icon, title,
 * description and type.
 */
public final class VideoOption {
    /** The entries of the last sheet built; shared and refilled on each build. */
    public static final ArrayList items = new ArrayList();
    public int id;
    public int iconRes;
    public String title;
    public String description;
    public int type;
}
