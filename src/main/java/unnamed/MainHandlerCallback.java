package unnamed;

import com.example.hmo.bns.pops.PostcommentSubComsPop;
import com.example.hmo.bns.pops.commentSubComsPop;

/**
 * Scrolls a reply list to the reply that was asked for, once the list has taken its replies
 * (posted after ActionTask2 filled it), by kind: 5 a post comment's replies (position counted from
 * 1, after the parent row), 12 a news comment's replies (index in the replies, which follow the
 * parent's rows; -1 when no reply was asked for).
 */
public final class MainHandlerCallback implements Runnable {
    public final ActionTask2 task;
    public final int position;
    public final int kind;

    public MainHandlerCallback(ActionTask2 task, int position, int kind) {
        this.task = task;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 5) {
            ((PostcommentSubComsPop) this.task.target).commentsView.scrollToPosition(this.position);
            return;
        }
        commentSubComsPop pop = (commentSubComsPop) this.task.target;
        if (this.position >= 0) {
            pop.recyclerView.scrollToPosition(pop.commentListAdapter2.getItemCount() + this.position);
        }
    }
}
