/*
 * Holds the views of one video card of the feed. The constructor only passes the row to
 * RecyclerView.ViewHolder and looks up nothing. Every field therefore stays null until the code
 * that creates the holder assigns it from the row.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.hmo.bns.models.News;

import java.util.ArrayList;

/**
 * A video card of the feed: the views bindVideoCard fills.
 */
public final class VideoCardViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public TextView actorLabelView;
    public ImageButton likeButton;
    /**
     * A nested list of its own inside the card, separate from the feed list that holds the card.
     */
    public RecyclerView likesList;
    public ImageView verifiedView;
    public ImageView authorImageView;
    public ImageButton dislikeButton;
    public View likesHeader;
    public TextView likesTitleView;
    public LinearLayout likeLayout;
    public View dislikeLayout;
    public TextView activityDateView;
    public ImageView actorAvatarView;
    public TextView titleView;
    public ImageView playView;
    public View descriptionLayout;
    public TextView dateView;
    public TextView urlView;
    public View separatorView;
    public TextView sourceView;
    public ImageButton threeDotButton;
    public TextView likeCountView;
    public TextView dislikeCountView;
    public TextView commentCountView;
    public TextView shareCountView;
    public TextView descriptionView;
    public View bottomBar;
    public ImageButton fullPageButton;
    public LinearLayout recommendLayout;
    public ImageButton optionsButton;
    public LinearLayout commentLayout;
    public ImageButton shareToButton;
    public View bottomPatch;
    public View faviconLayout;
    public View photoLayout;

    /**
     * No findViewById happens here; fields read before the creating code fills them are null.
     */
    public VideoCardViewHolder(View itemView) {
        super(itemView);
    }
}
