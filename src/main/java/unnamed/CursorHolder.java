/*
 * Holds a single mutable Cursor reference that callers can reassign.
 */
package unnamed;

import android.database.Cursor;

public final class CursorHolder {
    public Cursor cursor;
}
