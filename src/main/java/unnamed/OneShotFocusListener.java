/*
 * Waits for the window to gain focus, then unregisters the listener held in the first slot of the
 * array. It schedules the action after delayMillis only if no more than 4000 ms of uptime have
 * passed since startTime. Loss of focus is ignored.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 一次性焦点变化监听器：获得焦点时撤销监听，并仅在开始后 4 秒内延迟执行任务
 */
public final class OneShotFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    public final long delayMillis;
    public final long startTime;
    public final View view;
    public final ViewTreeObserver.OnWindowFocusChangeListener[] previousListeners;
    public final Runnable action;

    public OneShotFocusListener(View view,ViewTreeObserver.OnWindowFocusChangeListener[] previousListeners,long startTime,Runnable action,long delayMillis) {
        this.view = view;
        this.previousListeners=previousListeners;
        this.startTime=startTime;
        this.action=action;
        this.delayMillis=delayMillis;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (!hasFocus)return;
        try {
            // Removal runs before the time check, so even a late focus gain unregisters; any
            // failure, such as an empty array, is swallowed.
            view.getViewTreeObserver().removeOnWindowFocusChangeListener(previousListeners[0]);
        }catch (Exception ignored){}
        long diff = SystemClock.uptimeMillis() - startTime;
        // For example, with startTime 1000 and uptime 4500, diff is 3500 and the action is posted;
        // at uptime 6000, diff is 5000 and nothing runs; exactly 4000 still posts.
        if (diff>4000)return;
        view.postDelayed(action,delayMillis);
    }
}
