/*
 * Creates one shared set of stores when the class loads and exposes them through the static
 * instance field.
 */
package unnamed;

public final class ServiceLocator {
    public static final ServiceLocator instance = new ServiceLocator();
    public final MemoryStore memoryStore;
    public final AdRequestFactory lruCache;
    public final DiskStore diskStore;
    public final ImageStore imageStore;

    public ServiceLocator() {
        MemoryStore memoryStore = new MemoryStore();
        AdRequestFactory lruCache = new AdRequestFactory(20);
        DiskStore diskStore = new DiskStore();
        // If any of these constructors throws, the static initializer fails and the class cannot
        // be used.
        ImageStore imageStore = new ImageStore();
        this.memoryStore = memoryStore;
        this.lruCache = lruCache;
        this.diskStore = diskStore;
        this.imageStore = imageStore;
    }
}
