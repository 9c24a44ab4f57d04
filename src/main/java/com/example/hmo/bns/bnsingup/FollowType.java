/*
 * Declares three constants, TOPIC, CITY and HEADER, with an empty private constructor.
 */
package com.example.hmo.bns.bnsingup;

public enum FollowType {
    TOPIC, CITY, HEADER;

    private FollowType() {
    }
}
