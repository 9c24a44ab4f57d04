package com.example.hmo.bns.tools;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

/**
 * Text field of the comment, post and message composers. It accepts GIFs and images committed by
 * the keyboard (handed to the keyboard input listener) and tells its paste listener when text was
 * pasted.
 */
public class MyEditText extends AppCompatEditText {

    /** Content (GIF, sticker, image) that the keyboard committed into the field. */
    public interface KeyBoardInputCallbackListener {
        void onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts);
    }

    /** Told after text was pasted into the field. */
    public interface OnCutCopyPasteListener {
        void onPaste();
    }

    private KeyBoardInputCallbackListener keyBoardInputCallbackListener;
    private OnCutCopyPasteListener onCutCopyPasteListener;

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setKeyBoardInputCallbackListener(KeyBoardInputCallbackListener listener) {
        this.keyBoardInputCallbackListener = listener;
    }

    public void setOnCutCopyPasteListener(OnCutCopyPasteListener listener) {
        this.onCutCopyPasteListener = listener;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        InputConnection inputConnection = super.onCreateInputConnection(editorInfo);
        if (inputConnection == null) {
            return null;
        }
        EditorInfoCompat.setContentMimeTypes(editorInfo, new String[]{"image/gif", "image/png", "image/jpeg", "image/webp"});
        return InputConnectionCompat.createWrapper(inputConnection, editorInfo, (inputContentInfo, flags, opts) -> {
            KeyBoardInputCallbackListener listener = this.keyBoardInputCallbackListener;
            if (listener == null) {
                return false;
            }
            // The app may read the content only after asking for the permission the keyboard grants.
            if ((flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
                try {
                    inputContentInfo.requestPermission();
                } catch (Exception e) {
                    return false;
                }
            }
            listener.onCommitContent(inputContentInfo, flags, opts);
            return true;
        });
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        boolean consumed = super.onTextContextMenuItem(id);
        if ((id == android.R.id.paste || id == android.R.id.pasteAsPlainText) && this.onCutCopyPasteListener != null) {
            this.onCutCopyPasteListener.onPaste();
        }
        return consumed;
    }
}
