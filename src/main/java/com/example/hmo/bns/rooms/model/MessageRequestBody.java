/*
 * Serializable carrier that bundles a room id, a token string and one GroupMessage. The
 * constructor sets all three values and there are no setters, so an instance keeps them for its
 * lifetime. toString prints all three fields, including the token.
 */
package com.example.hmo.bns.rooms.model;

import java.io.Serializable;

public class MessageRequestBody implements Serializable {
    private int roomId;
    private String token;
    private GroupMessage message;

    public MessageRequestBody(int roomId, String token, GroupMessage message) {
        this.roomId = roomId;
        this.token = token;
        this.message = message;
    }


    public final GroupMessage getMessage() {
        return message;
    }


    public final int getRoomId() {
        return roomId;
    }


    public final String getToken() {
        return token;
    }

    @Override
    public final String toString() {
        return "MessageRequestBody{roomId=" + this.roomId + ", token='" + this.token + "', message=" + this.message + "}";
    }
}
