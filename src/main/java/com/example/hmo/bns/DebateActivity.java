/*
 * Shows one debate, with its question, either the two answer choices or the vote results, a linked
 * news card and a comment thread, and lets the signed-in user vote and comment. onCreate reads the
 * debate from the intent and shows what it already has through bindDebate and loadNews. It then
 * starts serial background loads whose results go to callback objects that hold this activity. Two
 * modes share the same views: stance mode, a reader poll tied to a news item, and normal
 * daily-debate mode, which also records the user's own stance for the comment list. The flags
 * loadedNews, refreshedMine and voting stop a news load, a stance refresh or a vote from being
 * started again while they are set.
 */
package com.example.hmo.bns;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.adapters.CommentAdapter;
import com.example.hmo.bns.models.Comment;
import com.example.hmo.bns.models.DailyDebate;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.util.BackgroundTasks;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import unnamed.ActionResultCallback;
import unnamed.CommentComposer;
import unnamed.CommentRequestHandler;
import unnamed.DataLoadTask;
import unnamed.DebateActivityCallback;
import unnamed.DebateActivityClickListener;
import unnamed.DebateResultCallback;
import unnamed.DebateViewHolder;
import unnamed.LocaleUtils2;
import unnamed.ResultCallback8;
import unnamed.DialogUtils2;
import unnamed.ThemedActivity;
import unnamed.ThumbnailLoadListener;
import unnamed.ViewHelper;
import unnamed.VoteAnimator;
import unnamed.DebateVoteTask;

public class DebateActivity extends ThemedActivity {
    public static final int DEFAULT_ZERO = 0;
    public CommentAdapter adapter;
    public CommentComposer commentInput;
    public TextView commentsTitleView;
    /**
     * Handed to the comment adapter at creation; refreshCommentCount counts its entries and their
     * replies.
     */
    public final ArrayList<Comment> comments = new ArrayList<>();
    public DailyDebate debate;
    public View emptyCommentsView;
    public TextView hintView;
    public View loadingNewsView;
    public News news;
    public View newsCard;
    public ImageView newsImageView;
    public TextView newsTitleView;
    public boolean loadedNews;
    public View noOption;
    public TextView noView;
    public TextView questionView;
    public boolean refreshedMine;
    public View resultPanel;
    public TextView statusView;
    public boolean stanceMode;
    public TextView totalView;
    public boolean voting;
    public View yesOption;
    public TextView yesView;
    /**
     * Maps a user id to that user's stance, 1 for yes and 2 for no, as in the option highlighting
     * in bindDebate; it is given to the adapter as pendingUserIds outside stance mode.
     */
    public final HashMap<Integer, Integer> userStances = new HashMap<>();
    public View choicePanel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debate);
        NestedScrollView scrollView = findViewById(R.id.debate_scroll);
        this.statusView = findViewById(R.id.debate_status);
        this.questionView = findViewById(R.id.debate_question);
        this.choicePanel = findViewById(R.id.debate_choice_panel);
        this.yesView = findViewById(R.id.debate_yes);
        this.noView = findViewById(R.id.debate_no);
        this.resultPanel = findViewById(R.id.debate_result_panel);
        this.yesOption = findViewById(R.id.debate_option_yes);
        this.noOption = findViewById(R.id.debate_option_no);
        this.totalView = findViewById(R.id.debate_total);
        this.hintView = findViewById(R.id.debate_hint);
        this.newsCard = findViewById(R.id.debate_news_card);
        this.newsImageView = findViewById(R.id.debate_news_image);
        this.newsTitleView = findViewById(R.id.debate_news_title);
        this.commentsTitleView = findViewById(R.id.debate_comments_title);
        this.loadingNewsView = findViewById(R.id.debate_loading_news);
        this.emptyCommentsView = findViewById(R.id.debate_empty_comments);
        this.yesOption.setClipToOutline(true);
        this.noOption.setClipToOutline(true);
        // Each listener gets this activity and an integer code that selects which action it runs.
        findViewById(R.id.debate_back).setOnClickListener(new DebateActivityClickListener(this, 2));
        findViewById(R.id.debate_read_news).setOnClickListener(new DebateActivityClickListener(this, 3));
        findViewById(R.id.debate_share).setOnClickListener(new DebateActivityClickListener(this, 4));
        this.yesView.setOnClickListener(new DebateActivityClickListener(this, 5));
        this.noView.setOnClickListener(new DebateActivityClickListener(this, 6));
        this.yesOption.setOnClickListener(new DebateActivityClickListener(this, 7));
        this.noOption.setOnClickListener(new DebateActivityClickListener(this, DEFAULT_ZERO));
        this.news = new News();
        RecyclerView recyclerView = findViewById(R.id.comments_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        EditText editText = findViewById(R.id.comment_input);
        Boolean bool = Boolean.FALSE;
        News news = this.news;
        ArrayList<Comment> arrayList = this.comments;
        // The adapter gets the shared news object, which is still empty here; bindDebate fills in
        // its id, title and image later from the debate.
        this.adapter = new CommentAdapter(arrayList, this, editText, null, null, null, bool, bool, news);
        this.adapter.pendingUserIds = this.userStances;
        recyclerView.setAdapter(this.adapter);
        View container = findViewById(R.id.bottom_new_comment);
        DebateActivityCallback heightCallback = new DebateActivityCallback(this, DEFAULT_ZERO);
        DebateActivityCallback postCallback = new DebateActivityCallback(this, 1);
        CommentRequestHandler commentTask = new CommentRequestHandler(this, 20);
        this.commentInput = new CommentComposer(this, container, heightCallback, postCallback, commentTask);
        int debateId;
        try {
            // The extra may be missing or of another type; any failure leaves debate null, and the
            // "debate_id" extra is used below instead.
            this.debate = (DailyDebate) getIntent().getSerializableExtra("debate");
        } catch (Exception ignored) {
        }
        // Stance mode needs all three conditions: with the "stance" extra true but a debate whose
        // newsId is 0, or no debate at all, the screen opens in normal mode.
        this.stanceMode = getIntent().getBooleanExtra("stance", false) && this.debate != null && this.debate.newsId > DEFAULT_ZERO;
        if (this.stanceMode) {
            // Stance mode keeps no per-user stances, so the adapter is given none.
            this.adapter.pendingUserIds = null;
            ((TextView) findViewById(R.id.debate_day)).setText(R.string.debate_reader_poll);
            ((TextView) findViewById(R.id.debate_open_badge)).setText(R.string.debate_reader_poll);
            bindDebate();
            loadNews();
            int newsId = this.debate.newsId;
            DebateActivityCallback stanceCallback = new DebateActivityCallback(this, 3);
            ExecutorService executor = BackgroundTasks.serialExecutor;
            Context appContext = getApplicationContext();
            // The poll is loaded by its news id, not by a debate id.
            BackgroundTasks.runInSerial(new DataLoadTask(appContext, newsId, 6), new DebateResultCallback(newsId, stanceCallback, 5));
            return;
        }
        if (this.debate != null) {
            debateId = this.debate.id;
        } else {
            debateId = getIntent().getIntExtra("debate_id", DEFAULT_ZERO);
        }
        // With only an id, the screen stays unbound until the background load returns; with a full
        // debate, it is shown at once.
        if (this.debate != null || debateId > DEFAULT_ZERO) {
            if (this.debate != null) {
                bindDebate();
                loadNews();
            }
            // The debate is fetched by id even when the intent supplied a full one that was
            // already bound above.
            BackgroundTasks.runInSerial(new DataLoadTask(this.getApplicationContext(), debateId, 3), new DebateActivityCallback(this, 5));
            return;
        }
        // Neither a debate nor a positive id was given, so there is nothing to show.
        finish();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs at most once per activity instance, and only in normal mode, for an open debate the
        // user has voted on while signed in.
        if (!this.stanceMode && !this.refreshedMine) {
            DailyDebate currentDebate = this.debate;
            if (currentDebate != null && !currentDebate.closed && this.debate.mine != DEFAULT_ZERO && currentUserId() > DEFAULT_ZERO) {
                this.refreshedMine = true;
                BackgroundTasks.runInSerial(new DebateVoteTask(getApplicationContext(), this.debate.id, this.debate.mine, 1), new DebateActivityCallback(this, 2));
            }
        }
    }

    @Override
    public final void onThemeChanged() {
        try {
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
        } catch (Exception ignored) {
        }
    }

    public final void bindDebate() {
        // Also called from background callbacks, so it must not touch views once the activity is
        // closing or before a debate is set.
        if (isFinishing() || isDestroyed() || this.debate == null) {
            return;
        }
        this.news.setId(this.debate.newsId);
        this.news.setTitle(this.debate.newsTitle);
        this.news.setImage(this.debate.newsImage);
        this.adapter.selfNt = this.debate.yesLabel;
        this.adapter.othNt = this.debate.noLabel;
        this.statusView.setText(this.debate.closed ? R.string.debate_status_closed : R.string.debate_status_open);
        // 8 is View.GONE and 0 is View.VISIBLE, so the status line is hidden in stance mode.
        this.statusView.setVisibility(this.stanceMode ? 8 : DEFAULT_ZERO);
        if (!this.stanceMode) {
            TextView dayView = findViewById(R.id.debate_day);
            String dayLabel;
            if (this.debate != null && this.debate.closed && this.debate.day != null && !this.debate.day.isEmpty()) {
                // Closed debates show their day in the user's locale
                try {
                    // The stored day is parsed with Locale.US so the fixed year-month-day form
                    // reads the same on every device.
                    Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(this.debate.day);
                    Locale locale = getResources().getConfiguration().locale;
                    // The best pattern for a day number plus a full month name puts the two in the
                    // order the user's locale expects; any parse or format failure above falls
                    // back to the today label.
                    String formattedDay = new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "dMMMM"), locale).format(date);
                    dayLabel = getString(R.string.debate_day_of, formattedDay);
                } catch (Exception e) {
                    dayLabel = getString(R.string.debate_day_today);
                }
            } else {
                dayLabel = getString(R.string.debate_day_today);
            }
            dayView.setText(dayLabel);
        }
        if (!this.stanceMode && this.debate.closed) {
            findViewById(R.id.debate_open_badge).setVisibility(View.GONE);
            // With the open badge hidden, the status view's start margin is set to zero so it sits
            // at the start of the row.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) statusView.getLayoutParams();
            params.setMarginStart(DEFAULT_ZERO);
            statusView.setLayoutParams(params);
        }
        findViewById(R.id.debate_share).setVisibility(this.stanceMode ? 8 : DEFAULT_ZERO);
        this.questionView.setText(this.debate.question);
        this.yesView.setText(this.debate.yesLabel);
        this.noView.setText(this.debate.noLabel);
        // With no vote (mine 0) on an open debate the choice panel shows; after a vote, or once
        // the debate is closed, the result panel shows instead.
        boolean showResult = this.debate.mine != DEFAULT_ZERO || this.debate.closed;
        this.choicePanel.setVisibility(showResult ? View.GONE : DEFAULT_ZERO);
        this.resultPanel.setVisibility(showResult ? DEFAULT_ZERO : 8);
        View changeVoteView = findViewById(R.id.debate_change_vote);
        // The change-vote control is enabled only in normal mode for an open debate the user has
        // already voted on.
        VoteAnimator.bindChangeVote(changeVoteView, this, this.debate, !this.stanceMode && this.debate.mine != DEFAULT_ZERO && !this.debate.closed);
        if (showResult) {
            // A stance of 1 highlights the yes option and 2 highlights the no option.
            DebateViewHolder.bindOption(this.yesOption, this.debate.yesLabel, this.debate.getPercentage(this.debate.yes), this.debate.mine == 1, R.drawable.bg_card_debate_yes);
            DebateViewHolder.bindOption(this.noOption, this.debate.noLabel, this.debate.getPercentage(this.debate.no), this.debate.mine == 2, R.drawable.bg_card_debate_no);
            styleOption(this.yesOption);
            styleOption(this.noOption);
            if (!this.stanceMode) {
                DebatesActivity.setVoteSummary(this.yesOption, this.debate.getPercentage(this.debate.yes), this.debate.yes);
                DebatesActivity.setVoteSummary(this.noOption, this.debate.getPercentage(this.debate.no), this.debate.no);
            }
            // The plural form is chosen by the total vote count, and the count is formatted for
            // display.
            String voteText = this.getResources().getQuantityString(R.plurals.debate_votes, this.debate.total, LocaleUtils2.formatNumber(this.debate.total));
            if (!this.debate.closed && !this.stanceMode) {
                // For an open debate in normal mode, a middle dot separator and the vote-now text
                // are appended to the count.
                voteText = DialogUtils2.startBuilder(voteText, " \u00b7 ").append(this.getString(R.string.debate_vote_now)).toString();
            }
            this.totalView.setText(voteText);
            this.hintView.setText(this.stanceMode ? R.string.debate_hint_stance : R.string.debate_hint_pick);
            this.hintView.setVisibility(this.debate.closed ? 8 : DEFAULT_ZERO);
            // Closed debates keep their result options visible but not clickable.
            this.yesOption.setClickable(!this.debate.closed);
            this.noOption.setClickable(!this.debate.closed);
        }
        // The news card needs both a positive news id and a non-empty title, otherwise it is
        // hidden.
        if (this.debate.newsId > DEFAULT_ZERO && !this.debate.newsTitle.isEmpty()) {
            this.newsCard.setVisibility(DEFAULT_ZERO);
            this.newsTitleView.setText(this.debate.newsTitle);
            if (this.debate.newsImage == null || this.debate.newsImage.trim().isEmpty()) {
                this.newsImageView.setVisibility(View.GONE);
            } else {
                ImageView imageView = this.newsImageView;
                imageView.setVisibility(View.GONE);
                // A 12dp corner radius converted to pixels, for example density 2.5 gives 30
                // pixels.
                int radius = Math.round(this.getResources().getDisplayMetrics().density * 12.0F);
                com.bumptech.glide.Glide.with(this).load(this.debate.newsImage).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius))).listener(new ThumbnailLoadListener(this, 1)).into(this.newsImageView);
            }
            this.newsCard.setOnClickListener(new DebateActivityClickListener(this, 1));
        } else {
            this.newsCard.setVisibility(View.GONE);
        }
    }

    public final void loadNews() {
        // The news is requested at most once per instance, and only when the debate links to a
        // news item.
        if (!this.loadedNews && this.debate != null && this.debate.newsId > DEFAULT_ZERO) {
            this.loadedNews = true;
            this.loadingNewsView.setVisibility(DEFAULT_ZERO);
            Context appContext = this.getApplicationContext();
            int newsId = this.debate.newsId;
            int debateId = this.debate.id;
            BackgroundTasks.runInSerial(new DataLoadTask(newsId, appContext, 2), new ResultCallback8(this, appContext, debateId, 2));
            return;
        }
        // When no load is started, the loading row is hidden and the empty-comments view shows
        // only if the debate has no linked news.
        this.loadingNewsView.setVisibility(View.GONE);
        this.emptyCommentsView.setVisibility(this.debate != null && this.debate.newsId <= DEFAULT_ZERO ? DEFAULT_ZERO : 8);
    }

    public final int currentUserId() {
        try {
            User user = User.loadCurrentUser(this);
            // Returns 0 when nobody is signed in or the id is not a number; callers treat a value
            // above 0 as signed in.
            return user != null ? Integer.parseInt(user.getId()) : DEFAULT_ZERO;
        } catch (Exception e) {
            return DEFAULT_ZERO;
        }
    }

    public final void vote(int stance) {
        // Voting again for the stance already held does nothing, as does tapping while an earlier
        // vote is still marked as running.
        if (this.debate != null && !this.debate.closed && this.debate.mine != stance && !this.voting) {
            ViewHelper.performFeedback(this.questionView, 4);
            this.voting = true;
            Context appContext = getApplicationContext();
            if (this.stanceMode) {
                int newsId = this.debate.newsId;
                // Stance mode votes by news id, while normal mode below votes by debate id; each
                // result goes to its own callback.
                BackgroundTasks.runInSerial(new DebateVoteTask(appContext, newsId, stance, 2), new ActionResultCallback(this, appContext, stance, newsId, 0));
            } else {
                int debateId = this.debate.id;
                BackgroundTasks.runInSerial(new DebateVoteTask(appContext, debateId, stance, 3), new DebateActivityCallback(this, 11));
            }
        }
    }

    public final void refreshCommentCount() {
        int count = this.comments.size();
        // The title counts comments and their replies: 3 comments with 2, 0 and 1 replies give 6.
        int total = count;
        Iterator<Comment> iterator = this.comments.iterator();
        while (iterator.hasNext()) {
            Comment comment = iterator.next();
            total += comment.getSubComments().size();
        }
        this.commentsTitleView.setText(total > DEFAULT_ZERO ? getString(R.string.debate_comments_title) + " (" + LocaleUtils2.formatNumber(total) + ")" : getString(R.string.debate_comments_title));
        // The empty view depends only on top-level comments.
        this.emptyCommentsView.setVisibility(count == 0 ? DEFAULT_ZERO : 8);
        int userId = this.currentUserId();
        if (!this.stanceMode && userId > DEFAULT_ZERO && this.debate != null) {
            // The signed-in user's stance is recorded once, only after they have voted, and the
            // adapter is refreshed so the stance can be shown.
            if (this.debate.mine == DEFAULT_ZERO) return;
            if (this.userStances.containsKey(userId)) return;
            this.userStances.put(userId, this.debate.mine);
            this.adapter.notifyDataSetChanged();
        }
    }

    public final void styleOption(View view) {
        try {
            View optionView = view;
            // Gives each result option a minimum height of 54dp, for example 162 pixels at density
            // 3.
            view.setMinimumHeight(Math.round(this.getResources().getDisplayMetrics().density * 54.0F));
            TextView titleText = optionView.findViewById(R.id.option_news_title);
            TextView percentText = optionView.findViewById(R.id.debate_result_title);
            // Unit 2 is scaled pixels and style 1 is bold; if the option lacks either text view,
            // the exception is caught and styling is skipped.
            titleText.setTextSize(2, 17.0F);
            titleText.setTypeface(titleText.getTypeface(), 1);
            percentText.setTextSize(2, 18.0F);
            percentText.setTypeface(percentText.getTypeface(), 1);
        } catch (Exception ignored) {
        }
    }
}
