/*
 * Models a news topic as a serializable value and gathers the static calls that load topics from
 * AppDatabase and change whether one is followed. The loaders return an empty list when the
 * database call fails. A follow change writes the local tables first, then calls the server
 * through ApiClient, then records it on a named background thread. followTopic also updates the
 * topic ratio tracking, while updateTopicFollow checks its input and writes the follow tables
 * itself. subscribeAll registers push messaging topics for followed cities and hands the rest to
 * FcmTopicHelper.
 */
package com.example.hmo.bns.models;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.firebase.messaging.FirebaseMessaging;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.ApiClient;
import unnamed.AppDatabase;
import unnamed.FcmTopicHelper;
import unnamed.TopicFollowTask;

public class Topic implements Serializable {
    public static final long serialVersionUID = 455637;

    private int id = 0;
    private String title, description, photo, cover;
    private int type;
    private int nbrnews;
    private String bgCover;
    private int edition = 0;
    private int views, followers;
    private int score = 0;
    private int ordre = 0;
    private int local = 0, totalnews = 0;
    private boolean selected = false;
    private ArrayList<Source> sources = new ArrayList<>();

    public static void subscribeAll(Context con) {
        ArrayList<Topic> topics = new ArrayList<>();
        ArrayList<City> cities = City.loadFollowedCities(con, 0);
        try {
            // Each followed city becomes the messaging topic "c_" plus its id, so city 42 gives
            // "c_42". A failure stops the remaining cities but not the block below.
            for (City c : cities) {
                FirebaseMessaging.getInstance().subscribeToTopic("c_" + c.id);
            }
        } catch (Exception e) {
        }
        try {
            AppDatabase db = AppDatabase.getInstance(con);

            topics = AppDatabase.getAllTopics();

            for (Topic s : topics) {
            }
            // Runs in its own try, so a database failure here is swallowed and the method still
            // returns normally.
            FcmTopicHelper.subscribeOldOrMixed(con);

        } catch (Exception e) {

        }

    }

    /**
     * Same joining as the other models: topics 3 and 11 give "3,11", and an empty list gives "".
     */
    public static String joinIds(ArrayList<Topic> list) {
        String s = "";
        for (Topic no : list) {
            if (s.isEmpty()) {
                s += no.id;
            } else {
                s += "," + no.id;
            }
        }
        return s;
    }

    public static String getIds(Context con) {
        AppDatabase db = AppDatabase.getInstance(con);
        ArrayList<Topic> topics = new ArrayList<>();
        // Unlike the loaders, this method has no try, so a database failure reaches the caller.
        topics = AppDatabase.getAllTopics();

        // Topics 3 and 11 give "*3*11*", and no topics give "*".
        String s = "*";
        for (Topic no : topics) {
            s = (s + no.id) + "*";
        }
        return s;
    }

    public static ArrayList<Topic> loadTopics(Context con, int ordre, int type2, int type, int idTopic, int offset) {
        ArrayList<Topic> list = new ArrayList<>();
        try {
            AppDatabase db = AppDatabase.getInstance(con);
            // getRankedTopics is called on the instance, and any exception falls through to the
            // empty list created above.
            list = db.getRankedTopics(ordre, type2, type, idTopic, offset);
            return list;
        } catch (Exception e) {
        }
        return list;
    }

    public static ArrayList<Topic> loadFollowed(int offset, Context c, Boolean followed) {
        ArrayList<Topic> list = new ArrayList<>();

        try {
            AppDatabase db = AppDatabase.getInstance(c);
            // A failing lookup is swallowed and the empty list created above is returned.
            list = AppDatabase.getFollowedTopics(offset, followed);
            return list;
        } catch (Exception e) {
        }
        return list;
    }

    public final int getEdition() {
        return this.edition;
    }

    public final int getFollowers() {
        return this.followers;
    }

    public final int getId() {
        return this.id;
    }

    public final int getLocal() {
        return this.local;
    }

    public final int getNbrnews() {
        return this.nbrnews;
    }

    public final int getOrdre() {
        return this.ordre;
    }

    public final String getPhoto() {
        return this.photo;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getType() {
        return this.type;
    }

    public final int getViews() {
        return this.views;
    }

    public final boolean isInterest() {
        return this.interest;
    }

    public final void setBgCover(String str) {
        this.bgCover = str;
    }

    public final void setEdition(int i) {
        this.edition = i;
    }

    public final void setFollowers(int i) {
        this.followers = i;
    }

    public final void setId(int i) {
        this.id = i;
    }

    public final void setInterest(boolean z) {
        this.interest = z;
    }

    public final void setLocal(int i) {
        this.local = i;
    }

    public final void setNbrnews(int i) {
        this.nbrnews = i;
    }

    public final void setPhoto(String str) {
        this.photo = str;
    }

    public final void setScore(int i) {
        this.score = i;
    }

    public final void setTitle(String str) {
        this.title = str;
    }

    public final void setType(int i) {
        this.type = i;
    }

    public final void setViews(int i) {
        this.views = i;
    }

    private boolean interest = false;

    /** How a list shows the topic (AppDatabase sets 2, 3, 4 or 8; AD_VIEW_TYPE marks an ad row). */
    private int viewType = 0;

    /**
     * Kept apart from the view types AppDatabase assigns, so a list can tell an ad row from a
     * topic row.
     */
    public static final int AD_VIEW_TYPE = 2023;

    public final void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public final int getViewType() {
        return this.viewType;
    }

    /** The row that holds an ad between the topics of a list. */
    public static Topic adPlaceholder() {
        // Only viewType is set; the id stays 0 and every other field keeps its default.
        Topic t = new Topic();
        t.setViewType(AD_VIEW_TYPE);
        return t;
    }


    public static Topic createTopic() {
        Topic t = new Topic();
        // The only difference from new Topic() is type 1 instead of 0.
        t.setType(1);
        return t;
    }

    public static void followTopic(Context con, Topic model, Boolean followed) {
        // Each step below runs in its own try, so a failure in one does not block the next.
        boolean follow = followed;
        try {
            // Following records a topic ratio entry with id -1; unfollowing deletes this topic's
            // row from TrackTopicRatios.
            if (follow) {

                AppDatabase.trackRatio(Ratio.TOPICS, -1, false);
            } else {
                AppDatabase.deleteRowById(model.id, "TrackTopicRatios"
                );
            }
        } catch (Exception e) {

        }
        try {
            AppDatabase db = AppDatabase.getInstance(con);
            AppDatabase.saveTopicFollowing(model, followed);
        } catch (Exception e) {
        }
        try {

            ApiClient.followTopic(con, model, followed);
        } catch (Exception e) {
        }
        // Runs last and outside any try. It returns early for ids of 0 or less.
        saveTopicFollow(model.id, followed, con);

    }

    private static void saveTopicFollow(int topicId, boolean followed, Context context) {
        // Returns early for a missing context or an id of 0 or less, so no thread starts for such
        // input.
        if (context == null || topicId <= 0) {
            return;
        }
        // Handing the application context to the thread keeps it from holding on to an Activity
        // while it runs.
        Context appContext = context.getApplicationContext();
        // The thread is named topic-follow, and the caller does not wait for it to finish.
        new Thread(new TopicFollowTask(appContext, topicId, followed), "topic-follow").start();
    }

    public static boolean isTopicFollowed(int id, Context c, Boolean followed) {
        AppDatabase db = AppDatabase.getInstance(c);
         // Passes the followed flag through unchanged, so the answer depends on which follow state
         // the caller asks about.
         return AppDatabase.isTopicFollowed(id,followed);
      
    }

    public static void updateTopicFollow(Context context, Topic topic, boolean followed) {
        // Rejects a null context or topic and any id of 0 or less before any write, so nothing is
        // saved or sent for such input.
        if (context == null || topic == null || topic.id <= 0) {
            return;
        }
        // Unlike followTopic, this does no ratio tracking. The order is local state, then the
        // server call, then the background task.
        saveFollowState(context, topic, followed);
        try {
            ApiClient.followTopic(context, topic, followed);
        } catch (Exception ignored) {
        }
        saveTopicFollow(topic.id, followed, context);
    }

    public static void saveFollowState(Context context, Topic topic, boolean followed) {
        try {
            SQLiteOpenHelper helper = AppDatabase.getInstance(context);
            // Following is saved through AppDatabase; unfollowing is done by the two SQL
            // statements below.
            if (followed) {
                AppDatabase.saveTopicFollowing(topic, Boolean.TRUE);
                return;
            }
            // topic.id is an int concatenated into the SQL, so only digits and a possible minus
            // sign reach the statement. Only rows marked IsFollowing = 1 are removed.
            helper.getWritableDatabase().execSQL(
                    "DELETE FROM FollowingTopicsGo WHERE TopicId = " + topic.id + " AND IsFollowing = 1"
            );
            // Clears the followed flag on the topic's own row. An error in either statement is
            // swallowed, and the method returns normally.
            helper.getWritableDatabase().execSQL(
                    "UPDATE TopicsGo SET isfollowedFopic = 0 WHERE id = " + topic.id
            );
        } catch (Exception ignored) {
        }
    }

}
