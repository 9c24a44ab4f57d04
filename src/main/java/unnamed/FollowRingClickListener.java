package unnamed;

import android.view.View;

/**
 * A followed entry of the follow ring (kind 0): a tap filters the following feed on it, or back
 * to everything when it was the filter already.
 */
public final class FollowRingClickListener implements View.OnClickListener {
    public final int unread;
    public final int kind;
    public final String type;
    public final String label;
    public final String value;

    public FollowRingClickListener(int unread, int kind, String type, String label, String value) {
        this.unread = unread;
        this.kind = kind;
        this.type = type;
        this.label = label;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 0) {
            // The filter key is the entry's value; its name titles the filtered feed.
            FollowRingViewHolder.onRingFilterSelected(this.unread, view, this.value, this.type, this.label);
        }
    }
}
