/*
 * Shows a full-screen history list for the news field: a one-column RecyclerView driven by a
 * MultiTypeAdapter3 built with 3. A missing news item makes the fragment cancel its own display
 * and return a plain Dialog. The adapter shares the items list by reference. A DialogFragmentTask
 * with id 6 is started on BackgroundTask4.executor and receives this fragment. The dialog is then
 * shown directly unless the activity is finishing.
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
import com.example.hmo.bns.models.News;

import java.util.ArrayList;

import unnamed.BackgroundTask4;
import unnamed.DialogFragmentTask;
import unnamed.DialogUtils2;
import unnamed.InviteClickListener2;
import unnamed.MultiTypeAdapter3;

public class pop_history_post extends DialogFragment {


    public ImageButton closeButton;

    public MultiTypeAdapter3 adapter;
    public RecyclerView postList;
    public ProgressBar progressBar;

    public News news;
    /**
     * Final, so the adapter assigned below keeps pointing at this exact list. Entries placed here
     * are the entries the adapter has.
     */
    public final ArrayList items = new ArrayList();


    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        if (news == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return new Dialog(getActivity());
        }
        Dialog dialog = new Dialog(getActivity());

        WindowManager.LayoutParams winParams = new WindowManager.LayoutParams();
        DialogUtils2.setupWindow(dialog, winParams);
        winParams.windowAnimations = R.style.BottomSheetAnimation;
        DialogUtils2.applyWindowFlags(dialog, winParams, 1, 1024, 1024);

        View inflatedLayout = DialogUtils2.inflateLayout(dialog, R.layout.pop_history_post_inflated_layout, -1, -1);
        RecyclerView recyclerView = (RecyclerView) DialogUtils2.inflateAndAttach(0, inflatedLayout, dialog, 81, R.id.recycler_view_2);
        this.postList = recyclerView;
        progressBar = dialog.findViewById(R.id.loading_progress);

        closeButton = dialog.findViewById(R.id.close_button_4);

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        postList.setLayoutManager(layoutManager);
        Activity activity = getActivity();
        // The constructor argument 3 is the only difference from the comment-history adapter
        // setup, which passes 2.
        MultiTypeAdapter3 mAdapter = new MultiTypeAdapter3(3);
        mAdapter.items = items;
        mAdapter.activity = activity;
        adapter = mAdapter;
        postList.setAdapter(mAdapter);
        // A start failure is caught and ignored. The list then stays empty, while the close button
        // set next still works.
        try {
            new DialogFragmentTask(this, 6).execute(BackgroundTask4.executor, new String[0]);
        } catch (Exception e) {
        }
        closeButton.setOnClickListener(new InviteClickListener2(this, 0));
        // No show is attempted on a finishing activity, whose window may be going away.
        if (!getActivity().isFinishing()) {
            dialog.show();
        }
        return dialog;
    }


}
