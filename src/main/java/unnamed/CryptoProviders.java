package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.hmo.bns.MessagesACtivity;
import com.example.hmo.bns.NewPostActivity;
import com.example.hmo.bns.pops.commentSubComsPop;
import com.example.hmo.bns.tools.MyEditText;

import java.util.ArrayList;

/**
 * Small callbacks of several screens, chosen by kind: 16 the pull-to-refresh of the conversations
 * list (reloads it), 17 a paste into the new post's text (a trailing space lets the text watcher
 * preview a pasted link), 25 a failed poll of who is writing in a comment thread (nobody is shown
 * as writing) and 30 the live room's handle that its feed adapter and row listeners read the screen
 * from (host and activity are the same screen).
 */
public final class CryptoProviders implements SwipeRefreshLayout.OnRefreshListener, MyEditText.OnCutCopyPasteListener, Runnable {
    public final int kind;
    public final Object host;
    public final Object activity;

    public CryptoProviders(Object host, int kind) {
        this.kind = kind;
        this.host = host;
        this.activity = host;
    }

    @Override
    public final void onRefresh() {
        ((MessagesACtivity) this.host).reloadMessages();
    }

    @Override
    public final void onPaste() {
        ((NewPostActivity) this.host).contentEditText.append(" ");
    }

    @Override
    public final void run() {
        commentSubComsPop pop = (commentSubComsPop) this.host;
        if (pop.headerHolder != null) {
            pop.headerHolder.setComments(0, new ArrayList());
        }
    }
}
