package unnamed;

import android.view.View;

import com.example.hmo.bns.NewsVideoActivity;

/**
 * Shows or hides a part of the article screen on the main thread: kind 7 is the comments view.
 */
public final class ViewToggleRunnable implements Runnable {
    public final NewsVideoActivity activity;
    public final int kind;
    public final boolean show;
    public final int extra;

    public ViewToggleRunnable(NewsVideoActivity activity, int kind, boolean show, int extra) {
        this.activity = activity;
        this.kind = kind;
        this.show = show;
        this.extra = extra;
    }

    @Override
    public final void run() {
        if (this.kind == 7 && this.activity.commentsView != null) {
            this.activity.commentsView.setVisibility(this.show ? View.VISIBLE : View.GONE);
        }
    }
}
