/*
 * Shows a fixed three-row menu in a RecyclerView and opens a different activity for each row.
 * Clicking a row sends its position to navigateTonextScreen, which uses that position as an index
 * into the next array of class names and loads the class by name with Class.forName. A banner ad
 * and an interstitial are set up in onCreate and again in onComplete, and an interstitial is shown
 * on every navigation and on back. The permission helpers each check or request one runtime
 * permission, and onRequestPermissionsResult chains some requests so that one answer triggers the
 * next request.
 */
package com.lantatro.convter.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.ads.InterstitialAd;
import com.lantatro.convter.R;
import com.lantatro.convter.adapter.MainAdapter;
import com.lantatro.convter.datalayers.model.MainListClass;
import com.lantatro.convter.interfaces.Complete;
import com.lantatro.convter.utils.AdUtils;

import java.util.ArrayList;

/**
 * Implements Complete so that getCallBack can hand this activity out, and onComplete then
 * refreshes the ads.
 */
public class MainListActivity extends BaseActivity implements Complete {

    private RecyclerView recyclerView;
    private MainAdapter adapter;
    /**
     * Stays null until initiallize creates it, so the rows added in onCreate depend on initiallize
     * running first.
     */
    public ArrayList<MainListClass> lstMainlist;
    public static boolean isWifiPositionClickedFlag = false;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;

    InterstitialAd mInterstitialAd;

    @Override
    protected Integer getLayoutId() {
        // Layout resource for this screen, supplied to BaseActivity through this override.
        return R.layout.activity_main_list;
    }

    @Override
    protected Complete getCallBack() {
        // Returns this activity, so the Complete callback handed out is the onComplete method
        // below.
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Set the status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.bg3));
        }

        // The banner and interstitial are requested here, and onComplete repeats the same two
        // calls later.
        AdUtils.displayBanner(rlAds,MainListActivity.this);
        AdUtils.loadInterstitial(MainListActivity.this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The overflow icon is replaced before setSupportActionBar so the toolbar carries the
        // custom menu icon when it becomes the action bar.
        toolbar.setOverflowIcon(getResources().getDrawable(R.drawable.ic_menu));
        setSupportActionBar(toolbar);
        // Must run before the rows are added below, because it is what creates lstMainlist; adding
        // first would fail on a null list.
        initiallize();

        // Row order must match the order of next: position 0 opens SystemInformationActivity, 1
        // opens BatteryActivity and 2 opens SensorInformationActivity.
        lstMainlist.add(new MainListClass(0, "System Information", "Hardware and Software Information"));
        lstMainlist.add(new MainListClass(1, "Battery", "Battery Information"));
        lstMainlist.add(new MainListClass(2, "Sensor Information", "List of available sensors in your device!"));

    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        // Goes through this class's onBackPressed, so an interstitial is shown before the screen
        // finishes.
        onBackPressed();
    }

    private void initiallize() {

        recyclerView = findViewById(R.id.rvMainList);

        lstMainlist = new ArrayList<>();
        // The adapter is an anonymous subclass whose oncategoryclick ignores the clicked view and
        // forwards only the row position.
        adapter = new MainAdapter(lstMainlist,this) {
            @Override
            public void oncategoryclick(int position, View clickType) {
                navigateTonextScreen(position);

            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The list always has exactly three rows, so the RecyclerView is told its size does not
        // depend on the adapter contents.
        recyclerView.setHasFixedSize(true);

        recyclerView.setAdapter(adapter);

    }

    /**
     * The position must lie between 0 and 2, the bounds of next. For example, position 1 resolves
     * to BatteryActivity's class name, and the intent carries the extra "position" = 1.
     */
    private void navigateTonextScreen(int position) {
        try {
            Intent intent = new Intent(this, Class.forName(next[position]));
            intent.putExtra("position", position);
            startActivity(intent);
            // The interstitial is shown after the next activity has been started, not before.
            AdUtils.displayInterstitial(MainListActivity.this);

        } catch (ClassNotFoundException e) {
            // When the class cannot be loaded, the stack trace is printed and no screen opens; the
            // catch also skips the interstitial.
            e.printStackTrace();
        }
    }

    //---------------PERMISSION FOR ANDROID----------------------------

    private boolean isReadphonestatepermissionallowed() {
        // Each of these checks returns true only when the permission result equals
        // PERMISSION_GRANTED; any other result counts as not allowed.
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isstoragepermissionallowed() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private boolean iscamerapermissionallowed() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private boolean iscoarselocationpermissionallowed() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isfinelocationpermissionallowed() {
        int result = ContextCompat.checkSelfPermission(MainListActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isexternalstorageallowed() {
        int result = ContextCompat.checkSelfPermission(MainListActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Request codes 0 to 5; onRequestPermissionsResult tells the answers apart by these values.
     */
    private int readexternalstorage = 0;
    private int readphonestatecode = 1;
    private int readcameracode = 2;
    private int coarseLocationPermissioncode = 3;
    private int Finelocationpermissioncode = 4;
    private int wrtiteexternalstorage = 5;

    private void requestcoarselocationPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(MainListActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {

        }
        // Uses code 3, for which onRequestPermissionsResult has no branch, so the answer to this
        // request does not start another request.
        ActivityCompat.requestPermissions(MainListActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, coarseLocationPermissioncode);

    }

    private void requestfinelocationPermission() {

        if (ActivityCompat.shouldShowRequestPermissionRationale(MainListActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {

        }
        // Code 4 has no branch in onRequestPermissionsResult, so every request chain that reaches
        // fine location ends here.
        ActivityCompat.requestPermissions(MainListActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, Finelocationpermissioncode);

    }

    private void requestexternalstoragepermission() {

        if (ActivityCompat.shouldShowRequestPermissionRationale(MainListActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

        }
        ActivityCompat.requestPermissions(MainListActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, wrtiteexternalstorage);

    }

    private void camerapermission() {

        if (ActivityCompat.shouldShowRequestPermissionRationale(MainListActivity.this, Manifest.permission.CAMERA)) {

        }
        ActivityCompat.requestPermissions(MainListActivity.this, new String[]{Manifest.permission.CAMERA}, readcameracode);

    }

    private void reeueststorage() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(MainListActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {

        }
        // Code 0: after the user answers, onRequestPermissionsResult goes on to ask for phone
        // state.
        ActivityCompat.requestPermissions(MainListActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, readexternalstorage);
    }

    private void requestphonestaepermission() {

        if (ActivityCompat.shouldShowRequestPermissionRationale(MainListActivity.this, Manifest.permission.READ_PHONE_STATE)) {

        }
        ActivityCompat.requestPermissions(MainListActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, readphonestatecode);

    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        // The call to super comes before any branching, so the base class always sees the result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        // The next request is made whether the permission was granted or denied. For example, code
        // 0 with either answer leads to a phone state request with code 1, and code 1 has no
        // branch, so that chain stops there.
        if (requestCode == readexternalstorage) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {


            }
            requestphonestaepermission();
        }
        else if (requestCode == readcameracode) {

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            }
            // Camera (code 2) and write storage (code 5) both go on to the fine location request,
            // whatever the user answered.
            requestfinelocationPermission();
        } else if (requestCode == wrtiteexternalstorage) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            }
            requestfinelocationPermission();
        }
    }


    boolean locationFlag = false;

    /**
     * Fully qualified class names, indexed by row position and loaded with Class.forName in
     * navigateTonextScreen.
     */
    public String next[] = {SystemInformationActivity.class.getName(), BatteryActivity.class.getName(), SensorInformationActivity.class.getName()};


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Finishes directly without calling super, so every back press from this screen shows an
        // interstitial and then closes it.
        AdUtils.displayInterstitial(MainListActivity.this);
        finish();
    }

    @Override
    public void onComplete() {

        // Repeats the ad setup from onCreate, so a banner and interstitial are requested again
        // whenever this callback fires.
        AdUtils.displayBanner(rlAds,MainListActivity.this);
        AdUtils.loadInterstitial(MainListActivity.this);


    }
}
