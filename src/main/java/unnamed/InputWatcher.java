package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Kind 8: the reels comment box. Send is enabled only while there is text to send and no comment
 * is being posted.
 */
public final class InputWatcher implements TextWatcher {
    public final CommentsSheet sheet;
    public final int kind;

    public InputWatcher(CommentsSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        CommentsSheet sheet = this.sheet;
        if (sheet.sendButton != null) {
            sheet.sendButton.setEnabled(!sheet.isSubmitting && s.toString().trim().length() > 0);
        }
    }
}
