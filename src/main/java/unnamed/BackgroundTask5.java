/*
 * Runs one of several background jobs when an executor calls call(), picking the job by the
 * integer given at construction; each job returns its own result type, so callers must cast the
 * Future's value to match the mode they chose. The jobs cover city and country detection, fetching
 * a country code and saving it to preferences, a referrer-based country lookup, fetches for
 * signals and topics, a wall request, a refresh and, by default, a people-explore request. They
 * share static state on CityLocator, CountryDetector, CountryPrefs and ServerApi rather than
 * fields of this class. Several modes catch exceptions and return null, an empty string or zero
 * instead of throwing.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.example.hmo.bns.FirstRunActivity;
import com.example.hmo.bns.MySignalsActivity;
import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.CountryModel;
import com.example.hmo.bns.models.Topic;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.pops.Pop_TopicStep;
import com.example.hmo.bns.pops.WallSuggestSheet;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the raw Callable, so call() returns Object and the runtime type depends on the mode,
 * for example City, CountryModel, String, Integer, List, JSONObject, JSONArray or Boolean.
 */
public final class BackgroundTask5 implements Callable {
    /**
     * Selects the job in call(): values 0 to 12 each pick their own case, and any other value runs
     * the default explore request.
     */
    public final int taskType;
    public final Context context;

    public BackgroundTask5(final Context context, final int mode) {
        this.taskType = mode;
        this.context = context;
    }

    @Override
    public final Object call() throws Exception {
        // found, i, model and result are defaults shared by all cases; i stays 0 unless a case
        // sets it, and cases 4 and 10 rely on that starting value.
        int taskType = this.taskType;
        boolean found = true;
        int i = 0;
        CountryModel model = null;
        Object result = null;
        switch (taskType) {
            case 0: {
                Context context = this.context;
                Future pending;
                // pendingCity is read under the CityLocator class lock, so the read pairs with any
                // code that synchronizes on the same class.
                synchronized (CityLocator.class) {
                    pending = CityLocator.pendingCity;
                }
                City city;
                if (pending != null) {
                    // Waits at most 15 seconds; a timeout or a failed lookup leaves call() as a
                    // TimeoutException or ExecutionException rather than returning null.
                    city = (City) pending.get(15L, TimeUnit.SECONDS);
                    // compareAndSet lets only the first caller that finds a city in the shared
                    // future take it; later callers get null even though a city exists.
                    if (city == null || !CityLocator.cityDelivered.compareAndSet(false, true)) {
                        return result;
                    }
                } else {
                    // With no lookup in flight, detection runs synchronously on the calling
                    // thread.
                    city = CityLocator.detectCity(context);
                    if (city == null) {
                        return result;
                    }
                }
                // only offer the detected city when none is saved yet
                if (City.loadFollowedCities(context, 0).isEmpty()) {
                    result = city;
                }
                return result;
            }
            case 1: {
                Context context = this.context;
                try {
                    // Unlike mode 0, returns the detected city whether or not any cities are
                    // already followed, and turns any failure into null.
                    result = CityLocator.detectCity(context);
                } catch (Exception e) {}
                return result;
            }
            case 2: {
                Context context = this.context;
                try {
                    model = CountryDetector.detectCountry(context, true);
                    result = model;
                } catch (Exception e) {}
                // The saved count is the country's number of cities, raised to at least 1, or to
                // at least 2 for a multilingual country; for example, 0 cities in a country with
                // several languages saves 2, while 5 cities saves 5.
                if (result != null) {
                    i = CountryPrefs.citiesFor(context, model).size();
                    if (i < 2) {
                        if (model.isHasManyLanguages()) {
                            i = 2;
                        } else {
                            i = 1;
                        }
                    }
                } else {
                    // When detection fails or gives null, 0 and false are still saved.
                    found = false;
                }
                CountryPrefs.save(context, i, found);
                if (result != null) {
                    // Only a successful detection is passed to the main thread, wrapped in
                    // DispatchRunnable2 with code 14.
                    CountryDetector.mainHandler.post(new DispatchRunnable2(14, context, result));
                }
                return result;
            }
            case 3: {
                Context context = this.context;
                String code = "";
                try {
                    boolean enabled = ServerApi.enabled;
                    // The trimmed response is the country code; any failure here, including a null
                    // response reaching trim(), returns the empty string and leaves the stored
                    // code unchanged.
                    code = ServerApi.postRequest("https://read.news.example/data/gen03/v06/getMyCountryCode.php", new JSONObject(),
                            Boolean.FALSE, 3).trim();
                } catch (Exception e) {
                    return code;
                }
                try {
                    OkHttpClient client = LocaleUtils2.httpClient;
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                    editor.putString("countrycode", code);
                    // commit() writes synchronously, so the code is stored before call() returns.
                    editor.commit();
                } catch (Exception e) {}
                return code;
            }
            case 4: {
                Context context = this.context;
                try {
                    String referrer = CityLocator.getReferrer(context);
                    // Only a referrer containing utm_content triggers the server query; otherwise,
                    // and on any failure or missing field, the result is 0, boxed as an Integer.
                    if (referrer.contains("utm_content")) {
                        JSONObject request = new JSONObject();
                        request.put("mode", "country");
                        request.put("referrer", referrer);
                        boolean enabled = ServerApi.enabled;
                        String response = ServerApi.postRequest("https://read.news.example/data/gen03/v16/autoCity.php", request,
                                Boolean.TRUE, 4);
                        i = new JSONObject(response).optInt("country", 0);
                    }
                } catch (Exception e) {}
                return i;
            }
            case 5:
                return ServerApi.loadItems(this.context, 1, new ArrayList<>(), false, null);
            case 6: {
                Context context = this.context;
                int currentStep = FirstRunActivity.DEFAULT_FLAG;
                return CityLocator.getReferrer(context);
            }
            case 7: {
                Context context = this.context;
                int signalCount = MySignalsActivity.NONE;
                return ServerApi.signalsRequest(context, "get", null, 0, 0);
            }
            case 8: {
                Context context = this.context;
                int signalCount = MySignalsActivity.NONE;
                return ServerApi.signalsRequest(context, "clear", null, 0, 0);
            }
            case 9: {
                Context context = this.context;
                return ServerApi.cityLookup(context, CityLocator.getReferrer(context), 0.0, 0.0).optJSONObject("");
            }
            case 10: {
                Context context = this.context;
                int selectedCount = Pop_TopicStep.FLAG_NONE;
                ArrayList list = new ArrayList<>();
                try {
                    JSONArray array = ServerApi.signalsRequest(context, "get", null, 0, 0).optJSONArray("more");
                    // Collects at most 18 topics and skips entries without a positive id or with a
                    // blank name; a missing array leaves the list empty.
                    for (int index = 0; array != null && index < array.length() && list.size() < 18; index++) {
                        JSONObject item = array.optJSONObject(index);
                        if (item != null && item.optInt("") > 0 && !item.optString("name").trim().isEmpty()) {
                            Topic topic = new Topic();
                            topic.setId(item.optInt(""));
                            topic.setTitle(item.optString("name").trim());
                            topic.setPhoto(item.optString("photo"));
                            list.add(topic);
                        }
                    }
                } catch (Exception e) {}
                // too few from the server: fall back to the locally stored topics
                if (list.size() < 4) {
                    // Server topics below the threshold are discarded, not merged; for example, 3
                    // valid server topics give way entirely to the local list.
                    list.clear();
                    ArrayList localTopics = AppDatabase.getAllTopics();
                    int size = localTopics.size();
                    // i is still 0 here, so the scan starts at the first local topic and applies
                    // the same filter and the same cap of 18.
                    while (i < size) {
                        Object element = localTopics.get(i);
                        i++;
                        Topic topic = (Topic) element;
                        if (topic != null && topic.getId() > 0 && topic.getTitle() != null && !topic.getTitle().trim().isEmpty()) {
                            list.add(topic);
                            if (list.size() >= 18) {
                                return list;
                            }
                        }
                    }
                    return list;
                }
                return list;
            }
            case 11: {
                Context context = this.context;
                boolean enabled = ServerApi.enabled;
                try {
                    String fallback = "";
                    JSONObject request = new JSONObject();
                    String identifier = "";
                    try {
                        identifier = User.loadCurrentUser(context).getPrivatekey();
                    } catch (Exception e) {}
                    request.put("", identifier != null ? identifier : fallback);
                    request.put("langue", LocaleUtils2.getLanguage(context));
                    request.put("country", LocaleUtils2.getCountry(context));
                    String response = ServerApi.postRequest("https://read.news.example/data/gen03/v16/wallPulse.php", request,
                            Boolean.TRUE, 10);
                    // A null response, or one starting with "null", yields null instead of a parse
                    // error.
                    if (response != null && !response.startsWith("null")) {
                        result = new JSONObject(response);
                    }
                } catch (Exception e) {}
                return result;
            }
            case 12:
                // Returns TRUE once refresh completes; an exception from refresh propagates out of
                // call().
                ServerApi.refresh(this.context);
                return Boolean.TRUE;
            default: {
                Context context = this.context;
                int shownCount = WallSuggestSheet.shownCount;
                // Any mode outside 0 to 12 lands here; a null response gives null instead of an
                // exception.
                JSONObject response = ServerApi.socialRequest(context, "explore", 0, null, null, null, null, null, null);
                return response != null ? response.optJSONArray("people") : result;
            }
        }
    }
}
