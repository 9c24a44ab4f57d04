/*
 * Shows a bottom-sheet list of menu entries for a news item. The entries come from
 * MenuItemState.loadItems, and any entry whose adData NativeAdHelper.isInvalid rejects is dropped.
 * The caller fills the public fields first, and onCreateDialog forwards them, under other names,
 * to a ContentListAdapter that drives the list. A null news item dismisses the fragment before any
 * layout work.
 */
package com.example.hmo.bns.pops;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.SearchItem;

import java.util.ArrayList;

import unnamed.ContentListAdapter;
import unnamed.DialogUtils2;
import unnamed.MenuItemState;
import unnamed.NativeAdHelper;
import unnamed.NewsFeedAdapter;
import unnamed.SearchResultAdapter;

public class alertContent extends DialogFragment {
    public News news;
    public NewsFeedAdapter shareDialog;
    public RecyclerView mRecyclerView;
    /**
     * Refilled on each onCreateDialog and shared by reference with the adapter.
     */
    public final ArrayList items = new ArrayList<>();
    /**
     * Forwarded as the adapter's itemType. offset goes as sourceType and options as currentUser.
     */
    public int index = 0;
    public ArrayList context;
    public int offset = 0;
    public SearchResultAdapter editDialog;
    public ArrayList options;
    public SearchItem selectedItem;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // set bottom
        final int styleId = R.style.BottomSheetAnimation;
        if (news == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return new Dialog(getActivity());
        }
        Dialog address = new Dialog(getActivity());
        WindowManager.LayoutParams fat = new WindowManager.LayoutParams();
        DialogUtils2.copyAttributes(address, fat);
        fat.windowAnimations = styleId;


        DialogUtils2.applyWindowFlags(address, fat, 1, 1024, 1024);
        mRecyclerView = (RecyclerView) DialogUtils2.inflateAndAttach(0, DialogUtils2.inflateLayout(address, R.layout.pop_action_items, -1, -2), address, 81, R.id.action_items_pops);
        items.clear();
        // One try covers loading, filtering and adapter setup. Any failure is logged and the
        // fragment dismisses itself without showing the dialog.
        try {
            items.addAll(MenuItemState.loadItems(getActivity()));
            // The loop walks backwards so that a removal never shifts entries it has not checked
            // yet. With [a, b, c] and b invalid: c is kept at 2, b is removed at 1 leaving [a, c],
            // and a is kept at 0. A forward walk would skip the entry that follows each removal.
            for (int i = items.size() - 1; i >= 0; i--) {
                // The cast throws if an entry is not a MenuItemState. The surrounding catch then
                // dismisses the fragment.
                if (NativeAdHelper.isInvalid(((MenuItemState) items.get(i)).adData)) {
                    items.remove(i);
                }
            }

            NativeAdHelper.attach(address, this);

            // One span with orientation 1, which is StaggeredGridLayoutManager.VERTICAL.
            StaggeredGridLayoutManager stag = new StaggeredGridLayoutManager(1, 1);
            mRecyclerView.setLayoutManager(stag);

            ContentListAdapter adapter = new ContentListAdapter();
            adapter.context = context;
            adapter.items = items;
            adapter.owner = getActivity();
            adapter.sourceType = offset;
            adapter.dialog = this;
            adapter.currentUser = options;
            adapter.itemType = index;
            adapter.shareDialog = shareDialog;
            adapter.newsItem = news;
            adapter.editDialog = editDialog;
            adapter.selectedItem = selectedItem;
            mRecyclerView.setAdapter(adapter);
        } catch (Exception e) {
            Log.e("alertContent", "Failed to set up menu items", e);
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return address;
        }

        // A finishing activity gets the Dialog back without show() being called.
        if (!getActivity().isFinishing()) {
            address.show();
        }
        return address;
    }
}
