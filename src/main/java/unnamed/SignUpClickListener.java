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
                AppSettings.openUrl(this.activity, 0, "https://app.example/privacy");
                return;
            }
            case 1: {
                int defaultValue = SignUpActivity.DEFAULT_VALUE;
                if(!AppDatabase.hasTrackingSignUp(12)) {
                    AppSettings.trackEvent(12, AppSettings.getEventPrefix(this.activity) + "_click_continue_with_phone");
                }
                SignUpPhoneFragment fragment = new SignUpPhoneFragment();
                fragment.show(this.activity.getFragmentManager(), "");
                return;
            }
            case 2: {
                int defaultValue = SignUpActivity.DEFAULT_VALUE;
                AppSettings.logEvent(this.activity, "login_click", "Google");
                this.activity.googleSignIn(null);
                if(AppDatabase.hasTrackingSignUp(13)) {
                    return;
                }
                AppSettings.trackEvent(13, AppSettings.getEventPrefix(this.activity) + "_click_continue_with_google");
                return;
            }
            case 3: {
                int defaultValue = SignUpActivity.DEFAULT_VALUE;
                if(!AppDatabase.hasTrackingSignUp(14)) {
                    AppSettings.trackEvent(14, AppSettings.getEventPrefix(this.activity) + "_click_continue_with_facebook");
                }
                AppSettings.logEvent(this.activity, "login_click", "Facebook");
                this.activity.facebookCallback = new com.facebook.internal.g();
                return;
            }
            case 4: {
                int defaultValue = SignUpActivity.DEFAULT_VALUE;
                if(!AppDatabase.hasTrackingSignUp(15)) {
                    AppSettings.trackEvent(15, AppSettings.getEventPrefix(this.activity) + "_click_skip_from_sign_up");
                }
                if(AppSettings.getOpenCount(this.activity) < 10) {
                    if(AppSettings.getCountry(this.activity) == null && AppSettings.getCountryId(this.activity) == 0) {
                        intent1 = new Intent(this.activity, SelectCountryActivity.class);
                    }
                    else {
                        intent1 = new Intent(this.activity, DashboardActivity.class);
                    }
                }
                else if(!AppSettings.shouldSelectEdition(this.activity) || AppSettings.isEditionSelected(this.activity)) {
                    intent1 = new Intent(this.activity, DashboardActivity.class);
                }
                else {
                    AppSettings.setEditionPrompted(this.activity);
                    intent1 = new Intent(this.activity, SelectEditionActivity.class);
                }
                this.activity.startActivity(intent1);
                return;
            }
            default: {
                int defaultValue = SignUpActivity.DEFAULT_VALUE;
                Intent intent = new Intent(this.activity, SignUpEmailActivity.class);
                intent.addFlags(0x4000000);
                this.activity.startActivity(intent);
            }
        }
    }
}
