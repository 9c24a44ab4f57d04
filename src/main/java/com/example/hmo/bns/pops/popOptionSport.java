/*
 * Shows a bottom action sheet with two fixed options for a sports news item: a hide entry and a
 * cancel entry, with titles and subtitles from string resources. The entries are written into the
 * static SportOption.items list, copied into options and filtered by PopupUtils.isHidden on their
 * icon. They are then bound through a PopupHolder together with the news item, listener,
 * extraItems, the activity and this fragment. news must be set before creation, or the fragment
 * dismisses itself and returns an empty placeholder dialog.
 */
package com.example.hmo.bns.pops;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.News;

import java.util.ArrayList;

import unnamed.DialogUtils2;
import unnamed.NewsFeedAdapter;
import unnamed.PopupHolder;
import unnamed.PopupUtils;
import unnamed.SportOption;

public class popOptionSport extends DialogFragment {

	public NewsFeedAdapter listener;

    public News            news;

    public ArrayList   extraItems;

    /**
     * Holds references copied from SportOption.items. Removing hidden entries only changes this
     * list.
     */
    public final ArrayList options = new ArrayList();

    public RecyclerView recyclerView;


	// Create dialog
	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		// A null news item stops setup, and the dialog is dismissed without being shown.
		if (news == null) {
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

		// The list is inflated MATCH_PARENT wide (-1) and WRAP_CONTENT tall (-2), placed at
		// gravity 81, bottom-center.
		recyclerView = (RecyclerView) DialogUtils2.attachToDialog(0,
				DialogUtils2.inflateView(dialog, R.layout.pop_action_items, -1, -2), dialog,
				81, R.id.action_items_pops);

		options.clear();
		Context ctx = getActivity();
		ArrayList layouts = SportOption.items;
		// SportOption.items is static and shared. It is emptied so each creation leaves exactly
		// the hide and cancel entries in it.
		layouts.clear();

		SportOption opt1 = new SportOption();
		// The id and type values match per entry: 1 marks hide, 2 marks cancel.
		opt1.id = 1;
		opt1.iconRes = R.drawable.ic_option_hide;
		opt1.title = ctx.getString(R.string.sport_option_hide);
		opt1.description = ctx.getString(R.string.sport_option_hide_sub);
		opt1.type = 1;
		layouts.add(opt1);
		SportOption opt2 = new SportOption();
		opt2.id = 2;
		opt2.iconRes = R.drawable.ic_menu_cancel;
		opt2.title = ctx.getString(R.string.menu_cancel);
		opt2.description = ctx.getString(R.string.menu_cancel_sub);
		opt2.type = 2;
		layouts.add(opt2);

		options.addAll(layouts);

		// Remove hidden items
		int i = options.size() - 1;
		// Counts down from the last index so each removal only shifts entries already checked.
		// Example: two entries with index 0 hidden visits 1, then removes 0.
		while (i >= 0) {
			if (PopupUtils.isHidden(((SportOption) options.get(i)).iconRes)) {
				options.remove(i);
			}
			i--;
		}

		PopupUtils.bindDialog(dialog, this);
		StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, 1);
		recyclerView.setLayoutManager(layoutManager);

		Activity activity4 = getActivity();
		News source = news;
		NewsFeedAdapter listener = this.listener;
		ArrayList adapter = extraItems;
		// Here target carries the news item and extra the listener, the reverse of how the message
		// and notification sheets use these fields.
		PopupHolder adapter1 = new PopupHolder(5);
		adapter1.reasons = options;
		adapter1.activity = activity4;
		adapter1.target = source;
		adapter1.dialog = this;
		adapter1.extra = listener;
		adapter1.list = adapter;
		recyclerView.setAdapter(adapter1);

		Activity activity5 = getActivity();
		boolean activityFinishing = activity5.isFinishing();
		if (!activityFinishing) {
			// Not shown if the activity is already finishing.
			dialog.show();
		}


		return dialog;
	}

}
