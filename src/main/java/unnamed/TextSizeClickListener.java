package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * One size of the article text size dialog (21, 24 or 27 sp): the size is stored, applied to the
 * open article at once, and the dialog closes.
 */
public final class TextSizeClickListener implements View.OnClickListener {
    public final int size;
    public final Activity activity;
    public final Dialog dialog;

    public TextSizeClickListener(int size, Activity activity, Dialog dialog) {
        this.size = size;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AnalyticsHelper.logEvent(activity, "font_size", "size", size);
        new BackgroundTask(activity, size, 3).start();
        AppActivityUtils.applyTextSizes(activity, size);
        try {
            dialog.dismiss();
        } catch (Exception ignored) {
        }
    }
}
