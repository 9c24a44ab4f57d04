/*
 * Shared click handler for several popups and an expandable text holder, where the kind given at
 * construction chooses the action and target is cast to the matching type in onClick. Kinds 0 and
 * 3 dismiss their popup, 1 and 2 dismiss allowing state loss, 4 switches the like/dislike popup to
 * its first tab, and any other kind toggles the text holder.
 */
package unnamed;

import android.view.View;

import com.example.hmo.bns.pops.pop_addComment;
import com.example.hmo.bns.pops.pop_msg_after_comment;
import com.example.hmo.bns.pops.pop_notif_user;
import com.example.hmo.bns.pops.pop_share_content_addComment;
import com.example.hmo.bns.pops.poplikedislike;

public final class DialogClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * Must be an instance of the type that kind expects, otherwise the cast in onClick throws
     * ClassCastException.
     */
    public final Object target;

    public DialogClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        boolean z2 = false;
        Object obj = this.target;
        switch (i) {
            case 0:
                int i1 = pop_addComment.NONE;
                ((pop_addComment) obj).dismiss();
                return;
            case 1:
                int i2 = pop_msg_after_comment.DEFAULT_VALUE;
                ((pop_msg_after_comment) obj).dismissAllowingStateLoss();
                return;
            case 2:
                int i3 = pop_notif_user.DEFAULT_VALUE;
                ((pop_notif_user) obj).dismissAllowingStateLoss();
                return;
            case 3:
                int i4 = pop_share_content_addComment.DEFAULT_MODE;
                ((pop_share_content_addComment) obj).dismiss();
                return;
            case 4:
                ((poplikedislike) obj).selectTab(0);
                return;
            default:
                ExpandableTextHolder holder = (ExpandableTextHolder) obj;
                // Expand when the text is currently limited to a number of lines.
                if (holder.textView.getMaxLines() != Integer.MAX_VALUE) {
                    z2 = true;
                }
                // Example: maxLines 3 sets z2 to true and the text expands; maxLines
                // Integer.MAX_VALUE leaves z2 false, so setExpanded receives false.
                ExpandableTextHolder.setExpanded(holder, z2);
                return;
        }
    }
}
