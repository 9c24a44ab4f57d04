/*
 * Shows a bottom action sheet with two fixed options for a weather news item: a hide entry and a
 * cancel entry, each with a title and subtitle from string resources. The entries are written into
 * the static WeatherOption.items list, copied into this fragment's options and filtered by
 * PopupUtils.isHidden on their icon. They are then bound through a CountryListHolder that also
 * holds the activity, this fragment and listener. news is only checked for null here and is not
 * handed to the holder.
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

import unnamed.CountryListHolder;
import unnamed.DialogUtils2;
import unnamed.NewsFeedAdapter;
import unnamed.PopupUtils;
import unnamed.WeatherOption;

public class popOptionMoreWeather extends DialogFragment {

	public NewsFeedAdapter listener;

    public News            news;

    /**
     * Per-fragment copy of the option entries. Filtering removes from this list, not from
     * WeatherOption.items.
     */
    public final ArrayList options = new ArrayList();

    public RecyclerView recyclerView;


	// Create dialog
	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		// Without a news item the fragment disables and dismisses its dialog.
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

		// -2 and -1 are WRAP_CONTENT and MATCH_PARENT for the inflated list.
		int maxHeight = -2;
		int maxWidth = -1;
		recyclerView = (RecyclerView) DialogUtils2.attachToDialog(0,
				DialogUtils2.inflateView(dialog, R.layout.pop_action_items, maxWidth, maxHeight), dialog,
				81, R.id.action_items_pops);


		this.options.clear();
		Context ctx = getActivity();
		ArrayList layouts = WeatherOption.items;
		// WeatherOption.items is a static list. Clearing it first leaves only the two entries
		// built below in it after each creation.
		layouts.clear();

		WeatherOption opt4 = new WeatherOption();
		// Id and type carry the same value: 1 for hide and 2 for cancel.
		opt4.id = 1;
		opt4.iconRes = R.drawable.ic_option_hide;
		opt4.title = ctx.getString(R.string.weather_option_hide);
		opt4.description = ctx.getString(R.string.weather_option_hide_sub);
		opt4.type = 1;
		layouts.add(opt4);
		WeatherOption opt5 = new WeatherOption();
		opt5.id = 2;
		opt5.iconRes = R.drawable.ic_menu_cancel;
		opt5.title = ctx.getString(R.string.menu_cancel);
		opt5.description = ctx.getString(R.string.menu_cancel_sub);
		opt5.type = 2;
		layouts.add(opt5);

		// Only the references are added, so removing hidden entries below leaves the static list
		// with both entries.
		this.options.addAll(layouts);


		// Remove hidden items
		ArrayList options = this.options;
		int i2 = options.size() - 1;
		// Backward scan: with two entries it checks index 1 before index 0, so a removal never
		// shifts an unchecked entry.
		while (i2 >= 0) {
			if (PopupUtils.isHidden(((WeatherOption) options.get(i2)).iconRes)) {
				this.options.remove(i2);
			}
			i2--;
		}

		PopupUtils.bindDialog(dialog, this);
		StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, 1);
		recyclerView.setLayoutManager(layoutManager);


		Activity activity5 = getActivity();
		// The holder receives the filtered options, the activity, this fragment and listener.
		CountryListHolder holder = new CountryListHolder(2);
		holder.options = this.options;
		holder.activity = activity5;
		holder.fragment = this;
		holder.host = listener;


		recyclerView.setAdapter(holder);

		Activity activity6 = getActivity();
		boolean activityFinishing = activity6.isFinishing();
		// Shows only while the host activity is not finishing.
		if (!activityFinishing) {
			dialog.show();
		}


		return dialog;
	}

}
