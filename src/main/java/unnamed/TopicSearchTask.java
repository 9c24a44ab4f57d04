/*
 * Background search behind FollowActivity. The city modes send the keyword and the comma-separated
 * ids of cities already shown to CityApi.searchCities. Topic mode posts the keyword and the
 * language from LocaleUtils2 to the server and turns the returned JSON array into TOPIC items.
 * onPostExecute then updates the activity's adapter, and in topic mode it may start a city search
 * or the location permission flow. The activity's queryBuilder is shared across tasks: the
 * constructor resets or keeps it, and each batch of city ids extends it.
 */
package unnamed;

import androidx.core.app.ActivityCompat;
import com.example.hmo.bns.bnsingup.FollowActivity;
import com.example.hmo.bns.bnsingup.FollowType;
import com.example.hmo.bns.models.Topic;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TopicSearchTask extends BackgroundTask4 {

    /* 0 = city search
       1 = city search appended to the list
       other = topic search */
    public final int mode;
    public final FollowActivity activity;
    public final String keyword;

    public TopicSearchTask(FollowActivity activity, String keyword, int mode) {
        this.mode = mode;
        this.keyword = keyword;
        this.activity = activity;
        // Mode 1 keeps queryBuilder so an appended page extends the ids already shown, and mode 2
        // only clears locationRequested. Mode 0 and every value other than 1 and 2 start
        // queryBuilder empty.
        switch (mode) {
            case 1:
                return;
            case 2:
                activity.locationRequested = false;
                return;
            default:
                activity.queryBuilder = new StringBuilder();
                return;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object doInBackground(Object[] params) {
        switch (mode) {
            case 0: {
                // params must be a Void array, or the cast fails.
                final Void[] ignored = (Void[]) params;
                final FollowActivity act = activity;
                // Modes 0 and 1 run the same query; they differ only in how onPostExecute applies
                // the result.
                return CityApi.searchCities(act, keyword, act.queryBuilder.toString());
            }
            case 1: {
                final Void[] ignored = (Void[]) params;
                FollowActivity act = activity;
                return CityApi.searchCities(act, keyword, act.queryBuilder.toString());
            }
            default: {
                final Void[] ignored = (Void[]) params;
                FollowActivity act = activity;
                final List<CityItem> res = new ArrayList<>();

                final String link = UrlBuilder.buildUrl("https", "api.newsfeed.example", "data/gen03/v14/signup/searchTopicsGo.php");
                final JSONObject params1 = new JSONObject();
                // Any failure in the post or in parsing is printed and swallowed, so the caller
                // gets the items parsed before it, possibly an empty list.
                try {
                    params1.put("keyword", String.valueOf(keyword));
                    params1.put("langue", LocaleUtils2.getLanguage(act));
                    final String json = ServerApi.postServerData(
                            link,
                            params1,
                            Boolean.TRUE,
                            20);
                    final JSONArray arr = new JSONArray(json);
                    for (int i = 0; i < arr.length(); i++) {
                        final JSONObject jsonObject = arr.getJSONObject(i);
                        final Topic topic = new Topic();
                        // Each element must carry idtopic, nomtopic and phototopic; a missing key
                        // throws and stops the loop at that element.
                        topic.setId(jsonObject.getInt("idtopic"));
                        topic.setTitle(jsonObject.getString("nomtopic"));
                        topic.setPhoto(jsonObject.getString("phototopic"));
                        final CityItem item = new CityItem();
                        item.topic = topic;
                        item.type = FollowType.TOPIC;
                        res.add(item);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return res;
            }
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        CityFollowAdapter adapter;
        ArrayList<CityItem> items;
        switch (mode) {
            case 0: {
                final List<CityItem> res = (List<CityItem>) result;
                final FollowActivity act = activity;
                ViewUtils.hide(act.loadingBar);
                ViewUtils.show(act.resultList);

                final StringBuilder builder = new StringBuilder();
                for (int i = 0; i < res.size(); i++) {
                    CityItem item = res.get(i);
                    // Non-city items still reach the adapter but add no id.
                    if (item.type == FollowType.CITY) {
                        builder.append(item.city.getId());

                        if (i < res.size() - 1) {
                            builder.append(",");
                        }
                    }
                }

                // The separator is added only when both sides are non-empty: with queryBuilder
                // "5,9" and one new city 12, it becomes "5,9,12".
                if (!act.queryBuilder.toString().isEmpty() && !res.isEmpty()) {
                    act.queryBuilder.append(",");
                }
                act.queryBuilder.append(builder);
                adapter = act.adapter;
                // The whole result, including any non-city items, goes to updateItems.
                adapter.updateItems(res);
                return;
            }
            case 1: {
                final List<CityItem> list = (List<CityItem>) result;
                final FollowActivity act = activity;
                final StringBuilder builder = new StringBuilder();
                int i = 0;

                for (i = 0; i < list.size(); i++) {
                    CityItem item = list.get(i);
                    if (item.type == FollowType.CITY) {
                        builder.append(item.city.getId());

                        if (i < list.size() - 1) {
                            builder.append(",");
                        }
                    } else {
                        try {
                            list.remove(i);
                        } catch (Exception ignored2) {}
                    }
                }

                if (!act.queryBuilder.toString().isEmpty() && !list.isEmpty()) {
                    act.queryBuilder.append(",");
                }
                act.queryBuilder.append(builder);

                adapter = act.adapter;
                items = adapter.items;
                for (CityItem item2 : list) {
                    // The id list is rebuilt from items on every pass. A city is appended only if
                    // its id is not in that list, headers are always appended, and other types are
                    // dropped.
                    final List<String> existing = CityFollowAdapter.getSelectedCityIds(items);
                    if (item2.type == FollowType.CITY && !existing.contains(item2.city.getId())) {
                        items.add(item2);
                        // Each insertion is announced at its new last index.
                        adapter.notifyItemInserted(items.size() - 1);
                    } else if (item2.type == FollowType.HEADER) {
                        items.add(item2);
                        adapter.notifyItemInserted(items.size() - 1);
                    }
                }
                return;
            }
            default: {
                final List<CityItem> topics = (List<CityItem>) result;
                FollowActivity act = activity;

                // While a location request is pending, the topic result is discarded and the list
                // is left as it is.
                if (!act.locationRequested) {
                    adapter = act.adapter;
                    items = adapter.items;
                    items.clear();
                    items.addAll(topics);
                    adapter.notifyDataSetChanged();

                    // The header is added after notifyDataSetChanged, and lastPosition records its
                    // index: three topics put it at index 3.
                    final CityItem headerItem = new CityItem();
                    headerItem.type = FollowType.HEADER;
                    items.add(headerItem);
                    adapter.lastPosition = items.size() - 1;

                    String keyword = this.keyword;
                    // An empty keyword leads to the location path. A non-empty keyword chains a
                    // mode 0 city search, whose constructor resets queryBuilder.
                    if (keyword.isEmpty()) {
                        // Once location has been denied, FollowTask in mode 0 runs instead of a
                        // new permission request.
                        if (act.locationDenied) {
                            new FollowTask(act, 0).executeOnExecutor(executor, new Void[0]);
                        } else {
                            // 0 is PackageManager.PERMISSION_GRANTED, so fine location is
                            // requested with request code 1 only when neither fine nor coarse
                            // location is granted; otherwise requestLocationSettings is called.
                            if (ActivityCompat.checkSelfPermission(act, "android.permission.ACCESS_FINE_LOCATION") != 0
                                    && ActivityCompat.checkSelfPermission(act, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                                if (!act.locationDenied) {
                                    act.prepareLocationRequest();
                                    ActivityCompat.shouldShowRequestPermissionRationale(act, "android.permission.ACCESS_FINE_LOCATION");
                                    ActivityCompat.requestPermissions(act, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1);
                                }
                            } else {
                                act.requestLocationSettings();
                            }
                        }
                    } else {
                        new TopicSearchTask(act, keyword, 0).executeOnExecutor(executor, new Void[0]);
                    }

                }
                return;
            }
        }
    }
}
