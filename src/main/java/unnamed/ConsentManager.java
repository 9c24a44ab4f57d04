/*
 * Starts consent requests and reports the stored consent status. requestConsent sets
 * consentChecked under lock, records the request time and hands a ConsentTask to the background
 * executor. getConsentStatus reads the flag under the same lock and then returns the
 * consent_status preference, which defaults to 0.
 */
package unnamed;

import android.app.Activity;

import java.util.Queue;
import java.util.concurrent.Executor;

public final class ConsentManager {
   public final ConsentPreferences prefs;
   public final ExecutorHolder executor;
   public final ConsentInfoStore consentInfo;
   public final RequestTracker flags;
   /**
    * Guards consentChecked so a write in requestConsent is seen by getConsentStatus on another
    * thread.
    */
   public final Object lock = new Object();
   public boolean consentChecked = false;

   public ConsentManager(ConsentPreferences prefs, ExecutorHolder executor, ConsentInfoStore consentInfo, RequestTracker flags) {
      this.prefs = prefs;
      this.executor = executor;
      this.consentInfo = consentInfo;
      this.flags = flags;
   }

   public final int getConsentStatus() {
      boolean checked;
      synchronized (this.lock) {
         checked = this.consentChecked;
      }

      // no stored status is reported before a consent request was made
      return !checked ? 0 : this.prefs.preferences.getInt("consent_status", 0);
   }

   public final void requestConsent(Activity activity, SyncConstants params, ConsentSuccessListener callback, ConsentFailureListener failureCallback) {
      synchronized (this.lock) {
         this.consentChecked = true;
      }

      ((Queue)this.flags.requestTimes.get()).add(System.currentTimeMillis());
      ConsentTask task = new ConsentTask(this.executor, activity, params, callback, failureCallback, 8);
      ((Executor)this.executor.backgroundExecutor).execute(task);
   }
}
