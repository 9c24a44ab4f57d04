/*
 * Static one-line wrappers around platform calls: building and querying notification channels
 * under three fixed ids, setting BitmapFactory.Options colour fields, formatting dates, enabling a
 * StrictMode check and creating directories. The methods share no state and can be called in any
 * order.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.os.StrictMode;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

public abstract class NotificationChannels2 {
    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static NotificationChannel createAvailabilityChannel(String name) {
        // Importance 4 is NotificationManager.IMPORTANCE_HIGH, and this id must match the one
        // getAvailabilityChannel looks up.
        return new NotificationChannel("com.google.android.gms.availability", name, 4);
    }

    public static void showBadge(NotificationChannel notificationChannel) {
        notificationChannel.setShowBadge(true);
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    public static NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
        // Returns null when no channel with this id has been created on the manager.
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createRoomChannel(String name) {
        return new NotificationChannel("Room Messages", name, 4);
    }

    public static String formatIsoDate(LocalDateTime localDateTime) {
        // ISO_LOCAL_DATE keeps only the year, month and day in yyyy-MM-dd form and drops the time.
        return localDateTime.format(DateTimeFormatter.ISO_LOCAL_DATE);
    }

    public static OffsetDateTime toUtcOffset(Instant instant) {
        // The moment is unchanged; only its representation gains a +00:00 offset.
        return instant.atOffset(ZoneOffset.UTC);
    }

    public static void noop(){
    }

    public static void clearDescription(NotificationChannel notificationChannel) {
        notificationChannel.setDescription("");
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    public static void createDirectories(Path path, FileAttribute[] fileAttributeArray) throws IOException {
        // Creates missing parent directories too, succeeds if the directory already exists, and
        // throws an IOException if a non-directory file is in the way.
        Files.createDirectories(path, fileAttributeArray);
    }

    public static NotificationChannel createRoomNotifChannel(String name) {
        // Like the other channel factories here, importance 4 makes this a high-importance
        // channel.
        return new NotificationChannel("com.example.hmo.bns.room_notif", name, 4);
    }

    public static void enableVibration(NotificationChannel notificationChannel) {
        notificationChannel.enableVibration(true);
    }
}
