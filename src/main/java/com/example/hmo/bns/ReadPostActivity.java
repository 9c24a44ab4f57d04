/*
 * Shows one user post with its likes and comments, and plays its media. onCreate reads the extras,
 * with each read guarded so that a bad extra falls back to a default. It then binds the views,
 * builds the ExoPlayer, connects the comment list to an adapter, wires the like, share and comment
 * controls, and hides the content behind a progress bar while ActionTask2 kind 14 loads the post.
 * refreshPostViews replaces the progress bar with the content, refills the shared comment list in
 * place, scrolls to a requested comment once, and opens the composer when asked. The player is
 * paused in onPause and released in onDestroy.
 */
package com.example.hmo.bns;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.hmo.bns.adapters.PostCommentAdapter;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.PostComment;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.models.UserContent;
import com.example.hmo.bns.pops.pop_share_content_addComment;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ActionTask2;
import unnamed.BackgroundTask4;
import unnamed.InterstitialAdManager;

/**
 * Reads one user post (a wall post) and its comments. Started with the extra "post" (UserContent,
 * at least its id) and optionally "news" (the feed row holding it), "pingComment" (id of a
 * comment to scroll to), "iwanttocomment" (open the comment box at once), "sharingmessage" (text
 * for sharing), "deep"/"deferredDeepLink" (opened from a link) and "notification"/"style" (opened
 * from a push). ActionTask2 kind 14 loads the full post and then draws it (refreshPostViews) and
 * its media (video, YouTube or Dailymotion).
 */
public class ReadPostActivity extends AppCompatActivity {
    /**
     * Starts as an empty object so the field is never null, even when the "post" extra is missing
     * or unreadable.
     */
    public UserContent post = new UserContent();
    public News news;
    public String sharingMessage = "";
    /**
     * 0 means no comment to scroll to; refreshPostViews resets it after one attempt.
     */
    public int pingComment = 0;
    public boolean wantsToComment = false;
    public boolean fromDeepLink = false;
    public boolean fromNotification = false;

    /**
     * The same list instance goes to the adapter and to every composer, which is why it is cleared
     * and refilled in place and never replaced.
     */
    public final ArrayList<PostComment> comments = new ArrayList<>();
    public PostCommentAdapter commentsAdapter;

    public NestedScrollView scrollView;
    public View contentLayout;
    public View thumbnailContainer;
    public View footerView;
    public ImageView authorImage;
    public TextView authorName;
    public TextView postTime;
    public TextView postText;
    public ImageView postImage;
    public View imageContainer;
    public TextView likesText;
    public TextView commentsCountText;
    public ImageButton likeButton;
    public RecyclerView commentsList;
    public EditText commentInput;
    public ProgressBar progressBar;

    /**
     * Created in onCreate, paused in onPause, and released and set to null in onDestroy.
     */
    public ExoPlayer player;
    public PlayerView playerView;
    public YouTubePlayerView youtubePlayerView;
    public WebView dailymotionView;
    public String videoId;

    /**
     * "video" for links to a video file or stream, "image" for any other non-empty link, "" for
     * none.
     */
    public static String getMediaType(String url) {
        // A null link, a blank one, or the literal text "null" means no media.
        if (url == null || url.trim().isEmpty() || url.equals("null")) {
            return "";
        }
        // Only the URL path is tested, so a query does not matter: a path /clip.MP4 followed by
        // ?t=3 is lowercased to /clip.mp4 and counts as "video".
        String path = Uri.parse(url.trim()).getPath();
        String lower = path == null ? "" : path.toLowerCase();
        if (lower.endsWith(".mp4") || lower.endsWith(".webm") || lower.endsWith(".m3u8") || lower.endsWith(".mov") || lower.endsWith(".3gp")) {
            return "video";
        }
        // Any other non-empty link, including a web page, counts as "image", and refreshPostViews
        // loads it with Glide.
        return "image";
    }

    /**
     * Plays a Dailymotion link in the post's web view (its embed page).
     */
    public static void playDailymotion(ReadPostActivity activity, String link) {
        // Captures the id that follows /video/ or /hub/, stopping at _, ?, #, & or /: the segment
        // "abc_title" yields "abc".
        Matcher matcher = Pattern.compile("dailymotion\\.com/(?:video|hub)/([^_?#&/]+)").matcher(link);
        // Without a match, or without the web view in the layout, nothing is shown.
        if (!matcher.find() || activity.dailymotionView == null) {
            return;
        }
        activity.dailymotionView.getSettings().setJavaScriptEnabled(true);
        activity.dailymotionView.setVisibility(View.VISIBLE);
        // The page always loads from the embed path, even when the link came from /hub/.
        activity.dailymotionView.loadUrl("https://www.dailymotion.com/embed/video/" + matcher.group(1));
    }

    /**
     * Draws the post as loaded: author, time, text, photo, likes, and its comments.
     */
    public static void refreshPostViews(ReadPostActivity activity) {
        UserContent post = activity.post;
        // Called once the load has finished, so the progress bar gives way to the content.
        activity.progressBar.setVisibility(View.GONE);
        activity.contentLayout.setVisibility(View.VISIBLE);
        User author = post.getUser();
        if (author != null) {
            activity.authorName.setText(author.getName());
            author.loadProfilePhoto(activity, activity.authorImage, false);
        }
        try {
            // The time is expected as a number string; anything that does not parse is shown
            // exactly as stored.
            activity.postTime.setText(InterstitialAdManager.formatTimeAgo(Long.parseLong(post.getTime()), activity, Boolean.FALSE));
        } catch (Exception e) {
            activity.postTime.setText(post.getTime());
        }
        String text = post.getText() == null ? "" : post.getText();
        activity.postText.setText(Html.fromHtml(text));
        // An empty text hides its view, so no blank space is left.
        activity.postText.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
        String photo = post.getPhoto();
        // Only an "image" link fills the image slot; video links and empty values hide the
        // container, and videos are not played here.
        if (getMediaType(photo).equals("image")) {
            activity.imageContainer.setVisibility(View.VISIBLE);
            activity.postImage.setVisibility(View.VISIBLE);
            Glide.with(activity).load(photo).into(activity.postImage);
        } else {
            activity.imageContainer.setVisibility(View.GONE);
        }
        activity.bindLikes();
        activity.comments.clear();
        if (post.getComments() != null) {
            activity.comments.addAll(post.getComments());
        }
        // The notify call fires the observer registered in onCreate, which updates the comment
        // count.
        activity.commentsAdapter.notifyDataSetChanged();
        // The footer shows only when there is at least one comment.
        activity.footerView.setVisibility(activity.comments.isEmpty() ? View.GONE : View.VISIBLE);
        if (activity.pingComment > 0) {
            for (int i = 0; i < activity.comments.size(); i++) {
                if (activity.comments.get(i).getId() == activity.pingComment) {
                    final int position = i;
                    // Posting waits for layout; if the row is not laid out yet, findViewByPosition
                    // returns null and the scroll stops at the top of the list.
                    activity.scrollView.post(() -> {
                        View item = activity.commentsList.getLayoutManager().findViewByPosition(position);
                        activity.scrollView.smoothScrollTo(0, activity.commentsList.getTop() + (item == null ? 0 : item.getTop()));
                    });
                    break;
                }
            }
            // The request is cleared whether or not the id was found, so later redraws never
            // scroll again.
            activity.pingComment = 0;
        }
        if (activity.wantsToComment) {
            // The flag is cleared before the composer opens, so it opens once.
            activity.wantsToComment = false;
            activity.startReply(0, 0, "", null);
        }
    }

    public final void bindLikes() {
        boolean liked = post.isLiked(this);
        likeButton.setImageResource(liked ? R.drawable.read_post_liked : R.drawable.read_post_like);
        // A like made locally shows at least 1: 0 likes while liked shows "1", while 5 likes shows
        // "5".
        likesText.setText(String.valueOf(Math.max(post.getLikes(), liked ? 1 : 0)));
    }

    /**
     * Links found in text, each followed by a space (the same rule as the composers).
     */
    public final ArrayList extractUrls(String text) {
        ArrayList urls = new ArrayList();
        if (text == null) {
            return urls;
        }
        Matcher matcher = Pattern.compile("\\(?\\b(https?://|www[.]|ftp://)[-A-Za-z0-9+&@#/%?=~_()|!:,.;]*[-A-Za-z0-9+&@#/%=~_()|]").matcher(text);
        while (matcher.find()) {
            String url = matcher.group();
            // Only a match wrapped in both parentheses loses them; a lone opening parenthesis is
            // kept.
            if (url.startsWith("(") && url.endsWith(")")) {
                url = url.substring(1, url.length() - 1);
            }
            // Each link is stored with a trailing space.
            urls.add(url + " ");
        }
        return urls;
    }

    /**
     * The src of each iframe in an HTML text, in order.
     */
    public final ArrayList extractIframeSources(String html) {
        ArrayList sources = new ArrayList();
        if (html == null) {
            return sources;
        }
        // The match is case-insensitive; it reads the quoted src of each iframe tag and stops at
        // the first quote character.
        Matcher matcher = Pattern.compile("<iframe[^>]*\\ssrc=[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE).matcher(html);
        while (matcher.find()) {
            sources.add(matcher.group(1));
        }
        return sources;
    }

    /**
     * Scrolls so that target shows at the top, once the layout is done.
     */
    public final void startScrollerTask(View target, NestedScrollView scroller) {
        if (target == null || scroller == null) {
            return;
        }
        // Posting waits for layout; target.getTop() is measured from the target's parent, so it
        // matches the scroll offset only when that parent starts at the top of the scrolled
        // content.
        scroller.post(() -> scroller.smoothScrollTo(0, target.getTop()));
    }

    /**
     * Opens the comment box of the post: a reply to comment replyTo in thread threadId (0 and 0
     * for a new comment), starting with the mention of the replied user.
     */
    public final void startReply(int threadId, int replyTo, String mention, User user) {
        if (isFinishing()) {
            return;
        }
        pop_share_content_addComment composer = new pop_share_content_addComment();
        // The composer gets the post, the shared comment list and the adapter objects themselves.
        composer.content = post;
        composer.comments = comments;
        composer.commentAdapter = commentsAdapter;
        // mentionStart receives threadId and mentionCursor receives replyTo; a null mention
        // becomes "".
        composer.mentionStart = threadId;
        composer.mentionCursor = replyTo;
        composer.pendingMentionName = mention == null ? "" : mention;
        composer.mentionedUser = user;
        composer.show(getFragmentManager(), "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_post);
        Intent intent = getIntent();
        try {
            // A missing extra keeps the empty default; an extra of the wrong type throws
            // ClassCastException, which is caught with the same result.
            UserContent extra = (UserContent) intent.getSerializableExtra("post");
            if (extra != null) {
                post = extra;
            }
        } catch (Exception ignored) {
        }
        try {
            news = (News) intent.getSerializableExtra("news");
        } catch (Exception ignored) {
        }
        try {
            // A missing or non-numeric value throws and leaves pingComment at 0.
            pingComment = Integer.parseInt(intent.getStringExtra("pingComment"));
        } catch (Exception ignored) {
        }
        // Only the exact string "ok" turns these flags on, while fromNotification needs any
        // non-null "notification" extra.
        wantsToComment = "ok".equals(intent.getStringExtra("iwanttocomment"));
        fromDeepLink = "ok".equals(intent.getStringExtra("deep")) || "ok".equals(intent.getStringExtra("deferredDeepLink"));
        fromNotification = intent.getStringExtra("notification") != null;
        String sharing = intent.getStringExtra("sharingmessage");
        sharingMessage = sharing == null ? "" : sharing;

        scrollView = findViewById(R.id.read_post_scroll);
        contentLayout = findViewById(R.id.read_post_content);
        thumbnailContainer = findViewById(R.id.read_post_thumbnail);
        footerView = findViewById(R.id.read_post_footer);
        authorImage = findViewById(R.id.read_post_author_image);
        authorName = findViewById(R.id.read_post_author_name);
        postTime = findViewById(R.id.read_post_time);
        postText = findViewById(R.id.read_post_text);
        postImage = findViewById(R.id.read_post_image);
        imageContainer = findViewById(R.id.read_post_image_container);
        likesText = findViewById(R.id.read_post_likes);
        commentsCountText = findViewById(R.id.read_post_comments_count);
        likeButton = findViewById(R.id.read_post_like);
        commentsList = findViewById(R.id.read_post_comments_list);
        commentInput = findViewById(R.id.read_post_comment_input);
        progressBar = findViewById(R.id.read_post_progress);
        playerView = findViewById(R.id.read_post_player);
        youtubePlayerView = findViewById(R.id.read_post_youtube);
        dailymotionView = findViewById(R.id.read_post_dailymotion);

        player = new ExoPlayer.Builder(this).build();
        // The player is attached once here and reused for the whole life of the activity.
        playerView.setPlayer(player);

        commentsList.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the list moves with the outer NestedScrollView instead of
        // scrolling on its own.
        commentsList.setNestedScrollingEnabled(false);
        commentsAdapter = new PostCommentAdapter(comments, this, commentInput, null, null, null, false);
        commentsList.setAdapter(commentsAdapter);
        // The count under the post follows the list: the loaded comments, a comment sent or deleted.
        commentsAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Only onChanged is overridden, so the count updates on notifyDataSetChanged calls
                // such as the one refreshPostViews makes; the same size serves as quantity and
                // format argument, so 3 comments select the plural form showing 3.
                commentsCountText.setText(getResources().getQuantityString(R.plurals.read_post_comments, comments.size(), comments.size()));
            }
        });

        findViewById(R.id.read_post_back).setOnClickListener(v -> onBackPressed());
        likeButton.setOnClickListener(v -> {
            // Toggles the local like state, then redraws the icon and count from it.
            if (post.isLiked(this)) {
                post.removeLike(this);
            } else {
                post.addLike(this);
            }
            bindLikes();
        });
        findViewById(R.id.read_post_share).setOnClickListener(v -> {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            // A sharing message, when given, sits on its own line above the post URL.
            share.putExtra(Intent.EXTRA_TEXT, (sharingMessage.isEmpty() ? "" : sharingMessage + "\n") + post.getPostUrl());
            startActivity(Intent.createChooser(share, null));
        });
        // The box under the post opens the comment composer.
        commentInput.setFocusable(false);
        commentInput.setOnClickListener(v -> startReply(0, 0, "", null));

        // The content stays hidden until the load ends in refreshPostViews.
        contentLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        new ActionTask2(this, 14).executeOnExecutor(BackgroundTask4.EXECUTOR, new String[0]);
    }

    @Override
    public void onBackPressed() {
        // Opened from a link or a push, the app continues on the dashboard.
        if ((fromDeepLink || fromNotification) && isTaskRoot()) {
            startActivity(new Intent(this, DashboardActivity.class));
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            player.release();
            // Nulling the field after release makes the null checks here and in onPause skip the
            // released player.
            player = null;
        }
        super.onDestroy();
    }
}
