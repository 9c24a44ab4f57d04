/*
 * Enumerates three gesture kinds: NONE, SHAKE and FLICK.
 */
package unnamed;

public enum GestureType {
    NONE,
    SHAKE,
    FLICK
}
