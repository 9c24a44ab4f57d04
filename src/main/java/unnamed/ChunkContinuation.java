/*
 * Keeps the suspended state of the owning reader's read call, and on resume stores the result and
 * calls read again with null and this continuation.
 */
package unnamed;

public final class ChunkContinuation extends ContinuationBase {
    public ChunkReader source;
    public ChunkSink sink;
    public boolean finished;
    public Object result;
    public int resumeFlags;
    public final ChunkReader owner;

    public ChunkContinuation(ChunkReader chunk, ContinuationBase continuation) {
        super(continuation);
        owner = chunk;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the top bit of resumeFlags and leaves the other bits as they are.
        this.resumeFlags |= Integer.MIN_VALUE;
        return owner.read(null, this);
    }
}
