/*
 * Builds the settings screen for each test and taps its rows, following each into the dialog,
 * chooser or screen it opens. setUp clears the shared consent state and marks ad consent as given,
 * so the banner area is built. tearDown restores the default locale that the consent test changes
 * and stops the test server. Rows that need the server, such as privacy policy, ad consent and
 * more apps, start it inside the test, so the same row can be seen failing first and succeeding
 * after.
 */
package com.lantatro.convter;

import static com.lantatro.convter.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.lantatro.convter.activity.AdvertisementActivity;
import com.lantatro.convter.activity.LicenseDetailActivity;
import com.lantatro.convter.activity.PrivacyPolicyActivity;
import com.lantatro.convter.activity.SettingActivity;
import com.lantatro.convter.datalayers.storage.AppPref;
import com.lantatro.convter.utils.StaticData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Locale;

/** Each settings row as a user taps it, and the banner going once ads are bought off. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Holds the default locale as it is when the test class is built, so it can be restored after
     * each test.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void setUp() {
        // Static consent state would otherwise carry over from an earlier test.
        StaticData.consent = null;
        pref().setValue("ADS_CONSENT_SET_KEY", true);
    }

    @After
    public void tearDown() throws Exception {
        Locale.setDefault(locale);
        serverUp(false);
    }

    private static AppPref pref() {
        return AppPref.getInstance(app());
    }

    private static SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static View latestDialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static String nextStarted(SettingActivity settings) {
        Intent intent = shadowOf(settings).getNextStartedActivity();
        // Joins the action and the data with a space, so one comparison checks both.
        return intent.getAction() + " " + intent.getDataString();
    }

    @Test
    public void checkUpdateAndRateRowsOpenTheStorePage() {
        SettingActivity settings = settings();
        tap(settings, "Check for update");
        // The row opens a dialog whose button with the same label leads to the store page.
        tap(latestDialog(), "Check for update");
        assertEquals("android.intent.action.VIEW market://details?id=com.lantatro.convter", nextStarted(settings));
        // its stars zoom one after another for as long as it shows: no frames are drawn here
        ShadowChoreographer.setPaused(true);
        tap(settings, "Rate the app");
        tap(latestDialog(), "Rate the app");
        assertEquals("android.intent.action.VIEW market://details?id=com.lantatro.convter", nextStarted(settings));
    }

    @Test
    public void shareRowOffersTheShareMessage() {
        SettingActivity settings = settings();
        tap(settings, "Share the app");
        // Sharing goes through a chooser that wraps the send intent in its EXTRA_INTENT extra.
        Intent send = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(settings.getString(R.string.share_app_msg), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void licencesRowListsTheLibraries() {
        SettingActivity settings = settings();
        tap(settings, "Licences");
        // The second text lists each library followed by its licence on the next line.
        assertTrue(texts(next(settings, LicenseDetailActivity.class)).get(1).contains("Retrofit\nApache License 2.0"));
    }

    @Test
    public void privacyRowOpensThePolicyTheServerGives() throws Exception {
        SettingActivity settings = settings();
        tap(settings, "Privacy policy");
        // With the server down the policy address cannot be fetched, and a toast says so.
        await(() -> "The privacy policy could not be loaded.".equals(ShadowToast.getTextOfLatestToast()));

        serverUp(true);
        tap(settings, "Privacy policy");
        // Once the server answers, the address it gives is passed to the policy screen as the url
        // extra.
        assertEquals("http://consent-server.example:8081/privacy-policy.html",
                next(settings, PrivacyPolicyActivity.class).getIntent().getStringExtra("url"));
    }

    @Test
    public void consentRowAsksAnEeaUserAgain() throws Exception {
        serverUp(true);
        // An EEA user with a French default locale who chose non-personalised ads is asked again.
        Locale.setDefault(Locale.FRANCE);
        pref().setValue("EEA_USER", true);
        pref().setValue("SHOW_NON_PERSONALIZE_ADS_KEY", true);
        tap(settings(), "Ad consent");
        // The consent dialog appears after the server replies, so the test waits for it.
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(latestDialog(), "Personalised ads");
        assertFalse(dialog.isShowing());
        // Choosing personalised ads closes the dialog and clears the non-personalised flag.
        assertFalse(pref().getValue("SHOW_NON_PERSONALIZE_ADS_KEY", true));
    }

    @Test
    public void consentRowIsHiddenOutsideTheEea() {
        // EEA_USER is unset here, so the row stays hidden.
        assertFalse(texts(settings()).contains("Ad consent"));
    }

    @Test
    public void removeAdsIsNotPaidHere() {
        SettingActivity settings = settings();
        tap(settings, "Remove ads");
        // No purchase completes under test, so the screen reports a failure, leaves the key unset
        // and keeps the banner shown.
        assertEquals("The purchase did not complete.", ShadowToast.getTextOfLatestToast());
        assertFalse(pref().getValue("REMOVE_ADS_KEY", false));
        assertEquals(1, settings.<View>findViewById(R.id.rlAds).getVisibility() == View.VISIBLE ? 1 : 0);
    }

    @Test
    public void aCompletedPurchaseHidesTheBannerAndConsentRow() {
        pref().setValue("EEA_USER", true);
        SettingActivity settings = settings();
        assertTrue(texts(settings).contains("Ad consent"));
        // Delivers a successful purchase as the billing client would report it.
        settings.onPurchasesUpdated(BillingClient.BillingResponse.OK, Collections.singletonList(new Purchase("remove_ads")));
        assertTrue(pref().getValue("REMOVE_ADS_KEY", false));
        assertEquals(View.GONE, settings.<View>findViewById(R.id.rlAds).getVisibility());
        // Buying off ads hides both the banner and the consent row without rebuilding the screen.
        assertFalse(texts(settings).contains("Ad consent"));
    }

    @Test
    public void moreAppsListsTheServersAppsAndOpensOnesStorePage() throws Exception {
        serverUp(true);
        SettingActivity settings = settings();
        tap(settings, "More apps");
        AdvertisementActivity apps = next(settings, AdvertisementActivity.class);
        // The list comes from the server, so the test waits for the app names and then for the
        // icon to load.
        await(() -> texts(apps).containsAll(java.util.List.of("Unit Converter", "Flashlight")));
        await(() -> apps.<ImageView>findViewById(R.id.ivAdvAppIcon).getDrawable() != null);
        tap(apps, "Unit Converter");
        // Tapping an app asks for confirmation before opening its store page.
        tap(latestDialog(), "Yes");
        assertEquals("market://details?id=com.example.units", shadowOf(apps).getNextStartedActivity().getDataString());
    }
}
