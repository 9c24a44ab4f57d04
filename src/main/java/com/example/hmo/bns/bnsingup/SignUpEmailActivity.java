/*
 * Collects an email address for sign-up: onCreate inflates the form and hands the next and close
 * buttons to EmailClickListener codes 0 and 1, which work on the public view fields.
 */
package com.example.hmo.bns.bnsingup;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.example.hmo.bns.R;

import unnamed.EmailClickListener;
import unnamed.ThemedActivity;

public class SignUpEmailActivity extends ThemedActivity {

    // Lets the click listener run the default back handling of this activity
    public static void performBackPressed(SignUpEmailActivity activity) {
        activity.defaultBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_email);

        emailInput = findViewById(R.id.signUpEmailInput);
        nextButton = findViewById(R.id.nextButton);
        closeButton = findViewById(R.id.closeButton);
        helpView = findViewById(R.id.bottomSheet);

        nextButton.setOnClickListener(new EmailClickListener(this, 0));
        closeButton.setOnClickListener(new EmailClickListener(this, 1));
    }

    /**
     * Goes straight to the superclass onBackPressed; being private, it is reached from outside
     * only through performBackPressed.
     */
    private void defaultBackPressed() {
        super.onBackPressed();
    }

    public EditText emailInput;
    public View nextButton;
    public View closeButton;
    public View helpView;
}
