/*
 * Shows a one-time snapshot of battery and uptime details as label/value rows in a RecyclerView.
 * onCreate first attaches an empty list to the adapter. It then fills the string fields from the
 * sticky battery-changed broadcast, reads design capacity through reflection on PowerProfile, and
 * formats the time since boot. Finally it appends nine WifiListClass rows built from those fields.
 * The string fields are the shared state: the helpers write them and onCreate reads them
 * afterwards, and nothing in this class reads them again later.
 */
package com.lantatro.convter.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lantatro.convter.R;
import com.lantatro.convter.adapter.WifiListAdapter;
import com.lantatro.convter.datalayers.model.WifiListClass;
import com.lantatro.convter.interfaces.Complete;
import com.lantatro.convter.utils.AdUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class BatteryActivity extends BaseActivity implements Complete {

    /**
     * Display strings for the rows; each starts empty, so a value the helpers fail to read shows
     * as empty text, or as just its unit suffix, such as "mAh" for capacity.
     */
    public String level = "";
    public String capacity = "";
    public String technology = "";
    public String status_battery = "";
    public String powersource = "";
    public String voltage = "";
    public String temprature = "";
    public String health = "";
    public String timeon = "";
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    /**
     * Backing list shared with batteryListAdapter; it is created in initiallize and is null until
     * then.
     */
    public ArrayList<WifiListClass> lstBatteryList;
    @BindView(R.id.rvBattery)
    RecyclerView rvBattery;
    private WifiListAdapter batteryListAdapter;


    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_battery;
    }

    /**
     * Hands this activity to the base class as its Complete listener, so onComplete below runs
     * when the base class signals it.
     */
    @Override
    protected Complete getCallBack() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window.setStatusBarColor exists only from API 21, hence the version guard.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();

            // change the status bar color
            window.setStatusBarColor(getResources().getColor(R.color.bg3));
        }

        AdUtils.displayBanner(rlAds, BatteryActivity.this);

        //initiallize component
        initiallize();

        //battery data
        batterydata();

        //battery capacity
        getBatteryCapacity();

        //call update uptimes
        updateUptimes();


        // Recomputes uptime and replaces the timeon value written by updateUptimes, so this is the
        // one shown. elapsedRealtime counts from boot, including deep sleep. Example: 90,061,000
        // ms gives days 1, hours 25 − 24 = 1 and minutes 1501 − 1500 = 1, so "D-01:H-01:M-01";
        // seconds are dropped.
        long uptimemillis = SystemClock.elapsedRealtime();
        timeon = String.format("D-%02d:H-%02d:M-%02d"
                , TimeUnit.MILLISECONDS.toDays(uptimemillis)
                , TimeUnit.MILLISECONDS.toHours(uptimemillis) -
                        TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(uptimemillis))
                , TimeUnit.MILLISECONDS.toMinutes(uptimemillis) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(uptimemillis))

        );

        Log.d("timeon" ,timeon);



        // These adds need lstBatteryList from initiallize, and they read fields written by
        // batterydata, getBatteryCapacity and the uptime code above, so all of those must run
        // first.
        lstBatteryList.add(new WifiListClass("Level", level));
        lstBatteryList.add(new WifiListClass("Capacity", capacity + "mAh"));
        lstBatteryList.add(new WifiListClass("Technology", technology));
        lstBatteryList.add(new WifiListClass("Status", status_battery));
        lstBatteryList.add(new WifiListClass("Power Source", powersource));
        lstBatteryList.add(new WifiListClass("Voltage", voltage + "V"));
        lstBatteryList.add(new WifiListClass("Temerature", temprature + "\u00B0C"));
        lstBatteryList.add(new WifiListClass("Health", health));
        lstBatteryList.add(new WifiListClass("Time On", timeon));
    }

    /**
     * Creates the empty list and wires it into the adapter and RecyclerView; the rows added later
     * in onCreate go into this same list object.
     */
    private void initiallize() {
        lstBatteryList = new ArrayList<>();
        batteryListAdapter = new WifiListAdapter(lstBatteryList, BatteryActivity.this);
        rvBattery.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvBattery.setHasFixedSize(true);
        rvBattery.setAdapter(batteryListAdapter);
    }

    private void batterydata() {
        // With a null receiver, registerReceiver registers nothing and returns the last sticky
        // ACTION_BATTERY_CHANGED intent, giving a single snapshot.
        Intent batteryIntent = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        // The level is used as-is with a % sign appended; a missing extra shows "-1%".
        int batterylevel = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        level = String.valueOf(batterylevel) + "%";
        // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so 325 becomes "32.5"; the float
        // cast keeps the decimal, and a missing extra gives "0.0".
        temprature = String.valueOf((float) batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10);
        // EXTRA_VOLTAGE is in millivolts, so 4200 becomes "4.2"; a missing extra falls back to 1,
        // shown as "0.001".
        voltage = String.valueOf((float) batteryIntent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 1) / 1000);


        //power source detection
        int power_source = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        // Checked in the order USB, wireless, AC; 0 (running on battery) and the -1 default both
        // end in "Unplugged".
        if (power_source == BatteryManager.BATTERY_PLUGGED_USB) {
            powersource = "USB";
        } else if (power_source == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
            powersource = "Wireless";
        } else if (power_source == BatteryManager.BATTERY_PLUGGED_AC) {
            powersource = "AC";
        } else {
            powersource = "Unplugged";
        }




        //health status
        int health_battery = batteryIntent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD);
        // Only cold, dead and good are mapped; any other health code leaves health unchanged
        // (empty on first run), and a missing extra counts as good.
        if (health_battery == BatteryManager.BATTERY_HEALTH_COLD) {
            health = "cold";
        } else if (health_battery == BatteryManager.BATTERY_HEALTH_DEAD) {
            health = "dead";
        } else if (health_battery == BatteryManager.BATTERY_HEALTH_GOOD) {
            health = "Good";
        }

        //status
        int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -2);
        // The -2 default and any code not matched above end in the final else, "Not charging".
        if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
            status_battery = "charging";
        } else if (status == BatteryManager.BATTERY_STATUS_FULL) {
            status_battery = "Full charge";
        } else if (status == BatteryManager.BATTERY_STATUS_NOT_CHARGING) {
            status_battery = "Not charging";
        } else if (status == BatteryManager.BATTERY_STATUS_UNKNOWN) {
            status_battery = "Un known";
        } else if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
            status_battery = "Chargig over USB";
        } else {
            status_battery = "Not charging";
        }


        //battery technology
        technology = batteryIntent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);


    }

    /**
     * Reads the design capacity from the hidden PowerProfile class through reflection: it builds
     * an instance with this context, then calls getAveragePower("battery.capacity"). That call
     * returns a Double, so 3000.0 becomes "3000.0". Any failure is caught and printed, and
     * capacity keeps its previous value.
     */
    public void getBatteryCapacity() {

        Object mPowerProfile_ = null;

        final String POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile";

        try {
            mPowerProfile_ = Class.forName(POWER_PROFILE_CLASS)
                    .getConstructor(Context.class).newInstance(BatteryActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If construction failed, mPowerProfile_ is null; invoking the instance method then
        // throws, and this catch absorbs it.
        try {
            double batteryCapacity = (Double) Class
                    .forName(POWER_PROFILE_CLASS)
                    .getMethod("getAveragePower", String.class)
                    .invoke(mPowerProfile_, "battery.capacity");

            capacity = String.valueOf(batteryCapacity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Formats time since boot as days, total hours (not reduced by days), minutes and seconds.
     * Example: 90,061,000 ms gives "D- 1:H-25:M- 1:S- 1", padded with spaces. onCreate overwrites
     * this value immediately afterwards.
     */
    private void updateUptimes() {

        long uptimemillis = SystemClock.elapsedRealtime();
        timeon = String.format("D-%2d:H-%2d:M-%2d:S-%2d"
                , TimeUnit.MILLISECONDS.toDays(uptimemillis)
                , TimeUnit.MILLISECONDS.toHours(uptimemillis)
                , TimeUnit.MILLISECONDS.toMinutes(uptimemillis) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(uptimemillis))
                , TimeUnit.MILLISECONDS.toSeconds(uptimemillis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(uptimemillis))
        );


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * ButterKnife routes the back icon's click here, and it goes through normal back handling.
     */
    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Shows the banner in rlAds again, as onCreate already did once.
     */
    @Override
    public void onComplete() {
        AdUtils.displayBanner(rlAds, BatteryActivity.this);
    }
}
