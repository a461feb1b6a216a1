/*
 * Feeds messaging intents to FCMIntentService and connectivity changes to the application's
 * receiver, then reads what the notification manager posted. push() builds the message and waits,
 * because posting happens off the test thread, then returns the single notification. template()
 * reports which style the builder chose, which tells a loaded image from the text fallback. The
 * image tests depend on whether the test server is up, and tearDown stops it so it never stays up
 * for the next test.
 */
package com.lantatro.convter;

import static com.lantatro.convter.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.lantatro.convter.activity.SplashActivity;
import com.lantatro.convter.notification.push.service.FCMIntentService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

/** Push messages and the back-online notice. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @After
    public void tearDown() throws Exception {
        serverUp(false);
    }

    private static List<Notification> posted() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * The id extra is sent as text and read back from the tap intent as a long, so "42" must parse
     * as a number.
     */
    private static Notification push(String imageUrl) {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("body", "Recharge offers")
                .putExtra("description", "New plans for your state")
                .putExtra("id", "42");
        // Only an image URL can switch the notification from big text to a picture, and only if
        // the image loads.
        if (imageUrl != null) {
            message.putExtra("imageurl", imageUrl);
        }
        Robolectric.buildService(FCMIntentService.class, message).create().startCommand(0, 1);
        // Waits until exactly one notification is posted.
        await(() -> posted().size() == 1);
        return posted().get(0);
    }

    private static String template(Notification notification) {
        return notification.extras.getString(Notification.EXTRA_TEMPLATE);
    }

    @Test
    public void pushWithoutImagePostsBigTextOpeningTheSplash() {
        Notification notification = push(null);
        // The body becomes the collapsed text and the description becomes the expanded text.
        assertEquals("Recharge offers", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("New plans for your state", notification.extras.getString(Notification.EXTRA_BIG_TEXT));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        // The tap opens the splash screen and carries the message id as a long.
        assertEquals(42L, tap.getLongExtra("id", 0));
    }

    @Test
    public void pushWithLoadingImagePostsBigPicture() throws Exception {
        serverUp(true);
        // With the server up the image downloads, so a big-picture style is used.
        assertEquals("android.app.Notification$BigPictureStyle", template(push("http://ads-server.example/logos/units.png")));
    }

    @Test
    public void pushWithUnreachableImageFallsBackToText() {
        // Without the server the image fails to load, and the notification keeps its big-text
        // style instead of being dropped.
        assertEquals("android.app.Notification$BigTextStyle", template(push("http://ads-server.example/logos/units.png")));
    }

    @Test
    public void dataOnlyPushPostsItsDescription() {
        // A message with no body still posts, using its description as the expanded text.
        Robolectric.buildService(FCMIntentService.class, new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("description", "New plans for your state")).create().startCommand(0, 1);
        await(() -> posted().size() == 1);
        assertEquals("New plans for your state", posted().get(0).extras.getString(Notification.EXTRA_BIG_TEXT));
    }

    @Test
    public void eachPushTapCarriesItsOwnId() throws Exception {
        // One service instance receives both messages, as a running service would.
        ServiceController<FCMIntentService> service = Robolectric.buildService(FCMIntentService.class).create();
        for (String id : new String[]{"42", "43"}) {
            service.withIntent(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("body", "Offer " + id)
                    .putExtra("id", id)).startCommand(0, 1);
            Thread.sleep(1000); // notification ids count seconds
        }
        // Two notifications remain only if the second did not replace the first, which the
        // separate seconds ensure.
        await(() -> posted().size() == 2);
        for (Notification notification : posted()) {
            long id = shadowOf(notification.contentIntent).getSavedIntent().getLongExtra("id", 0);
            // Each tap id matches its own text: 42 goes with "Offer 42" and 43 with "Offer 43".
            assertEquals("Offer " + id, notification.extras.getString(Notification.EXTRA_TEXT));
        }
    }

    /**
     * Delivers the connectivity change as Android does to a receiver registered on the
     * application: with the application as its context (Robolectric would hand it ContextImpl).
     */
    private static void connectivityChanged() {
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        for (BroadcastReceiver receiver : shadowOf(app()).getReceiversForIntent(change)) {
            receiver.onReceive(app(), change);
        }
        // Lets queued work from the receiver finish before notifications are read.
        idle();
    }

    @Test
    public void startedOfflineTheAppPostsOneNoticeWhenBackOnline() {
        // Recreating the application while offline registers its receiver; a change that is still
        // offline posts nothing.
        offline(true);
        app().onCreate();
        connectivityChanged();
        assertTrue(posted().isEmpty());

        // Going online posts one notice that opens the splash screen.
        offline(false);
        connectivityChanged();
        assertEquals(1, posted().size());
        assertEquals("You are back online.", posted().get(0).extras.getString(Notification.EXTRA_TEXT));
        assertEquals(SplashActivity.class.getName(),
                shadowOf(posted().get(0).contentIntent).getSavedIntent().getComponent().getClassName());

        // A further change while already online posts nothing more, so the notice appears once per
        // return.
        connectivityChanged();
        assertEquals(1, posted().size());
    }
}
