/*
 * Holds one ticket entry (its text, time string, author, state and seen/clicked/rating flags) as a
 * serializable value, plus joinIds to turn a list of them into comma-separated ids.
 */
package com.example.hmo.bns.models;

import java.io.Serializable;
import java.util.ArrayList;

public class Ticket implements Serializable{
    public static final long serialVersionUID = 195637;
    private boolean seen = false,clicked=false,canRate=false;
    /**
     * id has no initializer, so it is 0 until setId runs.
     */
    private int type=0,state=0,id;
    private String textticket,temps;
    private User user;


    public static String joinIds(ArrayList<Ticket> list) {
        String s = "";
        for (Ticket no : list) {
            // A null entry throws NullPointerException at no.id, which the catch absorbs, so the
            // entry is skipped: tickets 5, null and 8 give "5,8".
            try {
                if (s.isEmpty()) {
                    s += no.id;
                } else {
                    s += "," + no.id;
                }
            } catch (Exception e) {}
        }
        return s;
    }



    public final int getId() {
        return this.id;
    }

    public final int getState() {
        return this.state;
    }

    public final String getTemps() {
        return this.temps;
    }

    public final String getTextticket() {
        return this.textticket;
    }

    public final int getType() {
        return this.type;
    }

    public final User getUser() {
        return this.user;
    }

    public final boolean isCanRate() {
        return this.canRate;
    }

    public final boolean isClicked() {
        return this.clicked;
    }


    public final void setCanRate(boolean z) {
        this.canRate = z;
    }

    public final void setClicked(boolean z) {
        this.clicked = z;
    }

    public final void setId(int i) {
        this.id = i;
    }

    public final void setState(int i) {
        this.state = i;
    }

    public final void setTemps(String str) {
        this.temps = str;
    }

    public final void setTextticket(String str) {
        this.textticket = str;
    }

    public final void setType(int i) {
        this.type = i;
    }

    public final void setUser(User user) {
        this.user = user;
    }


}
