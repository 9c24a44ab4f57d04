/*
 * Shows a bottom action sheet of options for one NotifMessage. onCreateDialog inflates the shared
 * action-items layout and rebuilds the options from Option_message.createOptions. It drops entries
 * whose icon PopupUtils.isHidden reports, then binds the rest through a PopupHolder along with the
 * host activity, extraItems, actionHandler, this fragment and the message. message must be set
 * before the dialog is created; otherwise the fragment dismisses itself and returns an empty
 * placeholder dialog.
 */
package com.example.hmo.bns.pops;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.NotifMessage;
import com.example.hmo.bns.models.Option_message;

import java.util.ArrayList;

import unnamed.DialogUtils2;
import unnamed.MultiTypeAdapter;
import unnamed.PopupHolder;
import unnamed.PopupUtils;

public class popMessageOptions extends DialogFragment {

	/**
	 * Cleared and refilled on each creation, so recreating the dialog does not duplicate entries.
	 */
	public final ArrayList options = new ArrayList();

	public NotifMessage message;

    public ArrayList      extraItems;

    public MultiTypeAdapter   actionHandler;

    public RecyclerView recyclerView;


	// Create dialog
	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		// With no message there is nothing to act on, so the dialog is disabled and dismissed.
		if (message == null) {
			setShowsDialog(false);
			dismissAllowingStateLoss();
			Activity activity = getActivity();
			return new Dialog(activity);
		}
		Activity activity = getActivity();
		Dialog dialog = new Dialog(activity);

		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		DialogUtils2.applyDefaultLayout(dialog, params);

		params.windowAnimations = R.style.BottomSheetAnimation;
		DialogUtils2.applyWindowFlags(dialog, params, 1, 1024, 1024);

		// Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT. Gravity 81 anchors the list at
		// the bottom, centered.
		recyclerView = (RecyclerView) DialogUtils2.attachToDialog(0,
				DialogUtils2.inflateView(dialog, R.layout.pop_action_items, -1, -2), dialog,
				81, R.id.action_items_pops);



		options.clear();
		options.addAll(Option_message.createOptions(getActivity()));

		// Remove hidden items
		for (int i = options.size() - 1; i >= 0; i--) {
			// Walks backwards so removing index i does not shift entries still to be checked.
			// Example: with three options and index 1 hidden, indices 2, 1 and 0 are visited and
			// only index 1 is removed.
			if (PopupUtils.isHidden(((Option_message) options.get(i)).getIcon())) {
				options.remove(i);
			}
		}

		PopupUtils.bindDialog(dialog, this);
		StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, 1);
		recyclerView.setLayoutManager(layoutManager);


		Activity activity2 = getActivity();
		ArrayList arrayList = extraItems;
		MultiTypeAdapter multiTypeAdapter = actionHandler;
		NotifMessage source = message;
		// Here target holds actionHandler and extra holds the message. The sport and video sheets
		// fill these two fields differently.
		PopupHolder adapter = new PopupHolder(1);
		adapter.reasons = options;
		adapter.activity = activity2;
		adapter.list = arrayList;
		adapter.target = multiTypeAdapter;
		adapter.dialog = this;
		adapter.extra = source;
		recyclerView.setAdapter(adapter);

		Activity activity3 = getActivity();
		boolean activityFinishing = activity3.isFinishing();
		// Shows only while the host activity is not finishing.
		if (!activityFinishing) {
			dialog.show();
		}


		return dialog;
	}

}
