package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Kind 3 (AdLoader2.postNativeAd), on the UI thread: loads the edition's list native unit into
 * the container, inflated with the given layout.
 */
public final class UiAdTask implements Runnable {
    public final LinearLayout container;
    public final Context context;
    public final int layoutId;
    public final int kind;

    public UiAdTask(LinearLayout container, Context context, int layoutId, int kind) {
        this.container = container;
        this.context = context;
        this.layoutId = layoutId;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3:
                AdLoader2.loadAdWithFallback(null, this.context, AppSettings.getNativeListRow(this.context, ""), this.container,
                        this.layoutId, Boolean.FALSE, null, "post", null);
                return;
        }
    }
}
