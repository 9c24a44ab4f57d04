package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.example.hmo.bns.util.SuperFeedUtils;

/**
 * Counts one impression of a feed story when its row is still on screen a second after it was
 * attached (action 1 of the reading profile).
 */
public final class ImpressionTracker implements Runnable {
    public final Context context;
    public final View itemView;
    public final int newsId;

    public ImpressionTracker(Context context, View itemView, int newsId) {
        this.context = context;
        this.itemView = itemView;
        this.newsId = newsId;
    }

    @Override
    public final void run() {
        if (this.itemView.isAttachedToWindow() && this.itemView.getGlobalVisibleRect(new Rect())) {
            SuperFeedUtils.trackUserAction(1, this.context, this.newsId);
        }
    }
}
