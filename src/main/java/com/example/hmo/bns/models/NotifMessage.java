/*
 * Wraps a Messaging object with an id. Two wrappers are equal when the users of their messaging
 * objects have equal ids, so a hash set keeps at most one wrapper per user.
 */
package com.example.hmo.bns.models;

import java.io.Serializable;

public class NotifMessage implements Serializable{
    private int id;
    private Messaging messaging;
    private int nbrmessage;
    public final int getId() {
        return this.id;
    }

    public final Messaging getMessaging() {
        return this.messaging;
    }

    public final void setId(int n) {
        this.id = n;
    }

    public final void setMessaging(Messaging messaging) {
        this.messaging = messaging;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof NotifMessage))
            return false;
        if(messaging.getUser().getId().equals(((NotifMessage)object).messaging.getUser().getId()))
            return true;
        return false;
    }

    @Override
    public final int hashCode() {
        // Any null link in the chain hashes to 0. Otherwise the hash is the user id's own, which
        // keeps it consistent with equals.
        if (messaging == null || messaging.getUser() == null || messaging.getUser().getId() == null)
            return 0;
        return messaging.getUser().getId().hashCode();
    }

}
