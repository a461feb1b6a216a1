/*
 * Gathers facts about the device, OS, CPU, display, storage and RAM once, when the screen is
 * created, and shows them as label/value rows in five vertical lists. initiallize builds five
 * lists, each owned by its own WifiListAdapter and RecyclerView. The gatherer methods write their
 * results into shared String fields, and onCreate then copies those fields into the lists in a
 * fixed row order. The gatherers must run before the rows are built, because each row captures its
 * string at the moment it is added. The ad banner in rlAds is shown on create and shown again
 * whenever onComplete fires.
 */
package com.lantatro.convter.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lantatro.convter.R;
import com.lantatro.convter.adapter.WifiListAdapter;
import com.lantatro.convter.datalayers.model.WifiListClass;
import com.lantatro.convter.interfaces.Complete;
import com.lantatro.convter.utils.AdUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.regex.Pattern;

public class SystemInformationActivity extends BaseActivity implements Complete {
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    private RecyclerView rvDevice;
    private RecyclerView rvoperativesystem;
    private RecyclerView rvHardware;
    private RecyclerView rvDisplay;
    private RecyclerView rvInternalstorage;

    private WifiListAdapter deviceAdapter;
    private WifiListAdapter operatingSystemAdapter;
    private WifiListAdapter hardwareAdapter;
    private WifiListAdapter displayAdapter;
    private WifiListAdapter internalStorageAdapter;

    /**
     * Each list is handed to its adapter in initiallize and only appended to in onCreate, never
     * cleared. Each activity instance therefore shows a single snapshot taken at creation.
     */
    public ArrayList<WifiListClass> lstDevicelist;
    public ArrayList<WifiListClass> lstoperativesyatemlist;
    public ArrayList<WifiListClass> lstHardwarelist;
    public ArrayList<WifiListClass> lstDisplaylist;
    public ArrayList<WifiListClass> lstinternalstoragelist;

    /**
     * Every field starts as "", so a gatherer that fails or is skipped leaves its row with a blank
     * value rather than null.
     */
    String brand = "", model = "", device = "", product = "", release = "", build = "", kernel = "", sdk = "", firmware = "", cpu = "", cpuinfo = "", cores = "", cpufrequency = "",
            ram = "", dimensions = "", frequency = "", density = "", dpi = "", size = "", capacity = "", usedmemory = "", availablememory = "";

    /**
     * The views in this layout must carry the ids that initiallize looks up and the ids rlAds and
     * ivBack are bound to.
     */
    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_system_information;
    }

    /**
     * Hands this activity over as the Complete callback, so onComplete can redisplay the banner.
     */
    @Override
    protected Complete getCallBack() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdUtils.displayBanner(rlAds, this);
        // The lists are created first. data and the gatherers then fill the String fields, and the
        // add calls below read those fields. Swapping this order would add rows with empty values.
        initiallize();
        data();
        getScreenResolution();
        getNumcores();
        getTotalsizeOfStorage();
        getcpufre();
        memory();

        // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.bg3));
        }

        // WifiListClass receives the current String value, so reassigning a field later would not
        // change a row that has already been added. The rows are added before the first layout
        // pass, which runs after onCreate returns.
        lstDevicelist.add(new WifiListClass("Brand", brand));
        lstDevicelist.add(new WifiListClass("Model", model));
        lstDevicelist.add(new WifiListClass("Device", device));
        lstDevicelist.add(new WifiListClass("Product", product));

        lstoperativesyatemlist.add(new WifiListClass("Release", release));
        lstoperativesyatemlist.add(new WifiListClass("Build", build));
        lstoperativesyatemlist.add(new WifiListClass("Kernel", kernel));
        lstoperativesyatemlist.add(new WifiListClass("Firmware", firmware));


        lstHardwarelist.add(new WifiListClass("Cores", cores));
        // The "MHz" suffix is appended even when getcpufre could not read the file, giving a value
        // of just "MHz".
        lstHardwarelist.add(new WifiListClass("CPU Frequency", cpufrequency + "MHz"));
        lstHardwarelist.add(new WifiListClass("RAM", ram));


        lstDisplaylist.add(new WifiListClass("Dimensions", dimensions));
        lstDisplaylist.add(new WifiListClass("Density", density));
        lstDisplaylist.add(new WifiListClass("dpi", dpi));


        // The values here are Double strings such as "114.0", which come from whole gibibytes,
        // with "GB" appended.
        lstinternalstoragelist.add(new WifiListClass("Capacity", capacity + "GB"));
        lstinternalstoragelist.add(new WifiListClass("Used", usedmemory + "GB"));
        lstinternalstoragelist.add(new WifiListClass("Available", availablememory + "GB"));

    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        onBackPressed();
    }

    private void initiallize() {

        rvDevice = findViewById(R.id.rvDevice);
        lstDevicelist = new ArrayList<>();
        deviceAdapter = new WifiListAdapter(lstDevicelist, this);
        // Each RecyclerView gets its own LinearLayoutManager, because a RecyclerView throws if it
        // is given a LayoutManager already attached to another RecyclerView.
        rvDevice.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvDevice.setHasFixedSize(true);
        rvDevice.setAdapter(deviceAdapter);


        rvoperativesystem = findViewById(R.id.rvOperativeSystem);
        lstoperativesyatemlist = new ArrayList<>();
        operatingSystemAdapter = new WifiListAdapter(lstoperativesyatemlist, this);
        rvoperativesystem.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvoperativesystem.setHasFixedSize(true);
        rvoperativesystem.setAdapter(operatingSystemAdapter);

        rvHardware = findViewById(R.id.rvHardware);
        lstHardwarelist = new ArrayList<>();
        hardwareAdapter = new WifiListAdapter(lstHardwarelist, this);
        rvHardware.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvHardware.setHasFixedSize(true);
        rvHardware.setAdapter(hardwareAdapter);


        rvDisplay = findViewById(R.id.rvDisplay);
        lstDisplaylist = new ArrayList<>();
        displayAdapter = new WifiListAdapter(lstDisplaylist, this);
        rvDisplay.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvDisplay.setHasFixedSize(true);
        rvDisplay.setAdapter(displayAdapter);

        rvInternalstorage = findViewById(R.id.rvInternalstorage);
        lstinternalstoragelist = new ArrayList<>();
        internalStorageAdapter = new WifiListAdapter(lstinternalstoragelist, this);
        rvInternalstorage.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvInternalstorage.setHasFixedSize(true);
        rvInternalstorage.setAdapter(internalStorageAdapter);
    }

    public void data() {
        brand = String.valueOf(Build.MANUFACTURER);
        model = String.valueOf(Build.MODEL);
        device = String.valueOf(Build.DEVICE);
        product = String.valueOf(Build.PRODUCT);

        release = String.valueOf(Build.VERSION.RELEASE);
        build = String.valueOf(Build.ID);
        // Unlike the other values, this one is not passed through String.valueOf, so if the
        // property is missing, kernel holds null instead of the text "null".
        kernel = System.getProperty("os.version");
        firmware = String.valueOf(Build.VERSION.INCREMENTAL);
    }

    private void getScreenResolution() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // For example, a 1080 by 2160 reported size gives "1080x2160".
        dimensions = String.valueOf(width) + "x" + String.valueOf(height);

        // The physical dots per inch are cast to int, which truncates, so an xdpi of 403.41
        // becomes 403.
        int dpix = (int) (metrics.xdpi);
        int dpiy = (int) (metrics.ydpi);

        dpi = String.valueOf(dpix) + "x" + String.valueOf(dpiy);


        int densitydpi = metrics.densityDpi;
        // Only the five standard buckets are recognised; for example, a densityDpi of 480 equals
        // DENSITY_XXHIGH and gives "Extra-Extra-High(480)". The HIGH case, 240, shows no number.
        if (densitydpi == DisplayMetrics.DENSITY_HIGH) {
            density = "High";
        } else if (densitydpi == DisplayMetrics.DENSITY_MEDIUM) {
            density = "Medium" + "(" + densitydpi + ")";
        } else if (densitydpi == DisplayMetrics.DENSITY_XHIGH) {
            density = "Extra-high" + "(" + densitydpi + ")";
        } else if (densitydpi == DisplayMetrics.DENSITY_XXHIGH) {
            density = "Extra-Extra-High" + "(" + densitydpi + ")";
        } else if (densitydpi == DisplayMetrics.DENSITY_XXXHIGH) {
            density = "Extra-Extra-Extra-High" + "(" + densitydpi + ")";
        } else {
            // Any other density, such as 420, falls through to this text.
            density = "Unable to catch";
        }
    }

    private int getNumcores() {

        int maxcores = 1;
        try {

            File dir = new File("/sys/devices/system/cpu/");
            //Filter the directories whose name is cpu followed by a single digit.
            class CpuFilter implements FileFilter {
                @Override
                public boolean accept(File pathname) {
                    if (Pattern.matches("cpu[0-9]", pathname.getName())) {
                        return true;
                    }
                    return false;
                }
            }
            //Lists the per-cpu directories the kernel provides.
            File[] files = dir.listFiles(new CpuFilter());
            //The number of matching directories is the core count.
            Log.d("hello", "CPU Count: " + files.length);
            // cores is set only on this success path; if anything throws, cores stays "" even
            // though 1 is returned.
            cores = String.valueOf(files.length);
            return files.length;
        } catch (Exception e) {
            //Counting failed, so fall back to the minimum of 1.
            Log.d("hello", "CPU Count: Failed.");
            e.printStackTrace();
            return maxcores;
        }
    }

    private void getcpufre() {
        // The "0" is only a starting value: readLine overwrites it before it is parsed.
        String cpuMaxFreq = "0";
        try {
            RandomAccessFile reader = new RandomAccessFile(
                    "/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq", "r");
            // This reads the first line of the sysfs file, which is core 0's current scaling
            // frequency in kHz.
            cpuMaxFreq = reader.readLine();
            reader.close();
            // kHz is divided by 1000 to get MHz; for example, "1804800" becomes 1804.8 and then
            // the string "1804.8". If the file is missing, the exception is caught and
            // cpufrequency stays "".
            cpufrequency = String.valueOf(Double.parseDouble(cpuMaxFreq) / 1000);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void getTotalsizeOfStorage() {
        // StatFs is pointed at the primary external storage root, so these figures describe that
        // volume and not the system partition.
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // The block size times the block count is a long, and dividing it by 1073741824 (1024^3)
        // is long division, which drops the fraction before widening to double. For example, 4096
        // times 30,000,000 blocks is 122,880,000,000 bytes, which gives 114, then 114.0.
        double bytesAvailable = (long) stat.getBlockSize() * (long) stat.getAvailableBlocks() / 1073741824;
        double totale = (long) stat.getBlockSize() * (long) stat.getBlockCount() / 1073741824;
        // Used space is the difference of the two already-truncated whole-GiB values, so it too is
        // always a whole number.
        double used = totale - bytesAvailable;
        usedmemory = String.valueOf(used);
        availablememory = String.valueOf(bytesAvailable);
        capacity = String.valueOf(totale);

        Log.d("used", String.valueOf(used));
        Log.d("available", String.valueOf(bytesAvailable));
        Log.d("totaleee", String.valueOf(totale));
    }

    private void memory() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);

        // MemoryInfo.totalMem exists only from API 16; below that, ram stays "" and the RAM row is
        // blank.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // totalMem is in bytes; for example, 3,905,765,376 divided by 1024^3 is about 3.6375.
            float ttlm = memoryInfo.totalMem / (float) (1024 * 1024 * 1024);
            // "%.02f" rounds to two decimals using the default locale, so 3.6375 prints as "3.64"
            // or, in some locales, "3,64".
            ram = String.format("%.02f", ttlm) + " GB";
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onComplete() {
        AdUtils.displayBanner(rlAds, this);
    }
}
