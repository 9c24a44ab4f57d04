/*
 * Holds a share target's id, icon and click count, all fixed by the constructor. Only id and icon
 * have getters.
 */
package com.example.hmo.bns.models;

import java.io.Serializable;

public class ShareItem implements Serializable{
    private int id;
    private int icon;
    private int numberOfClicks;

    public ShareItem(int id, int icon, int numberOfClicks) {
        this.id = id;
        this.icon = icon;
        this.numberOfClicks = numberOfClicks;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final int getId() {
        return this.id;
    }
}
