/*
 * Mutable result of a room join request: the request id, admin, group, sender and receiver ids
 * plus a RoomJoinRequestStatus, filled through setters. equals and hashCode cover all six fields,
 * so a change to any field after insertion into a hash-based collection makes that entry
 * unreachable. toString labels its output GroupRequest rather than the class name, so log searches
 * must use that label.
 */
package com.example.hmo.bns.rooms.model;

import java.io.Serializable;

public class RoomJoinResponse implements Serializable {
    private int reqId;
    private int adminId;
    private int groupId;
    private int senderId;
    private int receiverId;
    /**
     * Null until setReqStatus is called; equals and hashCode both accept null.
     */
    private RoomJoinRequestStatus reqStatus;


    public final int getGroupId() {
        return groupId;
    }


    public final int getReqId() {
        return reqId;
    }


    public final RoomJoinRequestStatus getReqStatus() {
        return reqStatus;
    }


    public final void setAdminId(int adminId) {
        this.adminId = adminId;
    }


    public final void setGroupId(int groupId) {
        this.groupId = groupId;
    }


    @Override
    public final boolean equals(Object o) {

        if (this != o) {
            // Exact class match is required, so subclasses never compare equal.
            if (o != null && getClass() == o.getClass()) {
                RoomJoinResponse that = (RoomJoinResponse) o;
                if (this.reqId != that.reqId) {
                    return false;
                } else if (this.adminId != that.adminId) {
                    return false;
                } else if (this.groupId != that.groupId) {
                    return false;
                } else if (this.senderId != that.senderId) {
                    return false;
                } else if (this.receiverId != that.receiverId) {
                    return false;
                } else {
                    // Enum constants are singletons, so identity comparison is enough, and it also
                    // treats two null statuses as equal.
                    return this.reqStatus == that.reqStatus;
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }


    public final void setReceiverId(int receiverId) {
        this.receiverId = receiverId;
    }


    public final void setReqId(int reqId) {
        this.reqId = reqId;
    }


    public final void setReqStatus(RoomJoinRequestStatus reqStatus) {
        this.reqStatus = reqStatus;
    }

    @Override
    public final int hashCode() {
        // Five int fields folded with multiplier 31, with int overflow wrapping silently. For
        // example ids 1, 2, 3, 4, 5 give 33, 1026, 31810, 986115 and then 986115*31 = 30569565
        // before the status term.
        int partialHash = ((((31 * this.reqId + this.adminId) * 31 + this.groupId) * 31 + this.senderId) * 31 + this.receiverId) * 31;
        RoomJoinRequestStatus status = this.reqStatus;
        // A null status adds 0; a non-null one uses the enum's identity hash, which can differ
        // between runs, so the result must not be persisted.
        return partialHash + (status != null ? status.hashCode() : 0);
    }


    public final void setSenderId(int senderId) {
        this.senderId = senderId;
    }

    @Override
    public final String toString() {
        return "GroupRequest{reqId=" + this.reqId + ", adminId=" + this.adminId + ", groupId=" + this.groupId + ", senderId=" + this.senderId + ", receiverId=" + this.receiverId + ", reqStatus=" + this.reqStatus + "}";
    }
}
