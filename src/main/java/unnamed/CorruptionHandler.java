/*
 * Responds to SQLite corruption reports by making sure the holder wraps the reported database,
 * logging the event and deleting the affected database files. A closed database has only its main
 * path deleted. An open one first has its attached-database list read and is then closed through
 * the wrapper. After that, each attached file is deleted, or the main path is deleted if no list
 * was obtained.
 */
package unnamed;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import android.util.Pair;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public final class CorruptionHandler implements DatabaseErrorHandler {
    public final DatabaseFileDeleter databaseFile;

    public final DatabaseHolder databaseHolder;

    public CorruptionHandler(DatabaseFileDeleter c, DatabaseHolder h) {
        this.databaseFile = c;
        this.databaseHolder = h;
    }

    public void onCorruption(SQLiteDatabase database) {
        int mode = SqliteConstants.MODE;
        database.getClass();
        DatabaseHolder holder = this.databaseHolder;
        DatabaseWrapper wrapper = (DatabaseWrapper) holder.wrapper;
        // The cached wrapper is reused only if it wraps this same database object. Otherwise it is
        // replaced, so the holder always ends up tracking the reported database.
        if (wrapper == null || !wrapper.database.equals(database)) {
            wrapper = new DatabaseWrapper(database);
            holder.wrapper = wrapper;
        }
        SQLiteDatabase frameworkDb = wrapper.database;
        this.databaseFile.getClass();
        Log.e("SupportSQLite", "Corruption reported by sqlite on database: " + wrapper + ".path");
        if (!frameworkDb.isOpen()) {
            String path = frameworkDb.getPath();
            if (path != null)
                DatabaseFileDeleter.deleteDatabaseFile(path);
        } else {
            List attachedDbs = null;
            try {
                try {
                    // The list is read before closing so the attached file paths are still known
                    // afterwards. An SQLiteException leaves the list null, which later selects the
                    // single-path fallback.
                    attachedDbs = frameworkDb.getAttachedDbs();
                } catch (SQLiteException ignored) {
                }

                try {
                    // close() declares no IOException; this keeps the catch below legal
                    if (false) {
                        throw (IOException) null;
                    }
                    wrapper.close();
                } catch (IOException ignored) {
                }
            } finally {
                // Runs in finally, so the files are deleted even if closing throws an unchecked
                // exception.
                if (attachedDbs != null)
                    for (Iterator iterator = attachedDbs.iterator(); iterator.hasNext(); ) {
                        Pair pair = (Pair) iterator.next();
                        ((String)pair.second).getClass();
                        DatabaseFileDeleter.deleteDatabaseFile((String) pair.second);
                    }
                else {
                    String path = frameworkDb.getPath();
                    if (path != null)
                        DatabaseFileDeleter.deleteDatabaseFile(path);
                }
            }
        }
    }
}
