package unnamed;

import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.hmo.bns.plus.PlusActivity;
import com.example.hmo.bns.pops.privacyPolicy;
import com.example.hmo.bns.tools.WebOageLoaderFAQ;

/**
 * The Plus screen's small actions, chosen by kind: 0 redraws the screen when the Plus status
 * changes, 1 and 2 fit the sheet into the window after a layout change, 3 shows the full terms,
 * 5 to 8 are the links of the terms (Plus terms, privacy, FAQ, managing the subscription) and 9
 * closes the screen once the sheet has slid out.
 */
public final class PlusRunnable implements Runnable {
    public final PlusActivity activity;
    public final int kind;

    public PlusRunnable(PlusActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        final PlusActivity activity = this.activity;
        switch (kind) {
            case 0:
                // Status listeners may be called from any thread.
                activity.runOnUiThread(() -> {
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        activity.refreshUi();
                    }
                });
                return;
            case 1:
            case 2:
                PlusActivity.adjustLayout(activity);
                return;
            case 3: {
                if (activity.isFinishing()) return;
                AlertDialog dialog = new AlertDialog.Builder(activity)
                        .setMessage(activity.buildTermsText())
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
                TextView message = dialog.findViewById(android.R.id.message);
                if (message != null) {
                    // The terms hold links of their own.
                    message.setMovementMethod(LinkMovementMethod.getInstance());
                }
                return;
            }
            case 5:
                activity.openUrl("https://www.newsapp.example/plus/terms/");
                return;
            case 6:
                if (!activity.isFinishing()) {
                    new privacyPolicy().show(activity.getFragmentManager(), "");
                }
                return;
            case 7:
                activity.startActivity(new Intent(activity, WebOageLoaderFAQ.class));
                return;
            case 8:
                activity.openUrl("https://play.google.com/store/account/subscriptions?sku=plus&package=" + activity.getPackageName());
                return;
            default:
                activity.finish();
                activity.overridePendingTransition(0, 0);
        }
    }
}
