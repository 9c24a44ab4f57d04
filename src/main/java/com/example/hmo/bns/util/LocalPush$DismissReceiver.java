package com.example.hmo.bns.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.PushHelper;
import unnamed.PushUtils;

/**
 * Delete intent of a push notification: records a "dismissed" event when the user swipes it away.
 */
public class LocalPush$DismissReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Runs first and outside the try, so a failure in the event handling below does not skip
        // it.
        PushUtils.onPushIntentHandled(context, intent);
        try {
            // Both extras default when missing: the news id to 0 and the kind to null.
            int news = intent.getIntExtra("bn_sp_news", 0);
            String kind = intent.getStringExtra("bn_sp_kind");
            // queue the event and send the queue when it was accepted
            if (PushHelper.queueSpEvent(news, context, "dismissed", kind)) {
                PushHelper.flushSpEvents(context.getApplicationContext(), false);
            }
        } catch (Exception ignore) {}
    }
}
