package unnamed;

import com.example.hmo.bns.models.AddComment;
import com.example.hmo.bns.pops.commentSubComsPop;

/**
 * Sends a reply written in a comment thread (commentSubComsPop) to comment replyId: kind 0 when
 * the user sends it, kind 1 when it is sent again after the reply was refused once (retry from
 * the message shown after sending). Once the server answered, the thread shows the answer's
 * message and, when the reply was taken, the reply itself.
 */
public final class PostCommentTask extends BackgroundTask4 {
    public final commentSubComsPop popup;
    public final String text;
    public final int replyId;
    public final int kind;

    public PostCommentTask(commentSubComsPop popup, String text, int replyId, int kind) {
        super();
        this.popup = popup;
        this.text = text;
        this.replyId = replyId;
        this.kind = kind;
    }

    @Override
    public void onPreExecute() {
        popup.sendInProgress = true;
        popup.updateSendButton();
    }

    @Override
    public Object doInBackground(Object[] params) {
        try {
            // The thread id is the replied comment's thread; a retry marks the send as pending
            // once more.
            return NewsApi.sendComment(text, popup.news, popup.getActivity(), popup.getReplyTargetId(), replyId, null, null, kind);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onPostExecute(Object result) {
        commentSubComsPop popup = this.popup;
        popup.sendInProgress = false;
        if (!popup.isAdded() || popup.getActivity() == null) {
            return;
        }
        AddComment answer = (AddComment) result;
        if (answer != null && answer.getIdcomment() > 0 && !answer.isTokeninCorrect()) {
            popup.inputField.setText("");
            popup.replyingTo = null;
            popup.replyingToCard.setVisibility(android.view.View.GONE);
            commentSubComsPop.updateListView(popup, answer.getIdcomment(), text);
        } else {
            commentSubComsPop.showPostResult(popup, answer, text, replyId);
        }
        popup.updateSendButton();
    }
}
