/*
 * Opens the phone-information menu and its system, battery and sensor screens, reading each
 * screen's texts in order. The info screens list each label followed by its value, so a value is
 * found one position after its label. The battery values come from a sticky battery broadcast sent
 * before the screen opens. The sensors come from the shadow sensor manager.
 */
package com.lantatro.convter;

import static com.lantatro.convter.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Build;

import com.lantatro.convter.activity.BatteryActivity;
import com.lantatro.convter.activity.MainListActivity;
import com.lantatro.convter.activity.SensorInformationActivity;
import com.lantatro.convter.activity.SystemInformationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The phone-information menu and its three screens. */
@RunWith(RobolectricTestRunner.class)
public class PhoneInfoTest {

    @Test
    public void menuRowsOpenSystemBatteryAndSensors() {
        MainListActivity menu = Robolectric.buildActivity(MainListActivity.class).setup().get();
        // Each tap is checked against the next started activity before the following tap.
        tap(menu, "System Information");
        next(menu, SystemInformationActivity.class);
        tap(menu, "Sensor Information");
        next(menu, SensorInformationActivity.class);
    }

    @Test
    public void systemInformationShowsDeviceOsDisplayAndStorage() {
        List<String> rows = texts(Robolectric.buildActivity(SystemInformationActivity.class).setup().get());
        // Each value is read as the text just after its label.
        assertEquals(Build.MANUFACTURER, rows.get(rows.indexOf("Brand") + 1));
        assertEquals(Build.VERSION.RELEASE, rows.get(rows.indexOf("Release") + 1));
        assertTrue(rows.get(rows.indexOf("RAM") + 1).endsWith(" GB"));
        // Dimensions show as two whole numbers joined by x, such as 1080x1920.
        assertTrue(rows.get(rows.indexOf("Dimensions") + 1).matches("\\d+x\\d+"));
        // Available storage is a whole number followed by .0GB, such as 12.0GB.
        assertTrue(rows.get(rows.indexOf("Available") + 1).matches("\\d+\\.0GB"));
    }

    @Test
    public void batteryShowsWhatTheBatteryReports() {
        // Sent as sticky before the screen opens, so the screen can read the last battery state
        // when it starts.
        app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 3850)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));
        MainListActivity menu = Robolectric.buildActivity(MainListActivity.class).setup().get();
        tap(menu, "Battery");
        List<String> rows = texts(next(menu, BatteryActivity.class));
        // Pairs of label and value: temperature 312 is in tenths of a degree and shows as 31.2°C,
        // and voltage 3850 is in millivolts and shows as 3.85V.
        String[] expected = {"Level", "57%", "Technology", "Li-ion", "Status", "charging", "Power Source", "USB",
                "Voltage", "3.85V", "Temerature", "31.2\u00B0C", "Health", "Good"};
        // Steps by two to check one label and its expected value per pass.
        for (int i = 0; i < expected.length; i += 2) {
            assertEquals(expected[i + 1], rows.get(rows.indexOf(expected[i]) + 1));
        }
        // Uptime shows as two-digit days, hours and minutes.
        assertTrue(rows.get(rows.indexOf("Time On") + 1).matches("D-\\d\\d:H-\\d\\d:M-\\d\\d"));
    }

    @Test
    public void sensorsAreListedByName() {
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // Sensor has no name setter, so the name field is set by reflection.
        ReflectionHelpers.setField(sensor, "mName", "Test Accelerometer");
        shadowOf((SensorManager) app().getSystemService(Context.SENSOR_SERVICE)).addSensor(sensor);
        List<String> rows = texts(Robolectric.buildActivity(SensorInformationActivity.class).setup().get());
        assertTrue(rows.contains("Test Accelerometer"));
        assertFalse(rows.contains("No sensor found"));
    }

    @Test
    public void noSensorShowsTheNoSensorText() {
        // With no sensor added, the sensor manager reports none and the placeholder text shows.
        assertTrue(texts(Robolectric.buildActivity(SensorInformationActivity.class).setup().get()).contains("No sensor found"));
    }
}
