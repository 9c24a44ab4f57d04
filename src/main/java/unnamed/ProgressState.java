/*
 * Operation state whose text is IN_PROGRESS for kind 0 and SUCCESS for every other kind, negative
 * values included.
 */
package unnamed;

public final class ProgressState extends OperationState {
    public final int kind;

    public ProgressState(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 0:
                return "IN_PROGRESS";
            default:
                return "SUCCESS";
        }
    }
}
