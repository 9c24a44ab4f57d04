/*
 * Checks a six-digit code sent for an email sign-up. onCreate reads the email from the
 * KEY_AUTH_EMAIL extra and builds codeLayouts from the six digit fields. It gives each field an
 * OtpDigitWatcher and a FocusChangeHandler with its index, and registers a clipboard listener that
 * lasts until onDestroy. submitCode rebuilds the code from the digits map, keyed by field index,
 * and sends it with the email to BackgroundTask2.
 */
package com.example.hmo.bns.bnsingup;

import unnamed.AddCommentPopHolder;
import androidx.appcompat.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.User;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

import unnamed.BackgroundTask2;
import unnamed.ClipboardListener;
import unnamed.DialogUtils;
import unnamed.FocusChangeHandler;
import unnamed.OtpDigitWatcher;
import unnamed.ThemedActivity;
import unnamed.VerificationClickListener;
import unnamed.ViewUtils;

/**
 * Entry screen for a six-digit email code. AddCommentPopHolder is started with the email as soon as
 * the screen is created.
 */
public class SignUpEmailVerificationActivity extends ThemedActivity {


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_email_verification);

        Intent intent = getIntent();
        // Kept in a field so onDestroy can unregister the clipboard listener from the same
        // manager.
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        email = intent.getStringExtra("com.example.hmo.bns.KEY_AUTH_EMAIL");

        backButton = findViewById(R.id.closeButton);
        verifyButton = findViewById(R.id.verifyButton);
        descriptionText = findViewById(R.id.verificationDescriptionText);

        digitLayout1 = findViewById(R.id.codeDigitOne);
        digitLayout2 = findViewById(R.id.codeDigitTwo);
        digitLayout3 = findViewById(R.id.codeDigitThree);
        digitLayout4 = findViewById(R.id.codeDigitFour);
        digitLayout5 = findViewById(R.id.codeDigitFive);
        digitLayout6 = findViewById(R.id.codeDigitSix);

        resendText = findViewById(R.id.resendText);
        resendView = findViewById(R.id.resendButton);

        descriptionText.setText(getString(R.string.verification_description, email));

        // Array order fixes each field's index: position 0 is the first digit and 5 the last.
        // These match the indexes passed to attachDigitWatchers and used by fillCode and
        // submitCode.
        codeLayouts = new TextInputLayout[]{digitLayout1, digitLayout2, digitLayout3, digitLayout4, digitLayout5, digitLayout6};

        attachDigitWatchers(digitLayout1, 0);
        attachDigitWatchers(digitLayout2, 1);
        attachDigitWatchers(digitLayout3, 2);
        attachDigitWatchers(digitLayout4, 3);
        attachDigitWatchers(digitLayout5, 4);
        attachDigitWatchers(digitLayout6, 5);

        backButton.setOnClickListener(new VerificationClickListener(this, 0));
        verifyButton.setOnClickListener(new VerificationClickListener(this, 1));
        resendText.setOnClickListener(new VerificationClickListener(this, 2));

        // Registered for the activity's whole life; onDestroy removes it.
        clipboardListener = new ClipboardListener(this, 0);
        clipboardManager.addPrimaryClipChangedListener(clipboardListener);
        resendView.setOnClickListener(new VerificationClickListener(this, 3));

        verifyButton.setEnabled(false);

        AddCommentPopHolder task = new AddCommentPopHolder(8, this, email);
        task.execute(new String[0]);
    }

    public ClipboardManager clipboardManager;
    private ClipboardManager.OnPrimaryClipChangedListener clipboardListener;
    public View backButton;
    public Button verifyButton;
    public TextView descriptionText;
    public TextInputLayout digitLayout1;
    public TextInputLayout digitLayout2;
    public TextInputLayout digitLayout3;
    public TextInputLayout digitLayout4;
    public TextInputLayout digitLayout5;
    public TextInputLayout digitLayout6;
    public TextView resendText;
    public View resendView;
    public String email;
    /**
     * submitCode looks entries up with boxed Integer keys 0 to 5 and casts the values to
     * Character, so entries must be stored with those types.
     */
    public final HashMap digits = new HashMap();
    public String pendingCode = "";
    public String lastCode = "";

    public AlertDialog loadingDialog;
    public static final int DEFAULT = 0;

    public TextInputLayout[] codeLayouts;

    public User pendingUser = new User();

    @Override
    public void onDestroy() {
        // The null checks let destruction proceed even if onCreate stopped before registering;
        // clearing the field keeps a repeated call from removing the listener twice.
        if (clipboardManager != null && clipboardListener != null) {
            clipboardManager.removePrimaryClipChangedListener(clipboardListener);
            clipboardListener = null;
        }
        super.onDestroy();
    }

    /**
     * A layout without an EditText gets no watchers and is skipped silently; the last argument is
     * 0 here and 1 in the phone verification fragment.
     */
    public final void attachDigitWatchers(TextInputLayout layout, int index) {
        EditText input = layout.getEditText();
        if (input == null) return;
        input.addTextChangedListener(new OtpDigitWatcher(this, input, layout, index, 0));
        input.setOnFocusChangeListener(new FocusChangeHandler(this, layout, input, 0));
    }


    /**
     * Writes the first six characters of code into the fields in order, so code needs at least six
     * characters. For example, "123456" puts '1' in the first field and '6' in the last. setText
     * triggers the attached watchers just as typing does.
     */
    public final void fillCode(String code) {
        for (int i = 0; i < 6; i++) {
            codeLayouts[i].getEditText().setText(new SpannableStringBuilder(String.valueOf(code.charAt(i))));
        }
    }


    /**
     * Any earlier dialog is dismissed before a new loading dialog is shown.
     */
    public final void submitCode() {
        DialogUtils.dismiss(loadingDialog);
        loadingDialog = DialogUtils.createLoadingDialog(this, getString(R.string.loading_account));
        DialogUtils.show(loadingDialog);

        // With fewer than six entries, each missing or non-digit position gets a blank error
        // without an icon, and the loading dialog closes. For example, entries only at 0, 1 and 2
        // mark fields 3, 4 and 5.
        if (digits.size() < 6) {
            ViewUtils.showMessage(this, getString(R.string.fill_all_code));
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
        StringBuilder builder = new StringBuilder();

        // Appends the entries in field order, so '4','0','1','9','2','7' gives "401927".
        for (int i = 0; i < 6; ++i) {
            builder.append(digits.get(i));
        }
        String code = builder.toString();
        // The loading dialog stays open while the task runs.
        BackgroundTask2 task = new BackgroundTask2(this, email, code, 11);
        task.execute(new String[0]);
    }
}
