/*
 * Builds a full-screen dialog holding a progress view, a RecyclerView of topics and a close
 * button. The close button is handled by InviteClickListener2 with code 9. A DialogFragmentTask
 * with code 16 is then started on BackgroundTask4.executor. Unlike the other dialogs, this one
 * never calls show() itself; it returns the dialog for the DialogFragment to show.
 */
package com.example.hmo.bns.pops;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;

import java.util.ArrayList;

import unnamed.BackgroundTask4;
import unnamed.DialogFragmentTask;
import unnamed.DialogUtils2;
import unnamed.InviteClickListener2;

public class selectTopicsGo extends DialogFragment {

    public static selectTopicsGo instance = null;

    public View progressView;
    public RecyclerView topicsList;
    public ImageButton closeButton;


    public final ArrayList topics = new ArrayList();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getActivity());
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        DialogUtils2.copyAttributes(dialog, params);
        params.windowAnimations = R.style.MyAnimation_weather;
        dialog.getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.setContentView(R.layout.pops_50_select_topics_go);

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // styleWindowAndFind anchors the window to the bottom and returns the progress view. It
        // must run after setContentView, or the view cannot be found.
        this.progressView = DialogUtils2.styleWindowAndFind(0, dialog.getWindow(), dialog, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, R.id.progressBar);
        closeButton = (ImageButton) dialog.findViewById(R.id.selectTopicsGo_closeButton);
        this.topicsList = (RecyclerView) dialog.findViewById(R.id.pops_50_select_topics_go_recyclerView);





        // set the click listeners
        closeButton.setOnClickListener(new InviteClickListener2(this, 9));

        // Started only after progressView, topicsList and closeButton are assigned, because the
        // task receives this fragment.
        new DialogFragmentTask(this, 16).executeOnExecutor(BackgroundTask4.executor, new String[0]);


        // No show() call here. The DialogFragment shows the returned dialog when it starts.
        return dialog;


    }

}
