/*
 * Mutable record of a friend invite for a room, holding an owner id, a User and two flags that
 * start false. equals and hashCode both use the same four fields, so two invites match only when
 * owner, user, sent flag and accepted flag all agree. Setters change those fields, so an instance
 * must not be changed while it sits in a HashSet or serves as a HashMap key, or lookups will miss
 * it.
 */
package com.example.hmo.bns.rooms.model;

import com.example.hmo.bns.models.User;

import java.io.Serializable;

public class RoomFriendInvite implements Serializable {
    private int ownerId;
    private User user;
    private boolean isSent = false;
    private boolean isAccepted = false;


    public final int getOwnerId() {
        return ownerId;
    }


    public final User getUser() {
        return user;
    }


    public final boolean isSent() {
        return isSent;
    }


    public final void setIsAccepted(boolean isAccepted) {
        this.isAccepted = isAccepted;
    }


    public final void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }


    @Override
    public final boolean equals(Object o) {

        if (this != o) {
            // The getClass comparison means an instance of a subclass never equals an instance of
            // this class, even when every field matches.
            if (o != null && getClass() == o.getClass()) {
                RoomFriendInvite that = (RoomFriendInvite) o;
                if (this.ownerId != that.ownerId) {
                    return false;
                } else if (this.isSent != that.isSent) {
                    return false;
                } else if (this.isAccepted != that.isAccepted) {
                    return false;
                } else {
                    User thisUser = this.user;
                    User otherUser = that.user;
                    // A null user matches only another null user; a non-null user delegates to
                    // User.equals.
                    if (thisUser != null) {
                        return thisUser.equals(otherUser);
                    } else if (otherUser == null) {
                        return true;
                    }
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }


    public final void setIsSent(boolean isSent) {
        this.isSent = isSent;
    }


    public final void setUser(User user) {
        this.user = user;
    }


    @Override
    public final int hashCode() {
        int ownerHash = this.ownerId;
        User currentUser = this.user;
        // Chains each field with multiplier 31 and counts a null user as 0; for example ownerId 2,
        // null user, sent true and accepted false gives ((62+0)*31+1)*31+0 = 59613.
        return (((31 * ownerHash + (currentUser != null ? currentUser.hashCode() : 0)) * 31 + (this.isSent ? 1 : 0)) * 31 + (this.isAccepted ? 1 : 0));
    }

    @Override
    public final String toString() {
        return "RoomFriendInvite{ownerId=" + this.ownerId + ", user=" + this.user + ", isSent=" + this.isSent + ", isAccepted=" + this.isAccepted + "}";
    }
}
