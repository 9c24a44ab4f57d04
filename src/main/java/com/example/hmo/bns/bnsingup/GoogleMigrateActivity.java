/*
 * Screen that signs the user in with a Google credential and then shows success or failure.
 * onCreate binds the views, attaches MigrateClickListener with codes 0 to 2 and logs how often the
 * screen was shown. startMigration builds either a Google ID request or a Sign in with Google
 * request and hands it to CredentialManager, whose result reaches StructuredWriter on the main
 * thread. setBusy dims the buttons and blocks back presses while a request runs.
 * applyMigratedEmail stores an email taken from a server response on the local user.
 */
package com.example.hmo.bns.bnsingup;

import kotlin.collections.CollectionsKt;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.os.ExecutorCompat;
import androidx.credentials.CredentialManager;
import androidx.credentials.CredentialOption;
import androidx.credentials.GetCredentialRequest;

import com.example.hmo.bns.R;
import com.google.android.libraries.identity.googleid.GetGoogleIdOption;
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption;
import com.example.hmo.bns.models.User;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.json.JSONObject;

import unnamed.AnalyticsHelper;
import unnamed.Logger2;
import unnamed.MigrateClickListener;
import unnamed.StructuredWriter;
import unnamed.ThemedActivity;
import unnamed.UserSync;

public class GoogleMigrateActivity extends ThemedActivity {
    public static final int UNSET = 0;

    public CredentialManager signInClient;
    /**
     * Set through setBusy; back presses are ignored while it is true.
     */
    public boolean busy;
    public String pendingEmail;
    public Dialog progressDialog;
    public TextView titleView;
    public TextView subtitleView;
    public TextView messageView;
    public View primaryButton;
    public View progressView;
    public TextView actionButton;
    public TextView doneView;

    public static void applyMigratedEmail(Context context, JSONObject response) {
        try {
            User user = User.loadCurrentUser(context);
            String email = response.optString("uemail");
            if (user != null && email.contains("@")) {
                user.setEmail(email);
                User.saveUserToPrefs(context, user);
            }

        } catch (Exception e) {
        }

        UserSync.refresh(context);
    }

    /**
     * While busy, the progress view is shown and both buttons are dimmed to half opacity.
     */
    public final void setBusy(boolean busy) {
        this.busy = busy;
        progressView.setVisibility(busy ? View.VISIBLE : View.GONE);
        primaryButton.setAlpha(busy ? 0.5f : 1.0f);
        actionButton.setAlpha(busy ? 0.5f : 1.0f);
    }

    /**
     * Replaces the texts with the success strings, hides the message and both buttons, and shows
     * the done view with a check mark.
     */
    public final void showSuccessState() {
        titleView.setText(R.string.migrate_success_title);
        subtitleView.setText(R.string.migrate_success_sub);
        messageView.setVisibility(View.GONE);
        primaryButton.setVisibility(View.GONE);
        actionButton.setVisibility(View.GONE);
        doneView.setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.phone_migrate_successfull_checkmark))
                .setImageResource(R.drawable.ic_check_done);
    }

    /**
     * Keeps both buttons visible and relabels the action button to try again.
     */
    public final void showErrorState() {
        titleView.setText(R.string.migrate_error_title);
        subtitleView.setText(R.string.migrate_error_sub);
        messageView.setVisibility(View.GONE);
        ((TextView) findViewById(R.id.phone_migrate_selected_email)).setText(R.string.migrate_no_account);
        actionButton.setText(R.string.migrate_try_again);
    }

    @Override
    public final void onBackPressed() {
        if (busy) return;
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_migrate);

        titleView = (TextView) findViewById(R.id.phone_migrate_title);
        subtitleView = (TextView) findViewById(R.id.phone_migrate_success_title);
        messageView = (TextView) findViewById(R.id.phone_migrate_success);
        primaryButton = (View) findViewById(R.id.phone_migrate_selected_email_container);
        progressView = (View) findViewById(R.id.phone_migrate_try_again_progress);
        actionButton = (TextView) findViewById(R.id.phone_migrate_try_again);
        doneView = (TextView) findViewById(R.id.phone_migrate_done);

        primaryButton.setOnClickListener(new MigrateClickListener(this, 0));
        actionButton.setOnClickListener(new MigrateClickListener(this, 1));
        doneView.setOnClickListener(new MigrateClickListener(this, 2));

        // Stays 0 if the count is missing or cannot be read; it is only read here.
        int shownCount = 0;
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            shownCount = preferences.getInt("pm_shown_n", 0);

        } catch (Exception e) {
        }

        AnalyticsHelper.logEvent(this, "phone_migrate_shown", "n", shownCount);
    }

    @Override
    public final void onDestroy() {
        try {
            // Dismissing a showing dialog before the window goes away prevents a leaked-window
            // error.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

        } catch (Exception e) {
        }

        super.onDestroy();
    }

    public final void startMigration(boolean authorizedOnly) {
        setBusy(true);

        CredentialOption authOptions;
        // With authorizedOnly set, a Google ID option that allows any account
        // (filterByAuthorizedAccounts false) is used; otherwise the Sign in with Google option is
        // used. getClass() throws if the id string is null.
        if (authorizedOnly) {
            String serverClientId = getString(R.string.default_web_client_id);
            serverClientId.getClass();
            // An empty server client id is reported, and no request is made.
            if (serverClientId.length() <= 0) {
                Logger2.reportError("serverClientId should not be empty");
                return;
            }

            authOptions = new GetGoogleIdOption.Builder().setServerClientId(serverClientId).setFilterByAuthorizedAccounts(false).build();

        } else {
            String serverClientId = getString(R.string.default_web_client_id);
            serverClientId.getClass();
            authOptions = new GetSignInWithGoogleOption.Builder(serverClientId).build();
        }

        try {
            // Created on first use and reused by later attempts.
            if (signInClient == null) {
                signInClient = CredentialManager.create(this);
            }

            List<CredentialOption> options = new ArrayList<>();
            options.add(authOptions);

            GetCredentialRequest searchOptions = new GetCredentialRequest(CollectionsKt.toList(options));
            CredentialManager client = signInClient;
            Executor executor;

            // Context.getMainExecutor exists from API 28 on; older versions wrap a main-looper
            // Handler, so the callback runs on the UI thread either way.
            if (Build.VERSION.SDK_INT >= 28) {
                executor = ContextCompat.getMainExecutor(this);

            } else {
                Handler uiHandler = new Handler(getMainLooper());
                executor = ExecutorCompat.create(uiHandler);
            }

            // No cancellation signal is passed. StructuredWriter receives the activity and
            // authorizedOnly.
            client.getCredentialAsync(this, searchOptions, null, executor,
                    new StructuredWriter(this, authorizedOnly, 2));

        } catch (Exception e) {
            setBusy(false);
            showErrorState();
        }
    }
}
