/*
 * Supplies one built object per getValue call, with the kind fixed by the constructor choosing
 * what is built from the three held providers. Each kind casts those providers to the concrete
 * types it needs, so a factory built with the wrong providers for its kind fails with
 * ClassCastException only when getValue runs. Kind 0 also draws a fresh id from a shared counter,
 * and the ScaleTask kinds pass a config qualifier through ReviewPrompter first.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.math.BigInteger;

public final class ProviderFactory4 implements Supplier {
    public final int kind;

    public final Provider2 first;

    public final LazyResultHolder third;

    public final Provider2 second;

    @Override
    public final Object getValue() {
        switch (this.kind) {
            default:
                return this.createContext();
            case 0:
                final EventSource eventSource = (EventSource)this.first.getValue();
                final SettingsState state = ((SettingsProvider)this.second).getValue();
                final String tag = this.third.getValue().tag;
                final ReviewManager reviewManager = state.reviewManager;
                // The counter is read, incremented and its old value stored as lastId under the
                // manager's lock, so concurrent calls each get a distinct id; the pre-increment
                // value becomes the event's id.
                synchronized (reviewManager) {
                    final String value = reviewManager.counter.toString();
                    reviewManager.counter = ((BigInteger) reviewManager.counter).add(BigInteger.ONE);
                    reviewManager.lastId = value;
                    return new TrackedEvent(eventSource, state, value, tag);
                }
            case 1:
                return new ScheduledTask((EventSource)this.first.getValue(), this.third.getValue(), (Long)this.second.getValue());
            case 2:
                return this.createSettings();
            case 3:
                // Each ScaleTask branch passes Qualifiers.CONFIG through
                // ReviewPrompter.checkProvided before building.
                Qualifier qualifier = Qualifiers.CONFIG;
                ReviewPrompter.checkProvided(qualifier);
                return new ScaleTask((Object) qualifier, this.third.getValue(), (Object) (PackageInfo)this.first.getValue(), (Object) ((Provider2Factory)this.second).getValue(), 5);
        }
    }

    /**
     * Fixes kind 3; here the holder is the first parameter, unlike in the other constructors.
     */
    public ProviderFactory4(LazyResultHolder lazyResultHolder, MemoizingProvider memoizingProvider, Provider2Factory provider2Factory) {
        kind = 3;
        this.third = lazyResultHolder;
        this.first = memoizingProvider;
        this.second = provider2Factory;
    }

    public ProviderFactory4(MemoizingProvider memoizingProvider, SettingsProvider settingsProvider, LazyResultHolder lazyResultHolder) {
        kind = 0;
        this.first = memoizingProvider;
        this.second = settingsProvider;
        this.third = lazyResultHolder;
    }

    /**
     * Takes the kind explicitly, as needed for kinds 1 and 2 and the default branch.
     */
    public ProviderFactory4(Provider2 provider2, LazyResultHolder lazyResultHolder, Provider2 provider21, int kind) {
        this.kind = kind;
        this.first = provider2;
        this.third = lazyResultHolder;
        this.second = provider21;
    }

    /**
     * Default branch: first must be a ContextProvider and second a ClientProvider.
     */
    public ScaleTask createContext() {
        Context context = ((ContextProvider)this.first).provideContext();
        Qualifier qualifier = Qualifiers.CONFIG;
        ReviewPrompter.checkProvided(qualifier);
        return new ScaleTask(context, qualifier, this.third.getValue(), ((ClientProvider)this.second).provideClient());
    }

    public ScaleTask createSettings() {
        Qualifier qualifier = Qualifiers.CONFIG;
        ReviewPrompter.checkProvided(qualifier);
        return new ScaleTask(qualifier, (ReviewValueHolder)this.first.getValue(), this.third.getValue(), (String)this.second.getValue(), 3);
    }
}
