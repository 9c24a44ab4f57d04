/*
 * Serializable room invitation holding its id, the target group both as a Group and as a separate
 * groupId, sender and receiver ids, the sending User, a RoomInviteStatus and a request time. It
 * also holds isSent and isAccepted flags, which start false. Each pair is set independently, so
 * nothing in this class keeps group and groupId, or userSender and userSenderId, in step.
 */
package com.example.hmo.bns.rooms.model;

import com.example.hmo.bns.models.User;

import java.io.Serializable;

public class InviteRequest implements Serializable {

    private Group group;

    private int groupId;

    private int id;

    private boolean isAccepted = false;

    private boolean isSent = false;

    /**
     * Null until setStatus is called.
     */
    private com.example.hmo.bns.rooms.model.RoomInviteStatus status;

    private long timeReq;

    private int userReceiverId;

    private User userSender;

    private int userSenderId;

    public final Group getGroup() {
        return this.group;
    }

    public final int getId() {
        return this.id;
    }

    public final com.example.hmo.bns.rooms.model.RoomInviteStatus getStatus() {
        return this.status;
    }

    public final long getTimeReq() {
        return this.timeReq;
    }

    public final User getUserSender() {
        return this.userSender;
    }

    public final void setAccepted(boolean accepted) {
        this.isAccepted = accepted;
    }

    public final void setGroup(Group group) {
        this.group = group;
    }

    /**
     * Does not touch group, so group.getId() and groupId may hold different values.
     */
    public final void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setSent(boolean sent) {
        this.isSent = sent;
    }

    public final void setStatus(com.example.hmo.bns.rooms.model.RoomInviteStatus status) {
        this.status = status;
    }

    public final void setTimeReq(long timeReq) {
        this.timeReq = timeReq;
    }

    public final void setUserReceiverId(int userReceiverId) {
        this.userReceiverId = userReceiverId;
    }

    public final void setUserSender(User userSender) {
        this.userSender = userSender;
    }

    public final void setUserSenderId(int userSenderId) {
        this.userSenderId = userSenderId;
    }
}
