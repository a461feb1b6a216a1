package com.lantatro.convter;

import static com.lantatro.convter.TestSupport.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app from its launcher as Android would, with READ_PHONE_STATE granted, lets the
 * splash run out and prints the screen it lands on and its texts. Run by name (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        System.out.println("Started " + splash.getClass().getSimpleName() + ": " + texts(splash));
        await(() -> {
            idleFor(1);
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        Intent landed = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(landed.getComponent().getClassName())
                .asSubclass(Activity.class), landed).setup().get();
        System.out.println("Landed on " + screen.getClass().getSimpleName() + ": " + texts(screen));
    }
}
