/*
 * Shows the menu's items in a list and leaves out the currently expanded entry. selectedIndex is
 * the position of that entry in the menu's items, or -1 when nothing is expanded. It is worked out
 * in the constructor and again before each notifyDataSetChanged. getCount and getItem use it to
 * hide that one slot. After the menu's items change, notifyDataSetChanged must be called so the
 * index matches the list again.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public final class ExcludeSelectedAdapter extends BaseAdapter {
    public final ItemListener2 holder;
    /**
     * -1 means no item is hidden, so positions map one to one onto the menu's items.
     */
    public int selectedIndex = -1;

    public ExcludeSelectedAdapter(ItemListener2 holderArg) {
        this.holder = holderArg;
        updateSelectedIndex();
    }

    @Override
    public final void notifyDataSetChanged() {
        updateSelectedIndex();
        super.notifyDataSetChanged();
    }

    /**
     * The entry is found by reference (==), not by equals, and only its first match is used.
     */
    public final void updateSelectedIndex() {
        ItemListener2 holderVar = this.holder;
        Message2 menu = holderVar.menu;
        MenuEntry expandedItem = menu.expandedItem;
        if (expandedItem != null) {
            menu.prepareItems();
            ArrayList items = menu.items;
            int count = items.size();
            for (int i = 0; i < count; i++) {
                if (((MenuEntry) items.get(i)) == expandedItem) {
                    this.selectedIndex = i;
                    return;
                }
            }
        }
        this.selectedIndex = -1;
    }

    @Override
    public final int getCount() {
        ItemListener2 holderVar = this.holder;
        Message2 menu = holderVar.menu;
        menu.prepareItems();
        ArrayList items = menu.items;
        int count = items.size();
        holderVar.getClass();
        int i = this.selectedIndex;
        // With an item hidden the list is one shorter: 5 items with index 2 give a count of 4.
        if (i < 0) {
            return count;
        }
        return count - 1;
    }

    @Override
    public final MenuEntry getItem(int i) {
        ItemListener2 holderVar = this.holder;
        Message2 menu = holderVar.menu;
        menu.prepareItems();
        ArrayList items = menu.items;
        holderVar.getClass();
        int j = this.selectedIndex;
        // The selected entry is hidden, so later positions shift by one
        if (j >= 0 && i >= j) {
            // With j = 2, position 1 reads items[1] and position 2 reads items[3], which skips
            // items[2].
            i++;
        }
        return (MenuEntry) items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The id is just the adapter position, so ids change whenever the hidden entry moves.
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // A recycled view is reused as it is. The cast below needs every view to be a
            // MenuItemView.
            view = this.holder.inflater.inflate(R.layout.abc_popup_menu_item_layout, viewGroup, false);
        }
        ((MenuItemView) view).setItemData(getItem(i));
        return view;
    }
}
