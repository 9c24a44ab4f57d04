/*
 * Shows the articles the current user has commented on, each with its comments reordered for this
 * user. reload empties the list, cancels both load tasks and starts a new BackgroundTask3.
 * mergeComments appends articles with ad placeholder rows. For each article it nests replies under
 * their parents and then rebuilds the comment list: the user's own comments first, then parents of
 * the user's replies, then comments by followed users, then the rest by score, with duplicates
 * removed. The four Comment lists are shared scratch buckets, cleared for each article. showEmpty
 * swaps the list for the empty-state view.
 */
package com.example.hmo.bns;

import unnamed.ThemedActivity;
import unnamed.BackgroundTask4;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.hmo.bns.models.Comment;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.User;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.ActivityClickListener;
import unnamed.AdLoader2;
import unnamed.AppDatabase;
import unnamed.BackgroundTask3;
import unnamed.CommentComparator;
import unnamed.NewsAdapter;

public class MyCommentsActivity extends ThemedActivity {
    public static final int DEFAULT_STATE = 0;
    public StaggeredGridLayoutManager layoutManager;
    public RecyclerView commentsList;
    public NewsAdapter commentsAdapter;
    public ProgressBar progressBar;
    /**
     * Both tasks are cancelled by reload before a new load task is started.
     */
    public BackgroundTask3 loadTask;
    public BackgroundTask3 pendingLoadTask;
    public View emptyView;
    public Button retryButton;
    public TextView titleView, messageView;
    public AppCompatImageView iconView;
    public ImageButton backButton;
    public User currentUser;
    public final ArrayList<News> comments = new ArrayList<>();
    public ArrayList<News> drafts = new ArrayList<>();
    public Boolean loading = Boolean.FALSE;
    /**
     * The ownComments, flaggedComments, ownReplies and topLevelComments lists are scratch buckets
     * for mergeComments. They hold only the article currently being merged.
     */
    public final ArrayList<Comment> ownComments = new ArrayList<>();
    public final ArrayList<Comment> flaggedComments = new ArrayList<>();
    public final ArrayList<Comment> ownReplies = new ArrayList<>();
    public final ArrayList<Comment> topLevelComments = new ArrayList<>();

    public MyCommentsActivity() {
        new ArrayList<>();
        new AdLoader2();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_comments);

        commentsList = (RecyclerView) findViewById(R.id.lst_user_notification);
        emptyView = findViewById(R.id.emptyView);
        titleView = findViewById(R.id.emptyTitle);
        messageView = findViewById(R.id.emptyMessage);
        iconView = findViewById(R.id.emptyIcon);
        retryButton = findViewById(R.id.btn_retry);
        progressBar = findViewById(R.id.progressBar);
        backButton = findViewById(R.id.btn_back);

        // Set up the comments list
        try {
            layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
            commentsList.setLayoutManager(layoutManager);
            commentsAdapter = new NewsAdapter(MyCommentsActivity.this, comments);
            commentsList.setAdapter(commentsAdapter);
        } catch (Exception e) {}

        // Get current user
        try {currentUser = User.loadCurrentUser(MyCommentsActivity.this);} catch (Exception e) {}

        // Set back button listener
        backButton.setOnClickListener(new ActivityClickListener(this, 0));

        // Set retry button listener
        retryButton.setOnClickListener(new ActivityClickListener(this, 1));

        // Load user comments
        reload();
    }

    /**
     * Clears the list and notifies the adapter before cancelling, so stale rows vanish at once. A
     * null task throws inside its try and is skipped.
     */
    public final void reload() {
        // Cancel running tasks
        comments.clear();
        commentsAdapter.notifyDataSetChanged();
        try{loadTask.cancel(true);loadTask = null;}catch(Exception e){}
        try{pendingLoadTask.cancel(true);pendingLoadTask = null;}catch(Exception e){}

        // Start the load task
        (loadTask = new BackgroundTask3(this)).executeOnExecutor(BackgroundTask4.THREAD_POOL_EXECUTOR, new String[0]);
    }

    /**
     * Also hides the list, so the empty state replaces it instead of overlaying it.
     */
    public static void showEmpty(MyCommentsActivity activity, String message, String title, int illustrationId) {
        // Show empty view
        activity.emptyView.setVisibility(View.VISIBLE);
        activity.commentsList.setVisibility(View.GONE);
        activity.titleView.setText(title);
        activity.messageView.setText(message);
        activity.iconView.setImageResource(illustrationId);
    }

    /**
     * Ad positions continue from the current list size, so several calls place ads as one list.
     * From empty: article at 0; before the second article an ad goes in at 1; the next ad comes at
     * size 5, then at 14, 21 and so on.
     */
    public static void mergeComments(MyCommentsActivity activity, ArrayList<News> localArticles) {
        // Merge user comments into the local news item list
        int currentSize = activity.comments.size();
        int n1, n2;
        for (News news : localArticles) {
            // Reset the per-article buckets
            activity.ownComments.clear();
            activity.flaggedComments.clear();
            activity.ownReplies.clear();
            activity.topLevelComments.clear();

            // Insert an ad item at fixed positions
            if (currentSize == 1 || currentSize == 5 || currentSize > 9 && (currentSize % 7) == 0) {
                News adItem = new News();
                adItem.setViewType(102);
                activity.comments.add(adItem);
                currentSize++;
            }

            try {
                activity.comments.add(news);
                currentSize++;
            } catch (Exception e) {}
            for (Comment com : news.getComments()) {
                // A subcomment value of 0 marks a top-level comment; otherwise the value is the
                // parent's id.
                if (com.getSubcomment() == 0) {  // Check if it is comment or sub-comment
                    try {
                        // Own-versus-followed sorting happens only when the user has an email. If
                        // currentUser is null, the catch skips it, but the comment is still kept
                        // as top-level.
                        if(activity.currentUser.getEmail().isEmpty() == false) {
                            boolean isOwn;
                            try {
                                isOwn = activity.currentUser.getEmail().equals(com.getUser().getEmail());
                            } catch (Exception e) {
                                isOwn = false;
                            }
                            if (isOwn) {
                                activity.ownComments.add(com);
                            }
                            else {
                                // Check if we are already following this user
                                try {
                                    AppDatabase.getInstance(activity);
                                    if (AppDatabase.isUserFollowed(com.getUser())) {
                                        activity.flaggedComments.add(com);
                                    }
                                } catch (Exception e) {}
                            }
                        }
                    } catch (Exception e) {}

                    activity.topLevelComments.add(com);
                }
                else {
                    // Scans every comment for the parent id. A reply whose parent is not in the
                    // list is attached nowhere and drops out when the list is rebuilt.
                    for (Comment sub : news.getComments()) { // Attempt search for parent-comment
                        if (sub.getId() == com.getSubcomment()) { // We have found the parent-comment
                            try {
                                if (activity.currentUser.getEmail().equals(com.getUser().getEmail())) {
                                    sub.addSubComment(com);
                                    // The parent, not the reply, is queued, so threads the user
                                    // replied in come right after the user's own comments.
                                    activity.ownReplies.add(sub);
                                } else {
                                    sub.addSubComment(com);
                                }
                            } catch (Exception e) {
                                sub.addSubComment(com);
                            }
                        }
                    }
                }
            }

            // From here on the article's list holds only top-level comments, with replies nested
            // inside them.
            news.getComments().clear();
            news.getComments().addAll(activity.topLevelComments);

            ArrayList<Comment> ordered = new ArrayList<>();
            ordered.addAll(activity.ownComments);  // Show this user's comments first
            ordered.addAll(activity.ownReplies);
            ordered.addAll(activity.flaggedComments);  // Then comments of followed users
            // Calculate comment scores
            int maxComScore = 1;
            int maxRelScore = 1;
            for (Comment cmt : news.getComments()) {
                // Get comment reactions score
                n1 = (cmt.getSubComments().size() * 4) + (cmt.getLikecomment() * 3) - cmt.getDislikecomment();

                // Get comment relations score
                n2 = User.getEngagementScore(cmt.getUser());

                // Use to normalize both scores
                if (maxComScore < n1)
                    maxComScore = n1;
                if (maxRelScore < n2)
                    maxRelScore = n2;

                cmt.setScoreReactions(n1);
                cmt.setScoreRelations(n2);
            }

            // Next normalize raw score
            for (Comment cmt : news.getComments()) {
                // Integer scaling gives reactions up to 1000 and relations up to 700. With maxima
                // 22 and 10, a comment at 22 and 5 scores 1000 + 350 = 1350.
                cmt.setScore(((cmt.getScoreReactions() * 1000) / maxComScore) + ((cmt.getScoreRelations() * 700) / maxRelScore));
            }

            Collections.sort(news.getComments(), new CommentComparator(11));

            // Append the sorted comments after the prioritized ones
            ordered.addAll(news.getComments());

            news.getComments().clear();
            // Keeps only the first occurrence of each comment, using equals through contains.
            // Prioritized comments therefore keep their front position, and a parent queued twice
            // appears once.
            for (Comment cmn : ordered) {  // Rebuild the list without duplicates
                try { if (news.getComments().contains(cmn) == false) {news.getComments().add(cmn);} } catch (Exception e) {}
            }
        }
    }
}
