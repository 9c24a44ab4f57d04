package com.example.hmo.bns.pops;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.SearchView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.User;

import java.util.ArrayList;

import unnamed.BackgroundTask4;
import unnamed.ContentListAdapter;
import unnamed.DialogFragmentTask;
import unnamed.SearchQueryListener;

/**
 * Search of the people the user may write to, opened from the messages screen. Each submitted
 * query runs DialogFragmentTask kind 12, which fills results and toggles the list and the empty
 * view; a row opens the chat with that person (ContentListAdapter's status rows).
 */
public class pop_serach_friends extends DialogFragment {
    public final ArrayList results = new ArrayList();
    public String query = "";
    public ContentListAdapter adapter;
    public RecyclerView recyclerView;
    public View emptyView, resultsLayout, loadingView;
    public DialogFragmentTask searchTask;

    /** Runs the search for query; a search still running is dropped. */
    public final void search() {
        if (searchTask != null) {
            searchTask.cancel(true);
        }
        searchTask = new DialogFragmentTask(this, 12);
        searchTask.executeOnExecutor(BackgroundTask4.executor, new String[0]);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_search_friends);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        recyclerView = dialog.findViewById(R.id.search_friends_list);
        emptyView = dialog.findViewById(R.id.search_friends_empty);
        resultsLayout = dialog.findViewById(R.id.search_friends_results);
        loadingView = dialog.findViewById(R.id.search_friends_loading);
        SearchView searchView = dialog.findViewById(R.id.search_friends_query);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ContentListAdapter(results, getActivity(), User.loadCurrentUser(getActivity()), 0, null, null, null, null, null, null);
        recyclerView.setAdapter(adapter);
        searchView.setOnQueryTextListener(new SearchQueryListener(this, 9));
        searchView.setIconified(false);
        dialog.findViewById(R.id.search_friends_close).setOnClickListener(v -> dismiss());

        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        return dialog;
    }
}
