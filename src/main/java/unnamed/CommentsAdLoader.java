/*
 * Loads the ads shown with a news item's comments: an interstitial for leaving the comments sheet
 * and a native ad for the list. Both loaders choose an ad unit the same way. A bundled config
 * value keyed by the locale ad prefix is used only if it starts with "ca-app-pub-" and passes
 * validation; otherwise each loader falls back to its own second source. Results come back through
 * listener objects that are given this loader and update its fields. onItemVisible starts native
 * loading, and discardInterstitial passes unshown interstitials to the ad manager. The static
 * fields are shared by every instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import com.example.hmo.bns.models.News;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class CommentsAdLoader {
    public static boolean adsEnabled = false;
    public static long lastAdTime = 0;
    /** Set while the exit interstitial of a comments sheet is on screen, with the time it was shown. */
    public static boolean exitAdShowing = false;
    public static long exitAdShownAt = 0;
    public NativeAd adResponse;
    /** The native ad shown in the list, once loaded. */
    public NativeAd nativeAd;
    /** The interstitial loaded for the sheet's exit, with the time it arrived. */
    public InterstitialAd cachedInterstitial;
    public long cachedAt;
    /** True once the sheet was closed and the loader cleaned up. */
    public boolean closed;
    public CommentsAdAdapter adapter;
    public final Activity activity;
    public String adUnitId = "";
    public boolean isLoaded;
    public RecyclerView recyclerView;
    public final News news;
    public com.google.android.gms.ads.nativead.NativeAd nativeAdHolder;
    public NativeAdView nativeAdView;
    public boolean nativeLoading;
    public CommentsListener listener;
    public long requestTime;
    public int position;
    public boolean scrolled;

    public CommentsAdLoader(Activity activity, News news) {
        this.activity = activity;
        this.news = news;
    }

    public final void showInterstitial() {
        final Activity activity = this.activity;

        // Each guard returns before any request: screens wider than 600 dp, consent blocking, a
        // fresh spare interstitial already held by the manager, or the default unit already
        // reported as loaded.
        if (LocaleUtils2.getScreenWidthDp(activity) > 600L) return;
        if (InterstitialAdManager.isConsentBlocked(activity)) return;
        if (InterstitialAdManager.hasFreshSpare()) return;
        if (InterstitialAdManager.isBackendLoaded(LocaleUtils2.getDefaultAdUnitId(activity))) return;

        String keyPrefix = LocaleUtils2.getAdPrefix(activity).concat("_comments_interstitial");
        String adUnit = "";
        try {
            // An exception from the lookup or the validation leaves adUnit empty, so the default
            // unit is used instead.
            String raw = AppConfig.getBundled(activity, keyPrefix).trim();
            if (raw.startsWith("ca-app-pub-") && AppSettings.isValidAdUnit(activity, raw)) {
                adUnit = raw;
            }
        } catch (Exception ignored) {
        }

        if (adUnit.isEmpty()) adUnit = LocaleUtils2.getDefaultAdUnitId(activity);
        // If both the bundled and the default unit are empty, nothing is requested.
        if (adUnit.isEmpty()) return;

        final String unitId = adUnit;
        if (AdGate.isBlocked(new AdPolicyCheck(this, 1))) return;

        // adUnitId is recorded only after the policy gate passes, so trackAd later reports the
        // unit that was actually requested.
        adUnitId = unitId;
        // The start time is taken from the monotonic clock and handed to the load listener
        // together with the unit.
        final long startTime = SystemClock.elapsedRealtime();
        final Context appContext = activity.getApplicationContext();
        try {
            // Exceptions are swallowed, so a request that throws produces no callback and no
            // further state change.
            AdLoader2.initAdSdk();
            AdFunnelStats.recordRequest(appContext, "comments_exit", "inter");
            AdRequest.Builder requestBuilder = new AdRequest.Builder();

            InterstitialAd.load(activity, unitId, requestBuilder.build(), new AdLoadListener(this, appContext, startTime, unitId));
        } catch (Exception ignored) {
        }
    }

    public final void loadNativeAd() {
        // Stops overlapping requests; the flag is set before the policy gate, so a vetoed attempt
        // also makes later calls return here unless something clears it.
        if (nativeLoading) return;

        final Activity activity = this.activity;
        String keyPrefix = LocaleUtils2.getAdPrefix(activity).concat("_comments_native");
        String adUnit = "";
        try {
            String raw = AppConfig.getBundled(activity, keyPrefix).trim();
            if (raw.startsWith("ca-app-pub-") && AppSettings.isValidAdUnit(activity, raw)) {
                adUnit = raw;
            }
        } catch (Exception ignored) {
        }

        if (adUnit.isEmpty()) {
            // The second source for native ads is remote config rather than the default unit,
            // validated by the same prefix check.
            String remoteAdUnit = LocaleUtils2.getRemoteString(activity, "");
            String fetched = RemoteConfig.fetch(activity, remoteAdUnit, LocaleUtils2.getRemoteFallback(activity)).trim();
            if (fetched.startsWith("ca-app-pub-") && AppSettings.isValidAdUnit(activity, fetched)) {
                adUnit = fetched;
            }
        }

        if (adUnit.isEmpty()) return;

        nativeLoading = true;
        if (AdGate.isBlocked(new AdPolicyCheck(this, 0))) return;

        final long startTime = SystemClock.elapsedRealtime();
        // One-element holder shared by the success and failure listeners, so both see the same
        // loaded ad reference.
        final NativeAd[] loadedAdRef = new NativeAd[1];
        try {
            final AdLoader.Builder builder = new AdLoader.Builder(activity, adUnit);
            builder.forNativeAd(new NativeAdLoadedListener(this, startTime, loadedAdRef));
            builder.withAdListener(new NativeAdFailedListener(this, loadedAdRef, 0));
            // Images are downloaded rather than returned as URLs only, and the AdChoices badge
            // sits in the top-right corner.
            builder.withNativeAdOptions(new NativeAdOptions.Builder()
                    .setReturnUrlsForImageAssets(false)
                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                    .build());
            AdLoader adLoader = builder.build();
            AdLoader2.initAdSdk();
            AdFunnelStats.recordRequest(activity, "comments", "native");
            // The request configuration is set globally through MobileAds before every native
            // load.
            MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                    .setTestDeviceIds(Arrays.asList("YOUR_TEST_DEVICE_ID"))
                    .build());
            AdRequest.Builder adBuilder = new AdRequest.Builder();
            adLoader.loadAd(adBuilder.build());
        } catch (Exception ignored) {
        }
    }

    /**
     * Lets go of an interstitial that will not be shown; the ad manager may keep it for a later
     * screen.
     */
    public final void discardInterstitial(InterstitialAd ad) {
        trackAd(ad);
    }

    public final void trackAd(InterstitialAd response) {
        // A null ad is ignored; otherwise the manager receives the unit id, request time and the
        // "comments" placement, and failures are swallowed.
        if (response == null) return;
        try {
            InterstitialAdManager.keepLateAd(activity.getApplicationContext(), response, adUnitId, requestTime, "comments");
        } catch (Exception ignored) {
        }
    }

    public final void onItemVisible(int position) {
        // Scroll state and position are recorded even when no load starts.
        scrolled = true;
        this.position = position;
        try {
            // A native ad is requested only past the first item, when none is loading, a news item
            // exists and native ads are allowed for the activity.
            if (position > 0 && !nativeLoading && news != null && LocaleUtils2.isNativeAllowed(activity)) {
                loadNativeAd();
            }
        } catch (Exception ignored) {
        }

        CommentsListener localListener = this.listener;
        if (localListener != null) {
            // The listener is notified with false whether or not a load began.
            localListener.notifyChanged(false);
        }
    }
}
