package com.example.hmo.bns.rooms.model;

/**
 * Loading status values, with NON as the initial idle value.
 */
public enum State {
    NON,
    LOADING,
    SUCCESS,
    ERROR
}
