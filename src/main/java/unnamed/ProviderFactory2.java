/*
 * A Supplier whose getValue builds one of many dependency bindings from the value of a
 * MemoizingProvider, choosing which by the type code fixed at construction. Most cases wrap that
 * value with Qualifiers.DEFAULT or Qualifiers.SECONDARY. Others build a set, a single-thread
 * scheduled executor or an adapter. Every call reads the provider again, and cases that construct
 * objects build new ones each time, so callers that need one shared instance must keep the result.
 */
package unnamed;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public final class ProviderFactory2 implements Supplier {
    public final MemoizingProvider provider;
    public final int type;

    public ProviderFactory2(MemoizingProvider provider, int type) {
        this.type = type;
        this.provider = provider;
    }

    @Override
    public final Object getValue() {
        int type = this.type;
        MemoizingProvider provider = this.provider;
        switch (type) {
            // Cases 0 and 1 behave identically, as do cases 2 to 4, 5 to 7, and 9 and 10. The type
            // code decides what the provider's value is cast to, so a code paired with the wrong
            // provider fails with ClassCastException.
            case 0: {
                SetSource source = (SetSource) provider.getValue();
                Checks.notNull(Qualifiers.DEFAULT);
                Set set = SetUtil.of(source, Qualifiers.DEFAULT);
                Checks.notNull(set);
                return set;
            }
            case 1: {
                SetSource source = (SetSource) provider.getValue();
                Checks.notNull(Qualifiers.DEFAULT);
                Set set = SetUtil.of(source, Qualifiers.DEFAULT);
                Checks.notNull(set);
                return set;
            }
            case 2: {
                SourceProvider source = (SourceProvider) provider.getValue();
                Checks.notNull(Qualifiers.DEFAULT);
                return new Binding(source, Qualifiers.DEFAULT);
            }
            case 3: {
                SourceProvider source = (SourceProvider) provider.getValue();
                Checks.notNull(Qualifiers.DEFAULT);
                return new Binding(source, Qualifiers.DEFAULT);
            }
            case 4: {
                SourceProvider source = (SourceProvider) provider.getValue();
                Checks.notNull(Qualifiers.DEFAULT);
                return new Binding(source, Qualifiers.DEFAULT);
            }
            case 5:
                return new Binding((ProviderDelegate) provider.getValue(), Qualifiers.SECONDARY);
            case 6:
                return new Binding((ProviderDelegate) provider.getValue(), Qualifiers.SECONDARY);
            case 7:
                return new Binding((ProviderDelegate) provider.getValue(), Qualifiers.SECONDARY);
            case 8: {
                Context context = (Context) provider.getValue();
                Checks.notNull(Qualifiers.DEFAULT);
                return new ContextProvider2(context, Qualifiers.DEFAULT, 0);
            }
            case 9: {
                AdLoadScheduler scheduler = (AdLoadScheduler) provider.getValue();
                Checks.notNull(Qualifiers.DEFAULT);
                return new Binding(scheduler, Qualifiers.DEFAULT);
            }
            case 10: {
                AdLoadScheduler scheduler = (AdLoadScheduler) provider.getValue();
                Checks.notNull(Qualifiers.DEFAULT);
                return new Binding(scheduler, Qualifiers.DEFAULT);
            }
            case 11:
                return new StringProvider((String) provider.getValue(), 6);
            case 12:
                return new HandlerAdapter((CallbackHolder) provider.getValue());
            case 13:
                return new Binding((ClockProvider) provider.getValue(), Qualifiers.SECONDARY);
            case 14: {
                // Each call creates a new pool with one core thread made by the supplied
                // ThreadFactory. The pool is wrapped so callers cannot change its configuration.
                ScheduledExecutorService service = Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, (ThreadFactory) provider.getValue()));
                Checks.notNull(service);
                return service;
            }
            case 15: {
                ScheduledExecutorService service = (ScheduledExecutorService) provider.getValue();
                Checks.notNull(Qualifiers.DEFAULT);
                return new ScheduledExecutorAdapter(service, Qualifiers.DEFAULT);
            }
            case 16:
                return new SchedulerAdapter((SchedulerProvider) provider.getValue());
            case 17:
                return new SecureMessageEncoder((EventLogger) provider.getValue());
            case 18:
                // The provider value is still requested, so any side effect of obtaining it
                // happens, but FactoryImpl is built without it.
                provider.getValue();
                return new FactoryImpl();
            default:
                // Any type above 18, and any negative type, lands here and casts the value to
                // ProviderHolder.
                return new ProviderWrapperImpl((ProviderHolder) provider.getValue());
        }
    }
}
