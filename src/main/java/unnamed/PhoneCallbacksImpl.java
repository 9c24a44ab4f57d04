package unnamed;

import com.example.hmo.bns.bnsingup.SignupPhoneVerificationFragment;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

/**
 * Answers of the SMS code request of the phone code dialog. A sent code keeps its verification id
 * (fragment.phone) and its resend token (fragment.phoneCallbacks), then runs onSent. A failure shows
 * the error dialog, whose retry sends the code again.
 */
public final class PhoneCallbacksImpl extends PhoneAuthProvider.OnVerificationStateChangedCallbacks {
    public final SignupPhoneVerificationFragment fragment;
    public final Runnable onSent;

    public PhoneCallbacksImpl(SignupPhoneVerificationFragment fragment, Runnable onSent) {
        this.fragment = fragment;
        this.onSent = onSent;
    }

    @Override
    public final void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
        SignupPhoneVerificationFragment fragment = this.fragment;
        fragment.phone = verificationId;
        fragment.phoneCallbacks = token;
        this.onSent.run();
    }

    /**
     * The code came in without typing: it fills the fields and signs in with it. An instant
     * verification carries no code: its credential signs in as it is.
     */
    @Override
    public final void onVerificationCompleted(PhoneAuthCredential credential) {
        SignupPhoneVerificationFragment fragment = this.fragment;
        String code = credential.getSmsCode();
        if (code != null && !fragment.phone.isEmpty()) {
            fragment.fillCode(code);
            fragment.verifyCredential(fragment.phone, code);
        } else if (code == null && !fragment.getActivity().isFinishing()) {
            fragment.auth.signInWithCredential(credential).addOnCompleteListener(fragment.getActivity(), new ActionDispatcher2(fragment, 4));
        }
    }

    @Override
    public final void onVerificationFailed(FirebaseException exception) {
        SignupPhoneVerificationFragment fragment = this.fragment;
        SignupPhoneVerificationFragment.showError(fragment, exception,
                new PhoneResendListener(fragment, fragment.phoneNumber, 1));
    }
}
