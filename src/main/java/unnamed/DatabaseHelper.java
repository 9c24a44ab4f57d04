/*
 * Closeable handle to a named SQLite database with write access and a WAL switch.
 */
package unnamed;

import java.io.Closeable;

public interface DatabaseHelper extends Closeable {
    String getDatabaseName();

    androidx.sqlite.db.SupportSQLiteDatabase getWritableDatabase();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
