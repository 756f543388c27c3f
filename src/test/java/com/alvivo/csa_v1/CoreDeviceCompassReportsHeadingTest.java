/*
 * Registers a rotation-vector sensor with Robolectric's SensorManager, launches the app, turns
 * orientation on, feeds one quaternion and expects the stored azimuth near 270 degrees. It then
 * simulates a location fix and expects GPS:DATA to hold latitude, longitude, altitude and
 * accuracy. Finally it replaces the last known fix and checks that SENSOR:GPS:REQUEST reads it
 * back. Every check polls the store through AppHost.waitFor, because the app updates it
 * asynchronously.
 */
package com.alvivo.csa_v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;

import com.alvivo.AppHost;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.Arrays;

/** Core device job C8 (compass and location), driven through the launched app. */
public class CoreDeviceCompassReportsHeadingTest extends CoreAppTestBase {

    // C8: the compass reports the screen-up heading from the rotation vector sensor.
    @Test
    public void compassReportsHeading() {
        Application app = RuntimeEnvironment.getApplication();
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        // The sensor is added before start(), so it is already there when the app launches.
        Shadows.shadowOf(sm).addSensor(rotation);
        start();
        // Before any fix, GPS:DATA holds four zero floats.
        assertEquals(Arrays.asList(0f, 0f, 0f, 0f), store().GetData("GPS:DATA"));
        act("SENSOR:ORIENTATION:ACTIVE", true);
        assertTrue("heading listener registered", AppHost.waitFor(() -> !Shadows.shadowOf(sm).getListeners().isEmpty(), 5000));
        // device turned 90 degrees counter-clockwise about the vertical axis: the screen top points west
        float half = (float) Math.toRadians(45);
        // The quaternion (0, 0, sin 45°, cos 45°) is a 90° turn about the vertical axis. The check
        // below accepts any azimuth within 1 degree of 270.
        Shadows.shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(rotation).setValues(new float[]{0f, 0f, (float) Math.sin(half), (float) Math.cos(half)}).build());
        assertTrue("azimuth " + store().GetData("ORIENTATION:AZIMUTH"), AppHost.waitFor(() -> {
            Object a = store().GetData("ORIENTATION:AZIMUTH");
            return a instanceof Number && Math.abs(((Number) a).floatValue() - 270f) < 1f;
        }, 5000));

        // C8: a phone location fix (Android's LocationManager) reaches the app's fused-location callback and fills
        // GPS:DATA; GPS:REQUEST reads the last fix held.
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(37.5665);
        fix.setLongitude(126.978);
        fix.setAltitude(38);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        Shadows.shadowOf(lm).simulateLocation(fix);
        // The stored list is latitude, longitude, altitude and accuracy, in that order, as
        // doubles.
        assertTrue("GPS:DATA " + store().GetData("GPS:DATA"), AppHost.waitFor(() ->
                Arrays.asList(37.5665, 126.978, 38.0, 5.0).equals(store().GetData("GPS:DATA")), 5000));
        // The same Location object is reused, so altitude 38 and accuracy 5 carry over into the
        // second fix. Only the position and time change.
        fix.setLatitude(35.1796);
        fix.setLongitude(129.0756);
        fix.setTime(System.currentTimeMillis());
        Shadows.shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // No new fix is simulated here, so the new position can only reach GPS:DATA through the
        // last known location that this request reads.
        act("SENSOR:GPS:REQUEST", null);
        assertTrue("GPS:DATA " + store().GetData("GPS:DATA"), AppHost.waitFor(() ->
                Arrays.asList(35.1796, 129.0756, 38.0, 5.0).equals(store().GetData("GPS:DATA")), 5000));
    }
}
