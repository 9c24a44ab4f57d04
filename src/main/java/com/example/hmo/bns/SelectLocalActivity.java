/*
 * Lets the user pick a location, either by typing into an auto-complete field backed by a city
 * suggestion adapter or by reading the device's last known position. onCreate binds the views,
 * builds a fused location client, checks Google Play services and calls fetchLastLocation.
 * fetchLastLocation asks for fine-location permission. When permission is granted and a GPS or
 * network provider is enabled, it shows a loading dialog and requests the last location.
 * handleLocation keeps the first non-null location in lastLocation and starts a kind 6
 * AddCommentPopHolder on BackgroundTask4.EXECUTOR; a null location with none stored only closes
 * the dialog. onRequestPermissionsResult and onConnected both call fetchLastLocation again.
 */
package com.example.hmo.bns;

import unnamed.AddCommentPopHolder;
import androidx.core.app.ActivityCompat;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;

import unnamed.ActionClickListener;
import unnamed.CityAutoCompleteAdapter;
import unnamed.PopupTouchListener;
import unnamed.BackgroundTask4;
import unnamed.ThemedActivity;
import unnamed.LayoutChangeListener;
import unnamed.CallbackHandler;
import unnamed.ProviderRegistry2;
import unnamed.CityItemClickListener;
import unnamed.LocaleUtils2;

public class SelectLocalActivity
        extends ThemedActivity
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public static final int NONE = 0;
    public final CallbackHandler callbackHandler = new CallbackHandler(4, this);
    public AutoCompleteTextView locationInput;
    public Button submitButton;
    public LinearLayout contentLayout;

    public Location lastLocation;
    public FusedLocationProviderClient locationClient;
    public LocationRequest locationRequest;
    public ProgressDialog loadingDialog;
    /**
     * Alternates while permission stays denied: true after a request is sent, then reset to false
     * on the next denied call without asking, so the call after that asks again.
     */
    public Boolean permissionRequested = false;
    public boolean pendingLocation = false;

    /**
     * Only the first non-null location is kept; later locations are ignored, but each call still
     * starts another background task once one is stored. Example: calls with A then B leave
     * lastLocation = A and start two tasks, while a first call with null only dismisses the dialog
     * and starts none.
     */
    public static void handleLocation(final SelectLocalActivity activity, Location location) {
        if (activity.lastLocation == null) {
            if (location != null) {
                activity.lastLocation = location;
            } else {
                activity.dismissLoading();
            }
        }

        if (activity.lastLocation != null) {
            new AddCommentPopHolder(activity, 6).executeOnExecutor(BackgroundTask4.EXECUTOR, new String[0]);
        }
    }

    /**
     * Swallows any failure so it can be called whether or not loadingDialog was ever created; with
     * a null dialog the NullPointerException is caught.
     */
    public final void dismissLoading() {
        try {
            loadingDialog.dismiss();
        } catch (Exception ignored) {
        }
    }

    /**
     * Left empty, as is onConnectionFailed: the location fetch is driven from onCreate, permission
     * results and onConnected, not from connection loss.
     */
    @Override
    public final void onConnectionSuspended(int cause) {
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local);
        // Resizes the window when the soft keyboard opens instead of panning it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Binding resources Views
        locationInput = findViewById(R.id.myLocation);
        submitButton = findViewById(R.id.yeshbtn);
        contentLayout = findViewById(R.id.layoutcontent);

        LocaleUtils2.recordValue(this, "login_after", "LocalActivity");
        try {
            final AutoCompleteTextView textView = locationInput;
            // Each drawable call has its own try, so a failure in one leaves the rest of onCreate
            // running.
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.location, 0, 0, 0);
        } catch (Exception ignored) {
        }

        try {
            final Button button = submitButton;
            button.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.buttonfollowshapeclick, 0);
        } catch (Exception ignored) {
        }

        // Suggestions for the location input
        locationInput.getText().toString();
        locationInput.setAdapter(new CityAutoCompleteAdapter(this));

        // Location request and client
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(Priority.PRIORITY_HIGH_ACCURACY);
        locationClient = LocationServices.getFusedLocationProviderClient(this);

        // Check that Google Play services are available
        final int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        // A user-recoverable error shows the Play services dialog with request code 0 unless the
        // activity is finishing; any other error closes the screen.
        if (resultCode != ConnectionResult.SUCCESS) {

            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                if (!isFinishing()) {
                    GooglePlayServicesUtil.getErrorDialog(resultCode, this, 0).show();
                }
            } else {
                finish();
            }
        } else {
            synchronized (this) {

            }
        }

        try {
            // The first fetch happens during onCreate and may open the permission prompt; any
            // exception is swallowed.
            fetchLastLocation();
        } catch (Exception ignored) {
        }
        final View rootView = findViewById(R.id.scrollViewlocationselect);
        // Global layout listener on the root view
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutChangeListener(this, rootView, 1));

        // Submit button click listener
        submitButton.setOnClickListener(new ActionClickListener(this, 19));

        // Suggestion selection listener
        locationInput.setOnItemClickListener(new CityItemClickListener(this, 2));

        // Touch listener on the location input
        locationInput.setOnTouchListener(new PopupTouchListener(this, 1));

    }

    /**
     * Hides the keyboard for whichever view has focus; with no focused view getCurrentFocus
     * returns null and the resulting exception is swallowed. NONE passes no flags.
     */
    public void hideKeyBoard(@SuppressWarnings("unused") View v) {
        try {
            final Object inputService = getSystemService("input_method");
            InputMethodManager inputMethodManager = (InputMethodManager) inputService;
            inputMethodManager
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), NONE);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        final Object inputService = getSystemService("input_method");
        final InputMethodManager inputMethodManager = (InputMethodManager) inputService;

        // Checks that the service exists, is active and that a view is focused before hiding, so
        // no exception handling is needed here.
        if (inputMethodManager != null && inputMethodManager.isActive()
                && getCurrentFocus() != null)
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    @Override
    public final void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {

        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Exception ignored) {
        }

        try {
            // The result arrays are not read; fetchLastLocation checks the permission again
            // itself, so a grant moves on to the location path and a denial resets
            // permissionRequested.
            fetchLastLocation();
        } catch (Exception ignored) {
        }
    }

    public final void fetchLastLocation() {
        try {
            // Ask for permissions first
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                // PERMISSION NOT GRANTED, Request it!
                if (!permissionRequested) {
                    permissionRequested = true;
                    // request permissions to get location
                    ActivityCompat.requestPermissions(this, new String[]
                            {android.Manifest.permission.ACCESS_FINE_LOCATION}, 1234);
                } else {
                    // Reached on the call after a request, e.g. from onRequestPermissionsResult
                    // after a denial; clearing the flag instead of asking again keeps the prompt
                    // from reopening at once.
                    permissionRequested = false;
                }
            } else {

                final Object locationService = getSystemService("location");
                final LocationManager locationManager = ((LocationManager) locationService);
                final boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

                // With neither GPS nor network provider enabled, no dialog is shown, no location
                // is requested and the method returns quietly.
                if (isGPSEnabled || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    if (!isFinishing()) {
                        try {
                            // On the first call loadingDialog is null, so isShowing throws and the
                            // catch shows the dialog; on later calls a new one is shown only when
                            // the old one is not showing.
                            if (!loadingDialog.isShowing()) {
                                loadingDialog = ProgressDialog.show(SelectLocalActivity.this, "", "Loading. Please wait...", true);
                            }
                        } catch (Exception ignored) {
                            try {
                                loadingDialog = ProgressDialog.show(SelectLocalActivity.this, "", "Loading. Please wait...", true);
                            } catch (Exception ignored2) {

                            }
                        }
                    }

                    // Request the location from the client
                    locationClient.getLastLocation().addOnSuccessListener(this, new ProviderRegistry2(this, 21));

                }
            }
        } catch (Exception ignored) {
            // Any failure in the permission or provider checks closes a dialog that may already be
            // showing.
            dismissLoading();
        }
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        try {
            fetchLastLocation();
        } catch (Exception ignored) {
        }
    }
}
