/*
 * Abstract subclass of ThemedActivity that adds no members or behavior of its own.
 */
package unnamed;

public abstract class AbstractNewsBase extends ThemedActivity {}
