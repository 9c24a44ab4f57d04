/*
 * Holds the settings for building a WorkDatabase: the context and name from the constructor, a
 * logger made for WorkDatabase and a CacheOwner constructed with 20. It also keeps collections of
 * versions, migrations, converters and auto-migrations that start empty. Several options are fixed
 * final values, while the executors, clock and boolean switches are public fields left for callers
 * to assign.
 */
package unnamed;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * The builder for {@link androidx.work.impl.WorkDatabase}.
 */
public final class WorkConfigBuilder {
    public final Context context;
    public final SourceError logger;
    public final CacheOwner lruCache;
    /**
     * Insertion-ordered sets, so a version number added twice is kept once.
     */
    public final LinkedHashSet startVersions = new LinkedHashSet();
    public final LinkedHashSet migrationVersions = new LinkedHashSet();
    public final ArrayList migrations = new ArrayList();
    public final ArrayList typeConverters = new ArrayList();
    public final ArrayList autoMigrations = new ArrayList();
    public Executor taskExecutor;
    public Executor workerExecutor;
    public final String name;
    public ActionDispatcher2 clock;
    public final boolean multiInstanceInvalidation = true;
    public boolean recreateOnDowngrade;
    public final long schedulerLimit = -1;
    public final ew3 journalMode = ew3.AUTOMATIC;
    public boolean multiProcess;
    public boolean autoCloseEnabled = true;
    public boolean fallbackToDestructive;

    public WorkConfigBuilder(Context context, String name) {
        this.context = context;
        this.name = name;
        this.logger = Logger3.forClass(WorkDatabase.class);
        this.lruCache = new CacheOwner(20);
    }

    /**
     * Each migration adds both its a and b values to migrationVersions, then a copy of the array
     * is walked to put each migration into lruCache. For example, migrations with 1 and 2 and with
     * 2 and 3 leave the set as 1, 2, 3.
     */
    public final void addMigrations(es2... migrations) {
        for (es2 migration : migrations) {
            Integer valueOf = migration.a;
            Set<Integer> set = this.migrationVersions;
            set.add(valueOf);
            set.add(migration.b);
        }
        es2[] copyOf = Arrays.copyOf(migrations, migrations.length);
        CacheOwner cacheWithLimit = this.lruCache;
        for (es2 migration2 : copyOf) {
            cacheWithLimit.put(migration2);
        }
    }
}
