package com.alvivo.csa_v1.data_processor.reducer.sys;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.alvivo.R;
import com.alvivo.csa_v1.AndroidUtils;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.ini.FrequencyBoundaryManager;
import com.alvivo.csa_v1.ini.LicenseDescriptionManager;
import com.alvivo.csa_v1.ini.OtaCalculatorValueManager;
import com.alvivo.csa_v1.util.RfManager;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.liblicense.License;
import com.itextpdf.license.LicenseKey;
import com.itextpdf.license.LicenseKeyException;

import io.reactivex.disposables.CompositeDisposable;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class SYSMainReducer_F implements IReducer_F {
    public static BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getStringExtra("message");
        }
    };

    Activity mainActivity;

    /**
     * Startup steps, run once init has completed. Each server address is loaded from cache before
     * it is read. A fallback is written only when the address is empty, and it is saved back to
     * cache so later starts find it there.
     */
    private void init_completedAfterAction(Store_F store, Action_F action) {
        checkMobileEable(store);

        LocalBroadcastManager.getInstance(AppController_CSA.INSTANCE.GetContext()).registerReceiver(mMessageReceiver, new IntentFilter("main-activity-broadcast"));

        AppController_CSA.INSTANCE.mUsbStateChangedManger.RegisterReceiver();

        init_AlarmManagerForWifiAPOff(AppController_CSA.INSTANCE.GetContext());

        loadGlobalServerAddressInfo();

        // An empty value falls back to SYS:GLOBAL_SERVER:ADDR:EMERGENCY:TEST if that is stored,
        // else to the literal default. The result is persisted under GLOBAL_SERVER_INFO.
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

        // Same fallback rule as the global server, persisted under SERVER_INFO.
        String serverAddr = store.GetData("SYS:SERVER:ADDR", "");

        if(serverAddr.isEmpty() || serverAddr.equals("")) {
            String emergencyServer = store.GetData("SYS:SERVER:ADDR:EMERGENCY:ONS", "https://203.0.113.11:48443/api/");
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SERVER:ADDR", emergencyServer, true);
            Map<String, Object> datas = Maps.newHashMap();
            datas.put("chache_name", "SERVER_INFO");
            datas.put("value_list", Lists.newArrayList("SYS:SERVER:ADDR"));
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SAVE:CACHE", datas, true);
        }

        loadVoiceRecognitionMode();

        timer_CheckNewVersionOneshot(store);

        if(FeatureCSA.SUPPORT_NEOS_AUTH_SKIP)
        {
            timer_hiding_splashView(store);

            // A nonzero DEBUG:CHECK:SERVER:DISABLE skips the auth check. Otherwise it runs once,
            // 5000 ms later, on the Timer's own thread.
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

            // The flag is loaded from cache before it is read. An absent value reads as "false",
            // so the guide dialog appears until "false" is replaced.
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "LOAD:CACHE:DIRECT", "SYS:SETTING:GUIDE:FLAG", true);
            String strGuideFlag = store.GetData("SYS:SETTING:GUIDE:FLAG", "false");
            if(strGuideFlag.equals("false")) {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:SETTING:GUIDE:SHOW", true, true);
            }
        }

        // EARFCN polling runs only above API 26. The manager and the container are created lazily
        // and reused. Each pass here adds another 1-second subscription to the same container.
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

        // Session flags and IDs are loaded from cache up front, so values from an earlier run are
        // in the store before anything reads them.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "LOAD:CACHE:DIRECT", "SYS:SPUR:SESSION:FLAG", true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "LOAD:CACHE:DIRECT", "SYS:SPUR:SESSION:ID", true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "LOAD:CACHE:DIRECT", "SYS:ULNS:SESSION:ID", true);

        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "RESOURCE:SOUND:POOL:INIT", 10, true);

        // The phone number is read only when a network type is found or the SIM state is nonzero.
        if(!AndroidUtils.getNetworkType(AppController_CSA.INSTANCE.GetContext()).equals("Notfound") || AndroidUtils.getSIMState(AppController_CSA.INSTANCE.GetContext()) != 0)
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SYS:PHONE:NUMBER", AndroidUtils.GetMyDevicePhoneNumber(AppController_CSA.INSTANCE.GetContext()), true);

        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "CHECK:PERMISSIONS", null, true);

        //###########################
        //#### iText - PDF 작업을 위한 초기화
        //###########################
        InputStream is = AppController_CSA.INSTANCE.mActivity.getResources().openRawResource(R.raw.itextkey);
        // A license-load failure is only printed; startup continues either way.
        try {
            LicenseKey.loadLicenseFile(is);
        } catch (LicenseKeyException e) {
            e.printStackTrace();
        }

        AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.SERVICE_RUN, 1);

        CheckBackgroundRestrictions();

        // Dispatched on its own thread so the remaining startup steps don't wait for it.
        new Thread(() -> {
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "APP_VERSION:UPDATE", true, true);
        }).start();
        // SUCCESS is set here, before the ini checks and license hooks below, so the result does
        // not depend on them.
        action.setResult(Action_F.ActionResult.SUCCESS)
                .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:SETTING:SERVER:CHECK:TABLE", null, false));

        // One-shot callback: it is called with null, then removed, so each stored callback fires
        // at most once.
        if (store.IsStoredData("INI_FILE_UPDATE_NOTIFY")) {
            Action1 notify = store.GetData("INI_FILE_UPDATE_NOTIFY");
            notify.call(null);
            store.DestroyData("INI_FILE_UPDATE_NOTIFY");
        }

        action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SENSOR:GPS_SERVICE_CHECK", true, false));

        LicenseDescriptionManager.INSTANCE.checkVersionNFileOverwrite();
        OtaCalculatorValueManager.INSTANCE.checkVersionNFileOverwrite();

        // The frequency-boundary ini is kept only when both flags are set; otherwise the default
        // ini is deleted. The license-update callback below repeats this rule so that a license
        // change reapplies it.
        if (FeatureCSA.SUPPORT_FREQUENCY_BOUNDARY && FeatureCSA.SUPPORT_FREQUENCY_BOUNDARY_KOR_OPERATOR) {
            FrequencyBoundaryManager.INSTANCE.checkVersionNFileOverwrite();
        }else {
            FrequencyBoundaryManager.INSTANCE.deleteDefaultIniFile();
        }

        if (FeatureCSA.DEBUG_SCPI_BROADCAST_RECEIVER && FeatureCSA.DEBUG_DEV_MODE) {
            AppController_CSA.INSTANCE.initSCPIBroadcast();
        }
        checkWifiState();

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:LICENSE_SERVER", License.INSTANCE.getSelectedLicenseServer(), true);

        // Mirrors every license-server change into SYS:LICENSE_SERVER. The null return only
        // satisfies the callback's return type.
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

            // CNS stores a fixed account named "CNS" with blank fields. KCA and INNO drop any
            // stored account. Any other app type is treated as INNO.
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

        // These defaults are rewritten on every start, replacing any earlier offsets. A 2x app
        // uses NR 0.55 and LTE 0; otherwise NR is -0.46 and LTE -0.3.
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

        // An 8-digit date, an underscore, and a 6-digit time in the default time zone. Each start
        // gets its own debug path, unique to the second.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String timeStamp = simpleDateFormat.format(new Date(System.currentTimeMillis()));

        FeatureCSA.DEBUG_XCAN_BINARY_DATA_COMMON_PATH = FeatureCSA.XCAN_DEBUG_PATH + "/DebugXcanDataBinary_" + timeStamp;
    }


    /**
     * Shows at most one OK/Cancel alert at a time. TOAST:ALERT:IS_SHOW is set before showing and
     * cleared by either button, so a second call while the alert is open returns at once. A null
     * str keeps the default message.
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

                                    // Read when OK is pressed, not when the alert is built; the
                                    // default is 1 when the value is absent.
                                    int ihMode = NumbersUtil.convertType(int.class, store.GetData("IH:SD:DETECT:MODE", 1));

                                    int currentSpurSessionFlag = SYSSpurReducer_F.GetCurrentSpurSessionFlag(store);

                                    // 2: a joined spur session is running
                                    if(currentSpurSessionFlag == 2) {
                                        // A joined session asks for a second confirmation. On OK
                                        // it winds down in timed steps: clear the MEAS_RUN and
                                        // MEAS_CONTINUS flags and send the last start message; one
                                        // second later request the spur table list (detect mode 0
                                        // only); one more second later quit the session. Cancel
                                        // passes null, so nothing is dispatched.
                                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:ALERT:SHOW", Lists.newArrayList(AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.alter_title_ih_session), AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_ih_joined_session_quit), new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.lib.R.string.ok), AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.cancel)},
                                                Lists.newArrayList(
                                                        (Action1) mDataStoore -> {

                                                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:QUIT:PROCEEDING", true);

                                                            // delay() without a scheduler runs on RxJava's
                                                            // computation scheduler, so the steps after each
                                                            // delay, and onCompleted, dispatch from a background
                                                            // thread rather than the caller's thread.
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
                                                                    // Teardown order: quit the session, clear the table,
                                                                    // and set view type 4 before MEAS_RUN and
                                                                    // MEAS_CONTINUS go back to 1. Then the mode is set
                                                                    // up again and the manual click point is reset to
                                                                    // 0,0.
                                                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:SESSION:QUIT",null);
                                                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:IH:SD:SPUR_TABLE_CLEAR", null);
                                                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:VIEW:TYPE", 4);

                                                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:APP:MODE:FLAG", Lists.newArrayList(IAppController.E_AppStateFlagIdx.MEAS_RUN.toIndex(), 1));
                                                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:APP:MODE:FLAG", Lists.newArrayList(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS.toIndex(), 1));

                                                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:IS:CLEAN", false);

                                                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:IH:MODE_SETUP", null);
                                                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:MANUAL:CLICK_X", 0);
                                                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:MANUAL:CLICK_Y", 0);


                                                                }

                                                                @Override
                                                                public void onError(Throwable e) {
                                                                    // An error is only printed, and onCompleted then
                                                                    // never runs, so the session quit and the flag
                                                                    // restore are skipped.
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
                                        // Not a joined session: when connected, ask for the top-3
                                        // spur table list; when disconnected, quit the session
                                        // locally instead.
                                        if (AppController_CSA.INSTANCE.IsConnected()) {

                                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "IH:SD:SPUR_TABLE_LIST:TOP3", 0, true);

                                        } else {
                                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:SESSION:QUIT",null);
                                        }
                                    }
                                    // This runs on every OK, in both branches. In the
                                    // joined-session branch it runs as soon as the second dialog
                                    // is shown, before that dialog is answered.
                                    AppController_CSA.INSTANCE.setMenuType(MenuType.MODE);
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:IS_SHOW", false, true);

                                },
                                (Action1) mDataStoore -> {
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:IS_SHOW", false, true);
                                }
                        )
                ), true);
    }

    private RfManager rfManager;
    private CompositeDisposable compositeDisposables;

}
