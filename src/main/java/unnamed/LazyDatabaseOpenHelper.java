/*
 * Defers creating the real DatabaseOpenHelper until a database is first requested, using a
 * SynchronizedLazy built from IndexedSupplier. close and setWriteAheadLoggingEnabled touch the
 * helper only when it already exists, so neither call forces it into being.
 */
package unnamed;

import android.content.Context;

public final class LazyDatabaseOpenHelper implements DatabaseHelper {
    public final DatabaseFileDeleter callback;
    public final Context context;
    public final String databaseName;
    public final boolean requireEncryption;
    public final SynchronizedLazy lazyDatabase;
    public boolean writeAheadLoggingEnabled;
    public final boolean useNoBackup;

    public LazyDatabaseOpenHelper(Context context, String name, DatabaseFileDeleter databaseFileDeleter, boolean useNoBackup, boolean requireEncryption) {
        // Calling getClass() on each argument throws a NullPointerException right away when
        // context or the callback is null.
        context.getClass();
        databaseFileDeleter.getClass();
        this.context = context;
        this.databaseName = name;
        this.callback = databaseFileDeleter;
        this.useNoBackup = useNoBackup;
        this.requireEncryption = requireEncryption;
        IndexedSupplier initializer = new IndexedSupplier(this, 7);
        this.lazyDatabase = new SynchronizedLazy(initializer);
    }

    @Override
    public final void close() {
        SynchronizedLazy synchronizedLazy = this.lazyDatabase;
        if (synchronizedLazy.isInitialized()) {
            ((DatabaseOpenHelper) synchronizedLazy.getValue()).close();
        }
    }

    @Override
    public final String getDatabaseName() {
        return this.databaseName;
    }

    @Override
    public final DatabaseWrapper getWritableDatabase() {
        // The first call here creates the helper through the lazy holder.
        return ((DatabaseOpenHelper) this.lazyDatabase.getValue()).getDatabase(true);
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        SynchronizedLazy synchronizedLazy = this.lazyDatabase;
        if (synchronizedLazy.isInitialized()) {
            ((DatabaseOpenHelper) synchronizedLazy.getValue()).setWriteAheadLoggingEnabled(enabled);
        }
        // The value is stored even when no helper exists yet, so the requested setting stays
        // recorded on this object.
        this.writeAheadLoggingEnabled = enabled;
    }
}
