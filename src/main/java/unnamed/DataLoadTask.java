/*
 * Runs one of several blocking loads chosen by kind, so a background executor can call it through
 * Callable. Kinds 0 to 7 cast fields to a Context and post or request JSON from the news server,
 * and they return a topic array, a debate, comments, a UserStateCounters bundle for one article,
 * or a warning town. The default kind uses an af3 whose a field is a WorkDatabase to hand out job
 * scheduler ids. arg is the single numeric input of every kind.
 */
package unnamed;

import android.content.Context;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;
import androidx.work.impl.model.PreferenceDao;

import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.Topic;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DataLoadTask implements Callable {
    /**
     * Picks the branch in call; any value other than 0 to 7 reaches the job id branch.
     */
    public final int kind;
    /**
     * Used as the device info argument in kind 0, as minreads in kind 1, as the news or item id in
     * kinds 2 to 7, and as the upper bound of valid ids in the default branch.
     */
    public final int arg;
    /**
     * Holds a Context for kinds 0 to 7 and an af3 for the default branch; a mismatch fails with a
     * ClassCastException in call.
     */
    public final Object fields;

    public DataLoadTask(int arg, Context context, int kind) {
        this.kind = kind;
        this.arg = arg;
        this.fields = context;
    }

    public DataLoadTask(Object data, int arg, int kind) {
        this.kind = kind;
        this.fields = data;
        this.arg = arg;
    }

    @Override
    public final Object call() throws Exception {
        int arg = this.arg;
        Object fields = this.fields;
        switch (this.kind) {
            case 0: {
                Context context = (Context) fields;
                JSONObject request = AppUiHelpers.buildDeviceInfoJson(context, arg);
                request.put("act", "get");
                String response = NewsApi.postServerData(
                        "https://api.newsreader.example/data/gen03/v16/article_topics.php", request, Boolean.TRUE, 8);
                JSONObject json = new JSONObject(response);
                JSONArray topics = null;
                // topics stays null unless ok is 1, so the loop below is skipped and null is
                // returned.
                if (json.optInt("ok") == 1) {
                    topics = json.optJSONArray("topics");
                }
                for (int i = 0; topics != null && i < topics.length(); i++) {
                    JSONObject topic = topics.optJSONObject(i);
                    // Only entries of kind "t" that the server has not already marked on are
                    // checked against the local follow list, and matching ones get on set to 1.
                    if (topic != null && "t".equals(topic.optString("kind")) && topic.optInt("on") != 1) {
                        try {
                            if (Topic.isTopicFollowed(topic.optInt("id"), context, Boolean.TRUE)) {
                                topic.put("on", 1);
                            }
                        } catch (Exception e) {
                            // the topic simply stays unmarked
                        }
                    }
                }
                return topics;
            }
            case 1: {
                Context context = (Context) fields;
                JSONObject json = NewsApi.requestApi(context, "dailyDebate.php",
                        new JSONObject().put("action", "get").put("country", LocaleUtils2.getCountry(context))
                                .put("langue", LocaleUtils2.getLanguage(context)).put("minreads", arg), false);
                // A reply whose ok is not 1 yields null instead of a parsed debate.
                return json.optInt("ok") == 1 ? NewsApi.parseDailyDebate(json.optJSONObject("debate")) : null;
            }
            case 2:
                return ServerApi.loadNewsComments(arg, (Context) fields, false, false);
            case 3:
                return NewsApi.fetchDebateDetails((Context) fields, arg);
            // Kinds 3 and 4 make the same call.
            case 4:
                return NewsApi.fetchDebateDetails((Context) fields, arg);
            case 5:
                return Preconditions.getCityNews((Context) fields, arg);
            case 6: {
                Context context = (Context) fields;
                JSONObject json = NewsApi.requestApi(context, "articleSocial3.php", new JSONObject().put("news", arg), false);
                if (json.optInt("ok") != 1) {
                    return null;
                }
                UserStateCounters bundle = new UserStateCounters();
                JSONObject claim = json.optJSONObject("claim");
                // A label is set only when the claim is debatable and its text is not JSON null;
                // scoresEnabled is true only if the trimmed text is not empty.
                if (claim != null && claim.optInt("debatable") == 1 && !claim.isNull("text")) {
                    bundle.label = claim.optString("text", "").trim();
                    bundle.scoresEnabled = !bundle.label.isEmpty();
                }
                NewsApi.fillVoteCounts(bundle, json.optJSONObject("stance"));

                JSONObject authors = json.optJSONObject("authors");
                Iterator<String> authorKeys;
                if (authors == null) {
                    authorKeys = null;
                } else {
                    authorKeys = authors.keys();
                }
                while (authorKeys != null && authorKeys.hasNext()) {
                    String author = authorKeys.next();
                    // optInt yields 0 for a value that is missing or not numeric, so such authors
                    // are stored with 0.
                    Integer value = authors.optInt(author);
                    bundle.scores.put(author, value);
                }

                JSONObject reputations = json.optJSONObject("rep");
                Iterator<String> reputationKeys = null;
                if (reputations != null) {
                    reputationKeys = reputations.keys();
                }
                while (reputationKeys != null && reputationKeys.hasNext()) {
                    String user = reputationKeys.next();
                    JSONObject reputation = reputations.optJSONObject(user);
                    // Entries that are not objects are skipped.
                    if (reputation == null) {
                        continue;
                    }
                    ReputationEntry entry = new ReputationEntry();
                    entry.badge = "";
                    entry.score = reputation.optInt("score");
                    // A JSON null badge is stored as an empty string.
                    entry.badge = reputation.isNull("badge") ? "" : reputation.optString("badge", "");
                    bundle.reputations.put(user, entry);
                }

                bundle.topComment = json.optInt("top_comment");
                JSONArray notes = json.optJSONArray("notes");
                for (int i = 0; notes != null && i < notes.length(); i++) {
                    JSONObject note = notes.optJSONObject(i);
                    if (note != null) {
                        Review review = NewsApi.parseReview(note);
                        Integer id = review.id;
                        HashMap notesById = bundle.notes;
                        // Only the first review for each id is kept; later notes with the same id
                        // are dropped.
                        if (!notesById.containsKey(id)) {
                            notesById.put(review.id, review);
                        }
                    }
                }

                JSONObject duel = json.optJSONObject("duel");
                // The duel is built only when both sides a and b are objects; otherwise
                // bundle.duel is not touched.
                if (duel != null && duel.optJSONObject("a") != null && duel.optJSONObject("b") != null) {
                    DuelInfo duelInfo = new DuelInfo();
                    DebateSide sideA = duelInfo.sideA = new DebateSide();
                    duelInfo.sideB = new DebateSide();
                    bundle.duel = duelInfo;
                    NewsApi.fillCommentDraft(sideA, duel.optJSONObject("a"));
                    NewsApi.fillCommentDraft(bundle.duel.sideB, duel.optJSONObject("b"));
                    bundle.duel.votesA = duel.optInt("votes_a");
                    bundle.duel.votesB = duel.optInt("votes_b");
                    bundle.duel.userVote = duel.optInt("mine");
                }
                bundle.first = json.optInt("first");
                bundle.commentCount = json.optInt("comments");
                bundle.duelStartedAt = json.optLong("news_time");
                bundle.bookmarked = json.optInt("follow") == 1;

                JSONObject room = json.optJSONObject("room");
                if (room != null) {
                    RoomInfo roomInfo = new RoomInfo();
                    roomInfo.cluster = "";
                    roomInfo.title = "";
                    bundle.room = roomInfo;
                    roomInfo.cluster = room.optString("cluster");
                    // A JSON null title becomes an empty string.
                    bundle.room.title = room.isNull("title") ? "" : room.optString("title");
                    bundle.room.liveCount = room.optInt("here");
                    bundle.room.totalCount = room.optInt("articles");
                }
                return bundle;
            }
            case 7: {
                Context context = (Context) fields;
                JSONObject request = new JSONObject();
                request.put("news", arg);
                request.put("langue", LocaleUtils2.getLanguage(context));
                request.put("country", LocaleUtils2.getCountry(context));
                request.put("local_cities", City.joinCityIds(City.loadFollowedCities(context, 3)));
                request.put("device", DeviceInfo2.getDeviceId(context));
                String response = NewsApi.postServerData(
                        "https://api.newsreader.example/data/gen03/v16/local_warn.php", request, Boolean.TRUE, 8);
                JSONObject json = new JSONObject(response);
                // Returns the trimmed town when warn is 1 and an empty string otherwise; a reply
                // that is not valid JSON throws from the constructor above.
                return json.optInt("warn") == 1 ? json.optString("town", "").trim() : "";
            }
            default: {
                // Hands out the stored job scheduler id and stores the next one; an id outside [0, arg] restarts at 0
                WorkDatabase database = (WorkDatabase) ((af3) fields).a;
                Long stored = database.preferenceDao().getLongValue("next_job_scheduler_id");
                int current;
                if (stored != null) {
                    // The cast keeps only the low 32 bits of the stored long.
                    current = (int) stored.longValue();
                } else {
                    current = 0;
                }
                // Wraps to 0 rather than overflowing past Integer.MAX_VALUE.
                int next = current == Integer.MAX_VALUE ? 0 : current + 1;
                PreferenceDao dao = database.preferenceDao();
                Long nextValue = (long) next;
                Preference nextEntry = new Preference("next_job_scheduler_id", nextValue);
                dao.insertPreference(nextEntry);
                int result = 0;
                // With arg 100, a stored 5 returns 5 and leaves 6 stored. A stored 150 first
                // writes 151 and then overwrites it with 1, returning 0. No stored value acts as
                // 0, returning 0 and storing 1.
                if (current >= 0 && current <= arg) {
                    result = current;
                } else {
                    PreferenceDao resetDao = database.preferenceDao();
                    Long resetValue = 1L;
                    Preference resetEntry = new Preference("next_job_scheduler_id", resetValue);
                    resetDao.insertPreference(resetEntry);
                }
                return result;
            }
        }
    }
}
