/*
 * Serializable record describing an emoji group by id, name, icon and colour. Unlike Emojy, its
 * string fields start as null until their setters run, and every setter stores its argument as
 * given.
 */
package com.example.hmo.bns.models;

import java.io.Serializable;

public class GroupeEmoji implements Serializable {

    private int id;

    private String namegroupe;

    private String icongroupe;

    /**
     * Kept as plain text; nothing here parses or checks its format.
     */
    private String colorgroupe;

    // Serializable
    public static final long serialVersionUID = 4543639L;

    public final int getId() {
        return this.id;
    }

    public final void setId( int id) {
        this.id = id;
    }

    public final String getNamegroupe() {
        return this.namegroupe;
    }

    public final void setNamegroupe( String namegroupe) {
        this.namegroupe = namegroupe;
    }

    public final String getIcongroupe() {
        return this.icongroupe;
    }

    public final void setIcongroupe( String icongroupe) {
        this.icongroupe = icongroupe;
    }

    public final String getColorgroupe() {
        return this.colorgroupe;
    }

    public final void setColorgroupe( String colorgroupe) {
        this.colorgroupe = colorgroupe;
    }
}
