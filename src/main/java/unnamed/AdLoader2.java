/*
 * Loads native and banner ads for news list rows and article containers, sending unit ids that
 * start with "fbads_" to Audience Network and all others to AdMob. For list rows, fetchAd first
 * hands out a queued ad, then lets the row wait on a list-level load already running, and
 * otherwise either starts a row request or stores a deferred task on the row. deliverResult takes
 * a finished list-level result and either fills the one waiting row and refreshes its adapter, or
 * appends the ad to the instance queue with its load time. Queued ads expire after 55 minutes and
 * are dropped in takeNextAd. Static helpers load ads straight into a LinearLayout and bind ad
 * assets to inflated views, while initAdSdk and addTestDevice keep one shared test-device set
 * applied to MobileAds.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.util.SuperFeedUtils;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Per-instance state is a queue of ready ads plus at most one waiting row; the static test-device
 * state is shared by all instances.
 */
public final class AdLoader2 {

    /**
     * Set to true on the first initAdSdk call, before the device list is applied, so every later
     * call returns at once.
     */
    public static volatile boolean initialized = false;

    private static final HashMap<String, Object> unifiedCache = new HashMap<>();
    private static final HashMap<Object, String> adToKeyMap = new HashMap<>();

    /**
     * Parallel to adTimestamps: index i of both lists describes the same ad. deliverResult appends
     * to both and takeNextAd removes index 0 from both, so they stay aligned and ordered oldest
     * first.
     */
    public final ArrayList<Object> adQueue = new ArrayList<>();
    /**
     * Each entry is the SystemClock.elapsedRealtime() value at which the matching ad was queued,
     * so ages are unaffected by wall-clock changes.
     */
    public final ArrayList<Long> adTimestamps = new ArrayList<>();
    /**
     * Load time of the ad last returned by takeNextAd, or 0 when no timestamp was left; fetchAd
     * copies it onto the row as lastTouchMillis.
     */
    public long lastTimestamp = 0L;

    /**
     * Passed as the first argument of BnAdUtils.logRequest in the banner, native and backup
     * request paths.
     */
    public String placement = "list";
    /**
     * True while a list-level load (one with no row) is running. loadNativeAd sets it and
     * deliverResult clears it; fetchAd and prefetchAdWithSlot read it so a second list-level load
     * does not start beside the first.
     */
    public boolean loading = false;
    /**
     * The single row waiting for the running list-level load. It is set and cleared together with
     * pendingCallback, which is the adapter refreshed when that row is filled.
     */
    public News pendingNews;
    public RecyclerView.Adapter pendingCallback;

    /**
     * When true, fetchAd with nothing queued requests an ad for the row at once; when false, it
     * only stores a deferred NewsCardRunnable in the row's pendingTask.
     */
    public boolean retryOnFail = false;
    /**
     * Label used as the funnel-stats source when a row carries no debugLabel of its own.
     */
    public String defaultSource = "other";

    // ═══════════════════════════════════════════════════════════
    //  Core interface
    // ═══════════════════════════════════════════════════════════

    public final void deliverResult(Object result) {
        // Read and clear the waiting item and callback before calling notifyDataSetChanged(). A notifyDataSetChanged() that
        // calls back into fetchAd then sees no load in flight and no waiter, and can start a fresh
        // request.
        loading = false;
        News waiting = pendingNews;
        RecyclerView.Adapter waitingCb = pendingCallback;
        pendingNews = null;
        pendingCallback = null;

        // With a waiter, "no_ad" marks the row so it shows no ad, and any other non-null result
        // becomes the row's content. A null result changes nothing on the row.
        if (waiting != null) {
            if ("no_ad".equals(result)) {
                waiting.setContentObject("no_ad");
                try {
                    // A failing or null adapter throws here and is ignored; the content set above
                    // stays in place.
                    waitingCb.notifyDataSetChanged();
                } catch (Exception ignored) {
                }
            } else if (result != null) {
                BnAdUtils.logSlot("list");
                waiting.setContentObject(result);
                try {
                    waitingCb.notifyDataSetChanged();
                } catch (Exception ignored) {
                }
            }
        } else {
            // With no waiter, only real ads are queued, each stamped with elapsedRealtime so
            // takeNextAd and hasFreshAd can age it. Null and "no_ad" are discarded.
            if (result != null && !"no_ad".equals(result)) {
                adQueue.add(result);
                adTimestamps.add(SystemClock.elapsedRealtime());
            }
        }
    }

    /**
     * Releases the waiter when it appears in the given list, resetting its loading flag so the row
     * can request again later. Any exception ends the scan quietly; this includes a null list and
     * an element that is not a News.
     */
    public final void clearPendingNews(ArrayList<?> newsList) {
        try {
            if (pendingNews != null) {
                for (Object item : newsList) {
                    // Identity comparison: an equal but distinct News object does not match.
                    if ((News) item == pendingNews) {
                        pendingNews.setAdvertLoading(false);
                        pendingNews = null;
                        pendingCallback = null;
                        break;
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    // ═══════════════════════════════════════════════════════════
    //  Main entry points
    // ═══════════════════════════════════════════════════════════

    public final void fetchAd(final String contentUrl, final String unitId, final News item, final Context context, final RecyclerView.Adapter adListener) {
        // Checks run in this order: ads disabled, row already loading, queued ad ready, join a
        // running load, then request or defer.
        if (!LocaleUtils2.adsEnabled(context)) return;
        // Gives the row a label so later source lookups in the load paths find one.
        if (item.debugLabel == null) item.debugLabel = defaultSource;
        try {
            // A row whose load is already under way is left alone, so binding the same row again
            // starts nothing new.
            if (item.isAdvertLoading()) return;
            // takeNextAd drops expired ads first and updates lastTimestamp, which is why
            // lastTimestamp is read after this call.
            Object ad = takeNextAd();
            if (ad != null) {
                item.setAdvertLoading(true);
                // The row's adListener is replaced with a NewsCardRunnable built from the same
                // arguments, as in the joining and requesting paths below.
                item.adListener = new NewsCardRunnable(this, contentUrl, unitId, item, context, adListener, 0);
                item.lastTouchMillis = lastTimestamp;
                item.setContentObject(ad);
                BnAdUtils.logSlot("list");
                return;
            }
            // Only one row can wait. When another row already waits, or no load is running, this
            // row falls through to request or defer.
            if (loading && pendingNews == null) {
                // A load is already running; this item receives its result.
                item.setAdvertLoading(true);
                item.adListener = new NewsCardRunnable(this, contentUrl, unitId, item, context, adListener, 0);
                pendingNews = item;
                pendingCallback = adListener;
                return;
            }
        } catch (Exception ignored) {
        }
        // Also reached when any check above threw, because the catch falls through to this point.
        if (retryOnFail) {
            requestNewsAd(contentUrl, unitId, item, context, adListener);
            // The row's content is cleared after requestNewsAd has started the load, so the row
            // shows nothing until a result arrives.
            item.setContentObject(null);
            return;
        }
        // No request starts here; the row keeps a NewsCardRunnable built from the same arguments
        // in pendingTask.
        item.pendingTask = new NewsCardRunnable(this, contentUrl, unitId, item, context, adListener, 1);
    }

    /**
     * Row-level request: the row is marked loading before loadNativeAd runs, so a repeat call for
     * the same row stops at the isAdvertLoading check. A null row does nothing here; list-level
     * loads go through loadNativeAd or prefetch directly.
     */
    public final void requestNewsAd(final String contentUrl, final String unitId, final News item, final Context context, final RecyclerView.Adapter adListener) {
        if (LocaleUtils2.adsEnabled(context) && item != null && !item.isAdvertLoading()) {
            item.setAdvertLoading(true);
            item.adListener = new NewsCardRunnable(this, contentUrl, unitId, item, context, adListener, 0);
            loadNativeAd(contentUrl, unitId, item, context, adListener);
        }
    }

    // ═══════════════════════════════════════════════════════════
    //  Banner ads
    // ═══════════════════════════════════════════════════════════

    public final void loadBannerAd(final News item, final Context context, final RecyclerView.Adapter listener) {
        // When AdGate.isBlocked returns true the call stops here; the lambda passed in repeats
        // this same call with the same arguments. The other entry points use the same pattern.
        if (AdGate.isBlocked(() -> loadBannerAd(item, context, listener))) return;
        if (!LocaleUtils2.adsEnabled(context)) {
            // A null item means a list-level load, so deliverResult(null) clears the loading flag.
            if (item == null) deliverResult(null);
            return;
        }

        // The banner unit id is read from remote config under a key that AppSettings picks for the
        // context, with an empty default.
        String slotId = RemoteConfig.getString(context, AppSettings.getBannerLayout(context), "");
        // Without a usable unit, a list-level call passes "no_ad" to deliverResult, which fills
        // any waiting row but queues nothing. A row-level call marks the row itself and refreshes
        // its adapter.
        if (!AppSettings.isValidAdUnit(context, slotId)) {
            if (item == null) {
                deliverResult("no_ad");
            } else {
                item.setContentObject("no_ad");
                try {
                    listener.notifyDataSetChanged();
                } catch (Exception ignored) {
                }
            }
            return;
        }

        // Row label if present, else defaultSource; it is passed to funnel stats and the listener.
        final String source = (item != null && item.debugLabel != null) ? item.debugLabel : defaultSource;
        final long reqTime = SystemClock.elapsedRealtime();
        AdView banner = new AdView(context);
        ExecutorService executor = SuperFeedUtils.executor;
        try {
            // Paid-event tracking is optional: a failure to attach it does not stop the load.
            banner.setOnPaidEventListener(new PaidEventLogger(6));
        } catch (Exception ignored) {
        }
        banner.setAdSize(AdSize.BANNER);
        banner.setAdUnitId(slotId);
        // Runs before the request is built, so the test-device configuration is in place on the
        // first load.
        initAdSdk();

        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        AdRequest request = requestBuilder.build();
        String placementName = placement;
        // "banner" for a row and "banner-next" for a list-level load. finalSlotId below carries
        // this tag, not the unit id, into BannerAdListener.
        String callerTag = (item != null) ? "banner" : "banner-next";
        BnAdUtils.logRequest(placementName, callerTag, slotId);
        AdFunnelStats.recordRequest(context, source, "banner");
        final String finalSlotId = callerTag;
        // Size and unit id were both set just above, so this check passes.
        if (banner.getAdSize() != null || banner.getAdUnitId() != null) {
            banner.loadAd(request);
        }
        banner.setAdListener(new BannerAdListener(this, finalSlotId, context, source, banner, reqTime, item, listener));
    }

    // ═══════════════════════════════════════════════════════════
    //  Native ad loading
    // ═══════════════════════════════════════════════════════════

    public static void loadAdWithFallback(final News item, final Context context, final String prefKey, final LinearLayout nativeAdContainer, final int layoutId, final Boolean useAdmobFallback, final Runnable onSuccess, final String placementTag, final Runnable onFail) {
        if (AdGate.isBlocked(() -> loadAdWithFallback(item, context, prefKey, nativeAdContainer, layoutId, useAdmobFallback, onSuccess, placementTag, onFail))) return;
        if (!LocaleUtils2.adsEnabled(context)) return;

        // The unit id is read from remote config under prefKey, falling back to the locale's
        // default unit id.
        final String slotId = RemoteConfig.getString(context, prefKey, LocaleUtils2.getDefaultAdUnitId(context));
        final long reqTime = SystemClock.elapsedRealtime();

        // Unit ids with the "fbads_" prefix are served by Audience Network.
        if (AppSettings.isFbAdsPlacement(slotId)) {
            // Removes the prefix before creating the Audience Network ad, e.g. "fbads_123" becomes
            // "123".
            String fbId = slotId.replace("fbads_", "");
            NativeAd fbAd = new NativeAd(context, fbId);
            AdCacheManager.attachToActivity(context, fbAd);
            // This listener receives onFail but not onSuccess.
            FacebookFallbackListener fbListener = new FacebookFallbackListener(context, placementTag, onFail, fbAd, reqTime, nativeAdContainer, layoutId);
            AdFunnelStats.recordRequest(context, placementTag, "native");
            fbAd.loadAd(fbAd.buildLoadAdConfig().withAdListener(fbListener).build());
            return;
        }

        // A one-element array lets the listener object change a flag shared with this method's
        // scope.
        final boolean[] admobHandledFallback = {false};

        // Ads are checked again before the AdMob path runs.
        if (LocaleUtils2.adsEnabled(context)) {
            String backupPref = RemoteConfig.getString(context, AppSettings.getNativeListRow(context, "backup"), "");
            String primarySlotId = RemoteConfig.getString(context, prefKey, LocaleUtils2.getDefaultAdUnitId(context));
            // useAdmobFallback selects the remote-config backup unit instead of the primary one.
            // Because it is a Boolean, a null value throws here when it is unboxed.
            String effectiveSlotId = useAdmobFallback ? backupPref : primarySlotId;
            // The listeners are built before the loader exists, so they get this holder, which is
            // filled once build() returns.
            AdLoader[] callerInvolvedInLoader = new AdLoader[1];
            // Starts at 1 and is shared by both listeners.
            final int[] retryCount = {1};
            // "native" for the primary unit and "backup" for the backup unit; it is used in
            // logging and by both listeners.
            final String loadFlag = !useAdmobFallback ? "native" : "backup";

            // Holds the loaded AdMob native ad so the load and fail listeners see the same
            // instance.
            com.google.android.gms.ads.nativead.NativeAd[] nativeAdHolder = new com.google.android.gms.ads.nativead.NativeAd[1];

            AdLoader.Builder builder = new AdLoader.Builder(context, effectiveSlotId);
            builder.forNativeAd(new AdmobFallbackListener(context, placementTag, reqTime, loadFlag, nativeAdHolder, admobHandledFallback, onSuccess, retryCount, callerInvolvedInLoader, onFail, nativeAdContainer, layoutId));
            builder.withAdListener(new AdmobFallbackFailListener(loadFlag, context, placementTag, nativeAdHolder, onSuccess, retryCount, useAdmobFallback, item, prefKey, nativeAdContainer, layoutId, onFail));
            try {
                // Asks the SDK to load the images itself rather than return their URLs, and places
                // AdChoices at the top right. If building the options fails, the failure is logged
                // and the load goes ahead with default options.
                builder.withNativeAdOptions(new NativeAdOptions.Builder().setReturnUrlsForImageAssets(false).setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build());
            } catch (Exception e) {
                AdsLog.warn("Failed to specify native ad options", e);
            }
            AdLoader loader = builder.build();

            callerInvolvedInLoader[0] = loader;

            initAdSdk();
            BnAdUtils.logRequest("art", loadFlag, effectiveSlotId);
            AdFunnelStats.recordRequest(context, placementTag, "native");

            // Stays empty when item is null or getUrl throws.
            String articleUrl = "";
            try {
                articleUrl = item.getUrl();
            } catch (Exception ignored) {
            }

            try {
                // With no article URL a plain request is sent. Otherwise the article URL is sent
                // as a neighboring content URL. A null URL throws at isEmpty and ends at the plain
                // request below.
                if (articleUrl.isEmpty()) {
                    AdRequest.Builder paramsBuilder = new AdRequest.Builder();
                    addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
                    AdRequest params = paramsBuilder.build();
                    loader.loadAd(params);
                    return;
                }
                // Pass the article as content URL for better targeting.
                ArrayList<String> urls = new ArrayList<>();
                urls.add(articleUrl);
                AdRequest.Builder requestBuilder = new AdRequest.Builder().setNeighboringContentUrls(urls);
                AdRequest params = requestBuilder.build();
                loader.loadAd(params);
                return;
            } catch (Exception ignored) {
            }

            // Reached only when something in the try above threw; a plain request is sent.
            AdRequest.Builder paramsBuilder = new AdRequest.Builder();
            addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
            AdRequest params = paramsBuilder.build();
            loader.loadAd(params);
        }
    }

    public final void loadNativeAd(final String contentUrl, final String unitId, final News newsItem, final Context context, final RecyclerView.Adapter adListener) {
        // A null row marks a list-level load. loading is set before the gate and ads-enabled
        // checks, so each early exit below must clear it, which deliverResult(null) does.
        if (newsItem == null) loading = true;
        if (AdGate.isBlocked(() -> loadNativeAd(contentUrl, unitId, newsItem, context, adListener))) return;
        if (!LocaleUtils2.adsEnabled(context)) {
            // The list-level flag is cleared; a waiting row keeps its current content because the
            // result is null.
            if (newsItem == null) deliverResult(null);
            return;
        }
        // AdMob loaders are built on the main thread: a call from another thread posts itself
        // there and returns. The reposted call sets loading again, which has no further effect.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> loadNativeAd(contentUrl, unitId, newsItem, context, adListener));
            return;
        }

        final String source = (newsItem != null && newsItem.debugLabel != null) ? newsItem.debugLabel : defaultSource;

        if (LocaleUtils2.adsEnabled(context)) {
            if (AppSettings.isFbAdsPlacement(unitId)) {
                String fbId = unitId.replace("fbads_", "");
                NativeAd fbAd = new NativeAd(context, fbId);
                long reqTime = SystemClock.elapsedRealtime();
                FacebookNativeAdListener fbListener = new FacebookNativeAdListener(this, context, source, newsItem, reqTime, fbAd, adListener);
                AdFunnelStats.recordRequest(context, source, "native");
                fbAd.loadAd(fbAd.buildLoadAdConfig().withAdListener(fbListener).build());
            } else if (!AppSettings.isValidAdUnit(context, unitId)) {
                loadBackupAd(newsItem, context, adListener, unitId);
            } else {
                // "next" for a list-level load and "slot" for a row; this tag is passed to both
                // listeners.
                final String callerId = newsItem == null ? "next" : "slot";
                final long reqTime = SystemClock.elapsedRealtime();
                com.google.android.gms.ads.nativead.NativeAd[] nativeAdHolder = new com.google.android.gms.ads.nativead.NativeAd[1];

                AdLoader.Builder builder = new AdLoader.Builder(context, unitId);
                builder.forNativeAd(new AdmobNewsLoadListener(this, callerId, context, source, reqTime, nativeAdHolder, newsItem, adListener, unitId));
                builder.withAdListener(new AdmobNewsFailListener(this, callerId, context, source, nativeAdHolder, unitId, newsItem, adListener));
                try {
                    builder.withNativeAdOptions(new NativeAdOptions.Builder().setReturnUrlsForImageAssets(false).setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build());
                } catch (Exception e) {
                    AdsLog.warn("Failed to specify native ad options", e);
                }
                AdLoader loader = builder.build();

                initAdSdk();
                BnAdUtils.logRequest(placement, newsItem == null ? "native-next" : "native", unitId);
                AdFunnelStats.recordRequest(context, source, "native");
                try {
                    // A non-empty contentUrl is sent as neighboring content. A null contentUrl
                    // throws here, and the catch prints the trace and sends a plain request.
                    if (!contentUrl.isEmpty()) {
                        ArrayList<String> urls = new ArrayList<>();
                        urls.add(contentUrl);
                        AdRequest.Builder requestBuilder = new AdRequest.Builder().setNeighboringContentUrls(urls);
                        AdRequest params = requestBuilder.build();
                        loader.loadAd(params);
                        return;
                    }
                    AdRequest.Builder paramsBuilder = new AdRequest.Builder();
                    addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
                    AdRequest params = paramsBuilder.build();
                    loader.loadAd(params);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    AdRequest.Builder paramsBuilder = new AdRequest.Builder();
                    addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
                    AdRequest params = paramsBuilder.build();
                    loader.loadAd(params);
                }
            }
        }
    }

    /**
     * Second step of the chain: the backup native unit from remote config. A list-level call with
     * ads disabled clears loading through deliverResult(null).
     */
    public final void loadBackupAd(final News item, final Context context, final RecyclerView.Adapter listener, final String linkId) {
        if (AdGate.isBlocked(() -> loadBackupAd(item, context, listener, linkId))) return;
        if (!LocaleUtils2.adsEnabled(context)) {
            if (item == null) deliverResult(null);
            return;
        }

        String backupPref = RemoteConfig.getString(context, AppSettings.getNativeListRow(context, "backup"), "");
        // Without a valid backup unit, this falls through to a banner with the same row and
        // adapter.
        if (!AppSettings.isValidAdUnit(context, backupPref)) {
            loadBannerAd(item, context, listener);
            return;
        }

        // Distinguishes list-level ("backup-next") from row requests ("backup") for the listeners
        // and the request log.
        final String callerId = item == null ? "backup-next" : "backup";
        final String source = (item != null && item.debugLabel != null) ? item.debugLabel : defaultSource;
        final long reqTime = SystemClock.elapsedRealtime();

        com.google.android.gms.ads.nativead.NativeAd[] nativeAdHolder = new com.google.android.gms.ads.nativead.NativeAd[1];

        AdLoader.Builder builder = new AdLoader.Builder(context, backupPref);
        builder.forNativeAd(new BackupAdmobLoadListener(this, callerId, context, source, reqTime, nativeAdHolder, item, listener));
        builder.withAdListener(new BackupAdmobFailListener(this, callerId, context, source, nativeAdHolder, item, listener));
        try {
            builder.withNativeAdOptions(new NativeAdOptions.Builder().setReturnUrlsForImageAssets(false).setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build());
        } catch (Exception e) {
            AdsLog.warn("Failed to specify native ad options", e);
        }
        AdLoader loader = builder.build();

        initAdSdk();
        BnAdUtils.logRequest(placement, item == null ? "backup-next" : "backup", backupPref);
        AdFunnelStats.recordRequest(context, source, "native");

        // This path always sends a plain request with no content URL.
        AdRequest.Builder paramsBuilder = new AdRequest.Builder();
        addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest params = paramsBuilder.build();
        loader.loadAd(params);
    }

    // ═══════════════════════════════════════════════════════════
    //  Prefetch
    // ═══════════════════════════════════════════════════════════

    public final void prefetchAd(final Context context, final String unitId) {
        // Prefetch with no content URL.
        prefetchAdWithSlot(context, "", unitId);
    }

    public final void prefetchAdWithSlot(final Context context, final String contentUrl, final String unitId) {
        try {
            // Null context or a blank unit id makes this a no-op. Any exception below is
            // swallowed, so prefetch never throws to its caller.
            if (context == null || unitId == null || unitId.trim().isEmpty()) return;
            if (!LocaleUtils2.adsEnabled(context)) return;
            // At most one list-level load runs at a time, and none starts while an unexpired ad is
            // queued.
            if (loading || hasFreshAd()) return;
            // Null row and adapter make this a list-level load, whose result either fills the
            // waiting row or is queued by deliverResult.
            loadNativeAd(contentUrl != null ? contentUrl : "", unitId, null, context, null);
        } catch (Exception ignored) {
        }
    }

    /**
     * 55 × 60 × 1000 = 3,300,000 ms; an ad older than this counts as expired.
     */
    private static final long AD_TTL_MS = 55 * 60 * 1000L;

    /**
     * Scans up to the shorter of the two lists and returns true at the first ad at most 55 minutes
     * old. For example, with ages of 60 and 10 minutes, the first is skipped and the second
     * returns true. If the scan throws, it reports whether the queue is non-empty.
     */
    public final boolean hasFreshAd() {
        try {
            long now = SystemClock.elapsedRealtime();
            for (int i = 0; i < adTimestamps.size() && i < adQueue.size(); i++) {
                if ((now - adTimestamps.get(i)) <= AD_TTL_MS) return true;
            }
            return false;
        } catch (Exception e) {
            return !adQueue.isEmpty();
        }
    }

    /**
     * Ads are appended oldest first, so expired ones sit at the head. The loop drops them, records
     * each as "drop_expired" and removes it from AdCacheManager. For example, with ages of 70, 56
     * and 20 minutes, the first two are dropped and the third is returned. An ad exactly 55
     * minutes old is kept, because the test is strictly greater.
     */
    public final Object takeNextAd() {
        long now = SystemClock.elapsedRealtime();
        while (!adQueue.isEmpty() && !adTimestamps.isEmpty() && (now - adTimestamps.get(0)) > AD_TTL_MS) {
            Object expired = adQueue.remove(0);
            adTimestamps.remove(0);
            AdFunnelStats.recordClosed(null, expired, "drop_expired");
            AdCacheManager.removeEverywhere(expired);
        }
        if (adQueue.isEmpty()) return null;
        // The timestamp is removed together with the ad so the lists stay aligned.
        lastTimestamp = adTimestamps.isEmpty() ? 0 : adTimestamps.remove(0);
        return adQueue.remove(0);
    }

    // ═══════════════════════════════════════════════════════════
    //  Static ad display helpers
    // ═══════════════════════════════════════════════════════════

    public static void showNativeAdOnUiThread(final Activity activity, final LinearLayout nativeAdContainer, final String placementTag, final Runnable onMissing, final String unitId, final boolean channelFlag) {
        // Display happens on the activity's UI thread through NativeAdDisplayTask; any exception
        // while posting it is swallowed.
        if (AdGate.isBlocked(() -> showNativeAdOnUiThread(activity, nativeAdContainer, placementTag, onMissing, unitId, channelFlag))) return;
        if (!LocaleUtils2.adsEnabled(activity)) return;

        try {
            activity.runOnUiThread(new NativeAdDisplayTask(activity, nativeAdContainer, channelFlag, placementTag, unitId, onMissing));
        } catch (Exception ignored) {
        }
    }

    /**
     * The context must be an Activity. Any other context throws ClassCastException inside the try,
     * and nothing is shown.
     */
    public static void postNativeAd(final LinearLayout container, final Context context, final int layoutId) {
        if (AdGate.isBlocked(() -> postNativeAd(container, context, layoutId))) return;
        if (!LocaleUtils2.adsEnabled(context)) return;
        try {
            ((Activity) context).runOnUiThread(new UiAdTask(container, context, layoutId, 3));
        } catch (Exception ignored) {
        }
    }

    /**
     * Slots at positions 1 and 5, then at multiples of 7 above 9: 14, 21, 28 and so on. Position 7
     * gets no slot because it is not above 9.
     */
    public static boolean shouldShowAd(int position) {
        if (position == 1) return true;
        if (position == 5) return true;
        return position > 9 && position % 7 == 0;
    }

    /**
     * usePrimary picks the news source's native unit; otherwise its related-content unit is used.
     * Both paths are tagged "article_2" in funnel stats, and the Audience Network path gets no
     * onFail callback.
     */
    public static void loadRevShareAd(final boolean usePrimary, final News news, final Context context, final LinearLayout container, final int layoutId) {
        if (AdGate.isBlocked(() -> loadRevShareAd(usePrimary, news, context, container, layoutId))) return;
        if (!LocaleUtils2.adsEnabled(context)) return;
        final long reqTime = SystemClock.elapsedRealtime();
        String unitId = usePrimary ? news.getSource().getNativeadsadunit() : news.getSource().getNativeadsRelatedadunit();

        if (AppSettings.isFbAdsPlacement(unitId)) {
            String fbId = unitId.replace("fbads_", "");
            NativeAd fbAd = new NativeAd(context, fbId);
            AdCacheManager.attachToActivity(context, fbAd);
            FacebookFallbackListener fbListener = new FacebookFallbackListener(context, "article_2", null, fbAd, reqTime, container, layoutId);
            AdFunnelStats.recordRequest(context, "article_2", "native");
            fbAd.loadAd(fbAd.buildLoadAdConfig().withAdListener(fbListener).build());
            return;
        }

        // Shared between the load and fail listeners, as in the other AdMob paths.
        com.google.android.gms.ads.nativead.NativeAd[] ref = new com.google.android.gms.ads.nativead.NativeAd[1];

        AdLoader.Builder builder = new AdLoader.Builder(context, unitId);
        builder.forNativeAd(new AdmobLoadListener(context, reqTime, ref, container, layoutId));
        builder.withAdListener(new AdmobFailListener(context, ref, container, layoutId));
        try {
            builder.withNativeAdOptions(new NativeAdOptions.Builder().setReturnUrlsForImageAssets(false).setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build());
        } catch (Exception e) {
            AdsLog.warn("Failed to specify native ad options", e);
        }
        AdLoader loader = builder.build();

        initAdSdk();
        BnAdUtils.logRequest("art", "revshare", unitId);
        AdFunnelStats.recordRequest(context, "article_2", "native");

        // Always a plain request with no content URL.
        AdRequest.Builder paramsBuilder = new AdRequest.Builder();
        addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest params = paramsBuilder.build();
        loader.loadAd(params);
    }

    /**
     * Unregisters the ad from any earlier view before binding it to this layout. The AdOptionsView
     * replaces whatever the choices container held.
     */
    public static void bindFacebookAd(Context context, NativeAd ad, NativeAdLayout adLayout) {
        ad.unregisterView();
        ViewGroup adChoicesContainer = (LinearLayout) adLayout.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, ad, adLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        MediaView adIconView = (MediaView) adLayout.findViewById(R.id.ad_icon_view);
        TextView titleView = (TextView) adLayout.findViewById(R.id.title_view_5);
        MediaView mediaView = (MediaView) adLayout.findViewById(R.id.media_view);
        TextView socialContextView = (TextView) adLayout.findViewById(R.id.social_context_view);
        TextView bodyView = (TextView) adLayout.findViewById(R.id.body_view);
        TextView sponsoredView = (TextView) adLayout.findViewById(R.id.sponsored_view);
        Button callToActionButton = (Button) adLayout.findViewById(R.id.call_to_action_button);
        titleView.setText(ad.getAdvertiserName());
        bodyView.setText(ad.getAdBodyText());
        socialContextView.setText(ad.getAdSocialContext());
        // INVISIBLE rather than GONE, so the layout keeps its space when the ad has no call to
        // action.
        callToActionButton.setVisibility(!ad.hasCallToAction() ? View.INVISIBLE : View.VISIBLE);
        callToActionButton.setText(ad.getAdCallToAction());
        sponsoredView.setText(ad.getSponsoredTranslation());
        // Only the title and the call-to-action button respond to clicks; the media and icon views
        // are passed for rendering.
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(titleView);
        clickableViews.add(callToActionButton);
        AdViewBinder.bind(adLayout, context, null);
        ad.registerViewForInteraction(adLayout, mediaView, adIconView, clickableViews);
    }

    // ═══════════════════════════════════════════════════════════
    //  Static AdMob factory methods
    // ═══════════════════════════════════════════════════════════

    public static void inflateNativeAd(final Context context, final com.google.android.gms.ads.nativead.NativeAd ad, final LinearLayout adContainer, final int layoutType) {
        // The layout is inflated with no parent. If its root is not a NativeAdView, the cast
        // throws ClassCastException out of this method, because the cast comes before the try.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        NativeAdView adView = (NativeAdView) inflater.inflate(layoutType, null);
        try {
            AdLoader2.bindNativeAdViews(context, ad, adView);
            // Only the list-item layout gets an accent-tinted call-to-action button. It is drawn
            // as a rectangle with a 50 dp corner radius, e.g. 100 px at density 2.0. An empty hex
            // leaves the default background, and a bad hex makes parseColor throw, which is
            // ignored.
            if (layoutType == R.layout.admob_list_item && adView != null) {
                try {
                    View cta = adView.findViewById(R.id.ad_call_to_action);
                    if (cta != null) {
                        String hex = ThemeColors.getAccentColorHex(adView.getContext());
                        if (!hex.isEmpty()) {
                            float r = 50 * adView.getResources().getDisplayMetrics().density;
                            GradientDrawable gd = new GradientDrawable();
                            gd.setShape(GradientDrawable.RECTANGLE);
                            gd.setCornerRadius(r);
                            gd.setColor(Color.parseColor(hex));
                            cta.setBackground(gd);
                        }
                    }
                } catch (Throwable ignored) {
                }
            }
            // Runs after binding, so the container receives a fully bound view.
            NativeAdHelper.showInContainer(adContainer, adView, ad);
        } catch (Exception ignored) {
        }
    }

    /**
     * Any exception in the outer try skips the remaining steps, including setNativeAd at the end.
     */
    public static void bindNativeAdViews(Context context, com.google.android.gms.ads.nativead.NativeAd ad, NativeAdView adView) {
        try {
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setIconView(adView.findViewById(R.id.ad_body_image));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

            try {
                ((TextView) adView.getHeadlineView()).setTypeface(LocaleUtils2.getTypeface(context), Typeface.BOLD);
            } catch (Exception ignored) {
            }

            // Headline and advertiser are merged: for "Shoes" and "Shoes Co" the advertiser alone
            // is shown; for "Shoes" and "Acme" the result is "Shoes : Acme". A null advertiser
            // throws and leaves the headline unchanged.
            String headline = ad.getHeadline();
            String body = ad.getBody();
            try {
                if (!ad.getAdvertiser().isEmpty()) {
                    if (ad.getAdvertiser().contains(ad.getHeadline())) headline = ad.getAdvertiser();
                    else headline += " : " + ad.getAdvertiser();
                }
            } catch (Exception ignored) {
            }
            try {
                // A null or empty body falls back to the headline.
                if (body.isEmpty()) body = ad.getHeadline();
            } catch (Exception ignored) {
                body = ad.getHeadline();
            }
            try {
                // A blank or missing call to action uses the app's default string; otherwise the
                // text is trimmed.
                String ctaText = ad.getCallToAction();
                if (ctaText != null && !ctaText.trim().isEmpty()) ctaText = ctaText.trim();
                else ctaText = context.getString(R.string.ad_call_to_action);
                ((TextView) adView.getCallToActionView()).setText(ctaText);
            } catch (Exception ignored) {
            }

            TextView bodyTextView = adView.findViewById(R.id.ad_body);

            ((TextView) adView.getHeadlineView()).setText(headline);
            bodyTextView.setText(body);

            ImageButton dismissBtn = adView.findViewById(R.id.ad_delete_icon);
            com.google.android.gms.ads.nativead.MediaView admobMediaView = adView.findViewById(R.id.ad_media);
            // Media is shown only when setting 3 is on (default true) and data saver is off.
            // Otherwise the media view is hidden and never registered with the ad view.
            boolean showMedia = SettingItem.readSetting(3, context, Boolean.TRUE) && !LocaleUtils2.isDataSaver(context);

            if (showMedia) {
                adView.setMediaView(admobMediaView);
            } else {
                admobMediaView.setVisibility(View.GONE);
            }

            try {
                admobMediaView.setImageScaleType(ImageView.ScaleType.FIT_CENTER);
            } catch (Exception ignored) {
            }

            // The icon view is shown only when the ad supplies an icon drawable; otherwise it is
            // hidden.
            com.google.android.gms.ads.nativead.NativeAd.Image iconDrawable = ad.getIcon();
            try {
                View iconView = adView.getIconView();
                if (iconView instanceof ImageView) {
                    if (iconDrawable != null && iconDrawable.getDrawable() != null) {
                        ((ImageView) iconView).setImageDrawable(iconDrawable.getDrawable());
                        iconView.setVisibility(View.VISIBLE);
                    } else {
                        iconView.setVisibility(View.GONE);
                    }
                }
            } catch (Exception ignored) {
            }

            admobMediaView.setOnHierarchyChangeListener(new AdHierarchyListener(4));
            dismissBtn.setOnClickListener(new ClickDispatcher(ad, context, false, 4));

            AdViewBinder.bind(adView, context, ad);
            // Called last, after all asset views are assigned and filled.
            adView.setNativeAd(ad);
        } catch (Exception ignored) {
        }
    }

    // ═══════════════════════════════════════════════════════════
    //  Utility methods
    // ═══════════════════════════════════════════════════════════

    /** Registers the test devices with the ads SDK once per process. */
    public static void initAdSdk() {
        // The flag is set before the list is applied, so a second call returns at once.
        if (initialized) return;
        initialized = true;

        List<String> ids = Arrays.asList(new String[]{"CCB6AAFB5592FAE7DFD28F25730C494C",
                "f8af6148-d914-4ec2-a733-a36bb263a724", "D7F9A224A845B3ACBDC834DCC743A19C",
                "26663D1338D1E7C9489BB46D013A2C07", "AE4222C0B34F73B7B6245D4AD6F9ABD8",
                "6A8B87812886025B5F302D18693FF4F7", "CE6F37A2F5B6E857EAD2FDB2BAFC5D6A",
                "A488795283EB15BC8EA845D6BDCB6C15"});
        ArrayList<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.clear();
        // The fixed device ids are merged into the shared set, which keeps the first-added order
        // and drops duplicates.
        if (ids != null) testDeviceIds.addAll(ids);
        // MobileAds keeps the configuration under its own lock, so readers see a complete value.
        testDevices.addAll(testDeviceIds);
        // Pushes the whole merged set to MobileAds.
        applyTestDevices();
    }

    /** Test devices of the request configuration; addTestDevice adds one per request. */
    private static final java.util.LinkedHashSet<String> testDevices = new java.util.LinkedHashSet<>();

    /**
     * Reapplies the configuration only when the id is new, so calls made on every request after
     * the first add nothing. It is synchronized on the class together with applyTestDevices.
     */
    static synchronized void addTestDevice(String id) {
        if (testDevices.add(id)) applyTestDevices();
    }

    /**
     * Builds a fresh request configuration from a copy of the whole set each time and hands it to
     * MobileAds.
     */
    private static synchronized void applyTestDevices() {
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(new com.google.android.gms.ads.RequestConfiguration.Builder()
                .setTestDeviceIds(new ArrayList<>(testDevices)).build());
    }
}
