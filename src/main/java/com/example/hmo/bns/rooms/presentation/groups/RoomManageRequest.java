/*
 * Serializable data holder for a room join request: ids of the admin, group, request, sender and
 * receiver, a time, two flags and a status. Apart from idReq, most values can only be set, and the
 * flags can be read.
 */
package com.example.hmo.bns.rooms.presentation.groups;

import com.example.hmo.bns.rooms.model.RoomJoinRequestStatus;

import java.io.Serializable;

public class RoomManageRequest implements Serializable {
    private long idAdmin, idGroup, idReq, userReceiver, userSender, timeReq;

    public long getIdReq() {
        return idReq;
    }

    /**
     * Both flags start false and change only through setSent and setAccepted.
     */
    private boolean isSent = false, isAccepted = false;
    private RoomJoinRequestStatus reqStatus;



    public boolean isAccepted() {
        return isAccepted;
    }

    public boolean isSent() {
        return isSent;
    }

    public void setAccepted(boolean accepted) {
        isAccepted = accepted;
    }

    public void setIdAdmin(long idAdmin) {
        this.idAdmin = idAdmin;
    }

    public void setIdGroup(long idGroup) {
        this.idGroup = idGroup;
    }

    public void setIdReq(long idReq) {
        this.idReq = idReq;
    }

    public void setReqStatus(RoomJoinRequestStatus reqStatus) {
        this.reqStatus = reqStatus;
    }

    public void setSent(boolean sent) {
        isSent = sent;
    }

    public void setUserReceiver(long userReceiver) {
        this.userReceiver = userReceiver;
    }

    public void setUserSender(long userSender) {
        this.userSender = userSender;
    }



    /**
     * Prints only idReq; the other ids, the flags and the status are left out.
     */
    @Override
    public String toString() {
        return "RoomManageRequest{" +
                "idReq=" + idReq +
                '}';
    }
}
