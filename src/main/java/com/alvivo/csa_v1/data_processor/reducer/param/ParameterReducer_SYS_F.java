/*
 * Reduces system-level parameter keys. update() switches on the data key, reads the action's
 * payload and performs side effects, mostly by dispatching further SET_PARM, SYS_ACTION,
 * UI_ACTION, SEND_MSG and UPDATE_VIEW actions through the AppController_CSA singleton. It then
 * sets the action's result and returns result. Full and per-mode presets, login caching, server
 * and license handling, alarm popups, voice recognition and reference-trace replay each live in
 * their own cases, and some of these hand off to the private helpers further down. The public
 * static init helpers are shared by both preset paths: a null TechType resets every supported
 * technology, while a specific one limits the reset to that mode. Several cases defer work to a
 * Timer, a Handler or a new thread, so those effects land after update() has returned.
 */
package com.alvivo.csa_v1.data_processor.reducer.param;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.JsonObject;
import com.alvivo.R;
import com.alvivo.SocketState;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.MainActivity;
import com.alvivo.csa_v1.ParameterDefineLimit;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.param.sp.ParameterReducer_SP_F;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.RestfulAdapter;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.Global_LoggingFunc;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultBinaryParser.MeasResultParser_ACLR;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultBinaryParser.MeasResultParser_CP;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultBinaryParser.MeasResultParser_OBW;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultBinaryParser.MeasResultParser_SA;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultBinaryParser.MeasResultParser_SEM;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultJsonVO_Renewal.IMeasResultVO;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultJsonVO_Renewal.MeasResultVO_ACLR;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultJsonVO_Renewal.MeasResultVO_CP;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultJsonVO_Renewal.MeasResultVO_OBW;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultJsonVO_Renewal.MeasResultVO_SA;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultJsonVO_Renewal.MeasResultVO_SEM;
import com.alvivo.csa_v1.data_processor.reducer.ui.E_UserMessageType;
import com.alvivo.csa_v1.dialog.pci_scan.CSVReplayRunnable;
import com.alvivo.csa_v1.protocol.PresetManager;
import com.alvivo.csa_v1.protocol.XcanProtocolManager;
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestConst;
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService;
import com.alvivo.csa_v1.service.eum_station_test.EumService;
import com.alvivo.csa_v1.service.private5g_station_test.Private5gService;
import com.alvivo.csa_v1.util.ParameterChangedManager;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.script_processor.core.E_ScriptProcessor;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.libcloud.retrofit.RetrofitClient;
import com.alvivo.libkhons.KhonsSession;
import com.alvivo.liblicense.License;
import com.priratec.ITLDController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import net.galmiza.android.VoiceWaveController;

import rx.functions.Action1;

/**
 * Holds no fields, so every piece of state it touches lives in a Store_F or in the
 * AppController_CSA singleton, and one instance can serve any number of calls.
 */
public class ParameterReducer_SYS_F implements IReducer_F {

    /**
     * Dispatches on dataKey. Each branch reads action.getData(), sets the action's result (FAILED
     * for unknown keys and rejected input) and returns result. result stays null in branches that
     * never assign it, such as INIT, SERVER:CHECK:TABLE and FEATURE:FREQ:EXTEND:7_5GHZ. Many
     * branches also attach a follow-up action with setLink, built from the value Act returns when
     * called with false as its last argument.
     */
    @Override
    public Object update(String dataKey, Action_F action, Store_F store) {
        Object result = null;
        // Senders in this class dispatch keys with a SYS: prefix, such as SYS:PRESET and
        // SYS:KEEP_ALIVE_COUNT, while the cases here match the bare remainder, PRESET and
        // KEEP_ALIVE_COUNT.
        switch(dataKey) {
            case "INIT":
                // Seeds the graph line width to 1.0 and the inactive-trace alpha to 0.5. Both keys
                // are changed later through ChangeParameterWithRange in the GRAPH:SP:LINE cases.
                AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SYS:GRAPH:SP:LINE:WIDTH", 1.0, true);
                AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SYS:GRAPH:SP:LINE:ENACTIVE:ALPHA", 0.5, true);
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            case "BATTERY_SET":
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                // Every battery report dispatches -1 to the keep-alive counter, which the
                // KEEP_ALIVE_COUNT case turns into a decrement. For example, a stored count of 3
                // becomes 2, so battery traffic pulls the counter back down from the disconnect
                // threshold of more than 5.
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:KEEP_ALIVE_COUNT", -1, true);
                break;
            case "USER_DEVICE_DEPT":
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;

            case "APP:MODE":
                result = action.getData();

                if (result != null) {
                    // The payload is converted to int. Mode 21 starts the remote TV session and
                    // every other mode ends it, so switching from 21 to, say, 3 dispatches the
                    // session end.
                    int app_mode = NumbersUtil.convertType(int.class, result);
                    if (app_mode == 21) {
                        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "DEV_CON:REMOTE:TV:SESSION:START", null, true);
                    } else {
                        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "DEV_CON:REMOTE:TV:SESSION:END", null, true);
                    }
                    action.setResult(Action_F.ActionResult.SUCCESS);
                } else {
                    // A null mode is rejected with FAILED, and no session action is sent.
                    action.setResult(Action_F.ActionResult.FAILED);
                }
                break;

            case "APP:TYPE":
                result = action.getData();
                // The chosen app type is persisted in the private preferences file appType, under
                // a key that depends on the build variant. The payload is written as a String.
                SharedPreferences sharedPref = AppController_CSA.INSTANCE.GetContext().getSharedPreferences("appType", Context.MODE_PRIVATE);

                SharedPreferences.Editor editor = sharedPref.edit();
                // The 4x check runs before the 2x check, and any build that is neither falls
                // through to the 1x key, so exactly one of the three keys is written per call.
                if(FeatureCSA.is4xApp()){
                    editor.putString("ixa_4x_appType", (String)result);
                }else if(FeatureCSA.is2xApp()){
                    editor.putString("ixa_2x_appType", (String)result);
                }else{
                    editor.putString("ixa_1x_appType", (String)result);
                }
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the value can be read back immediately without blocking this
                // thread.
                editor.apply();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;

            case "PRESET":
                Action1<IDataStore> completedAction = null;
                // The payload is either a bare value or a list whose element 0 becomes the result
                // and whose element 1 is a callback run when the preset finishes. The
                // FW:VERSION:CHECK:OK case uses the list form, passing the app type and a callback
                // that shows the license dialog.
                if(action.getData() instanceof List){
                    List<Object> param = (List<Object>) action.getData();
                    result = param.get(0);
                    completedAction = (Action1<IDataStore>) param.get(1);
                }else{
                    result = action.getData();
                }
                // A nonzero CSV_LOG_REPLAY:STATUS means a replay is running. It is stopped through
                // the stored runnable before anything is reset, and an alert with a single OK
                // button and an empty callback tells the user why.
                boolean isCSVReplayMode = NumbersUtil.convertType(int.class, store.GetData("PCI_SCAN:CSV_LOG_REPLAY:STATUS")) != 0;
                if (isCSVReplayMode) {
                    CSVReplayRunnable replayRun = (CSVReplayRunnable) store.GetData("PCI_SCAN:CSV_LOG_REPLAY:RUNNABLE");
                    replayRun.stop();
                    String notify_message = AppController_CSA.INSTANCE.mActivity.getString(R.string.msg_pci_scan_replay_stop_different_license_option);
                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                            Lists.newArrayList(
                                    AppController_CSA.INSTANCE.mActivity.getString(R.string.msg_pci_scan_replay_stop_notify),
                                    notify_message,
                                    new String[]{AppController_CSA.INSTANCE.mActivity.getString(com.alvivo.lib.contents.R.string.ok)},
                                    Lists.newArrayList((Action1<IDataStore>) data -> {
                                    })
                            ),
                            true);
                }
                //CLOSE DIALOG
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:ALL_DISMISS", null, true);

                //GET - SSID RECEIVE CHECK PARAMETER
                boolean isIXAConneceted = (boolean)AppController_CSA.INSTANCE.GetDataStore().GetData("SSID_RCV_CHECK", false);
                boolean isXcanConnected = XcanProtocolManager.INSTANCE.isConnected();
                // The preset lands in the XCAN VSWR setup only when the XCAN link is up and
                // SSID_RCV_CHECK is false. When both are connected, or neither is, the SA
                // swept-analyzer mode is chosen.
                boolean isXcanOnlyConnected = isXcanConnected && !isIXAConneceted;

                if(isXcanOnlyConnected) {
                    //IXA NOT CONNECTED + XCAN CONNECTED
                    AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", TechType.XCAN_SETUP, true);
                    AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.VSWR, true);
                    AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", MenuType.XCAN_MEASURE_SETTING, true);
                }else{
                    //ANOTHER CASE
                    AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", TechType.SA_SETUP, true);
                    AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.SP_SWEPT_ANALYZER, true);
                    AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", MenuType.MODE, true);
                }

                // The tech, measurement and menu types are set first. defaultPreset then runs
                // before the frequency range, default limits, SE exclude bands, uplink and IH
                // bands and markers are rebuilt, in that order.
                PresetManager.INSTANCE.defaultPreset();

                AppController_CSA.INSTANCE.FrequencyRangeSetting();
                // A null payload reaches the DEFAULT_LIMIT_PARAMETER_SETUP case, which then resets
                // limits for all four limit technologies rather than one.
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:DEFAULT_LIMIT_PARAMETER_SETUP", null, true);
                AppController_CSA.INSTANCE.initSEExcludeBandParameter();
                // Passing null to these helpers selects their reset-everything branch. MODE_PRESET
                // passes its TechType instead to narrow the reset.
                initUplinkBand(null);
                initIHBand(null);
                initMarkerParameter(null);
                //init conformance test last data map
                store.DestroyData("CONFORMANCE_TEST:LATEST_PARAM_MAP");
                // Both preset paths discard SYS:LAST_MEAS_DATA. Only the full preset also discards
                // the conformance-test parameter map just above.
                store.DestroyData("SYS:LAST_MEAS_DATA");

                // The menu title is updated with an empty string and false.
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "MENU:TITLE_UPDATE",
                        Lists.newArrayList("", false), true);
                // On builds with SUPPORT_AUTO_SA, the auto-SA data directory is checked before
                // AUTO_SA:INIT is dispatched.
                if(FeatureCSA.SUPPORT_AUTO_SA) {
                    E_ScriptProcessor.CheckDirectory(FeatureCSA.N_DATA_AUTO_SA_PATH);
                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "AUTO_SA:INIT", null, true);
                }
                //ROLLBACK PCI_SCAN TIME OFFSET
                if(FeatureCSA.SUPPORT_ALG_ROLLBACK) {
                    // The PCI scan time offsets go back to -0.46 for NR and -0.3 for LTE, or to
                    // 0.55 and 0.0 on 2x builds. MODE_PRESET repeats the same values when the mode
                    // being reset is NR5G_SETUP.
                    float nr_c_offset = -0.46f;
                    float lte_offset = -0.3f;
                    if(FeatureCSA.is2xApp()){
                        nr_c_offset = 0.55f;
                        lte_offset = 0.0f;
                    }
                    AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "DEBUG:PCI_SCAN:TIME_OFFSET:USER_OFFSET_NR_C", nr_c_offset, true);
                    AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "DEBUG:PCI_SCAN:TIME_OFFSET:USER_OFFSET_LTE", lte_offset, true);
                }

                // TECH_TYPE and MEAS_TYPE are read back from the store here, after the ActInit
                // calls above, rather than taken from the branch variables.
                ParameterReducer_SP_F.start_n_end_FrequencySetting((TechType) store.GetData("TECH_TYPE"), (MeasurementType) store.GetData("MEAS_TYPE"), store);

                // An XCAN preset reloads through XCAN:<measurement string>:RELOAD with true as the
                // payload. Any other tech sends the usual mode setup event instead.
                if(AppController_CSA.INSTANCE.getCurrentTech() == TechType.XCAN_SETUP){
                    String _measurementType = MeasurementType.GetMeasString(AppController_CSA.INSTANCE.getMeasureType());
                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, String.format("XCAN:%s:RELOAD", _measurementType), true, true);
                }else{
                    AppController_CSA.INSTANCE.SendCurrentModeSetupEvent(null);
                }

                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "EUM:EUM_PRESET", null, true);

                // Debug-development builds publish the full version string as SYS:VERSION:SW, and
                // other builds publish the short one. SERVER:VERSION_INFO later pushes this stored
                // value to the view.
                if(FeatureCSA.DEBUG_DEV_MODE){
                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:VERSION:SW",FeatureCSA.getAppFullVersion(), true);
                }else{
                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:VERSION:SW",FeatureCSA.getAppVersion(), true);
                }
                // In the MEAS_SWEEP_MODE case, a sweep mode of 0 turns on the run and continuous
                // flags, and any other value turns them off.
                AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SYS:MEAS_SWEEP_MODE", 0, true);
                // The band-preset preload item is reset to index 0 with an empty name.
                // setQuickSetting writes the same slot with the name SYS:QUICK_SETTING.
                List<Object> dataList = Lists.newArrayList();
                dataList.add(0);
                dataList.add("");
                AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SYS:BAND_PRESET:PRE_LOAD_ITEM", dataList, true);
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", true, true);
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "MENU:SUB:RELOAD", true, true);
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", true, true);

                // SYS:PRESET_END is dispatched only after all the resets and reloads above. The
                // completion callback from the list payload runs after it, with the store as its
                // argument.
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:PRESET_END", true, true);
                if(completedAction != null){
                    completedAction.call(store);
                }

                action.setResult(Action_F.ActionResult.SUCCESS);
                break;

            case "PRESET_END":
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;

            case "MODE_PRESET":
                // The pending measurement is discarded before anything is reset. The payload must
                // be the TechType of the mode being reset; the measurement type is taken unchanged
                // from the store.
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SEND_MSG, "SYS:MEAS_DISCARD", null, true);
                result = action.getData();
                TechType modeTechType = (TechType) result;
                String modeTechStr = TechType.GetTechString(modeTechType);
                MeasurementType modeMeasType = (MeasurementType) store.GetData("MEAS_TYPE");
                String modeMeasStr = MeasurementType.GetMeasString(modeMeasType);
                // The trailing colon lets RELOAD be appended directly, giving
                // <tech>:<meas>:RELOAD.
                String modeTechMeasStr = modeTechStr + ":" + modeMeasStr + ":";
                // gate source is sent again after the preset unless it is already 4
                boolean reSend = NumbersUtil.convertType(int.class, store.GetData(modeTechStr + ":GATE:SOURCE", 1)) != 4;
                // reSend was computed before this preset ran, so it reflects the gate source from
                // before the reset. With the default of 1 for an unset key, 1 != 4 makes reSend
                // true, and GATE:SOURCE is set to 4 after the mode setup event.
                PresetManager.INSTANCE.defaultModePreset(modeTechType);
                AppController_CSA.INSTANCE.FrequencyRangeSetting();
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:DEFAULT_LIMIT_PARAMETER_SETUP", modeTechType, true);
                AppController_CSA.INSTANCE.initSEExcludeBandParameter(modeTechType);
                initUplinkBand(modeTechType);
                initIHBand(modeTechType);
                initMarkerParameter(modeTechType);
                store.DestroyData("SYS:LAST_MEAS_DATA");
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UPDATE_VIEW, "NR5G:CONST:CURRENT_DATA_MAP_CLEAR", true, true);
                // Only AUTO_SA_SETUP, NR5G_SETUP and EUM_SETUP get extra per-mode steps. Every
                // other tech uses the common reset alone.
                switch (modeTechType) {
                    case AUTO_SA_SETUP:
                        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "AUTO_SA:INIT", null, true);
                        break;
                    case NR5G_SETUP:
                        //ROLLBACK PCI_SCAN TIME OFFSET
                        if(FeatureCSA.SUPPORT_ALG_ROLLBACK) {
                            float nr_c_offset = -0.46f;
                            float lte_offset = -0.3f;
                            if(FeatureCSA.is2xApp()){
                                nr_c_offset = 0.55f;
                                lte_offset = 0.0f;
                            }
                            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "DEBUG:PCI_SCAN:TIME_OFFSET:USER_OFFSET_NR_C", nr_c_offset, true);
                            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "DEBUG:PCI_SCAN:TIME_OFFSET:USER_OFFSET_LTE", lte_offset, true);
                        }
                        break;
                    case EUM_SETUP:
                        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "EUM:EUM_PRESET", null, true);
                        break;
                    default:
                        break;
                }
                // Start and end frequencies are recomputed for the reset tech and the stored
                // measurement type before the mode setup event is sent.
                ParameterReducer_SP_F.start_n_end_FrequencySetting(modeTechType, modeMeasType, store);
                AppController_CSA.INSTANCE.SendCurrentModeSetupEvent(null);
                if(reSend) {
                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, modeTechStr + ":GATE:SOURCE", 4, true);
                }
                AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SYS:MEAS_SWEEP_MODE", 0, true);
                AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SYS:BAND_PRESET:PRE_LOAD_ITEM", Lists.newArrayList(0, ""), true);
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", true, true);
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "MENU:SUB:RELOAD", true, true);
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", true, true);
                // The reload and the SSB range update are keyed by the tech being reset, not by
                // whatever TECH_TYPE holds.
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, modeTechMeasStr + "RELOAD", null, true);
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, modeTechStr + ":SSB_SETTING_RANGE_UPDATE", true, true);
                // For NR5G DL constellation, the offset config mode is sent at once and again one
                // second later from a Timer thread. The later send reads the store again, so it
                // carries whatever value is stored at that moment.
                if(modeMeasType == MeasurementType.NR5G_DL_CONSTELLATION) {
                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SEND_MSG, "NR5G:OFFSET:CONFIG_MODE", store.GetData("NR5G:OFFSET:CONFIG_MODE"), true);
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SEND_MSG, "NR5G:OFFSET:CONFIG_MODE", store.GetData("NR5G:OFFSET:CONFIG_MODE"), true);
                        }
                    }, 1000);
                }
                // VSWR and DTF measurements request an automatic reference-level update at the end
                // of the mode preset.
                if(modeMeasType == MeasurementType.VSWR || modeMeasType == MeasurementType.DTF) {
                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UPDATE_VIEW, "XCAN:AUTO_REF_LV", true, true);
                }
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;

            case "QUICK_SETTING":
                result = action.getData();
                // The payload is an index into E_QuickSetting. setQuickSetting applies it and
                // schedules its remaining work 700 ms later, so success is reported before that
                // delayed part runs.
                int idx = NumbersUtil.convertType(int.class, result);
                setQuickSetting(idx);

                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            //region [LOGIN INFO]
            case "USER_ID":
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                // The user id is cached when either save-id or auto-login is 1. The password case
                // below caches only under auto-login, so a user with save-id alone keeps the id
                // but not the password.
                int isSaveId = NumbersUtil.convertType(int.class, store.GetData("SYS:LOGIN:SAVE:ID"));
                int isAuto = NumbersUtil.convertType(int.class, store.GetData("SYS:LOGIN:AUTO"));

                if (isSaveId == 1 || isAuto == 1) {
                    Map<String, Object> datas = Maps.newHashMap();
                    // Cache entries carry the action's type as NAME and the value through
                    // String.valueOf, so a null payload is cached as the text null.
                    datas.put("NAME", action.getType());
                    datas.put("VALUE", String.valueOf(result));
                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION
                            , "SAVE:CACHE:DIRECT", datas, true);
                }
                break;
            case "USER_PW":
                result = action.getData();
                int n_auto_login = NumbersUtil.convertType(int.class, store.GetData("SYS:LOGIN:AUTO"));

                if (n_auto_login == 1) {
                    Map<String, Object> datas = Maps.newHashMap();
                    datas.put("NAME", action.getType());
                    datas.put("VALUE", String.valueOf(result));
                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "SAVE:CACHE:DIRECT", datas, true);
                }
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;

            case "LOGIN:AUTO":
                // The result is the int form of the payload, not the raw object.
                result = NumbersUtil.convertType(int.class, action.getData());

                // CheckDuplicateData is given an equals comparison. A repeat of the same value
                // fails with a message and skips both the cache load and the save.
                if (CommonReducer_F.CheckDuplicateData(store, action, (data, newData) -> data.equals(newData))) {
                    action.setResult(Action_F.ActionResult.FAILED).
                            setResultMessage("[SYS] LOGIN:AUTO IS DUPLICATED.", false);
                } else {
                    action.setResult(Action_F.ActionResult.SUCCESS);
                    // Turning auto-login on reloads both the cached user id and password into
                    // SYS:USER_ID and SYS:USER_PW. Turning it off loads nothing but still saves
                    // the new flag.
                    if (NumbersUtil.convertType(int.class, action.getData()) == 1) {
                        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION,
                                "LOAD:CACHE:DIRECT", "SYS:USER_ID", true);
                        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION,
                                "LOAD:CACHE:DIRECT", "SYS:USER_PW", true);
                    }

                    Map<String, Object> datas = Maps.newHashMap();
                    datas.put("NAME", action.getType());
                    datas.put("VALUE", String.valueOf(result));
                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION,
                            "SAVE:CACHE:DIRECT", datas, true);
                }
                break;

            case "LOGIN:SAVE:ID":
                result = action.getData();
                // Follows the same pattern as LOGIN:AUTO, but enabling save-id reloads only the
                // cached user id. Unlike LOGIN:AUTO, the result keeps the raw payload rather than
                // its int form.
                int save_id = NumbersUtil.convertType(int.class, action.getData());

                if (CommonReducer_F.CheckDuplicateData(store, action, (data, newData) -> data.equals(newData))) {
                    action.setResult(Action_F.ActionResult.FAILED).
                            setResultMessage("[SYS] LOGIN:SAVE:ID IS DUPLICATED.", false);
                } else {
                    if (save_id == 1) {
                        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION,
                                "LOAD:CACHE:DIRECT", "SYS:USER_ID", true);
                    }

                    action.setResult(Action_F.ActionResult.SUCCESS);

                    Map<String, Object> datas = Maps.newHashMap();
                    datas.put("NAME", action.getType());
                    datas.put("VALUE", String.valueOf(result));
                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION,
                            "SAVE:CACHE:DIRECT", datas, true);
                }
                break;
            //endregion

            case "ULNS:SESSION:ID":
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            case "SPUR:SESSION:ID":
                result = action.getData();
                // The session id is merged into the stored SYS:SPUR:SESSION:INFO map when one
                // exists, modifying that map in place, or into a new map otherwise.
                String sessionId = (String) result;
                Map<String, Object> dataInfo_SpurSession;

                if (!store.IsStoredData("SYS:SPUR:SESSION:INFO")) {
                    dataInfo_SpurSession = Maps.newHashMap();
                    dataInfo_SpurSession.put("SESSION_ID", result);
                } else {
                    dataInfo_SpurSession = (Map<String, Object>) store.GetData("SYS:SPUR:SESSION:INFO");
                    dataInfo_SpurSession.put("SESSION_ID", result);
                }

                // An id of X destroys the info map instead of storing it again. Any other id
                // writes the merged map back through SYS:SPUR:SESSION:INFO.
                if (sessionId.equals("X")) {
                    store.DestroyData("SYS:SPUR:SESSION:INFO");
                } else {
                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:SPUR:SESSION:INFO", dataInfo_SpurSession, true);
                }

                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            case "SPUR:SESSION:FLAG":
                result = action.getData();
                // Does the same merge as SPUR:SESSION:ID, but the payload is stored under FLAG. It
                // is also the value compared against X, so a flag of X destroys the session info.
                sessionId = (String) result;

                if (!store.IsStoredData("SYS:SPUR:SESSION:INFO")) {
                    dataInfo_SpurSession = Maps.newHashMap();
                    dataInfo_SpurSession.put("FLAG", result);
                } else {
                    dataInfo_SpurSession = (Map<String, Object>) store.GetData("SYS:SPUR:SESSION:INFO");
                    dataInfo_SpurSession.put("FLAG", result);
                }

                if (sessionId.equals("X")) {
                    store.DestroyData("SYS:SPUR:SESSION:INFO");
                } else {
                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:SPUR:SESSION:INFO", dataInfo_SpurSession, true);
                }

                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            case "COMPASS_CAL_GUIDE_SHOW_FLAG":
            case "SETTING:GUIDE:FLAG":
                result = action.getData();
                // A null payload leaves the result unset, so the action is not marked as
                // successful.
                if (result != null) {
                    action.setResult(Action_F.ActionResult.SUCCESS);
                }
                break;

            case "ALARM:PREAMP":
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);

                // The alarm cases report success first and then let their helper attach any linked
                // UI action.
                DoPreampAlarmAction(store, action);
                break;

            case "ALARM:OVER_INPUT":
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);

                DoOverInputAlarmAction(store, action);
                break;

            case "ALARM:DETECT":
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);

                DoDetectAlarmAction(store, action);
                break;

            case "IS_ETHERNET_USED":
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);

                ethernetUsedAction(store, action);
                break;

            case "SERVER:CON:OK":
                result = action.getData();
                // A server connection-state change succeeds and links a menu reload with no
                // payload.
                action.setResult(Action_F.ActionResult.SUCCESS)
                        .setLink(AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, false));
                break;

            case "GRAPH:SP:LINE:WIDTH":
                result = action.getData();
                // These cases never call setResult themselves. The result is left to
                // ChangeParameterWithRange, whose outcome the voice sensitivity case reads back
                // with getResult.
                CommonReducer_F.ChangeParameterWithRange.call(action, store);
                break;

            case "GRAPH:SP:LINE:ENACTIVE:ALPHA":
                result = action.getData();
                CommonReducer_F.ChangeParameterWithRange.call(action, store);
                break;

            case "GRAPH:STACK:COLOR":
                result = action.getData();
                // The color stack passes 1 and 3 as extra arguments to the same range helper.
                CommonReducer_F.ChangeParameterWithRange.call(action, store, 1, 3);
                break;

            case "SERVER:CHECK:TABLE":
                // The payload is a three-element list of server address, priority and
                // connection-ok flag, with the last two converted to int.
                List<Object> param_resultInfo = (List<Object>) action.getData();
                String _server_addr = (String) param_resultInfo.get(0);
                Integer _priority = NumbersUtil.convertType(int.class, param_resultInfo.get(1));
                Integer _con_ok = NumbersUtil.convertType(int.class, param_resultInfo.get(2));

                Map<Integer, Map<String, Integer>> checkMap;
                // The table is a TreeMap keyed by priority, so entries iterate from the lowest
                // priority number to the highest. Each priority holds a one-entry map from address
                // to flag.
                if(!store.IsStoredData("SYS:SERVER:CHECK:TABLE")){
                    checkMap = Maps.newTreeMap();
                } else {
                    checkMap = (TreeMap<Integer, Map<String, Integer>>) store.GetData("SYS:SERVER:CHECK:TABLE");
                }

                if(checkMap != null){
                    Map<String, Integer> tempDataMap = Maps.newHashMap();
                    tempDataMap.put(_server_addr, _con_ok);
                    // A second report with the same priority replaces the earlier one. For
                    // example, reporting addrA at priority 2 and then addrB at priority 2 leaves
                    // {2: {addrB: flag}}, and a stored table is changed in place.
                    checkMap.put(_priority, tempDataMap);

                    // The incoming list on the action is replaced by the whole table, while result
                    // stays null.
                    action.setData(checkMap);
                    action.setResult(Action_F.ActionResult.SUCCESS);

                    String current_server_addr = (String) store.GetData("SYS:SERVER:ADDR");
                    System.err.println("[HTTP] CURRENT=" + current_server_addr + "> " + String.format("%d, %s, %d", _priority, _server_addr, _con_ok));
                } else {
                    action.setResult(Action_F.ActionResult.FAILED);
                }
                break;

            case "GLOBAL_SERVER:CONNECTED":
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            case "GLOBAL_SERVER:ADDR":
                result = action.getData();
                // With the global server API enabled, a null or empty address fails. A valid one
                // first marks the global server as not connected and then points RestfulAdapter at
                // the new URL. Without the feature, the address is accepted with no effect.
                if(FeatureCSA.SUPPORT_GLOBAL_SERVER_API) {
                    String _global_server_addr = (String) result;
                    if (_global_server_addr == null || "".equals(_global_server_addr)) {
                        action.setResult(Action_F.ActionResult.FAILED);
                    } else {
                        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SYS:GLOBAL_SERVER:CONNECTED", false, true);
                        RestfulAdapter.setServerApiUrl((String) result);
                        action.setResult(Action_F.ActionResult.SUCCESS);
                    }
                }else{
                    action.setResult(Action_F.ActionResult.SUCCESS);
                }
                break;
            case "SERVER:ADDR":
                result = action.getData();
                // Mirrors GLOBAL_SERVER:ADDR. When the global server API is enabled, this address
                // is accepted and ignored; otherwise it drives RestfulAdapter. So in this reducer
                // only one of the two keys ever sets the API URL for a given build.
                if(FeatureCSA.SUPPORT_GLOBAL_SERVER_API) {
                    action.setResult(Action_F.ActionResult.SUCCESS);
                }else {
                    String _addr = (String) result;
                    if (_addr == null || "".equals(_addr)) {
                        action.setResult(Action_F.ActionResult.FAILED);
                    } else {
                        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:SERVER:CON:OK", false, true);
                        RestfulAdapter.setServerApiUrl((String) result);
                        action.setResult(Action_F.ActionResult.SUCCESS);
                    }
                }
                break;
            case "SERVER:VERSION_INFO":
                result = action.getData();
                // The stored software version, or - when none is stored, is pushed to the view
                // whatever the payload is. Only a non-null payload counts as success.
                String app_version = (String) store.GetData("SYS:VERSION:SW", "-");
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UPDATE_VIEW, "SYS:VERSION:SW", app_version, true);
                if(result != null)
                    action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            case "KEEP_ALIVE_COUNT":
                result = action.getData();
                // The payload only gives a direction. 0 resets the count, any positive value adds
                // one and any negative value subtracts one, whatever its size. For example, stored
                // 4 with payload 10 gives 5, and stored 4 with payload -3 gives 3.
                int keepAliveCount = NumbersUtil.convertType(int.class, store.GetData("SYS:KEEP_ALIVE_COUNT"));
                int increCount = NumbersUtil.convertType(int.class, result);

                if(increCount == 0) keepAliveCount = 0;
                else if(increCount > 0) keepAliveCount++;
                else if(increCount < 0) keepAliveCount--;

                // The adjusted count replaces the payload on the action, so the action carries the
                // counter rather than the direction.
                action.setData(keepAliveCount)
                        .setResult(Action_F.ActionResult.SUCCESS);

                // With SUPPORT_KEEP_ALIVE_COUNT, a count above 5 links DEV_CON:IS_CONNECTED false.
                // While connected, a count of 4 or 5 dispatches a reset to 0. For example, 5 plus
                // one gives 6 and triggers the link, while 3 plus one gives 4 and, if connected,
                // resets.
                if(FeatureCSA.SUPPORT_KEEP_ALIVE_COUNT) {
                    if (keepAliveCount > 5) {
                        action.setLink(AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION,
                                "DEV_CON:IS_CONNECTED", false, false));
                    } else if (AppController_CSA.INSTANCE.IsConnected() && keepAliveCount > 3) {
                        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:KEEP_ALIVE_COUNT", 0, true);
                    }
                }
                break;
            case "VERSION:ZYNQ":
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            case "PRODUCT:SERIAL_NUMBER":
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            case "VERSION:RF_BOARD":
                result = action.getData();
                int rf_board_version = NumbersUtil.convertType(int.class, result);
                // RF board versions above 3 get an attenuator maximum of 30 for both IH and ULNS.
                // Version 3 or lower instead sets the global SUPPORT_IH_ATTEN_DISABLE flag, which
                // nothing in this reducer clears again.
                if(rf_board_version > 3){
                    AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "IH:ATTEN:MAX", 30f, true);
                    AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "ULNS:ATTEN:MAX", 30f, true);
                }else{
                    FeatureCSA.SUPPORT_IH_ATTEN_DISABLE = true;
                }
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            case "VERSION:CALIBRATION":
                result = action.getData();
                NumbersUtil.convertType(int.class, result);
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            case "FEATURE:STAND_ALONE:FREQ_SETTING":
                // Standalone mode puts the same center-frequency value, 1000000000 as a long, on
                // the SP, LTE, WCDMA and NR5G keys.
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SP:CF", 1000000000L, true);
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "LTE:CF", 1000000000L, true);
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "WCDMA:CF", 1000000000L, true);
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "NR5G:CF", 1000000000L, true);
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            case "FEATURE:FREQ:EXTEND:7_5GHZ":
                TechType currentTechType = (TechType)store.GetData("TECH_TYPE");
                String current_tech_str = TechType.GetTechString(currentTechType);
                MeasurementType currentMeasType = (MeasurementType)store.GetData("MEAS_TYPE");
                String current_meas_str = MeasurementType.GetMeasString(currentMeasType);
                String current_tech_meas = current_tech_str + ":" + current_meas_str;

                // The marker frequency limits for the current tech and measurement pair follow the
                // measurement range now reported by ParameterDefineSettingCSA.
                long sf_min = ParameterDefineSettingCSA.getMeasFreqRangeMin();
                long ef_max = ParameterDefineSettingCSA.getMeasFreqRangeMax();

                AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, current_tech_meas+":MARKER:FREQUENCY:MIN", sf_min, true);
                AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, current_tech_meas+":MARKER:FREQUENCY:MAX", ef_max, true);

                // Harmonic-distortion mode also gets a fundamental maximum, converted to long:
                // 8.9e9 on 2x and 4x builds, 3.712499998e9 otherwise.
                if(currentMeasType == MeasurementType.SP_HD){
                    long hd_ef_max;
                    if(FeatureCSA.is2xApp() || FeatureCSA.is4xApp()){
                        hd_ef_max = NumbersUtil.convertType(long.class, 8.9e9);
                    }else{
                        hd_ef_max = NumbersUtil.convertType(long.class, 3.712499998e9);
                    }
                    AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, current_tech_str+":HD:FUNDAMENTAL:MAX", hd_ef_max, true);
                }
                // SettingFreqRange is called with a null action and the current tech and
                // measurement, after the marker and HD limits above have been set.
                CommonReducer_F.SettingFreqRange.call(null, store, currentTechType, currentMeasType);
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            case "NOTIFICATION:TITLE":
            case "NOTIFICATION:STATE":
                result = action.getData();
                // Title and state changes both succeed and link a NOTIFICATION:SHOW action with no
                // payload.
                action.setResult(Action_F.ActionResult.SUCCESS)
                    .setLink(AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "NOTIFICATION:SHOW", null, false));
                break;

            // These keys are stored as given. Each case only returns the payload and reports
            // success, with no checks and no side effects.
            case "SPUR:SESSION:USER_INFO_LIST":
            case "AUTO:STATION:SEARCH:STATE":
            case "SYSTEM_NMEA":
            case "CAPTURE_SAVE_SET":
            case "SYSTEM_EXTERNAL_GPS_SET":
            case "SYSTEM_CHECK_SET":
            case "TEMPERATURE_SET":
            case "TRACE:REF:LIST":
            case "REGISTER_TIME":
            case "SPUR:SESSION:INFO":
            case "SPUR:SESSION:LIST":
            case "SPUR:SESSION:OWNER_INFO":
            case "SPUR:SESSION:STATUS":
            case "AUTO:SESSION:INFO":
            case "AUTO:IS_SENDING_DATA":
            case "AUTO:QR_CODE":
            case "AUTO:STATION_ID":
            case "AUTO:STATION_NAME":
            case "AUTO:STATION_TYPE":
            case "AUTO:MANUFACTURE":
            case "AUTO:ARRAY":
            case "AUTO:ARRAY:STRING":
            case "AUTO:COORDINATION":
            case "TASK_TIMER":
            case "OVEN_COLD":
            case "EXT_REF":
            case "OVER_FLOW":
            case "SYNC_FLAG":
            case "SSB_SYNC_FLAG":
            case "LOCATION_PARAM:UPDATE":
            case "MEAS_BUSY":
            case "CLOCK_LOCK":
            case "CONSOLE:LOG":
            case "GRAPH:SP:AUTO:REF_LV":
            case "VERSION:FPGA":
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            case "EXT_GPS:STATUS":
            case "IS_RECORD":
            case "RECORDING:QUALITY":
            case "VERSION:SW":
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            case "VERSION:FW:LATEST:NAME":
            case "VERSION:FW:LATEST:INFO":
            case "VERSION:APP:LATEST:NAME":
            case "VERSION:APP:LATEST:INFO":
            case "PHONE:NUMBER":
            case "STATE_SAVE_COMMENT":
            case "STATE:STATE_LOAD_DATA":
            case "BAND_PRESET:PRE_LOAD_ITEM":
            case "BAND_PRESET:OPTION":
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);

                break;

            case "VERSION:BOOT_MGR":
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;

            case "VERSION:FW:UPDATED":
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;

            case "VERSION:FW":
                result = action.getData();
                // The stored firmware version defaults to the empty string, so the first report of
                // any other version counts as a change. A changed version resets
                // FW:VERSION:CHECK:OK to 0.
                String fw_version = (String) store.GetData("SYS:VERSION:FW", "");
                System.err.println("[FW] fwVersion " + fw_version + ", changedData " + result);
                if(!fw_version.equals(result)){
                    AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SYS:FW:VERSION:CHECK:OK", 0, true);
                }
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;

            case "VERSION:FW:REBOOT_REQUIRED":
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;

            case "BM:VERSION:CHECK:OK":
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;

            case "FW:VERSION:CHECK:OK":
                result = action.getData();
                if(FeatureCSA.SUPPORT_LICENSE) {
                    System.err.println("[LICENSE] FW:VERSION:CHECK:OK " + result);
                    // Runs only with SUPPORT_LICENSE, and only a value of 1 runs the license
                    // handling. A 0, as set by the VERSION:FW case, skips it, and the action still
                    // reports success.
                    boolean isCompletedFwVersionCheck = (NumbersUtil.convertType(int.class, result) == 1) ? true : false;
                    if(isCompletedFwVersionCheck) {
                        boolean isUpdate = License.INSTANCE.isUpdate();
                        // A pending license update is consumed once: the flag is cleared before
                        // the license is updated and before its server, key and app type are saved
                        // through MainActivity.
                        if(isUpdate) {
                            License.INSTANCE.setUpdate(false);
                            License.INSTANCE.updateLicense();
                            ((MainActivity)AppController_CSA.INSTANCE.mActivity).saveLicenseServer(License.INSTANCE.getSelectedLicenseServer());
                            ((MainActivity) AppController_CSA.INSTANCE.mActivity).saveAppLicenseKey(License.INSTANCE.getLicenseKey());
                            ((MainActivity) AppController_CSA.INSTANCE.mActivity).saveAppType(FeatureCSA.getAppType());

                            // Both server connection flags are set to false before the global HTTP
                            // init and version check are dispatched.
                            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SYS:SERVER:CON:OK", false, true);
                            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SYS:GLOBAL_SERVER:CONNECTED", false, true);

                            //GLOBAL SERVER login
                            if (FeatureCSA.SUPPORT_GLOBAL_SERVER_API) {
                                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "DEV_CON:GLOBAL_HTTP:INIT", null, true);
                            }
                            AppController_CSA.INSTANCE.FrequencyRangeSetting();
                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "INI_INFO_VERSION_CHECK", null, true);

                            // the license dialog is shown once the preset has completed
                            Action1<IDataStore> presetCompleteAction = (IDataStore dataStore) -> {
                                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:SYSTEM:LICENSE:SHOW", null, true);
                            };
                            // A running conformance test is exited before the full preset is
                            // started.
                            if(ConformanceTestService.INSTANCE.isActive()){
                                ConformanceTestService.INSTANCE.serviceExit();
                            }
                            // The full preset is linked using the list form of its payload, the
                            // app type and the callback above, so the license dialog waits for
                            // preset completion.
                            action.setLink(AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:PRESET", Lists.newArrayList(FeatureCSA.getAppType(), presetCompleteAction), false));
                        } else {
                            // Without a pending update, the frequency range and INI version check
                            // still run, followed by a mode setup event instead of a full preset.
                            AppController_CSA.INSTANCE.FrequencyRangeSetting();
                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "INI_INFO_VERSION_CHECK", null, true);
                            AppController_CSA.INSTANCE.SendCurrentModeSetupEvent(null);
                        }

                        // The server selection is pinned only when exactly one of the two
                        // server-API flags is on: index 0 when only the first flag tested is on,
                        // and index 2 when only SUPPORT_CLOUD_SERVER_API is on. With both or
                        // neither on, the stored index is left alone.
                        if(!FeatureCSA.SUPPORT_KT_KHONS_SERVER_API || !FeatureCSA.SUPPORT_CLOUD_SERVER_API){
                            if(FeatureCSA.SUPPORT_KT_KHONS_SERVER_API){
                                AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SYS:SERVER_SELECT_IDX", 0, true);
                            }else if(FeatureCSA.SUPPORT_CLOUD_SERVER_API){
                                AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SYS:SERVER_SELECT_IDX", 2, true);
                            }
                        }
                        // setMobileCarrierItem receives true only when the app type equals ACV,
                        // and false for every other type.
                        ConformanceTestConst.INSTANCE.setMobileCarrierItem("ACV".equals(FeatureCSA.getAppType()));
                    }
                }
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            case "LICENSE:CHECK:OK":
                result = action.getData();
                System.err.println("[LICENSE] LICENSE:CHECK:OK " + result);
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            case "REF_CLOCK":
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);

                if(result != store.GetData("SYS:REF_CLOCK")) {
                    // NR5G_SETUP is the only tech in the list whose time gate follows the
                    // reference clock. Adding a tech to this list applies the same gate-source
                    // rules to it.
                    List<TechType> timeGate_TechList = Lists.newArrayList();
                    timeGate_TechList.add(TechType.NR5G_SETUP);
                    // The new clock source drives the gate source of each listed tech whose gate
                    // state is 1. A source of 0 forces that gate source to 0. Any other source
                    // moves a gate source of 0 to 4 and leaves other values unchanged.
                    int time_gate_source = NumbersUtil.convertType(int.class, result);

                    for (TechType techType : timeGate_TechList) {
                        String str_techType = TechType.GetTechString(techType);
                        int b_use_tech_time_gate = NumbersUtil.convertType(int.class, store.GetData(str_techType + ":GATE:STATE"));
                        if (b_use_tech_time_gate == 1) {
                            //GATE SOURCE CHANGE
                            if (!FeatureCSA.SUPPORT_GPS_MODULE_ALWAYS_ON) {
                                // These rules are skipped when the GPS module is always on. In
                                // that case only the menu reload is linked for a gated tech.
                                if (time_gate_source == 0) {
                                    action.setLink(AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, str_techType + ":GATE:SOURCE", 0, false));
                                } else {
                                    int n_source = NumbersUtil.convertType(int.class, store.GetData(str_techType + ":GATE:SOURCE"));
                                    if (n_source == 0) {
                                        action.setLink(AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, str_techType + ":GATE:SOURCE", 4, false));
                                    }
                                }
                            }
                            action.setLink(AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, false));
                        }
                    }
                    //AutoSA Clear GPS Hold Over
                    if(AppController_CSA.INSTANCE.getCurrentTech() == TechType.PCI_SCAN_SETUP && time_gate_source != 0) {
                        // Runs only while PCI scan is the current tech and the clock source is
                        // nonzero.
                        AppController_CSA.INSTANCE.SendMessage("SYS:CLEAR_GPS_HOLD_OVER", null, true);
                    }

                    // Source 0 also turns on the self-survey progress check and links a
                    // SYS:GET:TSIP message request.
                    if (time_gate_source == 0) {
                        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SYS:CHECK:SELF_SURVEY_PROGRESS", true, true);
                        action.setLink(AppController_CSA.INSTANCE.SendMessage("SYS:GET:TSIP", true, false));
                    }

                    //PCI_SCAN, Manual Time Gate Init
                    switch (time_gate_source) {
                        // PCI scan uses its own mapping: source 0 gives gate source 0, source 1
                        // gives 4 and source 2 gives 2. Any other source leaves the PCI scan gate
                        // source untouched.
                        case 0://Unlock
                            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "PCI_SCAN:GATE:SOURCE", 0, true);
                            break;
                        case 1://External
                            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "PCI_SCAN:GATE:SOURCE", 4, true);
                            break;
                        case 2://GPS
                            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "PCI_SCAN:GATE:SOURCE", 2, true);
                            break;
                        default:
                            break;
                    }

                }
                // Called for every REF_CLOCK action after its result is set, whether or not the
                // gate logic above ran.
                ParameterReducer_F.CheckActionSuccessAndSendMessage(action);
                break;
            case "SG:IS_CONNECTED":
            case "SERIAL:IS_CONNECTED":
            case "SG:IP":
            case "SERIAL:DEVICE:ID":
            case "SERIAL:DEVICE_NAME":
            case "SERIAL:DEVICE_TYPE":
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            case "SEL_DEVICE_INFO":
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            case "CONNECT:DEVICE_TYPE":
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            case "CONNECT:DEVICE_CHECK":
                result = action.getData();
                // The device type is read from the stored SYS:CONNECT:DEVICE_TYPE, not from this
                // action's payload. The incorrect-connection dialog can only appear when debug
                // checking is enabled and a device is connected; a type of -1 opens it on any
                // build.
                int device_type = NumbersUtil.convertType(int.class, store.GetData("SYS:CONNECT:DEVICE_TYPE"));

                if(FeatureCSA.DEBUG_CHECK_CONNECT_DEVICE_TYPE){
                    if(AppController_CSA.INSTANCE.IsConnected()){
                        // -1: unknown device type
                        if(device_type == -1){
                            action.setLink(AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:INCOR:CONNECT:SHOW", null, false));
                        }else if (FeatureCSA.is4xApp()) {
                            // Each build variant rejects its own set of types: 4x rejects 0, 2 and
                            // 3; 2x rejects 0, 2 and 4; other builds reject 0, 3 and 4. For
                            // example, type 4 passes on a 4x build but opens the dialog on a 2x
                            // build, and type 1 passes everywhere.
                            switch (device_type) {
                                case 0:
                                case 2:
                                case 3:
                                    action.setLink(AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:INCOR:CONNECT:SHOW", null, false));
                                    break;
                                default:
                                    break;
                            }
                        } else if(FeatureCSA.is2xApp()){
                            switch (device_type) {
                                case 0:
                                case 2:
                                case 4:
                                    action.setLink(AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:INCOR:CONNECT:SHOW", null, false));
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            switch (device_type) {
                                case 0:
                                case 3:
                                case 4:
                                    action.setLink(AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:INCOR:CONNECT:SHOW", null, false));
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
                // setStoreData(false) and SUCCESS are set on every path, whether or not the dialog
                // was linked.
                action.setStoreData(false)
                        .setResult(Action_F.ActionResult.SUCCESS);
                break;
            case "GLOBAL_LOGGING_FUNC":
                result = action.getData();
                List<Object> params = (List<Object>) action.getData();
                // A list with fewer than two elements fails. Element 0 is the logging type and
                // element 1 the command index; commands 1, 3 and 6 also read element 2, and
                // command 6 reads element 3 without a size check.
                if(params.size() >= 2) {
                    ParameterDefineSettingCSA.GlobalLoggingType globalLoggingType = (ParameterDefineSettingCSA.GlobalLoggingType)params.get(0);
                    int cmdIdx = NumbersUtil.convertType(int.class, params.get(1));

                    // When neither automatic nor manual test logging is supported, the command is
                    // ignored, but the action still succeeds.
                    if(FeatureCSA.SUPPORT_GLOBAL_AUTO_TEST ||
                            FeatureCSA.SUPPORT_MEAS_MANUAL_TEST){
                        // Command 0 initialises and 1 processes one measurement result. 2
                        // finalises, and 3 uploads the given path with an exit callback taken from
                        // element 3 only when more than three elements are present. 4 finalises
                        // and uploads the directory the final step returns, with no callback. 5
                        // cancels, and 6 dispatches a log-file download with a completion
                        // callback. Other indexes do nothing.
                        switch (cmdIdx){
                            case 0:
                                Global_LoggingFunc.INSTANCE.globalLoggingInit(globalLoggingType);
                                break;
                            case 1:
                                Global_LoggingFunc.INSTANCE.globalLoggingProcess(globalLoggingType, (IMeasResultVO)params.get(2));
                                break;
                            case 2:
                                Global_LoggingFunc.INSTANCE.globalLoggingFinalProcess(globalLoggingType);
                                break;
                            case 3:
                                Action1<Void> exitAction = null;
                                if(params.size() > 3){
                                    exitAction = (Action1<Void>) params.get(3);
                                }
                                Global_LoggingFunc.INSTANCE.globalLoggingFileUpload(globalLoggingType, params.get(2).toString(), exitAction);
                                break;
                            case 4:
                                String dirPath = Global_LoggingFunc.INSTANCE.globalLoggingFinalProcess(globalLoggingType);
                                Global_LoggingFunc.INSTANCE.globalLoggingFileUpload(globalLoggingType, dirPath, null);
                                break;
                            case 5:
                                Global_LoggingFunc.INSTANCE.globalLoggingCancel();
                                break;
                            case 6:
                                String file_name = params.get(2).toString();
                                Action1<Void> finalNoti = (Action1<Void>) params.get(3);
                                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "DEV_CON:GLOBAL_HTTP:LOG_FILE_DOWNLOAD",
                                        Lists.newArrayList(globalLoggingType, file_name, finalNoti), true);
                                break;
                            default:
                                break;
                        }
                    }
                    action.setResult(Action_F.ActionResult.SUCCESS);
                }else {
                    action.setResult(Action_F.ActionResult.FAILED);
                }
                // Logging commands are never stored as data, whether they succeed or fail.
                action.setStoreData(false);
                break;
            case "GLOBAL_MEAS_LOAD":
                result = action.getData();
                List<Object> params2 = (List<Object>) action.getData();
                // Requires exactly four elements: tech type, measurement type, JSON body and raw
                // bytes, read in that order with a post-incremented index. Any other size fails
                // without touching the UI.
                if(params2.size() == 4) {
                    int flag_index2 = 0;
                    TechType techType = (TechType)params2.get(flag_index2++);
                    MeasurementType measType = (MeasurementType)params2.get(flag_index2++);
                    JsonObject jsonBody = (JsonObject)params2.get(flag_index2++);
                    byte[] rawData = (byte[]) params2.get(flag_index2++);
                    applyRefTrace(techType, measType, jsonBody, rawData);
                    action.setResult(Action_F.ActionResult.SUCCESS);
                }else {
                    action.setResult(Action_F.ActionResult.FAILED);
                }
                action.setStoreData(false);
                break;
            case "VOICE_RECOGNITION_STATE":
                result = action.getData();
                // A value of 1 shows the voice banner. Anything else closes it and restarts the
                // controller.
                if(NumbersUtil.convertType(int.class, result) == 1){
                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TOAST:CROUTON:VOICE:SHOW", true, true);
                }else {
                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TOAST:CROUTON:VOICE:CLOSE", true, true);
                    AppController_CSA.INSTANCE.restartController();
                }
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            case "VOICE_RECOGNITION_MODE":
                result = action.getData();
                // A null payload changes nothing but still reports success. Otherwise the
                // controller is stopped first, before it is rebuilt or dropped.
                if (result != null) {
                    AppController_CSA.INSTANCE.stopController();
                    if(NumbersUtil.convertType(int.class, result) == 1){
                        final String cacheName = "VOICE_RECOGNITION_MODE";
                        SharedPreferences pref = AppController_CSA.INSTANCE.GetContext().getSharedPreferences(cacheName, Context.MODE_PRIVATE);
                        // The preference is looked up under the action's type with a default of
                        // "0", so a mode never saved before shows the keep-feature alert. Only
                        // that alert's OK callback saves SYS:VOICE_RECOGNITION_MODE into the
                        // VOICE_RECOGNITION_MODE cache.
                        int preDBVoiceMode = NumbersUtil.convertType(int.class, pref.getString(action.getType(), "0"));
                        if (preDBVoiceMode == 0) {
                            //Setting First Mode
                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                                    Lists.newArrayList(
                                            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.dlg_alert_title),
                                            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.msg_voice_recognition_feature_to_keep),
                                            new String[]{
                                                    AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok),
                                                    AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)
                                            },
                                            Lists.newArrayList((Action1<IDataStore>) dataStore -> {
                                                Map<String, Object> datas1 = Maps.newHashMap();
                                                datas1.put("chache_name", cacheName);
                                                datas1.put("value_list", Lists.newArrayList("SYS:VOICE_RECOGNITION_MODE"));
                                                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "SAVE:CACHE", datas1, true);
                                            })
                                    ), true);
                        }


                        // Keyword mode defaults to 0 and sensitivity to 7 when not stored. Both
                        // are read now and captured by the delayed task below.
                        int mode = NumbersUtil.convertType(int.class, store.GetData("SYS:VOICE_RECOGNITION_KEY", 0));
                        int sensitivity = NumbersUtil.convertType(int.class, store.GetData("SYS:VOICE_RECOGNITION_SENSITIVITY", 7));

                        // new Handler() binds to the Looper of the thread running update(). The
                        // task runs 500 ms later, after the stop above has taken effect.
                        Handler postHandler = new Handler();
                        postHandler.postDelayed(() -> {
                            // The controller is created on first use and otherwise only receives
                            // the new mode and sensitivity, then it is started in either case.
                            if(AppController_CSA.INSTANCE.itldController == null){
                                AppController_CSA.INSTANCE.itldController = new ITLDController(AppController_CSA.INSTANCE.mActivity, AppController_CSA.INSTANCE.keyword, mode, sensitivity, AppController_CSA.INSTANCE.mResultListener);
                            }else{
                                AppController_CSA.INSTANCE.itldController.setMode(mode);
                                AppController_CSA.INSTANCE.itldController.setSensitivity(sensitivity);
                            }

                            AppController_CSA.INSTANCE.startController();
                        }, 500);
                    }else{
                        // Turning the feature off drops the controller reference and links a cache
                        // save of the new mode value.
                        AppController_CSA.INSTANCE.itldController = null;
                        Map<String, Object> datas = Maps.newHashMap();
                        datas.put("chache_name", "VOICE_RECOGNITION_MODE");
                        datas.put("value_list", Lists.newArrayList("SYS:VOICE_RECOGNITION_MODE"));
                        action.setLink(AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "SAVE:CACHE", datas, false));
                    }
                }
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            case "VOICE_RECOGNITION_KEY":
                result = action.getData();
                if (result != null) {
                    int mode = NumbersUtil.convertType(int.class, result);
                    int sensitivity = NumbersUtil.convertType(int.class, store.GetData("SYS:VOICE_RECOGNITION_SENSITIVITY", 7));

                    // The controller is stopped now and restarted 500 ms later with the new mode
                    // and the stored sensitivity. If no controller exists by then, it stays
                    // stopped and no toast is shown.
                    AppController_CSA.INSTANCE.stopController();
                    Handler postHandler = new Handler();
                    postHandler.postDelayed(() -> {
                        if (AppController_CSA.INSTANCE.itldController == null) return;
                        AppController_CSA.INSTANCE.itldController.setMode(mode);
                        AppController_CSA.INSTANCE.itldController.setSensitivity(sensitivity);
                        AppController_CSA.INSTANCE.startController();

                        // Mode 0 names one keyword in the toast, and any other mode names the
                        // second one.
                        if (mode == 0) {
                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Keyword : hi Acme", true);
                        } else {
                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Keyword : hi X-CAT", true);
                        }
                    }, 500);
                }
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            case "VOICE_RECOGNITION_SENSITIVITY":
                // The range helper returns the accepted value. The controller is restarted only on
                // SUCCESS, using the stored keyword mode (default 0) and the new sensitivity after
                // the same 500 ms delay.
                result = CommonReducer_F.ChangeParameterWithRange.call(action, store);
                if(action.getResult()== Action_F.ActionResult.SUCCESS) {
                    int mode = NumbersUtil.convertType(int.class, store.GetData("SYS:VOICE_RECOGNITION_KEY", 0));
                    int sensitivity = NumbersUtil.convertType(int.class, result);

                    AppController_CSA.INSTANCE.stopController();
                    Handler postHandler = new Handler();
                    postHandler.postDelayed(() -> {
                        if (AppController_CSA.INSTANCE.itldController == null) return;
                        AppController_CSA.INSTANCE.itldController.setMode(mode);
                        AppController_CSA.INSTANCE.itldController.setSensitivity(sensitivity);
                        AppController_CSA.INSTANCE.startController();
                    }, 500);
                }
                break;
            case "VOICE_RECOGNITION_ANIMATION_COLOR":
                result = CommonReducer_F.ChangeParameterWithRange.call(action, store);
                if(action.getResult()== Action_F.ActionResult.SUCCESS) {
                    // Indexes 1 to 5 select one of five fixed colors, and any other index keeps
                    // the color of index 1. The color is applied only when the range helper
                    // reports success.
                    int selectIdx = NumbersUtil.convertType(int.class, result);
                    int colorValue = Color.parseColor("#0516E6");
                    switch (selectIdx) {
                        case 1:
                            colorValue = Color.parseColor("#0516E6");
                            break;
                        case 2:
                            colorValue = Color.parseColor("#2E37AF");
                            break;
                        case 3:
                            colorValue = Color.parseColor("#7616E6");
                            break;
                        case 4:
                            colorValue = Color.parseColor("#CE00FF");
                            break;
                        case 5:
                            colorValue = Color.parseColor("#F700CB");
                            break;
                        default:
                            break;
                    }
                    VoiceWaveController.Instance.setColor(colorValue);
                }
                break;
            case "VOICE_RECOGNITION_DEBUG_MODE":
                result = action.getData();
                // Sets a static debug flag on ITLDController, so it is shared by every controller
                // instance. 1 enables it, and anything else disables it.
                ITLDController.isDebug = NumbersUtil.convertType(int.class, result) == 1 ? true : false;
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            case "IGNORE_MEAS_RESP":
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            case "MEAS_SWEEP_MODE":
                result = action.getData();
                int n_sweep_mode = NumbersUtil.convertType(int.class, result);
                // Sweep mode 0 sets both the run and continuous flags and sends a mode setup
                // event. Any other mode clears both flags and sends nothing. A menu reload is
                // linked either way.
                if(n_sweep_mode == 0){
                    AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 1);
                    AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 1);

                    AppController_CSA.INSTANCE.SendCurrentModeSetupEvent(null);
                }else{
                    AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 0);
                    AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 0);
                }
                action.setLink(AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, false));
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            case "CAPTURE:RETRY:COUNT":
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            case "REMOTE:IS_CONNECTED":
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            case "REMOTE:SCPI_TERMINATION_CHAR":
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            case "LANGUAGE_IDX":
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                action.setLink(AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "DEV_CON:LANGUAGE:SAVE", null, false));
                break;
            case "XCAL_DM:RF_ITEM":
            case "XCAL_DM:CALL_STATUS":
            case "XCAL_DM:CALL_TIME":
            case "XCAL_DM:CALL_TYPE":
            case "XCAL_DM:SCENARIO":
            case "XCAL_DM:DM_STATUS":
            case "XCAL_DM:APP_STATUS":
            case "XCAL_DM:KEEPALIVE":
            case "MARKER_INFO":
            case "LAST_MEAS_DATA":
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            case "LAST_GATE_MEAS_DATA":
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            case "AVERAGE_COUNTER_LENGTH":
                result = action.getData();
                // The action itself is handed to the mode setup event, while most other callers in
                // this reducer pass null.
                AppController_CSA.INSTANCE.SendCurrentModeSetupEvent(action);
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            case "MEAS_REQUEST_TIME":
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            case "MEAS_RESPONSE_TIME":
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            case "UI_UPDATE_TIME":
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            case "TOAST_HOLD_TIME_SEC":
                // Passes E_UserMessageType.INPUT_RANGE_INT to the range helper, and the helper's
                // return value becomes result.
                result = CommonReducer_F.ChangeParameterWithRange.call(action, store, E_UserMessageType.INPUT_RANGE_INT);
                break;
            case "DEFAULT_LIMIT_PARAMETER_SETUP":
                result = action.getData();
                // A TechType payload resets limits for that one tech. null, or any other type,
                // resets SA, NR5G, LTE and WCDMA. The request itself is never stored.
                if(result != null && result instanceof TechType){
                    TechType tType = (TechType) result;
                    setDefaultLimitParameter(tType);
                }else{
                    setDefaultLimitParameter();
                }
                action.setResult(Action_F.ActionResult.SUCCESS);
                action.setStoreData(false);
                break;
            case "KHONS:K_ID":
            case "KHONS:CATEGORY_CID":
            case "KHONS:SETUP_CLASS_NAME":
            case "KHONS:SELECTED_KEYS":
            case "KHONS:KEYWORD":
            case "BAND_PRESET:UNIT_TYPE":
            case "BAND_PRESET:NR5G:REF_POWER":
            case "BAND_PRESET:NR5G:OUTPUT_TYPE":
            case "BAND_PRESET:NR5G:STANDARD_TYPE":
            case "BAND_PRESET:NR5G:OFFSET":
            case "BAND_PRESET:LTE:STANDARD_TYPE":
            case "BAND_PRESET:LTE:OFFSET":
            case "BAND_PRESET:LTE:OUTPUT_TYPE":
            case "BAND_PRESET:LTE:REF_POWER":
            case "BAND_PRESET:WCDMA:STANDARD_TYPE":
            case "BAND_PRESET:WCDMA:OUTPUT_TYPE":
            case "BAND_PRESET:WCDMA:REF_POWER":
            case "BAND_PRESET:WCDMA:OFFSET":
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            case "XCAT_MM_WAVE:STATE":
                result = action.getData();
                // State 1 sets a fixed four-byte IP value and port 5025, then sends the connected
                // message. Any other state clears CONNECTED and sends the disconnect message on a
                // new thread, so those two steps can run after update() returns.
                if(NumbersUtil.convertType(int.class, result) == 1){
                    AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SYS:XCAT_MM_WAVE:IP", new byte[]{-64, -88, 70, 110}, true);
                    AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SYS:XCAT_MM_WAVE:PORT", 5025, true);
                    AppController_CSA.INSTANCE.SendMessage("SYS:XCAT_MM_WAVE:CONNECTED", null, true);
                }else{
                    new Thread(() -> {
                        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:XCAT_MM_WAVE:CONNECTED", false, true);
                        AppController_CSA.INSTANCE.SendMessage("SYS:XCAT_MM_WAVE:DISCONNECTED", null, true);
                    }).start();
                }
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            case "XCAT_MM_WAVE:CONNECTED":
                result = action.getData();
                // The payload is cast to Boolean. true collects a list of keys for
                // PRE_DATA_BACKUP, and false collects a key map for PRE_DATA_RECOVERY.
                if((Boolean) result){
                    List<String> backUpKeyList = Lists.newArrayList();
                    for(TechType techType : TechType.values()){
                        String strTechType = TechType.GetTechString(techType);
                        //backup default
                        if(store.IsStoredData(String.format("%s:CF", strTechType))){
                            backUpKeyList.add(String.format("%s:CF", strTechType));
                            backUpKeyList.add(String.format("%s:CF:PREV", strTechType));
                            backUpKeyList.add(String.format("%s:SF", strTechType));
                            backUpKeyList.add(String.format("%s:EF", strTechType));
                            int rangeSize = NumbersUtil.convertType(int.class, store.GetData(String.format("%s:SE:RANGE_SIZE", strTechType)));
                            for(int i = 0; i < rangeSize; i++){
                                backUpKeyList.add(String.format("%s:SE:RANGE:START_FREQ[%d]", strTechType, i));
                                backUpKeyList.add(String.format("%s:SE:RANGE:STOP_FREQ[%d]", strTechType, i));
                            }
                            for(MeasurementType measType : MeasurementType.values()){
                                String strMeasType = MeasurementType.GetMeasString(measType);
                                String backUpKey = String.format("%s:%s:SPAN", strTechType, strMeasType);
                                if(store.IsStoredData(backUpKey)){
                                    backUpKeyList.add(backUpKey);
                                }
                            }
                        }
                    }
                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "PRE_DATA_BACKUP", backUpKeyList, true);
                }else{
                    // Every key put into the recovery map is mapped to false, and the map lists
                    // only settings found above their stored maximum.
                    Map<String, Boolean> recoveryKeyMap = Maps.newConcurrentMap();
                    for(TechType techType : TechType.values()){
                        String strTechType = TechType.GetTechString(techType);
                        if(store.IsStoredData(String.format("%s:CF", strTechType))){
                            long CF = NumbersUtil.convertType(long.class, store.GetData(String.format("%s:CF", strTechType)));
                            long CF_MAX = NumbersUtil.convertType(long.class, store.GetData(String.format("%s:CF:MAX", strTechType)));
                            boolean isDefaultInit = false;
                            //check cf setting range
                            if(CF_MAX != 0 && CF_MAX < CF){
                                isDefaultInit = true;
                                recoveryKeyMap.put(String.format("%s:CF", strTechType), false);
                                recoveryKeyMap.put(String.format("%s:CF:PREV", strTechType), false);
                                recoveryKeyMap.put(String.format("%s:SF", strTechType), false);
                                recoveryKeyMap.put(String.format("%s:EF", strTechType), false);
                            }

                            // Span keys are marked only for a tech whose CF was out of range,
                            // covering every measurement type that has a stored span.
                            if(isDefaultInit){
                                for(MeasurementType measType : MeasurementType.values()){
                                    String strMeasType = MeasurementType.GetMeasString(measType);
                                    String backUpKey = String.format("%s:%s:SPAN", strTechType, strMeasType);
                                    if(store.IsStoredData(backUpKey)){
                                        recoveryKeyMap.put(backUpKey, false);
                                    }
                                }
                            }

                            int rangeSize = NumbersUtil.convertType(int.class, store.GetData(String.format("%s:SE:RANGE_SIZE", strTechType)));
                            for(int i = 0; i < rangeSize; i++){
                                long startFreq = NumbersUtil.convertType(long.class, store.GetData(String.format("%s:SE:RANGE:START_FREQ[%d]", strTechType, i)));
                                long startMaxFreq = NumbersUtil.convertType(long.class, store.GetData(String.format("%s:SE:RANGE:START_FREQ[%d]:MAX", strTechType, i)));
                                // Each SE range is checked on its start frequency alone. An
                                // out-of-range start marks both the start and stop of that range,
                                // independently of the CF check above.
                                if(startMaxFreq != 0 && startMaxFreq < startFreq){
                                    //start freq out of range -> default setting
                                    recoveryKeyMap.put(String.format("%s:SE:RANGE:START_FREQ[%d]", strTechType, i), false);
                                    recoveryKeyMap.put(String.format("%s:SE:RANGE:STOP_FREQ[%d]", strTechType, i), false);
                                }
                            }
                        }
                    }
                    // The recovery dispatch is followed by menu and graph reloads, both with true
                    // as the payload.
                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "PRE_DATA_RECOVERY", recoveryKeyMap, true);
                    //refresh current page
                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", true, true);
                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", true, true);
                }
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            case "ADB:SHELL:COMMAND":
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS)
                        .setLink(AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SEND_MSG, "SYS:ADB_SHELL_COMMAND", null, false));
                break;
            case "IQ_DATA_CAPTURE:LENGTH":
            case "IQ_DATA_CAPTURE:COUNT":
            case "APP_DOWNLOAD_TYPE":
            case "SERVER_SELECT_IDX":
                result = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            case "SERVER_LOGOUT":
                result = action.getData();
                String title = "";
                String logoutStr = AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.dlg_sys_system_khons_logout);

                // The title prefix depends on the stored server index. Indexes 0, 1 and 2 each
                // have their own prefix, and any other index leaves the title empty.
                int selServerIdx = NumbersUtil.convertType(int.class, store.GetData("SYS:SERVER_SELECT_IDX"));
                switch (selServerIdx) {
                    case 0:
                        title = "5G Khons " + logoutStr;
                        break;
                    case 1:
                        title = "LTE Khons " + logoutStr;
                        break;
                    case 2:
                        title = "IXA-Cloud " + logoutStr;
                        break;
                    default:
                        break;
                }
                // The payload is an optional Action1<Void> to run after logout; null means no
                // completion callback.
                Action1<Void> logoutCompleteAction = (Action1<Void>) result;
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                        Lists.newArrayList(
                                title,
                                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.msg_logout),
                                new String[]{
                                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok),
                                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)
                                },
                                Lists.newArrayList(
                                        (Action1<IDataStore>)iDataStore -> {
                                            // Runs only from the alert's first button, using the
                                            // index captured when the alert was built. Indexes 0
                                            // and 1 clear the session login info, index 2 calls
                                            // logout on RetrofitClient, and other indexes clear
                                            // nothing.
                                            switch (selServerIdx) {
                                                case 0:
                                                case 1:
                                                    KhonsSession.INSTANCE.clearLoginInfo();
                                                    break;
                                                case 2:
                                                    RetrofitClient.INSTANCE.logout();
                                                    break;
                                                default:
                                                    break;
                                            }

                                            // The view is refreshed with the currently stored
                                            // index, and then the completion, if any, is called
                                            // with null. The alert's second button gets no
                                            // callback.
                                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UPDATE_VIEW,
                                                    "SYS:SERVER_SELECT_IDX",
                                                    store.GetData("SYS:SERVER_SELECT_IDX"),
                                                    true);
                                            if(logoutCompleteAction != null){
                                                logoutCompleteAction.call(null);
                                            }
                                        },
                                        null
                                )
                        ), true);
                // The callback payload is not kept, and success only means that the alert was
                // dispatched.
                action.setStoreData(false).setResult(Action_F.ActionResult.SUCCESS);
                break;
            case "LICENSE_SERVER":
                result = action.getData();
                // The selection is applied to License and then saved as read back from License's
                // getter. A new key is then requested with false as the argument.
                int n_selectIndex = NumbersUtil.convertType(int.class, result);
                License.INSTANCE.setSelectedLicenseServer(n_selectIndex);
                ((MainActivity)AppController_CSA.INSTANCE.mActivity).saveLicenseServer(License.INSTANCE.getSelectedLicenseServer());
                AppController_CSA.INSTANCE.getLicenseKeyFromLicenseServer(false);
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            default:
                // Unknown keys fail and return null.
                action.setResult(Action_F.ActionResult.FAILED);
                break;
        }
        return result;
    }

    /**
     * Handles the preamp alarm, and a false payload does nothing. On true, it works out which LNA
     * key the current mode uses, reads that key's mode and turns it off. In most modes it also
     * warns the user if the preamp had been on under manual attenuation.
     */
    private void DoPreampAlarmAction(Store_F store, Action_F action) {
        Boolean isAlarm = (Boolean) action.getData();
        if (isAlarm) {
            TechType currentTechType = (TechType)store.GetData("TECH_TYPE");
            MeasurementType currentMeasureType = (MeasurementType)store.GetData("MEAS_TYPE");
            String techTypeStr = TechType.GetTechString(currentTechType);
            String preAmpKey = "";
            // PCI scan uses the LNA entry for the current request's frequency index, or 0 when
            // unset. LTE carrier aggregation uses the LNA of the selected component carrier only
            // when that carrier's state is 1. Every other mode uses <tech>:LNA.
            if (currentTechType == TechType.PCI_SCAN_SETUP) {
                preAmpKey = String.format("PCI_SCAN:LNA[%d]", NumbersUtil.convertType(int.class, store.GetData("PCI_SCAN:MEAS_START_REQUEST_FREQ_IDX", 0)));
            } else if (currentMeasureType == MeasurementType.LTE_DL_CARRIER_AGGREGATION) {
                int cc_idx = NumbersUtil.convertType(int.class, store.GetData("LTE:CA:CC_INDEX"));
                int cc_state = NumbersUtil.convertType(int.class, store.GetData(String.format("LTE:CA:STATE[%d]", cc_idx)));
                if (cc_state == 1) {
                    preAmpKey = String.format("LTE:CA:LNA[%d]", cc_idx);
                }
            } else {
                preAmpKey = techTypeStr + ":LNA";
            }

            Log.d("dev_user", "DoPreampAlarmAction, preAmpKey : " + preAmpKey);

            // The mode is read before the key is set to 0 below, so the warning decision uses the
            // preamp state from before the alarm. AUTO_SETUP then returns without turning anything
            // off.
            int preAmpMode = NumbersUtil.convertType(int.class, store.GetData(preAmpKey, 0));
            if(currentTechType == TechType.AUTO_SETUP){
                return;
            }
            //Preamp Off
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, preAmpKey, 0, true);

            // Carrier aggregation gets no warning at all; only its LNA is switched off.
            if(currentMeasureType != MeasurementType.LTE_DL_CARRIER_AGGREGATION) {
                int attenMode = NumbersUtil.convertType(int.class, store.GetData(techTypeStr + ":ATTEN_MODE"));
                // Attenuation mode 0 counts as automatic. The warning therefore needs a preamp
                // that was on, a nonzero attenuation mode and no conformance test in progress.
                boolean bAutoMode = (attenMode == 0);
                //Preamp on && manual atten mode && no conformance test running
                if(preAmpMode == 1
                        && !bAutoMode
                        && !ConformanceTestService.INSTANCE.isProcessing()){
                    MeasurementType measureType = AppController_CSA.INSTANCE.getMeasureType();
                    boolean isEumScanning = (boolean)store.GetData("EUM:IS_SCANNING", false);
                    boolean isEumServiceActive = EumService.INSTANCE.isActive();
                    boolean isPrivate5gScanning = (boolean)store.GetData("PRIVATE5G:IS_SCANNING", false);
                    boolean isPrivate5gServiceActive = Private5gService.INSTANCE.isActive();
                    // EUM measurement types warn only while EUM is scanning or its service is
                    // active, and the private 5G types only while private 5G is scanning or
                    // active. All other measurement types warn whenever the conditions above hold.
                    if (measureType == MeasurementType.EUM_IMPL_MANAGER ||
                            measureType == MeasurementType.EUM_FIELD_CHECK) {
                        if(isEumScanning || isEumServiceActive) {
                            action.setLink(AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:PRE_AMP:SHOW", null, false));
                        }
                    } else if (measureType == MeasurementType.PRIVATE5G_FIELD_CHECK ||
                            measureType == MeasurementType.PRIVATE5G_SERVICE_AREA_INDOOR_TEST ||
                            measureType == MeasurementType.PRIVATE5G_SERVICE_AREA_OUTDOOR_TEST ||
                            measureType == MeasurementType.PRIVATE5G_OUTDOOR_FOOT_TEST ||
                            measureType == MeasurementType.PRIVATE5G_OUTDOOR_DRONE_TEST) {
                        if (isPrivate5gScanning || isPrivate5gServiceActive) {
                            action.setLink(AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:PRE_AMP:SHOW", null, false));
                        }
                    } else {
                        action.setLink(AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:PRE_AMP:SHOW", null, false));
                    }
                }
            }
        }
    }

    /**
     * Shows a one-button alert under the same over-input title in both cases. A true payload uses
     * the abnormal-port comment and false uses the normal-port comment; the store argument is not
     * read.
     */
    private void DoOverInputAlarmAction(Store_F store, Action_F action) {
        Boolean isAlarm = (Boolean) action.getData();
        if (isAlarm) {
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                    Lists.newArrayList(
                            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_sys_ih_port_over_input),
                            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_sys_ih_port_abnormal),
                            new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok)},
                            Lists.newArrayList(
                                    (Action1<IDataStore>)iDataStore ->{})
                    ), true);
        } else {
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                    Lists.newArrayList(
                            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_sys_ih_port_over_input),
                            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_sys_ih_port_normal),
                            new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok)},
                            Lists.newArrayList(
                                    (Action1<IDataStore>)iDataStore ->{})
                    ), true);
        }
    }

    /**
     * Shows the detection alert only for a true payload, and only when TOAST:ALERT:IS_SHOW reports
     * no alert open, so repeated alarms do not open a second alert.
     */
    private void DoDetectAlarmAction(Store_F store, Action_F action) {
        Boolean isAlarm = (Boolean) action.getData();
        if(isAlarm){
            boolean isShow = (boolean)store.GetData("TOAST:ALERT:IS_SHOW", false);
            if(!isShow) {
                action.setLink(AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:DETECT:SHOW", null, false));
            }
        }
    }

    /**
     * Links a SYS:GET:DEV_INFO request only when the payload is false, the socket is CONNECTED and
     * no SSID has been received yet. A true payload does nothing.
     */
    private void ethernetUsedAction(Store_F store, Action_F action) {
        Boolean isRemote = (Boolean) action.getData();
        if(!isRemote){
            SocketState socketState = (SocketState) store.GetData("SOCKET:STATE", SocketState.CONNECT_NONE);
            boolean isSsidRcvCheck = (boolean)store.GetData("SSID_RCV_CHECK", false);
            if(socketState == SocketState.CONNECTED && !isSsidRcvCheck) {
                //if not ssid rcv, send msg
                action.setLink(AppController_CSA.INSTANCE.SendMessage("SYS:GET:DEV_INFO", null, false));
            }
        }
    }

    /**
     * Only the null, reset-everything call does any work; a specific TechType, as MODE_PRESET
     * passes, leaves the uplink bands untouched. For each band, the FA defaults are restored
     * first, and then state 1, center frequency and span are written from the band.
     */
    public static void initUplinkBand(TechType techType) {
        if(techType == null) {
            for (ParameterDefineSettingCSA.E_UPLINK_BAND band : ParameterDefineSettingCSA.E_UPLINK_BAND.values()) {
                band.setFADefaultSetting();
                AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("ULNS:BAND:STATE[%d]", band.toIndex()), 1, true);
                AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("ULNS:CF[%d]", band.toIndex()), band.getCenterFreq(), true);
                AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("ULNS:SPAN[%d]", band.toIndex()), band.getSpan(), true);
                // For each FA slot, the state is written as 1 or 0, the frequency and IBW come
                // from the FA data, and MIN and MAX come from the band's start and end
                // frequencies, so every FA in a band shares the same bounds. Keys are indexed
                // [band][fa], as in ULNS:FA:FREQ[2][0].
                for(int faIndex = 0 ; faIndex < band.getBandFaDatas().length ; faIndex++) {
                    AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("ULNS:FA:STATE[%d][%d]", band.toIndex(), faIndex), band.getBandFaDatas()[faIndex].isState() ? 1 : 0, true);
                    AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("ULNS:FA:FREQ[%d][%d]", band.toIndex(), faIndex), band.getBandFaDatas()[faIndex].getFreq(), true);
                    AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("ULNS:FA:FREQ[%d][%d]:MIN", band.toIndex(), faIndex), band.getStartFreq(), true);
                    AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("ULNS:FA:FREQ[%d][%d]:MAX", band.toIndex(), faIndex), band.getEndFreq(), true);
                    AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("ULNS:FA:IBW[%d][%d]", band.toIndex(), faIndex), band.getBandFaDatas()[faIndex].getIbw(), true);
                }
            }
        }
    }

    /**
     * Restores FA defaults of every IH band for a null call or IH_SETUP, and leaves them alone for
     * any other tech. Unlike initUplinkBand, it writes no store parameters itself.
     */
    public static void initIHBand(TechType techType) {
        if(techType == null || techType == TechType.IH_SETUP) {
            for (ParameterDefineSettingCSA.E_IH_BAND band : ParameterDefineSettingCSA.E_IH_BAND.values()) {
                band.setFADefaultSetting();
            }
        }
    }

    /**
     * Reinitialises marker parameters through ParameterReducer_SP_F.initMarkerParameters for each
     * tech and measurement pair. It uses the store returned by AppController_CSA, since no store
     * is passed in.
     */
    public static void initMarkerParameter(TechType techType){
        Store_F mStore = AppController_CSA.INSTANCE.GetDataStore();

        if(techType == null){
            // With null, SA is always included, and LTE, WCDMA and NR5G are added by their feature
            // flags. SA also gets swept, HD and IH markers; every listed tech gets channel power,
            // OBW, ACLR, SEM and SE; and NR5G also gets multiview and EIRP. IH and XCAN follow,
            // each behind its own flag.
            List<TechType> supportTechList = new ArrayList<>();
            //ACLR, OBW, CHPWR, SEM, SE
            supportTechList.add(TechType.SA_SETUP);
            if(FeatureCSA.SUPPORT_LTE) supportTechList.add(TechType.LTE_SETUP);
            if(FeatureCSA.SUPPORT_WCDMA) supportTechList.add(TechType.WCDMA_SETUP);
            if(FeatureCSA.SUPPORT_NR5G) supportTechList.add(TechType.NR5G_SETUP);
            for (int i = 0; i < supportTechList.size(); i++) {
                TechType tType = supportTechList.get(i);
                if(tType == TechType.SA_SETUP) {
                    ParameterReducer_SP_F.initMarkerParameters(mStore, tType, MeasurementType.SP_SWEPT_ANALYZER);
                    ParameterReducer_SP_F.initMarkerParameters(mStore, tType, MeasurementType.SP_HD);
                    ParameterReducer_SP_F.initMarkerParameters(mStore, tType, MeasurementType.SP_IH);
                }
                ParameterReducer_SP_F.initMarkerParameters(mStore, tType, MeasurementType.SP_CHENNEL_POWER);
                ParameterReducer_SP_F.initMarkerParameters(mStore, tType, MeasurementType.SP_OBW);
                ParameterReducer_SP_F.initMarkerParameters(mStore, tType, MeasurementType.SP_ACLR);
                ParameterReducer_SP_F.initMarkerParameters(mStore, tType, MeasurementType.SP_SEM);
                ParameterReducer_SP_F.initMarkerParameters(mStore, tType, MeasurementType.SP_SE);
                if (tType == TechType.NR5G_SETUP) {
                    ParameterReducer_SP_F.initMarkerParameters(mStore, tType, MeasurementType.NR5G_DL_UL_MULTIVIEW);
                    ParameterReducer_SP_F.initMarkerParameters(mStore, tType, MeasurementType.NR5G_DL_EIRP);
                }
            }
            if(FeatureCSA.SUPPORT_IH) {
                ParameterReducer_SP_F.initMarkerParameters(mStore, TechType.IH_SETUP, MeasurementType.IH_SPECTRUM);
            }
            if(FeatureCSA.SUPPORT_XCAN) {
                ParameterReducer_SP_F.initMarkerParameters(mStore, TechType.XCAN_SETUP, MeasurementType.VSWR);
                ParameterReducer_SP_F.initMarkerParameters(mStore, TechType.XCAN_SETUP, MeasurementType.DTF);
            }
        }else {
            // With a specific tech, feature flags are not consulted, and IH gets only its spectrum
            // markers. Every other tech, XCAN_SETUP included, gets the five common measurement
            // markers, plus the SA and NR5G extras as above.
            if (techType == TechType.IH_SETUP) {
                ParameterReducer_SP_F.initMarkerParameters(mStore, TechType.IH_SETUP, MeasurementType.IH_SPECTRUM);
            } else {
                if (techType == TechType.SA_SETUP) {
                    ParameterReducer_SP_F.initMarkerParameters(mStore, techType, MeasurementType.SP_SWEPT_ANALYZER);
                    ParameterReducer_SP_F.initMarkerParameters(mStore, techType, MeasurementType.SP_HD);
                    ParameterReducer_SP_F.initMarkerParameters(mStore, techType, MeasurementType.SP_IH);
                }
                ParameterReducer_SP_F.initMarkerParameters(mStore,  techType, MeasurementType.SP_CHENNEL_POWER);
                ParameterReducer_SP_F.initMarkerParameters(mStore, techType, MeasurementType.SP_OBW);
                ParameterReducer_SP_F.initMarkerParameters(mStore, techType, MeasurementType.SP_ACLR);
                ParameterReducer_SP_F.initMarkerParameters(mStore, techType, MeasurementType.SP_SEM);
                ParameterReducer_SP_F.initMarkerParameters(mStore, techType, MeasurementType.SP_SE);
                if (techType == TechType.NR5G_SETUP) {
                    ParameterReducer_SP_F.initMarkerParameters(mStore, techType, MeasurementType.NR5G_DL_UL_MULTIVIEW);
                    ParameterReducer_SP_F.initMarkerParameters(mStore, techType, MeasurementType.NR5G_DL_EIRP);
                }
            }
            // XCAN_SETUP additionally gets VSWR and DTF markers after the common ones.
            if (techType == TechType.XCAN_SETUP) {
                ParameterReducer_SP_F.initMarkerParameters(mStore,  techType, MeasurementType.VSWR);
                ParameterReducer_SP_F.initMarkerParameters(mStore, techType, MeasurementType.DTF);
            }
        }
    }

    /**
     * Replays a stored measurement as a reference trace. It switches to the given tech and
     * measurement, loads parameters from the JSON and the trace from the raw bytes, watches key
     * parameters so that a change hides the reference, copies the trace into slot 6 and restarts
     * continuous measurement. Only SA swept, channel power, OBW, ACLR and SEM are parsed.
     */
    private void applyRefTrace(TechType techType, MeasurementType measType,
                               JsonObject jsonBody, byte[] rawData){
        String _techType = TechType.GetTechString(techType);
        String _measType = MeasurementType.GetMeasString(measType);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_auto_meas_result_check), true);
        // Tech, measurement and menu are switched first, and then all markers of the replayed pair
        // are turned off.
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", techType, true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", measType, true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", MenuType.MODE, true);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, String.format("%s:%s:%s", _techType,  _measType, "MARKER:ALL_OFF"), 1, true);
        // Unless DEBUG_MANUAL_TEST_TIME_GATE is set, SA and LTE replays turn the time gate and its
        // view off, while other techs keep their gate settings.
        if(!FeatureCSA.DEBUG_MANUAL_TEST_TIME_GATE){
            switch (techType){
                case SA_SETUP:
                case LTE_SETUP:
                    AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techType+":GATE:STATE", 0, true);
                    AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techType+":GATE:VIEW:STATE", 0, true);
                    break;
                default:
                    break;
            }
        }

        // init() runs before this replay's keys are added to ParameterChangedManager.
        ParameterChangedManager.INSTANCE.init();
        // Starts empty, so a measurement type without a case below leaves no trace data to copy
        // and no keys to watch.
        Map refDataMap = Maps.newConcurrentMap();
        String techMeasStr = _techType + ":" + _measType;
        switch (measType){
            case SP_SWEPT_ANALYZER: {
                // jsonLoadParamForReplay returns an int that is kept as AUTO:RESULT. It is put
                // into the map after parsing, because binLoadParamForReplay, reading rawData from
                // offset 0, supplies the map that replaces refDataMap. SA calls both without a
                // tech or logging type, and the other cases pass the tech and MANUAL.
                int iAutoSaResult = new MeasResultVO_SA().jsonLoadParamForReplay(techType, measType, jsonBody);
                refDataMap = new MeasResultParser_SA().binLoadParamForReplay(rawData, 0);
                refDataMap.put("AUTO:RESULT", iAutoSaResult);

                //Param Observer
                String[] observerDataKeys = new String[]{
                        _techType + ":CF", _techType + ":OFFSET",
                        techMeasStr + ":TRACE_MODE[0]", techMeasStr + ":DETECTOR_TYPE[0]", techMeasStr + ":AVG_HOLD_NUM[0]"
                };
                // Every case watches these five keys: center frequency, offset and the trace 0
                // mode, detector and hold count. The other cases add their own settings, plus the
                // literal NR5G gate keys whatever the tech.
                ParameterChangedManager.INSTANCE.addDataKeys(observerDataKeys);
            }
            break;
            case SP_CHENNEL_POWER: {
                int iChPwrResult = new MeasResultVO_CP().jsonLoadParamForReplay(techType, measType, jsonBody, ParameterDefineSettingCSA.GlobalLoggingType.MANUAL);
                refDataMap = new MeasResultParser_CP(techType).binLoadParamForReplay(rawData, 0);
                refDataMap.put("AUTO:RESULT", iChPwrResult);

                //Param Observer
                String[] observerDataKeys = new String[]{
                        _techType + ":CF", _techType + ":OFFSET",
                        techMeasStr + ":TRACE_MODE[0]", techMeasStr + ":DETECTOR_TYPE[0]", techMeasStr + ":AVG_HOLD_NUM[0]",

                        techMeasStr + ":IBW",

                        _techType + ":STD_PROFILE",
                        techMeasStr + ":LIMIT:MAX_POWER_STATE",
                        techMeasStr + ":LIMIT:MIN_POWER_STATE",

                        "NR5G:GATE:STATE", "NR5G:GATE:VIEW:STATE",
                        _techType + ":OFFSET:CONFIG_MODE", _techType + ":BAND:CONFIG_MODE", _techType+":GSCN",
                };
                ParameterChangedManager.INSTANCE.addDataKeys(observerDataKeys);
            }
            break;
            case SP_OBW: {
                int iObwResult = new MeasResultVO_OBW().jsonLoadParamForReplay(techType, measType, jsonBody, ParameterDefineSettingCSA.GlobalLoggingType.MANUAL);
                refDataMap = new MeasResultParser_OBW(techType).binLoadParamForReplay(rawData, 0);
                refDataMap.put("AUTO:RESULT", iObwResult);

                //Param Observer
                String[] observerDataKeys = new String[]{
                        _techType + ":CF", _techType + ":OFFSET",
                        techMeasStr + ":TRACE_MODE[0]", techMeasStr + ":DETECTOR_TYPE[0]", techMeasStr + ":AVG_HOLD_NUM[0]",

                        techMeasStr + ":OBW_PWR", techMeasStr + ":X_DB",
                        _techType + ":STD_PROFILE", techMeasStr + ":LIMIT:MAX_OBW_STATE",

                        "NR5G:GATE:STATE", "NR5G:GATE:VIEW:STATE",
                        _techType + ":OFFSET:CONFIG_MODE", _techType + ":BAND:CONFIG_MODE", _techType+":GSCN",
                };
                ParameterChangedManager.INSTANCE.addDataKeys(observerDataKeys);
            }
            break;
            case SP_ACLR: {
                int iAclrResult = new MeasResultVO_ACLR().jsonLoadParamForReplay(techType, measType, jsonBody,ParameterDefineSettingCSA.GlobalLoggingType.MANUAL);
                refDataMap = new MeasResultParser_ACLR(techType).binLoadParamForReplay(rawData, 0);
                refDataMap.put("AUTO:RESULT", iAclrResult);

                //Param Observer
                String[] observerDataKeys = new String[]{
                        _techType + ":CF", _techType + ":OFFSET",
                        techMeasStr + ":TRACE_MODE[0]", techMeasStr + ":DETECTOR_TYPE[0]", techMeasStr + ":AVG_HOLD_NUM[0]",

                        _techType + ":ACLR:NUM_OF_CARRIER", techMeasStr + ":REF_CARRIER_SEL_IDX",
                        _techType + ":STD_PROFILE", techMeasStr + ":LIMIT:STATE",

                        "NR5G:GATE:STATE", "NR5G:GATE:VIEW:STATE",
                        _techType + ":OFFSET:CONFIG_MODE", _techType + ":BAND:CONFIG_MODE", _techType+":GSCN",
                };
                ParameterChangedManager.INSTANCE.addDataKeys(observerDataKeys);
                // ACLR also watches IBW and spacing for carriers 0 and 1, and seven per-offset
                // settings for offsets 0 to 4, giving 4 plus 35 extra keys.
                for(int i = 0; i < 2; i++){
                    String[] carrierKeys = new String[]{
                            String.format("%s:CARRIER_IBW[%d]", techMeasStr, i), String.format("%s:CARRIER_SPACING[%d]", techMeasStr, i)
                    };
                    ParameterChangedManager.INSTANCE.addDataKeys(carrierKeys);
                }
                for(int i = 0; i < 5; i++){
                    String[] carrierKeys = new String[]{
                            String.format(techMeasStr + ":OFFSET_STATE[%d]", i),
                            String.format(techMeasStr + ":OFFSET_SPACING[%d]", i),
                            String.format(techMeasStr + ":OFFSET_IBW[%d]", i),
                            String.format(techMeasStr + ":OFFSET_SIDE[%d]", i),
                            String.format(techMeasStr + ":OFFSET_FAIL_SOURCE[%d]", i),
                            String.format(techMeasStr + ":OFFSET_ABS_LIMIT[%d]", i),
                            String.format(techMeasStr + ":OFFSET_REL_LIMIT[%d]", i),
                    };
                    ParameterChangedManager.INSTANCE.addDataKeys(carrierKeys);
                }
            }
            break;
            case SP_SEM: {
                int iSemResult = new MeasResultVO_SEM().jsonLoadParamForReplay(techType, measType, jsonBody, ParameterDefineSettingCSA.GlobalLoggingType.MANUAL);
                refDataMap = new MeasResultParser_SEM(techType).binLoadParamForReplay(rawData, 0);
                refDataMap.put("AUTO:RESULT", iSemResult);

                //Param Observer
                String[] observerDataKeys = new String[]{
                        _techType + ":CF", _techType + ":OFFSET",
                        techMeasStr + ":TRACE_MODE[0]", techMeasStr + ":DETECTOR_TYPE[0]", techMeasStr + ":AVG_HOLD_NUM[0]",

                        _techType + ":ACLR:NUM_OF_CARRIER", techMeasStr + ":REF_CARRIER_SEL_IDX",
                        _techType + ":STD_PROFILE",

                        techMeasStr + ":REF_CH:SPAN",
                        techMeasStr + ":REF_CH:IBW",
                        techMeasStr + ":REF_CH:RBW",
                        techMeasStr + ":REF_CH:VBW",

                        "NR5G:GATE:STATE", "NR5G:GATE:VIEW:STATE",
                        _techType + ":OFFSET:CONFIG_MODE", _techType + ":BAND:CONFIG_MODE", _techType+":GSCN",
                };
                ParameterChangedManager.INSTANCE.addDataKeys(observerDataKeys);

                // SEM watches nine domain settings for each index below the stored
                // DOMAIN:MAX_SIZE. A size of 0 adds no domain keys.
                int offsetMaxCount = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData(String.format("%s:DOMAIN:MAX_SIZE", techMeasStr)));
                for(int i = 0; i < offsetMaxCount; i++){
                    String[] carrierKeys = new String[]{
                            String.format("%s:DOMAIN:IS_ENABLE[%d]", techMeasStr, i),
                            String.format("%s:DOMAIN:START_FREQ[%d]", techMeasStr, i),
                            String.format("%s:DOMAIN:STOP_FREQ[%d]", techMeasStr, i),
                            String.format("%s:DOMAIN:SIDE[%d]", techMeasStr, i),
                            String.format("%s:DOMAIN:RBW[%d]", techMeasStr, i),
                            String.format("%s:DOMAIN:VBW[%d]", techMeasStr, i),
                            String.format("%s:DOMAIN:FAIL_SOURCE[%d]", techMeasStr, i),
                            String.format("%s:DOMAIN:ABS:START_LIMIT[%d]", techMeasStr, i),
                            String.format("%s:DOMAIN:ABS:STOP_LIMIT[%d]", techMeasStr, i)
                    };
                    ParameterChangedManager.INSTANCE.addDataKeys(carrierKeys);
                }
            }
            break;
            default:
                break;
        }
        // When any watched key changes, the observer exits and the reference trace for this tech
        // and measurement is set to hidden.
        ParameterChangedManager.INSTANCE.setParamChangeAction(
                key -> {
                    ParameterChangedManager.INSTANCE.exit();
                    //Reference Trace Off
                    AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:TRACE:REF:SHOW", techMeasStr), 0, true);
                }
        );

        Map<String, Object> gateTrace = Maps.newConcurrentMap();
        String[] dataKeys = new String[]{
                String.format("%s:TRACE_DATA[0]", techMeasStr),
                String.format("%s:GATE:TRACE_DATA_COUNT[0]", techMeasStr),
                String.format("%s:GATE:TRACE_DATA[0]", techMeasStr),
        };
        // Only keys present in the parsed map are copied, each renamed from index [0] to [5], the
        // sixth trace slot. For example, <tech>:<meas>:TRACE_DATA[0] becomes
        // <tech>:<meas>:TRACE_DATA[5].
        for(String key : dataKeys){
            if(refDataMap.containsKey(key)){
                //GateTrace Index Change -> Trace-6
                gateTrace.put(key.replace("[0]", "[5]"), refDataMap.get(key));
            }
        }
        // The copied trace map, a path of -1 and the show flag are written in that order, so the
        // data is in place before the reference is switched on.
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:TRACE:REF:MSG_DATA", techMeasStr), gateTrace, true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:TRACE:REF:PATH", techMeasStr), -1, true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:TRACE:REF:SHOW", techMeasStr), 1, true);
        // Trace 0 gets type 0, and traces 1 to 4 get type 2.
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, techMeasStr+":TRACE_TYPE[0]", 0, true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, techMeasStr+":TRACE_TYPE[1]", 2, true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, techMeasStr+":TRACE_TYPE[2]", 2, true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, techMeasStr+":TRACE_TYPE[3]", 2, true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, techMeasStr+":TRACE_TYPE[4]", 2, true);
        // The data-viewer flag is cleared and the run and continuous flags are set before the mode
        // setup event and the graph and menu reloads.
        AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.AUTO_DATA_VIEWER_MODE, 0);
        AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 1);
        AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 1);
        AppController_CSA.INSTANCE.SendCurrentModeSetupEvent(null);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", null, true);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);
    }

    /**
     * Applies one NR5G quick-setting preset. It stops measurement, writes the preset's NR5G
     * frequency and SSB parameters and closes the frequency band dialog. 700 ms later it resends
     * the mode setup and turns the time gate on for whatever tech is current at that time.
     */
    private void setQuickSetting(int idx) {
        AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 0);
        AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 0);

        // getSettingByIndex maps the QUICK_SETTING index to the preset whose getters supply every
        // value below.
        ParameterDefineSettingCSA.E_QuickSetting paramVO = ParameterDefineSettingCSA.E_QuickSetting.getSettingByIndex(idx);
        // In SE measurement the live NR5G:CF is left alone, but CF:PREV is always set to the
        // preset's frequency.
        if(AppController_CSA.INSTANCE.getMeasureType() != MeasurementType.SP_SE) {
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:CF", paramVO.getCenterFreq(), true);
        }
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:CF:PREV", paramVO.getCenterFreq(), true);

        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:SSB_PARAMETER_GET:FRAME_ID_LIST", new ArrayList<Integer>(), true);

        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:SSB:LOCATION_MODE", 0, true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:OFFSET:CONFIG_MODE", paramVO.getConfigMode(), true);

        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:RB:OFFSET", paramVO.getRbOffset(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:K_SSB", paramVO.getKssb(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:SSB:OFFSET", paramVO.getSsbOffset(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:SSB:FREQUENCY", paramVO.getSsbFreq(), true);

        // BAND:CONFIG_MODE receives the same getConfigMode value as OFFSET:CONFIG_MODE.
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:BAND:CONFIG_MODE", paramVO.getConfigMode(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:GSCN", paramVO.getGscn(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:REF_SUBCARRIER_SPACING", paramVO.getSCS(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:SSB_PATTERN", paramVO.getSSBPatternIdx(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:SSB:TIME_INTERVAL", paramVO.getSSBPeriodicityIdx(), true);

        // Marks the band-preset preload item as index 0 with the name SYS:QUICK_SETTING, where
        // both presets reset it to index 0 with an empty name.
        List<Object> item = Lists.newArrayList(0, "SYS:QUICK_SETTING");
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SYS:BAND_PRESET:PRE_LOAD_ITEM", item, true);

        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:FREQBAND:CLOSE", null, true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:SSB_SETTING_RANGE_UPDATE", true, true);

        // The delayed block runs on a new Timer thread 700 ms after the writes above. It reads the
        // current tech and measurement at that moment, not at call time.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                AppController_CSA.INSTANCE.SendCurrentModeSetupEvent(null);
                Log.d("SendMeasMsgControlEvent", "SendMeasMsgControlEvent 4");
                AppController_CSA.INSTANCE.SendMeasMsgControlEvent(null, true);

                TechType currentTech = AppController_CSA.INSTANCE.getCurrentTech();
                String techStr = TechType.GetTechString(currentTech);
                // In SE measurement the gate flags are written through ActInit, and for every
                // other measurement through Act.
                if(AppController_CSA.INSTANCE.getMeasureType() == MeasurementType.SP_SE){
                    AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, techStr+":GATE:STATE", 1, true);
                    AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, techStr+":GATE:VIEW:STATE", 1, true);
                }else{
                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, techStr+":GATE:STATE", 1, true);
                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, techStr+":GATE:VIEW:STATE", 1, true);
                }
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);
            }
        }, 700);
    }

    /**
     * Resets the default limits for SA, NR5G, LTE and WCDMA, in that order, one tech at a time.
     */
    public void setDefaultLimitParameter(){
        TechType[] checkLimitTech = new TechType[]{
                TechType.SA_SETUP,
                TechType.NR5G_SETUP,
                TechType.LTE_SETUP,
                TechType.WCDMA_SETUP,
        };
        for (TechType techType : checkLimitTech) {
            setDefaultLimitParameter(techType);
        }
    }

    /**
     * For one tech, writes the default standard, power type and output power, plus the output
     * power converted by ParameterDefineLimit.dBmToWatt. It then refreshes the limit table,
     * switches the standard to Manual and refreshes the table again.
     */
    public void setDefaultLimitParameter(TechType techType){
        int defaultStandardTypeIdx = ParameterDefineLimit.INSTANCE.getDefaultStandardType().getIdx();
        int defaultPowerTypeIdx = ParameterDefineLimit.INSTANCE.getDefaultPowerType().getIdx();
        float defaultOutputPower = ParameterDefineLimit.INSTANCE.getDefaultOutputPower();
        String _techType = TechType.GetTechString(techType);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:LIMIT:STANDARD", _techType), defaultStandardTypeIdx, true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:LIMIT:POWER_TYPE", _techType), defaultPowerTypeIdx, true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:LIMIT:OUTPUT_POWER", _techType), defaultOutputPower, true);
        // updateLimitStandardByArgument runs once with the default standard stored and again after
        // Manual is stored, so each of the two standards passes through it in turn. Dropping
        // either call skips one of those passes.
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:LIMIT:OUTPUT_POWER_WATT", _techType), ParameterDefineLimit.INSTANCE.dBmToWatt(defaultOutputPower), true);
        //limit table update
        ParameterDefineLimit.INSTANCE.updateLimitStandardByArgument(techType);
        //select manual standard
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:LIMIT:STANDARD", _techType), ParameterDefineLimit.StandardType.Manual.getIdx(), true);
        //manual table selection
        ParameterDefineLimit.INSTANCE.updateLimitStandardByArgument(techType);
    }
}
