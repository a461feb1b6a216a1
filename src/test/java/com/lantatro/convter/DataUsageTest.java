/*
 * Drives the data-usage screens under Robolectric with two shadows standing in for the platform's
 * network statistics. The manager shadow answers a device summary with a set received count, but
 * only for the mobile type, and records the subscriber it was asked for. Every per-uid query
 * yields a stats object whose shadow replays three fixed buckets. setUp installs a shadowed
 * manager as the context's network-stats service and gives the telephony service a subscriber ID,
 * so the screens reach the shadows through the ordinary service lookup. Each test sets the
 * usage-access app op and the phone-state permission before building the activity, because the
 * screen checks both when it starts.
 */
package com.lantatro.convter;

import static com.lantatro.convter.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.INetworkStatsService;
import android.net.NetworkTemplate;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.lantatro.convter.activity.DataUsageActivity;
import com.lantatro.convter.activity.UsageDetailsActivity;
import com.lantatro.convter.utils.NetworkStatsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.List;
import java.util.Map;

/** Usage access and phone-state permission, then today's received bytes per network. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DataUsageTest.ShadowNetworkStatsManager.class, DataUsageTest.ShadowNetworkStats.class})
public class DataUsageTest {

    /** The host's network statistics: a summary of rxBytes received on the asked network. */
    @Implements(NetworkStatsManager.class)
    public static class ShadowNetworkStatsManager {
        /**
         * Set by a test before the screen queries and read only for network type 0, the mobile
         * type, so Wi-Fi summaries stay at zero received bytes.
         */
        static long mobileRxBytes;
        /**
         * Records the subscriber the screen passed for the mobile query, so a test can check that
         * it came from the telephony service.
         */
        static String subscriberId;

        @Implementation
        protected NetworkStats.Bucket querySummaryForDevice(int networkType, String subscriber, long startTime, long endTime) {
            // A fresh bucket reports zero for every count, and that is what non-mobile types get
            // back; that zero makes the Wi-Fi card say it was not used today.
            NetworkStats.Bucket bucket = new NetworkStats.Bucket();
            if (networkType == 0) {
                subscriberId = subscriber;
                // The bucket has no setter, so its private field is written by reflection.
                ReflectionHelpers.setField(bucket, "mRxBytes", mobileRxBytes);
            }
            return bucket;
        }

        @Implementation
        protected NetworkStats queryDetailsForUid(int networkType, String subscriber, long startTime, long endTime, int uid) {
            // Builds a stats object through its hidden constructor with a null context and
            // service; the shadow's empty constructor replaces the real one, so those nulls are
            // never used.
            return ReflectionHelpers.callConstructor(NetworkStats.class, ClassParameter.from(Context.class, null),
                    ClassParameter.from(NetworkTemplate.class, null), ClassParameter.from(int.class, 0),
                    ClassParameter.from(long.class, startTime), ClassParameter.from(long.class, endTime),
                    ClassParameter.from(INetworkStatsService.class, null));
        }
    }

    /** One app's traffic in three buckets: 100, 200 and 300 bytes received, 10, 20 and 30 sent. */
    @Implements(NetworkStats.class)
    public static class ShadowNetworkStats {
        /**
         * Counts the buckets handed out so far; it starts at zero for each new stats object, so
         * every per-uid query replays the same three buckets.
         */
        private int read;

        @Implementation
        protected void __constructor__(Context context, NetworkTemplate template, int flags, long start, long end,
                                       INetworkStatsService service) {
        }

        @Implementation
        protected boolean getNextBucket(NetworkStats.Bucket bucket) {
            // After the third bucket the reader is told there are no more, which ends a summing
            // loop at 100+200+300=600 received and 10+20+30=60 sent.
            if (read == 3) {
                return false;
            }
            read++;
            ReflectionHelpers.setField(bucket, "mRxBytes", 100L * read);
            ReflectionHelpers.setField(bucket, "mTxBytes", 10L * read);
            return true;
        }

        @Implementation
        protected void close() {
        }
    }

    // Runs before each test so the network-stats lookup on the application returns a shadowed
    // manager and the telephony service has a subscriber ID to pass along.
    @Before
    public void setUp() {
        ((ShadowContextImpl) Shadow.extract(app().getBaseContext()))
                .setSystemService(Context.NETWORK_STATS_SERVICE, Shadow.newInstanceOf(NetworkStatsManager.class));
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId("404450000000001");
    }

    // Sets the usage-stats app op for this app's uid and package; MODE_ALLOWED grants usage
    // access, while MODE_DEFAULT leaves the screen without it.
    private static void usageAccess(int mode) {
        ((AppOpsManager) app().getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), app().getPackageName(), mode);
    }

    @Test
    public void mobileCardShowsTodaysReceivedBytes() {
        usageAccess(AppOpsManager.MODE_ALLOWED);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Only the mobile summary carries this count, and the detail screen is expected to render
        // it as 1.2 MB.
        ShadowNetworkStatsManager.mobileRxBytes = 1_258_291;
        DataUsageActivity usage = Robolectric.buildActivity(DataUsageActivity.class).setup().get();
        tap(usage, "Mobile");
        List<String> shown = texts(next(usage, UsageDetailsActivity.class));
        assertTrue(shown.containsAll(List.of("You have used", "1.2 MB", "of your mobile data")));
        // The subscriber ID set in setUp must reach the mobile query unchanged.
        assertEquals("404450000000001", ShadowNetworkStatsManager.subscriberId);
    }

    @Test
    public void wifiCardWithNothingReceivedSaysNotUsedToday() {
        usageAccess(AppOpsManager.MODE_ALLOWED);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        DataUsageActivity usage = Robolectric.buildActivity(DataUsageActivity.class).setup().get();
        tap(usage, "Wi-Fi");
        List<String> shown = texts(next(usage, UsageDetailsActivity.class));
        assertTrue(shown.contains("Not Used Today"));
        // Zero received bytes replaces the usage sentence rather than showing it with a zero
        // amount.
        assertFalse(shown.contains("You have used"));
    }

    @Test
    public void withoutUsageAccessItsSettingsAreOffered() {
        // Without usage access the screen opens a dialog whose Allow button leads to the
        // usage-access settings page.
        usageAccess(AppOpsManager.MODE_DEFAULT);
        DataUsageActivity usage = Robolectric.buildActivity(DataUsageActivity.class).setup().get();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Allow");
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(usage).getNextStartedActivity().getAction());
    }

    @Test
    public void deniedPhoneStateShowsItsDialog() {
        usageAccess(AppOpsManager.MODE_ALLOWED);
        shadowOf(app()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        DataUsageActivity usage = Robolectric.buildActivity(DataUsageActivity.class).setup().get();
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE},
                shadowOf(usage).getLastRequestedPermission().requestedPermissions);
        // Feeds the denial back as the system would answer the request; the screen then explains
        // the permission in a dialog.
        usage.onRequestPermissionsResult(37, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(usage.getString(R.string.allow_read_phone_state_permission_text_1)));
    }

    @Test
    public void anAppsTotalsSumEveryBucket() {
        // Per-uid queries go through the shadow, so both totals come from the three fixed buckets.
        NetworkStatsHelper helper = new NetworkStatsHelper(
                (NetworkStatsManager) app().getSystemService(Context.NETWORK_STATS_SERVICE), android.os.Process.myUid());
        assertEquals(600, helper.getPackageRxBytesMobile(app()));
        assertEquals(60, helper.getPackageTxBytesMobile(app()));
    }

    @Test
    public void usageAccessIsWatchedOnceAndNoLongerThanTheScreen() {
        usageAccess(AppOpsManager.MODE_DEFAULT);
        ActivityController<DataUsageActivity> usage = Robolectric.buildActivity(DataUsageActivity.class).setup();
        tap(usage.get(), "Mobile");
        tap(usage.get(), "Wi-Fi");
        // Reads Robolectric's internal map of app-op listeners; after two card taps it holds one
        // entry, so the screen registers its watcher once rather than once per tap.
        Map<?, ?> watchers = ReflectionHelpers.getStaticField(ShadowAppOpsManager.class, "appOpListeners");
        assertEquals(1, watchers.size());
        // Destroying the screen must unregister its watcher, which leaves the map empty.
        usage.pause().stop().destroy();
        assertTrue(watchers.isEmpty());
    }
}
