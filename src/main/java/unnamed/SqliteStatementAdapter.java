/*
 * Adapter exposing an Android SQLiteStatement as SqliteStatement; it hands the statement to
 * SqliteProgramStatement and also keeps a typed reference.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

public final class SqliteStatementAdapter extends SqliteProgramStatement implements SqliteStatement {
    public final android.database.sqlite.SQLiteStatement statement;

    public SqliteStatementAdapter(SQLiteStatement sQLiteStatement) {
        super(sQLiteStatement);
        this.statement = sQLiteStatement;
    }
}
