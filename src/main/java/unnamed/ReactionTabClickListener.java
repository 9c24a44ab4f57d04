package unnamed;

import android.view.View;

import com.example.hmo.bns.pops.popLikeDislikePostComment;

/**
 * The tabs and the close button of the post comment reactions sheet (popLikeDislikePostComment):
 * action 0 selects tab 1, 1 selects tab 2, 29 selects tab 0, any other action closes the sheet.
 */
public final class ReactionTabClickListener implements View.OnClickListener {

    public final int action;
    public final popLikeDislikePostComment commentPopup;

    public ReactionTabClickListener(popLikeDislikePostComment comment, int action) {
        this.action = action;
        this.commentPopup = comment;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                commentPopup.selectTab(1);
                break;
            case 1:
                commentPopup.selectTab(2);
                break;
            case 29:
                commentPopup.selectTab(0);
                break;
            default:
                commentPopup.dismiss();
                break;
        }
    }
}
