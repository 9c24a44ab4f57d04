/*
 * Shows please_signup_layout and attaches a PleaseSignupClickListener to the toolbar's navigation
 * icon with index 0 and to the sign-up button with index 1. The button is kept in a public field.
 */
package com.example.hmo.bns.rooms;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.example.hmo.bns.R;

import unnamed.PleaseSignupClickListener;
import unnamed.ThemedActivity;

public class PleaseSignupActivity extends ThemedActivity {

    public Button signupButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.please_signup_layout);

        this.signupButton = (Button) findViewById(R.id.btnSignup);
        ((Toolbar) findViewById(R.id.customToolbarAct)).setNavigationOnClickListener(new PleaseSignupClickListener(this, 0));
        this.signupButton.setOnClickListener(new PleaseSignupClickListener(this, 1));
    }
}
