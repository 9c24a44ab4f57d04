/*
 * Serializable snapshot of a group chat update: new messages, ids of deleted messages, the current
 * typers and a join-request count. The setters take ArrayList, while the fields and getters use
 * List. The getters return the stored lists themselves, so callers share them with this object.
 * equals and hashCode both cover all four fields, and a null list equals only another null.
 */
package com.example.hmo.bns.rooms.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupChatRealTime implements Serializable {

    private List<Integer> deletedMessages;

    private List<com.example.hmo.bns.rooms.model.GroupMessage> newMessages;

    private long numberOfJoinRequests;

    private List<GroupChatTyper> typers;

    public final List getDeletedMessages() {
        return this.deletedMessages;
    }

    public final List getNewMessages() {
        return this.newMessages;
    }

    public final long getNumberOfJoinRequests() {
        return this.numberOfJoinRequests;
    }

    public final List getTypers() {
        return this.typers;
    }

    public final void setDeletedMessages(ArrayList deletedMessages) {
        this.deletedMessages = deletedMessages;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        com.example.hmo.bns.rooms.model.GroupChatRealTime other = (com.example.hmo.bns.rooms.model.GroupChatRealTime) obj;
        // The long count is compared first, then the three lists with List.equals, which is
        // element-wise and order-sensitive. GroupMessage has no equals override, so new messages
        // compare by identity, while typers use GroupChatTyper.equals.
        if (this.numberOfJoinRequests != other.numberOfJoinRequests) {
            return false;
        }
        List thisNewMessages = this.newMessages;
        List otherNewMessages = other.newMessages;
        if (thisNewMessages != null) {
            if (!thisNewMessages.equals(otherNewMessages)) {
                return false;
            }
        } else if (otherNewMessages != null) {
            return false;
        }
        List thisDeletedMessages = this.deletedMessages;
        List otherDeletedMessages = other.deletedMessages;
        if (thisDeletedMessages != null) {
            if (!thisDeletedMessages.equals(otherDeletedMessages)) {
                return false;
            }
        } else if (otherDeletedMessages != null) {
            return false;
        }
        boolean result = true;
        List thisTypers = this.typers;
        List otherTypers = other.typers;
        if (thisTypers != null) {
            result = thisTypers.equals(otherTypers);
        } else if (otherTypers != null) {
            result = false;
        }
        return result;
    }

    public final void setNewMessages(ArrayList newMessages) {
        this.newMessages = newMessages;
    }

    public final void setNumberOfJoinRequests(long numberOfJoinRequests) {
        this.numberOfJoinRequests = numberOfJoinRequests;
    }

    public final void setTypers(ArrayList typers) {
        this.typers = typers;
    }

    @Override
    public final int hashCode() {
        // Folds newMessages, deletedMessages and typers with multiplier 31, counting a null list
        // as 0, then adds the count folded to an int by XOR of its high and low halves. Example:
        // all lists null and count 5 give 5. A count of 4294967296 folds to 1.
        List thisNewMessages = this.newMessages;
        int newMessagesHash = (thisNewMessages != null ? thisNewMessages.hashCode() : 0) * 31;
        List thisDeletedMessages = this.deletedMessages;
        int deletedMessagesHash = (newMessagesHash + (thisDeletedMessages != null ? thisDeletedMessages.hashCode() : 0)) * 31;
        List thisTypers = this.typers;
        long joinRequests = this.numberOfJoinRequests;
        return ((deletedMessagesHash + (thisTypers != null ? thisTypers.hashCode() : 0)) * 31) + ((int) (joinRequests ^ (joinRequests >>> 32)));
    }

    @Override
    public final String toString() {
        return "GroupChatRealTime{newMessages=" + this.newMessages + ", deletedMessages=" + this.deletedMessages + ", typers=" + this.typers + ", numberOfJoinRequests=" + this.numberOfJoinRequests + '}';
    }
}
