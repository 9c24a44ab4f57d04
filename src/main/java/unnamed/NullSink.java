/*
 * Implements Sink while declaring no members of its own.
 */
package unnamed;

public final class NullSink implements Sink {}
