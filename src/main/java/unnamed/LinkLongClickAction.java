package unnamed;

import android.widget.TextView;

/**
 * Long press on a link in a chat message (kinds 21 to 25, one per message row type): the press is
 * not taken by the link, so the row's own long-press menu opens.
 */
public final class LinkLongClickAction implements LinkStyler.LongClickListener {
    public final int kind;

    public LinkLongClickAction(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(TextView view, String url) {
        return false;
    }
}
