/*
 * Keeps the app's local SQLite store: one helper class creates several dozen tables, and mostly
 * static methods read and write them through the shared `database` handle that getInstance opens.
 * Callers must run getInstance first, because most static methods use `database` directly and only
 * the room-notification methods check it for null. News, topics, sources, cities, tabs, likes,
 * notifications and usage times go in through save, insert and track methods and come back out as
 * model objects such as News, Topic, Source, City and TabsNavigation. The Track* tables hold
 * engagement counters that the track methods raise one step at a time, mostly by reading a row by
 * id and then writing the new value back. loadAllData gathers those counters into one JSON string,
 * and getSetting combines a static cache with the Settings table.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;
import android.util.Log;

import com.example.hmo.bns.DashboardActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.Comment;
import com.example.hmo.bns.models.CountryModel;
import com.example.hmo.bns.models.DayUsage;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.PostComment;
import com.example.hmo.bns.models.Ratio;
import com.example.hmo.bns.models.ShareItem;
import com.example.hmo.bns.models.Source;
import com.example.hmo.bns.models.TabsNavigation;
import com.example.hmo.bns.models.Team;
import com.example.hmo.bns.models.Ticket;
import com.example.hmo.bns.models.Topic;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.models.UserContent;
import com.example.hmo.bns.models.Weather;
import com.example.hmo.bns.models.WeatherAlert;
import com.google.firebase.messaging.FirebaseMessaging;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A SQLiteOpenHelper used as a process-wide singleton; the helper and its open database are kept
 * in static fields so the static methods can reach them without being passed a reference.
 */
public final class AppDatabase extends SQLiteOpenHelper {

    /**
     * Set once by getInstance; loadAllData reads its context, so calling loadAllData before
     * getInstance fails on a null instance.
     */
    public static AppDatabase instance;
    /**
     * The shared writable handle opened in getInstance and used by nearly every method; nothing in
     * this class closes it.
     */
    public static SQLiteDatabase database;
    /**
     * The application context, assigned by getInstance after construction rather than in the
     * constructor; getSetting, getTopics, getRankedTopics, getWeather and trackNewsView read it.
     */
    public Context context;

    // setting id -> enabled flag, filled from the setting lists on first lookup
    public static final ConcurrentHashMap settingsCache = new ConcurrentHashMap();



    /**
     * Every statement uses CREATE TABLE IF NOT EXISTS so onUpgrade can rerun this method without
     * losing data; it follows that a column added to an existing statement does not reach devices
     * where that table already exists.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

       // Each like table keys on the item id, so one row per item; the type column holds the
       // reaction, and the comment helpers below read 0 as a like and 1 as a dislike.
       db.execSQL("CREATE TABLE IF NOT EXISTS `NewsLike` (`id`INTEGER PRIMARY KEY,`type`INTEGER)");
       db.execSQL("CREATE TABLE IF NOT EXISTS `UPostsLike` (`id`INTEGER PRIMARY KEY,`type`INTEGER)");
       db.execSQL("CREATE TABLE IF NOT EXISTS `NewsFeedLike` (`id`INTEGER PRIMARY KEY,`type`INTEGER)");
       db.execSQL("CREATE TABLE IF NOT EXISTS `CommentLike` (`id`INTEGER PRIMARY KEY,`type`INTEGER)");
       db.execSQL("CREATE TABLE IF NOT EXISTS `PostCommentLike` (`id`INTEGER PRIMARY KEY,`type`INTEGER)");


       // svalue is compared with the string "ok" by isSettingEnabled and getSettings; "ok" means
       // enabled and any other stored text means disabled.
       db.execSQL("CREATE TABLE IF NOT EXISTS `Settings` (`id`INTEGER PRIMARY KEY, `svalue`TEXT )");
       db.execSQL("CREATE TABLE IF NOT EXISTS `Topics` (`id`INTEGER PRIMARY KEY, `topicName`TEXT,`edition`INTEGER,`ordre`INTEGER,`topicPhoto`TEXT)");
       db.execSQL("CREATE TABLE IF NOT EXISTS `BANNEDSOURCES` (`id`INTEGER PRIMARY KEY,`name`TEXT,`url`TEXT)");


       // Rows get an auto-increment id so insertEngagement can keep just the 100 newest rows by
       // ordering on id.
       db.execSQL("CREATE TABLE IF NOT EXISTS `Engagements` (`id`INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,`source`INTEGER,`points`INTEGER)");

       db.execSQL("CREATE TABLE IF NOT EXISTS `EngagementsTopics` (`id`INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,`topic`INTEGER,`points`INTEGER)");

       // Holds plain news rows; the cache tables below add ordering and tab columns for feed
       // caching.
       db.execSQL("CREATE TABLE IF NOT EXISTS `News` (`idnews`INTEGER PRIMARY KEY, `titlenews`TEXT, `imagenews`TEXT,`textnews`TEXT,`sourcenews`INTEGER,`topicnews`INTEGER,`urlnews`INTEGER,`temsnews`TEXT,`isbreaking`INTEGER)");

       // getCachedNews and clearNewsCache work on this table, where the usedFor column separates
       // groups of cached rows.
       db.execSQL("CREATE TABLE IF NOT EXISTS `NewsCache` (`idnews`INTEGER PRIMARY KEY, `titlenews`TEXT, `imagenews`TEXT,`textnews`TEXT,`sourcenews`INTEGER,`topicnews`INTEGER,`urlnews`INTEGER,`temsnews`TEXT,`isbreaking`INTEGER,`breakingstate`INTEGER,`usedFor`INTEGER,`ordre`INTEGER,`dashcall`INTEGER)");


       db.execSQL("CREATE TABLE IF NOT EXISTS `Sources` (`idsource`INTEGER PRIMARY KEY, `namesource`TEXT, `urlsource`TEXT, `iconsource`TEXT)");

       // Stores a followed user's public key as text with no key column, so isUserFollowed just
       // asks whether any row matches.
       db.execSQL("CREATE TABLE IF NOT EXISTS `followinguser` (`followed`TEXT)");



       db.execSQL("CREATE TABLE IF NOT EXISTS `Tooltip` (`id`INTEGER PRIMARY KEY )");
       db.execSQL("CREATE TABLE IF NOT EXISTS `bannedaUsers` (`userid`INTEGER)");



       db.execSQL("CREATE TABLE IF NOT EXISTS `blockedUsers` (`u_publicKey`TEXT)");

       // getTopSources sums Score from this table per Source, while the topic ranking uses
       // TrackNewsX instead.
       db.execSQL("CREATE TABLE IF NOT EXISTS `TrackNews` (`Id`INTEGER PRIMARY KEY, `Time`TEXT,`Source`INTEGER,`Topic`INTEGER,`Local`INTEGER, `isBreaking`INTEGER, `isVideo`INTEGER,`Score`INTEGER)");

       db.execSQL("CREATE TABLE IF NOT EXISTS `TrackNewsTopics` (`NewsId`INTEGER PRIMARY KEY, `TopicId`INTEGER)");
       // IsFollowing keeps both followed (1) and unfollowed (0) sources as rows; the lookups
       // filter on that flag.
       db.execSQL("CREATE TABLE IF NOT EXISTS `FollowingSourcesGo` (`SourceId`INTEGER PRIMARY KEY, `IsFollowing`INTEGER,`SourceName`TEXT,`SourceUrl`TEXT,`SourceIcon`TEXT,`Isverified`INTEGER)");
       db.execSQL("CREATE TABLE IF NOT EXISTS `FollowingTopicsGo` (`TopicId`INTEGER PRIMARY KEY, `IsFollowing`INTEGER, `IsRoot`INTEGER,`TopicName`TEXT,`TopicPhoto`TEXT)");
       db.execSQL("CREATE TABLE IF NOT EXISTS `FollowingLocalsGo` (`LocalId`INTEGER PRIMARY KEY,`cityname`TEXT,`cityShortname`TEXT,`state`TEXT,`countryShortName`TEXT,`countryLongName`TEXT,`region`TEXT,`country`INTEGER )");
       // Written by saveNews; htmlnews and tempssavenews exist here but not in the cache tables.
       db.execSQL("CREATE TABLE IF NOT EXISTS `SavedNewsGo` (`idnews`INTEGER PRIMARY KEY, `titlenews`TEXT, `imagenews`TEXT,`textnews`TEXT,`htmlnews`TEXT,`sourcenews`INTEGER,`topicnews`INTEGER,`urlnews`INTEGER,`tempsnews`TEXT,`tempssavenews`TEXT,`isbreaking`INTEGER,`breakingstate`INTEGER,`ordre`INTEGER)");

       // The per-tab feed cache: cacheNews writes rows with a tab number and ordering fields, and
       // getCachedNewsForTab reads and trims them.
       db.execSQL("CREATE TABLE IF NOT EXISTS `NewsCacheGo` (`idnews`INTEGER PRIMARY KEY, `titlenews`TEXT, `imagenews`TEXT,`textnews`TEXT,`sourcenews`INTEGER,`topicnews`INTEGER,`urlnews`INTEGER,`temsnews`TEXT,`isbreaking`INTEGER,`breakingstate`INTEGER,`likes`INTEGER,`dislikes`INTEGER,`comments`INTEGER,`shares`INTEGER,`tab`INTEGER,`viewType`INTEGER,`ordre`INTEGER,`dashcall`INTEGER)");




       // addEngagementScore inserts here and falls back to adding to Score for the same User when
       // the insert throws.
       db.execSQL("CREATE TABLE IF NOT EXISTS `TrackEngagement3g` (`Id`INTEGER PRIMARY KEY, `User`TEXT,`Score`INTEGER)");
       db.execSQL("CREATE TABLE IF NOT EXISTS `bannMe3g` (`userid`TEXT)");


       db.execSQL("CREATE TABLE IF NOT EXISTS `Sections` (`id`INTEGER PRIMARY KEY, `sectionName`TEXT,`sectionEdition`INTEGER,`sectionLocal`INTEGER,`sectionOrdre`INTEGER,`sectionPhoto`TEXT)");
       // TopicsN and TopicsGo share one column layout; trackNewsView and saveTopicFollowing write
       // TopicsGo, and getRankedTopics joins it.
       db.execSQL("CREATE TABLE IF NOT EXISTS `TopicsN` (`id`INTEGER PRIMARY KEY, `topicName`TEXT,`edition`INTEGER,`country`INTEGER,`ordreTopic`INTEGER,`topicPhoto`TEXT, `isinterestTopic`INTEGER, `isfollowedFopic`INTEGER)");
       db.execSQL("CREATE TABLE IF NOT EXISTS `TrackNewsN` (`Id`INTEGER PRIMARY KEY, `Time`TEXT,`Source`INTEGER,`Topic`INTEGER,`Local`INTEGER, `isBreaking`INTEGER, `isVideo`INTEGER,`Score`INTEGER)");

       db.execSQL("CREATE TABLE IF NOT EXISTS `TopicsGo` (`id`INTEGER PRIMARY KEY, `topicName`TEXT,`edition`INTEGER,`country`INTEGER,`ordreTopic`INTEGER,`topicPhoto`TEXT, `isinterestTopic`INTEGER, `isfollowedFopic`INTEGER)");
       db.execSQL("CREATE TABLE IF NOT EXISTS `TrackNewsX` (`Id`INTEGER PRIMARY KEY, `Time`TEXT,`Source`INTEGER,`Topic`INTEGER,`Local`INTEGER, `isBreaking`INTEGER, `isVideo`INTEGER,`Score`INTEGER)");


       db.execSQL("CREATE TABLE IF NOT EXISTS `NewsNotif` (`idnews`INTEGER PRIMARY KEY, `timecreated`INTEGER)");
       // Tab visibility and order; ishide and istopic are stored as 0 or 1 and read back by
       // parsing the text value as an integer.
       db.execSQL("CREATE TABLE IF NOT EXISTS `Tabs` (`idtab`INTEGER PRIMARY KEY, `titletab`TEXT,`isactive`INTEGER,`ishide`INTEGER,`ordertab`INTEGER,`type`INTEGER,`istopic`INTEGER)");
       db.execSQL("CREATE TABLE IF NOT EXISTS `FollowingTeam` (`TeamId`INTEGER PRIMARY KEY)");

       // Custom tabs are filtered by countrytab and languetab when read, but idtab alone is the
       // key.
       db.execSQL("CREATE TABLE IF NOT EXISTS `NewCustomTabs` (`idtab`INTEGER PRIMARY KEY, `titletab`TEXT,`countrytab`INTEGER,`languetab`INTEGER,`keywordstab`TEXT,`typetab`INTEGER,`ordertab`INTEGER,`linktab`TEXT)");
       // Keyword tracking rows with no key; trackNewsKeywords checks for an existing row itself
       // before inserting and trims the table afterwards.
       db.execSQL("CREATE TABLE IF NOT EXISTS `TrackuserNews` (`id_user`TEXT , `id_news`INTEGER ,`id_source`INTEGER ,`id_topic`INTEGER ,`country`INTEGER ,`langue`INTEGER , `newsKeyword`TEXT,`score`INTEGER ,`timeCreated`INTEGER,`type`INTEGER)");
       db.execSQL("CREATE TABLE IF NOT EXISTS `PostNotification` (`id_post`INTEGER )");
       db.execSQL("CREATE TABLE IF NOT EXISTS `PostCommentNotification` (`id_comment`INTEGER )");
       db.execSQL("CREATE TABLE IF NOT EXISTS `CommentNotification` (`id_comment`INTEGER )");
       db.execSQL("CREATE TABLE IF NOT EXISTS `NewsNotification` (`id_news`INTEGER )");
       db.execSQL("CREATE TABLE IF NOT EXISTS `CountryEditions` (`id_country`INTEGER,`id_edition`INTEGER )");
       db.execSQL("CREATE TABLE IF NOT EXISTS `ReportedContent` (`id_content`INTEGER,`type_content`INTEGER )");
       db.execSQL("CREATE TABLE IF NOT EXISTS `WeatherDash` (`cityName`TEXT,`weatherIcon`TEXT,`weatherDegree`TEXT,`weatherAlert`TEXT,`weatherStartdate`TEXT,`idCity`INTEGER,`weathercountry`INTEGER)");
       db.execSQL("CREATE TABLE IF NOT EXISTS `TrackShareButtons` (`id`INTEGER PRIMARY KEY,`name`VARCHAR,`number_of_shares`INTEGER)");
       db.execSQL("CREATE TABLE IF NOT EXISTS `RateManagers` (`id`INTEGER,`id_ticket`INTEGER )");

       // The UNIQUE(day,hour_start) constraint lets insertUsageHour's INSERT OR IGNORE create at
       // most one row per weekday and starting hour; duration adds up seconds and number_of_days
       // counts distinct updates so the usage getters can average.
       db.execSQL("CREATE TABLE IF NOT EXISTS `TrackUserUsage` (`id`INTEGER PRIMARY KEY, `day`INTEGER, `hour_start`INTEGER,`hour_end`INTEGER DEFAULT 0, `duration`INTEGER DEFAULT 0,last_update INTEGER DEFAULT NULL, number_of_days INTEGER DEFAULT 1, CONSTRAINT UC_RANGE UNIQUE(day,hour_start)) ");

       // One counter row per city id, written by trackCityNews and read, highest ratio first, by
       // loadAllData.
       db.execSQL("CREATE TABLE IF NOT EXISTS `TrackNewsCityGo` (`id`INTEGER PRIMARY KEY,`ratio`INTEGER DEFAULT 0,`lastTrackedNewsId`INTEGER DEFAULT 0, `updateAt` INTEGER, `country` INTEGER , `language` INTEGER)");

       // Keyed by the keyword text itself; country, language and topic are saved when the keyword
       // is first seen.
       db.execSQL("CREATE TABLE IF NOT EXISTS `TrackNewsKeywords` (`id`TEXT PRIMARY KEY,`ratio`INTEGER DEFAULT 0,`lastTrackedNewsId`INTEGER DEFAULT 0, `updateAt` INTEGER, `country` INTEGER , `language` INTEGER, `topic` INTEGER)");

        // Keyed by the Ratio constant's text; ratio starts at 1 by default, and the seeding below
        // creates the rows that the ratio trackers update.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TrackRatios` (`id`TEXT PRIMARY KEY,`ratio`INTEGER DEFAULT 1,`lastTrackedNewsId`INTEGER DEFAULT 0,`lastTrackedPostId`INTEGER DEFAULT 0, `updateAt` INTEGER)");
        // One counter per topic id, raised by trackTopicRatio, which also lowers every other
        // topic.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TrackTopicRatios` (`id`INTEGER PRIMARY KEY,`ratio`INTEGER DEFAULT 1,`lastTrackedNewsId`INTEGER DEFAULT 0, `updateAt` INTEGER) ");
        db.execSQL("CREATE TABLE IF NOT EXISTS `TrackFriendsActions` (`id`TEXT PRIMARY KEY,`ratio`INTEGER DEFAULT 0)");

       // One counter per follower id, raised by trackFollower and exported by loadAllData.
       db.execSQL("CREATE TABLE IF NOT EXISTS `TrackFollowersActions` (`id`TEXT PRIMARY KEY,`ratio`INTEGER DEFAULT 0, `updateAt` INTEGER)");

       db.execSQL("CREATE TABLE IF NOT EXISTS `VisitedNews` (`idnews`INTEGER PRIMARY KEY, `titlenews`TEXT, `imagenews`TEXT,`textnews`TEXT,`htmlnews`TEXT,`sourcenews`INTEGER,`topicnews`INTEGER,`urlnews`INTEGER,`tempsnews`TEXT,`tempssavenews`TEXT,`isbreaking`INTEGER,`breakingstate`INTEGER,`ordre`INTEGER)");

       db.execSQL("CREATE TABLE IF NOT EXISTS `TrackingSignUp` (`idtracking`INTEGER PRIMARY KEY,`id`INTEGER,`title`TEXT)");

    // The defaults (muted 1, disabled 0) match the values isRoomMuted and
    // isRoomNotificationDisabled return for a room with no row.
    db.execSQL("CREATE TABLE IF NOT EXISTS `RoomNotificationGo` (`idroom`INTEGER PRIMARY KEY , `isMuted`INTERGER DEFAULT 1, `isDisabled`INTERGER DEFAULT 0)");



        // Seeds one TrackRatios row per Ratio constant; on a rerun from onUpgrade the existing
        // primary key makes execSQL throw, which ends the block and leaves the stored counters as
        // they are.
        try {
            long timeCreated = ThemeUtils.currentTime();
            db.execSQL("INSERT INTO TrackRatios(id,updateAt) VALUES('" + Ratio.BREAKING + "','" + timeCreated + "')");
            db.execSQL("INSERT INTO TrackRatios(id,updateAt) VALUES('" + Ratio.VIDEOS + "','" + timeCreated + "')");
            db.execSQL("INSERT INTO TrackRatios(id,updateAt) VALUES('" + Ratio.POSTS + "','" + timeCreated + "')");
            db.execSQL("INSERT INTO TrackRatios(id,updateAt) VALUES('" + Ratio.CONNECTIONS + "','" + timeCreated + "')");
            db.execSQL("INSERT INTO TrackRatios(id,updateAt) VALUES('" + Ratio.LATEST + "','" + timeCreated + "')");
            db.execSQL("INSERT INTO TrackRatios(id,updateAt) VALUES('" + Ratio.CITIES + "','" + timeCreated + "')");
            db.execSQL("INSERT INTO TrackRatios(id,updateAt) VALUES('" + Ratio.TOPICS + "','" + timeCreated + "')");
        }catch (Exception e){
        }

    }

    /**
     * Rerunning onCreate on upgrade adds tables that are missing but changes no existing table or
     * its columns.
     */
    @SuppressWarnings("static-access")
    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {
        onCreate(db);
    }

    /**
     * Builds the singleton on the first call and returns it on later calls, whatever context they
     * pass; the helper always gets the application context, so no activity is held.
     */
    public static AppDatabase getInstance(Context ctx) {
        if (instance == null) {
            Context applicationContext = ctx.getApplicationContext();
            // The database file is named "db"; raising the version argument makes SQLiteOpenHelper
            // call onUpgrade the next time it opens the file.
            AppDatabase appDatabase = new AppDatabase(applicationContext, "db", null, 4079);
            appDatabase.context = applicationContext.getApplicationContext();
            // A static handle that is still open is reused; a null or closed one is replaced by a
            // fresh writable database.
            if (database == null) {
                database = appDatabase.getWritableDatabase();
            } else {
                if(!database.isOpen()) {
                    database = appDatabase.getWritableDatabase();
                }
            }
            // instance is assigned before the share buttons are seeded, so the seeding step can
            // already use the static database handle.
            instance = appDatabase;
            try {
                // The share row's buttons; once they are stored, the first insert throws.
                insertShareButtons();
            } catch (Exception ignored) {
            }
        }
        return instance;
    }

    /** Whether the shared database has been opened (by getInstance) and is still open. */
    public static boolean isReady() {
        return database != null && database.isOpen();
    }

    /**
     * Only passes through to SQLiteOpenHelper; the context field is left unset here and is filled
     * in by getInstance.
     */
    public AppDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);

    }


    /**
     * Reads the Settings row for the item's id; the first row decides: svalue "ok" returns true
     * and any other value returns false. The flag b is returned only when no row exists, so a
     * stored value always overrides it. Example: id 3 with svalue "no" gives false even when b is
     * true.
     */
    public static boolean isSettingEnabled(SettingItem settingsrelord, boolean b) {

        Cursor localCursor = null;
        try {
            String query = "SELECT * FROM Settings WHERE id= " + settingsrelord.settingId;
            localCursor = database.rawQuery(query, new String[]{});
            while (localCursor.moveToNext()) {
                String imgUrl = localCursor.getString(localCursor.getColumnIndexOrThrow("svalue"));
                if (imgUrl.equals("ok")) {
                    return true;
                } else {
                    return false;
                }

            }
        } finally {
            // The cursor is closed on every path, including the early returns inside the loop.
            localCursor.close();
        }
        return b;
    }

    /**
     * Looks up the cache first. A cached value is only the fallback for isSettingEnabled, so a
     * stored Settings row still decides. On a cache miss the cache is filled from
     * SettingItem.buildItems and then buildDefaultItems, and the first item with a matching id is
     * resolved. An exception, or an id that neither list contains, returns defaultValue.
     */
    public final boolean getSetting(int id, boolean defaultValue) {
        Context context = this.context;
        ConcurrentHashMap cache = settingsCache;
        try {
            // The int id is boxed to Integer, which matches the keys stored from item.settingId
            // below, so lookups find those entries.
            Boolean cached = (Boolean) cache.get(id);
            if (cached != null) {
                SettingItem item = new SettingItem();
                item.settingId = id;
                return isSettingEnabled(item, cached);
            }
            ArrayList settings = new ArrayList<>();
            settings.addAll(SettingItem.buildItems(context));
            settings.addAll(SettingItem.buildDefaultItems(context));
            for (Object o : settings) {
                SettingItem item = (SettingItem) o;
                // putIfAbsent keeps the first value seen for each id, so an entry from buildItems
                // wins over a default entry with the same id, and values cached earlier are left
                // unchanged.
                cache.putIfAbsent(item.settingId, item.enabled);
            }
            // Because buildItems entries come first in the list, this loop resolves an id through
            // the buildItems entry when both lists contain it.
            for (Object o : settings) {
                SettingItem item = (SettingItem) o;
                if (item.settingId == id) {
                    return isSettingEnabled(item, item.enabled);
                }
            }
        } catch (Exception e) {
        }
        return defaultValue;
    }


    /**
     * Returns every stored tab, ordered by ordertab ascending. Numeric columns are read as text
     * and parsed, so a null idtab, ishide, istopic or ordertab makes Integer.parseInt throw out of
     * this method.
     */
    public static ArrayList getTabs() {
        ArrayList localArrayList = new ArrayList();
        Cursor localCursor = null;
        try {
            localCursor = database.rawQuery("SELECT * FROM Tabs ORDER BY ordertab ASC", new String[]{});
            while (localCursor.moveToNext()) {
                TabsNavigation d = new TabsNavigation();
                d.setId(Integer.parseInt(localCursor.getString(localCursor.getColumnIndexOrThrow("idtab"))));
                d.setTitle(localCursor.getString(localCursor.getColumnIndexOrThrow("titletab")));

                if (Integer.parseInt(localCursor.getString(localCursor.getColumnIndexOrThrow("ishide"))) == 1) {
                    d.setHide(true);
                } else {
                    d.setHide(false);
                }

                if (Integer.parseInt(localCursor.getString(localCursor.getColumnIndexOrThrow("istopic"))) == 1) {
                    d.setTopic(true);
                } else {
                    d.setTopic(false);
                }


                d.setOrdertab(Integer.parseInt(localCursor.getString(localCursor.getColumnIndexOrThrow("ordertab"))));
                // The stored type column is not read; every tab returned here gets type 0, while
                // custom tabs take their type from typetab.
                d.setType(0);
                localArrayList.add(d);
            }
        } finally {
            localCursor.close();
        }
        return localArrayList;
    }

    /**
     * Inserts or replaces the tab row keyed by idtab. A negative order means the tab keeps its own
     * ordertab: setTabHidden passes -1, so a tab with ordertab 4 is saved at position 4.
     */
    public static void saveTab(TabsNavigation tabsNavigation, int ishide, int order) {

        if (order < 0) {
            order = tabsNavigation.getOrdertab();
        }

        try {


            ContentValues ct = new ContentValues();
            ct.put("idtab", tabsNavigation.getId());
            ct.put("titletab", tabsNavigation.getTitle());
            // ContentValues stores the boolean isActive result, which SQLite keeps as 1 or 0.
            ct.put("isactive", tabsNavigation.isActive());
            ct.put("ishide", ishide);
            ct.put("ordertab", order);
            ct.put("type", tabsNavigation.getType());

            if (tabsNavigation.isTopic()) {
                ct.put("istopic", 1);
            } else {
                ct.put("istopic", 0);
            }

            // CONFLICT_REPLACE deletes any old row with this idtab before inserting, so every
            // column of the result comes from this call; the catch swallows any failure.
            database.insertWithOnConflict("Tabs", null, ct, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {

        }
    }


    /**
     * True as soon as any row with this idtab exists; the loop returns on its first pass.
     */
    public static boolean hasTab(int idhead) {
        Cursor localCursor = null;
        try {
            String query = "SELECT * FROM Tabs WHERE idtab= " + idhead;
            localCursor = database.rawQuery(query, new String[]{});
            while (localCursor.moveToNext()) {
                return true;
            }
        } finally {
            localCursor.close();
        }
        return false;
    }

    /**
     * An existing tab only has its ishide value changed, which keeps its title and order; a tab
     * with no row is inserted with its own ordertab.
     */
    public static void setTabHidden(TabsNavigation tabsNavigation, int ishide) {


        if (hasTab(tabsNavigation.getId())) {

            try {
                database.execSQL("UPDATE Tabs SET ishide =" + ishide + " WHERE idtab=" + tabsNavigation.getId());
            } catch (Exception e) {

            }

        } else {
            saveTab(tabsNavigation, ishide, -1);
        }
    }

    /**
     * A stored ishide of 1 means hidden. With no such row, a topic tab that has no row at all also
     * counts as hidden, so topic tabs appear only once saved, while a non-topic tab with no row
     * counts as visible. Example: topic tab 9 never saved gives true; a saved one with ishide 0
     * gives false.
     */
    public static boolean isTabHidden(TabsNavigation tabsNavigation) {

        Cursor localCursor = null;
        try {
            String query = "SELECT * FROM Tabs WHERE  idtab= " + tabsNavigation.getId() + " AND ishide=1  ";
            localCursor = database.rawQuery(query, new String[]{});
            while (localCursor.moveToNext()) {
                return true;
            }
        } finally {
            localCursor.close();
        }


        if (tabsNavigation.isTopic()) {
            return !AppDatabase.hasTab(tabsNavigation.getId());
        }


        return false;
    }


    /**
     * Checks whether the news item's topic id has a TopicsGo row; any exception, such as a news
     * item without a topic, gives false.
     */
    public static boolean hasTopicGo(News newsArrayCurrent) {

        try {


            Cursor localCursor = null;
            String query = "SELECT * FROM TopicsGo WHERE id= " + newsArrayCurrent.getTopic().getId();

            localCursor = database.rawQuery(query, new String[]{});

            if (localCursor.moveToNext()) {

                localCursor.close();
                return true;
            }
            localCursor.close();

        } catch (Exception e) {

        }

        return false;
    }

    /**
     * Maps rows the same way as getTabs, restricted to topic tabs (istopic=1) and ordered by
     * ordertab.
     */
    public static ArrayList getTopicTabs() {
        ArrayList localArrayList = new ArrayList();
        Cursor localCursor = null;
        try {
            localCursor = database.rawQuery("SELECT * FROM Tabs where istopic=1 ORDER BY ordertab ASC", new String[]{});
            while (localCursor.moveToNext()) {
                TabsNavigation d = new TabsNavigation();
                d.setId(Integer.parseInt(localCursor.getString(localCursor.getColumnIndexOrThrow("idtab"))));
                d.setTitle(localCursor.getString(localCursor.getColumnIndexOrThrow("titletab")));

                if (Integer.parseInt(localCursor.getString(localCursor.getColumnIndexOrThrow("ishide"))) == 1) {
                    d.setHide(true);
                } else {
                    d.setHide(false);
                }

                if (Integer.parseInt(localCursor.getString(localCursor.getColumnIndexOrThrow("istopic"))) == 1) {
                    d.setTopic(true);
                } else {
                    d.setTopic(false);
                }

                d.setOrdertab(Integer.parseInt(localCursor.getString(localCursor.getColumnIndexOrThrow("ordertab"))));
                d.setType(0);
                localArrayList.add(d);
            }
        } finally {
            localCursor.close();
        }
        return localArrayList;
    }

    /**
     * Returns the custom tabs for the current country and edition from AppSettings, ordered by
     * ordertab; unlike getTabs, the type comes from the stored typetab column.
     */
    public static ArrayList getCustomTabs(Context context) {
        ArrayList localArrayList = new ArrayList();
        Cursor localCursor = null;
        try {
            int country = AppSettings.getCountryId(context);
            int edition = AppSettings.getEditionId(context);
            localCursor = database.rawQuery("SELECT * FROM NewCustomTabs where countrytab=" + country + " and languetab=" + edition + " ORDER BY ordertab ASC", new String[]{});
            while (localCursor.moveToNext()) {
                TabsNavigation d = new TabsNavigation();
                d.setId(Integer.parseInt(localCursor.getString(localCursor.getColumnIndexOrThrow("idtab"))));
                d.setTitle(localCursor.getString(localCursor.getColumnIndexOrThrow("titletab")));
                d.setCountrytab(Integer.parseInt(localCursor.getString(localCursor.getColumnIndexOrThrow("countrytab"))));
                d.setLanguetab(Integer.parseInt(localCursor.getString(localCursor.getColumnIndexOrThrow("languetab"))));
                d.setKeywords(localCursor.getString(localCursor.getColumnIndexOrThrow("keywordstab")));
                d.setType(Integer.parseInt(localCursor.getString(localCursor.getColumnIndexOrThrow("typetab"))));
                d.setOrdertab(Integer.parseInt(localCursor.getString(localCursor.getColumnIndexOrThrow("ordertab"))));
                d.setLinkweb(localCursor.getString(localCursor.getColumnIndexOrThrow("linktab")));
                d.setCustomTab();
                localArrayList.add(d);
            }
        } finally {
            localCursor.close();
        }
        return localArrayList;
    }

    /**
     * Upserts by idtab alone, so saving the same idtab under another country or language replaces
     * the earlier row: tab 12 saved for country 1 and then for country 2 leaves only the country 2
     * row. Failures are printed and ignored.
     */
    public static void saveCustomTab(TabsNavigation d) {
        try {
            ContentValues localContentValues = new ContentValues();
            localContentValues.put("idtab", d.getId());
            localContentValues.put("titletab", d.getTitle());
            localContentValues.put("countrytab", d.getCountrytab());
            localContentValues.put("languetab", d.getLanguetab());
            localContentValues.put("keywordstab", d.getKeywords());
            localContentValues.put("typetab", d.getType());
            localContentValues.put("ordertab", d.getOrdertab());
            localContentValues.put("linktab", d.getLinkweb());
            database.insertWithOnConflict("NewCustomTabs", null, localContentValues, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Maps every Settings row to a SettingItem with enabled true only for svalue "ok"; errors are
     * printed and the list built so far is returned.
     */
    public static ArrayList getSettings() {
        ArrayList localArrayList = new ArrayList();
        Cursor localCursor = null;
        try {
            localCursor = database.rawQuery("SELECT * FROM Settings ", new String[]{});
            while (localCursor.moveToNext()) {
                SettingItem S = new SettingItem();
                S.settingId = Integer.parseInt(localCursor.getString(localCursor.getColumnIndexOrThrow("id")));
                if (localCursor.getString(localCursor.getColumnIndexOrThrow("svalue")).equals("ok")) {
                    S.enabled = true;
                } else {
                    S.enabled = false;
                }

                localArrayList.add(S);
            }

        } catch (Exception me) {
            me.printStackTrace();
        } finally {
            localCursor.close();
        }
        return localArrayList;
    }

    /**
     * Returns every Topics row ordered by ordre; the query does not filter by edition, so topics
     * of all editions are returned.
     */
    public final ArrayList getTopics() {
        ArrayList localArrayList = new ArrayList();
        Cursor localCursor = null;
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
            int edition = preferences.getInt("edition", 1);
            String query = "SELECT * FROM Topics order by ordre";
            localCursor = database.rawQuery(query, new String[]{});
            while (localCursor.moveToNext()) {
                Topic c = new Topic();
                c.setId(Integer.parseInt(localCursor.getString(localCursor.getColumnIndexOrThrow("id"))));
                c.setTitle(localCursor.getString(localCursor.getColumnIndexOrThrow("topicName")));

                c.setEdition(Integer.parseInt(localCursor.getString(localCursor.getColumnIndexOrThrow("edition"))));
                localArrayList.add(c);
            }
        } finally {
            localCursor.close();
        }
        return localArrayList;
    }

    /**
     * Ranks topics by the sum of Score over their TrackNewsX rows, joined to TopicsGo and limited
     * to the given edition and to the given country or country 0. With limit > 0: ForYOU puts
     * followed topics first and then the highest scores; interest keeps interest topics not listed
     * in FollowingTopicsGo; otherwise it keeps topics not listed there. With limit <= 0, ForYOU
     * ranks all by score and other calls drop listed topics.
     */
    public final ArrayList getRankedTopics(int limit, int ForYOU, int interest, int edition, int country) {
        ArrayList localArrayList = new ArrayList();
        Cursor localCursor = null;
        try {
            String query = "";
            if (limit > 0) {
                if (ForYOU == 1) {
                    // The WHERE clause tests TopicsGo columns, so tracked topics with no TopicsGo
                    // row drop out, and the LEFT JOIN then behaves like an inner join.
                    query = "SELECT Topic,SUM(Score) as totalscore,* FROM TrackNewsX LEFT JOIN TopicsGo ON TrackNewsX.Topic=TopicsGo.id WHERE TopicsGo.edition=" + edition + " and (TopicsGo.country=" + country + " OR  TopicsGo.country=0 )   GROUP by TrackNewsX.Topic ORDER BY isfollowedFopic DESC , totalscore DESC LIMIT " + limit;
                } else if (interest == 1) {
                    // NOT IN (SELECT TopicId FROM FollowingTopicsGo) excludes every topic listed
                    // there, including rows stored with IsFollowing 0.
                    query = "SELECT Topic,SUM(Score) as totalscore,* FROM TrackNewsX LEFT JOIN TopicsGo ON TrackNewsX.Topic=TopicsGo.id WHERE TopicsGo.edition=" + edition + " and (TopicsGo.country=" + country + " OR  TopicsGo.country=0 ) and  TopicsGo.id NOT IN (SELECT TopicId FROM FollowingTopicsGo  ) and TopicsGo.isinterestTopic=1   GROUP by TrackNewsX.Topic ORDER BY totalscore DESC LIMIT " + limit;
                } else {
                    query = "SELECT Topic,SUM(Score) as totalscore,* FROM TrackNewsX LEFT JOIN TopicsGo ON TrackNewsX.Topic=TopicsGo.id WHERE TopicsGo.edition=" + edition + " and (TopicsGo.country=" + country + " OR  TopicsGo.country=0 ) and  TopicsGo.id NOT IN (SELECT TopicId FROM FollowingTopicsGo  )  GROUP by TrackNewsX.Topic ORDER BY totalscore DESC LIMIT " + limit;
                }

            } else if (ForYOU == 1) {
                query = "SELECT Topic,SUM(Score) as totalscore,* FROM TrackNewsX LEFT JOIN TopicsGo ON TrackNewsX.Topic=TopicsGo.id WHERE TopicsGo.edition=" + edition + " and (TopicsGo.country=" + country + " OR  TopicsGo.country=0 )  GROUP by TrackNewsX.Topic ORDER BY totalscore DESC  ";
            } else {
                query = "SELECT Topic,SUM(Score) as totalscore,* FROM TrackNewsX LEFT JOIN TopicsGo ON TrackNewsX.Topic=TopicsGo.id WHERE  TopicsGo.edition=" + edition + " and (TopicsGo.country=" + country + " OR  TopicsGo.country=0 ) and  TopicsGo.id NOT IN (SELECT TopicId FROM FollowingTopicsGo  )  GROUP by TrackNewsX.Topic ORDER BY totalscore DESC  ";
            }

            localCursor = database.rawQuery(query, new String[]{});
            while (localCursor.moveToNext()) {
                Topic c = new Topic();
                // The view type depends on the mode: For You rows get 8 when the remote value
                // "new_for_you" is "yes" and 4 otherwise, and other rows get 3.
                if (ForYOU == 1) {
                    // The remote value is fetched once per row rather than once per query, so
                    // every For You row gets the same result only if the value stays the same
                    // while the list is built.
                    String type = RemoteConfig.getString(this.context, "new_for_you", "");
                    if (type.equals("yes")) {
                        c.setViewType(8);
                    } else {
                        c.setViewType(4);
                    }
                } else {
                    c.setViewType(3);
                }
                c.setId(Integer.parseInt(localCursor.getString(localCursor.getColumnIndexOrThrow("Topic"))));
                // totalscore is the SUM alias from the query and is parsed from its text form.
                c.setScore(Integer.parseInt(localCursor.getString(localCursor.getColumnIndexOrThrow("totalscore"))));
                c.setTitle(localCursor.getString(localCursor.getColumnIndexOrThrow("topicName")));
                c.setPhoto(localCursor.getString(localCursor.getColumnIndexOrThrow("topicPhoto")));
                localArrayList.add(c);
            }
        } finally {
            localCursor.close();
        }
        return localArrayList;
    }

    /**
     * Reads the first WeatherDash row for the current country into one Weather; when no row
     * exists, an empty Weather with no city or alert is returned.
     */
    public final Weather getWeather() {
        int country = AppSettings.getCountryId(this.context);
        Weather weatherArrayList = new Weather();
        Cursor localCursor = null;
        try {
            localCursor = database.rawQuery("SELECT * FROM WeatherDash where weathercountry=" + country + "  LIMIT 1 ", new String[]{});
            while (localCursor.moveToNext()) {

                String weatherAlert = "";
                // A failure reading the alert column leaves the alert text empty instead of ending
                // the lookup.
                try {
                    weatherAlert = localCursor.getString(localCursor.getColumnIndexOrThrow("weatherAlert"));
                } catch (Exception e) {

                }
                City localCity = new City();
                localCity.setName(localCursor.getString(localCursor.getColumnIndexOrThrow("cityName")));
                localCity.setId(localCursor.getInt(localCursor.getColumnIndexOrThrow("idCity")));
                weatherArrayList.setCity(localCity);

                weatherArrayList.setTemperature(localCursor.getString(localCursor.getColumnIndexOrThrow("weatherDegree")));
                weatherArrayList.setIcon(localCursor.getString(localCursor.getColumnIndexOrThrow("weatherIcon")));
                WeatherAlert localWeatherAlert = new WeatherAlert();
                localWeatherAlert.setDescription(weatherAlert);
                localWeatherAlert.setStartDate(localCursor.getString(localCursor.getColumnIndexOrThrow("weatherStartdate")));

                // hasAlert is set only when the alert text is not empty; the alert object itself
                // is attached either way.
                if (!weatherAlert.isEmpty()) {
                    weatherArrayList.setHasAlert(true);
                }

                weatherArrayList.setWeatherAlert(localWeatherAlert);


            }
        } finally {
            localCursor.close();
        }
        return weatherArrayList;
    }

    /**
     * Works in three independent steps, each with its own catch: a view row in TrackNewsX, an
     * upsert of the news source into Sources, and an upsert of the news topic into TopicsGo. An
     * error in one step does not stop the steps after it.
     */
    public final void trackNewsView(News newsArrayCurrent, int score) {


        Context context = this.context;
        try {
            // Id is not put, so SQLite assigns the next rowid and each view adds its own row;
            // getRankedTopics then sums those rows per topic.
            ContentValues ct = new ContentValues();
            ct.put("Time", newsArrayCurrent.getTemps());
            ct.put("Source", newsArrayCurrent.getSource().getId());
            ct.put("Topic", newsArrayCurrent.getTopic().getId());
            ct.put("Local", 0);
            ct.put("isBreaking", newsArrayCurrent.isBreaking());
            ct.put("isVideo", newsArrayCurrent.isVideo());

            ct.put("Score", score);
            database.insertWithOnConflict("TrackNewsX", null, ct, SQLiteDatabase.CONFLICT_FAIL);
        } catch (Exception e) {
            // This runs only when the insert throws, for example when the news has no source or
            // topic; it adds the score to a row whose Id equals the news id.
            try {
                database.execSQL("UPDATE TrackNewsX SET Score = Score+" + score + " WHERE Id=" + newsArrayCurrent.getId());
            } catch (Exception e1) {

            }


        }


        try {
            ContentValues localContentValues2 = new ContentValues();
            localContentValues2.put("idsource", newsArrayCurrent.getSource().getId());
            localContentValues2.put("namesource", newsArrayCurrent.getSource().getName());
            localContentValues2.put("urlsource", newsArrayCurrent.getSource().getUrl());
            // CONFLICT_REPLACE rewrites the whole row, so any column not put here, such as
            // iconsource, becomes null again.
            database.insertWithOnConflict("Sources", null, localContentValues2, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {

        }
        try {
            ContentValues localContentValues3 = new ContentValues();
            localContentValues3.put("id", newsArrayCurrent.getTopic().getId());
            localContentValues3.put("topicName", newsArrayCurrent.getTopic().getTitle());
            localContentValues3.put("topicPhoto", newsArrayCurrent.getTopic().getPhoto());

            // An edition or country of 0 on the topic is replaced by the current setting from
            // AppSettings, so the row still matches the filters in getRankedTopics.
            if (newsArrayCurrent.getTopic().getEdition() == 0) {
                localContentValues3.put("edition", AppSettings.getEditionId(context));
            } else {
                localContentValues3.put("edition", newsArrayCurrent.getTopic().getEdition());
            }

            if (newsArrayCurrent.getTopic().getLocal() == 0) {
                localContentValues3.put("country", AppSettings.getCountryId(context));
            } else {
                localContentValues3.put("country", newsArrayCurrent.getTopic().getLocal());
            }

            if (newsArrayCurrent.getTopic().isInterest()) {
                localContentValues3.put("isinterestTopic", 1);
            } else {
                localContentValues3.put("isinterestTopic", 0);
            }

            // The followed flag is copied from FollowingTopicsGo (IsFollowing=1) so the For You
            // ordering in getRankedTopics can sort followed topics first.
            if (AppDatabase.isTopicFollowed(newsArrayCurrent.getTopic().getId(), true)) {
                localContentValues3.put("isfollowedFopic", 1);
            } else {
                localContentValues3.put("isfollowedFopic", 0);
            }

            database.insertWithOnConflict("TopicsGo", null, localContentValues3, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * Splits the news keywords on commas, trims and lowercases each one, and skips empty parts and
     * keywords already stored for this news and type. Example: "Rain, rain ,Flood" stores "rain"
     * once and "flood" once. Null keywords throw into the outer catch, so nothing is inserted, but
     * the trim below still runs.
     */
    public static void trackNewsKeywords(Context context, News n, int score, int type) {


        try {

            // timeCreated is in seconds since the epoch; the trim below orders on it.
            Long timeCreated = (System.currentTimeMillis() / 1000);

            String keywords = "";
            keywords = n.getKeywords();
            String[] arrayKeywords = keywords.split(",");
            for (String string : arrayKeywords) {

                if (!string.trim().isEmpty()) {

                    if (!hasTrackedKeyword(n, string.trim().toLowerCase(), type)) {
                        ContentValues contentValues = new ContentValues();
                        try {
                            // Uses the current user's public key; if loading the user throws, the
                            // row is stored with id_user 0.
                            contentValues.put("id_user", User.loadCurrentUser(context).getPublickey());

                        } catch (Exception e) {
                            contentValues.put("id_user", 0);
                        }
                        contentValues.put("id_news", n.getId());
                        contentValues.put("id_source", n.getSource().getId());
                        contentValues.put("id_topic", n.getTopic().getId());
                        contentValues.put("country", n.getCountryGo());
                        contentValues.put("langue", n.getLanguego());
                        contentValues.put("newsKeyword", string.trim().toLowerCase());
                        contentValues.put("score", score);
                        contentValues.put("type", type);
                        contentValues.put("timeCreated", timeCreated);
                        try {
                            database.insertWithOnConflict("TrackuserNews", null, contentValues, SQLiteDatabase.CONFLICT_FAIL);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            // Keeps rows whose news id is among the 200 newest rows by timeCreated; since one news
            // item can have several keyword rows, the table can still hold more than 200 rows
            // afterwards.
            database.execSQL("DELETE FROM TrackuserNews WHERE id_news NOT IN (SELECT id_news FROM TrackuserNews ORDER BY timeCreated DESC LIMIT 200) ");
        } catch (Exception e) {

        }

    }

    /**
     * Asks whether this news id already has the keyword for this type; the keyword is bound as a
     * query argument while the numbers are written into the SQL text.
     */
    public static boolean hasTrackedKeyword(News n, String q, int type) {
        Cursor localCursor = null;

        try {


            String query = "SELECT * FROM TrackuserNews WHERE id_news=" + n.getId() + " AND newsKeyword= ? and type=" + type + "  ";
            localCursor = database.rawQuery(query, new String[]{q});
            if (localCursor.moveToNext()) {
                return true;
            }


        } finally {
            localCursor.close();
        }
        return false;
    }

    /**
     * Deletes the custom tabs of the current country and edition, so saveCustomTab calls after it
     * rebuild that set; errors are ignored.
     */
    public static void deleteCustomTabs(DashboardActivity dashboardActivity) {


        int country = AppSettings.getCountryId(dashboardActivity);
        int edition = AppSettings.getEditionId(dashboardActivity);

        try {
            database.execSQL("DELETE FROM NewCustomTabs WHERE countrytab=" + country + " and languetab=" + edition + "   ");
        } catch (Exception e) {

        }
    }

    /**
     * The table name is written into the statement text, so this works only for tables with an id
     * column; errors are printed and ignored.
     */
    public static void deleteRowById(int id, String table) {

        try {
            database.execSQL("DELETE FROM  " + table + " WHERE id = '" + id + "'");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void clearNewsCache(Context context) { database.execSQL("DELETE FROM NewsCache"); }

    public static void deleteNewsLike(int i) {
        database.execSQL("DELETE FROM NewsLike WHERE id=" + i);
    }

    /**
     * Finds the TrackUserUsage row for a weekday and start hour, which the unique constraint makes
     * one row at most. The result is the average seconds per counted day, using integer division:
     * duration 5400 over 3 days gives 1800. Because the query already requires hour_start equal to
     * hour, the range check passes for any row found. A number_of_days of 0 throws into the catch
     * and gives null.
     */
    public static DayUsage getHourlyUsage(int day, int hour) {
        DayUsage dayUsage = null; // Initialize as null
        String[] selectionArgs = {String.valueOf(day), String.valueOf(hour)};

        try (Cursor cursor = database.query(
                "TrackUserUsage",
                null,
                "day = ? AND hour_start = ?",
                selectionArgs,
                null,
                null,
                "duration DESC"
        )) {

            if (cursor.moveToNext()) { // Move to the first record if it exists
                int hourStart = cursor.getInt(cursor.getColumnIndexOrThrow("hour_start"));
                int hourEnd = cursor.getInt(cursor.getColumnIndexOrThrow("hour_end"));
                int numberOfDays = cursor.getInt(cursor.getColumnIndexOrThrow("number_of_days"));

                int averageDuration = cursor.getInt(cursor.getColumnIndexOrThrow("duration")) / numberOfDays;

                if (hourStart <= hour || hour <= hourEnd) {
                    dayUsage = new DayUsage(day, hourStart, hourEnd, averageDuration);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dayUsage;
    }
/**
 * Runs the same query as getHourlyUsage and builds its result the same way, so both return the
 * same DayUsage for the same arguments.
 */
public static DayUsage getDailyUsage(int day, int hour) {
        DayUsage dayUsage = null; // Initialize as null
        String[] selectionArgs = {String.valueOf(day), String.valueOf(hour)};

        try (Cursor cursor = database.query(
                "TrackUserUsage",
                null,
                "day = ? AND hour_start = ?",
                selectionArgs,
                null,
                null,
                "duration DESC"
        )) {

            if (cursor.moveToNext()) { // Move to the first record if it exists
                int hourStart = cursor.getInt(cursor.getColumnIndexOrThrow("hour_start"));
                int hourEnd = cursor.getInt(cursor.getColumnIndexOrThrow("hour_end"));
                int numberOfDays = cursor.getInt(cursor.getColumnIndexOrThrow("number_of_days"));

                int averageDuration = cursor.getInt(cursor.getColumnIndexOrThrow("duration")) / numberOfDays;

                if (hourStart <= hour || hour <= hourEnd) {
                    dayUsage = new DayUsage(day, hourStart, hourEnd, averageDuration);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dayUsage;
    }

    /**
     * Any FollowingLocalsGo row with this LocalId counts as followed, whatever its country.
     */
    public static boolean isCityFollowed(int d) {
        String Qry = "SELECT * FROM FollowingLocalsGo WHERE LocalId= " + d;
        Cursor localCursor = null;
        try {
            localCursor = database.rawQuery(Qry, new String[]{});
            if (localCursor.moveToNext()) {

                return true;
            }

        } finally {
            localCursor.close();
        }

        return false;

    }


    /**
     * Upserts the city by LocalId; if that fails the method returns without touching the primary
     * city. Afterwards the city becomes primary only when City.loadFollowedCities(context, 0)
     * comes back empty.
     */
    public static void saveCity(Context context, City city) {

        try {
            ContentValues localContentValues = new ContentValues();
            localContentValues.put("LocalId", city.getId());
            localContentValues.put("cityname", city.getName());
            localContentValues.put("cityShortname", city.getShortname());
            localContentValues.put("state", city.getState());
            localContentValues.put("countryShortName", city.getCountryShortName());
            localContentValues.put("countryLongName", city.getCountryLongName());
            localContentValues.put("region", city.getRegion());
            localContentValues.put("country", city.getCountry());
            database.insertWithOnConflict("FollowingLocalsGo", null, localContentValues, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception localException) {
            localException.printStackTrace();
            return;
        }
        try {
            if (City.loadFollowedCities(context, 0).size() == 0) {
                AppSettings.savePrimaryCity(context, city);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Looks the city up by id within the current country. No match returns a blank City rather
     * than null; null is returned only when an exception is thrown.
     */
    public static City getFollowedCity(Context context, int idState) {

        try {

            Cursor localCursor = null;
            City localCity = new City();

            int country = AppSettings.getCountryId(context);

            String Qry = "SELECT * FROM FollowingLocalsGo where LocalId=" + idState + " and country=" + country;
            localCursor = database.rawQuery(Qry, new String[]{});
            while (localCursor.moveToNext()) {


                localCity.setId(Integer.parseInt(localCursor.getString(localCursor.getColumnIndexOrThrow("LocalId"))));

                localCity.setName(localCursor.getString(localCursor.getColumnIndexOrThrow("cityname")));

                localCity.setShortname(localCursor.getString(localCursor.getColumnIndexOrThrow("cityShortname")));

                localCity.setState(localCursor.getString(localCursor.getColumnIndexOrThrow("state")));

                localCity.setCountryShortName(localCursor.getString(localCursor.getColumnIndexOrThrow("countryShortName")));

                localCity.setCountryLongName(localCursor.getString(localCursor.getColumnIndexOrThrow("countryLongName")));

                localCity.setRegion(localCursor.getString(localCursor.getColumnIndexOrThrow("region")));
                localCity.setCountry(Integer.parseInt(localCursor.getString(localCursor.getColumnIndexOrThrow("country"))));

            }
            localCursor.close();


            return localCity;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }


    /**
     * With limit > 0 the newest cities by LocalId come first, up to limit; otherwise every city of
     * the current country is returned in storage order.
     */
    public static ArrayList getFollowedCities(Context context, int limit) {
        ArrayList localArrayList = new ArrayList();
        Cursor localCursor = null;
        try {
            int country = AppSettings.getCountryId(context);
            String sql = "";
            if (limit > 0) {
                sql = "SELECT * FROM FollowingLocalsGo where country=" + country + "  ORDER BY LocalId DESC LIMIT  " + limit;
                localCursor = database.rawQuery(sql, new String[]{});
            } else {
                sql = "SELECT * FROM FollowingLocalsGo where country=" + country + " ";
                localCursor = database.rawQuery(sql, new String[]{});
            }

            while (localCursor.moveToNext()) {
                City localCity = new City();
                localCity.setId(Integer.parseInt(localCursor.getString(localCursor.getColumnIndexOrThrow("LocalId"))));
                localCity.setName(localCursor.getString(localCursor.getColumnIndexOrThrow("cityname")));
                localCity.setShortname(localCursor.getString(localCursor.getColumnIndexOrThrow("cityShortname")));
                localCity.setState(localCursor.getString(localCursor.getColumnIndexOrThrow("state")));
                localCity.setCountryShortName(localCursor.getString(localCursor.getColumnIndexOrThrow("countryShortName")));
                localCity.setCountryLongName(localCursor.getString(localCursor.getColumnIndexOrThrow("countryLongName")));
                localCity.setRegion(localCursor.getString(localCursor.getColumnIndexOrThrow("region")));
                localCity.setCountry(Integer.parseInt(localCursor.getString(localCursor.getColumnIndexOrThrow("country"))));
                localArrayList.add(localCity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            localCursor.close();
        }
        return localArrayList;
    }

    /**
     * Deletes the city, reading the primary id first (0 if that fails). If the deleted city was
     * primary, the first remaining followed city of the current country becomes primary. If the
     * primary id still equals the deleted city because no other city was left, the stored
     * "primaryCity" preference is removed and a CityRefreshThread starts. Example: with A primary
     * and B followed, deleting A makes B primary; deleting B next clears the preference.
     */
    public static void deleteCity(Context context, City city) {

        int defaultPrimaryID = 0;
        try {
            defaultPrimaryID = AppSettings.getPrimaryCityId(context);
        } catch (Exception e) {
        }

        // This delete is outside any try, so a failure here ends the method before the primary
        // city is handled.
        database.execSQL("DELETE FROM FollowingLocalsGo WHERE LocalId=" + city.getId());
        try {
            if (city.getId() == defaultPrimaryID) {
                City city1 = (City) getFollowedCities(context, 0).get(0);
                AppSettings.savePrimaryCity(context, city1);
            }
        } catch (Exception e) {

        }
        try {
            if (city.getId() == AppSettings.getPrimaryCityId(context)) {
                try {
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.remove("primaryCity");
                    editor.commit();
                } catch (Exception e) {

                }
                boolean cacheEnabled = AreclipseApi.cacheEnabled;
                CityRefreshThread at = new CityRefreshThread(0, context, city);
                at.start();
            }

        } catch (Exception e) {

        }

    }

    /**
     * Ignores ids below 1 and blank names; the trimmed name is written to both cityname and
     * cityShortname.
     */
    public static void updateCityName(int city_id, String cityname) {
        try {
            if (city_id > 0 && cityname != null && !cityname.trim().isEmpty()) {
                ContentValues updateValues = new ContentValues();
                updateValues.put("cityname", cityname.trim());
                updateValues.put("cityShortname", cityname.trim());
                database.update("FollowingLocalsGo", updateValues, "LocalId=" + city_id, null);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Returns a new Source with default fields when no row matches; idsource is the key, so at
     * most one row fills it.
     */
    public static Source getSource(int id) {
        Source source = new Source();
        Cursor localCursor = null;
        try {
            String sql = "SELECT * FROM Sources where idsource =" + id + " ";
            localCursor = database.rawQuery(sql, new String[]{});
            while (localCursor.moveToNext()) {
                source.setId(Integer.parseInt(localCursor.getString(localCursor.getColumnIndexOrThrow("idsource"))));
                source.setName(localCursor.getString(localCursor.getColumnIndexOrThrow("namesource")));
                source.setUrl(localCursor.getString(localCursor.getColumnIndexOrThrow("urlsource")));
            }
        } finally {
            localCursor.close();
        }
        return source;
    }

    /**
     * Inserts a topic only when its id is absent; an existing row is left unchanged, unlike
     * cacheNews, which replaces Topics rows.
     */
    public static void insertTopic(Topic c) {

        int id = c.getId();
        Cursor localCursor = null;
        try {
            String Qry = "SELECT * FROM Topics WHERE id= " + id;
            localCursor = database.rawQuery(Qry, new String[]{});
            if (localCursor.moveToNext()) {

                return;
            }
        } finally {
            localCursor.close();
        }
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("id", c.getId());
        localContentValues.put("topicName", c.getTitle());
        localContentValues.put("topicPhoto", c.getPhoto());
        localContentValues.put("edition", c.getEdition());
        localContentValues.put("ordre", c.getOrdre());
        database.insert("Topics", null, localContentValues);

    }


    public static void deleteNewsNotification(News newsArrayCurrent) {
        try {

            database.execSQL("DELETE FROM NewsNotification WHERE id_news =" + newsArrayCurrent.getId() + " ");
        } catch (Exception e) {

        }
    }


    /**
     * NewsNotification has no unique column, so CONFLICT_FAIL does not stop the same id being
     * added again; hasNewsNotification only asks whether one exists.
     */
    public static void insertNewsNotification(News n) {

        ContentValues contentValues = new ContentValues();

        contentValues.put("id_news", n.getId());
        try {

            database.insertWithOnConflict("NewsNotification", null, contentValues, SQLiteDatabase.CONFLICT_FAIL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Any error while querying counts as no notification.
     */
    public static boolean hasNewsNotification(News n) {

        try {


            String Qry = "SELECT * FROM NewsNotification WHERE id_news=" + n.getId() + " ";


            Cursor localCursor = database.rawQuery(Qry, new String[]{});
            if (localCursor.moveToNext()) {

                localCursor.close();
                return true;
            }
            localCursor.close();

        } catch (Exception e) {

        }

        return false;
    }

    /**
     * Same existence check as hasNewsNotification, keyed by post id in PostNotification.
     */
    public static boolean hasPostNotification(UserContent userContent) {
        try {
            Cursor localCursor = null;
            String query = "SELECT * FROM PostNotification WHERE id_post=" + userContent.getId() + " ";

            localCursor = database.rawQuery(query, new String[]{});
            if (localCursor.moveToNext()) {

                localCursor.close();
                return true;
            }
            localCursor.close();

        } catch (Exception e) {

        }

        return false;
    }


    /**
     * Same existence check, keyed by comment id in PostCommentNotification.
     */
    public static boolean hasPostCommentNotification(PostComment cp) {
        try {
            Cursor localCursor = null;
            String query = "SELECT * FROM PostCommentNotification WHERE id_comment=" + cp.getId() + " ";

            localCursor = database.rawQuery(query, new String[]{});
            if (localCursor.moveToNext()) {

                localCursor.close();
                return true;
            }
            localCursor.close();

        } catch (Exception e) {

        }

        return false;
    }

    /**
     * Same existence check on CommentNotification; errors are printed and give false.
     */
    public static boolean hasCommentNotification(Comment comment) {
        try {
            Cursor localCursor = null;
            String query = "SELECT * FROM CommentNotification WHERE id_comment=" + comment.getId() + " ";

            localCursor = database.rawQuery(query, new String[]{});
            if (localCursor.moveToNext()) {

                localCursor.close();
                return true;
            }
            localCursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }


    /**
     * The first action by a follower inserts ratio 1; later actions read the stored ratio, add one
     * and refresh updateAt. The follower id is bound as a query argument, and every error is
     * ignored.
     */
    public static void trackFollower(String followerId) {

        try {
            String[] columns = new String[]{"*"};
            String[] selectionArgs = new String[]{followerId};
            Cursor cursor = database.query(
                    "TrackFollowersActions",  // The table to query
                    columns,                  // The array of columns to return (null means all columns)
                    "id = ?",                 // The columns for the WHERE clause
                    selectionArgs,            // The values for the WHERE clause
                    null,                     // Don't group the rows
                    null,                     // Don't filter by row groups
                    null                      // The sort order
            );

            if (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndexOrThrow("id"));
                int ratio = cursor.getInt(cursor.getColumnIndexOrThrow("ratio"));
                database.execSQL("UPDATE TrackFollowersActions SET ratio = " + (ratio + 1) + ", updateAt = " + ThemeUtils.currentTime() + " WHERE id = ?", new Object[]{id});
            } else {
                database.execSQL("INSERT INTO TrackFollowersActions(id,ratio,updateAt) VALUES(?,1," + ThemeUtils.currentTime() + ")", new Object[]{followerId});
            }
            cursor.close();

        } catch (Exception e) {

        }

    }

    /**
     * A topic seen for the first time starts at 50 with this news id. For a known topic, a new
     * item equal to the last tracked news changes nothing. Otherwise the topic gains one point and
     * every other topic above 0 loses one. Example: A=50, B=3, C=0; tracking new news for A gives
     * A=51, B=2, C=0. No catch here, so SQL errors reach the caller.
     */
    public static void trackTopicRatio(int topicId, int newsId, boolean isNew) {

        String[] columns = new String[]{"*"};
        String[] selectionArgs = new String[]{String.valueOf(topicId)};
        Cursor cursor = database.query(
                "TrackTopicRatios",  // The table to query
                columns,                  // The array of columns to return (null means all columns)
                "id = ?",                 // The columns for the WHERE clause
                selectionArgs,            // The values for the WHERE clause
                null,                     // Don't group the rows
                null,                     // Don't filter by row groups
                null                      // The sort order
        );

        if (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
            int ratio = cursor.getInt(cursor.getColumnIndexOrThrow("ratio"));
            int lastTrackedNewsId = cursor.getInt(cursor.getColumnIndexOrThrow("lastTrackedNewsId"));
            if (isNew && newsId == lastTrackedNewsId) {
                cursor.close();
                return;
            }
            database.execSQL("UPDATE TrackTopicRatios SET ratio = " + (ratio + 1) + ", updateAt = " + ThemeUtils.currentTime() + ", lastTrackedNewsId = " + newsId + " WHERE id = " + id);


            Cursor otherCursor = database.query(
                    "TrackTopicRatios",  // The table to query
                    columns,                  // The array of columns to return (null means all columns)
                    "id != ?",                 // The columns for the WHERE clause
                    selectionArgs,            // The values for the WHERE clause
                    null,                     // Don't group the rows
                    null,                     // Don't filter by row groups
                    null                      // The sort order
            );

            // every other topic loses one point
            while (otherCursor.moveToNext()) {
                // Column indexes come from the first cursor; this works because both queries
                // select every column of the same table in the same order.
                int otherId = otherCursor.getInt(cursor.getColumnIndexOrThrow("id"));
                int otherRatio = otherCursor.getInt(cursor.getColumnIndexOrThrow("ratio"));
                if (otherRatio > 0) {
                    database.execSQL("UPDATE TrackTopicRatios SET ratio = " + (otherRatio - 1) + ", updateAt = " + ThemeUtils.currentTime() + " WHERE id = " + otherId);
                }
            }
            otherCursor.close();

        } else {
            database.execSQL("INSERT INTO TrackTopicRatios(id,ratio,lastTrackedNewsId,updateAt) VALUES(" + topicId + "," + 50 + "," + newsId + "," + ThemeUtils.currentTime() + ")");
        }
        cursor.close();
    }


    /**
     * RateManagers has no unique column, so CONFLICT_FAIL does not stop duplicates; errors are
     * ignored.
     */
    public static void insertRateManager(Ticket ticket) {

        ContentValues contentValues = new ContentValues();
        contentValues.put("id_ticket", ticket.getId());
        try {
            database.insertWithOnConflict("RateManagers", null, contentValues, SQLiteDatabase.CONFLICT_FAIL);
        } catch (Exception localException2) {
        }
    }


    /**
     * True when any RateManagers row holds this ticket id; errors give false.
     */
    public static boolean hasRateManager(Ticket ticket) {
        try {
            String sQry = "SELECT * FROM RateManagers WHERE id_ticket=" + ticket.getId();
            Cursor cursor = database.rawQuery(sQry, new String[]{});
            if (cursor.moveToNext()) {

                cursor.close();
                return true;
            }
            cursor.close();

        } catch (Exception e) {

        }

        return false;
    }


    /**
     * A new keyword is inserted with ratio 1 and the news item's country, language and topic,
     * which stay as first seen. A known keyword gains one point unless this news was the last one
     * tracked for it. Example: "rain" at 4 tracked from news 10 and then news 11 goes to 5 and
     * then 6, and tracking 11 again leaves 6.
     */
    public static void trackKeyword(News newsArrayCurrent, String keyword) {


        String[] columns = new String[]{"*"};
        String[] selectionArgs = new String[]{keyword};
        Cursor cursor = database.query(
                "TrackNewsKeywords",  // The table to query
                columns,                  // The array of columns to return (null means all columns)
                "id = ?",                 // The columns for the WHERE clause
                selectionArgs,            // The values for the WHERE clause
                null,                     // Don't group the rows
                null,                     // Don't filter by row groups
                null                      // The sort order
        );

        if (cursor.moveToNext()) {
            String id = cursor.getString(cursor.getColumnIndexOrThrow("id"));
            int ratio = cursor.getInt(cursor.getColumnIndexOrThrow("ratio"));
            int lastTrackedNewsId = cursor.getInt(cursor.getColumnIndexOrThrow("lastTrackedNewsId"));
            if (newsArrayCurrent.getId() != lastTrackedNewsId) {
                database.execSQL("UPDATE TrackNewsKeywords SET ratio = " + (ratio + 1) + ", updateAt = " + ThemeUtils.currentTime() + ", lastTrackedNewsId = " + newsArrayCurrent.getId() + " WHERE id = ?", new Object[]{id});
            }
        } else {
            database.execSQL("INSERT INTO TrackNewsKeywords(id,ratio,lastTrackedNewsId,country,language,updateAt,topic) VALUES(?," + 1 + "," + newsArrayCurrent.getId() + "," + newsArrayCurrent.getCountryGo() + "," + newsArrayCurrent.getLanguego() + "," + ThemeUtils.currentTime() + "," + newsArrayCurrent.getTopic().getId() + ")", new Object[]{keyword});
        }
        cursor.close();

        try {

            // Keeps only the 200 keywords with the highest ratio, so a newly added keyword at
            // ratio 1 can be dropped at once when the table is full.
            database.execSQL("DELETE FROM TrackNewsKeywords WHERE id NOT IN (SELECT id FROM TrackNewsKeywords ORDER BY ratio DESC LIMIT 200) ");
        } catch (Exception e) {

        }


    }

    /**
     * Like trackKeyword but keyed by city id: a new city starts at 1, and a known city gains one
     * point unless isNew is set and newsId equals the last tracked news. Other cities are not
     * lowered, and errors reach the caller.
     */
    public static void trackCityNews(boolean isNew, int cityId, int newsId, int country, int language) {

        String[] columns = new String[]{"*"};
        String[] selectionArgs = new String[]{String.valueOf(cityId)};
        Cursor cursor = database.query(
                "TrackNewsCityGo",  // The table to query
                columns,                  // The array of columns to return (null means all columns)
                "id = ?",                 // The columns for the WHERE clause
                selectionArgs,            // The values for the WHERE clause
                null,                     // Don't group the rows
                null,                     // Don't filter by row groups
                null                      // The sort order
        );

        if (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
            int ratio = cursor.getInt(cursor.getColumnIndexOrThrow("ratio"));
            int lastTrackedNewsId = cursor.getInt(cursor.getColumnIndexOrThrow("lastTrackedNewsId"));
            if (isNew && newsId == lastTrackedNewsId) {
                cursor.close();
                return;
            }
            database.execSQL("UPDATE TrackNewsCityGo SET ratio = " + (ratio + 1) + ", updateAt = " + ThemeUtils.currentTime() + ", lastTrackedNewsId = " + newsId + " WHERE id = " + id);
        } else {
            database.execSQL("INSERT INTO TrackNewsCityGo(id,ratio,lastTrackedNewsId,country,language,updateAt) VALUES(" + cityId + "," + 1 + "," + newsId + "," + country + "," + language + "," + ThemeUtils.currentTime() + ")");
        }
        cursor.close();

    }


    /**
     * Updates only an existing TrackRatios row, as seeded in onCreate; an unknown ratio name
     * changes nothing. For news, the counter rises unless newsId equals the last tracked id. For
     * other items it rises on every call. Example: BREAKING at 1 tracked for news 7 twice gives 2,
     * not 3.
     */
    public static void trackRatio(Ratio ratioOf, int newsId, boolean isNews) {

        try {


            String[] columns = new String[]{"*"};
            String[] selectionArgs = new String[]{ratioOf.toString()};
            Cursor cursor = database.query(
                    "TrackRatios",  // The table to query
                    columns,                  // The array of columns to return (null means all columns)
                    "id = ?",                 // The columns for the WHERE clause
                    selectionArgs,            // The values for the WHERE clause
                    null,                     // Don't group the rows
                    null,                     // Don't filter by row groups
                    null                      // The sort order
            );

            if (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndexOrThrow("id"));
                int ratio = cursor.getInt(cursor.getColumnIndexOrThrow("ratio"));
                int lastTrackedId = cursor.getInt(cursor.getColumnIndexOrThrow("lastTrackedNewsId"));

                if (isNews) {
                    if (lastTrackedId == -1 || lastTrackedId != newsId) {
                        database.execSQL("UPDATE TrackRatios SET ratio = " + (ratio + 1) + ", updateAt = " + ThemeUtils.currentTime() + ", lastTrackedNewsId = " + newsId + " WHERE id = '" + id + "'");
                    }

                } else {
                    database.execSQL("UPDATE TrackRatios SET ratio = " + (ratio + 1) + ", updateAt = " + ThemeUtils.currentTime() + ", lastTrackedNewsId = " + newsId + " WHERE id = '" + id + "'");
                }

            }
            cursor.close();
        } catch (Exception E) {
            E.printStackTrace();
        }
    }

    /**
     * Uses the POSTS row and its own lastTrackedPostId, so repeat posts are filtered apart from
     * news; the same post id twice in a row counts once.
     */
    public static void trackPostRatio(int newsId) {

        try {


            String[] columns = new String[]{"*"};
            String[] selectionArgs = new String[]{Ratio.POSTS.toString()};
            Cursor cursor = database.query(
                    "TrackRatios",  // The table to query
                    columns,                  // The array of columns to return (null means all columns)
                    "id = ?",                 // The columns for the WHERE clause
                    selectionArgs,            // The values for the WHERE clause
                    null,                     // Don't group the rows
                    null,                     // Don't filter by row groups
                    null                      // The sort order
            );

            if (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndexOrThrow("id"));
                int ratio = cursor.getInt(cursor.getColumnIndexOrThrow("ratio"));
                int lastTrackedPostId = cursor.getInt(cursor.getColumnIndexOrThrow("lastTrackedPostId"));


                if (lastTrackedPostId != -1 && newsId == lastTrackedPostId) {
                    cursor.close();
                    return;
                }

                database.execSQL("UPDATE TrackRatios SET ratio = " + (ratio + 1) + ", updateAt = " + ThemeUtils.currentTime() + ", lastTrackedPostId = " + newsId + " WHERE id = '" + id + "'");
            }
            cursor.close();
        } catch (Exception E) {

        }
    }


    /**
     * Adds one to the CONNECTIONS counter on every call, with no check for repeats; errors are
     * ignored.
     */
    public static void trackConnections() {


        try {


            String[] columns = new String[]{"*"};
            String[] selectionArgs = new String[]{Ratio.CONNECTIONS.toString()};
            Cursor cursor = database.query(
                    "TrackRatios",  // The table to query
                    columns,                  // The array of columns to return (null means all columns)
                    "id = ?",                 // The columns for the WHERE clause
                    selectionArgs,            // The values for the WHERE clause
                    null,                     // Don't group the rows
                    null,                     // Don't filter by row groups
                    null                      // The sort order
            );

            if (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndexOrThrow("id"));
                int ratio = cursor.getInt(cursor.getColumnIndexOrThrow("ratio"));
                int lastTrackedNewsId = cursor.getInt(cursor.getColumnIndexOrThrow("lastTrackedNewsId"));


                database.execSQL("UPDATE TrackRatios SET ratio = " + (ratio + 1) + ", updateAt = " + ThemeUtils.currentTime() + " WHERE id = '" + id + "'");


            }
            cursor.close();
        } catch (Exception E) {

        }
    }

    /**
     * Builds the JSON summary: citiesRatios (the top city for the country and language),
     * keywordsRatios (the top keyword per topic, sorted), topicsRatios, ratios, followers, and
     * last_seen from the "trackforyou" preference. Most entries are one-key objects mapping an id
     * to its ratio, for example {"12":7}. A failed query or put throws to the caller.
     */
    public static String loadAllData(int country, int langue) throws JSONException {

        String[] columns = new String[]{"*"};


        JSONObject jsonObject = new JSONObject();

        JSONArray ratiosCityArray = new JSONArray();
        Cursor cursor;
        String[] selectionArgs;
        selectionArgs = new String[]{String.valueOf(country), String.valueOf(langue)};
        // LIMIT 1 with ratio DESC means the array holds at most one city, the one with the highest
        // ratio.
        cursor = database.query(
                "TrackNewsCityGo",  // The table to query
                columns,                  // The array of columns to return (null means all columns)
                "country = ? AND language = ?",                 // The columns for the WHERE clause
                selectionArgs,            // The values for the WHERE clause
                null,                     // Don't group the rows
                null,                     // Don't filter by row groups
                "ratio DESC",             // The sort order
                String.valueOf(1)         // The limit
        );

        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
            int ratio = cursor.getInt(cursor.getColumnIndexOrThrow("ratio"));
            JSONObject cityJson = new JSONObject();
            cityJson.put(String.valueOf(id), ratio);
            ratiosCityArray.put(cityJson);
        }
        cursor.close();
        jsonObject.put("citiesRatios", ratiosCityArray);


        /*keywords ratios*/

        JSONArray ratiosKeywordsArray = new JSONArray();

        // Topics 1 to 11 are queried one at a time, taking the top keyword of each, so the array
        // holds at most 11 objects with keyword, ratio and topic fields.
        for (int t = 1; t < 12; t++) {
            selectionArgs = new String[]{String.valueOf(country), String.valueOf(langue), String.valueOf(t)};

            cursor = database.query(
                    "TrackNewsKeywords",
                    columns,
                    "country = ? AND language = ? AND topic = ? ",
                    selectionArgs,
                    null,
                    null,
                    "ratio DESC",
                    String.valueOf(1)
            );

            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndexOrThrow("id"));
                int ratio = cursor.getInt(cursor.getColumnIndexOrThrow("ratio"));
                int countryKeyword = cursor.getInt(cursor.getColumnIndexOrThrow("country"));
                int languageKeyword = cursor.getInt(cursor.getColumnIndexOrThrow("language"));
                int topic = cursor.getInt(cursor.getColumnIndexOrThrow("topic"));


                JSONObject keywordJson = new JSONObject();
                keywordJson.put("keyword", id);
                keywordJson.put("ratio", ratio);
                keywordJson.put("topic", topic);
                ratiosKeywordsArray.put(keywordJson);

            }
            cursor.close();
        }


        JSONArray sortedKeywords = null;
        try {
            sortedKeywords = new JSONArray();
            ArrayList<JSONObject> keywords = new ArrayList<>();
            for (int i = 0; i < ratiosKeywordsArray.length(); i++) {
                keywords.add(ratiosKeywordsArray.getJSONObject(i));
            }
            // The objects are sorted with CommentComparator(5) before being copied into a new
            // array in that order.
            Collections.sort(keywords, new CommentComparator(5));
            for (int i = 0; i < ratiosKeywordsArray.length(); i++) {
                sortedKeywords.put(keywords.get(i));
            }

        } catch (Exception e) {
            // If sorting fails the value becomes null, and putting null into a JSONObject removes
            // the key, so keywordsRatios is then missing from the output.
            sortedKeywords = null;
        }

        jsonObject.put("keywordsRatios", sortedKeywords);

        /*topics ratios*/

        JSONArray ratiosTopicsArray = new JSONArray();
        cursor = database.query(
                "TrackTopicRatios",  // The table to query
                columns,                  // The array of columns to return (null means all columns)
                null,                 // The columns for the WHERE clause
                null,            // The values for the WHERE clause
                null,                     // Don't group the rows
                null,                     // Don't filter by row groups
                null             // The sort order
        );

        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
            int ratio = cursor.getInt(cursor.getColumnIndexOrThrow("ratio"));

            // Topic rows with id 0 or 1 are left out of the export.
            if (id > 1) {
                JSONObject ratioJson = new JSONObject();
                ratioJson.put(String.valueOf(id), ratio);
                ratiosTopicsArray.put(ratioJson);
            }
        }

        cursor.close();
        jsonObject.put("topicsRatios", ratiosTopicsArray);

        /*ratios*/

        JSONArray ratiosArray = new JSONArray();
        cursor = database.query(
                "TrackRatios",  // The table to query
                columns,                  // The array of columns to return (null means all columns)
                null,                 // The columns for the WHERE clause
                null,            // The values for the WHERE clause
                null,                     // Don't group the rows
                null,                     // Don't filter by row groups
                null             // The sort order
        );

        while (cursor.moveToNext()) {
            String id = cursor.getString(cursor.getColumnIndexOrThrow("id"));
            int ratio = cursor.getInt(cursor.getColumnIndexOrThrow("ratio"));
            JSONObject ratioJson = new JSONObject();
            ratioJson.put(String.valueOf(id), ratio);
            ratiosArray.put(ratioJson);

        }

        cursor.close();
        jsonObject.put("ratios", ratiosArray);
        /*followers actions*/

        JSONArray followersActionsArray = new JSONArray();
        cursor = database.query(
                "TrackFollowersActions",  // The table to query
                columns,                  // The array of columns to return (null means all columns)
                null,                 // The columns for the WHERE clause
                null,            // The values for the WHERE clause
                null,                     // Don't group the rows
                null,                     // Don't filter by row groups
                null             // The sort order
        );

        while (cursor.moveToNext()) {
            String id = cursor.getString(cursor.getColumnIndexOrThrow("id"));
            int ratio = cursor.getInt(cursor.getColumnIndexOrThrow("ratio"));
            JSONObject actionJson = new JSONObject();
            actionJson.put(String.valueOf(id), ratio);
            followersActionsArray.put(actionJson);
        }

        cursor.close();
        jsonObject.put("followers", followersActionsArray);

        // This reads the static instance, so getInstance must have run before this method.
        Context context = instance.context;
        OkHttpClient httpClient = AppSettings.httpClient;
        int lastSeenTrack = 0;
        try {
            lastSeenTrack = PreferenceManager.getDefaultSharedPreferences(context).getInt("trackforyou", 0);
        } catch (Exception e) {

        }

        // last_seen is 0 when the preference is missing or cannot be read.
        jsonObject.put("last_seen", lastSeenTrack);


        return jsonObject.toString();

    }

    /**
     * Raises the counter only while the row's lastTrackedNewsId is -1, and then stores newsId
     * there; a second call for the same ratio changes nothing unless something sets the field back
     * to -1.
     */
    public static void incrementNewsRatio(Ratio ratioOf, int newsId) {

        try {

            String[] columns = new String[]{"*"};
            String[] selectionArgs = new String[]{ratioOf.toString()};
            Cursor cursor = database.query(
                    "TrackRatios",  // The table to query
                    columns,                  // The array of columns to return (null means all columns)
                    "id = ?",                 // The columns for the WHERE clause
                    selectionArgs,            // The values for the WHERE clause
                    null,                     // Don't group the rows
                    null,                     // Don't filter by row groups
                    null                      // The sort order
            );

            if (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndexOrThrow("id"));
                int ratio = cursor.getInt(cursor.getColumnIndexOrThrow("ratio"));
                int lastTrackedId = cursor.getInt(cursor.getColumnIndexOrThrow("lastTrackedNewsId"));

                if (lastTrackedId == -1) {
                    database.execSQL("UPDATE TrackRatios SET ratio = " + (ratio + 1) + ", updateAt = " + ThemeUtils.currentTime() + ", lastTrackedNewsId = " + newsId + " WHERE id = '" + id + "'");
                }

            }
            cursor.close();
        } catch (Exception E) {

        }

    }

    /**
     * Returns one ShareItem per TrackShareButtons row, with the most used button first; ids 1 to 6
     * map to their own drawables and any other id uses the default icon.
     */
    public static ArrayList getShareItems() {
        ArrayList shareItems = new ArrayList();

        Cursor cursor = database.query(
                "TrackShareButtons",  // The table to query
                null,                  // The array of columns to return (null means all columns)
                null,                 // The columns for the WHERE clause
                null,            // The values for the WHERE clause
                null,                     // Don't group the rows
                null,                     // Don't filter by row groups
                "number_of_shares DESC"          // The sort order
        );

        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
            int drawableResource;

            switch (id) {
                case 1: {
                    drawableResource = R.drawable.ic_settings_row_a;
                    break;
                }
                case 2: {
                    drawableResource = R.drawable.ic_settings_row_f;
                    break;
                }
                case 3: {
                    drawableResource = R.drawable.ic_settings_row_e;
                    break;
                }
                case 4: {
                    drawableResource = R.drawable.ic_settings_row_g;
                    break;
                }
                case 5: {
                    drawableResource = R.drawable.ic_settings_row_b;
                    break;
                }
                case 6: {
                    drawableResource = R.drawable.ic_settings_row_c;
                    break;
                }
                default: {
                    drawableResource = R.drawable.ic_settings_row_d;
                    break;
                }


            }

            int numberOfShares = cursor.getInt(cursor.getColumnIndexOrThrow("number_of_shares"));
            shareItems.add(new ShareItem(id, drawableResource, numberOfShares));
        }

        cursor.close();

        return shareItems;
    }

    /**
     * Records that an item of a given type was reported; errors, including a duplicate pair, are
     * ignored.
     */
    public static void insertReportedContent(int id, int type) {

        ContentValues contentValues = new ContentValues();
        contentValues.put("id_content", id);
        contentValues.put("type_content", type);
        try {
            database.insertWithOnConflict("ReportedContent", null, contentValues, SQLiteDatabase.CONFLICT_FAIL);
        } catch (Exception localException2) {
        }
    }

    /**
     * Plain INSERTs on primary-key ids, so once the rows exist the first statement throws and the
     * rest are skipped; getInstance catches that, which makes the seeding happen once.
     */
    public static void insertShareButtons() {
        database.execSQL("INSERT INTO TrackShareButtons(id,name,number_of_shares) VALUES(1,'facebook',0);");
        database.execSQL("INSERT INTO TrackShareButtons(id,name,number_of_shares) VALUES(2,'twitter',0);");
        database.execSQL("INSERT INTO TrackShareButtons(id,name,number_of_shares) VALUES(3,'telgram',0);");
        database.execSQL("INSERT INTO TrackShareButtons(id,name,number_of_shares) VALUES(4,'whatsapp',0);");
        database.execSQL("INSERT INTO TrackShareButtons(id,name,number_of_shares) VALUES(6,'messanger',0);");
        database.execSQL("INSERT INTO TrackShareButtons(id,name,number_of_shares) VALUES(7,'share',0);");
    }

    /**
     * True when a ReportedContent row matches both the id and the type; errors give false.
     */
    public static boolean hasReportedContent(int id, int type) {
        try {
            String Qry = "SELECT * FROM ReportedContent WHERE id_content=" + id + " And  type_content=" + type;

            Cursor localCursor = database.rawQuery(Qry, new String[]{});
            if (localCursor.moveToNext()) {

                localCursor.close();
                return true;
            }
            localCursor.close();

        } catch (Exception e) {

        }

        return false;
    }

    /**
     * Stores a country and edition pair; CountryEditions has no key, so the same pair can be
     * stored more than once.
     */
    public static void insertCountryEdition(CountryModel countryModel) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("id_country", countryModel.getId());
        contentValues.put("id_edition", countryModel.getEdition());

        try {
            database.insertWithOnConflict("CountryEditions", null, contentValues, SQLiteDatabase.CONFLICT_FAIL);
        } catch (Exception localException2) {
        }
    }

    /**
     * Returns every edition stored for the country; an error ends the read and returns the list
     * built so far.
     */
    public static ArrayList getCountryEditions(int country) {
        ArrayList localArrayList = new ArrayList();
        Cursor localCursor = null;
        try {
            String sql = "SELECT * FROM CountryEditions where  id_country=" + country + " ";
            localCursor = database.rawQuery(sql, new String[]{});
            while (localCursor.moveToNext()) {
                CountryModel d = new CountryModel();
                d.setId(Integer.parseInt(localCursor.getString(localCursor.getColumnIndexOrThrow("id_country"))));
                d.setEdition(Integer.parseInt(localCursor.getString(localCursor.getColumnIndexOrThrow("id_edition"))));
                localArrayList.add(d);
            }
        } catch (Exception e) {

        } finally {
            localCursor.close();
        }
        return localArrayList;
    }

    /**
     * User is not a key column, so the insert adds a new row unless it throws; only when it throws
     * is the score added to the rows already stored for this public key.
     */
    public static void addEngagementScore(User user, int score) {

        try {

            ContentValues ct = new ContentValues();
            ct.put("User", user.getPublickey());
            ct.put("Score", score);
            database.insertWithOnConflict("TrackEngagement3g", null, ct, SQLiteDatabase.CONFLICT_FAIL);
        } catch (Exception e) {

            try {
                database.execSQL("UPDATE TrackEngagement3g SET Score = Score+" + score + " WHERE User=?", new Object[]{String.valueOf(user.getPublickey())});
            } catch (Exception e1) {

            }


        }

    }

    /**
     * Adds a source row when the source id is positive and a topic row when the topic id is
     * positive. Both tables are trimmed to their newest 100 rows, but only inside the topic
     * branch, so news without a topic adds source rows without trimming. Errors reach the caller.
     */
    public static void insertEngagement(News newsArrayCurrent, int rate) {


        if (newsArrayCurrent.getSource().getId() > 0) {

            database.execSQL("INSERT INTO Engagements (source,points) values ('" + newsArrayCurrent.getSource().getId() + "','" + rate + "') ");
        }
        if (newsArrayCurrent.getTopic().getId() > 0) {

            database.execSQL("INSERT INTO EngagementsTopics (topic,points) values ('" + newsArrayCurrent.getTopic().getId() + "','" + rate + "') ");
            database.execSQL("DELETE FROM Engagements WHERE id NOT IN (SELECT id FROM Engagements ORDER BY id DESC LIMIT 100) ");
            database.execSQL("DELETE FROM EngagementsTopics WHERE id NOT IN (SELECT id FROM EngagementsTopics ORDER BY id DESC LIMIT 100) ");
        }


    }


    /**
     * Upserts the news into SavedNewsGo by idnews; htmlnews gets the same text as textnews, and
     * tempssavenews records the save time in the device time zone as yyyy.MM.dd HH:mm:ss. A news
     * item without a topic leaves topicnews null, and any other failure is ignored.
     */
    public static void saveNews(News n) {

        try {
            ContentValues ct = new ContentValues();
            ct.put("idnews", n.getId());
            ct.put("titlenews", n.getTitle());
            ct.put("imagenews", n.getImage());
            ct.put("textnews", n.getText());
            ct.put("htmlnews", n.getText());
            ct.put("sourcenews", n.getSource().getId());
            try {
                ct.put("topicnews", n.getTopic().getId());
            } catch (Exception e) {

            }
            ct.put("urlnews", n.getUrl());
            ct.put("tempsnews", n.getTemps());


            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
            Date date = new Date();


            ct.put("tempssavenews", dateFormat.format(date));
            ct.put("isbreaking", n.isBreaking());
            ct.put("breakingstate", n.getBreakingState());
            database.insertWithOnConflict("SavedNewsGo", null, ct, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {

        }


    }

    /**
     * Adds the time since calOld to the row that insertUsageHour created for calOld's weekday and
     * hour. A negative difference gets one day added: from 23:50:00 to 00:10:00 gives -85200 +
     * 86400 = 1200 seconds. The hour difference is counted whenever the hours differ, so sessions
     * longer than a day are not counted as such.
     */
    public static void updateUsageTime(Calendar calOld) {
        try {
            Calendar calNew = Calendar.getInstance();

            long timestamp = ThemeUtils.currentTimeStamp();

            int day = calOld.get(Calendar.DAY_OF_WEEK);
            int currentHour = calNew.get(Calendar.HOUR_OF_DAY);
            int currentMinute = calNew.get(Calendar.MINUTE);
            int currentSecond = calNew.get(Calendar.SECOND);

            int oldHour = calOld.get(Calendar.HOUR_OF_DAY);
            int oldMinute = calOld.get(Calendar.MINUTE);
            int oldSecond = calOld.get(Calendar.SECOND);

            int duration = 0;
            if (oldHour == currentHour) {
                duration = (currentMinute - oldMinute) * 60 + (currentSecond - oldSecond);
            } else {
                duration = (currentMinute - oldMinute) * 60 + (currentHour - oldHour) * 60 * 60 + (currentSecond - oldSecond);
            }
            if (duration < 0) {
                duration += 24 * 60 * 60;
            }

            // number_of_days and last_update change only when the stored last_update differs from
            // the current timestamp; a NULL last_update makes the comparison NULL, so the ELSE
            // branch keeps both values.
            String sql = "UPDATE  TrackUserUsage SET duration = duration + " + duration + ", " +
                    "number_of_days = CASE WHEN last_update != " + timestamp + " THEN number_of_days + 1 ELSE number_of_days END, " +
                    "last_update = CASE WHEN last_update != " + timestamp + " THEN " + timestamp + " ELSE last_update END, " +
                    "hour_end = " + currentHour + " " +
                    "WHERE day = " + day + " " +
                    "AND hour_start = " + oldHour;

            database.execSQL(sql);
        } catch (Exception e) {

        }


    }

    /**
     * Call at session start and keep the returned Calendar for updateUsageTime. INSERT OR IGNORE
     * leaves an existing weekday-hour row and its totals alone; a new row starts with hour_end one
     * above the start hour, so hour 23 gives 24.
     */
    public static Calendar insertUsageHour() {
        Calendar cal = Calendar.getInstance();
        long timestamp = ThemeUtils.currentTimeStamp();
        int day = cal.get(Calendar.DAY_OF_WEEK);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        String sql = "INSERT OR IGNORE INTO TrackUserUsage (day,hour_start,hour_end,last_update,number_of_days)" +
                " VALUES(" + day + "," + hour + "," + (hour + 1) + "," + timestamp + ",1)";

        database.execSQL(sql);

        return cal;
    }

    /**
     * TeamId is the key, so following a team twice makes execSQL throw before the subscription;
     * that exception is not caught here. The push topic is "team_" plus the team id.
     */
    public static void followTeam(Team t) {


        database.execSQL("INSERT INTO FollowingTeam (TeamId) values ('" + t.getTeamId() + "') ");
        try {

            FirebaseMessaging.getInstance().subscribeToTopic("team_" + t.getTeamId());
        } catch (Exception e) {

        }


    }

    /**
     * Removes the row and then unsubscribes from "team_" plus the team id; only the unsubscribe is
     * guarded.
     */
    public static void unfollowTeam(Team t) {

        database.execSQL("DELETE FROM FollowingTeam WHERE TeamId=" + t.getTeamId());
        try {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("team_" + t.getTeamId());
        } catch (Exception e) {

        }


    }

    /**
     * True when a FollowingTeam row holds this team id.
     */
    public static boolean isTeamFollowed(Team team) {
        String str = "SELECT * FROM FollowingTeam WHERE TeamId= " + team.getTeamId();
        Cursor localCursor = null;
        try {
            localCursor = database.rawQuery(str, new String[]{});
            while (localCursor.moveToNext()) {
                return true;
            }
        } finally {
            localCursor.close();
        }
        return false;
    }


    /**
     * Writes a prepared TrackedKeyword row. Any failure, including a missing user, is ignored.
     */
    public static void insertTrackedNews(Context context, TrackedKeyword t) {

        // Blank keywords are skipped, and unlike trackNewsKeywords nothing checks for an existing
        // row or trims the table; a null keyword or failing user load ends the method quietly.
        try {

            String trackedNewsKeyword = t.keyword;
            if (!trackedNewsKeyword.trim().isEmpty()) {
                ContentValues ct = new ContentValues();


                ct.put("id_user", User.loadCurrentUser(context).getPublickey());
                ct.put("id_news", t.newsId);
                ct.put("id_source", t.sourceId);
                ct.put("id_topic", t.topicId);
                ct.put("country", t.country);
                ct.put("langue", t.langue);
                ct.put("newsKeyword", t.keyword);
                ct.put("score", t.trackScore);
                ct.put("type", t.type);
                ct.put("timeCreated", t.timeCreated);

                database.insertWithOnConflict("TrackuserNews", null, ct, SQLiteDatabase.CONFLICT_FAIL);
            }
        } catch (Exception e) {

        }

    }


    /**
     * Unfollowing stores the source with IsFollowing 0 instead of deleting it, which keeps the
     * source listed in FollowingSourcesGo and so out of getTopSources; a null followed value
     * throws into the catch.
     */
    public static void saveSourceFollowing(Source source, Boolean followed) {

        try {

            int follow = 1;

            if (followed) {
                follow = 1;
            } else {
                follow = 0;
            }

            ContentValues localContentValues = new ContentValues();
            localContentValues.put("SourceId", source.getId());
            localContentValues.put("IsFollowing", follow);
            localContentValues.put("SourceName", source.getName());
            localContentValues.put("SourceUrl", source.getUrl());
            localContentValues.put("Isverified", source.getIsverified());
            database.insertWithOnConflict("FollowingSourcesGo", null, localContentValues, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
        }


    }


    /**
     * The Boolean is stored as 1 or 0, and the same flag is mirrored into TopicsGo.isfollowedFopic
     * so getRankedTopics can order followed topics first without another join.
     */
    public static void saveTopicFollowing(Topic topic, Boolean followed) {
        try {

            ContentValues localContentValues = new ContentValues();
            localContentValues.put("TopicId", topic.getId());
            localContentValues.put("IsFollowing", followed);
            localContentValues.put("TopicName", topic.getTitle());
            localContentValues.put("TopicPhoto", topic.getPhoto());
            database.insertWithOnConflict("FollowingTopicsGo", null, localContentValues, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {

        }
        try {
            if (followed) {
                database.execSQL("UPDATE TopicsGo SET isfollowedFopic = 1  WHERE Id=" + topic.getId());
            } else {
                database.execSQL("UPDATE TopicsGo SET isfollowedFopic = 0  WHERE Id=" + topic.getId());
            }
        } catch (Exception e) {

        }


    }

    /**
     * With followed false this asks whether the source was stored as unfollowed, not whether it is
     * merely missing.
     */
    public static boolean isSourceFollowed(int idsource, Boolean followed) {
        Cursor c = null;
        try {

            int follow = 1;

            if (followed) {
                follow = 1;
            } else {
                follow = 0;
            }

            String Qry = "SELECT * FROM FollowingSourcesGo WHERE SourceId= " + idsource + " AND IsFollowing=" + follow;
            c = database.rawQuery(Qry, new String[]{});
            if (c.moveToNext()) {
                return true;
            }
        } finally {
            c.close();
        }
        return false;
    }


    /**
     * Matches the id column, not the idtracking key, so any row carrying that id counts.
     */
    public static boolean hasTrackingSignUp(int i) {

        Cursor c = null;

        try {


            String Qry = "SELECT * FROM TrackingSignUp WHERE id= " + i;
            c = database.rawQuery(Qry, new String[]{});
            while (c.moveToNext()) {

                return true;
            }

        } finally {
            c.close();
        }

        return false;
    }

    /**
     * Sums TrackNews scores per source, leaves out every source listed in FollowingSourcesGo
     * whatever its flag, and returns the top six with type 1.
     */
    public static ArrayList getTopSources() {
        ArrayList localArrayList = new ArrayList();
        Cursor localCursor = null;
        try {

            String query = "SELECT Source,SUM(Score) as totalscore,* FROM TrackNews LEFT JOIN Sources ON TrackNews.Source=Sources.idsource WHERE Sources.idsource NOT IN (SELECT SourceId FROM FollowingSourcesGo)   GROUP by TrackNews.Source ORDER BY  totalscore DESC limit 6  ";

            localCursor = database.rawQuery(query, new String[]{});


            while (localCursor.moveToNext()) {

                Source c = new Source();
                c.setType(1);
                c.setId(Integer.parseInt(localCursor.getString(localCursor.getColumnIndexOrThrow("Source"))));
                c.setScore(Integer.parseInt(localCursor.getString(localCursor.getColumnIndexOrThrow("totalscore"))));
                c.setName(localCursor.getString(localCursor.getColumnIndexOrThrow("namesource")));
                localArrayList.add(c);
            }

        } catch (Exception e) {

            e.printStackTrace();
        } finally {
            localCursor.close();
        }


        return localArrayList;
    }


    /**
     * Like isSourceFollowed: false asks for topics stored with IsFollowing 0.
     */
    public static boolean isTopicFollowed(int idtopic, Boolean followed) {
        Cursor c = null;
        try {
            int follow = 1;
            if (followed) {
                follow = 1;
            } else {
                follow = 0;
            }
            String Qry = "SELECT * FROM FollowingTopicsGo WHERE TopicId= " + idtopic + " AND IsFollowing=" + follow;
            c = database.rawQuery(Qry, new String[]{});
            if (c.moveToNext()) {
                return true;
            }
        } finally {
            c.close();
        }
        return false;
    }

    /**
     * With limit > 0 the highest SourceIds come first, up to limit; otherwise every row with the
     * flag is returned in storage order.
     */
    public static ArrayList getFollowedSources(int limit, Boolean followed) {
        ArrayList localArrayList = new ArrayList();
        Cursor localCursor = null;
        try {
            int follow = 1;
            if (followed) {
                follow = 1;
            } else {
                follow = 0;
            }


            if (limit > 0) {
                localCursor = database.rawQuery("SELECT * FROM FollowingSourcesGo where IsFollowing=" + follow + " ORDER BY SourceId DESC LIMIT " + limit, new String[]{});
            } else {
                localCursor = database.rawQuery("SELECT * FROM FollowingSourcesGo where IsFollowing=" + follow + "", new String[]{});
            }


            while (localCursor.moveToNext()) {
                Source localSource = new Source();
                localSource.setId(Integer.parseInt(localCursor.getString(localCursor.getColumnIndexOrThrow("SourceId"))));
                localSource.setName(localCursor.getString(localCursor.getColumnIndexOrThrow("SourceName")));
                localSource.setUrl(localCursor.getString(localCursor.getColumnIndexOrThrow("SourceUrl")));

                localArrayList.add(localSource);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            localCursor.close();
        }
        return localArrayList;
    }

    /**
     * Each topic returned gets view type 2; with limit > 0 the highest TopicIds come first.
     */
    public static ArrayList getFollowedTopics(int limit, Boolean followed) {
        ArrayList localArrayList = new ArrayList();
        Cursor localCursor = null;
        try {
            int follow = 1;
            if (followed) {
                follow = 1;
            } else {
                follow = 0;
            }
            if (limit > 0) {
                localCursor = database.rawQuery("SELECT * FROM FollowingTopicsGo WHERE IsFollowing= " + follow + " ORDER BY TopicId DESC LIMIT  " + limit, new String[]{});
            } else {
                localCursor = database.rawQuery("SELECT * FROM FollowingTopicsGo WHERE IsFollowing= " + follow, new String[]{});
            }
            while (localCursor.moveToNext()) {

                Topic localC = new Topic();
                localC.setViewType(2);

                localC.setId(Integer.parseInt(localCursor.getString(localCursor.getColumnIndexOrThrow("TopicId"))));
                localC.setTitle(localCursor.getString(localCursor.getColumnIndexOrThrow("TopicName")));
                localC.setPhoto(localCursor.getString(localCursor.getColumnIndexOrThrow("TopicPhoto")));


                localArrayList.add(localC);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            localCursor.close();
        }
        return localArrayList;
    }

    /**
     * Only TeamId is filled on each Team returned.
     */
    public static ArrayList getFollowedTeams() {
        String str = "SELECT * FROM FollowingTeam ";
        ArrayList localArrayList = new ArrayList();
        Cursor localCursor = null;
        try {
            localCursor = database.rawQuery(str, new String[]{});
            while (localCursor.moveToNext()) {
                Team localTeam = new Team();
                localTeam.setTeamId(Integer.parseInt(localCursor.getString(localCursor.getColumnIndexOrThrow("TeamId"))));
                localArrayList.add(localTeam);
            }
        } finally {
            localCursor.close();
        }
        return localArrayList;
    }

    /**
     * Deleting first keeps a single row per news item, so a new like type replaces the old one
     * rather than conflicting on the key.
     */
    public static void likeNews(int i, int like) {
        deleteNewsLike(i);
        database.execSQL("INSERT INTO NewsLike (id,type) values ('" + i + "','" + like + "') ");
    }

    public static boolean hasNewsLike(int i, int like) {
        Cursor cLike = null;
        try {
            String Qry = "SELECT * FROM NewsLike WHERE id= " + i + " AND  type=" + like;
            cLike = database.rawQuery(Qry, new String[]{});
            while (cLike.moveToNext()) {
                return true;
            }
        } finally {
            cLike.close();
        }
        return false;
    }

    /**
     * Returns 0 when no row exists, so callers cannot tell a missing row from a stored type 0.
     */
    public static int getNewsLikeType(int i) {
        Cursor c = null;
        try {
            String Qry = "SELECT * FROM NewsLike WHERE id= " + i;
            c = database.rawQuery(Qry, new String[]{});
            if (!c.moveToNext()) {
                return 0;
            }
            return Integer.parseInt(c.getString(c.getColumnIndexOrThrow("type")));
        } finally {
            c.close();
        }
    }

    /**
     * id is the key, so a second reaction on the same comment throws and is ignored, leaving the
     * first one in place.
     */
    public static void insertCommentLike(int id, int like) {

        try {
            database.execSQL("INSERT INTO CommentLike (id,type) values ('" + id + "','" + like + "') ");
        } catch (Exception e) {

        }

    }

    /**
     * Type 1 marks a dislike and type 0 a like, matching hasCommentLike below.
     */
    public static boolean hasCommentDislike(int i) {
        Cursor c = null;
        try {
            String Qry = "SELECT * FROM CommentLike WHERE type=1 AND id= " + i;
            c = database.rawQuery(Qry, new String[]{});
            while (c.moveToNext()) {
                return true;
            }
        } finally {
            c.close();
        }
        return false;
    }

    public static boolean hasCommentLike(int i) {
        Cursor c = null;
        try {
            String Qry = "SELECT * FROM CommentLike WHERE type=0 AND id= " + i;
            c = database.rawQuery(Qry, new String[]{});
            while (c.moveToNext()) {
                return true;
            }
        } finally {
            c.close();
        }
        return false;
    }

    /**
     * Same rule as insertCommentLike for post comments; a duplicate id is printed and ignored.
     */
    public static void insertPostCommentLike(int id, int like) {
        try {
            database.execSQL("INSERT INTO PostCommentLike (id,type) values ('" + id + "','" + like + "') ");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean hasPostCommentDislike(int i) {
        Cursor c = null;
        try {
            String Qry = "SELECT * FROM PostCommentLike WHERE type=1 AND id= " + i;
            c = database.rawQuery(Qry, new String[]{});
            while (c.moveToNext()) {
                return true;
            }
        } finally {
            c.close();
        }
        return false;
    }

    public static boolean hasPostCommentLike(int i) {
        Cursor c = null;
        try {
            String Qry = "SELECT * FROM PostCommentLike WHERE type=0 AND id= " + i;
            c = database.rawQuery(Qry, new String[]{});
            while (c.moveToNext()) {
                return true;
            }
        } finally {
            c.close();
        }
        return false;
    }

    /**
     * Reads NewsCache rows with usedFor -9, then deletes every such row that was not read. The
     * query has LIMIT 0, so it returns no rows, deleteIds stays "0", and the delete removes every
     * usedFor -9 row except one with id 0. The list returned is empty.
     */
    public static ArrayList getCachedNews() {
        ArrayList cachedNews = new ArrayList();
        Cursor localCursor = null;
        News newsArrayCurrent;


        String deleteIds = "0";
        try {


            String Qry = "SELECT * FROM NewsCache WHERE usedFor = -9 ORDER BY dashcall DESC, ordre ASC, idnews DESC LIMIT 0";
            localCursor = database.rawQuery(Qry, new String[]{});
            while (localCursor.moveToNext()) {
                newsArrayCurrent = new News();
                newsArrayCurrent.setId(localCursor.getInt(localCursor.getColumnIndexOrThrow("idnews")));
                newsArrayCurrent.setTitle(localCursor.getString(localCursor.getColumnIndexOrThrow("titlenews")));
                newsArrayCurrent.setImage(localCursor.getString(localCursor.getColumnIndexOrThrow("imagenews")));
                newsArrayCurrent.setText(localCursor.getString(localCursor.getColumnIndexOrThrow("textnews")));
                newsArrayCurrent.setSource(AppDatabase.getSource(localCursor.getInt(localCursor.getColumnIndexOrThrow("sourcenews"))));
                localCursor.getInt(localCursor.getColumnIndexOrThrow("topicnews"));
                newsArrayCurrent.setTopic(null);
                newsArrayCurrent.setUrl(localCursor.getString(localCursor.getColumnIndexOrThrow("urlnews")));
                newsArrayCurrent.setTemps(localCursor.getString(localCursor.getColumnIndexOrThrow("temsnews")));
                newsArrayCurrent.setBreakingState(localCursor.getInt(localCursor.getColumnIndexOrThrow("breakingstate")));


                cachedNews.add(newsArrayCurrent);
                deleteIds = deleteIds + "," + newsArrayCurrent.getId();

            }

        } finally {
            localCursor.close();
        }

        try {

            database.execSQL("DELETE FROM NewsCache WHERE usedFor = -9 AND idnews NOT IN (" + deleteIds + ")");
        } catch (Exception e) {

        }
        return cachedNews;
    }


    /**
     * Reads only the id of each topic; no other field is filled.
     */
    public static ArrayList getAllTopics() {
        ArrayList localArrayList = new ArrayList();
        String Qry = "SELECT * FROM Topics";
        Cursor localCursor = database.rawQuery(Qry, new String[]{});
        while (localCursor.moveToNext()) {
            Topic c = new Topic();
            c.setId(Integer.parseInt(localCursor.getString(localCursor.getColumnIndexOrThrow("id"))));
            localArrayList.add(c);
        }

        try {
            localCursor.close();
        } catch (Exception e) {

        }
        return localArrayList;
    }

    /**
     * True when at least one NewsCacheGo row belongs to tab 1; a query error closes the cursor and
     * gives false, and other throwables close it and are thrown again.
     */
    public static boolean hasCachedNews() {
        Cursor c = null;
        boolean found;
        try {

            String sql = "SELECT 1 FROM NewsCacheGo WHERE tab = " + 1 + " LIMIT 1";
            c = database.rawQuery(sql, new String[]{});

            found = c.moveToFirst();
        } catch (Exception e) {
            if (c != null) {
                c.close();
            }
            return false;
        } catch (Throwable t) {
            if (c != null) {
                c.close();
            }
            throw t;
        }

        c.close();
        return found;
    }

    /**
     * The follow is recorded first; then the "user_" push topic is subscribed only when
     * getActivenotif() is 1 and unsubscribed otherwise, so following with notifications off still
     * stores the follow. The push calls are not guarded.
     */
    public static void followUser(User us) {


        try {
            database.execSQL("INSERT INTO followinguser (followed) values (?) ", new Object[]{String.valueOf(us.getPublickey())});
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (us.getActivenotif() == 1) {

            FirebaseMessaging.getInstance().subscribeToTopic("user_" + us.getId());
        } else {

            FirebaseMessaging.getInstance().unsubscribeFromTopic("user_" + us.getId());
        }


    }

    /**
     * Deletes by public key and unsubscribes by user id; each step ignores its own errors.
     */
    public static void unfollowUser(User followed) {

        try {
            database.execSQL("DELETE FROM followinguser WHERE followed=?", new Object[]{String.valueOf(followed.getPublickey())});
        } catch (Exception e) {

        }

        try {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("user_" + followed.getId());
        } catch (Exception e) {

        }


    }

    /**
     * Matches on the public key's text form and logs that key each time it is called.
     */
    public static boolean isUserFollowed(User us) {
        Cursor c = null;
        try {
            String Qry = "SELECT * FROM followinguser WHERE followed= ?";
            Log.d("###", "isUserfollowed: " + us.getPublickey());
            c = database.rawQuery(Qry, new String[]{String.valueOf(us.getPublickey())});
            while (c.moveToNext()) {
                return true;
            }
        } finally {
            c.close();
        }
        return false;
    }

    /**
     * True when the user's public key is in blockedUsers.
     */
    public static boolean isUserBlocked(User us) {
        Cursor c = null;
        try {
            String Qry = "SELECT * FROM blockedUsers WHERE u_publicKey= ?";
            c = database.rawQuery(Qry, new String[]{String.valueOf(us.getPublickey())});
            while (c.moveToNext()) {
                return true;
            }
        } finally {
            c.close();
        }
        return false;
    }

    /**
     * Only the public key is filled on each User returned.
     */
    public static ArrayList getBlockedUsers() {
        ArrayList localArrayList = new ArrayList();
        Cursor usc = null;
        try {
            usc = database.rawQuery("SELECT * FROM blockedUsers ", new String[]{});
            while (usc.moveToNext()) {
                User n = new User();
                n.setPublickey(usc.getString(usc.getColumnIndexOrThrow("u_publicKey")));

                localArrayList.add(n);
            }
        } finally {
            usc.close();
        }
        return localArrayList;
    }


    /**
     * Looks the public key up in bannMe3g; errors are printed and give false.
     */
    public static boolean isUserBanned(User us) {
        Cursor c = null;
        try {
            String Qry = "SELECT * FROM bannMe3g WHERE userid=?";
            c = database.rawQuery(Qry, new String[]{String.valueOf(us.getPublickey())});
            while (c.moveToNext()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            c.close();
        }
        return false;
    }

    /**
     * Upserts the tooltip id, so storing it again keeps a single row.
     */
    public static void insertTooltip(int tooltip) {

        try {
            ContentValues ct = new ContentValues();
            ct.put("id", tooltip);

            database.insertWithOnConflict("Tooltip", null, ct, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception exception) {

            exception.printStackTrace();
        }
    }

    /**
     * Returns up to 50 cached news for the tab, ordered by dashcall descending, then ordre
     * ascending, then idnews descending, and then deletes that tab's rows that were not returned.
     * Example: 60 cached rows give 50 items, and the other 10 are deleted. Topic is always set to
     * null on the returned items.
     */
    public static ArrayList getCachedNewsForTab(int tab) {

        Cursor localCursor = null;

        ArrayList newsArray = new ArrayList<>();

        // Starting the list with 1 also keeps a row with idnews 1 from the delete, whether or not
        // it was read.
        String toDeleteIds = "1";

        News news;


        try {


            String qu = "SELECT * FROM NewsCacheGo WHERE tab = " + tab + " ORDER BY dashcall DESC, ordre ASC, idnews DESC LIMIT 50";
            localCursor = database.rawQuery(qu, new String[]{});
            while (localCursor.moveToNext()) {
                news = new News();
                news.setId(localCursor.getInt(localCursor.getColumnIndexOrThrow("idnews")));
                news.setViewType(localCursor.getInt(localCursor.getColumnIndexOrThrow("viewType")));
                news.setTitle(localCursor.getString(localCursor.getColumnIndexOrThrow("titlenews")));
                news.setImage(localCursor.getString(localCursor.getColumnIndexOrThrow("imagenews")));
                news.setText(localCursor.getString(localCursor.getColumnIndexOrThrow("textnews")));
                news.setSource(AppDatabase.getSource(localCursor.getInt(localCursor.getColumnIndexOrThrow("sourcenews"))));
                localCursor.getInt(localCursor.getColumnIndexOrThrow("topicnews"));
                news.setTopic(null);
                news.setUrl(localCursor.getString(localCursor.getColumnIndexOrThrow("urlnews")));
                news.setTemps(localCursor.getString(localCursor.getColumnIndexOrThrow("temsnews")));
                news.setLikes(localCursor.getInt(localCursor.getColumnIndexOrThrow("likes")));
                news.setDislikes(localCursor.getInt(localCursor.getColumnIndexOrThrow("dislikes")));
                news.setTtComments(localCursor.getInt(localCursor.getColumnIndexOrThrow("comments")));
                news.setTtPartages(localCursor.getInt(localCursor.getColumnIndexOrThrow("shares")));
                news.setBreakingState(localCursor.getInt(localCursor.getColumnIndexOrThrow("breakingstate")));
                newsArray.add(news);

                toDeleteIds = toDeleteIds + "," + news.getId();


            }
        } catch (Exception e) {

        } finally {
            localCursor.close();
        }

        try {

            database.execSQL("DELETE FROM NewsCacheGo WHERE tab = " + tab + " AND idnews NOT IN (" + toDeleteIds + ")");
        } catch (Exception e) {

        }

        return newsArray;


    }

    /**
     * A missing database or missing row gives false, matching the column default of not disabled.
     */
    public static boolean isRoomNotificationDisabled(int idRoom) {
        String[] columns = new String[]{"*"};
        String[] selectionArgs = new String[]{String.valueOf(idRoom)};
        SQLiteDatabase db = database;
        boolean disabled = false;
        if (db != null) {
            try (Cursor cursor = db.query("RoomNotificationGo", columns, "idroom = ?", selectionArgs, null, null, null)) {
                if (cursor.moveToNext() && cursor.getInt(cursor.getColumnIndexOrThrow("isDisabled")) == 1) {
                    disabled = true;
                }
            } catch (Exception e) {
                return disabled;
            }
        }
        return disabled;
    }

    /**
     * A missing database or missing row gives true, matching the column default of muted.
     */
    public static boolean isRoomMuted(int idRoom) {
        String[] columns = new String[]{"*"};
        String[] selectionArgs = new String[]{String.valueOf(idRoom)};
        SQLiteDatabase db = database;
        boolean muted = true;
        if (db != null) {
            try (Cursor cursor = db.query("RoomNotificationGo", columns, "idroom = ?", selectionArgs, null, null, null)) {
                if (cursor.moveToNext() && cursor.getInt(cursor.getColumnIndexOrThrow("isMuted")) != 1) {
                    muted = false;
                }
            } catch (Exception e) {
                return muted;
            }
        }
        return muted;
    }

    /**
     * Flips the stored flag for an existing room. A room with no row is inserted as disabled and
     * muted, which matches the muted default while switching disabled on. Errors are ignored.
     */
    public static void toggleRoomNotificationDisabled(int idRoom) {
        String[] columns = new String[]{"*"};
        String[] selectionArgs = new String[]{String.valueOf(idRoom)};
        SQLiteDatabase db = database;
        if (db != null) {
            try (Cursor cursor = db.query("RoomNotificationGo", columns, "idroom = ?", selectionArgs, null, null, null)) {
                if (cursor.moveToNext()) {
                    int roomId = cursor.getInt(cursor.getColumnIndexOrThrow("idroom"));
                    boolean disabled = cursor.getInt(cursor.getColumnIndexOrThrow("isDisabled")) == 1;
                    database.execSQL("UPDATE RoomNotificationGo SET isDisabled = " + !disabled + " WHERE idroom = '" + roomId + "'");
                } else {
                    database.execSQL("INSERT INTO RoomNotificationGo(idroom,isDisabled,isMuted) VALUES('" + idRoom + "',1,1)");
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Flips the stored muted flag for an existing room; with no row, the room is inserted with
     * both flags 0.
     */
    public static void toggleRoomMuted(int idRoom) {
        String[] columns = new String[]{"*"};
        String[] selectionArgs = new String[]{String.valueOf(idRoom)};
        SQLiteDatabase db = database;
        if (db != null) {
            try (Cursor cursor = db.query("RoomNotificationGo", columns, "idroom = ?", selectionArgs, null, null, null)) {
                if (cursor.moveToNext()) {
                    int roomId = cursor.getInt(cursor.getColumnIndexOrThrow("idroom"));
                    boolean muted = cursor.getInt(cursor.getColumnIndexOrThrow("isMuted")) == 1;
                    database.execSQL("UPDATE RoomNotificationGo SET isMuted = " + !muted + " WHERE idroom = '" + roomId + "'");
                } else {
                    // A room with no row counts as muted, so the first toggle stores it unmuted.
                    database.execSQL("INSERT INTO RoomNotificationGo(idroom,isDisabled,isMuted) VALUES('" + idRoom + "',0,0)");
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Upserts the news into NewsCacheGo by idnews, so caching the same news for another tab moves
     * its row there. A news item without a source or topic throws before the insert and is not
     * cached. The source and topic upserts each run in their own try.
     */
    public static void cacheNews(News newsArrayCurrent, int tab, int ordre, int dashcall) {
        try {
            ContentValues ct = new ContentValues();
            ct.put("idnews", newsArrayCurrent.getId());
            ct.put("titlenews", newsArrayCurrent.getTitle());
            ct.put("imagenews", newsArrayCurrent.getImage());
            ct.put("textnews", newsArrayCurrent.getText());
            ct.put("sourcenews", newsArrayCurrent.getSource().getId());
            ct.put("topicnews", newsArrayCurrent.getTopic().getId());
            ct.put("urlnews", newsArrayCurrent.getUrl());
            ct.put("temsnews", newsArrayCurrent.getTemps());
            ct.put("breakingstate", newsArrayCurrent.getBreakingState());
            ct.put("likes", newsArrayCurrent.getLikes());
            ct.put("dislikes", newsArrayCurrent.getDislikes());
            ct.put("comments", newsArrayCurrent.getTtComments());
            ct.put("shares", newsArrayCurrent.getTtPartages());
            ct.put("tab", tab);
            ct.put("dashcall", dashcall);
            ct.put("viewType", newsArrayCurrent.getViewType());
            ct.put("ordre", ordre);
            database.insertWithOnConflict("NewsCacheGo", null, ct, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {

        }
        try {
            ContentValues ct = new ContentValues();
            ct.put("idsource", newsArrayCurrent.getSource().getId());
            ct.put("namesource", newsArrayCurrent.getSource().getName());
            ct.put("urlsource", newsArrayCurrent.getSource().getUrl());
            database.insertWithOnConflict("Sources", null, ct, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {

        }
        try {
            ContentValues ct = new ContentValues();
            ct.put("id", newsArrayCurrent.getTopic().getId());
            ct.put("topicName", newsArrayCurrent.getTopic().getTitle());
            ct.put("topicPhoto", newsArrayCurrent.getTopic().getPhoto());
            ct.put("edition", newsArrayCurrent.getTopic().getEdition());
            // Replacing the Topics row leaves ordre null, since only id, name, photo and edition
            // are put.
            database.insertWithOnConflict("Topics", null, ct, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {

        }
    }


}
