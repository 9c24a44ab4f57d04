package unnamed;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.SwitchCompat;

/**
 * A settings row's switch (kind 0), the row itself (1) and its arrow (2): each one toggles the
 * setting, opens its dialog or starts its screen through MixedListAdapter.onSettingClicked.
 */
public final class SettingRowClickListener implements View.OnClickListener {
    public final MixedListAdapter adapter;
    public final SettingItem item;
    public final ImageButton arrowButton;
    public final SwitchCompat toggle;
    public final int kind;

    public SettingRowClickListener(MixedListAdapter adapter, SettingItem item, ImageButton arrowButton, SwitchCompat toggle, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.arrowButton = arrowButton;
        this.toggle = toggle;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        MixedListAdapter.onSettingClicked(adapter, item, arrowButton, toggle);
    }
}
