/*
 * Holds an executor, a pending request and a result callback until invoke runs, then hands all
 * three to one of two handlers chosen by kind. Kind 0 goes to the restore-credential controller,
 * and every other kind goes to a helper reached through ResponseUtils.Companion. The handler's
 * return value is passed back unchanged.
 */
package unnamed;

import androidx.credentials.playservices.controllers.ResponseUtils;
import androidx.credentials.playservices.controllers.blockstore.getrestorecredential.CredentialProviderGetRestoreCredentialController;

import java.util.concurrent.Executor;

public final class DeferredCall implements InitialValueSupplier {
    public final int kind;
    public final Executor executor;
    public final PendingRequest request;
    public final ResultCallback callback;

    public DeferredCall(Executor executor, PendingRequest request, ResultCallback callback, int kind) {
        this.kind = kind;
        this.executor = executor;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CredentialProviderGetRestoreCredentialController.$r8$lambda$YCaZPEfABwcobKMf_mdYs5IJGpc(this.executor, this.request, this.callback);
            default:
                return ((ResponseUtils.Companion) null).$r8$lambda$oiqC25vkrJEjP1b7huHgFi11C9A(this.executor, this.request, this.callback);
        }
    }
}
