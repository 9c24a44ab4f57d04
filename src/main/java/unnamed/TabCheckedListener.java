package unnamed;

import android.widget.CompoundButton;

import com.example.hmo.bns.models.TabsNavigation;

/**
 * The switch of a tab row in the tab preferences (kind 1): on shows the tab on the dashboard, off
 * hides it.
 */
public final class TabCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final TabsNavigation tab;
    public final int kind;

    public TabCheckedListener(TabsNavigation tab, int kind) {
        this.tab = tab;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        AppDatabase.setTabHidden(this.tab, isChecked ? 0 : 1);
    }
}
