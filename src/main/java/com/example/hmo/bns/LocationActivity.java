package com.example.hmo.bns;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.example.hmo.bns.models.City;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;

import java.util.List;
import java.util.Locale;

import unnamed.ActionTask2;
import unnamed.BackgroundTask4;
import unnamed.AppCallbackHolder;
import unnamed.LocaleUtils2;
import unnamed.ThemedActivity;

/**
 * Finds the reader's country from the device's position: "detect" locates (the last known fix, else
 * fresh updates), the position is turned into a city and its country is stored (ActionTask2 kind 4),
 * then the next screen opens. "Choose manually" opens the country list instead.
 */
public class LocationActivity extends ThemedActivity {
    public static int selectionMode = 0;

    public Location location;
    public View detectButton;
    public View manualButton;
    public View loadingView;
    public View contentView;
    public View errorView;
    public FusedLocationProviderClient locationClient;
    public LocationRequest locationRequest;
    public final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult result) {
            Location fix = result.getLastLocation();
            if (fix != null && location == null) {
                showLocation(LocationActivity.this, fix);
            }
        }
    };

    /** The city at a position, from the device's geocoder; null when it finds none. */
    public static City getCityFromLocation(Context context, Location location) {
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) {
                return null;
            }
            Address address = addresses.get(0);
            City city = new City();
            city.setName(address.getLocality());
            city.setState(address.getAdminArea());
            city.setRegion(address.getSubAdminArea());
            city.setCountryLongName(address.getCountryName());
            city.setCountryShortName(address.getCountryCode());
            city.setLatitude(String.valueOf(location.getLatitude()));
            city.setLongitude(String.valueOf(location.getLongitude()));
            return city;
        } catch (Exception e) {
            return null;
        }
    }

    /** Keeps the first fix, stops the updates and stores the country found there. */
    public static void showLocation(LocationActivity activity, Location location) {
        if (activity.location != null || location == null) {
            return;
        }
        activity.location = location;
        try {
            activity.locationClient.removeLocationUpdates(activity.locationCallback);
        } catch (Exception ignored) {
        }
        new ActionTask2(activity, 4).executeOnExecutor(BackgroundTask4.EXECUTOR, new String[0]);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        detectButton = findViewById(R.id.location_detect);
        manualButton = findViewById(R.id.location_manual);
        loadingView = findViewById(R.id.location_loading);
        contentView = findViewById(R.id.location_content);
        errorView = findViewById(R.id.location_error);

        locationClient = LocationServices.getFusedLocationProviderClient(this);
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(Priority.PRIORITY_BALANCED_POWER_ACCURACY);

        detectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                detect();
            }
        });
        manualButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LocationActivity.this, SelectCountryActivity.class));
                finish();
            }
        });
    }

    /** Locates with a location permission, else asks for it (the answer comes back here). */
    public final void detect() {
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION}, 1234);
            return;
        }
        locationClient.getLastLocation().addOnSuccessListener(this, new AppCallbackHolder(this, 0));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 1234) {
            return;
        }
        if ((grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                || (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
            detect();
        } else {
            contentView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
    }

    /** The country is known: the edition list when the country has several and none is chosen, else the dashboard. */
    public final void goToNext() {
        if (isFinishing()) {
            return;
        }
        Intent next = LocaleUtils2.hasManyEditions(this) && !LocaleUtils2.isEditionChosen(this)
                ? new Intent(this, SelectEditionActivity.class)
                : new Intent(this, DashboardActivity.class);
        startActivity(next);
        finish();
    }

    @Override
    public final void onDestroy() {
        try {
            locationClient.removeLocationUpdates(locationCallback);
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }
}
