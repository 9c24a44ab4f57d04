/*
 * Lists items for one room, identified by the "Room ID" intent extra, with a search box,
 * pull-to-refresh, a toolbar menu and a scroll listener. onCreate binds the views to public
 * fields, wires each listener with this activity, builds an ExploreAdapter for the room id and
 * starts one ActionTask2 load with that id. Unlike the screens that load in onResume, this load
 * runs once per creation. The public query string and text buffer are state that the listeners,
 * which receive this activity, can read and change.
 */
package com.example.hmo.bns.rooms.presentation.manager.group;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputEditText;

import com.example.hmo.bns.R;

import unnamed.ExploreAdapter;
import unnamed.ThemedActivity;
import unnamed.SearchTextWatcher;
import unnamed.ManageRoomMenuHandler;
import unnamed.TargetClickListener;
import unnamed.ActionTask2;
import unnamed.IncrementalScrollListener;

public class ManageRoomActivity extends ThemedActivity {

    public int roomId;
    public static final int DEFAULT_VALUE = 0;

    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public ExploreAdapter adapter;
    public ProgressBar progressBar;
    public View placeholderView;
    public TextView emptyView;
    public TextInputEditText searchInput;
    public SwipeRefreshLayout swipeRefresh;

    public String query = "";
    public StringBuilder textBuffer = new StringBuilder();

    // Lets listeners run the default back navigation of this activity
    public static void performBackPressed(ManageRoomActivity activity) {
        activity.superOnBackPressed();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_room);

        // When the extra is absent this falls back to -1, and that value then reaches both the
        // adapter and the initial load.
        roomId = getIntent().getIntExtra("Room ID", -0x1);

        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.manage_events_recycler_view);
        progressBar = findViewById(R.id.manage_events_progress);
        placeholderView = findViewById(R.id.manage_events_placeholder);
        emptyView = findViewById(R.id.status_text);
        searchInput = findViewById(R.id.manage_events_search_input);
        swipeRefresh = findViewById(R.id.swipe_refresh);

        toolbar.setNavigationOnClickListener(new TargetClickListener(this, 14));
        toolbar.setOnMenuItemClickListener(new ManageRoomMenuHandler(this));
        // Pull-to-refresh gets a second ManageRoomMenuHandler, so the menu handler and the refresh
        // handler are separate objects.
        swipeRefresh.setOnRefreshListener(new ManageRoomMenuHandler(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this, 1));

        adapter = new ExploreAdapter(roomId);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new IncrementalScrollListener(this, 9));

        // This replaces the buffer created by the field initializer, so each onCreate starts with
        // an empty buffer.
        textBuffer = new StringBuilder();

        (new ActionTask2(this, 5)).execute(new Integer[]{roomId});
    }

    /**
     * Java allows super.onBackPressed() only from inside this class, so this private method is the
     * bridge the static performBackPressed uses.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
