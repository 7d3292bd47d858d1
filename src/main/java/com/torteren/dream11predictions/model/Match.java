/*
 * Holds one match as Gson maps it from the database's JSON: text for the teams, time, venue, pitch
 * report, toss and ad link, a live flag, and three lists of players. Keys missing from the JSON
 * leave fields null or false. Being Serializable, the whole match, lists included, travels in an
 * intent extra to the details screen.
 */
package com.torteren.dream11predictions.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One match under "Matches"; the field names are the database's keys.
 */
public class Match implements Serializable {
    private String teamA, teamB, dateTime, venue, pitchReport, toss, adLink;
    private boolean live;
    private ArrayList<Team> teamAList, teamBList, fantacyList;

    public String getTeamA() {
        return teamA;
    }

    public String getTeamB() {
        return teamB;
    }

    public String getDateTime() {
        return dateTime;
    }

    public boolean isLive() {
        return live;
    }

    public String getVenue() {
        return venue;
    }

    public String getPitchReport() {
        return pitchReport;
    }

    public String getToss() {
        return toss;
    }

    public String getAdLink() {
        return adLink;
    }

    public ArrayList<Team> getTeamAList() {
        return teamAList;
    }

    public ArrayList<Team> getTeamBList() {
        return teamBList;
    }

    public ArrayList<Team> getFantacyList() {
        return fantacyList;
    }
}
