/*
 * Lists the posts written by the current user. onCreate binds the views and attaches an adapter
 * over the posts list, and reload fills it. reload clears the list, refreshes the adapter, cancels
 * the load and refresh tasks, and starts a new BackgroundTask3. The back button is wired after the
 * first reload has been started.
 */
package com.example.hmo.bns;

import unnamed.ThemedActivity;
import unnamed.BackgroundTask4;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.hmo.bns.models.News;

import java.util.ArrayList;

import unnamed.ActionClickListener;
import unnamed.ActionTask2;
import unnamed.BackgroundTask3;
import unnamed.NewsFeedAdapter;

public class MyPostsActivity extends ThemedActivity {
    public static final int DEFAULT_STATE = 0;
    public StaggeredGridLayoutManager layoutManager;
    public RecyclerView postsList;
    public NewsFeedAdapter postsAdapter;
    public BackgroundTask3 loadTask;
    public ActionTask2 refreshTask;
    public ProgressBar progressView;
    public ImageView emptyImage;
    public TextView emptyText, emptyTitle;
    /**
     * Bound to the shared btn_retry view inside the empty-state layout.
     */
    public Button composeButton;
    public View emptyView;
    public ImageButton backButton;
    public final ArrayList<News> posts = new ArrayList<>();
    public boolean loading = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_posts);

        postsList = (RecyclerView) findViewById(R.id.lst_user_notification);
        backButton = findViewById(R.id.btn_back);
        emptyImage = findViewById(R.id.emptyIcon);
        progressView = findViewById(R.id.progressBar);
        emptyView = findViewById(R.id.emptyView);
        emptyText = findViewById(R.id.emptyMessage);
        composeButton = findViewById(R.id.btn_retry);
        emptyTitle = findViewById(R.id.emptyTitle);

        // Set up the posts list
        try {
            layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
            postsList.setLayoutManager(layoutManager);
            // The adapter wraps posts itself, so posts must be cleared and refilled in place,
            // never replaced.
            postsAdapter = new NewsFeedAdapter(MyPostsActivity.this, posts, 0, null);
            postsList.setAdapter(postsAdapter);
        } catch (Exception e) {}

        // Load user posts
        reload();

        // Set back button listener
        backButton.setOnClickListener(new ActionClickListener(this, 10));
    }

    /**
     * Needs postsAdapter from onCreate; if its setup failed, the notify call throws here.
     * Cancelling a task that is still null throws inside its try and is ignored.
     */
    public final void reload() {
        // Cancel running tasks
        posts.clear();
        postsAdapter.notifyDataSetChanged();
        try{loadTask.cancel(true);loadTask = null;}catch(Exception e){}
        try{refreshTask.cancel(true);refreshTask = null;}catch(Exception e){}

        // Start the load task
        (loadTask = new BackgroundTask3(this)).executeOnExecutor(BackgroundTask4.THREAD_POOL_EXECUTOR, new String[0]);
    }
}
