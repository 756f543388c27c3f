/*
 * Reduces system sensor actions: location, compass heading, magnetic accuracy, screen rotation and
 * GPS service checks. "INIT" seeds default store values and builds a heading tracker whose
 * callbacks write heading, accuracy and calibration state back through the app controller. It also
 * registers fused location updates when a location permission is held, and starts a 3-second timer
 * that issues GPS checks and, once initialization is complete, runs battery and internal memory
 * checks. Fixes from both the update callback and "GPS:REQUEST" pass through updateGPSLocation,
 * which filters stale or inaccurate fixes before posting them as "SENSOR:GPS:DATA".
 */
package com.alvivo.csa_v1.data_processor.reducer.sys;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.common.collect.Lists;
import com.alvivo.R;
import com.alvivo.csa_v1.AndroidUtils;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.NumbersUtil;

import java.util.List;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Extends the platform Service only for onBind and onDestroy here; the reducer is built with the
 * main activity, which is kept for the screen rotation case.
 */
public class SYSSensorReducer_F extends Service implements IReducer_F {
    private static final float MIN_DISTANCE_CHANGE_FOR_UPDATES = 0.1f;
    private static final long MIN_TIME_BW_UPDATES =  500;
    FusedLocationProviderClient fusedLocationClient = null;
    LocationCallback locationCallback = null;
    /**
     * Last accepted fix values, written by updateGPSLocation; they keep their previous values when
     * a fix is filtered out.
     */
    double lat, lon;
    double alt, acc; // 고도, 정확도
    Location location;

    /**
     * Created on "INIT" and null before that, so "ORIENTATION:ACTIVE" does nothing until INIT has
     * run.
     */
    ScreenUpHeadingTracker azimuthTracker = null;

    Activity mainActivity =null;

    /**
     * Only read and written through isGetLocation and setIsGetLocation; nothing in update consults
     * it.
     */
    private boolean isGetLocation =true;

    public SYSSensorReducer_F(Activity _mainActivity) {
        this.mainActivity = _mainActivity;
    }


    @Override
    public Object update( String processedStr, Action_F action_f, Store_F store_f) {

        Object changedData =null;
        switch (processedStr){

            case "INIT":

                // Seeds defaults: calibration not needed, a four-value zero GPS list matching the
                // lat, lon, alt, acc order that updateGPSLocation posts, and a zero heading.
                AppController_CSA.INSTANCE.DoActionAtInitailize("MAGNETIC:NEED:CALIBRATION", 0);
                AppController_CSA.INSTANCE.DoActionAtInitailize("GPS:DATA", Lists.newArrayList(0f,0f,0f,0f) );
                AppController_CSA.INSTANCE.DoActionAtInitailize("ORIENTATION:AZIMUTH", 0f );

                azimuthTracker = new ScreenUpHeadingTracker(AppController_CSA.INSTANCE.GetContext(), new ScreenUpHeadingTracker.Listener() {
                    // Each heading from the tracker is written straight to "ORIENTATION:AZIMUTH",
                    // which the case of that name passes through to the store.
                    @Override public void onHeading(float headingDeg) {
                        //imReducer 에 데이터를 넣어 주는 작업
                        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM,"ORIENTATION:AZIMUTH", headingDeg, true);
                    }
                    @Override public void onMagneticAccuracy(int accuracy) {
                        // The stored accuracy is read with a default of 0 and rewritten only when
                        // it differs, so repeated identical readings do not generate actions.
                        int accInt = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("MAGNETIC:ACC", 0) );
                        if ( accInt != accuracy){
                            // acc 데이터 넣기
                            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "MAGNETIC:ACC", accuracy, true);
                        }
                        //센서 상태를 위한 간이 정책
                        int currentNeedCalFlag = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("MAGNETIC:NEED:CALIBRATION") );
                        // Accuracy 3 or higher clears the calibration flag and anything lower sets
                        // it, with each write made only when the flag changes; for example,
                        // starting from flag 0, readings 1, 2, 3 give one write of 1 and then one
                        // write of 0.
                        if(accuracy >= 3){
                            if(currentNeedCalFlag ==1){
                                AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "MAGNETIC:NEED:CALIBRATION", 0, true);
                            }
                        }else{
                            if(currentNeedCalFlag ==0){
                                AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "MAGNETIC:NEED:CALIBRATION", 1, true);
                            }
                        }
                    }
                });

                Context mContext = AppController_CSA.INSTANCE.GetContext();

                // A second INIT removes the earlier location callback first, so updates are not
                // delivered to two callbacks at once.
                if (fusedLocationClient != null && locationCallback != null) {
                    fusedLocationClient.removeLocationUpdates(locationCallback);
                    locationCallback = null;
                }

                // Either fine or coarse permission is enough; with neither granted, no client is
                // created on a first INIT and "GPS:REQUEST" skips its lookup.
                if( ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED){
                        fusedLocationClient = LocationServices.getFusedLocationProviderClient(mContext);
                        LocationRequest sensorRequest = LocationRequest.create();
                        // Updates are requested about every 3000 ms, accepted as often as every
                        // 1000 ms, at high accuracy, and delivered on the main looper.
                        sensorRequest.setInterval(3000); // 3초 이내에서 리플레쉬
                        sensorRequest.setFastestInterval(1000);
                        sensorRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

                        locationCallback = new LocationCallback() {
                            @Override
                            public void onLocationResult(LocationResult locationResult) {
                                // Only the latest fix in each batch is used.
                                Location location = locationResult.getLastLocation();
                                if (location != null) {
                                    updateGPSLocation(location);
                                }
                            }
                        };
                        fusedLocationClient.requestLocationUpdates(sensorRequest, locationCallback, Looper.getMainLooper());
                    }


                // Seeds accuracy to -1 after the tracker is built; the tracker's accuracy callback
                // compares later readings against this stored value.
                AppController_CSA.INSTANCE.DoActionAtInitailize("MAGNETIC:ACC", -1);



                //배터리 체크
                IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);


                // The timer named "GPS:REQUEST" fires every 3000 ms on a new thread. Each tick
                // issues a GPS check, while the battery and memory checks run only after the
                // controller reports initialization complete. The battery filter built above is
                // reused on every tick.
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "TIMER:START", Lists.newArrayList("GPS:REQUEST", 3000L, (Action1<Object>) tick-> {
                        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "SENSOR:GPS:CHECK", null, true );

                        if( AppController_CSA.INSTANCE.IsInitCompleted() ){
                            phoneBatteryCheck(ifilter, store_f);
                            phoneInternalMemoryLackCheck(store_f);
                        }
                }, Schedulers.newThread()) , true);

                changedData = action_f.getData();
                action_f.setResult(Action_F.ActionResult.SUCCESS);
                break;

            //GPS 센서 상태가 유지되고 있는 체크
            case "GPS:CHECK":
                changedData = action_f.getData();
                action_f.setResult(Action_F.ActionResult.SUCCESS);
                break;

            //GPS 요구
            case "GPS:REQUEST":
                changedData = action_f.getData();
                // Without a client, for instance when no location permission was granted at INIT,
                // nothing is requested, and the result is still SUCCESS.
                if ( fusedLocationClient != null) {
                     // The last known fix arrives asynchronously and goes through the same age and
                     // accuracy filter as live updates.
                     fusedLocationClient.getLastLocation()
                            .addOnSuccessListener(location -> {
                                if (location != null) {
                                    updateGPSLocation( location);
                                }
                            });
                }
                action_f.setResult(Action_F.ActionResult.SUCCESS);
                break;

            case "GPS:DATA":
            case "MAGNETIC:NEED:CALIBRATION":
            case "GPS:STATUS": {

                changedData = action_f.getData();
                action_f.setResult(Action_F.ActionResult.SUCCESS);

                break;
            }

            case "MAGNETIC:ACC":
                changedData = action_f.getData();

                //중복 데이터 입수
                boolean isDulp = CommonReducer_F.CheckDuplicateData( store_f, action_f, (o1, o2) -> o1 == o2 );
                // The comparator passed to the duplicate check uses ==; when the check reports a
                // duplicate the action is marked FAILED instead of SUCCESS.
                if(isDulp){
                    action_f.setResult(Action_F.ActionResult.FAILED);
                }else {
                    action_f.setResult(Action_F.ActionResult.SUCCESS);
                }
                break;

            case "ORIENTATION:ACTIVE":
                changedData = action_f.getData();
                if(azimuthTracker != null){
                    // Expects a Boolean payload: true starts the heading tracker, false stops it.
                    if( (Boolean)changedData)
                        azimuthTracker.start();
                    else
                        azimuthTracker.stop();
                }

                action_f.setResult(Action_F.ActionResult.SUCCESS);
                break;

            case "ORIENTATION:AZIMUTH":
                changedData = action_f.getData();
                action_f.setResult(Action_F.ActionResult.SUCCESS);
                break;

            case "SCREEN:UN_LOCK":
                changedData = action_f.getData();
                // A null or non-Boolean payload fails without touching the screen orientation.
                if(changedData==null || !(changedData instanceof Boolean )){
                    action_f.setResult(Action_F.ActionResult.FAILED);
                }else {
                    setLockScreenSensor(mainActivity , (Boolean) changedData);
                    action_f.setResult(Action_F.ActionResult.SUCCESS);
                }
                break;

            case "GPS_SERVICE_CHECK":
                changedData = action_f.getData();

                // gps가 켜져있는지 체크
                showSettingsAlert();
                // Unlike the other cases, this one calls setStoreData(false) on the action before
                // reporting SUCCESS, whether or not the alert was shown.
                action_f.setStoreData(false);
                action_f.setResult(Action_F.ActionResult.SUCCESS);

                break;



            default:
                // Unknown keys fail with a message naming this reducer.
                action_f.setResult(Action_F.ActionResult.FAILED);
                action_f.setResultMessage("NOT DETECTED SYS:SENSOR REDUCER.");
        }

        return changedData;
    }

    /**
     * Static, so it needs only the activity passed in; true and false each request a different
     * fixed orientation value from that activity.
     */
    public static void setLockScreenSensor(Activity mainActivity, boolean isLock){

        if(isLock){
            mainActivity.setRequestedOrientation(14);
        } else {//설정에서 false here, 자동으로 회전 옵션을 켰을 경우
            mainActivity.setRequestedOrientation(6);
        }
    }

    public double getLatitude() {
        // return latitude
        if (location != null) {
            // Uses the location field's latitude when that field is set, otherwise the last value
            // stored in lat by updateGPSLocation, or 0 before any fix.
            lat = location.getLatitude();
        }
        return lat;
    }

    /**
     * Function to get longitude
     */
    public double getLongitude() {
        // return longitude

        if (location != null) {
            // Same fallback as getLatitude, for longitude.
            lon = location.getLongitude();
        }
        return lon;
    }

    /**
     * Getter, Setter : 기능 제어를 위해
     */
    public boolean isGetLocation() {
        return this.isGetLocation;
    }

    public void setIsGetLocation( boolean _isAble){

        // The flag is stored on every call, but the GPS status action is posted only on SDK 29 and
        // above: LOCK when enabled, OFF when disabled.
        this.isGetLocation = _isAble;

        if(Build.VERSION.SDK_INT >= 29) {
            if(_isAble){
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "SENSOR:GPS:STATUS", ParameterDefineSettingCSA.E_GPS_STATUS.LOCK  , true);
            }else{
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "SENSOR:GPS:STATUS", ParameterDefineSettingCSA.E_GPS_STATUS.OFF  , true);
            }
        }
    }

    /**
     * Function to show settings alert dialog On pressing Settings
     * button will lauch Settings Options
     */
    public void showSettingsAlert() {

        // Asks the platform location manager whether the GPS provider is enabled; the alert is
        // posted only when it is not.
        boolean isEnabled = ((LocationManager)AppController_CSA.INSTANCE.GetContext().getSystemService(LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);

        if(!isEnabled){
            // dialog 창 띄우기

            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW"
                    , Lists.newArrayList(AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_sys_check_gps)
                            , AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_sys_check_gps)
                            , new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok), AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)}
                            , Lists.newArrayList( (Action1<Object>) n->{
                                        // Callbacks follow the button order: the first opens the
                                        // GPS settings screen for the main activity, and the
                                        // second, for cancel, does nothing.
                                        AndroidUtils.MoveGPSSetting( AppController_CSA.INSTANCE.mActivity);
                                    }
                                    , (Action1<Object>) n->{

                                    }
                            )
                    )
                    , true
            );
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Removes the location callback if one is registered, the same cleanup INIT does before
        // registering again.
        if (fusedLocationClient != null && locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
            locationCallback = null;
        }
        super.onDestroy();
    }


    public void updateGPSLocation(Location location){

        if (location != null) {

            // Fixes older than 5000 ms are dropped; for example, a fix timestamped 6000 ms ago
            // returns here and the previous values stay.
            long locationAge = System.currentTimeMillis() - location.getTime();
            if(locationAge>5000)
                return;

            // A fix reporting accuracy worse than 30 m is dropped; a fix without an accuracy value
            // passes this test.
            if(location.hasAccuracy() && location.getAccuracy()>30 )
                return;

            lat = location.getLatitude();
            lon = location.getLongitude();
            alt = location.getAltitude(); // Returns: Altitude if available, in meters above the WGS 84 reference ellipsoid.
            acc = location.getAccuracy();

            // The order lat, lon, alt, acc matches the four-value default seeded at INIT.
            List<Double> gpsData = Lists.newArrayList(lat, lon, alt, acc);

            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "SENSOR:GPS:DATA", gpsData, true );

        }
        else {
            System.err.println("[SENSOR-GPS] LOCATION IS NULL");
        }
    }


    private void phoneBatteryCheck(IntentFilter iFilter, Store_F store_f){

        // Passing a null receiver returns the sticky battery intent without registering anything;
        // the level defaults to -1 when the extra is missing, which also counts as below 5.
        int batteryPercent = AppController_CSA.INSTANCE.mActivity.registerReceiver(null, iFilter).getIntExtra(BatteryManager.EXTRA_LEVEL, -1);

        // Alerts once per low episode: a level below 5 with the enable flag true shows the alert
        // and sets the flag false, so later ticks stay quiet; a tick at 5 or more sets the flag
        // true again, re-arming the alert.
        if(batteryPercent < 5) {
            boolean lowBatteryNotificationYN = (Boolean) store_f.GetData("SYS:PHONE:LOW_BATTERY_ALERT_ENABLE", true);

            if(lowBatteryNotificationYN) {
                // Read only when alerting; an active recording gets a battery-low title, and an
                // active PCI scan is told to stop.
                Boolean isRecord = (Boolean)AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:IS_RECORD");
                boolean isPciScanning = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("PCI_SCAN:IS_SCANNING", 0)) == 1;

                if (isRecord) {
                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TITLE:RECORD", "BATTERY_LOW", true);
                }
                if (isPciScanning) {
                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "PCI_SCAN:SCAN_STOP", "BATTERY_LOW", true);
                }

                String msg = AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alert_msg_phone_low_battery_5);
                // With neither recording nor scanning, the message adds the charge check text;
                // otherwise it adds the stopped-function text.
                if (!isRecord && !isPciScanning) {
                    msg += "\n" + AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alert_msg_charge_check);
                } else {
                    msg += "\n" + AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alert_msg_stop_function);
                }


                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW"
                        , Lists.newArrayList(AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alert_title_low_battery)
                                , msg
                                , new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok)}
                                , Lists.newArrayList( (Action1<Object>) n->{}
                                )
                        )
                        , true
                );


                //입력만
                AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SYS:PHONE:LOW_BATTERY_ALERT_ENABLE", false, true);

            }
        } else {
            //입력만
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SYS:PHONE:LOW_BATTERY_ALERT_ENABLE", true, true);
        }

    }

    private void phoneInternalMemoryLackCheck(Store_F store_f){

        // 전화기 내부 메모리 용량이 부족할 경우 알림을 주는 기능
        boolean isLack =  AndroidUtils.InternalMemoryLackCheck();
        // Same once-per-episode pattern as the battery check, keyed on the internal memory enable
        // flag: lack with the flag true alerts and clears it, and no lack sets it true.
        if( isLack ) {
            boolean lackDetectNotificationYN = (Boolean) store_f.GetData("SYS:PHONE:INTERNAL_MEMORY_LACK_ALERT_ENABLE", true);

            if(lackDetectNotificationYN) {
                Boolean isRecord = (Boolean)AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:IS_RECORD");
                boolean isPciScanning = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("PCI_SCAN:IS_SCANNING", 0)) == 1;

                if (isRecord) {
                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TITLE:RECORD", "INTERNAL_MEMORY_LACK", true);
                }
                if (isPciScanning) {
                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "PCI_SCAN:SCAN_STOP", "INTERNAL_MEMORY_LACK", true);
                }

                String msg;
                // The stop-function message is chosen when a recording or scan was interrupted
                // above.
                if (!isRecord && !isPciScanning) {
                    msg = AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alert_msg_internal_memory_lack);
                } else {
                    msg = AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alert_msg_internal_memory_lack_stop_function);
                }


                // Single OK button with a no-op callback.
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW"
                        , Lists.newArrayList(AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alert_title_internal_memory_lack)
                                , msg
                                , new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok)}
                                , Lists.newArrayList( (Action1<Object>) n->{}
                                )
                        )
                        , true
                );

                //상태 변경하는 코드
                //입력만
                AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SYS:PHONE:INTERNAL_MEMORY_LACK_ALERT_ENABLE", false, true);

            }
        } else {
            //입력만
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SYS:PHONE:INTERNAL_MEMORY_LACK_ALERT_ENABLE", true, true);
        }

    }
}
