/*
 * Shows a full-screen confirmation dialog. Its confirm text passes this fragment to
 * ActionClickListener with code 27, and its close button dismisses the Dialog with code 5.
 * deleteAccount is a static routine that takes the fragment. It clears the session and stored user
 * data, signs out of FirebaseAuth and the Facebook LoginManager, then starts DashboardActivity.
 */
package com.example.hmo.bns.pops;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.models.User;
import com.facebook.login.LoginManager;
import com.google.firebase.auth.FirebaseAuth;

import unnamed.ActionClickListener;
import unnamed.LocaleUtils2;
import unnamed.DialogDismissListener;
import unnamed.DialogUtils2;

public class pop_confirm_delete_account extends DialogFragment {
    /**
     * Needs the fragment still attached, because each step uses its activity and the final
     * startActivity goes through the fragment.
     */
    public static void deleteAccount(pop_confirm_delete_account fragment) {

        // Local session and user data are cleared before any sign-out. If a sign-out below fails
        // and is caught, nothing stored for the user remains.
        LocaleUtils2.clearSession(fragment.getActivity());
        User.clearUserData(fragment.getActivity());

        // Each sign-out has its own try. A failure in one does not skip the other or the
        // navigation.
        try {
            FirebaseAuth.getInstance().signOut();
        } catch (Exception e)
        {}
        try {
            LoginManager.getInstance().logOut();
        } catch (Exception e)
        {}
        // Started last, after both sign-outs, so the dashboard opens with the user already signed
        // out.
        fragment.startActivity(new Intent(fragment.getActivity(), DashboardActivity.class));

    }
    public TextView confirmText;
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        final Dialog dialog = new Dialog(getActivity());
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        DialogUtils2.copyAttributes(dialog, params);
        params.windowAnimations = R.style.BottomSheetAnimation;
        DialogUtils2.applyAttributes(dialog, params, 1, 1024, 1024 );
        // MATCH_PARENT in both directions makes this confirmation cover the whole screen, unlike
        // the wrap-height popups.
        DialogUtils2.styleWindow(0, DialogUtils2.setContent(dialog, R.layout.pop_confirm_delete_account, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT),  dialog, Gravity.CENTER, 16);

        this.confirmText = (TextView) dialog.getWindow().findViewById(R.id.confirm_delete_account);



        AppCompatImageButton closePopButton = (AppCompatImageButton)dialog.getWindow().findViewById(R.id.close_popup);

        closePopButton.setOnClickListener(new DialogDismissListener(dialog, 5));

        confirmText.setOnClickListener(new ActionClickListener(this, 27));

        return dialog;
    }
}
