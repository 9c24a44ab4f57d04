/*
 * Runs a Google sign-in for commenting, then lets the user settle a display name before the
 * account is saved. onCreate binds the views and starts googleSignIn. When isUserValid gets a user
 * with an email, it fills in a sanitized name and hands it to a background name check, whose
 * callback receives the activity, the name and a fix flag. The user can accept a suggested name,
 * which completeSignUp saves in the background with an empty photo, or edit it, which sends it
 * through the check again. The loading flag blocks back presses and repeated submits while work
 * runs, and finish() settles the static DelayedRunner state once before closing.
 */
package com.example.hmo.bns.bnsingup;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.util.BackgroundTasks;
import com.google.firebase.auth.FirebaseAuth;

import java.lang.ref.Reference;

import unnamed.ActivityCallback;
import unnamed.AnalyticsHelper;
import unnamed.AppSettings;
import unnamed.BackgroundTask7;
import unnamed.CallbackTask;
import unnamed.DelayedRunner;
import unnamed.EditorActionListener;
import unnamed.LocaleUtils2;
import unnamed.NameCheckTask;
import unnamed.Preconditions;
import unnamed.SignInActivity;
import unnamed.SignInClickListener;
import unnamed.SyncRunnable;

public class CommentSignInActivity extends SignInActivity {
    public static final int UNSET = 0;

    /**
     * Set only by isUserValid. submitName and completeSignUp do nothing while it is null, and
     * onResumeCleanup closes the screen in that case.
     */
    public User currentUser3;
    public EditText nameField;
    public TextView errorText;
    public View resultPanel;
    public View formContainer;
    public View progressView;
    /**
     * True between setLoading(true) and setLoading(false); while it is set, back presses,
     * submitName and completeSignUp are ignored.
     */
    public boolean loading;
    /**
     * Guards the DelayedRunner update in finish() so that it happens at most once per activity.
     */
    public boolean finishHandled;
    /**
     * Name last offered by showNameSuggestion. It is null until then, so a submit before any
     * suggestion always goes through the check again.
     */
    public String lastSuggestedName;

    // Keeps letters, marks, digits and " .'_-", collapses spaces and cuts to 30 characters.
    public static String sanitizeName(String rawName) {
        // Null and the literal text "null" both give an empty name.
        if (rawName == null || rawName.equals("null")) return "";

        // Example: in "Jo@hn!!  Smith." the "@" and the "!!" become spaces, giving "Jo hn
        // Smith.". The spaces collapse to "Jo hn Smith.", and the trailing dot is stripped to give
        // "Jo hn Smith".
        String cleaned = rawName.replaceAll("[^\\p{L}\\p{M}\\p{N} .'_-]+", " ")
                .replaceAll("\\s+", " ")
                .trim()
                .replaceAll("^[ .'_-]+|[ .'_-]+$", "");

        // Names longer than 30 characters are cut, and trim drops a space that lands at the cut.
        if (cleaned.length() > 30) {
            cleaned = cleaned.substring(0, 30).trim();
        }

        return cleaned;
    }

    /**
     * Accepts only a user with a non-empty email. It stores the user, shows the sanitized name
     * with the cursor at the end, reveals the result panel and starts the name check with
     * fixExisting false. Any other user returns false and changes nothing.
     */
    @Override
    public final boolean isUserValid(User user) {
        if (user != null && user.getEmail() != null && !user.getEmail().isEmpty()) {
            currentUser3 = user;
            String displayName = sanitizeName(user.getName());
            nameField.setText(displayName);
            nameField.setSelection(nameField.getText().length());
            resultPanel.setVisibility(View.VISIBLE);
            signInWithName(displayName, false);
            return true;
        }
        return false;
    }

    /**
     * super.onSignedIn runs first; the rest runs only when a user can be loaded from storage. The
     * method note set in onCreate is reported, or "other" when it is empty, and then cleared so a
     * later session does not reuse it.
     */
    @Override
    public final void onSignedIn(User user) {
        super.onSignedIn(user);

        User loadedUser = User.loadCurrentUser(this);
        if (loadedUser == null) return;

        LocaleUtils2.trackEvent(CommentSignInActivity.this, "login_ok", "login_successfull");
        AnalyticsHelper.logEvent(this, "comment_signin_done", "method",
                AnalyticsHelper.lastSessionNote.isEmpty() ? "other" : AnalyticsHelper.lastSessionNote);
        AnalyticsHelper.lastSessionNote = "";

        AnalyticsHelper.scheduleRefresh(this, true);

        LocaleUtils2.syncAfterLogin(this);

        Context context = getApplicationContext();
        int imageCount = AppSettings.getEditionId(context);
        int videoCount = AppSettings.getCountryId(context);
        // The edition and country sync thread starts only when both are set.
        if (imageCount != 0 && videoCount != 0) {
            new Thread(new SyncRunnable(context, imageCount, videoCount, 0)).start();
        }

        // Closes through the overridden finish(), which settles DelayedRunner.
        finish();
    }

    /**
     * Only fetches the FirebaseAuth instance into firebaseAuth; any exception is swallowed.
     */
    @Override
    public final void signOutUser() {
        try {
            firebaseAuth = FirebaseAuth.getInstance();

        } catch (Exception e) {
        }
    }

    /**
     * Puts the screen into loading and takes the sanitized device account name as userId, which
     * stays empty if reading it throws. It then runs NameCheckTask in the background with the
     * name, userId and default name string; CallbackTask receives the same values plus
     * fixExisting.
     */
    public final void signInWithName(String name, boolean fixExisting) {
        setLoading(true);

        Context context = getApplicationContext();
        String userId = "";

        try {
            userId = sanitizeName(Preconditions.getAccountName(Preconditions.getAccount(context)));

        } catch (Exception e) {
        }

        String defaultName = getString(R.string.comment_default_name);
        BackgroundTasks.runInBackground(new NameCheckTask(name, 0, userId, defaultName),
                new CallbackTask(CommentSignInActivity.this, name, defaultName, userId, fixExisting, 0));
    }

    /**
     * Skipped while loading or when no user has been accepted. Hides the error text and the
     * keyboard, then saves the chosen name with an empty photo through BackgroundTask7, whose
     * result goes to ActivityCallback with code 5.
     */
    public final void completeSignUp(String name) {
        if (loading || currentUser3 == null) return;

        errorText.setVisibility(View.GONE);

        try {
            View focusedView = getCurrentFocus();
            if (focusedView != null) {
                // "input_method" is the value of Context.INPUT_METHOD_SERVICE. Failures here are
                // swallowed so they never stop the save.
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                        "input_method");
                inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
            }

        } catch (Exception e) {
        }

        setLoading(true);

        currentUser3.setName(name);
        currentUser3.setPhoto("");

        Context context = getApplicationContext();
        BackgroundTasks.runInBackground(new BackgroundTask7(0, (Object) context, (Object) currentUser3),
                new ActivityCallback(this, 5));
    }

    /**
     * Records the offered name so that submitting it unchanged skips the next check. Puts it in
     * the field with the cursor at the end and shows the given error message.
     */
    public final void showNameSuggestion(int errorResId, String suggestedName) {
        lastSuggestedName = suggestedName;
        nameField.setText(suggestedName);
        nameField.setSelection(nameField.getText().length());
        errorText.setText(errorResId);
        errorText.setVisibility(View.VISIBLE);
    }

    /**
     * Example: after showNameSuggestion offered "Jo Smith", submitting "Jo Smith" saves at once
     * through completeSignUp. Editing it to "Jo" instead re-runs signInWithName with fixExisting
     * true.
     */
    public final void submitName() {
        if (loading || currentUser3 == null) return;

        try {
            View focusedView = getCurrentFocus();
            if (focusedView != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                        "input_method");
                inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
            }

        } catch (Exception e) {
        }

        String name = sanitizeName(nameField.getText().toString());
        if (name.equals(lastSuggestedName)) {
            completeSignUp(name);

        } else {
            signInWithName(name, true);
        }
    }

    /**
     * While loading, the progress view is shown and the form is dimmed to half opacity; the input
     * guards read the flag itself.
     */
    public final void setLoading(boolean loading) {
        this.loading = loading;
        progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
        formContainer.setAlpha(loading ? 0.5f : 1.0f);
    }

    @Override
    public final void finish() {
        // The DelayedRunner bookkeeping runs once, although finish() can be reached from onCreate,
        // onSignedIn and onResumeCleanup. super.finish() still runs on every call.
        if (!finishHandled) {
            finishHandled = true;

            Context context = getApplicationContext();
            // With no stored user, the pending result is reported and DelayedRunner is cleared.
            // With a stored user, signedIn is set, and the state is cleared only if the referenced
            // activity is gone or finishing.
            if ((User.loadCurrentUser(this) != null ? 1 : 0) == 0) {
                DelayedRunner.notifyResult(context, DelayedRunner.pendingResult);
                DelayedRunner.reset();
                DelayedRunner.callback = null;

            } else {
                DelayedRunner.signedIn = true;

                Reference<?> reference = DelayedRunner.activityRef;
                if (reference == null || reference.get() == null || ((Activity) DelayedRunner.activityRef.get()).isFinishing()) {
                    DelayedRunner.reset();
                    DelayedRunner.callback = null;
                }
            }
        }

        super.finish();
        // Zero resources turn off the exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onBackPressed() {
        // Back is ignored while a check or save is running.
        if (loading) return;
        super.onBackPressed();
    }

    /**
     * Binds the views and click listeners, then either closes a recreated screen or starts the
     * Google sign-in.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_comment_signin);

        signOutUser();

        AnalyticsHelper.logEvent(this, "comment_signin_shown", "from", AnalyticsHelper.currentScreen);

        String text = getIntent().getStringExtra("csi_text");

        TextView headerText = (TextView) findViewById(R.id.comment_signin_activity_header_text);
        // Markup in the "csi_text" extra is dropped, so "<b>Hi</b> " becomes "Hi". A missing extra
        // hides both the header and the divider.
        String headerMessage = text == null ? "" : Html.fromHtml(text).toString().trim();
        headerText.setText(headerMessage);
        headerText.setVisibility(headerMessage.isEmpty() ? View.GONE : View.VISIBLE);

        findViewById(R.id.comment_signin_activity_divider)
                .setVisibility(headerMessage.isEmpty() ? View.GONE : View.VISIBLE);

        resultPanel = findViewById(R.id.comment_signin_activity_result_panel);

        nameField = (EditText) findViewById(R.id.comment_signin_activity_name_input);

        errorText = (TextView) findViewById(R.id.comment_signin_activity_error_text);

        formContainer = findViewById(R.id.comment_signin_activity_form_container);

        progressView = findViewById(R.id.comment_signin_activity_progress_view);
        findViewById(R.id.comment_signin_activity_apple)
                .setOnClickListener(new SignInClickListener(this, 0));
        findViewById(R.id.comment_signin_activity_facebook)
                .setOnClickListener(new SignInClickListener(this, 1));
        formContainer.setOnClickListener(new SignInClickListener(this, 2));
        nameField.setOnEditorActionListener(new EditorActionListener(this, 0));

        // A recreated activity finishes at once instead of starting another Google sign-in.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        // onSignedIn later reports this note as the sign-in method.
        AnalyticsHelper.lastSessionNote = "google";
        AnalyticsHelper.logEvent(this, "comment_signin_method", "method", "google");

        LocaleUtils2.trackEvent(CommentSignInActivity.this, "login_click", "Google");
        googleSignIn(null);
    }

    /**
     * Closes the screen when isUserValid has accepted no user and the screen is not already
     * finishing.
     */
    @Override
    public final void onResumeCleanup() {
        if (currentUser3 == null && !isFinishing()) {
            finish();
        }
    }
}
