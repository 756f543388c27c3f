/*
 * Handles the app's system-level actions: measurement, technology and menu switches, sounds and
 * vibration, SharedPreferences caches, named timer tasks, login clearing, server device queries,
 * app and firmware version checks, and the startup work after INIT_COMPLETED. update() tests the
 * action type against a long chain of cases and either handles it here or, for the DEV_CON, SENSOR
 * and SPUR prefixes, passes it to sub-reducers built in the constructor. Handlers read the
 * Store_F, fire follow-up actions through AppController_CSA.INSTANCE.Act or ActInit, attach some
 * with action.setLink, and set the action result. Shared state lives mostly in store keys such as
 * "SYS:TASK_TIMER", "APP:MODE:FLAG" and "PRE_DATA_MAP", plus static lists and a thread pool.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import com.google.common.collect.Lists;
import com.example.libprotocolmsg.xcan.XcanMsgDefine;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.SYSDevReducer_F;
import com.alvivo.csa_v1.util.RfManager;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;

import io.reactivex.disposables.CompositeDisposable;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.util.Log;
import com.google.common.collect.Maps;
import com.alvivo.R;
import com.alvivo.csa_v1.AndroidUtils;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.Application_CSA;
import com.alvivo.csa_v1.MainActivity;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.RootReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.MessageHeader;
import com.alvivo.csa_v1.data_processor.reducer.msg.MessageReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.xcan.XcanMsgActionOb;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetDeviceInfoListRespBody;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.timer.PauseTimerTask;
import com.alvivo.csa_v1.data_processor.reducer.ui.menu.E_ProgressUtils;
import com.alvivo.csa_v1.ini.AutoSaModelManager;
import com.alvivo.csa_v1.ini.BandPresetManager;
import com.alvivo.csa_v1.ini.SSBInfoManger;
import com.alvivo.csa_v1.protocol.ProtocolLoader_CSA;
import com.alvivo.csa_v1.protocol.XcanProtocolManager;
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestScenario;
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService;
import com.alvivo.csa_v1.service.eum_station_test.EumService;
import com.alvivo.csa_v1.service.private5g_station_test.Private5gService;
import com.alvivo.csa_v1.view.CustomAlertDialogOptionVO;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.ByteOrderUtil;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.skt_neos_auth.NeOsResponseProcessor;
import com.alvivo.libcloud.retrofit.RetrofitClient;
import com.alvivo.libcloud.retrofit.response.VersionInfo;
import com.alvivo.libkhons.room.VersionManager;
import java.io.File;
import java.io.Serializable;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import com.alvivo.lib.devconnector.IDevConnector;
import java.util.HashMap;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.alvivo.csa_v1.ini.FrequencyBoundaryManager;
import com.alvivo.csa_v1.ini.LicenseDescriptionManager;
import com.alvivo.csa_v1.ini.OtaCalculatorValueManager;
import com.alvivo.liblicense.License;
import com.itextpdf.license.LicenseKey;
import com.itextpdf.license.LicenseKeyException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;
import android.content.SharedPreferences;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.timer.ExCustomTimer;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import java.util.GregorianCalendar;
import rx.schedulers.Schedulers;
import android.graphics.BitmapFactory;
import com.alvivo.csa_v1.dialog.system.FileItemFilter;
import com.alvivo.lib.script_processor.core.E_ScriptProcessor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.os.SystemClock;
import com.google.common.collect.LinkedListMultimap;
import com.google.common.collect.Multimap;
import com.alvivo.csa_v1.MonitorAlarmReceiver;
import com.alvivo.csa_v1.PermissionCheckUtils;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_AUTO_F;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetDeviceInfoListMessage;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.item.MenuItemFactory;
import java.io.IOException;
import java.util.ArrayList;
import rx.functions.Action2;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.text.ParseException;

/**
 * The instance holds the host activity, three sub-reducers and a few lazily built helpers
 * (ringtone, RF info source, disposable bag). Timers, sound pools, cached flags and login data are
 * kept in the Store_F rather than in fields, so any code holding the store sees the same state.
 */
public class SYSMainReducer_F implements IReducer_F {

    private static int requestCount;

    /**
     * Built on the first INIT_COMPLETED when the SDK is above O. It is kept so that a later
     * INIT_COMPLETED reuses the same manager instead of creating a second one.
     */
    private RfManager rfManager;
    /**
     * Collects the once-per-second RF info subscription started in init_completedAfterAction. It
     * is created lazily, so it stays null on SDK levels where that block is skipped.
     */
    private CompositeDisposable compositeDisposables;
    /**
     * Created on the first BEEP_RINGTONE:REQUEST and reused afterwards, so a request that arrives
     * while the tone is still playing does not restart it.
     */
    private Ringtone ringtone = null;
    private final int MAX_RETRY_COUNT;

    /**
     * Measurements that, when the FPGA mode read in the MEAS_TYPE handler is 1, cause a
     * measurement discard, an SP:MODE_SETUP message and the image-booting progress dialog with
     * guide message 1. It also includes the GLOBAL_ and RESULT variants that are not
     * short-circuited by the early AUTO_MEAS return.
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

    /**
     * Measurements that, in FPGA mode 0, trigger the discard plus booting dialog with guide
     * message 2. In FPGA mode 1 the same list works the other way: targets in it, like WIFI_SCAN
     * and the XCAN modes, are exempt from the discard.
     */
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
     * Ten shared threads; Schedulers.from(timerPool) wraps it for the server-auth,
     * activity-destroy, splash-hide and spur-session timers, so those timer actions run off the
     * main thread and at most ten run at once.
     */
    public static ExecutorService timerPool = Executors.newFixedThreadPool(10);

    /**
     * Set once when the class is first loaded. timer_CheckSpurSession compares the elapsed time
     * since then with 300000 ms, so the five-minute window counts from class load, not from when
     * that timer starts.
     */
    private static long spurSessionCheckStartTimeStatmp = System.currentTimeMillis();

    /**
     * Registered with LocalBroadcastManager in init_completedAfterAction for the
     * "main-activity-broadcast" filter; its onReceive only reads the "message" extra.
     */
    public static BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getStringExtra("message");
        }
    };

    /**
     * Stores the activity and builds the DEV_CON, SENSOR and SPUR sub-reducers with it. The fields
     * are declared after the constructor but have no initializers, so nothing overwrites the
     * values set here.
     */
    public SYSMainReducer_F(Activity activity) {
        MAX_RETRY_COUNT = 4;
        mainActivity = activity;
        sysDevReducer_f = new SYSDevReducer_F(mainActivity);
        sysSensorReducer_f = new SYSSensorReducer_F(mainActivity);
        sysIFSpurReducer_f = new SYSSpurReducer_F(mainActivity);
    }

    Activity mainActivity;
    public IReducer_F sysDevReducer_f;
    IReducer_F sysSensorReducer_f;
    IReducer_F sysIFSpurReducer_f;

    @Override
    public Object update(String type, Action_F action, final Store_F store) {
        Object returnObject = null;

        // Measurement switch. The action data is the requested MeasurementType; prev_meas is read
        // from the store under "MEAS_TYPE" before this branch returns.
        if(CommonReducer_F.MatchFirstSection(type, ":", "MEAS_TYPE")) {
            returnObject = action.getData();

            // The tech is read before anything below changes it, so every later key prefix like
            // "<tech>:CF" refers to the tech that was active when the switch was asked for.
            TechType prev_tech = AppController_CSA.INSTANCE.getCurrentTech();
            MeasurementType prev_meas = ((MeasurementType) store.GetData("MEAS_TYPE"));

            //IH Measurement 진행중 Block----
            if(prev_meas == MeasurementType.IH_SPECTRUM && AppController_CSA.INSTANCE.HasIFSpurSessionInfo()) {
                action.setResult(Action_F.ActionResult.FAILED);

                //IH MENU Show----
                AppController_CSA.INSTANCE.setMenuType(MenuType.IH_MODE_SETUP);
                //----

                //Select Measure Reject Alert----
                if(returnObject != MeasurementType.IH_SPECTRUM)
                    ShowNotChangeModeAlertIFSession(store, null);
                //----

                return returnObject;
            }else if (prev_meas == MeasurementType.PCI_SCAN && NumbersUtil.convertType(int.class, store.GetData("PCI_SCAN:IS_SCANNING", 0)).intValue() == 1) {
                action.setResult(Action_F.ActionResult.FAILED);

                AppController_CSA.INSTANCE.setMenuType(MenuType.PCI_SCAN_MODE_SETUP);

                if(returnObject != MeasurementType.PCI_SCAN) {
                    ShowNotChangeModeAlertPciScan(store, null);
                }

                return returnObject;
            }
            //----
            if(AppController_CSA.INSTANCE.IsConnected() && NumbersUtil.convertType(int.class, store.GetData("SYS:FW:VERSION:CHECK:OK", 0)).intValue() == 1 &&
                    FeatureCSA.checkConnectedDeviceType(NumbersUtil.convertType(int.class, store.GetData("SYS:CONNECT:DEVICE_TYPE", 0)).intValue())){
                int fpgaMode = NumbersUtil.convertType(int.class, store.GetData("SYS:FPGA_MODE", 0)).intValue();

                switch (fpgaMode) {
                    // Example: in mode 0, choosing PCI_SCAN (in analysisMeasList) sends
                    // SYS:MEAS_DISCARD and opens the booting dialog; choosing SP_SWEPT_ANALYZER
                    // does nothing here.
                    case 0:
                        if(analysisMeasList.contains(returnObject)) {
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "SYS:MEAS_DISCARD", null, true);

                            E_ProgressUtils.INSTANCE.CreateBasicProgressDialogAndShowNonDelay(AppController_CSA.INSTANCE.mActivity, "PROGRESS_DIALOG:FPGA_IMAGE_BOOTING", AppController_CSA.INSTANCE.mActivity.getText(R.string.image_booting_guide_msg_2).toString(), false);
                        }
                        break;
                    // Example: in mode 1, choosing AUTO_MEAS_START discards, sends SP:MODE_SETUP
                    // and shows the dialog; choosing SP_SWEPT_ANALYZER discards and shows the
                    // dialog without SP:MODE_SETUP; choosing PCI_SCAN or VSWR does nothing.
                    case 1:

                        if(autoTestMeasList.contains(returnObject)){
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "SYS:MEAS_DISCARD", null, true);
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "SP:MODE_SETUP", null, true);
                            E_ProgressUtils.INSTANCE.CreateBasicProgressDialogAndShowNonDelay(AppController_CSA.INSTANCE.mActivity, "PROGRESS_DIALOG:FPGA_IMAGE_BOOTING", AppController_CSA.INSTANCE.mActivity.getText(R.string.image_booting_guide_msg_1).toString(), false);
                        }else if(!analysisMeasList.contains(returnObject) && returnObject != MeasurementType.WIFI_SCAN && returnObject != MeasurementType.EUM_IMPL_MANAGER && returnObject != MeasurementType.SIGNAL_GENERATOR && returnObject != MeasurementType.VSWR && returnObject != MeasurementType.DTF){
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "SYS:MEAS_DISCARD", null, true);

                            E_ProgressUtils.INSTANCE.CreateBasicProgressDialogAndShowNonDelay(AppController_CSA.INSTANCE.mActivity, "PROGRESS_DIALOG:FPGA_IMAGE_BOOTING", AppController_CSA.INSTANCE.mActivity.getText(R.string.image_booting_guide_msg_1).toString(), false);
                        }
                        break;
                }
            }

            //XCAN 동작 모드 변경시 프로그레스바 표시----
            if(XcanProtocolManager.INSTANCE.isConnectInitProcessComplete() && prev_tech == TechType.XCAN_SETUP){
                switch ((MeasurementType) returnObject) {
                    case DTF:
                    case VSWR:
                        if(XcanProtocolManager.INSTANCE.getFwOperationMode() == XcanMsgDefine.OperationMode.SG){
                            E_ProgressUtils.INSTANCE.CreateBasicProgressDialogAndShowNonDelay(AppController_CSA.INSTANCE.mActivity,"XCAN_OPERATION_MODE_CHANGING", AppController_CSA.INSTANCE.mActivity.getText(R.string.msg_vswr_mode_change).toString(), false);
                        }
                        break;
                    case SIGNAL_GENERATOR:
                        if(XcanProtocolManager.INSTANCE.getFwOperationMode() == XcanMsgDefine.OperationMode.VSWR){
                            E_ProgressUtils.INSTANCE.CreateBasicProgressDialogAndShowNonDelay(AppController_CSA.INSTANCE.mActivity,"XCAN_OPERATION_MODE_CHANGING", AppController_CSA.INSTANCE.mActivity.getText(R.string.msg_sg_mode_change).toString(), false);
                        }
                        break;
                }
            }
            //----

            if( returnObject == MeasurementType.AUTO_MEAS_STATION_SEARCH ||
                    returnObject == MeasurementType.AUTO_MEAS_SCENARIO_SETTING ||
                    returnObject == MeasurementType.AUTO_MEAS_INDIVIDUAL ||
                    returnObject == MeasurementType.AUTO_MEAS_START
            ) {
                action.setResult(Action_F.ActionResult.SUCCESS);
                return returnObject;
            }

            // Every measurement that gets past the early returns is put back to sweep mode 0.
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:MEAS_SWEEP_MODE", 0, true);

            // Leaving SP_SE or SP_HD for any other measurement outside XCAN restores the tech CF
            // from "<tech>:CF:PREV". Moving between SP_SE and SP_HD does not restore it.
            if((prev_meas == MeasurementType.SP_SE || prev_meas == MeasurementType.SP_HD) && ((MeasurementType) returnObject != MeasurementType.SP_SE && (MeasurementType) returnObject != MeasurementType.SP_HD) && prev_tech != TechType.XCAN_SETUP){
                //SpectrumEmission 빠져나올 경우 CF 복구----
                long prevCF = NumbersUtil.convertType(long.class, store.GetData(TechType.GetTechString(prev_tech)+":CF:PREV")).longValue();
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, TechType.GetTechString(prev_tech)+":CF", prevCF, true);
                //----
            }

            // tech_meas[0] is the previous tech's string and tech_meas[1] the new measurement's
            // string; techMeasStr is "<tech>:<meas>:" with a trailing colon so that suffixes such
            // as "SWEEP:OVER" can be appended directly.
            String[] tech_meas = new String[2];
            tech_meas[0] = TechType.GetTechString(prev_tech);
            tech_meas[1] = MeasurementType.GetMeasString((MeasurementType) returnObject);
            String techMeasStr = String.format("%s:%s:", tech_meas[0], tech_meas[1]);

            // With SSB notification support and a tech other than NR5G_SETUP, the sync flag is
            // reset to 0; otherwise the stored flag is sent again unchanged, so the newly chosen
            // measurement receives it too.
            if (FeatureCSA.SUPPORT_NOTIFICATION_SSB_SEARCH && prev_tech != TechType.NR5G_SETUP) {
                action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SSB_SYNC_FLAG", 0, false));
            }else{
                //현재 SSB_SYNC_FLAG를 다시 전송----
                int temp = NumbersUtil.convertType(int.class, store.GetData("SYS:SSB_SYNC_FLAG")).intValue();
                action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SSB_SYNC_FLAG", temp, false));
                //----
            }

            //Gate관련
            action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, tech_meas[0]+":GATE:STATE", store.GetData(tech_meas[0]+":GATE:STATE"), false));
            action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, tech_meas[0]+":GATE:VIEW:STATE", store.GetData(tech_meas[0]+":GATE:VIEW:STATE"), false));

            // Only when the 7.5 GHz extension feature is on is the feature flag pushed as a linked
            // action.
            if(FeatureCSA.SUPPORT_EXTEND_FREQUENCY_7_5GHZ) {
                action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:FEATURE:FREQ:EXTEND:7_5GHZ", true, false));
            }

            // The result is set to SUCCESS here; everything after this only adds links or fires
            // separate actions, so a later step cannot turn this switch into a failure.
            action.setResult(Action_F.ActionResult.SUCCESS);

            //Select Measure Type Change Event 전송----
            AppController_CSA.INSTANCE.ChangeTraceTypeViewToUpdate(techMeasStr);

            // The CF is reapplied from "<tech>:CF:PREV" for most targets. It is skipped for SP_SE,
            // SP_HD and IH_SPECTRUM targets and for the EUM, PRIVATE5G and XCAN techs.
            if (((MeasurementType) returnObject) != MeasurementType.SP_SE && ((MeasurementType) returnObject) != MeasurementType.SP_HD && (MeasurementType) returnObject != MeasurementType.IH_SPECTRUM && prev_tech != TechType.EUM_SETUP && prev_tech != TechType.PRIVATE5G_SETUP && prev_tech != TechType.XCAN_SETUP) {
                long cf = NumbersUtil.convertType(long.class, store.GetData(tech_meas[0] + ":CF:PREV")).longValue();
                action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, tech_meas[0] + ":CF", cf, false));
            }

            // Rebuilds the notification bar for the new tech and measurement pair.
            Application_CSA.reloadMeasTypeChangeNotificationBar(store, prev_tech,(MeasurementType) returnObject);

            //Autodata viewer 모드가 아니면 숨긴 뒤로가기 버튼 다시 표시
            if(!AppController_CSA.INSTANCE.IsAutoDataViewerMode()) {
                boolean isMenuBackHide = (boolean) store.GetData("MENU:HIDE:BACK", false);
                if (isMenuBackHide) {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:HIDE:BACK", false);
                }
            }

            // For SA and WCDMA only, the standard profile is swapped around SP_SE. Entering SP_SE
            // from another measurement saves the current profile (default 3) into
            // ":STD_PROFILE:PREV" and applies ":SE:MEAS_PROFILE" (default: the current profile).
            // Re-selecting SP_SE changes nothing.
            if(prev_tech == TechType.SA_SETUP || prev_tech == TechType.WCDMA_SETUP) {
                String std_profile = tech_meas[0] + ":STD_PROFILE";
                switch ((MeasurementType) returnObject) {

                    case SP_SE:
                        if(prev_meas != MeasurementType.SP_SE) {
                            Object prev_profile = store.GetData(std_profile, 3);
                            Object se_meas_profile = store.GetData(tech_meas[0] + ":SE:MEAS_PROFILE", prev_profile);

                            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, std_profile + ":PREV", prev_profile, true);
                            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, std_profile, se_meas_profile, true);
                        }
                        break;
                    // Any other target applies ":STD_PROFILE:PREV", falling back to the current
                    // profile when no backup exists. Example: profile 5 active, enter SP_SE with
                    // SE profile 2 → PREV=5, profile=2; leave to SP_OBW → profile=5.
                    default:
                        Object prev_profile = store.GetData(tech_meas[0] + ":STD_PROFILE", 3);
                        Object std_profile_prev = store.GetData(std_profile + ":PREV", prev_profile);
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, std_profile, std_profile_prev, true);
                        break;
                }
            }

            //측정 결과 초기화
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:SYS:LAST_MEAS_DATA", Maps.<String, Object>newHashMap());
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:SYS:LAST_GATE_MEAS_DATA", Maps.<String, Object>newHashMap());

            // The scale key combines the previous tech with the new measurement, e.g.
            // "<tech>:<meas>:SCALE", and changeRefLvMin_byScale adjusts the reference-level
            // minimum from it.
            float f_scale = NumbersUtil.convertType(float.class, store.GetData(String.format("%s:%s:SCALE", TechType.GetTechString(prev_tech), MeasurementType.GetMeasString((MeasurementType) returnObject)))).floatValue();
            CommonReducer_F.changeRefLvMin_byScale(store, f_scale);
            //----

            //ATTEN, LNA_MODE, LNA값 백업을 위한 key값 설정-----
            List<String> preDataKeyList = Lists.newArrayList(String.format("%s:ATTEN", tech_meas[0]),
                    String.format("%s:LNA_MODE", tech_meas[0]),
                    String.format("%s:LNA", tech_meas[0])
            );
            //----
            if(prev_meas != MeasurementType.SP_SE && (MeasurementType) returnObject == MeasurementType.SP_SE){

                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "PRE_DATA_BACKUP", preDataKeyList, true);

                int rangeSelect = NumbersUtil.convertType(int.class, store.GetData(String.format("%s:SE:RANGE_SELECT", tech_meas[0]))).intValue();
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:ATTEN", tech_meas[0]), store.GetData(String.format("%s:SE:RANGE:ATTEN[%d]", tech_meas[0], rangeSelect)), true);
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:OFFSET", tech_meas[0]), store.GetData(String.format("%s:SE:RANGE:OFFSET[%d]", tech_meas[0], rangeSelect)), true);
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:LNA_MODE", tech_meas[0]), store.GetData(String.format("%s:SE:RANGE:LNA_MODE[%d]", tech_meas[0], rangeSelect)), true);
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:LNA", tech_meas[0]), store.GetData(String.format("%s:SE:RANGE:LNA[%d]", tech_meas[0], rangeSelect)), true);

                // Reload of the SE measurement, and the normal REF_LV is stashed in ":REF_LV:PREV"
                // before it is replaced by the SE reference level.
                action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, tech_meas[0]+":SE:RELOAD", true, false));
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:REF_LV:PREV",tech_meas[0]), store.GetData(String.format("%s:REF_LV",tech_meas[0])), true);
                action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:REF_LV",tech_meas[0]), store.GetData(String.format("%s:SE:REF_LV",tech_meas[0])), false));

            }else if(prev_meas == MeasurementType.SP_SE && (MeasurementType) returnObject != MeasurementType.SP_SE){

                Map<String, Boolean> recoveryKeyMap = Maps.newConcurrentMap();
                for(String key : preDataKeyList)
                    recoveryKeyMap.put(key, true);
                action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "PRE_DATA_RECOVERY", recoveryKeyMap, false));

                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,String.format("%s:SE:REF_LV",tech_meas[0]), store.GetData(String.format("%s:REF_LV",tech_meas[0])), true);
                action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:REF_LV",tech_meas[0]), store.GetData(tech_meas[0]+":REF_LV:PREV"), false));
            }



            // CF, start (SF) and end (EF) limits are derived from the measurement frequency range
            // and a span. Example with min 100, max 1000, span 40: CF:MAX 980, CF:MIN 120, SF:MAX
            // 960, EF:MIN 140, so a centre with half a span on each side, or a start/end with a
            // full span, stays inside the range.
            long minLimit = ParameterDefineSettingCSA.getMeasFreqRangeMin();
            long maxLimit = ParameterDefineSettingCSA.getMeasFreqRangeMax();
            switch ((MeasurementType) returnObject) {//CF, SF, EF 범위 설정
                // SP_ACLR and SP_SEM read their own per-measurement span "<tech>:<meas>:SPAN";
                // every other measurement uses the minimum analyzer span "SP:SA:SPAN:MIN".
                case SP_ACLR:
                case SP_SEM:
                    long span = NumbersUtil.convertType(long.class, store.GetData(String.format("%s:SPAN",tech_meas[0]+":"+tech_meas[1]))).longValue();//sp_aclr, sp_sem은 SPAN값 별도 사용
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:CF:MAX", tech_meas[0]), maxLimit - span/2, true);
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:CF:MIN", tech_meas[0]), minLimit + span/2, true);

                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SF:MAX", tech_meas[0]),   maxLimit - span, true);
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:EF:MIN", tech_meas[0]), minLimit+span, true);
                    break;
                default:
                    long sp_anal_span = NumbersUtil.convertType(long.class, store.GetData("SP:SA:SPAN:MIN")).longValue();
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:CF:MAX", tech_meas[0]), maxLimit - sp_anal_span/2, true);
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:CF:MIN", tech_meas[0]), minLimit + sp_anal_span/2, true);

                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SF:MAX", tech_meas[0]),  maxLimit - sp_anal_span, true);
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:EF:MIN", tech_meas[0]), minLimit+sp_anal_span, true);
                    break;
            }
            //SWEEP Over 값 초기화
            switch ((MeasurementType) returnObject) {
                case SP_SWEPT_ANALYZER:
                case SP_CHENNEL_POWER:
                case SP_OBW:
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr+"SWEEP:OVER", 0, true);
                    break;
            }
            //----
            //Auto Reflevel 값 초기화----
            if(isAnalysisType(prev_meas) && !isAnalysisType((MeasurementType) returnObject)) {
                action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:GRAPH:SP:AUTO:REF_LV", true, false));
            }
            //----

            if( prev_tech == TechType.NR5G_SETUP) {
                if((MeasurementType) returnObject == MeasurementType.NR5G_DL_UL_MULTIVIEW)
                    action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "NR5G:MEAS_DUPLEX", 2, false));
                else
                    action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "NR5G:MEAS_DUPLEX", store.GetData("NR5G:MEAS_DUPLEX"), false));//MEAS TYPE 바꿀때마다 NR5G DUPLEX값 다시 설정

            }

            //rfmx reload----
            if(((MeasurementType) returnObject == MeasurementType.SP_SEM)){
                action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, tech_meas[0]+":SEM:RELOAD", true, false));
            }
            //----

            //동작 신호 음 설정
            if(((MeasurementType) returnObject != MeasurementType.SP_CHENNEL_POWER && (MeasurementType) returnObject != MeasurementType.SP_IH && (boolean) store.GetData("BEEP_SOUND:ENABLED", false))) {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "BEEP_SOUND:ENABLED", false, true);
            } else if((MeasurementType) returnObject == MeasurementType.SP_CHENNEL_POWER || (MeasurementType) returnObject == MeasurementType.SP_IH) {
                //AlarmTone 켜기----
                if(!(boolean) store.GetData("BEEP_SOUND:ENABLED", false))
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "BEEP_SOUND:ENABLED", true, true);
                //----
            }
            //----

            //TitleText_Update------
            switch ((MeasurementType) returnObject) {
                case AUTO_SA:
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:TITLE_UPDATE", Lists.<Serializable>newArrayList(AppController_CSA.INSTANCE.mActivity.getString(R.string.msg_auto_sa_test_start), true), true);
                    break;
                case WIFI_SCAN:
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:TITLE_UPDATE", Lists.<Serializable>newArrayList(AppController_CSA.INSTANCE.mActivity.getString(R.string.msg_wifi_scan_processing), true), true);
                    break;
                case PCI_SCAN:
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:TITLE_UPDATE", Lists.<Serializable>newArrayList(AppController_CSA.INSTANCE.mActivity.getString(R.string.msg_pci_scan_start), true), true);
                    break;
                default:
                    //Conformance Test
                    if(!ConformanceTestService.INSTANCE.isActive() && !EumService.INSTANCE.isActive() && !Private5gService.INSTANCE.isActive()) {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:TITLE_UPDATE", Lists.<Serializable>newArrayList("", false), true);
                    }
                    //----
                    break;
            }
            //----
            //SG Mode 진입시 waveform 파일이 있으면 raw data 생성 후 업로드
            boolean isWaveformUploading = false;
            if(prev_meas != MeasurementType.SIGNAL_GENERATOR && (MeasurementType) returnObject == MeasurementType.SIGNAL_GENERATOR) {
                if(!XcanProtocolManager.INSTANCE.isWaveformSetComplete()) {
                    String fileName = store.GetData("XCAN:SG:WAVEFORM_FILE_NAME").toString();
                    String path = FeatureCSA.XCAN_WAVEFORM_PATH + "/" + fileName;

                    if (!fileName.equals("") && (new File(path)).exists()) {
                        action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.XCAN_SEND_MSG, "CREATE_RAW_DATA", new XcanMsgActionOb(4, Lists.<Integer>newArrayList(2), arg -> {
                            //서버에 전송
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.XCAN_SEND_MSG, "SFTP:UPLOAD_WAVEFORM_FILE", path, true);
                            //xcan에 전송
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("XCAN:%s:RELOAD", tech_meas[1]), true, true);
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "XCAN:MEAS_SWEEP_MODE", 0, true);
                        }), false));
                        // Marks that the reload is deferred to the raw-data callback, so the
                        // immediate reload below is skipped and SG is not reloaded before its
                        // waveform exists.
                        isWaveformUploading = true;
                    }
                }
            }
            // Without a pending waveform upload, SG, VSWR and DTF are reloaded at once and the
            // XCAN sweep mode is reset.
            if(!isWaveformUploading) {
                switch ((MeasurementType) returnObject) {
                    case SIGNAL_GENERATOR:
                    case VSWR:
                    case DTF: {
                        //rfmx reload
                        action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("XCAN:%s:RELOAD", tech_meas[1]), true, false));
                        //----
                        //sw sweep over----
                        action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "XCAN:MEAS_SWEEP_MODE", 0, false));
                        //----
                        break;
                    }
                }
            }
            // A real measurement change drops the IXA memory-overload and XCAN
            // parameter-processing markers; re-selecting the same measurement keeps them.
            if(prev_meas != (MeasurementType) returnObject){
                store.DestroyData("IXA_MEMORY_OVERLOAD_FORCE_USED");
                store.DestroyData("XCAN_PARAMETER_SET_PROCESSING");
            }
            //----
            //LTE Downlink Constellation, MQS, Error Vector 주파수 범위 설정
            if(((MeasurementType) returnObject == MeasurementType.LTE_DL_CONSTELLATION) || ((MeasurementType) returnObject == MeasurementType.LTE_DL_MQS) || ((MeasurementType) returnObject == MeasurementType.LTE_DL_ERROR_VECTOR)){
                int currentStdIndex = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("LTE:STD_PROFILE")).intValue();
                double currentBandValue = ParameterDefineSettingCSA.getLteStdProfileValue(currentStdIndex);
                Log.d("LTECA", "FrequencyRangeSetting, STD_PROFILE, stdProfileValue : " + currentBandValue);

                float maxFreq = FeatureCSA.is2xApp() ? 19998: 7498,minFreq = 2;
                minFreq += currentBandValue/2;
                maxFreq -= currentBandValue/2;
                Log.d("LTECA", "FrequencyRangeSetting, STD_PROFILE, freqMin : " + minFreq + ", freqMax : "+ maxFreq );
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "LTE:CF:MIN", minFreq, true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "LTE:CF:MAX", maxFreq, true);
            }
            //-----

            if(prev_meas != MeasurementType.SP_IH && (MeasurementType)returnObject == MeasurementType.SP_IH){
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "LOAD:CACHE:DIRECT", "SYS:COMPASS_CAL_GUIDE_SHOW_FLAG", true);
                String isEnabledStr = String.valueOf(1);
                if(((String) store.GetData("SYS:COMPASS_CAL_GUIDE_SHOW_FLAG", isEnabledStr)).equals(isEnabledStr)){
                    action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SP_IH_COMPASS_CAL_GUIDE_SHOW", true, false));
                }
            }
            // Only these three measurements send the current mode setup event from this branch.
            if((MeasurementType) returnObject == MeasurementType.LTE_DL_CARRIER_AGGREGATION || (MeasurementType) returnObject == MeasurementType.SP_SWEPT_ANALYZER || (MeasurementType) returnObject == MeasurementType.SP_IH){
                AppController_CSA.INSTANCE.SendCurrentModeSetupEvent(action, prev_tech, (MeasurementType) returnObject);
            }
            //----

        }else if(CommonReducer_F.MatchFirstSection(type, ":", "TECH_TYPE")) {
            returnObject = action.getData();

            TechType prev_tech = (TechType) store.GetData("TECH_TYPE");

            //IH Measurement 진행중 Block----
            if(prev_tech == TechType.IH_SETUP && store.IsStoredData("SYS:SPUR:SESSION:INFO")) {
                action.setResult(Action_F.ActionResult.FAILED);

                //IH MENU Show----
                AppController_CSA.INSTANCE.setMenuType(MenuType.IH_MODE_SETUP);
                //----

                //Select Measure Reject Alert----
                if(returnObject != TechType.IH_SETUP)
                    ShowNotChangeModeAlertIFSession(store, null);
                //----

                return returnObject;
            }
            // Choosing IH_SETUP starts a spur session check. It runs before the PCI scan guard, so
            // the check is sent even if that guard then refuses the switch.
            if(returnObject.equals(TechType.IH_SETUP)) {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SPUR:SESSION:CHECK:ACTION", "", true);
            }
            // Same PCI scan guard as in the measurement branch, tested with the tech type.
            if (prev_tech == TechType.PCI_SCAN_SETUP && NumbersUtil.convertType(int.class, store.GetData("PCI_SCAN:IS_SCANNING", 0)).intValue() == 1) {
                action.setResult(Action_F.ActionResult.FAILED);

                AppController_CSA.INSTANCE.setMenuType(MenuType.PCI_SCAN_MODE_SETUP);

                if(returnObject != TechType.PCI_SCAN_SETUP) {
                    ShowNotChangeModeAlertPciScan(store, null);
                }
                return returnObject;
            }
            //----

            TechType newTech = (TechType) returnObject;
            // Only the reset half of the SSB rule applies here: a non-NR5G tech clears the flag,
            // and NR5G leaves it as stored.
            if (FeatureCSA.SUPPORT_NOTIFICATION_SSB_SEARCH && newTech != TechType.NR5G_SETUP) {
                action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SSB_SYNC_FLAG", 0, false));
            }
            //----
            if(prev_tech != TechType.WIFI_SCAN_SETUP && newTech.equals(TechType.WIFI_SCAN_SETUP)) {

                //Wifi State On----
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "WIFI_SCAN:STATE", 1, true);
                //----
                //WIFI Scan 진입 알림
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:CUSTOM_ALERT:SHOW",
                        new CustomAlertDialogOptionVO(true, AppController_CSA.INSTANCE.mActivity.getString(com.alvivo.lib.contents.R.string.dlg_alert_title_default),
                                AppController_CSA.INSTANCE.mActivity.getString(com.alvivo.lib.R.string.msg_wifi_scan_recommended), null, null, null, null, null, null), true);
                }
                //----
            }
            // The measurement stays as it was; only the tech string changes, so the trace key is
            // "<new tech>:<current meas>:".
            MeasurementType currentMeas = AppController_CSA.INSTANCE.getMeasureType();

            String techType = TechType.GetTechString(newTech);
            String measType = MeasurementType.GetMeasString(currentMeas);

            String[] tech_meas = new String[2];
            tech_meas[0] = techType;
            tech_meas[1] = measType;

            // A discard is sent for every target except PRIVATE5G_SETUP, which is matched by its
            // toString text.
            if(!returnObject.toString().equals("PRIVATE5G_SETUP")) {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "SYS:MEAS_DISCARD", null, true);
            }
            action.setResult(Action_F.ActionResult.SUCCESS);

            //Select Tech Type Change Event 전송----
            AppController_CSA.INSTANCE.ChangeTraceTypeViewToUpdate(String.format("%s:%s:", tech_meas[0], tech_meas[1]));
            //----
            //SendCurrentSetupEvent
            AppController_CSA.INSTANCE.SendCurrentModeSetupEvent(action, newTech, currentMeas);
            //----

            AppController_CSA.INSTANCE.SendMeasMsgControlEvent(action, false);

            // Compass 사용시, 캘리브레이션 여부 체크
            int magnetic_need_calibration = NumbersUtil.convertType(int.class, store.GetData("MAGNETIC:NEED:CALIBRATION")).intValue();
            if(newTech == TechType.IH_SETUP && magnetic_need_calibration == 1) {
                action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:COMPASS:CAL:SHOW", true, false));
            }

            //TechType 변경시 GPS 상태 재설정---
            int currentGPS = NumbersUtil.convertType(int.class, store.GetData("SYS:EXT_GPS:STATUS")).intValue();
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:EXT_GPS:STATUS", currentGPS, true);
            //----

            //PCI Scan 모드 이탈시 VCXO STABLE Worker 초기화---------
            if(prev_tech == TechType.PCI_SCAN_SETUP && newTech != TechType.PCI_SCAN_SETUP){
               AppController_CSA.INSTANCE.SendMessage("SYS:CLEAR_GPS_HOLD_OVER", null, true);
               //PCI Scan 안정화 Timer 중지------
               TimerTask timerTask = (TimerTask) store.GetData("PCI_SCAN:VCXO_STABLE_TIMER");
               if(timerTask != null)
                   timerTask.cancel();

               AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "PCI_SCAN:VCXO_STABLE_APPLY", false, true);

            }
            //----
            // 측정 결과 초기화
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:SYS:LAST_MEAS_DATA", Maps.<String, Object>newHashMap());
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:SYS:LAST_GATE_MEAS_DATA", Maps.<String, Object>newHashMap());


            //LNA 초기화----
            if(prev_tech == TechType.AUTO_SA_SETUP && newTech ==TechType.AUTO_SA_SETUP){
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:LNA", 0,true);
            }
            //----------------


            //CONFORMANCE_TEST Service Tech 변경----
            if(ConformanceTestService.INSTANCE.isActive()) {
                ConformanceTestScenario scenario = ConformanceTestService.INSTANCE.getCurrentScenario();
                if(scenario != null && scenario.techType != newTech) {
                    ConformanceTestService.INSTANCE.serviceTechChanged(newTech);
                }
            }
            //----
        }else if(CommonReducer_F.MatchFirstSection(type, ":", "MENU_TYPE")) {
            returnObject = action.getData();

            MenuType menuType = (MenuType) returnObject;

            //Autodata viewer가 열려있을때는 뒤로가기 버튼 숨김
            if(AppController_CSA.INSTANCE.IsAutoDataViewerMode()) {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:HIDE:BACK", true);
                action.setData(MenuType.MODE);
            }

            // Menu State 정보를 Menu Manager에게 전송 한다.
            action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, false));

            // A null menu type fails the action; anything else succeeds.
            if(returnObject != null)
                action.setResult(Action_F.ActionResult.SUCCESS);
            else
                action.setResult(Action_F.ActionResult.FAILED);

        }else if (type.equals("SYSTEM_CHECK")) {
            returnObject = action.getData();

            // Forwards the data as a SYS:SYSTEM_CHECK message and links that send.
            action.setResult(Action_F.ActionResult.SUCCESS).setLink(AppController_CSA.INSTANCE.SendMessage("SYS:SYSTEM_CHECK", returnObject, false));


        }else if(type.equals("ULNS_MEAS_START:LIMIT")){
            returnObject = action.getData();

            action.setResult(Action_F.ActionResult.SUCCESS);
        }

        else if(type.equals("INIT_COMPLETED")){
            // Startup hook: see init_completedAfterAction, which runs all the post-init setup
            // before SUCCESS is set.
            returnObject = action.getData();

            init_completedAfterAction(store, action);

            action.setResult(Action_F.ActionResult.SUCCESS);
        }else if(type.equals("STATE:WAIT_DONE")){
            returnObject = action.getData();

            // WAIT_DONE stops the timer registered under "WAIT_DONE:CHECK".
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TIMER:STOP", "WAIT_DONE:CHECK", true);

            action.setResult(Action_F.ActionResult.SUCCESS);
        }else if(type.equals("CHECK:PERMISSIONS")){
            returnObject = action.getData();


            // Observable.just(0) with observeOn(mainThread) moves the permission check onto the
            // Android main thread. onNext uses the app context; onError falls back to the
            // activity. setStoreData(false) keeps the action data out of the store.
            Observable.just(0).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
                @Override
                public void onCompleted() {}

                @Override
                public void onError(Throwable e) {
                    CheckPermission(AppController_CSA.INSTANCE.mActivity);
                }

                @Override
                public void onNext(Integer integer) {
                    CheckPermission(AppController_CSA.INSTANCE.GetContext());
                }
            });

            action.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);

        }else if(type.equals("RESOURCE:SOUND:POOL:INIT")) {
            // The type is rewritten to "RESOURCE:SOUND:POOL" and the data set to the new pool; the
            // data is the number of streams, e.g. 10. Linking RESOURCE:SOUND:POOL:MAP then loads
            // the sound effects into that pool.
            action.setType(type.replace(":INIT", ""));

            returnObject = AndroidUtils.MakeSoundPool(NumbersUtil.convertType(int.class, action.getData()).intValue());

            action.setResult(Action_F.ActionResult.SUCCESS).setData(returnObject).setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "RESOURCE:SOUND:POOL:MAP", null, false));
        }
        else if(type.equals("RESOURCE:SOUND:POOL:MAP")) {

            // If no pool is stored yet, this fails and links a pool INIT with 10 streams, and that
            // INIT links MAP again, so the two handlers call each other until a pool exists.
            SoundPool mSoundPool = (SoundPool) store.GetData("RESOURCE:SOUND:POOL");

            if(mSoundPool == null) {
                action.setResult(Action_F.ActionResult.FAILED).setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "RESOURCE:SOUND:POOL:INIT", 10, false));
            }else {
                Map<Integer, Integer> mSoundPoolStreamIdMap = (Map<Integer, Integer>) store.GetData("RESOURCE:SOUND:POOL:MAP");

                // A missing map is replaced by an empty one so loading can fill it; the filled map
                // becomes this action's data.
                if(mSoundPoolStreamIdMap == null)	mSoundPoolStreamIdMap = Maps.newHashMap();


                returnObject = loadAllSoundEffect(AppController_CSA.INSTANCE.GetContext(), mSoundPool, mSoundPoolStreamIdMap);
                action.setData(returnObject);

                action.setResult(Action_F.ActionResult.SUCCESS);
            }

        }
        else if(type.equals("RESOURCE:SOUND:POOL:MAP:PLAY")) {
            // Holds the name-to-stream-id map sent by RESOURCE:SOUND:PLAY:LOOP, so later STOP
            // requests can find the stream to stop.
            returnObject = action.getData();


            action.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(type.equals("RESOURCE:SOUND:POOL:RELEASE")) {
            SoundPool pool = (SoundPool) store.GetData("RESOURCE:SOUND:POOL");

            try {
                // ReleaseSoundPool is wrapped in a catch for NullPointerException, which covers a
                // pool that was never stored; that case ends FAILED.
                AndroidUtils.ReleaseSoundPool(pool);

                action.setResult(Action_F.ActionResult.SUCCESS);

            } catch (NullPointerException e) {
                e.printStackTrace();

                action.setResult(Action_F.ActionResult.FAILED);
            }

        }
        else if(type.equals("RESOURCE:SOUND:PLAY:LOOP")) {
            // Starts a looping sound by effect name. A name already in the play map fails, so one
            // name has at most one looping stream started through here.
            SoundPool mSoundPool = (SoundPool) store.GetData("RESOURCE:SOUND:POOL");

            int soundId = findSoundEffectSoundId(store, (String) action.getData());

            if(soundId != -1) {

                Map<String, Integer> mSoundPoolStreamIdMap = (Map<String, Integer>) store.GetData("RESOURCE:SOUND:POOL:MAP:PLAY");

                if(mSoundPoolStreamIdMap == null) {
                    mSoundPoolStreamIdMap = Maps.newHashMap();
                }

                if(!mSoundPoolStreamIdMap.containsKey(action.getData())) {
                    // The stream id comes back from the pool and is stored under the effect name,
                    // then the updated map is written back through a linked MAP:PLAY action.
                    int streamId = AndroidUtils.PlaySoundEffectWithSoundPool(mSoundPool, soundId, 1, true);

                    mSoundPoolStreamIdMap.put((String) action.getData(), streamId);

                    action.setResult(Action_F.ActionResult.SUCCESS);
                    action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "RESOURCE:SOUND:POOL:MAP:PLAY", mSoundPoolStreamIdMap, false));
                }else {
                    action.setResult(Action_F.ActionResult.FAILED);
                }
            }else {
                action.setResult(Action_F.ActionResult.FAILED);
            }
        }
        else if(type.equals("RESOURCE:SOUND:PLAY")) {
            // One-shot playback: no looping and no stream bookkeeping, so it cannot be stopped
            // through RESOURCE:SOUND:STOP.
            SoundPool mSoundPool = (SoundPool) store.GetData("RESOURCE:SOUND:POOL");

            int soundId = findSoundEffectSoundId(store, (String) action.getData());

            if(soundId != -1) {

                AndroidUtils.PlaySoundEffectWithSoundPool(mSoundPool, soundId, 1, false);

                action.setResult(Action_F.ActionResult.SUCCESS);
            }else {
                action.setResult(Action_F.ActionResult.FAILED);
            }
        }
        else if(type.equals("RESOURCE:SOUND:STOP")) {
            SoundPool mSoundPool = (SoundPool) store.GetData("RESOURCE:SOUND:POOL");

            // Locks on the stored pool so a stop and its map removal are not interleaved with
            // another stop on the same pool. An unknown name (stream id -1) fails without touching
            // the pool.
            synchronized(mSoundPool) {
                int streamId = findSoundEffectStreamId(store, (String) action.getData());

                if(streamId != -1) {
                    AndroidUtils.StopSoundEffectWithSoundPool(mSoundPool, streamId);

                    Map<String, Integer> mSoundPoolStreamIdMap = (Map<String, Integer>) store.GetData("RESOURCE:SOUND:POOL:MAP:PLAY");
                    if(mSoundPoolStreamIdMap != null) {
                        mSoundPoolStreamIdMap.remove(action.getData());
                    }

                    action.setResult(Action_F.ActionResult.SUCCESS);
                }else {
                    action.setResult(Action_F.ActionResult.FAILED);
                }
            }
        }
        else if(type.equals("CHECK_RBW:10MHZ")) {//특정 Band에서 RBW 10MHz 사용 불가시 RBW 3MHz로 변경
            // If the current band does not allow a 10 MHz RBW, the RBW of "<tech>:<meas>" is set
            // to 3000000 (3 MHz).
            returnObject = action.getData();

            TechType techType = (TechType) store.GetData("TECH_TYPE");
            MeasurementType measType = (MeasurementType) store.GetData("MEAS_TYPE");
            String fieldName = TechType.GetTechString(techType)+":"+MeasurementType.GetMeasString(measType);

            long rbw = NumbersUtil.convertType(long.class, store.GetData(fieldName+":RBW")).longValue();

            if(CommonReducer_F.ChangedRbw10MHzBySpecificBand(store, techType, measType, rbw)) {
                AppController_CSA.INSTANCE.SendMessage(fieldName+":RBW", 3000000L, true);
            }
            //----

            action.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(type.equals("BEEP_SOUND:ENABLED")){
            // true builds a fresh 10-stream pool, loads correct_2 into it, and stores pool and
            // sound id under BEEP_SOUND keys. false releases the stored pool and deletes both
            // keys; false with no stored pool does nothing.
            returnObject = action.getData();

            if((boolean) returnObject) {
                SoundPool soundPool = AndroidUtils.MakeSoundPool(10);
                int soundID = soundPool.load(AppController_CSA.INSTANCE.GetContext(), R.raw.correct_2, 1);

                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "BEEP_SOUND:SOUND_POOL", soundPool, true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "BEEP_SOUND:SOUND_ID", soundID, true);
            }else if(store.IsStoredData("BEEP_SOUND:SOUND_POOL")) {
                SoundPool soundPool = (SoundPool) store.GetData("BEEP_SOUND:SOUND_POOL");

                AndroidUtils.ReleaseSoundPool(soundPool);

                store.DestroyData("BEEP_SOUND:SOUND_POOL");
                store.DestroyData("BEEP_SOUND:SOUND_ID");
            }

            action.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(type.equals("BEEP_SOUND:REQUEST")) {
            // Plays the beep only when enabled and a pool is stored: volume 1.0 left and right,
            // priority 1, no loop, normal rate. Otherwise FAILED. The action data is not stored
            // either way.
            returnObject = action.getData();

            if((boolean) store.GetData("BEEP_SOUND:ENABLED", false) && store.IsStoredData("BEEP_SOUND:SOUND_POOL")){
                SoundPool soundPool = (SoundPool) store.GetData("BEEP_SOUND:SOUND_POOL");
                int soundID = NumbersUtil.convertType(int.class, store.GetData("BEEP_SOUND:SOUND_ID")).intValue();

                soundPool.play(soundID, 1.0f, 1.0f, 1, 0, 1.0f);

                action.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
            }else {
                action.setResult(Action_F.ActionResult.FAILED).setStoreData(false);
            }
        }else if(type.equals("BEEP_RINGTONE:REQUEST")) {
            returnObject = action.getData();
            // Uses the system default notification sound.
            Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            if (ringtone == null) {
                ringtone = RingtoneManager.getRingtone(AppController_CSA.INSTANCE.mActivity, sound);
            }
            if (!ringtone.isPlaying()) {
                ringtone.play();
            }
            action.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);

        }else if(type.equals("REQUEST:VIBE")) {
            // Vibration is throttled: SYS:VIBE_PROCESSING is set when a vibration starts and a
            // java.util.Timer deletes it 500 ms later, so requests inside that window are ignored
            // but still report SUCCESS.
            returnObject = action.getData();
            int time = NumbersUtil.convertType(int.class, returnObject).intValue();

            if(!store.IsStoredData("SYS:VIBE_PROCESSING")) {
                AndroidUtils.RequestVibe(AppController_CSA.INSTANCE.mActivity, time);

                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:VIBE_PROCESSING", true, true);

                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        store.DestroyData("SYS:VIBE_PROCESSING");
                    }
                }, 500L);
            }

            action.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
        }else if(type.contains("USER_CHECK")) {
            returnObject = action.getData();

            action.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(CommonReducer_F.MatchFirstSection(type, ":", "DEV_CON")) {
            // DEV_CON and SENSOR types have their prefix removed before forwarding, so the
            // sub-reducer sees the rest, e.g. "DEV_CON:USB:CHECK" arrives as "USB:CHECK". SPUR
            // types are forwarded unchanged.
            type = RootReducer_F.RemoveTargetCommand(type, "DEV_CON");
            action.setType(type);

            returnObject = sysDevReducer_f.update(type, action, store);

        }else if(CommonReducer_F.MatchFirstSection(type, ":", "SENSOR")) {
            type = RootReducer_F.RemoveTargetCommand(type, "SENSOR");
            action.setType(type);

            returnObject = sysSensorReducer_f.update(type, action, store);

        }else if(CommonReducer_F.MatchFirstSection(type, ":", "SPUR")) {
            returnObject = sysIFSpurReducer_f.update(type, action, store);
        }
        else if(type.equals("USER:LOGOUT")) {
            // Logout removes ID, password and temp ID from the store and writes empty strings over
            // both cached values in the SYSTEM preferences, so they are not reloaded on the next
            // start.
            store.DestroyData("SYS:USER_PW");
            store.DestroyData("SYS:USER_ID");
            store.DestroyData("SYS:USER_ID:TMP");

            Map<String, Object> datas = Maps.newHashMap();
            datas.put("NAME", "SYS:USER_ID");
            datas.put("VALUE", "");
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SAVE:CACHE:DIRECT", datas, true);

            datas = Maps.newHashMap();
            datas.put("NAME", "SYS:USER_PW");
            datas.put("VALUE", "");
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SAVE:CACHE:DIRECT", datas, true);

            // After registration time and the USER_INFO cache are removed, USER_CHECK(false) is
            // dispatched, the server-connection flag for the active API is cleared, the register
            // dialog opens and user/device info is fetched again.
            store.DestroyData("SYS:REGISTER_TIME");

            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DELETE:CACHE", "USER_INFO", true);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "USER_CHECK", false, true);

            //Server Auth false
            if(FeatureCSA.SUPPORT_GLOBAL_SERVER_API) {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:GLOBAL_SERVER:CONNECTED", false, true);
            }else {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SERVER:CON:OK", false, true);
            }
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:REGISTER:SHOW", null, true);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "GET_USER_AND_DEVICE_INFO", true, true);

            action.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
        }
        else if(type.equals("USER:INFO:CLEAR")) {
            //Global user에선 Login유지
            if (FeatureCSA.SUPPORT_GLOBAL_SERVER_API) {
                action.setResult(Action_F.ActionResult.FAILED);
            } else {
                // The current ID is copied to SYS:USER_ID:TMP before any clearing, so it remains
                // available after SYS:USER_ID is removed.
                int user_auto_login = NumbersUtil.convertType(int.class, store.GetData("SYS:LOGIN:AUTO", 0)).intValue();//자동로그인
                int saved_id = NumbersUtil.convertType(int.class, store.GetData("SYS:LOGIN:SAVE:ID", 0)).intValue();//id저장 체크

                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:USER_ID:TMP", store.GetData("SYS:USER_ID", ""), true);

                // Without auto-login the password is removed from store and cache.
                if (user_auto_login == 0) {
                    store.DestroyData("SYS:USER_PW");

                    Map<String, Object> datas = Maps.newHashMap();
                    datas.put("NAME", "SYS:USER_PW");
                    datas.put("VALUE", "");
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SAVE:CACHE:DIRECT", datas, true);
                }

                // Without "save ID", or without a registration time, ID and password are both
                // removed. Example: auto-login 1, save-ID 1 and a registration time → only
                // REGISTER_TIME and the USER_INFO cache are cleared and the ID and password stay.
                if (saved_id == 0 || !store.IsStoredData("SYS:REGISTER_TIME")) {//user's login info destroy
                    store.DestroyData("SYS:USER_PW");
                    store.DestroyData("SYS:USER_ID");

                    Map<String, Object> datas = Maps.newHashMap();
                    datas.put("NAME", "SYS:USER_ID");
                    datas.put("VALUE", "");
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SAVE:CACHE:DIRECT", datas, true);

                    datas = Maps.newHashMap();
                    datas.put("NAME", "SYS:USER_PW");
                    datas.put("VALUE", "");
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SAVE:CACHE:DIRECT", datas, true);
                }


                store.DestroyData("SYS:REGISTER_TIME");

                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DELETE:CACHE", "USER_INFO", true);
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "USER_CHECK", false, true);

                //Server Auth false
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SERVER:CON:OK", false, true);

                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "GET_USER_AND_DEVICE_INFO", true, true);

                action.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
            }
        }
        else if(type.equals("AUTO:SESSION:CREATE")) {
            returnObject = action.getData();

            // Builds the session-create request list from the stored station ID and QR code, with
            // the remaining positions filled by fixed values.
            String qr_code = (String) store.GetData("SYS:AUTO:QR_CODE", "");
            String sid = (String) store.GetData("SYS:AUTO:STATION_ID", "");
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:AUTO_SESSION", Lists.<Serializable>newArrayList(sid, qr_code, 1, 0, "", 10, ""), true);

            action.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
        }
        else if(type.equals("AUTO:SESSION:CLOSE")) {
            returnObject = action.getData();

            // Closing needs the stored session info; its STATION_ID and SESSION_ID are sent with
            // the action data converted to an int result. Without stored info the action fails
            // with a message.
            Map<String, Object> autoSessionInfo = (Map<String, Object>) store.GetData("SYS:AUTO:SESSION:INFO");
            if(autoSessionInfo != null) {
                String sid = (String) autoSessionInfo.get("STATION_ID");
                String qr_code = (String) store.GetData("SYS:AUTO:QR_CODE", "");
                int result = NumbersUtil.convertType(int.class, returnObject).intValue();
                String sessionID = (String) autoSessionInfo.get("SESSION_ID");
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:AUTO_SESSION", Lists.<Serializable>newArrayList(sid, "", 0, result, sessionID, 10, ""), true);

                action.setResult(Action_F.ActionResult.SUCCESS);
                action.setStoreData(false);
            }
            else {
                action.setResult(Action_F.ActionResult.FAILED).setResultMessage("[SYS] TRY AUTO SESSION CLOSE, BUT AUTO SESSION NOT CREATED.", false).setStoreData(false);
            }
        }
        else if(type.equals("SUPPORT:TAE")) {
            returnObject = action.getData();

            // Flips a static feature flag, so the change affects the whole process rather than the
            // store, and confirms it with a toast.
            if((boolean) returnObject) {
                FeatureCSA.SUPPORT_AUTO_TEST_MQS_REPACKAGING = true;

                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Auto Test MQS Repackaging Enable", true);
            } else {
                FeatureCSA.SUPPORT_AUTO_TEST_MQS_REPACKAGING = false;

                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Auto Test MQS Repackaging Disable", true);
            }

            action.setResult(Action_F.ActionResult.SUCCESS);

        } else if(type.equals("SAVE:CACHE")) {
            // Cache actions: the plain forms take a map with a preferences file name and a key
            // list; the DIRECT forms use the "SYSTEM" preferences file. The NO_ACTION forms apply
            // loaded values with ActInit instead of Act.
            SaveCache(store, action);

        } else if(type.equals("SAVE:CACHE:DIRECT")) {
            SaveCacheDirect(store, action);

        } else if(type.equals("LOAD:CACHE")) {
            LoadCache(store, action, true);

        } else if(type.equals("LOAD:CACHE:NO_ACTION")) {
            LoadCache(store, action, false);

        } else if(type.equals("LOAD:CACHE:DIRECT")) {
            LoadCacheDirect(store, action, true);

        } else if(type.equals("LOAD:CACHE:DIRECT:NO_ACTION")) {
            LoadCacheDirect(store, action, false);

        }else if(type.equals("DELETE:CACHE")) {
            DeleteCache(store, action);

        }else if(type.equals("CLEAR:CACHE")) {
            ClearCache(store, action);

        }else if(type.equals("TIMER:START:CUSTOM")) {
            // Data list: [key, count, Action1, Scheduler]. The count is used as both the delay and
            // the period, e.g. 1000 first fires after 1000 and then every 1000. A key already
            // registered fails.
            List<?> datas = (List<?>) action.getData();
            String taskKey = (String) datas.get(0);

            if(CheckTimerTask(store, taskKey)) {
                action.setResultMessage("Timer is already exist, key : "+taskKey).setResult(Action_F.ActionResult.FAILED);
            }else {
                Long count = NumbersUtil.convertType(long.class, datas.get(1));
                Long perioid = count;
                Action1 func = (Action1) datas.get(2);
                Scheduler schdlr = (Scheduler) datas.get(3);

                TimerStart(store, taskKey, count, perioid, new PauseTimerTask().setTimerAction(func).setSchedulers(schdlr).setRunningCondition(null));

                action.setResult(Action_F.ActionResult.SUCCESS);
            }
        }
        else if(type.equals("TIMER:START")) {
            // Data list: [key, period, Action1, Scheduler, optional Func1 run condition, optional
            // Boolean one-shot]. The first run has no delay. A non-Scheduler in position 3 fails
            // and returns null.
            List<?> datas = (List<?>) action.getData();
            String taskKey = (String) datas.get(0);

            if(CheckTimerTask(store, taskKey)) {
                action.setResultMessage("Timer is already exist, key : "+taskKey).setResult(Action_F.ActionResult.FAILED);
            }else {
                long perioid = NumbersUtil.convertType(long.class, datas.get(1)).longValue();
                Action1 func = (Action1) datas.get(2);
                Object schdlrObject = datas.get(3);

                if(!(schdlrObject instanceof Scheduler)) {
                    action.setResultMessage("Scheduler Convert Err").setResult(Action_F.ActionResult.FAILED);

                    return returnObject;
                }else {
                    Scheduler schdlr = (Scheduler) schdlrObject;
                    Func1<Object, Boolean> runCondition = null;

                    Boolean isOneshot = false;

                    if(datas.size() > 4)
                        runCondition = (Func1<Object, Boolean>) datas.get(4);

                    if(datas.size() > 5)
                        isOneshot = (Boolean) datas.get(5);

                    TimerStart(store, taskKey, 0L, perioid, new PauseTimerTask().setTimerAction(func).setSchedulers(schdlr).setRunningCondition(runCondition));

                    if(isOneshot) {
                        //주기 + 주기의 절반(최소 50ms) 후 삭제
                        long deleteTime = perioid;
                        if(perioid / 2 < 50)
                            deleteTime += 50;
                        else
                            deleteTime += perioid / 2;

                        Func1<Object, Boolean> runCondition1 = runCondition;
                        Scheduler schdlr1 = schdlr;

                        long finalDeleteTime = deleteTime;
                        // The delete task gets the same scheduler and run condition as the main
                        // task, and stops both the main task and itself.
                        TimerStart(store, taskKey+":DELETE", 0L, finalDeleteTime, new PauseTimerTask().setTimerAction(notUsed->{//시간이 지난후 지워짐
                            TimerStop(store, taskKey);
                            TimerStop(store, taskKey+":DELETE");
                        }).setSchedulers(schdlr1).setRunningCondition(runCondition1));
                    }

                    action.setResult(Action_F.ActionResult.SUCCESS);
                }
            }
        }
        else if(type.equals("TIMER:STOP")) {
            String taskKey = (String) action.getData();

            // Stopping an unknown key does nothing and still succeeds.
            TimerStop(store, taskKey);

            action.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(type.equals("TIMER:ALLSTOP")) {
            String data = (String) action.getData();

            // Cancels every stored timer and clears its tasks; the data string is read but not
            // used.
            TimerAllStop(store);

            action.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(type.equals("TIMER:PAUSE")) {
            String taskKey = (String) action.getData();

            // Pause and resume only toggle the task's run flag; the timer keeps its schedule.
            TimerPauseAndResume(store, taskKey, true);

            action.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(type.equals("TIMER:RESUME")) {
            String taskKey = (String) action.getData();

            TimerPauseAndResume(store, taskKey, false);

            action.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(type.equals("CLIP_BOARD:SET")) {
            returnObject = action.getData();

            if(action.getData() != null) {
                // A null payload fails; otherwise its toString text goes to the clipboard under
                // the label "CLIP_BOARD".
                AndroidUtils.SetClipBoardWithPlainText(AppController_CSA.INSTANCE.GetContext(), "CLIP_BOARD", action.getData().toString());

                action.setResult(Action_F.ActionResult.SUCCESS);
            }else {
                action.setResult(Action_F.ActionResult.FAILED);
            }
        }
        else if(type.equals("PLAY_STORE:OPEN")) {
            returnObject = action.getData();

            if(action.getData() != null) {
                AndroidUtils.OpenPlayStoreAppWithTargetAppPackageName(AppController_CSA.INSTANCE.mActivity, (String) action.getData());

                action.setResult(Action_F.ActionResult.SUCCESS);
            }else {
                action.setResult(Action_F.ActionResult.FAILED);
            }
        }
        else if(type.equals("WEB_PAGE:OPEN")) {
            returnObject = action.getData();

            if(action.getData() != null) {
                AndroidUtils.OpenWebPageWithURL(AppController_CSA.INSTANCE.GetContext(), (String) action.getData());

                action.setResult(Action_F.ActionResult.SUCCESS);
            }else {
                action.setResult(Action_F.ActionResult.FAILED);
            }
        }
        else if(type.equals("SERVER:AUTH:CLEAR")) {
            // Clears login or session depending on the active tech; see ServerAuthClearAction.
            ServerAuthClearAction(store);

            action.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
        }
        else if(type.equals("REGISTER:IS_ONESHOT")) {
            returnObject = action.getData();

            action.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(type.equals("ONLY_LOGIN_INFO:CLEAR")) {
            clearLoginInfoCache(store);

            action.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
        }
        else if(type.equals("SERVER:CHECK:USER:ID")) {
            returnObject = action.getData();

            // The Action1 in the data is passed on to CheckCurrentUserStatus, which queries device
            // info for all four status values.
            CheckCurrentUserStatus(store, (Action1) action.getData());

            action.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
        }
        else if(type.equals("SERVER:DEVICE:STATUS")) {
            returnObject = action.getData();

            action.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(type.equals("SERVER:CHECK:NEW_VERSION")) {
            returnObject = action.getData();

            // When server update checks are not supported, the activity is finished five seconds
            // later and the action fails with a message announcing the restart.
            if(FeatureCSA.SUPPORT_SERVER_CHECK_UPDATE) {
                CheckAndNewVersionInfo(store);

                action.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
            }else {

                new Timer().schedule(new TimerTask() {

                    @Override
                    public void run() {
                        mainActivity.finish();
                    }
                }, 5000);

                action.setResult(Action_F.ActionResult.FAILED).setResultMessage("자동업데이트 불가 버전입니다.\n어플리케이션을 다시 실행합니다.", true).setStoreData(false);
            }

        }else if(type.equals("CHECK:BASE:FW:VERSION")) {
            returnObject = action.getData();

            // Compares the connected firmware with the packaged base firmware; see
            // UpdateFWFromEmbededBaseFWFile.
            UpdateFWFromEmbededBaseFWFile(store, action);

            action.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
        }
        else if(type.equals("APP:MODE:FLAG")) {
            returnObject = action.getData();

            // Data is [flag index, 1 on or 0 off]. MEAS_RUN and ACTIVITY_RUN changes reload the
            // menu before the duplicate check, so the reload happens even when the flag was
            // already in that state.
            List<Object> data = (List<Object>) returnObject;
            int idx = NumbersUtil.convertType(int.class, data.get(0)).intValue();
            int onOff = NumbersUtil.convertType(int.class, data.get(1)).intValue();
            if(idx == IAppController.E_AppStateFlagIdx.MEAS_RUN.toIndex() || idx == IAppController.E_AppStateFlagIdx.ACTIVITY_RUN.toIndex()) {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);
            }

            // Example: stored 0b0101, idx 1, on → curr 0b0111 and the bit was off, so data becomes
            // 7, the action stores it and links APP:MODE:PRINT. Setting a bit that is already set
            // fails with "AppState is Dupl." and is not stored.
            long prev = NumbersUtil.convertType(long.class, store.GetData("APP:MODE:FLAG", 0)).longValue();
            long curr = SetAppStateFlag(prev, idx, onOff == 1? true : false);
            boolean isSet = IsSetAppStateFlag(prev, idx);
            if(isSet != (onOff == 1? true : false)) {
                returnObject = curr;
                action.setData(returnObject).setResult(Action_F.ActionResult.SUCCESS).setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "APP:MODE:PRINT", null, false)).setStoreData(true);
            }else {
                action.setResult(Action_F.ActionResult.FAILED).setResultMessage("AppState is Dupl.", false).setStoreData(false);
            }
        }else if(type.equals("APP:MODE:CHECK_FUNC")) {
            returnObject = action.getData();

            action.setResult(Action_F.ActionResult.SUCCESS).setStoreData(true);
        }
        else if(type.equals("APP:MODE:PRINT")) {
            returnObject = action.getData();

            long curr = NumbersUtil.convertType(long.class, store.GetData("APP:MODE:FLAG", 0)).longValue();

            // Builds "<binary of the flags> : NAME=true,NAME=false,..." with one entry per known
            // flag index, and stores that text as this action's data.
            StringBuilder flagsText = new StringBuilder(NumbersUtil.BinaryStringWithSpace(curr) + " : ");
            for(IAppController.E_AppStateFlagIdx idx : IAppController.E_AppStateFlagIdx.values()) {
                flagsText.append(String.format("%s=%s,", idx.toString(), IsSetAppStateFlag(curr, idx.toIndex())));
            }

            action.setData(flagsText.toString()).setResult(Action_F.ActionResult.SUCCESS).setStoreData(true);
        }
        else if(type.equals("APP:MODE:CLEAR")) {
            action.setResult(Action_F.ActionResult.SUCCESS).setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "APP:MODE:FLAG", 0, true)).setStoreData(false);
        }
        else if(type.equals("APK:OPEN")) {
            returnObject = action.getData();

            AndroidUtils.OpenAPKFile(AppController_CSA.INSTANCE.GetContext(), new File((String) returnObject));

            action.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
        }
        else if(type.equals("CALL:ALERT:SHOW")){
            List<String> datas = (List<String>) action.getData();
            AndroidUtils.CallDirectWithPhoneNumberWithAlertDialog(AppController_CSA.INSTANCE.mActivity, datas.get(0), datas.get(1), datas.get(2));

            action.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);

        }else if(type.equals("SP:AUTO_SCALE")) {
            TechType techType = (TechType) store.GetData("TECH_TYPE");

            //sweep mode => cont 변경후 protocol atten mode => auto 변경--
            if(NumbersUtil.convertType(int.class, store.GetData("SYS:MEAS_SWEEP_MODE")).intValue() == 1)
                action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:MEAS_SWEEP_MODE", 0, false));
            String techStr = TechType.GetTechString(techType);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr+":ATTEN_MODE", 0, true);
            //----

            action.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);

        }else if(type.equals("SSID_RCV_CHECK")) {
            returnObject = action.getData();

            // Only a change of the SSID-received flag, in either direction, refetches user and
            // device info.
            boolean preValue = (boolean) store.GetData("SSID_RCV_CHECK", false);
            boolean isChanged = ((boolean) returnObject) != preValue;

            if(isChanged) {
                action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "GET_USER_AND_DEVICE_INFO", true, false));
            }

            action.setResult(Action_F.ActionResult.SUCCESS);

        }else if(type.equals("DEBUG:LOG_FILE_PATH")) {
            returnObject = action.getData();

            action.setResult(Action_F.ActionResult.SUCCESS);

        }else if(type.equals("DEBUG:LOG_WRITE")) {
            returnObject = action.getData();

            // Writes only when a log path was stored; an empty path skips the write.
            String filePath = (String) store.GetData("DEBUG:LOG_FILE_PATH", "");
            if(filePath.length() > 0)
                AndroidUtils.LogFileWrite(filePath, (String) action.getData(), null, false);

            action.setResult(Action_F.ActionResult.SUCCESS);

        }else if(type.equals("DEBUG:CHECK:SERVER:DISABLE")) {
            returnObject = action.getData();

            // 1 stops the server auth timer; any other value starts it again via
            // timer_CheckServerAuth, which fails if the key is still registered.
            if(NumbersUtil.convertType(int.class, returnObject).intValue() == 1)
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TIMER:STOP", "CHECK:SERVER:AUTH", true);
            else
                timer_CheckServerAuth(store);

            action.setResult(Action_F.ActionResult.SUCCESS);

        }else if(CommonReducer_F.MatchFirstSection(type, ":", "NEOS_AUTH")) {
            returnObject = action.getData();
            // REQUEST asks the NeOS app for a token (counted in NEOS_AUTH:COUNT); COMPLETED(true) hides the splash.
            if(type.equals("NEOS_AUTH:REQUEST") && AppController_CSA.INSTANCE.CheckNeosAuthApp()) {
                int count = NumbersUtil.convertType(int.class, store.GetData("NEOS_AUTH:COUNT", 0)) + 1;
                AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NEOS_AUTH:COUNT", count, true);
                if(AppController_CSA.INSTANCE.mNeOsProcessor == null) {
                    AppController_CSA.INSTANCE.mNeOsProcessor = new NeOsResponseProcessor(AppController_CSA.INSTANCE.GetContext(), FeatureCSA.getAppName(), null, store);
                    AppController_CSA.INSTANCE.mNeOsProcessor.RegisterReceiver();
                }
                AppController_CSA.INSTANCE.mNeOsProcessor.RequestToken(count);
            } else if(type.equals("NEOS_AUTH:COMPLETED") && Boolean.TRUE.equals(returnObject)) {
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "HIDE:SPLASH", null, true);
            }
            action.setResult(Action_F.ActionResult.SUCCESS);

        }else if(type.equals("DEBUG:SP:RBW:1HZ:ENABLE")) {
            returnObject = action.getData();

            // Sets a static feature flag from the data (1 on, other off); the menu is reloaded
            // only after init, since the menu may not exist earlier.
            FeatureCSA.SUPPORT_SPECTRUM_RBW_1Hz = NumbersUtil.convertType(int.class, returnObject).intValue() == 1;

            boolean isInitCompleted = AppController_CSA.INSTANCE.IsInitCompleted();

            action.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
            if(isInitCompleted) {
                action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, false));
            }

        }else if(type.equals("DEBUG:OLD_LTE_DL")) {
            returnObject = action.getData();

            action.setResult(Action_F.ActionResult.SUCCESS);

        }
        else if(type.equals("DEBUG:PARAM:SAVE_TO_CSV")) {
            returnObject = action.getData();

            // Dumps a subset of parameters to a CSV file; see ParamSavetoCSV.
            ParamSavetoCSV(store, action);

            action.setResult(Action_F.ActionResult.SUCCESS);

        }
        else if(type.equals("DEBUG:FW:BASE:UPDATE:DISABLE")) {
            returnObject = action.getData();


            action.setResult(Action_F.ActionResult.SUCCESS);

        }else if(type.equals("DEBUG:FW:BASE:UPDATE:FORCE:DISABLE")) {
            returnObject = action.getData();

            action.setResult(Action_F.ActionResult.SUCCESS);

        }
        else if(type.equals("DEBUG:AUTO:LNA_BLOCK")) {
            returnObject = action.getData();

            // 1 turns the auto-LNA debug block on; any other value turns it off.
            FeatureCSA.DEBUG_AUTO_LNA_BLOCK = NumbersUtil.convertType(int.class, returnObject).intValue() == 1;

            action.setResult(Action_F.ActionResult.SUCCESS);

        }else if(type.equals("FW:SA:MODE")) {
            returnObject = action.getData();

            int fpgaMode = NumbersUtil.convertType(int.class, returnObject).intValue();
            action.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(type.equals("SERVER:DEVICES:INFO")) {
            returnObject = action.getData();

            // Finds this device in the stored server lists and forwards the result, possibly null,
            // as SERVER:MY_DEVICE:INFO.
            action.setResult(Action_F.ActionResult.SUCCESS).setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SERVER:MY_DEVICE:INFO", CheckMyDeviceStatus(store), false));

        }
        else if(type.equals("SERVER:MY_DEVICE:INFO")) {
            returnObject = action.getData();

            action.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(type.equals("CHECK:SERVER:DEVICES:INFO:IF:USED:DEVICE:OTHER:USER")) {
            returnObject = action.getData();
            // Data is [device ID, callback]. The callback runs synchronously with the users, other
            // than the current one, listed on that device in status bucket 3.
            List<Object> parm = (List<Object>) returnObject;
            String targetDev = (String) parm.get(0);
            Action1<List<GetDeviceInfoListRespBody>> action1 = (Action1<List<GetDeviceInfoListRespBody>>) parm.get(1);

            List<GetDeviceInfoListRespBody> list = GetOtherUserListUsingTargetDeviceToIFSession(store, targetDev);

            action1.call(list);

            action.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(type.equals("CHECK:SERVER:DEVICES:INFO:IF:USED:USER_ID:OTHER:DEVICE")) {
            returnObject = action.getData();

            // Data is [user ID, callback]. The callback receives the devices in status bucket 3
            // registered to that user, excluding the one whose ID equals the current WiFi AP SSID.
            List<Object> parm = (List<Object>) returnObject;
            String targetUserId = (String) parm.get(0);
            Action1<List<GetDeviceInfoListRespBody>> action1 = (Action1<List<GetDeviceInfoListRespBody>>) parm.get(1);

            List<GetDeviceInfoListRespBody> list = GetOtherDeviceListUsingTargetUserIdToIFSession(store, targetUserId);

            action1.call(list);

            action.setResult(Action_F.ActionResult.SUCCESS);
        }

        else if(type.equals("SEND_IF_MANUAL_DATA:REPACKING")){
            returnObject = action.getData();
            // Data is [hex string or null, CF]. With null, the last entry of the manual spur list
            // is stamped with the stored azimuth (default 1000.0f) and packed into an
            // IH_SPUR_LIST_REQUEST message with flow 1, little-endian, then hex-encoded.
            List<Object> parm = (List<Object>) returnObject;

            String HexString = (String) parm.get(0);
            Long cf = NumbersUtil.convertType(long.class, parm.get(1));

            List<Map<String, Object>> spurList = new LinkedList<>();
            float azi;

            spurList = (List<Map<String, Object>>) store.GetData("SPUR:MANUAL:SPUR:LIST", spurList);
            azi = NumbersUtil.convertType(float.class, store.GetData("SPUR:MANUAL:AZIMUTH", 1000.0f)).floatValue();
            // The spur entry keys carry their list index, e.g. the third entry (idx 2) uses
            // "IH:SD:SPUR_INFO:AZIMUTH[2]".
            int idx = spurList.size() - 1;
            if(HexString == null) {
                spurList.get(idx).put(String.format("%s[%d]", "IH:SD:SPUR_INFO:AZIMUTH", idx), azi);

                MessageHeader header = new MessageHeader();
                header.mCmdType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("IH_SPUR_LIST_REQUEST").intValue();
                header.mFlow = 1;

                byte[] rawdata = MessageReducer_F.RepackingMessage.call(header, SpurTransFormMaptoByteArray(idx, spurList.get(idx)), ByteOrder.LITTLE_ENDIAN);
                HexString = ByteOrderUtil.byteArrayToHexStringEx(rawdata);
            }

            // The hex payload and CF are posted over HTTP, then a spur table clear is sent to the
            // device; both are linked to this action in that order.
            action.setResult(Action_F.ActionResult.SUCCESS).setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION,
                    "DEV_CON:HTTP:SEND_MEAS_DATA",					// Connection Http
                    Lists.<Serializable>newArrayList(HexString, cf), false)).setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "IH:SD:SPUR_TABLE_CLEAR", null, false));

            List<Map<String, Object>> top3List = new LinkedList<>();
            top3List = (List<Map<String, Object>>) store.GetData("SPUR:MANUAL:TOP3:LIST", top3List);
            // The top-3 list only gets the azimuth when it has at least two entries; unlike the
            // spur list, its key carries no index.
            if(top3List.size() > 1) {
                top3List.get(top3List.size() - 1).put("IH:SD:SPUR_INFO:AZIMUTH", azi);
            }
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:MANUAL:TOP3:SHOW", top3List);
            //-----------------------------------

            action.setResult(Action_F.ActionResult.SUCCESS);

        }else if(type.equals("SEND_IF_CLOSING_DATA:REPACKING")) {
            returnObject = action.getData();
            List<Object> parm = (List<Object>) returnObject;

            // Data is [hex string or null, CF, closing type, spur map]. With null, the map is
            // packed into an IH_SPUR_LIST_TOP3_REQUEST message (flow 1, little-endian) and
            // hex-encoded before the HTTP send.
            String HexString = (String) parm.get(0);
            Long cf = NumbersUtil.convertType(long.class, parm.get(1));

            String ClosingTypeString = (String) parm.get(2);
            Map<String, Object> map = (Map<String, Object>) parm.get(3);

            if(HexString == null) {
                MessageHeader header = new MessageHeader();
                header.mCmdType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("IH_SPUR_LIST_TOP3_REQUEST").intValue();
                header.mFlow = 1;

                byte[] rawdata = MessageReducer_F.RepackingMessage.call(header, Top3TransFormMaptoByteArray(map), ByteOrder.LITTLE_ENDIAN);
                HexString = ByteOrderUtil.byteArrayToHexStringEx(rawdata);
            }

            action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION,
                    "DEV_CON:HTTP:SEND_IF_CLOSING_DATA",					// Connection Http
                    Lists.newArrayList(new Object[] {HexString, cf, ClosingTypeString, map}), false));

            action.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(type.equals("RFINFO")) {
            returnObject = action.getData();

            action.setResult(Action_F.ActionResult.SUCCESS);
        }

        else if(type.equals("GET_USER_AND_DEVICE_INFO")) {
            returnObject = action.getData();

            String sysModel = (String) store.GetData("SYS:DEVICE_MODEL", "");
            String sysOsVersion = (String) store.GetData("SYS:DEVICE_OS_VERSION", "");
            // GetBatteryInfo gives "NC" or the remaining level as text, so "-1" means the stored
            // level itself is -1.
            String sysBattery = GetBatteryInfo(store);
            if(sysBattery.equals("-1") && AppController_CSA.INSTANCE.IsConnected()) {

                //배터리 정보 수신 후 다시 요청
                Action1<Void> afterAction = (notUsed)->{
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "GET_USER_AND_DEVICE_INFO", true, true);
                };
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:GET_BATTERY_STATE:AFTER_ACTION", afterAction, true);
                //----

                AppController_CSA.INSTANCE.SendMessage("SYS:BATTERY", null, true);
                action.setResult(Action_F.ActionResult.SUCCESS);
            }else {
                String sysVersion = GetSwShortForm();
                String baseVersion = GetFwShortForm(store);
                String connectionState = GetConnectedState(store);

                // The agent string joins six fields with commas in a fixed order, e.g.
                // "M1,13,85,4.1.2,512,WIFI" for model, OS version, battery, app version, firmware
                // short form and connection.
                String userAgent = String.format("%s,%s,%s,%s,%s,%s", sysModel, sysOsVersion, sysBattery, sysVersion, baseVersion, connectionState);
                action.setResult(Action_F.ActionResult.SUCCESS).setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:GET_USER_AND_DEVICE_INFO", userAgent, false));
            }

        }
        else if(type.equals("APP_VERSION:UPDATE")) {
            returnObject = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
            // Download type 0 checks a version file from FTP; type 1 asks the REST server; other
            // values only mark the action SUCCESS.
            int app_download_type = NumbersUtil.convertType(int.class, store.GetData("SYS:APP_DOWNLOAD_TYPE")).intValue();
            if(app_download_type == 0){
                versionCheckAppWithFTP(action, true);
            }else if(app_download_type == 1){

                RetrofitClient.INSTANCE.postVersionInfo(AppController_CSA.INSTANCE.GetDataStore(), (errorCode, resp) -> {
                    // -2 means no server response and -1 an invalid request; a positive code shows
                    // the server's description text. The last branch handles the remaining codes,
                    // including 0.
                    if(errorCode == -2){

                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "The server is not responding.", true);

                    }else if(errorCode == -1){
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Invalid request", true);
                    }else if(errorCode > 0){
                        VersionInfo versionInfo = (VersionInfo) resp;
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", versionInfo.getDescription(), true);

                    }else {

                        VersionInfo versionInfo = (VersionInfo) resp;
                        // Only diffVer 1 starts the update dialog. The registration time arrives
                        // as "yyyyMMddHHmmss" and is shown in "yyyy-MM-dd HH:mm:ss" form.
                        if(versionInfo.getDiffVer() == 1){
                            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "APP_VERSION:IS_LATEST", false, true);
                            SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );//표현 형식 설정
                            SimpleDateFormat sdf2 = new SimpleDateFormat( "yyyyMMddHHmmss" );//표현 형식 설정
                            Date regdate = sdf2.parse(versionInfo.getRegTime());
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SCROLL_VIEW:SHOW",
                                Lists.<Serializable>newArrayList(
                                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_app_new_version_update),
                                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_app_new_version_show1)
                                                +String.format(" v%s", versionInfo.getReleaseVer())
                                                +AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_app_new_version_show2)
                                                +String.format(" %s", sdf.format(regdate))
                                                +AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_app_new_version_show3)
                                                + versionInfo.getReleaseNote(),
                                        new String[] {AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.lib.R.string.ok),
                                                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)},
                                        Lists.<Action1<String>>newArrayList(
                                                (resultOb) -> {
                                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                                                            "DIALOG:PROGRESS:DESIGNATE_ID:SHOW",
                                                            Lists.<String>newArrayList("APP_APK_DOWNLOAD_PROGRESS", "APK file downloading..."), true);
                                                    // The APK download runs on its own thread;
                                                    // Looper.prepare gives that thread a Looper, which
                                                    // code creating Handlers on it needs. The file keeps
                                                    // only the name part of the server path and is saved
                                                    // under the update path.
                                                    new Thread(()->{
                                                        Looper.prepare();
                                                        String desApkFilePath = FeatureCSA.N_UPDATE_FILE_PATH + "/" + new File(versionInfo.getFileName()).getName();
                                                        RetrofitClient.INSTANCE.downloadFile(versionInfo.getPath(), desApkFilePath, (notuse)->{
                                                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "APK:OPEN", desApkFilePath, true);
                                                            // Passing true writes 0 to IS_NOT_FIRST_RUN, so
                                                            // CheckFirstRunAfterInstall returns true on the next
                                                            // start after the new APK is installed.
                                                            SetNotFirstRunAfterInstall(AppController_CSA.INSTANCE.GetContext(), true);
                                                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                                                                    "DIALOG:PROGRESS:DESIGNATE_ID:CLOSE",
                                                                    "APP_APK_DOWNLOAD_PROGRESS", true);
                                                            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "APP_VERSION:IS_LATEST", true, true);
                                                        });
                                                    }).start();


                                                },
                                                null  )//취소버튼--
                                ), true);
                        }
                    }
                });
            }
        }
        else if(type.equals("APP_VERSION:IS_LATEST")) {
            //처리 없음
        }
        //Initial Dialog START - START-----
        else if(type.equals("SSB_INFO_INI_UPDATE_STATUS")) {

            // Each status handler combines its own new value with the other two stored values
            // (default -1), so the alert is evaluated with whichever value arrived last.
            int ssbSearchDB = NumbersUtil.convertType(int.class, action.getData()).intValue();
            int bandPresetDB = NumbersUtil.convertType(int.class, store.GetData("BAND_PRESET_INI_UPDATE_STATUS", -1)).intValue();
            int autoSADB = NumbersUtil.convertType(int.class, store.GetData("AUTO_SA_INI_UPDATE_STATUS", -1)).intValue();
            iniFileUpdateAlert(ssbSearchDB, bandPresetDB, autoSADB);
            action.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(type.equals("BAND_PRESET_INI_UPDATE_STATUS")) {
            int ssbSearchDB = NumbersUtil.convertType(int.class, store.GetData("SSB_INFO_INI_UPDATE_STATUS", -1)).intValue();
            int bandPresetDB = NumbersUtil.convertType(int.class, action.getData()).intValue();
            int autoSADB = NumbersUtil.convertType(int.class, store.GetData("AUTO_SA_INI_UPDATE_STATUS", -1)).intValue();
            iniFileUpdateAlert(ssbSearchDB, bandPresetDB, autoSADB);
            action.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(type.equals("AUTO_SA_INI_UPDATE_STATUS")) {
            int ssbSearchDB = NumbersUtil.convertType(int.class, store.GetData("SSB_INFO_INI_UPDATE_STATUS", -1)).intValue();
            int bandPresetDB = NumbersUtil.convertType(int.class, store.GetData("BAND_PRESET_INI_UPDATE_STATUS", -1)).intValue();
            int autoSADB = NumbersUtil.convertType(int.class, action.getData()).intValue();
            iniFileUpdateAlert(ssbSearchDB, bandPresetDB, autoSADB);
            action.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(type.equals("MOVE_TO_BACK")) {
            // Sends the task to the background; the activity is kept.
            AppController_CSA.INSTANCE.mActivity.moveTaskToBack(true);

            action.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(type.equals("MOVE_TO_FRONT")) {
            // SINGLE_TOP with NEW_TASK brings the existing main activity forward when it is
            // already on top, instead of stacking a new one.
            Intent intent = new Intent(AppController_CSA.INSTANCE.GetContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            AppController_CSA.INSTANCE.GetContext().startActivity(intent);

            action.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(type.equals("INI_INFO_VERSION_CHECK")) {
            // All three statuses are reset to -1 first, so iniFileUpdateAlert waits until every
            // one has reported again. Features that are off report 2 at once so they do not hold
            // the alert back.
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO_SA_INI_UPDATE_STATUS", -1, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "BAND_PRESET_INI_UPDATE_STATUS", -1, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SSB_INFO_INI_UPDATE_STATUS", -1, true);

            if(FeatureCSA.SUPPORT_AUTO_SA) {
                AutoSaModelManager.INSTANCE.checkVersionNFileOverwrite();
            }else {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "AUTO_SA_INI_UPDATE_STATUS", 2, true);
            }

            if(FeatureCSA.SUPPORT_BAND_PRESET_KR) {
                BandPresetManager.INSTANCE.checkVersionNFileOverwrite();
                SSBInfoManger.INSTANCE.checkVersionNFileOverwrite();
            }else {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "BAND_PRESET_INI_UPDATE_STATUS", 2, true);
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SSB_INFO_INI_UPDATE_STATUS", 2, true);
            }
            if(FeatureCSA.SUPPORT_KT_KHONS_SERVER_API) {
                VersionManager.INSTANCE.iniFileVersionCheck(AppController_CSA.INSTANCE.mActivity);
            }

            action.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(type.equals("PRE_DATA_BACKUP")) {
            List<String> keyList = (List<String>) action.getData();

            // Copies only keys that exist in the store into PRE_DATA_MAP; a key backed up again
            // overwrites its old copy. The map is written back with ActInit.
            Map<String, Object> preDataMap = (Map<String, Object>) store.GetData("PRE_DATA_MAP", Maps.<String, Object>newConcurrentMap());
            for(String key : keyList) {
                if(store.IsStoredData(key)) {
                    preDataMap.put(key, store.GetData(key));
                }
            }
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "PRE_DATA_MAP", preDataMap, true);

            action.setStoreData(false).setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(type.equals("PRE_DATA_RECOVERY")) {
            //recoveryKeyMap [String key : Boolean isNeedAction(true or false)]
            Map<String, Boolean> recoveryKeyMap = (Map<String, Boolean>) action.getData();

            // Each backed-up key is reapplied with Act when its flag is true, or ActInit when
            // false, and then removed from the backup, so a second recovery does nothing for it.
            // Keys never backed up are skipped.
            Map<String, Object> preDataMap = (Map<String, Object>) store.GetData("PRE_DATA_MAP", Maps.<String, Object>newConcurrentMap());
            for(String key : recoveryKeyMap.keySet()) {
                if(preDataMap.containsKey(key)) {
                    if(recoveryKeyMap.get(key))
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, key, preDataMap.get(key), true);
                    else
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, key, preDataMap.get(key), true);
                    preDataMap.remove(key);
                }
            }
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "PRE_DATA_MAP", preDataMap, true);

            action.setStoreData(false).setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(type.equals("KEEP_DIALOG:ADD")) {
            // Data is [key, dialog show action]; the action is kept in KEEP_DIALOG:MAP under that
            // key, replacing any earlier one with the same key.
            Map<String, Action_F> dialogMap = (Map<String, Action_F>) store.GetData("KEEP_DIALOG:MAP", Maps.<String, Action_F>newConcurrentMap());
            List<Object> params = (List<Object>) action.getData();
            String key = params.get(0).toString();
            Action_F dialogShowAction = (Action_F) params.get(1);
            dialogMap.put(key, dialogShowAction);

            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "KEEP_DIALOG:MAP", dialogMap, true);

            action.setStoreData(false).setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(type.equals("KEEP_DIALOG:REMOVE")) {
            Map<String, Action_F> dialogMap = (Map<String, Action_F>) store.GetData("KEEP_DIALOG:MAP", Maps.<String, Action_F>newConcurrentMap());

            String key = action.getData().toString();

            dialogMap.remove(key);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "KEEP_DIALOG:MAP", dialogMap, true);

            action.setStoreData(false).setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(type.equals("KEEP_DIALOG:SHOW")) {
            // Dispatches a new action built from the type and data of each kept dialog action, so
            // the stored originals are not dispatched again.
            Map<String, Action_F> dialogMap = (Map<String, Action_F>) store.GetData("KEEP_DIALOG:MAP", Maps.<String, Action_F>newConcurrentMap());

            for(String key : dialogMap.keySet()) {
                Action_F preAction = dialogMap.get(key);
                ActionCreator_F.INSTANCE.CreateActionWithDispatch(ActionCreator_F.INSTANCE.CreateActionWithNotDispatchNotDefined(preAction.getType(), preAction.getData()));
            }

            action.setStoreData(false).setResult(Action_F.ActionResult.SUCCESS);

        }else if(type.equals("CONFORMANCE_TEST_STATE:GET")) {
            // Returns the conformance service state as the action data without storing it.
            action.setData(ConformanceTestService.INSTANCE.getState());

            action.setStoreData(false).setResult(Action_F.ActionResult.SUCCESS);
        } else if(type.equals("IXA_GUIDE_FILE_OPEN:CONNECTION_GUIDE")) {
            action.setStoreData(false).setResult(Action_F.ActionResult.SUCCESS);

            // IXA guide types pass true to the guide manager dialog and XCAN guide types pass
            // false; the guide type itself is not forwarded.
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:DEVICE_GUIDE_MANAGER", true, true);

        } else if(type.equals("IXA_GUIDE_FILE_OPEN:USER_MANUAL")) {
            action.setStoreData(false).setResult(Action_F.ActionResult.SUCCESS);

            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:DEVICE_GUIDE_MANAGER", true, true);

        } else if(type.equals("IXA_GUIDE_FILE_OPEN:CONFORMANCE_TEST")) {
            action.setStoreData(false).setResult(Action_F.ActionResult.SUCCESS);

            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:DEVICE_GUIDE_MANAGER", true, true);


        } else if(type.equals("XCAN_GUIDE_FILE_OPEN:CONNECTION_GUIDE")) {
            action.setStoreData(false).setResult(Action_F.ActionResult.SUCCESS);

            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:DEVICE_GUIDE_MANAGER", false, true);

        } else if(type.equals("XCAN_GUIDE_FILE_OPEN:USER_MANUAL")) {
            action.setStoreData(false).setResult(Action_F.ActionResult.SUCCESS);

            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:DEVICE_GUIDE_MANAGER", false, true);

        } else if(type.equals("XCAN_GUIDE_FILE_OPEN:TEST_N_REPORT")) {
            action.setStoreData(false).setResult(Action_F.ActionResult.SUCCESS);

            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:DEVICE_GUIDE_MANAGER", false, true);

        } else if(type.equals("XCAN_GUIDE_FILE_OPEN:CALIBRATION")) {
            action.setStoreData(false).setResult(Action_F.ActionResult.SUCCESS);

            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:DEVICE_GUIDE_MANAGER", false, true);

        }
        else {
            // Unmatched types end here as FAILED; returnObject is still null.
            action.setResult(Action_F.ActionResult.FAILED).setResultMessage("NOT DETECTED SYS REDUCER.");
        }
        return returnObject;
    }

	private void openGuideFile(String path, String fileNameKr, String fileNameEn) {
		// Picks the same true/false flag as the guide branches above, from the current tech: false
		// only for XCAN_SETUP.
		AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:DEVICE_GUIDE_MANAGER",
				AppController_CSA.INSTANCE.getCurrentTech() != TechType.XCAN_SETUP, true);

	}

	/**
	 * Shows one alert when all three INI files have reported and at least one reports 1. Any -1
	 * means a result is still missing and returns at once. Example: (1, 2, 2) → message 1 plus the
	 * SSB line, with keyword 2 coloured; (2, 2, 2) shows nothing.
	 */
	private void iniFileUpdateAlert(int ssbUpdateStatus, int bandPresetUpdateStatus, int autoSaUpdateStatus) {
		if (ssbUpdateStatus == -1 || bandPresetUpdateStatus == -1 || autoSaUpdateStatus == -1) {
			return;
		}
		if (ssbUpdateStatus == 1 || bandPresetUpdateStatus == 1 || autoSaUpdateStatus == 1) {
			String title = this.mainActivity.getResources().getString(R.string.alert_title_parameter_update);
			String msg = this.mainActivity.getResources().getString(R.string.alert_msg_parameter_update_1);

			// Lines are appended in the order band preset, SSB, auto SA, each on a new line after
			// the base message.
			if (bandPresetUpdateStatus == 1) {
				msg = String.format("%s\n%s", msg,
						this.mainActivity.getResources().getString(R.string.alert_msg_parameter_update_2));
			}

			if (ssbUpdateStatus == 1) {
				msg = String.format("%s\n%s", msg,
						this.mainActivity.getResources().getString(R.string.alert_msg_parameter_update_3));
			}

			if (autoSaUpdateStatus == 1) {
				msg = String.format("%s\n%s", msg,
						this.mainActivity.getResources().getString(R.string.alert_msg_parameter_update_4));
			}
			// Only the first occurrence of each keyword is coloured (indexOf); a keyword not found
			// in the text (-1) leaves the message plain.
			SpannableStringBuilder stringBuilderMsg = new SpannableStringBuilder(msg);
			if (bandPresetUpdateStatus == 1) {
				String keyword_1 = this.mainActivity.getResources()
						.getString(R.string.alert_msg_parameter_update_hind_keyword_1);
				int startIdx = msg.indexOf(keyword_1);
				if (startIdx >= 0)
					stringBuilderMsg.setSpan(new ForegroundColorSpan(0xFF00FF00), startIdx,
							startIdx + keyword_1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			if (ssbUpdateStatus == 1) {
				String keyword_2 = this.mainActivity.getResources()
						.getString(R.string.alert_msg_parameter_update_hind_keyword_2);
				int startIdx = msg.indexOf(keyword_2);
				if (startIdx >= 0)
				stringBuilderMsg.setSpan(new ForegroundColorSpan(Color.parseColor("#ffC000")), startIdx, startIdx + keyword_2.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			// Before init completes the alert is wrapped in an Action1 and stored under
			// INI_FILE_UPDATE_NOTIFY; init_completedAfterAction runs it once and deletes the key.
			boolean isInitCompleted = AppController_CSA.INSTANCE.GetDataStore().GetData("INIT_COMPLETED", false);
			if (isInitCompleted) {
				AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:BASIC_INFO:SHOW",
						Lists.newArrayList(title, stringBuilderMsg), true);
			} else {
				// Show the alert once initialization has completed
				Action1 iniUpdateNotifyAction = new Action1() {
					@Override
					public void call(Object arg1) {
						AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:BASIC_INFO:SHOW",
								Lists.newArrayList(title, stringBuilderMsg), true);
					}
				};

				AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "INI_FILE_UPDATE_NOTIFY",
						iniUpdateNotifyAction, true);
			}
		}

	}


	/**
	 * Returns the remaining battery as text only when connected, the SSID has been received and
	 * the battery map holds SYS:BATTERY:REMAIN; e.g. 85 gives "85". Otherwise "NC".
	 */
	private String GetBatteryInfo(Store_F store_f) {
		String deviceBattery = "";
		Map<String, Object> deviceBatteryMap = store_f.GetData("SYS:BATTERY_SET", new HashMap<>());

		if (AppController_CSA.INSTANCE.IsConnected() && (boolean) store_f.GetData("SSID_RCV_CHECK", false)
				&& deviceBatteryMap.containsKey("SYS:BATTERY:REMAIN")) {
			int remain = NumbersUtil.convertType(int.class, deviceBatteryMap.get("SYS:BATTERY:REMAIN"));
			deviceBattery = String.format("%d", remain);
		} else {
			deviceBattery = "NC";
		}
		return deviceBattery;
	}

	private String GetSwShortForm() {
		String swVersion = FeatureCSA.getAppVersion();

		return swVersion;
	}

	/**
	 * Example: "v5.12" becomes "512"; each lowercase "v" and each dot is removed. Disconnected or
	 * empty gives "--".
	 */
	private String GetFwShortForm(Store_F store_f) {
		String fwVersion = store_f.GetData("SYS:VERSION:FW_FULL", "");

		if (AppController_CSA.INSTANCE.IsConnected() && fwVersion.length() > 0) {
			fwVersion = fwVersion.replaceAll("v", "");
			fwVersion = fwVersion.replaceAll("\\.", "");
		} else {
			fwVersion = "--";
		}

		return fwVersion;
	}

	/**
	 * "WIFI" when the stored icon type is WIFI (also the default when absent), "USB" for any other
	 * type, "UNKNOWN" when null is stored, "NC" when not connected or the SSID was not received.
	 */
	private String GetConnectedState(Store_F store_f) {
		String connectedState = "";

		if (AppController_CSA.INSTANCE.IsConnected() && (boolean) store_f.GetData("SSID_RCV_CHECK", false)) {
			IDevConnector.ConnectionType flag = store_f.GetData("TITLE:DEVICE_ICON",
					IDevConnector.ConnectionType.WIFI);

			if (flag != null) {
				if (flag == IDevConnector.ConnectionType.WIFI) {
					connectedState = "WIFI";
				} else {
					connectedState = "USB";
				}
			} else {
				connectedState = "UNKNOWN";
			}

		} else {
			connectedState = "NC";
		}

		return connectedState;
	}

	/**
	 * Only beep_2 is loaded; the returned map is keyed by resource ID and holds the pool's sound
	 * ID for it.
	 */
	private static Map loadAllSoundEffect(Context context, SoundPool soundPool,
			Map<Integer, Integer> mSoundPoolStreamIdMap) {
		Map<Integer, Integer> map = loadSoundEffect(context, soundPool, mSoundPoolStreamIdMap, R.raw.beep_2);
		return map;
	}

	private static Map loadSoundEffect(Context context, SoundPool soundPool,
			Map<Integer, Integer> mSoundPoolStreamIdMap, int resId) {
		Map soundIdMap = AndroidUtils.LoadSoundResToSoundPoolDirect(context, soundPool, mSoundPoolStreamIdMap, resId);
		return soundIdMap;
	}

	// Returns the id under which the sound to play is loaded in the sound pool
	private static int findSoundEffectSoundId(Store_F store_f, String findSoundEffectName) {
		// Every effect name, including "IH:DETECT:SOUND", resolves to the beep_2 entry of
		// RESOURCE:SOUND:POOL:MAP.
		int resId;
		Map<Integer, Integer> map = store_f.GetData("RESOURCE:SOUND:POOL:MAP");

		if ("IH:DETECT:SOUND".equals(findSoundEffectName)) {
			resId = map.get(R.raw.beep_2);
		} else {
			resId = map.get(R.raw.beep_2);
		}

		return resId;
	}

	/**
	 * Returns the looping stream started for that name, or -1 when nothing is playing under it or
	 * no play map exists.
	 */
	private static int findSoundEffectStreamId(Store_F store_f, String findSoundEffectName) {
		int streamId = -1;
		Map<String, Integer> map = store_f.GetData("RESOURCE:SOUND:POOL:MAP:PLAY");
		if (map != null && map.containsKey(findSoundEffectName)) {
			streamId = map.get(findSoundEffectName);
		}
		return streamId;
	}

	/**
	 * Runs first in init_completedAfterAction, so on a display for which CheckDisplayDp returns 0
	 * the activity closes before any other startup work, unless DEBUG:MOBILE:ENABLE is 1.
	 */
	private void checkMobileEable(Store_F store_f) {
		int enableFlag = NumbersUtil.convertType(int.class, store_f.GetData("DEBUG:MOBILE:ENABLE", 0));

		if (enableFlag != 1 && AndroidUtils.CheckDisplayDp(AppController_CSA.INSTANCE.GetContext()) == 0) {
			// Close the activity unless mobile mode is enabled for debugging
			this.mainActivity.finish();
		}
	}

	/**
	 * Reads IS_NOT_FIRST_RUN from the "SYSTEM" shared data with default 0; missing or 0 means
	 * first run. Example: value 1 → false.
	 */
	public static boolean CheckFirstRunAfterInstall(Context context) {
		boolean result = false;

		Integer val = (Integer) AndroidUtils.GetAndroidSharedData(context, "SYSTEM", "IS_NOT_FIRST_RUN", 0);

		if (val == null)
			result = true;
		else
			result = val == 0;

		return result;
	}

	/**
	 * The flag is inverted on write: true stores 0 ("first run") and false stores 1.
	 */
	public static void SetNotFirstRunAfterInstall(Context context, Boolean isFirstRun) {
		Integer val = isFirstRun ? 0 : 1;

		AndroidUtils.SetAndroidSharedData(context, "SYSTEM", "IS_NOT_FIRST_RUN", val);

	}

    /**
     * Post-init setup, in order: display check, broadcast and USB receivers, a WiFi AP alarm,
     * server addresses with fallbacks, voice mode, version and auth timers, RF polling, cached
     * session IDs, sound pool, permissions, PDF license, background-data check, app update, INI
     * and license managers, and debug paths. Later steps read store values that earlier steps
     * load.
     */
    private void init_completedAfterAction(Store_F store, Action_F action) {
        checkMobileEable(store);

        LocalBroadcastManager.getInstance(AppController_CSA.INSTANCE.GetContext()).registerReceiver(mMessageReceiver, new IntentFilter("main-activity-broadcast"));

        AppController_CSA.INSTANCE.mUsbStateChangedManger.RegisterReceiver();

        init_AlarmManagerForWifiAPOff(AppController_CSA.INSTANCE.GetContext());

        loadGlobalServerAddressInfo();

        // The address is read right after its cache load is dispatched. If it is still empty, a
        // fallback address from the store (with a built-in default) is set and saved back to the
        // GLOBAL_SERVER_INFO cache so the next start finds it.
        String globalServerAddr = store.GetData("SYS:GLOBAL_SERVER:ADDR", "");

        if(globalServerAddr.isEmpty() || globalServerAddr.equals("")) {
            String emergencyTestServer = store.GetData("SYS:GLOBAL_SERVER:ADDR:EMERGENCY:TEST", "http://203.0.113.10:48080/");
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:GLOBAL_SERVER:ADDR", emergencyTestServer, true);
            Map<String, Object> datas = Maps.newHashMap();
            datas.put("chache_name", "GLOBAL_SERVER_INFO");
            datas.put("value_list", Lists.newArrayList("SYS:GLOBAL_SERVER:ADDR"));
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SAVE:CACHE", datas, true);
        }

        loadServerAddressInfo();

        String serverAddr = store.GetData("SYS:SERVER:ADDR", "");

        // Same fallback for the regular server address, saved to the SERVER_INFO cache.
        if(serverAddr.isEmpty() || serverAddr.equals("")) {
            String emergencyServer = store.GetData("SYS:SERVER:ADDR:EMERGENCY:ONS", "https://203.0.113.11:48443/api/");
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SERVER:ADDR", emergencyServer, true);
            Map<String, Object> datas = Maps.newHashMap();
            datas.put("chache_name", "SERVER_INFO");
            datas.put("value_list", Lists.newArrayList("SYS:SERVER:ADDR"));
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SAVE:CACHE", datas, true);
        }

        loadVoiceRecognitionMode();

        // Starts the five-second one-shot version check, which only fires once the server is
        // connected and version info exists.
        timer_CheckNewVersionOneshot(store);

        // With this feature on, the splash is hidden by a 10 s timer instead of token auth, the
        // server-auth check starts 5 s later unless debug-disabled, and the settings guide is
        // shown while its cached flag is "false" or missing.
        if(FeatureCSA.SUPPORT_NEOS_AUTH_SKIP)
        {
            timer_hiding_splashView(store);

            int debugChkServerDisable = NumbersUtil.convertType(int.class, store.GetData("DEBUG:CHECK:SERVER:DISABLE", 0));
            if(debugChkServerDisable==0) {
                Timer timer_CheckServerAuth = new Timer();
                timer_CheckServerAuth.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer_CheckServerAuth(store);
                    }
                }, 5000);
            }

            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "LOAD:CACHE:DIRECT", "SYS:SETTING:GUIDE:FLAG", true);
            String strGuideFlag = store.GetData("SYS:SETTING:GUIDE:FLAG", "false");
            if(strGuideFlag.equals("false")) {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:SETTING:GUIDE:SHOW", true, true);
            }
        }

        // Above SDK O, RF info is polled once per second and each result is dispatched as RFINFO;
        // the subscription is kept in compositeDisposables.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            if (rfManager == null)
                rfManager = new RfManager(mainActivity.getApplicationContext());

            if (compositeDisposables == null)
                compositeDisposables = new CompositeDisposable();

            compositeDisposables.add(rfManager.startGetEarfcn(1, TimeUnit.SECONDS).subscribe(
                    rfInfo -> {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "RFINFO", rfInfo, true);
                    }
            ));
        }

        // Loads the spur and ULNS session identifiers from the SYSTEM cache so an earlier session
        // is known after a restart.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "LOAD:CACHE:DIRECT", "SYS:SPUR:SESSION:FLAG", true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "LOAD:CACHE:DIRECT", "SYS:SPUR:SESSION:ID", true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "LOAD:CACHE:DIRECT", "SYS:ULNS:SESSION:ID", true);

        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "RESOURCE:SOUND:POOL:INIT", 10, true);

        // The phone number is read only when a network type is found or the SIM state is non-zero.
        if(!AndroidUtils.getNetworkType(AppController_CSA.INSTANCE.GetContext()).equals("Notfound") || AndroidUtils.getSIMState(AppController_CSA.INSTANCE.GetContext()) != 0)
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SYS:PHONE:NUMBER", AndroidUtils.GetMyDevicePhoneNumber(AppController_CSA.INSTANCE.GetContext()), true);

        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "CHECK:PERMISSIONS", null, true);

        //###########################
        //#### iText - PDF 작업을 위한 초기화
        //###########################
        InputStream is = AppController_CSA.INSTANCE.mActivity.getResources().openRawResource(R.raw.itextkey);
        try {
            LicenseKey.loadLicenseFile(is);
        } catch (LicenseKeyException e) {
            e.printStackTrace();
        }

        // Marks the app as running by setting the SERVICE_RUN bit of the app state flags.
        AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.SERVICE_RUN, 1);

        CheckBackgroundRestrictions();

        // The version update runs on a separate thread, so any network work in it stays off the
        // calling thread.
        new Thread(() -> {
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "APP_VERSION:UPDATE", true, true);
        }).start();
        action.setResult(Action_F.ActionResult.SUCCESS)
                .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:SETTING:SERVER:CHECK:TABLE", null, false));

        // Shows the INI update alert that iniFileUpdateAlert deferred before init completed, then
        // removes it so it is shown once.
        if (store.IsStoredData("INI_FILE_UPDATE_NOTIFY")) {
            Action1 notify = store.GetData("INI_FILE_UPDATE_NOTIFY");
            notify.call(null);
            store.DestroyData("INI_FILE_UPDATE_NOTIFY");
        }

        action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SENSOR:GPS_SERVICE_CHECK", true, false));

        LicenseDescriptionManager.INSTANCE.checkVersionNFileOverwrite();
        OtaCalculatorValueManager.INSTANCE.checkVersionNFileOverwrite();

        // The frequency boundary file is refreshed only for the Korean-operator variant; otherwise
        // its default file is deleted. The license update callback below repeats this choice when
        // the license changes.
        if (FeatureCSA.SUPPORT_FREQUENCY_BOUNDARY && FeatureCSA.SUPPORT_FREQUENCY_BOUNDARY_KOR_OPERATOR) {
            FrequencyBoundaryManager.INSTANCE.checkVersionNFileOverwrite();
        }else {
            FrequencyBoundaryManager.INSTANCE.deleteDefaultIniFile();
        }

        if (FeatureCSA.DEBUG_SCPI_BROADCAST_RECEIVER && FeatureCSA.DEBUG_DEV_MODE) {
            AppController_CSA.INSTANCE.initSCPIBroadcast();
        }
        checkWifiState();

        // Stores the selected license server and registers a callback that keeps
        // SYS:LICENSE_SERVER in step when the index changes.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:LICENSE_SERVER", License.INSTANCE.getSelectedLicenseServer(), true);

        License.INSTANCE.setLicenseServerUpdateAction((idx) -> {
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:LICENSE_SERVER", idx, true);
            return null;
        });
        License.INSTANCE.setLicenseUpdateAction(() -> {
            if (FeatureCSA.SUPPORT_FREQUENCY_BOUNDARY && FeatureCSA.SUPPORT_FREQUENCY_BOUNDARY_KOR_OPERATOR) {
                FrequencyBoundaryManager.INSTANCE.checkVersionNFileOverwrite();
            }else {
                FrequencyBoundaryManager.INSTANCE.deleteDefaultIniFile();
            }

            // With EUM support the mode type follows the app type: "CNS" also stores an account
            // map with name "CNS" and empty fields; "KCA", "INNO" and any other type remove the
            // stored account, and unknown types use "INNO".
            if(FeatureCSA.SUPPORT_5G_EUM){
                if(FeatureCSA.getAppType().equals("CNS")){
                    HashMap<String, String> account = new HashMap<>();
                    account.put("password", "");
                    account.put("division", "");
                    account.put("team", "");
                    account.put("name", "CNS");
                    account.put("level", "");
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "EUM:MODE_TYPE", "CNS", true);
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "EUM:ACCOUNT", account, true);
                }else if(FeatureCSA.getAppType().equals("KCA")){
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "EUM:MODE_TYPE", "KCA", true);
                    AppController_CSA.INSTANCE.GetDataStore().DestroyData("EUM:ACCOUNT");
                }else if(FeatureCSA.getAppType().equals("INNO")){
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "EUM:MODE_TYPE", "INNO", true);
                    AppController_CSA.INSTANCE.GetDataStore().DestroyData("EUM:ACCOUNT");
                }else{
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "EUM:MODE_TYPE", "INNO", true);
                    AppController_CSA.INSTANCE.GetDataStore().DestroyData("EUM:ACCOUNT");
                }


            }
            return null;
        });

        AppController_CSA.INSTANCE.deleteDocumentFiles();

        // Sets default PCI scan time offsets for NR and LTE: 2x builds use 0.55 for NR and keep
        // LTE at 0; other builds use -0.46 and -0.3.
        if(FeatureCSA.SUPPORT_ALG_ROLLBACK) {
            float defaultNRVal;
            float defaultLTEVal = 0f;

            if (FeatureCSA.is2xApp()) {
                defaultNRVal = 0.55f;
            } else {
                defaultNRVal = -0.46f;
                defaultLTEVal = -0.3f;
            }

            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "DEBUG:PCI_SCAN:TIME_OFFSET:USER_OFFSET_NR_C", defaultNRVal, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "DEBUG:PCI_SCAN:TIME_OFFSET:USER_OFFSET_LTE", defaultLTEVal, true);
        }

        // The debug binary path gets a "yyyyMMdd_HHmmss" suffix, so each start writes a new file
        // set.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String timeStamp = simpleDateFormat.format(new Date(System.currentTimeMillis()));

        FeatureCSA.DEBUG_XCAN_BINARY_DATA_COMMON_PATH = FeatureCSA.XCAN_DEBUG_PATH + "/DebugXcanDataBinary_" + timeStamp;
    }


    /**
     * Shows the "IH session running" alert unless another alert is marked shown. IS_SHOW is set
     * before showing and cleared by both buttons, so only one such alert is open at a time. str
     * replaces the default message when given.
     */
    public static void ShowNotChangeModeAlertIFSession(Store_F store, String str) {
        boolean show = store.GetData("TOAST:ALERT:IS_SHOW", false);

        if(show) {
            return;
        }

        String alterMsg = AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_ih_running_spur_meas2);
        if(str != null) {
            alterMsg = str;
        }
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:IS_SHOW", true, true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                Lists.newArrayList(
                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_ih_session),
                        alterMsg,
                        new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.lib.R.string.ok), AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)},
                        Lists.newArrayList(
                                (Action1) ds -> {

                                    // Read when OK is pressed, not when the alert opens; default
                                    // 1.
                                    int ihMode = NumbersUtil.convertType(int.class, store.GetData("IH:SD:DETECT:MODE", 1));

                                    int currentSpurSessionFlag = SYSSpurReducer_F.GetCurrentSpurSessionFlag(store);

                                    // 2: a joined spur session is running
                                    if(currentSpurSessionFlag == 2) {
                                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:ALERT:SHOW", Lists.newArrayList(AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.alter_title_ih_session), AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_ih_joined_session_quit), new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.lib.R.string.ok), AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.cancel)},
                                                Lists.newArrayList(
                                                        (Action1) mDataStoore -> {

                                                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:QUIT:PROCEEDING", true);

                                                            Observable.just(0).map(input -> {


                                                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:APP:MODE:FLAG", Lists.newArrayList(IAppController.E_AppStateFlagIdx.MEAS_RUN.toIndex(), 0));
                                                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:APP:MODE:FLAG", Lists.newArrayList(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS.toIndex(), 0));
                                                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:IH:MEAS:START:SD:LAST",null);

                                                                return input;

                                                            }).delay(1000, TimeUnit.MILLISECONDS).map(input -> {
                                                                if(ihMode == 0){
                                                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:IH:SD:SPUR_TABLE_LIST", 1);
                                                                }

                                                                return input;

                                                            }).delay(1000, TimeUnit.MILLISECONDS).subscribe(new Subscriber<Integer>() {
                                                                @Override
                                                                public void onCompleted() {
                                                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:SESSION:QUIT",null);
                                                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:IH:SD:SPUR_TABLE_CLEAR", null);
                                                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:VIEW:TYPE", 4);

                                                                    // The run flags cleared at the start of the sequence
                                                                    // are set back on here, after the session quit and
                                                                    // table clear have been dispatched.
                                                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:APP:MODE:FLAG", Lists.newArrayList(IAppController.E_AppStateFlagIdx.MEAS_RUN.toIndex(), 1));
                                                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:APP:MODE:FLAG", Lists.newArrayList(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS.toIndex(), 1));

                                                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:IS:CLEAN", false);

                                                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:IH:MODE_SETUP", null);
                                                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:MANUAL:CLICK_X", 0);
                                                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:MANUAL:CLICK_Y", 0);


                                                                }

                                                                @Override
                                                                public void onError(Throwable e) {
                                                                    e.printStackTrace();
                                                                }

                                                                @Override
                                                                public void onNext(Integer integer) {

                                                                }
                                                            });
                                                        },
                                                        null
                                                )
                                        ));

                                    } else {
                                        // For other sessions, a connected device is asked for its
                                        // top-3 spur list; without a connection the session is
                                        // quit directly.
                                        if (AppController_CSA.INSTANCE.IsConnected()) {

                                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "IH:SD:SPUR_TABLE_LIST:TOP3", 0, true);

                                        } else {
                                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:SESSION:QUIT",null);
                                        }
                                    }
                                    // In both branches the menu goes back to MODE and the
                                    // alert-shown flag is cleared.
                                    AppController_CSA.INSTANCE.setMenuType(MenuType.MODE);
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:IS_SHOW", false, true);

                                },
                                (Action1) mDataStoore -> {
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:IS_SHOW", false, true);
                                }
                        )
                ), true);
    }

	/**
	 * These helpers build the map that LoadCache and SaveCache expect: "chache_name" names the
	 * preferences file and "value_list" the keys, so the key spelling must match on both sides.
	 */
	private void loadGlobalServerAddressInfo() {
		Map<String, Object> datas = Maps.newHashMap();
		datas.put("chache_name", "GLOBAL_SERVER_INFO");
		datas.put("value_list", Lists.newArrayList("SYS:GLOBAL_SERVER:ADDR"));
		AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "LOAD:CACHE", datas, true);
	}
	private void loadServerAddressInfo() {
		Map<String, Object> datas = Maps.newHashMap();
		datas.put("chache_name", "SERVER_INFO");
		datas.put("value_list", Lists.newArrayList("SYS:SERVER:ADDR"));
		AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "LOAD:CACHE", datas, true);
	}
	private void saveServerAddresInfo() {
		Map<String, Object> datas = Maps.newHashMap();
		datas.put("chache_name", "SERVER_INFO");
		datas.put("value_list", Lists.newArrayList("SYS:SERVER:ADDR"));
		AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "SAVE:CACHE", datas, true);
	}
	private void loadUserInfo() {
		Map<String, Object> datas = Maps.newHashMap();
		datas.put("chache_name", "USER_INFO");
		datas.put("value_list", Lists.newArrayList("SYS:USER_ID", "SYS:USER_PW", "SYS:REGISTER_TIME"));
		AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "LOAD:CACHE", datas, true);
	}
	/**
	 * The load is posted to the UI thread instead of being dispatched from the calling thread.
	 */
	private void loadVoiceRecognitionMode() {
		Map<String, Object> datas = Maps.newHashMap();
		datas.put("chache_name", "VOICE_RECOGNITION_MODE");
		datas.put("value_list", Lists.newArrayList("SYS:VOICE_RECOGNITION_MODE"));

		mainActivity.runOnUiThread(()->{
			AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "LOAD:CACHE", datas, true);
		});

	}
	/**
	 * Each listed key is read as a string, with "X" meaning missing, so a stored value of "X"
	 * counts as missing too. When isAction is true the first missing key stops the loop; when
	 * false the loop continues and later keys are still applied. Values come back as text, e.g. 1
	 * saved earlier returns "1".
	 */
	private void LoadCache(Store_F store, Action_F action, boolean isAction) {
		@SuppressWarnings("unchecked")
		Map<String, Object> datas = (Map<String, Object>)action.getData();
		String chache_name = (String)datas.get("chache_name");
		@SuppressWarnings("unchecked")
		List<String> list = (List<String>)datas.get("value_list");
		SharedPreferences pref = AppController_CSA.INSTANCE.GetContext().getSharedPreferences(chache_name, 0);
		for (int i=0; i<list.size(); i++) {
			String val = pref.getString(list.get(i), "X");
			if (val.equals("X")) {
				action.setResult(Action_F.ActionResult.FAILED);
				action.setResultMessage(String.format("Not Founded Setting At Cache.(%s)", list.get(i)), true);
				if (isAction)
					break;
			} else {
				if (isAction)
					AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, list.get(i), val, true);
				else
					AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, list.get(i), val, true);
			}
		}
		action.setResult(Action_F.ActionResult.SUCCESS);
	}
	/**
	 * Writes the toString of each listed store value into the named preferences file; commit()
	 * writes synchronously before SUCCESS is set.
	 */
	private void SaveCache(Store_F store, Action_F action) {
		if (action.getData() == null) {
			action.setResult(Action_F.ActionResult.FAILED);
		} else {
			@SuppressWarnings("unchecked")
			Map<String, Object> datas = (Map<String, Object>)action.getData();
			String chache_name = (String)datas.get("chache_name");
			@SuppressWarnings("unchecked")
			List<String> list = (List<String>)datas.get("value_list");
			SharedPreferences pref = AppController_CSA.INSTANCE.GetContext().getSharedPreferences(chache_name, 0);
			SharedPreferences.Editor edit = pref.edit();
			for (int i=0; i<list.size(); i++) {
				String dataStr = AppController_CSA.INSTANCE.GetDataStore().GetData(list.get(i)).toString();
				edit.putString(list.get(i), dataStr);
			}
			edit.commit();
			action.setResult(Action_F.ActionResult.SUCCESS);
		}
	}
	/**
	 * Writes one NAME/VALUE pair into the "SYSTEM" file. String.valueOf turns a null VALUE into
	 * the text "null".
	 */
	private void SaveCacheDirect(Store_F store, Action_F action) {
		if (action.getData() == null) {
			action.setResult(Action_F.ActionResult.FAILED);
		} else {
			@SuppressWarnings("unchecked")
			Map<String, Object> datas = (Map<String, Object>)action.getData();
			String chache_name = (String)datas.get("NAME");
			String value = String.valueOf(datas.get("VALUE"));
			SharedPreferences pref = AppController_CSA.INSTANCE.GetContext().getSharedPreferences("SYSTEM", 0);
			SharedPreferences.Editor edit = pref.edit();
			edit.putString(chache_name, value);
			edit.commit();
			System.err.println(String.format("[CHACHE-SYSTEM] SAVE %s -> %s", chache_name, pref.getAll().toString()));
			action.setResult(Action_F.ActionResult.SUCCESS);
		}
	}
	/**
	 * Reads one key from the "SYSTEM" file and applies it with Act or ActInit; a missing key sets
	 * FAILED with a message.
	 */
	private void LoadCacheDirect(Store_F store, Action_F action, boolean isAction) {
		String chache_name = (String)action.getData();
		SharedPreferences pref = AppController_CSA.INSTANCE.GetContext().getSharedPreferences("SYSTEM", 0);
		System.err.println(String.format("[CHACHE-SYSTEM] LOAD %s -> %s", chache_name, pref.getAll().toString()));
		String val = pref.getString(chache_name, "X");
		if (val.equals("X")) {
			action.setResult(Action_F.ActionResult.FAILED);
			action.setResultMessage(String.format("Not Founded Setting At Cache.(%s)", chache_name), true);
		} else {
			if (isAction)
				AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, chache_name, val, true);
			else
				AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, chache_name, val, true);
		}
		action.setResult(Action_F.ActionResult.SUCCESS);
	}
	/**
	 * Clears the whole named preferences file, e.g. "USER_INFO", and not a single key.
	 */
	private void DeleteCache(Store_F store, Action_F action) {
		if (action.getData() == null) {
			action.setResult(Action_F.ActionResult.FAILED);
		} else {
			String chache_name = (String)action.getData();
			SharedPreferences pref = AppController_CSA.INSTANCE.GetContext().getSharedPreferences(chache_name, 0);
			SharedPreferences.Editor edit = pref.edit();
			edit.clear();
			edit.commit();
			action.setResult(Action_F.ActionResult.SUCCESS);
		}
	}
	/**
	 * The data is only checked for null; it does not select what is deleted.
	 */
	private void ClearCache(Store_F store, Action_F action) {
		if (action.getData() == null) {
			action.setResult(Action_F.ActionResult.FAILED);
		} else {
			AndroidUtils.deleteCache(AppController_CSA.INSTANCE.GetContext());
			action.setResult(Action_F.ActionResult.SUCCESS);
		}
	}

	@SuppressWarnings("unchecked")
	public final void TimerStart(Store_F store, String taskKey, long delay, long period, PauseTimerTask task) {
		String keyStr = "SYS:TASK_TIMER";
		if (!store.IsStoredData(keyStr)) {
			List<ExCustomTimer> list = Lists.newArrayList();
			list.add(new ExCustomTimer(true).AddTask(list, taskKey, task, delay, period));
			AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, keyStr, list, true);
		} else {
			List<ExCustomTimer> list = (List<ExCustomTimer>)store.GetData(keyStr);
			list.get(list.size() - 1).AddTask(list, taskKey, task, delay, period);
		}
	}
	@SuppressWarnings("unchecked")
	private final void TimerStop(Store_F store, String taskKey) {
		PauseTimerTask targetTask = FindTimerTask(store, taskKey);
		if (targetTask != null) {
			String keyStr = "SYS:TASK_TIMER";
			List<ExCustomTimer> list = (List<ExCustomTimer>)store.GetData(keyStr);
			if (list != null) {
				for (ExCustomTimer timer : list) {
					if (timer.IsContainsTask(taskKey)) {
						timer.GetTask(taskKey).cancel(); // task stop
						timer.DeleteTask(taskKey); // task remove
						System.err.println("[TIMER] DELETE TASK > " + taskKey);
						break;
					}
				}
			}
		}
	}
	@SuppressWarnings("unchecked")
	private final void TimerAllStop(Store_F store) {
		String keyStr = "SYS:TASK_TIMER";
		List<ExCustomTimer> list = (List<ExCustomTimer>)store.GetData(keyStr);
		if (list != null) {
			for (ExCustomTimer timer : list) {
				timer.cancel();
				timer.clearTask();
			}
		}
	}
	/**
	 * A missing key is ignored; otherwise pausing sets the run flag false and resuming sets it
	 * true.
	 */
	private final void TimerPauseAndResume(Store_F store, String taskKey, boolean isPause) {
		PauseTimerTask targetTask = FindTimerTask(store, taskKey);
		if (targetTask != null)
			targetTask.setRun(!isPause);
	}
	@SuppressWarnings("unchecked")
	public static final PauseTimerTask FindTimerTask(Store_F store, String taskKey) {
		PauseTimerTask targetTask = null;
		String keyStr = "SYS:TASK_TIMER";
		List<ExCustomTimer> list = (List<ExCustomTimer>)store.GetData(keyStr);
		if (list != null) {
			for (ExCustomTimer timer : list) {
				if (timer.IsContainsTask(taskKey)) {
					targetTask = timer.GetTask(taskKey);
					System.err.println("[TIMER] FIND TASK > " + taskKey);
					break;
				}
			}
		}
		return targetTask;
	}
	@SuppressWarnings("unchecked")
	public static final boolean CheckTimerTask(Store_F store, String taskKey) {
		String keyStr = "SYS:TASK_TIMER";
		List<ExCustomTimer> list = (List<ExCustomTimer>)store.GetData(keyStr);
		if (list != null) {
			for (ExCustomTimer timer : list) {
				if (timer.IsContainsTask(taskKey)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Checks the USB connection every second on a new thread with a condition that is true.
	 */
	private void timer_usb_check(Store_F store, Action_F action) {
		AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "TIMER:START", Lists.newArrayList(
			"USB:CHECK", 1000L,
			(Action1<Object>) dummy -> {
				AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "DEV_CON:USB:CHECK", null, true);
			},
			Schedulers.newThread(),
			(Func1<Object, Boolean>) dummy -> {
				return true;
			}
		), true);
	}

	/**
	 * Requests the spur table every 5 s, but only while a session with a non-empty ID exists, the
	 * device is connected and the tech is IH_SETUP.
	 */
	private void timer_spur_upload(Store_F store, Action_F action) {
		AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "TIMER:START", Lists.newArrayList(
			"REQUEST:IH:SD:SPUR_TABLE_LIST", 5000L,
			(Action1<Object>) dummy -> {
				AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SEND_MSG, "IH:SD:SPUR_TABLE_LIST", -1, true);
			},
			Schedulers.newThread(),
			(Func1<Object, Boolean>) dummy -> {
				Boolean b = false;
				Map<String, Object> datas = (Map<String, Object>)store.GetData("SYS:SPUR:SESSION:INFO");
				if (datas == null)
					return b;
				String session_id = (String)datas.get("SESSION_ID");
				if (session_id == null)
					return b;
				return (
					AppController_CSA.INSTANCE.IsConnected() &&
					(AppController_CSA.INSTANCE.getCurrentTech() == TechType.IH_SETUP) &&
					!session_id.equals("") ? true : false
				);
			}
		), true);
	}

	/**
	 * Checks login expiry every 5 minutes on the shared pool. The condition clears the login and
	 * returns true when no registration time exists or the next 8:00 after registration has
	 * passed; otherwise it returns false.
	 */
	public void timer_CheckServerAuth(Store_F store) { // Server Auth 만료일 체크 (매일 8시 기준)
		AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "TIMER:START", Lists.newArrayList(
			"CHECK:SERVER:AUTH", 300000L, // default - 5분
			(Action1<Object>) dummy -> {
				AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "USER_CHECK", null, true);
			},
			Schedulers.from(timerPool),
			(Func1<Object, Boolean>) dummy -> {
				Boolean b = true;
				Long registerTime = NumbersUtil.convertType(long.class, store.GetData("SYS:REGISTER_TIME", Long.MIN_VALUE));
				if (registerTime == Long.MIN_VALUE) {
					AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "ONLY_LOGIN_INFO:CLEAR", "", true);
					return b;
				}
				Date regDate = new Date(registerTime);
				Date currentDate = new Date(); // current Date
				// nextDate starts as "now" and only some fields are overwritten, so any field not
				// set below keeps the current date's value.
				Date nextDate = new Date(); // Server Auth 만료일 체크용 Date
				// Registered before 8:00 → expiry is 8:00 on the registration day. Registered at
				// or after 8:00 → the next day at 8:00. Example: registered the 15th at 09:00 →
				// the 16th at 08:00.
				if (regDate.getHours() < 8) {
					nextDate.setDate(regDate.getDate());
				} else {
					GregorianCalendar gCal = new GregorianCalendar(regDate.getYear(), regDate.getMonth(), regDate.getDate());
					int maxday = gCal.getActualMaximum(GregorianCalendar.DAY_OF_MONTH);
					// On the last day of a month the expiry moves to the 1st of the next month,
					// and December also moves to January of the next year.
					if (regDate.getDate() == maxday) {
						if (regDate.getMonth() == 11) {
							// December rolls over to January of the next year
							nextDate.setYear(regDate.getYear() + 1);
							nextDate.setMonth(0);
						} else
							nextDate.setMonth(regDate.getMonth() + 1);
						nextDate.setDate(1);

					}else {
						nextDate.setMonth(regDate.getMonth());
						nextDate.setDate(regDate.getDate() +1);
					}
				}
				nextDate.setHours(8); nextDate.setMinutes(0); nextDate.setSeconds(0);
				if (currentDate.getTime() > nextDate.getTime()) {
					System.err.println("[SERVER-AUTH] EXPIRE REG=" + SimpleDateFormat.getInstance().format(regDate) +
					    ",CURRENT=" + SimpleDateFormat.getInstance().format(currentDate) + ",NEXT=" + SimpleDateFormat.getInstance().format(nextDate));
					AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "ONLY_LOGIN_INFO:CLEAR", "" , true);
					return b;
				}else{
					System.err.println("[SERVER-AUTH] PASS REG=" + SimpleDateFormat.getInstance().format(regDate) +
                    ",CURRENT=" + SimpleDateFormat.getInstance().format(currentDate) + ",NEXT=" + SimpleDateFormat.getInstance().format(nextDate));
				}
				return false;
			}
		), true);
	}

	/**
	 * Every 30 minutes on the main thread asks the server for a new version, while
	 * SYS:SERVER:CON:OK is true.
	 */
	public void timer_CheckNewVersion(Store_F store) {
		AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "TIMER:START", Lists.newArrayList(
			"CHECK:NEW_VERSION", 30 * 60 * 1000L, // default - 30분
			(Action1<Object>) dummy -> {
				AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "SERVER:CHECK:NEW_VERSION", null, true);
			},
			AndroidSchedulers.mainThread(),
			(Func1<Object, Boolean>) dummy -> {
				Boolean isServerOk = (Boolean)store.GetData("SYS:SERVER:CON:OK");
				return isServerOk;
			}
		), true);
	}
	/**
	 * The trailing true makes this one-shot: with a 5000 period the delete timer removes it after
	 * 5000 + 2500 = 7500. It fires only while the server is connected and version info has been
	 * received.
	 */
	public void timer_CheckNewVersionOneshot(Store_F store) {
		AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "TIMER:START", Lists.newArrayList(
			"CHECK:NEW_VERSION:ONESHOT", 5000L,
			(Action1<Object>) dummy -> {
				AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "SERVER:CHECK:NEW_VERSION", null, true);
			},
			AndroidSchedulers.mainThread(),
			(Func1<Object, Boolean>) dummy -> {
				boolean b = false;
				Boolean isServerOk = (Boolean)store.GetData("SYS:SERVER:CON:OK");
				Boolean isUpdateInfo = (store.GetData("SYS:SERVER:VERSION_INFO") != null ? true : false);
				return (isServerOk && isUpdateInfo ? true : b);
			},
			true
		), true);
	}
	/**
	 * Every second, once init has completed: if the app is backgrounded but the activity is not
	 * destroyed, the activity's callOnDestroy runs on the UI thread. CheckPreventActivityDestroy
	 * can skip a round.
	 */
	public void timer_ActivityDestroy(Store_F store) {
		AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "TIMER:START", Lists.newArrayList(
			"CHECK:ACTIVITY:DESTROY", 1000L, // default - 1초
			//Action1
			(Action1<Object>) dummy -> {
				boolean isDestroyed = ((Application_CSA)AppController_CSA.INSTANCE.mApplication).isActivityDestroyed();
				boolean isBackground = AndroidUtils.isAppIsInBackground(AppController_CSA.INSTANCE.GetContext());

				if (AndroidUtils.CheckPreventActivityDestroy(isDestroyed == false && isBackground == false)) {
					return;
				}

				if (isDestroyed == false && isBackground == true) {
					if (AppController_CSA.INSTANCE.mActivity == null || AppController_CSA.INSTANCE.mActivity.isDestroyed())
						return;

					mainActivity.runOnUiThread(() -> {
						((MainActivity)AppController_CSA.INSTANCE.mActivity).callOnDestroy();
					});
				}
			},
			Schedulers.from(timerPool),
			//Func
			(Func1<Object, Boolean>) dummy -> {
				return AppController_CSA.INSTANCE.IsInitCompleted();
			}
		), true);
	}
	/**
	 * Hides the splash every 10 s while the activity is alive and in the foreground.
	 */
	public void timer_hiding_splashView(Store_F store_f){
		AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "TIMER:START", Lists.newArrayList(
				"HIDE:SPLASH_VIEW", 10000L, // default - 10초
				//Action1
				(Action1<Object>) dummy -> {
					AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "HIDE:SPLASH", null, true);
				},
				Schedulers.from(timerPool),
				//Func
				(Func1<Object, Boolean>) dummy -> {
					boolean isDestroyed = ((Application_CSA)AppController_CSA.INSTANCE.mApplication).isActivityDestroyed();
					boolean isBackground = AndroidUtils.isAppIsInBackground(AppController_CSA.INSTANCE.GetContext());
					System.err.println(String.format("[TIMER-HIDE:SPLASH_VIEW] isDestroyed=%s, isBackground=%s",
						isDestroyed, isBackground));
					return (isDestroyed == false && isBackground == false);
				}
		), true);
	}

	/////////////////////////////////////////////////////////
    //Timer Settings//////////
    private void timer_CheckSpurSession(Store_F store_f) {
        AppController_CSA.INSTANCE.Act(
                ActionType_F.E_ProtocolActionType.SYS_ACTION,
                "TIMER:START",
                Lists.newArrayList(
                        "CHECK:SPUR:SESSION", 5000l,
                        (Action1<Object>) value -> {
                            AppController_CSA.INSTANCE.Act(
                                    ActionType_F.E_ProtocolActionType.SYS_ACTION,
                                    "SPUR:SESSION:CHECK:ACTION",
                                    "",
                                    true
                            );
                        },
                        Schedulers.from(timerPool),
                        (Func1<Object, Boolean>) result -> {

                            /**
                             * 체크해야할 상황
                             * 1.SPUR 하는 중 (5분간 체크) or IF Tech
                             * 2.서버가 연결 되었을 경우
                             */
                            Boolean isServerOk = (Boolean)store_f.GetData("SYS:SERVER:CON:OK", false);
                            Boolean isTimeStampCheck = (System.currentTimeMillis() - spurSessionCheckStartTimeStatmp) < (3000 * 100);
                            Boolean isIFTech = (AppController_CSA.INSTANCE.getCurrentTech() == TechType.IH_SETUP);
                            return isServerOk && (isTimeStampCheck || isIFTech);
                        }
                ),
                true
        );

    }
    private void timer_CheckSpurSessionOneShot(Store_F store_f) {
        // Shared between the action and the condition lambdas, which run on pool threads;
        // AtomicBoolean makes the change visible across them. Once set, the condition is false
        // even if TIMER:STOP has not yet taken effect, so the check is sent once.
        AtomicBoolean isAlreadySending = new AtomicBoolean(false);
        // Uses the same key as timer_CheckSpurSession, so only one of the two can be registered at
        // a time; the second start fails.
        AppController_CSA.INSTANCE.Act(
                ActionType_F.E_ProtocolActionType.SYS_ACTION,
                "TIMER:START",
                Lists.newArrayList(
                    "CHECK:SPUR:SESSION", 5000l,
                    (Action1<Object>) value -> {
                        AppController_CSA.INSTANCE.Act(
                                ActionType_F.E_ProtocolActionType.SYS_ACTION,
                                "SPUR:SESSION:CHECK:ACTION",
                                "",
                                true
                        );

                        isAlreadySending.set(true);

                        AppController_CSA.INSTANCE.Act(
                                ActionType_F.E_ProtocolActionType.SYS_ACTION,
                                "TIMER:STOP",
                                "CHECK:SPUR:SESSION",
                                true
                        );
                    },
                    Schedulers.from(timerPool),
                    (Func1<Object, Boolean>) result -> {

                        /**
                         *  1 서버가 연결이 되어있는지 확인.
                         *  2 이번 자동 주기를 하고 있는지 확인. (딱 한번만 한다) isAlreadySending
                         *  3 핸드폰과 IAP 가 연결되어있는지 확인한다.
                         */
                        Boolean isServerOk = (Boolean)store_f.GetData("SYS:SERVER:CON:OK", false);
                        boolean isConnected = AppController_CSA.INSTANCE.IsConnected();
                        return isServerOk && isConnected && !isAlreadySending.get();
                    },
                    false
                ),
                true
        );

    }
    /**
     * Every 30 s on the main thread reloads device status lists from the server while connected.
     */
    public void timer_DeviceInfoCheckServer(Store_F store_f) {

        AppController_CSA.INSTANCE.Act(
                ActionType_F.E_ProtocolActionType.SYS_ACTION,
                "TIMER:START",
                Lists.newArrayList(
                        "CHECK:DEV_INFO:SERVER", 30000l,
                        (Action1<Object>) value -> {
                            LoadUserStatusDatasFromServer(store_f);
                        },
                        AndroidSchedulers.mainThread(),
                        (Func1<Object, Boolean>) result -> {
                            Boolean isServerOk = (Boolean)store_f.GetData("SYS:SERVER:CON:OK", false);
                            return isServerOk;
                        }
                ),
                true
        );

    }

	/**
	 * 0 : 기존 버전
	 * 1 : 앱 버전 갱신
	 * 2 : 앱 강제 갱신
	 * 3 : FW Backup 갱신
	 */
	public static void CheckAndNewVersionInfo(Store_F store_f) {
		// 1, 2 and 3 request version info; 2 and 3 both send parameter 1. Values outside 0–3 do
		// nothing.
		int checkVersionInfo = NumbersUtil.convertType(int.class, store_f.GetData("SYS:SERVER:VERSION_INFO"));
		switch (checkVersionInfo) {
			case 0:
				AppController_CSA.INSTANCE.Act(
						E_ProtocolActionType.UI_ACTION,
						"TOAST:BASIC:SHOW",
						AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_app_check_current_version),
						true
				);
				break;
			case 1:
				AppController_CSA.INSTANCE.Act(
						E_ProtocolActionType.SYS_ACTION,
						"DEV_CON:HTTP:GET_VERSION_INFO",
						0,
						true
				);
				break;
			case 2:
				AppController_CSA.INSTANCE.Act(
						E_ProtocolActionType.SYS_ACTION,
						"DEV_CON:HTTP:GET_VERSION_INFO",
						1,
						true
				);
				break;
			case 3:
				AppController_CSA.INSTANCE.Act(
						E_ProtocolActionType.SYS_ACTION,
						"DEV_CON:HTTP:GET_VERSION_INFO",
						1,
						true
				);
				break;
		}


	}

	/**
	 * OK requests download info with 1 and confirms with a toast. The message uses the latest
	 * firmware name key. Cancel has no action.
	 */
	public static void AlertAppNewVersionInfo(Store_F store_f) {
        String latestVersion = (String) store_f.GetData("SYS:VERSION:FW:LATEST:NAME");

        AppController_CSA.INSTANCE.Act(
                E_ProtocolActionType.UI_ACTION,
                "TOAST:ALERT:SHOW",
                Lists.newArrayList(
                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_app_new_version_update), // Title
                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_app_new_version_apk_update1) + latestVersion + AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_app_new_version_apk_update2),   //Msg
                        new String[]{     //Button Names
                                AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.lib.R.string.ok),
                                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel),
                        },
                        Lists.newArrayList(// Button Event
                                (Action1<Store_F>) store_f1 -> {
                                    AppController_CSA.INSTANCE.Act(
                                            E_ProtocolActionType.SYS_ACTION,
                                            "DEV_CON:HTTP:GET_DOWNLOAD_INFO",
                                            1,
                                            true
                                    );

                                    AppController_CSA.INSTANCE.Act(
                                            E_ProtocolActionType.UI_ACTION,
                                            "TOAST:BASIC:SHOW",
                                            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_app_new_version_update),
                                            true
                                    );
                                },
                                null
                        )
                ),
                true
        );
    }

	/**
	 * Firmware variant of the alert above: OK requests download info with 0 instead of 1.
	 */
	public static void AlertFWNewVersionInfo(Store_F store_f) {
		String latestVersion = (String) store_f.GetData("SYS:VERSION:FW:LATEST:NAME");

		AppController_CSA.INSTANCE.Act(
				E_ProtocolActionType.UI_ACTION,
				"TOAST:ALERT:SHOW",
				Lists.newArrayList(
						AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_app_new_version_update), // Title
						AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_app_new_version_fw_update1) + latestVersion
								+ AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_app_new_version_fw_update2),   //Msg
						new String[]{     //Button Names
								AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.lib.R.string.ok),
								AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel),
						},
						Lists.newArrayList(// Button Event
								(Action1<Store_F>) store_f1 -> {
									AppController_CSA.INSTANCE.Act(
											E_ProtocolActionType.SYS_ACTION,
											"DEV_CON:HTTP:GET_DOWNLOAD_INFO",
											0,
											true
									);

									AppController_CSA.INSTANCE.Act(
											E_ProtocolActionType.UI_ACTION,
											"TOAST:BASIC:SHOW",
											AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_app_new_version_update),
											true
									);
								},
								null
						)
				),
				true
		);
	}

	/**
	 * Passing FWVersionCheck sets the check flag to 1; the mode setup event is sent only when the
	 * flag was 0 before, i.e. on the first pass. A failing check leads to a downgrade test and a
	 * base firmware update.
	 */
	public void UpdateFWFromEmbededBaseFWFile(Store_F store_f, Action_F action_f) {
        if (FWVersionCheck()) { //맨처음 기본 펌웨어 로딩 이거나 버전이 맞는 경우
            int fwVersionCheckOk = NumbersUtil.convertType(int.class, store_f.GetData("SYS:FW:VERSION:CHECK:OK", 0));

            AppController_CSA.INSTANCE.Act(
                    ActionType_F.E_ProtocolActionType.SET_PARM,
                    "SYS:FW:VERSION:CHECK:OK",
                    1,
                    true
            );
            if (fwVersionCheckOk == 0) {
                /**
                 * 이부분은 App 을 작동하고 바로 부너 FW 가 들어있는 기본 값을 로드 했을 때 처리하는 곳인듯
                 * 기존처럼 펌웨어를 로딩하거나 서버에서 Ready 한 뒤 대기한다.
                 */
                AppController_CSA.INSTANCE.SendCurrentModeSetupEvent(action_f);
            }
        } else { // 버전 업데이트 체크에서 업데이트 해야할 데가 있는 경우.
            /**
             * 이곳은 펌웨어 업데이트가 필요한 경우임
             */

            String connectIxaFwVersion = (String) store_f.GetData("SYS:VERSION:FW", FeatureCSA.GetFWVersionString());
            String packagingFwVersion = FeatureCSA.GetFWVersionString();
            boolean isDownGradeUpdate = false;
            try {
                // Versions are "major.minor" with each part read as hex. Example: connected "5.A"
                // vs packaged "5.3" → same major, 10 > 3 → downgrade. A parse failure leaves it
                // false and the update goes on.
                String[] temp1 = connectIxaFwVersion.split("\\.");
                int highVersion1 = Integer.parseInt(temp1[0], 16);
                int lowVersion1 = Integer.parseInt(temp1[1], 16);
                String[] temp2 = packagingFwVersion.split("\\.");
                int highVersion2 = Integer.parseInt(temp2[0], 16);
                int lowVersion2 = Integer.parseInt(temp2[1], 16);
                if (highVersion1 == highVersion2) {
                    isDownGradeUpdate = lowVersion1 > lowVersion2;
                } else {
                    isDownGradeUpdate = highVersion1 > highVersion2;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Downgrades are refused with an alert listing both versions, except in debug dev
            // mode.
            if (isDownGradeUpdate && !FeatureCSA.DEBUG_DEV_MODE) {
                String format = AppController_CSA.INSTANCE.mActivity.getResources().getString(com.alvivo.lib.contents.R.string.unable_to_install_obsolete_fw);
                String msg = String.format(format, store_f.GetData("SYS:VERSION:FW_FULL"), FeatureCSA.GetFWVersionFullName());

                AppController_CSA.INSTANCE.Act(
                        E_ProtocolActionType.UI_ACTION,
                        "TOAST:ALERT:SHOW",
                        Lists.newArrayList(
                                AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.dlg_alert_title_default), // Title
                                msg,   //Msg
                                new String[]{     //Button Names
                                        AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.lib.R.string.ok),
                                },
                                Lists.newArrayList(// Button Event
                                        (Action1<Store_F>) store_f1 -> {
                                        }
                                )
                        ),
                        true
                );

                return;
            }

            if (FeatureCSA.is2xApp()) {
                String psn = (String) store_f.GetData("SYS:PRODUCT:SERIAL_NUMBER", "");
                String prevPsn = (String) store_f.GetData("SYS:VERSION:FW:UPDATED", "");

                // On 2x builds, when the same serial was updated before and the device reports 5.1
                // to 5.4, a reboot is flagged and the backup alert is shown instead of updating
                // again.
                if (psn.equals(prevPsn) &&
                        (connectIxaFwVersion.equals("5.1") ||
                                connectIxaFwVersion.equals("5.2") ||
                                connectIxaFwVersion.equals("5.3") ||
                                connectIxaFwVersion.equals("5.4"))
                ) { // 백업으로 한번 움직인다로 한다.
                    AppController_CSA.INSTANCE.ActInit(
                            E_ProtocolActionType.SET_PARM,
                            "SYS:VERSION:FW:REBOOT_REQUIRED",
                            true,
                            true
                    );
                    AppController_CSA.INSTANCE.Act(
                            ActionType_F.E_ProtocolActionType.UI_ACTION,
                            "TOAST:ALERT:FW:BACKUP:SHOW",
                            Lists.newArrayList(
                                    AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.alter_title_app_fw_backup), // Title
                                    AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.alter_comment_app_version_compatibility4),   //Msg
                                    BitmapFactory.decodeResource(mainActivity.getResources(), R.drawable.ic_power)

                            ),
                            true
                    );


                } else {
                    //일단 Base Boot 프로토콜로 이동한다.
                    AppController_CSA.INSTANCE.ActInit(
                            E_ProtocolActionType.SET_PARM,
                            "SYS:VERSION:FW:UPDATED",
                            "",
                            true
                    );
                    //일단 Base Boot 프로토콜로 이동한다.
                    AppController_CSA.INSTANCE.ActInit(
                            E_ProtocolActionType.SET_PARM,
                            "SYS:FW:VERSION:CHECK:OK",
                            0,
                            true
                    );
                    // Otherwise the updated marker and check flag are reset to "" and 0 before the
                    // base firmware update alert is shown.
                    AppController_CSA.INSTANCE.Act(
                            ActionType_F.E_ProtocolActionType.UI_ACTION,
                            "TOAST:ALERT:SHOW:UPDATE:FW:BASE",
                            FeatureCSA.GetFWVersionFullName(),
                            true
                    );
                }
            } else {
                //일단 Base Boot 프로토콜로 이동한다.
                AppController_CSA.INSTANCE.ActInit(
                        E_ProtocolActionType.SET_PARM,
                        "SYS:VERSION:FW:UPDATED",
                        "",
                        true
                );
                //일단 Base Boot 프로토콜로 이동한다.
                AppController_CSA.INSTANCE.ActInit(
                        E_ProtocolActionType.SET_PARM,
                        "SYS:FW:VERSION:CHECK:OK",
                        0,
                        true
                );
                AppController_CSA.INSTANCE.Act(
                        ActionType_F.E_ProtocolActionType.UI_ACTION,
                        "TOAST:ALERT:SHOW:UPDATE:FW:BASE",
                        FeatureCSA.GetFWVersionFullName(),
                        true
                );
            }
        }
    }

	/**
	 * Passes only when firmware matches the packaged string and the FPGA is in the build's
	 * accepted set: "3002" on 4x, "G3445" or "GD47C" on 2x, the packaged FPGA string or "F00B"
	 * otherwise. Missing values default to passing firmware and "G3445".
	 */
	public static boolean FWVersionCheck() {
		Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();
		String fpgaVersion = (String) store_f.GetData("SYS:VERSION:FPGA", "G3445");
		String fwVersion = (String) store_f.GetData("SYS:VERSION:FW", FeatureCSA.GetFWVersionString());

		boolean isFwCheck = fwVersion.equals(FeatureCSA.GetFWVersionString());

		boolean isFpgaCheck = true;

		// Also sets the firmware file filter as a side effect: true only for builds that are
		// neither 4x nor 2x.
		if( FeatureCSA.is4xApp()) {
			FeatureCSA.SetFWFileFilter(false);

		} else if( FeatureCSA.is2xApp()) {
			FeatureCSA.SetFWFileFilter(false);
		} else {
			FeatureCSA.SetFWFileFilter(true);
		}

			if( FeatureCSA.is4xApp()){

				if( fpgaVersion.equals("3002") || fpgaVersion.equals("3002")){
					isFpgaCheck = true;
				} else {
					isFpgaCheck = false;
				}

			} else if( FeatureCSA.is2xApp()) {
				if( fpgaVersion.equals("G3445") || fpgaVersion.equals("GD47C") ){ //예외처리
					isFpgaCheck = true;
				} else {
					isFpgaCheck = false;
				}
			} else {
				if( fpgaVersion.equals(FeatureCSA.GetFPGAVersionString()) || fpgaVersion.equals("F00B") ){ //예외처리
					isFpgaCheck = true;
				} else {
					isFpgaCheck = false;
				}
			}

        if (!isFwCheck || !isFpgaCheck) return false;

        return true;
    }

    /**
     * Strips "." and "v", drops every other non-digit, and compares the result with the limit.
     * Example: "v1.2.3" → "123" → 123 ≥ 100 passes. No digits at all returns true.
     */
    public static boolean BootMgrVersionCheck(String fwVersionStr, int limitVersion) {
        char[] tmpFwName = fwVersionStr.replace(".", "").replace("v", "").toCharArray();

        Pattern pattern = Pattern.compile("[0-9]");

        for (int i = 0; i < tmpFwName.length; ++i) {
            boolean isMatched = false;
            char tmpChar = tmpFwName[i];

            Matcher matcher = pattern.matcher(String.valueOf(tmpChar));
            while (matcher.find()) {
                isMatched = true;
            }

            if (!isMatched) {
                tmpFwName[i] = ' ';
            }
        }

        String tmpTextFwName = String.copyValueOf(tmpFwName).replace(" ", "");

        if (tmpTextFwName.equals("")) //버전이 없을 경우
            return true;
        int fwVesion = NumbersUtil.convertType(int.class, tmpTextFwName);

        if (fwVesion < limitVersion) return false;

        return true;

    }

    /**
     * True when the text holds at least one digit, e.g. "ab3" → true, "abc" → false.
     */
    public static boolean CheckPatternNumberOnly(String checkStr) {

        char[] tmp = checkStr.toCharArray();

        Pattern pattern = Pattern.compile("[0-9]");

        for (int i = 0; i < tmp.length; ++i) {
            boolean isMatched = false;
            char tmpChar = tmp[i];

            Matcher matcher = pattern.matcher(String.valueOf(tmpChar));
            while (matcher.find()) {
                isMatched = true;
            }

            if (!isMatched) {
                tmp[i] = ' ';
            }
        }

        String resultText = String.copyValueOf(tmp).replace(" ", "");

        if (resultText.length() > 0) return true;

        return false;

    }

    /**
     * Example: "a1b2" → "12" → 12.
     */
    public static int GetPatternNumberOnlyReturnInteger(String checkStr) {
        return NumbersUtil.convertType(int.class, GetPatternNumberOnlyReturnString(checkStr));
    }

    /**
     * Keeps digits in their order and drops all other characters.
     */
    public static String GetPatternNumberOnlyReturnString(String checkStr) {

        char[] tmp = checkStr.toCharArray();

        Pattern pattern = Pattern.compile("[0-9]");

        for (int i = 0; i < tmp.length; ++i) {
            boolean isMatched = false;
            char tmpChar = tmp[i];

            Matcher matcher = pattern.matcher(String.valueOf(tmpChar));
            while (matcher.find()) {
                isMatched = true;
            }

            if (!isMatched) {
                tmp[i] = ' ';
            }
        }

        String resultText = String.copyValueOf(tmp).replace(" ", "");

        return resultText;

    }

	/**
	 * The callback runs on a new thread. Unsent files show the alert; none sets the count to 0 and
	 * reloads the menu.
	 */
	public static void CheckAutoMeasDataNoSendingData() {
		CheckAutoMeasDataNoSendingDataEx(pathList ->{
			if (pathList.size() > 0) {
				showAutoMeasDataNoSendedAlert(AppController_CSA.INSTANCE.GetDataStore(), pathList);
			} else {
				AppController_CSA.INSTANCE.Act(
						E_ProtocolActionType.SET_PARM,
						"SYS:AUTO:IS_SENDING_DATA",
						pathList.size(),
						true
				);
				AppController_CSA.INSTANCE.Act(
						E_ProtocolActionType.UI_ACTION,
						"MENU:RELOAD",
						true,
						true
				);
			}
		});

	}
	/**
	 * With isShowAlert false the alert is skipped and the count, even a non-zero one, is stored
	 * and the menu reloaded.
	 */
	public static void CheckAutoMeasDataNoSendingData(boolean isShowAlert) {
		CheckAutoMeasDataNoSendingDataEx(pathList ->{
			if (pathList.size() > 0 && isShowAlert == true) {
				showAutoMeasDataNoSendedAlert(AppController_CSA.INSTANCE.GetDataStore(), pathList);
			} else {
				AppController_CSA.INSTANCE.Act(
						E_ProtocolActionType.SET_PARM,
						"SYS:AUTO:IS_SENDING_DATA",
						pathList.size(),
						true
				);
				AppController_CSA.INSTANCE.Act(
						E_ProtocolActionType.UI_ACTION,
						"MENU:RELOAD",
						true,
						true
				);
			}
		});

	}

	/**
	 * Only runs when the auto-test script directory exists. Files matching the "istx" filter are
	 * mapped through IsAutoMeasDataNoSending, empty results dropped, and toList gives the callback
	 * one list after all files are checked.
	 */
	public static void CheckAutoMeasDataNoSendingDataEx(Action1<List<String>> resultAction) {

        if (E_ScriptProcessor.ChckFilePath(FeatureCSA.N_DATA_AUTO_TEST_SCRIPT_PATH)) {
            File dir = new File(FeatureCSA.N_DATA_AUTO_TEST_SCRIPT_PATH);
            FileItemFilter filter = new FileItemFilter("istx");
            File[] dirs = dir.listFiles(filter);

            Observable.from(dirs)
                    .observeOn(Schedulers.newThread())
                    .subscribeOn(Schedulers.newThread())
                    .map(file -> file.getAbsolutePath())
                    .map(path -> IsAutoMeasDataNoSending(path))
                    .filter(path -> path != null && !path.equals(""))
                    .toList()
                    .subscribe(new Subscriber<List<String>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(List<String> pathList) {
							resultAction.call(pathList);
                        }
                    });
        }
    }

    /**
     * Example: "/d/run#F.istx" → base "/d/run#F" ends with "#F" → the path is returned;
     * "/d/run.istx" → "". A name with no dot throws inside the try and returns "".
     */
    public static String IsAutoMeasDataNoSending(String dir) {
        boolean no_sending = false;
        try {
            int pos = dir.lastIndexOf(".");
            String filename = dir.substring(0, pos);
            no_sending = filename.endsWith("#F");
        } catch (Exception ex){
            ex.printStackTrace();
        }

        return no_sending?dir:"";
    }

    /**
     * Inverse test: true when the name before the extension does not end with "#F"; a name with no
     * dot gives false.
     */
    public static boolean GetResultScriptUploadInfo(String dir){
        boolean result = false;
        try {
            int pos = dir.lastIndexOf(".");
            String filename = dir.substring(0, pos);
            result = !filename.endsWith("#F");

        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Stores the unsent count, and shows the alert only when the server is connected. OK uploads
     * the first unsent file and registers an end-of-session action that rescans and, 5 s later,
     * uploads the next first unsent file, so uploads continue one after another.
     */
    private static void showAutoMeasDataNoSendedAlert(Store_F store, List<String> pathList) {
        if(pathList != null) {
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:AUTO:IS_SENDING_DATA", pathList.size(), true);
        }

        Boolean isServerOk = (boolean)AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:SERVER:CON:OK", false);

        if(isServerOk == false) {
            return;
        }
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW", Lists.newArrayList(
                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_auto_not_send_data),
                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_auto_not_send_data1) + pathList.size() + AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_auto_not_send_data2),
                new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.lib.R.string.ok), AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)},
                Lists.newArrayList(new Action1[]{dataStore -> {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:END:SESSION:OK:ACTION", (Action1<IDataStore>) dataStore1 -> {
                        CheckAutoMeasDataNoSendingDataEx(pList -> {
                            if (pList.size() > 0) {
                                new Timer().schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                                                "AUTO:UPLOAD:SESSION:SCENARIO:RESULT", pList.get(0), true);
                                    }
                                }, 5000);
                            }
                        });

                    }, true);

                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:UPLOAD:SESSION:SCENARIO:RESULT", pathList.get(0), true);
                }, null})
        ), true);
    }

    public static void CheckCurrentUserStatus(Store_F store, Action1<Boolean> checkStatusAction) {
        // For result 0 with a non-empty body, each device is stored as {device ID: parsed JSON
        // map} under its registering user ID, and the map is dispatched as SERVER:DEVICES:INFO.
        final Action1<GetDeviceInfoListMessage> responseAction = getDeviceInfoListMessage -> {
            int resCode = getDeviceInfoListMessage.getRecvHeader().getResult();
            switch (resCode) {
                case 0:{
                    List<GetDeviceInfoListRespBody> bodys = getDeviceInfoListMessage.getBody();
                    if (bodys.size() > 0) {
                        Multimap<String, Map> deviceInfoMaps = (Multimap<String, Map>)store.GetData("SERVER:DEVICES:INFO",
                                LinkedListMultimap.create());
                        for (GetDeviceInfoListRespBody body : bodys) {
                            Map<String, Object> data = Maps.newHashMap();
                            data.put(body.getDeviceId(), ParameterReducer_AUTO_F.JsonStringToMap(body.toString()));
                            deviceInfoMaps.put(body.getRegUserId(), data);
                        }
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SERVER:DEVICES:INFO", deviceInfoMaps, true);
                    }
                    break;
                }
                default:
                    break;
            }
        };

        // Requests the device list for status values 0, 1, 2 and 3.
        Observable.range(0, 4).subscribe(queryStatusIdx -> {
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:GET_DEVICE_INFO_LIST",
                    Lists.newArrayList(queryStatusIdx, responseAction), true);
        });
    }

    /**
     * Searches status buckets 0 to 3 for the device whose ID equals the current WiFi AP SSID; the
     * last match found wins. Each match shows a toast; null when none.
     */
    public static GetDeviceInfoListRespBody CheckMyDeviceStatus(Store_F store) {
        final Multimap<Integer, GetDeviceInfoListRespBody> deviceInfoObjs = (Multimap<Integer, GetDeviceInfoListRespBody>)store.GetData("SERVER:DEVICES:INFO",
                LinkedListMultimap.create());

        String targetDeviceId = (String)store.GetData("WIFI:AP:SSID", "");

        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "FIND MY DEVICE STATUS WITH " + targetDeviceId, true);
        GetDeviceInfoListRespBody deviceInfo = null;
        for (int flag = 0; flag <= 3; flag++) {
            for (GetDeviceInfoListRespBody obj : deviceInfoObjs.get(flag)) {
                if(obj.getDeviceId().equals(targetDeviceId)) {
                    deviceInfo = obj;
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "MY DEVICE STATUS=" + deviceInfo, true);
                }
            }
        }
        return deviceInfo;
    }

    /**
     * Bucket 3 only: the target user's devices other than the current SSID.
     */
    public static List<GetDeviceInfoListRespBody> GetOtherDeviceListUsingTargetUserIdToIFSession(Store_F store, String userId) {
        final Multimap<Integer, GetDeviceInfoListRespBody> deviceInfoObjs = (Multimap<Integer, GetDeviceInfoListRespBody>)store.GetData("SERVER:DEVICES:INFO",
                LinkedListMultimap.create());

        String ssid = (String)store.GetData("WIFI:AP:SSID", "");
        List<GetDeviceInfoListRespBody> deviceInfoList = Lists.newArrayList();
        for (GetDeviceInfoListRespBody obj : deviceInfoObjs.get(3)) {
            if(obj.getRegUserId().equals(userId) && !obj.getDeviceId().equals(ssid)) {
                deviceInfoList.add(obj);
            }
        }
        return deviceInfoList;
    }

    /**
     * Bucket 3 only: users other than the current one registered on the target device.
     */
    public static List<GetDeviceInfoListRespBody> GetOtherUserListUsingTargetDeviceToIFSession(Store_F store, String targetDevice) {
        final Multimap<Integer, GetDeviceInfoListRespBody> deviceInfoObjs = (Multimap<Integer, GetDeviceInfoListRespBody>)store.GetData("SERVER:DEVICES:INFO",
                LinkedListMultimap.create());

        String userId = (String)store.GetData("SYS:USER_ID", "");
        List<GetDeviceInfoListRespBody> deviceInfoList = Lists.newArrayList();
        for (GetDeviceInfoListRespBody obj : deviceInfoObjs.get(3)) {
            if(obj.getDeviceId().equals(targetDevice) && !obj.getRegUserId().equals(userId)) {
                deviceInfoList.add(obj);
            }
        }
        return deviceInfoList;
    }

    /**
     * The stored multimap is cleared in place, then refilled by the responses: each status value's
     * bodies go under that value, and an empty result removes it. Status 3 is requested at once
     * and again with 0 to 3 after a one-second delay.
     */
    public static void LoadUserStatusDatasFromServer(Store_F store) {
        if (store.IsStoredData("SERVER:DEVICES:INFO")) {
            final Multimap<Integer, GetDeviceInfoListRespBody> prevData = (Multimap<Integer, GetDeviceInfoListRespBody>)
                    store.GetData("SERVER:DEVICES:INFO");
            if(prevData != null) {
                prevData.clear();
            }
        }
        final Multimap<Integer, GetDeviceInfoListRespBody> deviceInfoMapsCreated = LinkedListMultimap.create();

        final Action2<Integer, GetDeviceInfoListMessage> responseAction = (statusIdx, getDeviceInfoListMessage) -> {
            int resCode = getDeviceInfoListMessage.getRecvHeader().getResult();
            switch (resCode) {
                case 0:{
                    List<GetDeviceInfoListRespBody> bodys = getDeviceInfoListMessage.getBody();
                    if (bodys.size() > 0) {
                        Multimap<Integer, GetDeviceInfoListRespBody> deviceInfoMaps = (Multimap<Integer, GetDeviceInfoListRespBody>)
                                store.GetData("SERVER:DEVICES:INFO", deviceInfoMapsCreated);
                        for (GetDeviceInfoListRespBody body : bodys) {
                            deviceInfoMaps.put(statusIdx, body);
                        }
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SERVER:DEVICES:INFO", deviceInfoMaps, true);
                    } else {
                        deviceInfoMapsCreated.removeAll(statusIdx);
                    }
                    break;
                }
                default:
                    break;
            }
        };

        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:GET_DEVICE_INFO_LIST",
                Lists.newArrayList(Integer.valueOf(3), responseAction), true);

        Observable.range(0, 4).delay(1000, TimeUnit.MILLISECONDS).subscribe(queryStatusIdx -> {
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:GET_DEVICE_INFO_LIST",
                    Lists.newArrayList(queryStatusIdx, responseAction), true);
        });
    }

    /**
     * In IH or AUTO tech with a spur session, logs out and clears the session; without one, only
     * clears user info. Both then click the spectrum mode menu item. Other techs just clear user
     * info.
     */
    private static void ServerAuthClearAction(Store_F store) {
        TechType currentTech = (TechType) store.GetData("TECH_TYPE");
        switch (currentTech) {
            case IH_SETUP:
            case AUTO_SETUP: {
                boolean hasSession = (boolean)store.GetData("SPUR:SESSION:CHECK", false);
                if(hasSession) {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "USER:LOGOUT", null, true);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SPUR:SESSION:CLEAR", null, true);
                } else {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "USER:INFO:CLEAR", null, true);
                }
                MenuItemFactory.getInstance().GetMenuItem(ItemType.SPECTRUM_MENU_MODE, AppController_CSA.INSTANCE.getActiveParameter()).onClick();
                break;
            }
            default: {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "USER:INFO:CLEAR", null, true);
                break;
            }
        }
    }

    /**
     * 권한관련
     */
    public static boolean CheckPermission(Context context) {
        boolean isCheck = true;
        /* 특수권한 OVERLAY */
        if (AndroidUtils.CheckOverlaySettingPermission(context) == false) isCheck = false;
        /* 특수권한 write setting */
        if (AndroidUtils.CheckWriteSettingPermission(context) == false) isCheck = false;

        // The listener ignores both results, so denial does not change the return value.
        PermissionCheckUtils.PermissionRequestResultListener permissionListener = new PermissionCheckUtils.PermissionRequestResultListener() {
            @Override
            public void onPermissionGranted() {

            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {

            }
        };
        /* 권한 체크하고 요청을 다시 요구 한다. */
            if (AndroidUtils.CheckPermissionAPI(context, Manifest.permission.ACCESS_FINE_LOCATION) != true
                    || AndroidUtils.CheckPermissionAPI(context, Manifest.permission.ACCESS_COARSE_LOCATION) != true
                    || AndroidUtils.CheckPermissionAPI(context, Manifest.permission.CAMERA) != true
                    || AndroidUtils.CheckPermissionAPI(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != true
                    || AndroidUtils.CheckPermissionAPI(context, Manifest.permission.READ_EXTERNAL_STORAGE) != true
                    || AndroidUtils.CheckPermissionAPI(context, Manifest.permission.READ_CONTACTS) != true
                    || AndroidUtils.CheckPermissionAPI(context, Manifest.permission.READ_PHONE_STATE) != true
                    || AndroidUtils.CheckPermissionAPI(context, Manifest.permission.CALL_PHONE) != true
                    || AndroidUtils.CheckPermissionAPI(context, Manifest.permission.RECORD_AUDIO) != true
                    || AndroidUtils.CheckPermissionAPI(context, Manifest.permission.BLUETOOTH) != true
                    || AndroidUtils.CheckPermissionAPI(context, Manifest.permission.BLUETOOTH_ADMIN) != true
                    || AndroidUtils.CheckPermissionAPI(context, Manifest.permission.BLUETOOTH_SCAN) != true
                    || AndroidUtils.CheckPermissionAPI(context, Manifest.permission.BLUETOOTH_CONNECT) != true
                    || AndroidUtils.CheckPermissionAPI(context, Manifest.permission.NEARBY_WIFI_DEVICES) != true) {

                PermissionCheckUtils.INSTANCE
                        .GetPermissionManager(context, permissionListener)
                        .setDeniedMessage("You have permission to set up.")
                        .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.READ_CONTACTS,
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.CALL_PHONE,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.BLUETOOTH,
                                Manifest.permission.BLUETOOTH_ADMIN)
                        .setGotoSettingButton(true)
                        .check();
                if(Build.VERSION_CODES.S <= Build.VERSION.SDK_INT) {
                    PermissionCheckUtils.INSTANCE
                            .GetPermissionManager(context, permissionListener)
                            .setDeniedMessage("You have permission to set up.")
                            .setPermissions(Manifest.permission.BLUETOOTH_SCAN,
                                    Manifest.permission.BLUETOOTH_CONNECT)
                            .setGotoSettingButton(true)
                            .check();
                }
                if(Build.VERSION_CODES.TIRAMISU <= Build.VERSION.SDK_INT) {
                    PermissionCheckUtils.INSTANCE
                            .GetPermissionManager(context, permissionListener)
                            .setDeniedMessage("You have permission to set up.")
                            .setPermissions(Manifest.permission.NEARBY_WIFI_DEVICES)
                            .setGotoSettingButton(true)
                            .check();
                }
                return false;
            }
        return isCheck;
    }
    /**
     * Schedules one wake-up broadcast to MonitorAlarmReceiver 3 s from now on elapsed real time.
     * With request code 0 a repeat call matches the same PendingIntent and replaces the earlier
     * alarm.
     */
    private void init_AlarmManagerForWifiAPOff(Context context) {
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent myIntent = new Intent(context, MonitorAlarmReceiver.class); //브로드캐스트 리시버 콜
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, myIntent, 0);
        alarmMgr.set(
                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + 3000,
                pendingIntent
        );
    }

    /**
     * Writes "key,,,,,,value" lines for keys in the "SP:", "LTE:" and "WCDMA" groups, skipping
     * keys containing the listed markers. The file name is the data or "test_param_info" plus a
     * "_yyyyMMdd_HHmmss" suffix; an existing file is deleted first.
     */
    private static void ParamSavetoCSV(Store_F store, Action_F action){
        List<String> result = Lists.newLinkedList();
        result.addAll(store.FindKeyGroup("SP:"));
        result.addAll(store.FindKeyGroup("LTE:"));
        result.addAll(store.FindKeyGroup("WCDMA"));
        String filePath = "";

        Date now = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("_yyyyMMdd_HHmmss");
        String today = sdf.format(now);

        if(action.getData() == null) filePath = FeatureCSA.N_DEBUG_PATH + "/test_param_info" + today + ".csv";
        else filePath = FeatureCSA.N_DEBUG_PATH + "/" + (String)action.getData() + today + ".csv";

        if(E_ScriptProcessor.ChckFilePath(filePath)) {
            //파일 삭제.
            E_ScriptProcessor.removeFile(filePath);
        }
        for(int i =0; i < result.size(); ++i) {
            try {
                String key = result.get(i);
                if (key.contains("MARKER:") ||
                        key.contains("PEAK:") ||
                        key.contains(":MAX") ||
                        key.contains(":MIN") ||
                        key.contains("_CNT") ||
                        key.contains("_MODE") ||
                        key.contains("LOG") ||
                        key.contains("UNF") ||
                        key.contains("MQS") ||
                        key.contains("CONST") ||
                        key.contains("CDP") ||
                        key.contains("ERR_V") ||
                        key.contains("POLAR_V") ||
                        key.contains("PWR_") ||
                        key.contains("CCDF")) {
                    continue;
                } else {
                    AndroidUtils.RandomAccessFileWrite(filePath, 100 * 1024 * 1024, randomAccessFile -> {
                        try {
                            randomAccessFile.write(String.format("%s,,,,,,%s\n", key, AppController_CSA.INSTANCE.GetDataStore().GetData(key)).getBytes());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    });
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Broader than isAnalysisType: it also counts LTE power spectrum, LTE PVT and WCDMA error
     * vector.
     */
    public static boolean isDemodulationMode(MeasurementType measurementType) {
        return (measurementType == MeasurementType.LTE_DL_CONSTELLATION
                || measurementType == MeasurementType.LTE_DL_ERROR_VECTOR
                || measurementType == MeasurementType.LTE_DL_MQS
                || measurementType == MeasurementType.LTE_DL_PWR_SPECTRUM
                || measurementType == MeasurementType.LTE_DL_CARRIER_AGGREGATION
                || measurementType == MeasurementType.LTE_DL_PVT
                || measurementType == MeasurementType.WCDMA_CODE_DOMAIN
                || measurementType == MeasurementType.WCDMA_MA_ERROR_VECTOR
                || measurementType == MeasurementType.WCDMA_MA_POLAR_VECTOR
                || measurementType == MeasurementType.NR5G_DL_CONSTELLATION
                || measurementType == MeasurementType.NR5G_DL_ERROR_VECTOR
                || measurementType == MeasurementType.NR5G_DL_EIRP
                || measurementType == MeasurementType.NR5G_DL_UL_MULTIVIEW);
    }

    /** 스트림 바이트어레이로 변환 */
    private byte[] Top3TransFormMaptoByteArray(Map<String, Object> _selDataMap)
    {
        // The time string is parsed in the "yyyy-MM-dd HH:mm:ss" form. If it fails to
        // parse, mills stays 0 and 0 is written in its place.
        String dataStr = (String)_selDataMap.get("IH:SD:SPUR_INFO:TIME");

        long mills = 0;
        try {
            java.text.DateFormat dateForm2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US);

            mills = dateForm2.parse(dataStr).getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }

        byte[] byteArrays = CommonReducer_F.CombineByteArrays.call(CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, mills, ByteOrder.LITTLE_ENDIAN),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, _selDataMap.get("IH:SD:SPUR_INFO:GPS_X"), ByteOrder.LITTLE_ENDIAN),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, _selDataMap.get("IH:SD:SPUR_INFO:GPS_Y"), ByteOrder.LITTLE_ENDIAN),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, _selDataMap.get("IH:SD:SPUR_INFO:AZIMUTH"), ByteOrder.LITTLE_ENDIAN),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, _selDataMap.get("IH:SD:SPUR_INFO:BANDWIDTH"), ByteOrder.LITTLE_ENDIAN),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, _selDataMap.get("IH:SD:SPUR_INFO:CH_POWER"), ByteOrder.LITTLE_ENDIAN),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, _selDataMap.get("IH:SD:SPUR_INFO:CF"), ByteOrder.LITTLE_ENDIAN),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, _selDataMap.get("IH:SD:SPUR_INFO:TARGET_THRESHOLD"), ByteOrder.LITTLE_ENDIAN),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, _selDataMap.get("IH:SD:SPUR_INFO:ALARM_THRESHOLD"), ByteOrder.LITTLE_ENDIAN),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT_ARRAY, _selDataMap.get("IH:SD:SPUR_INFO:SPECTRUM_DATA"), ByteOrder.LITTLE_ENDIAN));

        return byteArrays;
    }

    /** 스트림 바이트어레이로 변환 */
    private byte[] SpurTransFormMaptoByteArray(int _idx, Map<String, Object> _selDataMap)
    {

        byte[] byteArrays = CommonReducer_F.CombineByteArrays.call(CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, 1, ByteOrder.LITTLE_ENDIAN),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.STRING, _selDataMap.get(String.format("%s[%d]", "IH:SD:SPUR_INFO:TIME", _idx)), 32, ByteOrder.LITTLE_ENDIAN),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, _selDataMap.get(String.format("%s[%d]", "IH:SD:SPUR_INFO:GPS_X", _idx)), ByteOrder.LITTLE_ENDIAN),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, _selDataMap.get(String.format("%s[%d]", "IH:SD:SPUR_INFO:GPS_Y", _idx)), ByteOrder.LITTLE_ENDIAN),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, _selDataMap.get(String.format("%s[%d]", "IH:SD:SPUR_INFO:AZIMUTH", _idx)), ByteOrder.LITTLE_ENDIAN),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, _selDataMap.get(String.format("%s[%d]", "IH:SD:SPUR_INFO:BANDWIDTH", _idx)), ByteOrder.LITTLE_ENDIAN),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, _selDataMap.get(String.format("%s[%d]", "IH:SD:SPUR_INFO:CH_POWER", _idx)), ByteOrder.LITTLE_ENDIAN),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, _selDataMap.get(String.format("%s[%d]", "IH:SD:SPUR_INFO:THRESHOLD", _idx)), ByteOrder.LITTLE_ENDIAN));

        return byteArrays;
    }

    /**
     * Sets or clears one bit. Example: flags 0b0110, idx 1, clear → mask 0b0010 XOR all-ones keeps
     * every other bit → 0b0100. Setting idx 0 gives 0b0111.
     */
    public static long SetAppStateFlag(long _appStateFlag, int _setFlagIdx, boolean _isSet)
    {
        long retFlagVal = 0;

        long setFlag = 1 << _setFlagIdx;

        if(_isSet)
            retFlagVal = _appStateFlag | setFlag;
        else
            retFlagVal = _appStateFlag & (setFlag ^ 0xFF_FF_FF_FF_FF_FF_FF_FFL);

        IAppController.E_AppStateFlagIdx flgName = IAppController.E_AppStateFlagIdx.toObjByIndex(_setFlagIdx);
        if(flgName != null)
            System.err.println("[APP:MODE] " + flgName.name() + "=" + _isSet);
        return retFlagVal;
    }

    /**
     * True when bit idx is set, e.g. 0b0100 with idx 2 → true.
     */
    public static boolean IsSetAppStateFlag(long _appStateFlag, int _setFlagIdx)
    {
        long checkFlag = _appStateFlag & (1 << _setFlagIdx);
        return (checkFlag != 0);
    }

    /**
     * Returns 0 whatever flags are passed in.
     */
    public static long SetClearAppStateFlag(long _appStateFlag)
    {
        return 0;
    }


    /**로그인 계정 정보를 삭제 처리한다.*/
    public static void clearLoginInfoCache(Store_F _dataStore) {

        if(!FeatureCSA.SUPPORT_GLOBAL_SERVER_API && !((boolean) _dataStore.GetData("SYS:SERVER:CON:OK", false))){
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:USER_ID", "", true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:USER_PW", "", true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:LOGIN:AUTO", 0, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:LOGIN:SAVE:ID", 0, true);
        }
        Map<String, Object> datas = Maps.newHashMap();
        datas.put("NAME", "SYS:USER_ID");
        datas.put("VALUE", "");
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SAVE:CACHE:DIRECT", datas, true);
        datas = Maps.newHashMap();
        datas.put("NAME", "SYS:USER_PW");
        datas.put("VALUE", "");
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SAVE:CACHE:DIRECT", datas, true);
        datas = Maps.newHashMap();
        datas.put("NAME", "SYS:LOGIN:AUTO");
        datas.put("VALUE", String.valueOf("0"));
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SAVE:CACHE:DIRECT", datas, true);
        datas = Maps.newHashMap();
        datas.put("NAME", "SYS:LOGIN:SAVE:ID");
        datas.put("VALUE", String.valueOf("0"));
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SAVE:CACHE:DIRECT", datas, true);
        _dataStore.DestroyData("SYS:REGISTER_TIME");
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DELETE:CACHE", "USER_INFO", true);

    }

    /**
     * PCI scan variant of the mode-change alert, using the same IS_SHOW guard. OK sets
     * PCI_SCAN:SCAN_STOP; only the cancel button clears IS_SHOW here.
     */
    public static void ShowNotChangeModeAlertPciScan(Store_F _dataStore, String setMsg) {
        boolean isShowAlert = (boolean) _dataStore.GetData("TOAST:ALERT:IS_SHOW", false);
        if(isShowAlert) {
            return;
        }
        String msg =  AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_nr_pci_scan_stop);
        if(setMsg != null)
            msg = setMsg;
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:IS_SHOW",true, true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,  "TOAST:ALERT:SHOW",
                Lists.<Serializable>newArrayList("NR Coverage Scan Alert",
                        msg,
                        new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.lib.R.string.ok),
                                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)},
                        Lists.<Action1>newArrayList((iDataStore) -> {
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "PCI_SCAN:SCAN_STOP", true, true);
                        }, (iDataStore) -> {
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:IS_SHOW", false, true);
                        }))
                , true);
    }

    /**백그라운드 데이터 사용제한 사용여부 체크*/
    public static void CheckBackgroundRestrictions(){
        ConnectivityManager connMgr = (ConnectivityManager) AppController_CSA.INSTANCE.GetContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connMgr.isActiveNetworkMetered()) {
            System.err.println("restrictBackgroundStatus " + connMgr.getRestrictBackgroundStatus());
            switch (connMgr.getRestrictBackgroundStatus()) {
                case ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED:
                    ShowBackgroundRestrictionsAlert();
                    break;
                case ConnectivityManager.RESTRICT_BACKGROUND_STATUS_DISABLED:
                    break;
                case ConnectivityManager.RESTRICT_BACKGROUND_STATUS_WHITELISTED:
                    break;
            }
        }
    }

    /**
     * A single OK button that opens the background restriction settings.
     */
    public static void ShowBackgroundRestrictionsAlert(){
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,  "TOAST:ALERT:SHOW",
                Lists.<Serializable>newArrayList(AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alert_background_restriction_title),
                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alert_background_restriction_comment),
                        new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.lib.R.string.ok)},
                        Lists.<Action1>newArrayList((iDataStore) -> {
                            AndroidUtils.MoveBackgroundRestrictionsSetting(AppController_CSA.INSTANCE.mActivity);
                        }))
                , true);
    }

    /** 실제 버전 체크 부분 FTP 서버로 부터 업데이트 정보 다운로드 */
    private void versionCheckAppWithFTP(Action_F _action, boolean isUpdate) {
        Action1<Object[]> updateFailAction = (args) ->{
            _action.setResult(Action_F.ActionResult.FAILED);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                    AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_app_check_current_version), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.UI_ACTION, "APP_VERSION:IS_LATEST", true, true);
        };


        String ftpCommonURL = FeatureCSA.getFTPAppInfoURL();

        int languageIdx = (int) NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:LANGUAGE_IDX"));

        String updateInfoFileURL;
        if(languageIdx == ParameterDefineSettingCSA.Language.KOREAN.getIdx()){
            updateInfoFileURL = String.format("%s/update(KR).txt", ftpCommonURL);
        }else{
            updateInfoFileURL = String.format("%s/update(EN).txt", ftpCommonURL);
        }
        String updateInfoDestPath = String.format("%s/update.txt", FeatureCSA.N_UPDATE_FILE_PATH);
        boolean downloadRet = AndroidUtils.urlDownload(updateInfoFileURL, updateInfoDestPath, false);
        if(!downloadRet){
            updateFailAction.call(null);
            return;
        }

        String updateJsonStr = "", releaseNoteStr = "";
        String versionName, releaseDate;
        try{
            StringBuilder jsonStrBuilder = new StringBuilder();

            InputStream in = new FileInputStream(updateInfoDestPath);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            String readLineStr = "";
            boolean isJsonStr = false;
            boolean isReleaseNote = false;
            String updateNoteBoundaryKey = "[변경사항]";
            // Lines after the one containing "[변경사항]" become the note; before that, "///" lines
            // are skipped and JSON is gathered from a line containing "{" through one containing
            // "}". The note starts as "", so it begins with a newline.
            while ((readLineStr = reader.readLine()) != null) {

                // 변경사항 구간 이후의 줄은 모두 릴리즈 노트로 저장
                if(isReleaseNote){
                    if(releaseNoteStr == null)
                        releaseNoteStr = readLineStr;
                    else
                        releaseNoteStr = releaseNoteStr + "\n" + readLineStr;
                    continue;
                }


                // /// 로 시작하는 줄은 skip
                if(readLineStr.startsWith("///"))
                    continue;

                // json 시작문자 파싱 완료때까지 모든 문자열 json 문자열로 저장
                if(readLineStr.contains("{"))
                    isJsonStr = true;
                if(isJsonStr){
                    jsonStrBuilder.append(readLineStr);
                    updateJsonStr = jsonStrBuilder.toString();
                    if(readLineStr.contains("}"))
                        isJsonStr = false;
                }

                // 이미 json 문자열 저장이 완료된 경우.
                if(!isJsonStr) {
                    // updateNote문자열을 찾았고
                    if (readLineStr.contains(updateNoteBoundaryKey)) {

                        isReleaseNote = true;
                    }
                }

            }

            reader.close();
            in.close();

            JsonParser parser = new JsonParser() ;
            JsonObject jsonOb = parser.parse(updateJsonStr).getAsJsonObject() ;
            versionName = jsonOb.get("version").getAsString() ;
            releaseDate = jsonOb.get("date").getAsString() ;

        }catch (Exception e){
            e.printStackTrace();
            updateFailAction.call(null);
            return;
        }

        // The server version is cut from its first "v": "v4.2.10" → ["v4","2","10"]; current
        // "4.2.9" → ["4","2","9"]. Only the current major is checked against the build ("4", "3"
        // or "2"); minor and patch decide. Here 10 > 9 → not latest.
        String[] serverVArray = versionName.substring(versionName.indexOf("v")).split("\\.");
        String[] currentVArray = FeatureCSA.getAppVersion().split("\\.");

        {
            // 메이저 버전이 다를때 업데이트를 하지 않는다.
            String strMainVersion = FeatureCSA.is4xApp()?"4":( FeatureCSA.is2xApp() ? "3":"2");

            if (!strMainVersion.equals(currentVArray[0])) {
                updateFailAction.call(null);
                return;
            }
        }

        if (serverVArray.length < 3 || currentVArray.length < 3){
            updateFailAction.call(null);
            return;
        }

        boolean currentAppIsLatestVersion = true;

        int serverVArray1 = (int)NumbersUtil.convertType(int.class, serverVArray[1]);
        int currentVArray1 =(int)NumbersUtil.convertType(int.class, currentVArray[1]);
        int serverVArray2 =(int)NumbersUtil.convertType(int.class, serverVArray[2]);
        int currentVArray2 =(int)NumbersUtil.convertType(int.class, currentVArray[2]);

        if (serverVArray1 > currentVArray1
                || (serverVArray1 == currentVArray1 && serverVArray2 > currentVArray2))
            currentAppIsLatestVersion = false;

        if (currentAppIsLatestVersion && !FeatureCSA.DEBUG_APK_INSTALL_FORCE  ){
            updateFailAction.call(null);
            return;
        }

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "APP_VERSION:IS_LATEST", false, true);
        if(isUpdate)
            updateAppWithFTP(versionName, releaseDate, releaseNoteStr);
    }

    /** 새 버전 정보를 보여주고 확인 시 APK 다운로드 서버 선택 창을 띄운다. */
    private void updateAppWithFTP(String apkVersionName, String releaseDate, String releaseNoteStr) {
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SCROLL_VIEW:SHOW",
                Lists.<Serializable>newArrayList(AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_app_new_version_update),
                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_app_new_version_show1) + String.format(" %s", apkVersionName)
                                + AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_app_new_version_show2) + String.format(" %s", releaseDate)
                                + AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_app_new_version_show3) + releaseNoteStr,
                        new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.lib.R.string.ok),
                                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)},
                        Lists.<Action1>newArrayList((args) -> {
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:APP_APK_DOWNLOAD_SERVER_SELECT", apkVersionName, true);
                        }, null))
                , true);
    }

    /** 분석 타입 여부 확인 */
    private boolean isAnalysisType(MeasurementType measType) {
        return measType == MeasurementType.NR5G_DL_CONSTELLATION
                || measType  == MeasurementType.NR5G_DL_UL_MULTIVIEW
                || measType  == MeasurementType.NR5G_DL_EIRP
                || measType  == MeasurementType.NR5G_DL_ERROR_VECTOR
                ||  measType == MeasurementType.LTE_DL_CONSTELLATION
                || measType  == MeasurementType.LTE_DL_ERROR_VECTOR
                || measType  == MeasurementType.LTE_DL_MQS
                || measType == MeasurementType.LTE_DL_CARRIER_AGGREGATION
                || measType == MeasurementType.WCDMA_CODE_DOMAIN
                || measType == MeasurementType.WCDMA_MA_POLAR_VECTOR;

    }

    /**현재 wifi 켜져있는지 확인 */
    private void checkWifiState() {
        WifiManager wifiManager = (WifiManager) AppController_CSA.INSTANCE.mActivity.getSystemService(Context.WIFI_SERVICE);
        if(wifiManager.isWifiEnabled())
        {
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                    Lists.<Serializable>newArrayList(AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.dlg_alert_title_default),
                            AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.msg_wifi_enabled_alert),
                            new String[]{ AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.lib.R.string.ok)},
                            Lists.<Action1>newArrayList((iDataStore) -> {
                            }))
                    , true);
        }
    }
}
