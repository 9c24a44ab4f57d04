/*
 * Holds a long id taken from a SequenceIdBuilder; COUNTER is one AtomicLong shared by the class.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class SequenceId {
   public static final AtomicLong COUNTER = new AtomicLong();
   public final long id;

   public SequenceId(SequenceIdBuilder builder) {
      this.id = builder.id;
   }
}
