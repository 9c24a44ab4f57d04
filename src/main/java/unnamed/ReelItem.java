/*
 * Holds one short-video entry parsed from a JSON object. parse rejects entries that lack a
 * positive id or a video URL, and fills the other fields with defaults when keys are missing.
 * parseList applies parse across an array and drops rejected entries. getFormattedDuration and
 * videoUrl derive display text and a quality-dependent URL from the parsed fields.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

public final class ReelItem {
    public int id;
    public String videoUrl;
    public String thumbnailUrl;
    public String lowVideoUrl;
    public String title;
    public String caption;
    public String shareUrl;
    public int kind;
    public int durationSeconds;
    public long createdAt;
    public int likeCount;
    public int dislikeCount;
    public boolean liked;
    public boolean disliked;
    public boolean saved;
    public int commentCount;
    public int saveCount;
    public int shareCount;
    public String questionText;
    public String json;
    /**
     * Each entry is a two-element String array in the order title, then URL.
     */
    public final ArrayList sources;
    public com.google.android.gms.ads.nativead.NativeAd adsData;

    /**
     * String fields start as empty strings rather than null, and kind starts at zero.
     */
    public ReelItem() {
        this.kind = 0;
        this.videoUrl = "";
        this.thumbnailUrl = "";
        this.title = "";
        this.caption = "";
        this.shareUrl = "";
        this.lowVideoUrl = "";
        this.sources = new ArrayList();
        this.questionText = "";
        this.json = "";
    }

    public static ReelItem parse(JSONObject jSONObject) {
        if (jSONObject == null) {
            // Null input, an id of zero or less, or an empty video_url all return null instead of
            // a partial item.
            return null;
        }

        ReelItem reelItem = new ReelItem();
        reelItem.id = jSONObject.optInt("id", 0);
        reelItem.videoUrl = jSONObject.optString("video_url", "");
        if (reelItem.id <= 0 || reelItem.videoUrl.isEmpty()) {
            return null;
        }

        reelItem.thumbnailUrl = jSONObject.optString("cover_url", "");
        reelItem.lowVideoUrl = jSONObject.optString("video_url_low", "");
        reelItem.title = jSONObject.optString("title", "");
        reelItem.caption = jSONObject.optString("caption", "");
        reelItem.durationSeconds = jSONObject.optInt("duration_s", 0);
        reelItem.createdAt = jSONObject.optLong("at", 0L);
        reelItem.shareUrl = jSONObject.optString("share_url", "");

        org.json.JSONArray jSONArray = jSONObject.optJSONArray("sources");
        if (jSONArray != null) {
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject source = jSONArray.optJSONObject(i);
                // Sources without a URL are skipped. A missing title falls back to the URL, so
                // element 0 is never absent.
                if (source != null && !source.optString("url", "").isEmpty()) {
                    reelItem.sources.add(new String[]{
                            source.optString("title", source.optString("url")),
                            source.optString("url")
                    });
                }
            }
        }

        JSONObject question = jSONObject.optJSONObject("question");
        if (question != null) {
            String questionText = question.optString("text", "");
            // questionText stays empty unless the question carries non-empty text.
            if (!questionText.isEmpty()) {
                reelItem.questionText = question.optString("text");
                question.optString("yes", "");
                question.optString("no", "");
            }
        }

        JSONObject votes = jSONObject.optJSONObject("votes");
        if (votes != null) {
            votes.optInt("yes", 0);
            votes.optInt("no", 0);
            votes.optString("mine", "");
        }

        reelItem.likeCount = jSONObject.optInt("likes", 0);
        reelItem.liked = jSONObject.optBoolean("liked", false);

        reelItem.dislikeCount = jSONObject.optInt("dislikes", 0);
        boolean disliked = jSONObject.optBoolean("disliked", false);

        // A liked reel is never also disliked. If both flags are true in the JSON, disliked ends
        // up false.
        if (reelItem.liked) {
            reelItem.disliked = false;
        } else {
            reelItem.disliked = disliked;
        }

        reelItem.saved = jSONObject.optBoolean("saved", false);
        reelItem.commentCount = jSONObject.optInt("comments", 0);
        reelItem.saveCount = jSONObject.optInt("saves", 0);
        reelItem.shareCount = jSONObject.optInt("shares", 0);

        // Keeps the whole source object as text. This includes keys that were not copied into
        // fields.
        reelItem.json = jSONObject.toString();
        return reelItem;
    }

    /**
     * Never returns null. Null input gives an empty list, and entries that parse rejects are
     * dropped.
     */
    public static ArrayList parseList(org.json.JSONArray jSONArray) {
        ArrayList list = new ArrayList();
        if (jSONArray == null) {
            return list;
        }

        for (int i = 0; i < jSONArray.length(); i++) {
            ReelItem item = parse(jSONArray.optJSONObject(i));
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }

    public final String getFormattedDuration() {
        // Negative durations are clamped to zero. Seconds below 10 are zero-padded, while minutes
        // are not capped. For example, 125 gives "2:05", 600 gives "10:00", 3700 gives "61:40" and
        // -5 gives "0:00".
        int safeDuration = Math.max(0, this.durationSeconds);
        int minutes = safeDuration / 60;
        int seconds = safeDuration % 60;

        String secondsString;
        if (seconds < 10) {
            secondsString = "0";
        } else {
            secondsString = "";
        }

        StringBuilder sb = new StringBuilder();
        sb.append(minutes);
        sb.append(":");
        sb.append(secondsString);
        sb.append(seconds);
        return sb.toString();
    }

    /**
     * Falls back to the full URL when there is no low-quality URL, no connectivity service, or any
     * exception.
     */
    public final String videoUrl(android.content.Context context) {
        try {
            if (this.lowVideoUrl == null || this.lowVideoUrl.isEmpty()) {
                return this.videoUrl;
            }

            android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return this.videoUrl;
            }

            android.net.Network network = cm.getActiveNetwork();
            android.net.NetworkCapabilities nc = cm.getNetworkCapabilities(network);
            // When no capabilities are available, onWifi is false, so the low-quality URL is
            // chosen.
            boolean onWifi = nc != null && (nc.hasTransport(android.net.NetworkCapabilities.TRANSPORT_WIFI) || nc.hasTransport(android.net.NetworkCapabilities.TRANSPORT_ETHERNET));
            // The full-quality URL is only used on an unmetered Wi-Fi or Ethernet connection.
            boolean lowData = cm.isActiveNetworkMetered() || !onWifi;

            if (lowData) {
                return this.lowVideoUrl;
            }

            return this.videoUrl;
        } catch (Exception e) {
            return this.videoUrl;
        }
    }
}
