/*
 * Builds a borderless, full-width dialog, looks up its views into public fields, and hands the
 * fragment to DialogFragmentTask kind 11 on BackgroundTask4's executor. The caller sets duration
 * and message before the dialog is created. The current user's name and the duration are copied
 * into userName and countsData before the task starts.
 */
package com.example.hmo.bns.pops;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.User;

import unnamed.BackgroundTask4;
import unnamed.DialogFragmentTask;

/**
 * The message a notification of the notifications screen carries (thisis 401: extras "message"
 * and "duration"). DialogFragmentTask kind 11 fills it: a greeting with the user's name, the
 * message, and the "a:b" duration in bold.
 */
public class pop_notif_user extends DialogFragment {
    public static final int DEFAULT_VALUE = 0;
    public String duration;
    public String message;
    public String userName = "";
    // The duration as "a:b"; DialogFragmentTask reads it.
    public String countsData = "";
    public String highlightText = "";

    public View loadingView;
    public View contentLayout;
    public TextView titleText;
    public TextView subtitleText;
    public TextView messageText;
    public TextView bodyText;
    public ImageView iconView;
    public View closeButton;
    public View actionButton;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_notif_user);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent background removes the default dialog frame, so only the layout's own
        // shape shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        loadingView = dialog.findViewById(R.id.pop_notif_user_loading);
        contentLayout = dialog.findViewById(R.id.pop_notif_user_content);
        titleText = dialog.findViewById(R.id.pop_notif_user_title);
        subtitleText = dialog.findViewById(R.id.pop_notif_user_subtitle);
        messageText = dialog.findViewById(R.id.pop_notif_user_message);
        bodyText = dialog.findViewById(R.id.pop_notif_user_body);
        iconView = dialog.findViewById(R.id.pop_notif_user_icon);
        closeButton = dialog.findViewById(R.id.pop_notif_user_close);
        actionButton = dialog.findViewById(R.id.pop_notif_user_action);

        // If loading the user throws, or the user or their name is null, userName stays "" and the
        // greeting can still be built.
        try {
            User user = User.loadCurrentUser(getActivity());
            if (user != null && user.getName() != null) userName = user.getName();
        } catch (Exception ignored) {
        }
        // This must run before the task is started below, because the task reads countsData; a
        // null duration becomes "".
        countsData = duration == null ? "" : duration;
        // The content starts hidden, and nothing in this method shows it again.
        contentLayout.setVisibility(View.GONE);
        new DialogFragmentTask(this, 11).executeOnExecutor(BackgroundTask4.executor, new String[0]);
        return dialog;
    }
}
