/*
 * Lets the user drag tabs to reorder them and swipe them away in a RecyclerView. The id checks and
 * the saved order come from tabs, while moves and removals change tabsHolder.items. clearView
 * writes each tab's position to AppDatabase when a drag or swipe interaction ends.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.models.TabsNavigation;

import java.util.ArrayList;
import java.util.Collections;

public final class TabsReorderCallback extends ItemTouchHelper.Callback {
    public final ArrayList tabs;
    public final MultiTypeAdapter tabsHolder;

    public TabsReorderCallback(MultiTypeAdapter tabsAdapter, ArrayList tabs) {
        super();
        new ArrayList<>();
        this.tabsHolder = tabsAdapter;
        this.tabs = tabs;
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.getAdapterPosition();
        // Persist the new 1-based order of every tab
        int i = 0;
        while (i < this.tabs.size()) {
            TabsNavigation tabsNavigation = (TabsNavigation) this.tabs.get(i);
            i++;
            SQLiteDatabase database = AppDatabase.database;
            // Existing rows get their order updated, and SQL errors are swallowed. Missing tabs
            // are inserted with hide as 1 or 0 and the same position.
            if (AppDatabase.hasTab(tabsNavigation.getId())) {
                try {
                    AppDatabase.database.execSQL("UPDATE Tabs SET ordertab =" + i + " WHERE idtab=" + tabsNavigation.getId());
                } catch (Exception unused) {
                }
            } else {
                AppDatabase.saveTab(tabsNavigation, tabsNavigation.isHide() ? 1 : 0, i);
            }
        }
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // A tab with id -1 gets no flags and cannot be dragged or swiped. Others can be dragged up
        // or down (3 is UP | DOWN) and swiped toward start or end (48 is START | END).
        return ((TabsNavigation) this.tabs.get(viewHolder.getAdapterPosition())).getId() == -1 ? 0 : ItemTouchHelper.Callback.makeMovementFlags(3, 48);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder fromPosition, RecyclerView.ViewHolder toPosition) {
        if (((TabsNavigation) this.tabs.get(fromPosition.getAdapterPosition())).getId() == -1) {
            return false;
        }
        int iC = fromPosition.getAdapterPosition();
        int iC2 = toPosition.getAdapterPosition();
        MultiTypeAdapter multiTypeAdapter = this.tabsHolder;
        ArrayList<Object> arrayList = multiTypeAdapter.items;
        if (iC < arrayList.size() && iC2 < arrayList.size()) {
            // Adjacent swaps move the item one step at a time. Moving from 1 to 4 swaps 1-2, 2-3
            // and 3-4, leaving the old items 2 to 4 at positions 1 to 3.
            if (iC < iC2) {
                int i = iC;
                while (i < iC2) {
                    int i2 = i + 1;
                    Collections.swap(arrayList, i, i2);
                    i = i2;
                }
            } else {
                for (int i3 = iC; i3 > iC2; i3--) {
                    Collections.swap(arrayList, i3, i3 - 1);
                }
            }
            multiTypeAdapter.notifyItemMoved(iC, iC2);
            MultiTypeAdapter.enabled = true;
        }
        return true;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder baseViewHolder, int direction) {
        int iC = baseViewHolder.getAdapterPosition();
        MultiTypeAdapter multiTypeAdapter = this.tabsHolder;
        // Removes only the adapter item; tabs and the database are left unchanged here.
        multiTypeAdapter.items.remove(iC);
        multiTypeAdapter.notifyItemRemoved(iC);
    }
}
