/*
 * Serializable football-league record. Through the methods here, only name, logo and leagueId can
 * be set, and only name and logo can be read back. The other fields keep Java defaults (null or 0)
 * as far as these methods go.
 */
package com.example.hmo.bns.models;

import java.io.Serializable;

public class League implements Serializable {

    private String name;
    private String logo;
    private int leagueId;
    private String shortName;
    private int areaId;
    private String subLeagueName;
    private int currentRound;
    private int totalRound;
    private String currentSeason;
    private int leagueType;
    /**
     * Country the league belongs to, typed as the app's CountrySport model.
     */
    private CountrySport country;

    // Serializable
    public static final long serialVersionUID = 1195637L;


    public final String getName() {
        return this.name;
    }

    public final void setName( String name) {
        this.name = name;
    }

    public final String getLogo() {
        return this.logo;
    }

    public final void setLogo( String logo) {
        this.logo = logo;
    }

    public final void setLeagueId( int leagueId) {
        this.leagueId = leagueId;
    }


}
