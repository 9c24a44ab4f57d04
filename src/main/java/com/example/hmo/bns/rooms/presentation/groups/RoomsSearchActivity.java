/*
 * Searches rooms. onCreate closes the screen at once when no user is stored. Otherwise it binds
 * the shared room-list layout, attaches listener classes that tell actions apart by an integer
 * code, watches the search field, and sets up the results list with incremental loading. It
 * finishes with a first search. searchGroups starts a RoomSearchTask on the shared executor with
 * the current queryText in lower case.
 */
package com.example.hmo.bns.rooms.presentation.groups;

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
import com.google.android.material.textfield.TextInputLayout;

import java.util.Locale;

import unnamed.BackgroundTask4;
import unnamed.IncrementalScrollListener;
import unnamed.RoomListAdapter;
import unnamed.RoomSearchTask;
import unnamed.RoomsSearchClickListener;
import unnamed.RoomsSearchRefreshListener;
import unnamed.SearchTextWatcher;

public class RoomsSearchActivity extends AppCompatActivity
{
    public Toolbar toolbar;
    public TextInputLayout searchInputLayout;
    public RecyclerView resultsRecycler;
    public ProgressBar loadingBar;
    public View clearButton;
    public TextView emptyText;

    /**
     * queryText starts empty, so the first search in onCreate runs with an empty query.
     */
    public String userId, queryText = "";
    public StringBuilder queryBuilder = new StringBuilder();

    public RoomListAdapter resultsAdapter;
    public SwipeRefreshLayout recentRefresh, resultsRefresh;
    public View emptyView;
    public View emptyLayout;

    public static final int defaultFilter = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

       // Without a user the activity finishes before setContentView, so none of the view fields
       // below are ever bound.
       if (User.loadCurrentUser(this) == null)
        {
            finish();
            return;
        }

        setContentView(R.layout.activity_manage_rooms_search);

        queryBuilder = new StringBuilder();
        // Loads the user a second time; the check above means it is not null on this path unless
        // the stored user changes in between.
        userId = User.loadCurrentUser(this).getId();

        resultsRecycler = findViewById(R.id.common_main_recycler);
        recentRefresh = findViewById(R.id.common_main_refresh);
        resultsRefresh = findViewById(R.id.common_joined_refresh);
        loadingBar = findViewById(R.id.common_loading_bar);
        emptyView = findViewById(R.id.common_joined_empty_view);
        clearButton = findViewById(R.id.common_invite_button);
        toolbar = findViewById(R.id.common_toolbar);
        searchInputLayout = findViewById(R.id.common_search_input_layout);
        emptyText = findViewById(R.id.common_header_text);
        emptyLayout = findViewById(R.id.common_header_container);

        toolbar.setNavigationOnClickListener(new RoomsSearchClickListener(this, 0));
        resultsRefresh.setOnRefreshListener(new RoomsSearchRefreshListener(this, 0));
        recentRefresh.setOnRefreshListener(new RoomsSearchRefreshListener(this, 1));

        clearButton.setOnClickListener(new RoomsSearchClickListener(this, 1));

        // getEditText returns null when the layout has no EditText inside it, which would throw
        // here; watcher code 4 selects the search-text behaviour.
        searchInputLayout.getEditText().addTextChangedListener(new SearchTextWatcher(this, 4));

        resultsAdapter = new RoomListAdapter(this, new RoomsSearchRefreshListener(this, 2));
        resultsRecycler.setLayoutManager(new LinearLayoutManager(this, 1, false));
        resultsRecycler.setAdapter(resultsAdapter);
        // Code 12 selects this screen's behaviour in the shared incremental scroll listener,
        // unlike code 8 on the manage screen.
        resultsRecycler.addOnScrollListener(new IncrementalScrollListener(this, 12));

        searchGroups();
    }

    public final void searchGroups()
    {
        // Lower-casing with Locale.ROOT gives the same query on every device, so a Turkish locale,
        // for example, does not turn "I" into a dotless "ı".
        new RoomSearchTask(this, queryText.toLowerCase(Locale.ROOT), 0)
                .executeOnExecutor(BackgroundTask4.executor, new Void[0]);
    }
}
