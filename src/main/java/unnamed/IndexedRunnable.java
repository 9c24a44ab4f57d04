package unnamed;

/**
 * Retry of a reel comment once the reader has signed in or chosen a name (kind 6): the comments
 * sheet sends what is still in its input field again.
 */
public final class IndexedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public IndexedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 6:
                ((CommentsSheet) this.target).submitComment();
                return;
            default:
                return;
        }
    }
}
