/*
 * Serializable value object for an emoji entry with id, url, name, type, group and deleted fields.
 * Each field is set individually, and url is the only one with a getter. equals and hashCode both
 * use all six fields, so two instances match only when every field matches, and a null string
 * equals only another null.
 */
package com.example.hmo.bns.rooms.model;

import java.io.Serializable;

public class BnEmoji implements Serializable {

    private int deleted;

    private int group;

    private int id;

    private String name;

    private int type;

    private String url;

    public final String getUrl() {
        return this.url;
    }

    public final void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public final void setGroup(int group) {
        this.group = group;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        com.example.hmo.bns.rooms.model.BnEmoji other = (com.example.hmo.bns.rooms.model.BnEmoji) obj;
        // The int fields are compared first, in the order id, type, group, deleted, so a mismatch
        // returns before any string comparison.
        if (this.id != other.id) {
            return false;
        }
        if (this.type != other.type) {
            return false;
        }
        if (this.group != other.group) {
            return false;
        }
        if (this.deleted != other.deleted) {
            return false;
        }
        String thisUrl = this.url;
        if (thisUrl != null) {
            if (!thisUrl.equals(other.url)) {
                return false;
            }
        } else if (other.url != null) {
            return false;
        }
        boolean result = true;
        String thisName = this.name;
        String otherName = other.name;
        if (thisName != null) {
            result = thisName.equals(otherName);
        } else if (otherName != null) {
            result = false;
        }
        return result;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31 in the order id, url, name, type, group, deleted,
        // counting a null string as 0. Example: id 2, both strings null, type 1 and the rest 0
        // give 62, then 1922, then 59582, plus 1 is 59583, then 1847073, then 57259263.
        int i = this.id * 31;
        String thisUrl = this.url;
        int urlHash = (i + (thisUrl != null ? thisUrl.hashCode() : 0)) * 31;
        String thisName = this.name;
        return ((((((urlHash + (thisName != null ? thisName.hashCode() : 0)) * 31) + this.type) * 31) + this.group) * 31) + this.deleted;
    }

    @Override
    public final String toString() {
        // The output labels url, name and type as url_emoji, name_emoji and type_emoji.
        return "BnEmoji{id=" + this.id + ", url_emoji='" + this.url + "', name_emoji='" + this.name + "', type_emoji=" + this.type + ", group=" + this.group + ", deleted=" + this.deleted + '}';
    }
}
