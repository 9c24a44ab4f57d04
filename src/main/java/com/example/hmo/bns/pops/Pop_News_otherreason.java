/*
 * Collects a typed reason for reporting a news item in a bottom dialog with the keyboard up.
 * Confirm passes the trimmed text to report, which shows a toast, starts a PostReportThread and
 * stores the item's id in AppDatabase. It then removes the item from newsList and refreshes
 * feedAdapter. Cancel only dismisses, and onPause hides the keyboard.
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
import com.example.hmo.bns.models.News;

import java.util.ArrayList;

import unnamed.AppDatabase;
import unnamed.DialogUtils2;
import unnamed.LocaleUtils2;
import unnamed.NewsFeedAdapter;
import unnamed.PostReportThread;
import unnamed.ServerApi;

/**
 * Bottom dialog that takes a free-text reason for reporting a news item. Set news, with the list
 * and the feed adapter showing it, before showing it: the reported item leaves that list.
 */
public class Pop_News_otherreason extends DialogFragment {
    public EditText reasonInput;
    public Button confirmButton, cancelButton;
    public News news;
    public ArrayList newsList;
    public NewsFeedAdapter feedAdapter;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without a news item the fragment removes itself and returns a bare Dialog, since
        // onCreateDialog may not return null.
        if (news == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return new Dialog(getActivity());
        }
        Dialog dialog = new Dialog(getActivity());
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        DialogUtils2.applyWindowParams(dialog, params);
        params.windowAnimations = R.style.BottomDialogAnimation;
        DialogUtils2.setWindowFlags(dialog, params, 1, WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        DialogUtils2.attachBottom(0, DialogUtils2.inflateDialogLayout(dialog, R.layout.people_reason_layout, -1, -2), dialog, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 16);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        reasonInput = (EditText) dialog.findViewById(R.id.reasonpeopleinput);
        confirmButton = (Button) dialog.findViewById(R.id.reasontodisolve);
        cancelButton = (Button) dialog.findViewById(R.id.outbutton9reason);
        reasonInput.requestFocus();
        confirmButton.setOnClickListener(v -> {
            String reason = reasonInput.getText().toString().trim();
            // Only a non-empty trimmed reason reports and closes the dialog; for example, "  spam
            // " is sent as "spam".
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

    /** Sends the report, records it locally and drops the news from the list it was shown in. */
    public final void report(String reason) {
        Activity activity = getActivity();
        LocaleUtils2.showToast(activity, activity.getResources().getString(R.string.report_sent));
        try {
            boolean z = ServerApi.cacheEnabled;
            // The report runs on its own thread, and the local record sits in the same try, so a
            // failure while starting the thread skips the record too.
            new PostReportThread(activity, news, reason).start();
            AppDatabase.insertReportedContent(news.getId(), 4);
        } catch (Exception ignored) {
        }
        // This is a separate try, so the item leaves the feed even when sending failed, and a
        // missing list or adapter is silently passed over.
        try {
            // remove(Object) drops the first element equal to news, so after the refresh the feed
            // no longer shows the reported item.
            newsList.remove(news);
            feedAdapter.refresh();
        } catch (Exception ignored) {
        }
    }

    /** Hides the keyboard that the dialog window asked for in onCreateDialog. */
    @Override
    public void onPause() {
        super.onPause();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when a view has focus, because that view's window token is
        // needed.
        if (imm != null && imm.isActive() && getActivity().getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }
}
