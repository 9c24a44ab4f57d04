/*
 * Reads and writes the on/off preference for the live feature; turning it off also clears live
 * state, logs the change and queues an "off" tracking event, and every save requests a refresh.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.hmo.bns.widget.LiveWorker;

public final class LiveSwitchSetting extends SettingItem {
    @Override
    public final boolean isEnabled(Context context) {
        SharedPreferences prefs = LiveNotifier.getPrefs(context);
        boolean result = prefs.getBoolean("", true);
        return result;
    }

    @Override
    public final void saveEnabled(Context context, boolean enabled) {
        this.enabled = enabled;
        Context context2 = context.getApplicationContext();
        // Read before any edits or clearLiveState, so the tracking event below gets the value as
        // it stood before this call.
        String storedValue = LiveNotifier.getPrefs(context2).getString("", "");
        SharedPreferences prefs = context2.getApplicationContext().getSharedPreferences("bn_live", 0);
        boolean flag = enabled;
        // Every save, on or off, drops pause_until, swipes and muted; stopped_lids is dropped only
        // when enabling.
        SharedPreferences.Editor editor = prefs.edit().putBoolean("", flag)
            .remove("pause_until")
            .remove("swipes")
            .remove("muted");
        if (enabled) {
            editor.remove("stopped_lids");
        }
        editor.apply();
        if (!enabled) {
            Context context3 = context2;
            LiveNotifier.clearLiveState(context3);
            AnalyticsHelper.logEvent(context3, "live_off", "from", "settings");
            LiveWorker.enqueueTrackingEvent(0, context3, "off", storedValue);
        }
        LiveNotifier.requestRefresh(context2, true);
    }
}
