/*
 * Builds a new se7 on every get call from the current values of three providers. The values are
 * read in order: a ScheduledExecutorService, then an es0, then an sm7. Each one is cast, so a
 * provider returning another type causes a ClassCastException.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public final class ServiceBundleProvider implements Supplier {
    public final MemoizingProvider executorProvider;
    public final MemoizingProvider eventBusProvider;
    public final MemoizingProvider settingsProvider;

    public ServiceBundleProvider(MemoizingProvider executorProvider, MemoizingProvider eventBusProvider, MemoizingProvider settingsProvider) {
        this.executorProvider = executorProvider;
        this.eventBusProvider = eventBusProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Each call asks every provider again and does not keep the returned se7.
     */
    @Override public final se7 get() {
        ScheduledExecutorService executor = (ScheduledExecutorService) this.executorProvider.get();
        es0 eventBus = (es0) this.eventBusProvider.get();
        sm7 settings = (sm7) this.settingsProvider.get();
        return new se7(executor, eventBus, settings);
    }
}
