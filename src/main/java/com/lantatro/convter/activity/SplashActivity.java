package com.lantatro.convter.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lantatro.convter.R;
import com.lantatro.convter.datalayers.storage.AppPref;
import com.lantatro.convter.interfaces.Complete;
import com.lantatro.convter.utils.PermissionUtils;
import com.lantatro.convter.utils.StaticUtils;
import com.lantatro.convter.utils.logger.CustomLog;

import java.util.ArrayList;
import java.util.List;

/**
 * this class is used to show splash screen to our application
 */

public class SplashActivity extends BaseActivity implements Complete {

	@BindView(R.id.tvAppVersion)
	TextView tvAppVersion;

	/**
	 * Set once the first navigation starts, so the timer, the ad listener and the delayed handler
	 * cannot each open MainActivity a second time.
	 */
	boolean isIntentStart = false;
	CountDownTimer waitTimer;
	Handler handler = new Handler();
	/**
	 * Milliseconds the splash waits before checking permissions; set by setSplashTime before the
	 * timer is built.
	 */
	int SPLASH_TIME_OUT;
	InterstitialAd mInterstitialAd;


	@Override
	protected Integer getLayoutId() {
		return R.layout.activity_splash;
	}
	@Override
	protected Complete getCallBack() {
		return SplashActivity.this;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {/*Set status bar color */
			Window window = getWindow();
			window.setStatusBarColor(getResources().getColor(R.color.top_bar));
		}


		// When online without consent or remove-ads set, nothing starts here; init runs later
		// through onComplete.
		if (!StaticUtils.isConnectingToInternet(SplashActivity.this)){
			init();		}else{
			if (AppPref.getInstance(SplashActivity.this).getValue("ADS_CONSENT_SET_KEY", false)||AppPref.getInstance(SplashActivity.this).getValue("REMOVE_ADS_KEY", false)) {
				init();
			}
		}
	}
	private void init(){
		// init only runs once the bound views exist; with tvAppVersion null no timer is started
		// and the screen stays put.
		if (tvAppVersion != null) {
			showAppVersion();
			initFireBaseAd();
			// Must follow initFireBaseAd, since the request is skipped while mInterstitialAd is
			// still null.
			requestNewInterstitial();
			setSplashTime();
			waitTimer = new CountDownTimer(SPLASH_TIME_OUT, 1000) {

				public void onTick(long millisUntilFinished) {
				}

				public void onFinish() {
					checkUserPermission();
				}
			}.start();
		}
	}

	/**
	 * 3000 ms with ads removed or offline, otherwise 15000 ms to leave time for the interstitial
	 * to load.
	 */
	private void setSplashTime() {
		if (AppPref.getInstance(SplashActivity.this).getValue("REMOVE_ADS_KEY", false)) {
			SPLASH_TIME_OUT = 3000;
		}else{
			SPLASH_TIME_OUT = 15000;
		}

		if(!StaticUtils.isConnectingToInternet(SplashActivity.this)){
			SPLASH_TIME_OUT = 3000;
		}
	}

	private void initFireBaseAd(){
		if (AppPref.getInstance(SplashActivity.this).getValue("ADS_CONSENT_SET_KEY", false)) {
			mInterstitialAd = new InterstitialAd(this);
			mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
			mInterstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdFailedToLoad(int errorCode) {
					// On a failed load the long timer is dropped and navigation happens 3000 ms
					// later instead.
					cancelTimer();
					handler.postDelayed(() -> {
						cancelTimer();

						checkUserPermission();
					}, 3000);
				}

				@Override
				public void onAdLoaded() {
					// A loaded ad ends the wait at once; sendIntentToHomeActivity shows it while
					// navigating.
					cancelTimer();
					checkUserPermission();
				}
			});
		}
	}


	private void sendIntentToHomeActivity() {
		if(!isIntentStart){
			isIntentStart = true;
			Intent intent = new Intent(this, MainActivity.class);
			navigateToDifferentScreen(intent);
			// The ad is shown after MainActivity is started, so it appears over the home screen.
			if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
				mInterstitialAd.show();
			}
			finish();
		}
	}

	private void cancelTimer() {
		if(waitTimer != null){
			waitTimer.cancel();
			waitTimer = null;
		}
	}

	@Override
	protected void onDestroy() {
		cancelTimer();
		handler.removeCallbacksAndMessages(null);
		if (mInterstitialAd != null) {
			mInterstitialAd.setAdListener(null);
		}
		super.onDestroy();
	}

	private void showAppVersion() {
		tvAppVersion.setText(getString(R.string.version).concat("2.0.0"));
	}

	/**
	 * add test device ID if device is on testing period then ads show on this id device this ID we
	 * generate when we choose device and run the application at that time we got the device ID on
	 * ADB and copy and past in given space.
	 **/

	private void requestNewInterstitial() {
		if (mInterstitialAd != null) {

			AdRequest adRequest;
			Bundle extras = new Bundle();
			// This extra is only attached in the non-personalised branch below.
			extras.putString("npa", "1");//npa="1" for non personalise
			if(AppPref.getInstance(context).getValue("SHOW_NON_PERSONALIZE_ADS_KEY", false)){
				adRequest = new AdRequest.Builder()
						.addNetworkExtrasBundle(AdMobAdapter.class, extras)
						.addTestDevice("YOUR_TEST_DEVICE_ID")
						.build();
				CustomLog.error("Non personalize","Non personalize");
			}else{
				adRequest = new AdRequest.Builder()
						.addTestDevice("YOUR_TEST_DEVICE_ID")
						.build();
			}
			mInterstitialAd.loadAd(adRequest);
		}
	}

	//region checkUserPermission
	private void checkUserPermission() {/* check permission is granted or not*/
		// With an empty PERMISSIONS array the check is skipped and navigation goes ahead directly.
		if (PERMISSIONS.length > 0) {/* If permission is granted show next Interstitial ad or navigate to next screen*/
			if (PermissionUtils.hasPermissions(this, PERMISSIONS)){
				sendIntentToHomeActivity();
			}else {/*If permission not granted show dialog or go ti the app permission screen */
				PermissionUtils.hideDialogWhenDeniedPermission();//hide when dialog is already open
				shouldShowRequestPermissions();//Request permission state
			}
		} else {
			sendIntentToHomeActivity();
		}
	}
	//endregion

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if(requestCode==PERMISSION){
			List<String> lstGrantedPermission = new ArrayList<>();
			for (int i = 0; i < grantResults.length; i++) {
				if (grantResults[i] == PackageManager.PERMISSION_GRANTED) /*  condition check for all permission  is granted or not */
					lstGrantedPermission.add(permissions[i]);
			}
			// Navigates only when every result is granted; an empty result array matches in size
			// but is ignored.
			if (lstGrantedPermission.size() == grantResults.length) {
				if (grantResults.length > 0) {/* If permission is granted show next Interstitial ad or navigate to next screen*/
					showAdOrNavigateToNextScreen();
				}
			} else {/* if permission denied */
				showPermissionRequiredInfoDialog(requestCode, getString(R.string.allow_phone_state_permission_text_1), getString(R.string.allow_read_phone_state_permission_text_2));
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==PERMISSION){
			// Returning from the settings screen rechecks permissions, since no result array comes
			// back from there.
			if (PermissionUtils.hasPermissions(this, PERMISSIONS)) {/*when come back after go to the app permission screen*/
				showAdOrNavigateToNextScreen();
			}else {
				showPermissionRequiredInfoDialog(requestCode,getString(R.string.allow_phone_state_permission_text_1),getString(R.string.allow_read_phone_state_permission_text_2));
			}
		}
	}

	private void showAdOrNavigateToNextScreen() {
		sendIntentToHomeActivity();
	}

	private void showPermissionRequiredInfoDialog(int requestCode,String permissionTitle,String permissionSubTitle) {
		PermissionUtils.hideDialogWhenDeniedPermission();
		PermissionUtils.showDialogWhenDeniedPermission(this, permissionTitle, permissionSubTitle,view -> {
			// When no permission is in the denied state the settings screen is opened; otherwise
			// the runtime request is shown again.
			if (!PermissionUtils.hasPermissionDenied(this, PERMISSIONS))
				StaticUtils.openSettingScreen(SplashActivity.this, requestCode);
			else
				PermissionUtils.requestPermission(SplashActivity.this, PERMISSIONS,requestCode);
		},view -> {
			// Declining the dialog ends the whole process, as the app cannot go on without these
			// permissions.
			System.exit(0);
		});
	}

	@Override
	public void onComplete() {
		init();
	}
}
