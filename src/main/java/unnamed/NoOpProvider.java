/*
 * Singleton Provider2 created once in the static initializer and identified by its "No-op
 * Provider" label.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class NoOpProvider extends Provider2 {
  public static final NoOpProvider INSTANCE;

  static {
    NoOpProvider provider = new NoOpProvider();
    new AtomicBoolean();
    INSTANCE = provider;
  }

  @Override
  public final String toString() {
    return "No-op Provider";
  }
}
