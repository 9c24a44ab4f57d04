/*
 * Shows the two lineups of a match. Each of two single-column lists gets its own LineupAdapter
 * over its own item list. The two headers show the home and away team names from news. Two
 * LineupsLoadTask instances, with codes 1 and 0, are then started on the shared
 * BackgroundTask4.executor. news must be set before the view is created. Each step swallows its
 * own exception, so one missing piece does not stop the others.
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
import java.util.concurrent.ExecutorService;

import unnamed.BackgroundTask;
import unnamed.BackgroundTask4;
import unnamed.LineupAdapter;
import unnamed.LineupsLoadTask;
import androidx.fragment.app.FragmentActivity;

public class LineupsMatchFragment extends Fragment {

    public RecyclerView firstList;
    public RecyclerView secondList;
    public TextView titleText;
    public TextView subtitleText;
    public View emptyView;
    public LineupAdapter firstAdapter;
    public LineupAdapter secondAdapter;
    /**
     * Each list is handed to its adapter by reference and the two stay separate, so filling one
     * never changes the other adapter's rows.
     */
    public final ArrayList firstItems = new ArrayList();
    public final ArrayList secondItems = new ArrayList();

    public News news;

    public LineupsMatchFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lineups_match, container, false);
        this.firstList = (RecyclerView)view.findViewById(R.id.lineup_home_list);
        this.secondList = (RecyclerView)view.findViewById(R.id.lineup_away_list);
        this.titleText = (TextView)view.findViewById(R.id.lineup_home_name);
        this.subtitleText = (TextView)view.findViewById(R.id.lineup_away_name);
        this.emptyView = view.findViewById(R.id.list_empty_view);

        try {
            // Span count 1 with orientation 1 (VERTICAL) gives a one-column vertical list.
            StaggeredGridLayoutManager firstLayoutManager = new StaggeredGridLayoutManager(1, 1);
            this.firstList.setLayoutManager(firstLayoutManager);
            ArrayList firstData = this.firstItems;
            FragmentActivity firstActivity = this.getActivity();
            this.firstAdapter = new LineupAdapter(1, firstActivity, firstData);
            this.firstList.setAdapter(this.firstAdapter);
        } catch (Exception e) {
        }

        try {
            StaggeredGridLayoutManager secondLayoutManager = new StaggeredGridLayoutManager(1, 1);
            this.secondList.setLayoutManager(secondLayoutManager);
            ArrayList secondData = this.secondItems;
            FragmentActivity secondActivity = this.getActivity();
            this.secondAdapter = new LineupAdapter(1, secondActivity, secondData);
            this.secondList.setAdapter(this.secondAdapter);
        } catch (Exception e) {
        }

        try {
            // A null news, game or home team throws and is swallowed, which leaves the header with
            // its layout text.
            this.titleText.setText(this.news.getGame().getHometeam().getTeamName());
        }catch (Exception e) {

        }

        try {
            this.subtitleText.setText(this.news.getGame().getAwayteam().getTeamName());
        }catch (Exception e) {

        }


        // Both tasks receive this fragment and differ only in the code, 1 or 0. They start only
        // after both adapters have been attached.
        ExecutorService executor = BackgroundTask4.executor;
        (new LineupsLoadTask(this, 1)).executeOnExecutor(executor, new String[0]);
        (new LineupsLoadTask(this, 0)).executeOnExecutor(executor, new String[0]);
        return view;
    }
}
