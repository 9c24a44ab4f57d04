/*
 * Shows a full-screen list dialog of sources, with a progress bar, an empty view, a back control
 * and a more-options button. Both controls go to SourcesClickListener, told apart by kinds 0 and
 * 1. The list is filled by DialogFragmentTask kind 0, which is started on the shared background
 * executor at the end of onCreateDialog. That task receives this fragment, so it can reach the
 * public view fields.
 */
package com.example.hmo.bns.pops;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;

import java.util.ArrayList;

import unnamed.BackgroundTask4;
import unnamed.DialogFragmentTask;
import unnamed.DialogUtils2;
import unnamed.SourcesClickListener;

public class mySources extends DialogFragment {

    public View progressbar;
    public View emptyView;
    public LinearLayout backLayout;
    public AppCompatImageButton moreBtn;
    public RecyclerView sourcesListView;
    public ArrayList selectedNews = new ArrayList<>();
    public static mySources instance;
    public final ArrayList selectedSources = new ArrayList<>();


    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());


        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        DialogUtils2.applyWindowDefaults(dialog, params);

        params.windowAnimations = R.style.supportName;
        DialogUtils2.applyWindowFlags(dialog, params,  Window.FEATURE_NO_TITLE, WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // This changes the soft-input mode of the host activity's window, not the dialog's window.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.setContentView(R.layout.pop_mysources);

        // Full width and full height, unlike the content-height dialogs elsewhere in this package.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        sourcesListView = (RecyclerView) DialogUtils2.findPositionedView(0, dialog.getWindow(), dialog, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, R.id.pop_mySources_listView);
        progressbar = dialog.findViewById(R.id.progressbarCommentsList);

        backLayout = (LinearLayout) dialog.findViewById(R.id.back_arrow_layout);
        moreBtn = (AppCompatImageButton) dialog.findViewById(R.id.reportOption);
        emptyView = dialog.findViewById(R.id.no_posts_to_show);


        backLayout.setOnClickListener(new SourcesClickListener(this, 0));
        moreBtn.setOnClickListener(new SourcesClickListener(this, 1));

        // The task is started only after every view field is assigned, since it receives this
        // fragment.
        DialogFragmentTask task = new DialogFragmentTask(this, 0);
        task.executeOn(BackgroundTask4.executor, new String[0]);

        // The dialog is shown from here only while the activity is not finishing.
        if (!getActivity().isFinishing()) {
            dialog.show();
        }

        return dialog;
    }

}
