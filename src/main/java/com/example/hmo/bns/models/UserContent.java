/*
 * Holds one user-written post as a serializable model: its text, link preview fields, photo or
 * video link, author, place, counters and comments. Likes are kept locally. addLike and removeLike
 * insert or delete the post id in the UPostsLike table, then start a ReactionSyncTask with action
 * 1 or 0 to pass the change on. isLiked reads that same table back. Each of them calls
 * AppDatabase.getInstance before touching AppDatabase.database. joinUserIds turns a list of News
 * items into a comma-separated string of the post ids they carry.
 */
package com.example.hmo.bns.models;

import android.content.Context;
import android.database.Cursor;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.AppDatabase;
import unnamed.ReactionSyncTask;
import unnamed.ServerApi;

public class UserContent implements Serializable {

    public static final long serialVersionUID = 455232637L;

    private int id;
    /**
     * These start as empty strings, and tempsContent as "0", so their getters return "" rather
     * than null until a setter stores something else; text below has no default and stays null
     * until setText.
     */
    private String userContent = "", linkPhoto = "", linkTitle = "", linkDescription = "", tempsContent = "0", PhotouserContent = "", photo = "";
    private String linkUrl = "", time = "";
    /**
     * Counters and type codes default to zero for a post whose values were never set.
     */
    private int likes = 0, shares = 0, totalComments = 0, typeContent = 0, contentToPing = 0;
    private User user, userContentProfile;
    private String text;
    private City location;
    private boolean showingMore = false;

    /**
     * getComments hands out this same list, not a copy, so callers' changes show up in the post;
     * with no setter for it, the list is never null.
     */
    private ArrayList<PostComment> comments = new ArrayList<>();
    private boolean hasHistory = false;
    private boolean approveFirst = false;
    private boolean inReview = false;

    /**
     * Collects the id of the post attached to each News item, joined with commas, with no leading
     * comma on the first; items whose getContent() is null are skipped. For example, items holding
     * posts 7 and 12 plus one without a post give "7,12", and an empty list gives "". An exception
     * while reading an item is swallowed and that item is left out.
     */
    public static String joinUserIds(ArrayList<News> users) {
        String res = "";

        for(News user : users) {
            try {
                if (user.getContent() != null) {
                    if (res.isEmpty())
                        res += "" + user.getContent().id;
                    else
                        res += "," + user.getContent().id;
                }
            }catch (Exception e){}
        }

        return res;
    }

    public String getPostUrl() {
        return "https://www.socialnews.example/post/" + id;
    }

    /**
     * Deletes this post's row from UPostsLike before starting the sync task with action 0, so
     * isLiked already answers false while the task runs.
     */
    public void removeLike(Context cx){

        // The returned instance is unused; the call comes first so the static AppDatabase.database
        // used on the next line has been set up.
        AppDatabase.getInstance(cx);
        AppDatabase.database.execSQL("DELETE FROM UPostsLike WHERE id = " + id);
        boolean cacheEnabled = ServerApi.cacheEnabled;
        ReactionSyncTask req = new ReactionSyncTask(cx, this, 0);
        req.start();

    }

    /**
     * Mirror of removeLike: inserts the post id first, so isLiked answers true at once, then
     * starts the sync task with action 1.
     */
    public void addLike(Context cx){

        AppDatabase.getInstance(cx);

        AppDatabase.database.execSQL("INSERT INTO UPostsLike (id) values (" + id + ") ");
        boolean cacheEnabled = ServerApi.cacheEnabled;
        ReactionSyncTask req = new ReactionSyncTask(cx, this, 1);
        req.start();

    }

    /**
     * True when UPostsLike has at least one row for this post's id, false when the query returns
     * none; the finally block closes the cursor on both paths.
     */
    public Boolean isLiked(Context cx){

        AppDatabase.getInstance(cx);

        boolean found;
        Cursor res = null;
        try {

            res = AppDatabase.database.rawQuery("SELECT * FROM UPostsLike WHERE id= " + this.getId(), new String[]{});
            found = res.moveToNext();
            if (found == true)
                return true;
            else
                return false;

        } finally {

            res.close();

        }

    }


    public City getLocation() {
        return this.location;
    }

    public String getLinkDescription() {
        return this.linkDescription;
    }

    public String getPhoto() {
        return this.photo;
    }

    /** The post's media link when it is a video file or stream, else "". */
    public String getVideoUrl() {
        return com.example.hmo.bns.ReadPostActivity.getMediaType(this.photo).equals("video") ? this.photo : "";
    }

    public User getUser() {
        return this.user;
    }

    public User getUserContentProfile() {
        return this.userContentProfile;
    }

    public int getShares() {
        return this.shares;
    }

    public int getTotalComments() {
        return this.totalComments;
    }

    public int getLikes() {
        return this.likes;
    }

    public int getTypeContent() {
        return this.typeContent;
    }

    public ArrayList<PostComment> getComments() {
        return this.comments;
    }

    public String getLinkTitle() {
        return this.linkTitle;
    }

    public String getLinkPhoto() {
        return this.linkPhoto;
    }

    public String getLinkUrl() {
        return this.linkUrl;
    }

    public String getText() {
        return this.text;
    }

    public String getTime() {
        return this.time;
    }

    public int getContentToPing() {
        return this.contentToPing;
    }

    public void setUserContentProfile(User user) {
        this.userContentProfile = user;
    }

    public void setTotalComments(int totalComments) {
        this.totalComments = totalComments;
    }

    public void setTypeContent(int typeContent) {
        this.typeContent = typeContent;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setShares(int shares) {
        this.shares = shares;
    }

    public void setLinkDescription(String linkDescription) {
        this.linkDescription = linkDescription;
    }

    public void setLinkPhoto(String linkPhoto) {
        this.linkPhoto = linkPhoto;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }


    /** Whether the reader follows this post (its new comments are notified). */
    public boolean subscribed;

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTime(String time) {
        this.time = time;
    }


    public void setUser(User user) {
        this.user = user;
    }

    public void setLocation(City location) {
        this.location = location;
    }

    public void hideMore() {
        this.showingMore = false;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public boolean isHasHistory() {
        return hasHistory;
    }

    public void setHasHistory(boolean hasHistory) {
        this.hasHistory = hasHistory;
    }

    public boolean isApproveFirst() {
        return approveFirst;
    }

    public void setApproveFirst(boolean approveFirst) {
        this.approveFirst = approveFirst;
    }

    public void setInReview(boolean inReview) {
        this.inReview = inReview;
    }

    public void setContentToPing(int contentToPing) {
        this.contentToPing = contentToPing;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
