package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http;
import android.os.AsyncTask;
import android.util.Log;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.JsonObject;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.AutoSessionMessage;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.DownloadInfoMessage;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetLatestVersionInfoMessage;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetStationInfoListMessage;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetStationInfoListRespBody;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetStationInfoMessage;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetStationInfoRespBody;
import com.alvivo.csa_v1.data_processor.reducer.ui.ProgressDialogActionBase;
import com.alvivo.csa_v1.data_processor.reducer.ui.menu.E_ProgressUtils;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.features.ServerAPIConstrantsCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.NumbersUtil;
import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.FuncN;
import rx.schedulers.Schedulers;

// Server request handlers: each builds a JSON header and body, sends it through RestfulAdapter
// and passes the response to a callback or to the UI.
public class SYSHTTPReducer_F implements IReducer_F {
    private final static String TAG = SYSHTTPReducer_F.class.getSimpleName();

    public static ExecutorService testExecutors = Executors.newFixedThreadPool(10);

    // ==============================================================================================
    // #Request JSON Message
    // ==============================================================================================
    public static final FuncN<Object> RequestHTTP_Get_LatestVersion_Info = objects -> {
        Store_F store_f = (Store_F) objects[0];
        final int versionType = NumbersUtil.convertType(int.class,objects[1]);
        JsonObject header = MakeRequestHeader.call(store_f);
        JsonObject body = new JsonObject();
        body.addProperty("id","");
        body.addProperty("type",versionType);

        JsonObject reqMsg = new JsonObject();
        reqMsg.add("header",header);
        reqMsg.add("body",body);
        Observable<GetLatestVersionInfoMessage> respMsg = RestfulAdapter.getInstance().get_latest_version_info(reqMsg);
        respMsg
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<GetLatestVersionInfoMessage>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(GetLatestVersionInfoMessage getLatestVersionInfoMessage) {
                        if(objects.length>2){
                            //use callback action
                            Action1<GetLatestVersionInfoMessage> callBackAction = (Action1<GetLatestVersionInfoMessage>)objects[2];
                            callBackAction.call(getLatestVersionInfoMessage);
                        }else{
                            //use default action
                            Action1<GetLatestVersionInfoMessage> callBackAction = GetLatestVersionInfoAction(store_f,versionType);
                            callBackAction.call(getLatestVersionInfoMessage);
                        }
                    }
                });
        return null;
    };

    private static final FuncN<Object> RequestHTTP_Download_Upgrade_File = objects -> {
        Store_F store_f = (Store_F) objects[0];
        int type = NumbersUtil.convertType(int.class, objects[1]);
        JsonObject header = MakeRequestHeader.call(store_f);
        JsonObject body = new JsonObject();
        body.addProperty("type", type);

        JsonObject reqMsg = new JsonObject();
        reqMsg.add("header", header);
        reqMsg.add("body", body);

        ProgressDialogActionBase prog = E_ProgressUtils.INSTANCE.CreateProgessDialog(AppController_CSA.INSTANCE.mActivity, store_f)
                .setRunAction((pgBase, minV, maxV) -> {
                    try {
                        pgBase.setProgressMessage("Update File Downloading...");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
        try {
            prog.showProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

        RestfulAdapter.getInstanceFileDownloading(GetUpgradeFileDownloadPrgListener(prog))
                .download_upgrade_fileCall(reqMsg).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    Log.d(TAG, "Got the body for the file");
                    final String fileName = new File(response.headers().get("content-disposition").split("filename=")[1].replace("\"", "")).getName();
                    if (fileName.isEmpty() || fileName.equals(".") || fileName.equals("..")) {
                        Log.d(TAG, "Invalid file name in response");
                        try {
                            prog.dismissProgressDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    final String fullPath = FeatureCSA.N_UPDATE_FILE_PATH + "/" + fileName;
                    try {
                        prog.showProgressDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    new AsyncTask<Void, Long, Void>() {
                        @Override
                        protected Void doInBackground(Void... voids) {
                            ProgressDialogActionBase progressWithAction = prog.setRunAction((pgBase, minV, maxV) -> {
                                try {
                                    pgBase.setProgressMessage("Copy to disk...");
                                    pgBase.setMaxValue(maxV);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            });
                            final int reqType = type;
                            progressWithAction.setCompletedAction((pgBase, store2) -> {
                                if (pgBase != null) {
                                    try {
                                        pgBase.dismissProgressDialog();
                                        pgBase.setProgressMessage("Upgrade Processing...");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                GetUpgradeFileDownloadAfterAction().call(reqType, fullPath, fileName);
                            });
                            writeResponseBodyToDisk(response.body(), fullPath, (Integer writeSize) -> {
                                try {
                                    prog.UpdateCurrentValue(writeSize);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            });
                            return null;
                        }
                    }.execute();
                } else {
                    Log.d(TAG, "Connection failed " + response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW:RETRY_DOWNLOAD:APP", null, true);
                try {
                    if (prog != null) prog.dismissProgressDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return null;
    };

    public static final FuncN<Object> RequestHTTP_Get_Download_Info = objects -> {
        Store_F store_f = (Store_F) objects[0];

        final int type = NumbersUtil.convertType(int.class,objects[1]);
        JsonObject header = MakeRequestHeader.call(store_f);
        JsonObject body = new JsonObject();
        body.addProperty("type",type);

        JsonObject reqMsg = new JsonObject();
        reqMsg.add("header",header);
        reqMsg.add("body",body);
        Observable<DownloadInfoMessage> respMsg = RestfulAdapter.getInstance().get_download_info(reqMsg);
        respMsg
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<DownloadInfoMessage>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(DownloadInfoMessage downloadInfoMessage) {
                        if(objects.length>2){
                            //use callback action
                            Action1<DownloadInfoMessage> callBackAction = (Action1<DownloadInfoMessage>)objects[2];
                            callBackAction.call(downloadInfoMessage);
                        }else{
                            //use default action
                            Action1<DownloadInfoMessage> callBackAction = ServerDownloadInfoAction(store_f, type);
                            callBackAction.call(downloadInfoMessage);
                        }
                    }
                });
        return null;
    };

    public static final FuncN<JsonObject> MakeRequestBody_GetStaionInfo = objects -> {
        Store_F f = (Store_F) objects[0];
        List<Object> parm = (List<Object>) objects[1];
        JsonObject body = new JsonObject();

        if(parm!=null&&parm.size()==2){
            String sid = (String)parm.get(0);
            String qrCode = (String)parm.get(1);

            if(sid!=null&&!sid.equals(""))body.addProperty("sid",sid);
            if(qrCode!=null&&!qrCode.equals("")) body.addProperty("qrCode",qrCode);
        }

        return body;
    };
    private static final FuncN<Object> RequestHTTP_GetStationInfo = objects -> {
        Store_F store_f = (Store_F) objects[0];
        List<Object> parm = (List<Object>) objects[1];

        JsonObject header = MakeRequestHeader.call(store_f);
        JsonObject body = MakeRequestBody_GetStaionInfo.call(store_f, parm.get(0));

        JsonObject reqMsg = new JsonObject();
        reqMsg.add("header",header);
        reqMsg.add("body",body);

        Observable<GetStationInfoMessage> respMsg = RestfulAdapter.getInstance().GetStationInfo(reqMsg);
        respMsg
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<GetStationInfoMessage>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(GetStationInfoMessage getStationInfoMessage) {
                        Action1<GetStationInfoMessage> callBackAction = (GetStationInfoMessage stationInfoMsg)->{
                            if(stationInfoMsg.getRecvHeader().getResult()==0){
                                GetStationInfoRespBody msgBody = stationInfoMsg.getBody();
                                Map<String,Object> dataMap = Maps.newHashMap();
                                dataMap.put("StationId",msgBody.getStationId());
                                dataMap.put("QrCode",msgBody.getQrCode());
                                dataMap.put("InstallType",msgBody.getInstallType());
                                dataMap.put("StationName",msgBody.getStationName());
                                dataMap.put("LocalOperationteam",msgBody.getLocalOperationteam());
                                dataMap.put("StationType",msgBody.getStationType());
                                dataMap.put("Longitude",msgBody.getLongitude());
                                dataMap.put("Latitude",msgBody.getLatitude());
                                dataMap.put("ParentName",msgBody.getParentStationName());
                                dataMap.put("ParentId",msgBody.getParentStationId());
                                if(parm.size()>1&&parm.get(1)!=null&&parm.get(1) instanceof Action1){
                                    Action1<Map<String, Object>> dataMapAction = (Action1<Map<String, Object>>) parm.get(1);
                                    dataMapAction.call(dataMap);
                                }
                            }
                        };
                        callBackAction.call(getStationInfoMessage);
                    }
                });
        return null;
    };

    private static final FuncN<JsonObject> MakeRequestBody_GetStaionInfoList = objects -> {
        Store_F store_f = (Store_F) objects[0];

        List<Double> gpsDatas = (List<Double>) store_f.GetData("GPS:DATA");
        gpsDatas.get(1);
        double lat;
        double lng;
        double radius;

        if(objects[1] instanceof Collection){
            List<Double> data = (List<Double>) objects[1];
            lat = data.get(0);
            lng = data.get(1);
            radius = data.get(2);
        }else{
            lat = gpsDatas.get(0);
            lng = gpsDatas.get(1);
            radius = NumbersUtil.convertType(double.class, objects[1]);
        }

        JsonObject body = new JsonObject();
        body.addProperty("latitude",lat);
        body.addProperty("longitude",lng);
        body.addProperty("radius",radius);
        return body;
    };
    public static final FuncN<Object> RequestHTTP_GetStationInfoList = objects -> {
        Store_F store_f = (Store_F) objects[0];
        Object param = objects[1];

        JsonObject header = MakeRequestHeader.call(store_f);
        JsonObject body = MakeRequestBody_GetStaionInfoList.call(store_f, param);

        JsonObject reqMsg = new JsonObject();
        reqMsg.add("header",header);
        reqMsg.add("body",body);
        Observable<GetStationInfoListMessage> respMsg = RestfulAdapter.getInstance().GetStationInfoList(reqMsg);

        respMsg
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.from(testExecutors))
                .subscribe(new Subscriber<GetStationInfoListMessage>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(GetStationInfoListMessage getStationInfoListMessage) {
                        Action1<GetStationInfoListMessage> callBackAction = null;
                        if(objects.length>2){
                            //use callback action
                            callBackAction = (Action1<GetStationInfoListMessage>)objects[2];
                        }else{
                            //use default action
                            callBackAction = (GetStationInfoListMessage dummyMsg)->{
                                List<GetStationInfoListRespBody> list = dummyMsg.getBody();
                                List<Map> dataList = Lists.newArrayList();

                                for(GetStationInfoListRespBody info:list){
                                    Map<String,Object> dataMap = Maps.newHashMap();
                                    dataMap.put("StationId",info.getStationId());
                                    dataMap.put("InstallType",info.getInstallType());
                                    dataMap.put("StationName",info.getStationName());
                                    dataMap.put("LocalOperationteam",info.getLocalOperationteam());
                                    dataMap.put("StationType",info.getStationType());
                                    dataMap.put("Latitude",info.getLatitude());
                                    dataMap.put("Longitude",info.getLongitude());
                                    dataList.add(dataMap);
                                }
                                TechType currentTech = (TechType)store_f.GetData("TECH_TYPE", TechType.SA_SETUP);
                                MeasurementType currentMeas = (MeasurementType) store_f.GetData("MEAS_TYPE", MeasurementType.SP_SWEPT_ANALYZER);
                                if(currentTech==TechType.IH_SETUP){
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW,"IH:SD:STAION_INFO_LIST",dataList,true);
                                }else if(currentTech==TechType.PCI_SCAN_SETUP){
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW,"PCI_SCAN:STAION_INFO_LIST",dataList,true);
                                }else if(currentTech==TechType.NR5G_SETUP&&currentMeas==MeasurementType.NR5G_DL_EIRP){
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW,"NR5G:EIRP:STATION_INFO_LIST",dataList,true);
                                }
                            };
                        }
                        callBackAction.call(getStationInfoListMessage);
                    }
                });
            return null;
        };

    public static final FuncN<JsonObject> MakeRequestBody_AutoSession = objects -> {
        Store_F store_f = (Store_F) objects[0];
        List<Object> param = (List<Object>) objects[1];

        String sid = String.valueOf(param.get(0));
        String qrCode = String.valueOf(param.get(1));
        int type = NumbersUtil.convertType(int.class,param.get(2));
        int result = NumbersUtil.convertType(int.class,param.get(3));
        String sessionId = String.valueOf(param.get(4));
        int sessionTimeout = NumbersUtil.convertType(int.class,param.get(5));
        String pictureHex = String.valueOf(param.get(6));
        int testType = NumbersUtil.convertType(int.class,store_f.GetData("AUTO:TEST:TYPE", ParameterDefineSettingCSA.TEST_TYPE.STATION.toIndex()));


        JsonObject body = new JsonObject();

        body.addProperty("sid",sid);
        body.addProperty("qrCode",qrCode);
        body.addProperty("type",type);
        body.addProperty("result",result);
        body.addProperty("sessionId",sessionId);
        body.addProperty("sessionTimeout",sessionTimeout);
        body.addProperty("picture",pictureHex);
        body.addProperty("measureType",testType);
        return body;
    };
    public static final FuncN<Object> RequestHTTP_AutoSession = objects -> {
        Store_F store_f = (Store_F) objects[0];
        Action_F action_f = (Action_F) objects[1];
        Object bodyParameter = action_f.getData();

        JsonObject header = MakeRequestHeader.call(store_f);
        JsonObject body = MakeRequestBody_AutoSession.call(store_f, bodyParameter);

        JsonObject reqMsg = new JsonObject();
        reqMsg.add("header", header);
        reqMsg.add("body", body);
        Observable<AutoSessionMessage> respMsg = RestfulAdapter.getInstance().auto_session(reqMsg);
        respMsg.subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<AutoSessionMessage>() {
                    @Override
                    public void onCompleted() {
                        int type = body.get("type").getAsInt();
                        if (type == 0 && store_f.GetData("MEAS_TYPE").equals(MeasurementType.AUTO_MEAS_RESULT)) {
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:SCENARIO:RESULT:INFO:UPDATE", true, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:CREATE:SESSION:FAIL", e, true);
                    }

                    @Override
                    public void onNext(AutoSessionMessage autoSessionMessage) {
                        Action1<AutoSessionMessage> callBackAction = null;
                        if (objects.length > 2) {
                            callBackAction = (Action1<AutoSessionMessage>) objects[2];
                        } else {
                            //use default action
                            callBackAction = (AutoSessionMessage responseMsg) -> {
                                String resultMsg = "";
                                if (autoSessionMessage.getRecvHeader().getResult() == 0) {
                                    String sessionId = responseMsg.getBody().getSessionId();
                                    String stationId = responseMsg.getBody().getStationId();
                                    int type = body.get("type").getAsInt();
                                    switch (type) {
                                        case 0: //CloseSession
                                            store_f.DestroyData("SYS:AUTO:SESSION:INFO");
                                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:END:SESSION:OK", true, true);
                                            resultMsg = AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.notibar_auto_close_session) + String.format(" SessionId = %s", sessionId);
                                            action_f.setResult(Action_F.ActionResult.SUCCESS);
                                            break;
                                        case 1: //CreateSession
                                            Map<String, Object> dataMap = Maps.newHashMap();
                                            dataMap.put("QR_CODE", body.get("qrCode").getAsString());
                                            dataMap.put("SESSION_ID", sessionId);
                                            dataMap.put("STATION_ID", stationId);
                                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:AUTO:SESSION:INFO", dataMap, true);
                                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:CREATE:SESSION:OK", true, true);
                                            resultMsg = AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.notibar_auto_create_session) + String.format(" SessionId = %s", sessionId);
                                            action_f.setResult(Action_F.ActionResult.SUCCESS);
                                            break;
                                    }
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:CROUTON:SHOW", resultMsg, true);
                                } else {
                                    action_f.setResult(Action_F.ActionResult.FAILED);
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:CROUTON:ALERT:SHOW", AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.notibar_auto_server_response_code) + String.format(" > %s(%d)", ServerAPIConstrantsCSA.GetHeaderResCodeString(autoSessionMessage.getRecvHeader().getResult()), autoSessionMessage.getRecvHeader().getResult()), true);
                                }
                            };
                        }
                        callBackAction.call(autoSessionMessage);
                    }
                });
        return null;
    };

}
