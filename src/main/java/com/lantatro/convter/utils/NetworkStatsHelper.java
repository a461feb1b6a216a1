/*
 * Reads received and sent byte counts from NetworkStatsManager for mobile and Wi-Fi traffic. The
 * getAll methods read a single device-wide summary bucket, while the getPackage methods sum every
 * bucket for packageUid. Mobile queries pass the subscriber id from getSubscriberId and Wi-Fi
 * queries pass an empty string; times are epoch milliseconds. A failed query returns -1, which
 * callers must tell apart from a real count of 0.
 */
package com.lantatro.convter.utils;

import android.annotation.TargetApi;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.RemoteException;
import android.telephony.TelephonyManager;

@TargetApi(Build.VERSION_CODES.M)
public class NetworkStatsHelper {
    NetworkStatsManager networkStatsManager;
    /**
     * Zero when the one-argument constructor is used, and the getPackage methods then query uid 0.
     */
    int packageUid;

    public NetworkStatsHelper(NetworkStatsManager networkStatsManager){
        this.networkStatsManager = networkStatsManager;
    }

    public NetworkStatsHelper(NetworkStatsManager networkStatsManager, int packageUid){
        this.networkStatsManager = networkStatsManager;
        this.packageUid = packageUid;
    }

    public long getAllRxBytesMobile(Context context){
        NetworkStats.Bucket bucket;
        try {
            // From 0 to now, so the bucket covers all recorded history.
            bucket = networkStatsManager.querySummaryForDevice(ConnectivityManager.TYPE_MOBILE, getSubscriberId(context, ConnectivityManager.TYPE_MOBILE), 0, System.currentTimeMillis());
        } catch (RemoteException e) {
            return -1;
        }
        return bucket.getRxBytes();
    }
    /**
     * startDate and endDate go straight to the query as epoch milliseconds; no order between them
     * is checked.
     */
    public long getAllRxBytesMobileUpdate(Context context, long startDate, long endDate){
        NetworkStats.Bucket bucket;
        try {
            bucket = networkStatsManager.querySummaryForDevice(ConnectivityManager.TYPE_MOBILE, getSubscriberId(context, ConnectivityManager.TYPE_MOBILE), startDate, endDate);
        } catch (RemoteException e) {
            return -1;
        }
        return bucket.getRxBytes();
    }

    public long getAllTxBytesMobileUpdate(Context context, long startDate, long endDate){
        NetworkStats.Bucket bucket;
        try {
            bucket = networkStatsManager.querySummaryForDevice(ConnectivityManager.TYPE_MOBILE, getSubscriberId(context, ConnectivityManager.TYPE_MOBILE), startDate, endDate);
        } catch (RemoteException e) {
            return -1;
        }
        return bucket.getTxBytes();
    }
    public long getAllTxBytesMobile(Context context){
        NetworkStats.Bucket bucket;
        try {
            bucket = networkStatsManager.querySummaryForDevice(ConnectivityManager.TYPE_MOBILE, getSubscriberId(context, ConnectivityManager.TYPE_MOBILE), 0, System.currentTimeMillis());
        } catch (RemoteException e) {
            return -1;
        }
        return bucket.getTxBytes();
    }
    public long getAllRxBytesWifi(){
        NetworkStats.Bucket bucket;
        try {
            // Wi-Fi traffic has no subscriber, hence the empty string.
            bucket = networkStatsManager.querySummaryForDevice(ConnectivityManager.TYPE_WIFI, "", 0,System.currentTimeMillis());
        } catch (RemoteException e) {
            return -1;
        }
        return bucket.getRxBytes();
    }
    public long getAllRxBytesWifiUpdate(long startDate, long endDate){
        NetworkStats.Bucket bucket;
        try {
            bucket = networkStatsManager.querySummaryForDevice(ConnectivityManager.TYPE_WIFI, "", startDate,endDate);
        } catch (RemoteException e) {
            return -1;
        }
        return bucket.getRxBytes();
    }
    public long getAllTxBytesWifi(){
        NetworkStats.Bucket bucket;
        try {
            // Unlike getAllRxBytesWifi, the window starts at a fixed constant instead of 0.
            bucket = networkStatsManager.querySummaryForDevice(ConnectivityManager.TYPE_WIFI, "", 1489104000, System.currentTimeMillis());
        } catch (RemoteException e) {
            return -1;
        }
        return bucket.getTxBytes();
    }
    public long getPackageRxBytesMobile(Context context){
        NetworkStats networkStats;
        // Any exception, not only RemoteException, is turned into -1 here.
        try {
            networkStats = networkStatsManager.queryDetailsForUid(ConnectivityManager.TYPE_MOBILE, getSubscriberId(context, ConnectivityManager.TYPE_MOBILE), 0, System.currentTimeMillis(), packageUid);
        } catch (Exception e) {
            return -1;
        }
        NetworkStats.Bucket bucket = new NetworkStats.Bucket();
        long bytes = 0;
        // Every bucket is summed; an empty result gives 0.
        while (networkStats.getNextBucket(bucket)) {
            // Example: buckets with 1,200 and 800 received bytes give 2,000.
            bytes += bucket.getRxBytes();
        }
        // Closed after the last bucket is read, to release the query.
        networkStats.close();
        return bytes;
    }
    public long getPackageTxBytesMobile(Context context){
        NetworkStats networkStats;
        try {
            networkStats = networkStatsManager.queryDetailsForUid(ConnectivityManager.TYPE_MOBILE, getSubscriberId(context, ConnectivityManager.TYPE_MOBILE), 0, System.currentTimeMillis(), packageUid);
        } catch (Exception e) {
            return -1;
        }
        NetworkStats.Bucket bucket = new NetworkStats.Bucket();
        long bytes = 0;
        // Every bucket is summed; an empty result gives 0.
        while (networkStats.getNextBucket(bucket)) {
            bytes += bucket.getTxBytes();
        }
        networkStats.close();
        return bytes;
    }
    public long getPackageRxBytesWifi(){
        NetworkStats networkStats;
        try {
            // Per-app Wi-Fi usage from 0 to now, summed the same way as the mobile variant.
            networkStats = networkStatsManager.queryDetailsForUid(ConnectivityManager.TYPE_WIFI, "", 0,System.currentTimeMillis(), packageUid);
        } catch (Exception e) {
            return -1;
        }
        NetworkStats.Bucket bucket = new NetworkStats.Bucket();
        long bytes = 0;
        // Every bucket is summed; an empty result gives 0.
        while (networkStats.getNextBucket(bucket)) {
            bytes += bucket.getRxBytes();
        }
        networkStats.close();
        return bytes;
    }
    public long getPackageTxBytesWifi(){
        NetworkStats networkStats;
        try {
            networkStats = networkStatsManager.queryDetailsForUid(ConnectivityManager.TYPE_WIFI, "", 0, System.currentTimeMillis(), packageUid);
        } catch (Exception e) {
            return -1;
        }
        NetworkStats.Bucket bucket = new NetworkStats.Bucket();
        long bytes = 0;
        // Every bucket is summed; an empty result gives 0.
        while (networkStats.getNextBucket(bucket)) {
            bytes += bucket.getTxBytes();
        }
        networkStats.close();
        return bytes;
    }
    /**
     * Returns the SIM subscriber id for mobile and an empty string otherwise. The getAll mobile
     * methods catch only RemoteException, so an exception thrown here reaches their caller, such
     * as a SecurityException without the phone-state permission; the getPackage methods return -1
     * instead.
     */
    private String getSubscriberId(Context ctx, int networkType) {
        if (networkType == ConnectivityManager.TYPE_MOBILE) {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getSubscriberId();
        }
        return "";
    }
}
