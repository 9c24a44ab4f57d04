/*
 * Pairs a SharedPreferences with a set of keys. The getClass() call throws NullPointerException if
 * the preferences are null.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Set;

public final class PreferenceSnapshot {
    public final SharedPreferences preferences;
    public final Set keys;

    public PreferenceSnapshot(SharedPreferences sharedPreferences, Set set) {
        sharedPreferences.getClass();
        this.preferences = sharedPreferences;
        this.keys = set;
    }
}
