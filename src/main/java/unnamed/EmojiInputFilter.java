/*
 * Input filter for a TextView that sends inserted text through EmojiCompatManager. When the
 * manager's load state is 1, the inserted range is processed. In states 0 and 3 the text passes
 * through unchanged and a single cached EmojiInitCallback is registered with the manager. Other
 * states, and edit-mode previews, return the text untouched.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

public final class EmojiInputFilter implements InputFilter {
    public final TextView textView;
    public EmojiInitCallback watcher;
    
    public EmojiInputFilter(final TextView textView) {
        this.textView = textView;
    }
    
    @Override
    public final CharSequence filter(CharSequence source, final int start, final int end, final Spanned dest, final int dstart, final int dend) {
        final TextView textView = this.textView;
        if (textView.isInEditMode()) {
            return (CharSequence)source;
        }
        final int loadState = EmojiCompatManager.get().getLoadState();
        if (loadState != 0) {
            if (loadState != 1) {
                if (loadState != 3) {
                    return (CharSequence)source;
                }
            }
            else {
                // Skips processing when the TextView's own current text is being set into an empty
                // buffer, and when source is null.
                if ((dend == 0 && dstart == 0 && dest.length() == 0 && source == textView.getText()) || source == null) {
                    return (CharSequence)source;
                }
                // Only the inserted range is processed, so a slice is taken unless the range
                // already spans the whole source.
                if (start != 0 || end != source.length()) {
                    source = source.subSequence(start, end);
                }
                return EmojiCompatManager.get().process((CharSequence)source, 0, source.length());
            }
        }
        // Not loaded yet: register a callback that re-filters the text once loading finishes.
        final EmojiCompatManager emojiCompat = EmojiCompatManager.get();
        if (this.watcher == null) {
            this.watcher = new EmojiInitCallback(textView, this);
        }
        emojiCompat.registerInitCallback(this.watcher);
        return (CharSequence)source;
    }
}
