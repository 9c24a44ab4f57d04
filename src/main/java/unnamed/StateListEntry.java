package unnamed;

import android.content.Context;

/**
 * The rooms' preference file, kept once per process (the last visited room, which room
 * notifications are held back while that room is open).
 */
public final class StateListEntry {
    private static volatile StateListEntry instance;

    /** The SharedPreferences of the rooms. */
    public final Object preferences;

    private StateListEntry(Context context) {
        this.preferences = context.getApplicationContext().getSharedPreferences("com.safe.bn.rooms", Context.MODE_PRIVATE);
    }

    public static StateListEntry getInstance(Context context) {
        StateListEntry store = instance;
        if (store == null) {
            synchronized (StateListEntry.class) {
                store = instance;
                if (store == null) {
                    store = new StateListEntry(context);
                    instance = store;
                }
            }
        }
        return store;
    }
}
