package com.example.hmo.bns.tools;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.News;

import unnamed.LocaleUtils2;
import unnamed.NotificationChannels;
import unnamed.NotificationWorkerTask;

/**
 * The periodic worker "my_worker" (every 30 minutes, DashboardActivity / Reloadable): asks the
 * server for a news item to suggest after the last one read and posts it as a local notification.
 * NotificationWorkerTask does the fetch; input "mode" 1 asks for the tracked variant.
 */
public class NotificationWorker extends Worker {
    // The news the last fetch returned, or null.
    public News news;
    // The last news id read, sent so the server suggests another one.
    public String requestParam;

    public NotificationWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        requestParam = String.valueOf(LocaleUtils2.getLastNewsId(getApplicationContext()));
        new NotificationWorkerTask(this, getInputData().getInt("mode", 0)).execute(new String[0]);
        return Result.success();
    }

    /** Posts the news under its id; a tap opens it in the reader. */
    public static void showNewsNotification(NotificationWorker worker, News news) {
        Context context = worker.getApplicationContext();
        try {
            String channelId = "bn_channel_worker";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = NotificationChannels.createDefaultChannel(channelId, context.getString(R.string.channel_news));
                ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
            }
            Intent intent = new Intent(context, LocaleUtils2.readerActivity(news));
            intent.putExtra("id", String.valueOf(news.getId()));
            intent.putExtra("news", news);
            intent.putExtra("notification", "ok");
            intent.putExtra("style", "no");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, news.getId(), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
            builder.setSmallIcon(R.drawable.ic_ui_globe);
            builder.setContentTitle(news.getSource() != null && news.getSource().getName() != null ? news.getSource().getName() : context.getString(R.string.channel_news));
            builder.setContentText(news.getTitle());
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(news.getTitle()));
            builder.setContentIntent(pendingIntent);
            builder.setAutoCancel(true);
            NotificationManagerCompat.from(context).notify(news.getId(), builder.build());
        } catch (Exception ignored) {
        }
    }
}
