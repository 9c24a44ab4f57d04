package com.example.hmo.bns;

import android.content.Intent;
import com.example.hmo.bns.models.News;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import unnamed.AppDatabase;

/** P2 dashboard, explore, search and navigation jobs. */
public class DashboardJobsTest extends JobTest {
    @Test
    public void debugExplore() {
        AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        ExploreActivity a = start(ExploreActivity.class, null, 4000);
        System.out.println("DBG explore ex=" + a.exploreItems.size() + " tr=" + a.trendItems.size() + " count=" + a.feedList.getAdapter().getItemCount());
        System.out.println("DBG texts " + texts(a.feedList) + " children=" + a.feedList.getChildCount() + " h=" + a.feedList.getHeight() + " vis=" + a.feedList.getVisibility());
    }

    @Test
    public void debug() {
        AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        DashboardActivity a = Robolectric.buildActivity(DashboardActivity.class, new Intent()).create().get();
        settle(4000);
        System.out.println("DBG fail=" + a.debateEnabled + " spare=" + a.spareFeedItems.size() + " feed=" + a.displayFeedbackup.size() + " tab=" + a.currentTab + " sel=" + a.selectedTab);
        try { System.out.println("DBG direct " + unnamed.ServerApi.loadNewsList(a, 1, null, false, null).size()); } catch (Exception e) { e.printStackTrace(); }
        for (Object o : a.dynamicGridAdapter.items) System.out.println("DBG type " + ((News) o).getViewType() + " " + ((News) o).getTitle());
    }
}
