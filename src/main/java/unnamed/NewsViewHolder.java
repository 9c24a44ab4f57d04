/*
 * Binds one News item to a feed card row. The constructor looks up each child view once and keeps
 * it in a final field. The static bind reads the item's UserContent to set visibility, text,
 * counts and images on those views, then attaches click listeners that carry the adapter, item and
 * holder. Most steps sit in their own try block, so a failure there only skips that step. The
 * unguarded steps (author photo, names, times, text, like count, like toggle, location) let an
 * exception leave bind. classifyMedia decides from a URL's extension whether the play icon shows.
 */
package unnamed;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.models.UserContent;

public final class NewsViewHolder extends RecyclerView.ViewHolder {

    public final TextView contentText;
    public final ImageView avatarImage;
    public final TextView userNameText;
    public final TextView titleText;
    public final ImageView thumbnailImage;
    public final TextView typeLabel;
    public final View commentArea;
    public final View linkContainer;
    public final View menuArea;
    public final TextView likeCountText;
    public final TextView repostCountText;
    public final ImageButton likeButton;
    public final TextView replyCountText;
    public final View sourceRow;
    public final TextView sourceText;
    public final TextView timeText;
    public final ImageButton moreButton;
    public final View reportRow;
    public final LinearLayout userInfoLayout;
    public final RelativeLayout sharedContainer;
    public final ImageView quoteImage;
    public final TextView quoteTitleText;
    public final TextView quoteDateText;
    public final LinearLayout statsLayout;
    public final ImageButton replyButton;
    public final ImageButton shareButton;
    public final ImageView videoThumb;
    public final ImageView playIcon;
    public final View dividerView;
    public final View footerDivider;
    public final ImageButton overflowButton;
    public final ImageView photoIcon;
    public final Button commentsButton;
    public final View cardBackground;
    public final LinearLayout repostLayout;

    /**
     * Each lookup runs once per holder; a view absent from the inflated layout leaves its field
     * null, and the try blocks in bind catch the resulting exception for the views they touch.
     */
    public NewsViewHolder(View view) {
        super(view);
        this.contentText = (TextView) view.findViewById(R.id.author_view);
        this.avatarImage = (ImageView) view.findViewById(R.id.user_avatar);
        this.userNameText = (TextView) view.findViewById(R.id.title_view);
        this.titleText = (TextView) view.findViewById(R.id.subtitle_view);
        this.thumbnailImage = (ImageView) view.findViewById(R.id.image_view_4);
        this.typeLabel = (TextView) view.findViewById(R.id.url_view);
        this.commentArea = view.findViewById(R.id.separator_view);
        this.linkContainer = view.findViewById(R.id.image_layout);
        this.menuArea = view.findViewById(R.id.like_layout);
        this.likeCountText = (TextView) view.findViewById(R.id.reaction_view);
        this.repostCountText = (TextView) view.findViewById(R.id.reaction_text_view);
        this.likeButton = (ImageButton) view.findViewById(R.id.like_button);
        this.replyCountText = (TextView) view.findViewById(R.id.interest_text_view);
        this.sourceRow = view.findViewById(R.id.description_layout);
        this.sourceText = (TextView) view.findViewById(R.id.description_view);
        this.timeText = (TextView) view.findViewById(R.id.date_view_2);
        this.moreButton = (ImageButton) view.findViewById(R.id.full_page_button);
        this.reportRow = view.findViewById(R.id.sensitive_layout);
        this.userInfoLayout = (LinearLayout) view.findViewById(R.id.recommend_layout);
        this.sharedContainer = (RelativeLayout) view.findViewById(R.id.top_bar);
        this.quoteImage = (ImageView) view.findViewById(R.id.author_image_view_2);
        this.quoteTitleText = (TextView) view.findViewById(R.id.user_name);
        this.quoteDateText = (TextView) view.findViewById(R.id.activity_date_view);
        this.statsLayout = (LinearLayout) view.findViewById(R.id.follow_layout);
        this.replyButton = (ImageButton) view.findViewById(R.id.share_to_button);
        this.shareButton = (ImageButton) view.findViewById(R.id.options_button);
        this.videoThumb = (ImageView) view.findViewById(R.id.play_button);
        this.playIcon = (ImageView) view.findViewById(R.id.play_view);
        this.dividerView = view.findViewById(R.id.favicon_layout);
        this.footerDivider = view.findViewById(R.id.app_card);
        this.overflowButton = (ImageButton) view.findViewById(R.id.three_dot_button);
        this.photoIcon = (ImageView) view.findViewById(R.id.verified_icon);
        this.commentsButton = (Button) view.findViewById(R.id.install_button);
        this.cardBackground = view.findViewById(R.id.review_layout);
        this.repostLayout = (LinearLayout) view.findViewById(R.id.subscribe_container);
    }

    /**
     * The holder is cast without a check, so it must have been created as a NewsViewHolder; the
     * adapter supplies the context for resources and image loading.
     */
    public static void bind(NewsFeedAdapter adapter, RecyclerView.ViewHolder holder, News item) {
        NewsViewHolder vh = (NewsViewHolder) holder;
        View sharedView = vh.sharedContainer;
        View background = vh.cardBackground;
        Context context = adapter.context;

        try {
            // Hides the card background for empty text; a null content or text throws, and the
            // catch leaves the view as a recycled holder last had it.
            if (item.getContent().getText().isEmpty()) {
                background.setVisibility(View.GONE);
            } else {
                background.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {
        }

        try {
            // Shows the play icon only when classifyMedia returns "video": "clip.mkv" shows it and
            // "pic.jpg" hides it. A null link URL throws inside the try, leaving the icon as it
            // was.
            boolean isVideo = classifyMedia(item.getContent().getLinkUrl()).equals("video");
            ImageView play = vh.playIcon;
            if (isVideo) {
                play.setVisibility(View.VISIBLE);
            } else {
                play.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }

        try {
            int type = item.getContent().getUser().getType();
            ImageView photo = vh.photoIcon;
            // Only a user type of exactly 1 shows this icon.
            if (type == 1) {
                photo.setVisibility(View.VISIBLE);
            } else {
                photo.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }

        try {
            // Type 5 shows the shared header with the sharer's name in bold before the
            // activity_shared string, plus a relative time; type 4 and every other type hide it.
            if (item.getContent().getTypeContent() == 4) {
                sharedView.setVisibility(View.GONE);
            } else if (item.getContent().getTypeContent() == 5) {
                sharedView.setVisibility(View.VISIBLE);
                vh.quoteTitleText.setText(Html.fromHtml("<b style='color:#212121'>" + item.getContent().getUserContentProfile()
                        .getName() + "" + context.getResources().getString(R.string.activity_shared)));
                // getTempsContent must parse as a long. The header is made visible and named
                // first, so a failed parse leaves it shown with the previous date and photo.
                vh.quoteDateText.setText(InterstitialAdManager.formatTimeAgo(Long.parseLong(item.getTempsContent()), context, Boolean.FALSE));
                item.getContent().getUserContentProfile().loadProfilePhoto(context, vh.quoteImage, false);
            } else {
                sharedView.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }

        User author = item.getContent().getUser();
        ImageView avatarView = vh.avatarImage;
        View sourceRow = vh.sourceRow;
        ImageButton likeBtn = vh.likeButton;
        TextView repostCount = vh.repostCountText;
        TextView title = vh.titleText;
        ImageView videoThumb = vh.videoThumb;
        ImageView thumb = vh.thumbnailImage;
        View linkBox = vh.linkContainer;
        Button commentsBtn = vh.commentsButton;
        TextView content = vh.contentText;
        author.loadProfilePhoto(context, avatarView, false);
        vh.userNameText.setText(item.getContent().getUser().getName());
        title.setText(item.getContent().getLinkTitle());
        vh.typeLabel.setText(LocaleUtils2.getMediaTypeText(item.getContent().getLinkUrl()));
        // getTime must parse as a long; this line is outside any try, so a NumberFormatException
        // leaves bind with every later view unbound.
        vh.timeText.setText(InterstitialAdManager.formatTimeAgo(Long.parseLong(item.getContent().getTime()), context, Boolean.FALSE));
        String text = item.getContent().getText();
        item.getContent().getText();
        // The adapter computes the maximum number of characters shown before truncation from the
        // content view.
        int charsPerLine = adapter.calcCharsPerLine(content);
        content.setVisibility(View.GONE);
        if (!text.isEmpty()) {
            content.setVisibility(View.VISIBLE);
        } else {
            content.setVisibility(View.GONE);
        }
        // Longer text is cut to charsPerLine characters, HTML-escaped, and followed by "... " and
        // the read_more string in gray. With charsPerLine 80 and 120 characters of text, the first
        // 80 show plus that suffix. Escaping stops characters such as < in user text being read as
        // markup by Html.fromHtml.
        if (text.length() > charsPerLine) {
            String shortened = Html.escapeHtml(text.substring(0, charsPerLine)) + "... ";
            String html = DialogUtils2.concatToBuilder(shortened, "<font color='gray'>").append(context.getResources().getString(R.string.read_more)).append("</font>").toString();
            content.setText(Html.fromHtml(html));
        } else {
            // Text at or under the limit is set as is, without HTML parsing.
            content.setText(text);
        }

        try {
            User.loadCurrentUser(context);
        } catch (Exception ignored) {
        }

        try {
            // The like row and the people_like_this caption both depend on the like count alone.
            if (item.getContent().getLikes() > 0) {
                vh.repostLayout.setVisibility(View.VISIBLE);
            } else {
                vh.repostLayout.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }

        try {
            TextView replyCount = vh.replyCountText;
            if (item.getContent().getLikes() > 0) {
                replyCount.setText(context.getResources().getString(R.string.people_like_this));
            } else {
                replyCount.setText("");
            }
        } catch (Exception ignored) {
        }

        try {
            if (!item.getContent().getLinkUrl().isEmpty()) {
                if (AppSettings.isMediaUrl(item.getContent().getLinkUrl())) {
                    background.setBackgroundColor(Color.parseColor(""));
                } else {
                    background.setBackgroundColor(Color.parseColor(""));
                }
            } else if (AppSettings.isMediaUrl(item.getContent().getLinkUrl())) {
                background.setBackgroundColor(Color.parseColor(""));
            } else if (!item.getContent().getPhoto().isEmpty()) {
                background.setBackgroundColor(Color.parseColor(""));
            } else {
                background.setBackgroundColor(Color.parseColor(""));
            }
        } catch (Exception ignored) {
        }

        try {
            // With 12 comments, the button reads the comments_button string followed by "(12)";
            // with none, it is hidden but still gets the bare label.
            if (item.getContent().getTotalComments() > 0) {
                commentsBtn.setVisibility(View.VISIBLE);
                commentsBtn.setText(context.getResources().getString(R.string.comments_button) + "(" + item.getContent()
                        .getTotalComments() + ")");
            } else {
                commentsBtn.setVisibility(View.GONE);
                commentsBtn.setText("" + context.getResources()
                        .getString(R.string.comments_button));
            }
        } catch (Exception ignored) {
        }

        try {
            String repostText;
            // Zero or negative share counts show an empty string rather than a formatted 0.
            if (item.getContent().getShares() > 0) {
                repostText = LocaleUtils2.formatCount(Integer.valueOf(item.getContent().getShares()));
            } else {
                repostText = "";
            }
            repostCount.setText(repostText);
        } catch (Exception ignored) {
        }

        UserContent uc = item.getContent();
        String likeText;
        // Follows the same rule as the share count, but is unguarded, so a null content throws out
        // of bind here.
        if (uc.getLikes() > 0) {
            likeText = LocaleUtils2.formatCount(Integer.valueOf(uc.getLikes()));
        } else {
            likeText = "";
        }
        vh.likeCountText.setText(likeText);

        try {
            // An empty link URL hides both the link box and the thumbnail; any exception in this
            // block also hides both.
            if (item.getContent().getLinkUrl().isEmpty()) {
                linkBox.setVisibility(View.GONE);
                thumb.setVisibility(View.GONE);
            } else {
                if (item.getContent().getPhoto().isEmpty()) {
                    linkBox.setVisibility(View.VISIBLE);
                } else {
                    linkBox.setVisibility(View.GONE);
                }
                // This check runs after the photo check and overwrites its result, so the link box
                // ends up hidden for media URLs and shown otherwise.
                if (AppSettings.isMediaUrl(item.getContent().getLinkUrl())) {
                    linkBox.setVisibility(View.GONE);
                } else {
                    linkBox.setVisibility(View.VISIBLE);
                }
                // The link photo is loaded center-cropped with a cross-fade, and ImageLoadCallback
                // receives the holder and item so it can react to the load.
                com.bumptech.glide.Glide.with(context).load(item.getContent().getLinkPhoto()).apply(new RequestOptions().centerCrop()).listener(new ImageLoadCallback(vh, item, 3)).transition(DrawableTransitionOptions.withCrossFade()).into(thumb);
            }
        } catch (Exception ignored) {
            linkBox.setVisibility(View.GONE);
            thumb.setVisibility(View.GONE);
        }

        try {
            // A non-empty photo is loaded into videoThumb with ThumbnailLoadListener; an empty one
            // hides that view.
            if (!item.getContent().getPhoto().isEmpty()) {
                videoThumb.setVisibility(View.VISIBLE);
                com.bumptech.glide.Glide.with(context).load(item.getContent().getPhoto()).apply(new RequestOptions()).listener(new ThumbnailLoadListener(vh, 7)).transition(DrawableTransitionOptions.withCrossFade()).into(videoThumb);
            } else {
                videoThumb.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }

        adapter.toggleContentLike(item.getContent(), likeBtn, Boolean.FALSE);

        String source = item.getContent().getLocation().getName();
        // The literal text "null" counts as no location, the same as an empty name, and hides the
        // row.
        if (!source.isEmpty() && !source.equals("null")) {
            sourceRow.setVisibility(View.VISIBLE);
            vh.sourceText.setText(source);
        } else {
            sourceRow.setVisibility(View.GONE);
        }

        // Each bind creates these listeners once and shares them. contentClick serves the text,
        // thumbnail, title, share button and video thumbnail. profileClick serves the user info
        // row and comments button. commentsClick serves the stats row, repost count and reply
        // button.
        ItemClickListener contentClick = new ItemClickListener(adapter, item, vh, charsPerLine, 1);
        ItemClickListener profileClick = new ItemClickListener(adapter, item, vh, charsPerLine, 2);
        ClickListener clickListener = new ClickListener(adapter, item, vh, 8);
        ItemClickListener commentsClick = new ItemClickListener(adapter, item, 3);
        ItemClickListener itemClick = new ItemClickListener(adapter, item, 4);

        // These registrations share one try, so a null view partway through skips every
        // registration after it. The views below get separate try blocks, so one missing view
        // cannot block the others.
        try {
            vh.menuArea.setOnClickListener(clickListener);
            likeBtn.setOnClickListener(clickListener);
            content.setOnClickListener(contentClick);
            vh.userInfoLayout.setOnClickListener(profileClick);
            commentsBtn.setOnClickListener(profileClick);
            thumb.setOnClickListener(contentClick);
            title.setOnClickListener(contentClick);
            vh.statsLayout.setOnClickListener(commentsClick);
            repostCount.setOnClickListener(commentsClick);
            vh.replyButton.setOnClickListener(commentsClick);
            vh.shareButton.setOnClickListener(contentClick);
        } catch (Exception ignored) {
        }

        try {
            videoThumb.setOnClickListener(contentClick);
        } catch (Exception ignored) {
        }

        try {
            vh.commentArea.setOnClickListener(itemClick);
        } catch (Exception ignored) {
        }

        try {
            // A new listener with code 5 is built here rather than reused, as is the long-click
            // listener on the content text.
            vh.moreButton.setOnClickListener(new ItemClickListener(adapter, item, 5));
        } catch (Exception ignored) {
        }

        try {
            content.setOnLongClickListener(new NewsLongClickListener(adapter, item, 5));
        } catch (Exception ignored) {
        }

        try {
            vh.reportRow.setOnClickListener(new ActionClickListener2(context, item, 2));
        } catch (Exception ignored) {
        }

        try {
            vh.overflowButton.setOnClickListener(new ActionClickListener2(item, context, 3));
        } catch (Exception ignored) {
        }
    }

    // Classifies a file path by its extension
    public static String classifyMedia(String filePath) {
        // The dot is escaped because split takes a regular expression. The last segment is the
        // extension, and a path with no dot is compared whole, so "movie" yields "".
        String[] parts = filePath.split("\\.");
        String ext = parts[parts.length - 1];
        if (ext.equals("") || ext.equals("") || ext.equals("") || ext.equals("") || ext.equals("mkv")) {
            return "video";
        }
        if (ext.equals("") || ext.equals("ogg")) {
            return "audio";
        }
        // Matching is case-sensitive, so "PIC.PNG" falls through to the final return.
        if (ext.equals("jpg") || ext.equals("png") || ext.equals("gif")) {
            return "photo";
        }
        return "";
    }
}
