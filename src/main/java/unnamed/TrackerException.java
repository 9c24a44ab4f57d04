/*
 * Checked exception type that adds no state or behaviour of its own.
 */
package unnamed;

public final class TrackerException extends Exception {
}
