/*
 * Ignores its input and returns the future from owner.recover(errorCode), so each instance fixes
 * one handler and one error code when built.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class FallbackFutureFunction implements pf {
    public final ErrorRecoveryHandler owner;
    public final int errorCode;

    public FallbackFutureFunction(ErrorRecoveryHandler owner, int errorCode) {
        this.owner = owner;
        this.errorCode = errorCode;
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        return this.owner.recover(this.errorCode);
    }
}
