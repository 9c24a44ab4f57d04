/*
 * On cancellation, disposes each held handle in array order.
 */
package unnamed;

public final class DisposeHandlersOnCancel implements CancelCallback {
    public final HandleHolder[] handles;

    public DisposeHandlersOnCancel(HandleHolder[] handles) {
        this.handles = handles;
    }

    @Override
    public final void onCancel(Throwable th) {
        disposeAll();
    }

    public final void disposeAll() {
        for (HandleHolder handleHolder : this.handles) {
            DisposableHandle disposableHandle = handleHolder.handle;
            // A missing handle is reported and then throws NullPointerException, which stops
            // disposal of every handle after it.
            if (disposableHandle == null) {
                ErrorReporter.reportNull("handle");
                throw null;
            }
            disposableHandle.dispose();
        }
    }

    @Override
    public final String toString() {
        // The array is printed by its identity, not by its elements.
        return "DisposeHandlersOnCancel[" + this.handles + ']';
    }
}
