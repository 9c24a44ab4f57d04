package unnamed;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.PopupWindow;

import com.example.hmo.bns.SelectLocalActivity;

public final class PopupTouchListener implements View.OnTouchListener {

    public final int kind;
    public final Object target;

    public PopupTouchListener(Object target, int kind) {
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
            case 1: {
                SelectLocalActivity activity = (SelectLocalActivity) this.target;
                activity.locationInput.showDropDown();
                return false;
            }
            case 2: {
                return ((Checkable) view).isChecked() && ((GestureDetector) this.target).onTouchEvent(event);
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
