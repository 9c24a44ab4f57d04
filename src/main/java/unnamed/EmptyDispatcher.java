/*
 * Implements Dispatcher without declaring any fields or methods of its own.
 */
package unnamed;

public final class EmptyDispatcher implements Dispatcher {
}
