/*
 * Runs one action per instance, chosen by kind: starting room creation in the background, checking
 * a phone verification code, leaving the splash screen after consent, opening a news item from a
 * bottom sheet, swapping an image for its placeholder, calling a WebView script function, or
 * placing a banner ad into a layout. Callers fill target, first and second with the types that
 * kind's case casts to. The general constructor stores the objects as given; the URL constructor
 * fixes kind 8. Nothing runs until run() is called, usually later and on whatever thread the
 * Runnable is handed to.
 */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.collections.CollectionsKt;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.hmo.bns.SplashActivity;
import com.example.hmo.bns.bnsingup.SignupPhoneVerificationFragment;
import com.example.hmo.bns.models.News;
import com.google.android.gms.ads.AdView;
import com.google.firebase.perf.session.SessionManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs one of several unrelated actions chosen by kind. What target, first and second hold depends
 * on kind, and each case casts them to fixed types, so a wrong combination fails with
 * ClassCastException only when run() is called. The library jobs that R8 merged in (kinds 1, 5 to 7,
 * 9, 10, 13 and every kind not listed) are in DispatchTaskLib, out of the build.
 */
public final class DispatchTask implements Runnable {

    /**
     * Chooses the case in run(); it is not checked against the stored objects when the task is
     * built.
     */
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    /**
     * Keeps the three objects as given. Their roles depend on kind: for example, kind 3 expects a
     * SplashActivity, an AtomicBoolean and a Boolean, in that order.
     */
    public DispatchTask(Object target, Object first, Object second, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    /**
     * Puts the URL in first, the image in target and the placeholder in second, which are the
     * slots case 8 reads.
     */
    public DispatchTask(String url, ImageView imageView, View placeholder) {
        this.kind = 8;
        this.first = url;
        this.target = imageView;
        this.second = placeholder;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                RoomCreateHolder holder = (RoomCreateHolder) target;
                String name = (String) first;
                RoomDraft draft = (RoomDraft) second;
                // The typed name and the draft go to BackgroundTask2 with kind 10, which is
                // started on the shared BackgroundTask4.executor.
                new BackgroundTask2(holder, name, draft, 10).executeOnExecutor(BackgroundTask4.executor, new Void[0]);
                return;
            }
            case 2: {
                SignupPhoneVerificationFragment fragment = (SignupPhoneVerificationFragment) target;
                String verificationId = (String) first;
                String code = (String) second;
                int i = SignupPhoneVerificationFragment.DEFAULT;
                // The verification id comes first and the user's code second, the order in which
                // verifyCredential takes them.
                fragment.verifyCredential(verificationId, code);
                return;
            }
            case 3: {
                SplashActivity activity = (SplashActivity) target;
                AtomicBoolean proceeded = (AtomicBoolean) first;
                Boolean allConsented = (Boolean) second;
                int i = SplashActivity.launchCount;
                // compareAndSet lets only the first task sharing this AtomicBoolean go on, so
                // later ones see true and stop. A finishing activity is skipped, but the flag is
                // still used up.
                if (proceeded.compareAndSet(false, true) && !activity.isFinishing()) {
                    activity.proceedAfterConsent(allConsented);
                }
                return;
            }
            case 4: {
                BottomSheetDialog dialog = (BottomSheetDialog) target;
                Context context = (Context) first;
                News news = (News) second;
                // The sheet closes before the reader opens for the chosen news with the given
                // context.
                dialog.dismiss();
                NewsUtils.openNewsReader(context, news);
                return;
            }
            case 8: {
                String url = (String) first;
                ImageView imageView = (ImageView) target;
                View placeholder = (View) second;
                // The shared load state counts only when this URL is the one LazyInitializer
                // currently tracks; any other URL is treated as state 0. Only state 1 changes the
                // views. The image becomes INVISIBLE, so it keeps its layout space, and the
                // placeholder is shown.
                int state = url.equals(LazyInitializer.currentUrl) ? LazyInitializer.loadState : 0;
                if (state == 1) {
                    imageView.setVisibility(View.INVISIBLE);
                    placeholder.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 11: {
                android.webkit.WebView holder = (android.webkit.WebView) target;
                String callbackId = (String) first;
                ArrayList data = (ArrayList) second;
                // Builds a call such as javascript:f(1,2) from callbackId "f" and data [1, 2].
                // Limit -1 means no element is cut off. Elements are written by their string form
                // without quotes, so a String element appears bare in the script.
                holder.loadUrl("javascript:" + callbackId + "(" + CollectionsKt.joinToString(data, ",", "", "", -1, "...", null) + ")");
                return;
            }
            case 12: {
                Activity activity = (Activity) target;
                LinearLayout container = (LinearLayout) first;
                AdView adView = (AdView) second;
                boolean z = AdLoader2.initialized;
                try {
                    // Padding and divider sizes below are converted from dp to pixels with this
                    // density.
                    float d2 = activity.getResources().getDisplayMetrics().density;
                    LinearLayout wrapper = new LinearLayout(activity);
                    wrapper.setOrientation(1);
                    FrameLayout outerPadding = new FrameLayout(activity);
                    // The vertical padding is 4 dp, rounded to whole pixels. At density 2.75 that
                    // is 11 px above and 11 px below the ad.
                    int pad = Math.round(d2 * 4.0f);
                    outerPadding.setPadding(0, pad, 0, pad);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER_HORIZONTAL);
                    // A View can have only one parent, and addView throws if the ad is still
                    // attached elsewhere. So a reused AdView is detached first.
                    if (adView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }
                    outerPadding.addView(adView, layoutParams);
                    wrapper.addView(outerPadding, new LinearLayout.LayoutParams(-1, -2));
                    View divider = new View(activity);
                    divider.setBackgroundColor(0x33888888);
                    // Rounding a density below 0.5 would give 0 px. The max keeps the divider at
                    // least 1 px tall.
                    int dividerHeight = Math.max(1, Math.round(d2));
                    wrapper.addView(divider, new LinearLayout.LayoutParams(-1, dividerHeight));
                    NativeAdHelper.attachAd(container, wrapper, adView);
                } catch (Exception ex) {

                }
                return;
            }
        }
    }
}
