package com.lantatro.convter.datalayers.model;

import java.util.List;

/**
 * The ads server's answer: the apps listed for the app's key.
 */
public class AdDataResponse {
    private List<AdsOfThisCategory> data;

    public List<AdsOfThisCategory> getData() {
        return data;
    }
}
