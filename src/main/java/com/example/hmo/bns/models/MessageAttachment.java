/*
 * Serializable attachment holding an id and its content as text. The id can be set but has no
 * getter here, so only the content can be read back.
 */
package com.example.hmo.bns.models;

import java.io.Serializable;

public class MessageAttachment implements Serializable {

    private int id;

    private String attachmentcontent;

    // Serializable
    public static final long serialVersionUID = 4643631L;

    public final void setId( int id) {
        this.id = id;
    }

    public final String getAttachmentcontent() {
       return this.attachmentcontent;
    }

    public final void setAttachmentcontent( String attachmentcontent) {
        this.attachmentcontent = attachmentcontent;
    }

}
