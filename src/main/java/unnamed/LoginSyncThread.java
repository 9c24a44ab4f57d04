package unnamed;

import android.content.Context;

import com.example.hmo.bns.DashboardActivity;

/**
 * First dashboard after a login: brings the account's follows (users, cities, teams, topics),
 * keywords and settings down from the server, one SyncWorker step after the other.
 */
public final class LoginSyncThread extends Thread {
    private static final int[] STEPS = {0, 1, 2, 3, 4, 6, 7};
    public final Context activity;
    public final String token;
    public final int kind;

    public LoginSyncThread(Context activity, String token, int kind) {
        this.activity = activity;
        this.token = token;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.token == null || this.token.isEmpty()) {
            return;
        }
        Context app = this.activity.getApplicationContext();
        LoginState.active = true;
        try {
            for (int step : STEPS) {
                new SyncWorker(this.token, app, step).run();
            }
            FollowingState.changed = true;
        } finally {
            LoginState.active = false;
        }
    }
}
