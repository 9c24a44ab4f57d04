/*
 * Settings screen built on SignInActivity. It shows an item list through a MixedListAdapter in a
 * single-column grid and sets up the toolbar and back button. Public View-taking handlers open the
 * store or the Instagram page, sign in and log out. onCreate also cancels the notification that
 * opened it when the intent asks for that, and logs the visit to Facebook and Firebase analytics.
 * It then calls User.runSyncTask and starts an AddCommentPopHolder on BackgroundTask4.EXECUTOR. A
 * successful sign-in replaces this screen with DashboardActivity.
 */
package com.example.hmo.bns;

import unnamed.AddCommentPopHolder;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.hmo.bns.models.User;
import com.facebook.appevents.InternalAppEventsLogger;
import com.facebook.login.LoginManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;

import unnamed.DisabledClasses;
import unnamed.AnalyticsHelper;
import unnamed.ActionClickListener;
import unnamed.BackgroundTask4;
import unnamed.SignInActivity;
import unnamed.MixedListAdapter;
import unnamed.FollowClickListener;
import unnamed.LocaleUtils2;

public class SettingsActivity extends SignInActivity {
    public static final int NONE = 0;
    /**
     * Handed to the adapter in onCreate, so later changes to this list are what the adapter shows
     * after a notify.
     */
    public final ArrayList items = new ArrayList<>();

    public RecyclerView recyclerView;
    public ProgressBar progressBar;

    public MixedListAdapter adapter;
    /**
     * Filled from the idnf extra; stays 0 when that extra is missing or not a number.
     */
    public int notificationId = 0;

    @Override
    public final void onThemeChanged() {
        try {
            // Rebinds every row under the new theme; a null adapter, left when setup failed in
            // onCreate, is swallowed.
            this.adapter.notifyDataSetChanged();
        } catch (Exception ignored) {
        }
    }

    /**
     * The superclass runs first. This screen then closes and the dashboard opens.
     */
    @Override
    public final void onSignedIn(User user) {
        super.onSignedIn(user);
        finish();
        startActivity(new Intent(SettingsActivity.this, DashboardActivity.class));
    }

    @SuppressWarnings("unused")
    public void GoToGooglePlay(View v) {
        LocaleUtils2.openPlayStore(SettingsActivity.this, true);
    }

    public void followusinstagram(@SuppressWarnings("unused") View v) {
        try {
            final Intent intent = new Intent("android.intent.action.VIEW");
            // Opened through ACTION_VIEW; if no app can handle it, the ActivityNotFoundException
            // is swallowed.
            intent.setData(Uri.parse("https://www.instagram.com/example_account/"));
            startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    @SuppressWarnings("unused")
    public void loginUser(View v) {
        signOutUser();
    }

    public void logoutUser(@SuppressWarnings("unused") View view) {

        // Local session and user data are cleared before the Firebase and Facebook sign-outs. Each
        // sign-out has its own try, so a failure in one does not skip the other or the move to the
        // dashboard.
        LocaleUtils2.clearUserSession(this);

        // Clear local user model data
        User.clearUserData(this);

        // Firebase sign out
        try {
            FirebaseAuth.getInstance().signOut();
        } catch (Exception ignored) {
        }
        // Facebook login sign out
        try {
            LoginManager.getInstance()
                    .logOut();
        } catch (Exception ignored) {
        }

        // Return to the dashboard
        startActivity(new Intent(SettingsActivity.this, DashboardActivity.class));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // Click handler with tap count and timestamp holders
        try {
            // Single-element arrays are mutable, so values the listener writes into them persist
            // between clicks.
            findViewById(R.id.image10).setOnClickListener(
                    new FollowClickListener(SettingsActivity.this, new int[]{0}, new long[]{0}, 11));
        } catch (Exception ignored) {
        }

        // Init settings toolbar
        final Toolbar toolbar = findViewById(R.id.feedimutoolbar);
        try {
            setSupportActionBar(toolbar);
        } catch (Exception ignored) {
        }

        try {
            User.loadCurrentUser(this);
        } catch (Exception ignored) {
        }

        try {
            final Intent intent2 = getIntent();
            // parseInt throws on a missing or non-numeric extra, which skips the cancel below; the
            // notification is cancelled only when the notification extra is exactly ok.
            notificationId = Integer.parseInt(intent2.getStringExtra("idnf"));
            String pId = intent2.getStringExtra("notification");
            if (pId.equals("ok")) {
                ((NotificationManager) SettingsActivity.this.getApplicationContext()
                        .getSystemService("notification")).cancel(notificationId);
            }
        } catch (Exception ignored) {
        }


        try {

            // Log the screen view unless this logger is already marked as crashing
            final InternalAppEventsLogger logger = new InternalAppEventsLogger(SettingsActivity.this, null);
            if (!DisabledClasses.crashingObjects.contains(logger)) {
                try {
                    logger.logEvent("Settings", null);
                } catch (Throwable e) {
                    // Any Throwable from logEvent, including Errors, goes to
                    // DisabledClasses.handleThrowable instead of propagating.
                    DisabledClasses.handleThrowable(logger, e);
                }
            }

        } catch (Exception ignored) {
        }

        // Init back button
        final AppCompatImageButton backButton = findViewById(R.id.deletetopicbuttonBack);
        backButton.setOnClickListener(new ActionClickListener(this, 20));

        // Init settings list
        recyclerView = findViewById(R.id.recyclerViewSettings);
        progressBar = findViewById(R.id.pbfeed);

        // Set adapter
        try {
            // One span in vertical orientation gives a plain single-column list.
            final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(
                    1, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new MixedListAdapter(items, this);
            recyclerView.setAdapter(adapter);
        } catch (Exception ignored) {
        }

        // Log openSettings analytics
        try {
            final Bundle params2 = new Bundle();
            params2.putString("value", "Open Settings");
            // The event is sent only when AnalyticsHelper reports consent; the Bundle is built
            // either way.
            if (AnalyticsHelper.isConsentGranted())
                FirebaseAnalytics.getInstance(this).logEvent("view_item",
                        params2);

        } catch (Exception ignored) {
        }

        User.runSyncTask(SettingsActivity.this);

        LocaleUtils2.recordValue(this, "Settings activity", "open it");
        // Start the background task
        new AddCommentPopHolder(this)
                .executeOnExecutor(BackgroundTask4.EXECUTOR, new String[0]);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home button is handled; returning false leaves other menu items to
        // default processing.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return false;
    }
}
