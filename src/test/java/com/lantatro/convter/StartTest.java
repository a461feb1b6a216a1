package com.lantatro.convter;

import static com.lantatro.convter.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.lantatro.convter.activity.MainActivity;
import com.lantatro.convter.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void offlineStartShowsVersionAndLandsOnHome() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        offline(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(texts(splash).contains("Version 2.0.0"));
        idleFor(4);
        next(splash, MainActivity.class);
    }
}
