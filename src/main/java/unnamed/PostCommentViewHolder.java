/*
 * Holds the views of one comment row for reuse by the list; it has no logic of its own.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of a comment on a user post (PostCommentAdapter).
 */
public final class PostCommentViewHolder extends RecyclerView.ViewHolder {
    /**
     * None of these fields is assigned in this class, so each stays null until code outside fills
     * it after creating the holder, and anything binding a row must rely on that having happened
     * first.
     */
    public LinearLayout reputationLayout;
    public View commentLayout;
    public TextView reputation;
    public RelativeLayout repliesLayout;
    public LinearLayout nameContainer;
    public TextView userName;
    public ImageView avatar;
    public TextView content;
    public TextView expandText;
    public TextView date;
    /**
     * Upvote and downvote each have a count, a label and a button, and the two groups mirror each
     * other.
     */
    public TextView upvoteCount;
    public TextView upvoteLabel;
    public ImageButton upvoteButton;
    public TextView downvoteCount;
    public TextView downvoteLabel;
    public ImageButton downvoteButton;
    public TextView replyLabel;
    public ImageButton replyButton;
    public ImageButton moreButton;
    public ImageButton badge;
    public TextView followersCount;
    public TextView commentsCount;
    public TextView followingCount;
    public LinearLayout statsContainer;
    public LinearLayout replyPrompt;
    public View linkLayout;
    public TextView linkTitle;
    public ImageView linkImage;
    public TextView repliesSummary;
    public ImageView replierAvatar;
    public TextView editedLabel;
    public ImageView image;
    public TextView followView;
    public ImageView verifiedIcon;
    public ImageButton overflowButton;
    public ImageView votesIcon;
    public TextView authorTag;
    public LinearLayout moderationLayout;
    public TextView pinAction;
    public TextView removeAction;

    /**
     * Only the base constructor runs; it keeps itemView and looks up no child views.
     */
    public PostCommentViewHolder(View itemView) {
        super(itemView);
    }
}
