package com.alvivo.csa_v1.data_processor.reducer.sys;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import com.google.common.collect.Lists;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.SYSDevReducer_F;
import com.alvivo.csa_v1.util.RfManager;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;

import io.reactivex.disposables.CompositeDisposable;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SYSMainReducer_F implements IReducer_F {

    private static int requestCount;

    private RfManager rfManager;
    private CompositeDisposable compositeDisposables;
    private Ringtone ringtone = null;
    private final int MAX_RETRY_COUNT;

    /**
     * Static and mutable, so one list is shared by every instance, and a change made through one
     * is seen by all.
     */
    public static List<MeasurementType> autoTestMeasList = Lists.newArrayList(
            MeasurementType.AUTO_MEAS_INDIVIDUAL,
            MeasurementType.AUTO_MEAS_RESULT,
            MeasurementType.AUTO_MEAS_SCENARIO_SETTING,
            MeasurementType.AUTO_MEAS_START,
            MeasurementType.AUTO_MEAS_STATION_SEARCH,
            MeasurementType.GLOBAL_AUTO_MEAS_INDIVIDUAL,
            MeasurementType.GLOBAL_AUTO_MEAS_RESULT,
            MeasurementType.GLOBAL_AUTO_MEAS_SCENARIO_SETTING,
            MeasurementType.GLOBAL_AUTO_MEAS_START
    );

    public static List<MeasurementType> analysisMeasList = Lists.newArrayList(
            MeasurementType.PCI_SCAN,
            MeasurementType.NR5G_DL_EIRP,
            MeasurementType.NR5G_DL_CONSTELLATION,
            MeasurementType.NR5G_DL_ERROR_VECTOR,
            MeasurementType.NR5G_DL_UL_MULTIVIEW,
            MeasurementType.EUM_FIELD_CHECK,
            MeasurementType.PRIVATE5G_FIELD_CHECK,
            MeasurementType.PRIVATE5G_SERVICE_AREA_INDOOR_TEST,
            MeasurementType.PRIVATE5G_SERVICE_AREA_OUTDOOR_TEST,
            MeasurementType.PRIVATE5G_OUTDOOR_FOOT_TEST,
            MeasurementType.PRIVATE5G_OUTDOOR_DRONE_TEST
    );

    /**
     * Shared by all instances: at most 10 tasks run at once, and later ones wait in the queue.
     */
    public static ExecutorService timerPool = Executors.newFixedThreadPool(10);

    /**
     * Set once when the class loads, not per instance.
     */
    private static long spurSessionCheckStartTimeStatmp = System.currentTimeMillis();

    public static BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getStringExtra("message");
        }
    };

    /**
     * Builds the three sub-reducers, each handed the same activity.
     */
    public SYSMainReducer_F(Activity activity) {
        // Final, so it is fixed at 4 for every instance.
        MAX_RETRY_COUNT = 4;
        // Must stay ahead of the sub-reducer constructors, which receive this field; assigned
        // after them, they would get null.
        mainActivity = activity;
        sysDevReducer_f = new SYSDevReducer_F(mainActivity);
        sysSensorReducer_f = new SYSSensorReducer_F(mainActivity);
        sysIFSpurReducer_f = new SYSSpurReducer_F(mainActivity);
    }

    Activity mainActivity;
    public IReducer_F sysDevReducer_f;
    IReducer_F sysSensorReducer_f;
    IReducer_F sysIFSpurReducer_f;

}
