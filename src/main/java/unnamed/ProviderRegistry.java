/*
 * Builds the providers list once, at class load, by passing an iterator over a single
 * BuiltinProvider through the sequence helpers into a List. A failure while creating the provider
 * is rethrown as ServiceConfigurationError, which surfaces as an error initializing this class.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

public abstract class ProviderRegistry {
    public static final List providers;

    static {
        Iterator it;
        try {
            it = Arrays.asList(new BuiltinProvider[]{new BuiltinProvider()}).iterator();
        } catch (Throwable th) {
            ServiceConfigurationError serviceConfigurationError = new ServiceConfigurationError(th.getMessage(), th);
            throw serviceConfigurationError;
        }
        if (it == null) {
            throw new NullPointerException();
        }
        providers = SequenceUtils.toList(new SingleUseSequence(new IteratorSequence(it, 3)));
    }
}
