package com.lantatro.convter.datalayers.model;

/**
 * One row of the phone-information menu: its position, title and details.
 */
public class MainListClass {
    private int position;
    private String tvTitle;
    private String tvDetails;

    public MainListClass(int position, String tvTitle, String tvDetails) {
        this.position = position;
        this.tvTitle = tvTitle;
        this.tvDetails = tvDetails;
    }

    public String getTvTitle() {
        return tvTitle;
    }

    public String getTvDetails() {
        return tvDetails;
    }
}
