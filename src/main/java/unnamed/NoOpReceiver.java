/*
 * Implements Receiver while declaring no members of its own.
 */
package unnamed;

public final class NoOpReceiver implements Receiver {
}
