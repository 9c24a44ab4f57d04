/*
 * Runs phone-number verification through Firebase Auth inside a dialog that cannot be cancelled.
 * onCreateDialog closes itself at once when phoneNumber is null. Otherwise it sets up six digit
 * fields with shared watchers, sends the first code with sendVerificationCode, and registers a
 * clipboard listener that onDestroyView removes. Both sending paths build their options through
 * buildOptions, and resends add a force-resend token. submitCode joins the six entries and passes
 * them with the phone field to verifyCredential, which signs in or shows an error dialog with a
 * retry.
 */
package com.example.hmo.bns.bnsingup;

import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.User;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.FirebaseApiNotAvailableException;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseNetworkException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import unnamed.ActionDispatcher2;
import unnamed.DialogDismissListener;
import unnamed.ClipboardListener;
import unnamed.DialogUtils;
import unnamed.DialogUtils2;
import unnamed.DispatchTask;
import unnamed.FocusChangeHandler;
import unnamed.OtpDigitWatcher;
import unnamed.PhoneCallbacksImpl;
import unnamed.PhoneResendListener;
import unnamed.PhoneSendListener;
import unnamed.PhoneVerifyClickListener;
import unnamed.AppDatabase;
import unnamed.LocaleUtils2;
import unnamed.ViewUtils;
import unnamed.WorkerHolder;

public class SignupPhoneVerificationFragment extends DialogFragment {

    /**
     * Picks a message by exception class: network, invalid credential and too-many-requests errors
     * each get their own text, while an unavailable API and any other FirebaseException get the
     * generic one. The current loadingDialog is replaced by an error dialog that runs onRetry. Any
     * exception, such as getString on a detached fragment, is swallowed.
     */
    public static void showError(SignupPhoneVerificationFragment fragment, FirebaseException ce, Runnable onRetry) {
        try {
            String msg;

            if (ce instanceof FirebaseNetworkException) {
                msg = fragment.getString(R.string.error_network);
            } else if (ce instanceof FirebaseAuthInvalidCredentialsException) {
                msg = fragment.getString(R.string.error_invalid_credential);
            } else if (ce instanceof FirebaseTooManyRequestsException) {
                msg = fragment.getString(R.string.error_too_many_requests);
            } else if (ce instanceof FirebaseApiNotAvailableException) {
                msg = fragment.getString(R.string.error_generic);
            } else {
                msg = fragment.getString(R.string.error_generic);
            }

            DialogUtils.dismiss(fragment.loadingDialog);
            fragment.loadingDialog = DialogUtils.createErrorDialog(
                    fragment.getActivity(),
                    msg,
                    onRetry
            );
            DialogUtils.show(fragment.loadingDialog);

        } catch (Exception ignored) {
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // phoneNumber must be set before the dialog is created; without it the fragment stops
        // showing as a dialog, dismisses itself, and returns a bare Dialog so the framework still
        // gets a non-null value.
        if (phoneNumber == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return new Dialog(getActivity());
        }

        Dialog dialog = new Dialog(getActivity());
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        View contentView = DialogUtils2.inflate(dialog, R.layout.fragment_signup_phone_verification, -1, -1);
        DialogUtils2.configure(0, contentView, dialog, 1, 16);
        // Back presses and outside touches cannot close the dialog; backView's
        // DialogDismissListener is the way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // auth must be set before sendVerificationCode, because buildOptions checks that it is not
        // null.
        auth = FirebaseAuth.getInstance();
        WorkerHolder.getInstance(getActivity());
        clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

        backView = dialog.findViewById(R.id.closeButton);
        verifyButton = dialog.findViewById(R.id.verifyButton);
        descriptionText = dialog.findViewById(R.id.verificationDescriptionText);
        digitLayout1 = dialog.findViewById(R.id.codeDigitOne);
        digitLayout2 = dialog.findViewById(R.id.codeDigitTwo);
        digitLayout3 = dialog.findViewById(R.id.codeDigitThree);
        digitLayout4 = dialog.findViewById(R.id.codeDigitFour);
        digitLayout5 = dialog.findViewById(R.id.codeDigitFive);
        digitLayout6 = dialog.findViewById(R.id.codeDigitSix);
        resendText = dialog.findViewById(R.id.resendText);
        resendView = dialog.findViewById(R.id.resendButton);

        // If any step in this block throws, the rest of it is skipped with no message, but the
        // listeners below are still wired.
        try {
            descriptionText.setText(getString(R.string.phone_verification_description, phoneNumber));
            codeLayouts = new TextInputLayout[]{
                    digitLayout1, digitLayout2, digitLayout3,
                    digitLayout4, digitLayout5, digitLayout6
            };
            attachDigitWatchers(digitLayout1, 0);
            attachDigitWatchers(digitLayout2, 1);
            attachDigitWatchers(digitLayout3, 2);
            attachDigitWatchers(digitLayout4, 3);
            attachDigitWatchers(digitLayout5, 4);
            attachDigitWatchers(digitLayout6, 5);
            sendVerificationCode(phoneNumber);
        } catch (Exception ignored) {
        }

        backView.setOnClickListener(new DialogDismissListener(dialog, 3));
        verifyButton.setOnClickListener(new PhoneVerifyClickListener(this, 0));
        resendText.setOnClickListener(new PhoneVerifyClickListener(this, 1));

        // Registration is best effort; onDestroyView removes the listener only if it was stored.
        try {
            clipListener = new ClipboardListener(this, 1);
            clipboardManager.addPrimaryClipChangedListener(clipListener);
        } catch (Exception ignored) {
        }
        try {
            resendView.setOnClickListener(new PhoneVerifyClickListener(this, 2));
        } catch (Exception ignored) {
        }

        // Tracking step 16 is recorded only the first time the dialog opens.
        if (!AppDatabase.hasTrackingSignUp(16)) {
            LocaleUtils2.trackSignUpStep(
                    16,
                    LocaleUtils2.getUserPrefix(getActivity()) + "_open_sign_up_phone_verification"
            );
        }

        return dialog;
    }

    @Override
    public void onDestroyView() {
        // Removing the listener here stops clipboard callbacks once the dialog's views are gone;
        // clearing the field prevents a second removal.
        if (clipboardManager != null && clipListener != null) {
            clipboardManager.removePrimaryClipChangedListener(clipListener);
            clipListener = null;
        }
        super.onDestroyView();
    }

    /**
     * Shared by the first send and by resends. The code request times out after 30 seconds, is
     * bound to the host activity, and reports through a PhoneCallbacksImpl that also holds onSent.
     * checkNotNull throws if auth is unset, and the callers' catch blocks turn that into an error
     * dialog.
     */
    public final PhoneAuthOptions.Builder buildOptions(String number, Runnable onSent) {
        Preconditions.checkNotNull(auth);
        PhoneAuthOptions.Builder options = PhoneAuthOptions.newBuilder(auth);
        options.setPhoneNumber(number);
        options.setTimeout(30L, TimeUnit.SECONDS);
        options.setActivity(getActivity());
        options.setCallbacks(new PhoneCallbacksImpl(this, onSent));
        return options;
    }

    public FirebaseAuth auth;

    // Fills the code fields from the given text, stopping at the first character that cannot be set
    public final void fillCode(String code) {
        for (int i = 0; i < 6; i++) {
            try {
                // For example, "12345" fills the first five fields, then charAt(5) throws and the
                // loop ends.
                codeLayouts[i].getEditText().setText(new SpannableStringBuilder(String.valueOf(code.charAt(i))));
            } catch (Exception e) {
                break;
            }
        }
    }

    /**
     * An empty verification id shows an error dialog instead of building a credential; its
     * DispatchTask retry gets the same id and code.
     */
    public final void verifyCredential(String id, String code) {
        if (id.isEmpty()) {
            DialogUtils.dismiss(loadingDialog);
            String errorMsg = getString(R.string.error_code_verification);
            loadingDialog = DialogUtils.createErrorDialog(
                    getActivity(),
                    errorMsg,
                    new DispatchTask(this, id, code, 2)
            );
            DialogUtils.show(loadingDialog);
        } else {
            PhoneAuthCredential phoneCredential = PhoneAuthProvider.getCredential(id, code);
            // Sign-in is skipped if the activity is finishing. The result goes to
            // ActionDispatcher2 code 4, registered with the activity so the listener is removed
            // when the activity stops.
            if (!getActivity().isFinishing()) {
                auth.signInWithCredential(phoneCredential).addOnCompleteListener(
                        getActivity(),
                        new ActionDispatcher2(this, 4)
                );
            }
        }
    }

    /**
     * Resends a code and passes the token so Firebase treats the request as a resend. If building
     * or sending throws, the loading dialog is replaced by an error whose PhoneSendListener retry
     * keeps the same number and token.
     */
    public final void startPhoneVerification(String number, PhoneAuthProvider.ForceResendingToken callbacks) {
        try {
            PhoneAuthOptions.Builder options = buildOptions(number, new PhoneSendListener(this, number, callbacks, 0));
            options.setForceResendingToken(callbacks);
            PhoneAuthOptions dispatcher = options.build();
            PhoneAuthProvider.verifyPhoneNumber(dispatcher);
        } catch (Exception e) {
            DialogUtils.dismiss(loadingDialog);
            String errorMsg = getString(R.string.error_code_verification);
            loadingDialog = DialogUtils.createErrorDialog(
                    getActivity(),
                    errorMsg,
                    new PhoneSendListener(this, number, callbacks, 1)
            );
            DialogUtils.show(loadingDialog);
        }
    }

    /**
     * The first send uses no token. Any exception, including an unset auth, is reported as an
     * invalid phone number with a PhoneResendListener retry for the same number.
     */
    public final void sendVerificationCode(String number) {
        try {
            PhoneAuthOptions.Builder options = buildOptions(number, new PhoneResendListener(this, number, 0));
            PhoneAuthOptions dispatcher = options.build();
            PhoneAuthProvider.verifyPhoneNumber(dispatcher);
        } catch (Exception e) {
            DialogUtils.dismiss(loadingDialog);
            loadingDialog = DialogUtils.createErrorDialog(
                    getActivity(),
                    getString(R.string.error_invalid_phone_number),
                    new PhoneResendListener(this, number, 1)
            );
            DialogUtils.show(loadingDialog);
        }
    }

    public final void submitCode() {
        DialogUtils.dismiss(loadingDialog);
        loadingDialog = DialogUtils.createLoadingDialog(
                getActivity(),
                getString(R.string.loading_account)
        );
        DialogUtils.show(loadingDialog);

        // With fewer than six entries, each empty or non-digit field gets a blank error and the
        // loading dialog closes. For example, entries only at 0 to 3 mark fields 4 and 5.
        if (digits.size() < 6) {
            ViewUtils.showMessage(getActivity(), getString(R.string.fill_all_code));
            for (int i = 0; i < 6; ++i) {
                if (digits.get(i) == null || !Character.isDigit((Character) digits.get(i))) {
                    codeLayouts[i].setErrorIconDrawable(null);
                    codeLayouts[i].setErrorEnabled(true);
                    codeLayouts[i].setError(" ");
                }
            }
            DialogUtils.dismiss(loadingDialog);
            return;
        }
        StringBuilder smsCode = new StringBuilder();
        for (int i = 0; i < 6; ++i) {
            smsCode.append(digits.get(i));
        }
        // phone is passed as the verification id; it starts empty, and an empty value takes
        // verifyCredential's error branch.
        verifyCredential(phone, smsCode.toString());
    }

    public View resendView;

    public final void attachDigitWatchers(TextInputLayout layout, int index) {
        EditText input = layout.getEditText();
        if (input != null) {
            input.addTextChangedListener(new OtpDigitWatcher(this, input, layout, index, 1));
            input.setOnFocusChangeListener(new FocusChangeHandler(this, layout, input, 1));
        }
    }

    public String phone = "";
    public ClipboardManager clipboardManager;
    /**
     * Holds a force-resend token of the type that startPhoneVerification takes as its second
     * argument.
     */
    public PhoneAuthProvider.ForceResendingToken phoneCallbacks;
    
    /**
     * Read with boxed Integer keys 0 to 5 and Character values, as submitCode expects.
     */
    public final HashMap digits = new HashMap();
    
    public TextView descriptionText;
    public TextInputLayout[] codeLayouts;

    /**
     * Must be set before the dialog is created, or onCreateDialog dismisses the fragment.
     */
    public String phoneNumber;

    public AlertDialog loadingDialog;
    public Button verifyButton;
    public SignUpPhoneFragment phoneFragment;

    public TextView resendText;
    public TextInputLayout digitLayout1, digitLayout2, digitLayout3, digitLayout4, digitLayout5, digitLayout6;
    public final User newUser = new User();
    public View backView;
    public User tempUser = new User();

    public static final int DEFAULT = 0;
    public boolean listenerAdded = false;
    private ClipboardManager.OnPrimaryClipChangedListener clipListener;
}
