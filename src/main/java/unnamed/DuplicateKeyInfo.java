/*
 * Holds one key and the two values that collided on it, and turns them into an
 * IllegalArgumentException that is returned for the caller to throw rather than thrown here.
 */
package unnamed;

public final class DuplicateKeyInfo {
    public final Object key;
    public final Object firstValue;
    public final Object secondValue;

    public DuplicateKeyInfo(Object key, Object firstValue, Object secondValue) {
        this.key = key;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    /**
     * For key "a" with values 1 and 2 the message ends "a=1 and a=2"; String.valueOf prints a null
     * part as "null".
     */
    public final IllegalArgumentException duplicateKeyError() {
        Object key = this.key;
        String keyStr = String.valueOf(key);
        String firstValueStr = String.valueOf(firstValue);
        String secondKeyStr = String.valueOf(key);
        String secondValueStr = String.valueOf(secondValue);

        String msg = "Multiple entries with same key: " + keyStr + "=" + firstValueStr + " and " + secondKeyStr + "=" + secondValueStr;
        return new IllegalArgumentException(msg);
    }
}
