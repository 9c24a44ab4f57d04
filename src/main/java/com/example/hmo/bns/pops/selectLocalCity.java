/*
 * Shows a full-screen dialog for choosing a local city. Its search field is an
 * AutoCompleteTextView fed by CityAutoCompleteAdapter, and picking a suggestion goes to
 * CityItemClickListener. Confirm, skip, city area, cancel and back are handled by
 * LocalCityClickListener with codes 0 to 4. The same search field also gets a focus listener and
 * an editor-action listener. hideKeyboard closes the soft keyboard for whatever view has focus.
 */
package com.example.hmo.bns.pops;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.hmo.bns.R;

import unnamed.CityAutoCompleteAdapter;
import unnamed.CityItemClickListener;
import unnamed.DialogUtils2;
import unnamed.FocusChangeListener;
import unnamed.LocalCityClickListener;
import unnamed.SearchEditorActionListener;

public class selectLocalCity extends DialogFragment {
    public LinearLayout searchLayout;
    public Button confirmButton;
    public EditText searchInput;
    /**
     * Kept in a field rather than a local, so the dialog stays reachable from the fragment after
     * creation.
     */
    public Dialog dialog;
    public Button cancelButton;
    public LinearLayout backLayout;
    public LinearLayout cityLayout;
    public TextView skipText;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {


        dialog = new Dialog(getActivity());
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        DialogUtils2.copyAttributes(dialog, params);
        params.windowAnimations = R.style.MyAnimation_weather;
        dialog.getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags((int) WindowManager.LayoutParams.FLAG_FULLSCREEN, (int) WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Set on the host activity's window, so the keyboard resizes the activity while the search
        // field is in use.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.setContentView(R.layout.pops_43_localcity);

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        AutoCompleteTextView citySearch = dialog.findViewById(R.id.pops_selectLocalCity_edittext_search);
        String json = citySearch.getText().toString();
        citySearch.setAdapter(new CityAutoCompleteAdapter(getActivity()));


        // Same view id as citySearch, so searchInput and citySearch are one widget. The
        // item-click, focus and editor-action listeners all end up on that single field.
        searchInput = dialog.findViewById(R.id.pops_selectLocalCity_edittext_search);
        confirmButton = dialog.findViewById(R.id.pops_selectLocalCity_btn_confirm);
        searchLayout = dialog.findViewById(R.id.pops_selectLocalCity_search);
        cancelButton = dialog.findViewById(R.id.rules_btn_cancel);
        backLayout = dialog.findViewById(R.id.closeLayout);
        cityLayout = dialog.findViewById(R.id.pops_selectLocalCity_itemsLayout);
        skipText = dialog.findViewById(R.id.pops_selectLocalCity_text_passeridea);

        // set the click listeners
        citySearch.setOnItemClickListener(new CityItemClickListener(this, 4) );
        confirmButton.setOnClickListener(new LocalCityClickListener(this, 0));
        skipText.setOnClickListener(new LocalCityClickListener(this, 1));
        cityLayout.setOnClickListener(new LocalCityClickListener(this, 2));
        cancelButton.setOnClickListener(new LocalCityClickListener(this, 3));
        backLayout.setOnClickListener(new LocalCityClickListener(this, 4));
        searchInput.setOnFocusChangeListener(new FocusChangeListener(this, 3));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener());

        // Skipped on a finishing activity. The dialog is returned either way.
        if (!getActivity().isFinishing())

            dialog.show();
        return dialog;


    }

    public void hideKeyboard() {
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE. If nothing has focus,
        // getCurrentFocus() returns null, the exception is caught and no keyboard is hidden.
        try {
            ((InputMethodManager) getActivity().getSystemService("input_method")).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        } catch (Exception ex) {
        }
    }


}
