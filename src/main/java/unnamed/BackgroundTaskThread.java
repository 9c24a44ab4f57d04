/*
 * Runs one network or storage job, selected by i, when the thread starts, using context for
 * preferences, the database and the cache directory. Cases 0 to 8 each build a JSONObject and post
 * it with NewsApi.postJson. The download cases 1 to 3 parse the reply as a JSON array and store
 * each element. Most failures are caught and swallowed, so the thread ends quietly. Only case 0
 * uses the static NewsApi.cacheEnabled as a guard around its upload.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.Source;
import com.example.hmo.bns.models.Topic;
import com.example.hmo.bns.models.User;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one background job off the main thread, chosen by the selector:
 *
 *   0 — make sure an FCM token exists (up to 20 tries), then upload the user's
 *       edition, topic, local and notification preferences.
 *   1 — download the sections and store them locally as topics.
 *   2 — reload the blocking users (DELETE+refill the 'bannMe3g' table).
 *   3 — reload engagement scores (DELETE+refill the 'TrackEngagement3g' table).
 *   4 — update all notifications.
 *   5 — mark all notifications as seen.
 *   6 — delete the user's account.
 *   7 — upload the user's settings.
 *   8 — remove the FCM worker registration.
 *   other — clear the cache directory, keeping the image cache.
 */
public final class BackgroundTaskThread extends Thread {
    public final Context context;
    /**
     * Job selector; any value outside 0 to 8 falls through to the cache cleanup.
     */
    public final int i;

    public BackgroundTaskThread(Context context, int i) {
        this.i = i;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.i) {
            case 0:
                int flag = 0;
                int count = 0;
                // Makes up to 20 attempts back to back with no delay; flag becomes 1 once
                // getFcmToken returns without throwing. If every attempt fails, the upload below
                // still runs and reads the token again for the fcm key.
                while (flag == 0 && count < 20) {
                    try {
                        AppSettings.getFcmToken(this.context);
                        flag = 1;
                    } catch (Exception e) {
                    }
                    count++;
                }
                int key = 0;
                try {
                    // A missing key or a preference error leaves key at 0, which permits the
                    // upload.
                    key = PreferenceManager.getDefaultSharedPreferences(this.context).getInt("confirmedTopic", 0);
                } catch (Exception e2) {
                }
                // Runs only when cacheEnabled is false and no topic is confirmed. cacheEnabled is
                // held true during the upload and set back to false afterwards, even when the
                // upload throws, because the catch below swallows the error.
                if (!(NewsApi.cacheEnabled) && key == 0) {
                    NewsApi.cacheEnabled = true;
                    try {
                        int edition = AppSettings.getEditionId(this.context);
                        String language = Topic.getIds(this.context);
                        String handles = Source.getBannedIds(this.context);
                        String timezone = "";
                        try {
                            timezone = TimeZone.getDefault().getID();
                        } catch (Exception e3) {
                        }
                        int local;
                        try {
                            // Id of the first followed city. With no followed cities, get(0)
                            // throws and local falls back to 0.
                            local = ((City) City.loadFollowedCities(this.context, 0).get(0)).getId();
                        } catch (Exception e4) {
                            local = 0;
                        }
                        ArrayList setting = SettingItem.buildDefaultItems(this.context);
                        // The first three default items become 1 or 0 flags sent as trends,
                        // alertes and others. If the list has fewer than three entries, get throws
                        // and the outer catch aborts the whole upload.
                        int sb = ((SettingItem) setting.get(0)).isEnabled(this.context) ? 1 : 0;
                        int i2 = ((SettingItem) setting.get(1)).isEnabled(this.context) ? 1 : 0;
                        int me = ((SettingItem) setting.get(2)).isEnabled(this.context) ? 1 : 0;
                        // Setting 6, read with false as its default, forces all three flags to 0.
                        if (SettingItem.readSetting(6, this.context, Boolean.FALSE)) {
                            i2 = 0;
                            me = 0;
                            sb = 0;
                        }
                        StringBuilder dd = new StringBuilder();
                        boolean cacheEnabled8 = NewsApi.cacheEnabled;
                        String url = dd.append("https://api.newsfeed.example/data/gen03/").append("v01/updateUserPreferences.php").toString();
                        JSONObject obj = new JSONObject();
                        try {
                            obj.put("edition", edition);
                            obj.put("topics", language);
                            obj.put("banned", handles);
                            obj.put("confirmedTopic", key);
                            obj.put("local", local);
                            obj.put("timezone", timezone);
                            obj.put("appversion", LocaleUtils2.getAppVersion(this.context));
                            obj.put("trends", sb);
                            obj.put("alertes", i2);
                            obj.put("others", me);
                            // If getFcmToken throws anything other than JSONException, the error
                            // passes this inner catch and the outer catch skips the post.
                            obj.put("fcm", AppSettings.getFcmToken(this.context));
                        } catch (JSONException jsonException) {
                        }
                        NewsApi.postJson(url, obj, Boolean.FALSE, 10);
                    } catch (Exception e5) {
                    }
                    NewsApi.cacheEnabled = false;
                }
                return;
            case 1:
                try {
                    boolean cacheEnabled2 = NewsApi.cacheEnabled;
                    // The edition and country sent here are also written onto every stored topic
                    // below.
                    JSONObject jsonArray = new JSONObject();
                    try {
                        jsonArray.put("edition", AppSettings.getEditionId(this.context));
                        jsonArray.put("country", AppSettings.getCountryId(this.context));
                    } catch (JSONException jsonException1) {
                    }
                    // The reply must be a JSON array; any other reply throws, is printed, and
                    // nothing is stored.
                    String str3 = NewsApi.postJson("https://api.newsfeed.example/data/gen03/v01/downloadSections.php", jsonArray, Boolean.TRUE, 10);
                    JSONArray jsonArray1 = new JSONArray(str3);
                    int key2 = 0;
                    while (key2 < jsonArray1.length()) {
                        JSONObject jsonObject = jsonArray1.getJSONObject(key2);
                        Topic topic = new Topic();
                        topic.setId(jsonObject.getInt("idtopic"));
                        topic.setTitle(jsonObject.getString("nomtopic"));
                        topic.setPhoto(jsonObject.getString("phototopic"));
                        topic.setEdition(AppSettings.getEditionId(this.context));
                        topic.setLocal(AppSettings.getCountryId(this.context));
                        // isinterest arrives as a string, and only a parsed 1 marks interest. A
                        // non-numeric value throws and ends the loop, keeping the topics already
                        // stored.
                        topic.setInterest(Integer.parseInt(jsonObject.getString("isinterest")) == 1 ? true : false);
                        // Each topic is stored by saving a placeholder News with id 0, time "0",
                        // no breaking or video flag and a source with id 0, using flag 0.
                        News jSONObjectArray1 = new News();
                        jSONObjectArray1.setId(0);
                        jSONObjectArray1.setTemps("0");
                        jSONObjectArray1.setBreaking(false);
                        jSONObjectArray1.setVideo(false);
                        Source source = new Source();
                        source.setId(0);
                        jSONObjectArray1.setSource(source);
                        jSONObjectArray1.setTopic(topic);
                        News.saveNewsWithFlag(this.context, jSONObjectArray1, 0);
                        key2++;
                    }
                } catch (Exception e6) {
                    e6.printStackTrace();
                }
                return;
            case 2:
                try {
                    User current2 = User.loadCurrentUser(this.context);
                    boolean cacheEnabled3 = NewsApi.cacheEnabled;
                    JSONObject obj2 = new JSONObject();
                    try {
                        // The user's private key is sent under the key email. A null current user
                        // throws NullPointerException before any request, and the catch at the end
                        // absorbs it.
                        obj2.put("email", current2.getPrivatekey());
                    } catch (JSONException jsonException2) {
                    }
                    String str4 = NewsApi.postJson("https://api.newsfeed.example/data/gen03/v01/loadblockmeusers.php", obj2, Boolean.TRUE, 10);
                    JSONArray jsonArray11 = new JSONArray(str4);
                    try {
                        // The table is emptied only once the download parsed, so a failed request
                        // or parse keeps the stored list. A failed DELETE is printed and the
                        // reload still runs.
                        AppDatabase.database.execSQL("DELETE FROM bannMe3g");
                    } catch (Exception e7) {
                        try {
                            e7.printStackTrace();
                        } catch (Exception e8) {
                            // Only a failure while printing the stack trace stops the job before
                            // the refill.
                            return;
                        }
                    }
                    int key3 = 0;
                    while (key3 < jsonArray11.length()) {
                        JSONObject jsonObject3 = jsonArray11.getJSONObject(key3);
                        User user = new User();
                        // Each element's blocker value becomes a User that addToBannedList stores.
                        // A missing blocker key throws and stops the refill part way, after the
                        // table was already emptied.
                        user.setPublickey(jsonObject3.getString("blocker"));
                        user.addToBannedList(this.context);
                        key3++;
                    }
                    return;
                } catch (Exception e9) {
                    return;
                }
            case 3:
                try {
                    User current3 = User.loadCurrentUser(this.context);
                    boolean cacheEnabled4 = NewsApi.cacheEnabled;
                    JSONObject obj3 = new JSONObject();
                    try {
                        obj3.put("email", current3.getPrivatekey());
                    } catch (JSONException jsonException3) {
                    }
                    String str5 = NewsApi.postJson("https://api.newsfeed.example/data/gen03/v01/loadtrackengagements.php", obj3, Boolean.TRUE, 10);
                    JSONArray jsonArray12 = new JSONArray(str5);
                    try {
                        // As in case 2, old scores are dropped once the download parsed. A failed
                        // DELETE is ignored and the reload still runs.
                        AppDatabase.database.execSQL("DELETE FROM TrackEngagement3g");
                    } catch (Exception e10) {
                    }
                    int key4 = 0;
                    while (key4 < jsonArray12.length()) {
                        JSONObject jsonObject4 = jsonArray12.getJSONObject(key4);
                        User user = new User();
                        // Each row needs usertrack and an integer score. The score is set on the
                        // user and also passed separately to addEngagementScore. A malformed row
                        // ends the loop, and earlier rows are kept.
                        user.setPublickey(jsonObject4.getString("usertrack"));
                        user.setScore(jsonObject4.getInt("score"));
                        AppDatabase.addEngagementScore(user, user.getScore());
                        key4++;
                    }
                    return;
                } catch (Exception e11) {
                    return;
                }
            case 4:
                try {
                    boolean cacheEnabled5 = NewsApi.cacheEnabled;
                    JSONObject obj4 = new JSONObject();
                    try {
                        obj4.put("token", User.loadCurrentUser(this.context).getPrivatekey());
                    } catch (JSONException jsonException4) {
                    }
                    // Cases 4 and 5 differ only in the endpoint and in the last postJson argument,
                    // which is 10 here and 20 in case 5.
                    NewsApi.postJson("https://api.newsfeed.example/data/gen03/v01/updateAllNotifications.php", obj4, Boolean.FALSE, 10);
                    return;
                } catch (Exception e12) {
                    return;
                }
            case 5:
                try {
                    boolean cacheEnabled6 = NewsApi.cacheEnabled;
                    JSONObject obj5 = new JSONObject();
                    try {
                        obj5.put("token", User.loadCurrentUser(this.context).getPrivatekey());
                    } catch (JSONException jsonException5) {
                    }
                    NewsApi.postJson("https://api.newsfeed.example/data/gen03/v01/updateseenAllNotifications.php", obj5, Boolean.FALSE, 20);
                    return;
                } catch (Exception e13) {
                    return;
                }
            case 6:
                try {
                    boolean cacheEnabled7 = NewsApi.cacheEnabled;
                    JSONObject obj6 = new JSONObject();
                    try {
                        // As in cases 2 and 3, the private key is sent under email rather than
                        // token.
                        obj6.put("email", User.loadCurrentUser(this.context).getPrivatekey());
                    } catch (JSONException jsonException6) {
                    }
                    NewsApi.postJson("https://api.newsfeed.example/data/gen03/v01/deletemyaccount.php", obj6, Boolean.FALSE, 10);
                    return;
                } catch (Exception e14) {
                    return;
                }
            case 7:
                try {
                    boolean cacheEnabled8 = NewsApi.cacheEnabled;
                    ArrayList arrayList = new ArrayList();
                    // Each stored setting becomes an object holding its settingId and a boolean
                    // value from isEnabled. A put failure in this loop throws JSONException to the
                    // outer catch, and nothing is posted.
                    arrayList.addAll(AppDatabase.getSettings());
                    JSONArray jsonArray2 = new JSONArray();
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        SettingItem item = (SettingItem)
                                it.next();
                        JSONObject obj = new JSONObject();
                        obj.put("id", item.settingId);
                        if (item.isEnabled(this.context)) {
                            obj.put("value", true);
                        } else {
                            obj.put("value", false);
                        }
                        jsonArray2.put(obj);
                    }
                    JSONObject obj7 = new JSONObject();
                    try {
                        obj7.put("token", User.loadCurrentUser(this.context).getPrivatekey());
                        // The settings array is sent as a JSON string, not as a nested array.
                        obj7.put("datauser", jsonArray2.toString());
                    } catch (JSONException jsonException7) {
                    }
                    NewsApi.postJson("https://api.newsfeed.example/data/gen03/v01/saveuserdata.php", obj7, Boolean.FALSE, 10);
                    return;
                } catch (Exception e15) {
                    return;
                }
            case 8:
                try {
                    boolean cacheEnabled9 = NewsApi.cacheEnabled;
                    JSONObject obj8 = new JSONObject();
                    try {
                        // Sends only the current FCM token, with no user key.
                        obj8.put("fcm", AppSettings.getFcmToken(this.context));
                    } catch (JSONException jsonException8) {
                    }
                    NewsApi.postJson("https://api.newsfeed.example/data/gen03/v01/deletefcmworker.php", obj8, Boolean.FALSE, 10);
                    return;
                } catch (Exception e16) {
                    return;
                }
            default:
                try {
                    // listFiles returns null when the cache path is not a directory or cannot be
                    // listed; in that case nothing is deleted.
                    File[] tmpFile = this.context.getCacheDir().listFiles();
                    if (tmpFile != null) {
                        Iterator fileIterator = Arrays.asList(tmpFile).iterator();
                        while (fileIterator.hasNext()) {
                            File file = (File) fileIterator.next();
                            // Only the top-level "image_manager_disk_cache" entry is kept. Every
                            // other file or directory goes to AppSettings.deleteRecursively.
                            if (!"image_manager_disk_cache".equals(file.getName())) {
                                AppSettings.deleteRecursively(file);
                            }
                        }
                    }
                } catch (Exception e17) {
                }
                return;
        }
    }
}
