package unnamed;

import android.view.View;

import com.example.hmo.bns.bnsingup.SignupPhoneVerificationFragment;

/**
 * Buttons of the phone code dialog: 0 checks the typed code, 1 (the resend text) and 2 (the resend
 * button) ask for a new SMS code with the resend token of the last one.
 */
public final class PhoneVerifyClickListener implements View.OnClickListener {
    public final SignupPhoneVerificationFragment fragment;
    public final int kind;

    public PhoneVerifyClickListener(SignupPhoneVerificationFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        SignupPhoneVerificationFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                fragment.submitCode();
                return;
            default:
                fragment.startPhoneVerification(fragment.phoneNumber, fragment.phoneCallbacks);
        }
    }
}
