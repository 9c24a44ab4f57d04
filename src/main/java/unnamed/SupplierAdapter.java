/*
 * Supplier that returns one thing from a DependencyContainer, chosen by kind. Kind 0 returns the
 * extras bundle, kind 1 the request config, and any other kind freshly built request params.
 */
package unnamed;

import android.os.Bundle;

public final class SupplierAdapter implements Supplier {
    public final int kind;
    public final DependencyContainer container;

    public SupplierAdapter(DependencyContainer dependencyContainer, int kind) {
        this.kind = kind;
        this.container = dependencyContainer;
    }

    @Override // unnamed.Supplier
    public final Object get() {
        int kind = this.kind;
        DependencyContainer dependencyContainer = this.container;
        switch (kind) {
            case 0:
                // The casts only check types. Each get call reads the container again; nothing is
                // cached here.
                return (Bundle) dependencyContainer.extras;
            case 1:
                return (RequestConfig) dependencyContainer.requestConfig;
            default:
                return dependencyContainer.createRequestParams();
        }
    }
}
