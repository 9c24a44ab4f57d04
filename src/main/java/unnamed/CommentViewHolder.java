/*
 * Holds references to the views of one comment row for a RecyclerView adapter, plus the Comment
 * currently bound to that row. The constructor only hands the item view to the superclass, so
 * every view field starts null and must be assigned by the code that creates the holder before any
 * binding reads it. All fields are public and mutable, so the adapter fills and reads them
 * directly.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.hmo.bns.models.Comment;

public final class CommentViewHolder extends RecyclerView.ViewHolder {
    public TextView authorName;
    public ImageView authorAvatar;
    public TextView authorTitle;
    public TextView dateText;
    public TextView bodyText;
    public View spacer;
    public ImageView attachmentIcon;
    public LinearLayout attachmentLayout;
    public RelativeLayout replyContainer;
    public TextView replyCount;
    public RelativeLayout footerLayout;
    public LinearLayout upvoteLayout;
    public TextView scoreText;
    public TextView voteCount;
    public LinearLayout repliesLayout;
    public View headerView;
    public View divider;
    public LinearLayout bodyLayout;
    public TextView linkText;
    public ImageView imageAttachment;
    public TextView editedText;
    public TextView reportText;
    public TextView quoteText;
    public TextView quoteAuthor;
    public TextView quoteTime;
    public LinearLayout actionsLayout;
    public ImageButton shareButton;
    public ImageButton saveButton;
    public TextView commentTitle;
    public TextView timeText;
    public View footerDivider;
    public LinearLayout moreLayout;
    public TextView moreText;
    public ImageButton moreButton;
    /**
     * The model of the comment this row shows; nothing in this class sets it, so it stays null
     * until the binding code assigns it.
     */
    public Comment comment;
    public ImageView avatarBadge;
    public TextView replyLabel;
    public TextView likeLabel;
    public TextView shareLabel;
    public TextView saveLabel;
    public ImageView dislikeIcon;
    public ImageView likeIcon;
    public ImageButton flagButton;
    public TextView flagText;
    public ImageButton upvoteButton;
    public LinearLayout downvoteLayout;
    public ImageButton downvoteButton;
    public TextView ratingText;
    public ImageView ratingIcon;

    /**
     * The item view goes straight to RecyclerView.ViewHolder, which rejects a null view.
     */
    public CommentViewHolder(View itemView) {
        super(itemView);
    }
}
