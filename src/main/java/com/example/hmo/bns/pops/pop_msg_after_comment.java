package com.example.hmo.bns.pops;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.hmo.bns.R;

import unnamed.BackgroundTask4;
import unnamed.DialogFragmentTask;
import unnamed.DispatchTask3;

/**
 * Message shown after a comment was sent, by the answer of the server (type): 0 failure, 1 banned
 * account, 3 and 4 comment waiting for review, 5 rejected words (with a retry), 6 locked account,
 * 7 suspended account, 8 session to renew, 9 comments stopped. DialogFragmentTask kind 10 fills
 * the texts and buttons once the dialog is up.
 */
public class pop_msg_after_comment extends DialogFragment {
    public static final int DEFAULT_VALUE = 0;

    public int type = 0;
    public String message = "";
    public String defaultMessage = "";
    /** Sends the comment again (type 5) when the dialog was opened by a reply thread. */
    public DispatchTask3 retryAction;
    /** The composer that sent the comment, when it was pop_addComment. */
    public pop_addComment addCommentPop;
    /** A composer to close together with this dialog. */
    public DialogFragment editCommentPop;
    /** True while pop_share_content_addComment's comment is on its way (AddCommentPopHolder kind 17). */
    public boolean sending;

    public View loadingView, contentLayout, extraView;
    public TextView titleText, subtitleText, messageText;
    public ImageView iconView;
    public Button actionButton;
    public ImageButton closeButton;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_msg_after_comment);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.BOTTOM);

        loadingView = dialog.findViewById(R.id.msg_after_comment_loading);
        contentLayout = dialog.findViewById(R.id.msg_after_comment_content);
        extraView = dialog.findViewById(R.id.msg_after_comment_extra);
        titleText = dialog.findViewById(R.id.msg_after_comment_title);
        subtitleText = dialog.findViewById(R.id.msg_after_comment_subtitle);
        messageText = dialog.findViewById(R.id.msg_after_comment_message);
        iconView = dialog.findViewById(R.id.msg_after_comment_icon);
        actionButton = dialog.findViewById(R.id.msg_after_comment_action);
        closeButton = dialog.findViewById(R.id.msg_after_comment_close);
        actionButton.setVisibility(View.GONE);

        fillWhenAnswered();
        return dialog;
    }

    /** The texts follow the server's answer (type): while the composer is still sending, the loading view stays up. */
    void fillWhenAnswered() {
        if (sending || addCommentPop != null && addCommentPop.isLoadingComments) {
            loadingView.postDelayed(this::fillWhenAnswered, 100);
            return;
        }
        new DialogFragmentTask(this, 10).executeOnExecutor(BackgroundTask4.executor, new String[0]);
    }
}
