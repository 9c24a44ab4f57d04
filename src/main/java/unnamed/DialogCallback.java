package unnamed;

import com.example.hmo.bns.bnsingup.SignupPhoneVerificationFragment;

/**
 * Runs when the sign-in error dialog of the phone verification (kind 0) is closed: the dialog
 * reference held by the fragment is released so the user can enter the code again.
 */
public final class DialogCallback implements Runnable {
    public final Object target;
    public final int kind;

    public DialogCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        SignupPhoneVerificationFragment fragment = (SignupPhoneVerificationFragment) this.target;
        DialogUtils.dismiss(fragment.loadingDialog);
        fragment.loadingDialog = null;
    }
}
