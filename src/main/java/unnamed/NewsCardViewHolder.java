/*
 * Keeps direct references to the child views of one news card so binding code can fill them
 * without searching the view tree again. The constructor looks each view up once by id on the
 * inflated item view and stores it in a public field, which binding then reads. The three card
 * layouts need not share every id, so any field may be null for a given card, and the binder has
 * to check before use.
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
import com.example.hmo.bns.R;
import com.example.hmo.bns.models.News;

import java.util.ArrayList;

/**
 * A news card of the feed (the plain, big-image and user-activity layouts): the views bindNewsCard fills.
 */
public final class NewsCardViewHolder extends RecyclerView.ViewHolder {
    /**
     * Public and not final, so code outside the holder reads these fields directly; each one is
     * null when the inflated layout has no view with that id.
     */
    public ImageView imageView;
    public TextView actorLabelView;
    public ImageButton likeButton;
    public ImageView verifiedView;
    public ImageView authorImageView;
    public ImageButton dislikeButton;
    /**
     * Nested list inside the card; nothing here gives it a layout manager or an adapter, so it
     * shows nothing until the binder sets both.
     */
    public RecyclerView likesList;
    public LinearLayout likeLayout;
    /**
     * Declared as plain View and assigned with no cast below, so the layout may use any view class
     * for this id.
     */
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

    /**
     * findViewById searches itemView and its descendants and returns null when the id is missing.
     * Casting null succeeds, but a view of another class under one of these ids throws
     * ClassCastException here, when the holder is created.
     */
    public NewsCardViewHolder(View itemView) {
        super(itemView);
        this.imageView = (ImageView) itemView.findViewById(R.id.image_view_5);
        this.actorLabelView = (TextView) itemView.findViewById(R.id.user_name);
        this.likeButton = (ImageButton) itemView.findViewById(R.id.like_button);
        this.verifiedView = (ImageView) itemView.findViewById(R.id.verified_icon);
        this.authorImageView = (ImageView) itemView.findViewById(R.id.author_image_view);
        this.dislikeButton = (ImageButton) itemView.findViewById(R.id.dislike_button);
        this.likesList = (RecyclerView) itemView.findViewById(R.id.likes_list);
        this.likeLayout = (LinearLayout) itemView.findViewById(R.id.like_layout);
        this.dislikeLayout = itemView.findViewById(R.id.dislike_layout);
        this.activityDateView = (TextView) itemView.findViewById(R.id.activity_date_view);
        this.actorAvatarView = (ImageView) itemView.findViewById(R.id.user_avatar);
        this.titleView = (TextView) itemView.findViewById(R.id.title_view_6);
        this.playView = (ImageView) itemView.findViewById(R.id.play_view);
        this.descriptionLayout = itemView.findViewById(R.id.description_layout);
        this.dateView = (TextView) itemView.findViewById(R.id.date_view_2);
        this.urlView = (TextView) itemView.findViewById(R.id.url_view);
        this.separatorView = itemView.findViewById(R.id.separator_view);
        this.sourceView = (TextView) itemView.findViewById(R.id.source_view);
        this.threeDotButton = (ImageButton) itemView.findViewById(R.id.three_dot_button);
        this.likeCountView = (TextView) itemView.findViewById(R.id.like_count_view);
        this.dislikeCountView = (TextView) itemView.findViewById(R.id.dislike_count_view);
        this.commentCountView = (TextView) itemView.findViewById(R.id.comment_count_view);
        this.shareCountView = (TextView) itemView.findViewById(R.id.share_count_view);
        this.descriptionView = (TextView) itemView.findViewById(R.id.description_view);
        this.bottomBar = itemView.findViewById(R.id.bottom_bar);
        this.fullPageButton = (ImageButton) itemView.findViewById(R.id.full_page_button);
        this.recommendLayout = (LinearLayout) itemView.findViewById(R.id.recommend_layout);
        this.optionsButton = (ImageButton) itemView.findViewById(R.id.options_button);
        this.commentLayout = (LinearLayout) itemView.findViewById(R.id.comment_layout);
        this.shareToButton = (ImageButton) itemView.findViewById(R.id.share_to_button);
    }
}
