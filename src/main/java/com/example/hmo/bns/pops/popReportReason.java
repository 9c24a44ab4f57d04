/*
 * Shows a bottom-anchored dialog that lists report reasons for a Comment in a single-column
 * RecyclerView. The caller must set comment before the fragment builds its dialog. If comment is
 * null, onCreateDialog turns off dialog display, dismisses without saving state and returns a
 * plain Dialog. Otherwise it styles the window and fills reasons from ReportReasonCode. It then
 * hands that same list, the activity and this fragment to a MixedListAdapter built with code 3.
 */
package com.example.hmo.bns.pops;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.Comment;

import java.util.ArrayList;

import unnamed.DialogUtils2;
import unnamed.MixedListAdapter;
import unnamed.ReportReasonCode;
import unnamed.SharedHelpers;

public class popReportReason extends DialogFragment {
    public Comment comment;

    public RecyclerView reasonList;
    /**
     * Final and passed to the adapter by reference, so this list is the adapter's data. Refilling
     * it in place keeps the adapter pointing at current contents.
     */
    public final ArrayList reasons = new ArrayList<>();

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        if(comment == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return new Dialog(getActivity());
        }

        final Dialog dialog = new Dialog(getActivity());
        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
        DialogUtils2.copyAttributes(dialog, windowParams);
        windowParams.windowAnimations = R.style.BottomSheetAnimation;
        DialogUtils2.applyAttributes(dialog, windowParams, 1, 1024, 1024);

        dialog.setContentView(R.layout.pop_report_reason);
        SharedHelpers.setDismissListener(dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        reasonList = (RecyclerView) DialogUtils2.styleWindowAndFind(0, dialog.getWindow(), dialog,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, R.id.report_reasons_holder);

        // Cleared first so that a second call to onCreateDialog does not append a second copy of
        // the reasons. If getReasons throws, the exception is swallowed, the list stays empty and
        // the dialog still opens.
        reasons.clear();
        try {
            reasons.addAll(ReportReasonCode.getReasons(getActivity()));
        } catch (Exception s)
        {}

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        reasonList.setLayoutManager(layoutManager);
        MixedListAdapter adapter = new MixedListAdapter(3);
        adapter.items = reasons;
        adapter.host = getActivity();
        adapter.extra = this;
        reasonList.setAdapter(adapter);

        // Show is skipped while the activity is finishing. The dialog is returned either way, so
        // the fragment still owns it.
        if(!getActivity().isFinishing()) {
            dialog.show();

        }


        return dialog;
    }



}
