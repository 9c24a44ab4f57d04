/*
 * Serializable request to invite someone to a room, carrying a room id, an admin id and two key
 * strings, all set once in the constructor.
 */
package com.example.hmo.bns.rooms.model;

import java.io.Serializable;

public class RoomInviteRequest implements Serializable {
    private int roomId;
    private int adminId;
    private String senderPrivateKey;
    private String receiverPublicKey;

    /**
     * Parameters are ordered private key, room id, admin id, public key, so swapping the two int
     * ids still compiles.
     */
    public RoomInviteRequest(String senderPrivateKey, int roomId, int adminId, String receiverPublicKey) {
        this.roomId = roomId;
        this.adminId = adminId;
        this.senderPrivateKey = senderPrivateKey;
        this.receiverPublicKey = receiverPublicKey;
    }


    public final String getReceiverPublicKey() {
        return receiverPublicKey;
    }


    public final int getRoomId() {
        return roomId;
    }


    public final String getSenderPrivateKey() {
        return senderPrivateKey;
    }
}
