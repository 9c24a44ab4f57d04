/*
 * Bottom sheet of actions for a text message, showing copy and delete rows only, with no admin
 * variant. newInstance stores just the message in the arguments and onCreate reads it back.
 * onCreateView keeps the RecyclerView, onViewCreated fills it with the two rows, and onStart
 * forces the sheet open. The sheet reuses the media menu's layout and list id.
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

public class DialogueUserTextMessageMenuFragment extends BottomSheetDialogFragment {
    /**
     * Set from the arguments in onCreate; null if none was stored.
     */
    public GroupMessage message;
    public RecyclerView recyclerView;

    public MessageMenuHandler menuListener;

    /**
     * Only the message is stored, and no flag is read, so every caller gets the same two rows.
     */
    public static DialogueUserTextMessageMenuFragment newInstance(GroupMessage message) {
        DialogueUserTextMessageMenuFragment fragment = new DialogueUserTextMessageMenuFragment();
        Bundle args = new Bundle();
        args.putSerializable("message", message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the shared media menu layout, so edits there also reach this sheet.
        View view = inflater.inflate(R.layout.member_media_message_menu_view, container, false);
        View listView = view.findViewById(R.id.member_media_message_menu_list_view);
        // Requires that id to be a RecyclerView, otherwise the cast throws ClassCastException.
        recyclerView = (RecyclerView) listView;
        return view;
    }
    @Override
    public final void onStart() {
        super.onStart();
        // By onStart the view sits in the dialog's sheet container; BottomSheetBehavior.from
        // throws if that parent lacks the behavior.
        View parent = (View) this.requireView().getParent();
        BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(parent);
        // Show the bottom sheet fully expanded
        sheetBehavior.setState(3);
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        SharedHelpers.setViewNavigationListeners(view, new AppActionRunnable(this, 4));
        // Size 2 matches the two slots filled below; a leftover slot would become a null row.
        ShareHeader[] ls = new ShareHeader[2];

        String title = DialogueUserTextMessageMenuFragment.this.getString(R.string.room_message_copy);

        String subtitle = DialogueUserTextMessageMenuFragment.this.getString(R.string.room_message_copy_desc);

        // Copy carries 1 and delete carries 2, matching their order in this sheet only.
        ShareHeader itm = new ShareHeader(title, 1, R.drawable.member_text_message_menu_itm, subtitle);


        ls[0] = itm;
        title = DialogueUserTextMessageMenuFragment.this.getString(R.string.room_message_delete);

        subtitle = DialogueUserTextMessageMenuFragment.this.getString(R.string.room_message_delete_desc);

        // The delete row here uses the same icon as the delete row in the admin member sheets.
        itm = new ShareHeader(title, 2, R.drawable.member_media_message_menu_admin_item, subtitle);

        ls[1] = itm;

        // The list holds exactly the two rows in array order.
        ArrayList list = AppUtils2.listOf((Object[]) ls);
        // This sheet passes 26 to its callback and the same 15 to the adapter as the other sheets.
        MenuItemClickCallback callback = new MenuItemClickCallback(this, 26);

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
        // The arguments must exist, as newInstance ensures; otherwise this throws
        // NullPointerException.
        Serializable serialized = args.getSerializable("message");
        message = (GroupMessage) serialized;
    }
}
