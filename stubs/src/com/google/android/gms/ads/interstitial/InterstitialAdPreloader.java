// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAdPreloader (Google Mobile Ads), because
// play-services-ads with native ads is not served here. A started preload gets no ad: its callback hears
// onAdFailedToPreload on the main looper, no ad is ever available and pollAd answers null.
package com.google.android.gms.ads.interstitial;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.preload.PreloadCallbackV2;
import com.google.android.gms.ads.preload.PreloadConfiguration;
import java.util.HashSet;
import java.util.Set;

public final class InterstitialAdPreloader {
    private static final Set<String> started = new HashSet<>();

    private InterstitialAdPreloader() {
    }

    public static boolean start(String preloadId, PreloadConfiguration configuration, PreloadCallbackV2 callback) {
        if (preloadId == null || configuration == null) return false;
        synchronized (started) {
            started.add(preloadId);
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                boolean running;
                synchronized (started) {
                    running = started.contains(preloadId);
                }
                if (running) callback.onAdFailedToPreload(preloadId, InterstitialAd.noFill());
            });
        }
        return true;
    }

    public static boolean isAdAvailable(String preloadId) {
        return false;
    }

    public static InterstitialAd pollAd(String preloadId) {
        return null;
    }

    public static boolean destroy(String preloadId) {
        synchronized (started) {
            return started.remove(preloadId);
        }
    }
}
