/*
 * Serializable topic with an id, image and name. All fields are final, and the constructor sets
 * the group count to 0 with no other way to change it.
 */
package com.example.hmo.bns.rooms.model;

import java.io.Serializable;

public class Topic implements Serializable {
    private final int topicId;
    private final String topicImg;
    private final String topicName;
    private final int nbGroups;

    /**
     * Arguments are ordered image, id, name, which differs from the field order.
     */
    public Topic(String topicImg, int topicId, String topicName) {
        this.topicId = topicId;
        this.topicImg = topicImg;
        this.topicName = topicName;
        this.nbGroups = 0;
    }


    public final int getTopicId() {
        return topicId;
    }


    public final String getTopicImg() {
        return topicImg;
    }


    public final String getTopicName() {
        return topicName;
    }
}
