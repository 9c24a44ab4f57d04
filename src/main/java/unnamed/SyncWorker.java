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
    public final int taskType;
    public final String payload;

    @Override
    public final void run() {

        switch (taskType) {

            case 0:
                try {
                    JSONObject parameters = new JSONObject();
                    try {
                        parameters.put("email", payload);
                    } catch (JSONException exception) {
                    }

                    String response = ServerApi.post("https://feeds.example/data/gen03/v01/downloadFollowings.php",
                            parameters, Boolean.TRUE, 10);

                    JSONArray loadedUsers = new JSONArray(response);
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
                        blocked.setId(jsonUser.getString("blocked"));
                        blocked.setPublickey(jsonUser.getString("u_public"));
                        blocked.blockUser(context);
                    }
                } catch (Exception exception) { } // do nothing
                break;

            case 2:
                List<City> followedCities = new ArrayList<>();
                try {
                    JSONObject parameters = new JSONObject();
                    try {
                        parameters.put("token", payload);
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
                        city.setShortname(jsonCity.getString("namecity"));
                        city.setState(jsonCity.getString("state"));
                        city.setCountryShortName(jsonCity.getString("countrycode"));
                        city.setCountryLongName(jsonCity.getString("NameCountry"));
                        city.setRegion(jsonCity.getString("region"));
                        city.setCountry(jsonCity.getInt("countrycity"));
                        city.setPrimary(Integer.parseInt(jsonCity.getString("isDefault")) == 1);

                        City.saveCity(context, city, true);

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
                    City.joinCityIds(followedCities);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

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
                        JSONObject jsonTeam = array.getJSONObject(i);
                        Team team = new Team();
                        team.setTeamId(jsonTeam.getInt("teamId"));
                        team.setTeamName(jsonTeam.getString("team_name"));
                        team.setTeamLogo(jsonTeam.getString("team_logo"));
                        team.setTeamCoach(jsonTeam.getString("team_coach"));
                        team.setTeamAddress(jsonTeam.getString("team_address"));
                        team.setTeamArea(jsonTeam.getString("team_area"));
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

                    String response = ServerApi.post("https://feeds.example/data/gen03/v03/downloadfollowedTopics.php",
                            parameters, Boolean.TRUE, 10);

                    JSONArray loadedTopics = new JSONArray(response);
                    for (int i = 0; i < loadedTopics.length(); i++) {
                        JSONObject jsonTopic = loadedTopics.getJSONObject(i);

                        int topicId = jsonTopic.getInt("idtopic");
                        String topicTitle = jsonTopic.getString("nomtopic");
                        String topicImage = jsonTopic.getString("phototopic");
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
                    String email = User.loadCurrentUser(context).getPrivatekey();
                    JSONObject parameters = new JSONObject();
                    try {
                        parameters.put("email", email);
                        parameters.put("image", payload);
                    } catch (JSONException exception) { }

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

                    String response = ServerApi.post("https://feeds.example/data/gen03/v04/downloadKeywordsUser.php",
                            parameters, Boolean.TRUE, 10);

                    JSONArray array = new JSONArray(response);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        TrackedKeyword tracked = new TrackedKeyword();
                        tracked.keyword = "";
                        tracked.newsId = jsonObject.getInt("id_news");
                        tracked.topicId = jsonObject.getInt("id_topic");
                        tracked.sourceId = jsonObject.getInt("id_source");
                        tracked.trackScore = jsonObject.getInt("track_score");
                        tracked.keyword = jsonObject.getString("news_keyword");
                        tracked.country = jsonObject.getInt("country");
                        tracked.langue = jsonObject.getInt("langue");
                        tracked.timeCreated = jsonObject.getInt("time_created");
                        tracked.type = jsonObject.getInt("type");

                        AppDatabase.insertTrackedNews(context, tracked);
                    }
                } catch (Exception exception) {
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
                        source.setId(jsonObject.getInt("idsource"));
                        source.setName(jsonObject.getString("namesource"));
                        source.setUrl(jsonObject.getString("urlsource"));
                        source.setIsverified(jsonObject.getInt("isverified"));
                        boolean followed = jsonObject.getInt("isFollowed") == 1;

                        Source.updateSource(context, source, followed);
                    }
                } catch (Exception exception) { } //do nothing
                break;

            case 8:
                super.run();

                HttpURLConnection urlConnection = null;
                DataOutputStream outputStream = null;
                InputStream inputStream = null;

                try {
                    urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL("https://www.facebook.com/adnw_logging/").openConnection());
                    urlConnection.setRequestMethod("POST");
                    urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
                    urlConnection.setRequestProperty("Accept", "application/json");
                    urlConnection.setRequestProperty("Accept-Charset", "UTF-8");
                    urlConnection.setRequestProperty("user-agent", "[FBAN/AudienceNetworkForAndroid;FBSN/Android]");
                    urlConnection.setDoOutput(true);
                    urlConnection.setDoInput(true);

                    urlConnection.connect();

                    String sessionId = UUID.randomUUID().toString();
                    JSONObject data = new JSONObject();
                    data.put("attempt", "0");
                    DexLoadErrorReporter.a(context, sessionId, data);
                    JSONObject debugData = new JSONObject();
                    debugData.put("subtype", "generic");
                    debugData.put("subtype_code", "1320");
                    debugData.put("caught_exception", "1");
                    debugData.put("stacktrace", payload);

                    JSONObject event = new JSONObject();
                    event.put("", UUID.randomUUID().toString());
                    event.put("type", "debug");
                    event.put("session_time", "" + System.currentTimeMillis() / 1000L);
                    event.put("time", "" + System.currentTimeMillis() / 1000L);
                    event.put("session_id", sessionId);
                    event.put("data", debugData);
                    event.put("attempt", "0");
                    DexLoadErrorReporter.a(context, sessionId, debugData);

                    JSONArray events = new JSONArray();
                    events.put(event);

                    JSONObject payload = new JSONObject();
                    payload.put("data", data);
                    payload.put("events", events);

                    outputStream = new DataOutputStream(urlConnection.getOutputStream());
                    outputStream.writeBytes("payload=" + URLEncoder.encode(payload.toString(), "UTF-8"));
                    outputStream.flush();

                    byte[] buffer = new byte[16384];
                    ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
                    inputStream = urlConnection.getInputStream();
                    int bytesRead;
                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        byteOutputStream.write(buffer, 0, bytesRead);
                    }
                    byteOutputStream.flush();
                } catch (Throwable throwable) {
                    Log.e("FBAudienceNetwork", "Can't send error.", throwable);
                } finally {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (Exception exception) {
                            Log.e("FBAudienceNetwork", "Can't close connection.", exception);
                        }
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Exception exception) {
                            Log.e("FBAudienceNetwork", "Can't close connection.", exception);
                        }
                    }
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
                break;

            default: PayloadHandler handler = new PayloadHandler(context, null);
                handler.handle(null, payload);
        }
    }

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

    public SyncWorker(TaskOwner owner, Context context, String payload) {
        this.taskType = 9;
        this.context = context;
        this.payload = payload;
    }
}
