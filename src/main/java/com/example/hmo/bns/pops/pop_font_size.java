/*
 * Shows a centered dialog of four font size radio buttons tied to a news item, with the button
 * matching the size stored in AppSettings already checked. Apply and close both go to
 * FontSizeClickListener, which learns which button was pressed from its second argument.
 */
package com.example.hmo.bns.pops;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.News;

import unnamed.FontSizeClickListener;
import unnamed.DialogUtils2;
import unnamed.AppSettings;

public class pop_font_size extends DialogFragment
{
    /** REFERENCE **/
    public News      news;
    /** VIEWS **/
    public RadioButton smallRadio, mediumRadio, largeRadio, largestRadio;
    public Button      applyButton, closeButton;
    /** VARIABLES **/
    public int selectedSize = 0;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // With no news item set, the fragment dismisses itself and returns a plain Dialog so that
        // the framework still receives one.
        if (news == null)
        {
            setShowsDialog(false);

            dismissAllowingStateLoss();

            return new Dialog(getActivity());
        }

        Dialog dialog = new Dialog(getActivity());

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        DialogUtils2.copyAttributes(dialog, params);

        params.windowAnimations = R.style.BottomSheetAnimation;

        DialogUtils2.applyWindowFlags(dialog, params, 1, 1024, 1024);

        DialogUtils2.applyWindowStyle(0, DialogUtils2.setContentLayout(dialog, R.layout.pop_font_size_layout, -1, -2), dialog, Gravity.CENTER, 16);

        applyButton  = dialog.findViewById(R.id.dialog_font_size_apply);

        smallRadio   = dialog.findViewById(R.id.dialog_font_size_small);
        mediumRadio  = dialog.findViewById(R.id.dialog_font_size_medium);
        largeRadio   = dialog.findViewById(R.id.dialog_font_size_large);
        largestRadio = dialog.findViewById(R.id.dialog_font_size_largest);

        closeButton  = dialog.findViewById(R.id.dialog_font_size_close);

        // Stored sizes map to buttons as 16 to small, 21 to medium and 24 to large; any other
        // value, such as 18 or 30, checks largest.
        applyButton.setOnClickListener(new FontSizeClickListener(this, 0));

        // The stored size falls back to 21 when none has been saved
        if (AppSettings.getFontSize(getActivity(), 21) == 16)
            smallRadio.setChecked(true);
        else if (AppSettings.getFontSize(getActivity(), 21) == 21)
            mediumRadio.setChecked(true);
        else if (AppSettings.getFontSize(getActivity(), 21) == 24)
            largeRadio.setChecked(true);
        else
            largestRadio.setChecked(true);

        closeButton.setOnClickListener(new FontSizeClickListener(this, 1));

        // Unlike the edit dialogs, this one does not call show itself before returning.
        return dialog;
    }
}
