/*
 * Shows a bottom sheet with three radio buttons and checks the one matching the stored
 * "defaultbrowser" value. The close and save buttons each get a PageLoaderChoiceListener, built
 * with this fragment and kind 0 or 1.
 */
package com.example.hmo.bns.pops;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;

import com.example.hmo.bns.R;

import unnamed.PageLoaderChoiceListener;

/**
 * Settings row 24: how articles open, one of three choices stored as "defaultbrowser" (0, 1, 2)
 * by PageLoaderChoiceListener when saved.
 */
public class pop_pageloader_choices extends DialogFragment {
    public static pop_pageloader_choices instance;
    public RadioButton firstChoice;
    public RadioButton secondChoice;
    public RadioButton thirdChoice;
    /**
     * Holds 0 until onCreateDialog overwrites it with the stored preference.
     */
    public int selectedChoice = 0;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_pageloader_choices);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Bottom gravity, full width and a transparent background together make the dialog sit as
        // a sheet at the bottom of the screen.
        window.setGravity(Gravity.BOTTOM);

        firstChoice = dialog.findViewById(R.id.pageloader_choice_first);
        secondChoice = dialog.findViewById(R.id.pageloader_choice_second);
        thirdChoice = dialog.findViewById(R.id.pageloader_choice_third);
        // The value is 0 when nothing is stored. In the next line, 1 checks the second button, 2
        // the third, and any other value (0, or for example 5) the first.
        selectedChoice = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("defaultbrowser", 0);
        (selectedChoice == 1 ? secondChoice : selectedChoice == 2 ? thirdChoice : firstChoice).setChecked(true);

        // Kind 0 is wired to close and kind 1 to save.
        dialog.findViewById(R.id.pageloader_choices_close).setOnClickListener(new PageLoaderChoiceListener(this, 0));
        dialog.findViewById(R.id.pageloader_choices_save).setOnClickListener(new PageLoaderChoiceListener(this, 1));
        return dialog;
    }
}
