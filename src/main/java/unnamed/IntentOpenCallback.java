/*
 * Reports the outcome of opening an intent back to a web view host, once only: on the first result
 * it signals the open when asked to, records success under the request's event id, and dispatches
 * the results map as an "openIntentAsync" event.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class IntentOpenCallback implements ResultListener {
   public final boolean triggerOnSuccess;
   public final WebViewHost listener;
   public final HashMap results;
   public final Map params;
   /**
    * Set after the first result, so later calls are ignored.
    */
   public boolean reported;

   public IntentOpenCallback(IntentOpenTask owner, boolean triggerOnSuccess, WebViewHost listener, HashMap results, Map params) {
      this.triggerOnSuccess = triggerOnSuccess;
      this.listener = listener;
      this.results = results;
      this.params = params;
      // Only checks that an owner was given; the owner is not stored.
      Objects.requireNonNull(owner);
      this.reported = false;
   }

   @Override
   public final void onIntentResult(boolean success) {
      if (!this.reported) {
         // The listener must be both an AdWebView and a JsEventDispatcher, or the casts below
         // fail.
         WebViewHost listener = this.listener;
         if (success && this.triggerOnSuccess) {
            ((AdWebView)listener).onIntentOpened();
         }
         this.reported = true;
         String eventId = (String)this.params.get("event_id");
         Boolean outcome = success;
         HashMap results = this.results;
         results.put(eventId, outcome);
         ((JsEventDispatcher)listener).dispatchEvent(results, "openIntentAsync");
      }
   }

   @Override
   public final void onIntentStatus(int status) {
   }
}
