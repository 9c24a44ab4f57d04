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
 * A news card of the feed (the plain, big-image and user-activity layouts): the views bindNewsCard fills.
 */
public final class NewsCardViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public TextView actorLabelView;
    public ImageButton likeButton;
    public ImageView verifiedView;
    public ImageView authorImageView;
    public ImageButton dislikeButton;
    public RecyclerView likesList;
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

    public NewsCardViewHolder(View itemView) {
        super(itemView);
        this.imageView = (ImageView) itemView.findViewById(2131363653);
        this.actorLabelView = (TextView) itemView.findViewById(2131364852);
        this.likeButton = (ImageButton) itemView.findViewById(2131362247);
        this.verifiedView = (ImageView) itemView.findViewById(2131364757);
        this.authorImageView = (ImageView) itemView.findViewById(2131364323);
        this.dislikeButton = (ImageButton) itemView.findViewById(2131362241);
        this.likesList = (RecyclerView) itemView.findViewById(2131363380);
        this.likeLayout = (LinearLayout) itemView.findViewById(2131362096);
        this.dislikeLayout = itemView.findViewById(2131362086);
        this.activityDateView = (TextView) itemView.findViewById(2131364663);
        this.actorAvatarView = (ImageView) itemView.findViewById(2131364841);
        this.titleView = (TextView) itemView.findViewById(2131363659);
        this.playView = (ImageView) itemView.findViewById(2131363794);
        this.descriptionLayout = itemView.findViewById(2131362408);
        this.dateView = (TextView) itemView.findViewById(2131364628);
        this.urlView = (TextView) itemView.findViewById(2131363658);
        this.separatorView = itemView.findViewById(2131363734);
        this.sourceView = (TextView) itemView.findViewById(2131364611);
        this.threeDotButton = (ImageButton) itemView.findViewById(2131362259);
        this.likeCountView = (TextView) itemView.findViewById(2131363654);
        this.dislikeCountView = (TextView) itemView.findViewById(2131363652);
        this.commentCountView = (TextView) itemView.findViewById(2131363651);
        this.shareCountView = (TextView) itemView.findViewById(2131363655);
        this.descriptionView = (TextView) itemView.findViewById(2131362409);
        this.bottomBar = itemView.findViewById(2131362141);
        this.fullPageButton = (ImageButton) itemView.findViewById(2131363049);
        this.recommendLayout = (LinearLayout) itemView.findViewById(2131362084);
        this.optionsButton = (ImageButton) itemView.findViewById(2131362238);
        this.commentLayout = (LinearLayout) itemView.findViewById(2131362106);
        this.shareToButton = (ImageButton) itemView.findViewById(2131362255);
    }
}
