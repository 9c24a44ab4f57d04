package com.example.hmo.bns;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.Source;

import java.util.ArrayList;

import unnamed.AppSettings;
import unnamed.BackgroundTask3;
import unnamed.BackgroundTask4;
import unnamed.NewsFeedAdapter;
import unnamed.ThemedActivity;

/**
 * A source's news, page after page (the "source" extra). The first page and a reload go through
 * BackgroundTask3 kind 21, which shows an empty panel when there is nothing; further pages are
 * requested by the list's scroll listener (kind 20).
 */
public class NewsSourceActivityGo extends ThemedActivity {
    public Source source = new Source();
    public City city = new City();
    public int page;
    public String query = "";
    public Boolean loading = Boolean.FALSE;
    public final ArrayList newsItems = new ArrayList();
    public ArrayList refreshedNews = new ArrayList();
    public BackgroundTask4 loadTask;
    public RecyclerView newsList;
    public NewsFeedAdapter newsAdapter;
    public StaggeredGridLayoutManager layoutManager;
    public View emptyView;
    public View progressView;
    public ProgressBar progressBar;
    public TextView emptyTitle;
    public TextView emptyText;
    public ImageView emptyImage;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_source_go);
        try {
            Source extra = (Source) getIntent().getSerializableExtra("source");
            if (extra != null) {
                this.source = extra;
            }
        } catch (Exception ignored) {
        }
        try {
            City saved = AppSettings.loadCity(this);
            if (saved != null) {
                this.city = saved;
            }
        } catch (Exception ignored) {
        }
        ((TextView) findViewById(R.id.source_go_title)).setText(this.source.getName());
        ImageView logo = findViewById(R.id.source_go_logo);
        try {
            Glide.with(this).load(this.source.getIconsource()).circleCrop().into(logo);
        } catch (Exception ignored) {
        }
        findViewById(R.id.source_go_back).setOnClickListener(v -> finish());
        this.newsList = findViewById(R.id.source_go_list);
        this.emptyView = findViewById(R.id.source_go_empty);
        this.emptyTitle = findViewById(R.id.source_go_empty_title);
        this.emptyText = findViewById(R.id.source_go_empty_text);
        this.emptyImage = findViewById(R.id.source_go_empty_image);
        this.progressBar = findViewById(R.id.source_go_progress);
        this.progressView = this.progressBar;
        this.layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        this.newsList.setLayoutManager(this.layoutManager);
        this.newsAdapter = new NewsFeedAdapter(this, this.newsItems, 0, null);
        this.newsList.setAdapter(this.newsAdapter);
        findViewById(R.id.source_go_retry).setOnClickListener(v -> reloadWithQuery(this.query));
        reloadWithQuery("");
    }

    /** Starts again from the first page. */
    public final void reloadWithQuery(String query) {
        this.query = query;
        this.page = 0;
        this.newsItems.clear();
        this.newsAdapter.notifyDataSetChanged();
        try {
            this.loadTask.cancel(true);
        } catch (Exception ignored) {
        }
        this.loadTask = new BackgroundTask3(this, 21);
        this.loadTask.executeOnExecutor(BackgroundTask4.EXECUTOR, new String[0]);
    }

    /** Adds a loaded page; the next request asks for the page after it. */
    public static void appendNews(NewsSourceActivityGo activity, ArrayList<News> news) {
        if (news == null || news.isEmpty()) {
            return;
        }
        activity.newsItems.addAll(news);
        activity.page++;
    }

    public static void showEmpty(NewsSourceActivityGo activity, String title, String text, int imageRes) {
        activity.newsList.setVisibility(View.GONE);
        activity.emptyView.setVisibility(View.VISIBLE);
        activity.emptyTitle.setText(title);
        activity.emptyText.setText(text);
        activity.emptyImage.setImageResource(imageRes);
    }
}
