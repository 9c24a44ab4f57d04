/*
 * Job holder that always reports itself completed and forwards a cancelWith throwable to its
 * CacheKey handler. An atomic compare-and-set on a volatile int decides which call gets through.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class OnceInvokeHandler extends AbstractJobHolder {

  public static final AtomicIntegerFieldUpdater INVOKED_UPDATER =
      AtomicIntegerFieldUpdater.newUpdater(OnceInvokeHandler.class, "_invoked$volatile");
  /**
   * Holds 0 until a cancelWith call wins the switch, and 1 from then on.
   */
  private volatile int _invoked$volatile;

  public final CacheKey handler;

  public OnceInvokeHandler(CacheKey handler) {
    this.handler = handler;
  }

  @Override
  public final boolean isCompleted() { return true; }

  // Runs the handler only for the first call.
  @Override
  public final void cancelWith(Throwable throwable) {
    AtomicIntegerFieldUpdater updater = INVOKED_UPDATER;
    int expected = 0;
    int update = 1;
    // Only one caller can move the value from 0 to 1, so concurrent or repeated calls after it
    // skip the handler.
    boolean b = updater.compareAndSet(this, expected, update);
    if (b) {
      handler.invoke(throwable);
    }
  }
}
