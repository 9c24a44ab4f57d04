/*
 * Builds the action menu for one post comment. buildCommentMenu creates a CommentMenuItem for each
 * possible action, then adds a subset to the shared static menuItems list depending on whether a
 * user is loaded and how that user relates to the comment, its original comment and the post. The
 * list is cleared and refilled on every call, and that same list object is returned, so a result
 * the caller kept from an earlier call changes too. An exception outside the inner try blocks
 * stops the build and returns whatever was added before it.
 */
package unnamed;

import android.app.Activity;

import com.example.hmo.bns.R;
import com.example.hmo.bns.ReadPostActivity;
import com.example.hmo.bns.models.PostComment;
import com.example.hmo.bns.models.User;

import java.util.ArrayList;

public final class CommentMenuItem
{
    /**
     * Shared by every call and returned as is, not copied.
     */
    public static final ArrayList menuItems = new ArrayList<>();
    /**
     * kind identifies the action, and each item built below sets kindCopy to the same value as
     * kind. For example, Delete is 4 and Cancel is 0.
     */
    public int kind = 0;
    public int iconRes = 0;
    public String label = "";
    public String description = "";
    public int kindCopy = 0;

    /**
     * Selection rules. With no user loaded: report, not interested, report user, block, history
     * only when the comment has history, then cancel. For a loaded user, hide and approve may come
     * first. The comment's author then gets delete, disable replies and review replies (only when
     * getSubcomment() is 0), edit, history if present, notify and cancel. For other authors, the
     * report items follow, and an empty author name drops block and history. Example for a loaded
     * user who wrote a comment with getSubcomment() 0 and history, assuming hide and approve do
     * not match: kinds 4, 6, 11, 7, 8, 9, 0.
     */
    public static ArrayList buildCommentMenu(Activity activity, PostComment postComment)
    {
        try
        {
            CommentMenuItem commentMenuItem;
            // The list is static, so it has to be emptied before items are added again.
            menuItems.clear();
            commentMenuItem = new CommentMenuItem();
            commentMenuItem.kind = 0;
            commentMenuItem.iconRes = R.drawable.ic_menu_cancel;
            commentMenuItem.label = activity.getString(R.string.action_cancel);
            commentMenuItem.description = activity.getString(R.string.menu_cancel_sub);
            commentMenuItem.kindCopy = 0;

            CommentMenuItem commentMenuItem4 = new CommentMenuItem();
            commentMenuItem4.kind = 4;
            commentMenuItem4.iconRes = R.drawable.ic_delete_comment;
            commentMenuItem4.label = activity.getString(R.string.comment_menu_delete);
            commentMenuItem4.description = activity.getString(R.string.comment_menu_delete_sub);
            commentMenuItem4.kindCopy = 4;

            CommentMenuItem commentMenuItem5 = new CommentMenuItem();
            commentMenuItem5.kind = 5;
            commentMenuItem5.iconRes = R.drawable.ic_menu_hide;
            commentMenuItem5.label = activity.getString(R.string.comment_menu_hide);
            commentMenuItem5.description = activity.getString(R.string.comment_menu_hide_sub);
            commentMenuItem5.kindCopy = 5;

            CommentMenuItem commentMenuItem6 = new CommentMenuItem();
            commentMenuItem6.kind = 6;
            commentMenuItem6.iconRes = R.drawable.ic_menu_hide;
            commentMenuItem6.label = activity.getString(R.string.comment_menu_disable_replies);
            commentMenuItem6.description = activity.getString(R.string.comment_menu_disable_replies_sub);
            commentMenuItem6.kindCopy = 6;

            CommentMenuItem commentMenuItem2 = new CommentMenuItem();
            commentMenuItem2.kind = 1;
            commentMenuItem2.iconRes = R.drawable.ic_comment_report;
            commentMenuItem2.label = activity.getString(R.string.comment_menu_report);
            commentMenuItem2.description = activity.getString(R.string.comment_menu_report_sub);
            commentMenuItem2.kindCopy = 1;

            CommentMenuItem commentMenuItem3 = new CommentMenuItem();
            commentMenuItem3.kind = 2;
            commentMenuItem3.iconRes = R.drawable.ic_menu_block;
            commentMenuItem3.label = activity.getString(R.string.menu_block_user);
            commentMenuItem3.description = activity.getString(R.string.menu_block_user_sub);
            commentMenuItem3.kindCopy = 2;

            activity.getString(R.string.comment_menu_block_user);

            postComment.getUser().getName();

            activity.getString(R.string.comment_menu_block_user_sub);

            CommentMenuItem commentMenuItem7 = new CommentMenuItem();
            commentMenuItem7.kind = 7;
            commentMenuItem7.iconRes = R.drawable.ic_comment_edit;
            commentMenuItem7.label = activity.getString(R.string.comment_menu_edit);
            commentMenuItem7.description = activity.getString(R.string.comment_menu_edit_sub);
            commentMenuItem7.kindCopy = 7;

            CommentMenuItem commentMenuItem8 = new CommentMenuItem();
            commentMenuItem8.kind = 8;
            commentMenuItem8.iconRes = R.drawable.ic_comment_history;
            commentMenuItem8.label = activity.getString(R.string.comment_menu_history);
            commentMenuItem8.description = activity.getString(R.string.comment_menu_history_sub);
            commentMenuItem8.kindCopy = 8;

            CommentMenuItem commentMenuItem9 = new CommentMenuItem();
            commentMenuItem9.kind = 9;
            commentMenuItem9.iconRes = R.drawable.ic_notify_on;
            commentMenuItem9.label = activity.getString(R.string.notify_story_updates);
            commentMenuItem9.description = activity.getString(R.string.comment_menu_notify_sub);
            commentMenuItem9.kindCopy = 9;

            CommentMenuItem commentMenuItem11 = new CommentMenuItem();
            commentMenuItem11.kind = 10;
            commentMenuItem11.iconRes = R.drawable.ic_menu_hide;
            commentMenuItem11.label = activity.getString(R.string.comment_menu_approve);
            commentMenuItem11.description = activity.getString(R.string.comment_menu_approve_sub);
            commentMenuItem11.kindCopy = 10;

            CommentMenuItem commentMenuItem10 = new CommentMenuItem();
            commentMenuItem10.kind = 11;
            commentMenuItem10.iconRes = R.drawable.ic_comment_review_replies;
            commentMenuItem10.label = activity.getString(R.string.comment_menu_review_replies);
            commentMenuItem10.description = activity.getString(R.string.comment_menu_review_replies_sub);
            commentMenuItem10.kindCopy = 11;

            CommentMenuItem commentMenuItem12 = new CommentMenuItem();
            commentMenuItem12.kind = 12;
            commentMenuItem12.iconRes = R.drawable.ic_comment_not_interested;
            commentMenuItem12.label = activity.getString(R.string.comment_menu_not_interested);
            commentMenuItem12.description = activity.getString(R.string.comment_menu_not_interested_sub);
            commentMenuItem12.kindCopy = 12;

            CommentMenuItem commentMenuItem13 = new CommentMenuItem();
            commentMenuItem13.kind = 13;
            commentMenuItem13.iconRes = R.drawable.ic_menu_block;
            commentMenuItem13.label = activity.getString(R.string.comment_menu_report_user);
            commentMenuItem13.description = activity.getString(R.string.menu_report_user_sub);
            commentMenuItem13.kindCopy = 13;

            // A null result selects the branch for no signed-in user below.
            User user = User.loadCurrentUser(activity);
            if (user != null)
            {
                // Its own try means a failure, such as a missing original comment or user, skips
                // only the Hide item.
                try
                {
                    if (postComment.getOriginalComment().getUser().getEmail().equals(user.getEmail()))
                    {
                        menuItems.add(commentMenuItem5);
                    }
                }
                catch (Exception e)
                {
                }
                try
                {
                    // Approve is added either when the user wrote the post, the comment's
                    // getSubcomment() is 0 and the post needs approval first, or when
                    // getSubcomment() is above 0 and the user wrote the original comment. The cast
                    // throws if the activity is not a ReadPostActivity, and the catch then skips
                    // only this item.
                    if ((((ReadPostActivity)activity).post.getUser().getEmail().equals(user.getEmail()) && postComment.getSubcomment() == 0 && ((ReadPostActivity)activity).post.isApproveFirst()) || (postComment.getSubcomment() > 0 && postComment.getOriginalComment().getUser().getEmail().equals(user.getEmail())))
                    {
                        menuItems.add(commentMenuItem11);
                    }
                }
                catch (Exception e)
                {
                }
                // Emails decide ownership. An exception here leaves only the items already added
                // by the two blocks above.
                if (user.getEmail().equals(postComment.getUser().getEmail()))
                {
                    menuItems.add(commentMenuItem4);
                    // Disable replies and review replies are offered only when getSubcomment()
                    // returns 0.
                    if (postComment.getSubcomment() == 0)
                    {
                        menuItems.add(commentMenuItem6);
                        menuItems.add(commentMenuItem10);
                    }
                    menuItems.add(commentMenuItem7);
                    if (postComment.isHasHistory())
                    {
                        menuItems.add(commentMenuItem8);
                    }
                    menuItems.add(commentMenuItem9);
                    menuItems.add(commentMenuItem);
                }
                else
                {
                    // With an empty author name, block and history are left out. The other report
                    // items and cancel remain.
                    if (postComment.getUser().getName().isEmpty())
                    {
                        menuItems.add(commentMenuItem2);
                        menuItems.add(commentMenuItem12);
                        menuItems.add(commentMenuItem13);
                        menuItems.add(commentMenuItem);
                    }
                    else
                    {
                        menuItems.add(commentMenuItem2);
                        menuItems.add(commentMenuItem12);
                        menuItems.add(commentMenuItem13);
                        menuItems.add(commentMenuItem3);
                        if (postComment.isHasHistory())
                        {
                            menuItems.add(commentMenuItem8);
                        }
                        menuItems.add(commentMenuItem);
                    }
                }
            }
            else
            {
                // This matches the named-author branch, including block and the optional history
                // item.
                menuItems.add(commentMenuItem2);
                menuItems.add(commentMenuItem12);
                menuItems.add(commentMenuItem13);
                menuItems.add(commentMenuItem3);
                if (postComment.isHasHistory())
                {
                    menuItems.add(commentMenuItem8);
                }
                menuItems.add(commentMenuItem);
            }
        }
        catch (Exception e)
        {
        }
        // Cancel ends every list that reaches an end branch. After an exception, the list may be
        // partial or empty.
        return menuItems;
    }
}
