package unnamed;

import android.view.View;

/**
 * A search field's host with a clear button that MultiTextWatcher (mode 8) shows while the field
 * holds text.
 */
public class ClearableSearchView {
    public View clearButton;
}
