/*
 * Touch listener whose kind selects what it does: 1 opens the location dropdown of a
 * SelectLocalActivity, 2 passes touches to a GestureDetector only while the touched view is
 * checked, and any other kind does nothing.
 */
package unnamed;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.PopupWindow;

import com.example.hmo.bns.SelectLocalActivity;

/**
 * The library touch listeners that R8 merged in (kind 0 and every kind not listed) are in
 * PopupTouchListenerLib, out of the build.
 */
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
            case 1: {
                SelectLocalActivity activity = (SelectLocalActivity) this.target;
                activity.locationInput.showDropDown();
                // Returning false leaves the touch unconsumed, so the view still handles it after
                // the dropdown opens.
                return false;
            }
            case 2: {
                // The view must implement Checkable; while it is unchecked, && skips the detector
                // entirely and the touch is not consumed.
                return ((Checkable) view).isChecked() && ((GestureDetector) this.target).onTouchEvent(event);
            }
            default: {
                return false;
            }
        }
    }
}
