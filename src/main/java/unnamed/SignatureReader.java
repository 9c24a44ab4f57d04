package unnamed;

import android.os.Bundle;

import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.example.hmo.bns.tools.MyEditText;

/**
 * Content (GIF, sticker, image) that the keyboard commits into a text field that takes text only.
 * Kind 13, the new post's text: photos and videos are added with the post's own buttons, so the
 * content is not used and the read permission the keyboard granted for it is handed back.
 */
public final class SignatureReader implements MyEditText.KeyBoardInputCallbackListener {
    public final int kind;

    public SignatureReader(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts) {
        try {
            inputContentInfo.releasePermission();
        } catch (Exception ignored) {
        }
    }
}
