/*
 * Builds a new repository from four dependencies each time zzb() is called. The first and third
 * dependencies are read directly from ValueHolders, while the second and fourth are requested from
 * providers on every call. Kind 0 creates a StorageRepository from a network config. Kinds 1 and 2
 * create a SessionRepository from a session, passing 0 or 1 as its last argument.
 */
package unnamed;

import java.util.Map;

public final class ProviderFactory3 implements Supplier {
    public final ValueHolder firstProvider;
    public final Provider2 secondProvider;
    public final ValueHolder thirdProvider;
    public final Provider2 fourthProvider;

    /**
     * Fixes kind 0 and stores its third argument as the second provider, so argument order differs
     * from field order.
     */
    public ProviderFactory3(ValueHolder provider, ValueHolder provider2, ValueHolder provider3, MemoizingProvider memoizingProvider) {
        this.kind = 0;
        this.firstProvider = provider;
        this.thirdProvider = provider2;
        this.secondProvider = provider3;
        this.fourthProvider = memoizingProvider;
    }

    public final int kind;

    public ProviderFactory3(ValueHolder provider, MemoizingProvider memoizingProvider, ValueHolder provider2, MemoizingProvider memoizingProvider2, int n) {
        this.kind = n;
        this.firstProvider = provider;
        this.secondProvider = memoizingProvider;
        this.thirdProvider = provider2;
        this.fourthProvider = memoizingProvider2;
    }

    @Override
    public final Object zzb() {
        int kind = this.kind;
        Provider2 fourth = this.fourthProvider;
        ValueHolder third = this.thirdProvider;
        Provider2 second = this.secondProvider;
        ValueHolder first = this.firstProvider;

        switch (kind) {
            case 0:
                StorageBackend p0 = (StorageBackend) first.value;
                Map p1 = (Map) third.value;
                NetworkConfig p2 = (NetworkConfig) second.zzb();
                EventLogger p3 = (EventLogger) fourth.zzb();
                return new StorageRepository(p0, p1, p2, p3);
            case 1:
                p0 = (StorageBackend) first.value;
                Session p2b = (Session) second.zzb();
                p1 = (Map) third.value;
                p3 = (EventLogger) fourth.zzb();
                return new SessionRepository(p0, p2b, p1, p3, 0);
            // Any kind other than 0 or 1 takes this branch and builds the variant with last
            // argument 1.
            default:
                p0 = (StorageBackend) first.value;
                p2b = (Session) second.zzb();
                p1 = (Map) third.value;
                p3 = (EventLogger) fourth.zzb();
                return new SessionRepository(p0, p2b, p1, p3, 1);
        }
    }
}
