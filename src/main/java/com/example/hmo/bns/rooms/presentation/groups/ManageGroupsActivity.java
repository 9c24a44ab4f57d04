/*
 * Main screen for rooms, with a joined list and a main list, each wrapped in its own
 * SwipeRefreshLayout. onCreate loads the user id, binds views, and attaches listener classes that
 * tell actions apart by an integer code. It also sets up both adapters and adds incremental
 * loading to the main list. Every onResume refreshes badges and starts two GroupJoinSearchTasks.
 * When the launching intent is marked as a room share, it also opens DialogueSharedRoomFragment
 * for that room. The tasks and listeners get the activity itself and work through its public
 * fields.
 */
package com.example.hmo.bns.rooms.presentation.groups;

import android.content.Intent;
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

import java.util.concurrent.ExecutorService;

import unnamed.BackgroundTask4;
import unnamed.BottomBarActivity;
import unnamed.GroupInviteAdapter;
import unnamed.GroupJoinSearchTask;
import unnamed.IncrementalScrollListener;
import unnamed.ManageGroupsClickListener;
import unnamed.ManageGroupsRefreshListener;
import unnamed.RoomListAdapter;

public class ManageGroupsActivity extends BottomBarActivity
{
    public Toolbar toolbar;
    public View inviteButton, filterButton, headerView, searchButton, emptyStateView, joinedEmptyView;
    public ProgressBar loadingBar;
    public TextView emptyText;
    public RecyclerView joinedRecycler, mainRecycler;
    public GroupInviteAdapter joinedAdapter;
    public RoomListAdapter mainAdapter;
    public SwipeRefreshLayout mainRefresh, joinedRefresh;

    /**
     * A new, empty builder replaces this one each time refreshGroups runs, before the search tasks
     * start.
     */
    public StringBuilder queryBuilder = new StringBuilder();
    /**
     * Stays "0" when no user can be loaded, because the lookup in onCreate swallows the failure.
     */
    public String userId = "0";

    public static final int defaultFilter = 0;

    // Gives other classes access to the default back handling
    public static void callSuperOnBackPressed(ManageGroupsActivity activity)
    {
        // super.onBackPressed can only be called from inside this subclass, so this static bridge
        // lets the listener classes, which only hold the activity, fall back to default back
        // handling.
        activity.superOnBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_rooms);


        try
        {
            // A null current user raises a NullPointerException on getId; it is caught so the
            // screen still opens with userId "0".
            userId = User.loadCurrentUser(this).getId();
        } catch (Exception ignored)
        {
        }
        // FIRST: Initialize all views
        mainRecycler = findViewById(R.id.common_main_recycler);
        // All views are bound before any listener or adapter is set, because those objects are
        // given this activity and read its fields.
        mainRefresh = findViewById(R.id.common_main_refresh);
        joinedRefresh = findViewById(R.id.common_joined_refresh);
        loadingBar = findViewById(R.id.common_loading_bar);
        filterButton = findViewById(R.id.common_header_filter_button);
        joinedEmptyView = findViewById(R.id.common_joined_empty_view);
        inviteButton = findViewById(R.id.common_invite_button);
        toolbar = findViewById(R.id.common_toolbar);
        emptyStateView = findViewById(R.id.common_main_empty_view);
        searchButton = findViewById(R.id.common_search_button);
        emptyText = findViewById(R.id.common_header_text);
        headerView = findViewById(R.id.common_header_container);
        TextView titleTextView = findViewById(R.id.common_screen_title);
        joinedRecycler = findViewById(R.id.common_joined_recycler);

        // SECOND: Set listeners
        toolbar.setNavigationOnClickListener(new ManageGroupsClickListener(this, 0));
        // Refresh code 1 is used by the joined list, code 2 by the main list, and code 0 is given
        // to the main adapter below.
        joinedRefresh.setOnRefreshListener(new ManageGroupsRefreshListener(this, 1));
        mainRefresh.setOnRefreshListener(new ManageGroupsRefreshListener(this, 2));
        inviteButton.setOnClickListener(new ManageGroupsClickListener(this, 1));
        filterButton.setOnClickListener(new ManageGroupsClickListener(this, 2));
        searchButton.setOnClickListener(new ManageGroupsClickListener(this, 3));

        // THIRD: Setup adapters
        joinedAdapter = new GroupInviteAdapter(1, this);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the normal top-to-bottom
        // order.
        joinedRecycler.setLayoutManager(new LinearLayoutManager(this, 1, false));
        joinedRecycler.setAdapter(joinedAdapter);
        // Nested scrolling is off so the joined list does not scroll on its own inside the
        // scrolling parent.
        joinedRecycler.setNestedScrollingEnabled(false);

        mainAdapter = new RoomListAdapter(this, new ManageGroupsRefreshListener(this, 0));
        mainRecycler.setLayoutManager(new LinearLayoutManager(this, 1, false));
        mainRecycler.setAdapter(mainAdapter);
        // Code 8 selects this screen's behaviour in the shared incremental scroll listener used
        // for paging.
        mainRecycler.addOnScrollListener(new IncrementalScrollListener(this, 8));
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        try
        {
            // A badge failure is ignored so refreshGroups below still runs on every resume.
            updateBadges();
        }
        catch (Exception ignored){ }
        refreshGroups();
        Intent intent = getIntent();
        // getIntent returns the same launch intent on every resume, so the share flag stays true
        // after the dialog is closed unless the intent is replaced.
        boolean extraKeyIsRoomShare = intent.getBooleanExtra("com.example.hmo.KEY_ISROOMSHARE", false);
        if (extraKeyIsRoomShare)
        {
            // Set to 0 when the extra is missing; 0 is then treated as no room to show.
            pendingRoomId = intent.getIntExtra("Room ID", 0);

            // The tag lookup stops a second dialog from stacking up when the activity resumes with
            // the same share intent while the first dialog is still showing.
            if (pendingRoomId != 0 && getSupportFragmentManager().findFragmentByTag("DialogueSharedRoomFragment") == null)
            {
                int roomId = pendingRoomId;
                DialogueSharedRoomFragment videoFragment = new DialogueSharedRoomFragment();
                Bundle arguments = new Bundle();
                arguments.putInt("Room ID", roomId);
                videoFragment.setArguments(arguments);
                videoFragment.show(getSupportFragmentManager(), "DialogueSharedRoomFragment");
            }
        }
    }

    public int pendingRoomId;

    /**
     * Runs the two searches, codes 0 and 1, on the same shared executor; which one finishes first
     * depends on that executor.
     */
    public final void refreshGroups()
    {
        queryBuilder = new StringBuilder();
        GroupJoinSearchTask firstTask = new GroupJoinSearchTask(this, 0);
        ExecutorService executor = BackgroundTask4.executor;
        firstTask.executeOnExecutor(executor, new Void[0]);
        new GroupJoinSearchTask(this, 1)
                .executeOnExecutor(executor, new Void[0]);
    }

    /**
     * The bottom bar base class calls this hook to refresh the current tab; here it always reloads
     * both lists.
     */
    @Override
    public final void refreshCurrentTab()
    {
        refreshGroups();
    }

    private void superOnBackPressed()
    {
        super.onBackPressed();
    }
}
