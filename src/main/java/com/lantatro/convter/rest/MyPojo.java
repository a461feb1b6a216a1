package com.lantatro.convter.rest;

import java.io.Serializable;

/**
 * One recharge plan as the plans server answers it: its category and keywords (which tabs show
 * it), and the price, validity and description a plan row and the plan screen show.
 */
public class MyPojo implements Serializable {
    private String category;
    private String keywords;
    private String price;
    private String validity;
    private String description;

    public String getCategory() {
        return category;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getPrice() {
        return price;
    }

    public String getValidity() {
        return validity;
    }

    public String getDescription() {
        return description;
    }
}
