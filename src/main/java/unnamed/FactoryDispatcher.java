/*
 * Builds one of two objects from five injected providers, chosen by kind: 0 yields a NetworkClient
 * and any other value yields a CheckerHost. ValueHolder slots are read directly from their value
 * field, while MemoizingProvider slots are resolved through getValue. The same slots are cast to
 * different types for each kind, so the provider order given to the constructor must match the
 * kind. Each call to getValue constructs a fresh instance.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ExecutorService;

public final class FactoryDispatcher implements ValueSupplier {
    public final int kind;
    public final ValueHolder firstProvider;
    public final MemoizingProvider secondProvider;
    public final MemoizingProvider thirdProvider;
    public final ValueHolder executorProvider;
    public final MemoizingProvider lastProvider;

    public FactoryDispatcher(ValueHolder valueHolder, MemoizingProvider memoizingProvider, MemoizingProvider memoizingProvider2, ValueHolder valueHolder2, MemoizingProvider memoizingProvider3, int i) {
        this.kind = i;
        this.firstProvider = valueHolder;
        this.secondProvider = memoizingProvider;
        this.thirdProvider = memoizingProvider2;
        this.executorProvider = valueHolder2;
        this.lastProvider = memoizingProvider3;
    }

    @Override
    public final Object getValue() {
        int i = this.kind;
        MemoizingProvider memoizingProvider = this.lastProvider;
        ValueHolder valueHolder = this.executorProvider;
        MemoizingProvider memoizingProvider2 = this.thirdProvider;
        MemoizingProvider memoizingProvider3 = this.secondProvider;
        ValueHolder valueHolder2 = this.firstProvider;
        switch (i) {
            case 0:
                // Slot order here is config, options, cache, executor, logger; for the other kind
                // the same slots supply context, logger, config value, network config and HTTP
                // factory.
                return new NetworkClient((NetworkConfig) valueHolder2.value, (ClientOptions) memoizingProvider3.getValue(), (CacheStore) memoizingProvider2.getValue(), (ExecutorService) valueHolder.value, (EventLogger) memoizingProvider.getValue());
            default:
                return new CheckerHost((Context) valueHolder2.value, (EventLogger) memoizingProvider3.getValue(), (ConfigValue) memoizingProvider2.getValue(), (NetworkConfig) valueHolder.value, (HttpClientFactory) memoizingProvider.getValue());
        }
    }
}
