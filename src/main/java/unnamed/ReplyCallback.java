package unnamed;

import com.example.hmo.bns.adapters.CommentAdapter;

/**
 * Callback handed to a comment row's reply/note binding. Kind 12 redraws the comment list once
 * the row's state changed.
 */
public final class ReplyCallback implements Runnable {
    public final CommentAdapter adapter;
    public final int kind;

    public ReplyCallback(CommentAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 12:
            default:
                this.adapter.notifyDataSetChanged();
        }
    }
}
