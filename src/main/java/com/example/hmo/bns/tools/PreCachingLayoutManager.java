package com.example.hmo.bns.tools;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list that lays out extraScreens screen heights beyond the visible area, so that the
 * next cards of the feed (and their images) are bound before they scroll into view.
 */
public class PreCachingLayoutManager extends LinearLayoutManager {
    public int extraScreens = 0;
    private final int screenHeight;

    public PreCachingLayoutManager(Context context) {
        super(context);
        this.screenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    protected void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
        if (extraScreens <= 0) {
            super.calculateExtraLayoutSpace(state, extraLayoutSpace);
            return;
        }
        int extra = screenHeight * extraScreens;
        extraLayoutSpace[0] = extra;
        extraLayoutSpace[1] = extra;
    }
}
