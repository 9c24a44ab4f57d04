/*
 * Shows the bottom reason-entry dialog for reporting a User, who must be assigned to user before
 * the dialog is created. onCreateDialog inflates people_reason_layout, asks the window to show the
 * keyboard, focuses the input and hands the confirm and cancel buttons to
 * OtherReasonClickListener3 with modes 0 and 1. It has no onPause override, so the keyboard is not
 * hidden here when the fragment pauses.
 */
package com.example.hmo.bns.pops;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.User;

import unnamed.DialogUtils2;
import unnamed.OtherReasonClickListener3;

public class Pop_User_OtherReason extends DialogFragment {
    public EditText reasonInput;
    public Button confirmButton, cancelButton;
    public User user;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no user to report, the fragment stops acting as a dialog and dismisses itself, but
        // it still returns an empty Dialog because the method is declared @NonNull.
        if (user == null){
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return new Dialog(getActivity());
        }
        Dialog dialog = new Dialog(getActivity());
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        DialogUtils2.applyWindowParams(dialog, params);
        params.windowAnimations = R.style.BottomDialogAnimation;
        DialogUtils2.setWindowFlags(dialog, params, 1, WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and content height at the
        // bottom centre.
        DialogUtils2.attachBottom(0, DialogUtils2.inflateDialogLayout(dialog, R.layout.people_reason_layout, -1, -2), dialog, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 16);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        reasonInput = (EditText)dialog.findViewById(R.id.reasonpeopleinput);
        confirmButton = (Button)dialog.findViewById(R.id.reasontodisolve);
        cancelButton = (Button)dialog.findViewById(R.id.outbutton9reason);
        // The dialog window asks for the keyboard just above, so typing goes straight into the reason box.
        reasonInput.requestFocus();
        // Mode 0 goes to confirm and mode 1 to cancel, both bound to this fragment so they can
        // read reasonInput and user.
        confirmButton.setOnClickListener(new OtherReasonClickListener3(this, 0));
        cancelButton.setOnClickListener(new OtherReasonClickListener3(this, 1));
        // The dialog is not shown while the activity is finishing; it is returned either way.
        if (!getActivity().isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
}
