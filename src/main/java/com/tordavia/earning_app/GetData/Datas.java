/*
 * Immutable holder for one listed app's seven text fields. The constructor sets them once and the
 * getters read them back. Rating, download count and earning are kept as the strings they were
 * given.
 */
package com.tordavia.earning_app.GetData;

public class Datas {

    private final String appName;
    private final String appDescription;
    private final String appLink;
    private final String appEarning;
    private final String appRating;
    private final String appDownload;
    private final String appIconLink;

    /**
     * All seven arguments are positional Strings, so swapping two at a call site still compiles
     * and silently mixes the fields up.
     */
    public Datas(String appName, String appDescription, String appLink, String appEarning, String appRating, String appDownload, String appIconLink) {
        this.appName = appName;
        this.appDescription = appDescription;
        this.appLink = appLink;
        this.appEarning = appEarning;
        this.appRating = appRating;
        this.appDownload = appDownload;
        this.appIconLink = appIconLink;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppDescription() {
        return appDescription;
    }

    public String getAppLink() {
        return appLink;
    }

    public String getAppEarning() {
        return appEarning;
    }

    public String getAppRating() {
        return appRating;
    }

    public String getAppDownload() {
        return appDownload;
    }

    public String getAppIconLink() {
        return appIconLink;
    }
}
