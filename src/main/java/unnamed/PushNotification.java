/*
 * Holds one push notification as final fields: title, type, JSON payload, a silent flag and a
 * source id taken from a DataSupplier.
 */
package unnamed;

import org.json.JSONObject;

public final class PushNotification {
    public final String sourceId;
    public final JSONObject data;
    public final String title;
    public final String type;
    public final boolean silent;

    public PushNotification(String title, DataSupplier supplier, String type, JSONObject data, boolean silent) {
        this.title = title;
        this.data = data;
        // Only the supplier's sourceId is kept, and a null supplier throws here.
        this.sourceId = supplier.sourceId;
        this.type = type;
        this.silent = silent;
    }
}
