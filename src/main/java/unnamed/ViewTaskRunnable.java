/*
 * Runnable whose kind picks one of two view tasks. Kind 0 builds prayer widget info from the
 * context, caches it in PrayerWidgetHelper.cachedInfo and posts a runnable carrying the view and
 * the info to the main handler. Any other kind sizes a view to its content, but no taller than 88%
 * of the screen height. Exceptions in either branch are swallowed.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.example.hmo.bns.R;

public final class ViewTaskRunnable implements Runnable {

    public final int kind;
    public final Context context;
    public final View view;

    public ViewTaskRunnable(Context context, View view, int i) {
        this.kind = i;
        this.context = context;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Context context = this.context;
                View view = this.view;
                try {
                    System.nanoTime();
                    // The build runs on whatever thread runs this task, and the result is handed
                    // to the main handler's thread.
                    PlayerConfig buildInfo = PrayerWidgetHelper.buildInfo(context);
                    PrayerWidgetHelper.cachedInfo = buildInfo;
                    PrayerWidgetHelper.mainHandler.post(new DispatchRunnable3(25, view, buildInfo));
                    return;
                } catch (Exception unused) {
                    return;
                }
            default:
                Context context2 = this.context;
                View view2 = this.view;
                try {
                    // Cap the height at 88% of the screen, otherwise wrap the content.
                    int round = Math.round(((float) context2.getResources().getDisplayMetrics().heightPixels) * 0.88f);
                    View findViewById = view2.findViewById(R.id.fit_height_top);
                    View findViewById2 = view2.findViewById(R.id.fit_height_bottom);
                    // The needed height is the top and bottom views plus 16dp. Example: at density
                    // 2 with 300 px and 500 px parts it is 832 px; on an 1800 px screen the cap is
                    // 1584, so the view wraps its content (-2).
                    int round2 = Math.round(context2.getResources().getDisplayMetrics().density * 16.0f) + findViewById.getHeight() + findViewById2.getHeight();
                    ViewGroup.LayoutParams layoutParams = view2.getLayoutParams();
                    int i = -2;
                    if (round2 > round) {
                        i = round;
                    }
                    // Layout params are reset only when the height changes, which avoids a
                    // needless layout pass; null params leave the view as it is.
                    if (layoutParams != null && layoutParams.height != i) {
                        layoutParams.height = i;
                        view2.setLayoutParams(layoutParams);
                        return;
                    }
                    return;
                } catch (Exception unused2) {
                    return;
                }
        }
    }
}
