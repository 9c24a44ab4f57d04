package unnamed;

import android.widget.TextView;

/**
 * A long text and the toggle under it that shows it whole or cut to four lines (the toggle's
 * listener is DialogClickListener with this holder).
 */
public final class ExpandableTextHolder {
    public final TextView textView;
    public final TextView toggleView;

    public ExpandableTextHolder(TextView textView, TextView toggleView) {
        this.textView = textView;
        this.toggleView = toggleView;
    }

    /** Expanded: every line shows. Otherwise the text is cut to four lines again. */
    public static void setExpanded(ExpandableTextHolder holder, boolean expanded) {
        if (expanded) {
            SharedHelpers.collapseText(holder.textView, holder.toggleView);
        } else {
            SharedHelpers.setupExpandableText(holder.textView, holder.toggleView, new DialogClickListener(holder, 5));
        }
    }
}
