/*
 * Opens a full-screen user list for the user field: a progress bar, a close row, a RecyclerView
 * and an empty-state view, all from the pop_user_list layout. A null user makes the fragment
 * cancel its own display and return an empty Dialog. After binding the views and the close
 * listener, it starts a DialogFragmentTask with id 8 on BackgroundTask4.executor, passing this
 * fragment. It then shows the dialog unless the activity is finishing.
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

import java.util.ArrayList;

import unnamed.BackgroundTask4;
import unnamed.DialogFragmentTask;
import unnamed.DialogUtils2;
import unnamed.InviteClickListener2;

public class pop_list_followers_following extends DialogFragment {

    public User user;

    public RecyclerView userList;
    /**
     * Starts empty and is final, so the list object is never replaced. No adapter is attached to
     * it in this method.
     */
    public final ArrayList users = new ArrayList();
    public LinearLayout backLayout;
    public View emptyView;
    public ProgressBar progressBar;
    /**
     * Starts at 0 for every new fragment instance; nothing in this method changes it.
     */
    public int pageIndex = 0;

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
        dialog.getWindow().setAttributes(winParams);
        // The no-title feature has to be requested before the inflate below adds content to the
        // window.
        dialog.getWindow().requestFeature(1);
        getActivity().getWindow().setSoftInputMode(16);

        View inflatedLayout = DialogUtils2.inflateLayout(dialog, R.layout.pop_user_list, -1, -1);
        // The returned view is the loading_progress bar; the cast depends on that id naming a
        // ProgressBar in pop_user_list.
        ProgressBar loadingBar = (ProgressBar) DialogUtils2.inflateAndAttach(0, inflatedLayout, dialog, 81, R.id.loading_progress);

        this.progressBar = loadingBar;
        this.backLayout = dialog.findViewById(R.id.list_pop_close);
        this.userList = dialog.findViewById(R.id.list_pop_users);
        this.emptyView = dialog.findViewById(R.id.list_empty_view);

        this.backLayout.setOnClickListener(new InviteClickListener2(this, 4));

        // Unlike the history popups, this start is not wrapped in a try, so an exception here
        // escapes onCreateDialog.
        new DialogFragmentTask(this, 8).execute(BackgroundTask4.executor, new String[0]);

        if (!getActivity().isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

}
