package unnamed;

import com.example.hmo.bns.DebateActivity;

/**
 * Runs after the comment composer of a screen has posted a comment. Kind 20 (DebateActivity)
 * updates the comment count and redraws the comment list.
 */
public final class CommentRequestHandler implements Runnable {
    public final Object host;

    public CommentRequestHandler(Object host, int kind) {
        this.host = host;
    }

    @Override
    public final void run() {
        DebateActivity activity = (DebateActivity) this.host;
        if (activity.isFinishing()) {
            return;
        }
        activity.refreshCommentCount();
        activity.adapter.notifyDataSetChanged();
    }
}
