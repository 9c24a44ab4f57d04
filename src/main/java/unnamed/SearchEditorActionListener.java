/*
 * Handles the search, done or enter action of a town search field. It closes the soft keyboard
 * and, when the field is an AutoCompleteTextView holding at least two characters after trimming,
 * opens its suggestion drop-down.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

/**
 * The search key of a town search field: it closes the keyboard and shows the suggestions found for
 * the text.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE
                && actionId != EditorInfo.IME_NULL) {
            // Any other action returns false, so the field's default handling still runs.
            return false;
        }
        // A failure to hide the keyboard is ignored, so the drop-down can still open.
        try {
            ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception ignored) {
        }
        // Example: " a " trims to one character and opens nothing, while "ab" opens the drop-down.
        if (view instanceof AutoCompleteTextView && view.getText().toString().trim().length() >= 2) {
            ((AutoCompleteTextView) view).showDropDown();
        }
        return true;
    }
}
