/*
 * Handles a broadcast by emptying MyFirebaseMessagingService.pendingMessages and passing the
 * intent to PushUtils, ignoring any exception either step throws.
 */
package com.example.hmo.bns;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.PushUtils;

public class NotificationDismissedReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            MyFirebaseMessagingService.pendingMessages.clear();
            PushUtils.onPushIntentHandled(context, intent);
        } catch (Exception ignored) {
        }
    }
}
