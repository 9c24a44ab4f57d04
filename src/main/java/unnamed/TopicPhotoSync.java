/*
 * Keeps topic photo URLs in the local database in step with a server list for the current edition,
 * meaning the language id and country id. syncTopicPhotos uses SharedPreferences state to decide
 * whether a request is due, and records the attempt before posting. It then applies the returned
 * photos inside one database transaction through updatePhotoUrls. Only after a response that
 * carries a version does it store that version and mark the attempt as successful. The static
 * running flag and the executor are not used by either method.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class TopicPhotoSync {

    public static volatile boolean running = false;
    public static final String url = "https://read.newsapp.example/data/gen03/v16/topic_photos.php";
    /**
     * The executor has one worker thread, so tasks submitted to it run one at a time in submission
     * order.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory3(11));

    public static void syncTopicPhotos(Context context) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException, java.io.IOException {
        SharedPreferences prefs = context.getSharedPreferences("bn_topic_photos", 0);
        int languageId = AppSettings.getEditionId(context);
        int countryId = AppSettings.getCountryId(context);
        // Example: language 3 and country 12 give "3:12". A change in either id triggers a sync.
        String edition = languageId + ":" + countryId;

        String storedVersion = prefs.getString("v", "");
        String storedEdition = prefs.getString("ed", "");
        long now = System.currentTimeMillis();
        long lastTry = prefs.getLong("last_try", 0L);
        boolean sameEdition = edition.equals(storedEdition);
        String configVersion = AppConfig.get(context, "topic_photos_v");
        // An empty config version never counts as a change.
        boolean versionChanged = !configVersion.isEmpty() && !configVersion.equals(storedVersion);
        boolean lastOk = prefs.getBoolean("last_ok", false);
        // After a success the wait is one day; after a failure, or when there was no earlier try,
        // it is one hour.
        long retryInterval = lastOk ? 86400000L : 3600000L;
        long elapsed = now - lastTry;
        // Sync when the edition changed, the retry interval has passed (or the clock went back),
        // or a new version is announced and at least an hour has passed since the last try.
        boolean due = !sameEdition || (elapsed < retryInterval && now >= lastTry ? false : true);
        // Example: with a success 5 hours ago on the same edition, due is false. With no new
        // version the method returns here; with a new version it goes on, since 5 hours is more
        // than one hour.
        if (!due && (!versionChanged || elapsed < 3600000L)) {
            return;
        }
        // The attempt is saved as failed before the request is sent, so a bad or missing response
        // leaves last_ok false and the shorter retry applies. On an edition change the stored
        // version is cleared.
        prefs.edit().putLong("last_try", now).putBoolean("last_ok", false).putString("ed", edition).putString("v", sameEdition ? storedVersion : "").apply();
        JSONObject request = new JSONObject();
        request.put("langue", languageId);
        request.put("country", countryId);
        request.put("vc", 130083);
        // A stored version is sent only while the edition is unchanged.
        if (sameEdition && !storedVersion.isEmpty()) {
            request.put("v", storedVersion);
        }
        // A null response, or one that does not start with a brace, ends the method with last_ok
        // still false.
        String response = ApiClient.postServerData(url, request, true, 10);
        if (response != null && (response = response.trim()).startsWith("{")) {
            JSONObject responseJson = new JSONObject(response.trim());
            String newVersion = responseJson.optString("v", "");
            JSONArray photos = responseJson.optJSONArray("go");
            // Without a version nothing is applied or marked successful. With a version but no go
            // array, the version is still stored and marked ok.
            if (!newVersion.isEmpty()) {
                if (photos != null) {
                    JSONArray editionPhotos = responseJson.optJSONArray("ed");
                    SQLiteDatabase database = AppDatabase.getInstance(context).getWritableDatabase();
                    // Holds the ids set from the go list, so that the ed list cannot override
                    // them.
                    HashSet<Integer> updatedIds = new HashSet<>();
                    // All updates run in one transaction. If anything throws, endTransaction runs
                    // without setTransactionSuccessful and rolls all of them back.
                    database.beginTransaction();
                    int index = 0;
                    try {
                        while (index < photos.length()) {
                            int topicId;
                            String photoUrl;
                            JSONObject item = photos.optJSONObject(index);
                            // Entries are skipped when they are missing, have an id of 0 or less,
                            // or have a photo that does not start with http.
                            if (item != null && (topicId = item.optInt("id", 0)) > 0 && (photoUrl = item.optString("photo", "").trim()).startsWith("http")) {
                                updatedIds.add(topicId);
                                // Only go entries also update the TopicsN table.
                                TopicPhotoSync.updatePhotoUrls(database, topicId, photoUrl, true);
                            }
                            ++index;
                        }
                        for (index = 0; editionPhotos != null && index < editionPhotos.length(); ++index) {
                            int topicId;
                            String photoUrl;
                            JSONObject item = editionPhotos.optJSONObject(index);
                            // Edition entries apply only to ids the go list did not already set,
                            // and they leave TopicsN unchanged.
                            if (item == null || (topicId = item.optInt("id", 0)) <= 0 || updatedIds.contains(topicId) || !(photoUrl = item.optString("photo", "").trim()).startsWith("http")) continue;
                            TopicPhotoSync.updatePhotoUrls(database, topicId, photoUrl, false);
                        }
                        database.setTransactionSuccessful();
                    }
                    finally {
                        database.endTransaction();
                    }
                }
                // This line is reached only after the transaction has committed; an exception
                // inside it propagates past this point.
                prefs.edit().putString("v", newVersion).putString("ed", edition).putBoolean("last_ok", true).apply();
                return;
            }
        }
    }

    public static void updatePhotoUrls(SQLiteDatabase database, int topicId, String photoUrl, boolean alsoTopicsN) {
        // Each UPDATE skips rows that already hold this URL. IFNULL lets rows with a null photo
        // still be updated, because NULL <> ? would be unknown rather than true.
        database.execSQL("UPDATE TopicsGo SET topicPhoto = ? WHERE id = ? AND IFNULL(topicPhoto, '') <> ?", new Object[]{photoUrl, topicId, photoUrl});
        database.execSQL("UPDATE Topics SET topicPhoto = ? WHERE id = ? AND IFNULL(topicPhoto, '') <> ?", new Object[]{photoUrl, topicId, photoUrl});
        // This table uses other column names, TopicId and TopicPhoto.
        database.execSQL("UPDATE FollowingTopicsGo SET TopicPhoto = ? WHERE TopicId = ? AND IFNULL(TopicPhoto, '') <> ?", new Object[]{photoUrl, topicId, photoUrl});
        if (alsoTopicsN) {
            database.execSQL("UPDATE TopicsN SET topicPhoto = ? WHERE id = ? AND IFNULL(topicPhoto, '') <> ?", new Object[]{photoUrl, topicId, photoUrl});
        }
    }
}
