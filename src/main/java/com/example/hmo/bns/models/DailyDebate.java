/*
 * Holds one day's yes/no debate linked to a news item, with labels, vote counts and a closed flag.
 */
package com.example.hmo.bns.models;

import java.io.Serializable;

public class DailyDebate implements Serializable {
    public int id;
    public int newsId;
    public String question = "";
    public String yesLabel = "";
    public String noLabel = "";
    public String newsTitle = "";
    public String newsImage = "";
    public String day = "";
    public int yes;
    public int no;
    public int total;
    public boolean closed;
    public int mine;

    /**
     * side is a vote count such as yes; with yes 2 and total 3 this gives round(66.67) = 67, and a
     * total of zero or less gives 0, which avoids dividing by zero.
     */
    public final int getPercentage(int side) {
        return total <= 0 ? 0 : Math.round(side * 100f / total);
    }
}
