/*
 * Kinds of room-management entries: four content kinds and a header kind for each of them.
 */
package com.example.hmo.bns.rooms.presentation.groups;

public enum RoomManageType {
    MY, JOIN,
    EXPLORE, INVITES,
    HEADER_MY_ROOM, HEADER_JOIN_ROOM, HEADER_EXPLORE_ROOM, HEADER_INVITES
}
