/*
 * Supplies ViewPager2 pages for a source profile. Each page is a new SourceTopicFeedFragment whose
 * arguments carry the tab's topic id and the source id. tabs and itemIds must stay the same length
 * and order, because the page count comes from tabs while the ids come from itemIds.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.example.hmo.bns.fragments.SourceTopicFeedFragment;
import com.example.hmo.bns.models.Source;
import com.example.hmo.bns.models.TabsNavigation;

import java.util.ArrayList;

/**
 * Pages of SourceProfileActivity: one SourceTopicFeedFragment per tab, showing the source's news
 * in that tab's topic. itemIds holds one stable id per tab, parallel to tabs.
 */
public final class SourcePagerAdapter extends FragmentStateAdapter {
    public final Source source;
    public ArrayList<TabsNavigation> tabs = new ArrayList<>();
    public final ArrayList<Long> itemIds = new ArrayList<>();

    public SourcePagerAdapter(FragmentActivity activity, Source source) {
        super(activity);
        this.source = source;
    }

    @Override
    public final Fragment createFragment(int position) {
        SourceTopicFeedFragment fragment = new SourceTopicFeedFragment();
        Bundle args = new Bundle();
        args.putInt("Topic Id", this.tabs.get(position).getId());
        args.putInt("Source Id", this.source.getId());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final int getItemCount() {
        return this.tabs.size();
    }

    @Override
    public final long getItemId(int position) {
        // The lookup is index-aligned: position 2 returns itemIds.get(2), the id of the third tab.
        return this.itemIds.get(position);
    }

    @Override
    public final boolean containsItem(long itemId) {
        // After a data change, FragmentStateAdapter asks this to decide which saved fragments to
        // keep; a fragment whose id is no longer in itemIds is removed.
        return this.itemIds.contains(itemId);
    }
}
