/*
 * Holds one match: league, teams, scores, cards, ranks, formations, timing, venue, weather, and
 * flags for lineup, live text and stats. The constructor sets the three flags to FALSE and the
 * view type to 0. Other object fields stay null until set, and int fields start at 0. getTitle,
 * getSubtitle and getSubtitleSuffix turn league, round and group into display text for callers.
 */
package com.example.hmo.bns.models;

import java.io.Serializable;

public class Schedule implements Serializable {
    public static final long serialVersionUID = 1095637L;

    private int ViewType;
    private int matchId;
    private int status;
    private League league;
    /**
     * Boxed, so it stays null until setMatchTime is called. getMatchTime then returns null, and
     * unboxing that into a long would throw NullPointerException.
     */
    private Long matchTime;
    /**
     * Scores and other int counts start at 0, so an unset score reads as 0, not as unknown.
     */
    private int homeScore;
    private int awayScore;
    private int homeYellow;
    private int awayYellow;
    private int homeRed;
    private int awayRed;
    private int awayHalfScore;
    private int homeHalfScore;
    private int awayRank;
    private int homeRank;
    private String awayFormation;
    private String homeFormation;
    private Team hometeam;
    private Team awayteam;
    private String stageId;
    private String group;
    private String round;
    private String statusText;
    /**
     * Boxed like matchTime: null until set, so unboxing an unset value throws.
     */
    private Long halfStartTime;
    /**
     * The Boolean flags are boxed. The constructor gives them FALSE so a fresh instance reports
     * false instead of null, but the setters still accept null.
     */
    private Boolean hasLineup;
    private String location;
    private Boolean hasLiveText;
    private String explain;
    private String temperature;
    private String weather;
    private int neutral;
    private String season;
    private int homeCorner;
    private int awayCorner;
    private Boolean hasStats;

    /**
     * Fills only the three flags and the view type. Every other reference field, including league
     * and both teams, starts null.
     */
    public Schedule() {
        this.hasLineup = Boolean.FALSE;
        this.hasLiveText = Boolean.FALSE;
        this.ViewType = 0;
        this.hasStats = Boolean.FALSE;
    }

    public final String getAwayFormation() {
        return this.awayFormation;
    }

    public final int getAwayScore() {
        return this.awayScore;
    }

    public final Team getAwayteam() {
        return this.awayteam;
    }

    public final Long getHalfStartTime() {
        return this.halfStartTime;
    }

    public final Boolean getHasLineup() {
        return this.hasLineup;
    }

    public final Boolean getHasLiveText() {
        return this.hasLiveText;
    }

    public final Boolean getHasStats() {
        return this.hasStats;
    }

    public final String getHomeFormation() {
        return this.homeFormation;
    }

    public final int getHomeScore() {
        return this.homeScore;
    }

    public final Team getHometeam() {
        return this.hometeam;
    }

    public final League getLeague() {
        return this.league;
    }

    public final String getLocation() {
        return this.location;
    }

    public final int getMatchId() {
        return this.matchId;
    }

    public final Long getMatchTime() {
        return this.matchTime;
    }

    public final int getStatus() {
        return this.status;
    }

    public final String getStatusText() {
        return this.statusText;
    }

    public final String getTemperature() {
        return this.temperature;
    }

    public final String getWeather() {
        return this.weather;
    }

    public final void setAwayFormation(String string) {
        this.awayFormation = string;
    }

    public final void setAwayScore(int n) {
        this.awayScore = n;
    }

    public final void setAwayteam(Team team) {
        this.awayteam = team;
    }

    public final void setHalfStartTime(Long l) {
        this.halfStartTime = l;
    }

    public final void setHasLineup(Boolean bl) {
        this.hasLineup = bl;
    }

    public final void setHasLiveText(Boolean bl) {
        this.hasLiveText = bl;
    }

    public final void setHasStats(Boolean bl) {
        this.hasStats = bl;
    }

    public final void setHomeFormation(String string) {
        this.homeFormation = string;
    }

    public final void setHomeScore(int n) {
        this.homeScore = n;
    }

    public final void setHometeam(Team team) {
        this.hometeam = team;
    }

    public final void setLeague(League league) {
        this.league = league;
    }

    public final void setLocation(String string) {
        this.location = string;
    }

    public final void setMatchId(int n) {
        this.matchId = n;
    }

    public final void setMatchTime(Long l) {
        this.matchTime = l;
    }

    public final void setStatus(int n) {
        this.status = n;
    }

    public final void setStatusText(String string) {
        this.statusText = string;
    }

    public final void setTemperature(String string) {
        this.temperature = string;
    }

    public final void setWeather(String string) {
        this.weather = string;
    }

    /** The competition's name, shown as the match's title ("" without a league). */
    public final String getTitle() {
        return this.league == null || this.league.getName() == null ? "" : this.league.getName();
    }

    /** The round of the competition ("" when unknown). */
    public final String getSubtitle() {
        return this.round == null ? "" : this.round;
    }

    /** The group, shown after the round. */
    public final String getSubtitleSuffix() {
        // Unlike getSubtitle, this returns group unchanged, so it is null when no group was set
        // and callers must check before using it.
        return this.group;
    }
}
