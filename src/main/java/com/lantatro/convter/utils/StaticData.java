/*
 * Holds app-wide mutable static values: the screen size, a set of string names and the current
 * Consent. Any code that reads or writes them shares them without synchronization.
 */
package com.lantatro.convter.utils;

import com.lantatro.convter.datalayers.model.Consent;

public class StaticData {
    /**
     * Stays 0 until some code assigns it. PopUtils computes dialog widths from it.
     */
    public static int SCREEN_WIDTH = 0;
    public static int SCREEN_HEIGHT = 0;

    public static String AD_FILE_NAME = "adDataFile";
    public static String APP_INSTALL_DETAIL_SENT = "appDataFileSent";
    public static String LAST_UPDATE_VERSION = "lastAppVersion";
    public static String LAUNCHED_FROM_NOTIF = "launchedFromNotif";
    public static String DEVICE_UUID = "deviceUuid";

    public static final String RESPONSE_KEY_BUTTON = "button";
    public static final String RESPONSE_KEY_PACKAGE_NAME = "packageName";
    public static final String RESPONSE_KEY_ACCOUNT_NAME = "accountName";

    public static Consent consent = null;
}
