/*
 * Runs a paged news search over one shared list. reloadWithQuery resets the screen and starts a
 * single background load task, kept in loadTask so that the next query can cancel it.
 * appendResults adds a fetched page onto loadedNews, which is the very list the adapter draws
 * from. showMessage swaps the list for a message panel. Every method here touches views or the
 * adapter, so onCreate must have run first.
 */
package com.example.hmo.bns;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.hmo.bns.models.News;

import java.util.ArrayList;

import unnamed.ActionClickListener;
import unnamed.AddCommentPopHolder;
import unnamed.BackgroundTask4;
import unnamed.NewsFeedAdapter;
import unnamed.SearchQueryListener;
import unnamed.ThemedActivity;

/**
 * The older news search: a query field and the matching stories, paged. A page is fetched by
 * AddCommentPopHolder mode 5 (NewsApi.fetchSearchNews after the stories already loaded) and the
 * next page is asked for near the end of the list.
 */
public class SearchActivity extends ThemedActivity {
    public SearchView searchInput;
    /**
     * Never null after reloadWithQuery, which turns a null argument into an empty string.
     */
    public String query = "";
    /** The page fetched last. */
    public ArrayList<News> results = new ArrayList<>();
    /** Every story shown so far. */
    public final ArrayList<News> loadedNews = new ArrayList<>();
    /**
     * Reset to false on every new query, so a flag left by a cancelled load does not carry over.
     */
    public boolean isLoading = false;
    public BackgroundTask4 loadTask;

    public RecyclerView recyclerView;
    public StaggeredGridLayoutManager layoutManager;
    public NewsFeedAdapter adapter;
    public ProgressBar progressBar;
    public View filtersView;
    public View headerView;
    public View messageView;
    public TextView messageTitle;
    public TextView messageText;
    public ImageView messageIcon;

    /**
     * Hides the list and shows the message panel in its place. Any exception from setting the icon
     * is ignored, so the title and text stay shown.
     */
    public static void showMessage(SearchActivity activity, String title, String message, int iconRes) {
        activity.messageView.setVisibility(View.VISIBLE);
        activity.recyclerView.setVisibility(View.GONE);
        activity.messageTitle.setText(title);
        activity.messageText.setText(message);
        try {
            activity.messageIcon.setImageResource(iconRes);
        } catch (Exception ignored) {
        }
    }

    /**
     * Pages are added to the end, so two pages of 20 leave 40 stories in loadedNews. A null page
     * adds nothing.
     */
    public static void appendResults(SearchActivity activity, ArrayList<News> results) {
        if (results != null) {
            activity.loadedNews.addAll(results);
        }
    }

    /** The search button: searches what the field holds. */
    public final void runSearch(SearchView input) {
        // Trimmed first, so "  rain " searches for "rain" and a blank field does nothing.
        reloadWithQuery(input.getQuery().toString().trim());
    }

    /** A new query: the list starts over from its first page. */
    public final void reloadWithQuery(String newQuery) {
        // An empty query returns before anything is cleared, so the previous results stay on
        // screen.
        query = newQuery == null ? "" : newQuery;
        if (query.isEmpty()) {
            return;
        }
        // The running load is cancelled with interruption allowed before the list is cleared for
        // the new query.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        // The adapter holds loadedNews itself, so clearing it must be followed by
        // notifyDataSetChanged before the list lays out again.
        loadedNews.clear();
        results = new ArrayList<>();
        adapter.notifyDataSetChanged();
        filtersView.setVisibility(View.VISIBLE);
        headerView.setVisibility(View.VISIBLE);
        isLoading = false;
        // A fresh task is made for each query and kept in loadTask for the next cancel.
        loadTask = new AddCommentPopHolder(this);
        loadTask.executeOnExecutor(BackgroundTask4.EXECUTOR, new String[0]);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        searchInput = findViewById(R.id.search_input);
        recyclerView = findViewById(R.id.search_list);
        progressBar = findViewById(R.id.search_progress);
        filtersView = findViewById(R.id.search_filters);
        headerView = findViewById(R.id.search_header);
        messageView = findViewById(R.id.search_message);
        messageTitle = findViewById(R.id.search_message_title);
        messageText = findViewById(R.id.search_message_text);
        messageIcon = findViewById(R.id.search_message_icon);
        findViewById(R.id.search_button).setOnClickListener(new ActionClickListener(this, 15));
        findViewById(R.id.search_back).setOnClickListener(v -> onBackPressed());

        layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Given loadedNews itself, not a copy, so pages added to that list show once the adapter
        // is notified.
        adapter = new NewsFeedAdapter(this, loadedNews, 0, null);
        recyclerView.setAdapter(adapter);
        progressBar.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);

        // Expands the search field at once instead of showing only its icon.
        searchInput.setIconified(false);
        searchInput.setOnQueryTextListener(new SearchQueryListener(this, 6));
        // A non-blank "search" extra fills the field and starts the search. Passing false to
        // setQuery does not submit it, so reloadWithQuery is called directly.
        String initial = getIntent().getStringExtra("search");
        if (initial != null && !initial.trim().isEmpty()) {
            searchInput.setQuery(initial, false);
            reloadWithQuery(initial.trim());
        }
    }
}
