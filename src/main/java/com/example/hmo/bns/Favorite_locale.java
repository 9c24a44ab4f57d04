/*
 * An activity for choosing a location either by search or by detecting the device's position.
 * onCreate binds the views, sets up a high-accuracy location request and a fused location client,
 * and checks Google Play services. It wires the back, search and locate listeners, and may start
 * detection at once. requestLocation handles the fine-location permission and the provider checks,
 * switches to the loading panel, and asks for the last known location. applyLocation keeps the
 * first usable fix and starts BackgroundTask3 with it; a missing fix falls back to showIdle with
 * an error text. A granted permission result re-enters requestLocation.
 */
package com.example.hmo.bns;

import androidx.core.app.ActivityCompat;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

import okhttp3.OkHttpClient;

import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import unnamed.SearchQueryListener;
import unnamed.BackgroundTask2;
import unnamed.ActionClickListener;
import unnamed.BackgroundTask3;
import com.google.android.gms.location.FusedLocationProviderClient;
import unnamed.CityAdapter;
import unnamed.BottomBarActivity;
import unnamed.BackgroundTask4;
import com.google.android.gms.location.LocationServices;
import unnamed.AppDatabase;
import com.google.android.gms.location.Priority;
import unnamed.LocationCallbackHandler;
import unnamed.SuccessListener;
import unnamed.AppActionRunnable;
import unnamed.TargetClickListener;
import unnamed.ClickListener2;
import unnamed.LocaleUtils2;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;

public class Favorite_locale extends BottomBarActivity implements
        ConnectionCallbacks,
        OnConnectionFailedListener
{
    /**
     * Set only while still null, in applyLocation, so the first fix received is kept and later
     * fixes never replace it.
     */
    public Location currentLocation;
    public FusedLocationProviderClient locationClient;
    public StaggeredGridLayoutManager gridLayout;
    public RecyclerView resultList;
    public CityAdapter resultAdapter;
    public ArrayList searchHistory = new ArrayList();
    public ImageButton backButton;
    public SearchView searchView;
    public String searchQuery = "";
    public LocationRequest locationRequest;
    /**
     * Toggles on each denied call to requestLocation: the first call asks and sets true, a second
     * call while still denied resets it to false without asking, and a third call asks again.
     */
    public Boolean permissionRequested = false;
    public ProgressBar progressBar;
    public View locationButtonPanel;
    public View loadingPanel;
    public View idlePanel;
    public TextView statusText;
    public View emptyView;
    public TextView titleText;
    public TextView subtitleText;
    public TextView actionText;
    public volatile boolean searchInProgress = false;
    public static final int DEFAULT_FLAG = 0;

    public final LocationCallbackHandler locationCallback =
            new LocationCallbackHandler(DEFAULT_FLAG, Favorite_locale.this);

    @Override
    public final void onConnectionFailed(ConnectionResult result)
    {
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main_multisearch);
        resultList = (RecyclerView) findViewById(R.id.searchresultlist_multi);
        backButton = (ImageButton) findViewById(R.id.multiback);
        searchView = (SearchView) findViewById(R.id.multisearch);
        progressBar = (ProgressBar) findViewById(R.id.locationprogress1);
        final ImageView logoView = (ImageView) findViewById(R.id.autosearchlogo);
        locationButtonPanel = findViewById(R.id.findmylocationlinearlayout);
        loadingPanel = findViewById(R.id.detectinglocation);
        idlePanel = findViewById(R.id.myloc_layout);
        statusText = (TextView) findViewById(R.id.txt);
        emptyView = findViewById(R.id.multisearch_empty);
        titleText = (TextView) findViewById(R.id.multitxt);
        subtitleText = (TextView) findViewById(R.id.subtext);
        actionText = (TextView) findViewById(R.id.email);
        OkHttpClient httpClient = LocaleUtils2.httpClient;

        backButton.setOnClickListener(new ActionClickListener(this, 6));
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(Priority.PRIORITY_HIGH_ACCURACY);
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        // A user-recoverable Play services problem shows the platform error dialog unless the
        // activity is already finishing, and the activity stays open; any other non-success result
        // closes it.
        final int isAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (isAvailable != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(isAvailable)) {
                if (!isFinishing()) {
                    GooglePlayServicesUtil.getErrorDialog(isAvailable, this, 0).show();
                }
            } else {
                finish();
            }
        } else {
            synchronized (this) {

            }
        }
        // Posting to the panel defers the automatic detection until after onCreate has returned
        // rather than running it in the middle of setup.
        if (getIntent().getBooleanExtra("auto_location", false)) {
            locationButtonPanel.post(new AppActionRunnable(this, 9));
        }
        locationButtonPanel.setOnClickListener(new TargetClickListener(this, 7));
        // Detection starts on its own only when no cities are followed and fine location is
        // already granted, so opening the screen never triggers a permission prompt; failures are
        // ignored.
        if (AppDatabase.getFollowedCities(this, 0).size() == 0
                && ActivityCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            try {
                requestLocation();
            } catch (Exception e) {
            }
        }

        // The SearchView's inner text field is found by the platform id name and restyled with the
        // app's text, hint colour and a 16sp size.
        final int searchTextId = this.searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        final TextView searchText = (TextView) this.searchView.findViewById(searchTextId);
        searchText.setTextColor(this.getResources().getColor(R.color.default_text));
        searchText.setHintTextColor(this.getResources().getColor(R.color.base1));
        searchText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        this.searchView.setOnQueryTextListener(new SearchQueryListener(this, 2));

        try {
            // Failures to start the background task are swallowed so the screen still opens.
            new BackgroundTask2(this).executeOnExecutor(BackgroundTask4.executor, new String[0]);
        } catch (Exception e2) {
        }
    }

    @Override
    public final void onConnectionSuspended(final int n) {
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        try {
            requestLocation();
        } catch (Exception e) {
        }
    }

    /**
     * Example: with currentLocation null and a non-null fix, the fix is stored and BackgroundTask3
     * starts; with a null fix the error text is shown and no task starts; if a location was
     * already stored, the task starts again with the old one and the new fix is ignored.
     */
    public static void applyLocation(final Favorite_locale findByLocation_prompt, final Location location) {
        if (findByLocation_prompt.currentLocation == null) {
            if (location != null) {
                findByLocation_prompt.currentLocation = location;
            } else {
                findByLocation_prompt.showLocationError();
            }
        }
        if (findByLocation_prompt.currentLocation != null) {
            new BackgroundTask3(findByLocation_prompt, 11).executeOnExecutor(BackgroundTask4.executor, new String[0]);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            final View currentFocus = this.getCurrentFocus();
            if (currentFocus != null) {
                // The keyboard is hidden from whichever view has focus so it does not stay open
                // over the next screen; a missing focus simply skips this.
                final InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService("input_method");
                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public final void onBackPressed() {
        // The result must be set before super.onBackPressed(), which finishes the activity, or the
        // caller would not receive 1991.
        this.setResult(1991);
        super.onBackPressed();
    }

    /**
     * Without permission, this asks at most once every other call (see permissionRequested) and
     * returns; the permission result callback calls back in here.
     */
    public final void requestLocation() {
        try {
            if (ActivityCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                if (!this.permissionRequested) {
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1234);
                    this.permissionRequested = true;
                } else {
                    this.permissionRequested = false;
                }
                return;
            }
            final LocationManager locationManager = (LocationManager) this.getSystemService("location");
            // When both the gps and network providers are off, only the status text changes and no
            // fix is requested.
            if (!locationManager.isProviderEnabled("gps") && !locationManager.isProviderEnabled("network")) {
                this.statusText.setText(R.string.location_location);
            } else {
                try {
                    this.loadingPanel.setVisibility(View.VISIBLE);
                    this.idlePanel.setVisibility(View.INVISIBLE);
                    this.statusText.setText(R.string.location_locat);
                } catch (Exception ex) {
                }
                // The listener is bound to this activity through addOnSuccessListener(Activity,
                // ...), so Play services drops it when the activity stops; the last location it
                // receives may be null.
                this.locationClient.getLastLocation().addOnSuccessListener(this, new SuccessListener(this, 7));
            }
        } catch (Exception ex2) {
            // Any failure while checking or requesting falls back to the idle panel with the
            // couldn't-detect message.
            this.showLocationError();
        }
    }

    public final void showLocationError() {
        showIdle(getText(R.string.location_couldnt_detect));
    }

    /**
     * Restores the idle panel with the given status text; view errors are swallowed.
     */
    public final void showIdle(CharSequence status) {
        try {
            this.loadingPanel.setVisibility(View.GONE);
            this.idlePanel.setVisibility(View.VISIBLE);
            this.statusText.setText(status);
        } catch (Exception ex) {
        }
    }

    @Override
    public final void onRequestPermissionsResult(final int n, final String[] array, final int[] array2) {
        try {
            super.onRequestPermissionsResult(n, array, array2);
        } catch (Exception ex) {
        }
        if (array2.length > 0 && array2[DEFAULT_FLAG] == PackageManager.PERMISSION_GRANTED) {
            try {
                requestLocation();
            } catch (Exception ex2) {
            }
        }
    }

    /**
     * Closes this screen after starting the multi-search one, so back from there does not return
     * here.
     */
    public void gotomultisearch(View view) {
        startActivity(new Intent(this, MultiSearchACtivity.class));
        finish();
    }
}
