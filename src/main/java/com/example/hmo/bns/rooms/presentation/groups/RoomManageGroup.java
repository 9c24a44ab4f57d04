/*
 * Serializable data holder for one room group. Most of its ids, counts, title, photo and status
 * have a getter and a setter; idRt can only be set. isDeleted, langueGroup, countryGroup, type and
 * timeGroup have no accessor in this class.
 */
package com.example.hmo.bns.rooms.presentation.groups;

import com.example.hmo.bns.rooms.model.GroupStatus;

import java.io.Serializable;

public class RoomManageGroup implements Serializable {

    /**
     * The fixed serialVersionUID keeps earlier serialized copies readable after compatible field
     * changes; changing it makes them fail to deserialize.
     */
    private static final long serialVersionUID = 7803889988165314755L;
    private int idGroup, adminGroup, isDeleted, langueGroup, countryGroup, membersTotal, messagesNum, type;
    /**
     * Can be written through setIdRt but has no getter here.
     */
    private int 	idRt;
    private String titleGroup, timeGroup, photoGroup;
    private GroupStatus statusGroup;

    public int getAdminGroup() {
        return adminGroup;
    }

    public int getIdGroup() {
        return idGroup;
    }

    public int getMembersTotal() {
        return membersTotal;
    }

    public int getMessagesNum() {
        return messagesNum;
    }

    public String getPhotoGroup() {
        return photoGroup;
    }

    public GroupStatus getStatusGroup() {
        return statusGroup;
    }

    public String getTitleGroup() {
        return titleGroup;
    }


    public void setAdminGroup(int adminGroup) {
        this.adminGroup = adminGroup;
    }

    public void setIdGroup(int idGroup) {
        this.idGroup = idGroup;
    }

    public void setIdRt(int idRt) {
        this.idRt = idRt;
    }

    public void setMembersTotal(int membersTotal) {
        this.membersTotal = membersTotal;
    }

    public void setMessagesNum(int messagesNum) {
        this.messagesNum = messagesNum;
    }

    public void setPhotoGroup(String photoGroup) {
        this.photoGroup = photoGroup;
    }

    public void setStatusGroup(GroupStatus statusGroup) {
        this.statusGroup = statusGroup;
    }

    public void setTitleGroup(String titleGroup) {
        this.titleGroup = titleGroup;
    }

    /**
     * Prints only idGroup, so two groups with the same id print the same text.
     */
    @Override
    public String toString() {
        return "RoomManageGroup{" +
                "idGroup=" + idGroup +
                '}';
    }
}
