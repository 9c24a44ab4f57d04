/*
 * Runs one background sync job on its own thread, chosen by taskType 0 to 7. Most jobs post
 * payload (an email or token, often with the country and language from LocaleUtils2) through
 * ServerApi.post, parse the reply as a JSON array and store each entry locally: followed users,
 * blocked users, cities, teams, topics, tracked keywords or sources. Job 5 only uploads a photo
 * value and ignores the reply. A failure ends a job quietly and leaves the entries stored before
 * it in place. The constructors only record their arguments; the caller must start the thread.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.Source;
import com.example.hmo.bns.models.Team;
import com.example.hmo.bns.models.Topic;
import com.example.hmo.bns.models.User;
import com.facebook.ads.internal.dynamicloading.DexLoadErrorReporter;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SyncWorker extends Thread {

    public final Context context;
    /**
     * Selects the job in run(); values outside 0 to 7 make run() return without doing anything.
     */
    public final int taskType;
    /**
     * Holds an email for jobs 0 and 1, an image value for job 5, and a token for the rest.
     */
    public final String payload;

    @Override
    public final void run() {

        // Each case builds its own parameters and catches its own exceptions, so no Exception
        // leaves run() and the thread simply ends.
        switch (taskType) {

            case 0:
                try {
                    JSONObject parameters = new JSONObject();
                    // A JSONException from put is ignored, so the request still goes out with
                    // whatever parameters were set.
                    try {
                        parameters.put("email", payload);
                    } catch (JSONException exception) {
                    }

                    // The reply must be a JSON array; any exception from the post or the parsing
                    // is caught below, and the job ends with nothing stored.
                    String response = ServerApi.post("https://feeds.example/data/gen03/v01/downloadFollowings.php",
                            parameters, Boolean.TRUE, 10);

                    JSONArray loadedUsers = new JSONArray(response);
                    // Each element needs followed, u_public_key and activenotif; a missing key
                    // throws, so the users after it are skipped while the earlier ones stay
                    // followed.
                    for (int i = 0; i < loadedUsers.length(); i++) {
                        JSONObject jsonUser = loadedUsers.getJSONObject(i);
                        User follower = new User();
                        follower.setId(jsonUser.getString("followed"));
                        follower.setPublickey(jsonUser.getString("u_public_key"));
                        follower.setActivenotif(jsonUser.getInt("activenotif"));
                        AppDatabase.getInstance(context);
                        AppDatabase.followUser(follower);
                    }
                } catch (Exception exception) { } // do nothing
                break;

            case 1:
                try {
                    JSONObject parameters = new JSONObject();
                    try {
                        parameters.put("email", payload);
                    } catch (JSONException exception) {
                    }

                    String response = ServerApi.post("https://feeds.example/data/gen03/v01/loadBlockedUsers.php",
                            parameters, Boolean.TRUE, 10);

                    JSONArray loadedUsers = new JSONArray(response);
                    for (int i = 0; i < loadedUsers.length(); i++) {
                        JSONObject jsonUser = loadedUsers.getJSONObject(i);
                        User blocked = new User();
                        // Blocked entries use the keys blocked and u_public, and each User is
                        // handed to blockUser together with the context.
                        blocked.setId(jsonUser.getString("blocked"));
                        blocked.setPublickey(jsonUser.getString("u_public"));
                        blocked.blockUser(context);
                    }
                } catch (Exception exception) { } // do nothing
                break;

            case 2:
                // Declared outside the try so that the cities parsed before a failure still reach
                // joinCityIds and the primary-city pass below.
                ArrayList<City> followedCities = new ArrayList<>();
                try {
                    JSONObject parameters = new JSONObject();
                    try {
                        parameters.put("token", payload);
                        // The country comes from LocaleUtils2.getCountry with the worker's
                        // context.
                        parameters.put("country", LocaleUtils2.getCountry(context));
                    } catch (JSONException exception) {
                    }

                    String response = ServerApi.post("https://feeds.example/data/gen03/v01/downloadfollowedcities.php",
                            parameters, Boolean.TRUE, 10);

                    JSONArray array = new JSONArray(response);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonCity = array.getJSONObject(i);
                        City city = new City();
                        city.setId(jsonCity.getInt("idcity"));
                        city.setName(jsonCity.getString("namecity"));
                        // shortname takes the same namecity value as name.
                        city.setShortname(jsonCity.getString("namecity"));
                        city.setState(jsonCity.getString("state"));
                        city.setCountryShortName(jsonCity.getString("countrycode"));
                        city.setCountryLongName(jsonCity.getString("NameCountry"));
                        city.setRegion(jsonCity.getString("region"));
                        city.setCountry(jsonCity.getInt("countrycity"));
                        // isDefault arrives as a string; only text that parses to 1 marks the
                        // primary city, and non-numeric text throws NumberFormatException, which
                        // ends the loop.
                        city.setPrimary(Integer.parseInt(jsonCity.getString("isDefault")) == 1);

                        // Each city is saved as soon as it is built, before the primary check.
                        City.saveCity(context, city, true);

                        // Kept in its own try so that a failed primary-city save does not stop the
                        // city from being added to followedCities.
                        try {
                            if (city.isPrimary()) {
                                AppSettings.savePrimaryCity(context, city);
                            }
                        } catch (Exception exception) {
                        }

                        followedCities.add(city);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                try {
                    // Runs even when the download failed, with whatever cities were collected,
                    // possibly none.
                    City.joinCityIds(followedCities);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                // Primary cities are saved again after joinCityIds; a failure here is ignored.
                try {
                    for (City city : followedCities) {
                        if (city.isPrimary()) {
                            AppSettings.savePrimaryCity(context, city);
                        }
                    }
                } catch (Exception exception) { } // do nothing
                break;

            case 3:
                try {
                    JSONObject parameters = new JSONObject();
                    try {
                        parameters.put("token", payload);
                        parameters.put("country", LocaleUtils2.getCountry(context));
                    } catch (JSONException exception) {
                    }

                    String response = ServerApi.post("https://feeds.example/data/gen03/v01/downloadfollowedteams.php",
                            parameters, Boolean.TRUE, 10);
                    JSONArray array = new JSONArray(response);
                    for (int i = 0; i < array.length(); i++) {
                        // Every team field is required; a missing key ends the loop, with earlier
                        // teams already followed.
                        JSONObject jsonTeam = array.getJSONObject(i);
                        Team team = new Team();
                        team.setTeamId(jsonTeam.getInt("teamId"));
                        team.setTeamName(jsonTeam.getString("team_name"));
                        team.setTeamLogo(jsonTeam.getString("team_logo"));
                        team.setTeamCoach(jsonTeam.getString("team_coach"));
                        team.setTeamAddress(jsonTeam.getString("team_address"));
                        team.setTeamArea(jsonTeam.getString("team_area"));
                        // Each team is stored through the static followTeam, which takes no
                        // context.
                        AppDatabase.followTeam(team);
                    }

                } catch (Exception exception) { }
                break;

            case 4:
                try {
                    JSONObject parameters = new JSONObject();
                    try {
                        parameters.put("token", payload);
                        parameters.put("country", LocaleUtils2.getCountry(context));
                    } catch (JSONException exception) {
                    }

                    // Topics come from a v03 path, unlike the v01 paths of jobs 0 to 3.
                    String response = ServerApi.post("https://feeds.example/data/gen03/v03/downloadfollowedTopics.php",
                            parameters, Boolean.TRUE, 10);

                    JSONArray loadedTopics = new JSONArray(response);
                    for (int i = 0; i < loadedTopics.length(); i++) {
                        JSONObject jsonTopic = loadedTopics.getJSONObject(i);

                        int topicId = jsonTopic.getInt("idtopic");
                        String topicTitle = jsonTopic.getString("nomtopic");
                        String topicImage = jsonTopic.getString("phototopic");
                        // isFollowed 1 means followed and any other number means not; followTopic
                        // receives the flag either way, so unfollowed topics are passed on too.
                        boolean followed = jsonTopic.getInt("isFollowed") == 1;

                        Topic topic = new Topic();
                        topic.setId(topicId);
                        topic.setTitle(topicTitle);
                        topic.setPhoto(topicImage);

                        Topic.followTopic(context, topic, followed);
                    }
                } catch (Exception exception) { } // do nothing
                break;

            case 5:
                try {
                    // The current user's private key value is sent under the email parameter, and
                    // payload is sent under image.
                    String email = User.loadCurrentUser(context).getPrivatekey();
                    JSONObject parameters = new JSONObject();
                    try {
                        parameters.put("email", email);
                        parameters.put("image", payload);
                    } catch (JSONException exception) { }

                    // The returned value is not read.
                    ServerApi.post("https://feeds.example/data/gen03/v01/updatePhotoUser.php",
                            parameters, Boolean.FALSE, 10);
                } catch (Exception exception) { } // do nothing
                break;

            case 6:
                try {
                    JSONObject parameters = new JSONObject();
                    try {
                        parameters.put("token", payload);
                        parameters.put("country", LocaleUtils2.getCountry(context));
                        parameters.put("langue", LocaleUtils2.getLanguage(context));
                    } catch (JSONException exception) { }

                    // This job also sends the language from LocaleUtils2.
                    String response = ServerApi.post("https://feeds.example/data/gen03/v04/downloadKeywordsUser.php",
                            parameters, Boolean.TRUE, 10);

                    JSONArray array = new JSONArray(response);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        TrackedKeyword tracked = new TrackedKeyword();
                        tracked.keyword = "";
                        // Every field except news_keyword is read with getInt, so a non-numeric
                        // value throws and stops the remaining entries.
                        tracked.newsId = jsonObject.getInt("id_news");
                        tracked.topicId = jsonObject.getInt("id_topic");
                        tracked.sourceId = jsonObject.getInt("id_source");
                        tracked.trackScore = jsonObject.getInt("track_score");
                        tracked.keyword = jsonObject.getString("news_keyword");
                        tracked.country = jsonObject.getInt("country");
                        tracked.langue = jsonObject.getInt("langue");
                        tracked.timeCreated = jsonObject.getInt("time_created");
                        tracked.type = jsonObject.getInt("type");

                        // Each entry is inserted as soon as it is parsed, so a later failure
                        // leaves the earlier entries stored.
                        AppDatabase.insertTrackedNews(context, tracked);
                    }
                } catch (Exception exception) {
                    // This job and job 2 print the stack trace; the other jobs drop exceptions
                    // silently.
                    exception.printStackTrace();
                }
                break;

            case 7:
                try {
                    JSONObject parameters = new JSONObject();
                    try {
                        parameters.put("token", payload);
                        parameters.put("country", LocaleUtils2.getCountry(context));
                    } catch (JSONException exception) { }

                    String response = ServerApi.post("https://feeds.example/data/gen03/v03/downloadfollowedSources.php",
                            parameters, Boolean.TRUE, 10);

                    JSONArray array = new JSONArray(response);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        Source source = new Source();
                        // A missing or non-numeric idsource, isverified or isFollowed throws and
                        // ends the loop.
                        source.setId(jsonObject.getInt("idsource"));
                        source.setName(jsonObject.getString("namesource"));
                        source.setUrl(jsonObject.getString("urlsource"));
                        source.setIsverified(jsonObject.getInt("isverified"));
                        boolean followed = jsonObject.getInt("isFollowed") == 1;

                        // isFollowed 1 marks the source as followed; updateSource receives the
                        // flag either way.
                        Source.updateSource(context, source, followed);
                    }
                } catch (Exception exception) { } //do nothing
                break;

        }
    }

    /**
     * The two constructors take the same three values in a different order and only store them;
     * neither starts the thread.
     */
    public SyncWorker(Context context, String payload, int taskType) {
        this.taskType = taskType;
        this.context = context;
        this.payload = payload;
    }

    public SyncWorker(String payload, Context context, int taskType) {
        this.taskType = taskType;
        this.payload = payload;
        this.context = context;
    }

}
