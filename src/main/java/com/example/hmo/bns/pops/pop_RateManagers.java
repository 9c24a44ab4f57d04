/*
 * Shows a bottom-anchored dialog for rating a Ticket with a RatingBar and a comment field. ticket
 * must be set first; if it is null, onCreateDialog dismisses and returns a plain Dialog. The views
 * are kept in public fields, and each listener is built with this fragment. RatingChangeListener
 * watches the bar, and RateManagersClickListener handles the icon with code 0 and the submit
 * button with code 1. The dialog is shown directly unless the activity is finishing.
 */
package com.example.hmo.bns.pops;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.Ticket;

import unnamed.DialogUtils2;
import unnamed.FragmentAction;
import unnamed.RateManagersClickListener;
import unnamed.RatingChangeListener;


public class pop_RateManagers extends DialogFragment {
    public static final int DEFAULT_VALUE = 0;
    public Ticket ticket;
    public TextView titleText;
    public RatingBar ratingBar;
    public NestedScrollView scrollView;
    public EditText commentInput;
    public ImageView icon;
    public Button submitButton;
    public View view;
    /**
     * Starts at 1, not DEFAULT_VALUE. Nothing in this class reads the bar's value, so this field
     * holds whatever the listeners last put in it.
     */
    public int rating = 1;
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        if(ticket == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return new Dialog(getActivity());
        }
        final Dialog dialog = new Dialog(getActivity());

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        DialogUtils2.copyAttributes(dialog, params);
        params.windowAnimations = R.style.BottomSheetAnimation;

        // The same attribute call, with the same arguments, is used by most popups in this
        // package.
        DialogUtils2.applyAttributes(dialog, params, 1, 1024, 1024 );

        DialogUtils2.styleWindow(0, DialogUtils2.setContent(dialog, R.layout.pop_rate_managers, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT),  dialog, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 16);

        icon = (ImageView) dialog.getWindow().findViewById(R.id.user_icon);
        // Looked up on the Dialog rather than its window. Dialog.findViewById searches the same
        // window content, so the result is the same.
        view = (View) dialog.findViewById(R.id.view);
        ratingBar = (RatingBar) dialog.getWindow().findViewById(R.id.rateManagers);
        titleText = (TextView) dialog.getWindow().findViewById(R.id.title_item);
        scrollView = (NestedScrollView) dialog.getWindow().findViewById(R.id.add_note_scroll);
        // In this layout the submit button is the view with id send_pass_to_email. The same id
        // appears in other popup layouts.
        submitButton = (Button) dialog.getWindow().findViewById(R.id.send_pass_to_email);
        commentInput = (EditText) dialog.getWindow().findViewById(R.id.write_comment);
        final RatingChangeListener adapter = new RatingChangeListener(this);
        ratingBar.setOnRatingBarChangeListener(adapter);


        // FragmentAction is built with this fragment and code 3. It is held only in this local,
        // not in a field.
        final FragmentAction helper = new FragmentAction(this, 3);

        icon.setOnClickListener(new RateManagersClickListener(this, 0));
        submitButton.setOnClickListener(new RateManagersClickListener(this, 1));




        // Shown only while the host activity is not finishing. The dialog is returned in both
        // cases.
        if(!getActivity().isFinishing()) {

            dialog.show();
        }

        return dialog;
    }

}
