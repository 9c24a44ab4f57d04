package com.example.hmo.bns.rooms.model;

/**
 * Invite lifecycle values, with NON as the no-invite value.
 */
public enum RoomInviteStatus {
    PENDING,
    ACCEPTED,
    REFUSED,
    NON
}
