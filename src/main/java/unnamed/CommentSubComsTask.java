/*
 * Runs one of two deferred comment-sending steps on a commentSubComsPop, chosen by action. Both
 * return quietly unless the popup is still added and has an activity. Action 0 then sends only if
 * the user may comment. Any other action first refreshes the popup's current user and avatar, then
 * sends.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.pops.commentSubComsPop;

public final class CommentSubComsTask implements Runnable {
    public final int action;
    public final commentSubComsPop target;

    public CommentSubComsTask(commentSubComsPop child, int action) {
        this.action = action;
        this.target = child;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                commentSubComsPop commentsubcompop = this.target;
                if (!commentsubcompop.isAdded()) {
                    return;
                }
                if (commentsubcompop.getActivity() == null) {
                    return;
                }
                Activity activity = commentsubcompop.getActivity();
                // Sending goes ahead if RemoteConfig allows the activity, or if guest commenting
                // is on and a non-empty "nick" preference is stored; otherwise the comment is
                // silently dropped.
                if (RemoteConfig.isAllowed(activity) || (GuestCommentHelper.isGuestEnabled(activity) && !GuestCommentHelper.getPrefs(activity).getString("nick", "").isEmpty())) {
                    commentsubcompop.sendComment();
                }
                break;
            default:
                commentSubComsPop commentsubcompop2 = this.target;
                if (commentsubcompop2.isAdded()) {
                    if (commentsubcompop2.getActivity() == null) {
                        return;
                    }
                    // Any failure loading the user or photo is swallowed so the comment is still
                    // sent below; the avatar view is looked up from the input field's parent.
                    try {
                        User user = User.loadCurrentUser(commentsubcompop2.getActivity());
                        commentsubcompop2.currentUser = user;
                        if (user != null) {
                            user.loadProfilePhoto(commentsubcompop2.getActivity(), (ImageView) ((View) commentsubcompop2.inputField.getParent()).findViewById(R.id.comUserImage), true);
                        }
                    } catch (Exception e) {
                    }
                    commentsubcompop2.sendComment();
                    break;
                }
        }
    }
}
