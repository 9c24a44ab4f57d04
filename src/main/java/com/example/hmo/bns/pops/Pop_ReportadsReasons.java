/*
 * Shows a bottom dialog for reporting a native ad, and builds it only when nativeAd has been set
 * first. onCreateDialog inflates the reporting layout, stores the reasons RecyclerView and the
 * progress bar in public fields, sets the cancel icon and wires the close button to
 * InviteClickListener2 with mode 24. It then starts ActionTask2 with mode 11 on
 * BackgroundTask4.EXECUTOR and shows the window.
 */
package com.example.hmo.bns.pops;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;

import unnamed.ActionTask2;
import unnamed.BackgroundTask4;
import unnamed.InviteClickListener2;
import unnamed.DialogUtils2;
import unnamed.LocaleUtils2;

public class Pop_ReportadsReasons extends DialogFragment {
    public static final int DEFAULT_FLAG = 0;
    public final ArrayList reasons = new ArrayList<>();
    public NativeAd nativeAd;
    public String reasonText;
    public ProgressBar progressBar;
    public final int cacheSize = 512;
    public RecyclerView reasonsList;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without an ad there is nothing to report, so the fragment stops acting as a dialog and
        // dismisses itself, but it still returns an empty Dialog because the method is declared
        // @NonNull.
        if (nativeAd == null){
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return new Dialog(getActivity());
        }
        Dialog dialog = new Dialog(getActivity());
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        DialogUtils2.applyWindowParams(dialog, params);
        params.windowAnimations = R.style.BottomDialogAnimation;
        DialogUtils2.setWindowFlags(dialog, params, 1, WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // attachAndFind returns the view with id profiledialogrecycler from the inflated layout;
        // the layout must define it as a RecyclerView or this cast fails.
        reasonsList = (RecyclerView) DialogUtils2.attachAndFind(0, DialogUtils2.inflateDialogLayout(dialog, R.layout.reporting_dialog_layout, -1, -2), dialog, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, R.id.profiledialogrecycler);
        progressBar = (ProgressBar)dialog.findViewById(R.id.progressBarTheme);
        ImageView cancel = (ImageView) dialog.findViewById(R.id.cancel_reportads);
        LocaleUtils2.applyIcon(cancel, R.drawable.cancel_profile_dialog);
        dialog.findViewById(R.id.close_button_2).setOnClickListener(new InviteClickListener2(this, 24));

        // The task starts only after reasonsList and progressBar are assigned above, and it
        // receives an empty argument array.
        new ActionTask2(this, 11).execute(BackgroundTask4.EXECUTOR, new String[0]);
        // The dialog is not shown while the activity is finishing; it is returned either way.
        if (!getActivity().isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
}
