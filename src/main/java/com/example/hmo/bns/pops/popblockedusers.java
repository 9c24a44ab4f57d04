/*
 * A full-window dialog that lists the users the signed-in user has blocked. onCreateDialog builds
 * the window and binds the list, back control, empty view and progress bar. It then loads the
 * current user into currentUser and starts a DialogFragmentTask that is given this fragment, so
 * the task sees these public fields.
 */
package com.example.hmo.bns.pops;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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

public class popblockedusers extends DialogFragment  {
    public RecyclerView blockedUsersList;
    public final ArrayList blockedUsers = new ArrayList<>();
    public LinearLayout backLayout;
    public View emptyView;
    public ProgressBar loadingBar;
    public User currentUser;
    public static popblockedusers instance = null;

    public popblockedusers() {

    }

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity());
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        DialogUtils2.copyWindowAttributes(dialog, layoutParams);
        layoutParams.windowAnimations = R.style.BottomSheetAnimation;
        // The animation set above reaches the window only through this call, so the call must come
        // after the windowAnimations assignment.
        DialogUtils2.applyAttributesAndFlags(dialog, layoutParams, 1, 1024, 1024);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.setContentView(R.layout.pop_blocked_users);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        loadingBar = (ProgressBar) DialogUtils2.styleWindowAndFind(0, dialog.getWindow(), dialog, 81, R.id.loading_progress);
        backLayout = dialog.findViewById(R.id.list_pop_close);
        blockedUsersList = dialog.findViewById(R.id.list_pop_users);
        emptyView = dialog.findViewById(R.id.list_empty_view);
        // A load failure leaves currentUser null rather than closing the dialog; any code that
        // uses it must allow for that.
        try {
            currentUser = User.loadCurrentUser(getActivity());
        } catch (Exception ignored) {

        }
        backLayout.setOnClickListener(new InviteClickListener2(this, 8));
        // The task is started with selector 14 before the dialog is shown; the back control uses
        // InviteClickListener2 with 8.
        new DialogFragmentTask(this, 14).executeOnExecutor(BackgroundTask4.THREAD_POOL_EXECUTOR, new String[0]);
        if (!getActivity().isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
}
