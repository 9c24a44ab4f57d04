package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * A list item holder with a textView field that the constructor leaves null.
 */
public final class TextItemHolder extends ItemHolder {
    public TextView textView;
    public TextItemHolder(View container) {
        super(container);
    }
}
