/*
 * Opens a full-screen friends list using the shared pop_user_list layout: progress bar, close row,
 * RecyclerView and empty-state view. It carries user and groupMessage fields, plus a friends list
 * that starts empty and an adapter that stays null here. There is no null check on either model.
 * After the views and close listener are bound, a DialogFragmentTask with id 9 starts on
 * BackgroundTask4.executor with this fragment, and the dialog is shown unless the activity is
 * finishing.
 */
package com.example.hmo.bns.pops;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.rooms.model.GroupMessage;

import java.util.ArrayList;

import unnamed.BackgroundTask4;
import unnamed.ContentListAdapter;
import unnamed.DialogFragmentTask;
import unnamed.DialogUtils2;
import unnamed.InviteClickListener2;

public class pop_list_friends extends DialogFragment {

    public User user;
    public GroupMessage groupMessage;

    public RecyclerView friendList;
    public final ArrayList friends = new ArrayList();
    public LinearLayout backLayout;
    public View emptyView;
    public ProgressBar progressBar;
    public ContentListAdapter adapter;

    /**
     * Begins at 0 for each new instance and is not changed in this method.
     */
    public int pageIndex = 0;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        WindowManager.LayoutParams winParams = new WindowManager.LayoutParams();
        DialogUtils2.setupWindow(dialog, winParams);
        winParams.windowAnimations = R.style.BottomSheetAnimation;
        dialog.getWindow().setAttributes(winParams);
        // FEATURE_NO_TITLE must be requested before the layout content is inflated below.
        dialog.getWindow().requestFeature(1);
        getActivity().getWindow().setSoftInputMode(16);
        View inflatedLayout = DialogUtils2.inflateLayout(dialog, R.layout.pop_user_list, -1, -1);
        // The cast holds only because loading_progress in pop_user_list is a ProgressBar.
        progressBar = (ProgressBar) DialogUtils2.inflateAndAttach(0, inflatedLayout, dialog, 81, R.id.loading_progress);
        this.backLayout = dialog.findViewById(R.id.list_pop_close);
        this.friendList = dialog.findViewById(R.id.list_pop_users);
        this.emptyView = dialog.findViewById(R.id.list_empty_view);
        this.backLayout.setOnClickListener(new InviteClickListener2(this, 5));
        // No try wraps this start, so an exception would leave onCreateDialog before show is
        // reached.
        new DialogFragmentTask(this, 9).execute(BackgroundTask4.executor, new String[0]);
        if (!getActivity().isFinishing()) {
            dialog.show();
        }
        return dialog;
    }


}
