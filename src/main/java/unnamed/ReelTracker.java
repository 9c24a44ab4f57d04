package unnamed;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reel events (view, like, save, share, watch time...) queued in memory and sent in one go by
 * flush, which the reels screen calls when it pauses or closes. Each event goes to reelAction.php
 * with the reel id, the action and its value: an "un" event ("unlike", "unsave") is the action
 * with value 0.
 */
public final class ReelTracker {
    public static final String URL = "https://read.newsreader.example/data/gen03/v16/reelAction.php";
    /** A full queue is sent without waiting for the screen to pause. */
    public static final int BATCH = 20;
    public static final ArrayList<JSONObject> pending = new ArrayList<>();

    public static void track(Context context, int reelId, String event, Object extra) {
        // Events without a reel (id 0 or less) are not recorded.
        if (reelId <= 0 || event == null) return;
        try {
            boolean undo = event.startsWith("un");
            JSONObject item = new JSONObject();
            item.put("reel", reelId);
            item.put("event", event);
            item.put("action", undo ? event.substring(2) : event);
            item.put("value", undo ? 0 : 1);
            if (extra != null) item.put("extra", extra);
            item.put("at", System.currentTimeMillis());
            add(context, item);
        } catch (Exception ignored) {
        }
    }

    /** Watch time: ms watched and the reel's duration, both in milliseconds. */
    public static void trackWatch(Context context, int reelId, String event, long watchedMs, long durationMs) {
        if (reelId <= 0) return;
        try {
            JSONObject item = new JSONObject();
            item.put("reel", reelId);
            item.put("event", event);
            item.put("action", event);
            item.put("ms", watchedMs);
            item.put("dur", durationMs);
            item.put("at", System.currentTimeMillis());
            add(context, item);
        } catch (Exception ignored) {
        }
    }

    static void add(Context context, JSONObject item) {
        int size;
        synchronized (pending) {
            pending.add(item);
            size = pending.size();
        }
        if (size >= BATCH) flush(context);
    }

    /** Sends every queued event on a background thread; a failed send is dropped. */
    public static void flush(Context context) {
        final ArrayList<JSONObject> batch;
        synchronized (pending) {
            if (pending.isEmpty()) return;
            batch = new ArrayList<>(pending);
            pending.clear();
        }
        final Context appContext = context.getApplicationContext();
        BackgroundTask4.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                for (JSONObject item : batch) {
                    try {
                        JSONObject body = NativeAdHelper.buildParams(appContext);
                        java.util.Iterator<String> keys = item.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            body.put(key, item.get(key));
                        }
                        ServerApi.postServerData(URL, body, Boolean.FALSE, 15);
                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }
}
