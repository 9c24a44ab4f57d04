/*
 * Shows a bottom-sheet menu of seven room actions in a vertical RecyclerView. onCreate reads the
 * room id from the fragment arguments, and onCreateView binds the list, both before onViewCreated
 * builds the entries. The mute and block rows take their label, description and icon from per-room
 * flags in AppDatabase; the other five rows are fixed. Taps on entries go to a
 * MenuItemClickCallback bound to this fragment, and onStart opens the sheet fully expanded.
 */
package com.example.hmo.bns.rooms.presentation.chat.member;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.User;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import unnamed.AppDatabase;
import unnamed.AppUtils2;
import unnamed.FragmentAction;
import unnamed.MenuItemClickCallback;
import unnamed.ShareHeader;
import unnamed.MultiTypeAdapter;
import unnamed.SharedHelpers;
import unnamed.StateListEntry;

public class DialogueChatMemberMenuFragment extends BottomSheetDialogFragment {

    /**
     * Set in onCreateView and stays null until then, so onViewCreated relies on onCreateView
     * having run first.
     */
    public RecyclerView memberList;
    /**
     * Filled from the "Room ID" argument in onCreate; it is 0 until then, and the AppDatabase
     * lookups in onViewCreated use whatever value it holds.
     */
    public int roomId;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chat_menu_dialoge_fragment, container, false);
        memberList = view.findViewById(R.id.action_list);
        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // BottomSheetBehavior is attached to the sheet container that wraps this fragment's view,
        // so the behavior is looked up on the parent; requireView is valid here because
        // onCreateView has already run.
        View parent = (View) requireView().getParent();
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(parent);
        // Forces full height on each start instead of the default collapsed peek height, so every
        // row is visible without dragging.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        SharedHelpers.setViewNavigationListeners(view, new FragmentAction(this, 27));
        String unmuteText = getString(R.string.mute_group_again_action);
        String unmuteDesc = getString(R.string.mute_group_action_item_denote);
        // The defaults set above are for the muted case, and the else branch replaces icon and
        // texts together. For example, a muted room gets ic_speaker_off with the "again" strings,
        // while an unmuted one gets ic_speaker_mute with the mute_group_action strings.
        int s;
        if (AppDatabase.isRoomMuted(roomId)) {
            s = R.drawable.ic_speaker_off;
        } else {
            s = R.drawable.ic_speaker_mute;

            unmuteText = getString(R.string.mute_group_action);
            unmuteDesc = getString(R.string.mute_group_action_denote);
        }
        String blockText = getString(R.string.block_group_action);
        String blockDesc = getString(R.string.block_group_action_denote);
        // Same pattern for the block row, with the opposite default: the unblock texts and
        // ic_error are used only when notifications are disabled for the room.
        int d;
        if (AppDatabase.isRoomNotificationDisabled(roomId)) {
            blockText = getString(R.string.unblock_group_action);
            blockDesc = getString(R.string.unblock_group_action_denote);
            d = R.drawable.ic_error;
        } else {
            d = R.drawable.ic_block;
        }

        // List order is display order. Each entry's integer argument is a distinct value from 1 to
        // 7 that is independent of its position (the first row carries 7 and the sixth carries 1),
        // so rows can be reordered without changing those values.
        ArrayList mMenuItems = AppUtils2.listOf(
                new ShareHeader(getString(R.string.list_option_title), 7,
                        R.drawable.materialistic_settings_drawable, getString(R.string
                        .list_option_subtitle)),
                new ShareHeader(getString(R.string.leave_group_action_button_title), 4,
                        R.drawable.ic_exit,
                        getString(R.string.leave_group_action_item_denote)),
                new ShareHeader(getString(R.string.delete_group_again_action_button_title), 5,
                        R.drawable.ic_deleted_for_me,
                        getString(R.string.delete_group_again_action_item_denote)),
                new ShareHeader(unmuteText, 2, s, unmuteDesc),
                new ShareHeader(blockText, 3, d, blockDesc),
                new ShareHeader(getString(R.string.report), 1, R.drawable.ic_report,
                        getString(R.string.report)),
                new ShareHeader(getString(R.string.delete_group_again_action_button_title_), 6,
                        R.drawable.ic_delete,
                        getString(R.string.delete_group_again_action_item_denote_))
        );
        MultiTypeAdapter adapter = new MultiTypeAdapter(mMenuItems,
                new MenuItemClickCallback(this, 21), 15);
        // 1 is LinearLayoutManager.VERTICAL, not reversed.
        memberList.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
        memberList.setAdapter(adapter);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        User user = User.loadCurrentUser(getContext());
        if (user != null) {
            user.getId();
        }
        // Requires arguments to be set; a null bundle throws here, and a bundle without the key
        // yields room id 0.
        roomId = getArguments().getInt("Room ID");
        StateListEntry.getInstance(requireContext());
    }
}
