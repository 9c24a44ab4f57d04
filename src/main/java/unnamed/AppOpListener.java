/*
 * Records when an app operation becomes active and how long its latest active span lasted. The
 * kind value picks the holder type. Kind 0 writes straight into an OpUsage. Any other kind writes
 * into an OpUsageTracker while holding its monitor, so readers that also lock the tracker see
 * consistent fields.
 */
package unnamed;

import android.app.AppOpsManager.OnOpActiveChangedListener;

public final class AppOpListener implements OnOpActiveChangedListener {
   public final int kind;
   public final Object target;

   public final void onOpActiveChanged(String op, int uid, String packageName, boolean active) {
      long currentTime;
      if(0 == this.kind) {
         OpUsage opUs = (OpUsage)this.target;
         if(active) {
            opUs.activeSinceMillis = System.currentTimeMillis();
            opUs.active = true;
         } else {
            currentTime = opUs.activeSinceMillis;
            long now = System.currentTimeMillis();
            // The span is stored only when a start was recorded and the clock has not gone
            // backwards. For example, start 1000 and now 1600 gives 600, which replaces any
            // earlier total.
            if(currentTime > 0L && now >= opUs.activeSinceMillis) {
               opUs.totalMillis = now - opUs.activeSinceMillis;
            }

            opUs.active = false;
         }
      } else {
         OpUsageTracker tracker = (OpUsageTracker)this.target;
         synchronized(tracker) {
            if(active) {
               tracker.activeSinceMillis = System.currentTimeMillis();
               tracker.active = true;
            } else {
               currentTime = System.currentTimeMillis();
               if(tracker.activeSinceMillis > 0L && currentTime >= tracker.activeSinceMillis) {
                  tracker.totalMillis = currentTime - tracker.activeSinceMillis;
               }

               tracker.active = false;
            }
         }

      }
   }

   public AppOpListener(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }
}
