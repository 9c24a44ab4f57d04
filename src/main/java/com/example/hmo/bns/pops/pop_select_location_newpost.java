package com.example.hmo.bns.pops;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;

import com.example.hmo.bns.R;

import unnamed.CityAutoCompleteAdapter;
import unnamed.CityItemClickListener;

/**
 * City picker of the new post screen: the user searches a city and taps it, and the post gets
 * that city (CityItemClickListener kind 3 fills the screen's location row and closes this).
 */
public class pop_select_location_newpost extends DialogFragment {
    public AutoCompleteTextView searchInput;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_select_location_newpost);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // The keyboard pushes the sheet up instead of covering the search field.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        searchInput = dialog.findViewById(R.id.newpost_location_search);
        searchInput.setAdapter(new CityAutoCompleteAdapter(getActivity()));
        searchInput.setOnItemClickListener(new CityItemClickListener(this, 3));
        searchInput.requestFocus();
        dialog.findViewById(R.id.newpost_location_close).setOnClickListener(v -> dismiss());
        return dialog;
    }
}
