/*
 * Image target that posts a notification through NotificationWorker when its image callbacks fire.
 * The constructor captures every notification detail. c passes the delivered resource as the
 * Bitmap, while h and k ignore their drawable and post the same notification with a null bitmap,
 * so the notification still appears without an image. Each path passes notificationId for both id
 * arguments.
 */
package unnamed;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.example.hmo.bns.tools.NotificationWorker;

public final class NotificationImageTarget extends ImageTarget {

    public final PendingIntent contentIntent;
    public final Uri iconUri;
    public final String channelId;
    public final String text;
    public final String title;
    public final long[] vibrationPattern;
    public final int notificationId;

    public final NotificationWorker worker;

    public NotificationImageTarget(NotificationWorker worker, int id, String title, String text, String channelId, Uri iconUri, long[] vibrationPattern, PendingIntent contentIntent) {
        super();
        this.worker = worker;
        this.notificationId = id;
        this.title = title;
        this.text = text;
        this.channelId = channelId;
        this.iconUri = iconUri;
        this.vibrationPattern = vibrationPattern;
        this.contentIntent = contentIntent;
    }

    @Override
    public final void c(Object resource, fr4 transition) {
        // Calls NotificationWorker.showNotification(int, String, int, String, String, Bitmap, Uri, long[], PendingIntent)
        long[] vibPattern = this.vibrationPattern;
        PendingIntent intent = this.contentIntent;
        NotificationWorker worker = this.worker;
        int id = this.notificationId;

        // The resource is cast to Bitmap, so a resource of any other type throws
        // ClassCastException before anything is posted.
        worker.showNotification(id, this.title, id, this.text, this.channelId, (Bitmap) resource, this.iconUri, vibPattern, intent);
    }

    @Override
    public final void h(Drawable drawable) {
        // Calls NotificationWorker.showNotification(int, String, int, String, String, Bitmap, Uri, long[], PendingIntent)
        long[] vibPattern = this.vibrationPattern;
        PendingIntent intent = this.contentIntent;
        NotificationWorker worker = this.worker;
        int id = this.notificationId;

        // The drawable argument is unused; only the fields captured at construction feed the
        // notification.
        worker.showNotification(id, this.title, id, this.text, this.channelId, null, this.iconUri, vibPattern, intent);
    }

    @Override
    public final void k(Drawable drawable) {
        // Calls NotificationWorker.showNotification(int, String, int, String, String, Bitmap, Uri, long[], PendingIntent)
        long[] vibPattern = this.vibrationPattern;
        PendingIntent intent = this.contentIntent;
        NotificationWorker worker = this.worker;
        int id = this.notificationId;

        // This is the same call as in h, so both callbacks produce identical notifications without
        // an image.
        worker.showNotification(id, this.title, id, this.text, this.channelId, null, this.iconUri, vibPattern, intent);
    }

}
