package unnamed;

import android.content.Context;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.Comment;
import com.example.hmo.bns.models.User;

import java.util.ArrayList;

/**
 * One entry of a news comment's menu (its action id, icon and texts), and the rules that say
 * which entries a user gets: the author of a comment manages it, the author of a comment manages
 * the replies under it, everybody else may answer, report or block.
 */
public final class CommentPermission {
    public int action;
    public int viewType = 0;
    public int iconRes;
    public String title = "";
    public String subtitle = "";

    /**
     * True when user wrote comment (same public key, or same id when keys are missing).
     */
    public static boolean isGranted(User user, Comment comment) {
        if (user == null || comment == null || comment.getUser() == null) {
            return false;
        }
        User author = comment.getUser();
        if (!user.getPublickey().isEmpty() && !author.getPublickey().isEmpty()) {
            return user.getPublickey().equals(author.getPublickey());
        }
        return !user.getId().isEmpty() && !user.getId().equals("0") && user.getId().equals(author.getId());
    }

    /**
     * The same entries, icons and texts as the post comment menu (CommentMenuItem), plus the
     * entries only news comments have: 14 add a note, 15 vote, 16 lock the thread.
     */
    public static ArrayList loadFor(Context context, Comment comment) {
        ArrayList items = new ArrayList();
        User user = User.loadCurrentUser(context);
        CommentPermission cancel = item(context, 0, R.drawable.ic_menu_cancel, R.string.action_cancel, R.string.menu_cancel_sub);
        CommentPermission report = item(context, 1, R.drawable.ic_comment_report, R.string.comment_menu_report, R.string.comment_menu_report_sub);
        CommentPermission block = item(context, 2, R.drawable.ic_menu_block, R.string.menu_block_user, R.string.menu_block_user_sub);
        CommentPermission delete = item(context, 4, R.drawable.ic_delete_comment, R.string.comment_menu_delete, R.string.comment_menu_delete_sub);
        CommentPermission hide = item(context, 5, R.drawable.ic_menu_hide, R.string.comment_menu_hide, R.string.comment_menu_hide_sub);
        CommentPermission approve = item(context, 6, R.drawable.ic_menu_hide, R.string.comment_menu_disable_replies, R.string.comment_menu_disable_replies_sub);
        CommentPermission edit = item(context, 7, R.drawable.ic_comment_edit, R.string.comment_menu_edit, R.string.comment_menu_edit_sub);
        CommentPermission history = item(context, 8, R.drawable.ic_comment_history, R.string.comment_menu_history, R.string.comment_menu_history_sub);
        CommentPermission notify = item(context, 9, R.drawable.ic_notify_on, R.string.notify_story_updates, R.string.comment_menu_notify_sub);
        CommentPermission approveReplies = item(context, 10, R.drawable.ic_menu_hide, R.string.comment_menu_approve, R.string.comment_menu_approve_sub);
        CommentPermission clickApprove = item(context, 11, R.drawable.ic_comment_review_replies, R.string.comment_menu_review_replies, R.string.comment_menu_review_replies_sub);
        CommentPermission remove = item(context, 12, R.drawable.ic_comment_not_interested, R.string.comment_menu_not_interested, R.string.comment_menu_not_interested_sub);
        CommentPermission reportUser = item(context, 13, R.drawable.ic_menu_block, R.string.comment_menu_report_user, R.string.menu_report_user_sub);
        CommentPermission note = item(context, 14, R.drawable.ic_comment_menu_note, R.string.comment_menu_note, R.string.comment_menu_note_sub);
        CommentPermission vote = item(context, 15, R.drawable.ic_comment_menu_vote, R.string.comment_menu_vote, R.string.comment_menu_vote_sub);
        CommentPermission lock = item(context, 16, R.drawable.ic_comment_lock, R.string.comment_menu_lock, R.string.comment_menu_lock);
        boolean topLevel = comment.getSubcomment() == 0;
        if (user != null) {
            // The author of the comment a reply answers may hide it and approve replies to it.
            if (!topLevel && isGranted(user, comment.getOriginalComment())) {
                items.add(hide);
                items.add(approveReplies);
            }
            if (isGranted(user, comment)) {
                items.add(delete);
                if (topLevel) {
                    items.add(approve);
                    items.add(clickApprove);
                    items.add(lock);
                }
                items.add(edit);
                if (comment.hasHistory()) {
                    items.add(history);
                }
                items.add(notify);
                items.add(cancel);
                return items;
            }
        }
        items.add(report);
        items.add(remove);
        items.add(reportUser);
        items.add(note);
        items.add(vote);
        // An anonymous author can be neither blocked nor looked up in the history.
        if (comment.getUser() != null && !comment.getUser().getName().isEmpty()) {
            items.add(block);
            if (comment.hasHistory()) {
                items.add(history);
            }
        }
        items.add(cancel);
        return items;
    }

    private static CommentPermission item(Context context, int action, int iconRes, int title, int subtitle) {
        CommentPermission item = new CommentPermission();
        item.action = action;
        item.iconRes = iconRes;
        item.title = context.getString(title);
        item.subtitle = context.getString(subtitle);
        return item;
    }
}
