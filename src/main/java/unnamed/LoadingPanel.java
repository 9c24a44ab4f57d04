package unnamed;

import android.view.View;
import android.view.WindowManager;

/**
 * A loading view shown in its own window above an activity; TaskRunnable4 kind 16 resizes it,
 * or removes it in picture-in-picture mode.
 */
public final class LoadingPanel {
    public final Object activity;
    public final Object windowManager;
    public Object loadingView;

    public LoadingPanel(Object activity, Object windowManager) {
        this.activity = activity;
        this.windowManager = windowManager;
    }

    public final void removeLoadingView() {
        if (this.loadingView != null) {
            ((WindowManager) this.windowManager).removeView((View) this.loadingView);
            this.loadingView = null;
        }
    }
}
