/*
 * Shows a bottom-anchored notification settings sheet that is 85% of the screen tall and lists
 * settings in a single-column RecyclerView. onCreateDialog builds the list once: the default
 * items, an optional live-notification entry, then a headed section picked by setting id. The list
 * is handed to MixedListAdapter. updateAdState keeps a notification-permission prompt in step with
 * the system setting, both when the dialog is created and on every onResume, by toggling a
 * container view and the adapter's extra row. getInstance hands out one static instance, and
 * onDestroy clears it.
 */
package com.example.hmo.bns.pops;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.hmo.bns.R;

import java.util.ArrayList;

import unnamed.LockedClickListener;
import unnamed.DialogUtils;
import unnamed.DialogUtils2;
import unnamed.ExtraItem;
import unnamed.LiveNotifier;
import unnamed.LiveSwitchSetting;
import unnamed.MixedListAdapter;
import unnamed.SettingItem;
import unnamed.SharedHelpers;

public class notificationsSettings extends DialogFragment {

	/**
	 * One shared instance is created on first use and then reused until the fragment is
	 * destroyed, when it is reset to null.
	 */
	public static notificationsSettings instance;
	/**
	 * Created in onCreateDialog. Until then onResume skips updateAdState, and any other call to
	 * updateAdState fails inside its own try.
	 */
	public MixedListAdapter adapter;
	/**
	 * Raw list shared with the adapter. It holds SettingItem entries plus the live-notification
	 * item inserted in onCreateDialog.
	 */
	public ArrayList items;
	public RecyclerView r_view;


	// Refresh the notification permission prompt when the dialog comes back
	@Override
	public final void onResume() {
		super.onResume();
		try {
			// Always resyncs, but the prompt is only refreshed once both the dialog and the
			// adapter exist, so a resume before onCreateDialog only runs syncState.
			DialogUtils.syncState(getActivity());
			if (getDialog() != null && adapter != null) {
				updateAdState(getDialog());
			}
		} catch (Exception ignored) {
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the shared instance only when it still points at this fragment, so a newer
		// instance stored since then is kept.
		if (instance == this) {
			instance = null;
		}
	}

	// Get dialog instance
	public static DialogFragment getInstance() {
		if (instance == null) {
			instance = new notificationsSettings();
		}
		return instance;
	}

	// Create dialog
	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity());
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		DialogUtils2.applyDefaultLayout(dialog, params);
		params.windowAnimations = R.style.BottomSheetAnimation;
		DialogUtils2.applyWindowFlags(dialog, params, 1, 1024, 1024);

		dialog.setContentView(R.layout.pop_notifications_settings);
		int screenHeight = getActivity().getResources().getDisplayMetrics().heightPixels;
		// Example: a 2000 px tall screen gives round(2000 * 0.85) = 1700 px.
		int height = Math.round((screenHeight * 0.85f));
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);

		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		SharedHelpers.setDismissListener(dialog);


		r_view = dialog.findViewById(R.id.list_settings);

		items = SettingItem.buildDefaultItems(getActivity());

		// Insert the live notification entry after the last item with id 101
		try {

			final LiveSwitchSetting liveItem = LiveNotifier.buildPromptConfig(getActivity());
			if (liveItem != null) {
				// Defaults to the end of the list. Example: ids [5, 101, 7, 101, 9] end with
				// insertPos 4, so the live item goes between the second 101 and 9.
				int insertPos = items.size();
				for (int i = 0; i < items.size(); i++) {
					// Every entry is cast to SettingItem. If that cast fails, the catch below
					// drops the live item without changing the list.
					if (((SettingItem) items.get(i)).settingId == 101) {
						insertPos = i + 1;
					}
				}
				items.add(insertPos, liveItem);

			}
		} catch (Exception ignored) { }

		// Second section: selected settings under their own header
		try {
			ArrayList<SettingItem> otherItems = new ArrayList<>();
			ArrayList allItems = SettingItem.buildItems(getActivity());
			int i = 0;
			int size = allItems.size();

			// Picks ids 14, 30, 15, 22, 23 and 6, keeping the order they have in allItems rather
			// than the order of these checks.
			while (i < size) {

				SettingItem si = (SettingItem) allItems.get(i);
				if (si.settingId == 14) {
					otherItems.add(si);
				} else if (si.settingId == 30) {
					otherItems.add(si);
				} else if (si.settingId == 15) {
					otherItems.add(si);
				} else if (si.settingId == 22) {
					otherItems.add(si);
				} else if (si.settingId == 23) {
					otherItems.add(si);
				} else if (si.settingId == 6) {
					otherItems.add(si);
				}
				i++;
			}

			// The "more settings" header is only added when at least one matching setting was
			// found, so an empty section shows no header.
			if (!otherItems.isEmpty()) {

				items.add(new SettingItem(
						getActivity().getString(R.string.more_settings),
						R.drawable.ic_settings_section_notifications));

				items.addAll(otherItems);
			}
		} catch (Exception ignored) {
		}

		StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
		r_view.setLayoutManager(layoutManager);
		adapter = new MixedListAdapter(items, getActivity());

		// Sets the prompt state on the new adapter before it is attached to the RecyclerView.
		updateAdState(dialog);
		r_view.setAdapter(adapter);
		Activity activity = getActivity();
		boolean activityFinishing = activity.isFinishing();
		// Skips showing when the host activity is already finishing.
		if (!activityFinishing) {
			dialog.show();
		}


		return dialog;
	}

	// Add or remove permission prompt
	public final void updateAdState(Dialog dialog) {

		try {
			boolean notifEnabled;
			Activity activity = getActivity();
			notifEnabled = DialogUtils.isNotificationsEnabled(activity);
			boolean notifDisabled = !notifEnabled;
			// The prompt container is hidden while notifications are enabled and shown while they
			// are disabled.
			dialog.findViewById(R.id.loc_container).setVisibility(notifEnabled ? View.GONE : View.VISIBLE);
			final ExtraItem extra = new ExtraItem(activity, 3);
			dialog.findViewById(R.id.loc_con2).setOnClickListener(new LockedClickListener(28, extra));
			// Compares the old and new presence of the extra row and refreshes only on a change.
			// Example: no extra before and notifications now disabled means a change, so refresh
			// runs. Disabled both times means no refresh.
			boolean hadAd = adapter.extra != null;
			adapter.extra = notifDisabled ? extra : null;
			boolean stateChanged = hadAd != notifDisabled;
			if (stateChanged) {
				adapter.refresh();
			}
		} catch (Exception ignored) {
		}
	}
}
