/*
 * Static helpers the activities call for screen size, network state, the app's settings page, the
 * store, sharing and notifications. Each helper works through the Context or Activity passed to it
 * and keeps no state of its own. Only setWindowDimensions writes shared values, and it writes them
 * into StaticData.
 */
package com.lantatro.convter.utils;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.util.DisplayMetrics;

import com.lantatro.convter.R;
import com.lantatro.convter.activity.SplashActivity;
import com.lantatro.convter.application.BaseApplication;

/**
 * Static helpers for screen size, connectivity, settings, store, share and notifications.
 */
public class StaticUtils {

    public static void setWindowDimensions(Context context) {
        // These are the pixel sizes of the display at the time of the call, so the stored values
        // stay as they were at the last call.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        StaticData.SCREEN_WIDTH = metrics.widthPixels;
        StaticData.SCREEN_HEIGHT = metrics.heightPixels;
    }

    public static boolean isConnectingToInternet(Context context) {
        // Requires the application object to be a BaseApplication; the cast fails otherwise.
        return ((BaseApplication) context.getApplicationContext()).isNetworkAvailable();
    }

    /**
     * Opens this app's page of the system settings; the answer comes back to onActivityResult
     * with requestCode.
     */
    public static void openSettingScreen(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI selects this app's own details page.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }

    public static void rateApp(Context context) {
        openPlayStore(context, context.getPackageName());
    }

    /**
     * Opens the store page of packageName in the store app, or in the browser where no store app
     * is installed.
     */
    public static void openPlayStore(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static void shareApp(Context context, String message) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, message);
        // Wrapped in a chooser so the user picks the target app each time, with the share_app
        // string as the chooser's title.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_app)));
    }

    /**
     * The screen a notification opens: the app from its start.
     */
    public static Intent createPendingIntent(Context context) {
        // Returns a plain Intent despite the name; showNotification is the one that wraps it in a
        // PendingIntent.
        return new Intent(context, SplashActivity.class);
    }

    public static void showNotification(Context context, String channelId, int id, String title, String description, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O on, and creating a channel again with an existing
            // id does not make a duplicate. The title also serves as the channel's name.
            notificationManager.createNotificationChannel(new NotificationChannel(channelId, title, NotificationManager.IMPORTANCE_DEFAULT));
        }
        // id is both the request code and the notification id. A second call with the same id
        // replaces the earlier notification, and FLAG_UPDATE_CURRENT gives the existing
        // PendingIntent the new intent's extras.
        PendingIntent contentIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_notification_icon)
                .setContentTitle(title)
                .setContentText(description)
                .setAutoCancel(true)
                .setContentIntent(contentIntent);
        notificationManager.notify(id, builder.build());
    }
}
