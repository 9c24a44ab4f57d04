/*
 * Background task that completes a news item and then binds it to one of two screens, chosen by
 * mode: 0 for ReadNewsActivity, anything else for VideoActivity. The activity is cast to that type
 * in all three callbacks, so mode and activity type must match. onPreExecute shows the sheet.
 * doInBackground fills in a missing title or text, first from NewsApi, then from local storage,
 * and records a total failure in loadFailed. onPostExecute reads that flag to exit or to bind
 * counts, icons, comments, click listeners and tracking. Most steps sit in their own try block, so
 * one failing step does not stop the ones after it.
 */
package unnamed;

import androidx.core.view.ViewCompat;
import com.bumptech.glide.request.RequestOptions;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.example.hmo.bns.NewsVideoActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.ReadNewsActivity;
import com.example.hmo.bns.VideoActivity;
import com.example.hmo.bns.adapters.CommentAdapter;
import com.example.hmo.bns.models.Learner;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.util.BackgroundTasks;
import com.example.hmo.bns.util.SuperFeedUtils;

import java.util.Arrays;
import java.util.WeakHashMap;

public final class NewsVideoTask extends BackgroundTask4 {
    /**
     * Fixed at construction; 0 selects the read-news branch in every callback and any other value,
     * such as 1, selects the video branch.
     */
    public final int mode;
    public final NewsVideoActivity activity;
    /**
     * Written only in doInBackground and read in onPostExecute; it stays false unless both the
     * remote and the local fetch fail and the current title is empty or unreadable.
     */
    public boolean loadFailed = false;

    public NewsVideoTask(NewsVideoActivity newsVideoActivity, int i) {
        this.mode = i;
        this.activity = newsVideoActivity;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        switch (this.mode) {
            case 0:
                ReadNewsActivity readNewsActivity = (ReadNewsActivity) this.activity;
                try {
                    // An item whose title and text are both non-empty is never refetched. If
                    // reading them throws, for example because news or its title is null, the task
                    // also returns early, and loadFailed stays false.
                    if (!readNewsActivity.news.getTitle().isEmpty() && !readNewsActivity.news.getText().isEmpty()) {
                        return null;
                    }
                } catch (Exception e) {
                    return null;
                }
                try {
                    // Remote fetch first, passing the notification and deep-link flags; on any
                    // exception it falls back to the first locally stored entry for the same id.
                    readNewsActivity.news = NewsApi.fetchNewsDetails(readNewsActivity.news.getId(), readNewsActivity, readNewsActivity.openedFromNotification, readNewsActivity.openedFromDeepLink);
                } catch (Exception e2) {
                    try {
                        readNewsActivity.news = (News) News.loadNews(readNewsActivity, readNewsActivity.news.getId()).get(0);
                    } catch (Exception e3) {
                        try {
                            // Reached only when both sources failed, so the existing item decides.
                            // An empty title, or one that cannot be read, marks the load failed. A
                            // title with an empty text is kept, and loadFailed stays false.
                            if (readNewsActivity.news.getTitle().isEmpty()) {
                                this.loadFailed = true;
                            }
                        } catch (Exception e4) {
                            this.loadFailed = true;
                        }
                    }
                }
                // Every path returns null, so onPostExecute always receives null as its argument.
                return null;
            default:
                // Same three-step chain as the read-news branch, applied to the VideoActivity
                // fields.
                VideoActivity videoActivity = (VideoActivity) this.activity;
                try {
                    if (!videoActivity.news.getTitle().isEmpty() && !videoActivity.news.getText().isEmpty()) {
                        return null;
                    }
                } catch (Exception e5) {
                    return null;
                }
                try {
                    videoActivity.news = NewsApi.fetchNewsDetails(videoActivity.news.getId(), videoActivity, videoActivity.openedFromNotification, videoActivity.openedFromDeepLink);
                } catch (Exception e6) {
                    try {
                        videoActivity.news = (News) News.loadNews(videoActivity, videoActivity.news.getId()).get(0);
                    } catch (Exception e7) {
                        try {
                            if (videoActivity.news.getTitle().isEmpty()) {
                                this.loadFailed = true;
                            }
                        } catch (Exception e8) {
                            this.loadFailed = true;
                        }
                    }
                }
                return null;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        int i = this.mode;
        NewsVideoActivity newsVideoActivity = this.activity;
        switch (i) {
            case 0:
                String str = (String) obj;
                ReadNewsActivity readNewsActivity = (ReadNewsActivity) newsVideoActivity;
                try {
                    // A restricted source hides the title, the sheet and the card if the layout
                    // has one. Because the title is then GONE, the check further down keeps the
                    // sheet hidden as well.
                    if (readNewsActivity.news.getSource().isRestricted()) {
                        readNewsActivity.titleView.setVisibility(View.GONE);
                        readNewsActivity.sheetLayout.setVisibility(View.GONE);
                        View findViewById = readNewsActivity.findViewById(R.id.google_card_layout);
                        if (findViewById != null) {
                            findViewById.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                }
                // On failure it logs article_error with the news id, or 0 when news is null, and
                // asks the activity to exit. Execution still continues through the binding steps
                // below, each guarded by its own try.
                if (this.loadFailed) {
                    News news = readNewsActivity.news;
                    AnalyticsHelper.logEvent(readNewsActivity, "article_error", "type", "load_failed", "news_id", news == null ? 0 : news.getId());
                    readNewsActivity.onExitRequested();
                } else {
                    try {
                        // The source is opened only after a successful load and only when
                        // LocaleUtils2 approves it for this item and launch path.
                        if (LocaleUtils2.shouldOpenSource(readNewsActivity.news, readNewsActivity.openedFromNotification)) {
                            readNewsActivity.openSource();
                        }
                    } catch (Exception e2) {
                    }
                }
                ReadNewsActivity.setupCountView(readNewsActivity, readNewsActivity.likeCountView);
                ReadNewsActivity.setupCountView(readNewsActivity, readNewsActivity.dislikeCountView);
                try {
                    // Zero likes shows the chip label in the view and "0" in the label; otherwise
                    // both show the count, so 12 likes gives "12" in each.
                    if (readNewsActivity.news.getLikes() == 0) {
                        readNewsActivity.likeCountView.setText(readNewsActivity.getResources().getString(R.string.chip_like));
                        readNewsActivity.likeCountLabel.setText("0");
                    } else {
                        readNewsActivity.likeCountView.setText("" + readNewsActivity.news.getLikes());
                        readNewsActivity.likeCountLabel.setText("" + readNewsActivity.news.getLikes());
                    }
                } catch (Exception e3) {
                }
                try {
                    if (readNewsActivity.news.getDislikes() == 0) {
                        readNewsActivity.dislikeCountView.setText(readNewsActivity.getResources().getString(R.string.news_dislike_label));
                        readNewsActivity.dislikeCountLabel.setText("0");
                    } else {
                        readNewsActivity.dislikeCountView.setText("" + readNewsActivity.news.getDislikes());
                        readNewsActivity.dislikeCountLabel.setText("" + readNewsActivity.news.getDislikes());
                    }
                } catch (Exception e4) {
                }
                try {
                    // The share count fills the comment, view and share labels alike; with zero
                    // shares all three show the share string instead.
                    if (readNewsActivity.news.getTtPartages() == 0) {
                        readNewsActivity.commentCountLabel.setText(readNewsActivity.getResources().getString(R.string.share));
                        readNewsActivity.viewCountLabel.setText(readNewsActivity.getResources().getString(R.string.share));
                        readNewsActivity.shareCountView.setText(readNewsActivity.getResources().getString(R.string.share));
                    } else {
                        readNewsActivity.commentCountLabel.setText("" + readNewsActivity.news.getTtPartages());
                        readNewsActivity.viewCountLabel.setText("" + readNewsActivity.news.getTtPartages());
                        readNewsActivity.shareCountView.setText("" + readNewsActivity.news.getTtPartages());
                    }
                } catch (Exception e5) {
                }
                // A single try covers all of this header binding. Any failing step skips the rest
                // of the block, including the shareText assignment; for instance, a non-numeric
                // getTemps makes Long.parseLong throw.
                try {
                    readNewsActivity.refreshViews();
                    ReadNewsActivity.applyNewsState(readNewsActivity);
                    readNewsActivity.descriptionLabel.setText(InterstitialAdManager.formatTimeAgo(Long.parseLong(readNewsActivity.news.getTemps()), readNewsActivity, Boolean.TRUE));
                    readNewsActivity.sourceLabel.setText(readNewsActivity.news.getSource().getName());
                    readNewsActivity.headerView.setText(LocaleUtils2.formatCount(Integer.valueOf(readNewsActivity.news.getSource().getFollowers())));
                    readNewsActivity.publishedLabel.setText(readNewsActivity.news.getSource().getName());
                    // In low-data mode no remote icons are loaded: the owner and share icons are
                    // hidden and the source icon falls back to the default.
                    if (!LocaleUtils2.isLowDataMode(readNewsActivity)) {
                        ReadNewsActivity.loadIcon(readNewsActivity, readNewsActivity.news.getSource().getIconsource(), readNewsActivity.ownerIcon);
                        ReadNewsActivity.loadIcon(readNewsActivity, readNewsActivity.news.getSource().getIconsource(), readNewsActivity.sourceIcon);
                        // The default source icon is shown when the icon source is null or only
                        // whitespace, after the loadIcon calls.
                        if (readNewsActivity.news.getSource().getIconsource() == null || readNewsActivity.news.getSource().getIconsource().trim().isEmpty()) {
                            readNewsActivity.showDefaultIcon(readNewsActivity.sourceIcon);
                        }
                        // A missing topic or a blank photo URL hides the share icon; otherwise
                        // Glide loads the photo center-cropped into it.
                        String imageUrl = readNewsActivity.news.getTopic() != null ? readNewsActivity.news.getTopic().getPhoto() : null;
                        if (imageUrl == null || imageUrl.trim().isEmpty()) {
                            readNewsActivity.shareIcon.setVisibility(View.GONE);
                        } else {
                            Glide.with(readNewsActivity.getApplicationContext()).load(imageUrl).apply(new RequestOptions().centerCrop()).listener(new ThumbnailLoadListener(this, 5)).into(readNewsActivity.shareIcon);
                        }
                    } else {
                        readNewsActivity.ownerIcon.setVisibility(View.GONE);
                        readNewsActivity.showDefaultIcon(readNewsActivity.sourceIcon);
                        readNewsActivity.shareIcon.setVisibility(View.GONE);
                    }
                    // The sheet stays visible only for a non-video item with a non-empty URL whose
                    // title view is not GONE (8). A restricted source, which hid the title above,
                    // therefore keeps it hidden.
                    if (readNewsActivity.news.isVideo() || readNewsActivity.news.getUrl().isEmpty() || readNewsActivity.titleView.getVisibility() == 8) {
                        readNewsActivity.sheetLayout.setVisibility(View.GONE);
                    } else {
                        readNewsActivity.sheetLayout.setVisibility(View.VISIBLE);
                    }
                    // Share text has the form title, " , ", the app description string, " : ",
                    // then the item's share URL.
                    readNewsActivity.shareText = readNewsActivity.news.getTitle() + " , " + readNewsActivity.getResources().getString(R.string.news_get_app_description) + " : " + readNewsActivity.news.getShareUrl(readNewsActivity);
                } catch (Exception e6) {
                }
                try {
                    // Starts a tracking thread for this item and records the view; a failure in
                    // the thread start skips the view record too.
                    new NewsTrackingThread(readNewsActivity, readNewsActivity.news, 1).start();
                    LocaleUtils2.recordNewsView(readNewsActivity, readNewsActivity.news);
                } catch (Exception e7) {
                }
                if (SuperFeedUtils.isEditionEnabled(readNewsActivity)) {
                    News news2 = readNewsActivity.news;
                    // A next story is prefetched only once per activity, while nextStory is still
                    // null. The chain is the "sf_chain" extra followed by a comma, or nothing when
                    // the extra is absent or empty, combined with the current id.
                    if (news2 != null && readNewsActivity.nextStory == null) {
                        int newsId = news2.getId();
                        String stringExtra = readNewsActivity.getIntent().getStringExtra("sf_chain");
                        String chain = TextHelper.build(new StringBuilder(),
                                stringExtra != null && !stringExtra.isEmpty() ? stringExtra.concat(",") : "", newsId);
                        // Splitting on commas counts the ids; with 32 ids, copyOfRange(2, 32)
                        // keeps the last 30, and with 30 or fewer the chain passes unchanged.
                        String[] chainIds = chain.split(",");
                        // only the last 30 ids of the chain are passed on
                        String trimmedChain = chainIds.length > 30
                                ? TextUtils.join(",", Arrays.copyOfRange(chainIds, chainIds.length - 30, chainIds.length)) : chain;
                        Context applicationContext = readNewsActivity.getApplicationContext();
                        NextStoryLoader nextStoryLoader = new NextStoryLoader(readNewsActivity, applicationContext, newsId, trimmedChain, 0);
                        // The loader runs on its own thread named "next-story", so this callback
                        // does not wait for it.
                        new Thread(nextStoryLoader, "next-story").start();
                    }
                }
                if (SuperFeedUtils.isEditionEnabled(readNewsActivity)) {
                    ViewGroup viewGroup = (ViewGroup) readNewsActivity.findViewById(R.id.similar_n_widget);
                    News current = readNewsActivity.news;
                    if (viewGroup != null && current != null) {
                        try {
                            if (current.getId() > 0) {
                                int id = current.getId();
                                Object tag = viewGroup.getTag();
                                // The widget's tag holds the id it last requested. A repeat call
                                // for the same id skips the reload, and the tag is set before the
                                // request so a second call during loading also skips it.
                                if (!(tag instanceof Integer) || ((Integer) tag).intValue() != id) {
                                    viewGroup.setTag(Integer.valueOf(id));
                                    Context applicationContext = readNewsActivity.getApplicationContext();
                                    // The similar-items load runs through
                                    // BackgroundTasks.runInSerial, and its result is handed to
                                    // ResultCallback8 with the widget and id.
                                    BackgroundTasks.runInSerial(new DataLoadTask(applicationContext, id, 0), new ResultCallback8(readNewsActivity, viewGroup, id, 1));
                                }
                            }
                        } catch (Exception e8) {
                        }
                    }
                }
                try {
                    // Reaction state is checked with code 1 first, then 6; an item matching
                    // neither gets reset icons.
                    if (readNewsActivity.news.isSeenBy(readNewsActivity, 1)) {
                        readNewsActivity.updateLikeState();
                    } else if (readNewsActivity.news.isSeenBy(readNewsActivity, 6)) {
                        readNewsActivity.updateDislikeState();
                    } else {
                        readNewsActivity.resetReactionIcons();
                    }
                } catch (Exception e9) {
                }
                try {
                    CommentAdapter commentAdapter = new CommentAdapter(readNewsActivity.loadedComments, readNewsActivity, null, null, null, null, Boolean.FALSE, Boolean.FALSE, readNewsActivity.news);
                    readNewsActivity.commentAdapter = commentAdapter;
                    ItemViewRef commentManager = readNewsActivity.commentManager;
                    // An existing commentManager just receives the new adapter. Otherwise the
                    // RecyclerView is looked up and given a single-column vertical staggered grid
                    // with nested scrolling turned off.
                    if (commentManager != null) {
                        commentManager.setAdapter(commentAdapter);
                    } else {
                        readNewsActivity.commentList = (RecyclerView) readNewsActivity.findViewById(R.id.comment_list);
                        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                        readNewsActivity.commentList.setLayoutManager(staggeredGridLayoutManager);
                        readNewsActivity.commentList.setAdapter(readNewsActivity.commentAdapter);
                        RecyclerView recyclerView = readNewsActivity.commentList;
                        WeakHashMap weakHashMap = ViewPropertyCache.CACHE;
                        ViewCompat.setNestedScrollingEnabled(recyclerView, false);
                    }
                } catch (Exception e10) {
                }
                try {
                    // Items opened from a notification are not passed to Learner.storeNews.
                    if (!readNewsActivity.openedFromNotification) {
                        Learner.storeNews(readNewsActivity, readNewsActivity.news, 1);
                    }
                } catch (Exception e11) {
                }
                try {
                    // Each controller view gets a NewsClickListener2 bound to this task, with
                    // codes 1 to 6 telling the listeners apart; the close button gets
                    // CloseClickListener code 1.
                    readNewsActivity.findViewById(R.id.txv_controller_title_1).setOnClickListener(new NewsClickListener2(this, 1));
                    readNewsActivity.findViewById(R.id.txv_controller_title_2).setOnClickListener(new NewsClickListener2(this, 2));
                    readNewsActivity.findViewById(R.id.txv_controller_title_3).setOnClickListener(new NewsClickListener2(this, 3));
                    readNewsActivity.findViewById(R.id.btn_controller_comment_1).setOnClickListener(new NewsClickListener2(this, 4));
                    readNewsActivity.findViewById(R.id.btn_controller_comment_2).setOnClickListener(new NewsClickListener2(this, 5));
                    readNewsActivity.findViewById(R.id.btn_controller_comment_3).setOnClickListener(new NewsClickListener2(this, 6));
                    readNewsActivity.findViewById(R.id.img_controller_close).setOnClickListener(new CloseClickListener(1));
                } catch (Exception e12) {
                }
                try {
                    // One listener instance with code 7 is shared by the share icon and its
                    // container.
                    NewsClickListener2 newsClickListener27 = new NewsClickListener2(this, 7);
                    readNewsActivity.shareIcon.setOnClickListener(newsClickListener27);
                    readNewsActivity.shareContainer.setOnClickListener(newsClickListener27);
                } catch (Exception e13) {
                }
                try {
                    // Code 0 is shared by both source icons and both source labels, so any of them
                    // triggers the same action.
                    NewsClickListener2 newsClickListener28 = new NewsClickListener2(this, 0);
                    readNewsActivity.ownerIcon.setOnClickListener(newsClickListener28);
                    readNewsActivity.sourceIcon.setOnClickListener(newsClickListener28);
                    readNewsActivity.sourceLabel.setOnClickListener(newsClickListener28);
                    readNewsActivity.publishedLabel.setOnClickListener(newsClickListener28);
                } catch (Exception e14) {
                }
                // waitForFirstDraw runs only after a successful load.
                if (!this.loadFailed) {
                    readNewsActivity.waitForFirstDraw();
                }
                // The flag is set before the task starts, so ActivityTask runs at most once per
                // activity even if launching it throws.
                if (!readNewsActivity.isPopupShown) {
                    readNewsActivity.isPopupShown = true;
                    try {
                        new ActivityTask(readNewsActivity, 1).executeOnExecutor(BackgroundTask4.EXECUTOR, new String[0]);
                    } catch (Exception e15) {
                    }
                }
                try {
                    readNewsActivity.reloadArticle();
                } catch (Exception e16) {
                }
                // The launch text time is recorded once: only while textMs is still negative and
                // no bundle has been sent. It is the uptime elapsed since lastEventMs, followed by
                // an attempt to send the open event.
                if (!LaunchTracker.bundleSent && LaunchTracker.textMs < 0) {
                    LaunchTracker.textMs = SystemClock.uptimeMillis() - LaunchTracker.lastEventMs;
                    LaunchTracker.maybeSendOpenEvent(readNewsActivity.getApplicationContext());
                    return;
                }
                return;
            default:
                String str2 = (String) obj;
                // For video, a failed load asks the activity to exit, but the like, dislike and
                // header binding below still run.
                if (this.loadFailed) {
                    ((VideoActivity) newsVideoActivity).onExitRequested();
                } else {
                    try {
                        News news3 = ((VideoActivity) newsVideoActivity).news;
                        LocaleUtils2.shouldOpenSource(news3, ((VideoActivity) newsVideoActivity).openedFromNotification);
                    } catch (Exception e17) {
                    }
                }
                try {
                    // Unlike the read-news branch, only the count views are set here, with no
                    // matching labels.
                    if (((VideoActivity) newsVideoActivity).news.getLikes() == 0) {
                        ((VideoActivity) newsVideoActivity).likeCountView.setText(((VideoActivity) newsVideoActivity).getResources().getString(R.string.chip_like));
                    } else {
                        ((VideoActivity) newsVideoActivity).likeCountView.setText("" + ((VideoActivity) newsVideoActivity).news.getLikes());
                    }
                } catch (Exception e18) {
                }
                try {
                    if (((VideoActivity) newsVideoActivity).news.getDislikes() == 0) {
                        ((VideoActivity) newsVideoActivity).dislikeCountView.setText(((VideoActivity) newsVideoActivity).getResources().getString(R.string.news_dislike_label));
                    } else {
                        ((VideoActivity) newsVideoActivity).dislikeCountView.setText("" + ((VideoActivity) newsVideoActivity).news.getDislikes());
                    }
                } catch (Exception e19) {
                }
                // This try ends with throw null, which raises NullPointerException. Execution
                // therefore always continues in the catch block below, whether or not
                // applyNewsState and bindHeader succeed.
                try {
                    VideoActivity.applyNewsState((VideoActivity) newsVideoActivity);
                    ((VideoActivity) newsVideoActivity).bindHeader();
                    throw null;
                } catch (Exception e20) {
                    try {
                        // Same reaction check as the read-news branch: code 1 first, then 6,
                        // otherwise reset.
                        if (((VideoActivity) newsVideoActivity).news.isSeenBy((VideoActivity) newsVideoActivity, 1)) {
                            ((VideoActivity) newsVideoActivity).updateLikeState();
                        } else if (((VideoActivity) newsVideoActivity).news.isSeenBy((VideoActivity) newsVideoActivity, 6)) {
                            ((VideoActivity) newsVideoActivity).updateDislikeState();
                        } else {
                            ((VideoActivity) newsVideoActivity).resetReactionIcons();
                        }
                    } catch (Exception e21) {
                    }
                    // The video branch always looks up a fresh RecyclerView and creates a new
                    // adapter; there is no commentManager path.
                    try {
                        ((VideoActivity) newsVideoActivity).commentList = (RecyclerView) ((VideoActivity) newsVideoActivity).findViewById(R.id.comment_list);
                        StaggeredGridLayoutManager staggeredGridLayoutManager2 = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                        ((VideoActivity) newsVideoActivity).commentList.setLayoutManager(staggeredGridLayoutManager2);
                        CommentAdapter commentAdapter2 = new CommentAdapter(((VideoActivity) newsVideoActivity).loadedComments, (VideoActivity) newsVideoActivity, null, null, null, null, Boolean.FALSE, Boolean.FALSE, ((VideoActivity) newsVideoActivity).news);
                        ((VideoActivity) newsVideoActivity).commentAdapter = commentAdapter2;
                        ((VideoActivity) newsVideoActivity).commentList.setAdapter(commentAdapter2);
                        RecyclerView recyclerView2 = ((VideoActivity) newsVideoActivity).commentList;
                        WeakHashMap weakHashMap2 = ViewPropertyCache.CACHE;
                        ViewCompat.setNestedScrollingEnabled(recyclerView2, false);
                    } catch (Exception e22) {
                    }
                    try {
                        if (!((VideoActivity) newsVideoActivity).openedFromNotification) {
                            Learner.storeNews((VideoActivity) newsVideoActivity, ((VideoActivity) newsVideoActivity).news, 1);
                        }
                    } catch (Exception e23) {
                    }
                    // Video controllers use LayoutChangeListener codes 0 to 6, including the
                    // channel text under code 1; the close button gets CloseClickListener code 3.
                    try {
                        ((VideoActivity) newsVideoActivity).findViewById(R.id.txv_controller_title_1).setOnClickListener(new LayoutChangeListener(this, 0));
                        ((VideoActivity) newsVideoActivity).findViewById(R.id.txt_controller_channel).setOnClickListener(new LayoutChangeListener(this, 1));
                        ((VideoActivity) newsVideoActivity).findViewById(R.id.txv_controller_title_2).setOnClickListener(new LayoutChangeListener(this, 2));
                        ((VideoActivity) newsVideoActivity).findViewById(R.id.txv_controller_title_3).setOnClickListener(new LayoutChangeListener(this, 3));
                        ((VideoActivity) newsVideoActivity).findViewById(R.id.btn_controller_comment_1).setOnClickListener(new LayoutChangeListener(this, 4));
                        ((VideoActivity) newsVideoActivity).findViewById(R.id.btn_controller_comment_2).setOnClickListener(new LayoutChangeListener(this, 5));
                        ((VideoActivity) newsVideoActivity).findViewById(R.id.btn_controller_comment_3).setOnClickListener(new LayoutChangeListener(this, 6));
                        ((VideoActivity) newsVideoActivity).findViewById(R.id.img_controller_close).setOnClickListener(new CloseClickListener(3));
                    } catch (Exception e24) {
                    }
                    try {
                        // Code 7 is shared by the source icons and labels here, whereas the
                        // read-news branch uses code 0 for them.
                        LayoutChangeListener layoutChangeListener8 = new LayoutChangeListener(this, 7);
                        ((VideoActivity) newsVideoActivity).ownerIcon.setOnClickListener(layoutChangeListener8);
                        ((VideoActivity) newsVideoActivity).sourceIcon.setOnClickListener(layoutChangeListener8);
                        ((VideoActivity) newsVideoActivity).sourceLabel.setOnClickListener(layoutChangeListener8);
                        ((VideoActivity) newsVideoActivity).publishedLabel.setOnClickListener(layoutChangeListener8);
                    } catch (Exception e25) {
                    }
                    // waitForFirstDraw runs only after a successful load, as in the read-news
                    // branch.
                    if (!this.loadFailed) {
                        ((VideoActivity) newsVideoActivity).waitForFirstDraw();
                    }
                    // reloadArticle ends the video branch; both the normal return and the catch
                    // return finish the callback.
                    try {
                        ((VideoActivity) newsVideoActivity).reloadArticle();
                        return;
                    } catch (Exception e26) {
                        return;
                    }
                }
        }
    }

    @Override
    public final void onPreExecute() {
        // Runs before doInBackground. The read-news screen is refreshed and its sheet shown at
        // once; the post-execute step may hide the sheet again.
        switch (this.mode) {
            case 0:
                ReadNewsActivity readNewsActivity = (ReadNewsActivity) this.activity;
                readNewsActivity.refreshViews();
                readNewsActivity.sheetLayout.setVisibility(View.VISIBLE);
                ReadNewsActivity.applyNewsState(readNewsActivity);
                return;
            // The video screen only shows its sheet here.
            default:
                ((VideoActivity) this.activity).sheetLayout.setVisibility(View.VISIBLE);
                return;
        }
    }
}
