/*
 * Turns rotation-vector sensor events into a compass heading measured toward the top of the screen
 * and reports it to a Listener, optionally smoothed. start() registers the rotation-vector and
 * magnetic-field sensors on a dedicated HandlerThread, so every callback runs on that thread;
 * stop() unregisters and ends it. Each rotation event becomes a rotation matrix, which is remapped
 * for the current display rotation. Its azimuth is folded into 0..360 and, when smoothing is on,
 * blended with the previous heading. Magnetic-field readings are ignored; that sensor contributes
 * only accuracy changes.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

public class ScreenUpHeadingTracker implements SensorEventListener {

    /**
     * Both callbacks are invoked on the sensor HandlerThread, not the caller's thread.
     */
    public interface Listener {
        void onHeading(float headingDeg);            // 0..360(˚)
        default void onMagneticAccuracy(int accuracy) {}
    }

    private final Context appContext;
    private final SensorManager sensorManager;
    private final WindowManager windowManager;
    private final Listener listener;

    private Sensor rotationVectorSensor;
    private Sensor magneticSensor;

    /**
     * Scratch buffers reused on every event: R holds the device rotation matrix, outR the
     * screen-remapped matrix, and angles holds azimuth, pitch and roll in radians.
     */
    private final float[] R = new float[9];
    private final float[] outR = new float[9];
    private final float[] angles = new float[3];

    private boolean enableSmoothing = true;
    /**
     * Weight given to each new sample. At 0.20, the new reading contributes 20% and the previous
     * heading 80%.
     */
    private float smoothAlpha = 0.20f;
    private boolean hasPrev = false;
    private float prevHeading = 0f;

    /**
     * Stays UNRELIABLE until the first magnetic accuracy callback arrives.
     */
    private int lastMagAccuracy = SensorManager.SENSOR_STATUS_UNRELIABLE;

    private HandlerThread sensorThread;
    private Handler sensorHandler;

    public ScreenUpHeadingTracker(Context context, Listener listener) {
        this.appContext = context.getApplicationContext();
        this.listener = listener;
        this.sensorManager = (SensorManager) appContext.getSystemService(Context.SENSOR_SERVICE);
        this.windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);

        rotationVectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }

    /**
     * An alpha outside (0, 1] is ignored and the old weight kept. An alpha of 1 makes the smoothed
     * result equal the new reading.
     */
    public void setSmoothing(boolean enabled, float alpha /*0~1*/) {
        this.enableSmoothing = enabled;
        if (alpha > 0f && alpha <= 1f) this.smoothAlpha = alpha;
    }

    public void start() {
        // stop() also clears hasPrev, so the first heading after a restart is reported raw instead
        // of blended with a stale one.
        stop(); // 중복 등록 방지
        sensorThread = new HandlerThread("heading-sensor-thread");
        sensorThread.start();
        sensorHandler = new Handler(sensorThread.getLooper());

        // A missing sensor is skipped. Without a rotation-vector sensor, onHeading is never
        // called.
        if (rotationVectorSensor != null) {
            sensorManager.registerListener(this, rotationVectorSensor, SensorManager.SENSOR_DELAY_UI, sensorHandler);
        }
        if (magneticSensor != null) {
            sensorManager.registerListener(this, magneticSensor, SensorManager.SENSOR_DELAY_UI, sensorHandler);
        }
    }

    public void stop() {
        sensorManager.unregisterListener(this);
        if (sensorThread != null) {
            sensorThread.quitSafely();
            sensorThread = null;
            sensorHandler = null;
        }
        hasPrev = false;
    }

    @Override
    public void onSensorChanged(SensorEvent e) {
        if (e.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            // 자기장 업데이트에서는 방향 계산 안 함 (TYPE_ROTATION_VECTOR에서만 계산)
            return;

        } else if (e.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
            // getRotationMatrixFromVector writes into R, which is sized 9 for a 3x3 matrix.
            SensorManager.getRotationMatrixFromVector(R, e.values);

            int axisX, axisY;
            Display display = windowManager.getDefaultDisplay();
            int rot = display.getRotation();
            // Axes are remapped so azimuth follows the screen's up direction. E.g. at ROTATION_90,
            // device Y becomes the new X and -X becomes the new Y.
            switch (rot) {
                case Surface.ROTATION_90:
                    axisX = SensorManager.AXIS_Y; axisY = SensorManager.AXIS_MINUS_X; break;
                case Surface.ROTATION_180:
                    axisX = SensorManager.AXIS_MINUS_X; axisY = SensorManager.AXIS_MINUS_Y; break;
                case Surface.ROTATION_270:
                    axisX = SensorManager.AXIS_MINUS_Y; axisY = SensorManager.AXIS_X; break;
                case Surface.ROTATION_0:
                default:
                    axisX = SensorManager.AXIS_X; axisY = SensorManager.AXIS_Y; break;
            }
            SensorManager.remapCoordinateSystem(R, axisX, axisY, outR);
            SensorManager.getOrientation(outR, angles);

            // Example: an azimuth of -90 degrees becomes 270.
            float azimuthDeg = (float) Math.toDegrees(angles[0]); // -180..180
            if (azimuthDeg < 0f) azimuthDeg += 360f;              // 0..360

            float heading = enableSmoothing ? smoothHeading(azimuthDeg) : azimuthDeg;
            listener.onHeading(heading);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        if (sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            lastMagAccuracy = accuracy;
            listener.onMagneticAccuracy(accuracy);
        }
    }

    /**
     * Headings are averaged as unit vectors, so the blend handles the wrap at 360. Example with
     * alpha 0.2, prev 350, new 10: x = 0.8*0.985 + 0.2*0.985 = 0.985 and y = 0.8*(-0.174) +
     * 0.2*0.174 = -0.104. atan2 gives about -6.0, which is folded to 354. A plain average would
     * give 282. The first call after a reset only stores and returns the reading.
     */
    private float smoothHeading(float newDeg) {
        if (!hasPrev) {
            hasPrev = true;
            prevHeading = newDeg;
            return newDeg;
        }
        double pr = Math.toRadians(prevHeading);
        double nr = Math.toRadians(newDeg);
        double x = (1.0 - smoothAlpha) * Math.cos(pr) + smoothAlpha * Math.cos(nr);
        double y = (1.0 - smoothAlpha) * Math.sin(pr) + smoothAlpha * Math.sin(nr);
        double ang = Math.toDegrees(Math.atan2(y, x));
        if (ang < 0) ang += 360.0;
        prevHeading = (float) ang;
        return prevHeading;
    }

    /**
     * Returns the accuracy from the last magnetic-field callback, or UNRELIABLE if none has
     * arrived yet.
     */
    public int getLastMagneticAccuracy() {
        return lastMagAccuracy;
    }
}
