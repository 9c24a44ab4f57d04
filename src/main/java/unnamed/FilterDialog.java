package unnamed;

import android.app.Dialog;

/**
 * A dialog that picks a numeric filter (a slider's values); applying a value hands it to the
 * dialog's listener.
 */
public final class FilterDialog {
    public final Dialog dialog;
    public final Listener listener;

    public FilterDialog(Dialog dialog, Listener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    public static void applyFilter(FilterDialog filterDialog, float value) {
        filterDialog.listener.onFilter(value);
    }

    public interface Listener {
        void onFilter(float value);
    }
}
