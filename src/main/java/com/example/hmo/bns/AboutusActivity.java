package com.example.hmo.bns;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.TextView;

import unnamed.ThemedActivity;

/**
 * The About page of the More menu: the app's name and installed version over a short text about
 * the app. The back arrow closes it.
 */
public class AboutusActivity extends ThemedActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);

        findViewById(R.id.aboutus_back).setOnClickListener(v -> finish());

        TextView version = findViewById(R.id.aboutus_version);
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            version.setText(getString(R.string.aboutus_version, info.versionName));
        } catch (Exception e) {
            // Without package information the version line stays empty.
            version.setText("");
        }
    }
}
