/*
 * Single shared holder for an active flag and a timestamp, starting inactive with the time unset.
 */
package unnamed;

public final class TimestampHolder {
   public static final TimestampHolder INSTANCE;
   public boolean active;
   public long timestamp;

   static {
      TimestampHolder holder = new TimestampHolder();
      // Long.MIN_VALUE + 1 marks an unset time.
      holder.timestamp = -9223372036854775807L;
      holder.active = false;
      INSTANCE = holder;
   }
}
