/*
 * Declares an abstract release hook with two shared static EmptyCallback instances.
 */
package unnamed;

public abstract class Gate {
  public static final EmptyCallback firstGate = new EmptyCallback();
  public static final EmptyCallback secondGate = new EmptyCallback();

  public abstract void release();
}
