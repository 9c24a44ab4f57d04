/*
 * Shows a bottom sheet of three menu entries, opened fully expanded. onCreateView inflates the
 * layout and keeps the RecyclerView. onViewCreated then fills it with a MultiTypeAdapter over
 * three ShareHeader items and a dispatcher built with this fragment. onStart runs after the view
 * exists and sits inside the sheet, and it forces the expanded state.
 */
package com.example.hmo.bns.rooms.presentation.section;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import com.example.hmo.bns.R;

import unnamed.MultiTypeAdapter;
import unnamed.ShareHeader;
import unnamed.DispatchRunnable5;
import unnamed.AppUtils2;
import unnamed.SharedHelpers;
import unnamed.ActionDispatcher2;

public class SheetMenuTopicsFragment extends BottomSheetDialogFragment {

    public RecyclerView recyclerView;

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.topic_rooms_bottom_sheet_menu_fragment, container, false);

        // Kept in a field because onViewCreated, which runs after this method returns, sets its
        // adapter.
        recyclerView = view.findViewById(R.id.topic_rooms_sheet_menu_recycler_view);

        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();

        // The fragment's root sits inside the sheet container that carries the
        // BottomSheetBehavior. from() throws IllegalArgumentException if that parent's layout
        // params hold no such behavior.
        BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from((View) requireView().getParent());
        // expanded state
        sheetBehavior.setState(3);
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {

        SharedHelpers.setViewNavigationListeners(view, new DispatchRunnable5(this, 12));

        // Each entry is given a title, a distinct integer id of 1, 2 or 3, an icon and a prompt
        // string, in that constructor order.
        ShareHeader menuItemOne = new ShareHeader(getString(R.string.search_for_room), 1, R.drawable.ic_search, getString(R.string.search_room_prompt));
        ShareHeader menuItemTwo = new ShareHeader(getString(R.string.create_room_one_on_one), 2, R.drawable.ic_contact_blue_on_white, getString(R.string.chat_one_on_room_prompt));
        ShareHeader menuItemThree = new ShareHeader(getString(R.string.create_room_multiple_member), 3, R.drawable.ic_group_white, getString(R.string.create_group_room_prompt));

        ArrayList items = AppUtils2.listOf(new ShareHeader[]{menuItemOne, menuItemTwo, menuItemThree});

        MultiTypeAdapter adapter = new MultiTypeAdapter(items, new ActionDispatcher2(this, 3), 15);
        // requireActivity() throws IllegalStateException if the fragment is not attached to an
        // activity.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), 1, false));
        recyclerView.setAdapter(adapter);
    }
}
