/*
 * Lists the name of every sensor the device reports and shows the names in a RecyclerView, or
 * shows a "no sensor" text when there are none. The sensor list is read once, before the adapter
 * is built, so both the adapter and the empty-state check see the full list.
 */
package com.lantatro.convter.activity;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lantatro.convter.R;
import com.lantatro.convter.adapter.SensorDataAdapter;
import com.lantatro.convter.datalayers.model.SensorModel;
import com.lantatro.convter.interfaces.Complete;
import com.lantatro.convter.utils.AdUtils;

import java.util.ArrayList;
import java.util.List;

public class SensorInformationActivity extends BaseActivity implements Complete {

    @BindView(R.id.rvSensor)
    RecyclerView rvSensor;
    @BindView(R.id.tvNoSensorFound)
    AppCompatTextView tvNoSensorFound;
    /**
     * Only ever appended to, so calling getListofSensors a second time would list every sensor
     * twice.
     */
    ArrayList<SensorModel> lstSensorList = new ArrayList<>();
    SensorDataAdapter sensorDataAdapter;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;

    /**
     * Replaced by the list the SensorManager returns; the empty list it starts with is never used.
     */
    List<Sensor> listsensor = new ArrayList<>();

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_sensor_information;
    }

    @Override
    protected Complete getCallBack() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The banner is requested before the status bar color is set, and onComplete requests it
        // again later.
        AdUtils.displayBanner(rlAds,SensorInformationActivity.this);

        //Set the status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.bg3));
        }

        initiallize();


    }

    private void initiallize() {

        // Filling the list first matters: the adapter and the empty check below would otherwise
        // both see an empty list.
        getListofSensors();


        sensorDataAdapter = new SensorDataAdapter(lstSensorList,SensorInformationActivity.this);

        rvSensor.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvSensor.setHasFixedSize(true);
        rvSensor.setAdapter(sensorDataAdapter);


        // With zero sensors the "no sensor" text is shown; with any sensors it is removed from
        // layout with GONE.
        if (lstSensorList.size() == 0) {
            tvNoSensorFound.setVisibility(View.VISIBLE);
        } else {
            tvNoSensorFound.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        onBackPressed();


    }

    private void getListofSensors() {


        SensorManager sm = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        // TYPE_ALL returns every sensor type. For example, if the device reports three sensors,
        // three SensorModel rows are added, keeping the order the sensor list gives.
        listsensor = sm.getSensorList(Sensor.TYPE_ALL);

        for (int i = 0; i < listsensor.size(); i++) {


            lstSensorList.add(new SensorModel(listsensor.get(i).getName()));
        }

    }

    @Override
    public void onComplete() {

        // Only the banner is refreshed here; this screen never loads an interstitial.
        AdUtils.displayBanner(rlAds,SensorInformationActivity.this);
    }
}
