/*
 * A bottom-sheet dialog that lists the users who liked a post. The caller must set post first.
 * onCreateDialog builds the window and binds the list, progress bar, empty view and close control,
 * then starts a DialogFragmentTask that is given this fragment and its public fields.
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
import com.example.hmo.bns.models.UserContent;

import java.util.ArrayList;

import unnamed.BackgroundTask4;
import unnamed.DialogFragmentTask;
import unnamed.DialogUtils2;
import unnamed.InviteClickListener2;

public class pop_users_likedPost extends DialogFragment {

    public final ArrayList likedUsers = new ArrayList<>();
    public RecyclerView likedUsersList;
    public ProgressBar loadingBar;
    public LinearLayout closeLayout;
    public View emptyView;
    public UserContent post;

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        // Without a post nothing is shown: setShowsDialog(false) stops the fragment from showing a
        // dialog, it is dismissed, and a bare Dialog is returned because this method must return
        // one.
        if(post == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return new Dialog(getActivity());
        }
        final Dialog dialog = new Dialog(getActivity());
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        DialogUtils2.copyWindowAttributes(dialog, layoutParams);
        layoutParams.windowAnimations = R.style.BottomSheetAnimation;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().requestFeature(1);

        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // One helper call sets the content layout at -1 by -1, styles the window and returns the
        // progress bar by its id.
        loadingBar = (ProgressBar) DialogUtils2.styleWindowAndFind(0, DialogUtils2.setContentAndLayout(dialog, R.layout.pop_users_liked_post, -1, -1), dialog, 81, R.id.loading_progress);
        closeLayout = dialog.findViewById(R.id.list_pop_close);
        likedUsersList = dialog.findViewById(R.id.list_pop_users);
        emptyView = dialog.findViewById(R.id.list_empty_view);

        closeLayout.setOnClickListener(new InviteClickListener2(this, 7));
        // The loading task starts before the dialog is shown; it receives this fragment and the
        // selector 13.
        new DialogFragmentTask(this, 13).executeOnExecutor(BackgroundTask4.THREAD_POOL_EXECUTOR, new String[0]);
        if (!getActivity().isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
}
