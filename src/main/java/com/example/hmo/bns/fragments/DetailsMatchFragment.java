/*
 * Builds the match details screen. It inflates the layout and binds a single-column list to items.
 * It fills the title and subtitle rows from the game of news, then starts BackgroundTask3 with
 * this fragment and code 6 on the shared BackgroundTask4.executor. news must be assigned before
 * the view is created. If news or its game is null, the exception is swallowed and both rows keep
 * their layout text.
 */
package com.example.hmo.bns.fragments;

import androidx.fragment.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.News;

import java.util.ArrayList;

import unnamed.BackgroundTask;
import unnamed.BackgroundTask4;
import unnamed.MatchDetailsAdapter;
import unnamed.BackgroundTask3;
import androidx.fragment.app.FragmentActivity;

public class DetailsMatchFragment extends Fragment {

    public RecyclerView recyclerView;
    public TextView titleText;
    public TextView subtitleText;
    public View emptyView;
    public View titleLayout;
    public View subtitleLayout;
    public MatchDetailsAdapter adapter;
    /**
     * The adapter is given this same list by reference, so entries added here appear once the
     * adapter is notified.
     */
    public final ArrayList items = new ArrayList();

    public News news;

    public DetailsMatchFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_details_match, container, false);
        this.titleText = (TextView)view.findViewById(R.id.match_title);
        this.subtitleText = (TextView)view.findViewById(R.id.match_subtitle);
        this.recyclerView = (RecyclerView)view.findViewById(R.id.match_events_list);
        this.emptyView = view.findViewById(R.id.list_empty_view);
        this.titleLayout = view.findViewById(R.id.match_title_row);
        this.subtitleLayout = view.findViewById(R.id.match_subtitle_row);

        try {
            // Span count 1 with orientation 1 (VERTICAL) gives a plain one-column vertical list.
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, 1);
            this.recyclerView.setLayoutManager(layoutManager);
            ArrayList list = this.items;
            FragmentActivity activity = this.getActivity();
            MatchDetailsAdapter detailsAdapter = new MatchDetailsAdapter(1);
            detailsAdapter.items = list;
            detailsAdapter.activity = activity;
            this.adapter = detailsAdapter;
            this.recyclerView.setAdapter(this.adapter);
        } catch (Exception e) {

        }

        try {
            // An empty title hides the whole row. A null title throws and is swallowed, which
            // leaves the row visible.
            if (!this.news.getGame().getTitle().isEmpty()) {
                this.titleText.setText(this.news.getGame().getTitle());
            }else{
                this.titleLayout.setVisibility(View.GONE);
            }
        }catch (Exception e){
        }

        try {
            if (!this.news.getGame().getSubtitle().isEmpty()) {
                // The subtitle and suffix are joined with a hyphen, so "Round 5" and "Group A"
                // show as "Round 5-Group A". A null suffix prints as "null".
                this.subtitleText.setText(this.news.getGame().getSubtitle() + "-" + this.news.getGame().getSubtitleSuffix());
            }else{
                this.subtitleLayout.setVisibility(View.GONE);
            }
        }catch (Exception e){
        }

        (new BackgroundTask3(this, 6)).executeOnExecutor(BackgroundTask4.executor, new String[0]);
        return view;
    }
}
