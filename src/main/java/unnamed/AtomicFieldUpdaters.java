/*
 * Performs lock-free updates on a PendingResult and its WaiterNode chain through five reflective
 * field updaters supplied by the caller. The three compare-and-set methods replace a future's
 * waiter head, listener head or value only if it still holds the expected reference. Otherwise
 * they return false and leave the field unchanged. The two lazySet methods store a waiter's next
 * link and thread as ordered writes without a full fence.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicFieldUpdaters extends AppUtils {

  public final AtomicReferenceFieldUpdater nextUpdater;

  public final AtomicReferenceFieldUpdater firstUpdater;

  public final AtomicReferenceFieldUpdater stateUpdater;

  public final AtomicReferenceFieldUpdater threadUpdater;

  public final AtomicReferenceFieldUpdater valueUpdater;

  /**
   * Arguments arrive in the order thread, next, waiter head, listener head, value, which differs
   * from the field order above; swapping any two would point an operation at the wrong field.
   */
  public AtomicFieldUpdaters(
      AtomicReferenceFieldUpdater atomicReferenceFieldUpdater,
      AtomicReferenceFieldUpdater atomicReferenceFieldUpdater2,
      AtomicReferenceFieldUpdater atomicReferenceFieldUpdater3,
      AtomicReferenceFieldUpdater atomicReferenceFieldUpdater4,
      AtomicReferenceFieldUpdater atomicReferenceFieldUpdater5) {
    super(10);
    this.threadUpdater = atomicReferenceFieldUpdater;
    this.nextUpdater = atomicReferenceFieldUpdater2;
    this.firstUpdater = atomicReferenceFieldUpdater3;
    this.stateUpdater = atomicReferenceFieldUpdater4;
    this.valueUpdater = atomicReferenceFieldUpdater5;
  }

  @Override
  public final boolean canCombine(PendingResult future, WaiterNode expected, WaiterNode update) {
    return UpdaterUtils.compareAndSet(
        this.firstUpdater,
        future,
        expected,
        update);
  }

  @Override
  public final void moveItem(WaiterNode node, WaiterNode next) {
    this.nextUpdater.lazySet(node, next);
  }

  @Override
  public final void attachThread(WaiterNode node, Thread thread) {
    this.threadUpdater.lazySet(node, thread);
  }

  @Override
  public final boolean canSwap(PendingResult future, ListenerNode expected, ListenerNode update) {
    return UpdaterUtils.compareAndSet(
        this.stateUpdater,
        future,
        expected,
        update);
  }

  @Override
  public final boolean canReplace(PendingResult future, Object object, Object object2) {
    return UpdaterUtils.compareAndSet(
        this.valueUpdater,
        future,
        object,
        object2);
  }
}
