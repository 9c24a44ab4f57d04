/*
 * Lists friends to invite to the room named by the "Room ID" intent extra, with search,
 * pull-to-refresh and incremental scrolling. onCreate first requires a logged-in user. It then
 * binds the views, wires the listeners with this activity, builds a FriendInviteList for the room
 * and shows the progress bar. Each onResume runs an ActionTask2 with the room id, so the list
 * loads on first display and reloads whenever the screen comes back.
 */
package com.example.hmo.bns.rooms.presentation.manager.invites;

import androidx.appcompat.app.AppCompatActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.User;
import com.google.android.material.textfield.TextInputEditText;

import unnamed.ViewUtils;
import unnamed.ActionTask2;
import unnamed.CallbackDispatcher2;
import unnamed.TargetClickListener;
import unnamed.FriendInviteList;
import unnamed.IncrementalScrollListener;
import unnamed.SearchTextWatcher;

public class InviteFriendsActivity extends AppCompatActivity {

    public int roomId;
    public static final int DEFAULT_VALUE = 0;

    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public FriendInviteList adapter;
    public ProgressBar progressBar;
    public View placeholderView;
    public TextView emptyView;
    public TextInputEditText searchInput;
    public SwipeRefreshLayout swipeRefresh;

    public StringBuilder textBuffer = new StringBuilder();

    public String query = "";

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calling finish inside onCreate makes Android skip onStart and onResume and go straight
        // to onDestroy, so onResume never runs with the view fields still null.
        if (User.loadCurrentUser(this) == null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_invite_friends);

        // The room id must be read before the adapter is built, because FriendInviteList takes it.
        // A missing extra gives -1.
        roomId = getIntent().getIntExtra("Room ID", -0x1);

        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.invite_friends_recycler_view);
        emptyView = findViewById(R.id.status_text);
        progressBar = findViewById(R.id.progress_bar);
        searchInput = findViewById(R.id.manage_events_search_input);
        placeholderView = findViewById(R.id.manage_events_placeholder);
        swipeRefresh = findViewById(R.id.swipe_refresh);

        toolbar.setNavigationOnClickListener(new TargetClickListener(this, 11));
        swipeRefresh.setOnRefreshListener(new CallbackDispatcher2(this, 16));
        searchInput.addTextChangedListener(new SearchTextWatcher(this, 0));

        adapter = new FriendInviteList(this, this.roomId);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new IncrementalScrollListener(this, 7));

        // The progress bar becomes visible before the first load is started in onResume.
        ViewUtils.show(progressBar);
    }

    @Override
    public final void onResume() {
        super.onResume();
        (new ActionTask2(this, 3)).execute(new Integer[]{roomId});
    }
}
