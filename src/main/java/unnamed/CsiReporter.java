package unnamed;

import android.net.Uri;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * Sends timing events of the ads module: the reporter loop (TaskRunnable4 kind 26) takes events from
 * queue and reports each with the base parameters merged in.
 */
public final class CsiReporter {
    public final Object queue = new ArrayBlockingQueue(100);
    public final Object baseParams = new LinkedHashMap();
    public final String endpoint;

    public CsiReporter(String endpoint) {
        this.endpoint = endpoint;
    }

    public final Map merge(Map base, Map params) {
        LinkedHashMap merged = new LinkedHashMap(base);
        merged.putAll(params);
        return merged;
    }

    public final void report(Map params, CsiRecord record) {
        Uri.Builder builder = Uri.parse(this.endpoint).buildUpon();
        for (Object key : params.keySet()) {
            builder.appendQueryParameter(String.valueOf(key), String.valueOf(params.get(key)));
        }
        builder.appendQueryParameter("name", record.name);
        Log.d("CsiReporter", builder.build().toString());
    }
}
