package unnamed;

import android.view.View;

import com.example.hmo.bns.ExploreActivity;
import com.example.hmo.bns.models.TabsNavigation;

/**
 * Taps on tabs. On the explore screen's tab strip (made with a tab key), a tab other than the
 * current one is opened. In the dashboard's tab list (made with a row), kind 0 hides the tab of the
 * row and kind 1 shows it again; the row is then drawn again with its other arrow.
 */
public final class TabClickListener implements View.OnClickListener {
    public final Object owner;
    public final TabViewHolder holder;
    public final Object tab;
    public final int kind;

    public TabClickListener(ExploreActivity activity, String tabKey, int kind) {
        this.owner = activity;
        this.holder = null;
        this.tab = tabKey;
        this.kind = kind;
    }

    public TabClickListener(MultiTypeAdapter adapter, TabViewHolder holder, TabsNavigation tab, int kind) {
        this.owner = adapter;
        this.holder = holder;
        this.tab = tab;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.holder == null) {
            ExploreActivity activity = (ExploreActivity) this.owner;
            String tabKey = (String) this.tab;
            if (!tabKey.equals(activity.currentTab)) {
                activity.switchTab(tabKey);
            }
            return;
        }
        AppDatabase.setTabHidden((TabsNavigation) this.tab, this.kind == 0 ? 1 : 0);
        int position = this.holder.getAdapterPosition();
        if (position >= 0) {
            ((MultiTypeAdapter) this.owner).notifyItemChanged(position);
        }
    }
}
