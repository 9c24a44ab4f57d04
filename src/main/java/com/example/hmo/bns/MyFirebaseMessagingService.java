package com.example.hmo.bns;

import kotlin.collections.CollectionsKt;
import com.bumptech.glide.RequestBuilder;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.graphics.drawable.IconCompat;

import com.bumptech.glide.Glide;
import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.Comment;
import com.example.hmo.bns.models.Messaging;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.PostComment;
import com.example.hmo.bns.models.Source;
import com.example.hmo.bns.models.Ticket;
import com.example.hmo.bns.models.Topic;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.models.UserContent;
import com.example.hmo.bns.reels.ReelsActivity;
import com.example.hmo.bns.rooms.broadcasts.OnNotificationCancelBroadcastReceiver;
import com.example.hmo.bns.rooms.model.RoomNotificationsType;
import com.example.hmo.bns.rooms.presentation.chat.admin.RoomChatActivity;
import com.example.hmo.bns.rooms.presentation.chat.member.RoomChatMemberActivity;
import com.example.hmo.bns.rooms.presentation.groups.ManageGroupsActivity;
import com.example.hmo.bns.rooms.presentation.manager.requests.RoomRequestsActivity;
import com.example.hmo.bns.tools.DirectReplyReceiver;
import com.example.hmo.bns.tools.DisableNotifPostReceiver;
import com.example.hmo.bns.util.LocalPush;
import com.example.hmo.bns.util.PushActions;
import com.example.hmo.bns.widget.TodayWidget;
import com.example.hmo.bns.widget.TodayWorker;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import androidx.work.WorkRequest;
import unnamed.Logger2;
import unnamed.NotificationChannels;
import unnamed.DomExceptions;
import androidx.work.NetworkType;
import androidx.work.Constraints;
import unnamed.PushHelper;
import android.os.VibrationEffect;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.OneTimeWorkRequest;
import unnamed.LiveNotifier;
import unnamed.PlaybackSettings;
import unnamed.ResolvedChannel;
import unnamed.NotificationChannelConfig;
import unnamed.LikeNewsTask;
import androidx.core.app.RemoteInput;
import unnamed.DedupeHelper;
import com.google.firebase.messaging.RemoteMessage;
import unnamed.FcmTopicHelper;
import androidx.core.app.Person;
import unnamed.NativeAdHelper;
import unnamed.CompatHelper;
import unnamed.WeatherImages;
import unnamed.IntentStackBuilder;
import unnamed.UrlExtractor;
import unnamed.ServerApi;
import androidx.work.WorkManager;
import androidx.work.ExistingWorkPolicy;
import unnamed.AppDatabase;
import androidx.core.app.NotificationCompat;
import unnamed.CsvRecord;
import unnamed.PendingMessage;
import unnamed.ChannelConfig;
import unnamed.PushUtils;
import unnamed.SettingItem;
import unnamed.ReelsGate;
import androidx.work.impl.utils.NetworkRequestCompat;
import unnamed.NotificationChannels2;
import unnamed.NewsStore;
import unnamed.StateListEntry;
import unnamed.MathUtil;
import unnamed.LocaleUtils2;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Static, so it outlives a single push. Every chat message passed to showNotification is
     * appended here, and each conversation's notification is rebuilt from all entries that share
     * its notifId.
     */
    public static final ArrayList<PendingMessage> pendingMessages = new ArrayList<>();
    /**
     * Maps a room id to the MessagingStyle last posted for that room, so the next message in the
     * room is appended to the earlier ones. It is emptied in onCreate and onNewToken, which starts
     * each room's history over.
     */
    public static final TreeMap<Integer, NotificationCompat.MessagingStyle> groupNotifications = new TreeMap<>();
    /**
     * Id of the signed-in user, loaded in onCreate. Room messages compare it with sender_id to
     * skip the user's own messages, and with admin_id to choose the admin or member chat screen.
     * It stays "" if loading the user fails.
     */
    public String ownId = "";
    /**
     * Set in onCreate. showGroupMessageNotification reads the last visited room id from its
     * preferences object.
     */
    public StateListEntry prefs;
    // Routing hints of the push being handled, consumed by the next posted notification.
    public String level;
    /**
     * Trimmed "tag" value of the push. When it is set, the notification id is derived from its
     * hash, so later pushes with the same tag replace the earlier notification instead of adding a
     * new one.
     */
    public String tag;
    public String channel;
    /**
     * Auto-dismiss delay in milliseconds, taken from the push's "to" value in minutes. It is 0
     * when the value is absent or out of range, and 0 means no timeout is set.
     */
    public long timeoutMillis;
    /**
     * Trimmed "grp" value, passed to setGroup when present and at most 100 characters long.
     */
    public String group;
    /**
     * Delete intent that showNewsNotification prepares for sports pushes. postNotification uses it
     * for one notification and then sets it back to null, which stops it from attaching to a later
     * push.
     */
    public PendingIntent deleteIntent;
    /**
     * Push id, topic id and source id for the quick-action buttons of news and story
     * notifications. postNotification passes them to PushActions.addButton and then clears the
     * array.
     */
    public int[] notifIds;
    // Weather styling (large icon, accent color, custom views) and the silent flag for the next notification.
    public Bitmap cb;
    public int cc;
    public RemoteViews crv;
    public RemoteViews cbrv;
    public boolean cs;
    /**
     * Intent of the article the user would open from the latest news or story push.
     * postNotification copies it into a fresh content intent for the button path and then clears
     * it.
     */
    public Intent lastIntent;

    /**
     * Cancels the notification whose id is in the intent's "id" string extra. A missing or
     * non-numeric extra makes Integer.parseInt throw, and the exception goes to the caller.
     */
    public static void cancelNotification(Context context, Intent intent) {
        String notificationStringInt = intent.getExtras().getString("id");
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(Integer.parseInt(notificationStringInt));
    }


    /**
     * Shrinks the bitmap so that its longer side is at most maxSize and keeps the aspect ratio.
     * For example, 2000x1000 with maxSize 256 gives a scale of 0.128 and a 256x128 result. Bitmaps
     * that already fit come back unchanged, and a null input gives null.
     */
    public static Bitmap scaleBitmap(Bitmap src, int maxSize) {
        if (src == null) return null;
        int srcW = src.getWidth();
        int srcH = src.getHeight();
        int longest = Math.max(srcW, srcH);
        if (longest <= maxSize) return src;
        float scale = (float) maxSize / (float) longest;
        try {
            // Each side is rounded and kept at least 1 pixel. For example, 5000x2 at 256 gives a
            // scale of 0.0512; the height rounds to 0 and is raised to 1, because
            // createScaledBitmap rejects a zero size.
            Bitmap scaled = Bitmap.createScaledBitmap(
                    src,
                    Math.max(1, Math.round(srcW * scale)),
                    Math.max(1, Math.round(srcH * scale)),
                    true);
            // The source is recycled only when a new bitmap was made. After a downscale, callers
            // must not use the bitmap they passed in.
            if (scaled != src) src.recycle();
            return scaled;
        } catch (Throwable t) {
            // Any failure, including errors such as running out of memory, gives null. The source
            // is not recycled in that case.
            return null;
        }
    }

    /**
     * Posts or refreshes a chat conversation notification with an inline reply action for one
     * partner. ob.notifId identifies the conversation. broadcaster true makes the avatars use the
     * current user's photo instead of the partner's. Any exception is printed and no notification
     * is shown.
     */
    public static void showNotification(Context ctx, final notificationObject ob, boolean broadcaster) {
        try {
            // The message is also written to the NewsStore inbox as a "message" entry. A failure
            // there does not stop the notification.
            NewsStore.add(ctx, "message", ob.title, ob.description, "", "", 0, 0);
        } catch (Exception ignored) {
        }
        try {
            // Setting 30 controls vibration and setting 14 controls sound; both default to on.
            // isAlertAllowed decides whether either matters.
            boolean vibrationEnabled = SettingItem.readSetting(30, ctx, Boolean.TRUE);
            boolean alertsAllowed = DomExceptions.isAlertAllowed(ctx);
            boolean SoundEnabled = SettingItem.readSetting(14, ctx, Boolean.TRUE);
            // The channel id gets a suffix for each disabled feature. For example, type 201 with
            // vibration off and sound on gives "my_channel_201_no_vib". Each combination needs its
            // own id because the app cannot change a channel's sound or vibration once the channel
            // exists on Android 8 and later.
            String channelId = "my_channel_" + ob.type;
            Uri notificationPinkSoundUri = Uri.parse("android.resource://" + LocaleUtils2.packageName(ctx) + "/" + R.raw.break_up);
            long[] ds = {300, 300, 300, 300, 300};

            String channelName = ob.channelName;
            // When alerts are not allowed, the vibration and sound settings are bypassed. The
            // shared night channel is used with the silent sound and a single zero vibration
            // entry.
            if (!alertsAllowed) {
                notificationPinkSoundUri = Uri.parse("android.resource://" + LocaleUtils2.packageName(ctx) + "/" + R.raw.silence_ms);
                ds = new long[]{0};
                DomExceptions.createNightChannel(ctx);
                channelId = "bn_channel_night";
            } else {
                if (!vibrationEnabled) {
                    ds = new long[]{0};
                    channelId += "_no_vib";
                    channelName += " " + ctx.getString(R.string.cs_vibration_disabled);
                }
                if (!SoundEnabled) {
                    try {
                        notificationPinkSoundUri = Uri.parse("android.resource://" + LocaleUtils2.packageName(ctx) + "/" + R.raw.silence_ms);
                        channelId += "_no_sound";
                        channelName += " " + ctx.getString(R.string.cs_sound_disabled);
                    } catch (Exception ignored) {
                    }
                }
            }
            // The avatar photo comes from the current user when broadcaster is true, otherwise
            // from ob.user. Any failure leaves it empty.
            String userPhoto = "";
            try {
                if (broadcaster)
                    userPhoto = User.loadCurrentUser(ctx).getPhoto();
                else
                    userPhoto = ob.user.getPhoto();
            } catch (Exception ignored) {
            }
            PendingMessage pendingMessage = new PendingMessage();
            pendingMessage.text = ob.description;
            pendingMessage.sender = ob.title;
            pendingMessage.photo = userPhoto;
            pendingMessage.timestamp = System.currentTimeMillis();
            pendingMessage.notifId = ob.notifId;
            // Every call rebuilds the style from the whole list, so the notification shows every
            // message stored in it for this conversation.
            pendingMessages.add(pendingMessage);
            // The same id is used on every call for this conversation, so the shown notification
            // is replaced by one with the longer message list.
            int notificationId = ob.notifId;
            Intent intent = new Intent(ctx, MessagingActivity.class);
            intent.putExtra("user", ob.user);
            intent.putExtra("notification", "ok");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PushUtils.attachPushExtra(intent);
            PendingIntent pendingIntent;
            // The request code is the partner's user id, so each partner has one content
            // PendingIntent. A non-numeric id throws here, the outer catch takes it and nothing is
            // shown. Android 12 and later require an explicit mutability flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(ctx,
                        Integer.parseInt(ob.user.getId()), intent, PendingIntent.FLAG_MUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(ctx,
                        Integer.parseInt(ob.user.getId()), intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            String replyLabel = ctx.getResources().getString(R.string.notif_reply_label);
            RemoteInput remoteInput = new RemoteInput.Builder(replyLabel).setLabel(replyLabel).build();

            // The reply broadcast carries the partner, the conversation id and the channel name to
            // DirectReplyReceiver.
            Intent intentReply = new Intent(ctx, DirectReplyReceiver.class);
            intentReply.putExtra("sender", ob.user);
            intentReply.putExtra("idnotif", ob.notifId);
            intentReply.putExtra("chanelname", ob.channelName);
            PushUtils.attachPushExtra(intentReply);

            PendingIntent pendingReply;
            // On Android 12 and later the reply PendingIntent must be mutable, because the system
            // writes the typed text into it. Using the conversation id as request code keeps one
            // reply intent per conversation, and FLAG_UPDATE_CURRENT refreshes its extras.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingReply = PendingIntent.getBroadcast(
                        ctx,
                        ob.notifId,
                        intentReply,
                        PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pendingReply = PendingIntent.getBroadcast(
                        ctx,
                        ob.notifId,
                        intentReply,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            }
            String title = ctx.getResources().getString(R.string.rpl_rply);

            // The action has no icon; the remote input added next turns it into an inline reply
            // field.
            NotificationCompat.Action.Builder replyBuilder = new NotificationCompat.Action.Builder((IconCompat) null, title, pendingReply);
            replyBuilder.addRemoteInput(remoteInput);
            NotificationCompat.Action actionReply = replyBuilder.build();


            // The style starts with an empty user name and an empty conversation title. Its
            // content comes only from the shared message list.
            NotificationCompat.MessagingStyle messagingStyle = new NotificationCompat.MessagingStyle("");
            messagingStyle.setConversationTitle("");
            int size = pendingMessages.size();
            Bitmap preprocessedBmp = null;
            // Only entries with this conversation's notifId are added, in the order they were
            // stored. Entries of other conversations stay in the list untouched.
            for (int i = 0; i < size; i++) {
                PendingMessage messageObj = pendingMessages.get(i);
                if (messageObj.notifId != ob.notifId) continue;
                // The avatar is loaded again for each message. Because preprocessedBmp is declared
                // outside the loop, a failed load keeps the previous message's bitmap.
                try {
                    if (broadcaster)
                        preprocessedBmp = scaleBitmap(LocaleUtils2.loadBitmap(User.loadCurrentUser(ctx).getPhoto()), 256);
                    else
                        preprocessedBmp = scaleBitmap(LocaleUtils2.loadBitmap(messageObj.photo), 256);
                } catch (Exception ignored) {
                }
                Person sender;
                // If building the Person throws, for example when the stored sender name is null,
                // the message is still added with a null sender.
                try {
                    IconCompat preprocessedImg = IconCompat.createWithBitmap(preprocessedBmp);
                    CharSequence senderName = messageObj.sender;
                    String senderKey = senderName.toString();
                    sender = new Person.Builder().setName(senderName).setIcon(preprocessedImg).setKey(senderKey).build();
                } catch (Exception ignored) {
                    sender = null;
                }
                messagingStyle.addMessage(new NotificationCompat.MessagingStyle.Message(messageObj.text, messageObj.timestamp, sender));
            }

            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(ctx, channelId);
            builder.setSmallIcon(R.drawable.ic_notif_chat);
            builder.setStyle(messagingStyle);
            builder.addAction(actionReply);
            builder.setColor(Color.RED);
            builder.setPriority(Notification.PRIORITY_HIGH);
            builder.setCategory("msg");
            builder.setContentIntent(pendingIntent);

            // All conversations share one delete PendingIntent because the request code is fixed
            // at 1; FLAG_UPDATE_CURRENT only refreshes its extras.
            Intent intentDismisReceiver = new Intent(ctx, NotificationDismissedReceiver.class);
            PushUtils.attachPushExtra(intentDismisReceiver);
            PendingIntent deletePendingIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                deletePendingIntent = PendingIntent.getBroadcast(ctx.getApplicationContext(), 1, intentDismisReceiver, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                deletePendingIntent = PendingIntent.getBroadcast(ctx.getApplicationContext(), 1, intentDismisReceiver, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            builder.setDeleteIntent(deletePendingIntent);
            builder.setAutoCancel(true);
            builder.setSound(notificationPinkSoundUri);
            builder.setVibrate(ds);
            // With only-alert-once, adding a message to a conversation that is still shown updates
            // it without sounding again.
            builder.setOnlyAlertOnce(true);
            // When alerts are not allowed the notification is posted silently, on top of using the
            // night channel chosen above.
            builder.setSilent(!alertsAllowed);
            Notification notification = builder.build();
            NotificationManagerCompat notify = NotificationManagerCompat.from(ctx);
            // The channel is created only when alerts are allowed and the device runs Android 8 or
            // later. In the night case createNightChannel has already prepared the night channel.
            if (alertsAllowed && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AudioAttributes attributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .build();

                NotificationChannels.doNothing();
                NotificationChannel channel = NotificationChannels.createChannel(channelId, channelName);
                NotificationChannels.applyLightColor(channel);
                NotificationChannels.enableLightsOn(channel);
                NotificationChannels2.enableVibration(channel);
                NotificationChannels.setLockscreenVisibility(channel);
                channel.setSound(notificationPinkSoundUri, attributes);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    notify.createNotificationChannel(channel);
            }

            // Posting with a null tag and the conversation id replaces the earlier version of this
            // conversation.
            notify.notify(null, notificationId, notification);
            // The post is recorded against the tracked push only while a record exists and has not
            // been stopped.
            CsvRecord current = PushUtils.getCurrentPush();
            if (current != null && !current.stopped) {
                PushUtils.recordNotificationStatus(ctx, notification, current);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fetches the image through Glide's disk cache at original size (Integer.MIN_VALUE is Glide's
     * original-size value), at low priority, skipping the memory cache and waiting at most 5
     * seconds, then decodes the file.
     */
    public static Bitmap loadBitmap(Context context, String url) {
        long start = SystemClock.elapsedRealtime();
        try {
            File file = (File) Glide.with(context.getApplicationContext())
                    .as(File.class)
                    .apply(com.bumptech.glide.request.RequestOptions.diskCacheStrategyOf(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).priority(com.bumptech.glide.Priority.LOW).skipMemoryCache(true))
                    .load(url)
                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get(5, TimeUnit.SECONDS);
            Bitmap networkBmp = file == null ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
            if (networkBmp != null) return networkBmp;
        } catch (Throwable ignored) {
        }
        // If Glide gave nothing and more than 2 seconds have passed, null is returned with no
        // second attempt. For example, a Glide timeout after 5 seconds gives null here, while a
        // failure after 300 ms goes on to LocaleUtils2.loadBitmap.
        if (SystemClock.elapsedRealtime() - start > 2000) {
            return null;
        }
        return LocaleUtils2.loadBitmap(url);
    }

    /**
     * Entry point for every data push. It handles the push in order: the live branch, tracking
     * setup, widget refresh, room routing, topic confirmation, handlePushData, closing the tracked
     * record and the daily ping.
     */
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            // Pushes whose "kind" is "live" go only to LiveNotifier and return at once. They skip
            // tracking, filtering and the ping, and errors on this path are swallowed.
            HashMap liveData = new HashMap<>(remoteMessage.getData());
            if ("live".equals(liveData.get("kind"))) {
                try {
                    LiveNotifier.handleMessage(getApplicationContext().getApplicationContext(), liveData);
                } catch (Throwable ignored) {
                }
                return;
            }
        } catch (Throwable ignored) {
        }
        HashMap pushMap = new HashMap<>(remoteMessage.getData());
        // currentPush is static and shared with PushUtils. It is reset before parsing, so a parse
        // failure leaves null instead of the previous push's record. pushThread records which
        // thread owns that state.
        PushUtils.currentPush = null;
        PushUtils.pushThread = Thread.currentThread();
        try {
            PushUtils.currentPush = PushUtils.parsePushData(pushMap);
        } catch (Exception e) {
        }
        // The NativeAdHelper flags are reset for each push. postNotification applies silenceNext
        // only when it runs on the thread stored here.
        NativeAdHelper.pushThread = Thread.currentThread();
        NativeAdHelper.silenceNext = false;
        NativeAdHelper.deferred = false;
        try {
            Context pctx = getApplicationContext();
            // When at least one widget is placed and its data is older than 30 minutes (1,800,000
            // ms), a widget refresh is queued with the reason "push".
            if (TodayWidget.countWidgets(pctx) > 0) {
                Context appCtx = pctx.getApplicationContext();
                if (TodayWidget.isStale(appCtx, 30 * 60 * 1000L))
                    TodayWorker.enqueueNow(appCtx, "push");
            }
        } catch (Throwable ignored) {
        }
        // pushType stays 0 when the value is missing or not numeric; 0 maps to NON below.
        int pushType = 0;
        try {
            pushType = Integer.parseInt((String) remoteMessage.getData().get("pushType"));
        } catch (Exception ignored) {
        }
        // Room pushes are routed only while setting 6 is off, which is its default.
        // postNotification also refuses to post anything while that setting is on.
        boolean groupActivated = !SettingItem.readSetting(6, getApplicationContext(), Boolean.FALSE);
        if (groupActivated) {
            try {
                // Maps pushType 1 to 8, then 88 and 888, to room notification types. Every other
                // value, including the default 0, becomes NON.
                RoomNotificationsType messageType = pushType == 1 ? RoomNotificationsType.JOIN_REQUEST :
                        pushType == 2 ? RoomNotificationsType.REFUSE :
                                pushType == 3 ? RoomNotificationsType.ACCEPT :
                                        pushType == 4 ? RoomNotificationsType.REMOVE :
                                                pushType == 5 ? RoomNotificationsType.LEAVE :
                                                        pushType == 6 ? RoomNotificationsType.INVITE :
                                                                pushType == 7 ? RoomNotificationsType.MESSAGES :
                                                                        pushType == 8 ? RoomNotificationsType.FRIEND_INVITE :
                                                                                pushType == 88 ? RoomNotificationsType.FRIEND_INVITE_ACCEPT :
                                                                                        pushType == 888 ? RoomNotificationsType.FRIEND_INVITE_REFUSE : RoomNotificationsType.NON;
                // Handlers are keyed by the enum's declaration order.
                switch (messageType.ordinal()) {
                    // For ordinal 0, if the room requests screen or the admin chat screen is on
                    // top and the app is in the foreground, the phone only vibrates for 500 ms and
                    // no notification is posted.
                    case 0:
                        if ((UrlExtractor.isActivityOnTop(this, RoomRequestsActivity.class.getName()) && UrlExtractor.isAppInForeground(this)) ||
                                (UrlExtractor.isActivityOnTop(this, RoomChatActivity.class.getName()) && UrlExtractor.isAppInForeground(this))) {
                            Vibrator v = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                            } else {
                                v.vibrate(500);
                            }
                        } else {
                            showGroupRequestsNotification(remoteMessage);
                        }
                        break;
                    // Ordinals 1, 2, 5 and 6 each post one kind of room notification. Every other
                    // ordinal reaches the default branch and posts nothing here.
                    case 1:
                        showGroupJoinRequestNotification(remoteMessage);
                        break;
                    case 2:
                        showGroupRefusedNotification(remoteMessage);
                        break;
                    case 5:
                        showGroupLeftNotification(remoteMessage);
                        break;
                    case 6:
                        showGroupMessageNotification(remoteMessage);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs for every push that is not a live push, whether or not it was a room push.
        FcmTopicHelper.subscribeIfDue(getApplicationContext());

        try {
            // A push with topicsender 1 starts LikeNewsTask with its newsid, but only while the
            // stored confirmedTopic is still 0. This method never writes confirmedTopic, and
            // onNewToken resets it to 0. A missing or non-numeric value throws and is swallowed.
            if (Integer.parseInt((String) remoteMessage.getData().get("topicsender")) == 1) {
                try {
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    int confirmed = preferences.getInt("confirmedTopic", 0);
                    if (confirmed == 0) {
                        int topic = Integer.parseInt((String) remoteMessage.getData().get("newsid"));
                        new LikeNewsTask(getApplicationContext(), confirmed, topic, 0).start();
                    }

                } catch (Exception ignored) {
                }
            }
        } catch (Exception ignored) {
        }
        try {
            // handlePushData gets its own copy of the data and its exceptions are swallowed. The
            // finally block clears the routing hints, so a hint can never reach the next push,
            // even after a failure.
            handlePushData(new HashMap<>(remoteMessage.getData()));
        } catch (Exception ignored) {
        } finally {
            clearPendingState();
        }
        Context pctx = getApplicationContext();
        HashMap rawData = new HashMap<>(remoteMessage.getData());
        // The tracked record is read first, then the static tracking state is cleared. If the
        // record is still open, recordDismiss receives it with a filter reason; records whose name
        // starts with "room" get a null reason. A non-empty "sp" value marks the push as a sports
        // push for that reason.
        CsvRecord finCsv = PushUtils.getCurrentPush();
        PushUtils.currentPush = null;
        PushUtils.pushThread = null;
        if (finCsv != null && !finCsv.stopped) {
            try {
                String finSp = (String) rawData.get("sp");
                boolean isSportsPush = finSp != null && !finSp.isEmpty();
                PushUtils.recordDismiss(pctx, finCsv,
                        finCsv.name.startsWith("room") ? null : PushUtils.getFilterReason(pctx, rawData, isSportsPush));
            } catch (Exception ignored) {
            }
        }

        // Schedules a background ping at most about once a day, only when enough time has passed
        // since both the last answered ping and the last push-triggered ping. The return inside
        // this block ends the whole method.
        Context ctx = getApplicationContext();
        try {
            Context appCtx = ctx.getApplicationContext();
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(appCtx);
            long now = System.currentTimeMillis();
            long lastPing = preferences.getLong("bn_lp_last_sent", 0L);
            // Locking on PushHelper.class makes the read, check and write of bn_lp_push_ping
            // atomic for threads in this process, so two pushes handled at the same time cannot
            // both pass the check.
            synchronized (PushHelper.class) {
                long lastPush = preferences.getLong("bn_lp_push_ping", 0L);
                // Nothing is queued unless isDayElapsed holds for both timestamps. The log reports
                // minutes; for example, a last ping 7,200,000 ms ago is logged as 120 min, and a
                // zero push-ping time is logged as "never".
                if (!PushHelper.isDayElapsed(now, lastPing) || !PushHelper.isDayElapsed(now, lastPush)) {
                    PushHelper.logPing("push: no ping (last answered ping "
                            + (now - lastPing) / 60_000L + " min ago, last push ping "
                            + (lastPush > 0L ? ((now - lastPush) / 60_000L) + " min ago" : "never") + ")");
                    return;
                }
                // The timestamp is stored before the work is queued, so the next push inside the
                // same day is turned away even if queuing fails below.
                preferences.edit().putLong("bn_lp_push_ping", now).apply();
            }
            // A random delay of 0 to 3599 seconds spreads the pings over up to an hour after the
            // push.
            int delaySec = new Random().nextInt(3600);
            WorkManager workManager = WorkManager.getInstance(appCtx);
            WorkRequest.Builder pingRequest = new OneTimeWorkRequest.Builder(LocalPush.PingWorker.class);
            // The background ping only runs with a connected network.
            Constraints constraints = new Constraints(new NetworkRequestCompat(null), NetworkType.CONNECTED,
                    false, false, false, false, -1L, -1L, CollectionsKt.toSet(new LinkedHashSet<>()));
            pingRequest.setConstraints(constraints);
            // With KEEP, a new request is dropped while an earlier ping under the same unique name
            // is still pending.
            workManager.enqueueUniqueWork("bn_lp_push_ping", ExistingWorkPolicy.KEEP,
                    (OneTimeWorkRequest) ((OneTimeWorkRequest.Builder) pingRequest.setInitialDelay(delaySec, TimeUnit.SECONDS)).build());
            PushHelper.logPing("push: last answered ping "
                    + (lastPing > 0L ? ((now - lastPing) / 60_000L) + " min ago" : "never")
                    + ", sp_on=" + FcmTopicHelper.isFlagSet(appCtx)
                    + " -> background ping queued in " + delaySec + " s");
        } catch (Exception ignored) {
        }
    }

    /**
     * Runs when Firebase issues a new registration token. It stores the token, resets the topic
     * and install state, subscribes to topics, sends the token to the server, and forces
     * LiveNotifier to subscribe again.
     */
    @Override
    public final void onNewToken(String s) {
        try {
            // Room conversation histories are dropped along with the old token.
            groupNotifications.clear();
        } catch (Exception e) {
        }
        try {
            SharedPreferences mypreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            SharedPreferences.Editor editor = mypreferences.edit();
            // commit writes synchronously, so the token is stored before the subscriptions and
            // upload below.
            editor.putString("fcmtoken", s);
            editor.commit();
        } catch (Exception e) {

        }
        try {
            try {
                SharedPreferences mypreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = mypreferences.edit();
                // Resetting confirmedTopic to 0 makes the next topicsender push in
                // onMessageReceived start LikeNewsTask again.
                editor.putInt("confirmedTopic", 0);
                editor.commit();
            } catch (Exception e) {

            }
            try {
                Date d1 = Calendar.getInstance().getTime();
                SharedPreferences mypreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = mypreferences.edit();
                // Stores the current time in whole seconds as an int.
                editor.putInt("istalldate", (int) (d1.getTime() / 1000));
                editor.commit();
            } catch (Exception e) {

            }
            Topic.subscribeAll(getApplicationContext());
            // If Topic.subscribeAll throws, the token is not sent from here.
            ServerApi.sendToken(getApplicationContext(), User.loadCurrentUser(getApplicationContext()));
        } catch (Exception ex) {

        }
        // These calls are outside the try above, so they run even when topic subscription or the
        // token upload failed.
        PushHelper.runAppContextTask(getApplicationContext());
        FcmTopicHelper.subscribeOldOrMixed(getApplicationContext());
        Context applicationContext = getApplicationContext();
        try {
            // Clearing LiveNotifier's subscribed flag and its sub_at time lets the forced sync
            // below subscribe again under the new token.
            LiveNotifier.subscribed = false;
            LiveNotifier.getPrefs(applicationContext).edit().putLong("sub_at", 0L).apply();
        } catch (Throwable ignored) {
        }
        LiveNotifier.syncSubscriptions(applicationContext, true);
    }

    /**
     * Resets the routing hints parsed by handlePushData. deleteIntent, notifIds, lastIntent and
     * the weather fields are not touched here; postNotification and showWeatherNotification clear
     * those themselves.
     */
    public final void clearPendingState() {
        level = null;
        tag = null;
        channel = null;
        group = null;
        timeoutMillis = 0L;
    }

    /**
     * Shows a notification about comment activity on a news article; it opens the article with the
     * comment box requested. It is used for "thisis" 1401 after NativeAdHelper.allow lets the push
     * through.
     */
    public final void showSocialNotification(HashMap<String, String> data) {
        try {
            // The "news" and "comment" values are required. A missing or non-numeric value throws,
            // the catch swallows it and nothing is shown; a news id of 0 or less also returns.
            int newsId = Integer.parseInt(data.get("news"));
            int commentId = Integer.parseInt(data.get("comment"));
            if (newsId <= 0) return;
            boolean isTop = "top".equals(data.get("what"));
            String title = isTop ? getString(R.string.social_push_title_top)
                    : getString(R.string.social_push_title_interest, data.get("n"));
            int more = 0;
            try {
                more = Integer.parseInt(data.get("more"));
            } catch (Exception ignored) {
            }
            String ctext = data.get("ctext") == null ? "" : data.get("ctext");
            // Example: ctext "Nice" with more 2 gives the quote text followed by " · " and the
            // more-comments text. With no ctext and more 0, the description falls back to
            // "ntitle", or to "" when that is missing.
            String desc = (ctext.isEmpty() ? "" : getString(R.string.social_push_quote, ctext))
                    + (more > 0 ? " \u00b7 " + getString(R.string.social_push_more_comments,
                    more) : "");
            if (desc.isEmpty()) desc = data.get("ntitle") == null ? "" : data.get("ntitle");
            // A copy is made so that the caller's map is not changed. The parsed news id is stored
            // as "newsid" for the extras added by addSpExtras.
            Map<String, String> routeData = new HashMap<>(data);
            routeData.put("newsid", String.valueOf(newsId));
            News news = new News();
            news.setId(newsId);
            Intent intent = new Intent(this, ReadNewsActivity.class);
            intent.putExtra("news", news);
            intent.putExtra("deep", "ok");
            intent.putExtra("iwanttocomment", "ok");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PushUtils.attachPushExtra(intent);
            PushHelper.addSpExtras(intent, routeData);
            // Example: comment id 1234567 gives 34567 + 1401000 = 1435567. For non-negative ids
            // the modulo keeps ids between 1401000 and 1500999; comments 100000 apart share an id
            // and so replace each other.
            int notifID = (commentId % 100000) + 1401000;
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            PendingIntent pendingIntent = PendingIntent.getActivity(this, notifID, intent, flags);
            notificationObject notif = new notificationObject();
            notif.isnews = false;
            notif.notifId = notifID;
            notif.channelName = getApplicationContext()
                    .getResources().getString(R.string.channel_social);
            notif.type = 1401;
            // The inbox entry is written here because postNotification skips NewsStore for type
            // 1401, which leaves one entry per push.
            NewsStore.add(getApplicationContext(), "social", title, desc,
                    "", "", newsId, 0);
            notif.title = title;
            notif.description = desc;
            notif.photo = "";
            notif.sourcephoto = null;
            notif.soundurl = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            notif.vibration = new long[]{300, 300};
            notif.smallicon = isTop ? R.drawable.ic_social_trending : R.drawable.ic_social_popular;
            notif.pendingIntent = pendingIntent;
            postNotification(notif);
            Context c = getApplicationContext();
            // When queueSpEvent returns true, the queued "shown" event is sent right away.
            if (PushHelper.queueSpEvent(newsId, c, "shown", "spsocial"))
                PushHelper.flushSpEvents(c.getApplicationContext(), false);
        } catch (Exception ignored) {
        }
    }


    /**
     * Tells the user that a room request was refused. Opening it shows the admin chat of that
     * room, stacked above ManageGroupsActivity. The device also subscribes to that room's FCM
     * topic.
     */
    public final void showGroupRefusedNotification(RemoteMessage remoteMessage) {
        String senderName = (String) remoteMessage.getData().get("sender_name");
        String roomName = (String) remoteMessage.getData().get("group_name");
        Object[] format = new Object[]{senderName, roomName};
        // group_id and notif_id are required; a missing value throws out of this method into the
        // catch in onMessageReceived.
        int roomId = Integer.parseInt((String) remoteMessage.getData().get("group_id"));
        int notificationId = Integer.parseInt((String) remoteMessage.getData().get("notif_id"));
        FirebaseMessaging.getInstance().subscribeToTopic("groups_" + roomId);
        Intent roomChatIntent = new Intent(this, RoomChatActivity.class);
        roomChatIntent.putExtra("Room ID", roomId);
        PushUtils.attachPushExtra(roomChatIntent);
        Intent messagesIntent = new Intent(this, ManageGroupsActivity.class);
        IntentStackBuilder notificationIntent = new IntentStackBuilder(this);
        notificationIntent.addParentStack(ManageGroupsActivity.class);
        // After addParentStack, the builder's intent list is extended directly. The final stack is
        // the parents of ManageGroupsActivity, then ManageGroupsActivity, then RoomChatActivity on
        // top, so Back leads to the groups list.
        ArrayList stack = (ArrayList) notificationIntent.intents;
        stack.add(messagesIntent);
        stack.add(roomChatIntent);
        // The push's notif_id is used both as request code and as notification id, so each push
        // gets its own PendingIntent and notification.
        PendingIntent pendingIntent = notificationIntent.getPendingIntent(notificationId);
        NotificationCompat.Builder notificationBuilder = buildRoomNotification();
        notificationBuilder.setContentText(getString(R.string.notification_body_refused_rquest, format));
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.build();
        PushUtils.showNotification(this, notificationId, notificationBuilder, true);
    }

    /**
     * Notifies about a join request; tapping it opens ManageGroupsActivity alone.
     */
    public final void showGroupJoinRequestNotification(RemoteMessage remoteMessage) {
        String senderName = (String) remoteMessage.getData().get("sender_name");
        String roomName = (String) remoteMessage.getData().get("group_name");
        // Rejects pushes without a valid room id.
        Integer.parseInt((String) remoteMessage.getData().get("group_id"));
        int notificationId = Integer.parseInt((String) remoteMessage.getData().get("notif_id"));
        Intent intent = new Intent(this, ManageGroupsActivity.class);
        ArrayList<Intent> intentsBackStack = new ArrayList<>();
        intentsBackStack.add(intent);
        if (!intentsBackStack.isEmpty()) {
            Intent[] intentArray = intentsBackStack.toArray(new Intent[0]);
            // The first intent is copied and given NEW_TASK and CLEAR_TASK, so tapping replaces
            // any existing task of the app with ManageGroupsActivity. The list entry itself is
            // left as it was.
            intentArray[0] = new Intent(intentArray[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent resultPendingIntent = PendingIntent.getActivities(this, notificationId, intentArray,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE, null);

            NotificationCompat.Builder notificationBuilder = buildRoomNotification();
            notificationBuilder.setContentText(getString(R.string.notification_body_join_rquest, senderName, roomName));
            notificationBuilder.setContentIntent(resultPendingIntent);
            notificationBuilder.build();
            PushUtils.showNotification(this, notificationId, notificationBuilder, true);
        } else {
            Logger2.fail("No intents added to TaskStackBuilder; cannot getPendingIntent");
        }
    }

    /**
     * Adds a room chat message to that room's grouped conversation notification.
     */
    public final void showGroupMessageNotification(RemoteMessage remoteMessage) {
        String senderId = (String) remoteMessage.getData().get("sender_id");
        int roomId = Integer.parseInt((String) remoteMessage.getData().get("group_id"));
        // Nothing is shown in three cases: the chat screen for this room is in the foreground (a
        // room chat screen on top, the app in the foreground and the last visited room id equal to
        // this room), the sender is the signed-in user, or the room is muted.
        if (!(((UrlExtractor.isActivityOnTop(this, RoomChatMemberActivity.class.getName()) && UrlExtractor.isAppInForeground(this))
                || (UrlExtractor.isActivityOnTop(this, RoomChatActivity.class.getName()) && UrlExtractor.isAppInForeground(this)))
                && ((SharedPreferences) prefs.preferences).getInt("com.safe.bn.KEY_ROOM_LAST_VISITED_ROOM", -1) == roomId)
                && !Objects.equals(senderId, ownId) && !(AppDatabase.isRoomMuted(roomId))) {
            final String senderName = (String) remoteMessage.getData().get("sender_name");
            String senderPhoto = (String) remoteMessage.getData().get("sender_picture");
            String ownerId = (String) remoteMessage.getData().get("admin_id");
            String roomName = (String) remoteMessage.getData().get("group_name");
            String message = (String) remoteMessage.getData().get("msg");
            int messageType = Integer.parseInt((String) remoteMessage.getData().get("msg_type"));
            int notificationId = Integer.parseInt((String) remoteMessage.getData().get("notif_id"));
            Bitmap bitmap = null;
            // The sender photo is downloaded directly with a 2 s connect timeout and a 3 s read
            // timeout. Any IOException, including a malformed or missing URL, leaves the bitmap
            // null and the message gets no avatar.
            try {
                URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(new URL(senderPhoto)
                        .openConnection());
                connection.setConnectTimeout(2000);
                connection.setReadTimeout(3000);
                try (InputStream in = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (IOException ignored) {
            }
            IconCompat iconCompat = null;
            if (bitmap != null)
                iconCompat = IconCompat.createWithBitmap(bitmap);
            Integer RoomID;
            NotificationCompat.MessagingStyle messagingStyle;
            RoomID = roomId;
            // A room without a stored style starts a new one whose user is the first sender.
            // Otherwise the stored style is reused, so earlier messages stay visible.
            if (groupNotifications.get(RoomID) == null || groupNotifications.isEmpty() || !groupNotifications.containsKey(RoomID)) {
                Person sender = new Person.Builder().setName(senderName).setIcon(iconCompat).setKey(null).build();
                messagingStyle = new NotificationCompat.MessagingStyle(sender);
            } else {
                messagingStyle = groupNotifications.get(RoomID);
            }
            messagingStyle.setGroupConversation(true);
            messagingStyle.setConversationTitle(roomName);
            // The history is copied, cleared and added back in the same order, so the list keeps
            // its order before the new message is appended.
            List history = new ArrayList<>(messagingStyle.getMessages());
            messagingStyle.getMessages().clear();
            int historySize = history.size();
            for (int i = 0; i < historySize; i++) {
                messagingStyle.addMessage((NotificationCompat.MessagingStyle.Message) history.get(i));
            }
            Calendar cal = Calendar.getInstance();
            Person sender = new Person.Builder().setName(senderName).setIcon(iconCompat).setKey(null).build();
            NotificationCompat.MessagingStyle.Message newEntry = new NotificationCompat.MessagingStyle.Message(message, cal.getTimeInMillis(), sender);
            // Message types 1 and 4 are shown as the text "GIF" instead of the payload in "msg".
            if (messageType == 1 || messageType == 4) {
                Calendar calendar = Calendar.getInstance();
                sender = new Person.Builder().setName(senderName).setIcon(iconCompat).setKey(null).build();
                newEntry = new NotificationCompat.MessagingStyle.Message("GIF", calendar.getTimeInMillis(), sender);
            }
            messagingStyle.addMessage(newEntry);
            PendingIntent pendingIntent;
            // The room admin, whose id equals admin_id, is sent to RoomChatActivity; any other
            // member goes to RoomChatMemberActivity. Both stacks have ManageGroupsActivity
            // underneath.
            if (Objects.equals(ownerId, ownId)) {
                Intent openChatIntent = new Intent(this, RoomChatActivity.class);
                openChatIntent.putExtra("Room ID", roomId);
                PushUtils.attachPushExtra(openChatIntent);
                Intent messagesIntent = new Intent(this, ManageGroupsActivity.class);
                IntentStackBuilder notificationIntent = new IntentStackBuilder(this);
                ArrayList stack = (ArrayList) notificationIntent.intents;
                notificationIntent.addParentStack(ManageGroupsActivity.class);
                stack.add(messagesIntent);
                stack.add(openChatIntent);
                pendingIntent = notificationIntent.getPendingIntent(notificationId);
            } else {
                Intent openChatIntent = new Intent(this, RoomChatMemberActivity.class);
                openChatIntent.putExtra("Room ID", roomId);
                PushUtils.attachPushExtra(openChatIntent);
                Intent messagesIntent = new Intent(this, ManageGroupsActivity.class);
                IntentStackBuilder notificationIntent = new IntentStackBuilder(this);
                ArrayList stack = (ArrayList) notificationIntent.intents;
                notificationIntent.addParentStack(ManageGroupsActivity.class);
                stack.add(messagesIntent);
                stack.add(openChatIntent);
                pendingIntent = notificationIntent.getPendingIntent(notificationId);
            }
            Intent intentDismiss = new Intent(this, OnNotificationCancelBroadcastReceiver.class);
            intentDismiss.putExtra("Room ID", roomId);
            // The delete intent uses the room id as request code, so each room has one dismissal
            // broadcast carrying its id.
            PendingIntent deletePendingIntent = PendingIntent.getBroadcast(getApplicationContext(),
                    roomId, intentDismiss, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);


            NotificationCompat.Builder notificationBuilder;
            // A room with notifications disabled still posts on the normal room channel, but
            // silently and without the default sound.
            boolean isRoomSilent = AppDatabase.isRoomNotificationDisabled(roomId);
            // When alerts are not allowed, the night channel is used at low priority and silently,
            // whatever the room settings are.
            if (!DomExceptions.isAlertAllowed(this)) {
                String CHANNEL_NIGHT = "bn_channel_night";
                DomExceptions.createNightChannel(this);
                notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_NIGHT);
                notificationBuilder.setSmallIcon(R.drawable.ic_notif_chat);
                notificationBuilder.setAutoCancel(true);
                notificationBuilder.setSilent(true);
                notificationBuilder.setPriority(Notification.PRIORITY_LOW);
            } else {
                String CHANNEL_GROUP_MESSAGE = "Room Messages";
                notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_GROUP_MESSAGE);
                notificationBuilder.setSmallIcon(R.drawable.ic_notif_chat);
                notificationBuilder.setAutoCancel(true);
                long[] pattern = {1000, 1000, 1000, 1000, 1000};
                notificationBuilder.setVibrate(pattern);
                notificationBuilder.setPriority(Notification.PRIORITY_DEFAULT);
                if (!isRoomSilent) {
                    Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    notificationBuilder.setSound(defaultSoundUri);
                } else
                    notificationBuilder.setSilent(true);

            }
            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.setGroup(roomName);
            notificationBuilder.setDeleteIntent(deletePendingIntent);
            notificationBuilder.setStyle(messagingStyle);
            // The style is stored for the next message, and the notification is posted under the
            // room id instead of notif_id, so each room keeps one notification that grows with
            // every message.
            groupNotifications.put(roomId, messagingStyle);
            notificationBuilder.build();
            PushUtils.showNotification(this, roomId, notificationBuilder, false);
        }

    }

    /**
     * Tells the user that someone left a room. It opens the member chat of that room above
     * ManageGroupsActivity; the stack is built the same way as for a refused request.
     */
    public final void showGroupLeftNotification(RemoteMessage remoteMessage) {
        String senderName = (String) remoteMessage.getData().get("sender_name");
        String roomName = (String) remoteMessage.getData().get("group_name");
        Object[] format = new Object[]{senderName, roomName};
        int roomId = Integer.parseInt((String) remoteMessage.getData().get("group_id"));
        int notificationId = Integer.parseInt((String) remoteMessage.getData().get("notif_id"));
        Intent roomChatIntent = new Intent(this, RoomChatMemberActivity.class);
        roomChatIntent.putExtra("Room ID", roomId);
        PushUtils.attachPushExtra(roomChatIntent);
        Intent messagesIntent = new Intent(this, ManageGroupsActivity.class);
        IntentStackBuilder notificationIntent = new IntentStackBuilder(this);
        notificationIntent.addParentStack(ManageGroupsActivity.class);
        ArrayList stack = (ArrayList) notificationIntent.intents;
        stack.add(messagesIntent);
        stack.add(roomChatIntent);
        PendingIntent pendingIntent = notificationIntent.getPendingIntent(notificationId);
        NotificationCompat.Builder notificationBuilder = buildRoomNotification();
        notificationBuilder.setContentText(getString(R.string.notification_body_left_room, format));
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.build();
        PushUtils.showNotification(this, notificationId, notificationBuilder, true);
    }

    /**
     * Notifies the room admin about pending requests. The stack is the parents of
     * RoomChatActivity, the admin chat of the room, then RoomRequestsActivity on top, so Back
     * returns to that room's chat.
     */
    public final void showGroupRequestsNotification(RemoteMessage remoteMessage) {
        String senderName = (String) remoteMessage.getData().get("sender_name");
        String roomName = (String) remoteMessage.getData().get("group_name");
        Object[] format = new Object[]{senderName, roomName};
        int roomId = Integer.parseInt((String) remoteMessage.getData().get("group_id"));
        int notificationId = Integer.parseInt((String) remoteMessage.getData().get("notif_id"));
        Intent requestsIntent = new Intent(this, RoomRequestsActivity.class);
        requestsIntent.putExtra("Room ID", roomId);
        PushUtils.attachPushExtra(requestsIntent);
        Intent messagesIntent = new Intent(this, RoomChatActivity.class);
        messagesIntent.putExtra("Room ID", roomId);
        IntentStackBuilder notificationIntent = new IntentStackBuilder(this);
        notificationIntent.addParentStack(RoomChatActivity.class);
        ArrayList stack = (ArrayList) notificationIntent.intents;
        stack.add(messagesIntent);
        stack.add(requestsIntent);
        PendingIntent pendingIntent = notificationIntent.getPendingIntent(notificationId);
        NotificationCompat.Builder notificationBuilder = buildRoomNotification();
        notificationBuilder.setContentText(getString(R.string.notification_body_requests, format));
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.build();
        PushUtils.showNotification(this, notificationId, notificationBuilder, true);
    }

    /**
     * Shows a like notification (likeorfollow 0) or a follow notification (any other value) for
     * another user's profile. Tapping it opens ProfileActivity with that user.
     */
    public final void showProfileNotification(HashMap<String, String> data, int likeorfollow) {
        try {
            User user = new User();
            user.setId(data.get("uid"));
            user.setName(data.get("username"));
            user.setEmail(data.get("uemail"));
            user.setPhoto(data.get("userphoto"));
            user.setPublickey(data.get("upublic"));
            // A missing or non-numeric lastconnect throws and nothing is shown.
            user.setLastconnect(Integer.parseInt(data.get("lastconnect")));
            String channelName = getApplicationContext().getResources().getString(R.string.channel_profile);
            String title = user.getName();
            String description;
            if (likeorfollow == 0)
                description = getApplicationContext().getResources().getString(R.string.toyourpost_like);
            else
                description = getApplicationContext().getResources().getString(R.string.follow_your_profile);

            Uri notificationPinkSoundUri = Uri.parse("android.resource://" + LocaleUtils2.packageName(getApplicationContext()) + "/" + R.raw.notif);
            long[] ds = new long[]{300, 300, 300, 300, 300};


            Intent intent = new Intent(this, ProfileActivity.class);
            intent.putExtra("user", user);
            intent.putExtra("notification", "ok");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PushUtils.attachPushExtra(intent);
            // The user id is used as request code and as notification id, so a later like or
            // follow from the same user replaces this notification.
            int notificationId = Integer.parseInt(user.getId());
            PendingIntent pendingIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(this,
                        notificationId, intent, PendingIntent.FLAG_MUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(this,
                        notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            LocaleUtils2.ledColor(this);
            notificationObject notif = new notificationObject();
            notif.isnews = false;
            notif.notifId = Integer.parseInt(user.getId());
            notif.channelName = channelName;
            // Both like (701) and follow (801) pushes post with type 701. They share the channel
            // id "bn_channel_701" and the type-701 setting that postNotification checks.
            notif.type = 701;
            notif.title = title;
            notif.description = description;
            notif.photo = null;
            notif.sourcephoto = user.getPhoto();
            notif.soundurl = notificationPinkSoundUri;
            notif.vibration = ds;
            notif.smallicon = R.drawable.ic_follow;
            notif.pendingIntent = pendingIntent;
            postNotification(notif);
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns a builder for room notifications. When alerts are not allowed it is on the night
     * channel, silent and at low priority; otherwise it is on the room channel with the default
     * notification sound, a 1000 ms vibration pattern and maximum priority. Callers add the text
     * and the content intent.
     */
    public final NotificationCompat.Builder buildRoomNotification() {
        String CHANNEL_ID;
        NotificationCompat.Builder notificationBuilder;
        if (!DomExceptions.isAlertAllowed(this)) {
            String CHANNEL_NIGHT = "bn_channel_night";
            DomExceptions.createNightChannel(this);
            notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_NIGHT);
            notificationBuilder.setSmallIcon(R.drawable.ic_room_black);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setSilent(true);
            notificationBuilder.setPriority(Notification.PRIORITY_LOW);
        } else {
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            CHANNEL_ID = "com.example.hmo.bns.room_notif";
            notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
            notificationBuilder.setSmallIcon(R.drawable.ic_room_black);
            notificationBuilder.setAutoCancel(true);
            long[] pattern = {1000, 1000, 1000, 1000, 1000};
            notificationBuilder.setVibrate(pattern);
            notificationBuilder.setSound(defaultSoundUri);
            notificationBuilder.setPriority(Notification.PRIORITY_MAX);
        }
        return notificationBuilder;
    }

    /**
     * Loads the shared preference wrapper and the signed-in user's id once per service instance.
     * It clears the room histories, so room conversations start over after the service is created
     * again.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        prefs = StateListEntry.getInstance(this);
        try {
            ownId = User.loadCurrentUser(this).getId();
        } catch (Exception e) {
        }
        try {
            groupNotifications.clear();
        } catch (Exception e) {
        }
    }

    /**
     * Adds a news push to the NewsStore inbox and sorts it as "local", "breaking" or "news".
     * Examples: lp "x" gives local; sp "spflash" without lp gives breaking; no sp with type "101"
     * gives breaking; a non-empty lpcity with sp "abc" gives local.
     */
    public final void showLocalNews(Map<String, String> data) {
        try {
            int newsId = Integer.parseInt(data.get("newsid"));
            String type = "news";
            String lp = data.get("lp");
            String lpcity = data.get("lpcity");
            String sp = data.get("sp");
            boolean sports = "spbreak".equals(sp) || "spflash".equals(sp);
            if ((lp != null && !lp.isEmpty()) || "spalert".equals(sp) || "splocal".equals(sp)
                    || (lpcity != null && !lpcity.isEmpty() && sp != null && !sports)) {
                type = "local";
            } else if (sports || ((sp == null || sp.isEmpty()) && "101".equals(data.get("type")))) {
                type = "breaking";
            }
            int cityId = 0;
            try {
                // localcity defaults to 0 when it is missing or not numeric.
                cityId = Integer.parseInt(data.get("localcity"));
            } catch (Exception ignored) {
            }
            // The push description goes in as the entry's title and lpcity as its description, in
            // the argument order that the other NewsStore.add calls use.
            NewsStore.add(getApplicationContext(), type, data.get("description"),
                    lpcity, data.get("photo"), data.get("sourcename"), newsId,
                    cityId);
        } catch (Exception ignored) {
        }
    }

    // Keeps at most three news notifications in the tray, cancelling the oldest ones.
    public final void trimNewsTray(int newId) {
        try {
            SharedPreferences p =
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            ArrayList<Integer> tray = new ArrayList<>();
            // Example: a stored "5,7,9" with newId 11 becomes [5,7,9,11]; notification 5 is
            // cancelled and "7,9,11" is saved. With newId 7 the list becomes [5,9,7] and nothing
            // is cancelled. Empty or non-numeric parts are skipped.
            String prev = p.getString("bn_news_tray", "");
            for (String s : prev.split(",")) {
                try {
                    int id = Integer.parseInt(s.trim());
                    if (id != newId) tray.add(id);
                } catch (Exception ignored) {
                }
            }
            tray.add(newId);
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            while (tray.size() > 3) {
                nm.cancel(tray.remove(0));
            }
            StringBuilder out = new StringBuilder();
            for (int i = 0; i < tray.size(); i++) {
                if (out.length() > 0) out.append(',');
                out.append(tray.get(i).intValue());
            }
            p.edit().putString("bn_news_tray", out.toString()).apply();
        } catch (Exception ignored) {
        }
    }

    /**
     * Parses the routing hints into the instance fields, handles badge and reel pushes, filters
     * and shows news pushes according to the topic mode, then dispatches on "thisis". All
     * exceptions end here silently.
     */
    public final void handlePushData(HashMap<String, String> data) {
        Context pctx = getApplicationContext();
        final String lvl;
        {
            // The level is trimmed and lower-cased. Plain codes are accepted directly; any other
            // level is kept only when the server channel configuration declares it. Otherwise the
            // level is null.
            String raw = data.get("lvl");
            if (raw == null) {
                lvl = null;
            } else {
                String v = raw.trim().toLowerCase(Locale.ROOT);
                if (CompatHelper.isPlainCode(v)) {
                    lvl = v;
                } else if (pctx == null)
                    lvl = null;
                else {
                    ChannelConfig override = NotificationChannelConfig.loadConfig(pctx);
                    lvl = (override != null && ((HashMap) override.levels).containsKey(v)) ? v : null;
                }
            }
        }
        level = lvl;
        {
            String raw = data.get("tag");
            tag = (raw == null || raw.trim().isEmpty()) ? null : raw.trim();
        }
        {
            String raw = data.get("ch");
            String ch = null;
            // A channel hint is kept only when the server channel configuration lists that exact
            // trimmed name. postNotification relies on the name existing there.
            if (raw != null && !raw.trim().isEmpty()) {
                ChannelConfig override = NotificationChannelConfig.loadConfig(getApplicationContext());
                if (override != null && ((LinkedHashMap) override.channels).containsKey(raw.trim()))
                    ch = raw.trim();
            }
            channel = ch;
        }
        {
            long ms = 0L;
            try {
                // "to" is in minutes and accepted from 1 to 10080 (7 days). Example: 90 gives
                // 5,400,000 ms. Zero, negative, larger, missing or non-numeric values give no
                // timeout.
                int min = Integer.parseInt(data.get("to").trim());
                if (min > 0 && min <= 7 * 24 * 60) ms = (long) min * 60_000L;
            } catch (Exception ignored) {
            }
            timeoutMillis = ms;
        }
        {
            String raw = data.get("grp");
            // An empty group value, or one longer than 100 characters after trimming, is ignored.
            group = (raw == null || raw.trim().isEmpty() || raw.trim().length() > 100) ? null : raw.trim();
        }
        int badgeTy = -1;
        try {
            badgeTy = Integer.parseInt(data.get("badge"));
        } catch (Exception ignored) {
        }
        try {
            // Any badge value of 0 or more ends handling of the push: 0 resets the app badge and a
            // positive value just returns. A missing or non-numeric badge stays -1 and handling
            // continues.
            if (badgeTy > -1) {
                Context badgeCtx = getApplicationContext();
                if (!(badgeTy > 0) && badgeCtx != null)
                    CompatHelper.resetBadge(badgeCtx);
                return;
            }
            LocaleUtils2.refresh(getBaseContext());
            // Reel pushes stop here. They are passed on when DedupeHelper reports a duplicate or
            // NativeAdHelper.allow agrees; showReelNotification then checks for a duplicate again
            // and dismisses it as "deduped".
            if ("reel".equals(data.get("type"))) {
                if (DedupeHelper.isDuplicate(getApplicationContext(), data)
                        || NativeAdHelper.allow(getApplicationContext(), data)) {
                    showReelNotification(data);
                }
                return;
            }
            try {
                // News handling runs only for a positive newsid. A missing id throws, and this
                // inner catch skips the block while the "thisis" dispatch below still runs.
                int newsIdNativeAds = Integer.parseInt(data.get("newsid"));
                if (newsIdNativeAds > 0) {
                    boolean localPush = PushHelper.hasLocalPushKey(data);
                    boolean sportsPush = PushHelper.hasSportsPushKey(data);
                    Map<String, String> pushData = data;
                    // Local and sports pushes get their titles rewritten first, so the duplicate
                    // checks and the posted text use the rewritten map.
                    if (localPush)
                        pushData = PushHelper.withLocalPushTitle(getApplicationContext(), data);
                    else if (sportsPush)
                        pushData = PushHelper.withSportsTitle(getApplicationContext(), data);

                    // A duplicate is dismissed as "deduped". A local push is reported as not shown
                    // and a sports push is queued as "dropped".
                    if (DedupeHelper.isDuplicate(getApplicationContext(), pushData)) {
                        PushUtils.dismissCurrentPush(getApplicationContext(), "deduped");
                        if (localPush)
                            PushHelper.reportNewsShown(getApplicationContext(), pushData, false);

                        if (sportsPush)
                            PushHelper.queueNewsEvent(getApplicationContext(), "dropped", pushData);
                    } else if ("new".equals(FcmTopicHelper.getMode(getApplicationContext()))) {
                        if (PushHelper.shouldShowTopicPush(getApplicationContext(), pushData)) {
                            PushUtils.dismissCurrentPush(getApplicationContext(), "pm");
                        } else {
                            // Otherwise skipReason decides. When it gives no reason, the "srv"
                            // quota in tryConsume must accept the push, or the reason becomes
                            // "lim".
                            String skip = DomExceptions.skipReason(getApplicationContext(), pushData);
                            if (skip == null && !NativeAdHelper.tryConsume(getApplicationContext(), "srv",
                                    pushData)) skip = "lim";
                            if (skip != null) {
                                PushUtils.dismissCurrentPush(getApplicationContext(), skip);

                                if (localPush)
                                    PushHelper.reportNewsShown(getApplicationContext(), pushData, false);

                                if (sportsPush) PushHelper.queueNewsEvent(getApplicationContext(), "dropped", pushData);
                            } else {
                                // The push is written to the inbox, recorded as shown, posted, and
                                // then reported to the local or sports tracking.
                                showLocalNews(pushData);
                                DomExceptions.recordShown(getApplicationContext(), pushData);
                                showNewsNotification(pushData);

                                if (localPush)
                                    PushHelper.reportNewsShown(getApplicationContext(), pushData, true);

                                if (sportsPush)
                                    PushHelper.queueNewsEvent(getApplicationContext(), "shown", pushData);
                            }
                        }
                    } else if ("mix".equals(FcmTopicHelper.getMode(getApplicationContext()))) {
                        if (!localPush && !sportsPush) clearPendingState();

                        // The push is dismissed when shouldShowTopicPush or shouldSuppressForSleep
                        // returns true. The reason is "dup" for sports pushes and "sp" for the
                        // rest.
                        if (PushHelper.shouldShowTopicPush(getApplicationContext(), pushData)
                                || PushHelper.shouldSuppressForSleep(getApplicationContext(), pushData)) {
                            PushUtils.dismissCurrentPush(getApplicationContext(),
                                    PushHelper.hasSportsPushKey(pushData) ? "dup" : "sp");
                        } else if (PushActions.isMuted(getApplicationContext(), pushData)) {
                            PushUtils.dismissCurrentPush(getApplicationContext(), "less");

                            if (localPush)
                                PushHelper.reportNewsShown(getApplicationContext(), pushData, false);

                            if (sportsPush)
                                PushHelper.queueNewsEvent(getApplicationContext(), "dropped", pushData);
                        } else {
                            // In mix mode the inbox entry is written before the show decision, so
                            // a push the user is not alerted to still reaches the inbox.
                            showLocalNews(pushData);
                            boolean show = sportsPush
                                    ? DomExceptions.shouldShowSports(getApplicationContext(), pushData)
                                    : DomExceptions.shouldShow(getApplicationContext(), pushData);
                            if (show) {
                                DomExceptions.recordShown(getApplicationContext(), pushData);
                                showNewsNotification(pushData);

                                if (localPush)
                                    PushHelper.reportNewsShown(getApplicationContext(), pushData, true);

                                if (sportsPush)
                                    PushHelper.queueNewsEvent(getApplicationContext(), "shown", pushData);
                            } else if (localPush)
                                PushHelper.reportNewsShown(getApplicationContext(), pushData, false);
                            else if (sportsPush)
                                PushHelper.queueNewsEvent(getApplicationContext(), "dropped", pushData);
                        }
                    } else if (localPush || sportsPush
                            || "1".equals(pushData.get("sp3t"))) {
                        PushUtils.dismissCurrentPush(getApplicationContext(), "pm");

                        if (localPush)
                            PushHelper.reportNewsShown(getApplicationContext(), pushData, false);

                        if (sportsPush)
                            PushHelper.queueNewsEvent(getApplicationContext(), "dropped", pushData);
                    } else {
                        // Plain pushes in other modes lose their hints, are dropped as "less" when
                        // muted, and otherwise are stored and shown when shouldShow agrees.
                        clearPendingState();
                        if (PushActions.isMuted(getApplicationContext(), pushData)) {
                            PushUtils.dismissCurrentPush(getApplicationContext(), "less");
                        } else {
                            showLocalNews(pushData);
                            if (DomExceptions.shouldShow(getApplicationContext(), pushData)) {
                                DomExceptions.recordShown(getApplicationContext(), pushData);
                                showNewsNotification(pushData);
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }
            // Each "thisis" check parses again inside its own try. A missing or non-numeric value
            // makes every check throw and be skipped, so a push runs at most one of these
            // handlers.
            try {
                if (Integer.parseInt(data.get("thisis")) == 201) {
                    showChatMessageNotification(data);
                }
            } catch (Exception ignored) {
            }
            try {
                if (Integer.parseInt(data.get("thisis")) == 301) {
                    showNewsCommentReplyNotification(data);
                    // The comment handlers catch their own exceptions, so trackFollower runs even when
                    // a muted item was skipped.
                    AppDatabase.trackFollower(data.get("uid"));
                }
            } catch (Exception ignored) {
            }
            try {
                if (Integer.parseInt(data.get("thisis")) == 401) {
                    showMessagingNotification(data);
                }
            } catch (Exception ignored) {
            }
            try {
                if (Integer.parseInt(data.get("thisis")) == 501) {
                    showPostCommentReplyNotification(data);
                }
            } catch (Exception ignored) {
            }
            try {
                if (Integer.parseInt(data.get("thisis")) == 601) {
                    showPostTagNotification(data);
                }
            } catch (Exception ignored) {
            }
            try {
                if (Integer.parseInt(data.get("thisis")) == 701) {
                    showProfileNotification(data, 0);
                }
            } catch (Exception ignored) {
            }
            try {
                if (Integer.parseInt(data.get("thisis")) == 801) {
                    showProfileNotification(data, 1);
                }
            } catch (Exception ignored) {
            }
            try {
                if (Integer.parseInt(data.get("thisis")) == 901) {
                    showPostNotification(data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (Integer.parseInt(data.get("thisis")) == 1001) {
                    showNewsCommentNotification(data);
                    AppDatabase.trackFollower(data.get("uid"));
                }
            } catch (Exception ignored) {
            }
            try {
                if (Integer.parseInt(data.get("thisis")) == 1002) {
                    showPostCommentNotification(data);
                    AppDatabase.trackFollower(data.get("uid"));
                }
            } catch (Exception ignored) {
            }
            try {
                if (Integer.parseInt(data.get("thisis")) == 1101) {
                    showTicketNotification(data);
                }
            } catch (Exception ignored) {
            }
            // Debate (1201), story (1301), social (1401) and weather (1303) pushes are shown only
            // when NativeAdHelper.allow agrees.
            try {
                if (Integer.parseInt(data.get("thisis")) == 1201) {
                    if (NativeAdHelper.allow(getApplicationContext(), data))
                        showDebateNotification(data);
                }
            } catch (Exception ignored) {
            }
            try {
                if (Integer.parseInt(data.get("thisis")) == 1301) {
                    if (NativeAdHelper.allow(getApplicationContext(), data))
                        showStoryNotification(data);
                }
            } catch (Exception ignored) {
            }
            try {
                if (Integer.parseInt(data.get("thisis")) == 1401) {
                    if (NativeAdHelper.allow(getApplicationContext(), data))
                        showSocialNotification(data);
                }
            } catch (Exception ignored) {
            }
            try {
                if (Integer.parseInt(data.get("thisis")) == 1303) {
                    if (NativeAdHelper.allow(getApplicationContext(), data))
                        showWeatherNotification(data);
                }
            } catch (Exception ignored) {
            }

        } catch (Exception e) {

        }
    }

    /**
     * Builds a full News object from the push for the reader screen, chooses the notification id,
     * replaces or trims older news notifications, prepares the action-button data, posts the
     * notification and remembers it for deduplication.
     */
    public final void showNewsNotification(Map<String, String> data) {
        String title;
        String description;
        String newsIdString;
        int type;
        String photo;
        String sourcephoto;
        News news;
        // title, description, newsid, type and photo fields are required. A non-numeric type or
        // newsid returns without posting anything.
        try {
            title = data.get("title");
            description = data.get("description");
            newsIdString = data.get("newsid");
            type = Integer.parseInt(data.get("type"));
            photo = data.get("photo");
            sourcephoto = data.get("sourcephoto");
            LocaleUtils2.markReceived(getApplicationContext(), Integer.parseInt(newsIdString));
            news = new News();
            news.setId(Integer.parseInt(newsIdString));
            try {
                news.setVideo(Integer.parseInt(data.get("isvideo")) == 1);
            } catch (Exception ignored) {
            }
            // The reader's News gets the push description as its title, and the push photo as its
            // image.
            news.setTitle(description);
            try {
                news.setText(data.get("article"));
            } catch (Exception ignored) {
            }
            news.setImage(photo);
            news.setTemps(data.get("temps"));
            news.setUrl(data.get("url"));
        } catch (Exception e) {
            return;
        }
        // Each optional field is parsed on its own; a missing value leaves that property unset
        // without affecting the others.
        try {
            news.setLikes(Integer.parseInt(data.get("likes")));
        } catch (Exception ignored) {
        }
        try {
            news.setDislikes(Integer.parseInt(data.get("dislikes")));
        } catch (Exception ignored) {
        }
        // The source is attached only when sourceid parses; its own optional fields are filled one
        // by one.
        try {
            Source source = new Source();
            source.setId(Integer.parseInt(data.get("sourceid")));
            source.setName(data.get("sourcename"));
            try {
                source.setIconsource(data.get("sourcephoto"));
            } catch (Exception ignored) {
            }
            try {
                source.setFollowers(Integer.parseInt(data.get("followers")));
            } catch (Exception ignored) {
            }
            try {
                source.setTotalnews(Integer.parseInt(data.get("tnews")));
            } catch (Exception ignored) {
            }
            try {
                source.setViews(Integer.parseInt(data.get("tviews")));
            } catch (Exception ignored) {
            }
            try {
                source.setFullcontent(Integer.parseInt(data.get("full_content")) == 1);
            } catch (Exception ignored) {
            }
            try {
                source.setRevenuShare(Integer.parseInt(data.get("revenu_share")) == 1);
            } catch (Exception ignored) {
            }
            try {
                source.setNativeadsadunit(data.get("native_ads_srs"));
            } catch (Exception ignored) {
            }
            try {
                source.setInterstitialadunit(data.get("interstital_ads_srs"));
            } catch (Exception ignored) {
            }
            try {
                source.setNativeadsRelatedadunit(data.get("native_ads_rlt"));
            } catch (Exception ignored) {
            }
            news.setSource(source);
        } catch (Exception ignored) {
        }
        try {
            Topic topic = new Topic();
            topic.setId(Integer.parseInt(data.get("topicnews")));
            topic.setTitle(data.get("topicname"));
            topic.setPhoto(data.get("topicphoto"));
            news.setTopic(topic);
        } catch (Exception ignored) {
        }
        try {
            news.setHideAds(Integer.parseInt(data.get("hide_ads")) == 1);
        } catch (Exception ignored) {
        }
        try {
            news.setAutoOpenBrowser(Integer.parseInt(data.get("auto_open_browser")) == 1);
        } catch (Exception ignored) {
        }
        try {
            news.setAfraidEvenNotif(Integer.parseInt(data.get("afraid_even_notif")) == 1);
        } catch (Exception ignored) {
        }
        try {
            news.setExternalBrowserLevel(Integer.parseInt(data.get("external_browser_level")));
        } catch (Exception ignored) {
        }
        int pushNotifId = 0;
        try {
            pushNotifId = Integer.parseInt(newsIdString);
        } catch (Exception ignored) {
        }
        PendingIntent pendingIntent = null;
        try {
            // On Android 12 and later the content intent is FLAG_MUTABLE only; older versions use
            // FLAG_UPDATE_CURRENT. The news id is the request code.
            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
            // A news id of "0" opens the dashboard instead of a reader.
            if (newsIdString.equals("0")) {
                Intent intent = new Intent(this, DashboardActivity.class);
                intent.putExtra("notification", "ok");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                PushUtils.attachPushExtra(intent);
                pendingIntent = PendingIntent.getActivity(this, pushNotifId, intent, flags);
            } else {
                Intent intent = new Intent(this, LocaleUtils2.readerActivity(news));
                intent.putExtra("id", newsIdString);
                intent.putExtra("notification", "ok");
                intent.putExtra("news", news);
                intent.putExtra("style", "no");
                intent.putExtra("from_push", "1");
                PushHelper.addSpExtras(intent, data);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                PushUtils.attachPushExtra(intent);
                pendingIntent = PendingIntent.getActivity(this, pushNotifId, intent, flags);
                // lastIntent is stored so that postNotification can build its tagged content
                // intent for the action buttons.
                lastIntent = intent;
            }
        } catch (Exception ignored) {
        }
        try {
            Uri notificationSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // Type 101 uses the breaking sound resource; every other type keeps the default
            // notification sound.
            if (type == 101) {
                try {
                    notificationSoundUri = Uri.parse("android.resource://" + LocaleUtils2.packageName(getApplicationContext()) + "/" + R.raw.breaking);
                } catch (Exception ignored) {
                }

            }
            long[] vibrationPattern = new long[]{300, 300, 300, 300, 300};

            String channelName = getApplicationContext().getResources().getString(R.string.channel_news);
            if (type == 100) {
                channelName = getApplicationContext().getResources().getString(R.string.channel_spnews);
            }
            // The id is chosen in this order: the tag hash, then the news id, then the type.
            // Examples: tag null with newsid 4521 gives 4521; newsid "0" with type 101 gives 101.
            int notificationId = type;
            notificationObject notif = new notificationObject();
            notif.isnews = true;
            if (tag != null) {
                // The tag hash formula matches the one in postNotification, so the id stored and
                // trimmed here is the id the notification is posted under.
                notificationId = tag.hashCode() & 0x3FFFFFFF | 0x40000000;
            } else if (pushNotifId > 0) {
                notificationId = pushNotifId;
            }
            notif.notifId = notificationId;
            Context pctx = getApplicationContext();
            int prev = -1;
            try {
                SharedPreferences pp = PreferenceManager.getDefaultSharedPreferences(pctx);
                // When bn_replace_pending is set, the flag is cleared and the previously shown
                // news id is read, so the replacement happens once.
                if (pp.getBoolean("bn_replace_pending", false)) {
                    prev = pp.getInt("lastNotifShownId", -1);
                    pp.edit().putBoolean("bn_replace_pending", false).apply();
                }
            } catch (Exception ignored) {
            }
            // The previous notification is cancelled only if it is a different id, so updating the
            // same id is not undone.
            if (prev > 0 && prev != notificationId) {
                try {
                    ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(prev);
                } catch (Exception ignored) {
                }
            }
            try {
                SharedPreferences p =
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                p.edit().putInt("lastNotifShownId", notificationId).apply();
            } catch (Exception ignored) {
            }
            // The tray list now ends with this id; older news notifications beyond three are
            // cancelled.
            trimNewsTray(notificationId);
            notif.channelName = channelName;
            notif.type = type;
            notif.title = title;
            notif.description = description;
            notif.photo = photo;
            notif.sourcephoto = sourcephoto;
            notif.soundurl = notificationSoundUri;
            notif.vibration = vibrationPattern;
            notif.smallicon = R.drawable.ic_ui_globe;
            try {
                String lp = data.get("lp");
                String sp = data.get("sp");
                // spalert pushes and lp "breaking" get the alert icon; splocal pushes and other
                // non-empty lp values get the location icon; everything else keeps the globe icon.
                if ("spalert".equals(sp) || "breaking".equals(lp)) {
                    notif.smallicon = R.drawable.ic_ui_alert;
                } else if ("splocal".equals(sp) || (lp != null && !lp.isEmpty())) {
                    notif.smallicon = R.drawable.ic_location;
                }
            } catch (Exception ignored) {
            }
            notif.pendingIntent = pendingIntent;
            Context ctx = getApplicationContext();
            PendingIntent khis = null;
            // Sports pushes get a delete intent to LocalPush.DismissReceiver, with the news id as
            // request code. It is stored in deleteIntent for postNotification to use once.
            if (PushHelper.hasSportsPushKey(data)) {
                try {
                    Intent hi = new Intent(ctx, LocalPush.DismissReceiver.class);
                    PushHelper.addSpExtras(hi, data);
                    int nid = Integer.parseInt(data.get("newsid"));
                    khis = PendingIntent.getBroadcast(ctx.getApplicationContext(), nid, hi,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                } catch (Exception ignored) {
                }
            }
            deleteIntent = khis;

            int topicId = 0;
            try {
                topicId = Integer.parseInt(data.get("topicnews").trim());
            } catch (Exception ignored) {
            }
            int sourceId = 0;
            try {
                sourceId = Integer.parseInt(data.get("sourceid").trim());
            } catch (Exception ignored) {
            }
            // The push, topic and source ids feed the action buttons. Topic and source default to
            // 0 when missing.
            notifIds = new int[]{pushNotifId, topicId, sourceId};
            postNotification(notif);
            // The push is remembered only after posting, so a failed post can be delivered again.
            DedupeHelper.remember(getApplicationContext(), data);
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows a reel push that opens the dashboard and, when reels are enabled, the reel on top of
     * it. A duplicate is dismissed as "deduped".
     */
    public final void showReelNotification(HashMap<String, String> data) {
        try {
            String raw = data.get("reel_id");
            int reelId = Integer.parseInt(raw.trim());
            if (reelId <= 0) return;
            if (DedupeHelper.isDuplicate(getApplicationContext(), data)) {
                PushUtils.dismissCurrentPush(getApplicationContext(), "deduped");
                return;
            }
            String title = data.get("title") == null ? "" : data.get("title");
            String desc = data.get("body") != null ? data.get("body")
                    : (data.get("description") == null ? "" : data.get("description"));
            // The image is taken from "cover", otherwise from "image" if present, otherwise from
            // "photo"; a null result becomes "".
            String img = data.get("cover") != null ? data.get("cover")
                    : (data.get(data.get("image") == null ? "photo" : "image"));
            Intent home = new Intent(this, DashboardActivity.class);
            home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            home.putExtra("deep", "ok");
            Intent[] stack;
            // When ReelsGate is off, the stack is only the dashboard, and the tracking extra goes
            // onto that intent instead.
            if (ReelsGate.isEnabled(getApplicationContext())) {
                Intent reels = new Intent(this, ReelsActivity.class);
                reels.putExtra("reels_start_id", reelId);
                reels.putExtra("reels_from", "push");
                PushUtils.attachPushExtra(reels);
                stack = new Intent[]{home, reels};
            } else {
                PushUtils.attachPushExtra(home);
                stack = new Intent[]{home};
            }
            // Example: reel 123456 gives 23456 + 1501000 = 1524456. Reel ids 100000 apart share a
            // notification.
            int notifID = (reelId % 100000) + 1501000;
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            PendingIntent fp = PendingIntent.getActivities(this, notifID, stack, flags);
            notificationObject n = new notificationObject();
            n.isnews = false;
            n.notifId = notifID;
            n.type = 1501;
            n.channelName = getApplicationContext().getResources()
                    .getString(R.string.channel_news);
            n.title = title;
            n.description = desc;
            n.photo = img != null ? img : "";
            n.sourcephoto = null;
            n.soundurl = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            n.vibration = new long[]{300, 300};
            n.smallicon = R.drawable.bn;
            n.pendingIntent = fp;
            postNotification(n);
            DedupeHelper.remember(getApplicationContext(), data);
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows a debate push. A "debate_result" push with a "p" value gets a localized title and body
     * with that percentage; "maj" equal to "1" selects the "for" body, anything else the "against"
     * body.
     */
    public final void showDebateNotification(HashMap<String, String> data) {
        try {
            String title = data.get("title");
            String body = data.get("body");
            String dbgKind = data.get("kind");
            try {
                if ("debate_result".equals(dbgKind) && data.get("p") != null) {
                    int dbgPct = Integer.parseInt(data.get("p"));
                    title = getString(R.string.debate_push_result_title);
                    body = getString("1".equals(data.get("maj"))
                                    ? R.string.debate_push_result_body_for
                                    : R.string.debate_push_result_body_against,
                            dbgPct);
                }
            } catch (Exception ignored) {
            }
            // Without a non-empty title and body, nothing is shown.
            if (title == null || title.isEmpty() || body == null || body.isEmpty()) return;
            String detail = data.get("detail");
            int debateId = 0;
            int newsId = 0;
            try {
                newsId = Integer.parseInt(data.get("news"));
            } catch (Exception ignored) {
            }
            try {
                debateId = Integer.parseInt(data.get("debate"));
            } catch (Exception ignored) {
            }
            Intent intent;
            // The target is chosen in this order: the debate screen for a positive debate id, the
            // article for a positive news id, otherwise the dashboard.
            if (debateId > 0) {
                intent = new Intent(this, DebateActivity.class);
                intent.putExtra("debate_id", debateId);
            } else if (newsId > 0) {
                News news = new News();
                news.setId(newsId);
                intent = new Intent(this, ReadNewsActivity.class);
                intent.putExtra("news", news);
                intent.putExtra("deep", "ok");
            } else {
                intent = new Intent(this, DashboardActivity.class);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PushUtils.attachPushExtra(intent);
            // A missing debate id gives 1201000, so all such pushes share one notification and one
            // PendingIntent.
            int notifID = (debateId % 100000) + 1201000;
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            PendingIntent pendingIntent = PendingIntent.getActivity(this, notifID, intent, flags);
            notificationObject notif = new notificationObject();
            notif.isnews = false;
            notif.notifId = notifID;
            notif.channelName = getApplicationContext()
                    .getResources().getString(R.string.channel_debates);
            notif.type = 1201;
            notif.title = title;
            // When a detail is present it is added under the body on a new line.
            notif.description = (detail == null || detail.isEmpty())
                    ? body : (body + "\n" + detail);
            notif.photo = "";
            notif.sourcephoto = null;
            notif.soundurl = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            notif.vibration = new long[]{300, 300};
            notif.smallicon = R.drawable.ic_debate;
            notif.pendingIntent = pendingIntent;
            postNotification(notif);
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows a story push about the user's own article ("story_comment") or about a friend's
     * activity, and adds it to the inbox.
     */
    public final void showStoryNotification(HashMap<String, String> data) {
        try {
            String dbgBody = data.get("body");
            int dbgNews = Integer.parseInt(data.get("news"));
            // A body and a positive news id are required.
            if (dbgBody == null || dbgBody.isEmpty() || dbgNews <= 0) return;
            boolean onMyArticle = "story_comment".equals(data.get("kind"));
            int dbgArt;
            // "followed" groups the notification; it defaults to the news id when missing.
            try {
                dbgArt = Integer.parseInt(data.get("followed"));
            } catch (Exception ignored) {
                dbgArt = dbgNews;
            }
            News news = new News();
            news.setId(dbgNews);
            Intent intent = new Intent(this, ReadNewsActivity.class);
            intent.putExtra("news", news);
            intent.putExtra("deep", "ok");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PushUtils.attachPushExtra(intent);
            // Example: followed 250000 gives 50000 + 1301000 = 1351000, so later stories about the
            // same followed article replace this one.
            int notifID = (dbgArt % 100000) + 1301000;
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            PendingIntent storyPending = PendingIntent.getActivity(this, notifID, intent, flags);
            notificationObject notif = new notificationObject();
            notif.isnews = false;
            notif.notifId = notifID;
            notif.channelName = getApplicationContext()
                    .getResources().getString(R.string.channel_stories);
            notif.type = 1301;
            NewsStore.add(getApplicationContext(), "story",
                    getString(onMyArticle ? R.string.story_push_title_about_you
                            : R.string.story_push_title_friend_activity),
                    dbgBody, "", "", dbgNews, 0);
            notif.title = getString(onMyArticle ? R.string.story_push_title_about_you
                    : R.string.story_push_title_friend_activity);
            notif.description = dbgBody;
            notif.photo = "";
            notif.sourcephoto = null;
            notif.soundurl = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            notif.vibration = new long[]{300, 300};
            notif.smallicon = onMyArticle ? R.drawable.ic_notif_reply
                    : R.drawable.ic_story_new;
            notif.pendingIntent = storyPending;
            // lastIntent and notifIds make postNotification add the news action buttons to story
            // notifications too (type 1301).
            lastIntent = intent;
            int topicId = 0;
            try {
                topicId = Integer.parseInt(data.get("topicnews").trim());
            } catch (Exception ignored) {
            }
            int sourceId = 0;
            try {
                sourceId = Integer.parseInt(data.get("sourceid").trim());
            } catch (Exception ignored) {
            }
            notifIds = new int[]{dbgNews, topicId, sourceId};
            postNotification(notif);
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows a weather alert for a city. When the condition can be resolved, it uses a condition
     * icon, an accent color and custom views, passed to postNotification through the cb, cc, crv,
     * cbrv and cs fields.
     */
    public final void showWeatherNotification(HashMap<String, String> data) {
        notificationObject notif = null;
        String wTitle = null;
        String cond = null;
        boolean styled = false;
        try {
            int wCity = Integer.parseInt(data.get("wcity"));
            String wName = data.get("wcityname");
            String wEvent = data.get("wevent");
            // A positive city id, a city name and an event are required; otherwise nothing is
            // posted.
            if (wCity <= 0 || wName == null || wName.isEmpty()
                    || wEvent == null || wEvent.isEmpty()) return;
            String wDesc = data.get("wdesc");
            wTitle = data.get("wtitle");
            if (wTitle == null || wTitle.isEmpty())
                wTitle = getString(R.string.weather_push_title_fallback, wEvent, wName);
            City wCityObj = new City();
            wCityObj.setId(wCity);
            wCityObj.setName(wName);
            wCityObj.setShortname(wName);
            Intent intent = new Intent(this, WeatherActivity.class);
            intent.putExtra("city", wCityObj);
            intent.putExtra("from_push", "1");
            intent.putExtra("from", "push");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PushUtils.attachPushExtra(intent);
            // Example: city 42 gives 1303042, so each city has one alert notification that later
            // alerts replace.
            int notifID = (wCity % 100000) + 1303000;
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            PendingIntent pendingIntent = PendingIntent.getActivity(this, notifID,
                    intent, flags);
            notif = new notificationObject();
            notif.isnews = false;
            notif.notifId = notifID;
            notif.channelName = getApplicationContext()
                    .getResources().getString(R.string.channel_weather);
            notif.type = 1303;
            NewsStore.add(getApplicationContext(),
                    "weather", wTitle,
                    wDesc, "", wName, 0, wCity);
            notif.title = wTitle;
            notif.description = (wDesc == null || wDesc.isEmpty())
                    ? getString(R.string.weather_push_desc_fallback, wName) : wDesc;
            notif.photo = "";
            notif.sourcephoto = null;
            notif.soundurl = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            notif.vibration = new long[]{300, 300};
            notif.smallicon = R.drawable.ic_weather;
            notif.pendingIntent = pendingIntent;
            // wsilent "1" sets cs, and postNotification treats the post as a silent fallback.
            cs = "1".equals(data.get("wsilent"));
            try {
                cond = WeatherImages.condition(data);
                cb = WeatherImages.icon(getApplicationContext(), 256, cond);
                // styled is set only after both the condition and the icon were resolved. Any
                // failure leaves the plain layout.
                styled = true;
            } catch (Throwable t) {
            }
        } catch (Exception e) {
            notif = null;
        }
        if (notif != null) {
            if (styled) {
                int ca;
                // The accent color is chosen from the condition string; unknown conditions get the
                // default value.
                switch (cond) {
                    case "cold":
                    case "snow":
                        ca = -13792288;
                        break;
                    case "dust":
                        ca = -5736656;
                        break;
                    case "heat":
                        ca = -2078950;
                        break;
                    case "rain":
                    case "wind":
                    case "flood":
                        ca = -13668389;
                        break;
                    case "warm":
                        ca = -1533440;
                        break;
                    case "storm":
                        ca = -10785928;
                        break;
                    default:
                        ca = -10521470;
                        break;
                }
                try {
                    cc = ca;
                    // Both the compact and the expanded custom views are built; if either fails,
                    // styling is dropped entirely.
                    crv = WeatherImages.buildView(
                            getApplicationContext(), data, wTitle,
                            notif.description, cb, false);
                    cbrv = WeatherImages.buildView(
                            getApplicationContext(), data, wTitle,
                            notif.description, cb, true);
                } catch (Throwable t) {
                    styled = false;
                }
            }
            // Unstyled posts clear all weather fields, so no partial styling is applied.
            if (!styled) {
                cb = null;
                cc = 0;
                crv = null;
                cbrv = null;
            }
            try {
                postNotification(notif);
            } catch (Exception ignored) {
            }
        }
        // The fields are reset again after posting, whether or not posting happened, so no weather
        // styling or silence carries over to a later push.
        cb = null;
        cc = 0;
        crv = null;
        cbrv = null;
        cs = false;
    }

    /**
     * Shows a support-ticket update and opens the ticket details. The ticket id is both request
     * code and notification id.
     */
    public final void showTicketNotification(HashMap<String, String> data) {
        try {
            Ticket ticketModel;
            ticketModel = new Ticket();
            ticketModel.setId(Integer.parseInt(data.get("idticket")));
            try {
                ticketModel.setState(Integer.parseInt(data.get("state")));
            } catch (Exception ignored) {
            }
            User sender;
            sender = new User();
            sender.setId(data.get("userid"));
            ticketModel.setUser(sender);
            User user;
            user = new User();
            user.setId(data.get("uid"));
            user.setName(data.get("username"));
            user.setPhoto(data.get("userphoto"));
            // A missing or non-numeric lastconnect throws and nothing is shown.
            user.setLastconnect(Integer.parseInt(data.get("lastconnect")));

            String channelName;
            channelName = getApplicationContext().getResources().getString(R.string.channel_activity);
            String title = user.getName();
            String description;
            description = getApplicationContext().getResources().getString(R.string.new_ticket_notif_msg);
            Uri notificationPinkSoundUri = Uri.parse("android.resource://" + LocaleUtils2.packageName(getApplicationContext()) + "/" + R.raw.notif);
            long[] ds = new long[]{300, 300, 300, 300, 300};
            Intent intent;
            intent = new Intent(this, DetailsTicketActivity.class);
            intent.putExtra("ticket", ticketModel);
            intent.putExtra("notification", "ok");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PushUtils.attachPushExtra(intent);
            int notificationId;
            notificationId = ticketModel.getId();
            PendingIntent pendingIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_MUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            int notificationLedColor = LocaleUtils2.ledColor(this);
            notificationObject notif;
            notif = new notificationObject();
            notif.isnews = false;
            notif.notifId = ticketModel.getId();
            notif.channelName = channelName;
            notif.type = 1101;
            notif.title = title;
            notif.description = description;
            notif.photo = null;
            notif.sourcephoto = user.getPhoto();
            notif.soundurl = notificationPinkSoundUri;
            notif.vibration = ds;
            if (notificationLedColor == 8) {
                notif.smallicon = R.drawable.ic_notif_ticket;
            } else {
                notif.smallicon = R.drawable.ic_notif_ticket;
            }
            notif.pendingIntent = pendingIntent;
            postNotification(notif);
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows a generic new-message notice that opens NotificationActivity with the push's
     * "duration" and "msg". Unlike type 201, it goes through postNotification.
     */
    public final void showMessagingNotification(HashMap<String, String> data) {
        try {
            User user;
            user = new User();
            user.setId(data.get("uid"));
            user.setName(data.get("username"));
            user.setPhoto(data.get("userphoto"));
            user.setLastconnect(Integer.parseInt(data.get("lastconnect")));
            // Nothing is shown when Messaging.canSendMessage refuses this user.
            boolean chatVisible = Messaging.canSendMessage(getApplicationContext(), user);
            if (chatVisible) {
                String channelName = getApplicationContext().getResources().getString(R.string.channel_conversations);
                String title = user.getName();
                String description = getApplicationContext().getResources().getString(R.string.new_message_notif_msg);
                Uri notificationPinkSoundUri = Uri.parse("android.resource://" + LocaleUtils2.packageName(getApplicationContext()) + "/" + R.raw.break_up);
                long[] ds = new long[]{300, 300, 300, 300, 300};


                // The user id is the request code and the notification id, so later notices from
                // the same user replace this one.
                Intent intent = new Intent(this, NotificationActivity.class);
                intent.putExtra("notification", "ok");
                intent.putExtra("duration", data.get("duration"));
                intent.putExtra("message", data.get("msg"));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                PushUtils.attachPushExtra(intent);
                PendingIntent pendingIntent;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    pendingIntent = PendingIntent.getActivity(this, Integer.parseInt(user.getId()), intent, PendingIntent.FLAG_MUTABLE);
                } else {
                    pendingIntent = PendingIntent.getActivity(this, Integer.parseInt(user.getId()), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                int notificationLedColor = LocaleUtils2.ledColor(this);
                notificationObject notif;
                notif = new notificationObject();
                notif.isnews = false;
                notif.notifId = Integer.parseInt(user.getId());
                notif.channelName = channelName;
                notif.type = 401;
                notif.title = title;
                notif.description = description;
                notif.photo = null;
                notif.sourcephoto = user.getPhoto();
                notif.soundurl = notificationPinkSoundUri;
                notif.vibration = ds;
                if (notificationLedColor == 8) {
                    notif.smallicon = R.drawable.ic_message;
                } else {
                    notif.smallicon = R.drawable.ic_message;
                }
                notif.pendingIntent = pendingIntent;
                postNotification(notif);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows a new-post notification with two actions that DisableNotifPostReceiver handles
     * ("action1" and "action2").
     */
    public final void showPostNotification(HashMap<String, String> data) {
        try {
            User user;
            user = new User();
            user.setId(data.get("uid"));
            user.setName(data.get("username"));
            user.setPhoto(data.get("userphoto"));
            user.setPublickey(data.get("u_public_key"));
            user.setWoman(Integer.parseInt(data.get("uwoman")) == 1);
            user.setLastconnect(Integer.parseInt(data.get("lastconnect")));
            String channelName;
            channelName = getApplicationContext().getResources().getString(R.string.new_post_channel);
            String title = user.getName();
            String description;
            description = getApplicationContext().getResources().getString(R.string.new_post_msg);
            Uri notificationPinkSoundUri = Uri.parse("android.resource://" + LocaleUtils2.packageName(getApplicationContext()) + "/" + R.raw.notif);
            long[] ds = new long[]{300, 300, 300, 300, 300};

            UserContent post;
            post = new UserContent();
            post.setId(Integer.parseInt(data.get("post")));
            post.setUser(user);
            News news = new News();
            news.setContent(post);
            Intent intent;
            intent = new Intent(this, ReadPostActivity.class);
            intent.putExtra("notification", "ok");
            intent.putExtra("post", post);
            intent.putExtra("news", news);
            intent.putExtra("style", "no");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PushUtils.attachPushExtra(intent);
            PendingIntent pendingIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(this, post.getId(), intent, PendingIntent.FLAG_MUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(this, post.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            int notificationLedColor = LocaleUtils2.ledColor(this);
            notificationObject notif;
            notif = new notificationObject();
            Intent disableNotificationReceiverAction1;
            PendingIntent disableNotifReceiveractionIntent1;
            // PendingIntent matching ignores extras, so the two broadcasts need different request
            // codes. Example: post 50 gives 100 and 101, and post 51 gives 102 and 103, so no two
            // posts collide.
            int uniquePostRequestCode = post.getId() * 2;
            disableNotificationReceiverAction1 = new Intent(this, DisableNotifPostReceiver.class);
            disableNotificationReceiverAction1.putExtra("action", "action1");
            disableNotificationReceiverAction1.putExtra("id", String.format("%d", post.getId()));
            disableNotificationReceiverAction1.putExtra("user", user);
            PushUtils.attachPushExtra(disableNotificationReceiverAction1);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                disableNotifReceiveractionIntent1 = PendingIntent.getBroadcast
                        (this, uniquePostRequestCode, disableNotificationReceiverAction1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                disableNotifReceiveractionIntent1 = PendingIntent.getBroadcast
                        (this, uniquePostRequestCode, disableNotificationReceiverAction1, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            Intent disableNotificationReceiverAction2;
            PendingIntent disableNotifReceiveractionIntent2;
            int uniquePostRequestCode2 = uniquePostRequestCode + 1;
            disableNotificationReceiverAction2 = new Intent(this, DisableNotifPostReceiver.class);
            disableNotificationReceiverAction2.putExtra("action", "action2");
            disableNotificationReceiverAction2.putExtra("id", String.format("%d", post.getId()));
            disableNotificationReceiverAction2.putExtra("user", user);
            PushUtils.attachPushExtra(disableNotificationReceiverAction2);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                disableNotifReceiveractionIntent2 = PendingIntent.getBroadcast
                        (this, uniquePostRequestCode2, disableNotificationReceiverAction2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                disableNotifReceiveractionIntent2 = PendingIntent.getBroadcast
                        (this, uniquePostRequestCode2, disableNotificationReceiverAction2, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            notif.turnoffnotifIntent = disableNotifReceiveractionIntent1;
            notif.unfollowIntent = disableNotifReceiveractionIntent2;

            notif.isnews = false;
            notif.notifId = post.getId();
            notif.channelName = channelName;
            notif.type = 901;
            notif.title = title;
            notif.description = description;
            notif.photo = null;
            notif.sourcephoto = user.getPhoto();
            notif.soundurl = notificationPinkSoundUri;
            notif.vibration = ds;
            if (notificationLedColor == 8) {
                notif.smallicon = R.drawable.ic_notif_post;
            } else {
                notif.smallicon = R.drawable.ic_notif_post;
            }
            notif.pendingIntent = pendingIntent;
            notif.user = user;
            notif.isnewPost = true;
            postNotification(notif);
        } catch (Exception ignored) {
        }
    }

    /**
     * Turns a notificationObject into a posted notification. It resolves the channel, sound and
     * vibration from the routing hints, server configuration and user settings, applies styling,
     * and finally checks the per-type setting before notifying.
     */
    public final void postNotification(notificationObject notif) {
        try {
            int pushKind = notif.type;
            // Non-news notifications get an inbox entry here, except stories, weather and social
            // pushes, whose handlers write their own entries.
            if (!notif.isnews
                    && pushKind != 1301 && pushKind != 1303 && pushKind != 1401) {
                NewsStore.addWithPing(getApplicationContext(), "social",
                        notif.title, notif.description, notif.photo, "", notif.inboxNewsId,
                        0, notif.inboxPing);
            }
        } catch (Exception ignored) {
        }
        boolean vibrationSettingsActivated = SettingItem.readSetting(30, getApplicationContext(), Boolean.TRUE);
        // A silence request applies only on the thread handling the current push, and only once.
        if (NativeAdHelper.pushThread == Thread.currentThread() && NativeAdHelper.silenceNext) {
            NativeAdHelper.silenceNext = false;
            cs = true;
        }
        boolean alertsAllowed = DomExceptions.isAlertAllowed(getApplicationContext());
        boolean audible = alertsAllowed;
        // A silent fallback keeps the alert check's result for channel choice but turns off sound
        // for this post. cs is reset so that it affects only this post.
        boolean isSilentFallback = cs;
        if (isSilentFallback) {
            audible = false;
            cs = false;
        }
        boolean SoundEnabled = SettingItem.readSetting(14, getApplicationContext(), Boolean.TRUE);
        // The hints are copied and cleared at once, so they apply to this post only, even if
        // something below throws.
        String effLevel = level;
        String effTag = tag;
        String effChannel = channel;
        long effTimeout = timeoutMillis;
        String effGroup = group;
        clearPendingState();
        // Default channel id, for example "bn_channel_301"; the level paths below may replace it.
        String channelId = "bn_channel_" + notif.type;
        Uri soundurl = notif.soundurl;
        long[] vibration = notif.vibration;
        String channelName = notif.channelName;
        String sourcephoto = notif.sourcephoto;
        String title = notif.title;
        String description = notif.description;
        // An icon value of 0 falls back to the app's default drawable.
        int smallIcon = notif.smallicon == 0 ? R.drawable.bn : notif.smallicon;
        PendingIntent pendingIntent = notif.pendingIntent;
        String photo = notif.photo;
        int type = notif.type;
        int notificationId = notif.notifId;

        // Any hash becomes a value from 1,073,741,824 to 2,147,483,647 (bit 30 set, bit 31 clear),
        // so tagged ids are positive and never equal a small content id.
        if (effTag != null) {
            notificationId = effTag.hashCode() & 0x3FFFFFFF | 0x40000000;
        }
        // Server-side channel configuration picks the channel from the push's level or channel hint.
        ResolvedChannel resolved = null;
        if (effLevel != null || effChannel != null) {
            Context pctx = getApplicationContext();
            ChannelConfig override = NotificationChannelConfig.loadConfig(pctx);
            if (override != null) {
                // An explicit channel hint is looked up first; only when it is missing does the
                // level select a channel.
                PlaybackSettings config = effChannel == null ? null
                        : (PlaybackSettings) ((LinkedHashMap) override.channels).get(effChannel);
                boolean explicit = config != null;
                if (config == null) {
                    config = NotificationChannelConfig.findChannelByLevel(override, effLevel);
                }
                if (config != null) {
                    String used = effLevel != null ? effLevel : "ch";
                    // While alerts are allowed, an explicit channel, or any level other than "z",
                    // goes through the checks below. Otherwise the night channel is used.
                    if (alertsAllowed && (explicit || !"z".equals(effLevel))) {
                        // A silent fallback switches to the quiet channel whenever the chosen one
                        // has a sound, vibrates or has importance 4 (high) or more.
                        if (isSilentFallback && (config.sound != 0 || config.vibrate
                                || config.importance >= 4)) {
                            config = NotificationChannelConfig.findQuietChannel(override);
                            used = "q";
                        }
                        // With vibration off, a vibrating channel is replaced by the "n" channel
                        // when that one does not vibrate, is not more important, and has no sound
                        // unless the chosen channel has one. Otherwise the quiet channel is used.
                        if (!vibrationSettingsActivated && config.vibrate) {
                            PlaybackSettings n = NotificationChannelConfig
                                    .findChannelByLevel(override, "n");
                            boolean keepNormal = n != null && !n.vibrate
                                    && n.importance <= config.importance && (n.sound == 0 || config.sound != 0);
                            config = keepNormal ? n : NotificationChannelConfig.findQuietChannel(override);
                            used = keepNormal ? "n" : "q";
                        }
                        // With sound off, any channel with a sound becomes the quiet channel, even
                        // after the vibration step.
                        if (!SoundEnabled && config.sound != 0) {
                            config = NotificationChannelConfig.findQuietChannel(override);
                            used = "q";
                        }
                    } else {
                        config = NotificationChannelConfig.findNightChannel(override);
                        used = "z";
                    }
                    // On Android 8 and later a missing channel is created. Level channels are
                    // created through CompatHelper; others are built from the configuration with a
                    // localized name and description. Failures are ignored and posting continues.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        try {
                            NotificationManager nmf = (NotificationManager) pctx.getSystemService(Context.NOTIFICATION_SERVICE);
                            if (nmf != null && nmf.getNotificationChannel(config.id) == null) {
                                if (config.level != null) {
                                    CompatHelper.ensureChannel(pctx, config.id);
                                } else {
                                    Context lc2 = CompatHelper.getLocalizedContext(pctx);
                                    String d2 = NotificationChannelConfig.resolveName(lc2, config);
                                    String s2 = NotificationChannelConfig.resolveDescription(lc2, config);
                                    nmf.createNotificationChannel(NotificationChannelConfig.buildChannel(pctx, config, d2, s2));
                                }
                            }
                        } catch (Exception ignoredCh) {
                        }
                    }
                    // used is the level label that is logged: the push level, "ch" for a channel
                    // hint without a level, or "q", "n" or "z" after a substitution.
                    resolved = new ResolvedChannel(pctx, used, config);
                }
            }
        }
        String lvResolved;
        // A resolved server channel overrides the channel id, sound, vibration and audibility
        // taken from the notificationObject.
        if (resolved != null) {
            lvResolved = resolved.level;
            channelId = resolved.channelId;
            soundurl = resolved.sound;
            vibration = resolved.vibration;
            audible = resolved.audible;
        } else {
            lvResolved = null;
            // Without server configuration, plain level codes map to four built-in channels.
            // Example: level "u" with vibration off and sound on becomes "n", which gives
            // "bn_lv_normal_v1", sound index 1, vibration {0} and an audible post.
            if (effLevel != null && CompatHelper.isPlainCode(effLevel)) {
                String lv;
                if (alertsAllowed && !"z".equals(effLevel)) {
                    // A silent fallback lowers "u" and "n" to "q". Sound off does the same after
                    // the vibration step.
                    if (isSilentFallback && ("u".equals(effLevel)
                            || "n".equals(effLevel))) {
                        lv = "q";
                    } else {
                        lv = effLevel;
                    }
                    if ("u".equals(lv) && !vibrationSettingsActivated) {
                        lv = "n";
                    }
                    if (("u".equals(lv) || "n".equals(lv))
                            && !SoundEnabled) {
                        lv = "q";
                    }
                } else {
                    lv = "z";
                }
                Context pctx = getApplicationContext();
                // The built-in channels are created once per process, before their ids are used.
                if (!CompatHelper.channelsCreated) CompatHelper.createAllChannels(pctx.getApplicationContext());
                lvResolved = lv;
                // Every other level, including "z" and codes that are not "u", "n" or "q", maps to
                // the night channel.
                channelId = "u".equals(lv) ? "bn_lv_urgent_v1"
                        : "n".equals(lv) ? "bn_lv_normal_v1"
                        : "q".equals(lv) ? "bn_lv_quiet_v1"
                        : "bn_lv_night_v1";
                soundurl = CompatHelper.getChannelSoundUri(getApplicationContext(),
                        "u".equals(lvResolved) ? 2
                                : "n".equals(lvResolved) ? 1 : 0);
                vibration = "u".equals(lvResolved)
                        ? CompatHelper.VIBRATION_PATTERN : new long[]{0};
                audible = "u".equals(lvResolved)
                        || "n".equals(lvResolved);
            }
        }
        // Without a level, the older per-type channels apply. A post that is not audible uses the
        // night channel with the silent sound.
        if (lvResolved == null) {
            if (!audible) {
                soundurl = Uri.parse("android.resource://" + LocaleUtils2.packageName(getApplicationContext()) + "/" + R.raw.silence_ms);
                vibration = new long[]{0};
                DomExceptions.createNightChannel(getApplicationContext());
                channelId = "bn_channel_night";
            } else {

                // Example: type 901 with vibration and sound both off gives
                // "bn_channel_901_no_vib_no_sound", with both disabled labels added to the channel
                // name.
                if (!vibrationSettingsActivated) {
                    vibration = new long[]{0};
                    channelId += "_no_vib";
                    channelName = MathUtil.startBuilder(channelName, " ")
                            .append(getApplicationContext().getString(R.string.cs_vibration_disabled)).toString();
                }

                if (!SoundEnabled) {
                    try {
                        soundurl = Uri.parse("android.resource://" + LocaleUtils2.packageName(getApplicationContext()) + "/" + R.raw.silence_ms);
                        channelId += "_no_sound";
                        channelName += " " + getApplicationContext().getString(R.string.cs_sound_disabled);
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        // News posts use no source photo for the large icon.
        if (notif.isnews)
            sourcephoto = "";
        Bitmap bitmap;
        try {
            bitmap = scaleBitmap(LocaleUtils2.loadBitmap(sourcephoto), 256);
        } catch (Exception ignored) {
            try {
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_ui_globe);
            } catch (Exception e) {
                bitmap = null;
            }
        }
        String post_reaction_txt1 = getResources().getString(R.string.notification_post_reaction_txt1);
        String post_reaction_txt2 = getResources().getString(R.string.follow_on_menu);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        builder.setVisibility(Notification.VISIBILITY_PUBLIC);
        builder.setContentTitle(title);
        builder.setContentText(description);
        builder.setCategory("msg");
        builder.setTicker(description);
        builder.setAutoCancel(true);
        builder.setPriority(Notification.PRIORITY_MAX);
        builder.setColor(getApplication().getColor(R.color.color_primary_light_green));
        builder.setAutoCancel(true);
        builder.setLargeIcon(bitmap);
        builder.setSmallIcon(smallIcon);
        int ble = 3000;
        // This later call replaces PRIORITY_MAX set above. The level branches below may lower it
        // again.
        builder.setPriority(Notification.PRIORITY_HIGH);
        builder.setSound(soundurl);
        builder.setLights(Color.RED, ble, ble);
        builder.setVibrate(vibration);
        builder.setContentIntent(pendingIntent);
        // A weather icon and accent color replace the defaults and are cleared right after use.
        if (cb != null) {
            builder.setLargeIcon(cb);
            cb = null;
        }
        if (cc != 0) {
            builder.setColor(cc);
            cc = 0;
        }
        // A resolved channel supplies the priority, lock-screen visibility and lights, and
        // silences the post when the channel is not audible.
        if (resolved != null) {
            if (!resolved.audible) builder.setSilent(true);
            builder.setPriority(resolved.priority);
            builder.setVisibility(resolved.publicVisibility ? Notification.VISIBILITY_PUBLIC : Notification.VISIBILITY_PRIVATE);
            boolean lights = resolved.lights;
            builder.setLights(lights ? resolved.lightColor : 0, lights ? ble : 0, lights ? ble : 0);
        } else if (!audible) {
            builder.setSilent(true);
            builder.setPriority(Notification.PRIORITY_LOW);
        } else if ("n".equals(lvResolved)) {
            builder.setPriority(Notification.PRIORITY_DEFAULT);
        }
        // A tagged update at a level other than "u" or "z" replaces the earlier notification
        // without sounding again.
        if (effTag != null && effLevel != null && !"u".equals(effLevel)
                && !"z".equals(effLevel)) {
            builder.setOnlyAlertOnce(true);
        }
        if (effTimeout > 0L) builder.setTimeoutAfter(effTimeout);
        if (effGroup != null) builder.setGroup(effGroup);
        // The sports delete intent from showNewsNotification takes precedence and is used once.
        // Otherwise PushUtils may supply a dismissal intent tied to the tracked push.
        PendingIntent khdi = deleteIntent;
        if (khdi != null) {
            builder.setDeleteIntent(khdi);
            deleteIntent = null;
        } else {
            PendingIntent replaced = PushUtils.createDismissIntent(getApplicationContext(),
                    notificationId, PushUtils.getCurrentPush());
            if (replaced != null) builder.setDeleteIntent(replaced);
        }
        // News and story pushes get quick actions; a tap re-opens the last article intent.
        if (notifIds != null) {
            if (notif.isnews || notif.type == 1301) {
                Context pctx = getApplicationContext();
                int[] ids = notifIds;
                // Example: id 4521 gives request code 13563. The copied intent carries
                // "bn_push_notif", so the opened screen knows which notification it came from.
                if (lastIntent != null) {
                    pendingIntent = PendingIntent.getActivity(getApplicationContext(), notificationId * 3,
                            new Intent(lastIntent).putExtra("bn_push_notif", notificationId),
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                }
                PushActions.addButton(pctx, builder, notificationId, ids[0], ids[1], ids[2], pendingIntent);
            }
            // notifIds is cleared for every type, so ids left over from a skipped news path cannot
            // reach a later post.
            notifIds = null;
            lastIntent = null;
        }
        // New-post notifications get the two actions that showPostNotification prepared.
        if (notif.isnewPost) {
            builder.addAction(R.drawable.ic_action_notifications_off, post_reaction_txt1, notif.turnoffnotifIntent);
            builder.addAction(R.drawable.ic_action_unfollow, post_reaction_txt2, notif.unfollowIntent);
        }
        Context plainCtx = getApplicationContext();
        boolean plain;
        // On Android 8.1 and earlier, the "plain" preference drops every rich style and custom
        // view.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1 && plainCtx != null) {
            try {
                plain = plainCtx.getSharedPreferences("bn_push_plain", 0).getBoolean("plain", false);
            } catch (Throwable t) {
                plain = false;
            }
        } else {
            plain = false;
        }
        if (plain) {
            builder.setStyle(null);
        }
        // When setting 15 is on, a photo of up to 1080 px becomes a big picture. A null or empty
        // photo, or a failed load, falls back to big text; a null photo throws inside the try.
        if (SettingItem.readSetting(15, getApplicationContext(), Boolean.TRUE) && !plain) {
            boolean pictureShown = false;
            try {
                Bitmap bigPicture;
                if (!photo.isEmpty() && (bigPicture = scaleBitmap(loadBitmap(getApplicationContext(), photo), 1080)) != null) {
                    NotificationCompat.BigPictureStyle pictureStyle = new NotificationCompat.BigPictureStyle();
                    pictureStyle.bigPicture(bigPicture);
                    pictureStyle.setSummaryText(description);
                    builder.setStyle(pictureStyle);
                    pictureShown = true;
                }
            } catch (Exception ignored) {
            }
            if (!pictureShown) {
                NotificationCompat.BigTextStyle textStyle = new NotificationCompat.BigTextStyle();
                textStyle.bigText(description);
                builder.setStyle(textStyle);
            }
        } else {
            NotificationCompat.BigTextStyle textStyle = new NotificationCompat.BigTextStyle();
            textStyle.bigText(description);
            builder.setStyle(textStyle);
        }
        RemoteViews crvi = crv;
        // Custom weather views replace any style set above. The compact view also serves as the
        // expanded view when none was built.
        if (crvi != null && !plain) {
            builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
            builder.setCustomContentView(crvi);
            builder.setCustomBigContentView(cbrv != null ? cbrv : crvi);
        }
        crv = null;
        cbrv = null;

        final NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Older per-type channels are created or updated here only when audible. Once a channel
        // exists, Android keeps its sound and vibration, which is why the id suffixes above are
        // needed.
        if (lvResolved == null && audible && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build();
            NotificationChannel mChannel = NotificationChannels.createHighChannel(channelId, channelName);
            NotificationChannels.applyLightColor(mChannel);
            NotificationChannels.enableLightsOn(mChannel);
            NotificationChannels2.enableVibration(mChannel);
            NotificationChannels.setLockscreenVisibility(mChannel);
            mChannel.setVibrationPattern(vibration);
            mChannel.setSound(soundurl, attributes);
            nm.createNotificationChannel(mChannel);
        }

        Notification notification = builder.build();
        // The per-type setting and setting 6 are checked only after building. Example: with
        // setting 401 off, a type-401 post is dismissed as "set" and not shown.
        if (!SettingItem.readSetting(type, getApplicationContext(), Boolean.TRUE)
                || SettingItem.readSetting(6, getApplicationContext(), Boolean.FALSE)) {
            PushUtils.dismissCurrentPush(getApplicationContext(), "set");
            return;
        }
        try {
            // Posting failures are swallowed. The status is recorded only for an open tracked
            // push.
            nm.notify(notificationId, notification);
            final Context pctx = getApplicationContext();
            CsvRecord finalCsv2 = PushUtils.getCurrentPush();
            if (finalCsv2 != null && !finalCsv2.stopped) {
                PushUtils.recordNotificationStatus(pctx, notification, finalCsv2);
            }
            // Only server-resolved posts are logged, with the requested level, the final channel
            // and where the configuration came from.
            if (resolved != null) {
                Log.d("BN", "BNCH show lvl=" + effLevel + " ch=" + channelId + " used=" + lvResolved + (effChannel != null ? " push_ch=" + effChannel : "") + (resolved.fromServer ? " server" : " app"));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Handles chat messages (type 201) through the static showNotification, so they appear as a
     * growing conversation with an inline reply. The routing hints do not apply on this path.
     */
    public final void showChatMessageNotification(HashMap<String, String> data) {
        try {
            User user;
            user = new User();
            user.setId(data.get("uid"));
            user.setName(data.get("username"));
            user.setEmail(data.get("useremail"));
            user.setPhoto(data.get("userphoto"));
            user.setPublickey(data.get("u_public_key"));
            user.setLastconnect(Integer.parseInt(data.get("lastconnect")));
            // Nothing is shown when Messaging.canSendMessage refuses this user.
            boolean chatVisible = Messaging.canSendMessage(getApplicationContext(), user);
            if (chatVisible) {
                String channelName = getApplicationContext().getResources().getString(R.string.channel_conversations);
                String title = user.getName();
                String description = data.get("textmsg");
                Uri notificationPinkSoundUri = Uri.parse("android.resource://" + LocaleUtils2.packageName(getApplicationContext()) + "/" + R.raw.break_up);
                long[] ds = new long[]{300, 300, 300, 300, 300};


                Intent intent = new Intent(this, MessagingActivity.class);
                intent.putExtra("user", user);
                intent.putExtra("notification", "ok");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                PushUtils.attachPushExtra(intent);
                PendingIntent pendingIntent;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    pendingIntent = PendingIntent.getActivity(getApplicationContext(), Integer.parseInt(user.getId()), intent, PendingIntent.FLAG_MUTABLE);
                } else {
                    pendingIntent = PendingIntent.getActivity(getApplicationContext(), Integer.parseInt(user.getId()), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                int notificationLedColor = LocaleUtils2.ledColor(this);
                notificationObject notif = new notificationObject();
                notif.isnews = false;
                notif.user = user;
                notif.isMessage = true;
                // The partner's user id is the conversation id that showNotification uses to
                // filter pendingMessages and replace the notification.
                notif.notifId = Integer.parseInt(user.getId());
                notif.channelName = channelName;
                notif.type = 201;
                notif.title = title;
                notif.description = description;
                notif.photo = null;
                notif.sourcephoto = user.getPhoto();
                notif.soundurl = notificationPinkSoundUri;
                notif.vibration = ds;
                if (notificationLedColor == 8) {
                    notif.smallicon = R.drawable.ic_notif_chat;
                } else {
                    notif.smallicon = R.drawable.ic_notif_chat;
                }
                notif.pendingIntent = pendingIntent;
                showNotification(getApplicationContext(), notif, false);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows a reply to a comment on a user post. Nothing is shown when that post or that comment
     * has notifications muted in the local database.
     */
    public final void showPostCommentReplyNotification(HashMap<String, String> data) {
        try {
            UserContent post;
            post = new UserContent();
            post.setId(Integer.parseInt(data.get("postcomment")));
            PostComment postComment;
            postComment = new PostComment();
            postComment.setId(Integer.parseInt(data.get("idcomment")));
            boolean postMuted = false;
            try {
                // getInstance runs before each static query; a failed check counts as not muted.
                AppDatabase.getInstance(getApplicationContext());
                postMuted = AppDatabase.hasPostNotification(post);
            } catch (Exception ignored) {
            }
            if (!postMuted) {
                boolean commentMuted = false;
                try {
                    AppDatabase.getInstance(getApplicationContext());
                    commentMuted = AppDatabase.hasPostCommentNotification(postComment);
                } catch (Exception ignored) {
                }
                if (!commentMuted) {
                    postComment = new PostComment();
                    postComment.setId(Integer.parseInt(data.get("idcomment")));
                    postComment.setNewsId(Integer.parseInt(data.get("postcomment")));
                    User user;
                    user = new User();
                    user.setId(data.get("uid"));
                    user.setName(data.get("username"));
                    user.setPhoto(data.get("userphoto"));
                    user.setLastconnect(Integer.parseInt(data.get("lastconnect")));
                    postComment.setUser(user);
                    String channelName = getApplicationContext().getResources().getString(R.string.channel_reply);
                    String description = user.getName();
                    String typetxt = getApplicationContext().getResources().getString(R.string.notif_replied);
                    Uri notificationPinkSoundUri = Uri.parse("android.resource://" + LocaleUtils2.packageName(getApplicationContext()) + "/" + R.raw.notif);
                    long[] ds = new long[]{300, 300, 300, 300, 300};

                    post = new UserContent();
                    post.setId(Integer.parseInt(data.get("postcomment")));
                    News news = new News();
                    news.setContent(post);
                    Intent intent;
                    intent = new Intent(this, ReadPostActivity.class);
                    intent.putExtra("notification", "ok");
                    intent.putExtra("post", post);
                    intent.putExtra("news", news);
                    try {
                        intent.putExtra("pingComment", data.get("ping"));
                    } catch (Exception ignored) {
                    }
                    intent.putExtra("style", "no");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PushUtils.attachPushExtra(intent);
                    PendingIntent pendingIntent;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // The post id is the request code and the notification id, so replies on
                        // the same post replace each other.
                        pendingIntent = PendingIntent.getActivity(this, post.getId(), intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    } else {
                        pendingIntent = PendingIntent.getActivity(this, post.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    int notificationLedColor = LocaleUtils2.ledColor(this);
                    notificationObject notif = new notificationObject();
                    notif.isnews = false;
                    notif.notifId = post.getId();
                    notif.channelName = channelName;
                    notif.type = 501;
                    notif.title = description;
                    notif.description = typetxt;
                    notif.photo = null;
                    notif.sourcephoto = user.getPhoto();
                    notif.soundurl = notificationPinkSoundUri;
                    notif.vibration = ds;
                    if (notificationLedColor == 8) {
                        notif.smallicon = R.drawable.ic_notif_reply;
                    } else {
                        notif.smallicon = R.drawable.ic_notif_reply;
                    }
                    notif.pendingIntent = pendingIntent;
                    postNotification(notif);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows a reply to a comment on a news article. Nothing is shown when that article or that
     * comment is muted; both checks default to not muted.
     */
    public final void showNewsCommentReplyNotification(HashMap<String, String> data) {
        try {
            Comment comment;
            comment = new Comment();
            comment.setId(Integer.parseInt(data.get("idcomment")));
            News news;
            news = new News();
            news.setId(Integer.parseInt(data.get("newscomment")));
            boolean newss = false;
            try {
                AppDatabase.getInstance(getApplicationContext());
                newss = AppDatabase.hasNewsNotification(news);
            } catch (Exception ignored) {
            }
            if (!newss) {
                boolean commentMuted = false;
                try {
                    AppDatabase.getInstance(getApplicationContext());
                    commentMuted = AppDatabase.hasCommentNotification(comment);
                } catch (Exception ignored) {
                }
                if (!commentMuted) {
                    comment = new Comment();
                    comment.setId(Integer.parseInt(data.get("idcomment")));
                    comment.setNewsId(Integer.parseInt(data.get("newscomment")));
                    User user;
                    user = new User();
                    user.setId(data.get("uid"));
                    user.setName(data.get("username"));
                    user.setPhoto(data.get("userphoto"));
                    user.setLastconnect(Integer.parseInt(data.get("lastconnect")));
                    comment.setUser(user);
                    // ping defaults to 0. It goes to the inbox entry together with the article id,
                    // and the raw "ping" string goes to the reader as "pingComment".
                    int ping = 0;
                    try {
                        ping = Integer.parseInt(data.get("ping"));
                    } catch (Exception ignored) {
                    }
                    String channelName = getApplicationContext().getResources().getString(R.string.channel_reply);
                    String description = user.getName();
                    String typetxt = getApplicationContext().getResources().getString(R.string.notif_replied);
                    Uri notificationPinkSoundUri = Uri.parse("android.resource://" + LocaleUtils2.packageName(getApplicationContext()) + "/" + R.raw.notif);
                    long[] ds = new long[]{300, 300, 300, 300, 300};


                    News news2 = new News();
                    news2.setId(Integer.parseInt(data.get("newscomment")));
                    try {
                        news2.setVideo(Integer.parseInt(data.get("isvideo")) == 1);
                    } catch (Exception ignored) {
                    }
                    // The reader screen depends on the video flag, which defaults to unset when
                    // "isvideo" is missing.
                    Intent intent = new Intent(this, LocaleUtils2.readerActivity(news2));
                    intent.putExtra("id", news2.getId());
                    try {
                        intent.putExtra("pingComment", data.get("ping"));
                    } catch (Exception ignored) {
                    }
                    intent.putExtra("notification", "ok");
                    intent.putExtra("news", news2);
                    intent.putExtra("style", "no");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PushUtils.attachPushExtra(intent);
                    PendingIntent pendingIntent;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        pendingIntent = PendingIntent.getActivity(this, news2.getId(), intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    } else {
                        pendingIntent = PendingIntent.getActivity(this, news2.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    int notificationLedColor = LocaleUtils2.ledColor(this);
                    notificationObject notif;
                    notif = new notificationObject();
                    notif.isnews = false;
                    notif.notifId = news2.getId();
                    notif.channelName = channelName;
                    notif.type = 301;
                    notif.title = description;
                    notif.description = typetxt;
                    notif.photo = null;
                    notif.sourcephoto = user.getPhoto();
                    notif.soundurl = notificationPinkSoundUri;
                    notif.vibration = ds;
                    if (notificationLedColor == 8) {
                        notif.smallicon = R.drawable.ic_notif_reply;
                    } else {
                        notif.smallicon = R.drawable.ic_notif_reply;
                    }
                    // These inbox fields make the NewsStore entry in postNotification point at the
                    // article and comment.
                    notif.inboxNewsId = news2.getId();
                    notif.inboxPing = ping;
                    notif.pendingIntent = pendingIntent;
                    postNotification(notif);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a tag on a user post, using the reply channel and reply text. Only the post's mute
     * state is checked.
     */
    public final void showPostTagNotification(HashMap<String, String> data) {
        try {
            UserContent post;
            post = new UserContent();
            post.setId(Integer.parseInt(data.get("postcomment")));
            boolean postMuted = false;
            try {
                AppDatabase.getInstance(getApplicationContext());
                postMuted = AppDatabase.hasPostNotification(post);
            } catch (Exception ignored) {
            }
            if (!postMuted) {
                User user;
                user = new User();
                user.setId(data.get("uid"));
                user.setName(data.get("username"));
                user.setPhoto(data.get("userphoto"));
                user.setLastconnect(Integer.parseInt(data.get("lastconnect")));

                String channelName = getApplicationContext().getResources().getString(R.string.channel_reply);
                String description = user.getName();
                String typetxt = getApplicationContext().getResources().getString(R.string.notif_replied);
                Uri notificationPinkSoundUri = Uri.parse("android.resource://" + LocaleUtils2.packageName(getApplicationContext()) + "/" + R.raw.notif);
                long[] ds = new long[]{300, 300, 300, 300, 300};

                post = new UserContent();
                post.setId(Integer.parseInt(data.get("postcomment")));
                News news = new News();
                news.setContent(post);
                Intent intent;
                intent = new Intent(this, ReadPostActivity.class);
                intent.putExtra("notification", "ok");
                intent.putExtra("post", post);
                try {
                    intent.putExtra("news", news);
                } catch (Exception ignored) {
                }
                try {
                    intent.putExtra("pingComment", data.get("ping"));
                } catch (Exception ignored) {
                }
                intent.putExtra("style", "no");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                PushUtils.attachPushExtra(intent);
                PendingIntent pendingIntent;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    pendingIntent = PendingIntent.getActivity(this, post.getId(), intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                } else {
                    pendingIntent = PendingIntent.getActivity(this, post.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                int notificationLedColor = LocaleUtils2.ledColor(this);
                notificationObject notif;
                notif = new notificationObject();
                notif.isnews = false;
                notif.notifId = post.getId();
                notif.channelName = channelName;
                notif.type = 601;
                notif.title = description;
                notif.description = typetxt;
                notif.photo = null;
                notif.sourcephoto = user.getPhoto();
                notif.soundurl = notificationPinkSoundUri;
                notif.vibration = ds;
                if (notificationLedColor == 8) {
                    notif.smallicon = R.drawable.ic_notif_reply;
                } else {
                    notif.smallicon = R.drawable.ic_notif_reply;
                }
                notif.pendingIntent = pendingIntent;
                postNotification(notif);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows a new comment on a user post (type 1002), unless the post or the comment is muted. The
     * intent carries the post object built at the start.
     */
    public final void showPostCommentNotification(HashMap<String, String> data) {
        try {
            PostComment postComment;
            postComment = new PostComment();
            postComment.setId(Integer.parseInt(data.get("idcomment")));
            UserContent post;
            post = new UserContent();
            post.setId(Integer.parseInt(data.get("postcomment")));
            boolean postMuted = false;
            try {
                AppDatabase.getInstance(getApplicationContext());
                postMuted = AppDatabase.hasPostNotification(post);
            } catch (Exception ignored) {
            }
            if (!postMuted) {
                boolean commentMuted = false;
                try {
                    AppDatabase.getInstance(getApplicationContext());
                    commentMuted = AppDatabase.hasPostCommentNotification(postComment);
                } catch (Exception ignored) {
                }
                if (!commentMuted) {
                    postComment = new PostComment();
                    postComment.setId(Integer.parseInt(data.get("idcomment")));
                    postComment.setNewsId(Integer.parseInt(data.get("postcomment")));
                    User user;
                    user = new User();
                    user.setId(data.get("uid"));
                    user.setName(data.get("username"));
                    user.setPhoto(data.get("userphoto"));
                    user.setLastconnect(Integer.parseInt(data.get("lastconnect")));
                    postComment.setUser(user);
                    String channelName = getApplicationContext().getResources().getString(R.string.channel_activity);
                    String description = user.getName();
                    String typetxt = getApplicationContext().getResources().getString(R.string.notif_commented);
                    Uri notificationPinkSoundUri = Uri.parse("android.resource://" + LocaleUtils2.packageName(getApplicationContext()) + "/" + R.raw.notif);
                    long[] ds = new long[]{300, 300, 300, 300, 300};

                    News news = new News();
                    news.setContent(post);
                    Intent intent;
                    intent = new Intent(this, ReadPostActivity.class);
                    intent.putExtra("notification", "ok");
                    intent.putExtra("post", post);
                    try {
                        intent.putExtra("news", news);
                    } catch (Exception ignored) {
                    }
                    try {
                        intent.putExtra("pingComment", data.get("ping"));
                    } catch (Exception ignored) {
                    }
                    intent.putExtra("style", "no");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PushUtils.attachPushExtra(intent);
                    PendingIntent pendingIntent;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        pendingIntent = PendingIntent.getActivity(this, post.getId(), intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    } else {
                        pendingIntent = PendingIntent.getActivity(this, post.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    int notificationLedColor = LocaleUtils2.ledColor(this);
                    notificationObject notif;
                    notif = new notificationObject();
                    notif.isnews = false;
                    notif.notifId = post.getId();
                    notif.channelName = channelName;
                    notif.type = 1002;
                    notif.title = description;
                    notif.description = typetxt;
                    notif.photo = null;
                    notif.sourcephoto = user.getPhoto();
                    notif.soundurl = notificationPinkSoundUri;
                    notif.vibration = ds;
                    if (notificationLedColor == 8) {
                        notif.smallicon = R.drawable.ic_notif_comment;
                    } else {
                        notif.smallicon = R.drawable.ic_notif_comment;
                    }
                    notif.pendingIntent = pendingIntent;
                    postNotification(notif);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows a new comment on a news article (type 1001), unless the article or the comment is
     * muted. The article id is the notification id, so comments on the same article replace each
     * other.
     */
    public final void showNewsCommentNotification(HashMap<String, String> data) {
        try {
            Comment comment;
            comment = new Comment();
            comment.setId(Integer.parseInt(data.get("idcomment")));
            News news;
            news = new News();
            news.setId(Integer.parseInt(data.get("newscomment")));
            boolean newss = false;
            try {
                AppDatabase.getInstance(getApplicationContext());
                newss = AppDatabase.hasNewsNotification(news);
            } catch (Exception ignored) {
            }
            if (!newss) {
                boolean commentMuted = false;
                try {
                    AppDatabase.getInstance(getApplicationContext());
                    commentMuted = AppDatabase.hasCommentNotification(comment);
                } catch (Exception ignored) {
                }
                if (!commentMuted) {
                    comment = new Comment();
                    comment.setId(Integer.parseInt(data.get("idcomment")));
                    comment.setNewsId(Integer.parseInt(data.get("newscomment")));
                    User user;
                    user = new User();
                    user.setId(data.get("uid"));
                    user.setName(data.get("username"));
                    user.setPhoto(data.get("userphoto"));
                    user.setLastconnect(Integer.parseInt(data.get("lastconnect")));
                    comment.setUser(user);
                    String channelName = getApplicationContext().getResources().getString(R.string.channel_activity);
                    String description = user.getName();
                    String typetxt = getApplicationContext().getResources().getString(R.string.notif_commented);
                    Uri notificationPinkSoundUri = Uri.parse("android.resource://" + LocaleUtils2.packageName(getApplicationContext()) + "/" + R.raw.notif);
                    long[] ds = new long[]{300, 300, 300, 300, 300};

                    News news2 = new News();
                    news2.setId(Integer.parseInt(data.get("newscomment")));
                    try {
                        news2.setVideo(Integer.parseInt(data.get("isvideo")) == 1);
                    } catch (Exception ignored) {
                    }
                    // The reader screen is chosen from the video flag, as in the comment-reply
                    // handler.
                    Intent intent = new Intent(this, LocaleUtils2.readerActivity(news2));
                    intent.putExtra("id", news2.getId());
                    try {
                        intent.putExtra("pingComment", data.get("ping"));
                    } catch (Exception ignored) {
                    }
                    intent.putExtra("notification", "ok");
                    intent.putExtra("news", news2);
                    intent.putExtra("style", "no");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PushUtils.attachPushExtra(intent);
                    PendingIntent pendingIntent;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        pendingIntent = PendingIntent.getActivity(this, news2.getId(), intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    } else {
                        pendingIntent = PendingIntent.getActivity(this, news2.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    int notificationLedColor = LocaleUtils2.ledColor(this);
                    notificationObject notif;
                    notif = new notificationObject();
                    notif.isnews = false;
                    notif.notifId = news2.getId();
                    notif.channelName = channelName;
                    notif.type = 1001;
                    notif.title = description;
                    notif.description = typetxt;
                    notif.photo = null;
                    notif.sourcephoto = user.getPhoto();
                    notif.soundurl = notificationPinkSoundUri;
                    notif.vibration = ds;
                    if (notificationLedColor == 8) {
                        notif.smallicon = R.drawable.ic_notif_comment;
                    } else {
                        notif.smallicon = R.drawable.ic_notif_comment;
                    }
                    notif.pendingIntent = pendingIntent;
                    postNotification(notif);
                }
            }
        } catch (Exception ignored) {
        }
    }

}
