/*
 * Shows a short message, preferring a Snackbar on the activity's content view. It falls back to a
 * Toast when the context is not an Activity, there is no content view, or building the Snackbar
 * throws. Every other method ends in the five-argument show, so the null and fallback rules live
 * in one place.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

/**
 * Short messages: a Snackbar on an activity's content (with an optional action), a Toast
 * elsewhere.
 */
public abstract class Toaster {

    public static void show(Context context, String message, boolean longDuration, String actionText, View.OnClickListener action) {
        // A null context or message shows nothing instead of failing.
        if (context == null || message == null) return;
        View root = context instanceof Activity ? ((Activity) context).findViewById(android.R.id.content) : null;
        if (root != null) {
            try {
                Snackbar snackbar = Snackbar.make(root, message, longDuration ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT);
                // The action button is added only when both its text and its listener are given;
                // if either is null, the message is plain.
                if (actionText != null && action != null) {
                    snackbar.setAction(actionText, action);
                }
                snackbar.show();
                // This return stops a shown Snackbar from also producing a Toast.
                return;
            } catch (Exception ignored) {
                // a content view without a Material theme: fall back to a toast
            }
        }
        // Reached when the context is not an Activity, no content view was found, or the Snackbar
        // threw.
        Toast.makeText(context, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int messageRes, boolean longDuration) {
        if (context == null) return;
        // The null check is needed because getString uses the context; an unknown resource id
        // makes getString throw.
        show(context, context.getString(messageRes), longDuration, null, null);
    }

    public static void showRes(Context context, int messageRes, boolean longDuration) {
        show(context, messageRes, longDuration);
    }

    /**
     * showMessage, showText and showToast behave exactly like the five-argument show.
     */
    public static void showMessage(Context context, String message, boolean longDuration, String actionText, View.OnClickListener action) {
        show(context, message, longDuration, actionText, action);
    }

    public static void showText(Context context, String message, boolean longDuration, String actionText, View.OnClickListener action) {
        show(context, message, longDuration, actionText, action);
    }

    public static void showToast(Context context, String message, boolean longDuration, String actionText, View.OnClickListener action) {
        show(context, message, longDuration, actionText, action);
    }
}
