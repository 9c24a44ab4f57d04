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

    public static ArrayList loadFor(Context context, Comment comment) {
        ArrayList items = new ArrayList();
        User user = User.loadCurrentUser(context);
        boolean own = isGranted(user, comment);
        boolean ownThread = !own && isGranted(user, comment.getOriginalComment());
        if (own) {
            items.add(item(context, 7, R.drawable.ic_comment_menu_edit, R.string.comment_menu_edit, R.string.comment_menu_edit_sub));
            if (comment.hasHistory()) {
                items.add(item(context, 8, R.drawable.ic_comment_menu_history, R.string.comment_menu_history, R.string.comment_menu_history_sub));
            }
            items.add(item(context, 9, R.drawable.ic_comment_menu_notify, R.string.comment_menu_notify, R.string.comment_menu_notify));
            if (comment.getSubcomment() == 0) {
                items.add(item(context, 10, R.drawable.ic_comment_menu_approve, R.string.comment_menu_approve, R.string.comment_menu_approve));
                items.add(item(context, 16, R.drawable.ic_comment_menu_lock, R.string.comment_menu_lock, R.string.comment_menu_lock));
            }
            items.add(item(context, 4, R.drawable.ic_comment_menu_delete, R.string.comment_menu_delete, R.string.comment_menu_delete_sub));
        } else {
            if (ownThread) {
                items.add(item(context, 11, R.drawable.ic_comment_menu_approve, R.string.comment_menu_approve, R.string.comment_menu_approve));
                items.add(item(context, 5, R.drawable.ic_comment_menu_hide, R.string.comment_menu_hide, R.string.comment_menu_hide));
            }
            if (comment.hasHistory()) {
                items.add(item(context, 8, R.drawable.ic_comment_menu_history, R.string.comment_menu_history, R.string.comment_menu_history_sub));
            }
            items.add(item(context, 15, R.drawable.ic_comment_menu_vote, R.string.comment_menu_vote, R.string.comment_menu_vote_sub));
            items.add(item(context, 14, R.drawable.ic_comment_menu_note, R.string.comment_menu_note, R.string.comment_menu_note_sub));
            if (comment.getUser() != null && !comment.getUser().getName().isEmpty()) {
                items.add(item(context, 3, R.drawable.ic_comment_menu_message, R.string.comment_menu_message, R.string.comment_menu_message_sub));
                items.add(item(context, 2, R.drawable.ic_comment_menu_block, R.string.comment_menu_block, R.string.comment_menu_block));
                items.add(item(context, 13, R.drawable.ic_comment_menu_report, R.string.comment_menu_report_user, R.string.comment_menu_report_user_sub));
            }
            items.add(item(context, 1, R.drawable.ic_comment_menu_report, R.string.comment_menu_report, R.string.comment_menu_report_sub));
        }
        items.add(item(context, 0, R.drawable.ic_comment_menu_cancel, R.string.comment_menu_cancel, R.string.comment_menu_cancel));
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
