package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

/** Small view helpers: show and hide views, the keyboard, a short message. */
public abstract class ViewUtils {

    public static void show(View... views) {
        for (View view : views) {
            if (view != null) view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View... views) {
        for (View view : views) {
            if (view != null) view.setVisibility(View.GONE);
        }
    }

    /** A view that is reused in a list row starts visible and enabled. */
    public static void prepare(View view) {
        view.setVisibility(View.VISIBLE);
        view.setEnabled(true);
    }

    /** An empty list gives way to the screen's empty state, unless it is refilled in the same pass (clear, then add). */
    public static void showEmptyState(RecyclerView listView) {
        listView.post(() -> { if (listView.getAdapter().getItemCount() == 0) listView.setVisibility(View.GONE); });
    }

    public static View inflate(ViewGroup parent, int layoutRes, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, root, attachToRoot);
    }

    public static View getRootView(Activity activity) {
        if (activity == null || activity.getWindow() == null) return null;
        return activity.getWindow().getDecorView().getRootView();
    }

    public static void showMessage(Context context, String message) {
        if (context != null) Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void hideKeyboard(Activity activity) {
        View focused = activity.getCurrentFocus();
        if (focused == null) focused = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
    }

    /** Moves the input focus into the field's text box and shows the keyboard for it. */
    public static void focus(TextInputLayout layout, Context context) {
        EditText editText = layout.getEditText();
        View target = editText != null ? editText : layout;
        target.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT);
    }

    /** The remainder of {@code value / modulus} in [0, modulus). */
    public static double positiveMod(double value, double modulus) {
        double r = value % modulus;
        return r < 0 ? r + modulus : r;
    }
}
