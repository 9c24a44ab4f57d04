package com.example.hmo.bns.rooms.model;

/**
 * Kinds of room chat entries, including reply variants of message, photo and link.
 */
public enum MessageType {
    HEADER,
    MESSAGE,
    PHOTO,
    VIDEO,
    ISTYPING,
    LINK,
    REPLAY_MESSAGE,
    REPLAY_PHOTO,
    REPLAY_LINK
}
