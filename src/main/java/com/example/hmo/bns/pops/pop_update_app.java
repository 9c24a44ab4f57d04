/*
 * A bottom-anchored dialog built from the pop_update_app layout with two clickable views, each
 * handing this fragment to UpdateAppClickListener with its own action code.
 */
package com.example.hmo.bns.pops;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.example.hmo.bns.R;
import unnamed.UpdateAppClickListener;

public class pop_update_app extends DialogFragment {
    public static final int DEFAULT_STYLE;

    static {
        DEFAULT_STYLE = 0;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_update_app);
        Window window = dialog.getWindow();
        // The window is full width and content height, sits at the bottom and has a transparent
        // background, so only the layout's own shape shows; a null window keeps the defaults.
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomSheetAnimation);
        }
        // Both clicks go to one listener class and are told apart by 0 and 1.
        dialog.findViewById(R.id.btn_update_now).setOnClickListener(new UpdateAppClickListener(this, 0));
        dialog.findViewById(R.id.sleeping_title).setOnClickListener(new UpdateAppClickListener(this, 1));
        return dialog;
    }
}
