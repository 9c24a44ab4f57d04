/*
 * Supplier with two build modes chosen by its constructor. With caseId 0 it builds a ServiceImpl
 * from a config, a set and an event sink; with caseId 1 it builds a ServiceClient from a context,
 * Qualifiers.configValue, a set and options. Each provide call asks the providers for fresh
 * values.
 */
package unnamed;

import android.content.Context;

import java.util.Set;

public final class ServiceFactory2 implements Supplier {

    public final int caseId;
    public final MemoizingProvider primaryProvider;
    public final SetProvider setProvider;
    public final Provider2 contextProvider;

    /**
     * Mode 0: primaryProvider must yield a ServiceConfig and contextProvider an EventSink, or
     * provide throws ClassCastException.
     */
    public ServiceFactory2(MemoizingProvider provider, SetProvider packageNameProvider, MemoizingProvider contextProvider) {
        this.caseId = 0;
        this.primaryProvider = provider;
        this.setProvider = packageNameProvider;
        this.contextProvider = contextProvider;
    }

    public ServiceClient createServiceClient() {
        Context context = ((ContextProvider)this.contextProvider).getContext();
        ConfigValue configValue = Qualifiers.configValue;
        // The shared config value goes through ReviewPrompter.checkProvided before any provider is
        // asked.
        ReviewPrompter.checkProvided(configValue);
        Set set = this.setProvider.provide();
        ServiceOptions serviceOptions = (ServiceOptions)this.primaryProvider.provide();
        
        return new ServiceClient(
        context,
        configValue,
        set,
        serviceOptions);
    }

    @Override
    public final Object provide() {
            switch(caseId){
            case 0:
                ServiceConfig serviceConfig = (ServiceConfig)this.primaryProvider.provide();
                Set set = this.setProvider.provide();
                EventSink eventStorage = (EventSink)this.contextProvider.provide();
                return new ServiceImpl(serviceConfig, set, eventStorage);
            default:
                return createServiceClient();
            }
    }

    /**
     * Mode 1: the parameters are stored under different field names. applicationProvider becomes
     * contextProvider and must be a ContextProvider; the parameter named contextProvider becomes
     * primaryProvider and must yield ServiceOptions.
     */
    public ServiceFactory2(Provider2 applicationProvider, SetProvider packageManagerProvider, MemoizingProvider contextProvider) {
        this.caseId = 1;
        this.contextProvider = applicationProvider;
        this.setProvider = packageManagerProvider;
        this.primaryProvider = contextProvider;
    }
}
