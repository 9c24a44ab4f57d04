package com.example.hmo.bns.tools;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import androidx.core.app.NotificationManagerCompat;

import com.example.hmo.bns.models.User;
import com.example.hmo.bns.models.UserContent;

import unnamed.AppDatabase;
import unnamed.BackgroundTask3;
import unnamed.BackgroundTask4;

/**
 * The two actions of a new-post notification (thisis 901): "action1" turns off notifications for
 * the post, "action2" unfollows its author. Either removes the notification.
 */
public class DisableNotifPostReceiver extends BroadcastReceiver {
    // The post's author; BackgroundTask3 kind 10 unfollows this user.
    public User user;

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getStringExtra("action");
        int postId;
        try {
            postId = Integer.parseInt(intent.getStringExtra("id"));
        } catch (Exception e) {
            return;
        }
        if ("action1".equals(action)) {
            try {
                AppDatabase.getInstance(context);
                UserContent post = new UserContent();
                post.setId(postId);
                // The same PostNotification row the post menu toggles; the push handler skips
                // replies and tags for a post that has one.
                if (!AppDatabase.hasPostNotification(post)) {
                    ContentValues values = new ContentValues();
                    values.put("id_post", postId);
                    AppDatabase.database.insertWithOnConflict("PostNotification", null, values, SQLiteDatabase.CONFLICT_FAIL);
                }
            } catch (Exception ignored) {
            }
        } else if ("action2".equals(action)) {
            user = (User) intent.getSerializableExtra("user");
            if (user != null) {
                new BackgroundTask3(10, this, context.getApplicationContext()).executeOn(BackgroundTask4.EXECUTOR, new String[0]);
            }
        }
        // The notification was posted under the post id.
        NotificationManagerCompat.from(context).cancel(postId);
    }
}
