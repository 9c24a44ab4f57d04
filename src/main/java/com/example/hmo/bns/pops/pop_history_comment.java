/*
 * Shows a full-screen history list for the comment field: a one-column RecyclerView backed by a
 * MultiTypeAdapter3 built with 2. With no comment set, the fragment turns off its own display and
 * returns an empty Dialog. The items list is handed to the adapter by reference. A
 * DialogFragmentTask started on BackgroundTask4.executor receives the fragment, and the dialog is
 * shown at once unless the host activity is finishing.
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
import com.example.hmo.bns.models.Comment;

import java.util.ArrayList;

import unnamed.ActionClickListener;
import unnamed.BackgroundTask4;
import unnamed.DialogFragmentTask;
import unnamed.DialogUtils2;
import unnamed.MultiTypeAdapter3;

public class pop_history_comment extends DialogFragment {

    public ImageButton closeButton;

    public MultiTypeAdapter3 adapter;
    public RecyclerView commentList;
    public ProgressBar progressBar;

    public Comment comment;
    /**
     * The field is final, so the reference the adapter is given at creation stays the same list
     * for the fragment's whole life. Whatever this list holds is what the adapter holds.
     */
    public final ArrayList items = new ArrayList();

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        if (comment == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return new Dialog(getActivity());
        }
        Dialog dialog = new Dialog(getActivity());
        WindowManager.LayoutParams winParams = new WindowManager.LayoutParams();
        DialogUtils2.setupWindow(dialog, winParams);
        winParams.windowAnimations = R.style.BottomSheetAnimation;
        DialogUtils2.applyWindowFlags(dialog, winParams, 1, 1024, 1024);
        View inflatedLayout = DialogUtils2.inflateLayout(dialog, R.layout.pop_history_comment, -1, -1);
        RecyclerView recyclerView = (RecyclerView) DialogUtils2.inflateAndAttach(0, inflatedLayout, dialog, 81, R.id.recycler_view_2);
        this.commentList = recyclerView;
        progressBar = dialog.findViewById(R.id.loading_progress);
        closeButton = dialog.findViewById(R.id.close_button_4);
        // One span in the vertical direction gives a plain single-column list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        commentList.setLayoutManager(layoutManager);
        Activity activity = getActivity();
        MultiTypeAdapter3 mAdapter = new MultiTypeAdapter3(2);
        mAdapter.items = items;
        mAdapter.activity = activity;
        adapter = mAdapter;
        commentList.setAdapter(mAdapter);
        // If the task fails to start, the exception is swallowed. The list stays empty and the
        // close button below is still wired.
        try {
            new DialogFragmentTask(this, 5).execute(BackgroundTask4.executor, new String[0]);
        } catch (Exception e) {
        }
        closeButton.setOnClickListener(new ActionClickListener(this, 29));
        // Skipped while the activity is finishing, since its window may already be on the way out.
        if (!getActivity().isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

}
