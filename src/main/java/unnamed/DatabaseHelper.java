package unnamed;

import java.io.Closeable;

/**
 * Extends Closeable, so whoever opens it is expected to close it.
 */
public interface DatabaseHelper extends Closeable {
    String getDatabaseName();

    DatabaseWrapper getWritableDatabase();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
