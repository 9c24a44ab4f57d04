/*
 * Serializable room record holding id, title, photo, admin, member count, topic id and a
 * visibility status. Fields are filled through setters and read back through getters. The status
 * is never set directly from an enum; it is derived from an int code.
 */
package com.example.hmo.bns.rooms.model;

import java.io.Serializable;

public class Group implements Serializable {

    private int admin;

    private com.example.hmo.bns.rooms.model.GroupStatus groupStatus;

    private int id;

    private int idRoomTopic;

    private int membersNumber;

    private String photo;

    private String title;

    private int unreadMessages;

    public final int getAdmin() {
        return this.admin;
    }

    /**
     * Stays null until setGroupStatusCode is called, since no other member assigns it.
     */
    public final com.example.hmo.bns.rooms.model.GroupStatus getGroupStatus() {
        return this.groupStatus;
    }

    public final int getId() {
        return this.id;
    }

    public final int getIdRoomTopic() {
        return this.idRoomTopic;
    }

    public final int getMembersNumber() {
        return this.membersNumber;
    }

    public final String getPhoto() {
        return this.photo;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setAdmin(int admin) {
        this.admin = admin;
    }

    // 1 means private, anything else public
    public final void setGroupStatusCode(int code) {
        this.groupStatus = code == 1 ? com.example.hmo.bns.rooms.model.GroupStatus.PRIVATE : com.example.hmo.bns.rooms.model.GroupStatus.PUBLIC;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setIdRoomTopic(int idRoomTopic) {
        this.idRoomTopic = idRoomTopic;
    }

    public final void setMembersNumber(int membersNumber) {
        this.membersNumber = membersNumber;
    }

    public final void setPhoto(String photo) {
        this.photo = photo;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
