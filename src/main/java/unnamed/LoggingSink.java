/*
 * Forwards every logging call to AdResult.notifyListeners, over the listener set given at
 * construction. Each call is first wrapped in an action object: event, error, tagged or warning
 * actions, or shared constants for flush and clear.
 */
package unnamed;

import java.util.Set;

public final class LoggingSink extends AdResult implements LogEventListener {
   @Override
   public final void logEvent(String message) {
      this.notifyListeners(new EventAction(message, 9));
   }

   @Override
   public final void logError(String message) {
      this.notifyListeners(new ErrorAction(message, 7));
   }

   @Override
   public final void logTagged(String tag, String message) {
      this.notifyListeners(new TaggedAction(tag, message));
   }

   @Override
   public final void logWarning(String message) {
      this.notifyListeners(new FeatureFlags(27));
   }

   @Override
   public final void flush() {
      this.notifyListeners(Listener.ON_FLUSH);
   }

   @Override
   public final void clearLog() {
      this.notifyListeners(BrandedRpcHelper.BRAND_TWENTY_SEVEN);
   }

   public LoggingSink(Set listeners) {
      super(listeners);
   }
}
