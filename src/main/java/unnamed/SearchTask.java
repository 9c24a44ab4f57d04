/*
 * Runs a multi-category search for MultiSearchACtivity in the background. onPreExecute shows
 * progress, then doInBackground posts the query with device info to the search endpoint and parses
 * stories, topics, towns, sources and people into a SearchResults. onPostExecute hands those
 * results to the activity. When the stored flag is on and the query is long enough, a helper
 * thread fills a shared list in parallel, and that list is copied into storyCopy after a bounded
 * wait. requestId must match the activity's searchGeneration, so only the latest search updates
 * the screen.
 */
package unnamed;

import android.content.Context;

import android.view.View;
import com.example.hmo.bns.MultiSearchACtivity;
import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.SearchItem;
import com.example.hmo.bns.models.Topic;
import com.example.hmo.bns.models.User;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SearchTask extends BackgroundTask4 {
    /**
     * Set in onPreExecute and used to report elapsed milliseconds in the analytics event.
     */
    public long startTime;
    public final MultiSearchACtivity activity;
    public final int requestId;
    public final String query;
    /**
     * Snapshot of the helper thread's list, written at the end of doInBackground and read in
     * onPostExecute.
     */
    private ArrayList storyCopy;

    public SearchTask(int i, MultiSearchACtivity multiSearchACtivity, String str) {
        this.activity = multiSearchACtivity;
        this.requestId = i;
        this.query = str;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        Thread thread;
        ArrayList arrayList = new ArrayList();
        // Trimmed length counts, so " a " becomes "a" with length 1 and starts no thread; a null
        // query also skips it.
        if (ReelsGate.readStoredEnabled(activity) && query != null && query.trim().length() >= 2) {
            final Context applicationContext = activity.getApplicationContext();
            // The helper thread gets this task, the application context and arrayList, and runs
            // while the server request below proceeds.
            Thread thread2 = new Thread(new TaskRunnable(this, applicationContext, arrayList, 14));
            thread2.start();
            thread = thread2;
        } else {
            thread = null;
        }
        final MultiSearchACtivity activity3 = activity;
        final String str2 = query;
        final SearchResults results = new SearchResults();
        try {
            JSONObject buildDeviceInfo = AppUtils2.buildDeviceInfo(activity3);
            buildDeviceInfo.put("q", str2);
            // Any network or parsing exception lands in the outer catch and marks the results
            // failed; lists parsed before the failure are kept.
            String postServerData = ServerApi.postServerData("https://read.news-service.example/data/gen03/v16/search_all.php",
                                                             buildDeviceInfo,
                                                             Boolean.TRUE,
                                                             8);

            JSONObject jSONObject = new JSONObject(postServerData);
            // A reply whose ok is not 1, including a missing ok read as 0, is marked failed and no
            // lists are read.
            if (jSONObject.optInt("ok") != 1) {
                results.failed = true;
            } else {
                JSONArray jSONArray = jSONObject.optJSONArray("stories");
                // Missing arrays and non-object entries are skipped rather than treated as errors,
                // the same pattern every category below follows.
                for (int i = 0; jSONArray != null && i < jSONArray.length(); i++) {
                    JSONObject jSONObject2 = jSONArray.optJSONObject(i);
                    if (jSONObject2 != null) {
                        results.stories.add(AppUtils2.parseSearchItem(jSONObject2));
                    }
                }

                JSONArray jSONArray2 = jSONObject.optJSONArray("topics");
                for (int i2 = 0; jSONArray2 != null && i2 < jSONArray2.length(); i2++) {
                    JSONObject jSONObject3 = jSONArray2.optJSONObject(i2);
                    // Topics with a blank or missing name are dropped.
                    if (jSONObject3 != null && !jSONObject3.optString("name", "").trim().isEmpty()) {
                        // For kind "t" entries the server did not mark on, the local follow state
                        // is checked and on is set to 1 if followed; a failed check leaves the
                        // entry as sent, and it is still added.
                        if ("t".equals(jSONObject3.optString("kind")) && jSONObject3.optInt("on") != 1) {
                            try {
                                if (Topic.isTopicFollowed(jSONObject3.optInt("id"), activity3, Boolean.TRUE)) {
                                    jSONObject3.put("on", 1);
                                }
                            } catch (Exception unused2) {
                            }
                        }
                        results.topics.add(jSONObject3);
                    }
                }

                JSONArray jSONArray3 = jSONObject.optJSONArray("towns");
                for (int i3 = 0; jSONArray3 != null && i3 < jSONArray3.length(); i3++) {
                    JSONObject jSONObject4 = jSONArray3.optJSONObject(i3);
                    if (jSONObject4 != null) {
                        SearchItem searchItem = new SearchItem();
                        searchItem.setId(jSONObject4.optInt("id"));
                        searchItem.setType(1);
                        String optString = jSONObject4.optString("state", "");
                        // The state is appended only when present, so name Springfield with state
                        // IL gives "Springfield - IL", and an empty state gives just
                        // "Springfield".
                        searchItem.setTitle(jSONObject4.optString("name") + (optString.isEmpty() ? "" : " - " + optString));
                        searchItem.setIcon("https://lh3.googleusercontent.com/-2D7en1zg6jo/YSit1XiTzoI/AAAAAAAAV80/aE4FdL8r3wQ60KaVfNba5unDPnwYD5VhgCLcBGAsYHQ/s16000/780%253A780%2Blocation.png");
                        searchItem.setFollowers(jSONObject4.optInt("followers"));
                        // The City keeps the bare name as its short name and the combined title as
                        // its full name.
                        City city = new City();
                        city.setId(jSONObject4.optInt("id"));
                        city.setShortname(jSONObject4.optString("name"));
                        city.setName(searchItem.getTitle());
                        city.setCountry(jSONObject4.optInt("country"));
                        searchItem.setCity(city);
                        results.towns.add(searchItem);
                    }
                }

                JSONArray jSONArray4 = jSONObject.optJSONArray("sources");
                for (int i4 = 0; jSONArray4 != null && i4 < jSONArray4.length(); i4++) {
                    JSONObject jSONObject5 = jSONArray4.optJSONObject(i4);
                    if (jSONObject5 != null) {
                        SearchItem searchItem2 = new SearchItem();
                        searchItem2.setId(jSONObject5.optInt("id"));
                        // Each category gets its own type code on SearchItem: towns 1, sources 2,
                        // people 5.
                        searchItem2.setType(2);
                        searchItem2.setTitle(jSONObject5.optString("name"));
                        searchItem2.setIcon(jSONObject5.optString("icon"));
                        results.sources.add(searchItem2);
                    }
                }

                JSONArray jSONArray5 = jSONObject.optJSONArray("people");
                for (int i5 = 0; jSONArray5 != null && i5 < jSONArray5.length(); i5++) {
                    JSONObject jSONObject6 = jSONArray5.optJSONObject(i5);
                    if (jSONObject6 != null) {
                        SearchItem searchItem3 = new SearchItem();
                        searchItem3.setId(jSONObject6.optInt("id"));
                        searchItem3.setType(5);
                        searchItem3.setTitle(jSONObject6.optString("name"));
                        searchItem3.setIcon(jSONObject6.optString("photo"));
                        searchItem3.setFollowers(jSONObject6.optInt("followers"));
                        User user = new User();
                        // The user id is the numeric id turned into a string, and woman is true
                        // only when that field equals 1.
                        user.setId(String.valueOf(jSONObject6.optInt("id")));
                        user.setName(jSONObject6.optString("name"));
                        user.setPhoto(jSONObject6.optString("photo"));
                        user.setPublickey(jSONObject6.optString("pub"));
                        user.setTrustLevel(jSONObject6.optInt("trusted"));
                        user.setWoman(jSONObject6.optInt("woman") == 1);
                        searchItem3.setUser(user);
                        results.people.add(searchItem3);
                    }
                }
            }
        } catch (Exception unused4) {
            results.failed = true;
        }

        // Give the parallel story lookup a bounded time to finish
        if (thread != null) {
            try {
                // Waits at most 4000 ms; an interrupt is swallowed, and whatever arrayList holds
                // at that point is what gets copied.
                thread.join(4000L);
            } catch (Exception unused3) {
            }
        }

        // Copying gives the activity a list separate from arrayList, which the helper thread
        // received.
        storyCopy = new ArrayList(arrayList);
        return results;
    }

    @Override
    public final void onPostExecute(Object obj) {
        SearchResults results = (SearchResults) obj;
        final MultiSearchACtivity activity2 = activity;
        int i = this.requestId;
        // When searchGeneration no longer matches requestId, the results are discarded without
        // touching any view, including the progress bar.
        if (i != activity2.searchGeneration) {
            return;
        }

        activity2.storyItems = storyCopy;
        ArrayList arrayList = activity2.newsCache;
        activity2.searchResults = results;
        String str = this.query;
        activity2.lastSearchQuery = str;
        activity2.expandedSections.clear();
        // newsCache is copied into items and then cleared before the new items are shown; both the
        // copy and the emptied cache list are passed to postDropNews.
        ArrayList items = new ArrayList(arrayList);
        arrayList.clear();
        activity2.showResults(activity2.buildSearchItems());
        AdCacheManager.postDropNews(null, items, new List[]{arrayList});
        activity2.progressBar.setVisibility(View.GONE);
        activity2.searchPending = Boolean.FALSE;
        try {
            ArrayList arrayList5 = results.stories;
            ArrayList arrayList6 = results.people;
            ArrayList arrayList7 = results.sources;
            ArrayList arrayList8 = results.towns;
            ArrayList topics = results.topics;

            // The total adds all five categories, e.g. 3 stories, 2 topics, 0 towns, 1 source and
            // 4 people log results 10; len is 0 for a null query.
            AnalyticsHelper.logEvent(activity2, "search_run", new Object[]{"results", Integer.valueOf(arrayList5.size() + topics.size() + arrayList8.size() + arrayList7.size() + arrayList6.size()), "has_results", Boolean.valueOf(!results.isEmpty()), "len", Integer.valueOf(str != null ? str.length() : 0), "n_stories", Integer.valueOf(results.stories.size()), "n_topics", Integer.valueOf(topics.size()), "n_towns", Integer.valueOf(arrayList8.size()), "n_sources", Integer.valueOf(arrayList7.size()), "n_people", Integer.valueOf(arrayList6.size()), "failed", Boolean.valueOf(results.failed), "ms", Long.valueOf(System.currentTimeMillis() - startTime)});
        } catch (Exception unused) {
        }
        // Runs after the analytics try, so a logging failure cannot stop the views from updating.
        activity2.updateViews();
    }

    @Override
    public final void onPreExecute() {
        this.startTime = System.currentTimeMillis();
        MultiSearchACtivity activity2 = this.activity;
        // Shows progress and hides the empty view before background work starts; onPostExecute
        // hides progress again only for the current search.
        activity2.progressBar.setVisibility(View.VISIBLE);
        activity2.emptyView.setVisibility(View.GONE);
        activity2.searchPending = Boolean.TRUE;
    }
}
