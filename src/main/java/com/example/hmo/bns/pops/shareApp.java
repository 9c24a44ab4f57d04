/*
 * Builds a dialog from the pop_share_app layout that is full width, as tall as its content,
 * transparent behind its views, anchored at the bottom and animated with BottomSheetAnimation. It
 * then resolves the current user's name into the public userName field, falling back to "guest".
 * The name is set before the two buttons are wired, one to a ClickDispatcher that receives this
 * fragment and the dialog, the other to a DialogDismissListener.
 */
package com.example.hmo.bns.pops;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.User;

import unnamed.ClickDispatcher;
import unnamed.DialogDismissListener;
import unnamed.DialogUtils2;

public class shareApp extends DialogFragment {

    public static com.example.hmo.bns.pops.shareApp instance = null;

    public String userName = "";

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        DialogUtils2.copyAttributes(dialog, layoutParams);
        layoutParams.windowAnimations = R.style.BottomSheetAnimation;
        DialogUtils2.applyFeatureAndFlags(dialog, layoutParams, 1, 1024, 1024);
        Window window = DialogUtils2.setContentAndLayout(dialog, R.layout.pop_share_app, -1, -2);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Gravity 81 is Gravity.BOTTOM combined with Gravity.CENTER_HORIZONTAL, so the sheet sits
        // centred at the bottom edge.
        dialog.getWindow().setGravity(81);
        userName = "guest";
        // Any exception while loading the user leaves userName as "guest", including a null user
        // that makes getName throw.
        try {
            User currentUser = User.loadCurrentUser(getActivity());
            userName = currentUser.getName();
        } catch (Exception e) {
            userName = "guest";
        }
        ((Button) dialog.findViewById(R.id.btnMarkCompleted)).setOnClickListener(new ClickDispatcher(7, this, dialog));
        ((Button) dialog.findViewById(R.id.btnLater)).setOnClickListener(new DialogDismissListener(dialog, 12));
        return dialog;
    }
}
