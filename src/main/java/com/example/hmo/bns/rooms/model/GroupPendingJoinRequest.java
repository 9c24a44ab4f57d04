/*
 * Serializable pairing of a GroupUserRequest with the requesting User. It also holds isSent and
 * isAccepted flags, which start false and have only setters in this class.
 */
package com.example.hmo.bns.rooms.model;

import com.example.hmo.bns.models.User;

import java.io.Serializable;

public class GroupPendingJoinRequest implements Serializable {
    private int ownerId;
    private com.example.hmo.bns.rooms.model.GroupUserRequest request;
    private User user;
    private boolean isSent = false;
    private boolean isAccepted = false;

    public final com.example.hmo.bns.rooms.model.GroupUserRequest getRequest() {
        return this.request;
    }

    public final User getUser() {
        return this.user;
    }

    public final void setAccepted(boolean accepted) {
        this.isAccepted = accepted;
    }

    public final void setRequest(com.example.hmo.bns.rooms.model.GroupUserRequest request) {
        this.request = request;
    }

    public final void setSent(boolean sent) {
        this.isSent = sent;
    }

    public final void setUser(User user) {
        this.user = user;
    }
}
