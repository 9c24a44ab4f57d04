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
        CommentPermission cancel = item(context, 0, 0x7f08013d, 0x7f13016b, 0x7f13016d);
        CommentPermission report = item(context, 1, 0x7f080116, 0x7f130134, 0x7f130198);
        CommentPermission block = item(context, 2, 0x7f080118, 0x7f13014b, 0x7f130199);
        CommentPermission delete = item(context, 4, 0x7f0802cd, 0x7f13023a, 0x7f13023b);
        CommentPermission hide = item(context, 5, 0x7f080321, 0x7f130367, 0x7f130368);
        CommentPermission approve = item(context, 6, 0x7f080321, 0x7f130250, 0x7f130254);
        CommentPermission edit = item(context, 7, 0x7f080324, 0x7f130269, 0x7f13026a);
        CommentPermission history = item(context, 8, 0x7f0804a3, 0x7f13097a, 0x7f13097b);
        CommentPermission notify = item(context, 9, 0x7f0805ad, 0x7f13024c, 0x7f13024e);
        CommentPermission approveReplies = item(context, 10, 0x7f080321, 0x7f1300f2, 0x7f1300f3);
        CommentPermission clickApprove = item(context, 11, 0x7f080263, 0x7f1300f0, 0x7f1300f1);
        CommentPermission remove = item(context, 12, 0x7f080251, 0x7f13075a, 0x7f130194);
        CommentPermission reportUser = item(context, 13, 0x7f080118, 0x7f13076c, 0x7f13076d);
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
