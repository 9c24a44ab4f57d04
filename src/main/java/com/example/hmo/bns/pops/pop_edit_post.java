/*
 * Shows a bottom-sheet dialog for editing a post's text as plain text, with no HTML or mention
 * handling. onCreateDialog puts the post content in the box with the caret at the end and leaves
 * submit dimmed and disabled. It then attaches a MultiTextWatcher, and a PostClickListener for
 * each of cancel and submit.
 */
package com.example.hmo.bns.pops;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.News;

import unnamed.NewsFeedAdapter;
import unnamed.PostClickListener;
import unnamed.DialogUtils2;
import unnamed.MultiTextWatcher;

public class pop_edit_post extends DialogFragment
{
    /** REFERENCES **/
    public News       post;
    public EditText           editText;
    public Button             cancelButton, submitButton;
    public NewsFeedAdapter contentBinder;
    /** VARIABLES **/
    public boolean edited;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // With no post set, the fragment dismisses itself and hands back a plain Dialog so that
        // the framework still receives one.
        if (post == null)
        {
            setShowsDialog(false);

            dismissAllowingStateLoss();

            return new Dialog(getActivity());
        }

        Dialog dialog = new Dialog(getActivity());

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        DialogUtils2.copyAttributes(dialog, params);

        params.windowAnimations = R.style.BottomSheetAnimation;

        DialogUtils2.applyWindowFlags(dialog, params, 1, 1024, 1024);

        DialogUtils2.applyWindowStyle(0, DialogUtils2.setContentLayout(dialog, R.layout.pop_edit_post, -1, -1), dialog, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 16);

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        editText = dialog.findViewById(R.id.dialog_add_post_element_box);

        cancelButton = dialog.findViewById(R.id.dialog_add_element_cancel);
        submitButton = dialog.findViewById(R.id.dialog_add_element_submit);

        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        try
        {
            submitButton.setAlpha(0.3F);
            submitButton.setClickable(false);
            submitButton.setEnabled(false);
        }
        catch (Exception ignored) {}

        // Loading and caret placement have separate try blocks, so if reading the content fails,
        // the caret step still runs.
        try
        {
            editText.setText(post.getContent().getText());
        }
        catch (Exception ignored) {}

        try
        {
            editText.setSelection(editText.getText().length());
        }
        catch (Exception ignored) {}

        // Added after the text is loaded, so the initial setText does not reach the watcher.
        editText.addTextChangedListener(new MultiTextWatcher(this, 14));

        // Cancel and submit share PostClickListener and are told apart by the second argument.
        cancelButton.setOnClickListener(new PostClickListener(this, 0));

        submitButton.setOnClickListener(new PostClickListener(this, 1));

        if (!getActivity().isFinishing())
            dialog.show();

        return dialog;
    }
}
