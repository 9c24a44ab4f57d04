/*
 * Reads five values from a string through RemoteConfig.parseMap, keyed by the integers 0 to 4, and
 * toMap writes them back under the same keys. A null map, or any key that is absent or null,
 * leaves the default: "E" for the strings and -1 for the timestamp.
 */
package unnamed;

import java.util.HashMap;

public final class PersistedRecord extends RemoteConfig {

  public String token;
  public long timestamp;
  public String locale;
  public String region;
  public String extra;

  public PersistedRecord(String str) {
    super(10);
    this.token = "E";
    this.timestamp = -1;
    this.locale = "E";
    this.region = "E";
    this.extra = "E";
    HashMap hashMap = RemoteConfig.parseMap(str);
    if (hashMap != null) {
      Integer num = 0;
      if (hashMap.get(num) == null) {
        str = "E";
      } else {
        str = (String) hashMap.get(num);
      }
      this.token = str;
      num = 1;
      long j = -1;
      long currentTimeMillis;
      if (hashMap.get(num) == null) {
        currentTimeMillis = j;
      } else {
        // Key 1 must hold a Long, which matches what toMap autoboxes; an Integer there would throw
        // ClassCastException.
        currentTimeMillis = ((Long) hashMap.get(num)).longValue();
      }
      this.timestamp = currentTimeMillis;
      num = 2;
      if (hashMap.get(num) == null) {
        str = "E";
      } else {
        str = (String) hashMap.get(num);
      }
      this.locale = str;
      num = 3;
      if (hashMap.get(num) == null) {
        str = "E";
      } else {
        str = (String) hashMap.get(num);
      }
      this.region = str;
      num = 4;
      if (hashMap.get(num) == null) {
        str = "E";
      } else {
        str = (String) hashMap.get(num);
      }
      this.extra = str;
    }
  }

  @Override
  public final HashMap toMap() {
    // Insertion order does not matter in a HashMap; only the key-to-field mapping must mirror the
    // constructor.
    HashMap<Integer, Object> hashMap = new HashMap<Integer, Object>();
    hashMap.put(0, this.token);
    hashMap.put(4, this.extra);
    hashMap.put(3, this.region);
    hashMap.put(2, this.locale);
    hashMap.put(1, this.timestamp);
    return hashMap;
  }
}
