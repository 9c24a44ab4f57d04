/*
 * Mutable holder pairing a fixed KeyInfoBase with a done flag and an optional listener that starts
 * null.
 */
package unnamed;

public final class TaskHolder {
  public boolean done;

  public Listener listener = null;

  public final KeyInfoBase config;

  public TaskHolder(KeyInfoBase base) {
    config = base;
  }
}
