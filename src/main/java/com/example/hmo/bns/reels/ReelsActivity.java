/*
 * Runs a vertically paged reel viewer: a ViewPager2 pages through the shared `items` list, where
 * kind 0 entries are playable reels, kind 1 entries carry a native ad and kind 2 is the end
 * marker. A single ExoPlayer built in onCreate is reattached to whichever reel page is selected.
 * Items arrive from the launch intent, either as one seed reel or as a serialized queue, or from
 * feed pages requested by loadMore on a background executor and merged by applyFeedResponse.
 * onItemSelected drives each page change: it reports watch time for the previous reel, plays or
 * releases the player, counts views toward the ad cadence, preloads reels ahead and asks for more
 * pages near the end.
 */
package com.example.hmo.bns.reels;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.example.hmo.bns.R;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import unnamed.AdFunnelStats;
import unnamed.AdsLog;
import unnamed.AdGate;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import androidx.core.view.ViewCompat;
import unnamed.AdPageRunnable;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.ExoPlayer;
import unnamed.AnalyticsHelper;
import unnamed.AppConfig;
import unnamed.ActivityGuard;
import unnamed.BackCallback;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import unnamed.BackgroundTracker;
import unnamed.BnAdUtils;
import unnamed.BottomBarActivity;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultAllocator;
import androidx.media3.extractor.DefaultExtractorsFactory;
import unnamed.Checks;
import unnamed.CommentsSheet;
import unnamed.ConfigSnapshot;
import java.util.Arrays;
import unnamed.DispatchTask2;
import unnamed.ReelCommentTask;
import unnamed.BackgroundTask4;
import unnamed.NewsSyncState;
import unnamed.ReelsPlayerListener;
import unnamed.LayoutChangeListener;
import unnamed.LayoutRetryRunnable;
import unnamed.AppSettings;
import unnamed.LocaleUtils2;
import unnamed.MultiTypeAdapter2;
import unnamed.NativeAdFailedListener;
import unnamed.NativeAdHolder;
import unnamed.NativeAdListener;
import unnamed.PageChangeListener;
import unnamed.PollRunnable;
import unnamed.ReelItem;
import unnamed.ReelTracker;
import unnamed.ReelViewHolder;
import unnamed.ReelsClickListener;
import unnamed.ReelsGate;
import unnamed.ReelsRefreshRunnable;
import unnamed.RemoteConfig;
import unnamed.ScanRunnable;
import unnamed.StringBuilders;
import unnamed.StringUtils;
import unnamed.TipHideRunnable;
import unnamed.ViewHelper;

public class ReelsActivity extends BottomBarActivity {

    /**
     * Static, so rendered icons outlive a single activity instance; keys have the form
     * "iconRes:tint:dp", and a recycled bitmap is rebuilt rather than reused.
     */
    public static final HashMap<String, Bitmap> glowCache = new HashMap<>();

    public String mode = "";
    public String query = "";
    /**
     * Backing list for the pager adapter, so indices are pager positions; ads and the end marker
     * sit between reels, so a position is not a count of reels.
     */
    public final ArrayList<ReelItem> items = new ArrayList<>();
    /**
     * Ids of reels already selected, in selection order; add() returning false stops a second
     * "view" event, and loadMore sends a copy as the exclude list.
     */
    public final LinkedHashSet<Integer> viewedIds = new LinkedHashSet<>();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ViewPager2 pager;
    public View loadingView;
    public View emptyView;
    public MultiTypeAdapter2 adapter;
    public ExoPlayer player;
    public ReelViewHolder activeHolder;
    public ReelItem currentItem;

    /**
     * Stays -1 until the first page is selected; applyFeedResponse treats a negative value as
     * "nothing shown yet".
     */
    public int currentIndex = -1;
    /**
     * Lower bound of the range applyFeedResponse scans when matching incoming reels against loaded
     * ones; entries before it are never deduplicated.
     */
    public int scanStart = 0;
    public boolean suppressAutoPlay = false;
    public boolean resumed = false;
    /**
     * An empty cursor means no further page: in queue mode it adds the end marker at once, and
     * after a response with no new reels it ends paging.
     */
    public String nextCursor = "";
    public boolean endReached = false;
    public boolean feedLoading = false;
    public boolean requestFlag = false;
    /**
     * Id of the tapped reel; reset to 0 in queue mode and after the first applied response, so
     * only the first response sees it.
     */
    public int startId = 0;
    /**
     * Reels that must be viewed between ad pages once an ad page has been seen; the server value
     * replaces it but is clamped to at least 1.
     */
    public int adEvery = 3;
    public int adAfterPct = 50;
    /**
     * Reels selected since the last ad page; reset to 0 when an ad page is selected.
     */
    public int itemsSinceAd = 0;
    public boolean adSeen = false;
    /**
     * A loaded ad waiting for a slot; insertAdSlot hands it to a new ad item and clears this
     * field, or destroys it once it is older than 5 minutes.
     */
    public NativeAd pendingAd;
    public long lastAdLoadAt = 0L;
    public boolean adLoading = false;
    /**
     * Wall-clock time of the last request; loadNativeAd refuses to request again within 30 seconds
     * of it.
     */
    public long lastAdRequestAt = 0L;
    /**
     * Ads whose page has already been selected, so "ad_shown" tracking and the follow-up ad
     * request happen once per ad object.
     */
    public final HashSet<NativeAd> shownAds = new HashSet<>();
    public ReelItem trackedItem;
    /**
     * watchedMs, playStartedAt and seekCount are read by reportWatch for trackedItem and reset
     * when a new reel is selected.
     */
    public long watchedMs = 0L;
    public long playStartedAt = 0L;
    public int seekCount = 0;
    /**
     * playerReady and cacheProbeStarted limit the disk cache probe in playItem to a single run
     * before the player first becomes ready; isCached keeps its result.
     */
    public boolean playerReady = false;
    public boolean cacheProbeStarted = false;
    public boolean isCached = false;

    /**
     * Posted 250 ms after onCreate; handler.removeCallbacksAndMessages in onDestroy cancels it
     * along with every other posted task.
     */
    public final PollRunnable pollRunnable = new PollRunnable(this, 22);
    public int topInset = 0;
    /**
     * True while the comment panel is up; it blocks auto-advance and gates layoutCommentPanel and
     * hideCommentPanel.
     */
    public boolean commentOpen = false;
    public CommentsSheet commentsSheet;
    public ReelViewHolder commentHolder;
    // Share of the root height taken by the comment panel.
    public float panelRatio = 0.6f;
    /**
     * Created disabled; hideCommentPanel disables it again, returning back presses to the default
     * handling.
     */
    public final BackCallback backCallback = new BackCallback(this, 3, false);
    /**
     * Applied on every playItem call, keeping the player's current pitch.
     */
    public float playbackSpeed = 1.0f;
    public boolean transitioning = false;
    /**
     * Reel selections in this activity instance; the swipe tip can only appear on the second one.
     */
    public int sessionViews = 0;
    public final HashSet<Integer> prefetchedIds = new HashSet<>();

    /**
     * Flipping like moves likeCount by one and never below 0; liking also clears an existing
     * dislike so both flags are never set together. Example: liked false, disliked true, likeCount
     * 4, dislikeCount 2 becomes liked true, likeCount 5, disliked false, dislikeCount 1, tracking
     * "like" then "undislike". Unliking leaves the dislike state alone. The holder is then rebound
     * to show the new counts.
     */
    public static void toggleLike(ReelsActivity activity, ReelItem item, ReelViewHolder holder) {
        item.liked = !item.liked;
        item.likeCount = Math.max(0, item.likeCount + (item.liked ? 1 : -1));
        ReelTracker.track(activity, item.id, item.liked ? "like" : "unlike", null);
        if (item.liked && item.disliked) {
            item.disliked = false;
            item.dislikeCount = Math.max(0, item.dislikeCount - 1);
            ReelTracker.track(activity, item.id, "undislike", null);
        }
        ViewHelper.setIconState(holder.itemView, 4);
        holder.bindItem(item);
    }

    // Formats milliseconds as m:ss.
    public static String formatDuration(long millis) {
        // Example: 65999 ms gives 65 s, so "1:" and then "0" plus 5, giving "1:05"; negative input
        // clamps to "0:00", and minutes are not wrapped, so one hour is "60:00".
        long totalSeconds = Math.max(0L, millis / 1000L);
        StringBuilder builder = new StringBuilder().append(totalSeconds / 60L).append(":");
        long seconds = totalSeconds % 60L;
        return StringBuilders.appendAll(builder, seconds < 10L ? "0" : "", seconds);
    }

    public static void setControlsVisible(ReelViewHolder holder, boolean visible) {
        View title = holder.itemView.findViewById(R.id.reelsTitle);
        View panel = holder.itemView.findViewById(R.id.reelsPanel);
        View bar = holder.progressBar;
        View ffwd = holder.touchOverlay;
        // Missing views are skipped; each view's running animation is cancelled first so a
        // previous fade cannot finish after the new one starts.
        for (View v : new View[]{title, panel, bar, ffwd}) {
            if (v == null) continue;
            v.animate().cancel();
            if (visible) {
                // The progress bar and touch overlay keep their current visibility and only regain
                // alpha, while the title and panel are forced visible.
                v.setVisibility(v == bar || v == ffwd ? v.getVisibility() : View.VISIBLE);
                v.animate().alpha(1f).setDuration(200).start();
            } else {
                v.animate().alpha(0f).setDuration(150).start();
            }
        }
        // Hiding only fades alpha, so the title stays laid out; disabling it keeps it from acting
        // on taps. This lookup has no null check, so the layout must contain reelsTitle.
        holder.itemView.findViewById(R.id.reelsTitle).setEnabled(visible);
    }

    /**
     * Puts the seed reel's id and raw JSON on the intent so onCreate can show it before any feed
     * response; a null item opens the normal feed. Any exception while starting is swallowed, so a
     * failed launch does nothing.
     */
    public static void open(Context context, ReelItem item, String from) {
        try {
            Intent intent = new Intent(context, ReelsActivity.class);
            if (item != null) {
                intent.putExtra("reels_start_id", item.id);
                intent.putExtra("reels_first_json", item.json);
            }
            intent.putExtra("reels_from", from);
            intent.putExtra("reels_tap_at", SystemClock.elapsedRealtime());
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    /**
     * Serializes only kind 0 items and converts the list index into an index within that reduced
     * queue. Example: [reel A, ad, reel B, reel C] with index 2 counts A only, so queueIndex is 1,
     * which points at B in [A, B, C]; an index that lands on an ad points at the next reel. A
     * non-ReelItem element throws a ClassCastException, and the catch drops the whole launch.
     */
    public static void openQueue(Context context, ArrayList list, int index, String mode, String query, String cursor, String from) {
        try {
            JSONArray queue = new JSONArray();
            int queueIndex = 0, pos = 0;
            for (Object o : list) {
                ReelItem item = (ReelItem) o;
                // Only kind 0 items are serialized. The index is mapped to its place among them.
                if (item.kind == 0) {
                    // Counts the reels strictly before the requested position; the ones skipped
                    // are not counted, so the result stays aligned with the queue.
                    if (pos < index) queueIndex++;
                    queue.put(new JSONObject(item.json));
                }
                pos++;
            }
            // Null query and cursor are stored as empty strings; onCreate reads an empty cursor as
            // "no more pages".
            Intent intent = new Intent(context, ReelsActivity.class);
            intent.putExtra("reels_queue", queue.toString());
            intent.putExtra("reels_queue_index", queueIndex);
            intent.putExtra("reels_mode", mode);
            intent.putExtra("reels_q", query == null ? "" : query);
            intent.putExtra("reels_cursor", cursor == null ? "" : cursor);
            intent.putExtra("reels_from", from);
            intent.putExtra("reels_tap_at", SystemClock.elapsedRealtime());
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.Theme_BiolinkNepaliSongs);
        super.onCreate(savedInstanceState);
        // When the guard reports that the content was not set, onCreate stops here; onDestroy
        // checks wasSetupSkipped so it does not clean up fields that were never set up.
        if (!ActivityGuard.setContent(this, R.layout.activity_reels, R.id.reelsPager)) return;
        // Keeps the display awake while reels play without touch input.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        pager = findViewById(R.id.reelsPager);
        loadingView = findViewById(R.id.reelsLoading);
        emptyView = findViewById(R.id.reelsEmpty);
        ImageView back = findViewById(R.id.reelsBack);
        back.setOnClickListener(new ReelsClickListener(this, 0));
        back.setVisibility(View.VISIBLE);
        // The back arrow is drawn white at 24 dp with a blurred shadow so it stays visible over
        // light video frames.
        back.setImageDrawable(createGlowDrawable(R.drawable.baseline_arrow_back_24, 0xFFFFFFFF, 24));
        View share = findViewById(R.id.reelsShare);
        share.setOnClickListener(new ReelsClickListener(this, 1));
        try {
            // Visit counter; onItemSelected shows the swipe tip only while this is at most 1,
            // which means the first visit.
            SharedPreferences tipsPrefs = getSharedPreferences("bn_reels", MODE_PRIVATE);
            tipsPrefs.edit().putInt("visits", tipsPrefs.getInt("visits", 0) + 1).apply();
        } catch (Exception ignored) {
        }
        startId = getIntent().getIntExtra("reels_start_id", 0);
        try {
            // The seed reel is added first, so it sits at position 0 where the pager starts.
            String raw = getIntent().getStringExtra("reels_first_json");
            if (raw != null && !raw.isEmpty()) {
                ReelItem seed = ReelItem.parse(new JSONObject(raw));
                if (seed != null) items.add(seed);
            }
        } catch (Exception ignored) {
        }

        // Queue mode: the items come with the intent.
        String batch = getIntent().getStringExtra("reels_queue");
        if (batch != null) {
            try {
                // Queue items are appended after any seed; openQueue does not set a seed, so the
                // queue normally fills the list on its own.
                items.addAll(ReelItem.parseList(new org.json.JSONArray(batch)));
            } catch (Exception ignored) {
            }
            mode = getIntent().getStringExtra("reels_mode") == null ? "" : getIntent().getStringExtra("reels_mode");
            query = getIntent().getStringExtra("reels_q") == null ? "" : getIntent().getStringExtra("reels_q");
            nextCursor = getIntent().getStringExtra("reels_cursor") == null ? "" : getIntent().getStringExtra("reels_cursor");
            // Clearing startId makes the "start" analytics flag 0 and keeps applyFeedResponse from
            // scheduling its start-reel task.
            startId = 0;
            // Without a cursor the queue is final: the end marker is appended and endReached stops
            // onItemSelected from calling loadMore.
            if (nextCursor.isEmpty()) {
                endReached = true;
                ReelItem cap = new ReelItem();
                cap.kind = 2;
                cap.id = -2;
                items.add(cap);
            }
        }

        AnalyticsHelper.logEvent(this, "reels_open", "from", getIntent().getStringExtra("reels_from"), "start", startId > 0 ? 1 : 0);
        // Checking savedInstanceState tracks "push_open" only on the first creation, not when the
        // activity is recreated.
        if ("push".equals(getIntent().getStringExtra("reels_from")) && savedInstanceState == null) {
            ReelTracker.track(this, startId, "push_open", null);
        }
        // Registered with this activity as lifecycle owner; it starts disabled, so back presses
        // keep their default behavior until it is enabled.
        getOnBackPressedDispatcher().addCallback(this, backCallback);
        findViewById(R.id.reelsRoot).addOnLayoutChangeListener(new LayoutChangeListener(this, 4));
        // Buffers: min 10 s, max 20 s, 1 s to start, 2 s after a rebuffer, target 144179200 bytes.
        DefaultLoadControl control = new DefaultLoadControl.Builder().setAllocator(new DefaultAllocator(true, 65536))
                .setBufferDurationsMs(10000, 20000, 1000, 2000).setTargetBufferBytes(144179200).build();
        DefaultMediaSourceFactory msf = new DefaultMediaSourceFactory(BackgroundTracker.dataSourceFactory(this), new DefaultExtractorsFactory());
        // The player pauses when audio output becomes noisy (for example headphones unplugged) and
        // pauses at the end of each item instead of moving on by itself.
        player = new ExoPlayer.Builder(this).setLoadControl(control).setMediaSourceFactory(msf)
                .setTrackSelector(new DefaultTrackSelector(this)).setHandleAudioBecomingNoisy(true)
                .setPauseAtEndOfMediaItems(true).build();
        // Repeat the current reel unless auto-scroll moves on.
        player.setRepeatMode(!isAutoScrollEnabled() ? 1 : 0);
        ReelsPlayerListener ps = new ReelsPlayerListener(this);
        player.addListener(ps);
        adapter = new MultiTypeAdapter2(this, 6);
        pager.setAdapter(adapter);
        // Keeps one neighbouring page bound on each side; playItem still retries when the selected
        // page's holder is not bound yet.
        pager.setOffscreenPageLimit(1);
        pager.registerOnPageChangeCallback(new PageChangeListener(this, 2));

        // Queue mode: start at the requested index.
        if (batch != null) {
            // Clamps the queue index into the list. Example: 5 items and index 9 give 4; an empty
            // list gives min(-1, index) = -1, which max raises to 0.
            int target = Math.max(0, Math.min(items.size() - 1, getIntent().getIntExtra("reels_queue_index", 0)));
            pager.setCurrentItem(target, false);
        }
        // Once something is ready to show, the spinner is hidden and a refresh is posted to run
        // after the pager lays out.
        if (!items.isEmpty()) {
            loadingView.setVisibility(View.GONE);
            pager.post(new ReelsRefreshRunnable(this, 4));
        }
        // Queue mode: no initial feed request.
        if (batch != null) {
            loadNativeAd();
            handler.postDelayed(pollRunnable, 250);
            return;
        }
        JSONObject prefetched = null;
        // A feed response fetched earlier is used only when there is no seed and no start id, and
        // only when it is under 30 minutes (1800000 ms) old; it is nulled so it is consumed once.
        if (items.isEmpty() && startId <= 0) {
            JSONObject pending = NewsSyncState.config;
            if (pending != null && System.currentTimeMillis() - NewsSyncState.configTime < 1800000) {
                NewsSyncState.config = null;
                prefetched = pending;
            }
        }
        // Both paths end in applyFeedResponse: directly with the prefetched response here, or
        // through loadMore.
        if (prefetched != null) {
            loadingView.setVisibility(View.GONE);
            applyFeedResponse(prefetched);
        } else {
            loadMore();
        }
        loadNativeAd();
        handler.postDelayed(pollRunnable, 250);
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Opened from the bottom bar, the top bar is shown in the dark style here and again in
        // every onResume.
        if (isFromBar()) applyDarkChrome();
        try {
            final View root = findViewById(android.R.id.content);
            final View backView = findViewById(R.id.reelsBack);
            // Insets are handled on the content root, with the back button passed along, and
            // requested at once so the first layout already has them.
            ViewCompat.setOnApplyWindowInsetsListener(root, new ConfigSnapshot(26, this, backView));
            ViewCompat.requestApplyInsets(root);
        } catch (Exception ignored) {
        }
    }

    public final boolean isFromBar() {
        return "bar".equals(getIntent().getStringExtra("reels_from"));
    }

    // Black top bar with light icons.
    public final void applyDarkChrome() {
        try {
            final View bar = findViewById(R.id.customTopBar);
            bar.setVisibility(View.VISIBLE);
            bar.setBackgroundColor(0xFF000000);
            final View toolbar = findViewById(R.id.toolbar);
            toolbar.setBackgroundColor(0xFF000000);
            toolbar.setElevation(0f);
            ViewGroup.MarginLayoutParams tp = (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
            tp.setMargins(0, 0, 0, 0);
            toolbar.setLayoutParams(tp);
            for (int id : new int[]{R.id.backIcon, R.id.musicIcon, R.id.headphonesIcon}) {
                ImageView iv = findViewById(id);
                if (iv != null) iv.setColorFilter(0xFFFFFFFF);
            }
            ImageView search = findViewById(R.id.searchIcon);
            if (search != null) search.setColorFilter(getColor(R.color.bn_blue));

        } catch (Exception ignored) {
        }
    }

    /**
     * The feedLoading guard keeps only one page request in flight; applyFeedResponse clears it.
     * Cursor, start id, flag and a copy of viewedIds are captured on the main thread, so the
     * background task does not read fields that keep changing while it runs.
     */
    public final void loadMore() {
        if (feedLoading) return;
        feedLoading = true;
        final String cursor = nextCursor;
        final ArrayList<Integer> excludes = new ArrayList<>(viewedIds);
        final int start = startId;
        final boolean discover = requestFlag;
        final android.content.Context appCtx = getApplicationContext();
        BackgroundTask4.THREAD_POOL_EXECUTOR.execute(new ReelCommentTask(this, appCtx, cursor, excludes, start, discover));
    }

    /**
     * Auto-advance needs the preference, a resumed activity, no suppression, a closed comment
     * panel, no transition in progress and no set flag on the active holder.
     */
    public final boolean canAutoAdvance() {
        return isAutoScrollEnabled() && resumed && !suppressAutoPlay && !commentOpen && !transitioning && (activeHolder == null || !activeHolder.flag);
    }

    /**
     * A stored user choice wins; otherwise the remote default must be exactly "1". Any exception,
     * including a null config value failing on trim, gives false.
     */
    public final boolean isAutoScrollEnabled() {
        try {
            SharedPreferences p = getSharedPreferences("bn_reels", MODE_PRIVATE);
            if (p.contains("autoscroll")) return p.getBoolean("autoscroll", false);
            return "1".equals(AppConfig.get(this, "reels_autoscroll_default").trim());
        } catch (Exception e) {
            return false;
        }
    }

    public final void autoAdvance(int index) {
        try {
            // Tracks the current reel's id, or the nearest earlier reel when the current page is
            // an ad or the end marker, then scrolls smoothly to the next position.
            ReelTracker.track(this, index < items.size() && items.get(index).kind == 0 ? items.get(index).id : findNearestVideoId(index), "auto_next", null);
            AnalyticsHelper.logEvent(this, "reels_auto_next");
            pager.setCurrentItem(index + 1, true);
        } catch (Exception ignored) {
        }
    }

    public final int findNearestVideoId(int from) {
        // Scans backward from the given index, clamped to the last item. Example: [reel 7, ad,
        // end] from 2 checks the end, then the ad, then returns 7; an empty list or one with no
        // reels gives 0.
        for (int i = Math.min(from, items.size() - 1); i >= 0; i--) {
            if (items.get(i).kind == 0) return items.get(i).id;
        }
        return 0;
    }

    /**
     * Out-of-range positions are ignored. This method is reached for each page change and again
     * from posted refreshes.
     */
    public final void onItemSelected(int position) {
        if (position < 0 || position >= items.size()) return;
        // A repeat for the same position and the same object does nothing; if the object at that
        // position was replaced, the method runs again and restarts playback.
        if (position == currentIndex && items.get(position) == currentItem) return;
        // Closes the watch record of the previous reel before the tracking fields are reset for
        // the new one.
        reportWatch();
        currentIndex = position;
        ReelItem item = items.get(position);
        currentItem = item;
        if (item.kind == 0) {
            suppressAutoPlay = false;
            playItem(position, 0);
            trackedItem = item;
            watchedMs = 0;
            playStartedAt = 0;
            seekCount = 0;
            // The "view" event is sent only the first time an id is selected, but itemsSinceAd and
            // sessionViews grow on every selection.
            if (viewedIds.add(item.id)) ReelTracker.track(this, item.id, "view", null);
            itemsSinceAd++;
            sessionViews++;
            try {
                SharedPreferences tp = getSharedPreferences("bn_reels", MODE_PRIVATE);
                // The tip shows once ever: on the second reel of a session, during the first
                // visit, and tip_done is saved before it appears.
                if (sessionViews == 2 && !tp.getBoolean("tip_done", false) && tp.getInt("visits", 0) <= 1) {
                    tp.edit().putBoolean("tip_done", true).apply();
                    final TextView tip = findViewById(R.id.swipeTip);
                    tip.setAlpha(0f);
                    tip.setVisibility(View.VISIBLE);
                    tip.animate().alpha(1f).setDuration(250).start();
                    handler.postDelayed(new TipHideRunnable(tip, 4), 4000);
                }
            } catch (Exception ignored) {
            }
            // Before any ad page has been seen the threshold is 1, so an ad goes after the first
            // reel as soon as one is pending. Later it is adEvery: with 3, an ad slot follows the
            // third reel after an ad page. If no ad is ready the count keeps growing, so the next
            // reel inserts one as soon as it arrives.
            if (itemsSinceAd >= (adSeen ? Math.max(1, adEvery) : 1)) insertAdSlot(position);
            preloadAhead(position);
            // Requests a replacement ad whenever none is pending, so one is usually ready by the
            // next slot.
            if (LocaleUtils2.isSupportedRegion(this) && pendingAd == null) loadNativeAd();
        } else {
            // Ad and end pages have no video, so the player stops and its surface is detached.
            releasePlayer();
            if (item.kind == 1) {
                // Landing on an ad page restarts the cadence and switches to the adEvery
                // threshold.
                itemsSinceAd = 0;
                adSeen = true;
                final int adPos = currentIndex;
                final NativeAd adToCache = item.adsData;
                // With auto-scroll on, an AdPageRunnable for this position and ad is posted to run
                // 6 seconds later.
                if (isAutoScrollEnabled()) {
                    handler.postDelayed(new AdPageRunnable(this, adPos, adToCache, 10), 6000);
                }
                // First display of this ad object: it is tracked against the nearest reel with the
                // running shown count, and a new ad is requested.
                if (!shownAds.contains(item.adsData)) {
                    shownAds.add(item.adsData);
                    ReelTracker.track(this, findNearestVideoId(currentIndex), "ad_shown", shownAds.size());
                    AnalyticsHelper.logEvent(this, "reels_ad_page");
                    final int adPage = currentIndex;
                    TextView tag = null;
                    try {
                        // The ad page's holder is found through the pager's internal RecyclerView;
                        // if it is not bound, the label is simply not set.
                        RecyclerView.ViewHolder vh = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(adPage);
                        if (vh instanceof NativeAdHolder)
                            tag = ((NativeAdHolder) vh).adLabel;
                    } catch (Exception ignored) {
                    }
                    if (tag != null) tag.setText(R.string.reels_ad_label);
                    loadNativeAd();
                }
            }
            if (item.kind == 2) {
                AnalyticsHelper.logEvent(this, "reels_end", "n", viewedIds.size());
            }
        }
        // Asks for the next page when the selection is within the last 3 positions. Example: 10
        // items, position 7 gives 7 >= 7, so it loads.
        if (!endReached && !feedLoading && position >= items.size() - 3) loadMore();
    }

    public final void preloadAhead(int position) {
        // Only reels count toward the preload window; ad and end items are passed over without
        // using up a slot.
        int win = ReelsGate.preloadCount(this);
        int ahead = 0;
        for (int i = position + 1; i < items.size() && ahead < win; i++) {
            ReelItem next = items.get(i);
            if (next.kind == 0) {
                // The upcoming reel's video URL is passed to BackgroundTracker.prefetch with a
                // 1500000 first argument.
                BackgroundTracker.prefetch(1_500_000L, next.videoUrl(this), this);
                try {
                    // Thumbnails are preloaded at full screen size, with each side clamped to at
                    // least 1 pixel; a null thumbnailUrl throws and is ignored.
                    if (!next.thumbnailUrl.isEmpty()) {
                        com.bumptech.glide.RequestBuilder request = Glide.with(this).load(next.thumbnailUrl);
                        int width = Math.max(1, getResources().getDisplayMetrics().widthPixels);
                        int height = Math.max(1, getResources().getDisplayMetrics().heightPixels);
                        request.preload(width, height);
                    }
                } catch (Exception ignored) {
                }
                ahead++;
            }
        }
    }

    public final void playItem(int position, int attempt) {
        ReelViewHolder holder = null;
        try {
            // The holder lookup goes through the RecyclerView inside ViewPager2; a page that is
            // not laid out yet has no holder.
            RecyclerView.ViewHolder vh = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(position);
            if (vh instanceof ReelViewHolder) holder = (ReelViewHolder) vh;
        } catch (Exception ignored) {
        }
        if (holder == null) {
            // Retries every 50 ms through ScanRunnable only while attempt is below 5; after that
            // this call gives up without playing.
            if (attempt < 5) handler.postDelayed(new ScanRunnable(this, position, attempt, 1), 50);
            return;
        }
        ReelItem item = items.get(position);
        PlayerView currentView = activeHolder == null ? null : activeHolder.playerView;
        PlayerView targetView = holder.playerView;
        // Move the player surface to the new page.
        if (currentView != targetView) {
            // The target view is attached before the old one is detached, and nothing changes when
            // the same view is reused.
            if (targetView != null) targetView.setPlayer(player);
            if (currentView != null) currentView.setPlayer(null);
        }
        // The previous page shows its thumbnail again so it does not keep a stale frame; the new
        // page also shows its thumbnail until playback replaces it.
        if (activeHolder != null && activeHolder != holder)
            activeHolder.thumbnail.setVisibility(View.VISIBLE);
        activeHolder = holder;
        holder.thumbnail.setVisibility(View.VISIBLE);
        holder.avatar.setVisibility(View.GONE);
        holder.progressBar.setProgress(0);
        String url = item.videoUrl(this);
        // Runs once, before the player has become ready: the first reel's URL is used as the cache
        // key, HLS playlists (.m3u8) count as not cached, and any Throwable gives false.
        if (!playerReady && !cacheProbeStarted) {
            cacheProbeStarted = true;
            // The first reel counts as cached when its first 300000 bytes are on disk.
            boolean cached = false;
            if (url != null) {
                try {
                    if (!url.toLowerCase(Locale.US).contains(".m3u8")) {
                        Cache cache = BackgroundTracker.mediaCache(this);
                        cached = cache.getCachedBytes(url, 0L, 300_000L) >= 300_000L;
                    }
                } catch (Throwable ignored) {
                    cached = false;
                }
            }
            isCached = cached;
        }
        // Every play sets a new media item, so switching pages restarts from the beginning.
        player.setMediaItem(MediaItem.fromUri(url));
        PlaybackParameters current = player.getPlaybackParameters();
        // The chosen speed carries over to each reel while the current pitch is kept.
        player.setPlaybackParameters(new PlaybackParameters(playbackSpeed, current.pitch));
        player.prepare();
        // A reel selected while paused or suppressed is prepared but does not start; onResume
        // starts it later.
        player.setPlayWhenReady(resumed && !suppressAutoPlay);
    }

    public final void releasePlayer() {
        try {
            // Failures are ignored, but activeHolder is still cleared below, which keeps onResume
            // from restarting playback for a page that has no video.
            player.stop();
            if (activeHolder != null) {
                activeHolder.thumbnail.setVisibility(View.VISIBLE);
                activeHolder.playerView.setPlayer(null);
            }
        } catch (Exception ignored) {
        }
        activeHolder = null;
    }

    public final void reportWatch() {
        if (trackedItem == null) return;
        // Total watch time is the stored time plus the running segment. Example: watchedMs 2000
        // and playStartedAt 1500 ms ago give 3500, so only "watch" is sent.
        long total = watchedMs + (playStartedAt > 0 ? System.currentTimeMillis() - playStartedAt : 0);
        // The running segment restarts at now when the player is still playing; otherwise it is
        // cleared.
        playStartedAt = player != null && player.isPlaying()
            ? System.currentTimeMillis() : 0;
        long dur = getDurationMs();
        ReelTracker.trackWatch(this, trackedItem.id, "watch", total, dur);
        // Under 3 seconds with no seeks also counts as a skip. Example: 1200 ms and seekCount 0
        // send both "watch" and "skip".
        if (total < 3000 && seekCount == 0) {
            ReelTracker.trackWatch(this, trackedItem.id, "skip", total, dur);
        }
        trackedItem = null;
        watchedMs = 0;
    }

    /**
     * Uses the player's duration only when it is positive and known; otherwise it falls back to
     * the tracked item's durationSeconds times 1000, or 0.
     */
    public final long getDurationMs() {
        try {
            long d = player == null ? 0 : player.getDuration();
            if (d > 0 && d != 0x8000000000000001L) return d;
        } catch (Exception ignored) {
        }
        return trackedItem != null ? trackedItem.durationSeconds * 1000L : 0;
    }

    public final void insertAdSlot(int position) {
        // A pending ad older than 5 minutes (300000 ms of elapsed realtime since lastAdLoadAt) is
        // recorded as expired, destroyed and replaced by a new request, and no slot is inserted
        // this time.
        if (pendingAd != null && SystemClock.elapsedRealtime() - lastAdLoadAt > 300_000) {
            AdFunnelStats.recordClosed(this, pendingAd, "drop_expired");
            try {
                pendingAd.destroy();
            } catch (Exception ignored) {
            }
            pendingAd = null;
            loadNativeAd();
            return;
        }
        // Needs a pending ad, a supported region, and a reel at this position.
        if (pendingAd == null || !LocaleUtils2.isSupportedRegion(this)) return;
        if (position < 0 || position >= items.size() || items.get(position).kind != 0) return;
        int insertAt = position + 1;
        // Two ad pages are never placed side by side: if the next slot is already an ad, nothing
        // is inserted.
        if (insertAt < items.size() && items.get(insertAt).kind == 1) return;
        ReelItem adItem = new ReelItem();
        adItem.kind = 1;
        adItem.adsData = pendingAd;
        adItem.id = -1;
        // The ad goes right after the current reel with id -1; the ad item now owns pendingAd, and
        // the loop in onDestroy destroys it.
        items.add(insertAt, adItem);
        pendingAd = null;
        // The insert notification shifts later pages, so the current page stays where it is.
        adapter.notifyItemInserted(insertAt);
    }

    public final void loadNativeAd() {
        // Only one request at a time, and none while an ad is pending or outside supported
        // regions.
        if (adLoading || pendingAd != null || !LocaleUtils2.isSupportedRegion(this))
            return;
        if (System.currentTimeMillis() - lastAdRequestAt < 30_000) return;
        // The ad unit is taken from app config, then remote config, then the regional fallback; a
        // value is accepted only if it starts with "ca-app-pub-".
        String unitId = AppConfig.get(this, "reels_native_unit").trim();
        if (!unitId.startsWith("ca-app-pub-"))
            unitId = RemoteConfig.getString(this, LocaleUtils2.getAdUnit(this, ""), "").trim();
        if (!unitId.startsWith("ca-app-pub-")) unitId = LocaleUtils2.getFallbackUnit(this);
        // The request is also dropped when AdGate.isBlocked returns true for the given
        // ReelsRefreshRunnable.
        if (!unitId.startsWith("ca-app-pub-") || AdGate.isBlocked(new ReelsRefreshRunnable(this, 2))) return;
        adLoading = true;
        try {
            // Single-element arrays give the listeners shared, writable references to the loader,
            // the retry count and the loaded ad that this method and they both see.
            final AdLoader[] loaderRef = new AdLoader[1];
            final int[] retries = {1};
            final long reqStart = SystemClock.elapsedRealtime();
            final NativeAd[] pending = new NativeAd[1];
            AdLoader.Builder builder = new AdLoader.Builder(this, unitId);
            builder.forNativeAd(new NativeAdListener(this, reqStart, pending, retries, loaderRef));
            builder.withAdListener(new NativeAdFailedListener(this, pending, 1));
            VideoOptions.Builder optsBuilder = new VideoOptions.Builder();
            // Video ads start muted so they do not interrupt the reel audio; media is asked for in
            // portrait.
            optsBuilder.setStartMuted(true);
            VideoOptions opts = optsBuilder.build();
            try {
                builder.withNativeAdOptions(new NativeAdOptions.Builder().setAdChoicesPlacement(1).setVideoOptions(opts)
                        .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_PORTRAIT).build());
            } catch (Exception e) {
                AdsLog.warn("Failed to specify native ad options", e);
            }
            loaderRef[0] = builder.build();

            BnAdUtils.logRequest("reels", "native", unitId);
            AdFunnelStats.recordRequest(this, "reels", "native");
            AdLoader loader = loaderRef[0];
            AdRequest.Builder rb = new AdRequest.Builder();
            // A global RequestConfiguration with a test device list is set before every request.
            MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                    .setTestDeviceIds(Arrays.asList("B3EEABB8EE11C2BE770B684D95219ECB")).build());
            AdRequest request = rb.build();
            loader.loadAd(request);
        } catch (Exception e) {
            // adLoading is reset here only when building or starting the request throws, so later
            // calls can try again.
            adLoading = false;
        }
    }

    public final void layoutCommentPanel(boolean animate) {
        if (!commentOpen) return;
        final View root = findViewById(R.id.reelsRoot), panel = findViewById(R.id.reels_comment_panel_container);
        int sh = root.getHeight();
        // The root has no height before layout, so the work is retried on the next frame through
        // LayoutRetryRunnable.
        if (sh <= 0) {
            root.post(new LayoutRetryRunnable(this, animate, 3));
            return;
        }
        float dp = getResources().getDisplayMetrics().density;
        // Panel height is 60% of the root, capped so topInset plus 110 dp stays above it, and
        // never below 160 dp. Example: root 2000 px, density 2.5, topInset 100: 1200, cap 1625,
        // floor 400, so 1200.
        int panelH = (int) (sh * panelRatio),
            minH = sh - topInset - (int) (110 * dp),
            wantedH = Math.max(Math.min(panelH, minH), (int) (160 * dp));
        ViewGroup.LayoutParams lp = panel.getLayoutParams();
        if (lp.height != wantedH) {
            lp.height = wantedH;
            panel.setLayoutParams(lp);
        }
        // The pager shrinks to fit the space above the panel. Example: (2000 - 1200 - 100) / 2000
        // = 0.35; max(1, …) keeps the scale positive when the panel fills the space.
        float scale = Math.min(1f,
            Math.max(1, sh - wantedH - topInset) / (float) sh);
        // A top-center pivot keeps the scaled pager centered horizontally and anchored at the top,
        // and translationY moves it below the top inset.
        pager.setPivotX(pager.getWidth() / 2f);
        pager.setPivotY(0f);
        // When animated, the panel starts one full height below and slides up while the pager
        // shrinks, both over 260 ms.
        if (animate) {
            panel.setTranslationY(wantedH);
            panel.animate()
                .translationY(0f)
                .setDuration(260)
                .start();
            pager.animate()
                .scaleX(scale)
                .scaleY(scale)
                .translationY(topInset)
                .setDuration(260)
                .start();
        } else {
            // Without animation, a running pager animation is cancelled so it cannot override the
            // values set next.
            pager.animate().cancel();
            pager.setScaleX(scale);
            pager.setScaleY(scale);
            pager.setTranslationY(topInset);
        }
    }

    public final void hideCommentPanel() {
        // Runs only if the panel is open, so repeated calls do nothing.
        if (!commentOpen) return;
        commentOpen = false;
        // Disabling the callback gives back presses their default behavior again.
        backCallback.setEnabled(false);
        CommentsSheet sheet = commentsSheet;
        if (sheet != null) {
            Activity host = sheet.activity;
            // The keyboard is hidden through the sheet's input field token, and pending screen
            // analytics are flushed for the sheet's activity.
            try {
                ((InputMethodManager) host.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(sheet.inputField.getWindowToken(), 0);
            } catch (Exception ignored) {
            }
            AnalyticsHelper.flushPendingScreen(host);
        }
        commentsSheet = null;
        final View panel = findViewById(R.id.reels_comment_panel_container);
        // The panel slides down by its own height over 220 ms, and DispatchTask2 runs when that
        // ends while the pager returns to full size.
        panel.animate().translationY(panel.getHeight()).setDuration(220).withEndAction(new DispatchTask2(4, this, panel)).start();
        pager.animate().scaleX(1f).scaleY(1f).translationY(0f).setDuration(220).start();
        if (commentHolder != null) setControlsVisible(commentHolder, true);
        commentHolder = null;
        // Swiping between reels is turned back on after the panel closes.
        pager.setUserInputEnabled(true);
    }

    public final void setProgressHeight(ReelViewHolder holder, boolean dragging) {
        View bar = holder.progressBar;
        ViewGroup.LayoutParams lp = bar.getLayoutParams();
        // The bar is 4 dp while dragging and 2 dp otherwise; layout is requested only when the
        // height changes. Example: density 3 gives 12 px or 6 px.
        int h = (int) ((dragging ? 4 : 2) * getResources().getDisplayMetrics().density);
        if (lp.height != h) {
            lp.height = h;
            bar.setLayoutParams(lp);
        }
    }

    // Shows a reel's caption folded (with "more" when there is a caption) or unfolded.
    public final void refreshHolder(ReelViewHolder holder, boolean expand) {
        // A null item or caption counts as an empty caption, and an empty caption can never be
        // expanded.
        String caption = holder.item == null || holder.item.caption == null ? "" : holder.item.caption.trim();
        holder.expanded = expand && !caption.isEmpty();
        holder.desc.setText(caption);
        holder.expandedPanel.setVisibility(holder.expanded ? View.VISIBLE : View.GONE);
        holder.moreView.setVisibility(!holder.expanded && !caption.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumed = true;
        setSystemBarsTransparent();
        // A ReelsRefreshRunnable is posted 800 ms after each resume.
        handler.postDelayed(new ReelsRefreshRunnable(this, 5), 800);
        if (isFromBar()) applyDarkChrome();
        // Playback restarts only when a reel page holds the player and autoplay is not suppressed.
        if (activeHolder != null && !suppressAutoPlay) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        resumed = false;
        // The player can be null when onCreate stopped early.
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        // Pending tracking events are flushed on every pause.
        ReelTracker.flush(this);
    }

    @Override
    public final void onDestroy() {
        // If setup was skipped, no player, ads or tracking exist, so cleanup is skipped.
        if (ActivityGuard.wasSetupSkipped(this)) {
            super.onDestroy();
            return;
        }
        // Pending posts (poll, retries, ad-page and tip timers) are removed first so none runs
        // after the player is released.
        handler.removeCallbacksAndMessages(null);
        // The last watch is reported while the player still exists, so its duration can still be
        // read.
        reportWatch();
        ReelTracker.flush(this);
        BackgroundTracker.release();
        try {
            if (activeHolder != null) activeHolder.playerView.setPlayer(null);
            player.release();
        } catch (Exception ignored) {
        }
        // Every ad still in the list and the pending ad are recorded as closed and destroyed.
        for (ReelItem r : items) {
            if (r.adsData != null) {
                AdFunnelStats.recordClosed(this, r.adsData, "drop_closed");
                try {
                    r.adsData.destroy();
                } catch (Exception ignored) {
                }
            }
        }
        if (pendingAd != null) {
            AdFunnelStats.recordClosed(this, pendingAd, "drop_closed");
            pendingAd.destroy();
        }
        super.onDestroy();
    }

    public final Drawable createGlowDrawable(int iconRes, int tint, int dp) {
        try {
            // Each icon, tint and size combination is rendered once; later calls return a new
            // BitmapDrawable over the same cached bitmap.
            String gk = iconRes + ":" + tint + ":" + dp;
            Bitmap bmp = glowCache.get(gk);
            if (bmp == null || bmp.isRecycled()) {
                float d = getResources().getDisplayMetrics().density;
                float px = dp * d;
                // Example: 24 dp at density 3 gives 72 px, padding round(7.2) = 7 and blur radius
                // 9; the size never drops below 8 px.
                int size = Math.max(8, Math.round(px));
                int pad = Math.round(px / 10f);
                float r = Math.max(1f, 3 * d);
                // mutate() keeps the tint off other users of the drawable; clearing the tint list
                // first removes any theme tint, and tint 0 keeps the icon's own colors.
                Drawable fg = getDrawable(iconRes).mutate();
                fg.setTintList(null);
                if (tint != 0) fg.setTint(tint);
                Bitmap icon = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                fg.setBounds(pad, pad, size - pad, size - pad);
                fg.draw(new Canvas(icon));
                android.graphics.Paint paint = new android.graphics.Paint();
                paint.setMaskFilter(new android.graphics.BlurMaskFilter(r, android.graphics.BlurMaskFilter.Blur.NORMAL));
                int[] off = new int[2];
                // extractAlpha with the blur mask gives a blurred silhouette plus the offset it
                // must be drawn at, since the blur grows past the icon bounds.
                Bitmap shape = icon.extractAlpha(paint, off);
                bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bmp);
                android.graphics.Paint gp = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
                // The translucent black silhouette is drawn twice, 1 dp lower, to darken the
                // shadow, and the sharp icon goes on top.
                gp.setColor(0x8C000000);
                canvas.drawBitmap(shape, off[0], off[1] + d, gp);
                canvas.drawBitmap(shape, off[0], off[1] + d, gp);
                canvas.drawBitmap(icon, 0, 0, null);
                // The icon and silhouette bitmaps are no longer needed once composited; only the
                // result is cached.
                shape.recycle();
                icon.recycle();
                glowCache.put(gk, bmp);
            }
            return new BitmapDrawable(getResources(), bmp);
        } catch (Throwable t) {
            // Any Throwable while building, including running out of memory, falls back to the
            // plain drawable.
            return getDrawable(iconRes);
        }
    }

    // Black status bar with light icons on both bars.
    public final void setSystemBarsTransparent() {
        try {
            AppSettings.setStatusBarColor(getWindow(), android.graphics.Color.BLACK);
            Window window = getWindow();
            WindowInsetsControllerCompat bars = new WindowInsetsControllerCompat(window, window.getDecorView());
            bars.setAppearanceLightStatusBars(false);
            bars.setAppearanceLightNavigationBars(false);
        } catch (Exception ignored) {
        }
    }

    public final void applyFeedResponse(JSONObject response) {
        feedLoading = false;
        // feedLoading is cleared first, so even a response that arrives after the activity is
        // finishing allows new requests.
        if (isFinishing() || isDestroyed()) return;
        loadingView.setVisibility(View.GONE);
        // A null response shows the empty view only when nothing is already on screen.
        if (response == null) {
            if (items.isEmpty()) emptyView.setVisibility(View.VISIBLE);
            return;
        }
        boolean forced = getIntent().getBooleanExtra("reels_force", false);
        // A disabled feed without the force extra saves the gate as off, with this build's key and
        // an empty rail, and closes the screen only when nothing is loaded.
        if (!response.optBoolean("enabled", false) && !forced) {
            try {
                getApplicationContext().getSharedPreferences("bn_reels_gate", MODE_PRIVATE).edit()
                    .putString("key", ReelsGate.buildVersionKey(this)).putInt("vc", 130083).putBoolean("on", false)
                    .putString("rail", "[]").putLong("at", System.currentTimeMillis()).apply();
            } catch (Exception ignored) {
            }
            if (items.isEmpty()) finish();
            return;
        }
        // Forced open of a disabled feed: no further pages.
        if (!response.optBoolean("enabled", false)) {
            // A forced open still shows what arrived, but its pages end here.
            try {
                response.put("end", true);
                response.put("next_cursor", "");
            } catch (Exception ignored) {
            }
        }
        // When launched from a reel with a reels_by extra, DispatchTask2 is posted with it 4
        // seconds later.
        if (startId > 0) {
            final String bid = getIntent().getStringExtra("reels_by");
            if (bid != null) handler.postDelayed(new DispatchTask2(1, this, bid), 4000);
        }
        // startId matters only for the first response.
        startId = 0;
        // Missing server values keep the current settings; values below 1 are raised to 1.
        adEvery = Math.max(1, response.optInt("ad_every", adEvery));
        adAfterPct = Math.max(1, response.optInt("ad_after_pct", adAfterPct));
        nextCursor = response.optString("next_cursor", "");
        boolean end = response.optBoolean("end", false);
        ArrayList<ReelItem> incoming = ReelItem.parseList(response.optJSONArray("reels"));
        // Ids of reels already loaded from scanStart on, so repeated reels update in place instead
        // of being appended again.
        HashSet<Integer> loadedIds = new HashSet<>();
        for (int i = scanStart; i < items.size(); i++) {
            if (items.get(i).kind == 0) loadedIds.add(items.get(i).id);
        }
        ArrayList<ReelItem> fresh = new ArrayList<>();
        for (ReelItem reel : incoming) {
            if (loadedIds.contains(reel.id)) {
                for (int i = scanStart; i < items.size(); i++) {
                    ReelItem existing = items.get(i);
                    // A repeated reel replaces the stored object and its page is rebound, except
                    // on the current page.
                    if (existing.kind == 0 && existing.id == reel.id && i != currentIndex) {
                        items.set(i, reel);
                        adapter.notifyItemChanged(i);
                    } else if (existing.kind == 0 && existing.id == reel.id) {
                        existing.likeCount = reel.likeCount;
                        existing.liked = reel.liked;
                        existing.dislikeCount = reel.dislikeCount;
                        existing.disliked = reel.disliked;
                        existing.shareCount = reel.shareCount;
                        existing.commentCount = reel.commentCount;
                        ReelViewHolder vh = null;
                        try {
                            RecyclerView.ViewHolder bvh = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(i);
                            if (bvh instanceof ReelViewHolder) vh = (ReelViewHolder) bvh;
                        } catch (Exception ignored) {
                        }
                        if (vh != null) vh.bindItem(existing);
                    }
                }
            } else {
                // Marking the id here means a second copy in the same batch is dropped: it matches
                // loadedIds but is not in items yet.
                loadedIds.add(reel.id);
                fresh.add(reel);
            }
        }
        // When fromEnd reports an end marker, capIndex is the last index, and new reels take its
        // place.
        int capIndex = -1;
        if (!items.isEmpty() && ((ReelItem) StringUtils.fromEnd(1, items)).kind == 2)
            capIndex = items.size() - 1;
        if (!fresh.isEmpty()) {
            // The first new reel reuses the marker's position, so it gets a change notification
            // and the rest get an insert. Example: marker at 5 and 3 new reels fill 5 to 7, with a
            // change at 5 and an insert of 2 at 6.
            if (capIndex >= 0) {
                items.remove(capIndex);
                items.addAll(capIndex, fresh);
                adapter.notifyItemChanged(capIndex);
                if (fresh.size() > 1)
                    adapter.notifyItemRangeInserted(capIndex + 1, fresh.size() - 1);
            } else {
                int startIndex = items.size();
                items.addAll(fresh);
                adapter.notifyItemRangeInserted(startIndex, fresh.size());
            }
        }
        // Paging ends when the server says so, or when nothing new came and there is no cursor.
        endReached = end || (fresh.isEmpty() && nextCursor.isEmpty());
        // An end marker is appended only if the list does not already end in one, including after
        // the old marker was replaced.
        if (endReached && (items.isEmpty()
            || ((ReelItem) StringUtils.fromEnd(1, items)).kind != 2)) {
            final ReelItem endMarker = new ReelItem();
            endMarker.kind = 2;
            endMarker.id = -2;
            items.add(endMarker);
            adapter.notifyItemInserted(items.size() - 1);
        }
        // With nothing selected a first refresh is posted; if the object at the current position
        // changed a replay refresh is posted; otherwise reels are preloaded ahead, since new ones
        // may now fall inside the window.
        if (currentIndex < 0 && !items.isEmpty())
            pager.post(new ReelsRefreshRunnable(this, 0));
        else if (currentIndex >= 0 && currentIndex < items.size()
            && items.get(currentIndex) != currentItem)
            pager.post(new ReelsRefreshRunnable(this, 1));
        else if (currentIndex >= 0) preloadAhead(currentIndex);
    }
}
