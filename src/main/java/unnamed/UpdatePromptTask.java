package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.R;

/**
 * The update prompt of the remote-config check (UpdateHelper.checkForUpdate), used when the Play
 * in-app update is not available: a dialog whose button opens the app's store page. The time of
 * the tap is kept as clickupdate (seconds), which spaces the next prompts.
 */
public final class UpdatePromptTask implements Runnable {
    public final DashboardActivity activity;
    public final int kind;

    public UpdatePromptTask(DashboardActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        final DashboardActivity activity = this.activity;
        try {
            if (activity.isFinishing() || activity.isDestroyed() || UpdateHelper.promptShown) {
                return;
            }
            UpdateHelper.promptShown = true;
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.update_prompt_title)
                    .setMessage(R.string.update_prompt_message)
                    .setPositiveButton(R.string.update_prompt_action, (dialog, which) -> {
                        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                                .putInt("clickupdate", (int) (System.currentTimeMillis() / 1000L)).apply();
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + activity.getPackageName())));
                        } catch (Exception e) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                        }
                    })
                    .setNegativeButton(R.string.update_prompt_later, null)
                    .show();
        } catch (Exception ignored) {
        } finally {
            UpdateHelper.checkInProgress = false;
        }
    }
}
