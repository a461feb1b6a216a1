/*
 * Turns each incoming Firebase message into a system notification. onMessageReceived stores the
 * message "id" and a fresh notification number in fields. sendOtherNotification then picks the tap
 * target. It either posts straight away or, when "imageurl" is present, starts an AsyncTask that
 * downloads the picture and posts from onPostExecute. showNotification reads those fields as they
 * stand when it runs, adds "id" to the tap Intent and posts under NOTIFICATION_ID.
 */
package com.lantatro.convter.notification.push.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lantatro.convter.R;
import com.lantatro.convter.activity.SplashActivity;
import com.lantatro.convter.application.BaseApplication;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.Map;
import java.util.Random;

public class FCMIntentService extends FirebaseMessagingService {
    /**
     * Serves both as the notification's id and as its PendingIntent request code; reassigned for
     * every message.
     */
    public int NOTIFICATION_ID = 0;
    String action = "";
    /**
     * The message's "id" value; it is put on the tap Intent only when positive.
     */
    public long id;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        action = data.get("action");

        try {
            // A missing or non-numeric "id" resets it to 0, so no id from an earlier message is
            // attached.
            id = Long.parseLong(data.get("id"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            id = 0;
        }

        try {
            // Seconds since the epoch, reduced modulo Integer.MAX_VALUE so the int cast stays
            // non-negative; for example 3,000,000,000 seconds becomes 852,516,353.
            NOTIFICATION_ID = (int) (new Date().getTime() / 1000 % Integer.MAX_VALUE);
        } catch (Exception e) {
            e.printStackTrace();
            // Fallback range: nextInt(8999) yields 0 to 8998, so the id falls between 10 and 9008.
            NOTIFICATION_ID = new Random().nextInt(8999) + 10;
        }

        sendOtherNotification(data, remoteMessage);
    }

    private void sendOtherNotification(Map<String, String> data, RemoteMessage remoteMessage) {
        Intent resultIntent = null;
        // The notification body becomes the shown text; a data-only message has none.
        String body = remoteMessage.getNotification() != null ? remoteMessage.getNotification().getBody() : null;
        // Defaults to background, so if BaseApplication cannot be read the tap still opens
        // SplashActivity.
        boolean isAppRunningInBackGround = true;
        try
        {
            isAppRunningInBackGround=BaseApplication.isAppWentToBg;
        }
        catch(ExceptionInInitializerError |Exception | NoClassDefFoundError e)
        { e.printStackTrace();}


        String message = data.get("description");
        String imageUrl = data.get("imageurl");

        // Only in the background does a tap open SplashActivity; otherwise the PendingIntent wraps
        // an Intent with no target set.
        if (isAppRunningInBackGround) {
            resultIntent = new Intent(getApplicationContext(), SplashActivity.class);
        }

        Intent finalIntent = null;
        if (resultIntent != null) {
            finalIntent = resultIntent;
        } else {
            finalIntent = new Intent();
        }

        // With an image URL the post waits for the download; without one it goes out now in
        // big-text style.
        if (!TextUtils.isEmpty(imageUrl)) {
            new generateBitmap(body, message, finalIntent, imageUrl).execute();
        } else {
            showNotification(body, message, finalIntent, imageUrl, null);
        }
    }

    private void showNotification(String body, String message, Intent resultIntent, String image, Bitmap bitmap) {
        // A zero from a missing or bad "id" leaves the extra off.
        if (id > 0) {
            resultIntent.putExtra("id", id);
        }
        NotificationManager mNotificationManager = (NotificationManager) FCMIntentService.this.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is the request code, so each notification keeps its own tap target.
        PendingIntent contentIntent = PendingIntent.getActivity(this, NOTIFICATION_ID,
                resultIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                FCMIntentService.this);
        // No image gives big text from "description"; an image with a decoded bitmap gives big
        // picture; an image name with a null bitmap gets no expanded style.
        if (TextUtils.isEmpty(image)) {
            mBuilder.setStyle(new NotificationCompat.BigTextStyle()
                    .bigText(message));
        } else {
            if (bitmap != null) {
                mBuilder.setStyle(new NotificationCompat.BigPictureStyle()
                        .bigPicture(bitmap));
            }
        }
        mBuilder.setSmallIcon(R.drawable.ic_notification_icon);
        mBuilder.setContentText(body);
        mBuilder.setAutoCancel(true);
        mBuilder.setDefaults(Notification.DEFAULT_ALL);
        mBuilder.setColor(getResources().getColor(R.color.black));
        mBuilder.setContentIntent(contentIntent);
        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
    }

    /**
     * Downloads the image off the main thread and posts from onPostExecute on the main thread;
     * execute() passes no arguments, so the URL comes from the constructor.
     */
    private class generateBitmap extends AsyncTask<String, Void, Bitmap> {
        String body, message;
        Intent resultIntent;
        String imageUrl;

        private generateBitmap(String body, String message, Intent resultIntent, String imageUrl) {
            this.body = body;
            this.message = message;
            this.resultIntent = resultIntent;
            this.imageUrl = imageUrl;
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            try {
                URL url = new URL(imageUrl);
                HttpURLConnection connection = (HttpURLConnection) url
                        .openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                // decodeStream yields null for data it cannot decode, which onPostExecute treats
                // like a failed download.
                Bitmap myBitmap = BitmapFactory.decodeStream(input);
                input.close();
                connection.disconnect();

                return myBitmap;

            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap != null) {
                showNotification(body, message, resultIntent, imageUrl, bitmap);
            } else {
                // On failure the image name is dropped, so showNotification falls back to big-text
                // style instead of posting with no style.
                showNotification(body, message, resultIntent, null, null);
            }
        }
    }
}
