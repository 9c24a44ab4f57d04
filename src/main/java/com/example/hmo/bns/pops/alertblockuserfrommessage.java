/*
 * Shows a bottom-sheet list of chat options about a user. The options come from
 * Optionchat.createOptions and are handed to a CountryListHolder in mode 1 with the user and this
 * fragment. A null user dismisses the fragment instead of building the dialog.
 */
package com.example.hmo.bns.pops;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.Optionchat;
import com.example.hmo.bns.models.User;

import java.util.ArrayList;

import unnamed.CountryListHolder;
import unnamed.DialogUtils2;

public class alertblockuserfrommessage extends DialogFragment {
    public User user;
    public RecyclerView mRecyclerView;
    public final ArrayList items = new ArrayList<>();

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // set bottom
        final int styleId = R.style.BottomSheetAnimation;
        // The user is set directly by the caller. Without it the fragment closes itself and
        // returns an empty Dialog.
        if (user == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return new Dialog(getActivity());
        }
        Dialog address = new Dialog(getActivity());
        WindowManager.LayoutParams fat = new WindowManager.LayoutParams();
        DialogUtils2.copyAttributes(address, fat);
        fat.windowAnimations = styleId;


        DialogUtils2.applyWindowFlags(address, fat, 1, 1024, 1024);
        mRecyclerView = (RecyclerView) DialogUtils2.inflateAndAttach(0, DialogUtils2.inflateLayout(address, R.layout.pop_message_actions, -1, -2), address, 81, R.id.action_items_pops);
        items.clear();
        // No try surrounds this, so a failure while building the options propagates out of
        // onCreateDialog.
        items.addAll(Optionchat.createOptions(getActivity()));

        StaggeredGridLayoutManager stag = new StaggeredGridLayoutManager(1, 1);
        mRecyclerView.setLayoutManager(stag);

        // Mode 1, unlike the mode 3 used by alertUserProfile with the same adapter and fields.
        CountryListHolder adapter = new CountryListHolder(1);
        adapter.activity = getActivity();
        adapter.items = items;
        adapter.user = user;
        adapter.dialogFragment = this;
        mRecyclerView.setAdapter(adapter);
        // The Dialog is returned even when the finishing activity skips show().
        if (!getActivity().isFinishing()) {
            address.show();
        }
        return address;
    }
}
