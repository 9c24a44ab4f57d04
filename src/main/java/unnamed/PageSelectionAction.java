/*
 * Moves a pager to the tab the user picked. The kind chosen at construction fixes the target's
 * type. Kind 0 is a SourceProfileActivity, whose viewPager jumps without animation. Kind 1 is a
 * ViewPager. Any other kind is a ViewPager2, which scrolls smoothly. Reselecting a tab moves the
 * pager again only for kind 0, and unselecting does nothing.
 */
package unnamed;

import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.example.hmo.bns.SourceProfileActivity;

public final class PageSelectionAction implements TabLayout.OnTabSelectedListener {
    public final int kind;
    /**
     * Held as KeyEvent.Callback so one field can hold an activity or a pager view. Each use casts
     * it by kind.
     */
    public final KeyEvent.Callback target;

    public PageSelectionAction(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    private final void skipPrimary(TabLayout.Tab pageChangeEvent) {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab pageChangeEvent) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab pageChangeEvent) {
        // Reselecting re-applies the page only for kind 0; other kinds ignore it.
        switch (this.kind) {
            case 0:
                ((SourceProfileActivity) this.target).viewPager.setCurrentItem(pageChangeEvent.getPosition(), false);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onTabSelected(TabLayout.Tab pageChangeEvent) {
        switch (this.kind) {
            case 0:
                ((SourceProfileActivity) this.target).viewPager.setCurrentItem(pageChangeEvent.getPosition(), false);
                return;
            case 1:
                ((ViewPager) this.target).setCurrentItem(pageChangeEvent.getPosition());
                return;
            default:
                ((ViewPager2) this.target).setCurrentItem(pageChangeEvent.getPosition(), true);
                return;
        }
    }
}
