/*
 * Shows a three-entry bottom-sheet menu for a support ticket: close, delete and cancel, in that
 * order. The entries are rebuilt into the static TicketMenuItem.list, copied into items, and
 * handed to a TicketAdapter together with the ticket, this fragment, selectedItems, callback and
 * selectedIndex. A null ticket dismisses the fragment instead.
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
import com.example.hmo.bns.models.Ticket;

import java.util.ArrayList;

import unnamed.DialogUtils2;
import unnamed.MultiTypeAdapter;
import unnamed.TicketAdapter;
import unnamed.TicketMenuItem;

public class alertPopTicket extends DialogFragment {
    public Ticket ticket;
    public MultiTypeAdapter callback;
    public ArrayList selectedItems;
    public RecyclerView mRecyclerView;
    /**
     * Copied into the adapter when the dialog is built. Changing it afterwards does not reach that
     * adapter.
     */
    public int selectedIndex = 0;
    public final ArrayList items = new ArrayList<>();

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // set bottom
        final int styleId = R.style.BottomSheetAnimation;
        if (ticket == null) {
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
        Context context = getActivity();
        ArrayList list = TicketMenuItem.list;
        // The static list is shared, so it is emptied before the three entries are added again.
        list.clear();
        TicketMenuItem firstOption = new TicketMenuItem();
        firstOption.id = 1;
        firstOption.icon = R.drawable.ic_ticket_close;
        firstOption.title = context.getString(R.string.close_ticket);
        firstOption.subtitle = context.getString(R.string.close_ticket_sub);
        // Each entry's action equals its id: 1 close, 2 delete, 3 cancel. This order is the
        // display order.
        firstOption.action = 1;
        list.add(firstOption);
        TicketMenuItem secondOption = new TicketMenuItem();
        secondOption.id = 2;
        secondOption.icon = R.drawable.ic_menu_delete;
        secondOption.title = context.getString(R.string.action_delete);
        secondOption.subtitle = context.getString(R.string.delete_message_sub);
        secondOption.action = 2;
        list.add(secondOption);
        TicketMenuItem thirdOption = new TicketMenuItem();
        thirdOption.id = 3;
        thirdOption.icon = R.drawable.ic_menu_cancel;
        thirdOption.title = context.getString(R.string.menu_cancel);
        thirdOption.subtitle = context.getString(R.string.menu_cancel_sub);
        thirdOption.action = 3;
        list.add(thirdOption);
        // items receives the same three references and keeps them even if the static list is
        // cleared later.
        items.addAll(list);

        StaggeredGridLayoutManager stag = new StaggeredGridLayoutManager(1, 1);
        mRecyclerView.setLayoutManager(stag);

        TicketAdapter adapter = new TicketAdapter();
        adapter.activity = getActivity();
        adapter.items = items;
        adapter.ticket = ticket;
        adapter.dialogFragment = this;
        // selectedItems reaches the adapter as extras.
        adapter.extras = selectedItems;
        adapter.callback = callback;
        adapter.selectedIndex = selectedIndex;
        mRecyclerView.setAdapter(adapter);
        // The Dialog is returned whether or not show() ran.
        if (!getActivity().isFinishing()) {
            address.show();
        }
        return address;
    }
}
