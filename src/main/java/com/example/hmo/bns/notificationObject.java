/*
 * Serializable holder for the data of one notification: ids, channel, texts, icon, photos, flags,
 * vibration pattern, sound, three pending intents, two users and inbox counters. The fields are
 * package-private, so classes in this package read them directly. Only some of them have setters.
 */
package com.example.hmo.bns;

import android.app.PendingIntent;
import android.net.Uri;

import com.example.hmo.bns.models.User;

import java.io.Serializable;

public class notificationObject implements Serializable {
    /**
     * A fixed version id keeps saved instances readable as long as the fields stay compatible.
     */
    public static final long serialVersionUID = 490444918L;

    int notifId;


    String channelName;

    String title;
    String description;
    int smallicon;

    String photo;

    String sourcephoto;

    boolean isMessage = false;
    boolean isnewPost = false;

    long[] vibration;
    Uri soundurl;

    PendingIntent pendingIntent;
    PendingIntent turnoffnotifIntent;
    PendingIntent unfollowIntent;

    User sender;
    User user;

    public int inboxPing = 0;

    boolean isnews;

    int type;


    public final void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setNotifId(int notifId) {
        this.notifId = notifId;
    }

    public final void setSender(User sender) {
        this.sender = sender;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    /**
     * The only setter for type, and it always stores 201.
     */
    public final void setTypeTo201() {
        this.type = 201;
    }
    
    public final void setUser(User user) {
        this.user = user;
    }

    public int inboxNewsId =0;
}
