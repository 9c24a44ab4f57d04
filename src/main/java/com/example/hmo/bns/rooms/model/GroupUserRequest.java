/*
 * Serializable record of a user request in a group: request id, group id, admin id, sender and
 * receiver user ids, an int status and a long request time. Every field has a setter, but only
 * idGroup, idReq and timeReq have getters. All fields default to 0 until set.
 */
package com.example.hmo.bns.rooms.model;

import java.io.Serializable;

public class GroupUserRequest implements Serializable {

    private int idAdmin;

    private int idGroup;

    private int idReq;

    private int reqStatus;

    private long timeReq;

    private int userReceiver;

    private int userSender;

    public final int getIdGroup() {
        return this.idGroup;
    }

    public final int getIdReq() {
        return this.idReq;
    }

    public final long getTimeReq() {
        return this.timeReq;
    }

    public final void setIdAdmin(int idAdmin) {
        this.idAdmin = idAdmin;
    }

    public final void setIdGroup(int idGroup) {
        this.idGroup = idGroup;
    }

    public final void setIdReq(int idReq) {
        this.idReq = idReq;
    }

    public final void setReqStatus(int reqStatus) {
        this.reqStatus = reqStatus;
    }

    public final void setTimeReq(long timeReq) {
        this.timeReq = timeReq;
    }

    public final void setUserReceiver(int userReceiver) {
        this.userReceiver = userReceiver;
    }

    public final void setUserSender(int userSender) {
        this.userSender = userSender;
    }
}
