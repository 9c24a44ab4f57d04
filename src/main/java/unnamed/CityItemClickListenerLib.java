/*
 * Serves as the item-click listener of two kinds of list owner, chosen by kind, with the target
 * cast to the type that kind expects. A kind that does not match its target throws
 * ClassCastException on the first click.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

/**
 * The library item clicks that R8 merged into CityItemClickListener: a spinner's drop-down popup
 * (kind 0) and Material's autocomplete field (kind 1). Only the libraries build them; the real
 * libraries serve them, so this file stays out of the build (.ci/left-out.txt).
 */
public final class CityItemClickListenerLib implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object target;

    /**
     * The target comes first and the kind second.
     */
    public CityItemClickListenerLib(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        int i2 = this.kind;
        Object obj = this.target;
        // Kinds other than 0 and 1 ignore the click.
        switch (i2) {
            case 0:
                xa popup = (xa) obj;
                popup.d0.setSelection(i);
                // The click is passed on only when a listener is set, using the id that a0 gives
                // for the position. The popup is dismissed either way.
                if (popup.d0.getOnItemClickListener() != null) {
                    adapterView = popup.d0;
                    j = popup.a0.getItemId(i);
                    adapterView.performItemClick(view, i, j);
                }
                popup.dismiss();
                return;
            case 1:
                MaterialAutoCompleteTextView materialAutoCompleteTextView = (MaterialAutoCompleteTextView) obj;
                fc2 listOwner = materialAutoCompleteTextView.e;
                // A negative position means no row was given. The text then comes from c's
                // selected item when W.isShowing() is true, and is null otherwise.
                materialAutoCompleteTextView.setText(MaterialAutoCompleteTextView.a(materialAutoCompleteTextView, i < 0 ? !listOwner.W.isShowing() ? null : listOwner.c.getSelectedItem() : materialAutoCompleteTextView.getAdapter().getItem(i)), false);
                AdapterView.OnItemClickListener onItemClickListener = materialAutoCompleteTextView.getOnItemClickListener();
                if (onItemClickListener != null) {
                    // A missing view or a negative position is replaced by c's selection. When
                    // W.isShowing() is false, these become null, -1 and Long.MIN_VALUE.
                    if (view == null || i < 0) {
                        view = listOwner.W.isShowing() ? listOwner.c.getSelectedView() : null;
                        i = !listOwner.W.isShowing() ? -1 : listOwner.c.getSelectedItemPosition();
                        j = !listOwner.W.isShowing() ? Long.MIN_VALUE : listOwner.c.getSelectedItemId();
                    }
                    onItemClickListener.onItemClick(listOwner.c, view, i, j);
                }
                listOwner.dismiss();
                return;
        }
    }
}
