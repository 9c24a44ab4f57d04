/*
 * Collects a typed reason for reporting a native ad in a bottom dialog with the keyboard up.
 * onCreateDialog builds the window and wires the confirm and cancel buttons. Confirm passes the
 * trimmed text to report, which shows a toast, notifies AdActions and starts a ReportAdThread with
 * the ad, the reason and the ad unit. onPause hides the keyboard when the dialog leaves the
 * foreground.
 */
package com.example.hmo.bns.pops;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.example.hmo.bns.R;
import com.google.android.gms.ads.nativead.NativeAd;

import unnamed.AdActions;
import unnamed.DialogUtils2;
import unnamed.LocaleUtils2;
import unnamed.ReportAdThread;
import unnamed.ServerApi;

/**
 * Bottom dialog that takes a free-text reason for reporting a native ad. Set nativeAd (and adUnit,
 * sent along as the report's attachment) before showing it.
 */
public class Pop_Ads_OtherReason extends DialogFragment {
    public EditText reasonInput;
    public Button confirmButton, cancelButton;
    public NativeAd nativeAd;
    public String adUnit;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without an ad there is nothing to report, so the fragment stops showing itself, removes
        // itself and still returns a Dialog because the result must not be null.
        if (nativeAd == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return new Dialog(getActivity());
        }
        Dialog dialog = new Dialog(getActivity());
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        DialogUtils2.applyWindowParams(dialog, params);
        params.windowAnimations = R.style.BottomDialogAnimation;
        DialogUtils2.setWindowFlags(dialog, params, 1, WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The values -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, and as tall as the
        // content.
        DialogUtils2.attachBottom(0, DialogUtils2.inflateDialogLayout(dialog, R.layout.people_reason_layout, -1, -2), dialog, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 16);
        // Together with requestFocus below, this opens the keyboard on the reason field as soon as
        // the window gets focus.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        reasonInput = (EditText) dialog.findViewById(R.id.reasonpeopleinput);
        confirmButton = (Button) dialog.findViewById(R.id.reasontodisolve);
        cancelButton = (Button) dialog.findViewById(R.id.outbutton9reason);
        reasonInput.requestFocus();
        confirmButton.setOnClickListener(v -> {
            String reason = reasonInput.getText().toString().trim();
            // A blank or whitespace-only entry such as "   " trims to empty, so nothing is sent
            // and the dialog stays open.
            if (!reason.isEmpty()) {
                report(reason);
                dismiss();
            }
        });
        cancelButton.setOnClickListener(v -> dismiss());
        if (!getActivity().isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /** Hides the ad and sends the report with the typed reason. */
    public final void report(String reason) {
        Activity activity = getActivity();
        // The toast comes first and does not wait for the outcome of the report thread.
        LocaleUtils2.showToast(activity, activity.getResources().getString(R.string.report_sent));
        AdActions.onAdReported(activity, nativeAd);
        // An exception while starting the thread is swallowed, so the confirm click still
        // dismisses the dialog.
        try {
            boolean z = ServerApi.cacheEnabled;
            new ReportAdThread(activity, reason, nativeAd, adUnit).start();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // hideSoftInputFromWindow needs a focused view's window token, so nothing is done when no
        // view has focus.
        if (imm != null && imm.isActive() && getActivity().getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }
}
