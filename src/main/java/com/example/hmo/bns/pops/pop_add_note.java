/*
 * Shows a bottom sheet for writing a note about a Comment, with the poster's name and plain
 * comment text above the inputs. The title and body fields share one MultiTextWatcher built with
 * this fragment and code 12. updateSubmitState recomputes the counter and the submit state from
 * getNoteText. Submit is enabled only when isSubmitting is false, the trimmed title has at least
 * 10 characters, and the combined note is at most 500. comment is checked in onCreate, before any
 * dialog is asked for. If it is null, dialog display is turned off and the fragment dismisses.
 */
package com.example.hmo.bns.pops;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.Comment;

import unnamed.AddNoteClickListener;
import unnamed.CommentDeleteTask;
import unnamed.MultiTextWatcher;
import unnamed.StringUtils;


public class pop_add_note extends DialogFragment {
    public static final int DEFAULT_FLAG = 0;
    public CommentDeleteTask noteListener;
    /**
     * Blocks submit while true. Only updateSubmitState reads it, so after changing it that method
     * must run again for the button to match.
     */
    public boolean isSubmitting = false;
    public Comment comment;

    public EditText titleInput;
    public EditText bodyInput;
    public TextView submitButton;
    public TextView counterText;
    public View clearButton;

    /**
     * Both parts are trimmed. An empty body returns the title alone, so "  Spam link  " with a
     * blank body gives "Spam link". Otherwise title, a newline and body go to StringUtils.concat.
     */
    public final String getNoteText() {
        String title = titleInput.getText().toString().trim();
        String body = bodyInput.getText().toString().trim();

        if (body.isEmpty()) return title;
        return StringUtils.concat(title, "\n", body);
    }

    /**
     * The counter shows the combined length against 500, but the 10-character minimum applies to
     * the trimmed title only. For example, "Wrong date" (10 characters) with an empty body gives
     * len 10 and enables submit, while "Too short" (9) does not.
     */
    public final void updateSubmitState() {
        int len = getNoteText().length();
        counterText.setText(getString(R.string.note_length_counter, len, 500));
        boolean ok = !isSubmitting
                && titleInput.getText().toString().trim().length() >= 10
                && len <= 500;
        submitButton.setEnabled(ok);
        // Dims the button to 40% when disabled, so the state is visible as well as enforced.
        submitButton.setAlpha(ok ? 1f : 0.4f);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (comment == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        // Requested before setContentView, since Android refuses window features once content
        // exists.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_add_note);

        Window w = dialog.getWindow();
        w.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Transparent, so only the layout's own background is drawn, with no default dialog frame.
        w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        w.setGravity(Gravity.BOTTOM);
        // Opens the keyboard with the sheet and resizes the window above it. This pairs with the
        // title focus requested at the end.
        w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        titleInput  = dialog.findViewById(R.id.note_title_input);
        bodyInput   = dialog.findViewById(R.id.note_body_input);
        submitButton = dialog.findViewById(R.id.sub_note);
        counterText  = dialog.findViewById(R.id.message_char_count);
        clearButton  = dialog.findViewById(R.id.clear_message);

        // The poster header is filled inside a try. A null user, name or text leaves the header as
        // the layout defines it, and an empty name shows unknown_user instead.
        try {
            String posterName = comment.getUser().getName().isEmpty()
                    ? getString(R.string.unknown_user)
                    : comment.getUser().getName();
            // Html.fromHtml strips the markup, so the excerpt shows plain text with surrounding
            // whitespace trimmed.
            String postContent = Html.fromHtml(comment.getComment()).toString().trim();

            TextView nameView = dialog.findViewById(R.id.reporter_name);
            TextView bodyView = dialog.findViewById(R.id.reporter_body_text);
            nameView.setText(posterName);
            bodyView.setText(postContent);
        } catch (Exception s) { }

        MultiTextWatcher watcher = new MultiTextWatcher(this, 12);
        titleInput.addTextChangedListener(watcher);
        bodyInput.addTextChangedListener(watcher);

        View close = dialog.findViewById(R.id.close_btn);
        close.setOnClickListener(new AddNoteClickListener(this, 0));
        submitButton.setOnClickListener(new AddNoteClickListener(this, 1));

        // Run once before any typing. An empty form shows 0 in the counter and a dimmed submit
        // button.
        updateSubmitState();
        titleInput.requestFocus();

        return dialog;
    }
}
