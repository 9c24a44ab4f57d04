/*
 * Grouped future whose runTask hands its ExecutorTask to that task's own executor. If the executor
 * rejects the task, the task's owner fails with the RejectedExecutionException.
 */
package unnamed;

import java.util.concurrent.RejectedExecutionException;

public final class ExecutingFuture extends GroupedFuture {
    public ExecutorTask task;

    public ExecutingFuture(InputFutures inputs, boolean strict, boolean collect) {
        super(inputs, strict, collect);
    }

    @Override
    public final void interruptPending() {
        TaskBase pending = this.task;
        if (pending != null) {
            pending.interruptTask();
        }
    }

    @Override
    public final void clearInputs(int reason) {
        this.inputs = null;
        // Reason 1 also drops the task, so any later runTask or interruptPending call does
        // nothing.
        if (reason == 1) {
            this.task = null;
        }
    }

    @Override
    public final void collectResult(int index, Object value) {
    }

    @Override
    public final void runTask() {
        ExecutorTask current = this.task;
        if (current != null) {
            try {
                current.executor.execute(current);
            } catch (RejectedExecutionException e) {
                current.owner.setException(e);
            }
        }
    }
}
