/*
 * Shows a bottom-sheet menu of six room options for the room whose id arrives in the "Room ID"
 * argument. onCreate reads that id, onCreateView inflates the layout and keeps its RecyclerView,
 * onViewCreated fills the list, and onStart opens the sheet expanded. Two flags read from
 * AppDatabase pick the label, icon and description of the last two rows, so each row offers to
 * turn its setting on or off. Each option is a ShareHeader with its own integer code, and a
 * MenuItemClickCallback handles taps.
 */
package com.example.hmo.bns.rooms.presentation.chat.admin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import unnamed.AppUtils2;
import unnamed.AppDatabase;
import unnamed.MenuItemClickCallback;
import unnamed.ShareHeader;
import unnamed.MultiTypeAdapter;
import unnamed.NavigationRunnable;
import unnamed.SharedHelpers;
import unnamed.StateListEntry;

public class DialogueChatMenuFragment extends BottomSheetDialogFragment {
    public RecyclerView recyclerView;
    /**
     * Set in onCreate from the "Room ID" argument, which runs before onViewCreated reads it for
     * the database lookups; a fragment created without arguments throws there.
     */
    public int roomId;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the dialog attaches the returned view itself.
        View inflate = layoutInflater.inflate(R.layout.fragmt_chat_room_3dot_menu, viewGroup, false);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerMenu);
        return inflate;
    }

    @Override
    public void onStart() {
        super.onStart();
        // State 3 opens the sheet fully expanded
        BottomSheetBehavior.from((View) requireView().getParent()).setState(3);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        SharedHelpers.setViewNavigationListeners(view, new NavigationRunnable(this, 28));
        // Both flags are read once, each time the view is created, so a change made while the
        // sheet is open shows only when it is opened again.
        boolean isMuted = AppDatabase.isRoomMuted(this.roomId);
        boolean isDisabled = AppDatabase.isRoomNotificationDisabled(this.roomId);
        // Rows appear in list order report, share profile, suggest, restrict, mute, disable, with
        // codes 1, 4, 6, 5, 2, 3. Example: with isMuted true the fifth row uses the un_backlist
        // label and the bell-dismiss icon, and with it false it uses blacklist and the mute icon.
        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(AppUtils2.listOf(new ShareHeader(getString(R.string.room_option_report), 1, R.drawable.ic_report_fill, getString(R.string.room_option_report_desc)), new ShareHeader(getString(R.string.room_option_share_profile), 4, R.drawable.ic_share_fill, getString(R.string.room_option_share_profile_desc)), new ShareHeader(getString(R.string.room_option_suggest), 6, R.drawable.ic_input_fill, getString(R.string.room_option_suggest_desc)), new ShareHeader(getString(R.string.room_option_restrict), 5, R.drawable.ic__user_security, getString(R.string.room_option_restrict_desc)), new ShareHeader(isMuted ? getString(R.string.un_backlist) : getString(R.string.blacklist), 2, isMuted ? R.drawable.ic_bell_dismiss_fill : R.drawable.ic_notify_mute_fill, isMuted ? getString(R.string.un_blacklist_desc) : getString(R.string.blacklist_desc)), new ShareHeader(isDisabled ? getString(R.string.unchat) : getString(R.string.disable_chat), 3, isDisabled ? R.drawable.ic_lock_fill : R.drawable.ic_lock, isDisabled ? getString(R.string.unchat_desc) : getString(R.string.disable_chat_desc))), new MenuItemClickCallback(this, 22), 15);
        RecyclerView recyclerView = this.recyclerView;
        // Requires the fragment to be attached to a context
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
        this.recyclerView.setAdapter(multiTypeAdapter);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.roomId = getArguments().getInt("Room ID");
        StateListEntry.getInstance(requireContext());
    }
}
