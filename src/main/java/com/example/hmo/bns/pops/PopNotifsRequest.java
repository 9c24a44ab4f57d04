/*
 * Bottom-anchored dialog offering three notification frequencies plus save and close buttons.
 * onCreateDialog builds the window, finds the three option views and gives every button a
 * PopNotifsClickListener with this fragment and a kind number. It then clicks the curated option
 * so the listener applies the starting choice. selectOption is the shared helper that swaps option
 * backgrounds, and Pop_NotificationRequest reuses it.
 */
package com.example.hmo.bns.pops;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.example.hmo.bns.R;

import unnamed.PopNotifsClickListener;

/**
 * Settings row 22: how many pushes to get, one of "curated", "informed" and "instant";
 * PopNotifsClickListener marks the choice and saves it.
 */
public class PopNotifsRequest extends DialogFragment {
    public static PopNotifsRequest instance;
    public Dialog dialog;
    public View curatedOption;
    public View informedOption;
    public View instantOption;
    public TextView descriptionText;
    public String selectedMode = "curated";

    /** Marks selected as the chosen option and the other two as not chosen. */
    public static void selectOption(View selected, View other, View another) {
        // Only the backgrounds show the choice, so the caller must pass the chosen view first and
        // the other two in either order.
        selected.setBackgroundResource(R.drawable.notif_option_selected);
        other.setBackgroundResource(R.drawable.notif_option_normal);
        another.setBackgroundResource(R.drawable.notif_option_normal);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity());
        // This must run before setContentView, because Android rejects window features requested
        // after content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_notifs_request);
        Window window = dialog.getWindow();
        // The window is full width and as tall as its content, with a transparent background so
        // the layout's own shape shows, pinned to the bottom edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);

        curatedOption = dialog.findViewById(R.id.notifs_request_curated);
        informedOption = dialog.findViewById(R.id.notifs_request_informed);
        instantOption = dialog.findViewById(R.id.notifs_request_instant);
        descriptionText = dialog.findViewById(R.id.notifs_request_description);
        // Kinds 0 to 2 are the three options, 3 is save and 4 is close; each listener receives
        // this fragment and its number.
        curatedOption.setOnClickListener(new PopNotifsClickListener(this, 0));
        informedOption.setOnClickListener(new PopNotifsClickListener(this, 1));
        instantOption.setOnClickListener(new PopNotifsClickListener(this, 2));
        dialog.findViewById(R.id.notifs_request_save).setOnClickListener(new PopNotifsClickListener(this, 3));
        dialog.findViewById(R.id.notifs_request_close).setOnClickListener(new PopNotifsClickListener(this, 4));
        // The curated option starts as the chosen one, like selectedMode.
        curatedOption.performClick();
        return dialog;
    }
}
