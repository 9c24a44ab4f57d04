/*
 * Holds the resumption state for FileWriter.b, keeping the last result and the state label between
 * calls, and re-enters b when resumed.
 */
package unnamed;

import java.io.FileOutputStream;

public final class FileWriteContinuation extends ContinuationBase {
    public FileOutputStream primaryStream;
    public int label;
    public FileOutputStream secondaryStream;
    public final FileWriter owner;
    public Object result;

    public FileWriteContinuation(FileWriter fileWriter, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = fileWriter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        int i = this.label;
        // Setting the sign bit keeps the low bits as the state number and lets b tell a resumption
        // from a first call.
        this.label = i | Integer.MIN_VALUE;
        return this.owner.b(null, this);
    }
}
