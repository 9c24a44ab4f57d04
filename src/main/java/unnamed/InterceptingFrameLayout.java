/*
 * Wraps one given view in a FrameLayout that fills its parent and shows each intercepted touch to
 * a TouchInterceptor without taking the gesture. When all views are removed, any children that are
 * DestroyableView instances are destroyed afterwards.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

public final class InterceptingFrameLayout extends FrameLayout {
    public final TouchInterceptor touchInterceptor;

    public InterceptingFrameLayout(Context context, View view, TouchInterceptor touchInterceptor) {
        super(context);
        // -1 is MATCH_PARENT, so the wrapper fills its parent in both width and height.
        setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        addView(view);
        this.touchInterceptor = touchInterceptor;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        this.touchInterceptor.intercept(motionEvent);
        // Returning false means the layout never claims the gesture, so children still receive
        // every event after the interceptor has seen it.
        return false;
    }

    @Override
    public final void removeAllViews() {
        // Destroyable children are collected before super.removeAllViews because getChildAt can no
        // longer reach them once detached; destroy then runs only on views already removed.
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            if (childAt instanceof DestroyableView) {
                arrayList.add((DestroyableView) childAt);
            }
        }
        super.removeAllViews();
        int size = arrayList.size();
        for (int i2 = 0; i2 < size; i2++) {
            ((DestroyableView) arrayList.get(i2)).destroy();
        }
    }
}
