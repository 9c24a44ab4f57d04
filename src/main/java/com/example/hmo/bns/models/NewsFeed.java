/*
 * Holds one entry of a social feed: its id, type, post text, time, author, reaction counts and
 * comment total. The class has only setters. Fields declared without a modifier are
 * package-private and reachable by other classes in models, and content, news and originalcomment
 * are untyped Object slots.
 */
package com.example.hmo.bns.models;

import java.io.Serializable;
import java.util.ArrayList;

public class NewsFeed implements Serializable {

    public static final long serialVersionUID = 422255637;

    int id,type,contentId;
    String postText,time;
    Object originalcomment=null;
    User user = null;
    /**
     * Each reaction count starts at 0 and changes only through its own setter.
     */
    private int csad=0,cangry=0,clikes=0,cwow=0,chaha=0;
    private int ttcomments=0;
    private ArrayList<Comment> comments=new ArrayList<>();
    Object content = null;
    Object news = null;

    public NewsFeed() {
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPostText(String postText) {
        this.postText = postText;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setClikes(int clikes) {
        this.clikes = clikes;
    }

    public void setCsad(int csad) {
        this.csad = csad;
    }

    public void setCangry(int cangry) {
        this.cangry = cangry;
    }

    public void setCwow(int cwow) {
        this.cwow = cwow;
    }

    public void setChaha(int chaha) {
        this.chaha = chaha;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTtComments(int ttcomments) {
        this.ttcomments = ttcomments;
    }
}
