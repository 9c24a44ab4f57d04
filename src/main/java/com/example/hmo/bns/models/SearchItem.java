/*
 * Holds one search result: an id, icon string, title, type and follower count, plus a City, User
 * or News it may point to. Each value is read and written through plain accessors. type and
 * followers start at 0, and the other references start null.
 */
package com.example.hmo.bns.models;

import java.io.Serializable;

public class SearchItem implements Serializable{
    /**
     * transient, so serialization drops it and a deserialized item has tag null. It is public so
     * callers can attach any object without an accessor.
     */
    public transient Object tag;
    private int id;
    private String icon;
    private String title;
    private int type = 0;
    private City city;
    private User user;
    private int followers = 0;

    private News news;
    public final City getCity() {
        return this.city;
    }

    public final int getFollowers() {
        return this.followers;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final int getId() {
        return this.id;
    }

    public final News getNews() {
        return this.news;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getType() {
        return this.type;
    }

    public final User getUser() {
        return this.user;
    }

    public final void setCity(City city) {
        this.city = city;
    }

    public final void setFollowers(int n) {
        this.followers = n;
    }

    public final void setIcon(String string) {
        this.icon = string;
    }

    public final void setId(int n) {
        this.id = n;
    }

    public final void setNews(News news) {
        this.news = news;
    }

    public final void setTitle(String string) {
        this.title = string;
    }

    public final void setType(int n) {
        this.type = n;
    }

    public final void setUser(User user) {
        this.user = user;
    }

}
