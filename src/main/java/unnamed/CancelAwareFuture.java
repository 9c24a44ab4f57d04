/*
 * Reports cancelled exactly when valueField holds a BaseFuture.Cancellation marker.
 */
package unnamed;

public final class CancelAwareFuture extends BaseFuture.TrustedFuture {
    @Override
    public final boolean isCancelled() {
        return this.valueField instanceof BaseFuture.Cancellation;
    }
}
