/*
 * Shows a two-entry bottom-sheet menu for a message ticket: delete with id 1, then cancel with id
 * 2. The entries are rebuilt into the static MessageMenuItem.list and copied into this fragment's
 * own items. A PopupHolder in mode 2 receives them together with the ticket, this fragment,
 * selectedItems and callback. A null ticket dismisses the fragment instead.
 */
package com.example.hmo.bns.pops;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.MessageTicket;

import java.util.ArrayList;

import unnamed.DialogUtils2;
import unnamed.PopupHolder;
import unnamed.MessageMenuItem;
import unnamed.MixedListAdapter;

public class alertPopMessageTicket extends DialogFragment {
    public MessageTicket messageTicket;
    public MixedListAdapter callback;
    public ArrayList selectedItems;
    public RecyclerView mRecyclerView;
    /**
     * Holds this fragment's copy of the entries. The static list is shared, so it is refilled on
     * every build.
     */
    public final ArrayList items = new ArrayList<>();

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // set bottom
        final int styleId = R.style.BottomSheetAnimation;
        if (messageTicket == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return new Dialog(getActivity());
        }
        Dialog address = new Dialog(getActivity());
        WindowManager.LayoutParams fat = new WindowManager.LayoutParams();
        DialogUtils2.copyAttributes(address, fat);
        fat.windowAnimations = styleId;


        DialogUtils2.applyWindowFlags(address, fat, 1, 1024, 1024);
        mRecyclerView = (RecyclerView) DialogUtils2.inflateAndAttach(0, DialogUtils2.inflateLayout(address, R.layout.pop_message_actions, -1, -2), address, 81, R.id.action_items_pops);
        items.clear();
        // Both titles come from the activity's strings. There is no try here, so a failure
        // propagates out of onCreateDialog.
        Context context = getActivity();
        ArrayList list = MessageMenuItem.list;
        // Clearing first stops the static list from collecting entries from earlier builds.
        list.clear();
        MessageMenuItem firstOption = new MessageMenuItem();
        firstOption.id = 1;
        firstOption.icon = R.drawable.ic_menu_delete;
        firstOption.title = context.getString(R.string.action_delete);
        firstOption.subtitle = context.getString(R.string.delete_message_sub);
        list.add(firstOption);
        MessageMenuItem secondOption = new MessageMenuItem();
        secondOption.id = 2;
        secondOption.icon = R.drawable.ic_menu_cancel;
        secondOption.title = context.getString(R.string.menu_cancel);
        secondOption.subtitle = context.getString(R.string.menu_cancel_sub);
        list.add(secondOption);
        // Copies the entry references, so clearing the static list later does not empty items.
        items.addAll(list);

        StaggeredGridLayoutManager stag = new StaggeredGridLayoutManager(1, 1);
        mRecyclerView.setLayoutManager(stag);

        // This builds PopupHolder in mode 2, while alertPopMessaging uses mode 3.
        PopupHolder adapter = new PopupHolder(2);
        adapter.activity = getActivity();
        adapter.reasons = items;
        adapter.target = messageTicket;
        adapter.dialog = this;
        // selectedItems reaches the adapter as list and callback as extra.
        adapter.list = selectedItems;
        adapter.extra = callback;
        mRecyclerView.setAdapter(adapter);
        // Show only on a live activity. The Dialog is returned in either case.
        if (!getActivity().isFinishing()) {
            address.show();
        }
        return address;
    }
}
