package com.example.hmo.bns.rooms.presentation.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.rooms.model.GroupMessage;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.ActionRunnable;
import unnamed.SearchHistoryStore;
import unnamed.SharedHelpers;
import unnamed.MultiTypeAdapter;
import unnamed.MessageMenuHandler;
import unnamed.MenuItemClickCallback;
import unnamed.MenuOptionItem;

/**
 * Bottom-sheet menu for a text message with two options; unlike the member version it takes no
 * admin flag.
 */
public class DialogueUserTextMessageMenuFragment extends BottomSheetDialogFragment {
    public GroupMessage message;
    public RecyclerView recyclerView;

    public MessageMenuHandler handler;

    /**
     * Only the message is stored; z reads it back under the same "message" key.
     */
    public static DialogueUserTextMessageMenuFragment newInstance(GroupMessage message) {
        DialogueUserTextMessageMenuFragment fragment = new DialogueUserTextMessageMenuFragment();
        Bundle args = new Bundle();
        args.putSerializable("message", message);
        fragment.S(args);
        return fragment;
    }

    @Override
    public final View A(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // K reads recyclerView, so this assignment must happen before K runs; the cast throws if
        // the found view is not a RecyclerView.
        View view = inflater.inflate(2131558943, container, false);
        View listView = view.findViewById(2131364142);
        recyclerView = (RecyclerView) listView;
        return view;
    }
    @Override
    public final void I() {
        super.I();
        View parent = (View) this.Q().getParent();
        BottomSheetBehavior sheetBehavior = BottomSheetBehavior.C(parent);
        // Show the bottom sheet fully expanded
        sheetBehavior.L(3);
    }


    @Override
    public final void K(View view) {
        SharedHelpers.setViewNavigationListeners(view, new ActionRunnable(this, 4));
        // Two slots, filled with ids 1 and 2 in display order; the array length must match the
        // entries written.
        MenuOptionItem[] ls = new MenuOptionItem[2];

        String title = DialogueUserTextMessageMenuFragment.this.q(2131953820);

        String subtitle = DialogueUserTextMessageMenuFragment.this.q(2131953821);

        MenuOptionItem itm = new MenuOptionItem(title, 1, 2131231429, subtitle);


        ls[0] = itm;
        title = DialogueUserTextMessageMenuFragment.this.q(2131953825);

        subtitle = DialogueUserTextMessageMenuFragment.this.q(2131953827);

        // Same strings and icon as the admin-only entry of the member menus, here shown to every
        // user.
        itm = new MenuOptionItem(title, 2, 2131231840, subtitle);

        ls[1] = itm;

        ArrayList list = SearchHistoryStore.listOf(ls);
        MenuItemClickCallback callback = new MenuItemClickCallback(this, 26);

        MultiTypeAdapter adapter = new MultiTypeAdapter(list, callback, 15);
        RecyclerView listView = recyclerView;
        O();
        LinearLayoutManager layoutManager = new LinearLayoutManager(1);
        listView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
    @Override
    public final void z(Bundle savedInstanceState) {
        super.z(savedInstanceState);
        Bundle args = this.D;
        Serializable serialized = args.getSerializable("message");
        // A missing "message" entry leaves message null; another type throws ClassCastException.
        message = (GroupMessage) serialized;
    }
}
