package com.example.hmo.bns;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.hmo.bns.models.News;

import java.util.ArrayList;

import unnamed.ActionClickListener;
import unnamed.NewsFeedAdapter;
import unnamed.ThemedActivity;

/**
 * The saved articles (SavedNewsGo), newest save first. The list is of list type 1: unsaving an
 * article from its menu takes it out of the list at once, and the empty view shows when none are
 * left.
 */
public class SavedNewsActivity extends ThemedActivity {
    public final ArrayList<News> savedNews = new ArrayList<>();
    public RecyclerView newsList;
    public NewsFeedAdapter newsAdapter;
    public View emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_news);
        newsList = findViewById(R.id.saved_news_list);
        emptyView = findViewById(R.id.saved_news_empty);
        findViewById(R.id.saved_news_back).setOnClickListener(new ActionClickListener(this, 14));
        newsList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        newsAdapter = new NewsFeedAdapter(this, savedNews, 0, null);
        newsAdapter.listType = 1;
        newsList.setAdapter(newsAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every visit: an article may have been saved or unsaved while reading it.
        try {
            ArrayList<News> loaded = new ArrayList<>(News.getSavedNews(this));
            savedNews.clear();
            savedNews.addAll(loaded);
        } catch (Exception e) {
            Log.w("SavedNewsActivity", "Could not read saved news", e);
            if (savedNews.isEmpty()) {
                emptyView.setVisibility(View.GONE);
            }
            return;
        }
        newsAdapter.notifyDataSetChanged();
        emptyView.setVisibility(savedNews.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
