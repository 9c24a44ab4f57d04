/*
 * Holds the match screen's tab fragments and their titles in two parallel lists that addFragment
 * fills together, so index i of each list belongs to the same tab. The pager reads the count, the
 * fragment and the title by that index.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The tabs of the match screen: each fragment with its title, in the order added.
 */
public final class MatchPagerAdapter extends FragmentPagerAdapter {
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();

    public MatchPagerAdapter(FragmentManager manager) {
        // With this behaviour only the shown tab's fragment is resumed, while the others stay
        // started.
        super(manager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public final void addFragment(Fragment fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }

    @Override
    public final Fragment getItem(int position) {
        // Positions run from 0 to getCount() - 1, and a position past that throws.
        return this.fragments.get(position);
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }
}
