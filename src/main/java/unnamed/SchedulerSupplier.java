/*
 * Builds a ScheduledTask on each get() call, choosing one of six near-identical recipes by the
 * selector fixed at construction. Each recipe takes a value from the primary source, plus a
 * config, a token list and a scheduled executor from the providers, then checks the list for one
 * token string. If the token is present, the task wraps the config; otherwise it wraps the primary
 * source's value. The timeout comes from the disk store of the shared ServiceLocator instance,
 * under a key tied to that recipe.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public final class SchedulerSupplier implements Supplier {
    /**
     * Values 0 to 4 pick a case; every other value, including negatives, uses the default recipe.
     */
    public final int selector;
    public final Provider2 primary;
    public final Provider2 config;
    public final Provider2 tokens;
    public final Provider2 executor;

    /**
     * The three MemoizingProvider arguments are stored as Provider2 fields, and get() casts what
     * they return.
     */
    public SchedulerSupplier(Supplier primary, MemoizingProvider config, MemoizingProvider tokens, MemoizingProvider executor, int selector) {
        this.selector = selector;
        this.primary = primary;
        this.config = config;
        this.tokens = tokens;
        this.executor = executor;
    }

    @Override // unnamed.Supplier
    public final Object get() {
        // Cases map the selector to a token and a timeout key: 0 to "10", 1 to "54", 2 to "13", 3
        // to "60", 4 to "35", and the default to "39". Each case also expects a different primary
        // type.
        switch (this.selector) {
            case 0:
                // The cast throws ClassCastException unless primary is a TaskSource2, and its
                // get() runs even when the config branch is taken.
                SessionInfo2 sessionManager = ((TaskSource2) primary).get();
                Config config = (Config) this.config.get();
                List list = (List) tokens.get();
                ScheduledExecutorService executor = (ScheduledExecutorService) this.executor.get();
                final ScheduledTask scheduledTask;
                // Example: tokens ["10", "54"] make selectors 0 and 1 wrap the config, while
                // selector 2, which checks "13", wraps its persistent task.
                if (list.contains("10")) {
                    ServiceLocator serviceLocator = ServiceLocator.instance;
                    // The stored Integer is unboxed and widened to long, so a null value throws
                    // NullPointerException during unboxing.
                    long timeout = ((Integer) serviceLocator.diskStore.get(ConfigKeys.signal10Timeout)).intValue();
                    scheduledTask = new ScheduledTask(config, timeout, executor);
                } else {
                    ServiceLocator serviceLocator2 = ServiceLocator.instance;
                    // Both branches read the same key, so the timeout does not depend on the token
                    // check.
                    long timeout2 = ((Integer) serviceLocator2.diskStore.get(ConfigKeys.signal10Timeout)).intValue();
                    scheduledTask = new ScheduledTask(sessionManager, timeout2, executor);
                }
                // The task is created fresh on each call; this supplier caches nothing.
                return scheduledTask;
            // Same steps as case 0, with a SessionOptionsProvider source, the token "54" and its
            // own timeout key.
            case 1:
                SessionInfo2 sessionManager2 = ((SessionOptionsProvider) primary).get();
                Config config2 = (Config) this.config.get();
                List list2 = (List) tokens.get();
                ScheduledExecutorService executor2 = (ScheduledExecutorService) this.executor.get();
                final ScheduledTask scheduledTask2;
                if (list2.contains("54")) {
                    ServiceLocator serviceLocator3 = ServiceLocator.instance;
                    long timeout3 = ((Integer) serviceLocator3.diskStore.get(ConfigKeys.signal54Timeout)).intValue();
                    scheduledTask2 = new ScheduledTask(config2, timeout3, executor2);
                } else {
                    ServiceLocator serviceLocator4 = ServiceLocator.instance;
                    long timeout4 = ((Integer) serviceLocator4.diskStore.get(ConfigKeys.signal54Timeout)).intValue();
                    scheduledTask2 = new ScheduledTask(sessionManager2, timeout4, executor2);
                }
                return scheduledTask2;
            // Here the source yields a PersistentTask rather than a session value, so the fallback
            // task wraps that.
            case 2:
                PersistentTask persistentTask = ((TaskSourceC) primary).get();
                Config config3 = (Config) this.config.get();
                List list3 = (List) tokens.get();
                ScheduledExecutorService executor3 = (ScheduledExecutorService) this.executor.get();
                final ScheduledTask scheduledTask3;
                if (list3.contains("13")) {
                    ServiceLocator serviceLocator5 = ServiceLocator.instance;
                    long timeout5 = ((Integer) serviceLocator5.diskStore.get(ConfigKeys.signal13Timeout)).intValue();
                    scheduledTask3 = new ScheduledTask(config3, timeout5, executor3);
                } else {
                    ServiceLocator serviceLocator6 = ServiceLocator.instance;
                    long timeout6 = ((Integer) serviceLocator6.diskStore.get(ConfigKeys.signal13Timeout)).intValue();
                    scheduledTask3 = new ScheduledTask(persistentTask, timeout6, executor3);
                }
                return scheduledTask3;
            // Same shape again, with a TaskSourceY source and the token "60".
            case 3:
                SessionInfo2 sessionManager3 = ((TaskSourceY) primary).get();
                Config config4 = (Config) this.config.get();
                List list4 = (List) tokens.get();
                ScheduledExecutorService executor4 = (ScheduledExecutorService) this.executor.get();
                final ScheduledTask scheduledTask4;
                if (list4.contains("60")) {
                    ServiceLocator serviceLocator7 = ServiceLocator.instance;
                    long timeout7 = ((Integer) serviceLocator7.diskStore.get(ConfigKeys.signal60Timeout)).intValue();
                    scheduledTask4 = new ScheduledTask(config4, timeout7, executor4);
                } else {
                    ServiceLocator serviceLocator8 = ServiceLocator.instance;
                    long timeout8 = ((Integer) serviceLocator8.diskStore.get(ConfigKeys.signal60Timeout)).intValue();
                    scheduledTask4 = new ScheduledTask(sessionManager3, timeout8, executor4);
                }
                return scheduledTask4;
            // The source here yields a ScaleTask, which the fallback branch passes to
            // ScheduledTask.
            case 4:
                ScaleTask sessionFactory = ((TaskSourceE) primary).get();
                Config config5 = (Config) this.config.get();
                List list5 = (List) tokens.get();
                ScheduledExecutorService executor5 = (ScheduledExecutorService) this.executor.get();
                final ScheduledTask scheduledTask5;
                if (list5.contains("35")) {
                    ServiceLocator serviceLocator9 = ServiceLocator.instance;
                    long timeout9 = ((Integer) serviceLocator9.diskStore.get(ConfigKeys.signal35Timeout)).intValue();
                    scheduledTask5 = new ScheduledTask(config5, timeout9, executor5);
                } else {
                    ServiceLocator serviceLocator10 = ServiceLocator.instance;
                    long timeout10 = ((Integer) serviceLocator10.diskStore.get(ConfigKeys.signal35Timeout)).intValue();
                    scheduledTask5 = new ScheduledTask(sessionFactory, timeout10, executor5);
                }
                return scheduledTask5;
            // Reached for any selector outside 0 to 4, and primary must then be a TaskSourceZ.
            default:
                PersistentTask persistentTask2 = ((TaskSourceZ) primary).get();
                Config config6 = (Config) this.config.get();
                List list6 = (List) tokens.get();
                ScheduledExecutorService executor6 = (ScheduledExecutorService) this.executor.get();
                final ScheduledTask scheduledTask6;
                if (list6.contains("39")) {
                    ServiceLocator serviceLocator11 = ServiceLocator.instance;
                    long timeout11 = ((Integer) serviceLocator11.diskStore.get(ConfigKeys.signal39Timeout)).intValue();
                    scheduledTask6 = new ScheduledTask(config6, timeout11, executor6);
                } else {
                    ServiceLocator serviceLocator12 = ServiceLocator.instance;
                    long timeout12 = ((Integer) serviceLocator12.diskStore.get(ConfigKeys.signal39Timeout)).intValue();
                    scheduledTask6 = new ScheduledTask(persistentTask2, timeout12, executor6);
                }
                return scheduledTask6;
        }
    }
}
