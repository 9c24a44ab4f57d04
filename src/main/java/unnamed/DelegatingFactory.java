/*
 * One Supplier class that covers three different object graphs; the constructor used fixes
 * caseIndex, and get builds a new object from the providers' values on every call. The three
 * constructors put their arguments into the five fields in different orders, so a field's name
 * gives its storage slot, not the argument's position.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class DelegatingFactory implements Supplier {
    /**
     * 0, 1 or 2 depending on the constructor; get sends any value other than 0 or 1 to the third
     * case.
     */
    public final int caseIndex;
    public final MemoizingProvider firstProvider;
    public final MemoizingProvider secondProvider;
    public final Provider2 fourthProvider;
    public final MemoizingProvider thirdProvider;
    public final Provider2 fifthProvider;

    public DelegatingFactory(MemoizingProvider memoizingProvider, MemoizingProvider memoizingProvider2, MemoizingProvider memoizingProvider3, MemoizingProvider memoizingProvider4, MemoizingProvider memoizingProvider5) {
        this.caseIndex = 0;
        this.firstProvider = memoizingProvider;
        this.secondProvider = memoizingProvider2;
        // Here the third argument goes into fourthProvider and the fourth into thirdProvider,
        // which matches the order ConfigFetcher's constructor takes them in get.
        this.fourthProvider = memoizingProvider3;
        this.thirdProvider = memoizingProvider4;
        this.fifthProvider = memoizingProvider5;
    }

    public DelegatingFactory(InstanceProvider instanceProvider, MemoizingProvider memoizingProvider, MemoizingProvider memoizingProvider2, InstanceProvider instanceProvider2, MemoizingProvider memoizingProvider3) {
        this.caseIndex = 1;
        // In this variant the first argument, an InstanceProvider, is the one read as the Context.
        this.fourthProvider = instanceProvider;
        this.firstProvider = memoizingProvider;
        this.secondProvider = memoizingProvider2;
        this.fifthProvider = instanceProvider2;
        this.thirdProvider = memoizingProvider3;
    }

    public DelegatingFactory(MemoizingProvider memoizingProvider, MemoizingProvider memoizingProvider2, MemoizingProvider memoizingProvider3, InstanceProvider instanceProvider, MemoizingProvider memoizingProvider4) {
        this.caseIndex = 2;
        this.firstProvider = memoizingProvider;
        this.secondProvider = memoizingProvider2;
        this.thirdProvider = memoizingProvider3;
        this.fourthProvider = instanceProvider;
        this.fifthProvider = memoizingProvider4;
    }

    @Override
    public final Object get() {
        int i = this.caseIndex;
        Provider2 fifthProvider = this.fifthProvider;
        Provider2 fourthProvider = this.fourthProvider;
        MemoizingProvider thirdProvider = this.thirdProvider;
        MemoizingProvider secondProvider = this.secondProvider;
        MemoizingProvider firstProvider = this.firstProvider;
        switch (i) {
            case 0:
                // The Executor comes from fourthProvider and the Scheduler from thirdProvider,
                // following the field mapping set in the first constructor.
                return new ConfigFetcher((HttpClient) firstProvider.getValue(), (ResponseParser) secondProvider.getValue(), (Executor) fourthProvider.getValue(), (Scheduler) thirdProvider.getValue(), (ConfigSource) fifthProvider.getValue());
            case 1:
                // Only the upload-enabled flag is taken from the NetworkConfig, not the config
                // object itself.
                return new NetworkClient((Context) fourthProvider.getValue(), (ConfigStore) firstProvider.getValue(), (CallStatus) secondProvider.getValue(), (CallbackHolder) thirdProvider.getValue(), ((NetworkConfig) fifthProvider.getValue()).isUploadEnabled());
            default:
                // The third provider is passed as a lazy handle, not resolved, so its value is
                // produced only if DualFetchService asks for it.
                return new DualFetchService((CacheStore) firstProvider.getValue(), (CacheStore) secondProvider.getValue(), MemoizingProvider.ensureLazy(thirdProvider), (ExecutorService) fourthProvider.getValue(), (EventLogger) fifthProvider.getValue());
        }
    }
}
