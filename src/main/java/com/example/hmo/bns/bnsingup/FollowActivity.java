/*
 * Screen that lists items to follow in a wrapping list, with an optional location step. onCreate
 * records that it was opened, tracks sign-up step 5 once, binds the views, lays the list out in
 * wrapping rows and starts FollowTask in mode 2. Location goes through two stages: a permission
 * result with request code 1 leads to a settings check, and a settings result with request code 2
 * leads to reading the last location. A refusal at either stage runs FollowTask in mode 0 instead.
 */
package com.example.hmo.bns.bnsingup;

import androidx.appcompat.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppDatabase;
import unnamed.BackgroundTask4;
import unnamed.CityFollowAdapter;
import unnamed.ErrorLogger;
import unnamed.FieldTextWatcher;
import unnamed.FollowActivityClickListener;
import unnamed.FollowListListener;
import unnamed.FollowTask;
import unnamed.LocaleUtils2;
import unnamed.LocationResultListener;
import unnamed.RetryAction;
import unnamed.ThemedActivity;
import unnamed.TopicSearchTask;
import unnamed.ViewUtils;

public class FollowActivity extends ThemedActivity {
    public static final int UNSET = 0;

    public View cancelButton;
    public TextInputLayout nameLayout;
    public Button continueButton;
    public RecyclerView resultList;
    public CityFollowAdapter adapter;
    public AlertDialog pendingDialog;
    public ProgressBar loadingBar;
    public TopicSearchTask unusedState;
    /**
     * Set when neither fine nor coarse location was granted.
     */
    public boolean locationDenied = false;
    public Location lastLocation;
    /**
     * Created in onCreate; onActivityResult reads the last location from it.
     */
    public FusedLocationProviderClient locationClient;
    public StringBuilder queryBuilder = new StringBuilder();
    public String lastQuery = "";
    public final RetryAction retryAction = new RetryAction(1, this);
    public boolean locationRequested = false;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 is handled. -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED; other
        // result codes do nothing.
        if (requestCode == 2) {
            if (resultCode == -1) {
                try {
                    // getLastLocation needs a granted location permission. A SecurityException is
                    // only printed and leaves the screen as it is.
                    locationClient.getLastLocation().addOnCompleteListener(this, new LocationResultListener(this, 1));
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            } else if (resultCode == 0) {
                // Declining the settings change falls back to FollowTask mode 0, the same path as
                // a denied permission.
                new FollowTask(this, 0).executeOn(BackgroundTask4.executor, new Void[0]);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow);

        // commit writes synchronously; a failure is ignored.
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("followactivity", true);
            editor.commit();

        } catch (Exception e) {
        }

        int signUpStep = 5;
        // Step 5 is tracked only if the database has no record of it yet.
        if (!AppDatabase.hasTrackingSignUp(signUpStep)) {
            LocaleUtils2.trackSignUpStep(signUpStep, LocaleUtils2.getUserPrefix(this) + "_open_follow_Activity");
        }

        locationClient = LocationServices.getFusedLocationProviderClient(this);
        cancelButton = findViewById(R.id.follow_cancel);
        nameLayout = findViewById(R.id.follow_text_input_name);
        resultList = findViewById(R.id.follow_name_list);
        continueButton = findViewById(R.id.follow_continue);
        loadingBar = findViewById(R.id.follow_progress_bar);

        cancelButton.setOnClickListener(new FollowActivityClickListener(this, 0));
        continueButton.setOnClickListener(new FollowActivityClickListener(this, 1));
        nameLayout.getEditText().addTextChangedListener(new FieldTextWatcher(this, 0));

        adapter = new CityFollowAdapter(new ErrorLogger(1), FollowActivity.this);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        // 0 is FlexDirection.ROW, so items flow along a row and wrap onto the next one.
        layoutManager.setFlexDirection(0);
        resultList.setLayoutManager(layoutManager);
        resultList.setAdapter(adapter);
        resultList.addOnScrollListener(new FollowListListener(this, 6));

        // The initial load runs in mode 2 on the shared BackgroundTask4 executor.
        new FollowTask(this, 2).executeOn(BackgroundTask4.executor, new Void[0]);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                 int[] grantResults) {
        // Only request code 1 is handled here; other codes go to the superclass.
        if (requestCode != 1) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        } else {
            boolean foundFineLocation = false;
            // Each loop stops at the first matching permission, and 0 is PERMISSION_GRANTED.
            // Example: permissions {FINE, COARSE} with results {-1, 0} give fine false and coarse
            // true, so the settings check runs.
            for (int index = 0; index < permissions.length; index++) {
                if ("android.permission.ACCESS_FINE_LOCATION".equals(permissions[index])) {
                    if (grantResults[index] == 0) {
                        foundFineLocation = true;
                    }
                    break;
                }
            }
            boolean foundCoarseLocation = false;
            for (int index = 0; index < permissions.length; index++) {
                if ("android.permission.ACCESS_COARSE_LOCATION".equals(permissions[index])) {
                    if (grantResults[index] == 0) {
                        foundCoarseLocation = true;
                    }
                    break;
                }
            }

            // Either precise or approximate location is enough.
            if (foundFineLocation || foundCoarseLocation) {
                requestLocationSettings();

            } else {
                locationDenied = true;
                new FollowTask(this, 0).executeOn(BackgroundTask4.executor, new Void[0]);
            }
        }
    }

    /** The list gives way to the loading bar while the location permission is asked for. */
    public final void prepareLocationRequest() {
        ViewUtils.show(loadingBar);
        ViewUtils.hide(resultList);
    }

    /**
     * Asks whether the device settings allow high-accuracy updates every 10 s, with the fastest at
     * 1 s. setAlwaysShow(true) asks for the prompt to be shown when settings need changing. The
     * outcome goes to LocationResultListener with code 0.
     */
    public final void requestLocationSettings() {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(1000L);
        List<LocationRequest> requests = new ArrayList<>();
        requests.add(locationRequest);

        SettingsClient locationServices = LocationServices.getSettingsClient(this);
        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(requests).setAlwaysShow(true).build();
        locationServices.checkLocationSettings(settingsRequest).addOnCompleteListener(new LocationResultListener(this, 0));
    }
}
