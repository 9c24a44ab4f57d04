/*
 * Holds a sports team's profile and its player lineup as a serializable value, with joinIds for
 * turning a list of teams into a comma-separated id string.
 */
package com.example.hmo.bns.models;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.LineupPlayer;

public class Team implements Serializable {
    public static final long serialVersionUID = 1395637;


    private String team_logo,team_name,team_address,team_coach,team_area, team_website,team_venue,team_capacity,team_foundingDate   ;
    private int teamId;

    /**
     * Starts as an empty list, never null by default; the getter returns this live list.
     */
    private ArrayList<LineupPlayer> playersList = new ArrayList<>();
    private League league;
    /**
     * Joins team ids with commas: teams 12 and 30 give "12,30", and an empty list gives "".
     */
    public static String joinIds (ArrayList<Team> list) {
        String s = "";
        for (Team no : list) {
            if (s.isEmpty()) {
                s += no.teamId;
            } else {
                s += "," + no.teamId;
            }
        }
        return s;
    }

    public final ArrayList<LineupPlayer> getPlayersList() {
        return this.playersList;
    }

    public final int getTeamId() {
        return this.teamId;
    }

    public final String getTeamLogo() {
        return this.team_logo;
    }

    public final String getTeamName() {
        return this.team_name;
    }

    public final void setTeamId(int i) {
        this.teamId = i;
    }

    public final void setTeamAddress(String str) {
        this.team_address = str;
    }

    public final void setTeamArea(String str) {
        this.team_area = str;
    }

    public final void setTeamCoach(String str) {
        this.team_coach = str;
    }

    public final void setTeamLogo(String str) {
        this.team_logo = str;
    }

    public final void setTeamName(String str) {
        this.team_name = str;
    }

}
