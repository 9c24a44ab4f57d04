/*
 * Runs the notifications screen, which switches between two views by the filter field. One is an
 * inbox of stored notifications read through NewsStore, either all of them or alerts only. The
 * other is an Activity feed loaded by BackgroundLoader that needs a signed-in user. buildTabs
 * draws the three tabs, and updateVisibility swaps the two lists and loads whichever one is
 * needed. onCreate picks the starting tab, wires both lists and starts a feed load. onResume
 * reloads the inbox, shows or hides the permission card and clears the app's system notifications.
 */
package com.example.hmo.bns;

import unnamed.ClickListener2;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.service.notification.StatusBarNotification;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.hmo.bns.bnsingup.SignUpActivity;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.Source;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.pops.pop_notif_user;
import com.example.hmo.bns.tools.SwipeCallback;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.OkHttpClient;

import unnamed.AccountUtils;
import unnamed.BackgroundLoader;
import unnamed.BackgroundTask4;
import unnamed.BottomBarActivity;
import unnamed.CacheOwner;
import unnamed.CompatHelper;
import unnamed.ConfigSnapshot;
import unnamed.DialogUtils;
import unnamed.DismissCardListener;
import unnamed.DispatchRunnable3;
import unnamed.LiveNotifier;
import unnamed.LocaleUtils2;
import unnamed.MultiTypeAdapter;
import unnamed.MultiTypeAdapter2;
import unnamed.NavClickListener;
import unnamed.NewsFeedAdapter;
import unnamed.NewsStore;
import unnamed.NotificationItem;
import unnamed.OverlayClickListener;
import unnamed.SwipeDividerCallback;
import androidx.recyclerview.widget.ItemTouchHelper;
import unnamed.ViewHelper;

public class NotificationActivity extends BottomBarActivity {

    // ── Inbox ──────────────────────────────────────────────────────────────
    public RecyclerView inboxList;

    public View emptyView;

    public View headerView;

    public SwipeRefreshLayout refreshLayout;
    public ImageButton backButton;
    public ImageButton settingsButton;
    public LinearLayout tabContainer;
    /**
     * Read by buildTabs, updateVisibility, loadInbox, onThemeChanged and onResume; among the inbox
     * tabs, only "alerts" changes what loadInbox asks NewsStore for.
     */
    public String filter = "all"; // all | alerts | activity
    /**
     * Final, so loadInbox refills it in place rather than replacing it.
     */
    public final ArrayList rawItems = new ArrayList();

    /**
     * Holds the seen_at value as it was before the latest loadInbox stamped the current time.
     */
    public long seenAt = 0L;

    /** Set when onCreate has just loaded the inbox, so the first onResume does not load it again. */
    private boolean inboxLoadedOnCreate = false;

    // Cache of News built from inbox items, keyed by news id
    public final HashMap newsCache = new HashMap();

    public static final int INITIAL_FLAG = 0;

    // ── Activity feed ──────────────────────────────────────────────────────
    public RecyclerView newsList;

    public NewsFeedAdapter loader;
    public StaggeredGridLayoutManager layoutManager;
    public final ArrayList items = new ArrayList<>();
    public MultiTypeAdapter adapter;

    /**
     * Reset to 0 by loadActivityFeed before loading starts again.
     */
    public int page = 0;
    public Boolean isLoading = false;
    public ProgressBar progressBar;
    public ImageButton toolbarButton;
    public TextView titleText;
    /**
     * While set, fetchSocialNews returns at once; it is set just before the fetch thread starts.
     */
    public boolean socialFetchInProgress = false;
    public View signinPrompt;

    /**
     * Null is not a news item, and neither is anything without a positive news id or with type
     * weather, message or social.
     */
    public static boolean isNewsItem(NotificationItem item) {
        return item != null && item.newsId > 0 && !"weather".equals(item.type)
                && !"message".equals(item.type) && !"social".equals(item.type);
    }

    /**
     * The Activity tab needs a signed-in user; the inbox does not.
     */
    public final void updateVisibility() {
        // The Activity tab swaps the inbox's refresh layout for the feed's; all and alerts share
        // the inbox list.
        boolean activity = filter.equals("activity");
        findViewById(R.id.inbox_refresh).setVisibility(activity ? View.GONE : View.VISIBLE);
        refreshLayout.setVisibility(activity ? View.VISIBLE : View.GONE);
        if (activity) {
            findViewById(R.id.inbox_empty).setVisibility(View.GONE);
            // Signed out, only the sign-in prompt shows. Signed in, the feed loads only if it is
            // empty, so switching back to this tab keeps pages already loaded.
            if (User.loadCurrentUser(this) == null) {
                signinPrompt.setVisibility(View.VISIBLE);
            } else if (items.isEmpty()) {
                loadActivityFeed();
            }
        } else {
            signinPrompt.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            // Switching between all and alerts reloads the inbox from the store each time.
            loadInbox();
        }
    }

    public final void buildTabs() {
        // Tabs are rebuilt from scratch, so calling this again after filter changes moves the
        // highlight.
        tabContainer.removeAllViews();
        String[] keys = {"all", "alerts", "activity"};
        int[] labels = {R.string.inbox_tab_all, R.string.inbox_tab_alerts, R.string.inbox_tab_activity};
        for (int i = 0; i < keys.length; i++) {
            final String key = keys[i];
            View tab = LayoutInflater.from(this).inflate(R.layout.item_inbox_tab, tabContainer, false);
            TextView label = (TextView) tab.findViewById(R.id.inbox_tab_label);
            label.setText(labels[i]);
            boolean active = key.equals(filter);
            // Only the tab matching filter gets the selected background and gold text; the others
            // get no background.
            label.setBackgroundResource(active ? R.drawable.radius_filter_select : 0);
            label.setTextColor(getColor(active ? R.color.bns_gold : R.color.textColorSecondary));
            tab.setOnClickListener(new ClickListener2(18, this, key));
            tabContainer.addView(tab);
        }
    }

    /**
     * Returns the cached News for the item's news id, building a minimal one on first use so
     * repeated rows share one object.
     */
    public final News toNews(NotificationItem item) {
        News news = (News) newsCache.get(item.newsId);
        if (news == null) {
            news = new News();
            news.setId(item.newsId);
            news.setTitle(item.title);
            news.setText(item.description != null ? item.description : "");
            // Timestamps are in milliseconds, and News takes whole seconds as a string: 90500
            // becomes "90".
            news.setTemps(String.valueOf(item.timestamp / 1000));
            // Only the type "breaking" sets the breaking flag.
            news.setBreaking("breaking".equals(item.type));
            Source src = new Source();
            src.setName(item.sourceName != null ? item.sourceName : "");
            news.setSource(src);
            newsCache.put(item.newsId, news);
        }
        return news;
    }

    /** Fetches full articles for inbox news items that are not loaded yet. */
    public final void fetchSocialNews() {
        if (socialFetchInProgress) return;
        ArrayList missing = new ArrayList();
        for (Object o : rawItems) {
            NotificationItem item = (NotificationItem) o;
            // Non-news items are skipped, and each news id is collected once even when several
            // inbox rows share it.
            if (!isNewsItem(item) || missing.contains(item.newsId)) continue;
            // An id is also skipped when its cached News reports attached as TRUE; a null attached
            // value counts as not loaded.
            if (newsCache.get(item.newsId) != null
                    && Boolean.TRUE.equals(((News) newsCache.get(item.newsId)).getAttached())) continue;
            missing.add(item.newsId);
        }
        // With nothing to fetch, the in-progress flag stays unset.
        if (missing.isEmpty()) return;
        socialFetchInProgress = true;
        final Context appContext = getApplicationContext();
        // This activity, the application context and the id list go to a named background thread.
        new Thread(new DispatchRunnable3(this, appContext, missing), "inbox-social").start();
    }

    // ── Activity feed ──────────────────────────────────────────────────────

    public final void loadActivityFeed() {
        try {
            // Starts again from page 0 with an empty list, and the empty list is shown before the
            // loader runs. Any exception ends the call silently.
            page = 0;
            items.clear();
            adapter.notifyDataSetChanged();
            new BackgroundLoader(this, 1).execute(BackgroundTask4.executor, new String[0]);
        } catch (Exception e) {
        }
    }

    // ── Inbox ──────────────────────────────────────────────────────────────

    public final void loadInbox() {
        try {
            // The seen time lives in its own private preferences file, apart from the default
            // preferences.
            SharedPreferences seenPrefs = getApplicationContext().getSharedPreferences("bn_notif_inbox", Context.MODE_PRIVATE);
            seenAt = seenPrefs.getLong("seen_at", 0);

            rawItems.clear();
            // Only the alerts tab passes true; all loads the full set.
            rawItems.addAll(NewsStore.loadNews(this, filter.equals("alerts")));

            inboxList.getAdapter().notifyDataSetChanged();
            // Called after the rows are refreshed, so missing articles are requested while the
            // list is already shown.
            fetchSocialNews();

            findViewById(R.id.inbox_empty).setVisibility(
                rawItems.isEmpty() ? View.VISIBLE : View.GONE
            );

            // Mark as seen after displaying
            seenPrefs.edit()
                .putLong("seen_at", System.currentTimeMillis())
                .apply();
        } catch (Exception e) {
        }
    }

    @Override
    public final void onThemeChanged() {
        // A theme change empties the feed and reloads it only when the Activity tab is on and a
        // user is signed in.
        boolean isLoggedIn = User.loadCurrentUser(this) != null;
        ArrayList list = items;
        try {
            list.clear();
            adapter.notifyDataSetChanged();
        } catch (Exception es) {
        }
        // Caught apart from the list reset above, so a failure there does not skip hiding these
        // views.
        try {
            emptyView.setVisibility(View.GONE);
            settingsButton.setVisibility(View.GONE);
        } catch (Exception es) {
        }
        boolean activity = filter.equals("activity");
        signinPrompt.setVisibility(activity ? (isLoggedIn ? View.GONE : View.VISIBLE) : View.GONE);
        if (activity && isLoggedIn) {
            loadActivityFeed();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        try {
            View warningCard = findViewById(R.id.notif_permission_warning);
            if (warningCard != null) {
                DialogUtils.refreshState(this);
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
                // The card stays hidden until the stored bn_notif_off_card_until time has passed.
                // With no stored time the value is 0, and the card is not treated as dismissed.
                boolean dismissed = System.currentTimeMillis() < prefs.getLong("bn_notif_off_card_until", 0);
                // A granted permission or an active dismissal hides the card; otherwise it is
                // filled in and shown.
                if (DialogUtils.isPermissionGranted(this) || dismissed) {
                    warningCard.setVisibility(View.GONE);
                } else {
                    String userName = "";
                    try {
                        // The personalized wording is used only when a non-blank account name is
                        // found; any lookup error falls back to the plain text.
                        userName = AccountUtils.formatName(AccountUtils.getPrimaryAccount(this));
                    } catch (Exception ignored) {}
                    TextView copy = (TextView) findViewById(R.id.notif_permission_warning_text);
                    copy.setText(userName.trim().isEmpty()
                            ? getString(R.string.notif_permission_warning)
                            : getString(R.string.notif_permission_warning_personalized, userName.trim()));
                    OverlayClickListener open = new OverlayClickListener(this, 0);
                    findViewById(R.id.notif_permission_warning_action).setOnClickListener(open);
                    warningCard.setOnClickListener(open);
                    findViewById(R.id.notif_permission_warning_close)
                        .setOnClickListener(new DismissCardListener(prefs, warningCard, 1));
                    warningCard.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception ignored) {}

        // The inbox is reloaded on every resume except the one right after onCreate, which
        // already loaded it. The Activity feed keeps its pages.
        if (!filter.equals("activity") && !inboxLoadedOnCreate) {
            loadInbox();
        }
        // Cleared on every resume, so only the first resume after onCreate skips the reload.
        inboxLoadedOnCreate = false;

        // Clear the app's OS notifications; when live notifications are
        // present, only the other ones are cancelled.
        try {
            Context appContext = getApplicationContext();
            NotificationManager notificationManager =
                    (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                // Set when any active notification is a live one. If the check itself throws, it
                // stays false and everything is cancelled.
                boolean preserveForegroundService = false;
                try {
                    for (StatusBarNotification active : notificationManager.getActiveNotifications()) {
                        if (LiveNotifier.isLiveNotification(active)) {
                            preserveForegroundService = true;
                            break;
                        }
                    }
                } catch (Throwable ignored) {}

                if (!preserveForegroundService) {
                    notificationManager.cancelAll();
                } else {
                    // Cancelling by tag and id removes each other notification and leaves every
                    // live one in place.
                    for (StatusBarNotification active : notificationManager.getActiveNotifications()) {
                        if (!LiveNotifier.isLiveNotification(active)) {
                            notificationManager.cancel(active.getTag(), active.getId());
                        }
                    }
                }
            }
            // Runs even when the manager is null, inside the same Throwable catch.
            CompatHelper.resetBadge(appContext);
        } catch (Throwable ignored) {}

        try {
            // Activity tab was chosen before login — load the feed now.
            if (signinPrompt.getVisibility() == View.VISIBLE && User.loadCurrentUser(this) != null) {
                signinPrompt.setVisibility(View.GONE);
                loadActivityFeed();
            }
        } catch (Exception e) {
        }

        try {
            showPopupMenu(null);
        } catch (Exception ex) {
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        Intent notificationPop = getIntent();
        LocaleUtils2.applyWindowTheme(getWindow(), true);

        // ── Common views ───────────────────────────────────────────────────
        progressBar    = (ProgressBar) findViewById(R.id.progess_load);
        emptyView      = findViewById(R.id.empty_view);
        signinPrompt   = findViewById(R.id.activity_signin_prompt);
        // Both overlays start hidden; updateVisibility shows the one that applies.
        emptyView.setVisibility(View.GONE);
        signinPrompt.setVisibility(View.GONE);
        headerView     = findViewById(R.id.header_layout);
        refreshLayout  = (SwipeRefreshLayout) findViewById(R.id.refresh);
        backButton     = (ImageButton) findViewById(R.id.back_button_toolbar);

        // ── Inbox RecyclerView ─────────────────────────────────────────────
        try {
            // The views that updateVisibility touches are looked up above, before it runs.
            tabContainer = (LinearLayout) findViewById(R.id.inbox_tabs);
            inboxList = (RecyclerView) findViewById(R.id.news_list);
            inboxList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            inboxList.setAdapter(new MultiTypeAdapter2(this, 4));

            SwipeRefreshLayout inboxRefresh = (SwipeRefreshLayout) findViewById(R.id.inbox_refresh);
            inboxRefresh.setOnRefreshListener(new ConfigSnapshot(22, this, inboxRefresh));
            // Open on Activity for signed-in users when the inbox is empty
            // or there is unread activity.
            if (User.loadCurrentUser(this) != null
                    && (NewsStore.loadNews(this, false).size() == 0
                        || BottomBarActivity.unreadCount > 0)) {
                filter = "activity";
            }
            // buildTabs reads filter, so the starting tab has to be chosen first.
            buildTabs();
            updateVisibility();
            // Set even when Activity was chosen; onResume also checks filter, so the flag only
            // matters for the inbox tabs. If anything above throws, the flag stays false and the
            // first onResume loads the inbox.
            inboxLoadedOnCreate = true;
        } catch (Exception e) {}

        findViewById(R.id.notif_open_settings).setOnClickListener(
            new OverlayClickListener(this, 1));

        settingsButton = (ImageButton) findViewById(R.id.settings_button);

        try {
        toolbarButton = (ImageButton) findViewById(R.id.toolbar_button);
        titleText     = (TextView)    findViewById(R.id.title);
        toolbarButton.setColorFilter(getColor(R.color.toolbarInk), PorterDuff.Mode.SRC_IN);
        titleText.setTextColor(getResources().getColor(R.color.toolbarInk));
        } catch (Exception e) { }
        try {
        titleText.setTypeface(titleText.getTypeface(), Typeface.BOLD);
        } catch (Exception e) { }

        OkHttpClient httpClient = LocaleUtils2.httpClient;

        // ── Swipe gesture + RecyclerView (Activity feed) ───────────────────
        newsList      = (RecyclerView) findViewById(R.id.list_news);
        layoutManager = new StaggeredGridLayoutManager(1, LinearLayoutManager.VERTICAL);
        newsList.setLayoutManager(layoutManager);

        Bitmap icon = null;
        Drawable drawable = ViewHelper.loadDrawable(this, R.drawable.capture);
        // The capture drawable is drawn into a bitmap at its intrinsic size, because the swipe
        // callback is handed a Bitmap.
        icon = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(icon);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        RecyclerView newsList = this.newsList;
        SwipeCallback swipeToAction = new SwipeDividerCallback(this, this, newsList, icon, 1);
        // The helper attaches to the list held by the callback, which is the newsList passed just
        // above.
        new ItemTouchHelper(swipeToAction).attachToRecyclerView(swipeToAction.recyclerView);

        try {
            LayoutAnimationController lac = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_from_bottom);
            MultiTypeAdapter feedAdapter = new MultiTypeAdapter(9);
            // The feed adapter shares the items list, so clearing items in loadActivityFeed or
            // onThemeChanged empties what it shows.
            feedAdapter.items = items;
            feedAdapter.context = this;
            adapter       = feedAdapter;
            newsList.setAdapter(feedAdapter);
            newsList.setLayoutAnimation(lac);
        } catch (Exception e) {}

        CacheOwner l = new CacheOwner(this);
        // Pull-to-refresh on the feed is handled by a CacheOwner built with this activity.
        refreshLayout.setOnRefreshListener(l);

        try {
            String pop = notificationPop.getStringExtra("notification");
            // The message dialog shows only when the notification extra is "ok". When the extra is
            // absent, the call on null throws and the catch skips the dialog.
            if (pop.equals("ok")) {
                String duration = notificationPop.getStringExtra("duration");
                String up_texte = notificationPop.getStringExtra("message");
                pop_notif_user pop_user = new pop_notif_user();
                pop_user.duration = duration;
                pop_user.message  = up_texte;
                // No dialog is shown once the activity is finishing.
                if (!this.isFinishing()) {
                    pop_user.show(this.getFragmentManager(), "");
                }
            }
        } catch (Exception e) {}

        backButton.setOnClickListener(new NavClickListener(this, 0));

        settingsButton.setOnClickListener(new NavClickListener(this, 1));

        // A feed load starts on every creation, whichever tab was chosen.
        new BackgroundLoader(this, 1).execute(BackgroundTask4.executor, new String[0]);

        User.runSyncTask(this);
    }

    public void signin(View v) {
        // Starts Google sign-up with a null second argument; on return, onResume picks up the new
        // user if the prompt is still showing.
        SignUpActivity.startGoogleSignUp(this, null);
    }

}
