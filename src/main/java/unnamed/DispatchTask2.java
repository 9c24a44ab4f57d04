/*
 * Runnable that carries an integer kind and two untyped operands, and whose run method casts them
 * to the types that kind expects to do one step of work. The steps cover the reels feed, follow
 * offers, closing the comment panel, paging saved reels, refreshing a settings summary, colouring
 * the system bars and flushing queued analytics events. Kinds 12 and 13 work as a pair: kind 12
 * runs a Callable and then posts a kind 13 task that hands the result to a callback. Operands of
 * the wrong type for their kind fail with ClassCastException.
 */
package unnamed;

import unnamed.AddCommentPopHolder;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.credentials.playservices.controllers.identitycredentials.signalcredentialstate.SignalCredentialStateController;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.reels.ReelsActivity;
import com.example.hmo.bns.reels.ReelsSavedActivity;
import com.example.hmo.bns.util.BackgroundTasks;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class DispatchTask2 implements Runnable {
    /**
     * Selects the case in run; first and second mean something different for each kind.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchTask2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Kinds without a case do nothing; the library kinds are in DispatchTask2Lib.
        switch (this.kind) {
            case 0:
                ((ReelsActivity) this.first).applyFeedResponse((JSONObject) this.second);
                return;
            case 1:
                ReelsActivity screen = (ReelsActivity) this.first;
                String link = (String) this.second;
                HashMap shared = ReelsActivity.glowCache;
                // Only links of 4 to 128 letters, digits, underscores or hyphens go on; anything
                // else returns without prompting.
                if (link.matches("[A-Za-z0-9_-]{4,128}")) {
                    SharedPreferences prefs = screen.getSharedPreferences("bn_reels_links", Context.MODE_PRIVATE);
                    // The offer is skipped if a per-link preference flag is already set or the
                    // device is offline.
                    if (!prefs.getBoolean("follow_offered_".concat(link), false) && LocaleUtils2.isOnline(screen)) {
                        // No follow offer when the link is the current user's own key.
                        try {
                            User current = User.loadCurrentUser(screen);
                            if (current != null && link.equals(current.getPublickey())) {
                                return;
                            }
                        } catch (Exception e) { /* proceed with the prompt */ }
                        BackgroundTasks.runInSerial(new ReelsLinkRequest(link, 0), new FollowOfferCallback(screen, prefs, link, 13));
                    }
                }
                return;
            case 2:
                ((ReelViewHolder) this.first).bindItem((ReelItem) this.second);
                return;
            case 3:
                ((FrameLayout) this.first).removeView((ImageView) this.second);
                return;
            case 4:
                ReelsActivity reelsActivity = (ReelsActivity) this.first;
                View panel = (View) this.second;
                // The flag is read when the task runs, so a panel that was reopened in the
                // meantime keeps its views.
                if (!reelsActivity.commentOpen) {
                    panel.setVisibility(View.GONE);
                    panel.setTranslationY(0);
                    ((ViewGroup) panel).removeAllViews();
                }
                return;
            case 5:
                User user = (User) this.first;
                Activity activity = (Activity) this.second;
                FollowApi.followUser(1, activity, user);
                return;
            case 6:
                ReelsSavedActivity reelsSavedActivity = (ReelsSavedActivity) this.first;
                JSONObject response = (JSONObject) this.second;
                ArrayList<ReelItem> items = reelsSavedActivity.items;
                reelsSavedActivity.loading = false;
                reelsSavedActivity.loadingView.setVisibility(View.GONE);
                // A null response still clears the loading state and updates the empty view below,
                // but it leaves items, cursor and loaded unchanged.
                if (response != null) {
                    int startSize = items.size();
                    items.addAll(ReelItem.parseList(response.optJSONArray("reels")));
                    // Only the new range is announced: with 10 items already shown and 5 parsed,
                    // this notifies positions 10 to 14.
                    reelsSavedActivity.adapter.notifyItemRangeInserted(startSize, items.size() - startSize);
                    reelsSavedActivity.cursor = response.optString("next_cursor", "");
                    // Paging stops when there is no next cursor or when a page adds no items, even
                    // if a cursor came back.
                    reelsSavedActivity.loaded = reelsSavedActivity.cursor.isEmpty() || items.size() == startSize;
                }
                reelsSavedActivity.emptyView.setVisibility(items.isEmpty() ? View.VISIBLE: View.GONE);
                return;
            case 9:
                RoomCreateHolder roomCreateHolder = (RoomCreateHolder) this.first;
                RoomDraft draft = (RoomDraft) this.second;
                // This throws NullPointerException at once if the holder is null, before any
                // background work starts.
                roomCreateHolder.getClass();
                new AddCommentPopHolder(1, roomCreateHolder, draft)
                        .executeOn(BackgroundTask4.defaultExecutor, new Void[0]);
                return;
            case 10:
                MixedListAdapter adapter = (MixedListAdapter) this.first;
                ((SettingItem) this.second).summary = AppSettings.getTimeRangeLabel((Context) adapter.host);
                adapter.notifyDataSetChanged();
                return;
            case 12:
                Callable callable = (Callable) this.first;
                BitmapCallback2 callback = (BitmapCallback2) this.second;
                Object result;
                try {
                    // The callable runs on whatever thread runs this task, and any exception
                    // becomes a null result.
                    result = callable.call();
                } catch (Exception e) {
                    result = null;
                }
                // The result goes back through BackgroundTasks.mainHandler, so onComplete runs on
                // that handler's thread and not here.
                BackgroundTasks.mainHandler.post(new DispatchTask2(13, callback, result));
                return;
            case 13:
                ((BitmapCallback2) this.first).onComplete(this.second);
                return;
            case 18:
                ThemedActivity themedActivity = (ThemedActivity) this.first;
                View view = (View) this.second;
                try {
                    // A width of 0 means the view has not been laid out yet, so there is nothing
                    // to sample.
                    if (!themedActivity.isFinishing() && view.getWidth() != 0) {

                        int statusBase = themedActivity.getColor(R.color.appBar);
                        // Each sample sits one pixel inside the padding: with height 800 and
                        // bottom padding 40, the bottom sample is at y 759, taken at the
                        // horizontal centre.
                        int topSampleY = view.getPaddingTop() + 1;
                        int bottomSampleY = view.getHeight()
                                - view.getPaddingBottom() - 1;
                        int x = view.getWidth() / 2;

                        int statusColor = ViewColorSampler.colorAt(x, topSampleY, statusBase, view);
                        int navColor = ViewColorSampler.colorAt(x, bottomSampleY, statusBase, view);
                        Window window = themedActivity.getWindow();
                        AppSettings.setStatusBarColor(window, statusColor);
                        LocaleUtils2.setNavigationBarColor(window, navColor);
                        android.view.View decorView = window.getDecorView();
                        // The compat controller picks the API 35, 30, 26 or older way to set the icons.
                        androidx.core.view.WindowInsetsControllerCompat controller = new androidx.core.view.WindowInsetsControllerCompat(window, decorView);
                        // Dark icons are chosen when the sampled colour counts as light, so they
                        // stay readable on the new bar colour.
                        controller.setAppearanceLightStatusBars(AppSettings.isLightColor(statusColor));
                        controller.setAppearanceLightNavigationBars(AppSettings.isLightColor(navColor));
                    }
                } catch (Exception e) { }
                return;
            case 19:
                ArrayList<Object[]> pending = (ArrayList<Object[]>) this.first;
                Context ctx = (Context) this.second;
                // Each entry is a two-element array holding the event name and its Bundle.
                for (Object[] entry : pending) {
                    String name = (String) entry[0];
                    Bundle params = (Bundle) entry[1];
                    try {
                        // Consent is checked for every entry, so events are dropped unless the
                        // state is exactly 1.
                        if (AnalyticsHelper.consentState != 1) {
                            continue;
                        }
                        FirebaseAnalytics.getInstance(ctx).logEvent(name, params);
                    } catch (Throwable t) {
                        // Analytics failures are ignored.
                    }
                }
                return;
        }
    }
}
