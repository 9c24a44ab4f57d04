/*
 * Runs one of four network jobs chosen by kind and returns its result to whoever submits the
 * Callable. Kind 1 posts onboarding data (country, edition, referrer and an optional location) and
 * returns the parsed JSON reply. Kind 2 reports a live room message. Kind 3 sends a live room
 * message and turns any failure into a ChatMessage2 with id -1. Kind 4 pushes queued events and,
 * if that fails, stores them back in preferences. Any other kind returns null.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import androidx.work.impl.WorkDatabase;

import com.example.hmo.bns.FirstRunActivity;
import com.example.hmo.bns.LiveRoomActivity;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The kind selects the job. What first, second and third hold depends on the kind. The library jobs
 * that R8 merged in (kind 0 and every kind not listed) are in BackgroundTask9Lib, out of the build.
 */
public final class BackgroundTask9 implements Callable {
    public final int kind;
    /**
     * Kind 1 expects a FirstRunActivity here, kinds 2 and 3 a LiveRoomActivity, and kind 4 a
     * Context.
     */
    public final Object first;
    /**
     * Kind 1 expects a Context, kind 2 a cluster string, kind 3 a room key and kind 4 the events
     * as a JSON array string.
     */
    public final Object second;
    /**
     * Kind 1 expects a Location or null, kind 2 the reported ChatMessage2, kind 3 the message text
     * and kind 4 the SharedPreferences that hold unsent events.
     */
    public final Object third;

    /**
     * The three payload objects come first and the kind comes last, which is the reverse of the
     * field order.
     */
    public BackgroundTask9(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException, java.io.IOException {
        ChatMessage2 chatMessage;
        int kind = this.kind;
        int index = 0;
        switch (kind) {
            case 1:
                FirstRunActivity firstRunActivity = (FirstRunActivity) this.first;
                Context context = (Context) this.second;
                Location location = (Location) this.third;
                int firstRunFlags = FirstRunActivity.DEFAULT_FLAG;
                JSONObject payload = new JSONObject();
                payload.put("country", LocaleUtils2.countryCode(context));
                payload.put("edition", LocaleUtils2.edition(context));
                String fallback = "";
                String referrer = "";
                // Waits at most 3.5 seconds for the referrer. A timeout, an interruption or a
                // failed task leaves it as the empty string, and a null result is mapped to the
                // same value, so "referrer" is always a string.
                try {
                    referrer = (String) firstRunActivity.locationTask.get(3500L, TimeUnit.MILLISECONDS);
                } catch (Exception e) {
                }
                if (referrer == null) {
                    referrer = fallback;
                }
                payload.put("referrer", referrer);
                // Coordinates are sent only when a location was passed in. Otherwise the request
                // carries only country, edition and referrer.
                if (location != null) {
                    payload.put("lat", location.getLatitude());
                    payload.put("lon", location.getLongitude());
                }
                boolean cacheEnabled = ServerApi.cacheEnabled;
                // The server's reply string is parsed directly. A reply that is not a JSON object
                // makes call throw JSONException.
                return new JSONObject(ServerApi.postServerData("https://read.newsreader.example/data/gen03/v16/onboardTowns.php", payload, Boolean.TRUE, 8));
            case 2:
                LiveRoomActivity liveRoomActivity = (LiveRoomActivity) this.first;
                String cluster = (String) this.second;
                ChatMessage2 reported = (ChatMessage2) this.third;
                int liveRoomFlags = LiveRoomActivity.defaultFlags;
                Context applicationContext = liveRoomActivity.getApplicationContext();
                int messageId = reported.id;
                boolean apiCacheEnabled = ServerApi.cacheEnabled;
                // The report carries only the cluster and the message id. TRUE is returned
                // whatever the server answers, and exceptions from the request propagate.
                ServerApi.requestApi(applicationContext, "liveRoom.php", new JSONObject().put("action", "report").put("cluster", cluster).put("msg", messageId), true);
                return Boolean.TRUE;
            case 3:
                LiveRoomActivity roomActivity = (LiveRoomActivity) this.first;
                String roomKey = (String) this.second;
                String messageText = (String) this.third;
                int roomFlags = LiveRoomActivity.defaultFlags;
                // Callers detect a failed send by id -1, with the exception message (or "" when it
                // has none) as the text, instead of catching an exception.
                try {
                    return ServerApi.sendLiveRoomMessage(roomActivity.getApplicationContext(), roomKey, messageText);
                } catch (Exception e2) {
                    chatMessage = new ChatMessage2();
                    chatMessage.id = -1;
                    chatMessage.message = e2.getMessage() == null ? "" : e2.getMessage();
                    return chatMessage;
                }
            case 4:
                Context eventsContext = (Context) this.first;
                String events = (String) this.second;
                SharedPreferences sharedPreferences = (SharedPreferences) this.third;
                JSONObject response = null;
                // A thrown request error leaves response null, and it is handled the same as a
                // reply without ok=1.
                try {
                    response = ServerApi.requestApi(eventsContext, "pushEvents.php", new JSONObject().put("events", events), false);
                } catch (Exception e3) {
                }
                // optInt returns 0 when "ok" is missing, so only an explicit ok of 1 counts as
                // delivered.
                if (response == null || response.optInt("ok") != 1) {
                    // Locking on PushHelper.class serializes this read-merge-write of
                    // "bn_sp_events" with any other code that locks the same class object.
                    synchronized (PushHelper.class) {
                        // New events stay first, and stored ones are appended until the list
                        // reaches 60. For example, 50 new plus 20 stored keeps the first 10
                        // stored. If 60 or more are new, no stored ones are kept, and the new list
                        // itself is never trimmed.
                        JSONArray pending = new JSONArray(events);
                        JSONArray stored = new JSONArray(sharedPreferences.getString("bn_sp_events", "[]"));
                        while (index < stored.length()) {
                            if (pending.length() >= 60) {
                                break;
                            }
                            pending.put(stored.get(index));
                            index++;
                        }
                        // The merged list replaces the stored one and is written asynchronously by
                        // apply.
                        sharedPreferences.edit().putString("bn_sp_events", pending.toString()).apply();
                    }
                    return null;
                }
                return null;
        }
        return null;
    }
}
