package com.torteren.dream11predictions.model;

/**
 * The published version entry under "Version", as the database stores it.
 */
public class Version {
    private String versionCode;

    public String getVersionCode() {
        return versionCode;
    }
}
