package com.example.hmo.bns.rooms.model;

/**
 * A user's role in a room, where NON means no role.
 */
public enum UserRoomRole {
    ADMIN,
    MEMBER,
    NON
}
