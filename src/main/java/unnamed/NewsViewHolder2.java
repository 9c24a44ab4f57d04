/*
 * Binds one news post to a card view holder: bind reads the post's content and user, sets text,
 * counters, visibility and accent colours on the holder's views, loads images through Glide, and
 * wires click listeners back to the adapter. Static helpers supply bind with a YouTube video id
 * found in the link or text, a caption with the post's link stripped out, a media kind from the
 * file extension, and shortened counter text. Many steps sit in their own try block, so a missing
 * view or field there leaves only that part of the card unchanged instead of aborting the whole
 * bind. The constructor only passes the view up, so whoever creates the holder must assign its
 * fields.
 */
package unnamed;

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

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plain holder of card views whose public fields are filled from outside; bind tolerates a null
 * field only where its use sits inside a try block.
 */
public final class NewsViewHolder2 extends RecyclerView.ViewHolder {
    public RelativeLayout spotlightLayout;
    public ImageView spotlightImage;
    public TextView spotlightText;
    public TextView spotlightTime;
    public View accentBar;
    public View badgeView;
    public ImageView playIcon;
    public ImageView liveIcon;
    public TextView authorName;
    public LinearLayout sourceLayout;
    public ImageView avatarImage;
    public TextView subtitleText;
    public TextView titleText;
    public TextView sourceText;
    public TextView dateText;
    public LinearLayout footerLayout;
    public LinearLayout channelLayout;
    public ImageButton menuButton;
    public View dividerView;
    public Button actionButton;
    public ImageButton saveButton;
    public ImageView thumbnailImage;
    public View playOverlay;
    public View bodyView;
    public View openView;
    public View categoryView;
    public TextView categoryText;
    public View shareView;
    public TextView captionText;
    public ImageView mediaImage;
    public TextView likeCountText;
    public TextView commentCountText;
    public View overflowView;
    public ImageButton actionView;
    public TextView viewCountText;
    public ImageButton closeButton;
    public ImageButton backButton;

    public NewsViewHolder2(View view) {
        super(view);
    }

    /**
     * Fills the holder in a fixed order: visibility flags, share header, text and caption,
     * counters, images, then click listeners. Steps outside try blocks, such as the avatar, title,
     * date, comment count and category, need the content, its user, its location and a numeric
     * time to be present, otherwise the exception escapes to the caller and the rest of the card
     * is not bound.
     */
    public static void bind(NewsFeedAdapter adapter, RecyclerView.ViewHolder holder, News news) {
        NewsViewHolder2 vh = (NewsViewHolder2) holder;
        View spotlightLayout = vh.spotlightLayout;
        View accentBar = vh.accentBar;
        ImageView playIcon = vh.playIcon;
        Context context = adapter.context;
        try {
            // A missing text throws and leaves whatever visibility this recycled view last had.
            if (news.getContent().getText().isEmpty()) {
                accentBar.setVisibility(View.GONE);
            } else {
                accentBar.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
        try {
            String kind = mediaKind(news.getContent().getLinkUrl());
            // The play icon shows when the link ends in a listed video extension or when
            // LocaleUtils2 reports a video link; unknown extensions give an empty kind, which
            // fails the first test.
            if (kind.equals("video") || LocaleUtils2.isVideoLink(news.getContent().getLinkUrl())) {
                playIcon.setVisibility(View.VISIBLE);
            } else {
                playIcon.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
        try {
            int verified = news.getContent().getUser().getVerified();
            ImageView liveIcon = vh.liveIcon;
            // Only the value 1 shows the icon; any other value hides it.
            if (verified == 1) {
                liveIcon.setVisibility(View.VISIBLE);
            } else {
                liveIcon.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
        try {
            // Type 5 content is shown with the spotlight header: the bold name of the content
            // profile, the shared label, a time and that profile's photo. Type 4 and every other
            // type hide the header.
            if (news.getContent().getTypeContent() == 4) {
                spotlightLayout.setVisibility(View.GONE);
            } else if (news.getContent().getTypeContent() == 5) {
                spotlightLayout.setVisibility(View.VISIBLE);
                TextView spotlightText = vh.spotlightText;
                spotlightText.setText(Html.fromHtml("<b style='color:#212121'>" + news.getContent().getUserContentProfile().getName() + "</b> " + context.getResources().getString(R.string.activity_shared)));
                // This time comes from the news item itself, not its content, and must parse as a
                // long.
                vh.spotlightTime.setText(InterstitialAdManager.formatTimeAgo(Long.parseLong(news.getTempsContent()), context, false));
                news.getContent().getUserContentProfile().loadProfilePhoto(context, vh.spotlightImage, false);
            } else {
                spotlightLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
        User user = news.getContent().getUser();
        ImageView avatarImage = vh.avatarImage;
        View categoryView = vh.categoryView;
        ImageButton saveButton = vh.saveButton;
        TextView likeCountText = vh.likeCountText;
        View actionView = vh.actionView;
        TextView viewCountText = vh.viewCountText;
        ImageView mediaImage = vh.mediaImage;
        TextView titleText = vh.titleText;
        ImageView thumbnailImage = vh.thumbnailImage;
        View playOverlay = vh.playOverlay;
        TextView captionText = vh.captionText;
        user.loadProfilePhoto(context, avatarImage, false);
        vh.authorName.setText(news.getContent().getUser().getName());
        titleText.setText(news.getContent().getLinkTitle());
        String title = news.getContent().getLinkTitle();
        // The title is hidden only when the blocked page pattern finds a match in it; a null title
        // stays visible.
        titleText.setVisibility((title == null || !LinkMetaFetcher.blockedPagePattern.matcher(title).find()) ? View.VISIBLE : View.GONE);
        vh.sourceText.setText(LocaleUtils2.getHost(news.getContent().getLinkUrl()));
        TextView dateText = vh.dateText;
        // Content time must be a numeric string; a parse failure here is not caught and ends the
        // bind.
        long time = Long.parseLong(news.getContent().getTime());
        dateText.setText(InterstitialAdManager.formatTimeAgo(time, context, false));
        String link = news.getContent().getLinkUrl();
        String text = news.getContent().getText();
        // YouTube link: the post link itself, else the first YouTube URL in the text
        String youtubeUrl = null;
        // extractYoutubeId searches anywhere in the string, so any link carrying a video id
        // qualifies; it is trimmed so removeCaption can match it in the text.
        if (extractYoutubeId(link) != null) {
            youtubeUrl = link.trim();
        } else if (text != null) {
            // Scans http or https tokens up to the next whitespace and keeps the first one that
            // carries an eleven character video id.
            Matcher m = Pattern.compile("https?://\\S+").matcher(text);
            while (true) {
                if (!m.find()) {
                    break;
                } else if (extractYoutubeId(m.group()) != null) {
                    youtubeUrl = m.group();
                    break;
                }
            }
        }
        // Null when no YouTube link was found, which selects the plain link for caption cleanup
        // and the normal thumbnail path below.
        String videoId = extractYoutubeId(youtubeUrl);
        String caption = removeCaption(news.getContent().getText(), videoId == null ? news.getContent().getLinkUrl() : youtubeUrl);
        news.getContent().getLinkDescription();
        // Number of characters that fit in the caption view, also handed to the open and footer
        // listeners.
        int capCh = adapter.calcCharsPerLine(captionText);
        captionText.setVisibility(View.GONE);
        if (!caption.isEmpty()) {
            captionText.setVisibility(View.VISIBLE);
        } else {
            captionText.setVisibility(View.GONE);
        }
        // With a limit of 100 and a 150 character caption, the first 100 characters are HTML
        // escaped, "... " is added, and the read more label follows in grey.
        if (caption.length() > capCh) {
            String shortened = Html.escapeHtml(caption.substring(0, capCh)).concat("... ");
            captionText.setText(Html.fromHtml(DialogUtils2.startBuilder(shortened, "<font color='gray'>").append(context.getResources().getString(R.string.read_more)).append("</font>").toString()));
        } else {
            captionText.setText(caption);
        }
        try {
            User.loadCurrentUser(context);
        } catch (Exception e) {
        }
        try {
            vh.sourceLayout.setVisibility(View.VISIBLE);
            viewCountText.setVisibility(View.VISIBLE);
            // The view counter shows the share count through formatCount, so a count of zero or
            // less shows as empty text.
            int views = news.getContent().getShares();
            context.getString(R.string.views_label);
            viewCountText.setText(formatCount(views));
        } catch (Exception e) {
        }
        try {
            news.getContent().getClass();
        } catch (Exception e) {
        }
        try {
            vh.subtitleText.setText(LocaleUtils2.getHost(news.getContent().getLinkUrl()));
        } catch (Exception e) {
        }
        try {
            // With no link, a video link check and then photo presence choose among three accent
            // colours; with a link, video links get one colour and all others another.
            if (news.getContent().getLinkUrl().isEmpty()) {
                if (LocaleUtils2.isVideoLink(news.getContent().getLinkUrl())) {
                    accentBar.setBackgroundColor(Color.parseColor("#1E88E5"));
                } else if (news.getContent().getPhoto().isEmpty()) {
                    accentBar.setBackgroundColor(Color.parseColor("#F44336"));
                } else {
                    accentBar.setBackgroundColor(Color.parseColor("#AA00FF"));
                }
            } else if (LocaleUtils2.isVideoLink(news.getContent().getLinkUrl())) {
                accentBar.setBackgroundColor(Color.parseColor("#1E88E5"));
            } else {
                accentBar.setBackgroundColor(Color.parseColor("#689F38"));
            }
        } catch (Exception e) {
        }
        try {
            actionView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
        try {
            int likes = news.getContent().getLikes();
            context.getString(R.string.likes_count_label);
            likeCountText.setText(formatCount(likes));
        } catch (Exception e) {
        }
        TextView commentCountText = vh.commentCountText;
        int comments = news.getContent().getTotalComments();
        context.getString(R.string.comments_count_label);
        commentCountText.setText(formatCount(comments));
        try {
            // The badge hides only when the link and photo are both empty and no video id was
            // found.
            boolean hasMedia = (news.getContent().getLinkUrl().isEmpty() && news.getContent().getPhoto().isEmpty() && videoId == null) ? false : true;
            vh.badgeView.setVisibility(hasMedia ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
        }
        // A found video id uses the YouTube thumbnail only when the post has no photo of its own;
        // otherwise the link preview path runs.
        if (videoId == null || !news.getContent().getPhoto().isEmpty()) {
            try {
                if (news.getContent().getLinkUrl().isEmpty()) {
                    playOverlay.setVisibility(View.GONE);
                    thumbnailImage.setVisibility(View.GONE);
                } else {
                    if (news.getContent().getPhoto().isEmpty()) {
                        playOverlay.setVisibility(View.VISIBLE);
                    } else {
                        playOverlay.setVisibility(View.GONE);
                    }
                    // This check overrides the photo-based choice just made, so the overlay ends
                    // visible only for non-video links whose title is present and not the text
                    // null.
                    if (LocaleUtils2.isVideoLink(news.getContent().getLinkUrl())) {
                        playOverlay.setVisibility(View.GONE);
                    } else {
                        playOverlay.setVisibility(View.VISIBLE);
                    }
                    String thumbTitle = news.getContent().getLinkTitle();
                    if (thumbTitle == null || thumbTitle.trim().isEmpty() || thumbTitle.equals("null")) {
                        playOverlay.setVisibility(View.GONE);
                    }
                    // Link preview image, centre cropped, with ImageLoadCallback registered as
                    // Glide's request listener for this holder and news.
                    com.bumptech.glide.Glide.with(context)
                            .load(news.getContent().getLinkPhoto()).apply(new RequestOptions().centerCrop())
                            .listener(new ImageLoadCallback(vh, news, 0))
                            .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                            .into(thumbnailImage);
                }
            } catch (Exception e) {
                // Any failure in this branch, such as content fields that are null, hides both the
                // overlay and the thumbnail.
                playOverlay.setVisibility(View.GONE);
                thumbnailImage.setVisibility(View.GONE);
            }
        } else {
            try {
                playOverlay.setVisibility(View.GONE);
                // YouTube path: the thumbnail shows the video's high quality still image built
                // from the id, and the play icon is forced visible.
                thumbnailImage.setVisibility(View.VISIBLE);
                playIcon.setVisibility(View.VISIBLE);
                com.bumptech.glide.Glide.with(context)
                        .load("https://img.youtube.com/vi/" + videoId + "/hqdefault.jpg").apply(new RequestOptions().centerCrop())
                        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                        .into(thumbnailImage);
            } catch (Exception e) {
            }
        }
        try {
            if (!news.getContent().getPhoto().isEmpty()) {
                mediaImage.setVisibility(View.VISIBLE);
                // The post's own photo goes into the separate media image without cropping, with
                // ThumbnailLoadListener as its request listener.
                com.bumptech.glide.Glide.with(context).load(news.getContent().getPhoto()).apply(new RequestOptions()).listener(new ThumbnailLoadListener(vh, 0)).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(mediaImage);
            } else {
                mediaImage.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
        adapter.toggleContentLike(news.getContent(), saveButton, false);
        String categoryName = news.getContent().getLocation().getName();
        // A location name that is empty or the literal text null hides the category row; a null
        // location or name throws here uncaught.
        if (categoryName.isEmpty() || categoryName.equals("null")) {
            categoryView.setVisibility(View.GONE);
        } else {
            categoryView.setVisibility(View.VISIBLE);
            vh.categoryText.setText(categoryName);
        }
        // One instance per action is built for each bind and shared by several views; the
        // NewsCardClickListener instances differ in their final integer argument.
        ShareClickListener shareListener = new ShareClickListener(adapter, news, vh, context);
        NewsCardClickListener openListener = new NewsCardClickListener(adapter, news, vh, capCh, 0);
        NewsCardClickListener footerListener = new NewsCardClickListener(adapter, news, vh, capCh, 1);
        NewsCardClickListener channelListener = new NewsCardClickListener(adapter, news, 2);
        NewsCardClickListener overflowListener = new NewsCardClickListener(adapter, news, 3);

        try {
            // These assignments share one try block, so the first missing view skips every
            // listener after it in this block; views wired below have their own blocks and are
            // unaffected.
            vh.shareView.setOnClickListener(shareListener);
            vh.saveButton.setOnClickListener(shareListener);
            vh.captionText.setOnClickListener(openListener);
            vh.footerLayout.setOnClickListener(footerListener);
            vh.actionButton.setOnClickListener(footerListener);
            vh.thumbnailImage.setOnClickListener(openListener);
            vh.titleText.setOnClickListener(openListener);
            vh.channelLayout.setOnClickListener(channelListener);
            vh.likeCountText.setOnClickListener(channelListener);
            vh.menuButton.setOnClickListener(channelListener);
            vh.actionView.setOnClickListener(footerListener);
        } catch (Exception e) {
        }
        try {
            vh.bodyView.setOnClickListener(openListener);
        } catch (Exception e) {
        }
        try {
            playOverlay.setOnClickListener(openListener);
        } catch (Exception e) {
        }
        try {
            mediaImage.setOnClickListener(openListener);
        } catch (Exception e) {
        }
        try {
            vh.overflowView.setOnClickListener(overflowListener);
        } catch (Exception e) {
        }
        try {
            vh.closeButton.setOnClickListener(new NewsCardClickListener(adapter, news, 4));
        } catch (Exception e) {
        }
        try {
            captionText.setOnLongClickListener(new NewsLongClickListener(adapter, news, 0));
        } catch (Exception e) {
        }
        try {
            vh.openView.setOnClickListener(new ActionClickListener2(context, news, 0));
        } catch (Exception e) {
        }
        try {
            vh.backButton.setOnClickListener(new ActionClickListener2(news, context, 1));
        } catch (Exception e) {
        }
    }

    // Formats a count with K or M suffixes; counts of zero or less give an empty string
    public static String formatCount(int i) {
        if (i <= 0) {
            return "";
        }
        if (i >= 1000000) {
            // Locale.US fixes a dot as decimal mark so the trailing ".0" can be removed: 1,500
            // gives 1.5K, 12,000 gives 12K and 2,000,000 gives 2M.
            return String.format(Locale.US, "%.1fM", Float.valueOf(i / 1000000.0f)).replace(".0M", "M");
        } else if (i >= 1000) {
            return String.format(Locale.US, "%.1fK", Float.valueOf(i / 1000.0f)).replace(".0K", "K");
        } else {
            return String.valueOf(i);
        }
    }

    /**
     * Classifies a link by the text after its last dot as video, audio or photo for the listed
     * extensions and empty otherwise. Matching is case sensitive and does not skip query strings,
     * so "clip.MP4" and "a.mp4?x=1" both give empty; a null argument throws.
     */
    public static String mediaKind(String str) {
        String[] split = str.split("\\.");
        String extension = split[split.length - 1];
        if (extension.equals("mp4") || extension.equals("flv") || extension.equals("m4a") || extension.equals("3gp") || extension.equals("mkv")) {
            return "video";
        }
        if (extension.equals("mp3") || extension.equals("ogg")) {
            return "audio";
        }
        return (extension.equals("jpg") || extension.equals("png") || extension.equals("gif")) ? "photo" : "";
    }

    public static String removeCaption(String text, String url) {
        if (text == null) {
            return "";
        }
        if (url == null || url.trim().isEmpty()) {
            return text;
        }
        url = url.trim();
        String cleaned = text.replace(url, "");
        int queryPos = url.indexOf('?');
        if (cleaned.equals(text) && queryPos > 0) {
            cleaned = text.replace(url.substring(0, queryPos), "");
        }
        if (cleaned.equals(text)) {
            Matcher urlMatcher = Pattern.compile("https?://\\S+").matcher(text);
            String link = LocaleUtils2.getHost(url).toLowerCase(Locale.ROOT).replaceFirst("^www\\.", "");
            while (urlMatcher.find()) {
                // Only the first matching URL is chosen, but every occurrence of that exact string
                // is removed; an empty host matches nothing.
                if (!link.isEmpty() && urlMatcher.group().toLowerCase(Locale.ROOT).contains(link)) {
                    cleaned = text.replace(urlMatcher.group(), "");
                    break;
                }
            }
        }
        // Removes spaces and tabs before each line break, then trims the whole caption.
        return cleaned.replaceAll("[ \\t]+\n", "\n").trim();
    }


    /**
     * Returns the eleven character id that follows a watch URL's v parameter (other parameters may
     * come before it) or a shorts, embed, live or youtu.be path, searching anywhere in the string
     * and ignoring case; null when absent or for a null argument.
     */
    public static String extractYoutubeId(String url) {
        if (url == null) return null;
        Matcher m = Pattern.compile("(?i)(?:youtube\\.com/(?:watch\\?(?:[^#\\s]*&)?v=|shorts/|embed/|live/)|youtu\\.be/)([A-Za-z0-9_-]{11})").matcher(url);
        return m.find() ? m.group(1) : null;
    }

}
