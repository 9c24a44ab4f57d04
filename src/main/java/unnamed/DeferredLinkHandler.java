package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.example.hmo.bns.DeepActivity;
import com.example.hmo.bns.SplashActivity;
import com.facebook.applinks.AppLinkData;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Receives the deferred app link of a fresh install (kind 1). The lookup is done once: it is marked
 * done either way. Only the first of this handler and the splash's fallback timer goes on (the shared
 * flag): a link opens the link router with it, else the splash goes on with the stored consent.
 */
public final class DeferredLinkHandler implements AppLinkData.CompletionHandler {
    public final SplashActivity activity;
    public final AtomicBoolean handled;
    public final Boolean consent;
    public final int kind;

    public DeferredLinkHandler(SplashActivity activity, AtomicBoolean handled, Boolean consent, int kind) {
        this.activity = activity;
        this.handled = handled;
        this.consent = consent;
        this.kind = kind;
    }

    @Override
    public final void onDeferredAppLinkDataFetched(AppLinkData data) {
        try {
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("deferred_link_done", true).apply();
        } catch (Exception ignored) {
        }
        final Uri target = data == null ? null : data.getTargetUri();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!handled.compareAndSet(false, true) || activity.isFinishing()) {
                    return;
                }
                if (target != null) {
                    Intent intent = new Intent(activity, DeepActivity.class);
                    intent.putExtra("splashDeepLink", target.toString());
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    activity.proceedAfterConsent(consent);
                }
            }
        });
    }
}
