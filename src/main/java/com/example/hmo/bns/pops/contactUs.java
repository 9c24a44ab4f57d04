/*
 * Shows a contact form dialog, anchored at the bottom center, with a header field, a comment field
 * and submit and cancel buttons. ContactSubmitListener handles both buttons, told apart by kinds 0
 * and 1, and receives this fragment so it can read headerInput and commentInput. The text above
 * the form comes from the remote config key about_us, which defaults to empty.
 */
package com.example.hmo.bns.pops;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.hmo.bns.R;

import unnamed.ContactSubmitListener;
import unnamed.DialogUtils2;
import unnamed.RemoteConfig;

public class contactUs extends DialogFragment {
    public Button submitBtn;
    public Button cancelBtn;
    public EditText headerInput;
    public EditText commentInput;

    public static contactUs instance;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        DialogUtils2.applyWindowDefaults(dialog, params);
        params.windowAnimations = R.style.supportName;

        DialogUtils2.applyWindowFlags(dialog, params, Window.FEATURE_NO_TITLE, WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Window window = DialogUtils2.setContentAndGetWindow(dialog, R.layout.pop_contactus, -1, -2);

        int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        headerInput = (EditText) DialogUtils2.findPositionedView(0, window, dialog, gravity, R.id.pop_contact_us_header_input);

        commentInput = (EditText) dialog.findViewById(R.id.pop_contact_us_comment_input);
        submitBtn = (Button) dialog.findViewById(R.id.pop_contact_us_submit);
        cancelBtn = (Button) dialog.findViewById(R.id.pop_contact_us_cancel);
        TextView aboutUs = (TextView) dialog.findViewById(R.id.use_us_fill_rate);


        // A failed config read leaves the text view as it is laid out, instead of failing dialog
        // creation.
        try {
            String aboutUsText = RemoteConfig.getString(getActivity(), "about_us", "");
            aboutUs.setText(aboutUsText);

        }  catch (Exception ignored) {

        }

        submitBtn.setOnClickListener(new ContactSubmitListener(this, 0));
        cancelBtn.setOnClickListener(new ContactSubmitListener(this, 1));

        // The dialog is also shown from here, but only while the activity is not finishing.
        if (!this.getActivity().isFinishing()) {
            dialog.show();
        }

        return dialog;
    }

}
