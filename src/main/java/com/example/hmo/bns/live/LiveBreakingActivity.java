/*
 * Shows one live breaking-news story, or a list of recent items when none can be picked, from a
 * JSON payload with "live" and "recent" arrays. onCreate binds the views, then binds a cached
 * payload or a one-story payload built from the intent extras, and calls refresh(false). refresh
 * starts a LoadTask2 on a background executor, tagged with an increasing request token. bindData
 * picks the story, builds the child rows and a signature string, and rebuilds the shared items
 * list (with ad slots placed between rows) only when the signature changes or forceUI is set.
 * While resumed, the activity registers liveCallback as LiveCache.listener and schedules
 * pollRunnable on the main-thread handler.
 */
package com.example.hmo.bns.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.Source;
import com.example.hmo.bns.widget.LiveWorker;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.PollRunnable;
import unnamed.AnalyticsHelper;
import unnamed.RemoteConfig;
import unnamed.AdLoader2;
import unnamed.BackgroundTask4;
import unnamed.MultiTypeAdapter2;
import unnamed.LoadTask2;
import unnamed.ThemedActivity;
import unnamed.ActivityGuard;
import unnamed.AppActionRunnable;
import unnamed.NewsFeedAdapter;
import unnamed.CallbackDispatcher2;
import unnamed.LiveCache;
import unnamed.LiveClickListener;
import unnamed.AdCacheManager;
import unnamed.LocaleUtils2;

public class LiveBreakingActivity extends ThemedActivity {
    public static final int STATE_DEFAULT = 0;
    public String liveId = "";
    /**
     * Backing list shared with newsAdapter, which receives it in onCreate. bindData replaces its
     * contents in place with clear and addAll, so the adapter keeps the same list.
     */
    public final ArrayList<News> items = new ArrayList<>();
    /**
     * Comes first in the ConcatAdapter, so its rows sit above the news rows.
     */
    public final MultiTypeAdapter2 headerAdapter = new MultiTypeAdapter2(this, 3);
    public NewsFeedAdapter newsAdapter;
    public final AdLoader2 alertManager = new AdLoader2();
    /**
     * Holds the value returned by RemoteConfig.getAdUnitId. It stays empty when ads are disabled
     * or that setup throws, and while it is empty bindData adds no ad slots and refresh skips the
     * prefetch.
     */
    public String pushToken = "";
    /**
     * Incremented before each load and passed to LoadTask2 as its token, so each load gets a
     * distinct number.
     */
    public int requestCounter = 0;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public TextView titleView;
    public TextView timeView;
    public View liveContainer;
    public TextView emptyView;

    /**
     * Last payload given to bindData; onNewIntent binds it again so a new liveId takes effect
     * before the reload finishes.
     */
    public JSONObject lastResponse;
    public JSONObject selectedLive;
    public JSONObject nextLive;
    /**
     * Set by refresh; while true, a non-forced refresh returns without starting a second load.
     */
    public boolean loading = false;
    public boolean hasContent = false;
    /**
     * Elapsed-realtime mark used by onResume to shorten the first poll delay; 0 means no mark,
     * giving the full 60 s.
     */
    public long resumedAt = 0L;
    /**
     * Signature of the last full rebuild; bindData compares against it to choose between redrawing
     * rows and rebuilding the list.
     */
    public String lastSignature = "";

    public String summary = "";
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final PollRunnable pollRunnable = new PollRunnable(this, 16);
    public final AppActionRunnable liveCallback = new AppActionRunnable(this, 19);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the guard returns false, onCreate stops here, before any view is looked up, so
        // every view field stays null.
        if (!ActivityGuard.setContent(this, R.layout.activity_live_breaking, R.id.liveTitle))
            return;
        findViewById(R.id.pop_close_button).setOnClickListener(new LiveClickListener(this, 12));
        titleView = findViewById(R.id.liveTitle);
        timeView = findViewById(R.id.liveTime);
        liveContainer = findViewById(R.id.liveContainer);
        emptyView = findViewById(R.id.liveEmpty);
        recyclerView = findViewById(R.id.liveList);
        swipeRefresh = findViewById(R.id.liveSwipeRefresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With no item animator, the notifyItemChanged calls in bindData redraw rows without
        // change animations.
        recyclerView.setItemAnimator(null);
        newsAdapter = new NewsFeedAdapter(this, items, 0, null);
        recyclerView.setAdapter(new androidx.recyclerview.widget.ConcatAdapter(new RecyclerView.Adapter[]{headerAdapter, newsAdapter}));
        swipeRefresh.setColorSchemeColors(getColor(R.color.brand_accent));
        swipeRefresh.setOnRefreshListener(new CallbackDispatcher2(this, 17));
        liveId = getIntentString(getIntent(), "live_lid");
        String source = getIntentString(getIntent(), "live_from");
        // Only opens that came from a notification or the widget are reported to
        // LocaleUtils2.onOpenedExternally.
        if ("notif".equals(source) || "widget".equals(source)) {
            LocaleUtils2.onOpenedExternally(this);
        }
        // Any exception in ad setup is swallowed, which leaves pushToken empty and turns ads off
        // for this screen.
        try {
            if (LocaleUtils2.isAdsEnabled(this)) {
                String imei = RemoteConfig.getAdUnitId(
                        this,
                        LocaleUtils2.getCountry(this, ""),
                        LocaleUtils2.getLanguage(this));
                pushToken = imei;
                alertManager.defaultSource = "alerts";
                alertManager.prefetchAd(this, imei);
            }
        } catch (Exception unused) {
        }
        // A cached payload is shown at once; the refresh at the end of onCreate then reloads in
        // the background.
        JSONObject cached = LiveCache.read(this);
        if (cached != null) {
            bindData(cached, false);
        } else {
            // No cached payload: build a single live entry from the launching intent
            Intent intent = getIntent();
            try {
                String title = getIntentString(intent, "live_title");
                // With no title extra, selectedLive is still null, so updateHeader shows the
                // no-story texts.
                if (title.isEmpty()) {
                    updateHeader();
                } else {
                    long updated = intent.getLongExtra("live_ts", 0L);
                    long started = intent.getLongExtra("live_started", 0L);
                    JSONObject live = new JSONObject()
                            .put("lid", liveId)
                            .put("nid", intent.getIntExtra("live_nid", 0))
                            .put("title", title)
                            .put("src", getIntentString(intent, "live_src"))
                            .put("updated", updated)
                            .put("started", started > 0L ? started : updated)
                            .put("n", intent.getIntExtra("live_n", 0))
                            .put("img", getIntentString(intent, "live_img"))
                            .put("entries", new JSONArray());
                    // Wraps the single story in the shape bindData reads: a one-element "live"
                    // array and an empty "recent" array.
                    bindData(
                            new JSONObject()
                                    .put("live", new JSONArray().put(live))
                                    .put("recent", new JSONArray()),
                            false);
                }
            } catch (Exception ignored) {
            }
        }
        // Logged only on a fresh creation, not when the activity is recreated from saved state.
        if (savedInstanceState == null) {
            AnalyticsHelper.logEvent(
                    this, "live_page_open", "from", source.isEmpty() ? "app" : source);
            LiveWorker.enqueueTrackingEvent(0, this, "page", liveId);
        }
        swipeRefresh.setRefreshing(true);
        refresh(false);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        String id = getIntentString(intent, "live_lid");
        // An intent without live_lid keeps the current story id.
        if (!id.isEmpty()) liveId = id;
        String source = getIntentString(intent, "live_from");
        AnalyticsHelper.logEvent(this, "live_page_open", "from", source.isEmpty() ? "app" : source);
        LiveWorker.enqueueTrackingEvent(0, this, "page", liveId);
        try {
            recyclerView.scrollToPosition(0);
        } catch (Exception ignored) {
        }
        if (lastResponse != null) bindData(lastResponse, false);
        // refresh(false) returns early if a load is already running, even though the spinner is
        // turned on here.
        swipeRefresh.setRefreshing(true);
        refresh(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        LiveCache.listener = liveCallback;
        handler.removeCallbacks(pollRunnable);
        // Subtracts the time since resumedAt from the 60 s interval, floored at 1 s: 20 s elapsed
        // gives 40000 ms, and 70 s elapsed gives 1000 ms.
        long elapsed = resumedAt == 0L ? 0L : SystemClock.elapsedRealtime() - resumedAt;
        handler.postDelayed(pollRunnable, Math.max(1000, 60000 - elapsed));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The listener is cleared only if it is still this activity's callback, so a callback set
        // by someone else stays in place.
        if (LiveCache.listener == liveCallback) LiveCache.listener = null;
        handler.removeCallbacks(pollRunnable);
    }

    @Override
    public final void onDestroy() {
        if (ActivityGuard.wasSetupSkipped(this)) {
            super.onDestroy();
            return;
        }
        // Passing null removes every pending post on this handler, including pollRunnable.
        handler.removeCallbacksAndMessages(null);
        if (LiveCache.listener == liveCallback) {
            LiveCache.listener = null;
        }
        super.onDestroy();
    }

    public final void refresh(boolean forceUI) {
        if (loading && !forceUI) {
            return;
        }
        loading = true;
        // A forced refresh prefetches an ad again, but only when an ad unit was set up in
        // onCreate.
        if (forceUI && pushToken != null && !pushToken.isEmpty()) {
            alertManager.prefetchAd(this, pushToken);
        }
        int token = ++requestCounter;
        Context appContext = getApplicationContext();
        BackgroundTask4.executor.execute(
                new LoadTask2(
                        this, appContext, token, forceUI));
    }

    public final void bindData(JSONObject response, boolean forceUI) {
        lastResponse = response;
        JSONArray live = response.optJSONArray("live");
        JSONObject selected = null;
        // First pass takes the first entry with a non-blank title whose lid equals liveId, or the
        // first titled entry when liveId is empty; later matches are ignored.
        for (int i = 0; live != null && i < live.length(); i++) {
            JSONObject candidate = live.optJSONObject(i);
            if (candidate == null || candidate.optString("title", "").trim().isEmpty())
                continue;
            if (selected == null
                    && (liveId.isEmpty() || liveId.equals(candidate.optString("lid", ""))))
                selected = candidate;
        }
        // Fallback when liveId matched nothing: with liveId "b" and titled entries "a" and "c",
        // "a" is selected.
        for (int i = 0; selected == null && live != null && i < live.length(); i++) {
            JSONObject candidate = live.optJSONObject(i);
            if (candidate == null || candidate.optString("title", "").trim().isEmpty()) continue;
            selected = candidate;
        }
        JSONObject next = null;
        // next is the first titled entry other than the selected one, compared by reference.
        for (int i = 0; selected != null && live != null && i < live.length(); i++) {
            JSONObject candidate = live.optJSONObject(i);
            if (candidate == null
                    || candidate == selected
                    || candidate.optString("title", "").trim().isEmpty()) continue;
            next = candidate;
            break;
        }
        ArrayList<News> children = new ArrayList<>();
        // Signature of the displayed content, used to skip rebuilding the list when nothing changed
        StringBuilder signature = new StringBuilder();
        String heroImage = "";
        if (selected != null) {
            // liveId adopts the selected lid, so later binds stay on this story.
            liveId = selected.optString("lid", liveId);
            int anchorNid = selected.optInt("nid");
            String anchorTitle = selected.optString("title", "").trim();
            JSONArray entries = selected.optJSONArray("entries");
            for (int i = 0; entries != null && i < entries.length(); i++) {
                JSONObject entry = entries.optJSONObject(i);
                if (entry == null) continue;
                String title = entry.optString("title", "").trim();
                // Only the entry at index 0 can be the anchor: it matches by nid when the story's
                // nid is positive, or by equal trimmed title. The anchor supplies the hero image
                // and is left out of the list. For example, with nid 42, entries[0] of nid 42 is
                // skipped, while a later entry of nid 42 is still listed.
                boolean isAnchor =
                        i == 0 && (anchorNid > 0 && entry.optInt("nid") == anchorNid || title.equals(anchorTitle));
                if (isAnchor) {
                    heroImage = trimOrEmpty(entry.optString("img", ""));
                    continue;
                }
                // buildNews returns null for a nid of 0 or less or an empty title, so such entries
                // are dropped.
                News item = buildNews(entry.optInt("nid"), title, entry.optString("src", ""), entry.optLong("ts"), entry.optString("img", ""));
                if (item != null) children.add(item);
            }
            // Hero image order: the anchor's img, then the story's img, then the intent's
            // live_img. The intent image is used only when both the lid and a positive nid match
            // the launching intent.
            if (heroImage.isEmpty())
                heroImage = trimOrEmpty(selected.optString("img", ""));
            if (heroImage.isEmpty()
                    && liveId.equals(getIntentString(getIntent(), "live_lid"))
                    && anchorNid > 0
                    && anchorNid == getIntent().getIntExtra("live_nid", 0))
                heroImage = trimOrEmpty(getIntentString(getIntent(), "live_img"));
            // Covers every header input and the next story, so a change to any of them forces a
            // full rebuild.
            signature
                    .append('l').append(liveId)
                    .append('|').append(anchorNid)
                    .append('|').append(anchorTitle)
                    .append('|').append(selected.optInt("n"))
                    .append('|').append(selected.optLong("updated"))
                    .append('|').append(heroImage)
                    .append('|').append(next == null
                            ? "" : next.optString("lid", "") + next.optString("title", ""));
        } else {
            // No titled live story: the list shows the "recent" items, and the signature starts
            // with 'r' so it never equals a live-story signature.
            JSONArray recent = response.optJSONArray("recent");
            for (int i = 0; recent != null && i < recent.length(); i++) {
                JSONObject entry = recent.optJSONObject(i);
                if (entry == null) continue;
                News item = buildNews(entry.optInt("nid"), entry.optString("title", "").trim(), entry.optString("src", ""), entry.optLong("ts"), entry.optString("img", ""));
                if (item != null) children.add(item);
            }
            signature.append('r');
        }
        // Child ids are appended in order, so adding, removing or reordering rows changes the
        // signature.
        for (News item : children) {
            signature.append('|').append(item.getId());
        }
        selectedLive = selected;
        nextLive = next;
        summary = heroImage;
        updateHeader();
        hasContent = selected != null || !children.isEmpty();
        emptyView.setText(R.string.live_empty);
        // 8 is View.GONE and 0 is View.VISIBLE.
        emptyView.setVisibility(hasContent ? 8 : 0);
        // Unchanged content and no force: the header and the existing news rows (view type 2045)
        // are redrawn in place, and ad rows are neither rebuilt nor fetched again.
        if (signature.toString().equals(lastSignature) && !forceUI) {
            headerAdapter.notifyItemRangeChanged(0,
                headerAdapter.getItemCount());
            for (int index = 0; index < items.size(); index++) {
                if (items.get(index).getViewType() == 2045)
                    this.newsAdapter.notifyItemChanged(index);
            }
            return;
        }
        lastSignature = signature.toString();
        // Row counter passed to AdLoader2.shouldShowAd. It starts at 1 when a story is selected
        // and counts both ad and news rows.
        int position = selected == null ? 0 : 1;
        ArrayList<News> merged = new ArrayList<>();
        ArrayList<News> cachedAds = new ArrayList<>();
        // Unless forced, ad rows already in the list (view types 101–104) are kept, in order, for
        // reuse; a forced bind fetches all ads fresh.
        if (!forceUI) {
            for (News item : items) {
                int viewType = item.getViewType();
                if (viewType >= 101 && viewType <= 104)
                    cachedAds.add(item);
            }
        }
        // Interleave ad slots between entries, reusing already loaded ads where possible
        int adIndex = 0;
        for (News item : children) {
            if (!pushToken.isEmpty() && AdLoader2.shouldShowAd(position)) {
                News ad;
                if (adIndex < cachedAds.size()) {
                    ad = cachedAds.get(adIndex++);
                } else {
                    // A new placeholder of type 101 goes into the list at once, and fetchAd is
                    // given it together with newsAdapter.
                    ad = new News();
                    ad.setViewType(101);
                    alertManager.fetchAd(
                        "",
                        pushToken,
                        ad,
                        this,
                        newsAdapter);
                }
                merged.add(ad);
                position++;
            }
            merged.add(item);
            position++;
        }
        // A copy of the old rows is passed because items is cleared on the next line.
        AdCacheManager.postDropNews(null, new ArrayList<>(items), merged);
        items.clear();
        items.addAll(merged);
        headerAdapter.notifyDataSetChanged();
        newsAdapter.notifyDataSetChanged();
    }

    public final void updateHeader() {
        JSONObject live = selectedLive;
        if (live != null) {
            liveContainer.setVisibility(View.VISIBLE);
            titleView.setText(R.string.live_channel_name);
            // Uses "updated", or "started" when "updated" is absent or not a number.
            long time = live.optLong("updated", live.optLong("started"));
            String text = "";
            if (time > 0) {
                try {
                    // Times are in seconds and are scaled to milliseconds for Date; 90 becomes
                    // 90000 ms.
                    text = DateFormat.getTimeFormat(this).format(new Date(time * 1000L));
                } catch (Exception ignored) {
                }
                // If formatting throws, the label is still built, with an empty time.
                text = getString(R.string.live_updated_at, text);
            }
            timeView.setText(text);
            // A time of 0 or less hides the label (8 is GONE).
            timeView.setVisibility(time > 0 ? 0 : 8);
        } else {
            liveContainer.setVisibility(View.GONE);
            titleView.setText(R.string.live_no_story_title);
            timeView.setText(R.string.live_no_story_text);
            timeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Never returns null: a null intent, a missing extra or any exception gives "".
     */
    public static String getIntentString(Intent intent, String name) {
        try {
            String value = intent == null ? null : intent.getStringExtra(name);
            return value == null ? "" : value;
        } catch (Exception ignored) {
            return "";
        }
    }

    public static News buildNews(int id, String title, String source, long time, String image) {
        // Returns null for a non-positive id or an empty title, and callers skip null results.
        if (id <= 0 || title == null || title.isEmpty()) return null;
        News news = new News();
        news.setId(id);
        news.setTitle(title);
        news.setImage(trimOrEmpty(image));
        news.setTemps(String.valueOf(time));
        try {
            Source src = new Source();
            src.setName(source == null ? "" : source);
            news.setSource(src);
        } catch (Exception ignored) {
        }
        // View type 2045 marks news rows; bindData uses it to find rows to redraw and to tell them
        // apart from ad rows.
        news.setViewType(2045);
        try {
            // Stores the timestamp under "at" and a "nolevel" flag of 1 as a JSON string; if
            // building the JSON throws, the item is returned without it.
            news.setTabJson(new JSONObject().put("at", time).put("nolevel", 1).toString());
        } catch (Exception ignored) {
        }
        return news;
    }

    public static String trimOrEmpty(String value) {
        // Null and the literal text "null", such as optString can return for a JSON null, both
        // become ""; any other value is trimmed.
        return value == null || "null".equals(value.trim()) ? "" : value.trim();
    }
}
