/*
 * Mutable record of one key's dispatch: the key code, a long-press flag, the down event's target
 * and time, and three event slots.
 */
package unnamed;

import android.view.KeyEvent;

public final class KeyDispatchState {

   public int keyCode;
   public boolean longPressed;
   public KeyEvent.Callback downTarget;
   public long downTime;
   public Object lastEvent;
   public Object trackedEvent;
   public Object pendingEvent;

   public KeyDispatchState() {
   }

   public KeyDispatchState(final int keyCode) {
      this.keyCode = keyCode;
   }
}
