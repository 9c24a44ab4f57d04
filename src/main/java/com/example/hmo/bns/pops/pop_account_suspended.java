/*
 * Shows a centered notice that the account is suspended, with a dismiss button and a second button
 * routed through ClickDispatcher. It reads no caller-set field. The message is built at run time
 * from a localized string resource plus a fixed contact address after a colon.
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

import unnamed.ClickDispatcher;
import unnamed.DialogDismissListener;
import unnamed.DialogUtils2;

public class pop_account_suspended extends DialogFragment {
    public Button dismissButton, emailButton;
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        final Dialog dialog = new Dialog(getActivity());
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        DialogUtils2.copyAttributes(dialog, params);
        params.windowAnimations = R.style.BottomSheetAnimation;
        DialogUtils2.applyAttributes(dialog, params, 1, 1024, 1024 );

        DialogUtils2.styleWindow(0, DialogUtils2.setContent(dialog, R.layout.pop_account_suspended, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT),  dialog, Gravity.CENTER, 16);

        this.dismissButton = (Button) dialog.getWindow().findViewById(R.id.close_popup);
        this.emailButton = (Button) dialog.getWindow().findViewById(R.id.send_pass_to_email);

        LinearLayout dialogLayout = (LinearLayout)dialog.getWindow().findViewById(R.id.d_layout);
        TextView textView = (TextView)dialog.getWindow().findViewById(R.id.confirmation_text);

        // Only the resource part is translated. The colon and the address are appended in code, so
        // every locale shows them the same way.
        textView.setText(getActivity().getResources().getString(R.string.account_suspended_contact) + ": contact@mail.example");



        // Dismiss gets the Dialog with code 3, so it closes the window itself.
        this.dismissButton.setOnClickListener(new DialogDismissListener(dialog, 3));

        // ClickDispatcher receives code 6, this fragment and the Dialog, so its handler can use
        // both.
        this.emailButton.setOnClickListener(new ClickDispatcher(6, this, dialog));

        // Returned without show(). DialogFragment displays it when the fragment starts.
        return dialog;
    }

}
