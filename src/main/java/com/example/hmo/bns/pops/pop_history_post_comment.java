/*
 * Shows a full-screen history list for the postComment field. It reuses the comment-history layout
 * with a one-column RecyclerView and a MultiTypeAdapter3 built with 4. Without a postComment, the
 * fragment disables its own display and returns an empty Dialog. The items list is shared with the
 * adapter by reference. The close listener is bound before the DialogFragmentTask with id 7
 * starts, and the dialog is shown unless the activity is finishing.
 */
package com.example.hmo.bns.pops;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.PostComment;

import java.util.ArrayList;

import unnamed.BackgroundTask4;
import unnamed.DialogFragmentTask;
import unnamed.DialogUtils2;
import unnamed.InviteClickListener2;
import unnamed.MultiTypeAdapter3;

public class pop_history_post_comment extends DialogFragment {

    public ImageButton closeButton;

    public MultiTypeAdapter3 adapter;
    public RecyclerView commentList;
    public ProgressBar progressBar;

    public PostComment postComment;

    /**
     * Final, so the adapter's reference set below always names this same list. Adding here is
     * adding to what the adapter holds.
     */
    public final ArrayList items = new ArrayList();

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        if (postComment == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return new Dialog(getActivity());
        }
        Dialog dialog = new Dialog(getActivity());
        WindowManager.LayoutParams winParams = new WindowManager.LayoutParams();
        DialogUtils2.setupWindow(dialog, winParams);
        winParams.windowAnimations = R.style.BottomSheetAnimation;
        DialogUtils2.applyWindowFlags(dialog, winParams, 1, 1024, 1024);

        // Reuses the pop_history_comment layout, so the same recycler, progress bar and close
        // button ids are looked up.
        View inflatedLayout = DialogUtils2.inflateLayout(dialog, R.layout.pop_history_comment, -1, -1);
        RecyclerView recyclerView = (RecyclerView) DialogUtils2.inflateAndAttach(0, inflatedLayout, dialog, 81, R.id.recycler_view_2);
        this.commentList = recyclerView;
        progressBar = dialog.findViewById(R.id.loading_progress);
        closeButton = dialog.findViewById(R.id.close_button_4);

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        commentList.setLayoutManager(layoutManager);
        Activity activity = getActivity();
        MultiTypeAdapter3 mAdapter = new MultiTypeAdapter3(4);
        mAdapter.items = items;
        mAdapter.activity = activity;
        adapter = mAdapter;
        commentList.setAdapter(mAdapter);

        // Bound ahead of the task, so the close button works even if starting the task throws and
        // is swallowed.
        closeButton.setOnClickListener(new InviteClickListener2(this, 1));
        try {
            new DialogFragmentTask(this, 7).execute(BackgroundTask4.executor, new String[0]);
        } catch (Exception e) {
        }
        // Not shown when the host activity is finishing.
        if (!getActivity().isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

}
