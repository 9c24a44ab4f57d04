/*
 * Shows a bottom-sheet list of options for a messaging entry. The options come from
 * Option_messaging.createOptions and are handed to a PopupHolder in mode 3, along with the entry,
 * this fragment, extras and callback. A null entry dismisses the fragment before any layout work.
 */
package com.example.hmo.bns.pops;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.Messaging;
import com.example.hmo.bns.models.Option_messaging;

import java.util.ArrayList;

import unnamed.DialogUtils2;
import unnamed.PopupHolder;
import unnamed.MultiTypeAdapter;

public class alertPopMessaging extends DialogFragment {
    public Messaging messaging;
    public RecyclerView mRecyclerView;
    public MultiTypeAdapter callback;
    public final ArrayList items = new ArrayList<>();

    /**
     * Forwarded unchanged to the adapter as list.
     */
    public ArrayList extras;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // set bottom
        final int styleId = R.style.BottomSheetAnimation;
        if (messaging == null) {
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
        // Not wrapped in a try, so an exception while building the options escapes onCreateDialog.
        items.addAll(Option_messaging.createOptions(getActivity()));

        StaggeredGridLayoutManager stag = new StaggeredGridLayoutManager(1, 1);
        mRecyclerView.setLayoutManager(stag);

        // This builds PopupHolder in mode 3, while alertPopMessageTicket uses mode 2.
        PopupHolder adapter = new PopupHolder(3);
        adapter.activity = getActivity();
        adapter.reasons = items;
        adapter.target = messaging;
        adapter.dialog = this;
        adapter.list = extras;
        // callback reaches the adapter as extra, the same slot alertPopMessageTicket fills with
        // its own callback.
        adapter.extra = callback;
        mRecyclerView.setAdapter(adapter);


        if (!getActivity().isFinishing()) {
            address.show();
        }
        return address;
    }
}
