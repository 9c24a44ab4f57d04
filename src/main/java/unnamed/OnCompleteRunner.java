/*
 * Signals load completion to the target. Kinds 0 and 1 both cast the target to LoadingTarget and
 * call onLoadFinished. Any other kind treats the target as a SharedState and notifies its listener
 * instead. The target's type must match the kind, or the cast fails.
 */
package unnamed;

public final class OnCompleteRunner implements LoadListener {
    public final int kind;
    public final Object target;

    public OnCompleteRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLoaded() {
        switch (this.kind) {
            case 0:
                ((LoadingTarget) this.target).onLoadFinished();
                return;
            case 1:
                ((LoadingTarget) this.target).onLoadFinished();
                return;
            default:
                ((SharedState) this.target).listener.onLoadFinished();
        }
    }
}
