package unnamed;

import com.example.hmo.bns.pops.pop_share_content_addComment;
import com.example.hmo.bns.tools.MyEditText;

/**
 * Action handler a screen builds around itself. The share-with-comment popup uses it as the paste
 * listener of its comment field: a trailing space after the pasted text lets the field's watcher
 * pick up a pasted link or mention. The location call to action hands its own to the keyboard
 * watcher (GlobalLayoutListener), which reads the screen's views itself.
 */
public final class NewsActionHandler implements MyEditText.OnCutCopyPasteListener {
    public final Object host;

    public NewsActionHandler(Object host) {
        this.host = host;
    }

    @Override
    public final void onPaste() {
        ((pop_share_content_addComment) this.host).comeTextEt.append(" ");
    }
}
