package com.lantatro.convter.datalayers.model;

/**
 * One app the ads server lists: its name, logo address and package.
 */
public class AdsOfThisCategory {
    private String appName;
    private String appLogo;
    private String packageName;

    public String getAppName() {
        return appName;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public String getPackageName() {
        return packageName;
    }
}
