/*
 * Shows a bottom action sheet of options for one Notification. The options come from
 * Option_notification.createOptions and are filtered by PopupUtils.isHidden on each icon. They are
 * then bound through a PopupHolder that also receives the activity, extraItems, actionHandler,
 * this fragment and the notification. The steps match the message options sheet except for the
 * option source and the holder's constructor argument. notification must be set before creation,
 * or the fragment dismisses itself and returns a placeholder dialog.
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
import com.example.hmo.bns.models.Notification;
import com.example.hmo.bns.models.Option_notification;

import java.util.ArrayList;

import unnamed.DialogUtils2;
import unnamed.MultiTypeAdapter;
import unnamed.PopupHolder;
import unnamed.PopupUtils;

public class popNotifOptions extends DialogFragment {

	/**
	 * Rebuilt from scratch in every onCreateDialog call, so earlier filtering does not carry over.
	 */
	public final ArrayList options = new ArrayList();

	public Notification notification;

    public ArrayList      extraItems;

    public MultiTypeAdapter   actionHandler;

    public RecyclerView recyclerView;

	// Create dialog

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		// A missing notification disables and dismisses the dialog instead of showing an empty
		// sheet.
		if (notification == null) {
			setShowsDialog(false);
            
			dismissAllowingStateLoss();
			Activity activity = getActivity();
			return new Dialog(activity);
		}
		Activity activity = getActivity();
		Dialog dialog = new Dialog(activity);

		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		DialogUtils2.applyDefaultLayout(dialog, layoutParams);

		layoutParams.windowAnimations = R.style.BottomSheetAnimation;
		DialogUtils2.applyWindowFlags(dialog, layoutParams, 1, 1024, 1024);

		// MATCH_PARENT width (-1), WRAP_CONTENT height (-2), and gravity 81 for bottom-center
		// placement.
		recyclerView = (RecyclerView) DialogUtils2.attachToDialog(0,
				DialogUtils2.inflateView(dialog, R.layout.pop_action_items, -1, -2), dialog,
				81, R.id.action_items_pops);


		options.clear();
		options.addAll(Option_notification.createOptions(getActivity()));

		// Remove hidden items
		for (int i = options.size() - 1; i >= 0; i--) {
			// Iterates from the end so remove(i) never skips an element. Example: if both of two
			// entries are hidden, index 1 is removed, then index 0.
			if (PopupUtils.isHidden(((Option_notification) options.get(i)).getIcon())) {
				options.remove(i);
			}
		}

		PopupUtils.bindDialog(dialog, this);
		StaggeredGridLayoutManager layoutManager3 = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager3);

		Activity activity2 = getActivity();
		ArrayList arrayList = extraItems;
		MultiTypeAdapter multiTypeAdapter = actionHandler;
		Notification source = notification;
		// The holder gets the filtered options, with the notification in extra and actionHandler
		// in target.
		PopupHolder adapter = new PopupHolder(6);
		adapter.reasons = options;
		adapter.activity = activity2;
		adapter.list = arrayList;
		adapter.target = multiTypeAdapter;
		adapter.dialog = this;
		adapter.extra = source;
		recyclerView.setAdapter(adapter);

		Activity activity3 = getActivity();
		boolean activityFinishing = activity3.isFinishing();
		if (!activityFinishing) {
			// The dialog is not shown once the activity is finishing.
			dialog.show();
		}


		return dialog;
	}

}
