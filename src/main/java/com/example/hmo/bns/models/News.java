/*
 * Serializable model for one row of a news feed; the integer viewType says what kind of row it is.
 * A plain article row keeps the default type, while static factories build non-article rows such
 * as tabs, match lists, video strips, daily debates, weather, placeholders and ad slots, setting
 * only the fields that row reads. Static helpers read and write saved and cached articles through
 * AppDatabase, and each one calls AppDatabase.getInstance(context) before using the static
 * AppDatabase.database field. Transient fields hold view-binding state that is not serialized. The
 * JSON strings tabJson and chipsJson are parsed again on every read and fall back to an empty
 * object when they do not parse.
 */
package com.example.hmo.bns.models;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;

import com.example.hmo.bns.rooms.model.GroupJoinRequest;
import com.example.hmo.bns.util.SuperFeedUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import unnamed.NewsCardRunnable;
import unnamed.AppDatabase;
import unnamed.ReelItem;
import unnamed.AdModel;
import unnamed.LocaleUtils2;

public class News implements Serializable {
    public static final long serialVersionUID = 195637;
    /**
     * Being single-threaded, this executor runs submitted tasks one at a time, in the order they
     * were submitted, and all News instances share it.
     */
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Transient fields are skipped by serialization, so a deserialized News has null, 0 or false
     * here rather than these initializers.
     */
    public transient Object tag = null;
    public transient String debugLabel = null;
    /**
     * Set by touch handling and read once by setContentObject, which takes it as the start of a
     * new view period and then resets it to 0.
     */
    public transient long lastTouchMillis = 0;
    public transient long viewStartMillis = 0;
    public transient Runnable pendingTask = null;
    public transient NewsCardRunnable adListener = null;
    public transient boolean selected = false;
    public transient Object currentObject = null;
    /**
     * Filled only by createAd and createSponsoredAd; getAdValue reads its id.
     */
    public transient ReelItem adData = null;

    private int id = 0;
    private String title = "", image = "", text = "", url = "";
    /**
     * The default 2 lies in the 1 to 4 range that isNewsItem accepts, so a plain new News counts
     * as an article-like card.
     */
    private int viewType = 2;
    private int blockType = 0;
    private String tabJson = "";

    private int vues = 0;
    private String temps = "0";
    private boolean video = false;
    private boolean breaking = false;
    private boolean hot = false;
    private boolean adsLoaded = false;
    /**
     * Set only by ofTab; getTab returns it.
     */
    private TabsNavigation tab = null;
    private int sfReads = 0;
    private int sfAgree = 0;
    private int sfDisagree = 0;
    private int sfStanceTotal = 0;
    private String stanceClaim = "";
    private int stanceAgree = 0;
    private int stanceDisagree = 0;
    private int stanceUnsure = 0;
    private News stanceNews = null;
    private int stanceMine = 0;
    private Schedule game = null;

    private ArrayList<News> videos = new ArrayList<>();
    private ArrayList<News> matchs = new ArrayList<>();
    private String keywords = "";
    private boolean paid = false;
    private boolean islive = false;
    private String ctaMessage;
    private int imageMessage;

    private Object attached = null;

    private User user=null;
    private Source source = null;
    private Topic topic = null;
    private City local = null;
    private UserContent content = null;

    private DailyDebate dailyDebate = null;

    private int numBlock = 0;
    private int likes = 0;
    private int dislikes = 0;
    private int hahas = 0;
    private int wows = 0;
    private int sads = 0;
    private int angries = 0;
    private int ttcomments = 0;
    private int ttvues = 0;
    private int ttpartages = 0;
    private String topCommentText;
    private String topCommentName;
    private String topCommentPhoto;
    private int topCommentLikes = 0;
    private int topCommentCount = 0;
    private boolean loaded=false;
    private boolean liked=false;
    private ArrayList<Comment> comments=new ArrayList<>();
    private ArrayList<News> related=new ArrayList<>();
    private ArrayList<User> watchingnowusers = new ArrayList<>();

    private List<com.example.hmo.bns.rooms.model.Topic> roomTopics=new ArrayList<>();
    private List<GroupJoinRequest> embdedrequests=new ArrayList<>();
    private AdModel inappads=null;

    private int typeLocality=0;
    private int breakingState=0;
    private int score=0;
    private String tempssaved="0";
    private int countrygo=0;
    private int languego=0;
    private boolean advertLoading=false;
    /**
     * Shared by setSuperDetails and setAwayState, so whichever of them is called last decides the
     * cluster. It stays null until then, and getSuperCluster hides that null from callers.
     */
    private ArrayList<News> superCluster = null;
    private int awayCount = 0;
    private long awaySince = 0;
    private String superReason;
    private String superPlace;
    private int superClusterCount = 0;
    private int superKm = 0;
    private String superLabel = "";
    private String chipsJson = "";
    private String superKind = "";
    private int warningblocktype = 0;
    private String userContent ="", photoUserContent ="";
    private String tempsContent="0";
    private int typeContent=0;
    private int contentToPing=0;
    /**
     * These Boolean wrappers can be set to null through their setters; isAvailable uses
     * Boolean.TRUE.equals, so a null hideAds counts as false.
     */
    private Boolean autoOpenBrowser=false;
    private Boolean hideAds=false;
    private Boolean afraid_even_notif=false;
    private int external_browser_level=0;
    private int timenotif=0;
    private int typenotif=101;

    /**
     * Row of type 2049 with every other field left at its default.
     */
    public static News createEmpty() {
        News empty = new News();
        empty.viewType=2049;
        return empty;
    }

    public static News ofTab(TabsNavigation navigation) {
        News news = new News();
        news.setViewType(2026);
        news.tab=navigation;
        return news;
    }
    /**
     * Shares the source row's matchs list by reference, so later changes to that list show up in
     * both rows. The topic is carried over so the strip can be labelled.
     */
    public static News ofMatches(News news) {
        News news1 = new News();
        news1.setViewType(2025);
        news1.matchs = news.matchs;
        news1.topic = news.topic;
        return news1;
    }
    /**
     * Shares the source row's videos list by reference, as ofMatches does with matches.
     */
    public static News ofVideos(News news) {
        News news1 = new News();
        news1.setViewType(2027);
        news1.videos = news.videos;
        return news1;
    }
    public static News ofDailyDebate(DailyDebate dailyDebate) {
        News news = new News();
        news.setViewType(2032);
        news.dailyDebate = dailyDebate;
        return news;
    }
    /**
     * The weather is wrapped in a new City stored as local, so the row reads it through
     * getLocal(). Type 2022 is one of the types isNewsItem accepts.
     */
    public static News ofWeather(Weather weather) {
        News news = new News();
        City city = new City();
        city.weather = weather;
        news.local = city;
        news.setViewType(2022);
        return news;
    }
    /**
     * True when SavedNewsGo has at least one row with this idnews; on an empty result moveToNext()
     * returns false.
     */
    public static boolean isSaved(Context context, int idnews) {
        AppDatabase.getInstance(context);
        Cursor cursor = null;
        boolean exists = false;
        try {
            cursor = AppDatabase.database.rawQuery(
                    "SELECT " + "* FROM SavedNewsGo" + " WHERE "+ "idnews" + "= " + idnews, new String[0]);
            exists = (cursor.moveToNext());
        } finally {
            cursor.close();
        }
        return exists;
    }
    /**
     * Builds a comma-separated list of ids that leaves out ad rows (2050, 2051). For example, rows
     * with ids 5 (type 2), an ad, and 9 (type 4) give "5,9", and an empty list gives "". A null
     * element throws inside the try, so it is skipped rather than ending the loop.
     */
    public static String joinIds(ArrayList<News> newsList) {
        StringBuilder sb = new StringBuilder();
        for(News news:newsList){
            try {
                int viewType = news.getViewType();
                if (viewType != 2050 && viewType != 2051) {
                    // Only the first id is written without a leading comma.
                    if (sb.toString().isEmpty()) {
                        sb.append(news.getId());
                    } else {
                        sb.append(",");
                        sb.append(news.getId());
                    }
                }
            }catch (Exception e){

            }
        }
        return sb.toString();
    }
    public static News createPlaceholder() {
        News placeholder = new News();
        placeholder.viewType = 2021;
        return placeholder;
    }

    /**
     * Type 2051 row holding a reel ad; joinIds skips it and getAdValue reports its id.
     */
    public static News createAd(ReelItem ad) {
        News n = new News();
        n.viewType = 2051;
        n.adData = ad;
        return n;
    }

    /**
     * Same as createAd but with type 2050; both types are treated alike by joinIds and getAdValue.
     */
    public static News createSponsoredAd(ReelItem ad) {
        News n = new News();
        n.viewType = 2050;
        n.adData = ad;
        return n;
    }
    public static void saveNews(Context context,News news){

        // The action is tracked before, and outside, the try block, so a failure there reaches the
        // caller, while database errors below are swallowed.
        SuperFeedUtils.trackUserAction(12, context, news.getId());
        try {
            AppDatabase.getInstance(context);
            AppDatabase.saveNews(news);
        }catch (Exception e){
        }
    }
    /**
     * Any failure in the database call is swallowed, so the caller gets no signal that nothing was
     * stored.
     */
    public static void saveNewsWithFlag(Context context, News news, int flag) {
        try {
            AppDatabase.getInstance(context).trackNewsView(news, flag);
        } catch (Exception e) {
        }
    }
    public static void deleteSavedNews(Context context,int news_id){
        try {
            AppDatabase.getInstance(context);
            AppDatabase.database.execSQL("DELETE FROM " + "SavedNewsGo" +" WHERE "+ "idnews" +"="+ news_id);
        }catch (Exception e){
        }
    }
    /**
     * Returns saved articles, newest save first, each rebuilt as a type 4 row. The JOIN is an
     * inner join, so a saved row whose topicnews has no match in TopicsGo is left out.
     */
    public static ArrayList getSavedNews(Context context) {
        AppDatabase.getInstance(context);
        ArrayList<News> news = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = AppDatabase.database.rawQuery("SELECT "+
                    "* FROM " + "SavedNewsGo" +" JOIN "+ "TopicsGo" + " ON "+ "SavedNewsGo" +"."+ "topicnews" +"="+ "TopicsGo" +"."+ "id" +" "+
                    " ORDER BY "+ "tempssavenews" +" DESC ", new String[0]);
            while (cursor.moveToNext()) {
                News item = new News();
                Topic topic = new Topic();
                // The topic is built from the joined columns rather than loaded on its own; its id
                // comes from the saved row's topicnews.
                topic.setId(cursor.getInt(cursor.getColumnIndexOrThrow("topicnews")));
                topic.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("topicName")));
                topic.setPhoto(cursor.getString(cursor.getColumnIndexOrThrow("topicPhoto")));
                item.setViewType(4);
                item.setId(cursor.getInt(cursor.getColumnIndexOrThrow("idnews")));
                item.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("titlenews")));
                item.setImage(cursor.getString(cursor.getColumnIndexOrThrow("imagenews")));
                item.setText(cursor.getString(cursor.getColumnIndexOrThrow("textnews")));
                // The source is looked up separately for each row.
                Source source = AppDatabase.getSource(cursor.getInt(cursor.getColumnIndexOrThrow("sourcenews")));
                item.setSource(source);
                item.setTopic(topic);
                item.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("urlnews")));
                item.setTemps(cursor.getString(cursor.getColumnIndexOrThrow("tempsnews")));
                // Written straight to the field because News has no setter for the save time.
                item.tempssaved = cursor.getString(cursor.getColumnIndexOrThrow("tempssavenews"));
                item.setBreakingState(cursor.getInt(cursor.getColumnIndexOrThrow("breakingstate")));
                // Both values are restored because isBreaking() needs the flag to be set and
                // breakingState to be above 0.
                item.setBreaking((cursor.getInt(cursor.getColumnIndexOrThrow("isbreaking"))==1));
                news.add(item);
            }
        } finally {
            cursor.close();
        }
        return news;
    }

    /**
     * A positive idnews loads that one cached row; zero or a negative value loads up to ten rows,
     * highest idnews first.
     */
    public static ArrayList loadNews(Context context, int idnews) {
        AppDatabase.getInstance(context);
        Cursor cursor = null;
        ArrayList<News> news = new ArrayList<>();
        try {
            if(idnews>0) {
                cursor = AppDatabase.database.rawQuery("SELECT * FROM News WHERE idnews="+idnews, new String[0]);
            }else{
                cursor = AppDatabase.database.rawQuery("SELECT * FROM News WHERE (idnews<0 OR 0=0) ORDER BY idnews DESC LIMIT 10", new String[0]);
            }
            while (cursor.moveToNext()) {
                News item = new News();
                item.setId(cursor.getInt(cursor.getColumnIndexOrThrow("idnews")));
                item.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("titlenews")));
                item.setImage(cursor.getString(cursor.getColumnIndexOrThrow("imagenews")));
                item.setText(cursor.getString(cursor.getColumnIndexOrThrow("textnews")));
                Source source = AppDatabase.getSource(cursor.getInt(cursor.getColumnIndexOrThrow("sourcenews")));
                item.setSource(source);
                // the topic column is read but no topic is attached
                cursor.getInt(cursor.getColumnIndexOrThrow("topicnews"));
                item.setTopic(null);
                item.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("urlnews")));
                item.setTemps(cursor.getString(cursor.getColumnIndexOrThrow("temsnews")));
                news.add(item);
            }
        } finally {
            cursor.close();
        }
        return news;
    }
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Trims surrounding whitespace; the title must not be null, since trim() would throw.
     */
    public void setTitle(String title) {
        this.title = title.trim();
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
    public String getText() {
        return text;
    }

    /**
     * Trims the text and turns the literal word "null" into "". For example, "  null " becomes
     * "null" and then "". A null argument makes trim() throw, which is caught, so text becomes
     * null; the equals check then throws as well, is caught, and text stays null.
     */
    public void setText(String text) {
        try {
            this.text = text.trim();
        }catch (Exception e){
            this.text = text;
        }
        try {
            if (this.text.equals("null")) {
                this.text = "";
            }
        }catch (Exception e){

        }
    }
    public void setAdvertLoading(boolean advertLoading) {
       this.advertLoading=advertLoading;
    }
    public boolean isAdvertLoading(){
        return advertLoading;
    }
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Source getSource() {
        return source;
    }

    public void setSource(Source source) {
        this.source = source;
    }

    public Topic getTopic() {
        return topic;
    }

    public void setTopic(Topic topic) {
        this.topic = topic;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /** Whether this item's view type is one of the article-like card types. */
    public boolean isNewsItem() {
        // View types 1 to 4 are article cards. The list below adds the other types shown as
        // article-like, including weather (2022), while ad rows 2050 and 2051 return false.
        if (viewType > 0 && viewType < 5) {
            return true;
        }
        return viewType == 7 || viewType == 2044 || viewType == 2045 || viewType == 2046
                || viewType == 11 || viewType == 12 || viewType == 15 || viewType == 22
                || viewType == 2022 || viewType == 2030 || viewType == 2031 || viewType == 88;
    }

    public void setVues(int vues) {
        this.vues = vues;
    }

    public String getTemps() {
        return temps;
    }

    public void setTemps(String temps) {
        this.temps = temps;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public int getCountryGo() {
        return countrygo;
    }

    public void setCountryGo(int countrygo) {
        this.countrygo = countrygo;
    }

    public int getLanguego() {
        return languego;
    }

    public void setLanguego(int languego) {
        this.languego = languego;
    }

    public Boolean getAutoOpenBrowser() {
        return autoOpenBrowser;
    }

    public void setAutoOpenBrowser(Boolean autoOpenBrowser) {
        this.autoOpenBrowser = autoOpenBrowser;
    }

    public void setHideAds(Boolean hideAds) {
        this.hideAds = hideAds;
    }

    public int getExternalBrowserLevel() {
        return external_browser_level;
    }

    public void setExternalBrowserLevel(int external_browser_level) {
        this.external_browser_level = external_browser_level;
    }

    public int getTypeNotif() {
        return typenotif;
    }

    public void setTypeNotif(int typenotif) {
        this.typenotif = typenotif;
    }
    public int getHahas() {
        return hahas;
    }

    public Boolean getAfraidEvenNotif() {
        return afraid_even_notif;
    }

    public void setAfraidEvenNotif(Boolean afraid_even_notif) {
        this.afraid_even_notif = afraid_even_notif;
    }

    public void setHahas(int hahas) {
        this.hahas = hahas;
    }

    public int getWows() {
        return wows;
    }

    public void setWows(int wows) {
        this.wows = wows;
    }
    public int getSfReads() {
        return sfReads;
    }
    public int getSfAgree() {
        return sfAgree;
    }
    public int getSfDisagree() {
        return sfDisagree;
    }
    public int getSfStanceTotal() {
        return sfStanceTotal;
    }
    /**
     * All four counts are replaced together; none is kept from before.
     */
    public void setSfCounts(int reads, int agree, int disagree, int total) {
        sfReads = reads; sfAgree = agree; sfDisagree = disagree; sfStanceTotal = total;
    }
    public int getSads() {
        return sads;
    }

    public void setSads(int sads) {
        this.sads = sads;
    }
    public int getAngries() {
        return angries;
    }

    public void setAngries(int angries) {
        this.angries = angries;

    }
    /**
     * Changes only the local count; nothing is stored.
     */
    public void incrementLikes(){
        likes++;
    }

    public int getLikes() {
        return likes;
    }
    public void setLikes(int likes){
        this.likes = likes;
    }

    public int getDislikes() {
        return dislikes;
    }

    public void setDislikes(int dislikes) {
        this.dislikes = dislikes;
    }

    public int getTtComments() {
        return ttcomments;
    }

    public void setTtComments(int ttcomments) {
        this.ttcomments = ttcomments;
    }

    public int getTtVues() { return ttvues; }

    public void setTtVues(int ttvues) {
        this.ttvues = ttvues;
    }

    public int getTtPartages() {
        return ttpartages;
    }

    public void setTtPartages(int ttpartages) {
        this.ttpartages = ttpartages;
    }

    public String getTopCommentText() {
        return topCommentText;
    }

    public String getTopCommentName() {
        return topCommentName;
    }

    public String getTopCommentPhoto() {
        return topCommentPhoto;
    }

    public int getTopCommentLikes() {
        return topCommentLikes;
    }

    public void setTopComment(int topCommentLikes, int topCommentCount, String topCommentText, String topCommentName, String topCommentPhoto) {
        this.topCommentText = topCommentText;
        this.topCommentName = topCommentName;
        this.topCommentPhoto = topCommentPhoto;
        this.topCommentLikes = topCommentLikes;
        this.topCommentCount = topCommentCount;
    }

    public ArrayList<Comment> getComments() {
        return comments;
    }
    public AdModel getInappads() {
        return inappads;
    }
    public City getLocal() {
        return local;
    }
    public void setInappads(AdModel inappads) {
        this.inappads = inappads;
    }
    /**
     * Both conditions are needed: a row with the flag set but breakingState 0 is not shown as
     * breaking.
     */
    public boolean isBreaking() {
        return breaking&&breakingState>0;
    }
    public int getBreakingState() {
        return breakingState;
    }

    public void setBreakingState(int breakingState) {
        this.breakingState = breakingState;
    }
    public void setBreaking(boolean breaking) {
        this.breaking = breaking;
    }

    public DailyDebate getDailyDebate() {
        return dailyDebate;
    }
    public void setDailyDebate(DailyDebate dailyDebate) {
        this.dailyDebate = dailyDebate;
    }

    public UserContent getContent() {
        return content;
    }

    public void setContent(UserContent content) {
        this.content = content;
    }

    public void setLocal(City local) {
        this.local = local;
    }

    public String getKeywords() {
        return keywords;
    }
    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
    /**
     * Looks up the pair of this row's id and uid through AppDatabase.hasNewsLike.
     */
    public boolean isSeenBy(Context context,int uid) {
        AppDatabase.getInstance(context);
        return AppDatabase.hasNewsLike(id,uid);
    }

    /**
     * Stores this row's id through AppDatabase.likeNews, always passing 1 as the second argument.
     */
    public void markRead(Activity context) {
        AppDatabase.getInstance(context);
        AppDatabase.likeNews(id,1);
    }
    public ArrayList<News> getRelated() {
        return related;
    }
    public List<com.example.hmo.bns.rooms.model.Topic> getRoomTopics() {
        return roomTopics;
    }
    public List<GroupJoinRequest> getEmbdedrequests() {
        return embdedrequests;
    }

    /**
     * Returns the ad id only for ad rows that hold ad data; every other case, including an ad row
     * whose adData is null, gives 0.
     */
    public int getAdValue() {
        if (viewType == 2050 || viewType == 2051) {
            return adData != null ? adData.id : 0;
        }
        return 0;
    }

    /** Starts a new view period when a different object is bound. */
    public void setContentObject(Object currentObject) {
        // A new period starts only when a non-null object other than the current one is bound. It
        // starts at the last touch time if one was recorded, and otherwise now, on the monotonic
        // elapsedRealtime clock. Binding null or the same object leaves viewStartMillis alone.
        if (currentObject != null && currentObject != this.currentObject) {
            long start = lastTouchMillis > 0 ? lastTouchMillis : SystemClock.elapsedRealtime();
            viewStartMillis = start;
        }
        // Cleared on every call, so a touch time seeds at most one bind.
        this.lastTouchMillis = 0;
        this.currentObject = currentObject;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setTypeLocality(int typeLocality) {
        this.typeLocality = typeLocality;
    }

    public void setVideos(ArrayList<News> videos) {
        this.videos = videos;
    }

    public ArrayList<News> getVideos() {
        return videos;
    }
    public ArrayList<News> getMatchs() {
        return matchs;
    }
    public void setAttached(Object object){
        this.attached = object;
    }
    public Object getAttached(){
        return attached;
    }

    public void setIslive(boolean islive) {
        this.islive = islive;
    }
    /**
     * Parses tabJson again on every call; the setter keeps it non-null, and empty or malformed
     * text yields an empty object.
     */
    public JSONObject getTabJsonObject() {
        try {
            return new JSONObject(tabJson);
        }catch (Exception e){
        }
        return new JSONObject();
    }
    public ArrayList getWatchingNowUsers() {
        return watchingnowusers;
    }
    /**
     * Replaces the list by reference instead of copying its items.
     */
    public void setWatchingNowUsers(ArrayList watchingnowusersList) {
        watchingnowusers=watchingnowusersList;
    }

    public TabsNavigation getTab() {
   return tab;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }
    public void setChipsJson(String chipsJson) {
        // Null becomes "" so that getHighlight always has a string to parse.
        this.chipsJson = chipsJson != null ? chipsJson : "";
    }
    public String getChipsJson() {
        return chipsJson;
    }
    /**
     * Replaces superCluster, which setAwayState also writes.
     */
    public void setSuperDetails(String reason, String place, int clusterCount, ArrayList<News> cluster) {
        this.superReason = reason;
        this.superPlace = place;
        this.superClusterCount = clusterCount;
        this.superCluster = cluster;
    }

    public void setSuperKm(int superKm) {
        this.superKm = superKm;
    }

    public void setSuperLabel(String superLabel) {
        this.superLabel = superLabel;
    }

    public int getSuperKm() {
        return superKm;
    }

    public String getSuperLabel() {
        return superLabel != null ? superLabel : "";
    }
    public void setSuperKind(String kind) {
        this.superKind = kind != null ? kind : "";
    }

    public String getSuperKind() {
        return superKind;
    }
    /**
     * Sets the claim, its three counts and its linked row, but not stanceMine; setStanceCounts
     * updates the counts and stanceMine while leaving the claim and the linked row unchanged.
     */
    public void setStanceClaim(String claim, int agree, int disagree, int unsure, News news) {
        this.stanceClaim = claim != null ? claim : "";
        this.stanceAgree = agree;
        this.stanceDisagree = disagree;
        this.stanceUnsure = unsure;
        this.stanceNews = news;
    }

    public void setStanceCounts(int agree, int disagree, int unsure, int mine) {
        this.stanceAgree = agree;
        this.stanceDisagree = disagree;
        this.stanceUnsure = unsure;
        this.stanceMine = mine;
    }

    public String getStanceClaim() { return stanceClaim; }
    public int getStanceAgree() { return stanceAgree; }
    public int getStanceDisagree() { return stanceDisagree; }
    public int getStanceUnsure() { return stanceUnsure; }
    public int getStanceMine() { return stanceMine; }
    public News getStanceNews() { return stanceNews; }

    /**
     * Overwrites superCluster, so the cluster from setSuperDetails is replaced.
     */
    public void setAwayState(int count, long since, ArrayList<News> cluster) {
        this.awayCount = count;
        this.awaySince = since;
        this.superCluster = cluster;
    }

    public int getAwayCount() {
        return awayCount;
    }

    public long getAwaySince() {
        return awaySince;
    }

    public ArrayList<News> getSuperCluster() {
        // A null cluster gives a new empty list each time, so items added to the result are not
        // kept on the row.
        if(superCluster==null){
            return new ArrayList<News>();
        }
        return superCluster;
    }

    public String getSuperReason() {
        return superReason != null ? superReason : "";
    }

    public String getSuperPlace() {
        return superPlace != null ? superPlace : "";
    }

    public int getSuperClusterCount() {
        return superClusterCount;
    }
    public boolean isPaid() {
       return paid;
    }
    public Schedule getGame() {return game;}
    public void setGame(Schedule game) {
        this.game = game;
    }

    /**
     * App type 8 gets a short link made of the language code and id. Every other app type gets an
     * article link ending in id and language code, plus a "by" query parameter holding the current
     * user's URL-encoded public key when one exists. Any failure while loading the user just
     * leaves the parameter off.
     */
    public String getShareUrl(final Context context) {
        if(LocaleUtils2.getAppType(context)==8){
            String base = LocaleUtils2.getLanguageCode(context);
            return ("https://shortlinks.example/" + base + "/"+id);
        }else{
            String by = "";
            try {
                User user = User.loadCurrentUser(context);
                if (user != null && user.getPublickey() != null && !user.getPublickey().isEmpty()) {
                    by = "?by=" + Uri.encode(user.getPublickey());
                }
            } catch (Exception ignore) { }
            String base = LocaleUtils2.getLanguageCode(context);
            return "https://www.newsportal.example/news/" + id + "/" + base + by;
        }
    }
    public void setTabJson(String tabJson) {
        this.tabJson = tabJson != null ? tabJson : "";
    }

    public void setTempsContent(String tempsContent) {
        this.tempsContent = tempsContent;
    }

    public String getTempsContent() {
        return tempsContent;
    }

    public void setTypeContent(int typeContent) {
        this.typeContent = typeContent;
    }

    public int getTypeContent() {
        return typeContent;
    }

    public void setContentToPing(int contentToPing) {
        this.contentToPing = contentToPing;
    }

    public int getContentToPing() {
        return contentToPing;
    }

    public int getWarningBlockType() {
        return warningblocktype;
    }

    /** True when the news has a source with a name to show. */
    public boolean hasSourceName() {
        return source != null && source.getName() != null && !source.getName().isEmpty();
    }

    /** The highlight chip of the row, read from its chips JSON ("text", "title", "count", "icon"). */
    private JSONObject getHighlight() {
        // Parses chipsJson again on each call; an empty string fails to parse and falls back to an
        // empty object, so every highlight getter returns its default.
        try {
            return new JSONObject(chipsJson);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public String getHighlightText() {
        return getHighlight().optString("text", "");
    }

    public String getHighlightTitle() {
        return getHighlight().optString("title", "");
    }

    public int getHighlightCount() {
        return getHighlight().optInt("count", 0);
    }

    public String getHighlightIcon() {
        return getHighlight().optString("icon", "");
    }

    /** Rows in this row's group: the row itself and its related rows. */
    public int getPeerTotal() {
        // For example, a row with 3 related rows gives 4. An empty related list gives 1.
        return related.size() + 1;
    }

    /**
     * Turns this row into a native ad row: the ad becomes its bound object (as AdLoader2 sets a
     * loaded ad) and its headline and body fill the card's title and text.
     */
    public void setNativeAd(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
        // setContentObject runs first, so the view period resets against the new ad before the
        // card text changes. Title and text are set directly, skipping the trimming in setTitle
        // and setText. A null ad clears the bound object but keeps the old title and text.
        setContentObject(nativeAd);
        if (nativeAd != null) {
            title = nativeAd.getHeadline() != null ? nativeAd.getHeadline() : "";
            text = nativeAd.getBody() != null ? nativeAd.getBody() : "";
        }
    }

    /** False when the push that brought the item asked to hide ads around it (hide_ads). */
    public boolean isAvailable() {
        return !Boolean.TRUE.equals(hideAds);
    }

    /** The item is marked hot (featured) by the server. */
    public boolean isFeatured() {
        return hot;
    }

    /** "true" or "1" when the article's comments are closed to new comments. */
    private String commentsState = "";

    public String getCommentsState() {
        return commentsState;
    }

    public void setCommentsState(String commentsState) {
        // Null becomes "", so getCommentsState never returns null.
        this.commentsState = commentsState != null ? commentsState : "";
    }

}
