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
 * Bottom-sheet menu for a media message with one option and no admin variant.
 */
public class DialogueUserMediaMessageMenuFragment extends BottomSheetDialogFragment {
    public GroupMessage message;
    public RecyclerView recyclerView;

    public MessageMenuHandler handler;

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
        SharedHelpers.setViewNavigationListeners(view, new ActionRunnable(this, 3));
        // One slot for the single option, which has id 1.
        MenuOptionItem[] ls = new MenuOptionItem[1];
        String title = DialogueUserMediaMessageMenuFragment.this.q(2131953825);

        String subtitle = DialogueUserMediaMessageMenuFragment.this.q(2131953827);

        MenuOptionItem itm = new MenuOptionItem(title, 1, 2131231840, subtitle);


        ls[0] = itm;

        ArrayList list = SearchHistoryStore.listOf(ls);
        MenuItemClickCallback callback = new MenuItemClickCallback(this, 25);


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
        // Expects a "message" entry holding a GroupMessage; another type throws ClassCastException
        // and a missing one leaves message null.
        Bundle args = this.D;
        Serializable serialized = args.getSerializable("message");

        message = (GroupMessage) serialized;
    }
}
