/*
 * Shows a swipe-refreshable list, backed by a MultiTypeAdapter built with this activity, for the
 * room in the "Room ID" intent extra. onCreate requires a logged-in user, binds the views to
 * public fields, and wires the toolbar and refresh listeners with this activity. Each onResume
 * starts an ActionTask2 on BackgroundTask4.EXECUTOR and passes no task arguments besides this
 * activity and a fixed integer.
 */
package com.example.hmo.bns.rooms.presentation.manager.requests;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.User;

import unnamed.BackgroundTask4;
import unnamed.ThemedActivity;
import unnamed.ActionTask2;
import unnamed.MultiTypeAdapter;
import unnamed.TargetClickListener;
import unnamed.ActionDispatcher2;

public class RoomRequestsActivity extends ThemedActivity {

    public int roomId;
    public static final int DEFAULT_VALUE = 0;
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public MultiTypeAdapter adapter;
    public ProgressBar progressBar;
    public TextView emptyView;
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If no user is stored, the activity finishes before any view is bound. Android then skips
        // onResume, so the load never starts.
        if (User.loadCurrentUser(this) == null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_room_requests);

        // Defaults to -1 when the launching intent carries no room id.
        roomId = getIntent().getIntExtra("Room ID", -0x1);

        toolbar = findViewById(R.id.toolbar_list);
        recyclerView = findViewById(R.id.requests_recycler_view);
        progressBar = findViewById(R.id.progress_bar);
        emptyView = findViewById(R.id.status_text);
        swipeRefresh = findViewById(R.id.swipe_refresh);

        toolbar.setNavigationOnClickListener(new TargetClickListener(this, 13));
        swipeRefresh.setOnRefreshListener(new ActionDispatcher2(this, 1));

        adapter = new MultiTypeAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onResume() {
        super.onResume();
        new ActionTask2(this, 20).executeOnExecutor(BackgroundTask4.EXECUTOR, new Void[0]);
    }
}
