/*
 * Packs one deferred action into a Runnable, with kind choosing what run does with target, extra
 * and arg. Kind 0 applies a Typeface to a TextView and kind 1 calls O on a BottomSheetBehavior.
 * Kind 2 forwards a Bundle to a pl0. Kind 3 builds and loads a fresh banner AdView, and kind 4
 * notifies a set of listeners. Every other kind hands a ListenableFuture to a wo8.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.hmo.bns.util.SuperFeedUtils;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;

/**
 * Each branch of run casts target and extra to its own types, so a kind that does not match the
 * stored objects fails with ClassCastException when run.
 */
public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int arg;
    public final Object extra;

    /**
     * The first argument goes into extra and the third into target, the reverse of parameter
     * order; case 0 expects a Typeface in target and a TextView in extra.
     */
    public DelayedTask(Object instance, int index, Object data, int kind) {
        this.kind = kind;
        this.extra = instance;
        this.arg = index;
        this.target = data;
    }

    public DelayedTask(View view, Object renderer, int media, int kind) {
        this.kind = kind;
        this.extra = view;
        this.target = renderer;
        this.arg = media;
    }

    /**
     * Always kind 1: run passes this view and arg to the behaviour's O method with false as the
     * third argument.
     */
    public DelayedTask(BottomSheetBehavior instance, View textView, int typefaceFlags) {
        kind = 1;
        this.target = instance;
        this.extra = textView;
        this.arg = typefaceFlags;
    }

    /**
     * Always kind 2: run forwards arg and the Bundle to the b field of the pl0 target.
     */
    public DelayedTask(int arg, pl0 target, Bundle extra) {
        kind = 2;
        this.target = target;
        this.arg = arg;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                Typeface typeface = (Typeface) target;
                TextView textView = (TextView) extra;
                int style = arg;
                hb.d(textView, typeface, style);
                return;
            }
            case 1: {
                BottomSheetBehavior instance = (BottomSheetBehavior) target;
                View view = (View) extra;
                instance.O(view, arg, false);
                return;
            }
            case 2: {
                pl0 async = (pl0) target;
                async.b.e(arg, (Bundle) extra);
                return;
            }
            case 3: {
                Context context = (Context) target;
                // Clearing the container is best effort; an exception here does not stop the new
                // banner from being built.
                try { ((LinearLayout) extra).removeAllViews(); } catch(Exception ignored){}

                AdView adView = new AdView(context);
                AdCacheManager.attachToActivity(context, adView);

                ExecutorService executor = SuperFeedUtils.executor;
                try { adView.setOnPaidEventListener(new IllegalStateChecker(6)); } catch (Exception ignored) {}

                adView.setAdSize(AdSizes.banner);
                // The ad unit id is read from remote config under a locale-dependent key, with an
                // empty string as the default.
                adView.setAdUnitId(RemoteConfig.getString(context, LocaleUtils2.bannerAdUnitKey(context), ""));

                b6 requestBuilder = new b6(1);
                c6 adRequest = new c6(requestBuilder);

                // elapsedRealtime is monotonic, so the start time handed to the listener is
                // unaffected by wall-clock changes.
                long startTime = SystemClock.elapsedRealtime();
                // The request is counted under slot "article_2" before the load is issued.
                AdFunnelStats.recordRequest(context, "article_2", "banner");

                // Size and unit id were both set just above, so this check passes and the request
                // is sent.
                if (adView.getAdSize() != null || adView.getAdUnitId() != null) {
                    adView.b(adRequest);
                }
                adView.setAdListener(new ArticleBannerListener(this, startTime, adView));
                return;
            }
            case 4: {
                // CopyOnWriteArraySet iterators walk a snapshot, so entries added or removed
                // during the loop are not seen and throw no exception.
                CopyOnWriteArraySet set = (CopyOnWriteArraySet) extra;
                Iterator it = set.iterator();
                while (it.hasNext()) {
                    vm7 callback = (vm7) target;
                    un7 current = (un7) it.next();
                    // Entries with d set are skipped; each other entry gets arg through b.c unless
                    // arg is -1, is marked with c, and has its a value passed to the callback.
                    if (current.d) continue;
                    if (arg != -1) {
                        current.b.c(arg);
                    }
                    current.c = true;
                    callback.zza(current.a);
                }
                return;
            }
            // Every kind outside 0 to 4 lands here, with extra as the receiver and target as the
            // future.
            default: {
                wo8 wo8Inst = (wo8) extra;
                wo8Inst.t(arg, (ListenableFuture) target);
                return;
            }
        }
    }
}
