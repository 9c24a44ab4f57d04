package unnamed;

import android.app.Activity;
import android.widget.LinearLayout;

import com.example.hmo.bns.R;

/**
 * Runs on the UI thread for AdLoader2.showNativeAdOnUiThread: loads the native ad of the slot's
 * remote-config key into the article's container. The flag asks for the backup unit at once.
 */
public final class NativeAdDisplayTask implements Runnable {
    public final Activity activity;
    public final LinearLayout container;
    public final boolean useBackup;
    public final String slotKey;
    public final String placement;
    public final Runnable onMissing;

    public NativeAdDisplayTask(Activity activity, LinearLayout container, boolean useBackup, String slotKey, String placement, Runnable onMissing) {
        this.activity = activity;
        this.container = container;
        this.useBackup = useBackup;
        this.slotKey = slotKey;
        this.placement = placement;
        this.onMissing = onMissing;
    }

    @Override
    public final void run() {
        // A screen that is closing gets no ad.
        if (this.activity.isFinishing() || this.container == null) {
            return;
        }
        AdLoader2.loadAdWithFallback(null, this.activity, this.slotKey, this.container, R.layout.admob_article_item,
                this.useBackup, null, this.placement, this.onMissing);
    }
}
