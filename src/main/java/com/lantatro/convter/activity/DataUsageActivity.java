/*
 * Lets the user see how much mobile or Wi-Fi data has been used since midnight today, once the
 * usage-access app op and READ_PHONE_STATE are both held. A card tap first checks usage access,
 * which shows a dialog leading to system settings when missing, and then phone state, which starts
 * a runtime request when missing. Only with both does it query NetworkStatsHelper, format the byte
 * total and open UsageDetailsActivity with text, size and icon extras. A denied phone-state
 * request returns through onRequestPermissionsResult, which offers either a retry or the app
 * settings screen. Ads are shown on create, after each details launch and on back.
 */
package com.lantatro.convter.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lantatro.convter.R;
import com.lantatro.convter.interfaces.Complete;
import com.lantatro.convter.utils.AdUtils;
import com.lantatro.convter.utils.NetworkStatsHelper;
import com.lantatro.convter.utils.StaticUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DataUsageActivity extends BaseActivity implements Complete {


    public static final String EXTRA_PACKAGE = "ExtraPackage";

    /**
     * Last byte totals the helper returned for each network type; they are overwritten on every
     * tap.
     */
    long totalWifiData;
    long totalMobileData;

    @BindView(R.id.ivMobile)
    ImageView ivMobile;
    @BindView(R.id.tvMobile)
    AppCompatTextView tvMobile;
    @BindView(R.id.llMobile)
    LinearLayout llMobile;
    @BindView(R.id.cvMobile)
    CardView cvMobile;
    @BindView(R.id.ivWifi)
    ImageView ivWifi;
    @BindView(R.id.tvWifi)
    AppCompatTextView tvWifi;
    @BindView(R.id.llWifi)
    LinearLayout llWifi;
    @BindView(R.id.cvWifi)
    CardView cvWifi;
    @BindView(R.id.tvDetail)
    AppCompatTextView tvDetail;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;

    NetworkStatsManager networkStatsManager;
    /**
     * fromDate is the start of the query window, set once in onCreate to midnight of the current
     * day.
     */
    Date fromDate, toDate;
    String fromDateStr = "", toDateStr = "";
    /**
     * The dd/MM/yyyy pattern drops the time of day, which is what makes fromDate fall at midnight
     * when the string is parsed back.
     */
    SimpleDateFormat curFormater = new SimpleDateFormat("dd/MM/yyyy");

    String totalMobileSize = "", totalWifiSize = "", mobileorwifi = "";

    Animation animLayoutTranslet;
    /**
     * AppOps watcher for the usage-stats op; kept so an earlier watcher can be removed before a
     * new one is added, and so onDestroy can remove it.
     */
    AppOpsManager.OnOpChangedListener usageAccessListener;
    /**
     * Request code that ties requestPhoneStateStats to its answer in onRequestPermissionsResult.
     */
    private static final int READ_PHONE_STATE_REQUEST = 37;
    private static final String[] PHONE_STATE_PERMISSION = {
            Manifest.permission.READ_PHONE_STATE
    };

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_data_usage;
    }

    @Override
    protected Complete getCallBack() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AdUtils.displayBanner(rlAds, DataUsageActivity.this);
        AdUtils.loadInterstitial(DataUsageActivity.this);


        // setStatusBarColor needs API 21, hence the guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();

            // change the status bar color
            window.setStatusBarColor(this.getResources().getColor(R.color.bg6));
        }

        // Plays a one-time shake on tvDetail to draw the eye to it.
        traslatelayout();

        Calendar c = Calendar.getInstance();
        System.out.println("Current time => " + c.getTime());
        // Formatting to dd/MM/yyyy and parsing back gives today at 00:00 local time; for example,
        // 14:35 today becomes 00:00 today. Both queries then run from there to now.
        fromDateStr = curFormater.format(c.getTime());
        try {
            fromDate = curFormater.parse(fromDateStr);
            Log.e("fromdate", fromDate + "");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Both cards share the same gate: usage access first, then READ_PHONE_STATE. A tap that
        // triggers either request does not query, so the user has to tap again after granting.
        cvMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (hasPermissionToReadNetworkHistory()) {

                    if (!hasPermissionToReadPhoneStats()) {
                        requestPhoneStateStats();
                        return;
                    } else {
                        onClickofcvMobile();

                    }
                }


            }
        });
        // Runs the same checks once when the screen opens, so the user is asked before the first
        // tap.
        requestPermissions();

        cvWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (hasPermissionToReadNetworkHistory()) {

                    if (!hasPermissionToReadPhoneStats()) {
                        requestPhoneStateStats();
                        return;
                    } else {
                        onClickofcvWifi();

                    }
                }

            }
        });


    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        onBackPressed();
    }




    /**
     * Non-cancelable dialog about usage access: Allow opens the system usage-access settings
     * screen and Skip only closes it. The window is set to full width with a transparent
     * background.
     */
    public  static void dailogForPermission(final Context context) {

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dailog_for_external_permission);
        dialog.setCancelable(false);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();

        lp.copyFrom(window.getAttributes());
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        TextView tvAllow = dialog.findViewById(R.id.tvAllow);
        TextView tvSkip = dialog.findViewById(R.id.tvSkip);


        tvAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                context.startActivity(intent);
                dialog.dismiss();
            }
        });

        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Queries the mobile total from fromDate to now and formats it with getFileSize. It then opens
     * UsageDetailsActivity with "mobilewifi", "totalsize" and "image" extras, and shows the
     * interstitial right after starting it.
     */
    private void onClickofcvMobile() {


        NetworkStatsManager networkStatsManager = (NetworkStatsManager) getApplicationContext().getSystemService(Context.NETWORK_STATS_SERVICE);
        NetworkStatsHelper networkStatsHelper = new NetworkStatsHelper(networkStatsManager);
        totalMobileData = networkStatsHelper.getAllRxBytesMobileUpdate(DataUsageActivity.this, fromDate.getTime(), System.currentTimeMillis());
        totalMobileSize = getFileSize(totalMobileData);

        final Intent intent = new Intent(DataUsageActivity.this, UsageDetailsActivity.class);
        intent.putExtra("mobilewifi", "of your mobile data");
        intent.putExtra("totalsize", totalMobileSize);
        intent.putExtra("image", R.drawable.ic_systemninfo);
        startActivity(intent);
        loadIntestial();

    }

    /**
     * Same flow as the mobile card, but using the helper's Wi-Fi query, which takes no context,
     * and the Wi-Fi label and icon.
     */
    private void onClickofcvWifi() {

        NetworkStatsManager networkStatsManager = (NetworkStatsManager) getApplicationContext().getSystemService(Context.NETWORK_STATS_SERVICE);
        NetworkStatsHelper networkStatsHelper = new NetworkStatsHelper(networkStatsManager);

        totalWifiData = networkStatsHelper.getAllRxBytesWifiUpdate(fromDate.getTime(), System.currentTimeMillis());

        totalWifiSize = getFileSize(totalWifiData);


        final Intent intent = new Intent(DataUsageActivity.this, UsageDetailsActivity.class);
        intent.putExtra("mobilewifi", "of your Wifi data");
        intent.putExtra("totalsize", totalWifiSize);
        intent.putExtra("image", R.drawable.ic_wifi);
        startActivity(intent);
        loadIntestial();

    }

    /**
     * Picks the unit from the base-1024 logarithm. Example: 1,572,864 bytes gives about 2.06,
     * floored to 2, so 1,572,864 / 1024² = 1.5 and the result is "1.5 MB". Sizes below 1024 stay
     * in B. Zero or negative returns "0" with no unit, and only sizes below 1024^5 map to an entry
     * in units.
     */
    public static String getFileSize(long size) {
        if (size <= 0)
            return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Called from onCreate and from the Allow button of the denied-permission dialog. The
     * usage-access check shows its own settings dialog when access is missing, so phone state is
     * requested only once usage access is held.
     */
    private void requestPermissions() {
        if (hasPermissionToReadNetworkHistory()) {
            // If usage access is granted, check for the READ_PHONE_STATE runtime permission
            if (!hasPermissionToReadPhoneStats()) {
                requestPhoneStateStats();
            }
        }
    }

    private boolean hasPermissions() {
        return hasPermissionToReadNetworkHistory() && hasPermissionToReadPhoneStats();
    }

    /**
     * True for any result other than PERMISSION_DENIED, that is, when the permission is granted.
     */
    private boolean hasPermissionToReadPhoneStats() {
        return ActivityCompat.checkSelfPermission(DataUsageActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_DENIED;


    }

    private void requestPhoneStateStats() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.READ_PHONE_STATE},
                READ_PHONE_STATE_REQUEST);
    }

    /**
     * Below API 23, usage access is not checked and counts as granted. Otherwise this reads the
     * app op for this uid and package. When the op is not allowed, it swaps in a new watcher,
     * shows the usage-access dialog and returns false, so every failed call shows the dialog
     * again.
     */
    private boolean hasPermissionToReadNetworkHistory() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        final AppOpsManager appOps = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), getPackageName());
        if (mode == AppOpsManager.MODE_ALLOWED) {
            return true;
        }

        if (usageAccessListener != null) {
            appOps.stopWatchingMode(usageAccessListener);
        }
        // The watcher only unregisters itself once the op becomes allowed; it does not resume the
        // tap, so the user must tap a card again.
        appOps.startWatchingMode(AppOpsManager.OPSTR_GET_USAGE_STATS, getApplicationContext().getPackageName(), usageAccessListener = new AppOpsManager.OnOpChangedListener() {
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onOpChanged(String op, String packageName) {
                int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), getPackageName());
                if (mode != AppOpsManager.MODE_ALLOWED) {
                    return;
                }
                appOps.stopWatchingMode(this);

            }
        });
        requestReadNetworkHistoryAccess();
        return false;
    }

    private void requestReadNetworkHistoryAccess() {
        dailogForPermission(DataUsageActivity.this);
    }

    public void traslatelayout() {

        // With fillAfter set to false, tvDetail returns to its original state after the shake.
        animLayoutTranslet = AnimationUtils.loadAnimation(DataUsageActivity.this, R.anim.shake_once);
        animLayoutTranslet.setFillAfter(false);
        tvDetail.startAnimation(animLayoutTranslet);
    }

    /**
     * Shows the interstitial that onCreate or onComplete asked AdUtils to load.
     */
    private void loadIntestial() {


        AdUtils.displayInterstitial(DataUsageActivity.this);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case READ_PHONE_STATE_REQUEST: {
                // A grant needs no further action here, because the next card tap will pass the
                // check.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    return;
                } else {

                    // A true rationale flag means a plain denial, so Allow asks again; false means
                    // the system will not show the prompt, so Allow opens the app settings screen
                    // instead.
                    if (hasPermissionDenied(DataUsageActivity.this, PHONE_STATE_PERMISSION[0])) {
                        dailogWhenDinedPermission(DataUsageActivity.this, DataUsageActivity.this, READ_PHONE_STATE_REQUEST, PHONE_STATE_PERMISSION, false);

                    } else {
                        dailogWhenDinedPermission(DataUsageActivity.this, DataUsageActivity.this, READ_PHONE_STATE_REQUEST, PHONE_STATE_PERMISSION, true);
                    }


                }
                return;
            }
        }
    }


    @Override
    public void onBackPressed() {
        // The interstitial is shown before the activity finishes.
        loadIntestial();
        super.onBackPressed();

    }

    /**
     * Returns true when the system would show a rationale, meaning the user denied once but can
     * still be asked; below API 23 the flag stays true.
     */
    public boolean hasPermissionDenied(Activity activity, String permission) {

        boolean isDenied = false;
        boolean showRationale = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            showRationale = activity.shouldShowRequestPermissionRationale(permission);
        }

        if (showRationale) {
            isDenied = true;
        }

        return isDenied;


    }

    /**
     * Reuses the usage-access dialog layout with phone-state texts. isdontaskmeagain picks what
     * Allow does: true opens the app's settings through StaticUtils, false runs requestPermissions
     * again. Skip closes the dialog, finishes the activity and shows a toast.
     */
    public void dailogWhenDinedPermission(final Activity activity, final Context context, final int requestcode, final String[] permission, final boolean isdontaskmeagain) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dailog_for_external_permission);
        dialog.setCancelable(false);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();

        lp.copyFrom(window.getAttributes());
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        TextView tvText1 = dialog.findViewById(R.id.tvText1);
        TextView tvText2 = dialog.findViewById(R.id.tvText2);

        tvText1.setText(getString(R.string.allow_read_phone_state_permission_text_1));
        tvText2.setText(getString(R.string.allow_read_phone_state_permission_text_2));


        TextView tvAllow = dialog.findViewById(R.id.tvAllow);
        TextView tvSkip = dialog.findViewById(R.id.tvSkip);


        tvAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isdontaskmeagain) {
                    dialog.dismiss();
                    gotoPermissionScreen(activity, requestcode);
                } else {
                    dialog.dismiss();
                    requestPermissions();
                }
                dialog.dismiss();

            }
        });

        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.finish();
                Toast.makeText(activity, "you have denied the permission!", Toast.LENGTH_SHORT).show();
            }
        });

        dialog.show();
    }


    /**
     * Passes the request code through to StaticUtils.openSettingScreen.
     */
    public void gotoPermissionScreen(final Activity activity, int requestcode) {
        StaticUtils.openSettingScreen(activity, requestcode);
    }


    @Override
    protected void onDestroy() {
        // Removes the AppOps watcher; its anonymous class holds this activity, so the service
        // stops calling into it after destruction.
        if (usageAccessListener != null) {
            ((AppOpsManager) getSystemService(Context.APP_OPS_SERVICE)).stopWatchingMode(usageAccessListener);
        }
        super.onDestroy();
    }

    @Override
    public void onComplete() {
        AdUtils.displayBanner(rlAds, DataUsageActivity.this);
        AdUtils.loadInterstitial(DataUsageActivity.this);
    }
}
