/*
 * Item-selection listener that turns off selection hiding on the owner's popup list when a real
 * row is selected, so the row shows as selected. An invalid position or a missing popup list does
 * nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class ItemSelectionHider implements AdapterView.OnItemSelectedListener {

    public final ListOwner owner;

    public ItemSelectionHider(ListOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position == AdapterView.INVALID_POSITION
                || owner.popupList == null) return;
        owner.popupList.setListSelectionHidden(false);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
