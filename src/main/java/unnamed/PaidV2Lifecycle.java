/*
 * Keeps one process-wide StoredIdLifecycle for the paid-v2 id under fixed preference keys, and
 * clears that id on request.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class PaidV2Lifecycle extends StoredIdLifecycle {

    public static PaidV2Lifecycle instance;

    /**
     * Created on the first call under the class lock, so concurrent callers get the same instance;
     * context arguments on later calls are ignored.
     */
    public static final PaidV2Lifecycle getInstance(Context context) {
        synchronized (PaidV2Lifecycle.class) {
            if (instance == null) {
                instance = new PaidV2Lifecycle(context, "paidv2_id", "paidv2_creation_time", "PaidV2LifecycleImpl");
            }
            return instance;
        }
    }

    public final void clearStoredId() {
        synchronized (PaidV2Lifecycle.class) {
            // Does nothing when no id is stored. The check and the reset hold the same class lock
            // as getInstance.
            if (!((SharedPreferences) this.prefsHolder.prefs).contains(this.idKey)) {
                return;
            }
            resetId(false);
        }
    }

    public PaidV2Lifecycle(Context context, String prefKeyId, String prefKeyCreationTime, String logTag) {
        super(context, prefKeyId, prefKeyCreationTime, logTag);
    }


}
