/*
 * Tracks one mediated ad's lifecycle callbacks and turns them into a completion signal. Load
 * success or failure settles the shared future, and a scheduled timeout may race with it;
 * impression and leave-application events call finish on the sink instead. Behaviour depends on
 * the response's status and format fields plus two flags read from the disk store. The timeout can
 * only be armed by onBegin, which also hangs the completion listener on the future, so it must run
 * before the load callbacks. Those callbacks are synchronized and return once the future is done,
 * so a second outcome is ignored.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AdLifecycleListener implements AdEventListener, Callback2, AdImpressionListener, AdCloseListener, AdVideoListener {
    public final ConfigValue adResponse;
    public final SealableSet adSink;
    public final String adapterClassName;
    public final java.util.concurrent.Executor executor;
    public final ScheduledExecutorService scheduler;
    public final AdCallbackSet callbacks;
    /**
     * Settled with TRUE on load or with an exception on failure; both load callbacks return early
     * once it is done.
     */
    public final VersionCallback future = new VersionCallback();
    /**
     * Guards onAdImpression so a full-screen impression can finish the sink at most once per
     * listener.
     */
    public final AtomicBoolean impressionRecorded = new AtomicBoolean();
    /**
     * Assigned only by onBegin when a nonzero delay is configured and null otherwise, which is why
     * the load callbacks null-check it before cancelling.
     */
    public ScheduledFuture timeoutTask;

    public AdLifecycleListener(SealableSet sealableSet, ConfigValue configValue, ScheduledExecutorService scheduledExecutorService, AdExecutor executor, String adapterName, AdCallbackSet callbacks) {
        this.adSink = sealableSet;
        this.adResponse = configValue;
        this.scheduler = scheduledExecutorService;
        this.executor = executor;
        this.adapterClassName = adapterName;
        this.callbacks = callbacks;
    }

    @Override
    public final void onAdImpression(AdImpressionInfo impressionInfo) {
        AdSdkKey<Boolean> adSdkKey = ConfigKeys.FULLSCREEN_IMPRESSION;
        // All five tests must pass: the flag is on, the adapter is the AdMob one, the impression
        // is full-screen, this is the first such impression, and status is not 3. Because
        // compareAndSet runs before the status test, a first full-screen impression arriving while
        // status is 3 still flips the flag, so later impressions will not finish the sink either.
        if (ServiceLocator.instance.diskStore.get(adSdkKey).booleanValue() && adapterClassName.equals("com.google.ads.mediation.admob.AdMobAdapter") && impressionInfo.isFullScreen
                && impressionRecorded.compareAndSet(false, true) && adResponse.status != 3) {
            AdLogger2.log("Full screen 1px impression occurred");
            adSink.finish();
        }
    }

    @Override
    public final synchronized void onAdFailedToLoad(gm7 error) {
        AbstractTaskItem abstractTaskItem = future;
        if (abstractTaskItem.isDone()) {
            return;
        }
        // Cancel the pending timeout so it cannot fire after the failure has been recorded.
        ScheduledFuture scheduledFuture = timeoutTask;
        if (scheduledFuture != null) {
            scheduledFuture.cancel(true);
        }
        abstractTaskItem.setException(new Exception());
    }

    @Override
    public final synchronized void onAdLoaded() {
        // Status 4 finishes the sink straight away and leaves the future unsettled.
        if (adResponse.status == 4) {
            adSink.finish();
            return;
        }
        AbstractTaskItem abstractTaskItem = future;
        if (abstractTaskItem.isDone()) {
            return;
        }
        ScheduledFuture scheduledFuture = timeoutTask;
        if (scheduledFuture != null) {
            scheduledFuture.cancel(true);
        }
        abstractTaskItem.set(Boolean.TRUE);
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdOpened() {
    }

    @Override
    public final void onAdLeftApplication() {
        ConfigValue config = adResponse;
        if (config.status != 3) {
            int format = config.format;
            if (format == 0 || format == 1) {
                AdSdkKey<Boolean> adSdkKey = ConfigKeys.FULLSCREEN_IMPRESSION;
                // Leaving the app finishes the sink only when status is not 3, format is 0 or 1,
                // and the flag is off or the adapter is not AdMob; with the flag on and the AdMob
                // adapter, the full-screen impression path in onAdImpression is the one that
                // finishes it.
                if (!ServiceLocator.instance.diskStore.get(adSdkKey).booleanValue() || !adapterClassName.equals("com.google.ads.mediation.admob.AdMobAdapter")) {
                    adSink.finish();
                    return;
                }
            }
        }
    }

    @Override
    public final void onRewarded(RewardedItem rewardedItem, String str, String str2) {
    }

    @Override
    public final void onVideoStart() {
    }

    @Override
    public final void onVideoPause() {
    }

    @Override
    public final void onBegin() {
        ConfigValue config = adResponse;
        int status = config.status;
        // Status 3 ignores the begin event and status 4 seals the callbacks; any other status
        // continues only when preload is enabled and format is 2.
        if (status == 3) {
            return;
        }
        if (status == 4) {
            callbacks.seal();
            return;
        }
        AdSdkKey<Boolean> adSdkKey = ConfigKeys.PRELOAD_ENABLED;
        if (!ServiceLocator.instance.diskStore.get(adSdkKey).booleanValue() || config.format != 2) {
            return;
        }
        int delay = config.delayMillis;
        // A nonzero delay arms the race: the completion listener runs on executor once the future
        // settles, and a task is scheduled delayMillis later, so a delay of 5000 fires five
        // seconds after begin. A zero delay skips the wait and finishes the sink at once.
        if (delay != 0) {
            b76 completion = new b76(this, 4);
            AbstractTaskItem abstractTaskItem = future;
            abstractTaskItem.addListener(new op8(0, abstractTaskItem, completion), executor);
            this.timeoutTask = scheduler.schedule(new mq6(this, 21), delay, TimeUnit.MILLISECONDS);
            return;
        }
        adSink.finish();
    }

    @Override
    public final void onEnd() {
    }

    @Override
    public final void onVideoEnd() {
    }
}
