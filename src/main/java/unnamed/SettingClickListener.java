package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

/**
 * A tap on a notification setting row (MultiTypeAdapter mode 7), 0 on its toggle and 1 on the
 * whole row: the setting flips, or opens its dialog or screen (MultiTypeAdapter.onSettingClicked).
 */
public final class SettingClickListener implements View.OnClickListener {
    public final MultiTypeAdapter adapter;
    public final SettingItem setting;
    public final ImageButton toggle;
    public final ImageView icon;
    public final int kind;

    public SettingClickListener(MultiTypeAdapter adapter, SettingItem setting, ImageButton toggle, ImageView icon, int kind) {
        this.adapter = adapter;
        this.setting = setting;
        this.toggle = toggle;
        this.icon = icon;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        MultiTypeAdapter.onSettingClicked(this.adapter, this.setting, this.toggle, this.icon);
    }
}
