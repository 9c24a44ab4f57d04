/*
 * Displays one news article and tracks how long and how far it is read. onCreate lets the parent
 * read the intent, binds the views, and connects the buttons to ReadNewsClickListener kinds 0 to 4
 * or to local methods. It registers itself in FeedRefresher through a weak reference, applies the
 * saved text size and starts NewsVideoTask 0. A scroll listener keeps readProgress, the deepest
 * fraction of the article reached. Each resume starts a timing interval and each pause closes it,
 * reporting the total seconds and the percent read through SuperFeedUtils. refreshViews draws the
 * news held in the parent's news field and records the visit in the VisitedNews table.
 */
package com.example.hmo.bns;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.pops.pop_addComment;
import com.example.hmo.bns.pops.reactionnews;
import com.example.hmo.bns.tools.WebPageLoader;
import com.example.hmo.bns.util.SuperFeedUtils;

import java.lang.ref.WeakReference;

import unnamed.AppDatabase;
import unnamed.AppActivityUtils;
import unnamed.AppSettings;
import unnamed.BackgroundTask4;
import unnamed.DeferredCallback;
import unnamed.FeedRefresher;
import unnamed.ImageLoadCallback;
import unnamed.LocaleUtils2;
import unnamed.NewsVideoTask;
import unnamed.PendingAction;
import unnamed.ReadNewsClickListener;
import unnamed.ReadNewsTask;

/**
 * The article reader: shows the news passed under "news" (loading its details when only the id
 * is known), its source, reactions, sharing, text size and menu, and the comments panel of
 * NewsVideoActivity. Reading time and progress are kept for the feed's refresh.
 */
public class ReadNewsActivity extends NewsVideoActivity {
    /** Comments below this count open the comment input instead of scrolling to them. */
    public static final int PAGE_LIMIT = 1;
    public static final int REPLY_FLAG = 1;
    /**
     * Static, so one value is shared by every reader instance; showImage hides the image when it
     * is 0 and shows it for any other value.
     */
    public static int imageMode;
    public static int sharedState;
    public static int stateCode;

    public News currentNews;
    public News nextStory;
    public TextView titleView;
    public TextView bodyView;
    public TextView headerView;
    public TextView descriptionLabel;
    public TextView likeCountLabel;
    public TextView dislikeCountLabel;
    public TextView commentCountLabel;
    public TextView viewCountLabel;
    public TextView shareCountView;
    public ImageView newsImage;
    public ImageView shareIcon;
    public View shareContainer;
    public View loadingView;
    public View rootView;
    public View primaryView;
    public View secondaryView;
    /**
     * When this is empty, shareArticle builds the text from the title and the share URL instead.
     */
    public String shareText = "";
    public String errorMessage = "";
    public boolean isPopupShown;
    /**
     * When this is set at resume time, ReadNewsTask 1 is posted; it is not cleared here.
     */
    public PendingAction pendingAction;
    /**
     * Start of the running interval in epoch milliseconds; 0 means no interval is open, so a flush
     * adds nothing.
     */
    public long readStartMillis;
    /**
     * Reading time summed across all resume and pause intervals of this activity.
     */
    public long accumulatedReadMillis;
    /**
     * Deepest scroll fraction reached, from 0 to 1; it never decreases while scrolling.
     */
    public float readProgress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_news);
        // This must run before the next line, because it fills the inherited news field that every
        // other method reads.
        initFromIntent();
        this.currentNews = this.news;
        this.rootView = findViewById(R.id.read_news_root);
        this.titleView = findViewById(R.id.headline);
        this.bodyView = findViewById(R.id.byline);
        this.newsImage = findViewById(R.id.read_news_image);
        this.headerView = findViewById(R.id.read_news_followers);
        this.descriptionLabel = findViewById(R.id.read_news_time);
        this.likeCountLabel = findViewById(R.id.read_news_like_total);
        this.dislikeCountLabel = findViewById(R.id.read_news_dislike_total);
        this.commentCountLabel = findViewById(R.id.read_news_share_total);
        this.viewCountLabel = findViewById(R.id.read_news_share_label);
        this.shareCountView = findViewById(R.id.read_news_share_count);
        this.shareIcon = findViewById(R.id.read_news_topic_icon);
        this.shareContainer = findViewById(R.id.read_news_topic);
        this.loadingView = findViewById(R.id.read_news_loading);
        this.primaryView = findViewById(R.id.read_news_bar);
        this.secondaryView = findViewById(R.id.read_news_mini_bar);
        findViewById(R.id.read_news_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.read_news_text_size).setOnClickListener(new ReadNewsClickListener(this, 0));
        findViewById(R.id.read_news_menu).setOnClickListener(new ReadNewsClickListener(this, 1));
        findViewById(R.id.read_news_follow_bottom).setOnClickListener(new ReadNewsClickListener(this, 2));
        findViewById(R.id.read_news_unfollow_bottom).setOnClickListener(new ReadNewsClickListener(this, 3));
        findViewById(R.id.read_news_react).setOnClickListener(new ReadNewsClickListener(this, 4));
        findViewById(R.id.read_news_follow).setOnClickListener(v -> followSource(true));
        findViewById(R.id.read_news_unfollow).setOnClickListener(v -> followSource(false));
        findViewById(R.id.read_news_share).setOnClickListener(v -> shareArticle());
        findViewById(R.id.read_news_open).setOnClickListener(v -> openSource());
        // The sheet and scroll view come from the parent and may be missing in this layout, hence
        // the null checks.
        if (this.sheetLayout != null) {
            this.sheetLayout.setOnClickListener(v -> openSource());
        }
        if (this.scrollView != null) {
            this.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, x, y, oldX, oldY) -> {
                // The scrollable distance is the content height minus the viewport height: content
                // 3000 px in a 1000 px view gives a range of 2000, so y = 500 gives 0.25. Max
                // keeps the best value so far, min caps it at 1, and content that fits on screen
                // (range 0 or less) counts as fully read.
                int range = v.getChildAt(0).getHeight() - v.getHeight();
                this.readProgress = range > 0 ? Math.min(1.0F, Math.max(this.readProgress, y / (float) range)) : 1.0F;
                // This runs on every scroll event.
                runOnUiThread(new ReadNewsTask(this, 2));
            });
        }
        // A weak reference does not keep the activity alive once it is finished, so holders must
        // expect it to be cleared.
        FeedRefresher.readActivityRef = new WeakReference<>(this);
        bindFollowState();
        // the text size the reader chose last time (text size dialog: 21, 24 or 27 sp)
        AppActivityUtils.applyTextSizes(this, AppSettings.getFontSize(this, 21));
        // Started only after all views are bound, on the shared executor.
        new NewsVideoTask(this, 0).executeOnExecutor(BackgroundTask4.executor, new String[0]);
        loadSocialCard();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground opens a new timing interval, overwriting any start left by
        // an earlier flush.
        this.readStartMillis = System.currentTimeMillis();
        if (this.pendingAction != null) {
            // Posting defers the task until after onResume has completed.
            this.handler.post(new ReadNewsTask(this, 1));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        flushTracking();
    }

    /** Adds the running reading time to the total and records it for the news. */
    public final void flushTracking() {
        if (this.readStartMillis > 0L) {
            // Closes the open interval: a resume at 10000 and a pause at 25000 add 15000 ms to the
            // total.
            this.accumulatedReadMillis += System.currentTimeMillis() - this.readStartMillis;
            // When finishing, the start is set to 0 so the same time cannot be counted again;
            // otherwise a new interval opens at once.
            this.readStartMillis = isFinishing() ? 0L : System.currentTimeMillis();
        }
        try {
            // The total is sent in whole seconds and the progress as a rounded percent: 65400 ms
            // and 0.374 become 65 and "37". Any failure is dropped so that pausing always
            // completes.
            SuperFeedUtils.trackEvent(3, this.news.getId(), (int) (this.accumulatedReadMillis / 1000L), this, String.valueOf(Math.round(this.readProgress * 100.0F)));
        } catch (Exception ignored) {
        }
    }

    /** Binds the texts, image and counters of the news. */
    public final void refreshViews() {
        News news = this.news;
        // The reader's copy points to the same object as the parent's news field.
        this.currentNews = news;
        if (this.titleView != null) this.titleView.setText(news.getTitle());
        // The text is treated as HTML; a null text shows as empty.
        if (this.bodyView != null) this.bodyView.setText(news.getText() == null ? "" : Html.fromHtml(news.getText()));
        String image = news.getImage();
        if (this.newsImage != null) {
            // The image view is removed from the layout when there is no URL, the URL is blank, or
            // shouldLoadImages returns false.
            if (image == null || image.trim().isEmpty() || !LocaleUtils2.shouldLoadImages(this)) {
                this.newsImage.setVisibility(View.GONE);
            } else {
                this.newsImage.setVisibility(View.VISIBLE);
                Glide.with(this).load(image).listener(new ImageLoadCallback(this, this.newsImage)).into(this.newsImage);
            }
        }
        if (this.loadingView != null) {
            // A news without a title keeps the loading view visible; once a title is present, the
            // loading view is hidden.
            this.loadingView.setVisibility(news.getTitle() == null || news.getTitle().isEmpty() ? View.VISIBLE : View.GONE);
        }
        // This runs on every refresh, so a reload of the same news tries the insert again.
        recordVisit(news);
    }

    /** Records the opened article in VisitedNews (the reads that the rating prompt and the debate card count). */
    private static void recordVisit(News news) {
        // Entries without a positive id or without a title are never stored.
        if (news.getId() <= 0 || news.getTitle() == null || news.getTitle().isEmpty()) {
            return;
        }
        try {
            android.content.ContentValues values = new android.content.ContentValues();
            values.put("idnews", news.getId());
            values.put("titlenews", news.getTitle());
            values.put("imagenews", news.getImage());
            values.put("tempsnews", news.getTemps());
            // With CONFLICT_REPLACE, a row that clashes with a unique constraint replaces the old
            // row instead of failing; any other error is dropped.
            AppDatabase.database.insertWithOnConflict("VisitedNews", null, values, android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception ignored) {
        }
    }

    /** Rebinds the counters after the user reacted to the news. */
    public final void refreshUi() {
        applyNewsState(this);
        if (this.likeCountLabel != null) this.likeCountLabel.setText(String.valueOf(this.news.getLikes()));
        if (this.dislikeCountLabel != null) this.dislikeCountLabel.setText(String.valueOf(this.news.getDislikes()));
    }

    /** The news image failed or is hidden: the image keeps its place only with a picture. */
    public final void showImage(ImageView imageView) {
        // Reads the static imageMode, not the image that was passed in.
        imageView.setVisibility(imageMode == 0 ? View.GONE : View.VISIBLE);
    }

    public final void showDefaultIcon(ImageView imageView) {
        // Unlike showImage, this always shows the view, using the default source drawable.
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.ic_source_default);
    }

    /** Opens the original article with the reader's preferred browser. */
    public final void openSource() {
        String url = this.news.getUrl();
        // A news without a URL makes the button do nothing.
        if (url == null || url.isEmpty()) {
            return;
        }
        try {
            AppSettings.openUrlWithBrowser(this, this.news.getExternalBrowserLevel(), url);
        } catch (Exception e) {
            // If the preferred browser cannot be opened, the page loads in the in-app
            // WebPageLoader, which receives it under "url".
            Intent intent = new Intent(this, WebPageLoader.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }

    /** Opens the search for a keyword of the article. */
    public final void openQuery(String query) {
        Intent intent = new Intent(this, MultiSearchACtivity.class);
        intent.putExtra("search", query);
        startActivity(intent);
    }

    /** The reactions bar opens the reaction picker. */
    public final void performDefaultAction() {
        try {
            reactionnews dialog = new reactionnews();
            java.io.ByteArrayOutputStream copy = new java.io.ByteArrayOutputStream(); // the panel counts its own copy of the story; its tap counts the reader's too
            // The copy is made by Java serialization, so News and everything it references must be
            // Serializable; otherwise an exception is thrown, caught, and the picker does not
            // open.
            new java.io.ObjectOutputStream(copy).writeObject(this.news);
            dialog.news = (News) new java.io.ObjectInputStream(new java.io.ByteArrayInputStream(copy.toByteArray())).readObject();
            dialog.show(getFragmentManager(), "");
        } catch (Exception ignored) {
        }
    }

    /** Runs a deferred update of the reading state: counters and follow buttons. */
    public final void runScheduledUpdate() {
        // Deferred updates that arrive after finish has begun do nothing.
        if (isFinishing()) {
            return;
        }
        refreshUi();
        bindFollowState();
    }

    public final void scrollToView(View target, NestedScrollView scroll) {
        scrollTo(target, scroll);
    }

    public final void showAddCommentPopup() {
        try {
            pop_addComment dialog = new pop_addComment();
            // The dialog gets the activity's own comment list and adapter objects, not copies.
            dialog.news = this.news;
            dialog.existingComments = this.news.getComments();
            dialog.comments = this.loadedComments;
            dialog.listAdapter = this.commentAdapter;
            dialog.show(getFragmentManager(), "");
        } catch (Exception ignored) {
        }
    }

    /** Shares the article link to Facebook when its app is there, else through the share sheet. */
    public final void sharePostToFacebook(Activity activity, String title, String link) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, link);
        // Restricting the intent to one package makes startActivity throw when that app is not
        // installed, which switches to the fallback below.
        intent.setPackage("com.facebook.katana");
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            intent.setPackage(null);
            // Only the fallback uses the title: in the shared text and as the chooser's heading.
            intent.putExtra(Intent.EXTRA_TEXT, title + " " + link);
            activity.startActivity(Intent.createChooser(intent, title));
        }
    }

    public final void shareArticle() {
        // The custom shareText is used whenever it is set; otherwise the text is the title, a
        // space and the share URL.
        String text = this.shareText.isEmpty() ? this.news.getTitle() + " " + this.news.getShareUrl(this) : this.shareText;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }

    public final void followSource(boolean follow) {
        try {
            com.example.hmo.bns.models.Source.updateSource(this, this.news.getSource(), follow);
            // the source's follower count follows, as NewsClickListener2's follow and unfollow keep it
            this.headerView.setText(String.valueOf(Integer.parseInt(this.headerView.getText().toString()) + (follow ? 1 : -1)));
        } catch (Exception ignored) {
        }
        // This runs even when the update above failed, so the buttons always reflect what the
        // source reports.
        bindFollowState();
    }

    /** Shows follow or unfollow for the article's source, on the top bar and at the bottom. */
    public final void bindFollowState() {
        boolean followed = false;
        try {
            // Any failure, such as a missing source, counts as not followed.
            followed = this.news.getSource().isFollowed(this);
        } catch (Exception ignored) {
        }
        // Follow and unfollow never show together, both on the top bar and at the bottom.
        findViewById(R.id.read_news_follow).setVisibility(followed ? View.GONE : View.VISIBLE);
        findViewById(R.id.read_news_follow_bottom).setVisibility(followed ? View.GONE : View.VISIBLE);
        findViewById(R.id.read_news_unfollow).setVisibility(followed ? View.VISIBLE : View.GONE);
        findViewById(R.id.read_news_unfollow_bottom).setVisibility(followed ? View.VISIBLE : View.GONE);
    }

    /** A comment could not be posted or loaded: the reader stays, the comment screen closes. */
    public final void closeReader() {
        // Only a toast is shown; this method does not finish the activity.
        LocaleUtils2.showToast(this, getString(R.string.comments_unavailable));
    }

    /** Once the article is on screen, its launch timing is reported (with or without a photo). */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && this.newsImage != null) {
            // This is posted each time the window regains focus, with whether the news image is
            // visible at that moment.
            this.handler.post(new DeferredCallback(this.newsImage.getVisibility() == View.VISIBLE, this));
        }
    }

    public static void setupCountView(ReadNewsActivity activity, TextView view) {
        // The activity argument is not used; a non-null view is simply made visible.
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void loadIcon(ReadNewsActivity activity, String url, ImageView view) {
        if (view == null) {
            return;
        }
        // A missing or blank URL removes the icon from the layout instead of leaving an empty
        // slot.
        if (url == null || url.trim().isEmpty()) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        // Loading through the application context ties the Glide request to the application rather
        // than to this activity; the image is cropped to a circle.
        Glide.with(activity.getApplicationContext()).load(url).circleCrop().into(view);
    }
}
