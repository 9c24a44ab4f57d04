package unnamed;

import android.os.Bundle;

import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.example.hmo.bns.MessagingActivity;
import com.example.hmo.bns.models.Comment;
import com.example.hmo.bns.models.PostComment;
import com.example.hmo.bns.pops.pop_addComment;
import com.example.hmo.bns.pops.pop_share_content_addComment;
import com.example.hmo.bns.tools.MyEditText;

/**
 * A picture or GIF sent by the keyboard into a comment field is posted at once as the comment's
 * picture (media type 1): kind 21 for the post comment composer, any other kind for the news
 * comment composer. Any failure is swallowed and nothing is posted. Kind 14, the private chat,
 * sends it at once as the picture of a new chat message.
 */
public final class KeyboardInputListener implements MyEditText.KeyBoardInputCallbackListener {
    public final Object popup;
    public final int kind;

    public KeyboardInputListener(Object popup, int kind) {
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public final void onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts) {
        if (this.kind == 14) {
            // imageUrl must be set before the message is added and the send task runs.
            MessagingActivity messagingActivity = (MessagingActivity) this.popup;
            messagingActivity.imageUrl = String.valueOf(inputContentInfo.getLinkUri());
            MessagingActivity.sendMessage(messagingActivity);
            new BackgroundTask3(14, messagingActivity).executeOnExecutor(BackgroundTask4.THREAD_POOL_EXECUTOR, new String[0]);
            return;
        }
        try {
            String value = String.valueOf(inputContentInfo.getLinkUri());
            if (this.kind == 21) {
                pop_share_content_addComment sharePopup = (pop_share_content_addComment) this.popup;
                PostComment quotedComment = sharePopup.quotedComment;
                quotedComment.setPhotoComment(value);
                quotedComment.setTypeMedia(1);
                sharePopup.sendComment();
            } else {
                pop_addComment commentPopup = (pop_addComment) this.popup;
                Comment attachedComment = commentPopup.attachedComment;
                attachedComment.setPhotoComment(value);
                attachedComment.setTypeMedia(1);
                commentPopup.validateAndPost();
            }
        } catch (Exception ignored) {
        }
    }
}
