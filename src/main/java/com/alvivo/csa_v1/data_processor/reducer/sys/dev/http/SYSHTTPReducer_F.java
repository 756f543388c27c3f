package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http;

import android.telephony.CellInfoLte;

import com.google.gson.JsonObject;
import com.alvivo.csa_v1.AndroidUtils;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.sys.SYSMainReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetDeviceInfoListMessage;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetDeviceInfoMessage;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.NoBodyMessage;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.Logger;
import com.alvivo.lib.util.NumbersUtil;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.FuncN;
import rx.schedulers.Schedulers;

/**
 * Builds the JSON "header" for each server request and sends the requests through RestfulAdapter.
 * Every request is subscribed on Schedulers.io() with no observeOn, so all callbacks, including
 * the Act calls they make, run on an io thread.
 */
public class SYSHTTPReducer_F implements IReducer_F {
    private static final String TAG = SYSHTTPReducer_F.class.getSimpleName();

    private static boolean isInit = false;

    private static int appStateCount = 0;
    private static boolean isAppLoginOnetime = false;
    private static boolean appStateChanged = false;
    private static boolean appStateAlreadyCounted = false;

    private static boolean appBackGroundAction = false;

    public static boolean isSpurSessionSetting = false;
    public static ExecutorService testExecutors = Executors.newFixedThreadPool(10);
    /**
     * objects[0] must be the Store_F. A non-null objects[1] List<Double> replaces GPS:DATA as the
     * location source.
     */
    private static final FuncN<JsonObject> MakeRequestHeader = objects -> {
        Store_F store_f = (Store_F) objects[0];
        String userId = (String)store_f.GetData("SYS:USER_ID", "");
        String device_name = (String)store_f.GetData("WIFI:AP:SSID", "");

        String swVersion = (String)store_f.GetData("SYS:VERSION:SW");
        String fpgaVersion = (String)store_f.GetData("SYS:VERSION:FPGA", "");
        String fwVersion = (String)store_f.GetData("SYS:VERSION:FW");

        List<Double> gpsDatas = (List)store_f.GetData("GPS:DATA");
        if(objects.length > 1 && objects[1] != null){
            gpsDatas = (List<Double>)objects[1];
        }

        String tempStr = (String)store_f.GetData("SYS:VERSION:FW_FULL", "--");
        String sendVersion = tempStr;

        boolean isDeviceConnected = AppController_CSA.INSTANCE.IsConnected();

        // deviceId is withheld unless the device is connected and the SSID receipt has been
        // confirmed. It becomes "NOT_CONNECTED" or "" depending on the feature flag.
        if(isDeviceConnected == false || (Boolean)store_f.GetData("SSID_RCV_CHECK",false) == false){
            if(FeatureCSA.SUPPORT_SERVER_SENDING_NOT_CONNECTED_DEVICE_ID) {
                device_name = "NOT_CONNECTED";
            } else {
                device_name = "";
            }
        }

        JsonObject header = new JsonObject();
        header.addProperty("deviceId", device_name);
        header.addProperty("userId", userId);
        // Location is sent only with at least two values, as "lat;lon" with six decimals each. For
        // example, 37.5 and 127.0 become "37.500000;127.000000".
        if(gpsDatas != null && gpsDatas.size() >= 2){
            header.addProperty("location", String.format("%f;%f",gpsDatas.get(0),gpsDatas.get(1)));
        }

        if(AndroidUtils.isMobileConnected(AppController_CSA.INSTANCE.GetContext()) && FeatureCSA.SUPPORT_SERVER_SENDING_HEADER_IN_CELL_ID) {
            // -1 is sent as cellId when no LTE cell info is available.
            int cell_id = -1;
            List<CellInfoLte> cellInfoList = AndroidUtils.GetAllLteCellInfo(AppController_CSA.INSTANCE.GetContext());
            if (cellInfoList != null && cellInfoList.size() > 0) {
                // only the first LTE cell's PCI is sent
                CellInfoLte lte = cellInfoList.get(0);
                if (lte != null) {
                    cell_id = lte.getCellIdentity().getPci();
                    System.err.println("[PHONE] LTE EARFCN="+lte.getCellIdentity().getEarfcn());
                }
            }
            header.addProperty("cellId", cell_id);
        }
        // A missing SYS:VERSION:FW_FULL is sent as "--".
        header.addProperty("fVersion",sendVersion.trim());

        header.addProperty("aVersion",swVersion);

        if(FeatureCSA.SUPPORT_SERVER_SENDING_HEADER_IN_APP_RUNNING_STATUS) {
            header.addProperty("appRunningState", GetAppRunningStateString(store_f));
        }

        return header;
    };

    /**
     * deviceId is always "NOT_CONNECTED". userId is blank when NEOS auth is skipped.
     */
    private static final FuncN<JsonObject> MakeRequestHeaderDevDummy = objects -> {
        Store_F store_f = (Store_F) objects[0];

        String userIdTmp = (String)store_f.GetData("SYS:USER_ID:TMP", "");

        String swVersion = (String)store_f.GetData("SYS:VERSION:SW");
        String fpgaVersion = (String)store_f.GetData("SYS:VERSION:FPGA", "");
        String fwVersion = (String)store_f.GetData("SYS:VERSION:FW");

        List<Double> gpsDatas = (List)store_f.GetData("GPS:DATA");

        String tempStr = (String)store_f.GetData("SYS:VERSION:FW_FULL", "--");

        String sendVersion = tempStr;
        JsonObject header = new JsonObject();
        header.addProperty("deviceId", "NOT_CONNECTED");
        if(FeatureCSA.SUPPORT_NEOS_AUTH_SKIP) {
            header.addProperty("userId", "");
        }else{
            header.addProperty("userId", (String) store_f.GetData("SYS:USER_ID", ""));
        }
        // GPS:DATA must hold at least two values here, since there is no size check as in
        // MakeRequestHeader.
        header.addProperty("location",String.format("%f;%f",gpsDatas.get(0),gpsDatas.get(1)));

        if(AndroidUtils.isMobileConnected(AppController_CSA.INSTANCE.GetContext()) && FeatureCSA.SUPPORT_SERVER_SENDING_HEADER_IN_CELL_ID) {
            int cell_id = -1;
            List<CellInfoLte> cellInfoList = AndroidUtils.GetAllLteCellInfo(AppController_CSA.INSTANCE.GetContext());
            if (cellInfoList != null && cellInfoList.size() > 0) {
                // only the first LTE cell's PCI is sent
                CellInfoLte lte = cellInfoList.get(0);
                if (lte != null) {
                    cell_id = lte.getCellIdentity().getPci();
                }
            }
            header.addProperty("cellId", cell_id);
        }

        header.addProperty("fVersion",sendVersion.trim());

        header.addProperty("aVersion",swVersion);

        if(FeatureCSA.SUPPORT_SERVER_SENDING_HEADER_IN_APP_RUNNING_STATUS) {
            header.addProperty("appRunningState", GetAppRunningStateString(store_f));
        }

        return header;
    };


    /**
     * Reverses the dummy fields of MakeRequestHeaderDevDummy. userId is fixed to "NOT_CONNECTED",
     * and deviceId is the stored SSID whether or not the device is connected.
     */
    private static final FuncN<JsonObject> MakeRequestHeaderUserDevDummy = objects -> {
        Store_F store_f = (Store_F) objects[0];
        String userId = (String)store_f.GetData("SYS:USER_ID", "");

        String swVersion = (String)store_f.GetData("SYS:VERSION:SW");
        String fpgaVersion = (String)store_f.GetData("SYS:VERSION:FPGA", "");
        String fwVersion = (String)store_f.GetData("SYS:VERSION:FW");

        List<Double> gpsDatas = (List)store_f.GetData("GPS:DATA");

        String tempStr = (String)store_f.GetData("SYS:VERSION:FW_FULL", "--");

        String sendVersion = tempStr;
        JsonObject header = new JsonObject();
        header.addProperty("deviceId", (String)store_f.GetData("WIFI:AP:SSID", ""));
        header.addProperty("userId","NOT_CONNECTED");
        // As with the dev dummy header, GPS:DATA must hold at least two values.
        header.addProperty("location",String.format("%f;%f",gpsDatas.get(0),gpsDatas.get(1)));

        if(AndroidUtils.isMobileConnected(AppController_CSA.INSTANCE.GetContext()) && FeatureCSA.SUPPORT_SERVER_SENDING_HEADER_IN_CELL_ID) {
            int cell_id = -1;
            List<CellInfoLte> cellInfoList = AndroidUtils.GetAllLteCellInfo(AppController_CSA.INSTANCE.GetContext());
            if (cellInfoList != null && cellInfoList.size() > 0) {
                // only the first LTE cell's PCI is sent
                CellInfoLte lte = cellInfoList.get(0);
                if (lte != null) {
                    cell_id = lte.getCellIdentity().getPci();
                }
            }
            header.addProperty("cellId", cell_id);
        }

        header.addProperty("fVersion",sendVersion.trim());

        header.addProperty("aVersion",swVersion);

        if(FeatureCSA.SUPPORT_SERVER_SENDING_HEADER_IN_APP_RUNNING_STATUS) {
            header.addProperty("appRunningState", GetAppRunningStateString(store_f));
        }

        return header;
    };


    /**
     * Every field is an empty string, cellId included, so the header carries no user, device or
     * location data. RequestHTTP_Dummy uses it to probe server reachability.
     */
    private static final FuncN<JsonObject> MakeRequestHeaderFullDummy = objects -> {
        JsonObject header = new JsonObject();
        header.addProperty("deviceId", "");
        header.addProperty("userId", "");
        header.addProperty("location","");
        header.addProperty("cellId", "");
        header.addProperty("fVersion","");

        header.addProperty("aVersion","");
        header.addProperty("appRunningState","");
        return header;
    };

    /**
     * This flag and the state flags above are static, so they are shared by every request and last
     * for the whole process.
     */
    private static Boolean isAutoTestFileCheck = false;
    private static TechType prevCountCheckTech = null;

    public static final FuncN<Object> RequestHTTP_KeepAlive = objects -> {
        Store_F store_f = (Store_F) objects[0];

        final JsonObject header = MakeRequestHeader.call(store_f);
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("header", header);
        Observable<NoBodyMessage> respKeepAliveMsg = RestfulAdapter.getInstance().keepalive(jsonObject);

        // A caller-supplied objects[1] replaces all default handling below, so none of the
        // server-state or login actions run for that call.
        final Action1<NoBodyMessage> callBackAction = (objects.length > 1) ? (Action1<NoBodyMessage>) objects[1] :
                response -> {
                    switch(response.getRecvHeader().getResult()){
                        case 0:
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SERVER:VERSION_INFO",response.getRecvHeader().getNewUpgrade(),true);
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SERVER:CON:OK",true,true);
                            // USER_CHECK is unboxed with no default, so the store must hold a
                            // Boolean for this key.
                            if(((Boolean)store_f.GetData("USER_CHECK") == false)){ AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "USER_CHECK",true,true);
                            }else if(isAutoTestFileCheck == false){
                                SYSMainReducer_F.CheckAutoMeasDataNoSendingData();
                                isAutoTestFileCheck = true;
                            }
                        {
                            // SYS:USER_PW has no default here, so the store must hold a non-null
                            // String or pw.equals throws.
                            String pw = (String)store_f.GetData("SYS:USER_PW");
                            if(isAppLoginOnetime == false && AppController_CSA.INSTANCE.IsConnected() == true && pw.equals("") == false){
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:LOGIN",pw,true);
                            }
                        }
                            break;
                        default:
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "USER_CHECK",false,true);
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SERVER:CON:OK",false,true);

                            // A missing REGISTER:IS_ONESHOT reads as 0. Setting it to 1 after the
                            // dialog keeps later failed keep-alives from showing it again.
                            int checkCount = NumbersUtil.convertType(int.class, store_f.GetData("REGISTER:IS_ONESHOT",0)).intValue();
                            if(checkCount == 0){
                                if(FeatureCSA.SUPPORT_NEOS_AUTH_SKIP) {
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:REGISTER:SHOW", null,true);
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "REGISTER:IS_ONESHOT", 1, true);
                                }
                            }

                            break;
                    }
                };


        // onNext delivers the response to the callback, then onCompleted records a success. A
        // failure goes only to onError, so exactly one of the success or fail functions runs per
        // request.
        respKeepAliveMsg.subscribeOn(Schedulers.io()).subscribe(new Subscriber<NoBodyMessage>() {
            @Override
            public void onCompleted() {
                keepAlive_SuccessFunc(store_f);
            }

            @Override
            public void onError(Throwable e) {
                keepAlive_FailFunc(store_f, e);
            }

            @Override
            public void onNext(NoBodyMessage noBodyMessage) {
                callBackAction.call(noBodyMessage);
            }
        });


        return null;
    };

    /**
     * Both counters start at 2, one below the reference count of 3.
     */
    private static final int keepAlive_ReferenceCount = 3;
    private static int keepAlive_SuccessCount = keepAlive_ReferenceCount-1;
    private static int keepAlive_FailCount = keepAlive_ReferenceCount - 1;
    public static final FuncN<Object> RequestHTTP_KeepAliveDevDummy = objects -> {
        Store_F store_f = (Store_F) objects[0];

        final JsonObject header = MakeRequestHeaderDevDummy.call(store_f);
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("header", header);

        // When no adapter instance exists, nothing is sent and neither the success nor the fail
        // function runs for this cycle.
        if(RestfulAdapter.getInstance() != null) {
            Observable<NoBodyMessage> respKeepAliveMsg = RestfulAdapter.getInstance().keepalive(jsonObject);

            final Action1<NoBodyMessage> callBackAction = (objects.length > 1) ? (Action1<NoBodyMessage>) objects[1] :
                    response -> {
                        switch(response.getRecvHeader().getResult()){
                            case 0:
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SERVER:VERSION_INFO",response.getRecvHeader().getNewUpgrade(),true);
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SERVER:CON:OK",true,true);
                                if((Boolean)store_f.GetData("USER_CHECK") == false){ AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "USER_CHECK",true,true);
                                }else if(isAutoTestFileCheck == false){
                                    SYSMainReducer_F.CheckAutoMeasDataNoSendingData();
                                    isAutoTestFileCheck = true;
                                }
                            {
                                String pw = (String)store_f.GetData("SYS:USER_PW");
                                if(isAppLoginOnetime == false && AppController_CSA.INSTANCE.IsConnected() == true && pw.equals("") == false){
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:LOGIN",pw,true);
                                }
                            }
                                break;
                            // Unlike RequestHTTP_KeepAlive, a non-zero result here never shows the
                            // register dialog.
                            default:
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "USER_CHECK",false,true);
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SERVER:CON:OK",false,true);
                                break;
                        }
                    };


            respKeepAliveMsg.subscribeOn(Schedulers.io()).subscribe(new Subscriber<NoBodyMessage>() {
                @Override
                public void onCompleted() {
                    keepAlive_SuccessFunc(store_f);
                }

                @Override
                public void onError(Throwable e) {
                    keepAlive_FailFunc(store_f, e);
                }

                @Override
                public void onNext(NoBodyMessage noBodyMessage) {
                    callBackAction.call(noBodyMessage);
                }
            });
        }
        return null;
    };


    /**
     * parm must be [host, Action1<Boolean>, isLast]. checkAction gets exactly one call per host:
     * false on error or when no adapter exists for the host, true on any response. When isLast is
     * set, the table OK action follows that host's own outcome. Earlier hosts run on their own io
     * threads, so their results can still arrive after it.
     */
    private static final FuncN<Object> RequestHTTP_Dummy = objects -> {
        Store_F store_f = (Store_F) objects[0];


        // Casting and get(0..2) throw if objects[1] is not a list of at least three entries in
        // this order.
        final List<Object> parm = (List<Object>)objects[1];

        final String host = (String)parm.get(0);
        final Action1<Boolean> checkAction = (Action1<Boolean>)parm.get(1);
        final Boolean isLast = (Boolean)parm.get(2);



        final JsonObject header = MakeRequestHeaderFullDummy.call(store_f);
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("header", header);


        if(RestfulAdapter.GetInstanceForConnTest(host) != null) {
            Observable<NoBodyMessage> respKeepAliveMsg = RestfulAdapter.GetInstanceForConnTest(host).keepalive(jsonObject);


            respKeepAliveMsg.subscribeOn(Schedulers.io()).subscribe(new Subscriber<NoBodyMessage>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    checkAction.call(false);
                    if (isLast) {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:SETTING:SERVER:CHECK:TABLE:OK", null,true);
                    }
                    e.printStackTrace();
                }

                @Override
                public void onNext(NoBodyMessage noBodyMessage) {
                    // any response means the host is reachable
                    final Action1<NoBodyMessage> callBackAction =
                            response -> {
                                response.getRecvHeader().getResult();
                                System.err.println("[HTTP] Host " + String.format("%s,%s", host, true));
                                checkAction.call(true);
                                if (isLast) {
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:SETTING:SERVER:CHECK:TABLE:OK", null,true);
                                }
                            };
                    callBackAction.call(noBodyMessage);
                }
            });
        }else{
            checkAction.call(false);
            if (isLast) {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:SETTING:SERVER:CHECK:TABLE:OK", null,true);
            }
        }

        return null;
    };

    /**
     * datas must start with the numeric status to query. An optional Action2 at index 1 receives
     * the status and the reply, otherwise the reply is only logged.
     */
    private static final FuncN<Object> RequestHTTP_GetDeviceInfoList = objects -> {
        Store_F store_f = (Store_F) objects[0];
        final List<Object> datas = (List<Object>)objects[1];

        final JsonObject header = MakeRequestHeaderUserDevDummy.call(store_f);
        final int findStatus = NumbersUtil.convertType(int.class, datas.get(0));
        JsonObject body = new JsonObject();
        body.addProperty("status", findStatus);
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("header", header);

        jsonObject.add("body", body);
        Observable<GetDeviceInfoListMessage> respMsg = RestfulAdapter.getInstance().get_device_info_list(jsonObject);

        respMsg.subscribeOn(Schedulers.io()).subscribe(new Subscriber<GetDeviceInfoListMessage>() {
            @Override
            public void onCompleted() {
            }

            // Errors are dropped without any callback, so a caller waiting on the Action2 gets no
            // signal on failure.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(GetDeviceInfoListMessage getDeviceInfoListMessages) {

                Action2<Integer, GetDeviceInfoListMessage> callBackAction = (datas.size() > 1) ? (Action2<Integer, GetDeviceInfoListMessage>)datas.get(1) :
                        (status, message) -> Logger.d(TAG, "[HTTP] RECV GetDeviceInfo List");
                callBackAction.call(findStatus, getDeviceInfoListMessages);
            }
        });
        return null;
    };

    /**
     * parms must start with the target device id. An optional Action1 at index 1 receives the
     * reply, otherwise it is only logged.
     */
    private static final FuncN<Object> RequestHTTP_GetDeviceInfo = objects -> {
        Store_F store_f = (Store_F) objects[0];
        final List<Object> parms = (List<Object>)objects[1];

        String targetId = (String)parms.get(0);
        Action1<GetDeviceInfoMessage> action = null;
        if(parms.size() > 1){
            action = (Action1<GetDeviceInfoMessage>) parms.get(1);
        }

        final JsonObject header = MakeRequestHeaderUserDevDummy.call(store_f);
        JsonObject body = new JsonObject();
        body.addProperty("deviceId", targetId);

        JsonObject jsonObject = new JsonObject();
        jsonObject.add("header", header);
        jsonObject.add("body", body);

        Observable<GetDeviceInfoMessage> respMsg = RestfulAdapter.getInstance().get_device_info(jsonObject);
        final Action1<GetDeviceInfoMessage> finalAction = action;
        respMsg.subscribeOn(Schedulers.io()).subscribe(new Subscriber<GetDeviceInfoMessage>() {
            @Override
            public void onCompleted() {
            }

            // On failure the caller's action is never called.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(GetDeviceInfoMessage getDeviceInfoListMessage) {
                Action1<GetDeviceInfoMessage> callBackAction = (finalAction != null) ? finalAction :
                        (message) -> Logger.d(TAG, "[HTTP] RECV GetDeviceInfo List");
                callBackAction.call(getDeviceInfoListMessage);
            }
        });
        return null;
    };
}
