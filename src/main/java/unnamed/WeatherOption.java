package unnamed;

import java.util.ArrayList;

/**
 * One entry of the weather news options sheet: its id, icon, title, description and type.
 */
public final class WeatherOption {
    /** The entries of the last sheet built; shared and refilled on each build. */
    public static final ArrayList items = new ArrayList();
    public int id;
    public int iconRes;
    public String title;
    public String description;
    public int type;
}
