package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;

import com.example.hmo.bns.pops.selectLocalCity;

/**
 * The town picker's actions, by kind: 0 confirm (takes the first suggested town, else asks for a
 * search), 1 skip, 2 the search area (focuses the search field), 3 cancel and 4 back (the last three
 * close the picker without a town).
 */
public final class LocalCityClickListener implements View.OnClickListener {
    public final selectLocalCity popup;
    public final int kind;

    public LocalCityClickListener(selectLocalCity popup, int kind) {
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        selectLocalCity popup = this.popup;
        switch (this.kind) {
            case 0: {
                AutoCompleteTextView search = (AutoCompleteTextView) popup.searchInput;
                if (search.isPopupShowing() && search.getAdapter() != null && search.getAdapter().getCount() > 0) {
                    search.setListSelection(0);
                    search.performCompletion();
                    return;
                }
                focusSearch(popup);
                return;
            }
            case 2:
                focusSearch(popup);
                return;
            default:
                popup.hideKeyboard();
                popup.dismiss();
                return;
        }
    }

    public static void focusSearch(selectLocalCity popup) {
        popup.searchInput.requestFocus();
        try {
            ((InputMethodManager) popup.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(popup.searchInput, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception ignored) {
        }
    }
}
