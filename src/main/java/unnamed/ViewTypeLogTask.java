package unnamed;

import android.util.Log;
import android.view.View;

/**
 * Logs, once the row has stayed attached for a while (kind 10), which card type the feed showed.
 */
public final class ViewTypeLogTask implements Runnable {
    public final View view;
    public final int viewType;

    public ViewTypeLogTask(View view, int viewType, int kind) {
        this.view = view;
        this.viewType = viewType;
    }

    @Override
    public final void run() {
        if (this.view.isAttachedToWindow()) {
            Log.d("BNFeed", "card type " + this.viewType + " shown");
        }
    }
}
