/*
 * Holds one notification: its text, time, type, linked news or feed, the user behind it, and seen,
 * clicked and ping values that callers set. localizeText turns the stored text into display text.
 * It replaces each known brace placeholder with a string looked up through the given activity's
 * resources.
 */
package com.example.hmo.bns.models;

import android.app.Activity;

import com.example.hmo.bns.R;

import java.io.Serializable;

public class Notification implements Serializable{
    public static final long serialVersionUID = 4523631L;
    private int id;
    private News news;
    private NewsFeed newsFeed;
    private String text;
    private String time;
    /**
     * The capitalised name is used as it stands; getType and setType read and write it.
     */
    private int Type;
    private User user;
    private boolean seen=false;
    private boolean clicked=false;
    /**
     * Stays 0 until setContentToPing changes it.
     */
    private int contentToPing = 0;

    public final int getContentToPing() {
        return contentToPing;
    }

    public final int getId() {
        return this.id;
    }

    public final News getNews() {
        return this.news;
    }
    /**
     * String.replace matches literal text, not patterns, and no token is contained in another
     * ("{comment}" ends at the brace, so it does not match inside "{commentfeed}"). Each token is
     * therefore swapped independently. For example, "{personne} {followyou}" becomes the
     * upper_user string, a space, then the startedfollowingyou string. text must be set first,
     * because replace is called on it.
     */
    public final String localizeText(Activity notificationActivity) {

        return this.text.replace("{personne}", notificationActivity.getResources().getString(R.string.upper_user))
                .replace("{aimecom}", notificationActivity.getResources().getString(R.string.lower_likedhiscomment))
                .replace("{followyou}", notificationActivity.getResources().getString(R.string.lower_startedfollowingyou))
                .replace("{comment}", notificationActivity.getResources().getString(R.string.upper_commentedonyournews))
                .replace("{et}", notificationActivity.getResources().getString(R.string.lower_and))
                .replace("{autresaimentcom}", notificationActivity.getResources().getString(R.string.lower_otherslikehiscomment))
                .replace("{commentfeed}", notificationActivity.getResources().getString(R.string.lower_commentedyourfeed));
    }

    public final String getTime() {
        return this.time;
    }

    public final int getType() {
        return this.Type;
    }

    public final User getUser() {
        return this.user;
    }

    public final boolean isClicked() {
        return this.clicked;
    }

    public final void setClicked(boolean bl) {
        this.clicked = bl;
    }

    public final void setContentToPing(int n) {
        this.contentToPing = n;
    }

    public final void setId(int n) {
        this.id = n;
    }

    public final void setNews(News news) {
        this.news = news;
    }

    public final void setNewsFeed(NewsFeed newsFeed) {
        this.newsFeed = newsFeed;
    }

    public final void setSeen(boolean bl) {
        this.seen = bl;
    }

    public final void setText(String string) {
        this.text = string;
    }

    public final void setTime(String string) {
        this.time = string;
    }

    public final void setType(int n) {
        this.Type = n;
    }

    public final void setUser(User user) {
        this.user = user;
    }

}
