/*
 * Serializable chat-message model plus a static send-rate check. equals identifies a message by
 * microTime when both sides have a non-zero one, and falls back to idmessage otherwise.
 * canSendMessage reads the last send time and last receiver id from the default shared
 * preferences. It refuses a repeat message to the same receiver within 7 seconds. This class only
 * reads those keys and never writes them.
 */
package com.example.hmo.bns.models;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.Serializable;

public class Messaging implements Serializable {

    private User user;

    /**
     * Boxed Boolean starting at false; setIsme(null) makes getIsme return null.
     */
    private Boolean isme = false;

    private String message;

    private String ago;

    private int idmessage;

    private User me;

    private boolean istypin = false;

    private String imageChat = "";

    private boolean localmsg = false;

    /**
     * Boxed and null until setSeen is called, so unboxing getSeen before then throws
     * NullPointerException.
     */
    private Boolean seen;

    // Serializable
    public static final long serialVersionUID  =  43255637L ;

    /**
     * 0 means no timestamp. equals uses this field only when both messages have a non-zero value.
     */
    private int microTime = 0;



    public final User getUser() {
        return this.user;
    }

    public final void setUser( User user) {
        this.user = user;
    }

    public final Boolean getIsme() {
        return this.isme;
    }

    public final void setIsme( Boolean isme) {
        this.isme = isme;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setMessage( String message) {
        this.message = message;
    }

    public final String getAgo() {
        return this.ago;
    }

    public final void setAgo( String ago) {
        this.ago = ago;
    }

    public final int getIdmessage() {
        return this.idmessage;
    }

    public final void setIdmessage( int idmessage) {
        this.idmessage = idmessage;
    }



    public final boolean isTypin() {
        return this.istypin;
    }

    /**
     * One-way flag: there is no method to clear it again. The same holds for markLocal.
     */
    public final void markTyping() {
        this.istypin = true;
    }


    public final String getImageChat() {
        return this.imageChat;
    }

    public final void setImageChat( String imageChat) {
        this.imageChat = imageChat;
    }

    public final void markLocal() {
        this.localmsg = true;
    }

    public final Boolean getSeen() {
        return this.seen;
    }

    public final void setSeen( Boolean seen) {
        this.seen = seen;
    }

    public final void setMe( User me) {
        this.me = me;
    }

    public final void setMicroTime( int microTime) {
        this.microTime = microTime;
    }

    /**
     * Example: microTime 5 against 5 is equal even if the idmessage values differ. Example:
     * microTime 5 against 0 falls back to idmessage, so ids 12 and 12 are equal.
     */
    @Override
    public final boolean equals( Object other) {
        boolean isTrue = true;
        boolean result = false;
        if(this == other) {
            return true;
        } else if(other != null && this.getClass() == other.getClass()) {
            Messaging messaging = (Messaging)other;
            if(this.microTime != 0 && messaging.microTime != 0) {
                if(this.microTime == messaging.microTime) {
                    result = isTrue;
                }

                return result;
            } else {
                if(this.idmessage == messaging.idmessage) {
                    result = isTrue;
                }

                return result;
            }
        } else {
            return false;
        }
    }

    // Limiting message sending
    public static boolean canSendMessage(Context context, User receiver){

        try {
            // Current time in whole seconds, the unit used by the 7-second window below.
            long timeNow = System.currentTimeMillis() / 1000;
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // Missing keys default to 0. A stored time of 0 makes 0 + 7 > now false, so when
            // nothing is stored, sending is allowed.
            long lastMessageTime = prefs.getLong("lastMsgTime", 0);
            int lastMessageUser = prefs.getInt("lastMsgUser", 0);
            // Example: last send at 100 and now 106 gives 107 > 106, so a message to the same
            // receiver is refused. At now 107 the test fails and sending is allowed.
            if (lastMessageTime + 7 > timeNow){

                // receiver.getId() is a string parsed as an int. If it is not numeric, or receiver
                // is null, the exception is caught and the method returns true.
                if (lastMessageUser == Integer.parseInt(receiver.getId()))
                {
                    return false;
                }
            }
        }catch (Exception e){
        }
        // Fine the user can get to send message
        return true;
    }
}
