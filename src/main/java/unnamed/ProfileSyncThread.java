package unnamed;

import android.content.Context;

import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.models.User;

/**
 * A profile kept on the device but not yet synced (kind 1): its follows, keywords and settings are
 * brought down for its key, as after a login.
 */
public final class ProfileSyncThread extends Thread {
    private static final int[] STEPS = {0, 1, 2, 3, 4, 6, 7};
    public final int kind;
    public final DashboardActivity activity;

    public ProfileSyncThread(int kind, DashboardActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            User pending = LocaleUtils2.getPendingProfile(this.activity);
            String key = pending == null ? null : pending.getPrivatekey();
            if (key == null || key.isEmpty()) {
                return;
            }
            Context app = this.activity.getApplicationContext();
            for (int step : STEPS) {
                new SyncWorker(key, app, step).run();
            }
        } catch (Exception ignored) {
        }
    }
}
