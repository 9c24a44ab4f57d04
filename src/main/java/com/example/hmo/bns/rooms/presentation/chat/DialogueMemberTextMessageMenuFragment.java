/*
 * Bottom sheet of actions for a text message in a room chat. It shows five fixed rows (reply,
 * copy, share, translate, report) and appends a delete row for admins. newInstance stores the
 * message and admin flag in the arguments, and onCreate reads them back. onCreateView keeps the
 * RecyclerView that onViewCreated later fills, and onStart forces the sheet open. The sheet reuses
 * the media menu's layout and list id.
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

public class DialogueMemberTextMessageMenuFragment extends BottomSheetDialogFragment {
    /**
     * Read from the arguments in onCreate; it is null if the bundle had no "message" entry.
     */
    public GroupMessage message;
    /**
     * When true, the delete row is added after the five fixed rows.
     */
    public boolean isAdmin;
    public RecyclerView recyclerView;

    public MessageMenuHandler menuListener;
    public Runnable actionListener;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout and list id are the media menu's own, so editing that layout also changes
        // this sheet.
        View view = inflater.inflate(R.layout.member_media_message_menu_view, container, false);
        View listView = view.findViewById(R.id.member_media_message_menu_list_view);
        // The cast requires that id to name a RecyclerView, otherwise ClassCastException.
        recyclerView = (RecyclerView) listView;
        return view;
    }

    public static DialogueMemberTextMessageMenuFragment newInstance(GroupMessage message, boolean isAdmin) {
        DialogueMemberTextMessageMenuFragment fragment = new DialogueMemberTextMessageMenuFragment();
        Bundle args = new Bundle();
        args.putSerializable("message", message);
        // Stored under "adminId" and read back with getBoolean in onCreate, so the key must match
        // on both sides.
        args.putSerializable("adminId", isAdmin);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The view is inside the dialog's sheet container by onStart; BottomSheetBehavior.from
        // throws if the parent lacks that behavior.
        View parent = (View) this.requireView().getParent();
        BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(parent);
        // Show the bottom sheet fully expanded
        sheetBehavior.setState(3);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        SharedHelpers.setViewNavigationListeners(view, new AppActionRunnable(this, 0));

        // The array size of 5 must match the five slots filled below; an unfilled slot would put a
        // null row into the list.
        ShareHeader[] ls = new ShareHeader[5];

        String  text = DialogueMemberTextMessageMenuFragment.this.getString(R.string.room_message_reply);

        String desc = DialogueMemberTextMessageMenuFragment.this.getString(R.string.room_message_reply_desc);

        // Reply is listed first but carries 6. Each row's second argument (copy 1, share 2, report
        // 3, translate 4, delete 5) is independent of its position, so reordering rows does not
        // change those values.
        ShareHeader itm = new ShareHeader(text, 6, R.drawable.member_media_message_menu_item, desc);
        ls[0] = itm;
        String title = DialogueMemberTextMessageMenuFragment.this.getString(R.string.room_message_copy);

        String subtitle = DialogueMemberTextMessageMenuFragment.this.getString(R.string.room_message_copy_desc);

        // itm, title and subtitle are reused for every row, but each slot still gets its own
        // ShareHeader because a new one is built each time.
        itm = new ShareHeader(title, 1, R.drawable.member_text_message_menu_itm, subtitle);
        ls[1] = itm;
        title = DialogueMemberTextMessageMenuFragment.this.getString(R.string.share);

        subtitle = DialogueMemberTextMessageMenuFragment.this.getString(R.string.room_message_share_desc);

        itm = new ShareHeader(title, 2, R.drawable.member_text_message_menu_itm_2, subtitle);
        ls[2] = itm;
        title = DialogueMemberTextMessageMenuFragment.this.getString(R.string.translate);

        subtitle = DialogueMemberTextMessageMenuFragment.this.getString(R.string.room_message_translate_desc);

        itm = new ShareHeader(title, 4, R.drawable.member_text_message_menu_itm_3, subtitle);
        ls[3] = itm;
        title = DialogueMemberTextMessageMenuFragment.this.getString(R.string.report_user);

        subtitle = DialogueMemberTextMessageMenuFragment.this.getString(R.string.room_message_report_desc);

        // The report row takes its title from report_user and uses the flag icon.
        itm = new ShareHeader(title, 3, R.drawable.ic_report_flag, subtitle);
        ls[4] = itm;
        // The list starts with the five fixed rows in array order.
        ArrayList list = AppUtils2.listOf((Object[]) ls);


        // Admins get an extra option
        if (isAdmin) {
            title = DialogueMemberTextMessageMenuFragment.this.getString(R.string.room_message_delete);

            subtitle = DialogueMemberTextMessageMenuFragment.this.getString(R.string.room_message_delete_desc);

            itm = new ShareHeader(title, 5, R.drawable.member_media_message_menu_admin_item, subtitle);

            // Appended after the fixed rows, so admins see six rows with delete last.
            list.add(itm);
        }


        // This sheet passes 24 to its callback and the same 15 to the adapter as the other menu
        // sheets.
        MenuItemClickCallback callback = new MenuItemClickCallback(this, 24);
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
        // The arguments bundle must exist, as newInstance ensures; without it this line throws
        // NullPointerException.
        Serializable serialized = args.getSerializable("message");

        message = (GroupMessage) serialized;

         args = this.getArguments();

         // A missing key yields false, so the delete row is left out.
         isAdmin = args.getBoolean("adminId");
    }
}
