/*
 * Shows the welcome screen after login. It sets the "bn_auto_city_fresh_run" preference to true,
 * marks step 1 through SuperFeedUtils, stores the launch count in a static field and styles the
 * status bar. It then builds a welcome line whose second part, the app name, carries a color span
 * and a style span. The next button and the welcome text get the same listener class with indices
 * 0 and 1.
 */
package com.example.hmo.bns;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.example.hmo.bns.util.SuperFeedUtils;

import java.util.concurrent.Future;

import unnamed.LocationHelper;
import unnamed.AppSettings;
import unnamed.LocaleUtils2;
import unnamed.ThemedActivity;
import unnamed.WelcomeClickListener;

public class WelcomePageActivity extends ThemedActivity {
    public static int openCount = 0;

    public TextView welcomeText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Future pendingLocation = LocationHelper.locationTask;
        try {
            // apply writes in the background, and any exception is ignored so the screen still
            // opens.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("bn_auto_city_fresh_run", true).apply();
        } catch (Exception ignored) {
        }
        setContentView(R.layout.userlogined_welcome_page);
        SuperFeedUtils.markStep(this, 1);
        // Static, so the next button can read the launch count without this activity.
        openCount = LocaleUtils2.getLaunchCount(this);
        try {
            AppSettings.setStatusBarColor(getWindow(), 0);
            LocaleUtils2.setLightStatusBar(getWindow(), false);
        } catch (Exception ignored) {
        }
        welcomeText = findViewById(R.id.idTextWelcometoName);
        findViewById(R.id.btnNext).setOnClickListener(new WelcomeClickListener(this, 0));
        String welcomeWord = getString(R.string.allread) + " ";
        String appName = getString(R.string.arrow11);
        SpannableString spannableString = new SpannableString(welcomeWord + appName);
        // Both spans start right after the welcome word and its space and run to the end; if the
        // first string has 7 characters, they cover index 8 onward, which is the app name.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bns_theme)), welcomeWord.length(), spannableString.length(), 33);
        spannableString.setSpan(new StyleSpan(1), welcomeWord.length(), spannableString.length(), 33);
        welcomeText.setText(spannableString);
        welcomeText.setOnClickListener(new WelcomeClickListener(this, 1));
    }
}
