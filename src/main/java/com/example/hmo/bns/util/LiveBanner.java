package com.example.hmo.bns.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.LiveNotifier;

/**
 * The live banner notification's parts.
 */
public final class LiveBanner {
/**
 * Handles the stop and dismiss buttons of the live banner notification.
 */
public static class Receiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Any Throwable from either call is swallowed, so a banner tap never crashes the receiver.
        try {
            Context app = context.getApplicationContext();
            String action = intent.getAction();
            // The constant is compared first, so a null action matches neither branch and is
            // ignored.
            if ("com.example.hmo.bns.LIVE_STOP".equals(action)) {
                LiveNotifier.stop(app, intent.getStringExtra("lid"));
            } else if ("com.example.hmo.bns.LIVE_DISMISS".equals(action)) {
                LiveNotifier.dismiss(app, intent.getStringExtra("lid"));
            }
        } catch (Throwable ignored) {}
    }
}
}
