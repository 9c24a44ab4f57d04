package unnamed;

import android.view.View;

import com.example.hmo.bns.pops.popLikeDislikePostComment;

public final class CommentVoteClickListener implements View.OnClickListener {

    public final int action;
    public final popLikeDislikePostComment commentPopup;

    public CommentVoteClickListener(popLikeDislikePostComment comment, int action) {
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
