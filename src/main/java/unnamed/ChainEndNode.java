/*
 * Job node whose constructor decides once, by walking up its ancestor jobs, whether any of them
 * handles exceptions, and fixes that answer in leaf. handlesException then reports leaf, and
 * onCancelComplete always reports true.
 */
package unnamed;

public class ChainEndNode extends BaseJob {
    public final boolean leaf;

    @Override
    public boolean handlesException() {
        return this.leaf;
    }

    @Override
    public boolean onCancelComplete() {
        return true;
    }

    public ChainEndNode(CoroutineJob coroutineJob) {
        super(true);
        boolean bl = false;
        // The walk below reads getParentHandle(), so it has to come after initParentJob.
        initParentJob(coroutineJob);
        // walk up the parent chain until a job that handles exceptions is found
        ParentHandle object = this.getParentHandle();
        AbstractJobHolder abstractJobHolder = object instanceof ChildJobHandle ? (ChildJobHandle) object : null;
        // The loop stops at the first ancestor whose handlesException is true, or when a parent
        // handle is not a ChildJobHandle, which leaves leaf false.
        while (abstractJobHolder != null) {
            BaseJob job = abstractJobHolder.getJob();
            if (job.handlesException()) {
                bl = true;
                break;
            }
            object = job.getParentHandle();
            abstractJobHolder = object instanceof ChildJobHandle ? (ChildJobHandle) object : null;
        }
        this.leaf = bl;
    }
}
