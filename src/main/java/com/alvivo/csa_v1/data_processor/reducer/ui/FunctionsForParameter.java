/*
 * Static handlers that menu items, touch input and value parameters call to change settings or
 * open screens. Most turn a request into an action, with a string key and a payload, dispatched
 * through AppController_CSA.INSTANCE.Act or ActionCreator_F, so the real work happens in whatever
 * handles that key. Several open alerts whose Action1 callbacks run later, after the handler has
 * already returned null, and some of those callbacks schedule further actions on a Timer.
 * CurrentTechAndMeasTypeSetting and GetMeasTypeByItemType map an item type to a tech and
 * measurement type and report whether the menu must reload. The debug handler toggles values kept
 * in the shared data store and static FeatureCSA flags.
 */
package com.alvivo.csa_v1.data_processor.reducer.ui;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.example.libprotocolmsg.publicvo.CustomKeypadInfo;
import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.alvivo.R;
import com.alvivo.csa_v1.AndroidUtils;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.MainActivity;
import com.alvivo.csa_v1.data_processor.reducer.sys.SYSMainReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.AutoMesaSenarioVO;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_CONST;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Paramter;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Service;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.SenarioOrderInfo;
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.item.abs.ISelectableForMenuItem;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 설정 값 변경에 대한 각 기능별 함수를 모아 놓은 class
 *
 * ValueParam 형식은 적용할 value 가 저장되어 있는 onChangeValue, onModelChanged 데이터형식이다.
 * ItemType, Target, value, AppController, ActiveParameter 가 포함됨
 *
 * MenuItem 으로 받는 경우는
 * 부가적인 메시지나 ui 표시가 필요한 경우이며 관련 데이터를 저장하는 경우는 MenuItem 내에 onChangeValue, onModelChanged 의 내용이다.
 */

public class FunctionsForParameter {





    /**
     *
     * MenuItem Item Type 별 함수
     *
     */

    // fw 업데이트 파일 전송
    public static Function<IMenuItem, IMenuItem> ShowFWUpdateDialog = (item) -> {

        // The file dialog is requested from RxJava's io scheduler, not from the calling thread.
        // The emitted 0 only triggers the subscription, and the handler returns null before the
        // dialog appears.
        Observable.just(0)
                .subscribeOn(Schedulers.io())
                .subscribe((i) -> {
                    // The payload list holds the dialog title, the update directory, the file
                    // filter and a callback. The callback receives the chosen file path as a
                    // String.
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                            "DIALOG:FILE_EX:SHOW"
                            ,Lists.newArrayList(AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.selected_fw_update_file)
                                            ,FeatureCSA.N_UPDATE_FILE_PATH,FeatureCSA.GetFWFilter()
                                            ,(Action1<String>) value -> {
                                                // A chosen path whose text contains the firmware
                                                // file name goes through a confirmation alert first.
                                                // Any other file skips the alert and starts the
                                                // update at once in the else branch.
                                                if(value.contains(FeatureCSA.GetFWFileName()))
                                                {
                                                    String alter_comment="";
                                                    // FWVersionCheck picks which pair of message strings
                                                    // wraps the full version name: pair 1/2 when it
                                                    // returns true, pair 3/4 otherwise.
                                                    if (SYSMainReducer_F.FWVersionCheck() == true)
                                                    {
                                                        alter_comment = AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_app_fw_base_manual_update1) + FeatureCSA.GetFWVersionFullName() + AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_app_fw_base_manual_update2);
                                                    }
                                                    else
                                                    {
                                                        alter_comment = AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_app_fw_base_manual_update3) + FeatureCSA.GetFWVersionFullName() + AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_app_fw_base_manual_update4);
                                                    }

                                                    // The file dialog is closed in both branches before
                                                    // anything else is shown or started.
                                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:FILE_EX:CLOSE", null, true);
                                                    // The alert payload holds a title, the message built
                                                    // above, the OK and Cancel labels, and a callback
                                                    // list. The list contains one handler followed by a
                                                    // null, in the same order as the two labels.
                                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION
                                                            , "TOAST:ALERT:SHOW"
                                                            , Lists.newArrayList(AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_app_fw_manual_update), alter_comment, new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok), AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)},
                                                                    Lists.newArrayList(
                                                                            (Action1<IDataStore>) store ->  {
                                                                                // Every open alert is closed before the update
                                                                                // starts, so FWUpdateStart runs with no confirmation
                                                                                // left on screen.
                                                                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:CLOSE:ALL", null, true);
                                                                                FWUpdateStart(value);
                                                                            }
                                                                            , null )
                                                            )
                                                            , true);

                                                }
                                                else
                                                {
                                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:FILE_EX:CLOSE", null, true);
                                                    FWUpdateStart(value);
                                                }
                                            })
                                    ,true);
                });

        // The return value is null whatever path the dialog later takes, because all of the work
        // happens in the asynchronous callback.
        return null;
    };

    // Server 에 최신 App version 정보 요청
    public static Function<IMenuItem, IMenuItem> CheckNewVersionFromServer = (item) -> {

        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SERVER:CHECK:NEW_VERSION", null, true);

        return null;
    };

    /**
     * Auto Test 미전송 데이터 확인
     */
    public static Function<IMenuItem, IMenuItem> CheckAutoTestNoSendedData = (menuItem) -> {

        // The check is a direct static call into SYSMainReducer_F, not a dispatched action, so it
        // runs on the thread that invoked this handler.
        SYSMainReducer_F.CheckAutoMeasDataNoSendingData();
        return null;
    };

    // Voice Action 활성화 기능에 대한 dialog
    public static Function<IMenuItem, IMenuItem> ShowVoiceActionDialog = (item) -> {
        // Like the other Show…Dialog handlers that follow, this only dispatches a UI_ACTION key
        // with a null payload and true as the last argument. The dialog itself is built by
        // whatever handles that key.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION
                , "DIALOG:SYS:VOICE:ACTION:SHOW"
                , null
                , true);
        return null;
    };

    // Local mode 활성화 기능에 대한 dialog
    public static Function<IMenuItem, IMenuItem> ShowLocalSettingDialog = (item) -> {
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION
                , "DIALOG:SYS:SCPI:LOCAL:SHOW"
                , null
                , true);
        return null;
    };
    /**
     * Sends the Bluetooth variant of the SCPI setting dialog key, one of a group with the local
     * and Wi-Fi handlers beside it that differ only in the key suffix.
     */
    public static Function<IMenuItem, IMenuItem> ShowBluetoothSettingDialog = (item) -> {
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION
                , "DIALOG:SYS:SCPI:BLUETOOTH:SHOW"
                , null
                , true);
        return null;
    };
    public static Function<IMenuItem, IMenuItem> ShowWifiSettingDialog = (item) -> {
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION
                , "DIALOG:SYS:SCPI:WIFI:SHOW"
                , null
                , true);
        return null;
    };

    // XCAL Parameter Set를 활성화 기능에 대한 dialog
    public static Function<IMenuItem, IMenuItem> ShowXcalParameterSetDialog = (item) -> {
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION
                , "DIALOG:SYS:XCAL_PARAMETER_SET:SHOW"
                , null
                , true);
        return null;
    };

    // XCAL Debugging 활성화 기능에 대한 dialog
    public static Function<IMenuItem, IMenuItem> ShowXcalDebuggingDialog = (item) -> {
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION
                , "DIALOG:SYS:XCAL_DEBUGGING:SHOW"
                , null
                , true);
        return null;
    };

    // 네트워크 설정 dialog
    public static Function<IMenuItem, IMenuItem> ShowSystemNetSettingDialog = (item) -> {
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION
                , "DIALOG:SYS:NET:SHOW"
                , null
                , true);
        return null;
    };

    // 설치 가이드 표시
    public static Function<IMenuItem, IMenuItem> ShowSystemSettingGuideDialog = (item) -> {
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION
                , "DIALOG:SYS:SETTING:GUIDE:SHOW"
                , null
                , true);
        return null;
    };

    // 시스템 점검
    public static Function<IMenuItem, IMenuItem> ShowSystemCheckDialog = (item) -> {
        // Despite its name, this handler dispatches a SYS_ACTION "SYSTEM_CHECK" with Boolean false
        // as payload instead of a UI dialog key.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION,
                "SYSTEM_CHECK"
                , false
                , true);
        return null;
    };

    // 기기 등록 dialog
    public static Function<IMenuItem, IMenuItem> ShowSystemRegisterDialog = (item) -> {
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION
                , "DIALOG:SYS:REGISTER:SHOW"
                , null
                , true);
        return null;
    };

    // spur detect session 생성 여부 alert
    public static Function<IMenuItem, IMenuItem> ShowIFSessionCreateAlter = (item) -> {
        // The radio alert payload is: message, two option labels, OK/Cancel labels, a callback
        // that receives the selected option index, and the preselected index 1. Whatever index is
        // chosen is passed on as the detect-mode flag of the follow-up option alert. For example,
        // choosing the first option passes 0.
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:ALERT:RADIO:SHOW"
                ,Lists.newArrayList(
                        AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.alter_comment_ih_session_create)
                        , new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.alter_auto)
                                ,AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.alter_manual)}
                        ,new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.ok)
                                ,AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.cancel)}
                        ,(Action1<Integer>) sel_idx ->
                            CreateSpurSessionOptionAlertAction(sel_idx)
                        ,1)
                 );

        return null;
    };
    // spur detect session 참여 dialog
    public static Function<IMenuItem, IMenuItem> ShowIFSessionJoinDialog = (item) -> {
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:SPUR:SESSION:LIST:SHOW", null);
        return null;
    };

    // spur detect session 종료/탈퇴 caution dialog
    public static Function<IMenuItem, IMenuItem> ShowIFSessionQuitDialog = (item) -> {
        // Three store values are read when the menu item is pressed: the session flag (defaulting
        // to -1 when absent), the current spur threshold and the detect mode (defaulting to 1).
        Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();
        int sessionFlag=NumbersUtil.convertType(int.class,store_f.GetData("SYS:SPUR:SESSION:FLAG",-1));
        float currentTargetThreshold = NumbersUtil.convertType(float.class,store_f.GetData("IH:SD:SPUR_DETECT_THRESHOLD"));
        int mode=NumbersUtil.convertType(int.class,store_f.GetData("IH:SD:DETECT:MODE",1));
        // Only a session flag of exactly 2 takes the confirmation path. Every other value,
        // including the -1 default, opens the closing dialog instead.
        if(sessionFlag==2) {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:ALERT:SHOW"
                    , Lists.newArrayList(
                            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_ih_session)
                            , AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_ih_joined_session_quit)
                            , new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok)
                                    , AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)}
                            , Lists.newArrayList(
                                    (Action1<IDataStore>) dataStore -> {
                                        // The threshold is first pushed to -200 and both
                                        // measurement flags are cleared, so measuring stops before
                                        // the final start message and the optional table request
                                        // are sent.
                                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:IH:SD:SPUR_DETECT_THRESHOLD", -200);
                                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:APP:MODE:FLAG"
                                                , Lists.newArrayList(new Integer[]{IAppController.E_AppStateFlagIdx.MEAS_RUN.toIndex(),0}));
                                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:APP:MODE:FLAG"
                                                , Lists.newArrayList(new Integer[]{IAppController.E_AppStateFlagIdx.MEAS_CONTINUS.toIndex(),0}));

                                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:IH:MEAS:START:SD:LAST", null);
                                        // The spur table list is requested only when the stored
                                        // detect mode is 0. Because of the default read above, an
                                        // absent mode counts as 1 and skips this step.
                                        if(mode == 0){
                                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:IH:SD:SPUR_TABLE_LIST", 1);
                                        }
                                        // A new Timer runs the restore steps 2000 ms after
                                        // confirmation, on the timer's own thread instead of the
                                        // UI callback's thread.
                                        new Timer().schedule(new TimerTask() {
                                            @Override
                                            public void run() {
                                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:SESSION:QUIT", null);
                                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:IH:SD:SPUR_TABLE_CLEAR", null);
                                                // The threshold restored here is the value captured
                                                // when the menu item was pressed, not one read after
                                                // the session ends.
                                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:IH:SD:SPUR_DETECT_THRESHOLD", currentTargetThreshold);
                                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:APP:MODE:FLAG"
                                                        , Lists.newArrayList(new Integer[]{IAppController.E_AppStateFlagIdx.MEAS_RUN.toIndex(),1}));
                                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:APP:MODE:FLAG"
                                                        , Lists.newArrayList(new Integer[]{IAppController.E_AppStateFlagIdx.MEAS_CONTINUS.toIndex(),1}));

                                                // The mode setup message is sent last, after the
                                                // session quit, the table clear, the threshold
                                                // restore and both flags being set back to 1.
                                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:IH:MODE_SETUP", null);
                                            }
                                        }, 2000);
                                    }
                                    , null )
                    )
            );
        }
        else{
            // Sessions whose flag is not 2 get the closing dialog, which handles its own
            // confirmation.
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:SPUR:SESSION:CLOSING:SHOW", null);
        }
        return null;
    };

    // spur detect session 정보 확인
    public static Function<IMenuItem, IMenuItem> ShowIFSessionInfoDialog = (item) -> {
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:SPUR:SESSION:INFO:SHOW", null);
        return null;
    };

    // spur detect session 참여자 정보 확인
    public static Function<IMenuItem, IMenuItem> ShowIFSessionUserInfoDialog = (item) -> {
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:SPUR:SESSION:USER_INFO:SHOW", null);
        return null;
    };

    // 원격 접속 설정 dialog
    public static Function<IMenuItem, IMenuItem> ShowSystemRemoteSettingDialog = (item) -> {
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION
                , "DIALOG:SYS:REMOTE:SETTING:SHOW"
                , null
                , true);
        return null;
    };

    // 자동 측정 - 측정장소 dialog
    public static Function<IMenuItem, IMenuItem> ShowAutoSaLocationDialog = (item) -> {
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION
                , "DIALOG:AUTO_SA:LOCATION:SHOW"
                , null
                , true);
        return null;
    };

    // 자동 측정 - Repeater dialog
    public static Function<IMenuItem, IMenuItem> ShowAutoSaRepeaterDialog = (item) -> {
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION
                , "DIALOG:AUTO_SA:REPEATER:SHOW"
                , null
                , true);
        return null;
    };

    // 자동 측정 - Report dialog
    public static Function<IMenuItem, IMenuItem> ShowAutoSaReportDialog = (item) -> {
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION
                , "DIALOG:AUTO_SA:REPORT:SHOW"
                , null
                , true);
        return null;
    };

    // 기기 관리 dialog
    public static Function<IMenuItem, IMenuItem> ShowSystemDeviceManageDialog = (item) -> {
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION
                , "DIALOG:SYS:DEVICE:MANAGE:SHOW"
                , null
                , true);
        return null;
    };

    // Console popup
    public static Function<IMenuItem, IMenuItem> ShowConsolePopup = (item) -> {
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION
                , "POPUP:CONSOLE:SHOW"
                , null
                , true);
        return null;
    };

    // Reference Trace Server data 로드
    public static Function<IMenuItem, IMenuItem> LoadRefTraceServer = (item) -> {
        // The parameter key is taken from the menu item's value name, and the payload is null.
        // Items bound here therefore decide which key is loaded.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, item.getMenuItmeValue().getValueName(), null, true);
        return null;
    };

    // Cache 삭제
    public static Function<IMenuItem, IMenuItem> ClearCache = (item) -> {
        // Nothing is cleared until OK is pressed. The callback list holds the clear-and-restart
        // handler first and a null second, matching the order of the two button labels.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION
                , "TOAST:ALERT:SHOW"
                , Lists.newArrayList(AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_app_clear_cache)
                        , AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_app_clear_cache)
                        , new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok), AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)}
                        ,Lists.newArrayList(
                                (Action1<IDataStore>) dataStore ->  {

                                        // The clear action is dispatched before the restart is
                                        // scheduled, which gives it the three-second delay to
                                        // finish.
                                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "CLEAR:CACHE", 0, true);
                                        // 3초 후 앱 재시작
                                        new Timer().schedule(new TimerTask() {
                                            @Override
                                            public void run() {
                                                // The restart uses the controller's stored activity
                                                // both as the context and as the base of the
                                                // MainActivity intent. It runs on the Timer thread.
                                                AndroidUtils.triggerRebirth(AppController_CSA.INSTANCE.mActivity, new Intent(AppController_CSA.INSTANCE.mActivity, MainActivity.class));
                                            }
                                        }, 3000);
                                    }
                                , null )
                        )
                , true);
        return null;
    };

    // Hotspot 연결 상태 확인
    public static Function<IMenuItem, IMenuItem> ShowSystemHotspotConnectionStatusDialog = (item) -> {
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION
                , "DIALOG:SYS:HOTSPOT:CONNECTION:DETAIL:SHOW"
                , null
                , true);
        return null;
    };

    // 서버 선택 dialog
    public static Function<IMenuItem, IMenuItem> ShowServerSettingDialog = (item) -> {
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION
                , "DIALOG:SYS:SERVER_SELECT:SHOW"
                , null
                , true);
        return null;
    };

    // Local mode 진입 메시지 전송
    public static Function<IMenuItem, IMenuItem> SendMessageLocalMode = (item) -> {
        // Unlike ShowLocalSettingDialog, this sends the local-mode message directly with no dialog
        // or confirmation.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "SYS:LOCAL:ON", null, true);
        return null;
    };



    /**
     * Auto scale fucntion
     */
    public static Function<IMenuItem, IMenuItem> AutoScaleFunction = (item) -> {
        // The XCAN tech handles auto scale as a view update with payload true. Every other tech
        // gets the generic "SP:AUTO_SCALE" system action.
        if( AppController_CSA.INSTANCE.getCurrentTech() == TechType.XCAN_SETUP ) {
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "XCAN:AUTO_SCALE", true, true );
        }
        else
        {
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SP:AUTO_SCALE", null, true );
        }
        return null;
    };

    public static Function<IMenuItem, IMenuItem> MoveMarkerPeakPoint = (item) -> {
        // Each peak handler builds its key by appending a suffix to the current tech/measurement
        // string, so the same menu item targets whichever measurement is active. The value 1 is
        // sent for every suffix.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":PEAK:ONE_STEP", 1, true);
        return null;
    };

    public static Function<IMenuItem, IMenuItem> MoveMarkerPeakPointWithCenterFreqChange = (item) -> {
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":PEAK:CENTER", 1, true);
        return null;
    };
    public static Function<IMenuItem, IMenuItem> MoveMarkerPeakPointWithRefLvChange = (item) -> {
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":PEAK:REF_LV", 1, true);
        return null;
    };
    public static Function<IMenuItem, IMenuItem> MoveMarkerPeakPointPrev = (item) -> {
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":PEAK:PREV", 1, true);
        return null;
    };
    public static Function<IMenuItem, IMenuItem> MoveMarkerPeakPointNext = (item) -> {
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":PEAK:NEXT", 1, true);
        return null;
    };


    /**
     * Test용 임시 함수
     */
    public static Function<IMenuItem, IMenuItem> RunDebugTest = (item) -> {

        // The store is read only by the span-mode and DDR-mode toggles below.
        Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();


        // ItemType 의 ordinal 값으로 분기
        switch (((ItemType) item.getMenuItemType()).ordinal()) {
            case 452:
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "VIEW:MEAS_DETAIL:SHOW", null, true);
                break;
            case 453:
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:SYSTEM:CAPTURE:DATA:SHOW", null, true);
                break;
            case 454: {
                AppController_CSA.INSTANCE.GetCurrentParameter();
                // A fail count of 0 means every compared value matched. Any other count is shown
                // in the toast, for example "Compare Completed : Different 3".
                int failCount = AppController_CSA.INSTANCE.ComparePresetToCurrentParam();
                if (failCount == 0)
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Compare Completed : All Same", true);
                else
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Compare Completed : Different " + failCount, true);
            }break;
            case 455: {
                // The stored flag defaults to 0, so the first use blocks the preamp and the next
                // use enables it again. A toast reports each change.
                int debug_auto_test = NumbersUtil.convertType(int.class,AppController_CSA.INSTANCE.GetDataStore().GetData("DEBUG:AUTO:LNA_BLOCK", 0));
                if (debug_auto_test == 0) {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEBUG:AUTO:LNA_BLOCK", 1, true);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Auto Preamp Block!", true);
                } else {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEBUG:AUTO:LNA_BLOCK", 0, true);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Auto Preamp Enable!", true);
                }
            }break;
            case 456: {

                // The keypad payload gives the dialog title, the store key the entered value is
                // written to, and an integer unit type.
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CUSTOM_KEYPAD", new CustomKeypadInfo("Capture Retry Count", "SYS:CAPTURE:RETRY:COUNT", CustomKeypadInfo.ValueUnitType.INT), true);

            }break;
            case 457:{
                // The TelephonyManager comes from the controller's stored activity, so this case
                // needs that activity to be set.
                TelephonyManager mTelephonyManager = (TelephonyManager) AppController_CSA.INSTANCE.mActivity.getSystemService(Context.TELEPHONY_SERVICE);
                    boolean isNRConnected = false;
                    try {// reflection 으로 ServiceState 조회
                        Object serviceState;
                        // getServiceState is looked up by reflection on the runtime class of the
                        // manager and its result is read only through toString().
                        Method getServiceState = Class.forName(mTelephonyManager.getClass().getName()).getDeclaredMethod("getServiceState");
                        serviceState = getServiceState.invoke(mTelephonyManager);
                        String stateString = serviceState.toString();
                        // NR counts as connected if the state text has "nrState=CONNECTED" or
                        // "nsaState=5", or has both "EnDc=true" and "5G Allocated=true". For
                        // example, text with only "EnDc=true" gives false.
                        boolean nrState = stateString.contains("nrState=CONNECTED") || stateString.contains("nsaState=5");
                        boolean nsaState = stateString.contains("EnDc=true") && stateString.contains("5G Allocated=true");
                        isNRConnected = (nrState || nsaState);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                        "TOAST:BASIC:SHOW",
                        "isNRConnected : " + isNRConnected,
                        true);
            }break;
            case 458: {

                // With the default of 1 when the key is absent, the first toggle writes 0. After
                // that each use flips between 0 and 1.
                int value = NumbersUtil.convertType(int.class,store_f.GetData("DEBUG:SPAN_MODE", 1));

                if(value == 0){
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "DEBUG:SPAN_MODE", 1, true);
                }
                else{
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "DEBUG:SPAN_MODE", 0, true);
                }


            } break;
            case 459:{
                // Only the LTE DDR value decides the direction, but all four tech keys are written
                // with the same new value. For example, LTE at 0 sets SP, LTE, WCDMA and NR5G all
                // to 1.
                int debugDDRValue = NumbersUtil.convertType(int.class,store_f.GetData("LTE:DDR_MODE", 1));
                if (debugDDRValue == 0) {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:DDR_MODE", 1, true);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "LTE:DDR_MODE", 1, true);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "WCDMA:DDR_MODE", 1, true);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:DDR_MODE", 1, true);
                } else {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:DDR_MODE", 0, true);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "LTE:DDR_MODE", 0, true);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "WCDMA:DDR_MODE", 0, true);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:DDR_MODE", 0, true);
                }

                // A mode-setup event is sent once, after all four DDR parameters are set, so the
                // device receives the new mode together.
                AppController_CSA.INSTANCE.SendCurrentModeSetupEvent(null);
            }break;
            case 460:
                // Same keypad pattern as above, but with a DOUBLE unit type, so decimal input is
                // allowed.
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CUSTOM_KEYPAD", new CustomKeypadInfo("Average Counter length", "SYS:AVERAGE_COUNTER_LENGTH", CustomKeypadInfo.ValueUnitType.DOUBLE), true);
                break;
            case 461: {
                // The license message is sent directly through SendMessage with no payload, not
                // through Act.
                AppController_CSA.INSTANCE.SendMessage("SYS:SET:LICENSE", null, true);
            }break;
            case 462: {
                // The static FTP debug flag is flipped on each use. The toast names the path that
                // is now in effect.
                if (FeatureCSA.DEBUG_FTP_DOWNLOAD_TEST_FLAG) {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW","FTP : Set user path", true);
                    FeatureCSA.DEBUG_FTP_DOWNLOAD_TEST_FLAG = false;
                } else {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW","FTP : Set debug path", true);
                    FeatureCSA.DEBUG_FTP_DOWNLOAD_TEST_FLAG = true;
                }
            } break;

            case 463:
                // The three NR constellation offsets A, B and C each get their own keypad and
                // store key. Only the title and the key suffix differ.
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CUSTOM_KEYPAD", new CustomKeypadInfo("NR Const Time offset(A)", "DEBUG:NR5G:CONST:TIME_OFFSET:USER_OFFSET_A", CustomKeypadInfo.ValueUnitType.DOUBLE), true);
                break;
            case 464:
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CUSTOM_KEYPAD", new CustomKeypadInfo("NR Const Time offset(B)", "DEBUG:NR5G:CONST:TIME_OFFSET:USER_OFFSET_B", CustomKeypadInfo.ValueUnitType.DOUBLE), true);
                break;
            case 465:
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CUSTOM_KEYPAD", new CustomKeypadInfo("NR Const Time offset(C)", "DEBUG:NR5G:CONST:TIME_OFFSET:USER_OFFSET_C", CustomKeypadInfo.ValueUnitType.DOUBLE), true);
                break;

            case 466:
                // The four PCI scan offsets follow the same keypad pattern, one store key per
                // variant.
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CUSTOM_KEYPAD", new CustomKeypadInfo("PCI Scan Time offset(NR-A)", "DEBUG:PCI_SCAN:TIME_OFFSET:USER_OFFSET_NR_A", CustomKeypadInfo.ValueUnitType.DOUBLE), true);
                break;
            case 467:
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CUSTOM_KEYPAD", new CustomKeypadInfo("PCI Scan Time offset(NR-B)", "DEBUG:PCI_SCAN:TIME_OFFSET:USER_OFFSET_NR_B", CustomKeypadInfo.ValueUnitType.DOUBLE), true);
                break;
            case 468:
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CUSTOM_KEYPAD", new CustomKeypadInfo("PCI Scan Time offset(NR-C)", "DEBUG:PCI_SCAN:TIME_OFFSET:USER_OFFSET_NR_C", CustomKeypadInfo.ValueUnitType.DOUBLE), true);
                break;
            case 469:
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CUSTOM_KEYPAD", new CustomKeypadInfo("PCI Scan Time offset(LTE)", "DEBUG:PCI_SCAN:TIME_OFFSET:USER_OFFSET_LTE", CustomKeypadInfo.ValueUnitType.DOUBLE), true);
                break;
            case 470: {
                // The rollback flag is inverted and the toast names the library now selected: true
                // means the old PCI scan library.
                FeatureCSA.SUPPORT_ALG_ROLLBACK = !FeatureCSA.SUPPORT_ALG_ROLLBACK;
                String strAlgMode = FeatureCSA.SUPPORT_ALG_ROLLBACK ? "Old PCI Scan Lib" : "New PCI Scan Lib";
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", strAlgMode, true);
            }break;
            case 471: {
                // This case and the next only set their flag to true. Nothing in this switch sets
                // either one back to false.
                FeatureCSA.DEBUG_APK_INSTALL_FORCE = true;
            }break;
            case 472:
                FeatureCSA.DEBUG_SP_IH_MEAS_TEST = true;
                    break;
            default:
                break;
        }
        return null;
    };

    /**
     * Starts a firmware transfer for the given path after measurement message control has been
     * switched off and update mode has been set. A USB socket connection in the store decides
     * between the USB update action and the FTP send.
     */
    private static void FWUpdateStart(String value) {
        // Measurement message control is switched off first, so measurement traffic stops before
        // the transfer is requested.
        AppController_CSA.INSTANCE.SendMeasMsgControlEvent(null, false);
        String filePath = value;
        // When the chosen path equals the configured update path, the base firmware version is
        // copied before the transfer.
        if(filePath.equals(FeatureCSA.GetFWUpdatePath())){
            AppController_CSA.INSTANCE.copyFwBaseVersion();
            filePath = FeatureCSA.GetFWUpdatePath();
        }
        String tmpFilePath = filePath;
        // The file name is the text after the last separator. For example, "/sd/fw/img.bin" gives
        // "img.bin". A path with no separator gives lastIndexOf -1, so the whole string is used.
        String fileName = tmpFilePath.substring(tmpFilePath.lastIndexOf(File.separator) + 1);

        // Update mode is flagged before either transfer is dispatched.
        AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.UPDATE_MODE, 1);

        // The stored value is cast straight to boolean. It defaults to false, which selects FTP,
        // and a non-Boolean value stored under this key would throw ClassCastException.
        boolean isUSBSockConn = (boolean)AppController_CSA.INSTANCE.GetDataStore().GetData("USB:SOCKET:CONN:OK", false);

        if (isUSBSockConn){
            // Over USB only the full path is sent. The FTP action below needs both the path and
            // the bare file name.
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:FW_UPDATE:RUN:USB", tmpFilePath, true);
        }
        else {
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:FTP:SEND", Lists.newArrayList(tmpFilePath, fileName), true);
        }
    }

    /**
     * Shows the second session-creation alert, a choice of scope among three options. It then
     * dispatches the detect mode chosen earlier and the session-create action with the mapped
     * scope flag.
     */
    private static void CreateSpurSessionOptionAlertAction(int modeFlag) {
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:ALERT:RADIO:SHOW"
                ,Lists.newArrayList(
                        AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.alter_comment_ih_session_create_option)
                        , new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.alter_team)
                                ,AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.alter_headquarters)
                                ,AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.alter_enterprise)}
                        ,new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.ok)
                                ,AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.cancel)}
                        ,(Action1<Integer>) sel_idx -> {
                            // Selection indexes are not passed through unchanged: 0 maps to 0, 1
                            // maps to 2, and 2 maps to 1. Any other index leaves the flag at 0.
                            // For example, picking the second option creates the session with flag
                            // 2.
                            int optionFlag = 0;
                            switch (sel_idx) {
                                case 0:
                                {
                                    optionFlag=0;
                                }
                                break;
                                case 1:
                                {
                                    optionFlag=2;
                                }
                                break;
                                case 2:
                                {
                                    optionFlag=1;
                                }
                                break;

                            }
                            // The detect mode from the first alert is set before the session is
                            // created. Both actions are dispatched only from the callback, after
                            // the user confirms this second alert.
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:DETECT:MODE", modeFlag);
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:SESSION:CREATE", optionFlag);
                        }
                        ,0));
    }

    private static void applyGlobalServerAddress (String currentServerAddr, String serverAddress){
        String fullString = currentServerAddr;
        if (serverAddress != null && (serverAddress.contains("http://") || serverAddress.contains("https://") ||
                    serverAddress.contains("HTTP://") || serverAddress.contains("HTTPS://")))
            fullString = serverAddress;
        else
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Input Invalid Address. Set Default Address.", true);

        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:GLOBAL_SERVER:ADDR", fullString, true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:GLOBAL_HTTP:SERVER_INVALID_CHECK", null, true);
    }

    private static void showGlobalServerSelect(Store_F store_f, String currentServerAddr, IDataStore dataStore) {
        String findKey = "SYS:GLOBAL_SERVER:ADDR:EMERGENCY:";
        List<Object> valueList = Lists.newArrayList();
        List<String> nameList = Lists.newArrayList();
        List<String> keyGroup = Lists.newArrayList();
        keyGroup.add("SYS:GLOBAL_SERVER:ADDR:EMERGENCY:TEST");
        int idx = 0, defulatIdx=0;

        for (String key : keyGroup) {
            valueList.add(store_f.GetData(key));
            if (currentServerAddr.equals(store_f.GetData(key))) {
                defulatIdx = idx;
            } else {
                idx++;
            }
            String name = key.replace(findKey, "");
            nameList.add(name + " > " + store_f.GetData(key));
        }

        String[] serverString_list = new String[nameList.size()];
        nameList.toArray(serverString_list);

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:ALERT:RADIO:SHOW"
                , Lists.newArrayList(FeatureCSA.APP_NAME + " Server Select", serverString_list, new String[]{"Select", "Cancel"}, (Action1<Integer>) sel_idx -> {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:GLOBAL_SERVER:ADDR", valueList.get(sel_idx), true);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:GLOBAL_HTTP:SERVER_INVALID_CHECK", null, true);
                }, defulatIdx)
        );
    }

    private static void applyServerAddress (String currentServerAddr, Store_F store_f, String serverAddress){
        String fullString = currentServerAddr;
        if (serverAddress != null && (serverAddress.contains("http://") || serverAddress.contains("https://") ||
                    serverAddress.contains("HTTP://") || serverAddress.contains("HTTPS://")))
            fullString = serverAddress;
        else
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Input Invalid Address. Set Default Address.", true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SERVER:ADDR", fullString, true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:SETTING:SERVER:CHECK:TABLE", null, true);
        Map<String,Object> datas = Maps.newHashMap();
        datas.put("chache_name","SERVER_INFO");
        datas.put("value_list",Lists.newArrayList("SYS:SERVER:ADDR"));
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SAVE:CACHE", datas, true);
        store_f.DestroyData("SYS:REGISTER_TIME");
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SERVER:AUTH:CLEAR", "USER_INFO", true);
    }

    private static void showServerSelect(Store_F store_f, String currentServerAddr, IDataStore dataStore) {
        String findKey = "SYS:SERVER:ADDR:EMERGENCY:";
        List<Object> valueList = Lists.newArrayList();
        List<String> nameList = Lists.newArrayList();
        List<String> keyGroup = store_f.FindKeyGroup(findKey);
        int idx = 0, defulatIdx=0;

        for (String key : keyGroup) {
            valueList.add(store_f.GetData(key));
            if (currentServerAddr.equals(store_f.GetData(key))) {
                defulatIdx = idx;
            } else {
                idx++;
            }
            String name = key.replace(findKey, "");
            nameList.add(name + " > " + store_f.GetData(key));
        }

        String[] serverString_list = new String[nameList.size()];
        nameList.toArray(serverString_list);

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:ALERT:RADIO:SHOW"
                , Lists.newArrayList(FeatureCSA.APP_NAME + " Server Select", serverString_list, new String[]{"Select", "Cancel"}, (Action1<Integer>) sel_idx -> {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SERVER:ADDR", valueList.get(sel_idx), true);

                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:SETTING:SERVER:CHECK:TABLE", null, true);
                    Map<String,Object> datas = Maps.newHashMap();
                    datas.put("chache_name","SERVER_INFO");
                    datas.put("value_list",Lists.newArrayList("SYS:SERVER:ADDR"));
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SAVE:CACHE", datas, true);
                    store_f.DestroyData("SYS:REGISTER_TIME");
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SERVER:AUTH:CLEAR", "USER_INFO", true);
                }, defulatIdx)
        );
    }


    /**
     * Reads the stream to its end in 4096-byte chunks, then decodes everything once. If an
     * IOException occurs, the trace is printed and the bytes read so far are still returned. A
     * failure on the very first read gives an empty string.
     */
    public static String InputStreamToString(InputStream is) {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        try {
            int i = 0;
            while ((i = is.read(b)) != -1) {
                // The bytes are collected and decoded once at the end with the platform default charset.
                buffer.write(b, 0, i);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer.toString();
    }

        /**
         * 입력 String 으로 주어진 실수에서 지수 표현을 없애준다.
         */
    public static BigDecimal removeScientificNotation(String value){
        // BigDecimal parses both plain and exponent forms, so "1.5E3" gives a value whose plain
        // string is "1500". A null or non-numeric input throws instead of returning.
        BigDecimal pureDecimal = new BigDecimal(value);
        return pureDecimal;
    }

    /**
     * Maps a menu item type to the measurement type it selects. Any item type without a case
     * returns null, which CurrentTechAndMeasTypeSetting uses to tell sub-menu items from
     * measurement items. A null argument throws NullPointerException at the enum switch.
     */
    public static MeasurementType GetMeasTypeByItemType(ItemType iType) {

        MeasurementType setMeasType=null;
        switch (iType) {
            case CHANNEL_POWER:
                setMeasType = MeasurementType.SP_CHENNEL_POWER;
                break;
            case OCCUPIED_BW:
                setMeasType = MeasurementType.SP_OBW;
                break;
            case POWER_CCDF:
                setMeasType = MeasurementType.SP_PWR_CCDF;
                break;
            case ACLR:
                setMeasType = MeasurementType.SP_ACLR;
                break;
            case SEM:
                setMeasType = MeasurementType.SP_SEM;
                break;
            // The PCI scan menu and replay items both resolve to the same PCI_SCAN measurement.
            case PCI_SCAN_MENU:
            case PCI_SCAN_REPLAY:
                setMeasType = MeasurementType.PCI_SCAN;
                break;
            case SWEPT_SA:
                setMeasType = MeasurementType.SP_SWEPT_ANALYZER;
                break;
            case LTE_CONSTELLATION:
                setMeasType = MeasurementType.LTE_DL_CONSTELLATION;
                break;
            case LTE_ERROR_VECTOR:
                setMeasType = MeasurementType.LTE_DL_ERROR_VECTOR;
                break;
            case LTE_POWER_SPECTRUM:
                setMeasType = MeasurementType.LTE_DL_PWR_SPECTRUM;
                break;
            case LTE_MQS:
                setMeasType = MeasurementType.LTE_DL_MQS;
                break;
            case LTE_CARRIER_AGGREGATION:
                setMeasType = MeasurementType.LTE_DL_CARRIER_AGGREGATION;
                break;
            case WCDMA_CODE_DOMAIN:
                setMeasType = MeasurementType.WCDMA_CODE_DOMAIN;
                break;
            case WCDMA_MA_POLAR_VECTOR:
                setMeasType = MeasurementType.WCDMA_MA_POLAR_VECTOR;
                break;
            case WCDMA_MA_ERROR_VECTOR:
                setMeasType = MeasurementType.WCDMA_MA_ERROR_VECTOR;
                break;
            case WCDMA_QPSK_EVM:
                setMeasType = MeasurementType.WCDMA_QPSK_EVM;
                break;
            case NR5G_CONSTELLATION:
                setMeasType = MeasurementType.NR5G_DL_CONSTELLATION;
                break;
            case NR5G_ERROR_VECTOR:
                setMeasType = MeasurementType.NR5G_DL_ERROR_VECTOR;
                break;
            case NR5G_MULTI_VIEW:
                setMeasType = MeasurementType.NR5G_DL_UL_MULTIVIEW;
                break;
            case NR5G_EIRP:
                setMeasType = MeasurementType.NR5G_DL_EIRP;
                break;
            case SP_IH:
                setMeasType = MeasurementType.SP_IH;
                break;
            case IH_SPECTRUM:
                setMeasType = MeasurementType.IH_SPECTRUM;
                break;
            case UNF:
                setMeasType = MeasurementType.SP_UNF;
                break;
            case SE:
                setMeasType = MeasurementType.SP_SE;
                break;
            case HD:
                setMeasType = MeasurementType.SP_HD;
                break;
            case VSWR:
                setMeasType = MeasurementType.VSWR;
                break;
            case DTF:
                setMeasType = MeasurementType.DTF;
                break;
            case SG:
                setMeasType = MeasurementType.SIGNAL_GENERATOR;
                break;

            case EUM_IMPL_MANAGER:
                setMeasType = MeasurementType.EUM_IMPL_MANAGER;
                break;
            case EUM_FIELD_CHECK:
                setMeasType = MeasurementType.EUM_FIELD_CHECK;
                break;

        }
        // Reached with null for every item type not listed above.
        return setMeasType;
    }

    /**
     * Builds a fixed sample auto-measurement scenario with one 5GNR TX service per array index and
     * stores it as the loaded scenario. Every service carries the same constant setup and
     * indicators, and the contents of a bundled raw resource as its RAW result.
     */
    public static void FixedAutoTestArray(int array){
        // The sample raw data comes from a raw resource bundled with the app, not from a
        // measurement.
        InputStream is = AppController_CSA.INSTANCE.GetContext().getResources().openRawResource(R.raw.nr5g_raw_data_sample);

        boolean status = false;

        byte[] buffer = new byte[0];
        try {
            // The raw resource is sized by available() and read whole into the buffer. On
            // IOException the buffer stays empty and rawText becomes "".
            buffer = new byte[is.available()];
            while (is.read(buffer) != -1);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String rawText = "";
        // Bytes are decoded with the platform default charset.
        rawText = new String(buffer);

        AutoMesaSenarioVO vo = new AutoMesaSenarioVO();
        vo.setUploaded(false);
        vo.setTotalPass(0);
        List<SenarioOrderInfo> listOrder = new ArrayList<>();
        // The order list always has 60 entries with indexes 1 through 60 and empty text fields,
        // whatever the array size.
        for(int i=0;i<60;i++){
            SenarioOrderInfo orderInfo = new SenarioOrderInfo();
            orderInfo.setImage("");
            orderInfo.setIndex(i+1);
            orderInfo.setMessage("");
            orderInfo.setPath("");
            orderInfo.setService_name("");
            orderInfo.setType("");
            listOrder.add(orderInfo);
        }
        vo.setOrder(listOrder);
        List<Auto_Service> listService = new ArrayList<>();
        List<Auto_Paramter> listParameter =new ArrayList<>();
        // One service is added per array index. An array of 0 or less leaves the service list
        // empty.
        for(int i=0;i<array;i++) {
            Auto_Service autoService = new Auto_Service();
            // The array string is the count followed by "T". For example, array 32 gives "32T" on
            // every service, while setArray receives the loop index 0 to 31.
            autoService.setArrayString(String.format("%dT",array));
            autoService.setArray(i);
            autoService.setAuthPicHexString("");
            autoService.setCableLoss(0);
            autoService.setDialogue("");
            autoService.setDirectionType("");
            autoService.setCoordination(false);
            autoService.setUse(true);
            autoService.setPathIdx(-1);
            autoService.setService_name("MESSAGE");
            autoService.setUserOffset(0);
            
            Auto_Service autoService2 = new Auto_Service();
            autoService2.setArrayString(String.format("%dT",array));
            autoService2.setArray(i);
            autoService2.setAuthPicHexString("");
            autoService2.setBandwidth("5GNR");
            autoService2.setCableLoss(0);
            autoService2.setDialogue("");
            autoService2.setDirectionType("TX");
            autoService2.setCoordination(false);
            autoService2.setUse(true);
            autoService2.setPathIdx(0);
            autoService2.setService_name("5GNR");
            // The user offset of 38 matches the offset placed in the parameter and in the SETUP
            // text below.
            autoService2.setUserOffset(38);

            Auto_Parameter_CONST auto_parameter_const = new Auto_Parameter_CONST();
            auto_parameter_const.setAnalyzerType("SSB + NTM");
            auto_parameter_const.setCellID("1");
            auto_parameter_const.setCenterFrequency("3650.01 MHz");
            auto_parameter_const.setDlSlots("7");
            auto_parameter_const.setDlSymbol("6");
            auto_parameter_const.setIsSuccessPDSCHRNTI0("1");
            auto_parameter_const.setkSSB("0");
            auto_parameter_const.setLimit16QAM("13.50 %");
            auto_parameter_const.setLimit256QAM("4.50 %");
            auto_parameter_const.setLimit64QAM("9.00 %");
            auto_parameter_const.setLimitFrequencyOffset("0.05 ppm");
            auto_parameter_const.setLimitQPSK("18.50 %");
            auto_parameter_const.setOffset(38);
            auto_parameter_const.setPowerBoostPBCH("0.00 dB");
            auto_parameter_const.setPowerBoostPDCCH("0.00 dB");
            auto_parameter_const.setPowerBoostPDSCH16QAM("0.00 dB");
            auto_parameter_const.setPowerBoostPDSCH256QAM("0.00 dB");
            auto_parameter_const.setPowerBoostPDSCH64QAM("0.00 dB");
            auto_parameter_const.setPowerBoostPDSCHQPSK("0.00 dB");
            auto_parameter_const.setPowerBoostPSS("0.00 dB");
            auto_parameter_const.setPowerBoostSSS("0.00 dB");
            auto_parameter_const.setProfile("100 MHz");
            auto_parameter_const.setRbOffset("253");
            auto_parameter_const.setSsbFrequency("3650.01 MHz");
            auto_parameter_const.setSsbOffset("0 MHz");
            auto_parameter_const.setSubcarrierSpacing("30.00 kHz");
            auto_parameter_const.setSubframe("0");
            auto_parameter_const.setTestModel("N-FR1-TM 3.1");
            auto_parameter_const.setTimeInterval("2");
            auto_parameter_const.setUlSlots("2");
            auto_parameter_const.setUlSymbol("4");

            // PATH is stored as the one-based index in text form, so the first service gets "1".
            auto_parameter_const.GetBestResult().put("PATH",String.format("%d",i+1));
            auto_parameter_const.GetBestResult().put("SERVICE_NAME","5GNR");
            auto_parameter_const.GetBestResult().put("RX_TX","TX");
            auto_parameter_const.GetBestResult().put("DATA","0.62% / -1 Hz");

            auto_parameter_const.GetBestResult().put("BAND_WIDTH","5GNR");
            // FREQ is numeric in hertz, while the center and SSB frequency setters above take
            // display strings in MHz.
            auto_parameter_const.GetBestResult().put("FREQ",3650010000.0);
            auto_parameter_const.GetBestResult().put("TEST_TIME","1593428129510");
            auto_parameter_const.GetBestResult().put("RAW",rawText);
            auto_parameter_const.GetBestResult().put("FLAG",1.0);
            auto_parameter_const.GetBestResult().put("SETUP","{\"measurement\":\"c0001\",\"offset\":\"38.0\",\"cableloss\":\"0.0\",\"analyzerType\":\"SSB + NTM\",\"testModel\":\"N-FR1-TM 3.1\",\"cellID\":\"1\",\"profile\":\"100 MHz\",\"subcarrierSpacing\":\"30.00 kHz\",\"dlSlots\":\"7\",\"dlSymbol\":\"6\",\"ulSlots\":\"2\",\"ulSymbol\":\"4\",\"SSBLocation\":\"Offset\",\"rbOffset\":\"253\",\"k_SSB\":\"0\",\"SSBOffset\":\"0 MHz\",\"SSBFrequency\":\"3650.01 MHz\",\"timeInterval\":\"2 (frame)\",\"powerBoostPSS\":\"0.00 dB\",\"powerBoostSSS\":\"0.00 dB\",\"powerBoostPBCH\":\"0.00 dB\",\"powerBoostPDCCH\":\"0.00 dB\",\"powerBoostPDSCHQPSK\":\"0.00 dB\",\"powerBoostPDSCH16QAM\":\"0.00 dB\",\"powerBoostPDSCH64QAM\":\"0.00 dB\",\"powerBoostPDSCH256QAM\":\"0.00 dB\",\"limitFrequencyOffset\":\"0.05 ppm\",\"subframe\":\"0\",\"isSuccessPDSCHRNTI0\":\"1\",\"limitQPSK\":\"18.50 %\",\"limit16QAM\":\"13.50 %\",\"limit64QAM\":\"9.00 %\",\"limit256QAM\":\"4.50 %\"}");

            auto_parameter_const.SetCableLoss(0);
            auto_parameter_const.GetIndicator().put("overFlow",status);
            auto_parameter_const.GetIndicator().put("preAmp",0.0);
            auto_parameter_const.GetIndicator().put("refClock",2.0);
            auto_parameter_const.GetIndicator().put("refClockExtGPS",7.0);
            auto_parameter_const.GetIndicator().put("gateSource",2.0);
            auto_parameter_const.GetIndicator().put("ovenCold",status);
            auto_parameter_const.GetIndicator().put("sync",4.0);

            auto_parameter_const.setUploaded(false);
            auto_parameter_const.SetUse(true);
            auto_parameter_const.GetTimeGate().put("state",1.0);
            auto_parameter_const.GetTimeGate().put("source",2.0);
            auto_parameter_const.SetUserOffset(38);

            // Each service gets a fresh one-element parameter list, so no list is shared between
            // services.
            Auto_Paramter auto_paramter = new Auto_Paramter(auto_parameter_const);
            listParameter = new ArrayList<>();
            listParameter.add(auto_paramter);

            autoService2.setParameter(listParameter);
            listService.add(autoService2);
        }
        vo.setService(listService);
        vo.setQrCode("");
        vo.setScenario_name("AAU10-3.5G-32T(EL)");
        // The service count is fixed at 30 and does not follow the array argument.
        vo.setService_cnt(30);
        vo.setServices("10MHzCLK,5GNR,CDMA,WCDMA,LTE800,LTE1800,LTE2100,LTE2600(D),LTE2600(E),CDMA,WCDMA,LTE800,LTE1800,LTE2100,LTE2600(D),LTE2600(E),CDMA,WCDMA,LTE800,LTE1800,LTE2100,LTE2600(D),LTE2600(E),CDMA,WCDMA,LTE800,LTE1800,LTE2100,LTE2600(D),LTE2600(E)");
        vo.setStationId("2019Z1877");
        vo.setTotalPass(0);
        // The station name, type and id are set before the scenario object itself is stored.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:AUTO:STATION_NAME", "(K)_\uc30d\uc218\ub9c8\uc744AAU_1", true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:AUTO:STATION_TYPE", "AAU10-3.5G-32T(EL)", true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:AUTO:STATION_ID","2019Z1877" , true);
        // The scenario is stored first, then the progress status 2 and the result-save flag, in
        // that order.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:LOADED:SCENARIO", vo, true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:SCENARIO:PROGRESS:STATUS", 2, true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:SCENARIO:RESULT:SAVE", true, true);
    }

    /**
     * 선택 값을 적용하는 function
     */
    public static Function<IAppController.IValueParam, IMenuItem> SimpleCheckClicked = (valueParam) -> {
        // The parameter's name is used as the store key and its value is sent unchanged, with no
        // menu reload.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, valueParam.getValueName(), valueParam.getValue(), true);
        return null;
    };

    public static Function<IMenuItem, IMenuItem> MarkerAction = (item) -> {
        TechType techType = (TechType)AppController_CSA.INSTANCE.GetDataStore().GetData("TECH_TYPE");
        MeasurementType mType = (MeasurementType)AppController_CSA.INSTANCE.GetDataStore().GetData("MEAS_TYPE");
        String TechMeasTypeStr = TechType.GetTechString(techType) + ":" + MeasurementType.GetMeasString(mType);

        return null;

    };
    /**
     * Builds a "tech:measurement" prefix from the stored TECH_TYPE and MEAS_TYPE and dispatches
     * that prefix's marker action as a view update.
     */
    public static Function<IMenuItem, IMenuItem> MarkerActionSubCarrier = (item) -> {
        TechType techType = (TechType)AppController_CSA.INSTANCE.GetDataStore().GetData("TECH_TYPE");
        MeasurementType mType = (MeasurementType)AppController_CSA.INSTANCE.GetDataStore().GetData("MEAS_TYPE");
        String TechMeasTypeStr = TechType.GetTechString(techType) + ":" + MeasurementType.GetMeasString(mType);

        // For example, a prefix "X:Y" gives the key "X:Y:MARKER:ACTION" with payload true.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, TechMeasTypeStr + ":MARKER:ACTION", true, true );

        return null;
    };

    /**
     * 아이템의 선택 값을 바꾸어 주는 function
     */
    public static Function<IMenuItem, IMenuItem> SimpleChangeValue = (item) -> {
        IAppController.IValueParam valueParam = item.getMenuItmeValue();
        Object val = valueParam.getValue();
        // A LAST_SPAN item whose value converts to 0.0 is sent through ZeroSpanSetting instead of
        // the normal path, and no menu reload is linked. Any non-zero span, for example 10.0,
        // continues below.
        if((valueParam.getActor() == ItemType.LAST_SPAN)
                && (NumbersUtil.convertType(double.class, val) == 0)){
            FunctionsForParameter.ZeroSpanSetting.apply(item);
            return null;
        }
        // Act returns the action it created. The reload action, created with false as its last
        // argument, is attached to it with setLink, not dispatched separately here.
        Action_F tmpAction = AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, valueParam.getValueName(), val, true);
        tmpAction.setLink( AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, false) );

        return null;
    };
    /**
     * Handles zero-span values by sending the item's value under its value name straight through
     * SendMessage, without the SET_PARM dispatch and menu reload used for other spans.
     */
    public static Function<IMenuItem, IMenuItem> ZeroSpanSetting = (item) -> {
        IAppController.IValueParam valueParam = item.getMenuItmeValue();
        Object val = valueParam.getValue();
        Store_F store_F = AppController_CSA.INSTANCE.GetDataStore();
        TechType techType = AppController_CSA.INSTANCE.getCurrentTech();
        MeasurementType mType = AppController_CSA.INSTANCE.getMeasureType();
        String TechMeasTypeStr = String.format("%s:%s:",TechType.GetTechString(techType), MeasurementType.GetMeasString(mType));
        // Only this message is sent. The store, tech and measurement values fetched above are not
        // passed on.
        AppController_CSA.INSTANCE.SendMessage(valueParam.getValueName(), val, true);
        return null;
    };
    /**
     * 터치 제스처에 의한 설정 값 변경
     */
    public static Function<IAppController.IValueParam, IMenuItem> DoChangeValueWithTouchGesture = new Function<IAppController.IValueParam, IMenuItem> () {
        @Override
        public IMenuItem apply(IAppController.IValueParam valueParam)
        {
            IAppController appCtrl = (IAppController) valueParam.getAppCotroller();
            IAppController.ISetupParameter actParm = appCtrl.getActiveParameter();

            // 변경 대상 설정 값
            IAppController.IItemType tarType = (IAppController.IItemType) valueParam.getTarget();

            double d = NumbersUtil.convertType(double.class, ((IAppController.IValueParam) appCtrl.DoGetValueByItemType( tarType, actParm )).getValue()) + NumbersUtil.convertType(double.class, valueParam.getValue());
            return null;
        }
    };

    public static Function<IAppController.IValueParam, IMenuItem> DoChangeValueWithWheelAction = new Function<IAppController.IValueParam, IMenuItem> () {
        @Override
        public IMenuItem apply(IAppController.IValueParam valueParam) {
            IAppController appCtrl = (IAppController) valueParam.getAppCotroller();
            IAppController.ISetupParameter actParm = appCtrl.getActiveParameter();

            // 변경 대상 설정 값
            IAppController.IItemType tarType = (IAppController.IItemType) valueParam.getTarget();

            double d = NumbersUtil.convertType(double.class, ((IAppController.IValueParam) appCtrl.DoGetValueByItemType( tarType, actParm )).getValue()) + NumbersUtil.convertType(double.class, valueParam.getValue());

            return null;
        }
    };

    /**
     * 입력 값에 따라 value 값을 변경하는 class
     */
        public static Function<IAppController.IValueParam, IMenuItem> ChangeValueFunctionWithSelectiveItem = new Function<IAppController.IValueParam, IMenuItem> () {
        @Override
        public IMenuItem apply(IAppController.IValueParam valueParam)
        {
            IAppController appCtrl = (IAppController) valueParam.getAppCotroller();
            // The active parameter is taken from the value parameter itself, not from the
            // controller's getActiveParameter.
            IAppController.ISetupParameter actParm = (IAppController.ISetupParameter)valueParam.getActiveParam();

            // 변경 대상 설정 값
            IAppController.IItemType tarType = (IAppController.IItemType) valueParam.getTarget();
            // When parameter updates are disabled, the value is written into the contents model
            // only. Otherwise it is applied to the active setup parameter.
            if( appCtrl.IsParameterUpdateEnable() == false )
                appCtrl.DoSetValueToContentsByItemType(tarType, valueParam);
            else
                appCtrl.DoSetParameterByItemType(tarType, valueParam.getValue(), actParm);
            return null;
        }
    };
    public static Function<IMenuItem, IMenuItem> ChangeValueFuncWithItemSelect = (item) -> {
        IAppController.IValueParam valueParam = item.getMenuItmeValue();
        Object val = valueParam.getValue();
        String strValueParam = valueParam.getValueName();
        // The selected value is stored, then the menu type is set back to the item's previous menu
        // type.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, strValueParam, val, true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", item.getPreMenuType(), true);



        // Trace-related keys also reset the matching TRACE_TYPE to 0. The more specific prefixes
        // are tested before plain "DETECTOR_TYPE[", which they also contain. For example,
        // "X:TRACE_CH_DETECTOR_TYPE[1]" must become "X:TRACE_TYPE[1]", not
        // "X:TRACE_CH_TRACE_TYPE[1]".
        if( strValueParam.contains("TRACE_MODE[") ) {
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, strValueParam.replace("TRACE_MODE", "TRACE_TYPE"), 0, true);
        }
        else if( strValueParam.contains("TRACE_CH_DETECTOR_TYPE[") ) {

            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, strValueParam.replace("TRACE_CH_DETECTOR_TYPE", "TRACE_TYPE"), 0, true);
        }
        else if( strValueParam.contains("TRACE_OFFSET_DETECTOR_TYPE[") ) {
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, strValueParam.replace("TRACE_OFFSET_DETECTOR_TYPE", "TRACE_TYPE"), 0, true);
        }
        else if( strValueParam.contains("DETECTOR_TYPE[") ) {
            // Keys holding none of these markers get no TRACE_TYPE reset.
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, strValueParam.replace("DETECTOR_TYPE", "TRACE_TYPE"), 0, true);
        }
        return null;
    };

    /**
     * ChangeSelectionItem runs first so that getSelectedIdx reads the index it has just updated.
     * The index, not the value parameter's value, is what gets stored under the value name.
     */
    public static Function<IMenuItem, IMenuItem> ChangeValueFuncWithItemSelective = (item) -> {
        /**
         * valueParam : selective 한 설정에 대한 값
         */
        ItemSetting.ChangeSelectionItem((ISelectableForMenuItem)item, item.getMenuItmeValue());
        IAppController.IValueParam valueParam = item.getMenuItmeValue();
        Object val = ((ISelectableForMenuItem)item).getSelectedIdx();
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, valueParam.getValueName(), val, true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", item.getPreMenuType(), true);
        return null;
    };

    /**
     * 설정 값 별 동작에 대한 기능 설정 함수들
     */

    // 설정값을 얻어와 입력 창을 구성하는 데 사용하는 양식을 제공
    public static Function<IMenuItem, IMenuItem> ShowInputManagerSettingFuncForValue = (menuItem) -> {

        // The cast requires the item's value to be the concrete ValueParam class. Any other
        // IValueParam implementation throws ClassCastException here.
        ValueParam valueParam = (ValueParam) menuItem.getMenuItmeValue();

        // 설정값 변경 처리
        menuItem.setMenuItemValue(valueParam);
        // 설정값 변경에 따른 동작 처리
        ItemSetting.inputManagerSettingForValue(menuItem);

        return null;
    };

    public static Function<IAppController.IValueParam, IMenuItem> ShowDTFCableTypeDialog = new Function<IAppController.IValueParam, IMenuItem> () {
        @Override
        public IMenuItem apply(IAppController.IValueParam valueParam)
        {
            return null;
        }
    };

    public static Function<IAppController.IValueParam, IMenuItem> ShowCalibrationDialog = new Function<IAppController.IValueParam, IMenuItem> () {
        @Override
        public IMenuItem apply(IAppController.IValueParam valueParam)
        {
            return null;
        }
    };

    public static Function<IAppController.IValueParam, IMenuItem> PresetFrequencyResetting = new Function<IAppController.IValueParam, IMenuItem>() {
        @Override
        public IMenuItem apply(IAppController.IValueParam valueParam) {
            return null;
        }
    };

    // param item type ( value 를 이용하여 모델의 값을 변경 )
    public static Function<IAppController.IValueParam, IMenuItem> SetValueToContentsByItemType = new Function<IAppController.IValueParam, IMenuItem>() {
        @Override
        public IMenuItem apply(IAppController.IValueParam valueParam) {
            IAppController appCtrl = (IAppController) valueParam.getAppCotroller();
            // The value type is used as the item type, unlike the other value handlers here, which
            // use getTarget.
            appCtrl.DoSetValueToContentsByItemType((IAppController.IItemType) valueParam.getValueType(), valueParam);
            return null;
        }
    };



    /**
     * Item type 에 따라 Tech type, Measurement type 을 설정하고
     * 메뉴 reload 필요 여부를 param 에 저장한다.
     */
    public static Function<IAppController.IValueParam, IAppController.IValueParam> CurrentTechAndMeasTypeSetting = (param) -> {
        // Decides the tech and measurement type for the selected item type and applies them to the
        // controller. It sets needToReload on the parameter and returns the same parameter object.
        ItemType iType = (ItemType)param.getValueType();
        IAppController appCtrl = (IAppController)param.getAppCotroller();

        TechType select_Tech = null;
        TechType setTech = null;
        MeasurementType setMeasType = null;

        Boolean isDataViewerMode = false;

        // ItemType 의 ordinal 값으로 분기
        switch ( iType.ordinal() ) {
            // These item types keep the tech the user last selected, read from SELECT_TECH_TYPE
            // with SA_SETUP as the default, and take their measurement from GetMeasTypeByItemType.
            // A later selection of another tech therefore changes which tech these items run
            // under.
            case 489:
            case 490:
            case 491:
            case 492:
            case 493:
            case 494:
            case 495:
            case 496:
            case 498:
            case 9:
            case 10:
            case 12:
            case 13:
            case 223:
            case 224:
            case 225:
            case 226:
            case 203:
            case 204:
            case 325:
            case 326:
            case 1097:
            case 1098:
            case 1099:
                setTech = (TechType) AppController_CSA.INSTANCE.GetDataStore().GetData("SELECT_TECH_TYPE", TechType.SA_SETUP);
                setMeasType = GetMeasTypeByItemType(iType);
                break;
            case 228:
                setTech = TechType.PCI_SCAN_SETUP;
                setMeasType = MeasurementType.PCI_SCAN;
                break;
            // If PCI scan is already the current tech, the CSV log list dialog opens at once.
            // Otherwise a flag is set so the replay dialog is shown after the tech switch.
            case 229: {
                setTech = TechType.PCI_SCAN_SETUP;
                setMeasType = MeasurementType.PCI_SCAN;
                TechType currentTech = AppController_CSA.INSTANCE.getCurrentTech();
                if( currentTech == TechType.PCI_SCAN_SETUP ) {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PCI_SCAN:CSV_LOG_FILE_LIST", null, true);
                }
                else {
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "PCI_SCAN:IS_REPLAY_DIALOG_SHOW", true, true);
                }
            }break;
            // These cases only record which tech was chosen and leave setTech null, so the current
            // tech stays active until a measurement item is picked.
            case 488:
                select_Tech = TechType.SA_SETUP;
                break;
            case 176:
                select_Tech = TechType.WCDMA_SETUP;
                // With conformance testing enabled, the chosen tech is also handed to the
                // conformance service as its temporary tech.
                if( FeatureCSA.SUPPORT_CONFORMANCE_TEST ) {
                    ConformanceTestService.INSTANCE.setTemporaryTech(TechType.WCDMA_SETUP);
                }
                break;
            case 221:
                select_Tech = TechType.NR5G_SETUP;
                if( FeatureCSA.SUPPORT_CONFORMANCE_TEST ) {
                    ConformanceTestService.INSTANCE.setTemporaryTech(TechType.NR5G_SETUP);
                }
                break;
            case 8:
                select_Tech = TechType.LTE_SETUP;
                if( FeatureCSA.SUPPORT_CONFORMANCE_TEST ) {
                    ConformanceTestService.INSTANCE.setTemporaryTech(TechType.LTE_SETUP);
                }
                break;
            case 324:
                select_Tech = TechType.EUM_SETUP;
                break;
            case 271:
                setTech = TechType.IH_SETUP;
                setMeasType = MeasurementType.IH_SPECTRUM;
                break;
            case 304:
                setTech = TechType.AUTO_SETUP;
                setMeasType = MeasurementType.AUTO_MEAS_RESULT;
                // Only the two auto-result items mark themselves as data-viewer items. This stops
                // the extra menu reload below when data-viewer mode is active.
                isDataViewerMode=true;
                break;
            case 321:
                setTech = TechType.WIFI_SCAN_SETUP;
                setMeasType = MeasurementType.WIFI_SCAN;
                break;
            case 329:
                select_Tech = TechType.PRIVATE5G_SETUP;
                break;
            case 318:
                setTech = TechType.GLOBAL_AUTO_SETUP;
                setMeasType = MeasurementType.GLOBAL_AUTO_MEAS_RESULT;
                isDataViewerMode=true;
                break;
            case 913:
                setTech = TechType.AUTO_SA_SETUP;
                setMeasType = MeasurementType.AUTO_SA;
                break;
            case 1096:
                select_Tech = TechType.XCAN_SETUP;
                break;
            default:
                break;
        }

        // The selection is stored with ActInit, not Act, before the tech itself is changed.
        if( select_Tech != null ) {
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SELECT_TECH_TYPE", select_Tech, true);
        }

        if( setTech == null ) {
            // Without an explicit tech, the controller's current tech is used, so the comparison
            // below finds no change.
            setTech = (TechType) appCtrl.getCurrentTech();
        }

        if( setMeasType == null ) {
            // GetMeasTypeByItemType is tried again for cases that set none. It returns null for
            // tech-only and sub-menu items.
            setMeasType = GetMeasTypeByItemType(iType);
        }

        // Sub-menu items map to no measurement and change nothing else, but their enabled states
        // depend on current values, so only a menu reload is requested.
        if( setMeasType == null )
        {
            switch( iType )
            {
                case SUB_BW:
                case SUB_FREQ:
                case SUB_MARKER_AND_PEAK:
                case SUB_MEAS_MODE:
                case SUB_MODE:
                case SUB_MODE_SETUP:
                case SUB_SPAN:
                case SUB_TRACE:
                case SUB_MARKER:
                    // 상태값에 따라 활성화 상태가 변경되는 메뉴들이라 리로드 필요
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", true);
                    break;
                default:
                    break;
            }
        }

        // In auto data-viewer mode, any item other than the two data-viewer items forces a menu
        // reload with payload 0.
        if(AppController_CSA.INSTANCE.IsAutoDataViewerMode()){
            if(!isDataViewerMode) {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", 0, true);
            }
        }


        boolean needReload=false;

        // Changing techtype part
        if( setTech != null )
        {
            // 다를경우 설정값 변경
            if( appCtrl.getCurrentTech() != setTech) {
                appCtrl.setCurrentTech(setTech);
                needReload = true;
            }
        }

        // Any non-null measurement type is set and requests a reload, even if it matches the
        // current one. For example, reselecting the same measurement still returns needToReload
        // true.
        if( setMeasType != null )  {
            appCtrl.setMeasureType(setMeasType);
            needReload=true;
        }

        param.setNeedToReload(needReload);

        return param;
    };

    public static Function<IMenuItem, IMenuItem>updateApplication = (item) -> {
        // The update action is dispatched from a new thread started on each call, so the handler
        // returns before the action has run.
        new Thread(()->{
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "APP_VERSION:UPDATE", true, true);
        }).start();
        return null;
    };

    public static Object json=null;

    // 주파수 Band 설정 dialog
    public static Function<IMenuItem, IMenuItem> SetPresetParameter = (item) -> {
        // The band dialog is refused with a toast under the AUTO_SETUP tech and, with a different
        // message, in auto data-viewer mode. All other cases open the dialog with payload false.
        TechType currentTechType = (TechType) AppController_CSA.INSTANCE.GetDataStore().GetData("TECH_TYPE");
        if(currentTechType == TechType.AUTO_SETUP){
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_title_frequency_band_not_supported), true);
        }else if(AppController_CSA.INSTANCE.IsAutoDataViewerMode()){
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_title_frequency_band_not_supported_data_viewer), true);
        }else{
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:FREQBAND:SHOW", false, true);
        }

        return null;
    };
    
}
