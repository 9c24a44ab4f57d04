package com.example.hmo.bns;

import android.os.Bundle;

import unnamed.ActionClickListener;
import unnamed.ThemedActivity;

/**
 * Shown when the app, this device or the user is banned. It explains that the app can no longer
 * be used here; its one button, and back, close the app. Nothing on it lifts the ban.
 */
public class Bannedapp extends ThemedActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bannedapp);
        findViewById(R.id.bannedapp_close).setOnClickListener(new ActionClickListener(this, 2));
    }

    /** Back does not lead into the app behind this screen. */
    @Override
    public final void onBackPressed() {
        onBanned();
    }

    /** Closes every screen of the app. */
    public final void onBanned() {
        finishAffinity();
    }
}
