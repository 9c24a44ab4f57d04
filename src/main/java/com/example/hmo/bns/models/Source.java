/*
 * Holds one news source's profile as a serializable value and, through static helpers, reads and
 * writes the source lists kept in AppDatabase. Lists come back as Source objects, and joinIds and
 * getBannedIds turn them into id strings: commas for lists, asterisks around each id for the
 * banned set. A follow change goes through updateSource, which saves locally, then records an
 * analytics event and starts a background sync thread. isFollowed reads that local follow state
 * back for a single source.
 */
package com.example.hmo.bns.models;

import android.content.Context;
import android.database.Cursor;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.AnalyticsHelper;
import unnamed.AppDatabase;
import unnamed.SourceSyncTask;

public class Source implements Serializable {
    public static final long serialVersionUID = 299837;
    private int id = 0;
    private String name;
    private String bgcolor;
    private String description;
    /**
     * These four strings have no initializer, so they stay null until set.
     */
    private String iconsource,emailsource,phonesource,adressesource;
    private String url;
       private int isverified = 0;
    private int views;
    private int type = 0;
    private int followers;
    private int totalnews;
    private int score = 0;
    private boolean revenuShare=false;

     private boolean fullcontent=false;
    /** The server marks a source whose own article page may not be shown or linked from the reader. */
    private boolean restricted = false;
    /**
     * Ad unit ids start as empty strings, so their getters return "" rather than null until a
     * setter runs.
     */
    private String nativeadsadunit="",interstitialadunit="",nativeadsRelatedadunit="";

    /**
     * Joins the ids with commas and no trailing separator: ids 4 and 9 give "4,9", and an empty
     * list gives "". The first id goes in bare because s is still empty at that point.
     */
    public static String joinIds(ArrayList<Source> list) {
        String s = "";
        for (Source sr : list) {
            if (s.isEmpty()) {
                s += sr.id;
            } else {
                s += "," + sr.id;
            }
        }
        return s;
    }

 public static String getBannedIds(Context con) {
        AppDatabase db = AppDatabase.getInstance(con);

        ArrayList<Source> sources = new ArrayList<>();
        Cursor mCursor = null;
        try {
            // Rows come newest id first, and only the id, name and url columns are copied into
            // each Source.
            mCursor = AppDatabase.database.rawQuery("SELECT * FROM BANNEDSOURCES ORDER BY id DESC", new String[]{});

            while ((mCursor).moveToNext()) {
                Source s = new Source();

                // The id column is read as a string and parsed, so a non-integer value throws
                // NumberFormatException out of the method once the finally block has closed the
                // cursor.
                s.setId(Integer.parseInt(mCursor.getString(mCursor.getColumnIndexOrThrow("id"))));
                s.setName(mCursor.getString(mCursor.getColumnIndexOrThrow("name")));
                s.setUrl(mCursor.getString(mCursor.getColumnIndexOrThrow("url")));

                sources.add(s);
            }
        } finally {
            mCursor.close();
        }
        // Wraps every id in asterisks: ids 9 and 4 give "*9*4*", and an empty table gives "*".
        // With a star on both sides, a search for "*4*" cannot match inside "*14*".
        String s = "*";
        for (Source sr : sources) {
            s = s + sr.id + "*";
        }
        return s;
    }

    public static ArrayList<Source> loadSources(int offset, Context c, Boolean followed) {
        ArrayList<Source> list;
        try {
            AppDatabase db = AppDatabase.getInstance(c);

            // Any failure in the lookup is printed and replaced by an empty list, so the exception
            // never reaches the caller.
            list = AppDatabase.getFollowedSources(offset, followed);


        } catch (Exception e) {
            e.printStackTrace();
            list = new ArrayList<>();
        }
        return list;
    }

    public static void updateSource(Context c, Source model, Boolean followed) {
        // A failed local save is swallowed and does not stop the tracking and sync steps below.
        try {

            AppDatabase db = AppDatabase.getInstance(c);

            AppDatabase.saveSourceFollowing(model, followed);


        } catch (Exception e) {
        }
        try {
            // A null model is tracked with id 0 instead of throwing at this point.
            AnalyticsHelper.trackFollow(c, "source", followed, model == null ? 0 : model.id);
            // SourceSyncTask is a Thread, so start() runs the sync off the caller's thread, and
            // updateSource returns without waiting for it.
            Thread t = new SourceSyncTask(c, followed, model, 1);

            t.start();


        } catch (Exception e) {
        }

    }


    public final String getBgcolor() {
        return this.bgcolor;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getFollowers() {
        return this.followers;
    }

    public final String getIconsource() {
        return this.iconsource;
    }

    public final int getId() {
        return this.id;
    }

    public final String getInterstitialadunit() {
        return this.interstitialadunit;
    }

    public final int getIsverified() {
        return this.isverified;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNativeadsRelatedadunit() {
        return this.nativeadsRelatedadunit;
    }

    public final String getNativeadsadunit() {
        return this.nativeadsadunit;
    }

    public final int getTotalnews() {
        return this.totalnews;
    }

    public final int getType() {
        return this.type;
    }

    public final String getUrl() {
        return this.url;
    }

    public final int getViews() {
        return this.views;
    }

    public final boolean isFullcontent() {
        return this.fullcontent;
    }

    public final boolean isRestricted() {
        return this.restricted;
    }

    public final void setRestricted(boolean restricted) {
        this.restricted = restricted;
    }

    public final boolean isRevenuShare() {
        return this.revenuShare;
    }




    public final void setBgcolor(String str) {
        this.bgcolor = str;
    }

    public final void setDescription(String str) {
        this.description = str;
    }

    public final void setFollowers(int i) {
        this.followers = i;
    }

    public final void setFullcontent(boolean z) {
        this.fullcontent = z;
    }

    public final void setIconsource(String str) {
        this.iconsource = str;
    }

    public final void setId(int i) {
        this.id = i;
    }

    public final void setInterstitialadunit(String str) {
        this.interstitialadunit = str;
    }

    public final void setIsverified(int i) {
        this.isverified = i;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final void setNativeadsRelatedadunit(String str) {
        this.nativeadsRelatedadunit = str;
    }

    public final void setNativeadsadunit(String str) {
        this.nativeadsadunit = str;
    }

    public final void setRevenuShare(boolean z) {
        this.revenuShare = z;
    }

    public final void setScore(int i) {
        this.score = i;
    }

    public final void setTotalnews(int i) {
        this.totalnews = i;
    }

    public final void setType(int i) {
        this.type = i;
    }

    public final void setUrl(String str) {
        this.url = str;
    }

    public final void setViews(int i) {
        this.views = i;
    }


    public final boolean isFollowed(Context context) {
        // Passes TRUE as the followed flag, asking AppDatabase whether this source's id is in its
        // followed state.
        Boolean followed = Boolean.TRUE;
        AppDatabase db = AppDatabase.getInstance(context);
        return   AppDatabase.isSourceFollowed(this.id,followed);
        
    }



}
