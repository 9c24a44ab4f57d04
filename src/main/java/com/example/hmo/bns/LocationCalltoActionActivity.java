/*
 * Shows a screen that asks the user to pick a city, either by searching or from the device
 * location, and then moves to the next setup screen. onCreate binds the views and attaches the
 * click, focus and search listeners. It also checks that Google Play services are available.
 * checkLocationPermission handles each runtime permission state; once access is granted and a
 * provider is on, it shows a progress dialog and asks the fused client for the last known
 * location. handleLocation keeps the first fix and starts BackgroundTask3 in mode 13. selectedCity
 * controls whether the done button is active. onCitySaved closes the dialog and openNextScreen
 * picks the next screen.
 */
package com.example.hmo.bns;

import androidx.core.app.ActivityCompat;
import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.models.City;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;

import java.util.ArrayList;

import okhttp3.OkHttpClient;

import unnamed.BackgroundTask3;
import unnamed.BackgroundTask4;
import unnamed.DismissListener;
import unnamed.FocusChangeListener;
import unnamed.GlobalLayoutListener;
import unnamed.LocaleUtils2;
import unnamed.LocationSearchCloseListener;
import unnamed.LocationSuccessListener;
import unnamed.NewsActionHandler;
import unnamed.OnClickHandler;
import unnamed.PermissionDialogListener;
import unnamed.SearchQueryListener;
import unnamed.ActivityHelper;
import unnamed.ActivityTask;
import unnamed.ThemedActivity;
import unnamed.AppDatabase;

/**
 * The Google API client callbacks are implemented so that a successful connection runs the
 * location permission flow; suspension and failure do nothing.
 */
public class LocationCalltoActionActivity extends ThemedActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    public SearchView searchView;
    public View primaryLayout, secondaryLayout, gpsButton;
    public RecyclerView resultsList;
    public View emptyState;
    public ProgressBar progressBar;
    public View enableButton;
    public View clearButton;
    public View rootView;
    /**
     * Starts empty rather than null, so code reading the current query never sees null before the
     * first search.
     */
    public String searchText = "";
    public ArrayList suggestions = new ArrayList<>();
    /**
     * Null until a city is chosen; updateEnableButton reads it to enable or disable the done
     * button.
     */
    public City selectedCity;
    public SharedPreferences prefs;
    /**
     * Stays null until checkLocationPermission shows the first dialog, so every use of it is
     * wrapped in a try block.
     */
    public ProgressDialog progressDialog;

    public FusedLocationProviderClient locationClient;
    /**
     * Holds the first non-null fix passed to handleLocation; later fixes do not replace it.
     */
    public Location currentLocation;
    public LocationRequest locationRequest;
    public final ActivityHelper activityHelper = new ActivityHelper(3,this);
    /**
     * Static so the static openNextScreen can read it. It is refreshed from LocaleUtils2 on every
     * onCreate.
     */
    public static int launchCount;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_calltoaction);

        AppDatabase db = AppDatabase.getInstance(this);
        // The background ActivityTask starts only when the database has no topics and the launch
        // count is above 10. For example, 11 launches with no topics starts it, while exactly 10
        // does not.
        if(db.getAllTopics().size() == 0 && LocaleUtils2.getLaunchCount(this) > 10 ) {
            ActivityTask task = new ActivityTask();
            task.activity = this;
            task.executeOnExecutor(BackgroundTask4.EXECUTOR, new String[0]);
        }

        launchCount = LocaleUtils2.getLaunchCount(this);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The request is built with high-accuracy priority and kept on the activity.
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(Priority.PRIORITY_HIGH_ACCURACY);


        locationClient = LocationServices.getFusedLocationProviderClient(this);

        searchView = (SearchView) findViewById(R.id.searchView);
        primaryLayout = findViewById(R.id.caltoaction_layout);
        secondaryLayout = findViewById(R.id.suggestions_layout);
        gpsButton = findViewById(R.id.btn_use_gps);
        resultsList = findViewById(R.id.results_list);
        progressBar = findViewById(R.id.progress_indicator);
        enableButton = findViewById(R.id.btn_done);
        emptyState = findViewById(R.id.empty_layout);
        clearButton = findViewById(R.id.clear_button);
        rootView = findViewById(R.id.root_view);

        // Runs after the views are bound and while selectedCity is still null, so the done button
        // starts dimmed and disabled.
        updateEnableButton();

        // SearchView does not expose its inner text field, so it is found by the framework id
        // name. This lets its text colour, hint colour and bold style be set.
        int searchPlateId = searchView.getContext().getResources().getIdentifier("android:id/search_src_text",null,null);
        EditText searchPlate = searchView.findViewById(searchPlateId);
        searchPlate.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        searchPlate.setHintTextColor(getResources().getColor(R.color.colorPrimaryDark));
        searchPlate.setTypeface(searchPlate.getTypeface(), Typeface.BOLD);

        // Each OnClickHandler gets a different mode number, which tells the shared handler class
        // which view was tapped.
        emptyState.setOnClickListener(new OnClickHandler(this, 0));


        NewsActionHandler swipeoption = new NewsActionHandler(this);

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this, swipeoption, 0));

        clearButton.setOnClickListener(new OnClickHandler(this, 1));

        searchView.setOnQueryTextFocusChangeListener(new FocusChangeListener(this, 0));

        searchView.setOnCloseListener(new LocationSearchCloseListener(this));

        searchView.setOnQueryTextListener(new SearchQueryListener(this, 3));

        // A status of 0 means success. A recoverable error shows the Play services resolution
        // dialog unless the activity is already finishing. An unrecoverable error closes this
        // screen.
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (status != 0) {
            if(GooglePlayServicesUtil.isUserRecoverableError(status)) {
                if(!isFinishing()) {
                    GooglePlayServicesUtil.getErrorDialog(status, this, 0).show();
                }
            } else {
                finish();
            }
        } else {
            synchronized (this) {

            }
        }

        findViewById(R.id.suggestions_layout).setOnClickListener(new OnClickHandler(this, 2));

        enableButton.setOnClickListener(new OnClickHandler(this, 3));

        findViewById(R.id.btn_use_gps).setOnClickListener(new OnClickHandler(this, 4));
    }


    /**
     * Saves the current time in milliseconds when a location request is denied. commit writes to
     * preferences synchronously before returning.
     */
    public final void saveLastPermissionRequestTime() {
        long timestamp = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("Location_LastPermissionRequestTime", timestamp);
        editor.commit();
    }

    /**
     * Chooses between a rationale dialog, a direct permission request, a dialog pointing to
     * settings, or a location lookup, based on the permission state and a stored first-time flag.
     */
    public final void checkLocationPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission yet.

            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                // User has denied permission but hasn't checked "Never ask again."

                new android.app.AlertDialog.Builder(this)
                        .setTitle("Location Permission Needed")
                        .setMessage("This app requires location access to show location-based information. Please grant it.")
                        .setPositiveButton("OK", new PermissionDialogListener(this,0))
                        .setNegativeButton("Cancel", new DismissListener(1))
                        .create()
                        .show();
                Log.d("###", "showPermissionRationaleDialog: ");
            } else {
                // First time asking or "Never ask again" has been checked.
                OkHttpClient httpClient = LocaleUtils2.httpClient;
                // If reading preferences throws, prefs stays null and isFirstTime stays false, so
                // the flow goes to the settings dialog instead of asking.
                SharedPreferences prefs = null;
                boolean isFirstTime = false;
                try {
                    prefs = PreferenceManager.getDefaultSharedPreferences(this);
                    // Defaults to true when the key has never been written, so the very first call
                    // takes the direct-request branch.
                    isFirstTime = prefs.getBoolean("FirstTimeAskingLocation", true);
                } catch (Exception e) {

                }

                if (isFirstTime) {
                    // This is the absolute first time we're asking for this permission.
                    // Just ask it directly.
                    try {
                        // The flag is cleared before asking. On a later call where no rationale is
                        // due, the code then treats the permission as permanently denied and shows
                        // the settings dialog.
                        prefs = PreferenceManager.getDefaultSharedPreferences(this);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("FirstTimeAskingLocation", false);
                        editor.commit();
                    } catch (Exception e) {

                    }
                    // Request code 1234 must match the check in onRequestPermissionsResult, or the
                    // result is ignored.
                    ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, 1234);
                    Log.d("###", "request Permissions: ");
                } else {
                    // "Never ask again" has been checked at some point.
                    // So guide the user to settings.
                    new android.app.AlertDialog.Builder(this)
                            .setTitle("Permission Needed")
                            .setMessage("You have denied location permission permanently. Please enable it in the app settings.")
                            .setPositiveButton("Go to Settings", new PermissionDialogListener(this,1))
                            .setNegativeButton("Cancel", new DismissListener(2))
                            .create()
                            .show();
                    Log.d("###", "showSettingsDialog: ");
                }
            }
        } else {
            // We have permission. Do your stuff.
            Log.d("###", "permission granted. do your stuff: ");
            LocationManager mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            boolean isGPSEnabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean isNetworkEnabled = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // With permission granted but both GPS and network providers turned off, the method
            // returns without showing a dialog or asking for a location.
            if (!isGPSEnabled && !isNetworkEnabled) {
                Log.d("###", "displayLocation not enabled: ");
                return;

            } else {
                if(!isFinishing()) {
                    try {
                        // On the first pass progressDialog is still null, so isShowing throws and
                        // the catch block creates the dialog instead.
                        if(!progressDialog.isShowing()) {

                            String message = getResources().getString(R.string.finding_your_location);
                            progressDialog = ProgressDialog.show(LocationCalltoActionActivity.this, "", message,true);
                        }
                    } catch (Exception r) {
                        try {
                            String message = getResources().getString(R.string.finding_your_location);
                            progressDialog = ProgressDialog.show(LocationCalltoActionActivity.this, "", message, true);
                        } catch (Exception e) {

                        }
                    }
                }
                // Passing the activity ties the success listener to its lifecycle, so the callback
                // is removed when the activity stops.
                locationClient.getLastLocation().addOnSuccessListener(LocationCalltoActionActivity.this, new LocationSuccessListener(LocationCalltoActionActivity.this, 10));
            }
        }
    }

    /**
     * The button is fully opaque and clickable only when a city is selected; otherwise it is drawn
     * at 40% opacity and disabled.
     */
    public final void updateEnableButton() {
        enableButton.setBackgroundResource(R.drawable.btn_primary);

        if(selectedCity != null){
            enableButton.setAlpha(1.0f);
            enableButton.setClickable(true);
            enableButton.setEnabled(true);

        }else {
            enableButton.setAlpha(0.4f);
            enableButton.setClickable(false);
            enableButton.setEnabled(false);
        }
    }

    /**
     * Only request code 1234 is handled. An empty result array, such as from a cancelled dialog,
     * counts as a denial. Every exception is swallowed.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);

            if(requestCode == 1234) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        // Calling the check again after a grant goes straight to the granted
                        // branch and starts the location lookup.
                        checkLocationPermission();
                    } catch (Exception e) {

                    }
                    LocaleUtils2.trackEvent(this, "allow_location", "yes");
                } else {
                    // A denial records the time of the request and logs a deny event; no new
                    // request is made here.
                    saveLastPermissionRequestTime();

                    LocaleUtils2.trackEvent(this, "deny_location", "yes");
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * The dashboard is the default target. With no selected country and fewer than 10 launches,
     * the country picker opens instead. For example, no country and 12 launches skips the country
     * picker and goes on to the edition check.
     */
    public static void openNextScreen(LocationCalltoActionActivity activity){
        Intent intent = new Intent(activity, DashboardActivity.class);
        if (LocaleUtils2.getSelectedCountry(activity)== null && launchCount < 10) {
            intent = new Intent(activity, SelectCountryActivity.class);
        }else if (LocaleUtils2.isEditionRequired(activity) && !LocaleUtils2.hasSelectedEdition(activity)) {
            // Reached only when the country check did not apply: the edition picker opens if an
            // edition is required and none is chosen yet.
            intent = new Intent(activity, SelectEditionActivity.class);
        }
        activity.startActivity(intent);
        // Finishing removes this screen from the back stack, so Back from the next screen does not
        // return here.
        activity.finish();
    }

    /**
     * True hides both layouts and shows only the empty view. False restores both layouts and hides
     * the results list and the empty view.
     */
    public static void setLoadingState(LocationCalltoActionActivity activity,boolean isLoading) {
        if (isLoading) {
            activity.primaryLayout.setVisibility(View.GONE);
            activity.secondaryLayout.setVisibility(View.GONE);
            activity.emptyState.setVisibility(View.VISIBLE);
        } else {
            activity.primaryLayout.setVisibility(View.VISIBLE);
            activity.secondaryLayout.setVisibility(View.VISIBLE);
            activity.resultsList.setVisibility(View.GONE);
            activity.emptyState.setVisibility(View.GONE);
        }
    }

    public static void hideKeyboard(LocationCalltoActionActivity activity) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        if (manager != null) {

            // The keyboard is hidden using the window token of the focused view; with nothing
            // focused the method does nothing.
            View focusedView = activity.getCurrentFocus();
            if (focusedView != null) {
                manager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
            }
        }
    }

    /**
     * Search results came back for an empty query: the list stays hidden and the empty view shows.
     */
    public static void showNoResults(LocationCalltoActionActivity activity) {
        activity.resultsList.setVisibility(View.GONE);
        activity.emptyState.setVisibility(View.VISIBLE);
    }

    /**
     * Closing the search brings back the call to action and puts the keyboard away.
     */
    public static void onSearchClosed(LocationCalltoActionActivity activity) {
        setLoadingState(activity, false);
        hideKeyboard(activity);
    }

    /**
     * The selected city is saved (ActivityTask mode 0): the progress dialog goes and the next screen
     * opens.
     */
    public static void onCitySaved(LocationCalltoActionActivity activity) {
        try {
            // A null or already closed dialog throws here, but the exception is caught so that
            // navigation still happens.
            activity.progressDialog.dismiss();
        } catch (Exception ignored) {
        }
        openNextScreen(activity);
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        try {
            // Exceptions from the permission flow are swallowed so they cannot escape the
            // connection callback.
            checkLocationPermission();
        } catch (Exception e){

        }
    }

    @Override
    public final void onConnectionSuspended(int cause) {

    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Only the first non-null location is stored. A null location before any fix only closes the
     * progress dialog. Once a fix is stored, each call starts BackgroundTask3 again. For example,
     * a first call with a fix stores it and starts the task, and a second call with another fix
     * keeps the first one but starts the task again.
     */
    public static void handleLocation(LocationCalltoActionActivity activity,Location location) {
        if(activity.currentLocation == null) {
            if(location != null) {
                activity.currentLocation = location;
            } else {
                try{
                    activity.progressDialog.dismiss();
                } catch (Exception e){

                }
            }
        }
        if (activity.currentLocation != null) {
            new BackgroundTask3(activity, 13).executeOnExecutor(BackgroundTask4.EXECUTOR, new String[0]);
        }
    }
}
