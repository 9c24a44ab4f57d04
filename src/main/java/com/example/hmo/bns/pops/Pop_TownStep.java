/*
 * Runs the onboarding step in which the user picks a town, either by searching or from the device
 * location. onCreateDialog records step 6, looks up the views, groups those hidden during loading
 * into controls, wires search, locate, skip and back, and starts a first search at 0,0.
 * requestLocation uses a recent cached fix, or listens on the network and GPS providers with a 10
 * second timeout, and onLocationFound passes the first accepted fix to searchCitiesAt.
 * finishWithCity records step 7 and cancel records step 8; both end the step at most once, stop
 * location updates, take ThemeColors.pendingCallback and then offer the topic step. Location
 * updates and the timeout both run on the main looper.
 */
package com.example.hmo.bns.pops;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.City;
import com.example.hmo.bns.util.BackgroundTasks;
import com.example.hmo.bns.util.SuperFeedUtils;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.CallbackWrapper;
import unnamed.CitySearchCallback;
import unnamed.CitySearchTask;
import unnamed.CityClickListener;
import unnamed.DashboardTask2;
import unnamed.DispatchRunnable3;
import unnamed.DispatchRunnable5;
import unnamed.LocationHelper;
import unnamed.MultiTextWatcher;
import unnamed.SearchFocusListener;
import unnamed.SharedHelpers;
import unnamed.ThemeColors;
import unnamed.TownLocationListener;
import unnamed.TownStepClickListener;

public class Pop_TownStep extends DialogFragment {
    public static final int NONE = 0;
    /**
     * Current search results; searchCitiesAt shows the empty state while this list is empty.
     */
    public final ArrayList<City> cities = new ArrayList<>();
    /**
     * Main-looper handler that carries the location timeout.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Compared with the picked city in finishWithCity to tell saveAndOpen whether the town
     * changed; null counts as changed.
     */
    public City selectedCity;

    public View contentView;
    public View loadingView;
    public TextView errorText;
    public View locateButton;
    public TextView subtitleText;
    public Dialog dialog;
    /**
     * Built in onCreateDialog, so updateVisibility cannot run before then.
     */
    public View[] controls;
    /**
     * Pending location timeout; finishWithCity and cancel remove it so it cannot fire after the
     * step ends.
     */
    public DispatchRunnable3 locationTimeoutTask;
    public LinearLayout cityListContainer;
    public TownLocationListener locationListener;
    public TextView titleText;
    public TextView emptyText;
    public String lastQuery;
    /**
     * Set by finishWithCity and cancel so that a second call to either does nothing, and checked
     * by onLocationFound.
     */
    public boolean dismissed;
    /**
     * True once a fix has been accepted, so later fixes are ignored; requestLocation resets it.
     */
    public boolean locating;
    public EditText searchInput;
    public View emptyStateView;
    public boolean searchActive;
    public unnamed.TypedRunnable searchTask;
    public View headerView;
    public View clearSearchView;

    /**
     * Returns null unless obj has a positive city id. The one name field fills both name and
     * shortname, and a missing country or follower count becomes 0; for example,
     * {"city":12,"name":"X"} gives id 12, name and shortname X, and an empty state.
     */
    public static City parseCity(JSONObject obj) {
        if (obj == null || obj.optInt("city", 0) <=0) {
            return null;
        }
        City c = new City();
        c.setId(obj.optInt("city"));
        c.setName(obj.optString("name", ""));
        c.setShortname(obj.optString("name", ""));
        c.setCountry(obj.optInt("country", NONE));
        c.setFollowers(obj.optInt("followers", NONE));
        c.setState(obj.optString("state", ""));
        return c;
    }

    public void finishWithCity(City city) {
        // dismissed is set before the teardown so that cancel or a repeated call cannot run it
        // again.
        if (dismissed) return;
        Activity activity = getActivity();
        SuperFeedUtils.markStep(activity, 7);
        dismissed = true;
        stopLocationUpdates();
        if (locationTimeoutTask != null) handler.removeCallbacks(locationTimeoutTask);
        try { dismissAllowingStateLoss(); } catch (Exception ignored) {}
        try {
            // changed is true when no town was selected before or the ids differ, for example a
            // previous id of 5 and a new id of 7; errors here, including a null city, are
            // swallowed.
            boolean changed = selectedCity == null || selectedCity.getId() != city.getId();
            LocationHelper.saveAndOpen(activity, city, false, changed);
        } catch (Exception ignored) {}
        // The static callback is taken and cleared before it runs, so it runs at most once.
        DashboardTask2 pendingOpenCallback = ThemeColors.pendingCallback;
        ThemeColors.pendingCallback = null;
        if (pendingOpenCallback != null) pendingOpenCallback.run();
        Pop_TopicStep.showIfNeeded(activity);
    }

    /**
     * While loading, every control is hidden. Otherwise errorText shows only when it has text,
     * clearSearchView only while a search is active, and the rest are visible.
     */
    public void updateVisibility(boolean loading) {
        for (View control : controls) {
            if (control == errorText) {
                control.setVisibility(loading || errorText.getText().length() == 0 ? View.GONE : View.VISIBLE);
            } else if (control == clearSearchView) {
                control.setVisibility(loading || !searchActive ? View.GONE : View.VISIBLE);
            } else {
                control.setVisibility(loading ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Does the same teardown as finishWithCity but records step 8, and instead of running the
     * pending callback it wraps it, possibly null, in a CallbackWrapper for
     * LocationHelper.showCancel.
     */
    public void cancel() {
        if (dismissed) return;
        Activity a = getActivity();
        SuperFeedUtils.markStep(a, 8);
        dismissed = true;
        stopLocationUpdates();
        if (locationTimeoutTask != null) handler.removeCallbacks(locationTimeoutTask);
        try { dismissAllowingStateLoss(); } catch (Exception ignored) {}
        DashboardTask2 pendingOpenCallback = ThemeColors.pendingCallback;
        ThemeColors.pendingCallback = null;
        LocationHelper.showCancel(a, new CallbackWrapper(pendingOpenCallback));
        Pop_TopicStep.showIfNeeded(a);
    }

    public void searchCitiesAt(double latitude, double longitude) {
        if (getActivity() == null) return;
        Context appCtx = getActivity().getApplicationContext();
        // cities is not changed here, so the empty state reflects the results held before this
        // search.
        emptyStateView.setVisibility(cities.isEmpty() ? View.VISIBLE : View.GONE);

        CitySearchTask cityFetchTask = new CitySearchTask(this, appCtx, latitude, longitude);
        // The fetch and its callback are queued through BackgroundTasks.runInSerial, and the
        // callback receives the same coordinates.
        BackgroundTasks.runInSerial(cityFetchTask, new CitySearchCallback(this, latitude, longitude));
    }

    /**
     * Shows the loading state first. It then prefers the newest last-known fix across enabled
     * providers; if there is none, or it is too old, it registers for live updates and arms a
     * timeout.
     */
    public void requestLocation() {
        showLoading(true);
        showMessage(getString(R.string.dashboard_getting_location));
        // Reset so that onLocationFound accepts the next fix.
        locating = false;

        if (getActivity() == null) return;
        LocationManager lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        Location cached = null;
        try {
            for (String p : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(p);
                if (l != null && (cached == null || l.getTime() > cached.getTime())) {
                    cached = l;
                }
            }
        } catch (Exception e) {
            // getLastKnownLocation throws SecurityException without location permission
        }
        // 30L * 60L * 1000L is 1,800,000 ms, that is 30 minutes. A fix taken 20 minutes ago is
        // used at once, with no listener and no timeout.
        if (cached != null && System.currentTimeMillis() - cached.getTime() < 30L * 60L * 1000L) {
            onLocationFound(cached);
            return;
        }

        try {
            locationListener = new TownLocationListener(this);
            boolean requested = false;
            // Both providers may be registered with one listener; removeUpdates in
            // stopLocationUpdates unregisters it from all of them.
            for (String p : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
                if (lm.isProviderEnabled(p)) {
                    lm.requestLocationUpdates(p, 0L, 0f, locationListener, Looper.getMainLooper());
                    requested = true;
                }
            }
            // The no-provider message appears only when no provider is enabled and no last-known
            // fix exists; a stale fix instead falls through to the timeout, which receives it.
            if (!requested && cached == null) {
                stopLocationUpdates();
                showLoading(false);
                showMessage(getString(R.string.dashboard_no_location_provider));
                return;
            }
        } catch (Exception e) {
            // requestLocationUpdates throws SecurityException without location permission
        }

        // The timeout is also armed when registration threw above. It gets cached, which may be
        // null or stale, and fires after 10,000 ms.
        locationTimeoutTask = new DispatchRunnable3(23, this, cached);
        handler.postDelayed(locationTimeoutTask, 10000);
    }

    public void onLocationFound(Location location) {
        // Ignores a null fix, any fix after the first, and fixes arriving after the step has
        // ended.
        if (locating || dismissed || location == null) return;
        locating = true;
        stopLocationUpdates();
        searchCitiesAt(location.getLatitude(), location.getLongitude());
    }

    public void showCities(ArrayList<City> results) {
        cityListContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Rows are rebuilt from scratch each time, and each one hands its city to
        // CityClickListener with mode 1.
        for (final City city : results) {
            View row = inflater.inflate(R.layout.dashboard_city_result_item, cityListContainer, false);
            // The short name is the main line, with the full name used when the short name is null
            // or empty; City.stripTrailingDash is then applied to it.
            String primary = City.stripTrailingDash((city.getShortname() == null || city.getShortname().isEmpty())
                    ? city.getName() : city.getShortname());
            ((TextView) row.findViewById(R.id.city_primary)).setText(primary);
            String secondary = city.getState();
            // With no state, the full name becomes the second line when it differs from the short
            // name; for example, short name "Lyon", name "Lyon Metro" and no state give "Lyon
            // Metro" as the second line.
            if ((secondary == null || secondary.isEmpty()) && city.getName() != null && !city.getName().equals(city.getShortname())) {
                secondary = city.getName();
            }
            TextView secondaryView = (TextView) row.findViewById(R.id.city_secondary);
            secondaryView.setText(secondary == null ? "" : secondary);
            // The second line is hidden when it is empty or equals the main line ignoring case.
            secondaryView.setVisibility(secondary == null || secondary.isEmpty() || secondary.equalsIgnoreCase(primary)
                    ? View.GONE : View.VISIBLE);
            row.setOnClickListener(new CityClickListener(this, city, 1));
            cityListContainer.addView(row);
        }
    }

    public void showMessage(String message) {
        // null clears errorText and hides it; any other value makes it visible.
        errorText.setText(message == null ? "" : message);
        errorText.setVisibility(message == null ? View.GONE : View.VISIBLE);
    }

    public void showLoading(boolean loading) {
        contentView.setVisibility(loading ? View.GONE : View.VISIBLE);
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        // The locate button is disabled while loading, so a second location request cannot start
        // in the meantime.
        locateButton.setEnabled(!loading);
    }

    public void stopLocationUpdates() {
        // Can be called repeatedly. Any error, for example from a null activity after detach, is
        // swallowed, and the listener field is cleared regardless.
        try {
            if (locationListener != null) {
                LocationManager lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                lm.removeUpdates(locationListener);
            }
        } catch (Exception ignored) {}
        locationListener = null;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity());
        SuperFeedUtils.markStep(getActivity(), 6);
        // The title feature must be requested before setContentView, or the platform throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_town_step_layout);

        // Applying window animation
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(window.getAttributes());  // Copy existing attributes first
        layoutParams.windowAnimations = R.style.BottomDialogAnimation;  // Set the animation
        window.setAttributes(layoutParams);

        // Configure window layout
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // ADJUST_RESIZE shrinks the window when the keyboard opens, and STATE_HIDDEN keeps the
        // keyboard closed when the dialog first appears.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Back presses and outside taps do not dismiss the dialog; back is routed to the listener
        // set below instead.
        this.setCancelable(false);

        clearSearchView = dialog.findViewById(R.id.clear_search_btn);
        titleText = dialog.findViewById(R.id.dashboard_title);
        subtitleText = dialog.findViewById(R.id.dashboard_subtitle);
        locateButton = dialog.findViewById(R.id.locate_btn);
        contentView = dialog.findViewById(R.id.content_layout);
        loadingView = dialog.findViewById(R.id.loading_layout);
        errorText = dialog.findViewById(R.id.error_text);
        searchInput = dialog.findViewById(R.id.search_input);
        headerView = dialog.findViewById(R.id.header_layout);
        emptyText = dialog.findViewById(R.id.empty_text);
        cityListContainer = dialog.findViewById(R.id.city_list_container);
        emptyStateView = dialog.findViewById(R.id.empty_layout);

        // These are the views that updateVisibility hides while loading; errorText and
        // clearSearchView have their own rules there.
        controls = new View[]{
                dialog.findViewById(R.id.dashboard_icon),
                dialog.findViewById(R.id.search_container),
                dialog.findViewById(R.id.city_scroll),
                locateButton,
                errorText,
                clearSearchView
        };

        searchInput.setOnFocusChangeListener(new SearchFocusListener(this, 2));
        locateButton.setOnClickListener(new TownStepClickListener(this, 0));
        dialog.findViewById(R.id.skip_btn).setOnClickListener(new TownStepClickListener(this, 1));
        SharedHelpers.setBackPressListener(dialog, new DispatchRunnable5(this, 2));

        searchInput.addTextChangedListener(new MultiTextWatcher(this, 5));

        // Runs a first search with coordinates 0,0 before any location is known.
        searchCitiesAt(0,0);
        return dialog;
    }

    @Override
    public void onDestroy() {
        // Stops location updates so the listener is not left registered after the fragment is
        // gone.
        stopLocationUpdates();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code are ignored.
        if (requestCode != 4711) return;
        // An empty grantResults, which the platform delivers when the request is interrupted, is
        // treated as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            requestLocation();
        } else {
            showMessage(getString(R.string.dashboard_permission_denied));
        }
    }

}
