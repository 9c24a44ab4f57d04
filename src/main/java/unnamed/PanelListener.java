package unnamed;

import android.view.View;

import com.example.hmo.bns.NewsVideoActivity;

/**
 * A tap on the article's panel (kind 13) scrolls the reader down to the comments.
 */
public final class PanelListener implements View.OnClickListener {
    public final NewsVideoActivity activity;
    public final int kind;

    public PanelListener(NewsVideoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        try {
            this.activity.scrollView.smoothScrollTo(0, this.activity.commentsAnchor.getTop());
        } catch (Exception ignored) {
        }
    }
}
