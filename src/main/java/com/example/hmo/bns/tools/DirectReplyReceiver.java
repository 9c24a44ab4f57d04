package com.example.hmo.bns.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.RemoteInput;

import com.example.hmo.bns.MyFirebaseMessagingService;
import com.example.hmo.bns.R;
import com.example.hmo.bns.notificationObject;
import com.example.hmo.bns.models.User;

import unnamed.BackgroundTask2;
import unnamed.BackgroundTask4;

/**
 * The reply action of a chat notification (MyFirebaseMessagingService.showNotification): sends the
 * text typed into the notification to the sender, then adds it to the conversation shown in the
 * same notification.
 */
public class DirectReplyReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        Bundle results = RemoteInput.getResultsFromIntent(intent);
        // The remote input was created under the reply label as its key.
        CharSequence reply = results == null ? null : results.getCharSequence(context.getString(R.string.notif_reply_label));
        User sender = (User) intent.getSerializableExtra("sender");
        if (reply == null || reply.toString().trim().isEmpty() || sender == null) return;
        String text = reply.toString().trim();
        new BackgroundTask2(context.getApplicationContext(), text, sender, 3).executeOn(BackgroundTask4.EXECUTOR, new String[0]);
        // The reply goes into the notification as a message of the current user; the notification
        // id and channel stay those of the conversation.
        User me = User.loadCurrentUser(context);
        notificationObject ob = new notificationObject();
        ob.setUser(sender);
        ob.setSender(me);
        ob.setTitle(me != null && me.getName() != null ? me.getName() : "");
        ob.setDescription(text);
        ob.setNotifId(intent.getIntExtra("idnotif", 0));
        ob.setChannelName(intent.getStringExtra("chanelname"));
        ob.setTypeTo201();
        MyFirebaseMessagingService.showNotification(context, ob, true);
    }
}
