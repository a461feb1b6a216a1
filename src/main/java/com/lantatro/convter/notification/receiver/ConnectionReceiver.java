/*
 * Reacts to a broadcast by asking BaseApplication whether a network is available. If so, it posts
 * a notification with the app name and a fixed description on a channel named after the package
 * plus "ANDROID", then unregisters itself, so one registration yields at most one notification.
 */
package com.lantatro.convter.notification.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lantatro.convter.R;
import com.lantatro.convter.application.BaseApplication;
import com.lantatro.convter.utils.StaticUtils;

public class ConnectionReceiver extends BroadcastReceiver {
    Context context;
    String channelId = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        boolean isNetworkAvailable = ((BaseApplication) context.getApplicationContext()).isNetworkAvailable();
        if (isNetworkAvailable) {
            channelId = context.getPackageName().concat("ANDROID");
            Intent notificationIntent = StaticUtils.createPendingIntent(context);
            String title = context.getResources().getString(R.string.app_name);
            String description = context.getResources().getString(R.string.notification_description);
            StaticUtils.showNotification(context, channelId, ((BaseApplication) context).getUniqueNotificationId(), title, description, notificationIntent);
            // Unregistering through the application context needs the receiver to have been
            // registered there.
            context.getApplicationContext().unregisterReceiver(this);
        }
    }
}
