package unnamed;

import android.view.View;

/** Passes a tap on the topic list's placeholder row (kind 22) to its TopicListHost. */
public final class ForwardingClickListener implements View.OnClickListener {
    public final TopicListHost host;
    public final int kind;

    public ForwardingClickListener(TopicListHost host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        host.onPlaceholderClick();
    }
}
