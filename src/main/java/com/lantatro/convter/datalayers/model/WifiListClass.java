/*
 * Holds two strings, a title and its details, in public fields that the getters and setters read
 * and write directly; the no-argument constructor leaves both null.
 */
package com.lantatro.convter.datalayers.model;

public class WifiListClass {

    public String tvWifiTitle;
    public String tvwifiDetails;

    public WifiListClass(String tvWifiTitle, String tvwifiDetails) {
        this.tvWifiTitle = tvWifiTitle;
        this.tvwifiDetails = tvwifiDetails;


    }

    public WifiListClass() {
    }

    public String getTvWifiTitle() {
        return tvWifiTitle;
    }

    public void setTvWifiTitle(String tvWifiTitle) {
        this.tvWifiTitle = tvWifiTitle;
    }

    public String getTvwifiDetails() {
        return tvwifiDetails;
    }

    public void setTvwifiDetails(String tvwifiDetails) {
        this.tvwifiDetails = tvwifiDetails;
    }
}
