/*
 * Tests reels, the live page, the live banner notification and live room chat by driving
 * activities and the push service under Robolectric, then checking screen text, server rows and
 * posted notifications. A before-hook rebuilds the static database for each test's own
 * Application. Helpers save a country, refresh and read the cached live stories, and find a
 * TextView by its exact text. Each test repeats one pattern: act on a view, settle for a fixed
 * time so queued work runs, then assert.
 */
package com.example.hmo.bns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.example.hmo.bns.live.LiveBreakingActivity;
import com.example.hmo.bns.models.CountryModel;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.reels.ReelsActivity;
import com.example.hmo.bns.reels.ReelsSavedActivity;
import com.google.firebase.messaging.RemoteMessage;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import unnamed.AppSettings;
import unnamed.DelayedRunner;
import unnamed.LiveCache;
import unnamed.LiveNotifier;
import unnamed.ServerApi;

/** Reels, the live page and banner, and the live room chat. */
public class ReelsJobsTest extends JobTest {
    /** Each test runs in a fresh app: open its database again (an earlier test left the static one closed). */
    @org.junit.Before
    public void freshDatabase() {
        // Both static fields are cleared so getInstance cannot hand back the earlier object and
        // must build one bound to this test's Application.
        unnamed.AppDatabase.instance = null;
        unnamed.AppDatabase.database = null;
        unnamed.AppDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * JUnit makes a new test instance per method, so this field picks up the Application of the
     * test that is running.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Saves country id 1 with edition 3 as the current country; the banner test calls this before
     * it reads LiveNotifier's scope key for the push.
     */
    private void inMorocco() {
        CountryModel ma = new CountryModel();
        ma.setId(1);
        ma.setEdition(3);
        AppSettings.saveCountry(app, ma);
    }

    /** The live stories the server has now, as the app caches them. */
    private JSONArray lives() {
        // The refresh must run before the read, or the cache may hold nothing or older stories;
        // optJSONArray gives null when "live" is absent.
        DelayedRunner.refreshLive(app);
        return LiveCache.read(app).optJSONArray("live");
    }

    @Test
    public void reelsPlayTheReelsVideoAndSavedReelsReachTheSavedPage() throws Exception {
        ActivityController<ReelsActivity> c = Robolectric.buildActivity(ReelsActivity.class,
                new Intent().putExtra("reels_from", "bar")).setup();
        // Gives the screen 4000 ms to load its reels before the list is checked.
        settle(4000);
        ReelsActivity a = c.get();
        assertFalse(a.items.isEmpty());
        // No media bytes here: the player is handed the first reel's video and reports it unplayable.
        assertEquals(a.items.get(0).videoUrl(a), a.player.getCurrentMediaItem().localConfiguration.uri.toString());
        // One like and one save on the first reel must bring both counts to exactly 1, so that
        // reel has to start unliked, unsaved and at zero.
        a.findViewById(R.id.reelLikeBtn).performClick();
        a.findViewById(R.id.reelSaveBtn).performClick();
        assertTrue(a.items.get(0).liked && a.items.get(0).saved);
        assertEquals(1, a.items.get(0).likeCount);
        assertEquals(1, a.items.get(0).saveCount);
        // Two comments as a guest who answered the consent form (as at first launch): one guest.
        AppSettings.setConsentGiven(app);
        a.findViewById(R.id.reelCommentBtn).performClick();
        settle(1500);
        // A settle after each send lets the first comment reach the server before the second is
        // typed.
        for (String text : new String[]{"First!", "Me again"}) {
            ((android.widget.EditText) a.findViewById(R.id.reelsCommentInput)).setText(text);
            a.findViewById(R.id.reelsCommentSend).performClick();
            settle(1500);
        }
        // The last two comment rows are the two just sent, and their guest values must be equal.
        java.util.List<java.util.Map<String, Object>> cs = server.rows("comments");
        assertEquals("Me again", cs.get(cs.size() - 1).get("text"));
        assertEquals(cs.get(cs.size() - 2).get("guest"), cs.get(cs.size() - 1).get("guest"));
        // The reels screen is paused and stopped, with 2000 ms of settling, before the saved page
        // opens.
        c.pause().stop();
        settle(2000);
        ReelsSavedActivity s = start(ReelsSavedActivity.class, null, 3000);
        // Exactly one saved reel is expected: the one saved above.
        assertEquals(1, s.items.size());
        RecyclerView list = s.findViewById(R.id.rvSavedReels);
        list.getChildAt(0).performClick();
        Intent next = nextStarted();
        assertEquals(ReelsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("saved", next.getStringExtra("reels_mode"));
        // The queue is also the failure message, so a mismatch prints what was queued.
        assertTrue(next.getStringExtra("reels_queue"), next.getStringExtra("reels_queue").contains(a.items.get(0).title));
    }

    /** The first reel's comments, opened from the bar as the reader signed in now. */
    private ReelsActivity reelComments() {
        // Each call opens a new reels screen as whoever is signed in at that moment, then taps
        // comments and waits 1500 ms for the sheet.
        ReelsActivity a = start(ReelsActivity.class, new Intent().putExtra("reels_from", "bar"), 4000);
        a.findViewById(R.id.reelCommentBtn).performClick();
        settle(1500);
        return a;
    }

    @Test
    public void commentOptionsSayWhatTheyDoAndABlockedAuthorsCommentsStayAway() throws Exception {
        User tom = new User();
        tom.setEmail("tom@example.org");
        ServerApi.logUserIn(app, tom);
        ReelsActivity t = reelComments();
        ((android.widget.EditText) t.findViewById(R.id.reelsCommentInput)).setText("Tom was here");
        t.findViewById(R.id.reelsCommentSend).performClick();
        settle(1500);
        // Tom is signed out before Amina signs in, so the block applies to his comment as seen by
        // her.
        User.clearUserData(app);
        User amina = new User();
        amina.setEmail("amina@example.org");
        ServerApi.logUserIn(app, amina);
        RecyclerView list = reelComments().commentsSheet.recyclerView;
        View row = findText(list, "Tom was here");
        while (row.getParent() != list) row = (View) row.getParent();
        row.findViewById(R.id.fixedtitle).performClick();
        View options = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        String shown = texts(options);
        assertFalse(shown, shown.contains("Translate")); // that option opens the report reasons
        // tapText reports whether a "Block" entry was found and tapped; the dialog's texts serve
        // as the failure message.
        assertTrue(shown, AccountJobsTest.tapText(options, "Block"));
        settle(1500);
        // A fresh comments sheet is opened so the check covers comments loaded after the block.
        assertFalse(texts(reelComments().commentsSheet.view).contains("Tom was here"));
    }

    @Test
    public void livePageShowsTheTappedLiveAndItsCloseStopsIt() throws Exception {
        JSONArray live = lives();
        // At least two live stories are needed so the tapped one differs from the first.
        assertTrue(live.length() > 1);
        JSONObject second = live.getJSONObject(1);
        LiveBreakingActivity a = start(LiveBreakingActivity.class, new Intent().putExtra("live_from", "notif")
                .putExtra("live_lid", second.getString("lid")), 3000);
        String s = texts(a.getWindow().getDecorView());
        assertTrue(s, s.contains(second.getString("title")));
        // The page lists the selected live and the first live story too.
        assertTrue(s, s.contains(live.getJSONObject(0).getString("title")));
        findText(a.getWindow().getDecorView(), "\u2715").performClick();
        // Closing records the lid in stopped_lids and leaves no live selected.
        assertTrue(LiveNotifier.getPrefs(app).getString("stopped_lids", "").contains(second.getString("lid")));
        assertNull(a.selectedLive);
    }

    /**
     * Depth-first search in child order, returning the first TextView whose text matches exactly
     * and null if none does; contentEquals compares the characters of any CharSequence, styled
     * text included.
     */
    static View findText(View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View r = findText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }

    @Test
    public void liveBannerStopButtonEndsTheBannerAndLaterUpdatesStayAway() throws Exception {
        inMorocco();
        String lid = lives().getJSONObject(0).getString("lid");
        // The push timestamp is in seconds; the later update uses ts + 60 so it is newer than the
        // start.
        long ts = System.currentTimeMillis() / 1000;
        MyFirebaseMessagingService fms = Robolectric.setupService(MyFirebaseMessagingService.class);
        RemoteMessage.Builder push = new RemoteMessage.Builder("app").addData("kind", "live").addData("op", "start")
                .addData("lid", lid).addData("ed", LiveNotifier.getScopeKey(app)).addData("title", "Storm hits the coast")
                .addData("ts", String.valueOf(ts)).addData("n", "2");
        fms.onMessageReceived(push.build());
        settle(1500);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification banner = shadowOf(nm).getAllNotifications().get(0);
        // actions[1] is taken as the banner's stop button, and its PendingIntent is fired as a tap
        // would fire it.
        banner.actions[1].actionIntent.send();
        settle(500);
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
        // addData on the same builder replaces op and ts and keeps lid, ed, title and n, so the
        // update targets the stopped live; no banner may come back.
        fms.onMessageReceived(push.addData("op", "update").addData("ts", String.valueOf(ts + 60)).build());
        settle(1000);
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
    }

    @Test
    public void liveRoomSendsAMessageThatOthersSee() throws Exception {
        User me = new User();
        me.setEmail("reader@example.org");
        me.setName("Reader");
        ServerApi.logUserIn(app, me);
        Intent room = new Intent().putExtra("cluster", "news-1");
        LiveRoomActivity a = start(LiveRoomActivity.class, room, 2000);
        a.messageInput.setText("Hello room");
        a.findViewById(R.id.liveRoomSend).performClick();
        settle(2000);
        // After the send the input must be cleared.
        assertEquals("", a.messageInput.getText().toString());
        assertTrue(texts(a.getWindow().getDecorView()).contains("Reader\njust now\nHello room"));
        // A second screen on the same cluster must load the message from the server, not from the
        // first screen's state.
        LiveRoomActivity other = start(LiveRoomActivity.class, room, 2000);
        assertTrue(texts(other.getWindow().getDecorView()).contains("Hello room"));
    }
}
