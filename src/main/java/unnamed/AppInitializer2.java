/*
 * Runs once, when the class is first loaded: a compat call, then registration of the wrapped
 * default scheduler pool.
 */
package unnamed;

public abstract class AppInitializer2 {
    public static final int DEFAULT_FLAG = 0;

    static {
        SdkCompat.doNothing();
        ReadOnlyIterator emptyIterator = ReadOnlyList.EMPTY_ITERATOR;
        TaskScheduler.register(TaskScheduler.wrap(SchedulerPool.DEFAULT));
    }
}
