/*
 * Notification categories for room and friend-invite events, with NON meaning none.
 */
package com.example.hmo.bns.rooms.model;

public enum RoomNotificationsType {
    JOIN_REQUEST,
    REFUSE,
    ACCEPT,
    REMOVE,
    LEAVE,
    INVITE,
    MESSAGES,
    FRIEND_INVITE,
    FRIEND_INVITE_ACCEPT,
    FRIEND_INVITE_REFUSE,
    NON
}
