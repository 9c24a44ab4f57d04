/*
 * Pairs a SizeListener with an Executor. equals compares only the targets by reference and
 * hashCode uses only the target's hashCode, so two bindings of one listener with different
 * executors count as equal.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorBinding {
  public final SizeListener target;
  public final Executor executor;

  public ExecutorBinding(SizeListener target, Executor executor) {
    this.target = target;
    this.executor = executor;
  }

  @Override
  public final boolean equals(Object obj) {
    boolean isTarget = false;
    if (obj instanceof ExecutorBinding) {
      ExecutorBinding that = (ExecutorBinding) obj;
      SizeListener thatTarget = that.target;
      boolean isTarg = this.target == thatTarget;
      isTarget = isTarg;
    }
    return isTarget;
  }

  @Override
  public final int hashCode() {
    return target.hashCode();
  }
}
