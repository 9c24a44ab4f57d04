/*
 * Holds the shared state of a news reading screen: the news shown, the flags read from the
 * launching intent, the comments panel's lists, views and paging, the like and dislike display,
 * and the ad placements. initFromIntent reads the extras and then calls bindPanelViews, so the
 * panel's views are found only after it runs, and many view methods null-check because a layout
 * may lack a view. Comment loading starts in reloadArticle, which only records a pending request
 * while loadingComments is set. renderComments copies a page of the news's comments into
 * shownComments and the adapter. The static helpers take the activity as argument and work on its
 * public fields.
 */
package com.example.hmo.bns;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Lifecycle;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.adapters.CommentAdapter;
import com.example.hmo.bns.models.Comment;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.pops.pop_addComment;
import com.example.hmo.bns.util.SuperFeedUtils;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.AdLoader2;
import unnamed.AnalyticsHelper;
import unnamed.AppDatabase;
import unnamed.BackgroundTask3;
import unnamed.BackgroundTask4;
import unnamed.CommentComparator;
import unnamed.ItemViewRef;
import unnamed.LocaleUtils2;
import unnamed.MultiTypeAdapter;
import unnamed.NewsFeedAdapter;
import unnamed.NewsPanel;
import unnamed.ThemedActivity;
import unnamed.UserListAdapter;
import unnamed.ContentListAdapter;
import unnamed.VideoCardHolder;
import unnamed.ActivityRef;
import unnamed.BitmapCallback2;
import unnamed.DataLoadTask;
import unnamed.DebateResultCallback;
import unnamed.UserStateCounters;
import com.example.hmo.bns.util.BackgroundTasks;
import com.example.hmo.bns.util.PushActions;

/**
 * Base of the article reader and the video screen: the news shown, how the screen was opened, the
 * comments panel (loading through BackgroundTask3 kind 23, filtering, paging, the comment input),
 * the reaction state of the news and the ad slots around it.
 */
public class NewsVideoActivity extends ThemedActivity {
    /** The comments panel starts collapsed. */
    public static final int INITIAL_STATE = 0;
    /** Top-level comments shown per page. */
    public static final int PAGE_SIZE = 10;
    /** Next-page clicks of the video screen's comment list. */
    public static int counter;

    /**
     * Starts as an empty News so that initFromIntent can set just an id when no serialized news is
     * passed; otherwise it is replaced by the extra.
     */
    public News news = new News();
    public boolean openedFromNotification;
    public boolean openedFromDeepLink;
    /**
     * A string twin of scrollToComments, set to "true" or "false" together with it in
     * initFromIntent.
     */
    public String openComments = "false";
    public boolean scrollToComments;

    // comments panel
    public ArrayList loadedComments = new ArrayList();
    public final ArrayList filteredComments = new ArrayList();
    public final ArrayList relevantComments = new ArrayList();
    public final ArrayList extraComments = new ArrayList();
    public final ArrayList commentsSnapshot = new ArrayList();
    /**
     * The page on screen, always a prefix of the news's comment list; its size is where
     * renderComments starts the next page.
     */
    public final ArrayList shownComments = new ArrayList();
    public final ArrayList<User> commenters = new ArrayList<>();
    public final CommentFilter commentFilter = new CommentFilter();
    /**
     * Field initializers run in declaration order, so this captures the empty News created above;
     * reassigning news later does not move it, which is why initFromIntent sets both fields.
     */
    public News commentStore = news;
    public Comment targetComment;
    /**
     * Parsed from the "pingComment" string extra; stays 0 when that extra is missing or not a
     * number.
     */
    public int targetCommentId;
    public int targetReplyId;
    public int totalComments;
    public int lastCommentId;
    public int scrollRequests;
    public int commentSort;
    public int loadState = INITIAL_STATE;
    public int lastSeenId;
    public boolean isVisible;
    public boolean liveMode;
    public boolean loadingComments;
    public boolean reloadPending;
    public boolean extraTaskStarted;
    public boolean isFirstOpen = true;
    public Boolean shouldLoadComments = Boolean.TRUE;
    public Boolean commentsVisible = Boolean.FALSE;
    public CommentAdapter commentAdapter;
    public RecyclerView.Adapter commentsAdapter;
    public ContentListAdapter commentersAdapter;
    public ItemViewRef commentManager;
    public VideoCardHolder commentLoader;
    public NewsPanel newsPanel;
    public PlayerView player;
    public RecyclerView commentList;
    public RecyclerView commentersList;
    public RecyclerView commentRecycler;
    public MultiTypeAdapter relatedAdapter;
    public NestedScrollView scrollView;
    public LinearLayout commentsHeader;
    public View commentsAnchor;
    public View commentsContainer;
    public View commentsProgress;
    public View commentsView;
    public View commentContainer;
    public View emptyCommentsView;
    public View contentLayout;
    public View progressView;
    public View playerPlaceholder;
    public View offlineNotice;
    public View loadingBar;
    public View footerLayout;
    public View retryLayout;
    public View moreCommentsButton;
    public View sheetLayout;
    public TextView moreCommentsText;
    public TextView moreCommentsLabel;
    public TextView commentCountText;
    public TextView commentCountBadge;
    public TextView commentCountView;
    public TextView likeCountView;
    public TextView dislikeCountView;
    public TextView sourceLabel;
    public TextView publishedLabel;
    public ImageView ownerIcon;
    public ImageView sourceIcon;
    public ImageView likeIcon;
    public ImageView dislikeIcon;
    public ImageButton commentToggleButton;
    public final Lifecycle youTubeLifecycle = getLifecycle();

    // ads and tracking
    public final AdLoader2 relatedAdConfig = new AdLoader2();
    public NewsFeedAdapter adController;
    public String articlePlacement = "";
    public String sharePlacement = "";
    public String interstitialPlacement = "";
    public String youtubeAdsMode = "";
    public com.facebook.ads.InterstitialAd facebookInterstitial;
    public LinearLayout bottomAdContainer;
    public boolean adRefreshPending;
    /**
     * Bound to the main looper, so runnables posted here, such as the delayed scroll, run on the
     * UI thread where views may be touched.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public GestureDetector gestureDetector;
    public int fixedScrollHeight;
    public ArrayList displayedNews = new ArrayList();

    /** Comment words the panel filters on (the "filter" extra, comma separated). */
    public static final class CommentFilter {
        public final ArrayList<String> entries = new ArrayList<>();

        /**
         * Returns the live list, not a copy, so entries added by initFromIntent are seen by
         * matchesFilter.
         */
        public final ArrayList<String> getEntries() {
            return this.entries;
        }
    }

    public final Activity getActivityContext() {
        return this;
    }

    /**
     * Rounds to the nearest pixel: 16 dp at density 2.625 gives 42.0, so 42 px; at density 1.5 it
     * gives 24 px.
     */
    public final int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Reads what the screen was opened with: the news, the comment to point at ("pingComment"),
     * "iwanttocomment", the push and deep-link flags and a comment filter.
     */
    public final void initFromIntent() {
        Intent intent = getIntent();
        try {
            // A value of another type throws ClassCastException, which the catch below swallows,
            // leaving news as it was.
            News extra = (News) intent.getSerializableExtra("news");
            if (extra != null) {
                this.news = extra;
                this.commentStore = extra;
            } else {
                // the widgets give only the id: NewsVideoTask loads the article by it
                this.news.setId(intent.getIntExtra("lp_news_id", 0));
            }
        } catch (Exception ignored) {
        }
        try {
            // Integer.parseInt(null) throws NumberFormatException, so a missing extra falls into
            // the empty catch and the id keeps its previous value.
            this.targetCommentId = Integer.parseInt(intent.getStringExtra("pingComment"));
        } catch (Exception ignored) {
        }
        this.targetReplyId = intent.getIntExtra("pingReply", 0);
        // Calling equals on the literal avoids a NullPointerException when the extra is absent;
        // any value other than "ok" counts as false.
        this.scrollToComments = "ok".equals(intent.getStringExtra("iwanttocomment"));
        this.openComments = this.scrollToComments ? "true" : "false";
        // Either a true "from_push" flag or the mere presence of a "notification" extra, whatever
        // its value, marks a push launch.
        this.openedFromNotification = intent.getBooleanExtra("from_push", false) || intent.hasExtra("notification");
        this.openedFromDeepLink = "ok".equals(intent.getStringExtra("deep")) || intent.hasExtra("deferredDeepLink");
        // Only the key's presence matters; its value is not read here.
        this.liveMode = intent.hasExtra("bn_live_id");
        String filter = intent.getStringExtra("filter");
        if (filter != null) {
            // Splits on commas, drops blank pieces and stores the rest trimmed and lower-cased:
            // "Goal, ,VAR" gives entries "goal" and "var". Duplicates are kept, and lower-casing
            // here is what lets matchesFilter match regardless of case.
            for (String word : filter.split(",")) {
                if (!word.trim().isEmpty()) {
                    this.commentFilter.entries.add(word.trim().toLowerCase());
                }
            }
        }
        // Runs last and relies on findViewById, which returns null before the content view is set,
        // so the layout must be in place before initFromIntent is called.
        bindPanelViews();
    }

    /** Finds the views of the shared panels; a layout without one leaves that field null. */
    public final void bindPanelViews() {
        this.scrollView = findViewById(R.id.news_scroll);
        this.contentLayout = findViewById(R.id.news_content);
        this.sheetLayout = findViewById(R.id.news_open_original);
        this.likeCountView = findViewById(R.id.news_like_count);
        this.dislikeCountView = findViewById(R.id.news_dislike_count);
        this.likeIcon = findViewById(R.id.news_like_icon);
        this.dislikeIcon = findViewById(R.id.news_dislike_icon);
        this.ownerIcon = findViewById(R.id.news_owner_icon);
        this.sourceIcon = findViewById(R.id.news_source_icon);
        this.sourceLabel = findViewById(R.id.news_source_name);
        this.publishedLabel = findViewById(R.id.news_published_by);
        this.commentContainer = findViewById(R.id.comments_panel);
        // Several fields alias the same view, so showing or hiding one through any of these names
        // changes all of them.
        this.commentsContainer = this.commentContainer;
        this.commentsView = this.commentContainer;
        this.commentToggleButton = findViewById(R.id.comments_toggle);
        this.commentsHeader = findViewById(R.id.comments_header);
        this.commentsAnchor = this.commentsHeader;
        this.commentCountText = findViewById(R.id.comments_count);
        this.commentCountBadge = findViewById(R.id.comments_count_badge);
        this.commentCountView = findViewById(R.id.comments_title);
        this.moreCommentsLabel = findViewById(R.id.comments_many);
        this.emptyCommentsView = findViewById(R.id.comments_empty);
        this.commentsProgress = findViewById(R.id.comments_progress);
        this.progressView = this.commentsProgress;
        this.loadingBar = this.commentsProgress;
        this.commentersList = findViewById(R.id.comments_commenters);
        this.commentList = findViewById(R.id.comment_list);
        this.moreCommentsButton = findViewById(R.id.comments_more);
        this.footerLayout = this.moreCommentsButton;
        this.moreCommentsText = findViewById(R.id.comments_more_text);
        this.retryLayout = findViewById(R.id.comments_retry);
        this.offlineNotice = findViewById(R.id.comments_offline);
        View send = findViewById(R.id.comments_write);
        if (send != null) {
            // Sets the flag first because showCommentInput returns at once unless scrollToComments
            // is true, and clears it itself.
            send.setOnClickListener(v -> {
                this.scrollToComments = true;
                showCommentInput(this, v);
            });
        }
        if (this.moreCommentsButton != null) {
            // The method reference fits View.OnClickListener since loadMoreComments takes the
            // clicked View.
            this.moreCommentsButton.setOnClickListener(this::loadMoreComments);
        }
    }

    /** Binds the article's social card (layout arena_card) and loads its counters (articleSocial3.php). */
    public final void loadSocialCard() {
        View card = findViewById(R.id.read_news_arena);
        int newsId = this.news.getId();
        // Skips binding when the layout has no card or the news id is not yet known, as when it
        // came only from "lp_news_id" with its default 0.
        if (card == null || newsId <= 0) {
            return;
        }
        // The holder is made once and reused, so later calls only reload the counters into the
        // same card.
        if (this.commentLoader == null) {
            this.commentLoader = new VideoCardHolder(this, card, newsId, new ActivityRef(this));
        }
        BitmapCallback2 bind = result -> {
            // A result can arrive after the screen began closing; binding is then skipped, and a
            // null result is ignored as well.
            if (result != null && !isFinishing()) {
                this.commentLoader.bind((UserStateCounters) result);
            }
        };
        // Both the load task and the callback get the news id; bind is handed to the callback so
        // the counters reach the card through it.
        BackgroundTasks.runInSerial(new DataLoadTask(getApplicationContext(), newsId, 6), new DebateResultCallback(newsId, bind, 5));
    }

    /** Loads the comments of the news (BackgroundTask3 kind 23) unless a load is running. */
    public void reloadArticle() {
        // While a load is running a second task is not started; the request is only recorded in
        // reloadPending.
        if (this.loadingComments) {
            this.reloadPending = true;
            return;
        }
        new BackgroundTask3(this, 23).executeOnExecutor(BackgroundTask4.EXECUTOR, new String[0]);
    }

    public void hidecomment(View v) {
        // Any state other than VISIBLE, including INVISIBLE, counts as hidden, so the click shows
        // the panel; a visible panel becomes GONE.
        boolean show = this.commentContainer.getVisibility() != View.VISIBLE;
        this.commentContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        // Only the first time the panel is shown triggers a comments load; later toggles just show
        // or hide what is loaded.
        if (show && this.isFirstOpen) {
            this.isFirstOpen = false;
            this.commentsVisible = Boolean.TRUE;
            reloadArticle();
        }
    }

    public void loadAllComments(View v) {
        renderComments(this, true);
    }

    public void loadMoreComments(View v) {
        // The counter is static, so it counts next-page clicks across every instance of this
        // screen in the process.
        counter++;
        renderComments(this, false);
    }

    /** Puts the next page of top-level comments (all of them after a reset) on screen. */
    public static void renderComments(NewsVideoActivity activity, boolean all) {
        ArrayList source = activity.news.getComments();
        // With 25 comments and 10 shown, a page gives min(25, 20) = 20 and the next gives 25;
        // starting from none shown the first page is 10, and all=true takes all 25.
        int limit = all ? source.size() : Math.min(source.size(), activity.shownComments.size() + PAGE_SIZE);
        // Cleared only after limit is computed, because the limit reads the current page's size.
        activity.shownComments.clear();
        for (int i = 0; i < limit; i++) {
            activity.shownComments.add(source.get(i));
        }
        if (activity.commentAdapter != null) {
            // The adapter's list is replaced wholesale and fully redrawn, so the adapter always
            // mirrors shownComments.
            activity.commentAdapter.comments.clear();
            activity.commentAdapter.comments.addAll(activity.shownComments);
            activity.commentAdapter.notifyDataSetChanged();
        }
        if (activity.moreCommentsButton != null) {
            // The button stays only while comments remain beyond the page; at limit == size it
            // goes.
            activity.moreCommentsButton.setVisibility(limit < source.size() ? View.VISIBLE : View.GONE);
        }
        if (activity.moreCommentsText != null) {
            // The remaining count is the format argument: 25 comments with 20 shown passes 5.
            activity.moreCommentsText.setText(activity.getString(R.string.comments_more, source.size() - limit));
        }
    }

    /** Top-level comments in order: the targeted comment first, then filtered, then newest first. */
    public static void sortComments(NewsVideoActivity activity) {
        ArrayList comments = activity.news.getComments();
        // Collections.sort reorders the list returned by getComments in place, so whatever shares
        // that list sees the new order.
        Collections.sort(comments, new CommentComparator(9));
        // remove matches by equals and returns false when the target is not in the list, so
        // nothing is inserted then; otherwise the target moves to index 0 whatever the comparator
        // decided.
        if (activity.targetComment != null && comments.remove(activity.targetComment)) {
            comments.add(0, activity.targetComment);
        }
    }

    /** Attaches a reply to its top-level comment when that one is loaded. */
    public static void addReply(NewsVideoActivity activity, Comment reply) {
        // Searches only loadedComments; when no loaded comment has the reply's parent id the loop
        // ends and the reply is not attached anywhere.
        ArrayList comments = activity.loadedComments;
        for (int i = 0; i < comments.size(); i++) {
            Comment parent = (Comment) comments.get(i);
            // The identity check keeps a comment whose parent id equals its own id from being
            // attached to itself; the search stops at the first matching parent, even when the
            // reply is already there.
            if (parent.getId() == reply.getSubcomment() && parent != reply) {
                if (!parent.getSubComments().contains(reply)) {
                    parent.addSubComment(reply);
                }
                return;
            }
        }
    }

    /**
     * Case-insensitive because entries are stored lower-cased: entry "goal" matches "What a GOAL".
     * An empty filter returns false, and null text becomes "" which no stored entry can match
     * since blank entries are dropped.
     */
    public static boolean matchesFilter(CommentFilter filter, Comment comment) {
        String text = comment.getComment() == null ? "" : comment.getComment().toLowerCase();
        for (String word : filter.getEntries()) {
            if (text.contains(word)) {
                return true;
            }
        }
        return false;
    }

    /** Opens the comment dialog for the news, near the given anchor of the panel. */
    public static void showCommentInput(NewsVideoActivity activity, View anchor) {
        // Returns unless the flag was raised, and clears it before showing, so a later call shows
        // nothing until the flag is set again.
        if (activity.isFinishing() || !activity.scrollToComments) {
            return;
        }
        activity.scrollToComments = false;
        // Any exception while building or showing the dialog is swallowed, leaving the screen as
        // it was.
        try {
            pop_addComment dialog = new pop_addComment();
            dialog.news = activity.news;
            dialog.existingComments = activity.news.getComments();
            dialog.comments = activity.commentAdapter.comments;
            dialog.listAdapter = activity.commentAdapter;
            dialog.show(activity.getFragmentManager(), "");
        } catch (Exception ignored) {
        }
    }

    /** Redraws the comments after the user's reaction changed the counters (sound on/off). */
    public static void applyPendingComments(NewsVideoActivity activity, boolean redraw) {
        // Redraws only when asked, while the screen is not finishing and an adapter exists.
        if (redraw && !activity.isFinishing() && activity.commentAdapter != null) {
            activity.commentAdapter.notifyDataSetChanged();
        }
    }

    /** Binds the counters and the like/dislike state of the news. */
    public static void applyNewsState(NewsVideoActivity activity) {
        News news = activity.news;
        if (activity.likeCountView != null) {
            // A zero count shows the label text instead of "0"; positive counts go through
            // LocaleUtils2.formatCount.
            activity.likeCountView.setText(news.getLikes() > 0 ? LocaleUtils2.formatCount(news.getLikes()) : activity.getString(R.string.chip_like));
        }
        if (activity.dislikeCountView != null) {
            activity.dislikeCountView.setText(news.getDislikes() > 0 ? LocaleUtils2.formatCount(news.getDislikes()) : activity.getString(R.string.news_dislike_label));
        }
        // The like record is checked first, so when both records exist the like state is shown;
        // with neither, both icons are reset.
        if (AppDatabase.hasNewsLike(news.getId(), 1)) {
            activity.updateLikeState();
        } else if (AppDatabase.hasNewsLike(news.getId(), 6)) {
            activity.updateDislikeState();
        } else {
            activity.resetReactionIcons();
        }
    }

    /** Binds the header of the news: its title and text (headline, byline) and its source's name. */
    public final void bindHeader() {
        TextView title = findViewById(R.id.headline);
        TextView text = findViewById(R.id.byline);
        // A null source becomes an empty name, and the same name goes to both the source label and
        // the published-by label.
        String source = this.news.getSource() == null ? "" : this.news.getSource().getName();
        if (title != null) title.setText(this.news.getTitle());
        // Html.fromHtml renders the text's markup as styled text; a null text shows as empty.
        if (text != null) text.setText(this.news.getText() == null ? "" : Html.fromHtml(this.news.getText()));
        if (this.sourceLabel != null) this.sourceLabel.setText(source);
        if (this.publishedLabel != null) this.publishedLabel.setText(source);
    }

    public final void updateLikeState() {
        // Each reaction method sets both icons, so at most one of like and dislike is ever shown
        // as on.
        if (this.likeIcon != null) this.likeIcon.setImageResource(R.drawable.ic_reaction_like_on);
        if (this.dislikeIcon != null) this.dislikeIcon.setImageResource(R.drawable.ic_reaction_dislike_off);
    }

    public final void updateDislikeState() {
        if (this.likeIcon != null) this.likeIcon.setImageResource(R.drawable.ic_reaction_like_off);
        if (this.dislikeIcon != null) this.dislikeIcon.setImageResource(R.drawable.ic_reaction_dislike_on);
    }

    public final void resetReactionIcons() {
        if (this.likeIcon != null) this.likeIcon.setImageResource(R.drawable.ic_reaction_like_off);
        if (this.dislikeIcon != null) this.dislikeIcon.setImageResource(R.drawable.ic_reaction_dislike_off);
    }

    public final void showCommentCount(int count) {
        if (this.commentCountView != null) {
            this.commentCountView.setText(getString(R.string.comments_title_count, count));
        }
    }

    public final void updateCommentTotal(int total) {
        // Keeps this field and the news's own comment total in step.
        this.totalComments = total;
        this.news.setTtComments(total);
    }

    public final void updateCommentCount(int count) {
        // Sets the stored total, the title count and the formatted panel counters in one call.
        updateCommentTotal(count);
        showCommentCount(count);
        if (this.commentCountText != null) { // the panel's counters, as the comments' load sets them
            this.commentCountText.setText(LocaleUtils2.formatCount(count));
            this.commentCountBadge.setText(LocaleUtils2.formatCount(count));
        }
    }

    /** A comment is relevant when its author is followed or it has replies. */
    public final boolean isRelevant(Comment comment) {
        // Replies are checked first, so the followed-user lookup runs only for comments without
        // replies.
        return !comment.getSubComments().isEmpty() || AppDatabase.isUserFollowed(comment.getUser());
    }

    public final void onCommentsReady() {
        // Shows the panel, hides its spinner and turns on the player's controls when a player
        // exists.
        this.commentsContainer.setVisibility(View.VISIBLE);
        this.commentsProgress.setVisibility(View.GONE);
        if (this.player != null) {
            this.player.setUseController(true);
        }
    }

    public final void onCommentUnavailable() {
        LocaleUtils2.showToast(this, getString(R.string.comments_unavailable));
    }

    /** Scrolls so that the target view sits at the top of the scroll view. */
    public final void scrollTo(View target, NestedScrollView scroll) {
        if (target == null || scroll == null) {
            return;
        }
        // Posting waits until the view is laid out so getTop is measured; the target stops 16 dp
        // below the top, clamped at 0: top 30 px with 16 dp = 42 px scrolls to 0. getTop is
        // relative to the target's parent, so it equals a scroll offset when that parent is the
        // scrolled content.
        scroll.post(() -> scroll.smoothScrollTo(0, Math.max(0, target.getTop() - dpToPx(16))));
    }

    public final void startScrollerTask(View target, NestedScrollView scroll) {
        // Waits 300 ms on the main handler before scrolling, giving the content time to load and
        // lay out first.
        this.handler.postDelayed(() -> scrollTo(target, scroll), 300L);
    }

    /** The sticky comment bar follows the list once it has scrolled past its header. */
    public final void updateStickyBar(RecyclerView recyclerView, int top) {
        if (this.commentsHeader != null) {
            // Offset is max(0, -top): a list top at -120 px moves the header down 120 px, and any
            // top of 0 or more leaves it in place.
            this.commentsHeader.setTranslationY(Math.max(0, -top));
        }
    }

    /** Counts an action on the news (7: saved) for the reading profile and tracking. */
    public final void recordNewsAction(News target, int action) {
        // Tracking and analytics share one try, so if the first call throws, the analytics event
        // is skipped and the error is ignored.
        try {
            SuperFeedUtils.trackUserAction(action, this, target.getId());
            AnalyticsHelper.logEvent(this, "article_action", "action", action, "news_id", target.getId());
        } catch (Exception ignored) {
        }
    }

    /** Shares the link through the share target of the share row (id = ShareItem id). */
    public final void shareToTarget(int targetId, String link) {
        // Sends plain text with the title as subject and "title link" as body; the chooser lets
        // the user pick the app, and a failure to start is ignored.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, this.news.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, this.news.getTitle() + " " + link);
        try {
            startActivity(Intent.createChooser(intent, getString(R.string.share)));
        } catch (Exception ignored) {
        }
    }

    /** Ad unit for a slot of this article: the edition's unit for kind and place, else the article's. */
    public final String resolveArtSlot(String kind, String place, String region) {
        // The lookup key joins the parts with underscores: "native", "top", "eu" gives
        // "native_top_eu". A null or empty unit falls back to articlePlacement.
        String unit = LocaleUtils2.getAdUnit(this, kind + "_" + place + "_" + region);
        return unit == null || unit.isEmpty() ? this.articlePlacement : unit;
    }

    public final boolean shouldShowYoutubeAd() {
        // Only a video news with youtubeAdsMode exactly "true" shows the YouTube ad.
        return this.news.isVideo() && "true".equals(this.youtubeAdsMode);
    }

    public final void loadInterstitial(String placement, Boolean showNow) {
        // Records the placement before prefetching, so later code reads the placement that was
        // requested last.
        this.interstitialPlacement = placement;
        this.relatedAdConfig.prefetchAd(this, placement);
    }

    public final void loadTopAd(LinearLayout container) {
        // The top slot always uses the article placement and the "article_top" tag.
        AdLoader2.showNativeAdOnUiThread(this, container, this.articlePlacement, null, "article_top", false);
    }

    public final void loadBottomAd() {
        LinearLayout holder = findViewById(R.id.news_bottom_ad);
        if (holder == null || this.bottomAdContainer == null) {
            return;
        }
        // The container is added only when it has no parent, since adding a view that already has
        // one throws IllegalStateException; repeated calls reuse it.
        if (this.bottomAdContainer.getParent() == null) {
            holder.addView(this.bottomAdContainer);
        }
        // The refresh flag is cleared before the new request, so a refresh is marked pending again
        // only after this one.
        this.adRefreshPending = false;
        AdLoader2.showNativeAdOnUiThread(this, this.bottomAdContainer, this.sharePlacement, null, "article_bottom", false);
    }

    /** Switches one reader setting from the article panel (e.g. "images" on or off). */
    public final void applyValue(String key, Boolean enable) {
        // apply() writes the preference asynchronously; the news state is then rebound at once.
        getSharedPreferences("reader", MODE_PRIVATE).edit().putBoolean(key, enable).apply();
        applyNewsState(this);
    }

    /** Leaves the screen when its news cannot be shown. */
    public final void onExitRequested() {
        // Tells the user, then closes the screen.
        LocaleUtils2.showToast(this, getString(R.string.news_load_failed));
        finish();
    }

    /** Marks the first frame of the loaded article for the launch timing. */
    public final void waitForFirstDraw() {
        View root = findViewById(android.R.id.content);
        // Posting on the root view runs the tracking later on the main thread, after the work
        // already queued there.
        root.post(() -> AnalyticsHelper.trackScreenOverride(this, "article"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The platform requires the superclass onCreate to run first.
        super.onCreate(savedInstanceState);
        // opened from a push, widget or link with no other screen before: the reader needs the database
        AppDatabase.getInstance(this);
        PushActions.dismissFromIntent(this); // opened by a push's "Read" button: that push leaves the tray
    }
}
