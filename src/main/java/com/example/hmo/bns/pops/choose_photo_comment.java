/*
 * Shows a small photo-choice dialog for a comment, anchored to the bottom of the screen at full
 * width and content height. The send and cancel buttons both go to PhotoChoiceClickListener, told
 * apart by kinds 0 and 1, and each receives this fragment, so it can read maxPhotos and
 * commentPop. The back arrow only dismisses the dialog, and leaving the dialog hides the soft
 * keyboard.
 */
package com.example.hmo.bns.pops;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageButton;

import com.example.hmo.bns.R;

import unnamed.DialogDismissListener;
import unnamed.DialogUtils2;
import unnamed.PhotoChoiceClickListener;

public class choose_photo_comment extends DialogFragment {
    public Button sendButton;
    public Button cancelButton;
    public pop_addComment commentPop;


    /**
     * The constructor sets this to 1; it is a public field, so a caller may change it before the
     * dialog is shown.
     */
    public int maxPhotos;

    public choose_photo_comment() {
        maxPhotos = 1;
    }



    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        DialogUtils2.applyWindowDefaults(dialog, params);
        params.windowAnimations = R.style.supportName;
        dialog.getWindow().setAttributes(params);
        // requestFeature has to run before setContentView, or Android throws an
        // AndroidRuntimeException.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.choose_photo_comment);
        // Full width with a height that follows the content, so the dialog forms a strip once it
        // is placed at the bottom.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        DialogUtils2.applyPosition(0, dialog.getWindow(), dialog, Gravity.BOTTOM, 16);

        sendButton = (Button) dialog.findViewById(R.id.pop_photo_comment_send);
        cancelButton = (Button) dialog.findViewById(R.id.pop_photo_comment_cancel);
        final AppCompatImageButton backButton = (AppCompatImageButton) dialog.findViewById(R.id.choose_photo_comment_back);


        backButton.setOnClickListener(new DialogDismissListener(dialog, 1));

        sendButton.setOnClickListener(new PhotoChoiceClickListener(this, 0));
        cancelButton.setOnClickListener(new PhotoChoiceClickListener(this, 1));

        return dialog;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The keyboard is hidden only when the input method manager is active and some view in the
        // activity holds focus, because the window token is taken from that focused view.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive() && getActivity().getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }
}
