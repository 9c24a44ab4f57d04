/*
 * Runs two main-thread tasks once, after a view's first pre-draw pass. The view reference is
 * cleared atomically so only one call proceeds, the listener unregisters itself, and both tasks
 * are posted to the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicReference;

public final class OnPreDrawOnceListener implements ViewTreeObserver.OnPreDrawListener {
   public final Handler handler = new Handler(Looper.getMainLooper());
   public final AtomicReference viewRef;
   public final MainThreadTask postedTask;
   public final MainThreadTask frontTask;

   public OnPreDrawOnceListener(View view, MainThreadTask postedTask, MainThreadTask frontTask) {
      this.viewRef = new AtomicReference<>(view);
      this.postedTask = postedTask;
      this.frontTask = frontTask;
   }

   @Override
   public final boolean onPreDraw() {
      // Only the first pre-draw pass is handled
      View view = (View) this.viewRef.getAndSet(null);
      if (view == null) {
         // Later calls still return true, so drawing goes on.
         return true;
      }

      view.getViewTreeObserver().removeOnPreDrawListener(this);
      MainThreadTask postedTask = this.postedTask;
      Handler handler = this.handler;
      handler.post(postedTask);
      // Because it is posted at the front of the queue, frontTask runs before postedTask even
      // though it is posted second.
      handler.postAtFrontOfQueue(this.frontTask);
      return true;
   }
}
