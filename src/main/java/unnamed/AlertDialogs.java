package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Confirmation dialogs: an icon, a title, an optional message and up to two buttons, each running
 * its action (when given) after the dialog closes.
 */
public final class AlertDialogs {

    public static void showConfirm(Activity activity, int iconRes, String title, String message,
                                   String positiveText, Runnable onPositive,
                                   String negativeText, Runnable onNegative) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setIcon(iconRes);
        builder.setTitle(title);
        if (message != null) {
            builder.setMessage(message);
        }
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, (dialog, which) -> {
                if (onPositive != null) onPositive.run();
            });
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, (dialog, which) -> {
                if (onNegative != null) onNegative.run();
            });
        }
        builder.show();
    }
}
