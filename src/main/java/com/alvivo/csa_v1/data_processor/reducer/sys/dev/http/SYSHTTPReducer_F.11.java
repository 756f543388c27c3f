package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.alvivo.R;
import com.alvivo.csa_v1.AndroidUtils;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.sys.SYSMainReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.DownloadInfoMessage;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.DownloadInfoRespBody;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetLatestVersionInfoMessage;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetLatestVersionInfoRespBody;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetSpurSessionInfoRespBody;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetStdDataMessage;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetStdDataRespBody;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetVersionInfoMessage;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetVersionInfoRespBody;
import com.alvivo.csa_v1.data_processor.reducer.ui.ProgressDialogActionBase;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.NumbersUtil;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.ActionN;
import rx.schedulers.Schedulers;

public class SYSHTTPReducer_F implements IReducer_F
{
    public static boolean isSpurSessionSetting = false;

    private static void showNotCloseSpurSessionAlert(Store_F store_F, GetSpurSessionInfoRespBody MsgBody){

        AppController_CSA ctrl = AppController_CSA.INSTANCE;

        boolean isShowAlert = (boolean) store_F.GetData("TOAST:ALERT:IS_SHOW",false);

        if(isShowAlert){
            return;
        }

        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,"TOAST:ALERT:SHOW",Lists.newArrayList(
                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_ih_running_spur_meas),
                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_ih_running_spur_meas),
                new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.continued),
                        AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.stop)},
                Lists.newArrayList((Action1<Store_F>) iDataStore -> {

                    ctrl.setCurrentTech(TechType.IH_SETUP);
                    ctrl.setMeasureType(MeasurementType.IH_SPECTRUM);
                    ctrl.setMenuType(MenuType.IH_MODE_SETUP);

                    ctrl.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);
                    ctrl.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:SUB:RELOAD", null, true);
                    ctrl.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", null, true);

                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "IH:SD:SPAN", NumbersUtil.convertType(long.class,MsgBody.getSpan()), true);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "IH:SD:SPUR_DETECT_THRESHOLD",NumbersUtil.convertType(float.class,MsgBody.getFreqThreshold()), true);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "IH:SD:RBW", NumbersUtil.convertType(long.class,MsgBody.getRbw()), true);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "IH:SD:VBW", NumbersUtil.convertType(long.class,MsgBody.getVbw()), true);

                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "IH:SD:DETECT:BAND_TYPE", MsgBody.getMeasType(), true);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "IH:SD:DETECT:IBW", MsgBody.getIbw(), true);

                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "LOAD:CACHE:DIRECT", "IH:SD:ANTENNA_GAIN", true);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "LOAD:CACHE:DIRECT", "IH:SD:BEAM_WIDTH", true);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "LOAD:CACHE:DIRECT", "IH:OFFSET", true);

                    isSpurSessionSetting = true;

                },
                (Action1<Store_F>) iDataStore -> {

                    /* 종료 request.*/
                    int spurSessionFlag = NumbersUtil.convertType(int.class,iDataStore.GetData("SYS:SPUR:SESSION:FLAG", "0"));
                    if (spurSessionFlag == 2) {
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:SESSION:QUIT", null);
                    }
                    else {
                        ctrl.setCurrentTech(TechType.IH_SETUP);
                        ctrl.setMeasureType(MeasurementType.IH_SPECTRUM);
                        ctrl.setMenuType(MenuType.IH_MODE_SETUP);

                        ctrl.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);
                        ctrl.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:SUB:RELOAD", null, true);
                        ctrl.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", null, true);

                        if(AppController_CSA.INSTANCE.IsConnected() == false) { //연결이 해지 된경우.
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:SESSION:QUIT", null);
                        }
                        else {

                            int spurDetectMode = NumbersUtil.convertType(int.class, store_F.GetData("IH:SD:DETECT:MODE", 1));
                            if(spurDetectMode == 1) {
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SPUR:MANUAL:UPDATE", false, true);
                            }

                            Observable.just(0)
                                    .observeOn(Schedulers.newThread())
                                    .delay(3000L, TimeUnit.MILLISECONDS)
                                    .subscribe(new Subscriber<Integer>() {

                                        @Override
                                        public void onCompleted() {}

                                        @Override
                                        public void onError(Throwable e) {
                                            e.printStackTrace();
                                        }

                                        @Override
                                        public void onNext(Integer integer) {
                                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "IH:SD:SPUR_TABLE_LIST:TOP3", 0, true);
                                        }
                                    });
                        }
                    }
                }
        )),true);
    }

    private static String GetServerAddressAtContainProtocolAddr(String fullAddressStr,String protocolStr)
    {
        String res = "";
        if(fullAddressStr.contains(protocolStr+"://"))
        {
            res = fullAddressStr.replace(protocolStr+"://","");
            res = res.split(":")[0];
        }
        return res;
    }

    public static String GeteFileNameAtFullDirPath(String fullPathString)
    {
        String fileName = fullPathString.substring(fullPathString.lastIndexOf(File.separator) + 1);
        return fileName;
    }

    public static String GeteFileNameRemovePathAtFullDirPath(String fullPathString)
    {
        String DirPath = fullPathString.substring(0, fullPathString.lastIndexOf(File.separator));
        return DirPath;
    }

    public static String ChangeFileExtString(String FileName,String newExt)
    {
        int offset = 1;
        if(newExt.charAt(0) == '.')
            offset = 0;

        String newFileName = FileName.substring(0,FileName.lastIndexOf(".")+offset);

        return newFileName + newExt;
    }

    public static String CreateFullDirPath(String dir,String fileName)
    {
        if(!dir.endsWith(File.separator))
            dir += File.separator;

        return dir + fileName;
    }

    private static Action1<String> ServerDownlaodSuccessActionFWFile(Store_F store_F)
    {
        return dest_full_path-> {
            String destFileName = GeteFileNameAtFullDirPath(dest_full_path);
            AppController_CSA.INSTANCE.SendMeasMsgControlEvent(null,false);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:FTP:SEND"
                    , Lists.newArrayList(dest_full_path, destFileName), true);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW"
                    , AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_dev_server_download_ok)+"="+ dest_full_path, true);
        };
    }

    private static Action1<String> ServerDownlaodSuccessActionAPKFile(Store_F store_F)
    {
        return dest_full_path-> {

            AndroidUtils.OpenAPKFile(AppController_CSA.INSTANCE.GetContext(), new File(dest_full_path));
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW"
                    , AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_dev_server_download_ok)+"="+ dest_full_path, true);
        };
    }

    private static Action1<DownloadInfoMessage> ServerDownloadInfoAction(Store_F store_F,int reqType)
    {
        return DownloadInfoMessage_->
        {
            int headerRes = DownloadInfoMessage_.getRecvHeader().getResult();
            if(headerRes == 0)
            {
                DownloadInfoRespBody recvBody = DownloadInfoMessage_.getBody();
                if(recvBody != null)
                {
                    String path = recvBody.getPath();
                    int port = recvBody.getPort();
                    String token = recvBody.getToken();
                    String serverAddr = GetServerAddressAtContainProtocolAddr(RestfulAdapter.getServerApiUrl(),RestfulAdapter.getServerApiProtocol());
                    Map<String,Object> tmpMap = Maps.newHashMap();
                    tmpMap.put("ADDR",serverAddr);
                    tmpMap.put("ID","");
                    tmpMap.put("PORT",port);
                    tmpMap.put("PASSWD",token);
                    tmpMap.put("SRC",path);
                    tmpMap.put("DEST",CreateFullDirPath(FeatureCSA.N_UPDATE_FILE_PATH,GeteFileNameAtFullDirPath(path)));

                    // reqType 0: firmware file, 1: APK file
                    if(reqType == 0)
                        tmpMap.put("ACTION:SUCCESS", ServerDownlaodSuccessActionFWFile(store_F));
                    else if(reqType == 1)
                        tmpMap.put("ACTION:SUCCESS", ServerDownlaodSuccessActionAPKFile(store_F));
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:SFTP:DOWNLOAD", tmpMap, true);
                }
            }

        };
    }

    private static Action1<GetStdDataMessage> GetStdDataAction(Store_F store_F)
    {
        return stdDataMessage-> {
            int headerRes = stdDataMessage.getRecvHeader().getResult();
            if(headerRes == 0) {
                List<GetStdDataRespBody> recvBodyList = stdDataMessage.getBody();
                if(recvBodyList != null) {
                    List<Map<String,Object>> dataMapList = Lists.newLinkedList();
                    for(GetStdDataRespBody body : recvBodyList) {
                        Map<String,Object> tmpMap = Maps.newHashMap();
                        tmpMap.put("TECH", body.getTech());
                        tmpMap.put("MEAS", body.getMeasTypeObj());
                        tmpMap.put("FA", body.getFa());
                        tmpMap.put("PATH", body.getPath());
                        tmpMap.put("DIRECTION", body.getDirection());
                        tmpMap.put("SETUP", body.getSetup());
                        tmpMap.put("DATA", body.getData());
                        tmpMap.put("SERVICE_NAME", body.getServiceName());
                        tmpMap.put("MEAS_TIME", body.getMeasuredTime());

                        dataMapList.add(tmpMap);
                    }

                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:TRACE:REF:LIST", dataMapList, true);
                }
            }
        };
    }

    private static Action1<GetVersionInfoMessage> GetVersionInfoAction(Store_F store_F)
    {
        return getVersionInfoMessage-> {
            int headerRes = getVersionInfoMessage.getRecvHeader().getResult();
            if(headerRes == 0)
            {
                GetVersionInfoRespBody recvBody = getVersionInfoMessage.getBody();
                if(recvBody != null)
                {
                    TechType techType = (TechType) store_F.GetData("TECH_TYPE");
                    MeasurementType type = (MeasurementType) store_F.GetData("MEAS_TYPE");
                    TechType.GetTechString(techType);

                    String versinoName = recvBody.getVersionName();
                    String versinoRemark = recvBody.getRemark();
                    String regDate = recvBody.getTimeStamp();
                    int versionType = recvBody.getVersionType();
                    Map versionUpdateInfo = Maps.newHashMap();
                    versionUpdateInfo.put("NAME",versinoName);
                    versionUpdateInfo.put("REMARK",versinoRemark);
                    versionUpdateInfo.put("DATE",regDate);
                    versionUpdateInfo.put("TYPE",versionType);

                    AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.UPDATE_MODE, 0);
                    if(versionType == 0)
                    {
                        String currentFw = (String)store_F.GetData("SYS:VERSION:FW","0");
                        if(FeatureCSA.GetVersionCompare(currentFw,versinoName) == -1) {
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:VERSION:FW:LATEST:INFO", versionUpdateInfo, true);
                            boolean isDeviceConnected = AppController_CSA.INSTANCE.IsConnected();
                            boolean isUpdateMode = AppController_CSA.INSTANCE.IsAppUpdateMode();
                            if (isDeviceConnected && isUpdateMode == false)
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW:UPDATE:FW", versionUpdateInfo, true);
                        }
                    }
                    else if(versionType == 1)
                    {
                        if(FeatureCSA.GetVersionCompare(FeatureCSA.getAppVersion(),versinoName) == -1) {
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:VERSION:APP:LATEST:INFO", versionUpdateInfo, true);
                            boolean isUpdateMode = AppController_CSA.INSTANCE.IsAppUpdateMode();
                            if (isUpdateMode == false)
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW:UPDATE:APP", versionUpdateInfo, true);
                        }
                    }
                }
            }
        };
    }

    private static Action1<GetLatestVersionInfoMessage> GetLatestVersionInfoAction(Store_F store_F,int versionType) {
        return getLatestVersionInfoMessage -> {
            int headerRes = getLatestVersionInfoMessage.getRecvHeader().getResult();
            if (headerRes == 0) {
                GetLatestVersionInfoRespBody recvBody = getLatestVersionInfoMessage.getBody();
                if (recvBody != null) {
                    String versinoName = recvBody.getVersionName();
                    if (versionType == 0) {
                        String currentFw = (String)store_F.GetData("SYS:VERSION:FW","0");
                        if (FeatureCSA.GetVersionCompare(currentFw, versinoName) == -1) {
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:VERSION:FW:LATEST:NAME", versinoName, true);
                            boolean isDeviceConnected = AppController_CSA.INSTANCE.IsConnected();
                            boolean isUpdateMode = AppController_CSA.INSTANCE.IsAppUpdateMode();
                            if (isDeviceConnected && isUpdateMode == false)
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW:UPDATE:FW", versinoName, true);
                        }
                    } else if (versionType == 1) {
                        if (FeatureCSA.GetVersionCompare(FeatureCSA.getAppVersion(), versinoName) == -1) {
                            boolean isUpdateMode = AppController_CSA.INSTANCE.IsAppUpdateMode();
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:VERSION:APP:LATEST:NAME", versinoName, true);
                            if (isUpdateMode == false)
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW:UPDATE:APP", versinoName, true);
                        }
                    }
                }
            }
        };
    }

    private static ActionN GetUpgradeFileDownloadAfterAction()
    {
        return data ->
        {
            int type = NumbersUtil.convertType(int.class,data[0]);
            String fullPath = (String)data[1];
            String fileName = (String)data[2];

            if(type == 1)
            {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "APK:OPEN", fullPath, true);
                SYSMainReducer_F.SetNotFirstRunAfterInstall(AppController_CSA.INSTANCE.GetContext(), true);
            }
            else if(type == 0)
            {
                String newFileName = fileName;
                if(fileName.contains(".bin"))
                {
                    newFileName = ChangeFileExtString(fileName, FeatureCSA.GetFWFilter());
                }
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:FTP:SEND", Lists.newArrayList(fullPath, newFileName), true);
            }

        };
    }

    private static RestfulAdapter.HttpRespProgressListener GetUpgradeFileDownloadPrgListener(ProgressDialogActionBase prog)
    {
        return (bytesRead, contentLength, done) -> {
            AppController_CSA.INSTANCE.mActivity.runOnUiThread(()->{
                prog.setMaxValue(NumbersUtil.convertType(int.class,contentLength));
                prog.UpdateCurrentValue(NumbersUtil.convertType(int.class,bytesRead));
            });
        };
    }

}
