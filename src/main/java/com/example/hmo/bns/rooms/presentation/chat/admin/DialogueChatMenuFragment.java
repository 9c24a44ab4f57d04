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
import unnamed.DatabaseHelper;
import unnamed.MenuItemClickListener;
import unnamed.MenuOption;
import unnamed.MultiTypeAdapter;
import unnamed.NavigationRunnable;
import unnamed.SharedHelpers;
import unnamed.StateListEntry;

/**
 * Bottom sheet of options for one room, chosen by the "Room ID" argument.
 */
public class DialogueChatMenuFragment extends BottomSheetDialogFragment {
    public RecyclerView recyclerView;
    public int roomId;

    @Override
    public View A(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragmt_chat_room_3dot_menu, viewGroup, false);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerMenu);
        return inflate;
    }

    @Override
    public void I() {
        super.I();
        // State 3 opens the sheet fully expanded
        BottomSheetBehavior.from((View) Q().getParent()).L(3);
    }

    @Override
    public void K(View view) {
        SharedHelpers.setViewNavigationListeners(view, new NavigationRunnable(this, 28));
        // Mute and disable state are read once, when the view is bound. The last two options take
        // their text and icon from that state, so each offers the opposite of the current setting.
        boolean isMuted = DatabaseHelper.isRoomMuted(this.roomId);
        boolean isDisabled = DatabaseHelper.isRoomDisabled(this.roomId);
        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(AppUtils2.listOf(new MenuOption(getString(R.string.room_option_report), 1, R.drawable.ic_report_fill, getString(R.string.room_option_report_desc)), new MenuOption(getString(R.string.room_option_share_profile), 4, R.drawable.ic_share_fill, getString(R.string.room_option_share_profile_desc)), new MenuOption(getString(R.string.room_option_suggest), 6, R.drawable.ic_input_fill, getString(R.string.room_option_suggest_desc)), new MenuOption(getString(R.string.room_option_restrict), 5, R.drawable.ic__user_security, getString(R.string.room_option_restrict_desc)), new MenuOption(!isMuted ? getString(R.string.un_backlist) : getString(R.string.blacklist), 2, !isMuted ? R.drawable.ic_bell_dismiss_fill : R.drawable.ic_notify_mute_fill, !isMuted ? getString(R.string.un_blacklist_desc) : getString(R.string.blacklist_desc)), new MenuOption(isDisabled ? getString(R.string.unchat) : getString(R.string.disable_chat), 3, isDisabled ? R.drawable.ic_lock_fill : R.drawable.ic_lock, isDisabled ? getString(R.string.unchat_desc) : getString(R.string.disable_chat_desc))), new MenuItemClickListener(this, 22), 15);
        // The adapter is fully built before it is attached, so the list appears with all six
        // options in one step.
        RecyclerView recyclerView = this.recyclerView;
        // Requires the fragment to be attached to a context
        O();
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        this.recyclerView.setAdapter(multiTypeAdapter);
    }

    @Override
    public void z(Bundle bundle) {
        // The sheet needs a "Room ID" argument. roomId is stored here and later passed to the mute
        // and disable lookups.
        super.z(bundle);
        this.roomId = D.getInt("Room ID");
        StateListEntry.getInstance(O());
    }
}
