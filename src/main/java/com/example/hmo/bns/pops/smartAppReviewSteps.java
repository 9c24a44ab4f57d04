/*
 * Shows a bottom-sheet dialog from pop_smart_app_review and calls SuperFeedUtils.markStep with 24
 * each time the dialog is created. It wires two review buttons to AppReviewClickListener instances
 * built with this fragment and the indices 0 and 1.
 */
package com.example.hmo.bns.pops;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import com.example.hmo.bns.R;
import com.example.hmo.bns.util.SuperFeedUtils;

import unnamed.AppReviewClickListener;

public class smartAppReviewSteps extends DialogFragment {

    public static smartAppReviewSteps instance = null;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.pop_smart_app_review);

        // When getWindow returns null, all window styling is skipped and the dialog keeps its
        // default window settings.
        Window window = dialog.getWindow();
        if (window != null) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and gravity 80 is Gravity.BOTTOM.
            window.setLayout(-1, -2);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(80);
            window.setWindowAnimations(R.style.BottomSheetAnimation);
        }

        // This runs on every onCreateDialog call, so a recreated fragment calls markStep again.
        SuperFeedUtils.markStep(getActivity(), 24);

        dialog.findViewById(R.id.btnOpenAppReview1).setOnClickListener(new AppReviewClickListener(this, 0));
        dialog.findViewById(R.id.btnOpenAppReview).setOnClickListener(new AppReviewClickListener(this, 1));
        return dialog;
    }
}
