package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import java.util.regex.Pattern;

/** The colours the ads follow: the app's theme (light or dark) and the accent of ad buttons. */
public abstract class ThemeColors {
    private static final Pattern HEX_COLOR = Pattern.compile("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})");

    /** What runs once the town step has picked a town (cleared when it is taken). */
    public static volatile DashboardTask2 pendingCallback;

    /** "dark" or "light", as the screen shows now. */
    public static String themeKey(Context context) {
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES ? "dark" : "light";
    }

    /** The remote accent colour of ad buttons ("#RRGGBB"); "" when none is set. */
    public static String getAccentColorHex(Context context) {
        String hex = RemoteConfig.getString(context, "ad_cta_color", "").trim();
        return HEX_COLOR.matcher(hex).matches() ? hex : "";
    }
}
