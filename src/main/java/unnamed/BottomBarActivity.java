package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.hmo.bns.BeloudAdsActivity;
import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.ExploreActivity;
import com.example.hmo.bns.MoreActivity;
import com.example.hmo.bns.NewPostActivity;
import com.example.hmo.bns.NotificationActivity;
import com.example.hmo.bns.PostsActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.pops.pop_menu;
import com.example.hmo.bns.reels.ReelsActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Base for every screen with the bottom bar. It switches tabs, shows badges and dots, hides the
 * bar on scroll, and keeps the gated reels layout in step. Subclasses decide what re-tapping their
 * own tab does.
 */
public abstract class BottomBarActivity extends ThemedActivity {

    // ── Shared unread badge (all activities share this) ───────────────────────
    public static int unreadCount = 0;

    public TextView menuBadgeView, notificationBadgeView;

    public View feedBar;
    public View wallBar;

    public int pendingFeedCount = 0;

    public int pendingWallCount = 0;

    public int pendingReelsCount = 0;

    public int pendingExploreCount = 0;

    public HashMap extras = new HashMap();

    public final ArrayList pendingItems = new ArrayList();
    public boolean isLoading = false;

    public final News newsItem = new News();

    // ── Scroll hide/show ──────────────────────────────────────────────────────
    public boolean barHidden = false;
    public int scrollDelta = 0;
    private static final int SCROLL_THRESHOLD = 24;

    // Time of the last accepted tap (elapsed realtime)
    public long lastTapTime = 0L;

    // ── Bottom bar click handlers (referenced in XML android:onClick) ─────────
    public void newsBarClick(View v) {
        ReelsGate.initialized = true;

        TapFeedback.pulse(v, 4);
        if (this instanceof DashboardActivity) {
            refreshCurrentTab();
        } else {
            openActivity(DashboardActivity.class);
        }
    }

    public void reelsBarClick(View v) {
        ReelsGate.initialized = true;

        TapFeedback.pulse(v, 4);
        // Re-tapping Reels while on Reels does not relaunch the screen: on the first reel it
        // reloads in place, otherwise it jumps back to reel 0.
        ReelsActivity reelsActivity = this instanceof ReelsActivity ? (ReelsActivity) this : null;
        if (reelsActivity != null) {
            try {
                if (reelsActivity.commentOpen) reelsActivity.hideCommentPanel();
                int currentPos = reelsActivity.currentIndex;
                if (currentPos <= 0) {
                    // Already showing first reel — refresh in-place without recreating activity
                    reelsActivity.reportWatch();
                    // reportWatch runs first, while currentItem and the player are still set. The
                    // rest resets every paging field so loadMore starts from an empty cursor.
                    reelsActivity.releasePlayer();
                    reelsActivity.items.clear();
                    reelsActivity.adapter.notifyDataSetChanged();
                    reelsActivity.currentIndex = -1;
                    reelsActivity.currentItem = null;
                    reelsActivity.nextCursor = "";
                    reelsActivity.endReached = false;
                    reelsActivity.requestFlag = false;
                    reelsActivity.scanStart = 0;
                    reelsActivity.loadingView.setVisibility(View.VISIBLE);
                    reelsActivity.loadMore();
                    return;
                } else {
                    // Scroll back to first reel instead of jumping to a different activity
                    reelsActivity.pager.setCurrentItem(0, false);
                }
            } catch (Exception ignored) {
            }
        } else {
            // Reading the static cache initializes ReelsActivity before it is launched
            HashMap glowCache = ReelsActivity.glowCache;
            try {
                Intent intent = new Intent(this, ReelsActivity.class);
                intent.putExtra("reels_from", "bar");
                intent.putExtra("reels_tap_at", android.os.SystemClock.elapsedRealtime());
                intent.putExtra("app", "ok");
                // REORDER_TO_FRONT brings back an existing instance instead of stacking a second
                // one.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                overridePendingTransition(R.anim.bn_left_in, R.anim.bn_fade_out);
            } catch (Exception ignored) {
            }
        }
    }

    public void searchBarClick(View v) {
        ReelsGate.initialized = true;

        TapFeedback.pulse(v, 4);
        if (this instanceof ExploreActivity) {
            refreshCurrentTab();
        } else {
            openActivity(ExploreActivity.class);
        }
    }

    public void topicsBarClick(View v) {
        ReelsGate.initialized = true;

        TapFeedback.pulse(v, 4);
        if (this instanceof PostsActivity) {
            refreshCurrentTab();
        } else {
            openActivity(PostsActivity.class);
        }
    }

    public void followingBarClick(View v) {
    }

    public void notificationsBarClick(View v) {
        TapFeedback.pulse(v, 4);
        openActivity(NotificationActivity.class);
    }

    public void moreBarClick(View v) {
        ReelsGate.initialized = true;

        TapFeedback.pulse(v, 4);
        openActivity(MoreActivity.class);
    }

    public void beloudBarClick(View v) {
        openActivity(BeloudAdsActivity.class);
    }



    public void postBarClick(View v) {
        ReelsGate.initialized = true;

        TapFeedback.pulse(v, 4);
        // Returns silently when RemoteConfig is not ready, so the tap does nothing.
        if (!RemoteConfig.isReady(this)) return;
        Intent postIntent = new Intent(this, NewPostActivity.class);
        startActivity(postIntent);
    }


    /**
     * Shared tab switch. It uses the same extra, flag and transition as the Reels launch above, so
     * every bar navigation looks the same.
     */
    public final void openActivity(Class target) {
        Intent intent = new Intent(this, target);
        intent.putExtra("app", "ok");
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        overridePendingTransition(R.anim.bn_left_in, R.anim.bn_fade_out);
    }

    // Hooks for subclasses; empty by default
    public void onTabsLoaded() {
    }

    public void onExtrasReceived(HashMap map) {
    }

    public void onToggle(boolean enabled) {
    }

    public final void setLoadingState(boolean loading) {
        isLoading = loading;
    }

    // Returns true if called again within a second of the last accepted tap.
    public final boolean isRapidClick() {
        // lastTapTime moves only on accepted taps. Taps at 0, 600 and 1100 ms: the second is
        // rejected and the third is accepted, 1100 ms after the first.
        long now = SystemClock.elapsedRealtime();
        if (now - lastTapTime < 1000L) {
            return true;
        }
        lastTapTime = now;
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drop the static listener while this activity is not in the foreground
        NewsStore.listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clear the unread count when opening Notifications
        if (this instanceof NotificationActivity) {
            unreadCount = 0;
        }

        // Show unread count badge
        updateUnreadBadge();

        // Stamp seen times when visiting feed/wall/reels — clears unread dots
        if (this instanceof DashboardActivity) {
            // Units differ: feed_seen is in milliseconds, while wall_seen and reels_seen are in
            // seconds. Whatever writes wall_newest and reels_newest must use seconds too.
            getApplicationContext().getSharedPreferences("bn_tab_dots", android.content.Context.MODE_PRIVATE)
                    .edit().putLong("feed_seen", System.currentTimeMillis()).apply();
        }
        if (this instanceof PostsActivity) {
            getApplicationContext().getSharedPreferences("bn_tab_dots", android.content.Context.MODE_PRIVATE)
                    .edit().putLong("wall_seen", System.currentTimeMillis() / 1000L).apply();
        }
        if (this instanceof ReelsActivity) {
            try {
                android.content.SharedPreferences rp = getApplicationContext().getSharedPreferences("bn_tab_dots", android.content.Context.MODE_PRIVATE);
                // The max keeps reels_seen from falling below reels_newest, so the reels dot stays
                // off right after a visit even if the newest stamp is ahead of the device clock.
                rp.edit().putLong("reels_seen", Math.max(System.currentTimeMillis() / 1000L, rp.getLong("reels_newest", 0))).apply();
            } catch (Exception ignored) {
            }
        }

        // Show new content dots on bottom bar
        updateBadges();

        BarCallback updateDots = new BarCallback(this, 0);

        // Check for new content at most every 5 min — only runs when this activity is in foreground
        android.content.SharedPreferences prefs = getApplicationContext()
                .getSharedPreferences("bn_tab_dots", android.content.Context.MODE_PRIVATE);

        long now = System.currentTimeMillis();
        long wallChecked = prefs.getLong("wall_checked", 0);

        if (now - wallChecked >= 300000L) {
            // The stamp is written before the check runs, so another resume within 300000 ms (5
            // minutes) skips it even if this check fails.
            prefs.edit().putLong("wall_checked", now).apply();

            final android.content.Context appCtx = getApplicationContext();
            com.example.hmo.bns.util.BackgroundTasks.runInSerial(new AppContextTask(appCtx, 11),
                    new TabDotsCallback(appCtx, prefs, updateDots, 19));
        }

        showBottomBar();
        try {
            ImageView navAvatar = findViewById(R.id.nav_avatar);
            AccountCleaner.loadAvatar(this, navAvatar, User.loadCurrentUser(this));
        } catch (Exception ignored) {
        }

        // Also called from onPostCreate. Running it on every resume picks up a ReelsGate change
        // made while this screen was in the background.
        adjustBottomBarLayout();

        ReelsGate.refreshAsync(this, new GateCallback(this, 0));

        NewsStore.listener = new BarCallback(this, 1);
    }

    public final void updateUnreadBadge() {
        try {
            TextView badge = (TextView) findViewById(R.id.nav_notif_badge);
            if (badge == null) return;
            // Counts above 99 show as "99+". At 0 the badge is GONE.
            if (unreadCount > 99) {
                badge.setText("99+");
            } else {
                badge.setText(String.valueOf(unreadCount));
            }
            badge.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
            // Hide the red dot when showing the actual count
            View dot = findViewById(R.id.nav_notif_dot);
            // The plain dot is always hidden here because the numeric badge replaces it.
            if (dot != null) dot.setVisibility(View.GONE);
        } catch (Exception ignored) {
        }
    }

    /**
     * A dot never shows on the current screen's own tab. It also never shows before that tab has
     * been visited once, because a seen stamp of 0 disables it.
     */
    public final void updateBadges() {
        try {
            View feedDot = findViewById(R.id.feedDot);
            View wallDot = findViewById(R.id.wallDot);

            // News tab — show dot if the feed has items newer than the last visit
            boolean showFeed = false;
            if (!(this instanceof DashboardActivity)) {
                try {
                    long lastSeen = PrefsHelper.getDotsPrefs(this).getLong("feed_seen", 0L);
                    if (lastSeen == 0L) {
                        showFeed = false; // never visited — no dot
                    } else {
                        java.util.ArrayList<NotificationItem> history = NewsStore.loadRecent(this, true);
                        showFeed = !history.isEmpty() && history.get(0).createdAt > lastSeen;
                    }
                } catch (Exception ignored) {
                }
            }

            // Topics/Wall — show dot if the wall has something newer than the last visit
            boolean showWall = false;
            if (!(this instanceof PostsActivity)) {
                android.content.SharedPreferences wp = PrefsHelper.getDotsPrefs(this);
                long seenAt = wp.getLong("wall_seen", 0L);
                showWall = (seenAt > 0L) && (wp.getLong("wall_newest", 0L) > seenAt);
            }

            final boolean finalShowFeed = showFeed;
            final boolean finalShowWall = showWall;

            if (feedDot != null) {
                boolean wasVisible = feedDot.getVisibility() == View.VISIBLE;
                boolean nowVisible = finalShowFeed;
                feedDot.setVisibility(nowVisible ? View.VISIBLE : View.GONE);
                // Bounces only on the change from hidden to shown, so repeated calls do not replay
                // the animation.
                if (nowVisible && !wasVisible) bounceIn(feedDot);
            }
            if (wallDot != null)
                wallDot.setVisibility(finalShowWall ? View.VISIBLE : View.GONE);

            View reelsDot = findViewById(R.id.reelsDot);
            if (reelsDot != null) {
                boolean showReels = false;
                // The reels dot is suppressed entirely while ReelsGate is off.
                if (!(this instanceof ReelsActivity) && ReelsGate.isEnabled(this)) {
                    try {
                        android.content.SharedPreferences rp = PrefsHelper.getDotsPrefs(this);
                        long rSeenAt = rp.getLong("reels_seen", 0L);
                        showReels = rSeenAt > 0L && rp.getLong("reels_newest", 0L) > rSeenAt;
                    } catch (Exception ignored) {}
                }
                boolean wasReels = reelsDot.getVisibility() == View.VISIBLE;
                reelsDot.setVisibility(showReels ? View.VISIBLE : View.GONE);
                if (showReels && !wasReels) bounceIn(reelsDot);
            }
        } catch (Exception ignored) {
        }
    }

    // Static helpers — shared across all BottomBarActivity subclasses
    public static void setVisibleIf(View v, boolean visible) {
        if (v != null && v.getVisibility() != (visible ? View.VISIBLE : View.GONE))
            v.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void bounceIn(View v) {
        // Grows from 0.4 to 1.35 over 220 ms, then settles to 1.0 over 180 ms, 400 ms in all.
        v.setScaleX(0.4f);
        v.setScaleY(0.4f);
        v.animate().scaleX(1.35f).scaleY(1.35f).setDuration(220)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        v.animate().scaleX(1f).scaleY(1f).setDuration(180).start();
                    }
                }).start();
    }

    public final void adjustBottomBarLayout() {
        try {
            View bottomBar = findViewById(R.id.bn_bar_reels);
            // Without bn_bar_reels in the layout nothing is adjusted, so layouts lacking it keep
            // their classic bar.
            if (bottomBar == null || isFinishing()) return;
            boolean on = ReelsGate.isEnabled(this);
            setVisibleIf(bottomBar, on);
            setVisibleIf(findViewById(R.id.bn_bar_classic), !on);
            setVisibleIf(findViewById(R.id.nav_beloud), on);
            if (on) {
                // Reorder: moreTab goes after postTab
                View moreTab = findViewById(R.id.moreTab);
                View postTab = findViewById(R.id.postTab);
                if (moreTab != null && postTab != null
                        && moreTab.getParent() == postTab.getParent()
                        && moreTab.getParent() instanceof android.view.ViewGroup) {
                    android.view.ViewGroup parent = (android.view.ViewGroup) moreTab.getParent();
                    // Moves only when More is still before Post, so repeat calls leave the order
                    // alone. Example: [more, post, x] becomes [post, x] after removal, Post is at
                    // index 0, and More is inserted at 1 to give [post, more, x].
                    if (parent.indexOfChild(moreTab) < parent.indexOfChild(postTab)) {
                        parent.removeView(moreTab);
                        parent.addView(moreTab, parent.indexOfChild(postTab) + 1);
                    }
                }
            }
            // When ReelsGate is on, give each regular tab a fixed 56dp width.
            if (on) {
                // 56dp in pixels. At density 3.0 this is 168 px.
                final int fixedW = (int) (56 * getResources().getDisplayMetrics().density);
                int[] tabIds = {R.id.nav_news, R.id.nav_reels, R.id.nav_topics, R.id.nav_search};
                for (int tid : tabIds) {
                    View tab = findViewById(tid);
                    if (tab != null && tab.getLayoutParams() != null
                            && tab.getLayoutParams().width != fixedW) {
                        tab.getLayoutParams().width = fixedW;
                        tab.requestLayout();
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }


    // ── Scroll to top and refresh (same as double-tapping the tab) ───────────
    public final void scrollToTop(androidx.recyclerview.widget.RecyclerView rv) {
        if (rv == null) return;
        rv.stopScroll();

        // Expand AppBarLayout (toolbar tabs row slides back into view)
        try {
            com.google.android.material.appbar.AppBarLayout appBar =
                    (com.google.android.material.appbar.AppBarLayout) findViewById(R.id.bn_appbar);
            if (appBar != null) appBar.setExpanded(true, true);
        } catch (Exception ignored) {
        }

        // Restore bottom bar
        showBottomBar();

        // Already at the top — nothing more to do
        if (!rv.canScrollVertically(-1)) {
            return;
        }

        // Far down the list — jump closer to the top first
        androidx.recyclerview.widget.RecyclerView.LayoutManager lm = rv.getLayoutManager();
        if (lm instanceof androidx.recyclerview.widget.LinearLayoutManager) {
            int pos = ((androidx.recyclerview.widget.LinearLayoutManager) lm).findFirstVisibleItemPosition();
            if (pos > 6) rv.scrollToPosition(3);
        }

        rv.post(new SmoothScrollRunnable(rv, 8));
    }

    public final void trackScroll(int dy) {
        // Movement keeps adding up while it goes one way; a reversal restarts the sum from dy.
        // With dy 0 a positive sum resets to 0, and a zero or negative sum stays as it is.
        if ((dy > 0) == (scrollDelta > 0)) scrollDelta += dy;
        else scrollDelta = dy;
        float dp = getResources().getDisplayMetrics().density;
        // The threshold is 24dp. At density 2.0, 49 px of continuous downward scroll hides the bar
        // and 49 px upward shows it.
        if (scrollDelta > SCROLL_THRESHOLD * dp) {
            View bar = findViewById(R.id.bn_bottom_bar);
            if (bar != null && !barHidden) {
                barHidden = true;
                // Moves the bar its own height plus 40dp down, so it ends fully off screen.
                bar.animate().translationY(bar.getHeight() + 40 * getResources().getDisplayMetrics().density)
                        .setDuration(200).start();
            }
        } else if (scrollDelta < -SCROLL_THRESHOLD * dp) {
            showBottomBar();
        }
    }

    /**
     * Does nothing if the bar is absent or already shown, so it is cheap to call from several
     * places.
     */
    public final void showBottomBar() {
        View bar = findViewById(R.id.bn_bottom_bar);
        if (bar != null && barHidden) {
            barHidden = false;
            bar.animate().translationY(0).setDuration(200).start();
        }
    }

    public final void showPopupMenu(pop_menu pm) {
        new BackgroundTask3(0, this, pm).executeOn(BackgroundTask4.executor, new String[0]);
    }

    @Override
    public void onPostCreate(Bundle saved) {
        super.onPostCreate(saved);

        // Set active nav icon color + indicator dot
        try {
            int glassId = 0, activeIconRes = 0;
            if (this instanceof DashboardActivity) {
                glassId = R.id.nav_news;
                activeIconRes = R.drawable.ic_glass_news;
            }
            else if (this instanceof PostsActivity) {
                glassId = R.id.nav_topics;
                activeIconRes = R.drawable.ic_glass_topics;
            }
            else if (this instanceof ExploreActivity) {
                glassId = R.id.nav_search;
                activeIconRes = R.drawable.ic_glass_search;
            }
            else if (this instanceof NotificationActivity) {
                // Notifications keeps its normal icon and is only tinted, because activeIconRes
                // stays 0.
                glassId = R.id.nav_notifications;
            }
            else if (this instanceof ReelsActivity) {
                glassId = R.id.nav_reels;
                activeIconRes = R.drawable.ic_glass_reels;
            }
            else if (this instanceof MoreActivity) {
                glassId = R.id.nav_more;
                activeIconRes = R.drawable.ic_glass_more;
            }
            if (glassId != 0) {
                View navIcon = findViewById(glassId);
                if (navIcon instanceof android.widget.ImageView) {
                    if (activeIconRes != 0)
                        ((android.widget.ImageView) navIcon).setImageResource(activeIconRes);
                    ((android.widget.ImageView) navIcon).setColorFilter(getColor(R.color.white));
                    // The indicator id comes from the tab's entry name, for example nav_news
                    // becomes ind_nav_news. A tab without a matching ind_ view gets no indicator.
                    String indId = "ind_" + getResources().getResourceEntryName(glassId);
                    int indResId = getResources().getIdentifier(indId, "id", getPackageName());
                    View ind = findViewById(indResId);
                    if (ind != null) ind.setVisibility(View.VISIBLE);
                }
            }

            // Attach scroll listener to the active activity's main list
            View contentRv = findViewById(this instanceof ExploreActivity ? R.id.explore_rv : R.id.all_posts_list);
            if (contentRv instanceof androidx.recyclerview.widget.RecyclerView) {
                ((androidx.recyclerview.widget.RecyclerView) contentRv).addOnScrollListener(new ScrollTracker(this, 0));
                View appBarView = findViewById(R.id.bn_appbar);
                if (appBarView instanceof com.google.android.material.appbar.AppBarLayout) {
                    final int[] appBarOffset = {0};
                    ((com.google.android.material.appbar.AppBarLayout) appBarView)
                            .addOnOffsetChangedListener(new AppBarOffsetListener(this, appBarOffset));
                }
            }
        } catch (Exception ignored) {
        }

        try {
            ScrollToTopClick scrollClick = new ScrollToTopClick(this, 1);
            // nav_beloud also has an XML onClick, beloudBarClick. This listener replaces it for
            // screens that reach this point.
            View scrollTab = findViewById(R.id.nav_beloud);
            if (scrollTab != null) {
                scrollTab.setOnClickListener(scrollClick);
            }
        } catch (Exception ignored) {
        }

        adjustBottomBarLayout();

        // Tap and long-press handlers for the notifications pill
        View navNotifPill = findViewById(R.id.nav_notif_pill);
        if (navNotifPill != null) {
            navNotifPill.setOnClickListener(new ScrollToTopClick(this, 0));
            navNotifPill.setOnLongClickListener(new ActivityLongClickListener(this));
        }

        // Show unread count badge on notification icon
        updateUnreadBadge();
    }

    // ── Subclass interface: what re-tapping the screen's own tab does ──────────

    public void refreshCurrentTab() {
    }
}
