/*
 * Handles clicks in a comment popup, where the action code chosen at construction picks the
 * behaviour.
 */
package unnamed;

import android.view.View;

import com.example.hmo.bns.pops.commentSubComsPop;

public final class PopClickListener implements View.OnClickListener {
    public final int action;
    public final commentSubComsPop pop;
    public PopClickListener(commentSubComsPop popWindow, int action) {
        this.action = action;
        this.pop = popWindow;
    }
    @Override
    public final void onClick(View view) {
        int defaultFilter = commentSubComsPop.defaultFilter;
        // Action 0 sends the comment. Any other code cancels the reply by clearing replyingTo and
        // hiding its card.
        switch (action) {
            case 0:
                pop.sendComment();
                break;
            default:
                pop.replyingTo = null;
                pop.replyingToCard.setVisibility(View.GONE);
                break;
        }
    }
}
