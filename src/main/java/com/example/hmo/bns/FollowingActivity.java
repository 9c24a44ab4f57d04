/*
 * Lists everything the reader follows in one vertical list. onResume reloads followed sources,
 * topics and towns into three lists. Each load has its own guard, so one failure leaves only that
 * section empty. It then sets a new ConcatAdapter of three section adapters and switches between
 * the list and the empty view.
 */
package com.example.hmo.bns;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.Source;
import com.example.hmo.bns.models.Topic;

import java.util.ArrayList;

import unnamed.ActionClickListener;
import unnamed.AppDatabase;
import unnamed.CityAdapter;
import unnamed.MultiTypeAdapter;
import unnamed.MultiTypeAdapter2;
import unnamed.RowHolder;
import unnamed.ThemedActivity;

/**
 * What the reader follows: sources (FollowingSourcesGo; a tap opens the source, the button
 * unfollows or follows again), topics (FollowingTopicsGo) and towns (FollowingLocalsGo), one
 * section after the other. The empty view shows when nothing is followed.
 */
public class FollowingActivity extends ThemedActivity {
    public final ArrayList<Source> sources = new ArrayList<>();
    public final ArrayList<Topic> topics = new ArrayList<>();
    public final ArrayList<City> cities = new ArrayList<>();
    public RecyclerView followingList;
    public View emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_following);
        followingList = findViewById(R.id.following_list);
        emptyView = findViewById(R.id.following_empty);
        findViewById(R.id.following_back).setOnClickListener(new ActionClickListener(this, 7));
        // A one-column staggered grid gives a plain vertical list.
        followingList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reload runs on every resume, so an unfollow made on another screen shows on return.
        // Clearing first keeps entries from doubling.
        sources.clear();
        topics.clear();
        cities.clear();
        try {
            AppDatabase.getInstance(this);
            sources.addAll(AppDatabase.getFollowedSources(0, Boolean.TRUE));
        } catch (Exception ignored) {
        }
        try {
            topics.addAll(Topic.loadFollowed(0, this, Boolean.TRUE));
        } catch (Exception ignored) {
        }
        try {
            cities.addAll(City.loadFollowedCities(this, 0));
        } catch (Exception ignored) {
        }
        // Mode 2 of MultiTypeAdapter is the followed source row.
        RecyclerView.Adapter[] sections = {
                new MultiTypeAdapter(sources, this, 2),
                new RowHolder(this, topics),
                new CityAdapter(this, cities)
        };
        // A new adapter is set on each resume, so the sections are rebuilt from the freshly filled
        // lists.
        followingList.setAdapter(new androidx.recyclerview.widget.ConcatAdapter(sections));
        // The empty view appears only when all three lists are empty. Failed loads count as empty
        // here.
        boolean empty = sources.isEmpty() && topics.isEmpty() && cities.isEmpty();
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        followingList.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
