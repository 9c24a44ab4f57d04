package unnamed;

import android.view.View;

/**
 * A tap anywhere on a tab row of the tab preferences (kind 20) flips the row's switch.
 */
public final class ToggleClickListener implements View.OnClickListener {
    public final ToggleViewHolder holder;
    public final int kind;

    public ToggleClickListener(ToggleViewHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        this.holder.toggleSwitch.toggle();
    }
}
