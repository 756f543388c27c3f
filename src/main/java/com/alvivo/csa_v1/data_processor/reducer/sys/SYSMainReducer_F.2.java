package com.alvivo.csa_v1.data_processor.reducer.sys;

import android.app.Activity;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.util.Log;
import com.google.common.collect.Lists;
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
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.ByteOrderUtil;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.libcloud.retrofit.RetrofitClient;
import com.alvivo.libcloud.retrofit.response.VersionInfo;
import com.alvivo.libkhons.room.VersionManager;
import java.io.File;
import java.io.Serializable;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class SYSMainReducer_F implements IReducer_F {

    private Ringtone ringtone = null;

    Activity mainActivity;

    public IReducer_F sysDevReducer_f;

    IReducer_F sysSensorReducer_f;

    IReducer_F sysIFSpurReducer_f;

    @Override
    public Object update(String type, Action_F action, final Store_F store) {
        Object returnObject = null;

        if(CommonReducer_F.MatchFirstSection(type, ":", "MEAS_TYPE")) {
            returnObject = action.getData();

            TechType prev_tech = ((TechType) AppController_CSA.INSTANCE.getCurrentTech());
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
                    case 0:
                        if(analysisMeasList.contains(returnObject)) {
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "SYS:MEAS_DISCARD", null, true);

                            E_ProgressUtils.INSTANCE.CreateBasicProgressDialogAndShowNonDelay(AppController_CSA.INSTANCE.mActivity, "PROGRESS_DIALOG:FPGA_IMAGE_BOOTING", AppController_CSA.INSTANCE.mActivity.getText(R.string.image_booting_guide_msg_2).toString(), false);
                        }
                        break;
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
                        if(XcanProtocolManager.INSTANCE.getFwOperationMode() == 2){
                            E_ProgressUtils.INSTANCE.CreateBasicProgressDialogAndShowNonDelay(AppController_CSA.INSTANCE.mActivity,"XCAN_OPERATION_MODE_CHANGING", AppController_CSA.INSTANCE.mActivity.getText(R.string.msg_vswr_mode_change).toString(), false);
                        }
                        break;
                    case SIGNAL_GENERATOR:
                        if(XcanProtocolManager.INSTANCE.getFwOperationMode() == 1){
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

            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:MEAS_SWEEP_MODE", 0, true);

            if((prev_meas == MeasurementType.SP_SE || prev_meas == MeasurementType.SP_HD) && ((MeasurementType) returnObject != MeasurementType.SP_SE && (MeasurementType) returnObject != MeasurementType.SP_HD) && prev_tech != TechType.XCAN_SETUP){
                //SpectrumEmission 빠져나올 경우 CF 복구----
                long prevCF = NumbersUtil.convertType(long.class, store.GetData(TechType.GetTechString(prev_tech)+":CF:PREV")).longValue();
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, TechType.GetTechString(prev_tech)+":CF", prevCF, true);
                //----
            }

            String[] tech_meas = new String[2];
            tech_meas[0] = TechType.GetTechString(prev_tech);
            tech_meas[1] = MeasurementType.GetMeasString((MeasurementType) returnObject);
            String techMeasStr = String.format("%s:%s:", tech_meas[0], tech_meas[1]);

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

            if(FeatureCSA.SUPPORT_EXTEND_FREQUENCY_7_5GHZ) {
                action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:FEATURE:FREQ:EXTEND:7_5GHZ", true, false));
            }

            action.setResult(Action_F.ActionResult.SUCCESS);

            //Select Measure Type Change Event 전송----
            AppController_CSA.INSTANCE.ChangeTraceTypeViewToUpdate(techMeasStr);

            if (((MeasurementType) returnObject) != MeasurementType.SP_SE && ((MeasurementType) returnObject) != MeasurementType.SP_HD && (MeasurementType) returnObject != MeasurementType.IH_SPECTRUM && prev_tech != TechType.EUM_SETUP && prev_tech != TechType.PRIVATE5G_SETUP && prev_tech != TechType.XCAN_SETUP) {
                long cf = NumbersUtil.convertType(long.class, store.GetData(tech_meas[0] + ":CF:PREV")).longValue();
                action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, tech_meas[0] + ":CF", cf, false));
            }

            Application_CSA.reloadMeasTypeChangeNotificationBar(store, prev_tech,(MeasurementType) returnObject);

            //Autodata viewer 모드가 아니면 숨긴 뒤로가기 버튼 다시 표시
            if(!AppController_CSA.INSTANCE.IsAutoDataViewerMode()) {
                boolean isMenuBackHide = (boolean) store.GetData("MENU:HIDE:BACK", false);
                if (isMenuBackHide) {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:HIDE:BACK", false);
                }
            }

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



            long minLimit = ParameterDefineSettingCSA.getMeasFreqRangeMin();
            long maxLimit = ParameterDefineSettingCSA.getMeasFreqRangeMax();
            switch ((MeasurementType) returnObject) {//CF, SF, EF 범위 설정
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
                        isWaveformUploading = true;
                    }
                }
            }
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
            if(returnObject.equals(TechType.IH_SETUP)) {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SPUR:SESSION:CHECK:ACTION", "", true);
            }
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
            MeasurementType currentMeas = (MeasurementType) AppController_CSA.INSTANCE.getMeasureType();

            String techType = TechType.GetTechString(newTech);
            String measType = MeasurementType.GetMeasString(currentMeas);

            String[] tech_meas = new String[2];
            tech_meas[0] = techType;
            tech_meas[1] = measType;

            if(!returnObject.toString().equals("PRIVATE5G_SETUP")) {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "SYS:MEAS_DISCARD", null, true);
            }
            action.setResult(Action_F.ActionResult.SUCCESS);

            //Select Tech Type Change Event 전송----
            AppController_CSA.INSTANCE.ChangeTraceTypeViewToUpdate(String.format("%s:%s:", (String) tech_meas[0], tech_meas[1]));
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

            if(returnObject != null)
                action.setResult(Action_F.ActionResult.SUCCESS);
            else
                action.setResult(Action_F.ActionResult.FAILED);

        }else if (type.equals("SYSTEM_CHECK")) {
            returnObject = action.getData();

            action.setResult(Action_F.ActionResult.SUCCESS).setLink(AppController_CSA.INSTANCE.SendMessage("SYS:SYSTEM_CHECK", returnObject, false));


        }else if(type.equals("ULNS_MEAS_START:LIMIT")){
            returnObject = action.getData();

            action.setResult(Action_F.ActionResult.SUCCESS);
        }

        else if(type.equals("INIT_COMPLETED")){
            returnObject = action.getData();

            init_completedAfterAction(store, action);

            action.setResult(Action_F.ActionResult.SUCCESS);
        }else if(type.equals("STATE:WAIT_DONE")){
            returnObject = action.getData();

            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TIMER:STOP", "WAIT_DONE:CHECK", true);

            action.setResult(Action_F.ActionResult.SUCCESS);
        }else if(type.equals("CHECK:PERMISSIONS")){
            returnObject = action.getData();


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
            action.setType(type.replace(":INIT", ""));

            returnObject = AndroidUtils.MakeSoundPool(NumbersUtil.convertType(int.class, action.getData()).intValue());

            action.setResult(Action_F.ActionResult.SUCCESS).setData(returnObject).setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "RESOURCE:SOUND:POOL:MAP", null, false));
        }
        else if(type.equals("RESOURCE:SOUND:POOL:MAP")) {

            SoundPool mSoundPool = (SoundPool) store.GetData("RESOURCE:SOUND:POOL");

            if(mSoundPool == null) {
                action.setResult(Action_F.ActionResult.FAILED).setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "RESOURCE:SOUND:POOL:INIT", 10, false));
            }else {
                Map<Integer, Integer> mSoundPoolStreamIdMap = (Map<Integer, Integer>) store.GetData("RESOURCE:SOUND:POOL:MAP");

                if(mSoundPoolStreamIdMap == null)	mSoundPoolStreamIdMap = Maps.newHashMap();


                returnObject = loadAllSoundEffect(AppController_CSA.INSTANCE.GetContext(), mSoundPool, mSoundPoolStreamIdMap);
                action.setData(returnObject);

                action.setResult(Action_F.ActionResult.SUCCESS);
            }

        }
        else if(type.equals("RESOURCE:SOUND:POOL:MAP:PLAY")) {
            returnObject = action.getData();


            action.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(type.equals("RESOURCE:SOUND:POOL:RELEASE")) {
            SoundPool pool = (SoundPool) store.GetData("RESOURCE:SOUND:POOL");

            try {
                AndroidUtils.ReleaseSoundPool(pool);

                action.setResult(Action_F.ActionResult.SUCCESS);

            } catch (NullPointerException e) {
                e.printStackTrace();

                action.setResult(Action_F.ActionResult.FAILED);
            }

        }
        else if(type.equals("RESOURCE:SOUND:PLAY:LOOP")) {
            SoundPool mSoundPool = (SoundPool) store.GetData("RESOURCE:SOUND:POOL");

            int soundId = findSoundEffectSoundId(store, (String) action.getData());

            if(soundId != -1) {

                Map<String, Integer> mSoundPoolStreamIdMap = (Map<String, Integer>) store.GetData("RESOURCE:SOUND:POOL:MAP:PLAY");

                if(mSoundPoolStreamIdMap == null) {
                    mSoundPoolStreamIdMap = Maps.newHashMap();
                }

                if(!mSoundPoolStreamIdMap.containsKey(action.getData())) {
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
            Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            if (ringtone == null) {
                ringtone = RingtoneManager.getRingtone(AppController_CSA.INSTANCE.mActivity, sound);
            }
            if (!ringtone.isPlaying()) {
                ringtone.play();
            }
            action.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);

        }else if(type.equals("REQUEST:VIBE")) {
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
                int user_auto_login = NumbersUtil.convertType(int.class, store.GetData("SYS:LOGIN:AUTO", 0)).intValue();//자동로그인
                int saved_id = NumbersUtil.convertType(int.class, store.GetData("SYS:LOGIN:SAVE:ID", 0)).intValue();//id저장 체크

                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:USER_ID:TMP", store.GetData("SYS:USER_ID", ""), true);

                if (user_auto_login == 0) {
                    store.DestroyData("SYS:USER_PW");

                    Map<String, Object> datas = Maps.newHashMap();
                    datas.put("NAME", "SYS:USER_PW");
                    datas.put("VALUE", "");
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SAVE:CACHE:DIRECT", datas, true);
                }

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

            String qr_code = (String) store.GetData("SYS:AUTO:QR_CODE", "");
            String sid = (String) store.GetData("SYS:AUTO:STATION_ID", "");
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:AUTO_SESSION", Lists.<Serializable>newArrayList(sid, qr_code, 1, 0, "", 10, ""), true);

            action.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
        }
        else if(type.equals("AUTO:SESSION:CLOSE")) {
            returnObject = action.getData();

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

            if((boolean) returnObject) {
                FeatureCSA.SUPPORT_AUTO_TEST_MQS_REPACKAGING = true;

                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Auto Test MQS Repackaging Enable", true);
            } else {
                FeatureCSA.SUPPORT_AUTO_TEST_MQS_REPACKAGING = false;

                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Auto Test MQS Repackaging Disable", true);
            }

            action.setResult(Action_F.ActionResult.SUCCESS);

        } else if(type.equals("SAVE:CACHE")) {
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

            TimerStop(store, taskKey);

            action.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(type.equals("TIMER:ALLSTOP")) {
            String data = (String) action.getData();

            TimerAllStop(store);

            action.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(type.equals("TIMER:PAUSE")) {
            String taskKey = (String) action.getData();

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

            CheckCurrentUserStatus(store, (Action1) action.getData());

            action.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
        }
        else if(type.equals("SERVER:DEVICE:STATUS")) {
            returnObject = action.getData();

            action.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(type.equals("SERVER:CHECK:NEW_VERSION")) {
            returnObject = action.getData();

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

            UpdateFWFromEmbededBaseFWFile(store, action);

            action.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
        }
        else if(type.equals("APP:MODE:FLAG")) {
            returnObject = action.getData();

            List<Object> data = (List<Object>) returnObject;
            int idx = NumbersUtil.convertType(int.class, data.get(0)).intValue();
            int onOff = NumbersUtil.convertType(int.class, data.get(1)).intValue();
            if(idx == IAppController.E_AppStateFlagIdx.MEAS_RUN.toIndex() || idx == IAppController.E_AppStateFlagIdx.ACTIVITY_RUN.toIndex()) {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);
            }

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

            StringBuilder string1 = new StringBuilder(NumbersUtil.BinaryStringWithSpace(curr) + " : ");
            for(IAppController.E_AppStateFlagIdx idx : IAppController.E_AppStateFlagIdx.values()) {
                string1.append(String.format("%s=%s,", idx.toString(), IsSetAppStateFlag(curr, idx.toIndex())));
            }

            action.setData(string1.toString()).setResult(Action_F.ActionResult.SUCCESS).setStoreData(true);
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

            String filePath = (String) store.GetData("DEBUG:LOG_FILE_PATH", "");
            if(filePath.length() > 0)
                AndroidUtils.LogFileWrite(filePath, (String) action.getData(), null, false);

            action.setResult(Action_F.ActionResult.SUCCESS);

        }else if(type.equals("DEBUG:CHECK:SERVER:DISABLE")) {
            returnObject = action.getData();

            if(NumbersUtil.convertType(int.class, returnObject).intValue() == 1)
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TIMER:STOP", "CHECK:SERVER:AUTH", true);
            else
                timer_CheckServerAuth(store);

            action.setResult(Action_F.ActionResult.SUCCESS);

        }else if(type.equals("DEBUG:SP:RBW:1HZ:ENABLE")) {
            returnObject = action.getData();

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

            FeatureCSA.DEBUG_AUTO_LNA_BLOCK = NumbersUtil.convertType(int.class, returnObject).intValue() == 1;

            action.setResult(Action_F.ActionResult.SUCCESS);

        }else if(type.equals("FW:SA:MODE")) {
            returnObject = action.getData();

            int fpgaMode = NumbersUtil.convertType(int.class, returnObject).intValue();
            action.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(type.equals("SERVER:DEVICES:INFO")) {
            returnObject = action.getData();

            action.setResult(Action_F.ActionResult.SUCCESS).setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SERVER:MY_DEVICE:INFO", CheckMyDeviceStatus(store), false));

        }
        else if(type.equals("SERVER:MY_DEVICE:INFO")) {
            returnObject = action.getData();

            action.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(type.equals("CHECK:SERVER:DEVICES:INFO:IF:USED:DEVICE:OTHER:USER")) {
            returnObject = action.getData();
            List<Object> parm = (List<Object>) returnObject;
            String targetDev = (String) parm.get(0);
            Action1<List<GetDeviceInfoListRespBody>> action1 = (Action1<List<GetDeviceInfoListRespBody>>) parm.get(1);

            List<GetDeviceInfoListRespBody> list = GetOtherUserListUsingTargetDeviceToIFSession(store, targetDev);

            action1.call(list);

            action.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(type.equals("CHECK:SERVER:DEVICES:INFO:IF:USED:USER_ID:OTHER:DEVICE")) {
            returnObject = action.getData();

            List<Object> parm = (List<Object>) returnObject;
            String targetUserId = (String) parm.get(0);
            Action1<List<GetDeviceInfoListRespBody>> action1 = (Action1<List<GetDeviceInfoListRespBody>>) parm.get(1);

            List<GetDeviceInfoListRespBody> list = GetOtherDeviceListUsingTargetUserIdToIFSession(store, targetUserId);

            action1.call(list);

            action.setResult(Action_F.ActionResult.SUCCESS);
        }

        else if(type.equals("SEND_IF_MANUAL_DATA:REPACKING")){
            returnObject = action.getData();
            List<Object> parm = (List<Object>) returnObject;

            String HexString = (String) parm.get(0);
            Long cf = NumbersUtil.convertType(long.class, parm.get(1));

            List<Map<String, Object>> spurList = new LinkedList<>();
            float azi;

            spurList = (List<Map<String, Object>>) store.GetData("SPUR:MANUAL:SPUR:LIST", spurList);
            azi = NumbersUtil.convertType(float.class, store.GetData("SPUR:MANUAL:AZIMUTH", 1000.0f)).floatValue();
            int idx = spurList.size() - 1;
            if(HexString == null) {
                spurList.get(idx).put(String.format("%s[%d]", "IH:SD:SPUR_INFO:AZIMUTH", idx), azi);

                MessageHeader header = new MessageHeader();
                header.mCmdType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("IH_SPUR_LIST_REQUEST").intValue();
                header.mFlow = 1;

                byte[] rawdata = MessageReducer_F.RepackingMessage.call(header, SpurTransFormMaptoByteArray(idx, spurList.get(idx)), ByteOrder.LITTLE_ENDIAN);
                HexString = ByteOrderUtil.byteArrayToHexStringEx(rawdata);
            }

            action.setResult(Action_F.ActionResult.SUCCESS).setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION,
                    "DEV_CON:HTTP:SEND_MEAS_DATA",					// Connection Http
                    Lists.<Serializable>newArrayList(HexString, cf), false)).setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "IH:SD:SPUR_TABLE_CLEAR", null, false));

            List<Map<String, Object>> top3List = new LinkedList<>();
            top3List = (List<Map<String, Object>>) store.GetData("SPUR:MANUAL:TOP3:LIST", top3List);
            if(top3List.size() > 1) {
                top3List.get(top3List.size() - 1).put("IH:SD:SPUR_INFO:AZIMUTH", azi);
            }
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:MANUAL:TOP3:SHOW", top3List);
            //-----------------------------------

            action.setResult(Action_F.ActionResult.SUCCESS);

        }else if(type.equals("SEND_IF_CLOSING_DATA:REPACKING")) {
            returnObject = action.getData();
            List<Object> parm = (List<Object>) returnObject;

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

                String userAgent = String.format("%s,%s,%s,%s,%s,%s", sysModel, sysOsVersion, sysBattery, sysVersion, baseVersion, connectionState);
                action.setResult(Action_F.ActionResult.SUCCESS).setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:GET_USER_AND_DEVICE_INFO", userAgent, false));
            }

        }
        else if(type.equals("APP_VERSION:UPDATE")) {
            returnObject = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
            int app_download_type = NumbersUtil.convertType(int.class, store.GetData("SYS:APP_DOWNLOAD_TYPE")).intValue();
            if(app_download_type == 0){
                versionCheckAppWithFTP(action, true);
            }else if(app_download_type == 1){

                RetrofitClient.INSTANCE.postVersionInfo(AppController_CSA.INSTANCE.GetDataStore(), (errorCode, resp) -> {
                    if(errorCode == -2){

                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "The server is not responding.", true);

                    }else if(errorCode == -1){
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Invalid request", true);
                    }else if(errorCode > 0){
                        VersionInfo versionInfo = (VersionInfo) resp;
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", versionInfo.getDescription(), true);

                    }else {

                        VersionInfo versionInfo = (VersionInfo) resp;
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
                                                    new Thread(()->{
                                                        Looper.prepare();
                                                        String desApkFilePath = FeatureCSA.N_UPDATE_FILE_PATH + "/" + new File(versionInfo.getFileName()).getName();
                                                        RetrofitClient.INSTANCE.downloadFile(versionInfo.getPath(), desApkFilePath, (notuse)->{
                                                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "APK:OPEN", desApkFilePath, true);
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
            AppController_CSA.INSTANCE.mActivity.moveTaskToBack(true);

            action.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(type.equals("MOVE_TO_FRONT")) {
            Intent intent = new Intent(AppController_CSA.INSTANCE.GetContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            AppController_CSA.INSTANCE.GetContext().startActivity(intent);

            action.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if(type.equals("INI_INFO_VERSION_CHECK")) {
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
            Map<String, Action_F> dialogMap = (Map<String, Action_F>) store.GetData("KEEP_DIALOG:MAP", Maps.<String, Action_F>newConcurrentMap());

            for(String key : dialogMap.keySet()) {
                Action_F preAction = dialogMap.get(key);
                ActionCreator_F.INSTANCE.CreateActionWithDispatch(ActionCreator_F.INSTANCE.CreateActionWithNotDispatchNotDefined(preAction.getType(), preAction.getData()));
            }

            action.setStoreData(false).setResult(Action_F.ActionResult.SUCCESS);

        }else if(type.equals("CONFORMANCE_TEST_STATE:GET")) {
            action.setData(ConformanceTestService.INSTANCE.getState());

            action.setStoreData(false).setResult(Action_F.ActionResult.SUCCESS);
        } else if(type.equals("IXA_GUIDE_FILE_OPEN:CONNECTION_GUIDE")) {
            action.setStoreData(false).setResult(Action_F.ActionResult.SUCCESS);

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
            action.setResult(Action_F.ActionResult.FAILED).setResultMessage("NOT DETECTED SYS REDUCER.");
        }
        return returnObject;
    }
}
