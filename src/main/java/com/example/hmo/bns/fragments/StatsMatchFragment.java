/*
 * Shows match statistics in a single-column list built over items with MatchItemsAdapter(5,
 * false). It then starts an AddCommentPopHolder with this fragment and code 13 on the shared
 * BackgroundTask4.executor.
 */
package com.example.hmo.bns.fragments;

import androidx.fragment.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.News;

import java.util.ArrayList;

import unnamed.BackgroundTask;
import unnamed.BackgroundTask4;
import unnamed.AddCommentPopHolder;
import unnamed.MatchItemsAdapter;

public class StatsMatchFragment extends Fragment {

    public RecyclerView recyclerView;
    public View emptyView;
    public MatchItemsAdapter adapter;
    /**
     * The adapter is given this same list by reference, so entries added here appear once the
     * adapter is notified.
     */
    public final ArrayList items = new ArrayList();

    public News news;

    public StatsMatchFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stats_match, container, false);
        this.recyclerView = (RecyclerView)view.findViewById(R.id.match_stats_list);
        this.emptyView = view.findViewById(R.id.list_empty_view);

        try {
            // Span count 1 with orientation 1 (VERTICAL) makes a one-column vertical list. A
            // failed lookup is swallowed, leaving adapter null while the task still starts.
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, 1);
            this.recyclerView.setLayoutManager(layoutManager);
            ArrayList list = this.items;
            MatchItemsAdapter itemsAdapter = new MatchItemsAdapter(5, false);
            itemsAdapter.items = list;
            this.adapter = itemsAdapter;
            this.recyclerView.setAdapter(this.adapter);
        } catch (Exception e) {

        }

        (new AddCommentPopHolder(this, 13)).executeOnExecutor(BackgroundTask4.executor, new String[0]);
        return view;
    }
}
