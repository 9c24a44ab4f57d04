/*
 * Builds a full-width, bottom-anchored dialog with two text inputs and two buttons. Both buttons
 * are handled by ProposeSourceClickListener, with code 0 for the submit button and code 1 for the
 * cancel button. The dialog is shown right away unless the activity is finishing.
 */
package com.example.hmo.bns.pops;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.example.hmo.bns.R;

import unnamed.DialogUtils2;
import unnamed.ProposeSourceClickListener;

public class proposeSource extends DialogFragment {

    public EditText secondInput, firstInput;
    public Button cancelButton, submitButton;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {


        Dialog dialog;
        dialog = new Dialog(getActivity());


        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        DialogUtils2.copyAttributes(dialog, params);
        params.windowAnimations = R.style.MyAnimation_weather;
        DialogUtils2.applyAttributes(dialog, params, Window.FEATURE_NO_TITLE, WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // setContentAndLayout sets the layout and size, and the window it returns is passed on to
        // styleWindowAndFind. The order matters: the content must be in place before the first
        // input can be found.
        this.firstInput = (EditText) DialogUtils2.styleWindowAndFind(0, DialogUtils2.setContentAndLayout(dialog, R.layout.pops_36_urlproposition, WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT), dialog, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, R.id.urlpropose_et_1);
        this.secondInput = dialog.findViewById(R.id.urlpropose_et_2);
        this.submitButton = dialog.findViewById(R.id.privacypolicy_btn_register);
        this.cancelButton = dialog.findViewById(R.id.rules_btn_cancel);
        submitButton.setOnClickListener(new ProposeSourceClickListener(this, 0));
        cancelButton.setOnClickListener(new ProposeSourceClickListener(this, 1));


        // Skipped on a finishing activity. The dialog is still returned.
        if (!getActivity().isFinishing())
            dialog.show();
        return dialog;


    }



}
