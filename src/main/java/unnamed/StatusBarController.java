/*
 * An event sink whose onEvent passes DispatcherDefaults.ON_EVENT to the listener set given to the
 * base class.
 */
package unnamed;

import java.util.Set;

public final class StatusBarController extends AdResult implements EventSink {
   @Override
   public final void onEvent() {
      this.notifyListeners(DispatcherDefaults.ON_EVENT);
   }

   public StatusBarController(Set listeners) {
      super(listeners);
   }
}
