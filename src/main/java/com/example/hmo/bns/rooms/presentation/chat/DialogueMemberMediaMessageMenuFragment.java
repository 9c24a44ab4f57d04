/*
 * Bottom sheet listing the actions for a media message in a room chat: a reply row always, plus a
 * delete row only when the admin flag is true. newInstance packs the message and the flag into the
 * arguments bundle, onCreate unpacks them, onCreateView inflates the sheet and keeps its
 * RecyclerView, and onViewCreated fills that view with rows. onStart then forces the sheet open.
 * The recyclerView field is valid only after onCreateView, so the rows cannot be built any
 * earlier.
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

import unnamed.AppUtils2;
import unnamed.SharedHelpers;
import unnamed.MultiTypeAdapter;
import unnamed.MessageMenuHandler;
import unnamed.ViewAction;
import unnamed.MenuItemClickCallback;
import unnamed.ShareHeader;

public class DialogueMemberMediaMessageMenuFragment extends BottomSheetDialogFragment {
    /**
     * Set in onCreate from the arguments; it stays null if the bundle held nothing under
     * "message".
     */
    public GroupMessage message;
    /**
     * Controls whether the delete row is appended, and stays false unless the caller passed true.
     */
    public boolean isAdmin;
    public RecyclerView recyclerView;

    public MessageMenuHandler menuListener;

    public Runnable actionListener;

    public static DialogueMemberMediaMessageMenuFragment newInstance(GroupMessage message, boolean isAdmin) {
        DialogueMemberMediaMessageMenuFragment fragment = new DialogueMemberMediaMessageMenuFragment();
        Bundle args = new Bundle();
        args.putSerializable("message", message);
        // The flag goes under the key "adminId" and onCreate reads that same key with getBoolean,
        // so a rename must change both places.
        args.putSerializable("adminId", isAdmin);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.member_media_message_menu_view, container, false);
        View listView = view.findViewById(R.id.member_media_message_menu_list_view);
        // The cast assumes the view with that id in the layout is a RecyclerView; any other type
        // would throw ClassCastException here.
        recyclerView = (RecyclerView) listView;
        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // By onStart the dialog has attached the view, so its parent is the sheet container;
        // BottomSheetBehavior.from throws if that parent has no bottom sheet behavior.
        View parent = (View) this.requireView().getParent();
        BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(parent);
        // Show the bottom sheet fully expanded
        sheetBehavior.setState(3);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        SharedHelpers.setViewNavigationListeners(view, new ViewAction(this, 29));
        ShareHeader[] ls = new ShareHeader[1];

        String text = DialogueMemberMediaMessageMenuFragment.this.getString(R.string.room_message_reply);
        String desc = DialogueMemberMediaMessageMenuFragment.this.getString(R.string.room_message_reply_desc);
        // Reply carries 1 and delete carries 2; these values travel with the rows, not with their
        // positions in the list.
        ShareHeader item = new ShareHeader(text, 1, R.drawable.member_media_message_menu_item, desc);
        ls[0] = item;
        ArrayList list = AppUtils2.listOf((Object[]) ls);
        // Admins get an extra option
        if (isAdmin) {
            String adminText = DialogueMemberMediaMessageMenuFragment.this.getString(R.string.room_message_delete);

            String adminDesc = DialogueMemberMediaMessageMenuFragment.this.getString(R.string.room_message_delete_desc);

            ShareHeader adminItem = new ShareHeader(adminText, 2, R.drawable.member_media_message_menu_admin_item, adminDesc);
            // The delete row is appended after listOf builds the list, so it always comes last:
            // two rows for admins and one otherwise.
            list.add(adminItem);
        }

        // The callback's number is 23 here and differs in each of the four menu sheets, while all
        // four pass 15 to the adapter.
        MenuItemClickCallback callback = new MenuItemClickCallback(this, 23);
        MultiTypeAdapter adapter = new MultiTypeAdapter(list, callback, 15);
        RecyclerView listView = recyclerView;
        // Orientation 1 is vertical, and false keeps the rows in insertion order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), 1, false);

        listView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        // The arguments must have been set, as newInstance does; a fragment created without them
        // fails here with NullPointerException.
        Serializable serialized = args.getSerializable("message");

        message = (GroupMessage) serialized;

        args = this.getArguments();

        // getBoolean returns false when the key is absent, so a missing flag hides the delete row.
        isAdmin = args.getBoolean("adminId");
    }
}
