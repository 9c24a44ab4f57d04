/*
 * Serializable message in a support thread: sender, text, a time string, a list of attachments and
 * a view-type value. Each instance starts with its own empty attachment list. The getter returns
 * that same list object under a raw type, so attachments are added by mutating what it returns.
 */
package com.example.hmo.bns.models;

import java.io.Serializable;
import java.util.ArrayList;

public class MessageTicket implements Serializable {

    private int id;

    private User user;

    private String textmessage;

    /**
     * Time kept as a string exactly as set; nothing here parses or formats it.
     */
    private String temps;

    /**
     * Never null on a new instance, and there is no setter, so getAttachmentsmessage is the only
     * way to reach or fill this list.
     */
    private ArrayList<MessageAttachment> attachmentsmessage = new ArrayList<>();

    /**
     * Stays at 0; this class has no method that reads or changes it.
     */
    private int viewType = 0;

    // Serializable
   public static final long serialVersionUID = 4743631L;

    public final int getId() {
        return this.id;
    }

    public final void setId( int id) {
        this.id = id;
    }

    public final User getUser() {
        return this.user;
    }

    public final void setUser( User user) {
        this.user = user;
    }

    public final String getTextmessage() {
        return this.textmessage;
    }

    public final void setTextmessage( String textmessage) {
        this.textmessage = textmessage;
    }

    public final String getTemps() {
        return this.temps;
    }

    public final void setTemps( String temps) {
        this.temps = temps;
    }

    public final ArrayList getAttachmentsmessage() {
        return this.attachmentsmessage;
    }

}
