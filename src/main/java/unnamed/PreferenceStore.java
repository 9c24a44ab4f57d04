package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The preferences of the guest commenter (guest key, reads), kept apart from the app's default
 * preferences; StartupTask clears them once the guest is linked to a signed-in account.
 */
public final class PreferenceStore {
    private PreferenceStore() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences("", Context.MODE_PRIVATE);
    }
}
