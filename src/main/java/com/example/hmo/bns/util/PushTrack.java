package com.example.hmo.bns.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.PushUtils;

/**
 * Push tracking broadcasts: the delete intent that PushUtils.createDismissIntent gives a tracked
 * push notification.
 */
public final class PushTrack {

    /**
     * Passes push tracking intents on to PushUtils.
     */
    public static class Receiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            // No try here, so an exception from this call leaves onReceive, unlike in the other
            // receivers.
            PushUtils.onPushIntentHandled(context, intent);
        }
    }
}
