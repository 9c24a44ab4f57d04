/*
 * Serializable request to join a room, holding room and admin ids, an int status and a sender
 * token, all fixed by the constructor.
 */
package com.example.hmo.bns.rooms.model;

import java.io.Serializable;

public class RoomJoinRequest implements Serializable {
    private int roomId;
    private int adminId;
    private String senderToken;
    private int requestStats;

    /**
     * Three int parameters come in a row (room, admin, status), so a swapped argument still
     * compiles; the status is a plain int here, not the RoomJoinRequestStatus enum.
     */
    public RoomJoinRequest(int roomId, int adminId, int requestStats, String senderToken) {
        this.roomId = roomId;
        this.adminId = adminId;
        this.senderToken = senderToken;
        this.requestStats = requestStats;
    }


    public final int getAdminId() {
        return adminId;
    }


    public final int getRequestStats() {
        return requestStats;
    }


    public final int getRoomId() {
        return roomId;
    }


    public final String getSenderToken() {
        return senderToken;
    }
}
