package unnamed;

import java.util.HashMap;

/**
 * Holds five Long values and exposes them as a map keyed by the Integers 0 to 4; unset values are
 * stored as null entries, not left out.
 */
public final class ProfileCounts extends RemoteConfig {
   public Long value0;
   public Long value1;
   public Long value2;
   public Long value3;
   public Long value4;

   public ProfileCounts(int kind) {
      super(kind);
   }

   @Override
   public final HashMap toMap() {
      HashMap map = new HashMap<>();
      map.put(0, this.value0);
      map.put(1, this.value1);
      map.put(2, this.value2);
      map.put(3, this.value3);
      map.put(4, this.value4);
      return map;
   }
}
