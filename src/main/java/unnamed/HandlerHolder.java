/*
 * Pairs a Handler with an EventListener and a mutable pending flag that starts out false.
 */
package unnamed;

import android.os.Handler;

public final class HandlerHolder {
   public boolean pending;
   public final Handler handler;
   public final EventListener scheduler;

   public HandlerHolder(Handler handler, EventListener scheduler) {
      this.handler = handler;
      this.scheduler = scheduler;
   }
}
