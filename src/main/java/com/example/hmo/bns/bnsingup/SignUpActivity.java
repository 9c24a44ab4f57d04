/*
 * Runs the sign-up landing screen on top of SignInActivity's sign-in handling. onCreate reads the
 * launch extras, wires each button to a SignUpClickListener told apart by an integer code, then
 * either starts a Google sign-in at once (google_direct mode) or requests a saved Google
 * credential. When the base class reports success through onSignedIn, the user goes to country
 * selection, edition selection, group management or the dashboard. In google_direct mode with a
 * saved country and edition, it syncs in the background and closes instead.
 */
package com.example.hmo.bns.bnsingup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.SelectCountryActivity;
import com.example.hmo.bns.SelectEditionActivity;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.rooms.presentation.groups.ManageGroupsActivity;
import com.google.android.libraries.identity.googleid.GetGoogleIdOption;
import com.google.firebase.auth.FirebaseAuth;

import unnamed.AnalyticsHelper;
import unnamed.AppDatabase;
import unnamed.AppSettings;
import unnamed.ArgumentChecks;
import unnamed.LocaleUtils2;
import unnamed.SignInActivity;
import unnamed.SignUpClickListener;
import unnamed.SyncRunnable;

public class SignUpActivity extends SignInActivity {

    /**
     * Opens this screen in google_direct mode and carries over every extra of fromIntent; a null
     * intent, or one without extras, adds nothing. A caller that is not an Activity gets
     * FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is started from outside an
     * activity task.
     */
    public static void startGoogleSignUp(Context caller, Intent fromIntent) {
        Intent starter = new Intent(caller, SignUpActivity.class);
        if (fromIntent != null && fromIntent.getExtras() != null) {
            starter.putExtras(fromIntent.getExtras());
        }
        starter.putExtra("google_direct", true);
        if (!(caller instanceof Activity))
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        caller.startActivity(starter);
    }

    public boolean isGoogleDirect;
    public boolean fromRooms = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);

        isGoogleDirect = getIntent().getBooleanExtra("google_direct", false);

        // A missing fromrooms extra makes getStringExtra return null, so equals throws and the
        // empty catch leaves fromRooms false; only the exact value "ok" sets it.
        try{
            String fromrooms = getIntent().getStringExtra("fromrooms");
            if(fromrooms.equals("ok")){
                fromRooms = true;
            }
        } catch(Exception err){

        }

        // Tracking step 11 is sent only if it has not been recorded yet, so reopening the screen
        // does not send it again.
        if (!AppDatabase.hasTrackingSignUp(11))
            LocaleUtils2.trackSignUpStep(11, LocaleUtils2.getUserPrefix(this) + "_open_SignupACtivity");

        // Runs the override below, which puts the FirebaseAuth instance in the inherited
        // firebaseAuth field before any sign-in call here.
        signOutUser();
        AppSettings.setStatusBarColor(getWindow(), 0);
        AppSettings.setSystemBarsLight(getWindow(), false);

        loginButton = findViewById(R.id.signUpLoginButton);
        emailButton = findViewById(R.id.signUpEmailButton);
        phoneButton = findViewById(R.id.signUpPhoneButton);
        termsButton = findViewById(R.id.signUpTermsButton);
        googleButton = findViewById(R.id.signUpGoogleButton);
        termsText = findViewById(R.id.signUpTermsText);

        termsText.setMovementMethod(LinkMovementMethod.getInstance());
        termsText.setText(R.string.login_terms);

        // Only the phone button is shown; the hidden buttons still get listeners below, so making
        // them visible needs no further wiring.
        phoneButton.setVisibility(View.VISIBLE);
        googleButton.setVisibility(View.GONE);
        termsButton.setVisibility(View.GONE);
        emailButton.setVisibility(View.GONE);

        // The terms text and the terms button share code 0, so both act alike.
        termsText.setOnClickListener(new SignUpClickListener(this, 0));
        emailButton.setOnClickListener(new SignUpClickListener(this, 5));
        phoneButton.setOnClickListener(new SignUpClickListener(this, 1));
        googleButton.setOnClickListener(new SignUpClickListener(this, 2));
        loginButton.setOnClickListener(new SignUpClickListener(this, 4));
        termsButton.setOnClickListener(new SignUpClickListener(this, 0));

        AnalyticsHelper.trackScreenView(this, AnalyticsHelper.screenName(this));

        try {
            // commit writes synchronously, so the signupdisplayed flag is stored before the
            // sign-in starts; a failure is ignored.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("signupdisplayed", true).commit();
        } catch (Exception e) {
        }
        if (isGoogleDirect) {
            // In direct mode the layout stays invisible, so only the Google sign-in flow is seen.
            findViewById(android.R.id.content).setVisibility(View.INVISIBLE);
            LocaleUtils2.logEvent(this, "login_click", "Google");
            googleSignIn(null);
        } else {
            String clientId = getString(R.string.default_web_client_id);
            // An empty client id stops onCreate right after ArgumentChecks.fail, so no credential
            // request is made.
            if (clientId.length() <= 0) {
                ArgumentChecks.fail("serverClientId should not be empty");
                return;
            }
            // setFilterByAuthorizedAccounts(true) limits the offer to Google accounts already
            // authorized for this client id.
            signInWithCredential(new GetGoogleIdOption.Builder().setServerClientId(clientId).setFilterByAuthorizedAccounts(true).build(), false, false);
        }
    }

    /**
     * In google_direct mode the screen closes when this hook runs, since its content was never
     * made visible.
     */
    @Override
    public final void onResumeCleanup() {
        if (isGoogleDirect)
            finish();
    }



    @Override
    public final void onSignedIn(User user) {
        super.onSignedIn(user);
        LocaleUtils2.logEvent(this, "login_ok", "login_successfull");

        // Direct mode with nonzero country and edition ids skips every selection screen. A
        // SyncRunnable for that edition and country runs on a new thread with the application
        // context, which stays valid after finish.
        if (isGoogleDirect && AppSettings.getCountryId(this) != 0 && AppSettings.getEditionId(this) != 0) {
            Context caller = getApplicationContext();
            int cachedId = AppSettings.getEditionId(caller);
            int countryId = AppSettings.getCountryId(caller);
            new Thread(new SyncRunnable(caller, cachedId, countryId, 1)).start();
            finish();
            return;
        }
        // The first matching branch wins. A missing country or edition (id 0) opens country
        // selection only while the launch count is under 10: count 3 with country 0 opens
        // SelectCountryActivity, but count 12 falls through to the edition check.
        if (LocaleUtils2.getLaunchCount(this) < 10 && (AppSettings.getCountryId(this) == 0 || AppSettings.getEditionId(this) == 0)) {
            Intent intent = new Intent(this, SelectCountryActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (LocaleUtils2.hasManyEditions(this) && !LocaleUtils2.isEditionChosen(this)) {
            if(!AppDatabase.hasTrackingSignUp(4))
                LocaleUtils2.trackSignUpStep(4, LocaleUtils2.getUserPrefix(this) + "_open_manyEdition_Activity");
            LocaleUtils2.startEditionWindow(this);
            Intent intent = new Intent(this, SelectEditionActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            // A user who came from rooms goes to group management if logged in, otherwise to the
            // dashboard; a failure starting either is ignored.
            if (fromRooms) {
                boolean hasLoggedIn = User.hasLoggedInUser(this);
                try {
                    if (hasLoggedIn) {
                        Intent startIntent = new Intent(this, ManageGroupsActivity.class);
                        startActivity(startIntent);
                    } else {
                        Intent startIntent = new Intent(this, DashboardActivity.class);
                        startActivity(startIntent);
                    }
                } catch (Exception e) {
                }
            } else {
                Intent startIntent = new Intent(this, DashboardActivity.class);
                startActivity(startIntent);
            }
        }
    }

    /**
     * If getInstance throws, firebaseAuth keeps whatever value it had.
     */
    @Override
    public final void signOutUser() {
        try {
            firebaseAuth = FirebaseAuth.getInstance();
        } catch (Exception e) {
        }
    }

    public View emailButton;
    public View phoneButton;
    public View googleButton;
    public View termsButton;
    public View loginButton;
    public static final int DEFAULT_VALUE = 0;
    public TextView termsText;
}
