/*
 * Serializable record of one user typing in a group: typer id, group id, a user id string, the
 * text, a timing value and an attached User. equals and hashCode use id, groupId, timing, userId
 * and text but not user. Two typers that differ only in their User objects are therefore equal and
 * hash alike.
 */
package com.example.hmo.bns.rooms.model;

import com.example.hmo.bns.models.User;

import java.io.Serializable;

public class GroupChatTyper implements Serializable {

    private User user;

    private int groupId;

    private int id;

    private String text;

    private long timing;

    private String userId;

    public final long getTiming() {
        return this.timing;
    }

    public final User getUser() {
        return this.user;
    }

    public final void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setText(String text) {
        this.text = text;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        com.example.hmo.bns.rooms.model.GroupChatTyper other = (com.example.hmo.bns.rooms.model.GroupChatTyper) obj;
        if (this.id != other.id) {
            return false;
        }
        if (this.groupId != other.groupId) {
            return false;
        }
        // Because timing is part of equality, the same typer with a newer timing compares unequal.
        if (this.timing != other.timing) {
            return false;
        }
        String thisUserId = this.userId;
        if (thisUserId != null) {
            if (!thisUserId.equals(other.userId)) {
                return false;
            }
        } else if (other.userId != null) {
            return false;
        }
        boolean result = true;
        String thisText = this.text;
        String otherText = other.text;
        if (thisText != null) {
            result = thisText.equals(otherText);
        } else if (otherText != null) {
            result = false;
        }
        return result;
    }

    public final void setTiming(long timing) {
        this.timing = timing;
    }

    public final void setUser(User user) {
        this.user = user;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public final int hashCode() {
        // Folds id, groupId, userId and text with multiplier 31, then adds timing folded by XOR of
        // its high and low halves. Example: id 1, groupId 2, null strings and timing 0 give 1023,
        // then 31713, then 983103.
        int i = ((this.id * 31) + this.groupId) * 31;
        String thisUserId = this.userId;
        int textHash = 0;
        int userIdHash = (i + (thisUserId != null ? thisUserId.hashCode() : 0)) * 31;
        String thisText = this.text;
        if (thisText != null) {
            textHash = thisText.hashCode();
        }
        long thisTiming = this.timing;
        return ((userIdHash + textHash) * 31) + ((int) (thisTiming ^ (thisTiming >>> 32)));
    }
}
