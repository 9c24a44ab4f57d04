/*
 * Shows a bottom dialog where the user types a free-text reason for reporting either a Comment or
 * a PostComment, which the caller assigns to the public fields before the dialog is created.
 * onCreateDialog builds the window, focuses the input and hands the confirm and cancel buttons to
 * OtherReasonClickListener2 with modes 0 and 1. The static reportAndRemove does the reporting
 * work: it shows a toast, starts a CommentActionThread with the reason, lowers the author's
 * engagement score, records the reported id and removes the item from its list and adapter. The
 * branch taken depends only on the typ argument, not on which field is set, so callers must pass
 * the value that matches the item they filled in.
 */
package com.example.hmo.bns.pops;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.example.hmo.bns.R;
import com.example.hmo.bns.adapters.CommentAdapter;
import com.example.hmo.bns.adapters.PostCommentAdapter;
import com.example.hmo.bns.models.Comment;
import com.example.hmo.bns.models.PostComment;

import java.util.ArrayList;

import unnamed.AppDatabase;
import unnamed.DialogUtils2;
import unnamed.LocaleUtils2;
import unnamed.OtherReasonClickListener2;
import unnamed.CommentActionThread;

public class Pop_OtherReason extends DialogFragment {
    public EditText reasonInput;
    public Button confirmButton, cancelButton;
    public Comment comment;
    public PostComment postComment;
    public CommentAdapter commentAdapter;
    public PostCommentAdapter postCommentAdapter;
    /**
     * Raw lists backing the two adapters; reportAndRemove removes the reported item from one of
     * them and then refreshes the matching adapter.
     */
    public ArrayList commentList, postCommentList;
    public int contentType = 0;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With neither target set there is nothing to report, so the fragment stops acting as a
        // dialog and dismisses itself, but it still returns an empty Dialog because the method is
        // declared @NonNull.
        if (comment == null && postComment == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return new Dialog(getActivity());
        }
        Dialog dialog = new Dialog(getActivity());
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        DialogUtils2.applyWindowParams(dialog, params);
        params.windowAnimations = R.style.BottomDialogAnimation;
        DialogUtils2.setWindowFlags(dialog, params, 1, WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Passes -1 and -2, the platform values of MATCH_PARENT and WRAP_CONTENT, as the layout
        // width and height, anchored at the bottom centre.
        DialogUtils2.attachBottom(0, DialogUtils2.inflateDialogLayout(dialog, R.layout.people_reason_layout, -1, -2), dialog, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 16);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        reasonInput = (EditText)dialog.findViewById(R.id.reasonpeopleinput);
        confirmButton = (Button)dialog.findViewById(R.id.reasontodisolve);
        cancelButton = (Button)dialog.findViewById(R.id.outbutton9reason);
        // The dialog window asks for the keyboard just above, so typing goes straight into the reason box.
        // onPause hides it again.
        reasonInput.requestFocus();
        confirmButton.setOnClickListener(new OtherReasonClickListener2(this, 0));
        cancelButton.setOnClickListener(new OtherReasonClickListener2(this, 1));
        // The dialog is not shown while the activity is finishing, so no window is added to an
        // activity that is going away; it is returned either way.
        if (!getActivity().isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
    /**
     * typ 1 reports comment, passing kind 0 to the thread and 1 to insertReportedContent; any
     * other typ reports postComment with 1 and 2. what is the reason text forwarded to
     * CommentActionThread.
     */
    public static void reportAndRemove(Pop_OtherReason dialogFragment, String what, int typ){
        // The toast comes first, so it appears even if a later step throws.
        String toastText = dialogFragment.getActivity().getResources().getString(R.string.engi057);
        LocaleUtils2.showToast(dialogFragment.getActivity(), toastText);

        if (typ == 1) {
            (new CommentActionThread(dialogFragment.comment.getId(), 0, dialogFragment.getActivity(), what)).start();
            // Both branches lower the author's engagement score by 5.
            AppDatabase.addEngagementScore(dialogFragment.comment.getUser(),-5);
            Comment.syncUserStatus(3, dialogFragment.getActivity(), dialogFragment.comment.getUser());
            // Failures while recording the id are swallowed so the list update below still runs.
            try {
                AppDatabase.insertReportedContent(dialogFragment.comment.getId(), 1);
            }catch(Exception e){

            }
            try {
                // List.remove matches by equals; a null list or adapter throws here, is caught and
                // printed, and by then the report has already been started.
                dialogFragment.commentList.remove(dialogFragment.comment);
                dialogFragment.commentAdapter.notifyDataSetChanged();
            }catch (Exception e){
                e.printStackTrace();
            }
        } else {
            (new CommentActionThread(dialogFragment.postComment.getId(), 1, dialogFragment.getActivity(), what)).start();
            AppDatabase.addEngagementScore(dialogFragment.postComment.getUser(),-5);
            Comment.syncUserStatus(3, dialogFragment.getActivity(), dialogFragment.postComment.getUser());
            try{
                AppDatabase.insertReportedContent(dialogFragment.postComment.getId(), 2);
            }catch(Exception e){
            }
            try {
                dialogFragment.postCommentList.remove(dialogFragment.postComment);
                dialogFragment.postCommentAdapter.notifyDataSetChanged();
            }catch(Exception e){

            }
        }
    }


    /**
     * Hides the keyboard that the dialog window asked for in onCreateDialog.
     */
    @Override
    public void onPause() {
        super.onPause();
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // hideSoftInputFromWindow needs the focused view's window token, so nothing is done
            // when no view has focus.
            if(imm.isActive() && getActivity().getCurrentFocus() != null){
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
            }
        }
    }
}
