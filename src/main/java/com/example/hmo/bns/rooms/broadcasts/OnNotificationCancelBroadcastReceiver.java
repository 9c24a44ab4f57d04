/*
 * When the broadcast arrives, removes the entry for the intent's "Room ID" extra from
 * MyFirebaseMessagingService.groupNotifications.
 */
package com.example.hmo.bns.rooms.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.hmo.bns.MyFirebaseMessagingService;

public class OnNotificationCancelBroadcastReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // A missing extra yields -1. Boxing selects remove(Object), so the value is matched as an
        // element or key and never used as a list index.
        MyFirebaseMessagingService.groupNotifications.remove(Integer.valueOf(intent.getIntExtra("Room ID", -1)));
    }
}
