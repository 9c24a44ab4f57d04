/*
 * Binds one full-screen reel page. The constructor looks up the player, thumbnail, caption and
 * action views once and wires their listeners, each of which calls back into ReelsActivity or into
 * a small listener object that holds this holder. bindItem draws the like, dislike and save icons
 * from the item's state and fills five counters through formatCount. updateResizeMode keeps the
 * player's resize mode and the thumbnail's scale type matched to aspectRatio and the player's
 * size, and runs again on every layout change of the player.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import com.example.hmo.bns.R;

import com.example.hmo.bns.reels.ReelsActivity;

public final class ReelViewHolder extends RecyclerView.ViewHolder {
    public ReelItem item;
    public final ReelsActivity activity;
    public boolean flag = false;
    /**
     * Media width over height, read by updateResizeMode; 0.5625 until it is changed.
     */
    public float aspectRatio = 0.5625f;
    public final FrameLayout container;
    public final PlayerView playerView;
    public final ImageView thumbnail;
    public final ImageView avatar;
    public final View progressLabel;
    public final ProgressBar progressBar;
    public final View touchOverlay;
    public final View overlayView;


    public final TextView captionText, desc;
    // The caption's expanded panel, its "more" toggle and the playback error notice.
    public final View expandedPanel, moreView, errorView;
    public boolean expanded = false;
    /**
     * commentIcon shows the dislike state; see bindItem.
     */
    public final ImageView likeIcon, commentIcon, saveIcon;
    public final TextView likeCountFor, commentCountFor, shareCountFor, saveCountFor, followLab;

    public ReelViewHolder(ReelsActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;

        // The item view itself must be a FrameLayout, or this cast throws.
        FrameLayout item = this.container = (FrameLayout) itemView;
        PlayerView video = this.playerView = item.findViewById(R.id.reelVideo);
        this.thumbnail = item.findViewById(R.id.reelThumbnail);
        // A size change of the player re-runs updateResizeMode, because its choice depends on the
        // player's width and height.
        video.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
            updateResizeMode());
        this.avatar = item.findViewById(R.id.reelPaused);
        this.progressLabel = item.findViewById(R.id.reelProgressLabel);
        this.progressBar = item.findViewById(R.id.reelProgress);
        this.touchOverlay = item.findViewById(R.id.reelSeekStrip);
        this.overlayView = item.findViewById(R.id.reelShade);

        this.captionText = item.findViewById(R.id.reelsTitle);
        this.desc = item.findViewById(R.id.reelCaption);
        this.expandedPanel = item.findViewById(R.id.reelExpandedPanel);
        this.moreView = item.findViewById(R.id.reelMore);
        this.errorView = item.findViewById(R.id.reelError);
        // "More" opens the full caption, and a tap on the open panel folds it again.
        moreView.setOnClickListener(v -> activity.refreshHolder(this, true));
        expandedPanel.setOnClickListener(v -> activity.refreshHolder(this, false));

        this.likeIcon = item.findViewById(R.id.reelLikeIcon);
        this.likeCountFor = item.findViewById(R.id.reelLikeCount);
        this.commentIcon = item.findViewById(R.id.reelDislikeIcon);
        this.commentCountFor = item.findViewById(R.id.reelDislikeCount);
        // Kept local: the comment and share icons are drawn once here, and bindItem never changes
        // them.
        ImageView shareIcon = item.findViewById(R.id.reelCommentIcon);
        this.shareCountFor = item.findViewById(R.id.reelCommentCount);
        this.saveIcon = item.findViewById(R.id.reelSaveIcon);
        this.saveCountFor = item.findViewById(R.id.reelSaveCount);
        ImageView ff = item.findViewById(R.id.reelShareIcon);
        this.followLab = item.findViewById(R.id.reelShareCount);

        // Share and follow icons always get a white glow
        int glowPx = 40;
        shareIcon.setImageDrawable(activity.createGlowDrawable(R.drawable.ic_reel_comment, Color.WHITE, glowPx));
        ff.setImageDrawable(activity.createGlowDrawable(R.drawable.ic_reel_share, Color.WHITE, glowPx));

        // Touches on the tap area feed a GestureDetector whose listener is given this holder.
        GestureDetector gd = new GestureDetector(item.getContext(), new ReelsGestureListener(this, 2));
        item.findViewById(R.id.reelTapArea).setOnTouchListener(new DetectorTouchListener(gd, 2));

        touchOverlay.setOnTouchListener(new OverlayTouchListener(this, 2));

        // Each action button gets a ReelsActionListener on this holder with its own index, from 0
        // to 5.
        item.findViewById(R.id.reelLikeBtn).setOnClickListener(new ReelsActionListener(this, 0));
        item.findViewById(R.id.reelDislikeBtn).setOnClickListener(new ReelsActionListener(this, 1));
        item.findViewById(R.id.reelSaveBtn).setOnClickListener(new ReelsActionListener(this, 2));
        item.findViewById(R.id.reelShareBtn).setOnClickListener(new ReelsActionListener(this, 3));
        item.findViewById(R.id.reelCommentBtn).setOnClickListener(new ReelsActionListener(this, 4));
        View.OnClickListener profileClick = new ReelsActionListener(this, 5);
        item.findViewById(R.id.reelMoreBtn).setOnClickListener(profileClick);
    }

    /**
     * Zero or a negative count gives empty text and hides the view. Integer division truncates:
     * 999 gives "999"; 1,234 gives 12 / 10f = "1.2K"; 1,000 gives "1.0K"; 1,999 gives "1.9K";
     * 45,678 gives "45K" with no decimal; 2,500,000 gives 25 / 10f = "2.5M".
     */
    public static void formatCount(TextView tv, int count) {
        String txt = "";
        if (count > 0) {
            if (count >= 1000000) txt = count / 100000 / 10f + "M";
            else if (count >= 10000) txt = (count / 1000) + "K";
            else if (count >= 1000) txt = (count / 100) / 10f + "K";
            else txt = String.valueOf(count);
        }
        tv.setText(txt);
        tv.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Drawables are rebuilt on every call. An active like or dislike gets a transparent glow, an
     * active save the brand accent colour, and an inactive icon a white glow; every glow uses 40.
     */
    public final void bindItem(ReelItem item) {
        // Update icons based on state

        Drawable likeDrawable = item.liked ? activity.createGlowDrawable(R.drawable.ic_thumb_up_on, Color.TRANSPARENT, 40) : activity.createGlowDrawable(R.drawable.ic_thumb_up_off, Color.WHITE, 40);
        likeIcon.setImageDrawable(likeDrawable);

        Drawable commentDrawable = item.disliked ? activity.createGlowDrawable(R.drawable.ic_thumb_down_on, Color.TRANSPARENT, 40) : activity.createGlowDrawable(R.drawable.ic_thumb_down_off, Color.WHITE, 40);
        commentIcon.setImageDrawable(commentDrawable);

        Drawable saveDrawable = item.saved ? activity.createGlowDrawable(R.drawable.ic_bookmark_filled, activity.getColor(R.color.brand_accent), 40) : activity.createGlowDrawable(R.drawable.ic_bookmark_off, Color.WHITE, 40);
        saveIcon.setImageDrawable(saveDrawable);

        // Update counts
        formatCount(likeCountFor, item.likeCount);
        // Counts go to the views by field name as they stand: dislikeCount to commentCountFor,
        // commentCount to shareCountFor and shareCount to followLab.
        formatCount(commentCountFor, item.dislikeCount);
        formatCount(shareCountFor, item.commentCount);
        formatCount(saveCountFor, item.saveCount);
        formatCount(followLab, item.shareCount);
    }

    /**
     * Clears what an earlier reel left on this page: the drag flag, the paused mark, the error
     * notice and a half-faded control set.
     */
    public final void reset() {
        flag = false;
        avatar.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        ReelsActivity.setControlsVisible(this, true);
    }

    public final void updateResizeMode() {
        PlayerView video = playerView;
        ImageView image = thumbnail;
        float mediaAspectRatio = aspectRatio;
        int w = video.getWidth();
        int h = video.getHeight();
        // Before the first layout the size is 0 and nothing changes; the layout listener calls
        // this again once the player has a size.
        if (w > 0 && h > 0) {
            float containerRatio = w / (float) h;
            // Fixed-width mode when the media is at least as narrow as the container,
            // or its ratio is within 15% of the container's; otherwise fit.

            int resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT;

            // Worked examples with a 1080x1920 player, ratio 0.5625: a media ratio of 1.78 is at
            // least the container's and picks fixed width; 0.5 gives 1 - 0.889 = 0.111, within
            // 0.15, so fixed width too; 0.4 gives 1 - 0.711 = 0.289 and stays fit.
            boolean isOppositeOrVeryClose = (mediaAspectRatio >= containerRatio) || 
                                            (1.0f - mediaAspectRatio / containerRatio <= 0.15f);

            if (isOppositeOrVeryClose) {
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH;
            }

            // Set only when it differs, so a layout pass that calls this again leaves the mode as
            // it is.
            if (video.getResizeMode() != resizeMode) {
                video.setResizeMode(resizeMode);
            }

            // Sync thumbnail scale type with video resize mode
            ImageView.ScaleType targetScaleType = ImageView.ScaleType.FIT_CENTER;
            // Only media narrower than the player in fixed-width mode crops the thumbnail, such as
            // 0.5 in the example above; every other case fits it whole.
            if (resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH && mediaAspectRatio < containerRatio) {
                targetScaleType = ImageView.ScaleType.CENTER_CROP;
            }
            if (image.getScaleType() != targetScaleType) {
                image.setScaleType(targetScaleType);
            }
        }
    }
}
