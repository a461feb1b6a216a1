/*
 * Sets up process-wide state when the app starts: it initialises the mobile ads SDK, stores itself
 * in a static field, records window dimensions through StaticUtils, and registers
 * ConnectionReceiver for connectivity broadcasts if no network is up at launch. It also offers a
 * network check and a time-based notification id.
 */
package com.lantatro.convter.application;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;
import com.lantatro.convter.notification.receiver.ConnectionReceiver;
import com.lantatro.convter.utils.StaticUtils;

import java.util.Date;
import java.util.Random;

public class BaseApplication extends MultiDexApplication {

    /**
     * Set in onCreate, so getInstance returns null if called before the application has been
     * created.
     */
    public static BaseApplication baseApplication;
    public static boolean isAppWentToBg = true;
    private static final String ADMOB_APP_ID = "ca-app-pub-0000000000000000~0000000000";

    @Override
    public void onCreate() {
        super.onCreate();

        MobileAds.initialize(this, ADMOB_APP_ID);

        baseApplication = this;

        // Started offline: ConnectionReceiver posts its notice once the network is back.
        if (!isNetworkAvailable()) {
            registerReceiver(new ConnectionReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

        StaticUtils.setWindowDimensions(BaseApplication.this);
        MultiDex.install(this);
    }

    public static BaseApplication getInstance() {
        return baseApplication;
    }

    public boolean isNetworkAvailable() {
        // Gives false when the service is missing or there is no active network; otherwise reports
        // whether that network is connected or connecting.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        if (cm != null) {
            activeNetwork = cm.getActiveNetworkInfo();
        }
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public int getUniqueNotificationId() {
        int notificationId;
        try {
            // Whole seconds since the epoch, wrapped into int range: 5,000,000,000,000 ms gives
            // 5,000,000,000 s, which modulo 2,147,483,647 is 705,032,706. Calls made in the same
            // second get the same id.
            notificationId = (int) (new Date().getTime() / 1000L % Integer.MAX_VALUE);
        } catch (Exception ex) {
            // Fallback id falls in 10..9008.
            notificationId = new Random().nextInt(8999) + 10;
            ex.printStackTrace();
        }
        return notificationId;
    }
}
