/*
 * Lists a room's members with search, pull-to-refresh, a toolbar menu and incremental scrolling.
 * onCreate takes the room id from the intent, binds the views to public fields, wires each
 * listener with this activity and starts one ActionTask2 load with the room id. There is no reload
 * in onResume. The public query and text buffer are mutable state that the listeners holding this
 * activity can reach, and performBackPressed gives them the default back behavior.
 */
package com.example.hmo.bns.rooms.presentation.members;

import androidx.appcompat.app.AppCompatActivity;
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

import unnamed.IncrementalScrollListener;
import unnamed.MembersMenuHandler;
import unnamed.SearchTextWatcher;
import unnamed.ActionTask2;
import unnamed.TargetClickListener;
import unnamed.MultiTypeAdapter4;

public class RoomMembersActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    public int roomId;
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public MultiTypeAdapter4 adapter;
    public TextView emptyView;
    public ProgressBar progressBar;
    public View placeholderView;
    public TextInputEditText searchInput;
    public SwipeRefreshLayout swipeRefresh;

    public String query = "";
    public StringBuilder textBuffer = new StringBuilder();

    // Lets listeners run the default back navigation of this activity
    public static void performBackPressed(RoomMembersActivity activity) {
        activity.superOnBackPressed();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_members);

        // A missing extra yields -1, which is then passed to the initial load.
        roomId = getIntent().getIntExtra("Room ID", -0x1);

        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.manage_events_recycler_view);
        progressBar = findViewById(R.id.manage_events_progress);
        placeholderView = findViewById(R.id.manage_events_placeholder);
        emptyView = findViewById(R.id.status_text);
        searchInput = findViewById(R.id.manage_events_search_input);
        swipeRefresh = findViewById(R.id.swipe_refresh);

        toolbar.setNavigationOnClickListener(new TargetClickListener(this, 12));
        toolbar.setOnMenuItemClickListener(new MembersMenuHandler(this));

        // Pull-to-refresh gets its own MembersMenuHandler object, separate from the one that
        // handles menu items.
        swipeRefresh.setOnRefreshListener(new MembersMenuHandler(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this, 3));

        // Unlike the adapter in ManageRoomActivity, this one is not built with the room id.
        adapter = new MultiTypeAdapter4(4);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new IncrementalScrollListener(this, 11));

        // This discards the field-initializer buffer, so each onCreate starts with an empty one.
        textBuffer = new StringBuilder();

        (new ActionTask2(this, 19)).execute(new Integer[]{roomId});
    }

    /**
     * super.onBackPressed() can be called only from within this class, and the static
     * performBackPressed reaches it through this private method.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
