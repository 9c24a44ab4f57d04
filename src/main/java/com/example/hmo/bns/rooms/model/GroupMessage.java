/*
 * Serializable chat message model for group rooms, covering text, link and photo messages, their
 * reply variants, and two placeholder rows. The static factories build outgoing messages with id
 * 0, the sender id, a createdAt from System.currentTimeMillis, and a type chosen by whether a
 * reply message is passed. The header and typing placeholders use ids -1 and -2, so they differ
 * from factory messages. Link metadata, group, user and other fields are filled later through
 * setters. There is no equals or hashCode override, so instances compare by identity.
 */
package com.example.hmo.bns.rooms.model;

import com.example.hmo.bns.models.User;

import java.io.Serializable;

import unnamed.StringUtils;

public class GroupMessage implements Serializable {
    /**
     * Epoch milliseconds from the device clock when a factory builds the message; setCreatedAt can
     * store any value.
     */
    private long createdAt;
    private String createdAtStr;
    private int id;
    private int idGroup;
    private int idUser;
    private String linkDomain;
    private String linkFavicon;
    private String linkImage;
    private UrlOpenGraph linkMessage;
    private String linkTitle;
    private int localId;
    private String mediaMessage;
    private com.example.hmo.bns.rooms.model.MessageType messageType;
    /**
     * The message being replied to. The factories store it only when it is non-null, and its
     * presence selects the REPLAY_ types.
     */
    private com.example.hmo.bns.rooms.model.GroupMessage replay;
    private String textMessage;
    private User user;

    /**
     * Header placeholder with id -1 and type HEADER. Every other field keeps its default of 0 or
     * null, so createdAt is 0.
     */
    public static com.example.hmo.bns.rooms.model.GroupMessage createHeader() {
        com.example.hmo.bns.rooms.model.GroupMessage message = new com.example.hmo.bns.rooms.model.GroupMessage();
        message.id = -1;
        message.messageType = com.example.hmo.bns.rooms.model.MessageType.HEADER;
        return message;
    }

    /**
     * Typing placeholder with id -2 and type ISTYPING; like the header, it carries no user, text
     * or time.
     */
    public static com.example.hmo.bns.rooms.model.GroupMessage createTypingIndicator() {
        com.example.hmo.bns.rooms.model.GroupMessage message = new com.example.hmo.bns.rooms.model.GroupMessage();
        message.id = -2;
        message.messageType = com.example.hmo.bns.rooms.model.MessageType.ISTYPING;
        return message;
    }

    /**
     * The text goes into textMessage, while linkMessage and the link metadata fields stay null
     * until set. Example: a null replay gives LINK, and any non-null replay gives REPLAY_LINK and
     * is stored.
     */
    public static com.example.hmo.bns.rooms.model.GroupMessage createLink(int idUser, String textMessage, com.example.hmo.bns.rooms.model.GroupMessage replay) {
        com.example.hmo.bns.rooms.model.GroupMessage message = new com.example.hmo.bns.rooms.model.GroupMessage();
        message.id = 0;
        message.idUser = idUser;
        message.textMessage = textMessage;
        message.createdAt = System.currentTimeMillis();
        if (replay != null) {
            message.messageType = com.example.hmo.bns.rooms.model.MessageType.REPLAY_LINK;
            message.replay = replay;
        } else {
            message.messageType = com.example.hmo.bns.rooms.model.MessageType.LINK;
        }
        return message;
    }

    /**
     * Stores the media string and leaves textMessage null. The type is PHOTO, or REPLAY_PHOTO when
     * replay is non-null.
     */
    public static com.example.hmo.bns.rooms.model.GroupMessage createPhoto(int idUser, String mediaMessage, com.example.hmo.bns.rooms.model.GroupMessage replay) {
        com.example.hmo.bns.rooms.model.GroupMessage message = new com.example.hmo.bns.rooms.model.GroupMessage();
        message.id = 0;
        message.idUser = idUser;
        message.mediaMessage = mediaMessage;
        message.createdAt = System.currentTimeMillis();
        if (replay != null) {
            message.messageType = com.example.hmo.bns.rooms.model.MessageType.REPLAY_PHOTO;
            message.replay = replay;
        } else {
            message.messageType = com.example.hmo.bns.rooms.model.MessageType.PHOTO;
        }
        return message;
    }

    /**
     * Follows the same pattern as createLink, with the types MESSAGE and REPLAY_MESSAGE.
     */
    public static com.example.hmo.bns.rooms.model.GroupMessage createText(int idUser, String textMessage, com.example.hmo.bns.rooms.model.GroupMessage replay) {
        com.example.hmo.bns.rooms.model.GroupMessage message = new com.example.hmo.bns.rooms.model.GroupMessage();
        message.id = 0;
        message.idUser = idUser;
        message.textMessage = textMessage;
        message.createdAt = System.currentTimeMillis();
        if (replay != null) {
            message.messageType = com.example.hmo.bns.rooms.model.MessageType.REPLAY_MESSAGE;
            message.replay = replay;
        } else {
            message.messageType = com.example.hmo.bns.rooms.model.MessageType.MESSAGE;
        }
        return message;
    }

    public final void setLinkImage(String linkImage) {
        this.linkImage = linkImage;
    }

    public final void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    /**
     * Sets localId to 0. Within this class, no member gives it any other value.
     */
    public final void resetLocalId() {
        this.localId = 0;
    }

    public final void setMediaMessage(String mediaMessage) {
        this.mediaMessage = mediaMessage;
    }

    public final void setMessageType(com.example.hmo.bns.rooms.model.MessageType messageType) {
        this.messageType = messageType;
    }

    /**
     * Leaves messageType unchanged, so setting a reply on a MESSAGE keeps its type as MESSAGE.
     */
    public final void setReplay(com.example.hmo.bns.rooms.model.GroupMessage replay) {
        this.replay = replay;
    }

    public final void setTextMessage(String textMessage) {
        this.textMessage = textMessage;
    }

    public final void setUser(User user) {
        this.user = user;
    }

    public final long getCreatedAt() {
        return this.createdAt;
    }

    public final String getCreatedAtStr() {
        return this.createdAtStr;
    }

    public final int getId() {
        return this.id;
    }

    public final int getIdUser() {
        return this.idUser;
    }

    public final String getLinkDomain() {
        return this.linkDomain;
    }

    public final String getLinkFavicon() {
        return this.linkFavicon;
    }

    public final String getLinkImage() {
        return this.linkImage;
    }

    public final String getLinkTitle() {
        return this.linkTitle;
    }

    public final int getLocalId() {
        return this.localId;
    }

    public final String getMediaMessage() {
        return this.mediaMessage;
    }

    public final com.example.hmo.bns.rooms.model.MessageType getMessageType() {
        return this.messageType;
    }

    public final com.example.hmo.bns.rooms.model.GroupMessage getReplay() {
        return this.replay;
    }

    public final String getTextMessage() {
        return this.textMessage;
    }

    public final User getUser() {
        return this.user;
    }

    public final void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Lists every field except createdAtStr, replay and user. The linkDomain value and the closing
     * "'}" are handed with the builder to StringUtils.appendAndBuild, which produces the result.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("GroupMessage{id=");
        builder.append(this.id);
        builder.append(", idGroup=");
        builder.append(this.idGroup);
        builder.append(", idUser=");
        builder.append(this.idUser);
        builder.append(", textMessage='");
        builder.append(this.textMessage);
        builder.append("', linkMessage=");
        builder.append(this.linkMessage);
        builder.append(", mediaMessage='");
        builder.append(this.mediaMessage);
        builder.append("', createdAt=");
        builder.append(this.createdAt);
        builder.append(", messageType=");
        builder.append(this.messageType);
        builder.append(", localId=");
        builder.append(this.localId);
        builder.append(", linkImage='");
        builder.append(this.linkImage);
        builder.append("', linkFavicon='");
        builder.append(this.linkFavicon);
        builder.append("', linkTitle='");
        builder.append(this.linkTitle);
        builder.append("', linkDomain='");
        return StringUtils.appendAndBuild(builder, this.linkDomain, "'}");
    }

    public final void setCreatedAtStr(String createdAtStr) {
        this.createdAtStr = createdAtStr;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setIdGroup(int idGroup) {
        this.idGroup = idGroup;
    }

    public final void setIdUser(int idUser) {
        this.idUser = idUser;
    }

    public final void setLinkDomain(String linkDomain) {
        this.linkDomain = linkDomain;
    }

    public final void setLinkFavicon(String linkFavicon) {
        this.linkFavicon = linkFavicon;
    }
}
