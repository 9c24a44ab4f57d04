/*
 * Holds the views of one news row, looked up once when the holder is built so binding can reach
 * them by field. The fields are final, so a holder always points at the same views; any of them is
 * null when the row's layout has no view with that id.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;

/**
 * News row of NewsAdapter (types 1 to 4): title, source, image, counters, reactions, the
 * reader's comments on it and the actions.
 */
public final class NewsViewHolder3 extends RecyclerView.ViewHolder {
    public final TextView titleView;
    /**
     * Nested list inside the row; it needs a layout manager and an adapter from the binder before
     * it shows comments.
     */
    public final RecyclerView commentsList;
    /**
     * Fields typed as plain View accept any view class the layout uses for that id.
     */
    public final View imageOverlay;
    public final TextView featuredLabel;
    public final ImageButton dislikeButton;
    public final ImageButton likeButton;
    public final View commentsButton;
    public final TextView sourceView;
    public final ImageView imageView;
    public final TextView timeView;
    public final TextView likeCount;
    public final TextView dislikeCount;
    public final TextView commentCount;
    public final TextView viewCount;
    public final TextView authorName;
    public final View authorContainer;
    public final View verifiedBadge;
    public final View detailsButton;
    public final View likeArea;
    public final View dislikeArea;
    public final View replyButton;
    public final View shareButton;
    public final View optionsButton;

    /**
     * The generic findViewById infers its type from the field. If the view under an id is of
     * another class, the assignment throws ClassCastException while the holder is created.
     */
    public NewsViewHolder3(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.news_item_title);
        commentsList = itemView.findViewById(R.id.news_item_comments_list);
        imageOverlay = itemView.findViewById(R.id.news_item_image_overlay);
        featuredLabel = itemView.findViewById(R.id.news_item_featured);
        dislikeButton = itemView.findViewById(R.id.news_item_dislike);
        likeButton = itemView.findViewById(R.id.news_item_like);
        commentsButton = itemView.findViewById(R.id.news_item_comments_button);
        sourceView = itemView.findViewById(R.id.news_item_source);
        imageView = itemView.findViewById(R.id.news_item_image);
        timeView = itemView.findViewById(R.id.news_item_time);
        likeCount = itemView.findViewById(R.id.news_item_like_count);
        dislikeCount = itemView.findViewById(R.id.news_item_dislike_count);
        commentCount = itemView.findViewById(R.id.news_item_comment_count);
        viewCount = itemView.findViewById(R.id.news_item_view_count);
        authorName = itemView.findViewById(R.id.news_item_author_name);
        authorContainer = itemView.findViewById(R.id.news_item_author);
        verifiedBadge = itemView.findViewById(R.id.news_item_verified);
        detailsButton = itemView.findViewById(R.id.news_item_details);
        likeArea = itemView.findViewById(R.id.news_item_like_area);
        dislikeArea = itemView.findViewById(R.id.news_item_dislike_area);
        replyButton = itemView.findViewById(R.id.news_item_reply);
        shareButton = itemView.findViewById(R.id.news_item_share);
        optionsButton = itemView.findViewById(R.id.news_item_options);
    }
}
