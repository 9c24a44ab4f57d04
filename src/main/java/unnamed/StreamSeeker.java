/*
 * Rolls a deserializer back to the latest saved checkpoint. popCheckpoint pops the newest
 * Checkpoint, commits its offset through the OffsetCommitter and, in mode 0, exits deserializer
 * levels down to the saved depth. An empty Optional means success; otherwise it holds
 * NO_CHECKPOINT or OUT_OF_RANGE.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Optional;

public final class StreamSeeker {

    public final Deserializer deserializer;

    public final OffsetCommitter committer;

    public final CheckpointStack checkpoints = new CheckpointStack(0);

    public StreamSeeker(Deserializer deserializer, OffsetCommitter committer) {
        this.deserializer = deserializer;
        this.committer = committer;
    }

    public final Optional popCheckpoint() {
        SeekResult result;
        try {
            // never taken; declares the exceptions handled below
            if (false) {
                throw (UnwindException) null;
            }
            if (false) {
                throw (IllegalTokenException) null;
            }
            if (false) {
                throw (IllegalOffsetException) null;
            }
            ArrayDeque arrayDeque = (ArrayDeque) this.checkpoints.entries;
            if (arrayDeque.isEmpty()) {
                throw new NoCheckpointException();
            }
            // The checkpoint is removed before the depth check, so an OUT_OF_RANGE result still
            // consumes it.
            Checkpoint checkpoint = (Checkpoint) arrayDeque.pop();
            long commitStartOffset = checkpoint.offset;
            long ackStartOffset = checkpoint.depth;
            long mode = checkpoint.mode;

            Deserializer deserializer = this.deserializer;
            if (deserializer.depth < ackStartOffset) {
                return Optional.of(SeekResult.OUT_OF_RANGE);
            }

            this.committer.commit(commitStartOffset);

            if (mode == 0L) {
                // A depth of 5 with a saved depth of 3 calls exitLevel twice; other modes leave
                // the depth as it is.
                while (deserializer.depth > ackStartOffset) {
                    deserializer.exitLevel();
                }
            }

            return Optional.empty();
        } catch (NoCheckpointException ignore) {
            result = SeekResult.NO_CHECKPOINT;
        } catch (UnwindException unwind) {
            // An UnwindException from any step in the try also reports OUT_OF_RANGE.
            result = SeekResult.OUT_OF_RANGE;
        } catch (IllegalTokenException | IllegalOffsetException e) {
            // Token and offset errors surface as an AssertionError that wraps the cause.
            throw new AssertionError(Messages.format(""), e);
        }
        return Optional.of(result);
    }
}
