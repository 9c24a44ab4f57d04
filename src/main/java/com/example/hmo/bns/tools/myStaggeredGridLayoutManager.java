package com.example.hmo.bns.tools;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * The feed's grid (several columns on wide screens). The feed list changes while a layout pass
 * may still be running; an inconsistency found by RecyclerView then drops that pass instead of
 * crashing, and the next pass lays the grid out from the current data.
 */
public class myStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public myStaggeredGridLayoutManager(int spanCount) {
        super(spanCount, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.w("myStaggeredGrid", "layout skipped: " + e.getMessage());
        }
    }
}
