package com.example.hmo.bns.models;

/**
 * Names seven categories. toString gives each constant's name in lowercase.
 */
public enum Ratio {
    BREAKING,
    POSTS,
    LATEST,
    CONNECTIONS,
    CITIES,
    VIDEOS,
    TOPICS;


    @Override
    public final String toString() {
        // The switch keys on ordinal, so reordering or inserting constants changes which string
        // each one returns. The trailing "" is reached only by a constant that has no case here.
        switch (this.ordinal()) {
            case 0: {
                return "breaking";
            }
            case 1: {
                return "posts";
            }
            case 2: {
                return "latest";
            }
            case 3: {
                return "connections";
            }
            case 4: {
                return "cities";
            }
            case 5: {
                return "videos";
            }
            case 6: {
                return "topics";
            }
        }
        return "";
    }
}
