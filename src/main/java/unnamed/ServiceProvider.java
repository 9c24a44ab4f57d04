/*
 * Supplier that builds one of two service objects from three providers on each getValue call,
 * choosing by kind: kind 0 builds a ServiceImpl, and kind 1 builds a ServiceClient through
 * ClientBuilder.
 */
package unnamed;

import android.content.Context;

public final class ServiceProvider implements Supplier {

    public final int kind;
    public final ContextProvider contextSupplier;
    public final MemoizingProvider paramSupplier;
    public final ClientProvider clientSupplier;

    /**
     * Both constructors take the same three types and differ only in argument order, which alone
     * decides kind: this order gives 1 and the one below gives 0.
     */
    public ServiceProvider(ContextProvider contextProvider, ClientProvider clientProvider, MemoizingProvider memoizingProvider) {
        this.kind = 1;
        this.contextSupplier = contextProvider;
        this.clientSupplier = clientProvider;
        this.paramSupplier = memoizingProvider;
    }

    public ServiceProvider(ContextProvider contextProvider, MemoizingProvider memoizingProvider, ClientProvider clientProvider) {
        this.kind = 0;
        this.contextSupplier = contextProvider;
        this.paramSupplier = memoizingProvider;
        this.clientSupplier = clientProvider;
    }

    @Override
    public final Object getValue() {
        int i = this.kind;
        MemoizingProvider memoizingProvider = this.paramSupplier;
        ClientProvider clientProvider = this.clientSupplier;
        ContextProvider contextProvider = this.contextSupplier;
        // The providers are asked again on every call, and kind 0 creates a new ServiceImpl each
        // time. Kind 0 reads the memoized bundle before the client provider, and kind 1 reads them
        // in the other order.
        switch (i) {
            case 0:
                Context context = contextProvider.a();
                ConfigBundle configBundle = (ConfigBundle) memoizingProvider.getValue();
                DataSupplier configProvider = clientProvider.a();
                ConfigValue value = Qualifiers.a;
                // ReviewPrompter.o receives Qualifiers.a before it is passed on, just as it
                // receives the built client in the other branch.
                ReviewPrompter.o(value);
                return new ServiceImpl(context, configBundle, configProvider, value);
            default:
                Context context2 = contextProvider.a();
                DataSupplier supplier = clientProvider.a();
                ConfigBundle configBundle2 = (ConfigBundle) memoizingProvider.getValue();
                ClientBuilder javaClass = new ClientBuilder(23);
                ServiceClient serviceClient = javaClass.z(context2, supplier, configBundle2);
                ReviewPrompter.o(serviceClient);
                return serviceClient;
        }
    }
}
