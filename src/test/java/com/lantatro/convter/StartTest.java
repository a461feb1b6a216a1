/*
 * Tests that drive SplashActivity under Robolectric from launch to the home screen: its version
 * text, its phone-state permission request and denial dialog, its consent dialog and its timers.
 * Each test chooses a path with TestSupport: offline() removes the active network, while
 * serverUp() starts the stub server behind the proxy setting or points the proxy at a closed port.
 * setUp clears the static consent and grants READ_PHONE_STATE before every test. tearDown restores
 * the default locale and stops any server, so no test leaves these settings to the next.
 */
package com.lantatro.convter;

import static com.lantatro.convter.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;

import com.lantatro.convter.activity.MainActivity;
import com.lantatro.convter.activity.SplashActivity;
import com.lantatro.convter.datalayers.storage.AppPref;
import com.lantatro.convter.utils.PermissionUtils;
import com.lantatro.convter.utils.StaticData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import stubserver.StubServer;

/** The splash, its consent step and its phone-state check. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Captured when the test instance is built, before any test changes it, so tearDown can undo
     * Locale.setDefault(GERMANY or US); the default locale is JVM-wide and would otherwise reach
     * later tests.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void setUp() {
        // StaticData.consent is static and outlives one test, so it is cleared to keep each test
        // from starting with a value left by an earlier one.
        StaticData.consent = null;
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() throws Exception {
        Locale.setDefault(locale);
        // Stops a server a test started and points the proxy at a port where nothing listens.
        serverUp(false);
    }

    private SplashActivity start() {
        // setup() runs create, start and resume, so the splash has begun its work when this
        // returns.
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static AppPref pref() {
        return AppPref.getInstance(app());
    }

    @Test
    public void offlineStartShowsVersionAndLandsOnHome() {
        offline(true);
        SplashActivity splash = start();
        assertTrue(texts(splash).contains("Version 2.0.0"));
        next(splash, MainActivity.class);
    }

    @Test
    public void deniedPhoneStateShowsItsDialog() {
        shadowOf(app()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        offline(true);
        SplashActivity splash = start();
        // Four seconds of main-looper time pass so the splash gets as far as its permission
        // request before the check.
        idleFor(4);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE},
                shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        // The denial is delivered by hand, with request code 100, to reach the splash's denied
        // branch.
        splash.onRequestPermissionsResult(100, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(splash.getString(R.string.allow_phone_state_permission_text_1)));
    }

    @Test
    public void leavingTheSplashStopsItsTimerAndItsDelayedStart() {
        offline(true);
        // First case: offline, then back and destroy before the splash timer ends; five idle
        // seconds later nothing may have been started.
        ActivityController<SplashActivity> timed = Robolectric.buildActivity(SplashActivity.class).setup();
        timed.get().onBackPressed();
        timed.pause().stop().destroy();
        idleFor(5);
        assertNull(shadowOf(timed.get()).getNextStartedActivity());

        offline(false);
        // Second case: online with consent already set, so the splash goes down its ad path
        // instead of the offline timer.
        pref().setValue("ADS_CONSENT_SET_KEY", true);
        ActivityController<SplashActivity> delayed = Robolectric.buildActivity(SplashActivity.class).setup();
        idle(); // the interstitial fails to load, so the start is put off by 3 s
        delayed.get().onBackPressed();
        delayed.pause().stop().destroy();
        // Twenty seconds is far past the 3 s delay, so a start that the destroy failed to cancel
        // would show up here.
        idleFor(20);
        assertNull(shadowOf(delayed.get()).getNextStartedActivity());
    }

    @Test
    public void eachPermissionDialogsButtonClosesItsOwnDialog() {
        SplashActivity splash = start();
        PermissionUtils.showDialogWhenDeniedPermission(splash, "first", "", view -> { }, view -> { });
        Dialog first = ShadowDialog.getLatestDialog();
        PermissionUtils.showDialogWhenDeniedPermission(splash, "second", "", view -> { }, view -> { });
        // The first dialog is tapped while the second is the latest one, so a button bound to "the
        // latest dialog" would close the wrong one and fail both asserts.
        tap(first.getWindow().getDecorView(), "Allow");
        assertFalse(first.isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void eeaUserChoosesBeforeTheSplashGoesOn() throws Exception {
        serverUp(true);
        // The list is shared and static, so it is emptied here so that the size check below counts
        // only this test's post.
        StubServer.SELECTIONS.clear();
        Locale.setDefault(Locale.GERMANY);
        SplashActivity splash = start();
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Example Ads Account and its ad partners use data to show you ads. Choose how ads are shown to you."));
        // The dialog stays up for 20 s and no screen is started: the splash waits for a choice.
        idleFor(20);
        assertNull(shadowOf(splash).getNextStartedActivity());

        tap(dialog.getWindow().getDecorView(), "Non-personalised ads");
        assertFalse(dialog.isShowing());
        assertTrue(pref().getValue("ADS_CONSENT_SET_KEY", false));
        assertTrue(pref().getValue("SHOW_NON_PERSONALIZE_ADS_KEY", false));
        // The choice reaches the server off the main thread, so the test waits until one selection
        // has arrived, then checks its button value.
        await(() -> StubServer.SELECTIONS.size() == 1);
        assertTrue(StubServer.SELECTIONS.get(0).contains("\"button\":\"non_personalized\""));
        next(splash, MainActivity.class);
    }

    @Test
    public void nonEeaUserGoesOnWithConsentSet() throws Exception {
        serverUp(true);
        Locale.setDefault(Locale.US);
        SplashActivity splash = start();
        // The consent answer comes from the server in the background, so the test waits until the
        // flag is written.
        await(() -> pref().getValue("ADS_CONSENT_SET_KEY", false));
        // The default given is true, so false here proves that the app stored false.
        assertFalse(pref().getValue("EEA_USER", true));
        assertNull(ShadowDialog.getLatestDialog());
        next(splash, MainActivity.class);
    }

    @Test
    public void unreachableConsentServerStillReachesHome() throws Exception {
        // The proxy points at a closed port, so the consent call fails, yet the splash still moves
        // on, and no consent is recorded.
        serverUp(false);
        SplashActivity splash = start();
        next(splash, MainActivity.class);
        assertFalse(pref().getValue("ADS_CONSENT_SET_KEY", false));
    }
}
