/*
 * The home screen. It returns itself as the callback, so BaseActivity may run the consent request
 * for it. onCreate shows the banner and loads an interstitial at once and, when online, checks for
 * a newer version, showing a dialog whose action calls rateApp if one is out. onComplete repeats
 * the ad setup after consent or a purchase, so the ads follow the new state. Each of the five rows
 * opens one screen.
 */
package com.lantatro.convter.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lantatro.convter.R;
import com.lantatro.convter.checkupdate.UpdateChecker;
import com.lantatro.convter.interfaces.Complete;
import com.lantatro.convter.utils.AdUtils;
import com.lantatro.convter.utils.PopUtils;
import com.lantatro.convter.utils.StaticUtils;

/**
 * The home screen: one row per part of the app. When online it also asks the store whether a
 * newer version is out.
 */
public class MainActivity extends BaseActivity implements Complete {
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected Complete getCallBack() {
        // Non-null, so BaseActivity.onCreate may request consent and a remove-ads purchase calls
        // onComplete.
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ads are set up before any consent answer arrives; onComplete repeats this once the
        // answer is known.
        AdUtils.displayBanner(rlAds, this);
        AdUtils.loadInterstitial(this);
        if (StaticUtils.isConnectingToInternet(this)) {
            checkForUpdate();
        }
    }

    private void checkForUpdate() {
        try {
            // The lookup is of this app's own package, but the checked exception must still be
            // caught.
            new UpdateChecker(this).start(getPackageManager().getPackageInfo(getPackageName(), 0), (packageInfo, downloadable, date, newVersion) -> {
                // The dialog appears only when newVersion is true; otherwise the result is
                // ignored.
                if (newVersion) {
                    PopUtils.showDialogForUpdateApplication(this, downloadable, view -> StaticUtils.rateApp(this));
                }
            });
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * One handler serves five rows; the switch on the clicked view's id picks the screen, and any
     * other id does nothing.
     */
    @OnClick({R.id.tvPhoneInfo, R.id.tvDataUsage, R.id.tvRechargePlans, R.id.tvLteBands, R.id.tvSettings})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvPhoneInfo:
                navigateToDifferentScreen(new Intent(this, MainListActivity.class));
                break;
            case R.id.tvDataUsage:
                navigateToDifferentScreen(new Intent(this, DataUsageActivity.class));
                break;
            case R.id.tvRechargePlans:
                navigateToDifferentScreen(new Intent(this, StateListActivity.class));
                break;
            case R.id.tvLteBands:
                navigateToDifferentScreen(new Intent(this, SupportListActivity.class));
                break;
            case R.id.tvSettings:
                navigateToDifferentScreen(new Intent(this, SettingActivity.class));
                break;
        }
    }

    @Override
    public void onComplete() {
        // Runs after a consent choice, an answer for a user outside the EEA, a failed or empty
        // consent request, or a remove-ads purchase.
        AdUtils.displayBanner(rlAds, this);
        AdUtils.loadInterstitial(this);
    }
}
