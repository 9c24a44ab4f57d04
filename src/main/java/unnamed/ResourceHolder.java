/*
 * Holds providers and holders for a group of shared components. Closing it closes only the
 * EventStore obtained from connectionProvider and leaves the other members untouched.
 */
package unnamed;

import java.io.Closeable;

public final class ResourceHolder implements Closeable {
    public InstanceProvider configProvider;
    public ExecutorHolder executor;
    public InstanceProvider cacheProvider;
    public DatabaseHolder listener;
    public InstanceProvider connectionProvider;
    public InstanceProvider sessionProvider;

    public final void close() {
        ((EventStore) this.connectionProvider.get()).close();
    }
}
