package unnamed;

import android.content.SharedPreferences;

/**
 * Watches the default preferences for the consent form's answers (the IABTCF_ keys that the
 * consent SDK writes) and applies a change to analytics at once.
 */
public final class ConsentSettings implements SharedPreferences.OnSharedPreferenceChangeListener {
    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if (key == null || !key.startsWith("IABTCF_")) return;
        if (AnalyticsHelper.appContext != null) {
            AnalyticsHelper.updateConsent(AnalyticsHelper.appContext, false);
        }
    }
}
