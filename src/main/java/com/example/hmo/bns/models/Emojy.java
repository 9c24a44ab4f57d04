/*
 * Serializable holder for one emoji entry: a numeric id, an image URL string, a type code and a
 * group number. Its fields start at 0 or an empty string rather than null, and each setter stores
 * its argument unchecked.
 */
package com.example.hmo.bns.models;

import java.io.Serializable;

public class Emojy implements Serializable {

    private int id = 0;

    private String urlemoji = "";

    private int type = 0;

    private int groupe = 0;

    // Serializable
    public static final long serialVersionUID = 4543638L;

    public final int getId() { return this.id; }

    public final void setId( int id) {
        this.id = id;
    }

    public final String getUrlemoji() {
        return this.urlemoji;
    }

    public final void setUrlemoji( String urlemoji) {
        this.urlemoji = urlemoji;
    }

    public final int getType() {
        return this.type;
    }

    public final void setType( int type) {
        this.type = type;
    }

    public final void setGroupe( int groupe) {
        this.groupe = groupe;
    }
}
