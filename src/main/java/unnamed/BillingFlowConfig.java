package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Wiring of a screen's tab strip to its pager: the caller sets the three fields, then attach()
 * keeps the selected tab and the shown page in step, with tabConfigurator naming each tab.
 */
public final class BillingFlowConfig {
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public TabLayoutMediator.TabConfigurationStrategy tabConfigurator;

    public final void attach() {
        new TabLayoutMediator(this.tabLayout, this.viewPager, this.tabConfigurator).attach();
    }
}
