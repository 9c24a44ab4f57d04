package unnamed;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

/**
 * The library touch listeners that R8 merged into PopupTouchListener: a list popup's touch
 * interceptor (kind 0) and the ads SDK's click capture (every kind not listed). Only the libraries
 * build them; the real libraries serve them, so this file stays out of the build (.ci/left-out.txt).
 */
public final class PopupTouchListenerLib implements View.OnTouchListener {

    public final int kind;
    public final Object target;

    public PopupTouchListenerLib(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.kind) {
            case 0: {
                ListOwner root = (ListOwner) this.target;
                DismissRunnable dismiss = root.O;
                Handler delayHandler = root.S;
                PopupWindow win = root.W;
                int action = event.getAction();
                int x = (int) event.getX();
                int y = (int) event.getY();
                if (action != MotionEvent.ACTION_DOWN || win == null || !win.isShowing() || x < 0 || x >= win.getWidth() || y < 0 || y >= win.getHeight()) {
                    if (action == MotionEvent.ACTION_UP) {
                        delayHandler.removeCallbacks(dismiss);
                    }
                    return false;
                }
                delayHandler.postDelayed(dismiss, 250L);
                return false;
            }
            default: {
                SharedState state = (SharedState) this.target;
                if ((Boolean) FlagRegistry.e.c.a(ConfigKeys.Lb) && event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
                    state.r.a = event;
                }
                state.j.b = true;
                if (view != null) {
                    view.performClick();
                    return false;
                }
                return false;
            }
        }
    }
}
