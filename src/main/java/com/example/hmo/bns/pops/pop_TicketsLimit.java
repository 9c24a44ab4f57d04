/*
 * A centered, one-button notice whose onCreateDialog reads no caller-set field, so it can be
 * created bare. It follows the shared DialogUtils2 setup, applying attributes and then styling the
 * content window. It stops the dialog from cancelling itself and gives the back key and the OK
 * button their own closing paths.
 */
package com.example.hmo.bns.pops;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.hmo.bns.R;

import unnamed.DialogDismissListener;
import unnamed.DialogUtils2;
import unnamed.SharedHelpers;


/**
 * Centered notice about the ticket limit, closed by its OK button or the back key.
 */
public class pop_TicketsLimit extends DialogFragment {
    public Button okButton;
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        final Dialog dialog = new Dialog(getActivity());
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        DialogUtils2.copyAttributes(dialog, params);
        params.windowAnimations = R.style.BottomSheetAnimation;
        // Uses the same attribute arguments as the other popups, so window behavior matches across
        // them.
        DialogUtils2.applyAttributes(dialog, params, 1, 1024, 1024 );

        DialogUtils2.styleWindow(0, DialogUtils2.setContent(dialog, R.layout.pop_tickets_limit, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT),  dialog, Gravity.CENTER, 16);

        // Non-cancelable, so outside taps leave it open; back closes it by the listener below.
        dialog.setCancelable(false);
        this.okButton = (Button) dialog.getWindow().findViewById(R.id.close_popup);

        // Calls the fragment's dismiss, not the dialog's. DialogFragment.dismiss removes the
        // fragment along with its window.
        SharedHelpers.setBackPressListener(dialog, this::dismiss);

        Button sendButton = (Button)dialog.getWindow().findViewById(R.id.send_pass_to_email);
        LinearLayout dialogLayout = (LinearLayout)dialog.getWindow().findViewById(R.id.d_layout);
        TextView textView = (TextView)dialog.getWindow().findViewById(R.id.confirmation_text);

        // OK gets the Dialog object itself, not the fragment, with code 2 for
        // DialogDismissListener.
        this.okButton.setOnClickListener(new DialogDismissListener(dialog, 2));

        // No show() here. DialogFragment displays the returned dialog itself when it starts.
        return dialog;
    }

}
