/*
 * Shows a modal "about" panel listing software, firmware, RF board and calibration versions,
 * temperatures, GPS position, compass azimuth, Wi‑Fi SSID, serial number, phone model, battery
 * state and server login details, all fed from a Store_F data store. setDataStore must run before
 * the dialog resumes, because onResume and several update paths read the store without a null
 * check. onResume subscribes to the store keys and switches the orientation sensor on; onStop
 * unsubscribes and switches it back off. Each store update arrives in reloadToTarget, which posts
 * the matching view change to the UI thread. Touches on the scroll view reach doGestureAction,
 * which toggles the isVersionDebugPrint flag.
 */
package com.alvivo.csa_v1.dialog.system;

import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.FunctionsForParameter;
import com.alvivo.features.DecimalCalculator;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.app.util.RfInfo;
import com.alvivo.lib.dialog.AbsDialogFragment;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.TouchGestureUtils;
import com.alvivo.libcloud.retrofit.RetrofitClient;
import com.alvivo.libkhons.KhonsSession;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class SystemAboutDialogFragment extends AbsDialogFragment implements Store_F.IView_F, TouchGestureUtils.ICustomTouchGestureListener {
    private TextView tvVersionSW;
    private TextView tvVersionFW;
    private TextView tvVersionFPGA;
    private TextView tvVersionBootMg;
    private ImageView ivUpdateHint;
    private TextView tvVersionRF;
    private TextView tvVersionCal;
    private TextView tvServerAddress, tvServerUserID, tvServerInfo1;
    private TextView tvConnectSSID, tvPSN, tvPhoneModelOS, tvBatteryChargeState;
    private LinearLayout lyInfoMmWaveDC;
    private TextView tvEarfcn, tvMmWaveDCIDN;
    /**
     * Shared store assigned by setDataStore; init_registerToDataStore and onStop check it for
     * null, but onResume, onCreateView, UpdateButtonSetting, several reloadToTarget cases and the
     * long-tap gesture use it directly.
     */
    Store_F dataStore;
    private TextView tvGpsPoint, tvAzimuth;
    private TextView[] tvTemp;
    private Button btnExit, btnUpdateSW, btnSystemCheck, btnSystemLicense;
    private View scrollView;
    /**
     * Hidden tap counter read by increateDebugCount; onStop resets it to zero, so the count starts
     * over each time the dialog is shown.
     */
    private int debugEnableCount = 0;

    /**
     * Copied from FeatureCSA.DEBUG_DEV_MODE in onCreateView; decides whether the battery,
     * temperature detail and calibration rows are visible.
     */
    private boolean debug_mode = false;
    /**
     * Set by a DEBUG:MENU:ENABLE value of 1 or by a long tap while the debug menu is on; cleared
     * on resume, on stop and by a single tap.
     */
    boolean isVersionDebugPrint = false;

    @Override
    public void setDataStore(Store_F dataStore) {
        this.dataStore = dataStore;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration comes first so updates for the version and sensor keys reach reloadToTarget
        // as soon as the dialog is visible.
        init_registerToDataStore();

        isVersionDebugPrint = false;

        // A missing key defaults to false, which counts as inactive, so the activation action is
        // sent; when the sensor is already on, nothing is dispatched.
        boolean isAzimuthSensorActive = (boolean) dataStore.GetData("ORIENTATION:ACTIVE", false);

        if(!isAzimuthSensorActive){
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(ActionType_F.GetActionType(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SENSOR:ORIENTATION:ACTIVE"), true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Resetting here means taps from an earlier showing never add up toward the 15/20
        // thresholds in increateDebugCount.
        debugEnableCount = 0;

        if (dataStore != null) {
            // Unregistering stops reloadToTarget from touching views after the dialog is hidden.
            dataStore.unRegisterView(this);
            isVersionDebugPrint = false;

            TechType techType = (TechType)dataStore.GetData("TECH_TYPE");

            boolean isAzimuthSensorActive = (boolean) dataStore.GetData("ORIENTATION:ACTIVE", false);

            // Under TechType.IH_SETUP the sensor is left running when the dialog closes; for any
            // other tech type, including a null one, it is turned off only if the store reports it
            // active.
            if(techType != TechType.IH_SETUP && isAzimuthSensorActive){
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(ActionType_F.GetActionType(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SENSOR:ORIENTATION:ACTIVE"), false);
            }
        }
    }

    @Override
    public void init_registerToDataStore() {
        if(dataStore == null) return;

        // Version keys; only SW, FW, RF_BOARD and CALIBRATION have a display case in
        // reloadToTarget.
        dataStore.registerView(this, "SYS:VERSION:SW");
        dataStore.registerView(this, "SYS:VERSION:FW");
        dataStore.registerView(this, "SYS:VERSION:FPGA");
        dataStore.registerView(this, "SYS:VERSION:BOOT_MGR");
        dataStore.registerView(this, "SYS:VERSION:RF_BOARD");
        dataStore.registerView(this, "SYS:VERSION:CALIBRATION");

        // Sensor and location feeds for the temperature row, GPS text and azimuth text.
        dataStore.registerView(this, "SYS:TEMPERATURE_SET");
        dataStore.registerView(this, "GPS:DATA");
        dataStore.registerView(this, "ORIENTATION:AZIMUTH");

        dataStore.registerView(this, "DEBUG:MENU:ENABLE");
        dataStore.registerView(this, "RFINFO");
        dataStore.registerView(this, "SYS:USER_ID");
        dataStore.registerView(this, "SYS:SERVER:ADDR");
        dataStore.registerView(this, "WIFI:AP:SSID");
        dataStore.registerView(this, "SYS:PRODUCT:SERIAL_NUMBER");
        dataStore.registerView(this, "SYS:DEVICE_MODEL");
        dataStore.registerView(this, "SYSTEM_DIALOG_UPDATE");

        dataStore.registerView(this, "SYS:GLOBAL_SERVER:ADDR");
        dataStore.registerView(this, "SYS:GLOBAL_SERVER:LATEST_APP_VERSION");
        dataStore.registerView(this, "APP_VERSION:IS_LATEST");

        // The department key is subscribed only when the global server API feature is off.
        if (!FeatureCSA.SUPPORT_GLOBAL_SERVER_API) {
            dataStore.registerView(this, "SYS:USER_DEVICE_DEPT");
        }

        dataStore.registerView(this, "SYS:BATTERY_SET");

        // The mmWave keys drive lyInfoMmWaveDC and tvMmWaveDCIDN, so they are subscribed only when
        // that feature is compiled in.
        if(FeatureCSA.SUPPORT_XCAT_MM_WAVE_DC){
            dataStore.registerView(this, "SYS:XCAT_MM_WAVE:CONNECTED");
            dataStore.registerView(this, "SYS:XCAT_MM_WAVE:IDN");
        }
    }

    @Override
    public void reloadToTarget(Action_F action, Object newDispData) {
        // With no host activity there is no UI thread to post to, so the method returns without
        // setting the action result.
        if (getActivity() == null) return;

        final String key = action.getType();

        // View updates must run on the UI thread; runOnUiThread runs at once if already there,
        // otherwise it queues, so the SUCCESS result below can be set before the posted update
        // runs.
        getActivity().runOnUiThread(() -> {
            // A key with no case here leaves the UI unchanged, and the action is still marked
            // SUCCESS.
            switch (key) {
                case "SYSTEM_DIALOG_UPDATE":
                    // A new Timer is created on each SYSTEM_DIALOG_UPDATE; after 1000 ms its
                    // background thread re-runs the full key registration.
                    Timer d = new Timer();
                    d.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            init_registerToDataStore();
                        }
                    }, 1000);
                    break;
                case "SYS:VERSION:SW":

                    // newDispData must be a String here, or the cast throws inside the posted
                    // runnable.
                    String swVersion = (String) newDispData;

                    if (FeatureCSA.DEBUG_SYSTEM_ABOUT_DETAIL_FUNC) {
                        if (debug_mode){
                            tvVersionSW.setText(swVersion);
                        }else {
                            tvVersionSW.setText(swVersion);
                        }

                    } else {
                        tvVersionSW.setText(swVersion);
                    }

                    // Enables the update button from APP_VERSION:IS_LATEST every time a software
                    // version arrives, so that key must already hold a Boolean.
                    UpdateButtonSetting();
                    // The prefix is added after the text is set by reading it back from the view,
                    // e.g. "2.1.0" is shown as "v2.1.0".
                    tvVersionSW.setText("v" + tvVersionSW.getText().toString());

                    break;

                case "SYS:VERSION:FW":
                    // The firmware text comes from SYS:VERSION:FW_FULL rather than from
                    // newDispData, and only when SSID_RCV_CHECK is true; a missing full version
                    // shows "--", and an unchecked SSID shows "-".
                    boolean isSSIDCheck = (boolean) dataStore.GetData("SSID_RCV_CHECK", false);

                    if (isSSIDCheck) {
                        Object tempOb = dataStore.GetData("SYS:VERSION:FW_FULL", "--");
                        tvSetText(tvVersionFW, String.valueOf(tempOb));
                    } else {
                        tvSetText(tvVersionFW, "-");
                    }
                    break;

                case "SYS:VERSION:RF_BOARD":

                    if (AppController_CSA.INSTANCE.IsConnected()) {
                        int rf_version = NumbersUtil.convertType(int.class, newDispData);
                        // The device type chooses which lookup table turns the raw board number
                        // into display text; an absent type defaults to -1 and falls to the raw
                        // number, e.g. type -1 with version 4 shows "4".
                        int deviceType = NumbersUtil.convertType(int.class, dataStore.GetData("SYS:CONNECT:DEVICE_TYPE", -1));

                        String disp;

                        switch (deviceType) {
                            case 0:
                                disp = ParameterDefineSettingCSA.E_CSA_RF_BOARD_VERSION.FindObjectByIndex(rf_version).getDisplayStr();
                                break;
                            case 2:
                                disp = ParameterDefineSettingCSA.E_PSA_RF_BOARD_VERSION.FindObjectByIndex(rf_version).getDisplayStr();
                                break;
                            default:
                                disp = String.valueOf(rf_version);
                        }

                        tvVersionRF.setText(disp);
                    } else {
                        tvVersionRF.setText("-");
                    }
                    break;

                case "SYS:VERSION:CALIBRATION": {
                    if (AppController_CSA.INSTANCE.IsConnected()) {
                        if (newDispData != null) {
                            int rf_version = NumbersUtil.convertType(int.class, newDispData);
                            String disp;

                            // The calibration number is looked up by value (FindObjectByVal),
                            // while the RF board uses FindObjectByIndex.
                            disp = ParameterDefineSettingCSA.E_FW_CALIBRATION_VERSION.FindObjectByVal(rf_version).getDisplayStr();
                            tvVersionCal.setText(disp);

                        }else{
                            tvVersionCal.setText("-");
                        }
                    } else {
                        tvVersionCal.setText("-");
                    }
                }
                    break;

                // When disconnected only tvTemp[0] is reset to "-"; the other four slots keep the
                // text they last showed.
                case "SYS:TEMPERATURE_SET": {
                    if(AppController_CSA.INSTANCE.IsConnected()){
                        SetSystemTemperatureValues((Map<String, Object>) newDispData);
                    }else{
                        tvSetText(tvTemp[0], "-");
                    }
                }
                    break;

                case "GPS:DATA":
                    setTvGpsPoint((List<Double>) newDispData);
                    break;

                case "ORIENTATION:AZIMUTH":
                    float azi = NumbersUtil.convertType(float.class, newDispData);

                    String finalAccStr;

                    // Accuracy comes from MAGNETIC:ACC with a default of 0; any value other than
                    // the HIGH or MEDIUM constants, including that default, is shown as LOW.
                    int acc =  NumbersUtil.convertType(int.class, dataStore.GetData("MAGNETIC:ACC",0));

                    if(acc == SensorManager.SENSOR_STATUS_ACCURACY_HIGH){
                        finalAccStr = "HIGH";
                    }else if(acc == SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM){
                        finalAccStr = "MID";
                    }else{
                        finalAccStr = "LOW";
                    }

                    // Two decimals plus the degree sign, e.g. azimuth 123.456 with high accuracy
                    // gives "123.46˚ (Accuracy is HIGH)".
                    tvAzimuth.setText(String.format("%.2f%s (Accuracy is %s)", azi, "˚", finalAccStr));
                    break;

                case "DEBUG:MENU:ENABLE": {
                    // Only a value of 1 sets the flag; any other value leaves it as it was rather
                    // than clearing it.
                    int isDebugFlag = NumbersUtil.convertType(int.class, newDispData);

                    if(isDebugFlag == 1){
                        isVersionDebugPrint = true;
                    }
                }
                    break;

                case "RFINFO": {
                    String earfcnText = "Not Supported";
                    // The RF info is read from the store, not from newDispData; a null entry keeps
                    // "Not Supported", and a tech code with no case shows "-".
                    RfInfo rfInfo = (RfInfo)dataStore.GetData("RFINFO");

                    if (rfInfo != null) {
                        // RfInfo tech codes
                        switch (rfInfo.getTech()) {
                            case 3:
                                earfcnText = "WCDMA";
                                break;

                            case 8:
                                earfcnText = "HSDPA";
                                break;

                            case 9:
                                earfcnText = "HSUPA";
                                break;

                            case 15:
                                earfcnText = "HSPA+";
                                break;

                            case 10:
                                earfcnText = "HSPA";
                                break;

                            case 13:
                            case 19:
                                // Codes 13 and 19 both add the LTE band, e.g. band 3 shows "LTE /
                                // B3".
                                earfcnText = String.format("LTE / B%d",  rfInfo.getLteBand());
                                break;
                            case 20:
                                earfcnText = "5GNR";
                                break;
                            default:
                                earfcnText = "-";
                                break;
                        }
                    }

                    tvEarfcn.setText(earfcnText);
                }
                break;


                case "WIFI:AP:SSID":
                    // The SSID text and the system-check button follow the same SSID_RCV_CHECK
                    // flag, so the button is enabled only while an SSID is shown.
                    boolean isSSIDCheck2 = (boolean) dataStore.GetData("SSID_RCV_CHECK", false);

                    if (isSSIDCheck2) {
                        tvSetText(tvConnectSSID, String.valueOf(newDispData));
                        btnSystemCheck.setEnabled(true);
                    } else {
                        tvSetText(tvConnectSSID, "-");
                        btnSystemCheck.setEnabled(false);
                    }

                    break;

                case "SYS:PRODUCT:SERIAL_NUMBER":
                    // The serial number and the license button are gated the same way, by
                    // SSID_RCV_CHECK.
                    boolean isSSIDCheck3 = (boolean) dataStore.GetData("SSID_RCV_CHECK", false);

                    if (isSSIDCheck3) {
                        tvSetText(tvPSN, String.valueOf(newDispData));
                        btnSystemLicense.setEnabled(true);
                    } else {
                        tvSetText(tvPSN, "-");
                        btnSystemLicense.setEnabled(false);
                    }

                    break;

                case "SYS:DEVICE_MODEL":
                    // The OS version defaults to an empty string, so model "X" with no OS key
                    // shows "X / v".
                    String device_os_version = (String)dataStore.GetData("SYS:DEVICE_OS_VERSION", "");
                    tvSetText(tvPhoneModelOS, newDispData + " / v" + device_os_version);
                    break;

                case "SYS:XCAT_MM_WAVE:CONNECTED":
                    // newDispData must be a Boolean; it shows or hides the whole mmWave info
                    // block.
                    if((boolean)newDispData) lyInfoMmWaveDC.setVisibility(View.VISIBLE);
                    else lyInfoMmWaveDC.setVisibility(View.GONE);
                    break;

                case "SYS:XCAT_MM_WAVE:IDN":
                    String idn = newDispData.toString();
                    tvMmWaveDCIDN.setText(idn);
                    break;

                case "SYS:GLOBAL_SERVER:LATEST_APP_VERSION":

                    boolean isLatestVersion = (boolean)newDispData;

                    // The hint changes only with the global server API on, a 1x app and a
                    // connected global server; otherwise its visibility is left alone. The
                    // connection flag is read from AppController_CSA's store, not from dataStore.
                    if(FeatureCSA.SUPPORT_GLOBAL_SERVER_API){
                        if(FeatureCSA.is1xApp()){
                            boolean isGlobalServerConnected = (boolean)AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:GLOBAL_SERVER:CONNECTED", false);

                            if(isGlobalServerConnected){
                                if(isLatestVersion){
                                    ivUpdateHint.setVisibility(View.GONE);
                                }else {
                                    ivUpdateHint.setVisibility(View.VISIBLE);
                                }

                            }
                        }
                    }

                    break;

                case "APP_VERSION:IS_LATEST":

                    // This sets only the hint icon; the update button's enabled state changes only
                    // through the SYS:VERSION:SW case.
                    if ((boolean) newDispData) {
                        ivUpdateHint.setVisibility(View.GONE);
                    } else {
                        ivUpdateHint.setVisibility(View.VISIBLE);
                    }

                    break;

                case "SYS:BATTERY_SET":

                    // A payload that is not a Map is ignored, and charge states outside 0–3 leave
                    // the previous text in place.
                    if(newDispData instanceof Map){
                        final Map<String, Object> dataMap = (Map<String, Object>) newDispData;
                        final int state = NumbersUtil.convertType(int.class, dataMap.get("SYS:BATTERY:CHARGE_STATE"));

                        switch (state){
                            case 0:
                                tvBatteryChargeState.setText("No Battery");
                                break;

                            case 1:
                                tvBatteryChargeState.setText("Charging");
                                break;

                            case 2:
                                tvBatteryChargeState.setText("Charging Complete");
                                break;

                            case 3:
                                tvBatteryChargeState.setText("Discharging");
                                break;
                        }
                    }

                    break;
            }

        });

        // The result is set on the calling thread without waiting for the posted UI work.
        action.setResult(Action_F.ActionResult.SUCCESS);
    }

    public void tvSetText(TextView tv_ID, String val) {
        tv_ID.setText(val);
    }

    @Override
    public void reload() {
    }

    /**
     * Expects at least four values in the order latitude, longitude, altitude, accuracy; a null
     * list is ignored, and a shorter list throws on get. Latitude and longitude are formatted to 6
     * decimals and the other two to 0 by DecimalCalculator, then joined as "lat/lng/altm/accm".
     */
    private void setTvGpsPoint(List<Double> dat) {
        if(dat == null) return;

        double lat = NumbersUtil.convertType(double.class, dat.get(0));
        double lng = NumbersUtil.convertType(double.class, dat.get(1));
        double alt = NumbersUtil.convertType(double.class, dat.get(2));
        double acc = NumbersUtil.convertType(double.class, dat.get(3));

        String latStr = DecimalCalculator.INSTANSE.doubleFloorCalcToString(lat, 6);
        String lngStr = DecimalCalculator.INSTANSE.doubleFloorCalcToString(lng, 6);
        String altStr = DecimalCalculator.INSTANSE.doubleFloorCalcToString(alt, 0);
        String accStr = DecimalCalculator.INSTANSE.doubleFloorCalcToString(acc, 0);
        String dispGpsInfo = String.format("%s/%s/%sm/%sm", latStr, lngStr, altStr, accStr);

        tvGpsPoint.setText(dispGpsInfo);
    }

    /**
     * Each call adds one to debugEnableCount. At exactly 15 it shows a prompt toast and returns
     * true. At exactly 20 it sets DEBUG:MENU:ENABLE to 1, reloads the menu, shows a toast and
     * returns true. Any other count returns false, and counts past 20 do nothing until onStop
     * resets the counter.
     */
    private boolean increateDebugCount() {
        debugEnableCount++;

        if (15 == debugEnableCount) {
            AppController_CSA.INSTANCE.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Plz, More Touch For Debug Menu Enabling. ", true);
            return true;
        } else if (20 == debugEnableCount) {
            AppController_CSA.INSTANCE.ActInit(
                    ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEBUG:MENU:ENABLE", 1, true);
            AppController_CSA.INSTANCE.Act(
                    ActionType_F.E_ProtocolActionType.SYS_ACTION, "MENU:RELOAD", true, true);
            AppController_CSA.INSTANCE.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "DEBUG MENU ENABLED! ", true);
            return true;
        }

        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature is requested before the content is attached, because Android
        // rejects window feature requests after that point.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);

        View mDialog = inflater.inflate(R.layout.dlg_system_about, container);

        getDialog().setCanceledOnTouchOutside(false);

        // Read before the debug-only rows are shown or hidden further down in this method.
        debug_mode = FeatureCSA.DEBUG_DEV_MODE;

        // Version Information.
        tvVersionSW = mDialog.findViewById(R.id.tv_dlg_sys_about_sw_version_value);
        tvVersionFW = mDialog.findViewById(R.id.tv_dlg_sys_about_fw_version_value);
        tvVersionBootMg = mDialog.findViewById(R.id.tv_dlg_sys_about_boot_mgr_version_value);
        ivUpdateHint = mDialog.findViewById(R.id.title_updata_hint);
        tvVersionRF = mDialog.findViewById(R.id.tv_dlg_sys_about_rf_board_version_value);
        tvVersionCal = mDialog.findViewById(R.id.tv_dlg_sys_about_cal_version_value);

        tvServerAddress = mDialog.findViewById(R.id.tvServerAddress);
        tvServerUserID = mDialog.findViewById(R.id.tvServerUserID);
        tvServerInfo1 = mDialog.findViewById(R.id.tvServerInfo1);

        tvConnectSSID = mDialog.findViewById(R.id.tv_dlg_sys_about_connect_ssid);
        tvPSN = mDialog.findViewById(R.id.tv_dlg_sys_about_psn);
        tvPhoneModelOS = mDialog.findViewById(R.id.tv_dlg_sys_about_myphone_model_os);

        lyInfoMmWaveDC = mDialog.findViewById(R.id.lyInfoMmWaveDC);
        tvMmWaveDCIDN = mDialog.findViewById(R.id.tvMmWaveDCIDN);


        // Slot order matches SetSystemTemperatureValues: battery first, then temperature sensors 1
        // to 4.
        tvTemp = new TextView[5];
        tvTemp[0] = mDialog.findViewById(R.id.tv_dlg_sys_about_temp_value_1);
        tvTemp[1] = mDialog.findViewById(R.id.tv_dlg_sys_about_temp_value_2);
        tvTemp[2] = mDialog.findViewById(R.id.tv_dlg_sys_about_temp_value_3);
        tvTemp[3] = mDialog.findViewById(R.id.tv_dlg_sys_about_temp_value_4);
        tvTemp[4] = mDialog.findViewById(R.id.tv_dlg_sys_about_temp_value_5);

        tvBatteryChargeState = mDialog.findViewById(R.id.tvBatteryChargeState);

        LinearLayout lyServerInfo = mDialog.findViewById(R.id.lyServerInfo);

        btnUpdateSW = mDialog.findViewById(R.id.tv_dlg_sys_about_sw_update);
        btnSystemCheck = mDialog.findViewById(R.id.btnSystemCheck);
        btnSystemLicense = mDialog.findViewById(R.id.btnSystemLicense);

        // All three buttons start disabled; they are enabled later by the SSID, serial-number and
        // software-version updates.
        btnUpdateSW.setEnabled(false);
        btnSystemCheck.setEnabled(false);
        btnSystemLicense.setEnabled(false);

        if(FeatureCSA.SUPPORT_LICENSE) {
            btnSystemLicense.setVisibility(View.VISIBLE);
        } else {
            btnSystemLicense.setVisibility(View.GONE);
        }

        btnSystemCheck.setOnClickListener(SYS_ACTION_SYSTEM_CHECK);
        btnSystemLicense.setOnClickListener(SYS_UI_SYSTEM_LICENSE);
        btnUpdateSW.setOnClickListener(SYS_ACTION_UPDATE_APPLICATION);

        // Server index 0 or 1 fills the rows from the Khons session and 2 from the cloud Retrofit
        // client; any other index leaves the layout's default text. This reads dataStore, so the
        // store must be set before the view is created.
        if(FeatureCSA.isServerAPIActive()){
            lyServerInfo.setVisibility(View.VISIBLE);

            int selServerIdx = NumbersUtil.convertType(int.class, dataStore.GetData("SYS:SERVER_SELECT_IDX"));

            switch (selServerIdx){
                case 0:
                case 1:
                    KhonsUserInfoUpdate();
                    break;
                case 2:
                    CloudUserInfoUpdate();
                    break;
            }
        }

        if (debug_mode) {
            mDialog.findViewById(R.id.lyBatteryChargeState).setVisibility(View.VISIBLE);
            mDialog.findViewById(R.id.lyTempDetail).setVisibility(View.VISIBLE);
            mDialog.findViewById(R.id.lyCalVersion).setVisibility(View.VISIBLE);
        }else{
            mDialog.findViewById(R.id.lyBatteryChargeState).setVisibility(View.GONE);
            mDialog.findViewById(R.id.lyTempDetail).setVisibility(View.GONE);
            mDialog.findViewById(R.id.lyCalVersion).setVisibility(View.GONE);
        }

        tvGpsPoint = mDialog.findViewById(R.id.tv_dlg_sys_about_gps_value);
        tvAzimuth = mDialog.findViewById(R.id.tv_dlg_sys_about_azimuth_value);

        btnExit = mDialog.findViewById(R.id.btnExit);
        btnExit.setOnClickListener(view -> {
            if (getDialog() != null) {
                getDialog().dismiss();
            }
        });

        tvEarfcn = mDialog.findViewById(R.id.tvEarfcn);

        scrollView = mDialog.findViewById(R.id.dlg_sys_about_scroll_view);

        // Posted so the scroll view starts at the top after layout rather than keeping a restored
        // position.
        getActivity().runOnUiThread(() -> ((ScrollView) scrollView).smoothScrollTo(0, 0));

        // Sends touch events on the scroll view to this fragment's doGestureAction through a
        // TouchGestureUtils instance.
        TouchGestureUtils.onTouchEventForwardToGesture(scrollView, getActivity(), new TouchGestureUtils(30, this));

        return mDialog;
    }


    /**
     * These listeners are field initializers, so they already exist when onCreateView attaches
     * them to the buttons.
     */
    private View.OnClickListener SYS_ACTION_SYSTEM_CHECK = v -> AppController_CSA.INSTANCE.Act(
            ActionType_F.E_ProtocolActionType.SYS_ACTION, "SYSTEM_CHECK", false, true);

    private View.OnClickListener SYS_UI_SYSTEM_LICENSE = v -> AppController_CSA.INSTANCE.Act(
            ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:SYSTEM:LICENSE:SHOW", null, true);

    private View.OnClickListener SYS_ACTION_UPDATE_APPLICATION = v -> FunctionsForParameter.updateApplication.apply(null);

    private void UpdateButtonSetting() {
        // No default is passed, so APP_VERSION:IS_LATEST must already hold a Boolean; the button
        // is enabled only when the app is not the latest.
        if ((boolean) dataStore.GetData("APP_VERSION:IS_LATEST")) {
            btnUpdateSW.setEnabled(false);
        } else {
            btnUpdateSW.setEnabled(true);
        }

        btnUpdateSW.setVisibility(View.VISIBLE);
    }

    private void CloudUserInfoUpdate(){
        // With a cloud connection it shows the server URL and user ID; the third row is always "-"
        // for this server type.
        if(RetrofitClient.INSTANCE.isServerConnected()) {
            tvServerAddress.setText(RetrofitClient.INSTANCE.getServerUrl());
            tvServerUserID.setText(RetrofitClient.INSTANCE.getID());
            tvServerInfo1.setText("-");
        }else{
            tvServerAddress.setText("-");
            tvServerUserID.setText("-");
            tvServerInfo1.setText("-");
        }
    }

    private void KhonsUserInfoUpdate(){
        // With a Khons session it shows the Khons client address, the session ID and its expiry
        // date; otherwise every row shows "-".
        if(KhonsSession.INSTANCE.hasSession()) {
            tvServerAddress.setText(com.alvivo.libkhons.retrofit.RetrofitClient.INSTANCE.getAddress());
            tvServerUserID.setText(KhonsSession.INSTANCE.getId());
            tvServerInfo1.setText(KhonsSession.INSTANCE.getExpiredDate());
        }else{
            tvServerAddress.setText("-");
            tvServerUserID.setText("-");
            tvServerInfo1.setText("-");
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public boolean setMotionEvent(MotionEvent event) {
        return false;
    }

    /**
     * Each temperature goes to its fixed slot with two decimals, e.g. 36.456 for sensor 1 shows
     * "36.46℃" in tvTemp[1].
     */
    private void SetSystemTemperatureValues(Map<String, Object> dataMap) {

        float battery_temp = NumbersUtil.convertType(float.class, dataMap.get("SYS:TEMPERATURE:BATTERY"));
        float front_top = NumbersUtil.convertType(float.class, dataMap.get("SYS:TEMPERATURE:1"));
        float front_bottom = NumbersUtil.convertType(float.class, dataMap.get("SYS:TEMPERATURE:2"));
        float rear_top = NumbersUtil.convertType(float.class, dataMap.get("SYS:TEMPERATURE:3"));
        float rear_bottom = NumbersUtil.convertType(float.class, dataMap.get("SYS:TEMPERATURE:4"));

        tvSetText(tvTemp[0], String.format("%.2f℃", battery_temp));
        tvSetText(tvTemp[1], String.format("%.2f℃", front_top));
        tvSetText(tvTemp[2], String.format("%.2f℃", front_bottom));
        tvSetText(tvTemp[3], String.format("%.2f℃", rear_top));
        tvSetText(tvTemp[4], String.format("%.2f℃", rear_bottom));
    }

    @Override
    public boolean doGestureAction(TouchGestureUtils.CustomTouchGestureType t, Object... o) {
        boolean Result = false;

        switch (t){
            case TAP_SINGLE:
            case TAP_UP:
                if(FeatureCSA.DEBUG_SYSTEM_ABOUT_DETAIL_FUNC){
                    if(isVersionDebugPrint){
                        isVersionDebugPrint = false;
                        init_registerToDataStore();
                    }
                }
                Result = true;
                break;

            case TAP_LONG:
                int debugMode = NumbersUtil.convertType(int.class, dataStore.GetData("DEBUG:MENU:ENABLE", 0));

                if(FeatureCSA.DEBUG_SYSTEM_ABOUT_DETAIL_FUNC) {
                    if(debugMode == 1){
                        isVersionDebugPrint = true;
                        init_registerToDataStore();
                    }
                }
                break;

            case REAL_TIME:
                Result = true;
                break;
        }
        return Result;
    }
}
