package unnamed;

import android.content.Context;
import android.view.View;

/**
 * The refresh tick that PrayerWidgetHelper.attachView keeps on a prayer view (kind 8): while the
 * view is attached it attaches it again, which binds fresh info and posts the next tick.
 */
public final class RefreshRunnable implements Runnable {
    public final int kind;
    public final View view;
    public final Context context;

    public RefreshRunnable(int kind, View view, Context context) {
        this.kind = kind;
        this.view = view;
        this.context = context;
    }

    @Override
    public final void run() {
        if (this.view.isAttachedToWindow()) {
            PrayerWidgetHelper.attachView(this.context, this.view);
        }
    }
}
