/*
 * Shows one town's news list. onCreate reads the town from the launching intent, closes at once
 * when there is none, builds a one- or two-column list over newsList and ends by calling refresh,
 * which hands the load to a background task on BackgroundTask4.EXECUTOR. The pull gesture calls
 * the same refresh. search reads the query field and opens MultiSearchACtivity. Back on a
 * link-opened screen that is the task root first starts DashboardActivity.
 */
package com.example.hmo.bns;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.hmo.bns.models.City;

import java.util.ArrayList;

import unnamed.BackgroundTask2;
import unnamed.BackgroundTask3;
import unnamed.BackgroundTask4;
import unnamed.NewsFeedAdapter;
import unnamed.SearchQueryListener;
import unnamed.ThemedActivity;

/**
 * A town's news, page by page (extra "city"; "deep" when opened from a link): the first page loads
 * through BackgroundTask3 kind 1 (also on pull to refresh), later pages through BackgroundTask2 as
 * the list scrolls. The search field searches the news.
 */
public class CityActivity extends ThemedActivity {
    public City city;
    public boolean deep;
    public Object pageKey = 0;
    public Object category = 0;
    public String query = "";
    public final ArrayList newsList = new ArrayList();
    public NewsFeedAdapter newsAdapter;
    public RecyclerView recyclerView;
    public int columnCount = 1;
    public LinearLayoutManager linearLayoutManager;
    public StaggeredGridLayoutManager gridLayoutManager;
    public SwipeRefreshLayout swipeRefresh;
    public View emptyView;
    public View progressView;
    public BackgroundTask2 loadTask;
    public boolean loading;
    public boolean isLoading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no town there is nothing to show, so the screen closes before any layout is set.
        // The return is needed because finish does not stop onCreate from running on.
        this.city = City.fromIntent(getIntent());
        if (this.city == null) {
            finish();
            return;
        }
        // Only the exact string "ok" marks a link launch. A missing extra gives false, because
        // equals is called on the literal.
        this.deep = "ok".equals(getIntent().getStringExtra("deep"));
        setContentView(R.layout.activity_city);
        ((TextView) findViewById(R.id.city_title)).setText(this.city.getName());
        findViewById(R.id.city_back).setOnClickListener(v -> onBackPressed());
        ((SearchView) findViewById(R.id.city_search)).setOnQueryTextListener(new SearchQueryListener(this, 0));
        this.recyclerView = findViewById(R.id.city_news_list);
        this.swipeRefresh = findViewById(R.id.city_refresh);
        this.emptyView = findViewById(R.id.city_empty);
        this.progressView = findViewById(R.id.city_progress);
        // Two columns on wide screens.
        this.columnCount = getResources().getConfiguration().screenWidthDp >= 600 ? 2 : 1;
        // A screen 720 dp wide gets a two-column staggered grid, and one 400 dp wide gets a linear
        // list. Only one of the two layout managers is ever non-null.
        if (this.columnCount > 1) {
            this.gridLayoutManager = new StaggeredGridLayoutManager(this.columnCount, StaggeredGridLayoutManager.VERTICAL);
            this.recyclerView.setLayoutManager(this.gridLayoutManager);
        } else {
            this.linearLayoutManager = new LinearLayoutManager(this);
            this.recyclerView.setLayoutManager(this.linearLayoutManager);
        }
        this.newsAdapter = new NewsFeedAdapter(this, this.newsList, 0, null);
        this.recyclerView.setAdapter(this.newsAdapter);
        this.swipeRefresh.setOnRefreshListener(this::refresh);
        // The first load starts only after the adapter and the refresh listener are in place.
        refresh();
    }

    /** Reloads the first page. */
    public final void refresh() {
        // While loading is set, a refresh only stops the spinner that the gesture turned on, and
        // no second load starts.
        if (this.loading) {
            this.swipeRefresh.setRefreshing(false);
            return;
        }
        new BackgroundTask3(this).executeOnExecutor(BackgroundTask4.EXECUTOR, new String[0]);
    }

    /** Searches the news for the query typed in the search field. */
    public final void search() {
        // A null or blank query does nothing. " rain " is sent as "rain".
        if (this.query == null || this.query.trim().isEmpty()) {
            return;
        }
        Intent intent = new Intent(this, MultiSearchACtivity.class);
        intent.putExtra("search", this.query.trim());
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Opened from a link, going back lands on the news feed.
        if (this.deep && isTaskRoot()) {
            // The dashboard starts before super.onBackPressed finishes this screen, so the task is
            // not left empty. Opened from inside the app, back only closes the screen.
            startActivity(new Intent(this, DashboardActivity.class));
        }
        super.onBackPressed();
    }
}
