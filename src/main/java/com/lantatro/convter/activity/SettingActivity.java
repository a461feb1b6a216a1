/*
 * Settings screen whose rows open the update, rate and license screens, share the app, start an
 * in-app purchase, or show privacy and consent content. The consent row appears only when the
 * stored preferences say ads are still on and the user is an EEA user. The privacy and consent
 * rows need network access and use StaticData.consent when it is already loaded; otherwise they
 * ask the server for it, and the Privacy callback getPrivacy opens the policy afterwards. Ad
 * visibility is decided again in onComplete from REMOVE_ADS_KEY, and the back press shows an
 * interstitial only once ad consent has been set.
 */
package com.lantatro.convter.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lantatro.convter.R;
import com.lantatro.convter.datalayers.storage.AppPref;
import com.lantatro.convter.interfaces.Complete;
import com.lantatro.convter.interfaces.Privacy;
import com.lantatro.convter.utils.AdUtils;
import com.lantatro.convter.utils.PopUtils;
import com.lantatro.convter.utils.StaticData;
import com.lantatro.convter.utils.StaticUtils;

public class SettingActivity extends BaseActivity implements Complete, Privacy {
    @BindView(R.id.tvRateApp)
    AppCompatTextView tvRateApp;
    @BindView(R.id.tvInApp)
    AppCompatTextView tvInApp;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    @BindView(R.id.tvCheckUpdate)
    AppCompatTextView tvCheckUpdate;
    @BindView(R.id.tvPrivacy)
    AppCompatTextView tvPrivacy;
    @BindView(R.id.tvConsent)
    AppCompatTextView tvConsent;
    @BindView(R.id.tvLicenses)
    AppCompatTextView tvLicenses;


    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected Complete getCallBack() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Set the status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        init();


    }

    private void init() {

        // These two checks are independent, so the consent row stays visible only when
        // REMOVE_ADS_KEY is false and EEA_USER is true; for example, an EEA user who has removed
        // ads sees no consent row.
        if (AppPref.getInstance(context).getValue("REMOVE_ADS_KEY", false)) {
            tvConsent.setVisibility(View.GONE);
        }        if (!AppPref.getInstance(context).getValue("EEA_USER", false)) {
            tvConsent.setVisibility(View.GONE);
        }
        // Here the ads are requested without checking REMOVE_ADS_KEY; onComplete is where that
        // flag hides the banner.
        AdUtils.loadInterstitial(this);
        AdUtils.displayBanner(rlAds, this);
    }


    private void sendIntentToAdvertisementActivity() {
        Intent intent = new Intent(this, AdvertisementActivity.class);
        startActivity(intent);
    }

    /**
     * A single handler for several rows, dispatched by view id; tvShareApp and tvMoreApps have no
     * bound field and are reached only through this click binding.
     */
    @OnClick({R.id.tvCheckUpdate, R.id.tvPrivacy, R.id.tvConsent, R.id.tvInApp, R.id.tvLicenses, R.id.tvRateApp, R.id.tvShareApp, R.id.tvMoreApps})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCheckUpdate:
                PopUtils.showDialogForCheckUpdate(this);
                break;
            case R.id.tvPrivacy:
                if (StaticUtils.isConnectingToInternet(this)) {
                    // While isPrivacyClicked is true, a tap on the privacy row does nothing.
                    if (!isPrivacyClicked) {
                        // A null consent means the data has not been fetched yet, so it is
                        // requested from the server; otherwise the policy opens at once.
                        if (StaticData.consent == null) {
                            requestForServerPrivacy(this);
                        } else {
                            navigateToPrivacyPolicy();
                        }
                    }
                } else {
                    PopUtils.showDialogNoConnection(this);
                }
                break;

            case R.id.tvConsent:
                if (StaticUtils.isConnectingToInternet(this)) {
                    // Once ads are removed, tapping the consent row does nothing, even while
                    // online.
                    if (!AppPref.getInstance(context).getValue("REMOVE_ADS_KEY", false)) {
                        if (StaticData.consent == null) {
                            requestForServerConsent(this);
                        } else {
                            ShowAdMobConsentDialog(true, this, StaticData.consent);
                        }
                    }
                } else {
                    PopUtils.showDialogNoConnection(this);
                }
                break;

            case R.id.tvInApp:
                if (StaticUtils.isConnectingToInternet(this)) {
                    inAppProductProcess();
                } else {
                    PopUtils.showDialogNoConnection(this);
                }
                break;

            case R.id.tvLicenses:
                navigateToLicenseListingScreen();
                break;
            case R.id.tvRateApp:
                PopUtils.showRateAppDialog(this);
                break;

            case R.id.tvShareApp:
                StaticUtils.shareApp(SettingActivity.this, getString(R.string.share_app_msg));
                break;

            case R.id.tvMoreApps:
                sendIntentToAdvertisementActivity();
                break;
        }
    }

    private void navigateToPrivacyPolicy() {
        Intent intent = new Intent(this, PrivacyPolicyActivity.class);
        // Reads the policy URL through StaticData.consent, so this must only be reached once
        // consent is non-null, as the privacy branch and getPrivacy arrange.
        intent.putExtra("url", StaticData.consent.getData().getAccount().getUrlPp());
        startActivity(intent);
    }

    private void navigateToLicenseListingScreen() {
        Intent intent = new Intent(this, LicenseDetailActivity.class);
        // Uses the BaseActivity helper instead of calling startActivity directly.
        navigateToDifferentScreen(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                // Calls super.onBackPressed directly, which skips this class's override, so the
                // home button never shows an interstitial.
                super.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onComplete() {
        // With ads removed, the banner and the consent row are hidden; otherwise the interstitial
        // and banner are requested again.
        if (AppPref.getInstance(context).getValue("REMOVE_ADS_KEY", false)) {
            rlAds.setVisibility(View.GONE);
            tvConsent.setVisibility(View.GONE);
        } else {
            AdUtils.loadInterstitial(this);
            AdUtils.displayBanner(rlAds, this);
        }
    }

    @Override
    public void onBackPressed() {
        // The interstitial is shown only after ad consent has been recorded, and the screen closes
        // in both cases.
        if (AppPref.getInstance(this).getValue("ADS_CONSENT_SET_KEY", false)) {
            AdUtils.displayInterstitial(this);
        }
        super.onBackPressed();
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void getPrivacy() {
        // Called once privacy data is available and opens the policy screen with the URL read from
        // StaticData.consent.
        navigateToPrivacyPolicy();

    }
}
