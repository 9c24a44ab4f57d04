/*
 * Handles two clicks on the welcome screen, chosen by the action code fixed at construction.
 * Action 0 records an onboarding step, opens the next setup screen or the dashboard, and finishes
 * the welcome activity. Every other action opens the privacy policy dialog, and a toast-style
 * message is shown if that fails.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.SelectCountryActivity;
import com.example.hmo.bns.SelectEditionActivity;
import com.example.hmo.bns.WelcomePageActivity;
import com.example.hmo.bns.pops.privacyPolicy;
import com.example.hmo.bns.util.SuperFeedUtils;

public final class WelcomeClickListener implements View.OnClickListener {
    public final int action;
    public final WelcomePageActivity activity;
    public WelcomeClickListener(WelcomePageActivity welcomePageActivity, int n) {
        this.action = n;
        this.activity = welcomePageActivity;
    }
    @Override
    public final void onClick(View view) {
        int n = this.action;
        WelcomePageActivity welcomePageActivity = this.activity;
        switch (n) {
            case 0: {
                // The step is recorded and locale data is initialized before the next screen is
                // chosen, because that choice reads the country and edition state.
                SuperFeedUtils.markStep(welcomePageActivity, 2);
                LocaleUtils2.initialize(welcomePageActivity);
                // A missing country goes to country selection only while openCount is below 10.
                // For example, at openCount 10 the flow falls through to the edition check, which
                // opens edition selection only when editions exist and none has been chosen, and
                // opens the dashboard otherwise.
                welcomePageActivity.startActivity(LocaleUtils2.getCountry(welcomePageActivity) == null && WelcomePageActivity.openCount < 10 ? new Intent(welcomePageActivity, SelectCountryActivity.class) : (LocaleUtils2.hasEditions(welcomePageActivity).booleanValue() && !LocaleUtils2.isEditionChosen(welcomePageActivity) ? new Intent(welcomePageActivity, SelectEditionActivity.class) : new Intent(welcomePageActivity, DashboardActivity.class)));
                // Finishing the activity removes the welcome screen from the back stack.
                welcomePageActivity.finish();
                return;
            }
            default: {
                // Showing a dialog on a finishing activity can fail, so the check runs both before
                // building the dialog and again right before showing it.
                if (!welcomePageActivity.isFinishing()) {
                    try {
                        privacyPolicy privacyPolicy = new privacyPolicy();
                        privacyPolicy.url = "https://www.newsapp.example/privacy/";
                        if (!welcomePageActivity.isFinishing()) {
                            privacyPolicy.show(welcomePageActivity.getFragmentManager(), "");
                        }
                    }
                    catch (Exception exception) {
                        // Any exception while building or showing the dialog is reported to the
                        // user as a short message instead of being thrown.
                        LocaleUtils2.showMessage(welcomePageActivity, welcomePageActivity.getResources().getString(R.string.privacy_policy_open_failed));
                    }
                }
                return;
            }
        }
    }
}
