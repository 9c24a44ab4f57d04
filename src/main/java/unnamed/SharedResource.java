/*
 * LockedResource backed by a ResourceDelegate built from the given source and flag; it exposes a
 * private lock object and the delegate's root node. released, listeners and pendingCount start
 * false, empty and 0 and are not touched by this class's own methods.
 */
package unnamed;

import java.util.ArrayList;

public final class SharedResource implements LockedResource {
    public final ResourceDelegate delegate;
    public boolean released;
    public final ArrayList listeners;
    public final Object lock;
    public int pendingCount;

    public SharedResource(ResourceSource source, boolean z) {
        this.delegate = new ResourceDelegate(source, z);
        this.listeners = new ArrayList();
        this.lock = new Object();
    }

    @Override // unnamed.LockedResource
    public final Object getLock() {
        return this.lock;
    }

    @Override // unnamed.LockedResource
    public final RootNode getRoot() {
        return this.delegate.root;
    }
}
