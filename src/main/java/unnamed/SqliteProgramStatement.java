/*
 * An adapter that implements SqliteStatement by forwarding each bind and close call to a wrapped
 * Android SQLiteProgram, which must be non-null.
 */
package unnamed;

import android.database.sqlite.SQLiteProgram;

import java.util.Objects;

public class SqliteProgramStatement implements SqliteStatement {
    public final SQLiteProgram program;

    public SqliteProgramStatement(SQLiteProgram program) {
        this.program = Objects.requireNonNull(program);
    }

    @Override
    public final void bindLong(int index, long value) {
        // Indexes follow SQLite's parameter numbering, which starts at 1.
        this.program.bindLong(index, value);
    }

    @Override
    public final void bindBlob(byte[] value, int index) {
        // This interface takes the value first and the index second, the reverse of SQLiteProgram,
        // so the arguments are swapped when forwarded.
        this.program.bindBlob(index, value);
    }

    @Override
    public final void close() {
        this.program.close();
    }

    @Override
    public final void bindNull(int index) {
        this.program.bindNull(index);
    }

    @Override
    public final void bindString(int index, String value) {
        // A null string is rejected with NullPointerException instead of being bound; callers must
        // use bindNull for SQL NULL.
        this.program.bindString(index, Objects.requireNonNull(value));
    }

    @Override
    public final void bindDouble(int index, double value) {
        this.program.bindDouble(index, value);
    }
}
