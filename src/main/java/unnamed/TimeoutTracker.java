/*
 * Records a value together with its creation time and a cache time-to-live. The time-to-live is
 * read from configuration in seconds and clamped into a fixed range of milliseconds, and
 * getRemainingTime reports how much of it is left.
 */
package unnamed;

public final class TimeoutTracker {
   public final Object value;
   public final TimeSource clock;
   public final long createdAt;
   public final long ttl;
   public final double multiplier;
   public final int attempts;

   public TimeoutTracker(Object value, TimeSource clock, double multiplier, int attempts) {
      if (clock == null) {
         Logger2.fail("Clock cannot be null.");
         throw null;
      } else {
         this.value = value;
         this.clock = clock;
         long createdAt = System.currentTimeMillis();
         this.createdAt = createdAt;
         AdSdkKey key = ConfigKeys.CACHE_TIMEOUT_SECONDS;
         // Example: a stored 5 becomes 5,000 ms and is raised to 10,000, while 30,000 becomes
         // 30,000,000 and is capped at 21,600,000.
         long cacheTimeout = (long)(Long)ServiceLocator.instance.diskStore.get(key) * 1000L;
         int defaultN = 10000; // minimum cache timeout
         this.ttl = Math.min(Math.max(cacheTimeout, (long) defaultN), 21600000L); // maximum is 6 hours
         this.multiplier = multiplier;
         this.attempts = attempts;
      }
   }

   public final long getRemainingTime() {
      this.clock.getClass();
      // Time comes from the system clock, and the clock field is only null-checked. The result
      // goes negative once ttl has elapsed.
      long elapsed = System.currentTimeMillis() - this.createdAt;
      long remaining = this.ttl - elapsed;
      return remaining;
   }
}
