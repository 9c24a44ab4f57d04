/*
 * Handles the sign-up screen's buttons, with actionId choosing the action: 0 opens the privacy
 * page, 1 shows the phone sign-up dialog, 2 starts Google sign-in, 3 prepares a Facebook callback
 * manager, 4 skips sign-up and routes to the next screen, and any other id opens email sign-up.
 * Analytics events for ids 1 to 4 are sent only when AppDatabase.hasTrackingSignUp reports the
 * matching code as not yet recorded.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.SelectCountryActivity;
import com.example.hmo.bns.SelectEditionActivity;
import com.example.hmo.bns.bnsingup.SignUpActivity;
import com.example.hmo.bns.bnsingup.SignUpEmailActivity;
import com.example.hmo.bns.bnsingup.SignUpPhoneFragment;

public final class SignUpClickListener implements View.OnClickListener {
    public final int actionId;
    public final SignUpActivity activity;

    public SignUpClickListener(SignUpActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent1;
        switch(this.actionId) {
            case 0: {
                int defaultValue = SignUpActivity.DEFAULT_VALUE;
                LocaleUtils2.openUrl(this.activity, 0, "https://app.example/privacy");
                return;
            }
            case 1: {
                int defaultValue = SignUpActivity.DEFAULT_VALUE;
                if(!AppDatabase.hasTrackingSignUp(12)) {
                    LocaleUtils2.trackEvent(12, LocaleUtils2.getEventPrefix(this.activity) + "_click_continue_with_phone");
                }
                SignUpPhoneFragment fragment = new SignUpPhoneFragment();
                // The dialog is shown on the activity's framework FragmentManager with an empty
                // tag.
                fragment.show(this.activity.getFragmentManager(), "");
                return;
            }
            case 2: {
                int defaultValue = SignUpActivity.DEFAULT_VALUE;
                LocaleUtils2.logEvent(this.activity, "login_click", "Google");
                // Sign-in starts before the Google event is tracked, so the early return below
                // only skips tracking.
                this.activity.googleSignIn(null);
                if(AppDatabase.hasTrackingSignUp(13)) {
                    return;
                }
                LocaleUtils2.trackEvent(13, LocaleUtils2.getEventPrefix(this.activity) + "_click_continue_with_google");
                return;
            }
            case 3: {
                int defaultValue = SignUpActivity.DEFAULT_VALUE;
                if(!AppDatabase.hasTrackingSignUp(14)) {
                    LocaleUtils2.trackEvent(14, LocaleUtils2.getEventPrefix(this.activity) + "_click_continue_with_facebook");
                }
                LocaleUtils2.logEvent(this.activity, "login_click", "Facebook");
                // This branch only stores a fresh CallbackManager on the activity; it starts no
                // login itself.
                this.activity.facebookCallback = com.facebook.CallbackManager.Factory.create();
                return;
            }
            case 4: {
                int defaultValue = SignUpActivity.DEFAULT_VALUE;
                if(!AppDatabase.hasTrackingSignUp(15)) {
                    LocaleUtils2.trackEvent(15, LocaleUtils2.getEventPrefix(this.activity) + "_click_skip_from_sign_up");
                }
                // Before ten launches, the user goes to country selection when there is no stored
                // country and the country id is 0, and otherwise to the dashboard. For example,
                // launch count 3, no country and id 0 lead to SelectCountryActivity.
                if(LocaleUtils2.getLaunchCount(this.activity) < 10) {
                    if(LocaleUtils2.getCountry(this.activity) == null && AppSettings.getCountryId(this.activity) == 0) {
                        intent1 = new Intent(this.activity, SelectCountryActivity.class);
                    }
                    else {
                        intent1 = new Intent(this.activity, DashboardActivity.class);
                    }
                }
                else if(!LocaleUtils2.hasManyEditions(this.activity) || LocaleUtils2.isEditionChosen(this.activity)) {
                    intent1 = new Intent(this.activity, DashboardActivity.class);
                }
                else {
                    LocaleUtils2.startEditionWindow(this.activity);
                    intent1 = new Intent(this.activity, SelectEditionActivity.class);
                }
                this.activity.startActivity(intent1);
                return;
            }
            default: {
                int defaultValue = SignUpActivity.DEFAULT_VALUE;
                Intent intent = new Intent(this.activity, SignUpEmailActivity.class);
                // 0x4000000 is Intent.FLAG_ACTIVITY_CLEAR_TOP, so an existing email sign-up
                // activity in the task is reused and the activities above it are cleared.
                intent.addFlags(0x4000000);
                this.activity.startActivity(intent);
            }
        }
    }
}
