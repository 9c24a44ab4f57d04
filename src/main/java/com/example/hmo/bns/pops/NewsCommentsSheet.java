/*
 * Shows the comments of one News item in a full-size, bottom-anchored dialog, with like, dislike
 * and boost counters and a comment input. show creates the sheet, puts the news both on the
 * instance and in the static sharedNews, and saves its id in the arguments. A recreated sheet can
 * then pick the news up again in onCreate; if none matches, the sheet is not shown and onStart
 * dismisses it. onCreateDialog builds the views and wraps the comment adapter in an ad adapter
 * unless the host is NewsVideoActivity, then starts a serial background load. onDismiss releases
 * the native ad and decides whether to show an exit interstitial.
 */
package com.example.hmo.bns.pops;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.Globals;
import com.example.hmo.bns.NewsVideoActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.adapters.CommentAdapter;
import com.example.hmo.bns.models.Comment;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.util.BackgroundTasks;

import java.util.ArrayList;

import unnamed.AccountCleaner;
import unnamed.CommentsAdCallback;
import unnamed.AdFunnelStats;
import com.google.android.gms.ads.nativead.NativeAd;
import unnamed.AnalyticsHelper;
import unnamed.AppDatabase;
import unnamed.AvatarRefreshable;
import unnamed.BackgroundTask7;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import unnamed.CommentComposer;
import unnamed.CommentsAdAdapter;
import unnamed.CommentsAdLoader;
import unnamed.InterstitialAdManager;
import unnamed.LayoutChangeListener;
import unnamed.LocaleUtils2;
import unnamed.ReelsGestureListener;
import unnamed.SharedHelpers;
import unnamed.SheetActionListener;
import unnamed.SheetCallback;
import unnamed.SheetClickListener;
import unnamed.SheetTouchListener;

public class NewsCommentsSheet extends DialogFragment implements AvatarRefreshable {

    public News news;
    /**
     * The same list object is handed to CommentAdapter in onCreateDialog. Being final keeps the
     * adapter's reference valid, so contents must be changed in place, never replaced.
     */
    public final ArrayList comments = new ArrayList<>();
    public Dialog dialog;
    public CommentAdapter commentsAdapter;
    public boolean submitting = false;

    /**
     * In updateCounters this flag sets the boost icon's tint and its content description; the like
     * and dislike state comes from AppDatabase instead.
     */
    public boolean liked = false;

    public View progressView, inputBar;
    public RecyclerView commentsList;
    public EditText commentInput;
    public TextView titleView;
    public CommentsAdLoader adLoader;

    /**
     * Static copy of the news last passed to show. onCreate uses it to restore news after
     * recreation, but only when the ids match, because a later show call overwrites it.
     */
    public static News sharedNews = null;

    public CommentComposer keyboardHelper;

    /** Position to scroll back to; -1 means "no saved position". */
    public int savedScrollIdx = -1;
    /** {@link System#currentTimeMillis} deadline for the restore. */
    public long savedScrollExpiry = 0;

    /**
     * Scrolls back to the saved position while the restore deadline has not passed
     * and the item at that position is not fully visible.
     */
    public static void restoreScroll(NewsCommentsSheet sheet) {
        try {
            // -1 or a passed deadline means there is nothing to restore, so a stale position is
            // never scrolled to.
            if (sheet.savedScrollIdx < 0 || System.currentTimeMillis() > sheet.savedScrollExpiry) return;
            RecyclerView list = sheet.commentsList;
            if (list == null) return;
            // Assumes a LinearLayoutManager; any other manager throws a ClassCastException, which
            // the catch ignores.
            View view = ((LinearLayoutManager) list.getLayoutManager()).findViewByPosition(sheet.savedScrollIdx);
            // Despite its name, this flag is true only when the item lies fully inside the list.
            // Example: list height 800, item top -20 gives false and scrolls. A position that is
            // not laid out gives a null view, which also scrolls.
            boolean partiallyVisible = view!=null && view.getTop() >=0 && view.getBottom() <= list.getHeight();
            if (!partiallyVisible)
                list.smoothScrollToPosition(sheet.savedScrollIdx);
        } catch (Exception ignored) {
        }
    }


    /**
     * A null item stores id 0, which onCreate treats as nothing to restore, so that sheet is never
     * shown. The sheet goes into the activity's legacy FragmentManager under the tag
     * news_comments.
     */
    public static void show(Activity act, News item) {
        NewsCommentsSheet dialog = new NewsCommentsSheet();
        dialog.news = item;
        sharedNews = item;
        Bundle args = new Bundle();
        // Stash the id so onCreate can restore the news when the dialog is recreated.
        int Id = item == null ? 0 : item.getId();
        args.putInt("news_id", Id);
        dialog.setArguments(args);
        dialog.show(act.getFragmentManager(), "news_comments");
        AnalyticsHelper.trackScreenOverride(act, "comments_sheet");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // news is already set when the sheet came from show in this process. A fragment recreated
        // by the system starts with its fields at their defaults, so news is null and must be
        // recovered.
        if (news == null) {
            // Restore `news` from the saved id if the shared instance still matches it.
            int id = getArguments() == null ? 0 : getArguments().getInt("news_id", 0);
            if (id != 0) {
                // A sheet saved for post 42 is not filled with post 57 that a later show put into
                // sharedNews; it stays empty instead.
                if (sharedNews != null && sharedNews.getId() == id)
                    news = sharedNews;
            }
            if (news == null) {
                // Comments can't be shown without a parent News.
                setShowsDialog(false);
                // news stays null, so onStart later dismisses the fragment.
                return;
            }
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Activity _act = getActivity();
        // Kept in the dialog field because updateCommentCount, updateCounters and tintIcon find
        // their views through it.
        dialog = new Dialog(_act);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.comment_modify);

        Window window = dialog.getWindow();
        // Full-size transparent window pinned to the bottom with its own animation;
        // SOFT_INPUT_ADJUST_RESIZE shrinks the window when the keyboard opens, so the input bar
        // stays above it.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.NewsSheetAnim);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        progressView = dialog.findViewById(R.id.comment_loading);
        inputBar = dialog.findViewById(R.id.comment_input_bar);
        commentInput = dialog.findViewById(R.id.comment_text);

        titleView = dialog.findViewById(R.id.comments_title);

        keyboardHelper = new CommentComposer(getActivity(),
                dialog.findViewById(R.id.comments_root),
                new SheetCallback(this),
                new SheetCallback(this),
                new SheetActionListener(this, 1));


        commentsList = dialog.findViewById(R.id.comments_list);
        commentsList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        commentsList.addOnLayoutChangeListener(new LayoutChangeListener(this, 1));

        // The adapter works on the same comments list, so whatever the load puts there is what it
        // renders.
        commentsAdapter = new CommentAdapter(comments, getActivity(), commentInput, dialog, null, this, false, false, news);

        AccountCleaner.register(this);

        // Inside NewsVideoActivity the comment adapter is set directly and no ad loader exists, so
        // onDismiss skips all ad handling there.
        boolean isStandalone = getActivity() instanceof NewsVideoActivity;
        if (isStandalone) {
            commentsList.setAdapter(commentsAdapter);
        } else{
            Activity _act1 = getActivity();
            // adLoader is created even when offline or when news is null, so outside
            // NewsVideoActivity onDismiss always has a loader to close.
            adLoader = new CommentsAdLoader(_act1, news);
            if  (_act1!= null && news != null)
                try {
                    // Ads are requested only when online. A native ad also needs a server comment
                    // total above zero, while showInterstitial runs whatever the count. Failures
                    // are ignored so the sheet still opens.
                    if (LocaleUtils2.isOnline(_act1)) {
                        if (news.getTtComments() > 0) adLoader.loadNativeAd();
                        adLoader.showInterstitial();
                    }
                } catch (Exception ignored) {
                }

            adLoader.recyclerView = commentsList;
            commentsList.setAdapter(adLoader.adapter = new CommentsAdAdapter(adLoader, commentsAdapter));
        }

        titleView.setOnClickListener(new SheetClickListener(this, 4));

        Activity _act2 = getActivity();

        ReelsGestureListener comments_swipe = new ReelsGestureListener(this, 0);
        // One GestureDetector is shared by the header and footer listeners, so a swipe on either
        // end reaches the same ReelsGestureListener.
        GestureDetector swipeDetector = new GestureDetector(_act2, comments_swipe);
        dialog.findViewById(R.id.comments_header).setOnTouchListener(new SheetTouchListener(swipeDetector, 0));
        dialog.findViewById(R.id.comments_footer).setOnTouchListener(new SheetTouchListener(swipeDetector, 1));
        SharedHelpers.setBackPressListener(dialog, new SheetActionListener(this, 2));
        // Label and counters are filled from the values news already holds before the background
        // load starts.
        updateCommentCount();

        View likeBtn = dialog.findViewById(R.id.btn_like);
        View dislikeBtn = dialog.findViewById(R.id.btn_dislike);
        View boostBtn = dialog.findViewById(R.id.btn_boost);
        View commentBtn = dialog.findViewById(R.id.comment_btn_connected);

        updateCounters();

        likeBtn.setOnClickListener(new SheetClickListener(this, 0));
        dislikeBtn.setOnClickListener(new SheetClickListener(this, 1));
        boostBtn.setOnClickListener(new SheetClickListener(this, 2));
        commentBtn.setOnClickListener(new SheetClickListener(this, 3));

        if (getActivity() != null) {
            // The progress view appears only under the same condition that starts the load, an
            // attached activity.
            progressView.setVisibility(View.VISIBLE);
            // Application context is captured before the background load starts.
            final Context appCtx = getActivity().getApplicationContext();
            BackgroundTask7 task = new BackgroundTask7(8, appCtx, this);
            SheetCallback callback = new SheetCallback(this);
            BackgroundTasks.runInSerial(task, callback);
        }

        return dialog;
    }

    /**
     * Shows the larger of the news total and the comments held here, counting each top-level
     * comment plus its sub-comments. Example: total 3 with 2 loaded comments of 2 replies each
     * gives max(3, 6) = 6, shown as the comments label, a middle dot and 6. When both are zero
     * only the label appears. Any exception, such as a null news or dialog, leaves the text
     * unchanged.
     */
    public void updateCommentCount() {
        try {
            // Count the comments actually rendered in this sheet (top-level + nested subs).
            int renderedCount = comments.size();
            for (Object o : comments) renderedCount += ((Comment) o).getSubComments().size();
            int Ttcommentaire = Math.max(news.getTtComments(), renderedCount);
            TextView text = dialog.findViewById(R.id.comments_count);
            String str = Ttcommentaire > 0 ? getString(R.string.comments) + " · " + LocaleUtils2.formatNumber(Ttcommentaire) : getString(R.string.comments);
            text.setText(str);
        } catch (Exception e) {}
    }


    /**
     * Called through AvatarRefreshable. It does nothing once the fragment is detached; otherwise
     * it redraws every comment row.
     */
    @Override
    public void refresh() {
        try {
            if (!isAdded()) return;
            CommentAdapter bnAdapter = commentsAdapter;
            if (bnAdapter != null) bnAdapter.notifyDataSetChanged();
        } catch (Exception ignored) {
        }
    }

    /**
     * Two AppDatabase.hasNewsLike checks for this news, with 1 and with 6, set the tint of the
     * like and dislike icons and the color of their counters. The boost counter is blank when the
     * count is zero or less. Any exception, such as news or the dialog still being null, ends the
     * update silently.
     */
    public void updateCounters(){

        try {

            boolean Ttlike, Duislike;

            Ttlike = AppDatabase.hasNewsLike(news.getId(), 1);
            Duislike = AppDatabase.hasNewsLike(news.getId(), 6);
            tintIcon(R.id.icon_like, Ttlike);
            tintIcon(R.id.icon_dislike, Duislike);
            tintIcon(R.id.btn_boost, liked);
            View boostText = dialog.findViewById(R.id.btn_boost);
            boostText.setContentDescription(getString(liked ? R.string.label_boosted : R.string.label_boost));

            int activeColor = getActivity().getColor(R.color.text_primary);
            int defaultColor = getActivity().getColor(R.color.text_secondary);

            TextView likesTotal = dialog.findViewById(R.id.btn_like_counter);
            TextView duoslikesTotal = dialog.findViewById(R.id.btn_dislike_counter);

            likesTotal.setText(LocaleUtils2.formatNumber(news.getLikes()));
            likesTotal.setTextColor(Ttlike ? activeColor : defaultColor);
            duoslikesTotal.setText(LocaleUtils2.formatNumber(news.getDislikes()));
            duoslikesTotal.setTextColor(Duislike ? activeColor : defaultColor);

            int boostCount = news.getTtPartages();
            TextView boostCounter = dialog.findViewById(R.id.btn_boost_counter);
            boostCounter.setText(boostCount > 0 ? LocaleUtils2.formatNumber(boostCount) : "");
        } catch (Exception e) {
        }


    }

    /**
     * Active icons get text_primary. Inactive ones get text_secondary, except the boost button,
     * which gets boost_inactive. The id must name an ImageView inside the dialog.
     */
    public void tintIcon(int id, boolean active) {
        ImageView v = dialog.findViewById(id);
        if (active) v.setColorFilter(getActivity().getColor(R.color.text_primary));
        else if (id == R.id.btn_boost) v.setColorFilter(getActivity().getColor(R.color.boost_inactive));
        else v.setColorFilter(getActivity().getColor(R.color.text_secondary));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Nothing to show without a news: close the sheet.
        if (news == null) {
            try { dismissAllowingStateLoss(); } catch (Exception ignored) {}
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        AnalyticsHelper.flushPendingScreen(getActivity());
        // Runs at most once per loader: loader.closed guards the body, and adLoader is cleared at
        // the end, so a later dismissal skips the whole block.
        if (adLoader != null) {
            // A dismissal caused by a configuration change never shows the exit interstitial.
            boolean userDismissed = getActivity() != null && !getActivity().isChangingConfigurations();
            CommentsAdLoader loader = adLoader;
            if (!loader.closed) {
                loader.closed = true;
                NativeAd nativeAd = loader.nativeAd;
                // The native ad is recorded as closed, destroyed, and unlinked from the loader
                // together with its view.
                if (nativeAd != null) {
                    AdFunnelStats.recordClosed(loader.activity, nativeAd, "drop_closed");
                    loader.nativeAd.destroy();
                    loader.nativeAd = null;
                    loader.nativeAdView = null;
                }
                // The cached interstitial is detached from the loader first; ad is the working
                // copy that may be replaced below.
                InterstitialAd cached = loader.cachedInterstitial;
                InterstitialAd ad = cached;
                loader.cachedInterstitial = null;
                if (!userDismissed) {
                    loader.discardInterstitial(cached);
                } else {
                    try {
                        if (!LocaleUtils2.isOnline(loader.activity)) {
                            loader.discardInterstitial(cached);
                        } else if (CommentsAdLoader.exitAdShowing && SystemClock.elapsedRealtime() - CommentsAdLoader.exitAdShownAt < 5000L) {
                            AdFunnelStats.recordInterstitial(loader.activity, "comments_exit", "drop_other");
                            loader.discardInterstitial(cached);
                        } else {
                            CommentsAdLoader.exitAdShowing = false;
                            // The ad is only shown into an activity that is neither finishing nor
                            // destroyed, and only while Globals.foregroundActivities is above
                            // zero; otherwise the cached ad is discarded.
                            if (!loader.activity.isFinishing() && !loader.activity.isDestroyed() && Globals.foregroundActivities > 0) {
                                if (!LocaleUtils2.isAdGapElapsed(loader.activity)) {
                                    AdFunnelStats.recordInterstitial(loader.activity, "comments_exit", "drop_gap");
                                    loader.discardInterstitial(cached);
                                } else {
                                    String source = "comments";
                                    // A cached ad past its age limit is logged and replaced by a fresh one.
                                    if (ad == null || SystemClock.elapsedRealtime() - loader.cachedAt > 3000000L) {
                                        if (ad != null) {
                                            InterstitialAdManager.logSpareDrop(loader.cachedAt, loader.activity, "old", "comments", "comments_exit");
                                        }
                                        ad = null;
                                    }
                                    // A fresh ad comes from InterstitialAdManager.takeAd, and
                                    // source switches from "comments" to the manager's adSourceTag
                                    // for the callback.
                                    if (ad == null) {
                                        Activity activity = loader.activity;
                                        ad = InterstitialAdManager.takeAd(activity, LocaleUtils2.getInterstitialPlacement(activity));
                                        source = InterstitialAdManager.adSourceTag;
                                    }
                                    if (ad == null) {
                                        String reason = InterstitialAdManager.isConsentBlocked(loader.activity) ? "drop_consent" : "drop_notready";
                                        AdFunnelStats.recordInterstitial(loader.activity, "comments_exit", reason);
                                    } else {
                                        // The showing flag and time are set before show, so
                                        // another dismissal within 5000 ms is blocked. If show
                                        // throws, the flag is cleared again and the drop is
                                        // recorded.
                                        CommentsAdLoader.exitAdShowing = true;
                                        CommentsAdLoader.exitAdShownAt = SystemClock.elapsedRealtime();
                                        Activity activity = loader.activity;
                                        Context appContext = activity.getApplicationContext();
                                        ad.setFullScreenContentCallback(new CommentsAdCallback(loader, appContext, source));
                                        try {
                                            ad.show(activity);
                                        } catch (Exception e) {
                                            CommentsAdLoader.exitAdShowing = false;
                                            AdFunnelStats.recordInterstitial(appContext, "comments_exit", "drop_other");
                                        }
                                    }
                                }
                            } else {
                                AdFunnelStats.recordInterstitial(loader.activity, "comments_exit", "drop_other");
                                loader.discardInterstitial(cached);
                            }
                        }
                    } catch (Exception e) {
                        AdFunnelStats.recordInterstitial(loader.activity, "comments_exit", "drop_other");
                    }
                }
            }
            // Clearing the field ends this sheet's use of the loader; any later onDismiss finds
            // null and does nothing with ads.
            adLoader = null;
        }
    }

}
