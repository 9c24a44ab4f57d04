/*
 * Serializable pairing of a room group, a join request and an invite, tagged with a
 * RoomManageType; all four values are set in the constructor, only the group can be replaced
 * later, and the invite has no getter and is left out of toString.
 */
package com.example.hmo.bns.rooms.presentation.groups;

import com.example.hmo.bns.rooms.model.InviteRequest;

import java.io.Serializable;

public class RoomManage implements Serializable {
    public RoomManage(RoomManageGroup group, RoomManageRequest request, InviteRequest invite, RoomManageType type) {
        this.group = group;
        this.request = request;
        this.invite = invite;
        this.type = type;
    }

    private RoomManageGroup group;
    private RoomManageRequest request;
    private InviteRequest invite;
    private RoomManageType type;

    public RoomManageGroup getGroup() {
        return group;
    }

    public RoomManageRequest getRequest() {
        return request;
    }

    public RoomManageType getType() {
        return type;
    }

    public void setGroup(RoomManageGroup group) {
        this.group = group;
    }

    /**
     * Prints group, request and type through their own toString methods; invite is not included.
     */
    @Override
    public String toString() {
        return "RoomManage{" +
                "group=" + group +
                ", request=" + request +
                ", type=" + type +
                '}';
    }
}
