/*
 * Acts as a handler node linked into a job: it always reports itself active, has no parent handle,
 * treats its job as its parent, and on job completion unlinks itself from that job's node list.
 * The job field must be assigned before getJob, getParent, notifyJobCompleted or toString run.
 */
package unnamed;

public abstract class AbstractJobHolder extends LinkedNode implements DisposableHandle, IncompleteState {
   public JobCore job;

   @Override
   public final boolean isActive() {
      return true;
   }

   @Override
   public final HandlerList getParentHandle() {
      return null;
   }

   public BaseJob getParent() {
      return this.getJob();
   }

   public abstract void cancelWith(Throwable cause);

   @Override
   public final void notifyJobCompleted() {
      this.getJob().removeNode(this);
   }

   public abstract boolean isCompleted();

   public final JobCore getJob() {
      JobCore job = this.job;
      if (job != null) {
         return job;
      } else {
         ErrorReporter.throwUninitialized("job");
         // The throw runs only if the report call returns; throwing null raises a
         // NullPointerException, so getJob never returns without a job.
         throw null;
      }
   }

   @Override
   public final String toString() {
      String hex = NewsRowBinder.identityHex(this);
      return this.getClass().getSimpleName() + '@' + hex + "[job@" + NewsRowBinder.identityHex(this.getJob()) + ']';
   }
}
