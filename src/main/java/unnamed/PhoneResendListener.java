package unnamed;

import com.example.hmo.bns.bnsingup.SignupPhoneVerificationFragment;

/**
 * First SMS code request of the phone code dialog. Kind 0 runs once the code is sent: the waiting
 * dialog closes and the first code field takes the focus. Kind 1 is the retry of a failed send.
 */
public final class PhoneResendListener implements Runnable {
    public final SignupPhoneVerificationFragment fragment;
    public final String number;
    public final int kind;

    public PhoneResendListener(SignupPhoneVerificationFragment fragment, String number, int kind) {
        this.fragment = fragment;
        this.number = number;
        this.kind = kind;
    }

    @Override
    public final void run() {
        SignupPhoneVerificationFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                DialogUtils.dismiss(fragment.loadingDialog);
                try {
                    ViewUtils.focus(fragment.codeLayouts[0], fragment.getActivity());
                } catch (Exception ignored) {
                }
                return;
            default:
                DialogUtils.dismiss(fragment.loadingDialog);
                fragment.sendVerificationCode(this.number);
        }
    }
}
