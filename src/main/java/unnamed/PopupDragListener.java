/*
 * Turns a drag that starts on a view into input for a popup list. While not forwarding, it posts
 * two delayed press runnables on down and cancels them on up, cancel or an exit from the view.
 * Leaving the view's bounds plus touch slop asks the subclass, through onForwardStarted, whether
 * to start forwarding. While forwarding, each event is remapped into the list's coordinates until
 * the list stops handling it or the gesture ends, and then the popup is dismissed.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class PopupDragListener implements View.OnTouchListener, View.OnAttachStateChangeListener {
    public int activePointerId;
    public boolean forwarding;
    public PressRunnable longPressRunnable;
    public final int longPressTimeout;
    public final int[] screenLocation;
    public PressRunnable tapRunnable;
    public final int tapTimeout;
    public final View view;
    public final float touchSlop;

    public abstract ShowablePopup getPopup();

    public abstract boolean onForwardStarted();

    public PopupDragListener(View view) {
        this.screenLocation = new int[2];
        this.view = view;
        view.setLongClickable(true);
        view.addOnAttachStateChangeListener(this);
        this.touchSlop = (float) ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        this.tapTimeout = ViewConfiguration.getTapTimeout();
        // The long-press delay is the mean of the tap and system long-press timeouts; for example
        // 100 ms and 500 ms give 300 ms.
        this.longPressTimeout = (ViewConfiguration.getLongPressTimeout() + this.tapTimeout) / 2;
    }

    public final void cancelPendingPress() {
        PressRunnable runnable = this.longPressRunnable;
        View view = this.view;
        if (runnable != null) {
            view.removeCallbacks(runnable);
        }
        runnable = this.tapRunnable;
        if (runnable != null) {
            view.removeCallbacks(runnable);
        }
    }

    public boolean dismissPopup() {
        ShowablePopup popup = getPopup();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        // Always reports true here, which in onTouch ends forwarding once the popup closes;
        // subclasses may override this.
        return true;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean wasForwarding = this.forwarding;
        View targetView = this.view;
        boolean forwarding;
        forwardCheck:
        {
            if (wasForwarding) {
                ShowablePopup popup = getPopup();
                if (popup != null && popup.isShowing()) {
                    PopupList list = popup.getListView();
                    if (list != null && list.isShown()) {
                        // A history-free copy is shifted from view to list coordinates by adding
                        // the view's screen position and subtracting the list's. For example, with
                        // the view at (100, 200), the list at (120, 500) and a touch at (10, 20),
                        // the copy lands at (-10, -280).
                        MotionEvent obtainNoHistory = MotionEvent.obtainNoHistory(motionEvent);
                        int[] location = this.screenLocation;
                        targetView.getLocationOnScreen(location);
                        obtainNoHistory.offsetLocation((float) location[0], (float) location[1]);
                        list.getLocationOnScreen(location);
                        obtainNoHistory.offsetLocation((float) (-location[0]), (float) (-location[1]));
                        boolean handled = list.onForwardedEvent(obtainNoHistory, this.activePointerId);
                        obtainNoHistory.recycle();
                        int actionMasked = motionEvent.getActionMasked();
                        // Forwarding continues only while the list consumes the event and the
                        // event is not UP (1) or CANCEL (3); otherwise, or when the popup or list
                        // is gone, the popup is dismissed.
                        if (handled && actionMasked != 1 && actionMasked != 3) {
                            forwarding = true;
                            break forwardCheck;
                        }
                    }
                }
                forwarding = !dismissPopup();
            } else {
                forwarding = false;
                if (targetView.isEnabled()) {
                    int actionMasked2 = motionEvent.getActionMasked();
                    if (actionMasked2 != 0) {
                        if (actionMasked2 != 1) {
                            if (actionMasked2 != 2) {
                                if (actionMasked2 == 3) {
                                    cancelPendingPress();
                                }
                            } else {
                                // MOVE (2) tracks only the pointer from DOWN; an index below zero
                                // means it is no longer in the event, so nothing happens.
                                int findPointerIndex = motionEvent.findPointerIndex(this.activePointerId);
                                if (findPointerIndex >= 0) {
                                    float x = motionEvent.getX(findPointerIndex);
                                    float y = motionEvent.getY(findPointerIndex);
                                    float slop = this.touchSlop;
                                    // the pointer left the view bounds extended by the touch slop
                                    if (!(x >= -slop) || !(y >= -slop)
                                            || !(x < (float) (targetView.getRight() - targetView.getLeft()) + slop)
                                            || !(y < (float) (targetView.getBottom() - targetView.getTop()) + slop)) {
                                        cancelPendingPress();
                                        // Once the drag leaves the view, the parent is told not to
                                        // intercept, so the rest of the gesture keeps reaching
                                        // this listener.
                                        targetView.getParent().requestDisallowInterceptTouchEvent(true);
                                        forwarding = onForwardStarted();
                                    }
                                }
                            }
                        } else {
                            cancelPendingPress();
                        }
                    } else {
                        // DOWN (0) remembers the first pointer and posts the tap and long-press
                        // runnables, creating each once and reusing it afterwards.
                        this.activePointerId = motionEvent.getPointerId(0);
                        if (this.tapRunnable == null) {
                            this.tapRunnable = new PressRunnable(this, 0);
                        }
                        targetView.postDelayed(this.tapRunnable, (long) this.tapTimeout);
                        if (this.longPressRunnable == null) {
                            this.longPressRunnable = new PressRunnable(this, 1);
                        }
                        targetView.postDelayed(this.longPressRunnable, (long) this.longPressTimeout);
                    }
                }
                if (forwarding) {
                    // When forwarding begins, a synthetic CANCEL (3) is sent to the view so it
                    // drops its own press handling.
                    long uptimeMillis = SystemClock.uptimeMillis();
                    MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                    targetView.onTouchEvent(obtain);
                    obtain.recycle();
                }
            }
        }
        this.forwarding = forwarding;
        // The event that ends forwarding is still reported as consumed, since wasForwarding was
        // true.
        return forwarding || wasForwarding;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        // Detaching clears forwarding and the pointer id and removes the pending tap runnable.
        this.forwarding = false;
        this.activePointerId = -1;
        PressRunnable runnable = this.tapRunnable;
        if (runnable != null) {
            this.view.removeCallbacks(runnable);
        }
    }
}
