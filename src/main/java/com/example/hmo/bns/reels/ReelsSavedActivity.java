/*
 * Screen that lists saved reels in a three-column grid backed by a MultiTypeAdapter2. onCreate
 * wires the back button, the views and a NewsRecyclerListener scroll listener, logs
 * "reels_saved_open" and then starts the first load. loadSaved passes the application context and
 * the current cursor to a TaskRunnable on BackgroundTask4's executor. The public items, cursor,
 * loading and loaded fields hold the paging state, and the two flags gate every call to loadSaved.
 */
package com.example.hmo.bns.reels;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;

import java.util.ArrayList;

import unnamed.AnalyticsHelper;
import unnamed.BackgroundTask4;
import unnamed.MultiTypeAdapter2;
import unnamed.NewsRecyclerListener;
import unnamed.ReelsSavedClickListener;
import unnamed.TaskRunnable;
import unnamed.ThemedActivity;

public class ReelsSavedActivity extends ThemedActivity {

    public final ArrayList items = new ArrayList();
    public String cursor = "";
    public boolean loading = false;
    public boolean loaded = false;
    public final MultiTypeAdapter2 adapter = new MultiTypeAdapter2(this, 7);
    public RecyclerView recyclerView;
    public View emptyView;
    public View loadingView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reels_saved);

        findViewById(R.id.btnBack).setOnClickListener(new ReelsSavedClickListener(this, 0));

        recyclerView = (RecyclerView) findViewById(R.id.rvSavedReels);
        emptyView = findViewById(R.id.viewEmpty);
        loadingView = findViewById(R.id.shimmerView);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new NewsRecyclerListener(4, this, layoutManager));
        AnalyticsHelper.logEvent(this, "reels_saved_open");
        loadSaved();
    }

    public final void loadSaved() {
        // Does nothing while a load is in flight or once loaded is true. Setting loading before
        // dispatch means a second call cannot queue a duplicate task until loading is cleared
        // again.
        if (!loading && !loaded) {
            loading = true;
            // The cursor is captured here, so the task receives its value as of this call even if
            // the field changes later.
            String currentCursor = cursor;
            android.content.Context applicationContext = getApplicationContext();
            java.util.concurrent.Executor executor = BackgroundTask4.executor;
            executor.execute(new TaskRunnable(this, applicationContext, currentCursor, 29));
        }
    }
}
