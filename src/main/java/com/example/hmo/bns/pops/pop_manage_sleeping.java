/*
 * Builds a bottom-anchored sheet for choosing a sleeping period by start and end hour. It reads
 * the stored hours through LocaleUtils2, formats them with AppSettings.formatHour, and hands this
 * fragment to two listener families: SleepingPopClickListener for the two rows and
 * TimeSelectClickListener for the title, close, both time texts and save. startHour and endHour
 * hold the current choice and start at 23 and 7, but creating the dialog replaces both with the
 * stored values. The dialog is shown right away unless the activity is finishing.
 */
package com.example.hmo.bns.pops;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.hmo.bns.R;
import unnamed.DispatchTask2;
import unnamed.AppSettings;
import unnamed.LocaleUtils2;
import unnamed.SleepingPopClickListener;
import unnamed.TimeSelectClickListener;

public class pop_manage_sleeping extends DialogFragment {
    public static pop_manage_sleeping instance;
    /**
     * Initial value only; onCreateDialog overwrites it from LocaleUtils2.getEndHour before any
     * listener is bound.
     */
    public int endHour = 7;
    public TextView endTimeText;
    /**
     * Initial value only; replaced by LocaleUtils2.getStartHour when the dialog is built.
     */
    public int startHour = 23;
    public TextView startTimeText;
    public DispatchTask2 timeSelector;

    public ImageButton closeButton;
    public TextView titleText;
    public TextView saveText;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        // FEATURE_NO_TITLE has to be requested before setContentView on the next line, or the
        // window refuses the request.
        dialog.getWindow().requestFeature(1);
        dialog.setContentView(R.layout.pop_manage_sleeping);
        Window window = dialog.getWindow();
        // Full width, wrap-content height. With a transparent background and gravity 80 (BOTTOM),
        // the layout sits as a sheet on the bottom edge.
        window.setLayout(-1, -2);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(80);
        window.setWindowAnimations(R.style.BottomSheetAnimation);

        this.titleText = dialog.findViewById(R.id.sleeping_title);
        this.closeButton = dialog.findViewById(R.id.close_button_2);
        this.saveText = dialog.findViewById(R.id.sleeping_save);
        this.endTimeText = dialog.findViewById(R.id.sleeping_end_time);
        this.startTimeText = dialog.findViewById(R.id.sleeping_start_time);

        LocaleUtils2.setIconResource((ImageView) dialog.findViewById(R.id.sleeping_icon), R.drawable.ic_setting_moon);
        dialog.findViewById(R.id.sleeping_start_row).setOnClickListener(new SleepingPopClickListener(this, 0));
        dialog.findViewById(R.id.sleeping_end_row).setOnClickListener(new SleepingPopClickListener(this, 1));
        // The fields take fresh stored values so the listeners start from saved hours rather than
        // the 23 and 7 defaults.
        startHour = LocaleUtils2.getStartHour(getActivity());
        endHour = LocaleUtils2.getEndHour(getActivity());
        try {
            // Each label is formatted on its own inside a try, so a formatting failure leaves only
            // that text at its layout default. The listeners below are still bound.
            endTimeText.setText(AppSettings.formatHour(LocaleUtils2.getEndHour(getActivity())));
        } catch (Exception e) {
        }
        try {
            startTimeText.setText(AppSettings.formatHour(LocaleUtils2.getStartHour(getActivity())));
        } catch (Exception e) {
        }
        // Ids 0 to 4 let one listener class tell title, close, end time, start time and save
        // apart.
        this.titleText.setOnClickListener(new TimeSelectClickListener(this, 0));
        this.closeButton.setOnClickListener(new TimeSelectClickListener(this, 1));
        this.endTimeText.setOnClickListener(new TimeSelectClickListener(this, 2));
        this.startTimeText.setOnClickListener(new TimeSelectClickListener(this, 3));
        this.saveText.setOnClickListener(new TimeSelectClickListener(this, 4));
        if (!getActivity().isFinishing()) {
            dialog.show();
        }
        return dialog;
    }


}
