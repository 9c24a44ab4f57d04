package com.example.hmo.bns.pops;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.ReadPostActivity;
import com.example.hmo.bns.adapters.PostCommentAdapter;
import com.example.hmo.bns.models.PostComment;
import com.example.hmo.bns.models.User;

import java.util.ArrayList;

import unnamed.ActionClickListener;
import unnamed.ActionTask2;
import unnamed.BackgroundTask4;

/**
 * Sheet with the replies of one comment on a user post. The caller (PostCommentAdapter) sets
 * comment, commentInput, position and adapter before showing it. Replies are listed by
 * ActionTask2 kind 12 from the comment's sub-comments; answering goes through the post screen's
 * own input (ReadPostActivity.startReply).
 */
public class PostcommentSubComsPop extends DialogFragment {
    public PostComment comment;
    public EditText commentInput;
    public int position;
    public PostCommentAdapter adapter;

    public PostComment parentComment;
    public User currentUser;
    public final ArrayList<PostComment> comments = new ArrayList<>();
    public PostCommentAdapter commentsAdapter;
    public RecyclerView commentsView;
    public View loadingView;
    /** Id of a reply to scroll to once the list is built; 0 for none. */
    public int targetCommentId = 0;

    /**
     * Starts (again) the listing of the replies of parentComment.
     */
    public final void prepare() {
        comments.clear();
        currentUser = User.loadCurrentUser(getActivity());
        new ActionTask2(this, 12).executeOnExecutor(BackgroundTask4.EXECUTOR, new String[0]);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        // Without a comment there is nothing to show; a bare Dialog is still returned.
        if (comment == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return dialog;
        }
        parentComment = comment;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.post_comment_replies);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.BOTTOM);

        loadingView = dialog.findViewById(R.id.post_replies_loading);
        commentsView = dialog.findViewById(R.id.post_replies_list);
        TextView title = dialog.findViewById(R.id.post_replies_title);
        try {
            title.setText(getString(R.string.post_replies_title, parentComment.getUser().getName()));
        } catch (Exception ignored) {
        }

        // The parent comment heads the list; its replies follow in their own adapter.
        ArrayList<PostComment> head = new ArrayList<>();
        head.add(parentComment);
        commentsView.setLayoutManager(new LinearLayoutManager(getActivity()));
        PostCommentAdapter headAdapter = new PostCommentAdapter(head, getActivity(), commentInput, dialog, adapter, this, true);
        commentsAdapter = new PostCommentAdapter(comments, getActivity(), commentInput, dialog, adapter, this, true);
        commentsView.setAdapter(new androidx.recyclerview.widget.ConcatAdapter(headAdapter, commentsAdapter));

        dialog.findViewById(R.id.post_replies_back).setOnClickListener(v -> dismiss());
        dialog.findViewById(R.id.post_replies_reload).setOnClickListener(new ActionClickListener(this, 13));
        View replyButton = dialog.findViewById(R.id.post_replies_reply);
        // Replies are written in the post screen's input, threaded under this comment.
        replyButton.setOnClickListener(v -> {
            if (getActivity() instanceof ReadPostActivity) {
                int thread = parentComment.getSubcomment() == 0 ? parentComment.getId() : parentComment.getSubcomment();
                String mention = parentComment.getUser().getName() + ": ";
                dismiss();
                ((ReadPostActivity) getActivity()).startReply(thread, parentComment.getId(), mention, parentComment.getUser());
            }
        });
        replyButton.setVisibility(commentInput == null || Boolean.TRUE.equals(parentComment.getDisablesubcomments()) ? View.GONE : View.VISIBLE);

        prepare();
        return dialog;
    }
}
