/*
 * Continuation frame for FileDataStore.writeData that holds the suspended call's saved values and
 * its label. On resume it stores the result and calls writeData again with a null first argument
 * and this frame, so that the call can pick up its saved state.
 */
package unnamed;

public final class SuspendContinuation5 extends ContinuationBase {
    public FileWriter writer;

    public Object result;

    public Object first;

    public int label;

    public final FileDataStore owner;

    public FileDataStore source;

    public Object second;

    public SuspendContinuation5(FileDataStore fileDataStore, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = fileDataStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the call as resumed from this continuation
        this.label |= Integer.MIN_VALUE;
        return this.owner.writeData(null, this);
    }
}
