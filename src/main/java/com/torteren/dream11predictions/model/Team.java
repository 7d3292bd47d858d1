package com.torteren.dream11predictions.model;

import java.io.Serializable;

/**
 * One player of a squad or of the fantasy team. Position 0 is the captain and 1 the vice-captain;
 * type is 0 wicketkeeper, 1 batsman, 2 all-rounder, 3 bowler.
 */
public class Team implements Serializable {
    private String name;
    private int position;
    private int type;

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }
}
