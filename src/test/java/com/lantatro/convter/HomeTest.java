/*
 * Checks the home screen's navigation, its banner and its update check. Rows are tapped by label,
 * and each started activity's class is compared with the expected screen. The update check runs
 * through UpdateChecker, and check() collects its callback arguments in order. The store version
 * and page that the checker sees are set as system properties, which tearDown clears so no test
 * inherits another's values.
 */
package com.lantatro.convter;

import static com.lantatro.convter.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import com.lantatro.convter.activity.DataUsageActivity;
import com.lantatro.convter.activity.MainActivity;
import com.lantatro.convter.activity.MainListActivity;
import com.lantatro.convter.activity.SettingActivity;
import com.lantatro.convter.activity.StateListActivity;
import com.lantatro.convter.activity.SupportListActivity;
import com.lantatro.convter.checkupdate.UpdateChecker;
import com.lantatro.convter.datalayers.storage.AppPref;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The home screen's rows, its update check and its banner. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * System properties outlive a test, so both store settings are cleared to keep later tests
     * from seeing a store version or page.
     */
    @After
    public void tearDown() {
        System.clearProperty(STORE_VERSION);
        System.clearProperty(STORE_PAGE);
    }

    @Test
    public void eachRowOpensItsScreen() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Labels and screens are parallel arrays: the row at index i must open the class at the
        // same index.
        String[] rows = {"Phone Information", "Data Usage", "Recharge Plans", "Operators' LTE Bands", "Settings"};
        Class<?>[] screens = {MainListActivity.class, DataUsageActivity.class, StateListActivity.class,
                SupportListActivity.class, SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(home, rows[i]);
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void bannerGoesIntoRlAdsOnlyAfterAdConsent() {
        ViewGroup rlAds = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.rlAds);
        // Without ad consent no banner is added.
        assertEquals(0, rlAds.getChildCount());
        AppPref.getInstance(app()).setValue("ADS_CONSENT_SET_KEY", true);
        // A new activity is built because the consent flag is read when the screen starts.
        rlAds = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.rlAds);
        assertTrue(rlAds.getChildAt(0) instanceof AdView);
    }

    @Test
    public void newerStoreVersionOffersTheUpdate() {
        System.setProperty(STORE_VERSION, "2.1.0");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The update check finishes off the main thread, so the test waits until its dialog
        // exists.
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("New version: 2.1.0"));
        tap(dialog.getWindow().getDecorView(), "Update now");
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals("market://details?id=com.lantatro.convter", store.getDataString());
    }

    /** What UpdateChecker tells the home screen for the store page of the moment. */
    private static List<Object> check(String storeVersion) throws Exception {
        if (storeVersion != null) {
            System.setProperty(STORE_VERSION, storeVersion);
        }
        // The installed package info is passed in so the checker can compare its version with the
        // store's.
        PackageInfo packageInfo = app().getPackageManager().getPackageInfo(app().getPackageName(), 0);
        List<Object> result = new ArrayList<>();
        // Results land in order: downloadable at index 0, the date or an error word at 1, and
        // whether the store version is newer at 2.
        new UpdateChecker(app()).start(packageInfo, (info, downloadable, date, newVersion) -> {
            result.add(downloadable);
            result.add(date);
            result.add(newVersion);
        });
        await(() -> !result.isEmpty());
        return result;
    }

    @Test
    public void storeVersionIsComparedPartByPartAsNumbers() throws Exception {
        // Comparing part by part as numbers makes 10.0.0 newer, whereas as text "10" would sort
        // before "2".
        assertEquals(true, check("10.0.0").get(2));
        // Neither 2.0 nor 1.9.9 counts as newer than the installed version.
        assertEquals(false, check("2.0").get(2));
        assertEquals(false, check("1.9.9").get(2));
        assertEquals("05/12/2020", check("2.0.1").get(1));
    }

    @Test
    public void aStorePageWithoutItsLabelsEndsInStoreError() throws Exception {
        // A page lacking the labelled fields the checker reads yields the StoreError word in place
        // of a date.
        System.setProperty(STORE_PAGE, "<html><body><div>Updated</div><div>Reviews</div></body></html>");
        assertEquals("StoreError", check("2.1.0").get(1));
    }

    @Test
    public void noNetworkEndsInNetworkErrorAndShowsNothing() throws Exception {
        // With no store version set, the check cannot reach the store and reports NetworkError.
        assertEquals("NetworkError", check(null).get(1));
        Robolectric.buildActivity(MainActivity.class).setup();
        idleFor(2);
        // A failed check shows no update dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
