/*
 * Runs one of four background jobs for a FollowActivity, picked by classId, each with its own
 * onPrepare, runInBackground and onResult step. Jobs 0, 1 and 2 post locale or user-token JSON to
 * signup endpoints and parse the returned array into cities or topics. Job 3 rewrites the local
 * follow data and posts the user's selection. The jobs chain: job 2's result stores followed
 * topics and starts job 1, whose result stores followed cities and starts a TopicSearchTask.
 * Results reach the activity through its adapter, loading bar, result list and pending dialog.
 */
package unnamed;

import android.content.Intent;

import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.bnsingup.FollowActivity;
import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.Topic;
import com.example.hmo.bns.models.User;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import okhttp3.HttpUrl;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FollowTask extends BackgroundTask4 {
    /**
     * Selects the job: 0 top cities, 1 followed cities, 2 followed topics, any other value the
     * save-and-post job.
     */
    public final int classId;
    /**
     * Activity whose locale, user token, adapter and views every job reads or updates.
     */
    public final FollowActivity activity;

    public FollowTask(FollowActivity followActivity, int i) {
        this.classId = i;
        this.activity = followActivity;
    }

    @Override
    public final Object runInBackground(Object[] params) {
        int classId = this.classId;
        // Shared loop counter: each case starts it from zero, and the save job uses it only for
        // its city loop.
        int index = 0;
        FollowActivity activity = this.activity;
        switch (classId) {
            case 0:
                {
                    int unused = FollowActivity.UNSET;
                    // Each City is wrapped in a CityItem for the adapter, unlike jobs 1 and 2,
                    // which return bare models.
                    ArrayList list = new ArrayList<>();
                    try {
                        HttpUrl.Builder builder = new HttpUrl.Builder();
                        builder.scheme("https");
                        builder.host("api.newsapp.example");
                        builder.addPathSegments("data/gen03/v14/signup/getTopCitiesByCountry.php");
                        String url = builder.toString();
                        JSONObject request = new JSONObject();
                        request.put("country", LocaleUtils2.getCountry(activity));
                        request.put("langue", LocaleUtils2.getLanguage(activity));
                        try {
                            // Country and language select the cities; the parsed array is then
                            // read item by item.
                            String response = ServerApi.postServerData(url, request, Boolean.TRUE, 20);
                            JSONArray array = new JSONArray(response);
                            // A missing or mistyped field throws and ends the loop, but cities
                            // added before it stay; e.g. if item 3 lacks state, items 1 and 2 are
                            // returned.
                            for (; index < array.length(); index++) {
                                JSONObject item = array.getJSONObject(index);
                                City city = new City();
                                city.setId(item.getInt("idcity"));
                                city.setName(item.getString("namecity"));
                                // The short name is filled from the same namecity field as the
                                // name.
                                city.setShortname(item.getString("namecity"));
                                city.setRegion(item.getString("region"));
                                city.setCountry(item.getInt("countrycity"));
                                city.setState(item.getString("state"));
                                list.add(new CityItem(city));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        // the request could not be built; an empty list is returned
                    }
                    return list;
                }
            case 1:
                {
                    int unused = FollowActivity.UNSET;
                    ArrayList list = new ArrayList<>();
                    try {
                        // Any exception from here on, including one from loading the user, is
                        // caught below and leaves the list with the cities added so far.
                        String token = User.loadCurrentUser(activity).getPrivatekey();
                        HttpUrl.Builder builder = new HttpUrl.Builder();
                        builder.scheme("https");
                        builder.host("api.newsapp.example");
                        builder.addPathSegments("data/gen03/v14/signup/getUserFollowedCities.php");
                        String url = builder.toString();
                        JSONObject request = new JSONObject();
                        request.put("token", token);
                        request.put("country", LocaleUtils2.getCountry(activity));
                        String response = ServerApi.postServerData(url, request, Boolean.TRUE, 20);
                        JSONArray array = new JSONArray(response);
                        for (; index < array.length(); index++) {
                            JSONObject item = array.getJSONObject(index);
                            City city = new City();
                            city.setId(item.getInt("idcity"));
                            city.setName(item.getString("namecity"));
                            city.setShortname(item.getString("namecity"));
                            city.setRegion(item.getString("region"));
                            city.setCountry(item.getInt("countrycity"));
                            city.setState(item.getString("state"));
                            // Plain City objects are returned; onResult saves each one locally.
                            list.add(city);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return list;
                }
            case 2:
                {
                    int unused = FollowActivity.UNSET;
                    ArrayList list = new ArrayList<>();
                    try {
                        String token = User.loadCurrentUser(activity).getPrivatekey();
                        HttpUrl.Builder builder = new HttpUrl.Builder();
                        builder.scheme("https");
                        builder.host("api.newsapp.example");
                        builder.addPathSegments("data/gen03/v14/signup/getUserFollowedTopics.php");
                        String url = builder.toString();
                        JSONObject request = new JSONObject();
                        request.put("token", token);
                        // Followed topics are requested by token and language, not country.
                        request.put("langue", LocaleUtils2.getLanguage(activity));
                        String response = ServerApi.postServerData(url, request, Boolean.TRUE, 20);
                        JSONArray array = new JSONArray(response);
                        for (; index < array.length(); index++) {
                            JSONObject item = array.getJSONObject(index);
                            Topic topic = new Topic();
                            topic.setId(item.getInt("idtopic"));
                            topic.setTitle(item.getString("nomtopic"));
                            topic.setPhoto(item.getString("phototopic"));
                            // onResult stores each topic as followed and then starts job 1.
                            list.add(topic);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return list;
                }
            default:
                {
                    // Clears the local follow table before the adapter's selection is saved again.
                    AppDatabase.database.execSQL("DELETE FROM FollowingLocalsGo");
                    int unused = FollowActivity.UNSET;
                    AppDatabase.database.execSQL("DELETE FROM FollowingLocalsGo ");
                    // Every topic selected in the adapter is saved locally as followed.
                    ArrayList topics = activity.adapter.selectedTopics;
                    int topicCount = topics.size();
                    int topicIndex = 0;
                    while (topicIndex < topicCount) {
                        Object o = topics.get(topicIndex);
                        topicIndex++;
                        AppDatabase.saveTopicFollowing((Topic) o, Boolean.TRUE);
                    }
                    // Every city in the adapter's city list is saved locally; these saves run
                    // outside the try below, so their exceptions are not caught in this method.
                    ArrayList cities = activity.adapter.cityList;
                    int cityCount = cities.size();
                    int cityIndex = 0;
                    while (cityIndex < cityCount) {
                        Object o = cities.get(cityIndex);
                        cityIndex++;
                        AppDatabase.saveCity(activity, (City) o);
                    }
                    CityFollowAdapter adapter = activity.adapter;
                    ArrayList selectedTopics = adapter.selectedTopics;
                    ArrayList cityList = adapter.cityList;
                    // Builds the follow endpoint URL; the same two adapter lists are then
                    // serialised for the server.
                    String url = UrlBuilder.buildUrl("https", "api.newsapp.example", "data/gen03/v14/signup/follow.php");
                    try {
                        JSONObject request = new JSONObject();
                        JSONArray topicArray = new JSONArray();
                        JSONArray cityArray = new JSONArray();
                        request.put("token", User.loadCurrentUser(activity).getPrivatekey());
                        int selectedCount = selectedTopics.size();
                        int selectedIndex = 0;
                        while (selectedIndex < selectedCount) {
                            Object o = selectedTopics.get(selectedIndex);
                            selectedIndex++;
                            Topic topic = (Topic) o;
                            JSONObject entry = new JSONObject();
                            entry.put("id_topic", topic.getId());
                            // Every selected topic is sent with isFollowed true plus the device
                            // country and language.
                            entry.put("isFollowed", true);
                            entry.put("country", LocaleUtils2.getCountry(activity));
                            entry.put("langue", LocaleUtils2.getLanguage(activity));
                            topicArray.put(entry);
                        }
                        int cityListCount = cityList.size();
                        // Reuses index, still zero here because no earlier loop in this case
                        // advanced it.
                        while (index < cityListCount) {
                            Object o = cityList.get(index);
                            index++;
                            City city = (City) o;
                            JSONObject entry = new JSONObject();
                            entry.put("id_city", city.getId());
                            entry.put("country", city.getCountry());
                            // Cities carry only their id and their own country number.
                            cityArray.put(entry);
                        }
                        request.put("topics", topicArray);
                        request.put("cities", cityArray);
                        // The response is not read; this job always returns null, and onResult
                        // ignores its argument.
                        ServerApi.postServerData(url, request, Boolean.TRUE, 20);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                }
        }
    }

    @Override
    public final void onResult(Object obj) {
        int i = this.classId;
        ExecutorService executorService = BackgroundTask4.executor;
        FollowActivity followActivity = this.activity;
        switch (i) {
            case 0:
                {
                    List list = (List) obj;
                    // Swaps the loading bar for the result list and hands the CityItem list to the
                    // adapter.
                    ViewUtils.hide(followActivity.loadingBar);
                    ViewUtils.show(followActivity.resultList);
                    followActivity.adapter.updateItems(list);
                    return;
                }
            case 1:
                // Saves every followed city from job 1, then starts a TopicSearchTask with an
                // empty string and 2 on the shared executor.
                for (City save : (List<City>) obj) {
                    int i2 = FollowActivity.UNSET;
                    AppDatabase.saveCity(followActivity, save);
                }
                new TopicSearchTask(followActivity, "", 2).executeOn(executorService, new Void[0]);
                return;
            case 2:
                // Saves each followed topic, then starts job 1, so topics are stored before cities
                // are fetched.
                for (Topic saveTopicFollowing : (List<Topic>) obj) {
                    AppDatabase.saveTopicFollowing(saveTopicFollowing, Boolean.TRUE);
                }
                new FollowTask(followActivity, 1).executeOn(executorService, new Void[0]);
                return;
            default:
                {
                    int i3 = FollowActivity.UNSET;
                    // Opens the dashboard, then dismisses the dialog that onPrepare shows for job
                    // 3.
                    followActivity.startActivity(new Intent(followActivity, DashboardActivity.class));
                    DialogUtils.dismiss(followActivity.pendingDialog);
                    return;
                }
        }
    }

    @Override
    public void onPrepare() {
        int i = this.classId;
        FollowActivity followActivity = this.activity;
        switch (i) {
            case 2:
                // Shows the loading bar and hides the list while topics load; job 0's onResult
                // does the reverse.
                ViewUtils.show(followActivity.loadingBar);
                ViewUtils.hide(followActivity.resultList);
                return;
            case 3:
                // Dismisses any earlier dialog first, so pendingDialog holds only the new saving
                // dialog, which onResult later dismisses.
                DialogUtils.dismiss(followActivity.pendingDialog);
                DialogUtils.show(followActivity.pendingDialog = DialogUtils.createDialog(followActivity, followActivity.getString(R.string.follow_saving)));
                return;
            default:
                return;
        }
    }
}
