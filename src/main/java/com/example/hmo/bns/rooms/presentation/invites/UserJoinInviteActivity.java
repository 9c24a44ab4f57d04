/*
 * Shows a swipe-refreshable vertical list backed by a GroupInviteAdapter that is built with 1 and
 * this activity. onCreate inflates the layout, binds the views to public fields, and attaches a
 * navigation listener, a refresh listener and an adapter data observer, each built with this
 * activity and a fixed integer. Every onResume starts an ActionTask2 on BackgroundTask4.EXECUTOR,
 * so the load runs on first display and again each time the screen returns to the foreground.
 */
package com.example.hmo.bns.rooms.presentation.invites;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.hmo.bns.R;

import unnamed.BackgroundTask4;
import unnamed.ActionTask2;
import unnamed.GroupInviteAdapter;
import unnamed.TargetClickListener;
import unnamed.AdapterChangeObserver;
import unnamed.ActionDispatcher2;
import unnamed.ThemedActivity;

public class UserJoinInviteActivity extends ThemedActivity {

    public static final int DEFAULT_VALUE = 0;
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public GroupInviteAdapter adapter;
    public ProgressBar progressBar;
    public TextView statusText;
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_join_invite);

        toolbar = findViewById(R.id.toolbar_list);
        recyclerView = findViewById(R.id.requests_recycler_view);
        progressBar = findViewById(R.id.progress_bar);
        statusText = findViewById(R.id.status_text);
        swipeRefresh = findViewById(R.id.swipe_refresh);

        toolbar.setNavigationOnClickListener(new TargetClickListener(this, 23));
        swipeRefresh.setOnRefreshListener(new ActionDispatcher2(this, 16));

        adapter = new GroupInviteAdapter(1, this);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the items in normal
        // top-to-bottom order.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        recyclerView.setAdapter(adapter);
        // The observer is registered after setAdapter, so it receives every later change to this
        // adapter's data.
        adapter.registerAdapterDataObserver(new AdapterChangeObserver(this, 6));
    }

    @Override
    public final void onResume() {
        super.onResume();
        new ActionTask2(this, 28).executeOnExecutor(BackgroundTask4.EXECUTOR, new Void[0]);
    }
}
