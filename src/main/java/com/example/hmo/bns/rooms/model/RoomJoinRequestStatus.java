package com.example.hmo.bns.rooms.model;

/**
 * Join request states, where NON stands for no request.
 */
public enum RoomJoinRequestStatus {
    PENDING,
    ACCEPTED,
    NON
}
