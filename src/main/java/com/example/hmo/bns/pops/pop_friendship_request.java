/*
 * Builds a dialog for one friendship request: it binds the accept, decline and close controls and
 * starts a background task. The user field must be set before the dialog is created. When it is
 * null, the fragment switches off its own display and returns a bare Dialog, because
 * onCreateDialog may not return null. Every view reference goes into a public field, and the
 * fragment itself is passed to FriendshipClickListener and DialogFragmentTask. Nothing here calls
 * show; the DialogFragment shows the returned dialog itself.
 */
package com.example.hmo.bns.pops;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.Notification;
import com.example.hmo.bns.models.User;

import unnamed.BackgroundTask4;
import unnamed.DialogDismissListener;
import unnamed.DialogFragmentTask;
import unnamed.DialogUtils2;
import unnamed.FriendshipClickListener;
import unnamed.NewsFeedAdapter;
import unnamed.SharedHelpers;

public class pop_friendship_request extends DialogFragment {

    public User user;
    public Notification notification;

    public LinearLayout acceptLayout;
    public LinearLayout declineLayout;
    public TextView nameText;
    public TextView titleText;
    public ImageView avatarView;
    public LinearLayout actionsLayout;
    public ProgressBar progressBar;
    public AppCompatImageButton closeButton;

    public NewsFeedAdapter dialogHelper;


    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        if (user == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return new Dialog(getActivity());
        }
        Dialog dialog = new Dialog(getActivity());
        WindowManager.LayoutParams winParams = new WindowManager.LayoutParams();
        DialogUtils2.setupWindow(dialog, winParams);
        winParams.windowAnimations = R.style.BottomSheetAnimation;
        DialogUtils2.applyWindowFlags(dialog, winParams, 1, 1024, 1024);
        View inflatedLayout = DialogUtils2.inflateLayout(dialog, R.layout.pop_friendship_request, -1, -2);
        DialogUtils2.positionView(0, inflatedLayout, dialog, 17, 16);
        closeButton = dialog.findViewById(R.id.close_button_2);
        acceptLayout = dialog.findViewById(R.id.friendship_accept);
        declineLayout = dialog.findViewById(R.id.friendship_decline);
        nameText = dialog.findViewById(R.id.friendship_name);
        titleText = dialog.findViewById(R.id.user_name);
        avatarView = dialog.findViewById(R.id.friendship_avatar);
        actionsLayout = dialog.findViewById(R.id.friendship_actions);
        progressBar = dialog.findViewById(R.id.loading_progress);
        // With both cancel routes off, neither the back key nor a tap outside closes the dialog by
        // default. The next line instead passes this fragment's dismiss as the back-press handler.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        SharedHelpers.setBackPressListener(dialog, this::dismiss);
        closeButton.setOnClickListener(new DialogDismissListener(dialog, 6));
        // Accept and decline share one listener class. Only the second argument tells them apart:
        // 0 for accept, 1 for decline.
        acceptLayout.setOnClickListener(new FriendshipClickListener(this, 0));
        declineLayout.setOnClickListener(new FriendshipClickListener(this, 1));
        // The task starts only after every view field and listener is set, so the fragment it
        // receives is fully bound. Its only inputs are the id 4 and an empty String array.
        new DialogFragmentTask(this, 4).execute(BackgroundTask4.executor, new String[0]);
        return dialog;
    }


}
