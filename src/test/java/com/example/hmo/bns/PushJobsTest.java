/*
 * Tests the app's push handling end to end, from delivery to the notification tray and the
 * notification settings. Each test builds an FCM data message as key/value pairs and hands it to
 * MyFirebaseMessagingService.onMessageReceived, then reads the result back from Robolectric's
 * shadow NotificationManager. Buttons, swipes and typed replies are replayed by rebroadcasting the
 * saved intents of the notifications' PendingIntents, and WorkManager workers are run in place
 * through runWorker. The @Before method clears static singletons and caches that live across tests
 * in the same JVM and saves a US edition, so every test starts from the same shared state.
 */
package com.example.hmo.bns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;
import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.ForegroundUpdater;
import androidx.work.ListenableWorker;
import androidx.work.ProgressUpdater;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.SynchronousExecutor;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import com.example.hmo.bns.pops.notificationsSettings;
import com.example.hmo.bns.pops.pop_manage_sleeping;
import com.example.hmo.bns.reels.ReelsActivity;
import com.example.hmo.bns.rooms.presentation.manager.requests.RoomRequestsActivity;
import com.example.hmo.bns.tools.NotificationWorker;
import com.example.hmo.bns.util.LocalPush;
import com.example.hmo.bns.models.CountryModel;
import com.example.hmo.bns.models.Messaging;
import com.example.hmo.bns.models.User;
import com.google.firebase.messaging.RemoteMessage;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import unnamed.AppDatabase;
import unnamed.FrequencyHolder;
import unnamed.MixedListAdapter;
import unnamed.ReelsGate;
import unnamed.AppSettings;
import unnamed.LocaleUtils2;
import unnamed.ServerApi;
import unnamed.SettingItem;

/** Push messages delivered to the messaging service, their notifications and actions, notification settings. */
public class PushJobsTest extends JobTest {
    /**
     * Application context used for system services, shared preferences and string resources in
     * every helper and test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** A fresh install (the app's singletons forget the last test) whose reader chose the United States edition. */
    @Before
    public void freshInstallInTheUs() {
        // The database statics and its settings cache are reset together; leaving any one of them
        // set would let rows or cached settings from an earlier test reach this one.
        AppDatabase.instance = null;
        AppDatabase.database = null;
        AppDatabase.settingsCache.clear();
        // Pending chat messages are static, so the counts asserted in
        // chatPushRepliesFromTheNotification would otherwise include messages from earlier tests.
        MyFirebaseMessagingService.pendingMessages.clear();
        // Both dialog instances are nulled so that tests reading notificationsSettings.instance or
        // pop_manage_sleeping.instance get the one opened in that test, not an earlier one.
        notificationsSettings.instance = null;
        pop_manage_sleeping.instance = null;
        ReelsGate.cachedEnabled = Boolean.TRUE; // as the bottom bar's gate fetch finds it on the seeded server
        // Country id 5 and edition 1; pushNews reads the id back through AppSettings.getCountryId,
        // so its default pushes match this edition.
        CountryModel us = new CountryModel();
        us.setId(5);
        us.setTitle("United States");
        us.setEdition(1);
        AppSettings.saveCountry(app, us);
    }

    /** Delivers a data message (key, value, key, value ...) to the app's messaging service, as FCM does. */
    private void push(String... kv) {
        // A new service per push, and create() runs its onCreate before the message is delivered.
        MyFirebaseMessagingService s = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // Only the data pairs matter to the app; the address just lets the builder produce a
        // message.
        RemoteMessage.Builder b = new RemoteMessage.Builder("test@fcm.googleapis.com");
        // Pairs are read two at a time, so an odd count throws ArrayIndexOutOfBoundsException on
        // the last key. A key given twice keeps its later value, and pushNews relies on that to
        // override its defaults.
        for (int i = 0; i < kv.length; i += 2) b.addData(kv[i], kv[i + 1]);
        s.onMessageReceived(b.build());
        settle(300);
    }

    /** A news push of the app's own edition. */
    private void pushNews(String id, String... more) {
        // The defaults describe a type 101 story from source 5 on topic 3, in the current language
        // and country, so it passes the edition check. The title and description both embed the
        // id, which lets tests find it in the tray or the inbox.
        String[] kv = {"newsid", id, "type", "101", "title", "Title " + id, "description", "Story " + id,
                "sourceid", "5", "sourcename", "Ledger", "topicnews", "3",
                "langue", String.valueOf(LocaleUtils2.getLanguageId(app)), "country", String.valueOf(AppSettings.getCountryId(app))};
        // The extra pairs go after the defaults, so they win. For example, pushNews("303",
        // "sourceid", "6", "topicnews", "4") sends sourceid 6 and topicnews 4 in place of 5 and 3.
        String[] all = new String[kv.length + more.length];
        System.arraycopy(kv, 0, all, 0, kv.length);
        System.arraycopy(more, 0, all, kv.length, more.length);
        push(all);
    }

    private List<Notification> posted() {
        // Only notifications still posted are returned, so cancelled or dismissed ones no longer
        // count in the size checks.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static Intent intentOf(PendingIntent pi) {
        // The intent the PendingIntent was created with, which shows its target component and
        // extras.
        return shadowOf(pi).getSavedIntent();
    }

    /** Fires a notification's broadcast pending intent (a button, a swipe, a reply typed into it) the way the system does. */
    private void fire(PendingIntent pi, String reply) {
        // A copy, so adding the reply does not change the intent saved in the PendingIntent, which
        // later calls may read again.
        Intent i = new Intent(intentOf(pi));
        if (reply != null) {
            Bundle typed = new Bundle();
            // The reply label string is both the bundle key and the RemoteInput result key, so
            // addResultsToIntent packs the typed text under that key.
            typed.putCharSequence(app.getString(R.string.notif_reply_label), reply);
            RemoteInput.addResultsToIntent(new RemoteInput[] {new RemoteInput.Builder(app.getString(R.string.notif_reply_label)).build()}, i, typed);
        }
        // Delivered as a broadcast, so this only suits broadcast pending intents. Activity intents
        // are instead opened with start, as in newsPushPostsTheStoryAndOpensTheReader.
        app.sendBroadcast(i);
        settle(500);
    }

    private void signIn(int n) {
        // Reader n gets user id n and keys seed-priv-n and seed-pub-n. commit() writes
        // synchronously, so the sign-in is visible to the next call.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("subuserid", String.valueOf(n))
                .putString("subusername", "Reader " + n).putString("subuseremail", "r" + n + "@example.org")
                .putString("uprivatekey", "seed-priv-" + n).putString("upublickey", "seed-pub-" + n).commit();
    }

    private ListenableWorker.Result runWorker(Class<? extends ListenableWorker> cls) throws Exception {
        // The SynchronousExecutor runs work on the calling thread. The parameters give a random
        // id, empty input data, no tags, one run attempt and generation 0.
        SynchronousExecutor ex = new SynchronousExecutor();
        WorkerParameters p = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 1, 0,
                ex, kotlinx.coroutines.Dispatchers.getDefault(), new WorkManagerTaskExecutor(ex), new WorkerFactory() {
                    // The factory is never consulted, because the worker is built directly by
                    // reflection below, so returning null here has no effect.
                    @Override
                    public ListenableWorker createWorker(Context c, String name, WorkerParameters w) {
                        return null;
                    }
                }, (ProgressUpdater) (c, id, d) -> null, (ForegroundUpdater) (c, id, i) -> null);
        // The worker class must have a public (Context, WorkerParameters) constructor. get()
        // blocks until startWork's future holds a Result.
        ListenableWorker.Result r = cls.getConstructor(Context.class, WorkerParameters.class).newInstance(app, p).startWork().get();
        settle(1500);
        return r;
    }

    private String pref(String name, String key) {
        // A missing key becomes the string "null" rather than null, so later matches and contains
        // calls on it never throw.
        return String.valueOf(app.getSharedPreferences(name, Context.MODE_PRIVATE).getAll().get(key));
    }

    @Test
    public void newsPushPostsTheStoryAndOpensTheReader() {
        // The first push of the test, so exactly one notification is expected.
        pushNews("123");
        List<Notification> n = posted();
        assertEquals(1, n.size());
        assertEquals("Title 123", n.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent open = intentOf(n.get(0).contentIntent);
        assertEquals(ReadNewsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("123", open.getStringExtra("id"));
        assertEquals(2, n.get(0).actions.length); // read, less of this
        start(ReadNewsActivity.class, intentOf(n.get(0).actions[0].actionIntent), 300); // "Read" opens the story, the push leaves the tray
        assertEquals(0, posted().size());
    }

    @Test
    public void newsPushIsDroppedForAnotherEditionADisabledTypeBadgeOnlyOrOverTheDailyBudget() {
        // Country 5 + 1 = 6 is another edition, so this push must not appear.
        pushNews("201", "country", String.valueOf(AppSettings.getCountryId(app) + 1));
        // A badge push that has an id and a type but no title or description.
        push("badge", "3", "newsid", "202", "type", "101");
        SettingItem breaking = new SettingItem();
        // Id 101 is the type that pushNews sends, so turning it off must silence push 203.
        breaking.settingId = 101;
        breaking.saveEnabled(app, false);
        pushNews("203");
        assertEquals(0, posted().size());
        breaking.saveEnabled(app, true);
        pushNews("204");
        // The same id twice: the second push must not add a notification.
        pushNews("204");
        assertEquals(1, posted().size());
        // Ids 210 to 221. Together with 204, news 210 to 220 make twelve posted today, so 221, the
        // thirteenth, is dropped. The tray then holds only the newest three, 218 to 220.
        for (int i = 0; i < 12; i++) pushNews(String.valueOf(210 + i));
        String tray = "";
        for (Notification x : posted()) tray += x.extras.getCharSequence(Notification.EXTRA_TITLE) + ";";
        assertEquals(3, posted().size()); // the three newest stay in the tray
        assertTrue(tray, tray.contains("Title 220;") && !tray.contains("Title 221;")); // 12 a day
    }

    @Test
    public void lessButtonMutesThatSourceAndTopic() {
        pushNews("301");
        Notification n = posted().get(0);
        // The second action is "less of this". After it, push 302 from the same source 5 and topic
        // 3 is dropped, while 303 with source 6 and topic 4 still posts.
        fire(n.actions[1].actionIntent, null);
        assertEquals(0, posted().size());
        pushNews("302");
        assertEquals(0, posted().size());
        pushNews("303", "sourceid", "6", "topicnews", "4");
        assertEquals(1, posted().size());
    }

    @Test
    public void socialPushesOpenTheirScreens() {
        // Each row gives the expected activity class name first, then the push's own key/value
        // pairs; c[2] is the type value and serves as the assertion message.
        String[][] cases = {
                {ReadNewsActivity.class.getName(), "thisis", "301", "idcomment", "1", "newscomment", "3"},
                {NotificationActivity.class.getName(), "thisis", "401", "duration", "5", "msg", "Hello"},
                {ReadPostActivity.class.getName(), "thisis", "501", "idcomment", "1", "postcomment", "1"},
                {ProfileActivity.class.getName(), "thisis", "801"},
                {DetailsTicketActivity.class.getName(), "thisis", "1101", "idticket", "1", "state", "1", "userid", "2"},
                {DebateActivity.class.getName(), "thisis", "1201", "title", "Debate", "body", "Vote", "news", "5", "debate", "1"},
                {WeatherActivity.class.getName(), "thisis", "1303", "wcity", "101", "wcityname", "Casablanca", "wevent", "rain", "wtitle", "Rain", "wdesc", "Later"},
                {ReelsActivity.class.getName(), "type", "reel", "reel_id", "2", "title", "Sixty seconds", "body", "The plan"},
                {RoomRequestsActivity.class.getName(), "pushType", "1", "group_id", "1", "group_name", "Morning", "sender_name", "Sami", "sender_id", "9", "notif_id", "78"},
        };
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (String[] c : cases) {
            // The row without its class name, plus 8 shared sender entries. The profile row, for
            // example, gives 2 + 8 = 10 strings.
            String[] kv = new String[c.length - 1 + 8];
            System.arraycopy(c, 1, kv, 0, c.length - 1);
            System.arraycopy(new String[] {"uid", "2", "username", "Amina", "lastconnect", "0", "ping", "1"}, 0, kv, c.length - 1, 8);
            push(kv);
            assertEquals(c[2], 1, posted().size());
            // The content intent may carry a back stack; the last intent in it is the screen that
            // opens on top.
            Intent[] stack = shadowOf(posted().get(0).contentIntent).getSavedIntents();
            assertEquals(c[2], c[0], stack[stack.length - 1].getComponent().getClassName());
            // The tray is emptied so that the next case again expects exactly one notification.
            nm.cancelAll();
        }
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void weatherAlertIconShowsItsCondition() {
        push("thisis", "1303", "wcity", "101", "wcityname", "Casablanca", "wevent", "rain", "wcond", "rain", "wtitle", "Rain", "wdesc", "Later");
        android.graphics.Bitmap icon = ((android.graphics.drawable.BitmapDrawable) posted().get(0).getLargeIcon().loadDrawable(app)).getBitmap();
        // The pixel at the centre of the large icon must be the rain colour set by the wcond
        // value.
        assertEquals(app.getColor(R.color.wx_rain), icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2));
    }

    @Test
    public void chatPushRepliesFromTheNotification() throws Exception {
        signIn(1);
        // An incoming chat message from user 2 to signed-in user 1.
        push("thisis", "201", "uid", "2", "username", "Amina", "u_public_key", "seed-pub-2", "lastconnect", "0", "textmsg", "Are you there?");
        Notification n = posted().get(0);
        assertEquals(MessagingActivity.class.getName(), intentOf(n.contentIntent).getComponent().getClassName());
        // The first action takes a typed reply; fire attaches "On my way" as RemoteInput results.
        fire(n.actions[0].actionIntent, "On my way");
        settle(1500);
        User amina = new User();
        amina.setId("2");
        amina.setPublickey("seed-pub-2");
        boolean sent = false;
        // The reply must be in the conversation as stored on the server, not only in the
        // notification.
        for (Messaging m : ServerApi.loadConversation(amina, 0, false, app).getMessages()) sent |= "On my way".equals(m.getMessage());
        assertTrue(sent);
        // Two entries: the incoming message and the sent reply.
        assertEquals(2, MyFirebaseMessagingService.pendingMessages.size());
        // Swiping the chat notification away clears the pending messages.
        fire(posted().get(0).deleteIntent, null);
        assertEquals(0, MyFirebaseMessagingService.pendingMessages.size());
    }

    @Test
    public void eachChatNotificationShowsItsOwnConversation() {
        signIn(1);
        push("thisis", "201", "uid", "2", "username", "Amina", "u_public_key", "seed-pub-2", "lastconnect", "0", "textmsg", "Are you there?");
        push("thisis", "201", "uid", "3", "username", "Lea", "u_public_key", "seed-pub-3", "lastconnect", "0", "textmsg", "Lunch at noon?");
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each chat is found under its sender's id, 2 or 3, and each shows only its own lines.
        assertEquals(List.of("Lunch at noon?"), chatLines(shadowOf(nm).getNotification(3)));
        fire(shadowOf(nm).getNotification(2).actions[0].actionIntent, "On my way");
        // The reply is added to Amina's conversation after her message, and Lea's is left as it
        // was.
        assertEquals(List.of("Are you there?", "On my way"), chatLines(shadowOf(nm).getNotification(2)));
    }

    private static List<String> chatLines(Notification n) {
        List<String> lines = new java.util.ArrayList<>();
        // The messaging style's messages, read in the order they are held.
        for (NotificationCompat.MessagingStyle.Message m : NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(n).getMessages())
            lines.add(m.getText().toString());
        return lines;
    }

    @Test
    public void aSecondReplyOnTheSameStoryOpensAtTheNewComment() {
        // Two replies on story 3 with comment ids 5 and 6. The first notification in the tray must
        // open at the later comment, 6.
        push("thisis", "301", "idcomment", "5", "newscomment", "3", "ping", "5", "uid", "2", "username", "Amina", "lastconnect", "0");
        push("thisis", "301", "idcomment", "6", "newscomment", "3", "ping", "6", "uid", "2", "username", "Amina", "lastconnect", "0");
        assertEquals("6", intentOf(posted().get(0).contentIntent).getStringExtra("pingComment"));
    }

    @Test
    public void swipedPushIsTrackedAndGoesOutWithTheDailyPing() throws Exception {
        pushNews("131");
        fire(posted().get(0).deleteIntent, null);
        // The swipe is tracked in the q queue as "x,<number>,131,news,...", optionally after
        // earlier entries that end with a semicolon.
        assertTrue(pref("bn_push_track", "q"), pref("bn_push_track", "q").matches("(.*;)?x,\\d+,131,news,.*"));
        // The ping worker sends the queue, records when it sent, and removes the 131 entry.
        assertEquals(ListenableWorker.Result.success(), runWorker(LocalPush.PingWorker.class));
        long sent = PreferenceManager.getDefaultSharedPreferences(app).getLong("bn_lp_last_sent", 0);
        assertTrue(sent > 0);
        assertFalse(pref("bn_push_track", "q"), pref("bn_push_track", "q").contains(",131,"));
        // A second run must not change the recorded send time.
        runWorker(LocalPush.PingWorker.class);
        assertEquals(sent, PreferenceManager.getDefaultSharedPreferences(app).getLong("bn_lp_last_sent", 0));
    }

    @Test
    public void sportsPushSwipedAwayQueuesTheDismissedEvent() {
        // Type 100 with the sp key "spbreak" is handled as a sports push.
        pushNews("141", "type", "100", "sp", "spbreak");
        Notification n = posted().get(0);
        assertEquals(LocalPush.DismissReceiver.class.getName(), intentOf(n.deleteIntent).getComponent().getClassName());
        fire(n.deleteIntent, null);
        // The queued event is a JSON array fragment holding the event name, the news id and the sp
        // value.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getString("bn_sp_events", "").contains("[\"dismissed\",141,\"spbreak\""));
    }

    @Test
    public void postPushActionsMuteThePostAndUnfollowTheAuthor() {
        // Opens the local database before the followed author is stored in it.
        AppDatabase.getInstance(app);
        User amina = new User();
        amina.setId("2");
        amina.setName("Amina");
        amina.setPublickey("seed-pub-2");
        AppDatabase.followUser(amina);
        String[] from = {"uid", "2", "username", "Amina", "u_public_key", "seed-pub-2", "uwoman", "1", "lastconnect", "0"};
        push(concat(from, "thisis", "901", "post", "7"));
        Notification n = posted().get(0);
        assertEquals(ReadPostActivity.class.getName(), intentOf(n.contentIntent).getComponent().getClassName());
        // The first action of a post push mutes post 7 and removes the notification.
        fire(n.actions[0].actionIntent, null);
        assertEquals(0, posted().size());
        // A comment push on the muted post 7 is dropped; the same push for post 8 shows.
        push(concat(from, "thisis", "1002", "idcomment", "9", "postcomment", "7"));
        assertEquals(0, posted().size());
        push(concat(from, "thisis", "1002", "idcomment", "9", "postcomment", "8"));
        assertEquals(1, posted().size());
        push(concat(from, "thisis", "901", "post", "10"));
        // The second notification, the one for post 10, is used; its second action unfollows
        // Amina.
        fire(posted().get(1).actions[1].actionIntent, null);
        settle(1000);
        assertFalse(AppDatabase.isUserFollowed(amina));
    }

    private static String[] concat(String[] a, String... b) {
        // The result holds a's entries followed by b's, so pairs in b override those in a when
        // pushed.
        String[] all = java.util.Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    @Test
    public void livePushPostsTheLiveStory() {
        // The edition key is "<country id>_<language id>" and ts is in seconds, matching the
        // current edition.
        push("kind", "live", "op", "start", "lid", "L1", "ed", AppSettings.getCountryId(app) + "_" + LocaleUtils2.getLanguageId(app),
                "ts", String.valueOf(System.currentTimeMillis() / 1000), "title", "Storm reaches the coast", "nid", "55", "src", "Ledger", "n", "1");
        assertEquals(1, posted().size());
        assertTrue(posted().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("Storm reaches the coast"));
        // The end push carries a timestamp one second later than the start, for the same live id
        // L1, and removes the notification.
        push("kind", "live", "op", "end", "lid", "L1", "ed", AppSettings.getCountryId(app) + "_" + LocaleUtils2.getLanguageId(app),
                "ts", String.valueOf(System.currentTimeMillis() / 1000 + 1));
        assertEquals(0, posted().size());
    }

    @Test
    public void notificationWorkerPostsTheSuggestedStory() throws Exception {
        // The worker picks a story itself; the test checks only that it opens the reader with a
        // positive id.
        runWorker(NotificationWorker.class);
        assertEquals(1, posted().size());
        Intent open = intentOf(posted().get(0).contentIntent);
        assertEquals(ReadNewsActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(Integer.parseInt(open.getStringExtra("id")) > 0);
    }

    @Test
    public void inboxListsReceivedPushesAndTheSignedInActivity() throws Exception {
        pushNews("151");
        // A news push and a weather push, both of which must then show in the inbox list.
        push("thisis", "1303", "wcity", "101", "wcityname", "Casablanca", "wevent", "rain", "wtitle", "Rain tonight", "wdesc", "Later");
        NotificationActivity inbox = start(NotificationActivity.class, null, 1000);
        String all = texts(inbox.inboxList);
        assertTrue(all, all.contains("Story 151") && all.contains("Rain tonight"));
        // Reader 2 follows reader 1, so reader 1's activity tab gains a follow.
        signIn(2);
        User reader = new User();
        reader.setPublickey("seed-pub-1");
        ServerApi.followUser(1, app, reader);
        // reader 2 also likes and replies to reader 1's comment on a story
        java.util.Map<String, Object> comment = server.rows("comments").stream().filter(c -> Integer.valueOf(1).equals(c.get("user"))).findFirst().get();
        com.example.hmo.bns.models.Comment liked = new com.example.hmo.bns.models.Comment();
        liked.setId((Integer) comment.get("id"));
        unnamed.CommentVoteApi.likeComment(1, 1, app, liked, null);
        settle(500);
        com.example.hmo.bns.models.News story = new com.example.hmo.bns.models.News();
        story.setId((Integer) comment.get("targetId"));
        unnamed.NewsApi.sendComment("Agreed", story, app, 0, (Integer) comment.get("id"), null, null, 0);
        // Back as reader 1, who owns the inbox. The tab at index 2 lists the signed-in user's
        // activity.
        signIn(1);
        inbox.tabContainer.getChildAt(2).performClick();
        settle(1500);
        // Three rows: the reply, the like and the follow, newest first.
        assertEquals(3, inbox.items.size());
        // The follower's display name as stored on the server, looked up by public key.
        Object follower = server.rows("accounts").stream().filter(a -> "seed-pub-2".equals(a.get("pub"))).findFirst().get().get("name");
        // the reply (newest first) reads as a comment ("<name> {comment}") and opens the story, not the replier's profile
        RecyclerView.ViewHolder reply = inbox.newsList.findViewHolderForAdapterPosition(0);
        assertEquals(follower + " " + app.getString(R.string.upper_commentedonyournews), ((unnamed.NotificationRowHolder) reply).titleText.getText().toString());
        reply.itemView.performClick();
        settle(300);
        assertEquals(ReadNewsActivity.class.getName(), nextStarted().getComponent().getClassName());
        // the like reads "<name> {aimecom}"
        assertEquals(follower + " " + app.getString(R.string.lower_likedhiscomment), ((unnamed.NotificationRowHolder) inbox.newsList.findViewHolderForAdapterPosition(1)).titleText.getText().toString());
        RecyclerView.ViewHolder row = inbox.newsList.findViewHolderForAdapterPosition(2);
        // the row names who followed ("<name> {followyou}", filled by Notification.localizeText) and opens the follower's profile
        assertEquals(follower + " " + app.getString(R.string.lower_startedfollowingyou), ((unnamed.NotificationRowHolder) row).titleText.getText().toString());
        row.itemView.performClick();
        assertEquals(ProfileActivity.class.getName(), nextStarted().getComponent().getClassName());
        // A long press opens the row's options; the first option removes the row, leaving 2.
        row.itemView.performLongClick();
        settle(300);
        Dialog options = ShadowDialog.getLatestDialog();
        RecyclerView list = options.findViewById(R.id.action_items_pops);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle(1000);
        assertEquals(2, inbox.items.size());
    }

    @Test
    public void theInboxTintsWhatArrivedSinceTheLastVisit() {
        pushNews("161");
        // The first visit is finished, so only 162, which arrives after it, counts as new.
        start(NotificationActivity.class, null, 1000).finish();
        settle(500);
        pushNews("162");
        NotificationActivity inbox = start(NotificationActivity.class, null, 1000);
        assertTrue(tinted(inbox, "Story 162"));
        assertFalse(tinted(inbox, "Story 161"));
    }

    private static boolean tinted(NotificationActivity inbox, String text) {
        View row = inbox.inboxList.findContainingItemView(SocialJobsTest.Ui.find(inbox.inboxList, text));
        // A row counts as tinted only if its background is a ColorDrawable with a non-zero colour,
        // since colour 0 is fully transparent.
        return row.getBackground() instanceof ColorDrawable && ((ColorDrawable) row.getBackground()).getColor() != 0;
    }

    @Test
    public void aFollowNotificationFollowsTheFollowerBack() throws Exception {
        signIn(2);
        User lea = new User();
        lea.setPublickey("seed-pub-3");
        // Signed in as reader 2, who follows reader 3.
        ServerApi.followUser(1, app, lea);
        signIn(3);
        // Reader 3 opens the activity tab, where the follow row shows a follow button.
        NotificationActivity inbox = start(NotificationActivity.class, null, 1000);
        inbox.tabContainer.getChildAt(2).performClick();
        settle(1500);
        unnamed.NotificationRowHolder row = (unnamed.NotificationRowHolder) inbox.newsList.findViewHolderForAdapterPosition(0);
        assertTrue(texts(row.itemView), row.followButton.isShown());
        row.followButton.performClick();
        settle(1000);
        // Exactly one user follow from 3 to 2, so a tap that followed twice would fail.
        assertEquals(1, server.rows("follows").stream().filter(f -> Integer.valueOf(3).equals(f.get("user")) && "user".equals(f.get("kind"))
                && Integer.valueOf(2).equals(f.get("target"))).count());
    }

    @Test
    public void notificationSettingsToggleATypeOff() {
        // The first row is the type shown under the tit string; readSetting(100, ..., TRUE) falls
        // back to true when nothing is stored.
        NotifconfigureActivity conf = start(NotifconfigureActivity.class, null, 500);
        String shown = texts(conf.recyclerView);
        assertTrue(shown, shown.contains(app.getString(R.string.tit)));
        // Tapping the row once turns type 100 off, and tapping again turns it back on.
        conf.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertFalse(SettingItem.readSetting(100, app, Boolean.TRUE));
        conf.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(SettingItem.readSetting(100, app, Boolean.TRUE));
    }

    @Test
    public void frequencyChoiceIsStoredAndReturnsToSettings() {
        // The "Setting" source makes the screen return to SettingsActivity after a choice.
        NotifBnFrequency freq = start(NotifBnFrequency.class, new Intent().putExtra("sourceActivity", "Setting"), 500);
        ((FrequencyHolder) freq.recyclerView.findViewHolderForAdapterPosition(2)).root.performClick();
        // The third row stores breakingState 2 and turns type 100 off.
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(app).getInt("breakingState", -1));
        assertFalse(SettingItem.readSetting(100, app, Boolean.TRUE));
        assertEquals(SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Taps the settings row of this setting id in the list (of the settings screen or a settings dialog). */
    private static SettingItem tapSetting(RecyclerView list, int id) {
        // A linear search that skips items that are not SettingItems. An id not in the list runs
        // past the end and throws.
        List items = ((MixedListAdapter) list.getAdapter()).items;
        int pos = 0;
        while (!(items.get(pos) instanceof SettingItem) || ((SettingItem) items.get(pos)).settingId != id) pos++;
        // Scrolling first makes the RecyclerView bind the row; without it
        // findViewHolderForAdapterPosition can return null for an off-screen position.
        list.scrollToPosition(pos);
        settle(300);
        list.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.settings_row).performClick();
        settle(300);
        return (SettingItem) items.get(pos);
    }

    @Test
    public void notificationOptionsDialogTurnsBreakingPushesOff() {
        SettingsActivity settings = start(SettingsActivity.class, null, 1000);
        // Setting 2 opens the notifications dialog, whose list then holds setting 101.
        tapSetting(settings.recyclerView, 2);
        tapSetting(notificationsSettings.instance.r_view, 101);
        assertFalse(SettingItem.readSetting(101, app, Boolean.TRUE));
        pushNews("161");
        assertEquals(0, posted().size());
    }

    /** Picks this hour in the time picker that tapping the label opens. */
    private static void pickHour(TextView label, int hour) {
        label.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The chosen hour with minute 0, confirmed with the positive button.
        picker.updateTime(hour, 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void quietHoursChosenInSettingsSilenceTheNextPush() {
        // The quiet period runs from the current hour to the next, so the push below falls inside
        // it.
        int now = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        SettingsActivity settings = start(SettingsActivity.class, null, 1000);
        SettingItem row = tapSetting(settings.recyclerView, 23);
        pop_manage_sleeping sheet = pop_manage_sleeping.instance;
        pickHour(sheet.startTimeText, now);
        // Wraps past midnight: when now is 23 the end hour is 0.
        pickHour(sheet.endTimeText, (now + 1) % 24);
        sheet.saveText.performClick();
        settle(300);
        // The start hour is stored as maxSleepingTime and the end hour as minSleepingTime.
        assertEquals(now, PreferenceManager.getDefaultSharedPreferences(app).getInt("maxSleepingTime", -1));
        assertEquals((now + 1) % 24, PreferenceManager.getDefaultSharedPreferences(app).getInt("minSleepingTime", -1));
        assertTrue(row.summary, row.summary.startsWith(AppSettings.formatHour(now)));
        pushNews("171");
        // A push during quiet hours goes to a channel whose id contains "night".
        assertTrue(posted().get(0).getChannelId(), posted().get(0).getChannelId().contains("night"));
    }
}
