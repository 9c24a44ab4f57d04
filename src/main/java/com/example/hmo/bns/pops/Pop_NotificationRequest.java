/*
 * Bottom dialog asking the reader to allow notifications, with three on/off switches and three
 * frequency options. onCreateDialog reads the current breaking-news and trending settings from
 * SettingItem's default list and sets each switch and its on/off views through bindSwitch. It then
 * wires the options and buttons to NotificationPopClickListener by kind number. requestPermission
 * saves frequency and asks the system for POST_NOTIFICATIONS, and onDeclined stamps the time the
 * reader said no.
 */
package com.example.hmo.bns.pops;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.example.hmo.bns.R;

import java.util.ArrayList;

import unnamed.LocaleUtils2;
import unnamed.NotificationPopClickListener;
import unnamed.NotificationSwitchListener;
import unnamed.SettingItem;

/**
 * The dashboard's ask for notifications ("source" tells why it was shown): which pushes to get
 * (breaking news, trending, local), how many, then the system permission.
 * NotificationPopClickListener handles the buttons and NotificationSwitchListener the switches.
 */
public class Pop_NotificationRequest extends DialogFragment {
    public String source = "";
    public SharedPreferences preferences;
    public Dialog dialog;

    public View curatedOption;
    public View informedOption;
    public View instantOption;
    public TextView frequencyText;
    /**
     * requestPermission saves this as the notification mode; it starts as curated, the option
     * highlighted when the dialog opens.
     */
    public String frequency = "curated";

    // Settings 101 (breaking news) and 100 (trending) follow their switches at once.
    public SettingItem breakingSetting;
    public SettingItem trendingSetting;
    public boolean notifTypeBn = true;
    public boolean notifTypeTrending = true;
    /**
     * This is not read from the settings in onCreateDialog, so unless it is set before the dialog
     * is built, the local switch opens switched on.
     */
    public boolean notifTypeLocal = true;
    // Each switch shows its "off" or its "on" view.
    public View breakingOff, breakingOn, trendingOff, trendingOn, localOff, localOn;

    public static void highlightOption(Pop_NotificationRequest request, View selected, View other, View another) {
        PopNotifsRequest.selectOption(selected, other, another);
    }

    /**
     * Saves the chosen frequency and asks for the system permission with the dashboard's
     * first-open request code 7714, whose result the dashboard records.
     */
    public static void requestPermission(Pop_NotificationRequest request) {
        Activity activity = request.getActivity();
        try {
            // A failure to save is ignored, so the permission is still requested.
            LocaleUtils2.saveNotificationMode(activity, request.frequency);
        } catch (Exception ignored) {
        }
        // The result arrives in the activity's onRequestPermissionsResult under request code 7714.
        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 7714);
        request.dialog.dismiss();
    }

    /** "Later": the dashboard waits from this time before asking again. */
    public final void onDeclined() {
        // The time is stored as epoch milliseconds, and apply writes it in the background.
        preferences.edit().putLong("Notification_LastPermissionRequestTime", System.currentTimeMillis()).apply();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // preferences is set only here, so onDeclined needs the dialog to have been built first.
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_notification_request);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);

        // Picks settings 101 and 100 out of the default list; if an id appears twice the later
        // item wins, and if it is missing its field stays null.
        ArrayList items = SettingItem.buildDefaultItems(getActivity());
        for (Object o : items) {
            SettingItem item = (SettingItem) o;
            if (item.settingId == 101) breakingSetting = item;
            if (item.settingId == 100) trendingSetting = item;
        }

        breakingOff = dialog.findViewById(R.id.notif_request_breaking_off);
        breakingOn = dialog.findViewById(R.id.notif_request_breaking_on);
        trendingOff = dialog.findViewById(R.id.notif_request_trending_off);
        trendingOn = dialog.findViewById(R.id.notif_request_trending_on);
        localOff = dialog.findViewById(R.id.notif_request_local_off);
        localOn = dialog.findViewById(R.id.notif_request_local_on);
        // A missing setting counts as enabled, so its switch starts on.
        notifTypeBn = breakingSetting == null || breakingSetting.isEnabled(getActivity());
        notifTypeTrending = trendingSetting == null || trendingSetting.isEnabled(getActivity());
        // Kinds 0, 1 and 2 tell NotificationSwitchListener which switch changed.
        bindSwitch(R.id.notif_request_breaking_switch, notifTypeBn, breakingOff, breakingOn, 0);
        bindSwitch(R.id.notif_request_trending_switch, notifTypeTrending, trendingOff, trendingOn, 1);
        bindSwitch(R.id.notif_request_local_switch, notifTypeLocal, localOff, localOn, 2);

        curatedOption = dialog.findViewById(R.id.notif_request_curated);
        informedOption = dialog.findViewById(R.id.notif_request_informed);
        instantOption = dialog.findViewById(R.id.notif_request_instant);
        frequencyText = dialog.findViewById(R.id.notif_request_frequency_text);
        // The options are kinds 2 to 4, while "later" is kind 0 and "allow" is kind 5.
        curatedOption.setOnClickListener(new NotificationPopClickListener(this, 2));
        informedOption.setOnClickListener(new NotificationPopClickListener(this, 3));
        instantOption.setOnClickListener(new NotificationPopClickListener(this, 4));
        dialog.findViewById(R.id.notif_request_later).setOnClickListener(new NotificationPopClickListener(this, 0));
        dialog.findViewById(R.id.notif_request_allow).setOnClickListener(new NotificationPopClickListener(this, 5));
        // Only the backgrounds are set here, without a click, so no listener runs when the dialog
        // opens.
        highlightOption(this, curatedOption, informedOption, instantOption);
        return dialog;
    }

    private void bindSwitch(int id, boolean checked, View off, View on, int kind) {
        CompoundButton button = dialog.findViewById(id);
        // The checked state is set before the listener is attached, so this initial value does not
        // fire NotificationSwitchListener.
        button.setChecked(checked);
        // Exactly one of the two views shows: when checked, off is hidden and on is shown, and the
        // reverse when unchecked.
        off.setVisibility(checked ? View.GONE : View.VISIBLE);
        on.setVisibility(checked ? View.VISIBLE : View.GONE);
        button.setOnCheckedChangeListener(new NotificationSwitchListener(this, kind));
    }
}
