/*
 * Bottom sheet of actions for a media message, with a single delete row and no admin flag.
 * onCreate reads the message from the arguments, onCreateView keeps the RecyclerView,
 * onViewCreated fills it with the one row, and onStart forces the sheet open. Whoever creates the
 * fragment must set an arguments bundle holding "message" before it is created.
 */
package com.example.hmo.bns.rooms.presentation.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.rooms.model.GroupMessage;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.AppActionRunnable;
import unnamed.AppUtils2;
import unnamed.SharedHelpers;
import unnamed.MultiTypeAdapter;
import unnamed.MessageMenuHandler;
import unnamed.MenuItemClickCallback;
import unnamed.ShareHeader;

public class DialogueUserMediaMessageMenuFragment extends BottomSheetDialogFragment {
    public GroupMessage message;
    /**
     * Assigned in onCreateView and used in onViewCreated, which the fragment lifecycle always runs
     * after it.
     */
    public RecyclerView recyclerView;

    public MessageMenuHandler menuListener;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout and list id are shared with the member menu sheets.
        View view = inflater.inflate(R.layout.member_media_message_menu_view, container, false);
        View listView = view.findViewById(R.id.member_media_message_menu_list_view);
        // The cast fails with ClassCastException if that id is not a RecyclerView.
        recyclerView = (RecyclerView) listView;
        return view;
    }


    @Override
    public final void onStart() {
        super.onStart();
        // The parent is the dialog's sheet container by onStart; BottomSheetBehavior.from throws
        // if it has no bottom sheet behavior.
        View parent = (View) this.requireView().getParent();
        BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(parent);
        // Show the bottom sheet fully expanded
        sheetBehavior.setState(3);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        SharedHelpers.setViewNavigationListeners(view, new AppActionRunnable(this, 3));
        ShareHeader[] ls = new ShareHeader[1];
        String title = DialogueUserMediaMessageMenuFragment.this.getString(R.string.room_message_delete);

        String subtitle = DialogueUserMediaMessageMenuFragment.this.getString(R.string.room_message_delete_desc);

        // Delete carries 1 here but 2 or 5 in the member sheets, so this value alone does not
        // identify the action across sheets.
        ShareHeader itm = new ShareHeader(title, 1, R.drawable.member_media_message_menu_admin_item, subtitle);


        ls[0] = itm;

        // One row, with no optional additions.
        ArrayList list = AppUtils2.listOf((Object[]) ls);
        // This sheet's callback number is 25, while the adapter argument 15 matches the other
        // sheets.
        MenuItemClickCallback callback = new MenuItemClickCallback(this, 25);


        MultiTypeAdapter adapter = new MultiTypeAdapter(list, callback, 15);

        RecyclerView listView = recyclerView;
        // Orientation 1 is vertical, not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), 1, false);
        listView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        // A null arguments bundle throws NullPointerException here; a bundle without "message"
        // leaves message null.
        Serializable serialized = args.getSerializable("message");

        message = (GroupMessage) serialized;
    }
}
