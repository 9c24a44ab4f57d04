/*
 * Shows a scrolling list of rooms for the signed-in user, with pull-to-refresh and a scroll
 * listener on the list. onCreate resolves the user id and wires the views and listeners, and the
 * list is backed by a GroupInviteAdapter. Because Android calls onCreate before onResume, the id
 * is already set when onResume decides whether to start RoomsLoadTask on the BackgroundTask4 pool
 * executor.
 */
package com.example.hmo.bns.rooms.presentation.explore;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.User;

import unnamed.GroupInviteAdapter;
import unnamed.IncrementalScrollListener;
import unnamed.BackgroundTask4;
import unnamed.ThemedActivity;
import unnamed.RoomsLoadTask;
import unnamed.CallbackDispatcher2;
import unnamed.TargetClickListener;

public class ExploreRoomsActivity extends ThemedActivity {

    /**
     * Stays empty when loading the current user fails, which makes onResume skip the load.
     */
    public String userId = "";
    public Toolbar toolbar;
    public RecyclerView groupsList;
    public ProgressBar progressBar;
    public TextView statusText;
    public SwipeRefreshLayout srlGroups;
    public GroupInviteAdapter inviteAdapter;
    public StringBuilder builder = new StringBuilder();

    @Override
    public final void onResume() {
        super.onResume();
        // Rooms are only loaded for a signed-in user
        if (!userId.isEmpty()) {
            // Runs on every resume, not only the first, so coming back to this screen starts a
            // fresh load on the shared pool executor.
            new RoomsLoadTask(this, 0).executeOnExecutor(BackgroundTask4.POOL_EXECUTOR, new Void[0]);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explore_groups);

        // Any exception is swallowed, including the NullPointerException that getId raises when no
        // user is stored, and userId then keeps its empty default.
        try {
            User user = User.loadCurrentUser(this);
            userId = user.getId();
        } catch (Exception ignored) {
        }
        toolbar = findViewById(R.id.toolbarView);
        statusText = findViewById(R.id.txtStatus);
        srlGroups = findViewById(R.id.srlGroups);
        progressBar = findViewById(R.id.progressBar);
        groupsList = findViewById(R.id.group_list);

        toolbar.setNavigationOnClickListener(new TargetClickListener(this, 6));
        srlGroups.setOnRefreshListener(new CallbackDispatcher2(this, 5));

        inviteAdapter = new GroupInviteAdapter(0,this);
        groupsList.setLayoutManager(new LinearLayoutManager(ExploreRoomsActivity.this));
        groupsList.setAdapter(inviteAdapter);
        // Registered after the adapter is attached, so the listener only ever sees a list that
        // already has its adapter.
        groupsList.addOnScrollListener(new IncrementalScrollListener(this, 4));
    }
}
