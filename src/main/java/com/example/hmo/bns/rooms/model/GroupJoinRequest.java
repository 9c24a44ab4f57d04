/*
 * Serializable holder that pairs a Group with a request id and the flags isSent and isAccepted.
 * Both flags start false and change only through their setters. toString prints the nested Group
 * with Object's default form, because Group has no toString override.
 */
package com.example.hmo.bns.rooms.model;

import java.io.Serializable;

public class GroupJoinRequest implements Serializable {

    private Group group;

    private int requestId;

    private boolean isSent = false;

    private boolean isAccepted = false;

    public final Group getGroup() {
        return this.group;
    }

    public final int getRequestId() {
        return this.requestId;
    }

    public final boolean isAccepted() {
        return this.isAccepted;
    }

    public final boolean isSent() {
        return this.isSent;
    }

    public final void setAccepted(boolean accepted) {
        this.isAccepted = accepted;
    }

    public final void setGroup(Group group) {
        this.group = group;
    }

    public final void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public final void setSent(boolean sent) {
        this.isSent = sent;
    }

    @Override
    public final String toString() {
        return "GroupJoinRequest{group=" + this.group + ", requestId=" + this.requestId + ", isSent=" + this.isSent + ", isAccepted=" + this.isAccepted + '}';
    }
}
