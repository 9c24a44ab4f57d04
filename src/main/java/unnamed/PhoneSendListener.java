package unnamed;

import com.example.hmo.bns.bnsingup.SignupPhoneVerificationFragment;
import com.google.firebase.auth.PhoneAuthProvider;

/**
 * Resent SMS code of the phone code dialog. Kind 0 runs once the new code is sent: the typed digits
 * are cleared and the first field takes the focus. Kind 1 is the retry of a failed resend, with the
 * same resend token.
 */
public final class PhoneSendListener implements Runnable {
    public final SignupPhoneVerificationFragment fragment;
    public final String number;
    public final PhoneAuthProvider.ForceResendingToken token;
    public final int kind;

    public PhoneSendListener(SignupPhoneVerificationFragment fragment, String number,
                             PhoneAuthProvider.ForceResendingToken token, int kind) {
        this.fragment = fragment;
        this.number = number;
        this.token = token;
        this.kind = kind;
    }

    @Override
    public final void run() {
        SignupPhoneVerificationFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                DialogUtils.dismiss(fragment.loadingDialog);
                try {
                    for (int i = 5; i >= 0; i--) {
                        fragment.codeLayouts[i].getEditText().setText("");
                    }
                    fragment.digits.clear();
                    ViewUtils.focus(fragment.codeLayouts[0], fragment.getActivity());
                } catch (Exception ignored) {
                }
                return;
            default:
                DialogUtils.dismiss(fragment.loadingDialog);
                fragment.startPhoneVerification(this.number, this.token);
        }
    }
}
