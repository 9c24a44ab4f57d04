package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The "bn_tab_dots" preferences that hold the bottom bar's seen and newest stamps. */
public final class PrefsHelper {
    private PrefsHelper() {
    }

    public static SharedPreferences getDotsPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("bn_tab_dots", Context.MODE_PRIVATE);
    }
}
