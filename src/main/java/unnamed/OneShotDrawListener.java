/*
 * Runs an action once, on a view's first draw. The first onDraw takes the view, registers a
 * FirstDrawLayoutListener on its tree observer and posts the action at the front of the
 * main-thread queue.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicReference;

public final class OneShotDrawListener implements ViewTreeObserver.OnDrawListener {
  public final Handler mainHandler = new Handler(Looper.getMainLooper());
  public final FirstDrawAction action;
  public final AtomicReference<View> viewRef;

  public OneShotDrawListener(View view, FirstDrawAction action) {
    this.viewRef = new AtomicReference<>(view);
    this.action = action;
  }

  // Runs the action on the first draw only.
  @Override
  public final void onDraw() {
    // getAndSet(null) hands the view to exactly one onDraw call; every later call sees null and
    // returns.
    View view = this.viewRef.getAndSet(null);
    if (view == null) {
      return;
    }
    view.getViewTreeObserver().addOnGlobalLayoutListener(new FirstDrawLayoutListener(this, view, 0));
    this.mainHandler.postAtFrontOfQueue(this.action);
  }
}
