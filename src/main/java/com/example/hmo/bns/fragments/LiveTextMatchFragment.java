/*
 * Shows a match's live text in a single-column list built over items with MatchItemsAdapter(0,
 * false). It then starts BackgroundTask3 with this fragment and code 12 on the shared
 * BackgroundTask4.executor.
 */
package com.example.hmo.bns.fragments;

import androidx.fragment.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.News;

import java.util.ArrayList;

import unnamed.BackgroundTask;
import unnamed.BackgroundTask4;
import unnamed.MatchItemsAdapter;
import unnamed.BackgroundTask3;

public class LiveTextMatchFragment extends Fragment {

    public RecyclerView recyclerView;
    public View emptyView;
    public ProgressBar progressBar;
    public MatchItemsAdapter adapter;
    public StaggeredGridLayoutManager layoutManager;
    /**
     * The adapter is given this same list by reference, so entries added here appear once the
     * adapter is notified.
     */
    public final ArrayList items = new ArrayList();

    public News news;

    public LiveTextMatchFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_text_match, container, false);
        this.recyclerView = (RecyclerView)view.findViewById(R.id.live_text_list);
        this.emptyView = view.findViewById(R.id.list_empty_view);
        this.progressBar = (ProgressBar)view.findViewById(R.id.loading_progress);

        try {
            this.layoutManager = new StaggeredGridLayoutManager(1, 1);

            // Reverse layout places index 0 at the bottom and fills upward, so later entries in
            // items appear higher on screen.
            this.layoutManager.setReverseLayout(true);

            this.recyclerView.setLayoutManager(this.layoutManager);

            ArrayList list = this.items;
            // If a view lookup failed, the exception is swallowed and adapter stays null, but the
            // task below still starts.
            MatchItemsAdapter itemsAdapter = new MatchItemsAdapter(0, false);
            itemsAdapter.items = list;
            this.adapter = itemsAdapter;
            this.recyclerView.setAdapter(this.adapter);
        } catch (Exception e) {
        }

        (new BackgroundTask3(this, 12)).executeOnExecutor(BackgroundTask4.executor, new String[0]);
        return view;
    }
}
