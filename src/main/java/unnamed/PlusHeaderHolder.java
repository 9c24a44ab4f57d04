/*
 * Looks up the Plus card's five views once when the holder is built, so each bind reuses them
 * instead of searching the layout again.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;

/** The Plus card at the top of the settings list (view type -4); MixedListAdapter.bindHeader fills it. */
public final class PlusHeaderHolder extends RecyclerView.ViewHolder {
    public final View card;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView manageButton;
    public final View upgradeView;

    public PlusHeaderHolder(View view) {
        super(view);
        // findViewById returns null for an id missing from the inflated layout, so each field can
        // then be null.
        card = view.findViewById(R.id.settings_plus_card);
        titleView = view.findViewById(R.id.settings_plus_title);
        subtitleView = view.findViewById(R.id.settings_plus_subtitle);
        manageButton = view.findViewById(R.id.settings_plus_manage);
        upgradeView = view.findViewById(R.id.settings_plus_upgrade);
    }
}
