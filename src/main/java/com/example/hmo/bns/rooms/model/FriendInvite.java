/*
 * Serializable holder of a room id and two key strings, all set once in the constructor and
 * exposed only through getters.
 */
package com.example.hmo.bns.rooms.model;

import java.io.Serializable;

public class FriendInvite implements Serializable {

    private int roomId;

    private String receiverPublicKey;

    private String senderPrivateKey;

    /**
     * The argument order is sender key, room id, receiver key, which differs from the order of the
     * fields.
     */
    public FriendInvite(String senderPrivateKey, int roomId, String receiverPublicKey) {
        this.roomId = roomId;
        this.senderPrivateKey = senderPrivateKey;
        this.receiverPublicKey = receiverPublicKey;
    }

    public final String getReceiverPublicKey() {
        return this.receiverPublicKey;
    }

    public final int getRoomId() {
        return this.roomId;
    }

    public final String getSenderPrivateKey() {
        return this.senderPrivateKey;
    }
}
