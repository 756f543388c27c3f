/*
 * Handles the app's HTTP actions and keeps its link with the server alive. update() receives an
 * action name and, for most actions, first checks SYS:SERVER:CON:OK; it then calls one of the
 * static FuncN request builders. Each builder gets the Store_F as element 0 and builds a JSON
 * object with a "header" from one of the MakeRequestHeader variants plus a request-specific
 * "body". It sends that through RestfulAdapter on a background scheduler. Replies go to a callback
 * when the caller passes one in an extra argument, and otherwise to a built-in handler that writes
 * results back by dispatching actions on AppController_CSA. Static state is shared across calls:
 * the keepalive counters, the app-state count sent in headers, and the login and spur-session
 * flags. The timers started here re-dispatch keepalive, login and spur-session requests.
 */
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
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.alvivo.R;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.SpurSessionListMessage;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.SpurSessionListRespBody;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.SpurSessionMessage;
import com.alvivo.features.ParameterDefineSettingCSA;
import java.util.Map;
import com.alvivo.csa_v1.data_processor.reducer.param.ih.ParameterReducer_IH_SD_F;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetSpurSessionInfoMessage;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetSpurSessionInfoRespBody;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_AUTO_F;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.IF_ClosingDataVO;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetStdDataMessage;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetVersionInfoMessage;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.SendMeasDataMessage;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.os.AsyncTask;
import android.util.Log;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.AutoSessionMessage;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.DownloadInfoMessage;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetLatestVersionInfoMessage;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetStationInfoListMessage;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetStationInfoListRespBody;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetStationInfoMessage;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetStationInfoRespBody;
import com.alvivo.csa_v1.data_processor.reducer.ui.ProgressDialogActionBase;
import com.alvivo.csa_v1.data_processor.reducer.ui.menu.E_ProgressUtils;
import com.alvivo.features.ServerAPIConstrantsCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.event_processor.action_based.Action_F;
import java.io.File;
import java.util.Collection;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.AutoMesaSenarioVO;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.AutoSenarioDataMessage;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.AutoSenarioListMessage;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.AutoSenarioListRespBody;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetSpurSessionValidMessage;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import java.util.Iterator;
import org.json.JSONException;
import org.json.JSONObject;
import com.alvivo.csa_v1.ScenarioJsonController;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.AutoScenarioInfoMessage;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.AutoScenarioInfoRespBody;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetNeosAuthBody;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetNeosAuthMessage;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.UserStateListMessage;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.UserStateOperationMessage;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.UserStateOperationRespBody;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.skt_neos_auth.NeOsResponseProcessor;
import java.util.HashMap;
import android.app.Activity;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.AutoStationTypeMessage;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.AutoStationTypeRespBody;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetDeviceImagesMessage;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetDeviceImagesRespBody;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetDeviceListMessage;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetDeviceListRespBody;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetUserAndDeviceInfoMessage;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetUserAndDeviceInfoRespBody;
import com.alvivo.lib.contents.auto.AUTO_MEAS_STATION_SEARCH;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.LinkedList;
import org.json.JSONArray;
import com.alvivo.csa_v1.data_processor.reducer.msg.ih.MessageSendReducer_IH_F;
import com.alvivo.lib.util.ByteOrderUtil;
import java.util.concurrent.TimeUnit;
import android.content.Context;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.UserStateListRespBody;
import java.net.SocketTimeoutException;
import java.util.Timer;
import java.util.TimerTask;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.DownloadInfoRespBody;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetLatestVersionInfoRespBody;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetStdDataRespBody;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetVersionInfoRespBody;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.menu.MenuType;
import rx.functions.ActionN;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetDeviceInfoListRespBody;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetSpurSessionValidRespBody;
import com.alvivo.csa_v1.dialog.system.SystemUserPresetDialogFragment;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The instance holds only the activity reference and two timer-key strings; the request builders,
 * counters and flags are all static. Every instance therefore shares one keepalive state, one
 * login state and one spur-session state. update() is the only instance entry point that sends
 * requests, while the timer starters are instance methods so the server-check flow can call them
 * after a server address has been chosen.
 */
public class SYSHTTPReducer_F implements IReducer_F {
    private static final String TAG = SYSHTTPReducer_F.class.getSimpleName();

    /**
     * Set true by the INIT action. It is read, and cleared again, only in the server-check branch
     * that has no selected key, where it lets one NEOS auth request through.
     */
    private static boolean isInit = false;

    /**
     * Count sent as the last field of appRunningState. processingAppState sets it to 1 only on the
     * keepalive that directly follows a state change, and to 0 on the change itself and on every
     * later keepalive.
     */
    private static int appStateCount = 0;
    /**
     * Set true by the default login handler on result 0, and reset to false at the start of the
     * default registration handler. While it is true, the keepalive handler stops sending
     * automatic logins and the login timer's predicate returns false.
     */
    private static boolean isAppLoginOnetime = false;
    /**
     * Result of the latest processingAppState run. It is true when the tech group changed, when no
     * previous tech was known, or when the app came back from background after a "BG" report.
     */
    private static boolean appStateChanged = false;
    /**
     * Remembers that a count of 1 has already been reported for the current state, so later
     * unchanged keepalives report 0 until the next change resets it.
     */
    private static boolean appStateAlreadyCounted = false;

    /**
     * Set by GetAppRunningStateString when it reports "BG". processingAppState clears it once the
     * app is in the foreground again and treats that return as a state change.
     */
    private static boolean appBackGroundAction = false;

    /**
     * Shared by the spur-session handlers. It is set once a joined session's measurement settings
     * have been copied from the server, or when the user picks continue in the running-session
     * alert. It is cleared on leave, on quit, on expiry and on a failed info request. While it is
     * true, the flag-2 poll skips the full settings copy and only follows the centre frequency and
     * IBW.
     */
    public static boolean isSpurSessionSetting = false;
    /**
     * Fixed pool of ten threads. It is used only as the subscribe scheduler of
     * RequestHTTP_GetStationInfoList, so station searches do not share the io scheduler with the
     * other requests.
     */
    public static ExecutorService testExecutors = Executors.newFixedThreadPool(10);
    /**
     * Builds the common request header from the store in objects[0]. A non-null List<Double> in
     * objects[1] replaces the stored GPS:DATA; the ULNS uploader uses this to send its own
     * coordinates. Every request here uses this header except the connection probe (all-empty
     * header), the dummy-device keepalive and the two device-info requests.
     */
    private static final FuncN<JsonObject> MakeRequestHeader = objects -> {
        Store_F store_f = (Store_F) objects[0];
        String userId = (String)store_f.GetData("SYS:USER_ID", "");
        String device_name = (String)store_f.GetData("WIFI:AP:SSID", "");

        String swVersion = (String)store_f.GetData("SYS:VERSION:SW");
        String fpgaVersion = (String)store_f.GetData("SYS:VERSION:FPGA", "");
        String fwVersion = (String)store_f.GetData("SYS:VERSION:FW");

        List<Double> gpsDatas = (List)store_f.GetData("GPS:DATA");
        // The override needs a second argument that is not null; calling with only the store keeps
        // the stored GPS position.
        if(objects.length > 1 && objects[1] != null){
            gpsDatas = (List<Double>)objects[1];
        }

        String tempStr = (String)store_f.GetData("SYS:VERSION:FW_FULL", "--");
        String sendVersion = tempStr;

        boolean isDeviceConnected = AppController_CSA.INSTANCE.IsConnected();

        // The SSID is used as deviceId only while the instrument is connected and SSID_RCV_CHECK
        // is true. Otherwise deviceId becomes the NOT_CONNECTED marker when
        // SUPPORT_SERVER_SENDING_NOT_CONNECTED_DEVICE_ID is on, and an empty string when it is
        // off.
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
        // Location is written only when at least two GPS values exist, as latitude;longitude with
        // six decimals. For example [37.5, 127.25] gives "37.500000;127.250000". With fewer values
        // the key is left out.
        if(gpsDatas != null && gpsDatas.size() >= 2){
            header.addProperty("location", String.format("%f;%f",gpsDatas.get(0),gpsDatas.get(1)));
        }

        // cellId is added only on a mobile data connection with the cell-id feature on. It carries
        // the PCI of the first LTE cell reported, or -1 when the list is null or empty or its
        // first entry is null.
        if(AndroidUtils.isMobileConnected(AppController_CSA.INSTANCE.GetContext()) && FeatureCSA.SUPPORT_SERVER_SENDING_HEADER_IN_CELL_ID) {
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
        // fVersion is the full firmware string from SYS:VERSION:FW_FULL, trimmed, or "--" when
        // none is stored. aVersion below is the app version from SYS:VERSION:SW.
        header.addProperty("fVersion",sendVersion.trim());

        header.addProperty("aVersion",swVersion);

        // appRunningState combines tech, measurement and appStateCount; see
        // GetAppRunningStateString for the format.
        if(FeatureCSA.SUPPORT_SERVER_SENDING_HEADER_IN_APP_RUNNING_STATUS) {
            header.addProperty("appRunningState", GetAppRunningStateString(store_f));
        }

        return header;
    };

    /**
     * Header for the keepalive sent while HTTP:KEEPALIVE:FLAG:DEV_DUMMY is 1. deviceId is fixed to
     * NOT_CONNECTED, and userId is empty when SUPPORT_NEOS_AUTH_SKIP is on and the stored id
     * otherwise. Unlike MakeRequestHeader it writes location unconditionally, so GPS:DATA must
     * hold at least two values. It takes no GPS override.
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
     * Header for the device inventory requests RequestHTTP_GetDeviceInfoList and
     * RequestHTTP_GetDeviceInfo. The stored SSID goes into deviceId and userId is the fixed
     * NOT_CONNECTED marker. Location is written unconditionally, so GPS:DATA must hold at least
     * two values.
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
     * Header whose fields are all empty strings and which does not touch the store.
     * RequestHTTP_Dummy uses it, so a host can be probed before any user id, GPS fix or version is
     * known.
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
     * Guards SYSMainReducer_F.CheckAutoMeasDataNoSendingData so it runs once per process. That
     * happens on the first successful keepalive that finds USER_CHECK already true.
     */
    private static Boolean isAutoTestFileCheck = false;
    /**
     * Tech seen by the previous processingAppState call. null means unknown, and the next call
     * then counts as a state change; a disconnect also resets it to null.
     */
    private static TechType prevCountCheckTech = null;

    /**
     * Periodic keepalive that sends only the header. objects[1], when present, is the reply
     * callback; most other requests here take theirs from objects[2]. The default callback reacts
     * to the result code. onCompleted and onError feed keepAlive_SuccessFunc and
     * keepAlive_FailFunc, which decide when SYS:SERVER:CONNECT changes and when notices appear.
     * update() runs processingAppState just before this call so the header's count is current.
     */
    public static final FuncN<Object> RequestHTTP_KeepAlive = objects -> {
        Store_F store_f = (Store_F) objects[0];

        final JsonObject header = MakeRequestHeader.call(store_f);
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("header", header);
        Observable<NoBodyMessage> respKeepAliveMsg = RestfulAdapter.getInstance().keepalive(jsonObject);

        final Action1<NoBodyMessage> callBackAction = (objects.length > 1) ? (Action1<NoBodyMessage>) objects[1] :
                response -> {
                    // Result 0: store the upgrade info from the reply header and mark the server
                    // as reachable. Then raise USER_CHECK if it is still false; on a later success
                    // with USER_CHECK already true, run the one-time check for unsent auto
                    // measurements instead.
                    switch(response.getRecvHeader().getResult()){
                        case 0:
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SERVER:VERSION_INFO",response.getRecvHeader().getNewUpgrade(),true);
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SERVER:CON:OK",true,true);
                            if(((Boolean)store_f.GetData("USER_CHECK") == false)){ AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "USER_CHECK",true,true);
                            }else if(isAutoTestFileCheck == false){
                                SYSMainReducer_F.CheckAutoMeasDataNoSendingData();
                                isAutoTestFileCheck = true;
                            }
                        {
                            // Automatic login is sent only if no login has succeeded yet, the
                            // device is connected and SYS:USER_PW is not empty. It runs on every
                            // result-0 keepalive until isAppLoginOnetime becomes true.
                            String pw = (String)store_f.GetData("SYS:USER_PW");
                            if(isAppLoginOnetime == false && AppController_CSA.INSTANCE.IsConnected() == true && pw.equals("") == false){
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:LOGIN",pw,true);
                            }
                        }
                            break;
                        // Any non-zero result clears USER_CHECK and SYS:SERVER:CON:OK. When NEOS
                        // auth is skipped, the register dialog is shown only while
                        // REGISTER:IS_ONESHOT is still 0, and the flag is then set to 1, so later
                        // failing replies stay silent.
                        default:
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "USER_CHECK",false,true);
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SERVER:CON:OK",false,true);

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


        // onNext runs the callback first and onCompleted then counts a success. A reply with a
        // non-zero result code still completes normally, so it counts as reachable for the
        // counters. Only a transport error reaches onError and counts a failure.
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
     * Success threshold. keepAlive_SuccessFunc acts once the success count is at least 3; it
     * compares against 2 + 1, the same value.
     */
    private static final int keepAlive_ReferenceCount = 3;
    /**
     * Starts one below the threshold, so the very first successful keepalive (2 → 3) already sets
     * SYS:SERVER:CONNECT true and resets the failure count.
     */
    private static int keepAlive_SuccessCount = keepAlive_ReferenceCount-1;
    /**
     * Also starts at 2, so the first failure (2 → 3) reaches the lower threshold at once and runs
     * the disconnect handling. After any success the count is reset to 0, and three failures in a
     * row are needed again.
     */
    private static int keepAlive_FailCount = keepAlive_ReferenceCount - 1;
    /**
     * Keepalive used when the dummy-device flag is 1, with the DevDummy header. Nothing is sent
     * when RestfulAdapter.getInstance() returns null. The default handler matches
     * RequestHTTP_KeepAlive except that a failing result never shows the register dialog. The same
     * success and failure counters are fed. update() clears the flag right after calling this, so
     * it replaces a single keepalive.
     */
    public static final FuncN<Object> RequestHTTP_KeepAliveDevDummy = objects -> {
        Store_F store_f = (Store_F) objects[0];

        final JsonObject header = MakeRequestHeaderDevDummy.call(store_f);
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("header", header);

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
     * Connection probe started by setServerCheckTest. objects[1] is [host, Action1<Boolean> result
     * callback, isLast]. It sends a keepalive with the all-empty header through an adapter built
     * for that host. Any reply reports true; a transport error, or a null adapter, reports false.
     * When isLast is true, each outcome then dispatches DEV_CON:HTTP:SETTING:SERVER:CHECK:TABLE:OK
     * so the table gets evaluated.
     */
    private static final FuncN<Object> RequestHTTP_Dummy = objects -> {
        Store_F store_f = (Store_F) objects[0];


        final List<Object> parm = (List<Object>)objects[1];

        final String host = (String)parm.get(0);
        final Action1<Boolean> checkAction = (Action1<Boolean>)parm.get(1);
        final Boolean isLast = (Boolean)parm.get(2);



        final JsonObject header = MakeRequestHeaderFullDummy.call(store_f);
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("header", header);


        // When GetInstanceForConnTest returns null, the host counts as unreachable without any
        // network call.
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
     * Requests the device list filtered by datas[0], sent as "status". datas[1], when present, is
     * an Action2 that receives the same status together with the reply; without it the reply is
     * only logged. Transport errors are dropped without a notice.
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

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(GetDeviceInfoListMessage getDeviceInfoListMessages) {

                // The callback is chosen when the reply arrives, from datas[1] if the list has
                // more than one element.
                Action2<Integer, GetDeviceInfoListMessage> callBackAction = (datas.size() > 1) ? (Action2<Integer, GetDeviceInfoListMessage>)datas.get(1) :
                        (status, message) -> Logger.d(TAG, "[HTTP] RECV GetDeviceInfo List");
                callBackAction.call(findStatus, getDeviceInfoListMessages);
            }
        });
        return null;
    };

    /**
     * Requests details for one device: parms[0] is its id and parms[1] an optional Action1 for the
     * reply. Without a callback the reply is only logged; transport errors print a stack trace and
     * nothing else.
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

    /**
     * Builds the spur-session body from objects[1] = [flag, session id, optional option].
     * sessionTimeout is fixed at 24. Flags 0, 4 and 5 also carry the current detection settings
     * (target frequency, threshold, span, rbw, vbw) as text. Every flag sends phone number,
     * measureMode, band type and IBW. The session id goes through String.valueOf.
     */
    private static final FuncN<JsonObject> MakeRequestBody_SpurSession = objects -> {
        Store_F store_f = (Store_F)objects[0];

        List<Object> param = (List) objects[1];
        int flag = NumbersUtil.convertType(int.class, param.get(0));
        String spurSessionId = String.valueOf(param.get(1));
        int spurSessionTimeout = 24;

        JsonObject body = new JsonObject();
        body.addProperty("flag", flag);
        // option is written only when a third parameter exists; for a frequency change that slot
        // carries the new frequency.
        if (param.size() > 2) {
            body.addProperty("option", NumbersUtil.convertType(int.class, param.get(2)));
        }
        body.addProperty("sprSessionId", spurSessionId);
        body.addProperty("sessionTimeout", spurSessionTimeout);

        int type = NumbersUtil.convertType(int.class, store_f.GetData("IH:SD:DETECT:BAND_TYPE"));
        long ibw = NumbersUtil.convertType(long.class, store_f.GetData("IH:SD:DETECT:IBW"));
        long cf = NumbersUtil.convertType(long.class, store_f.GetData("IH:SD:SPUR_DETECT_TARGET_FREQ"));
        // IH:SD:DETECT:MODE defaults to 1, which is sent as "M"; only mode 0 gives "A".
        int mode = NumbersUtil.convertType(int.class, store_f.GetData("IH:SD:DETECT:MODE", 1));
        if(flag == 0 || flag == 5 || flag == 4) {
            body.addProperty("centerFreq", "" + cf);
            body.addProperty("freqThreshold", "" + store_f.GetData("IH:SD:SPUR_DETECT_THRESHOLD"));
            body.addProperty("span", "" + store_f.GetData("IH:SD:SPAN"));
            body.addProperty("rbw", "" + store_f.GetData("IH:SD:RBW"));
            body.addProperty("vbw", "" + store_f.GetData("IH:SD:VBW"));
        }

        body.addProperty("phoneNumber", "" + store_f.GetData("SYS:PHONE:NUMBER", ""));
        body.addProperty("measureMode", (mode == 0)?"A":"M");
        body.addProperty("measureType", type);
        body.addProperty("ibw", "" + ibw);

        return body;
    };

    /**
     * Sends a spur-session operation. objects[1] is the parameter list for
     * MakeRequestBody_SpurSession; the default handler reads it again for the request type and
     * option. objects[2] may replace that handler. update() calls this whether or not the server
     * flag is set.
     */
    private static final FuncN<Object> RequestHTTP_SpurSession = objects -> {
        Store_F store_f = (Store_F)objects[0];
        Object BodyParam = objects[1];
        JsonObject header = SYSHTTPReducer_F.MakeRequestHeader.call(store_f);
        JsonObject body = MakeRequestBody_SpurSession.call(store_f, BodyParam);
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("header", header);
        jsonObject.add("body", body);
        Observable<SpurSessionMessage> respMsg =
                RestfulAdapter.getInstance().SpurSession(jsonObject);
        respMsg.subscribeOn(Schedulers.io()).subscribe(new Subscriber<SpurSessionMessage>() {
            @Override
            public void onCompleted() { }

            @Override
            public void onError(Throwable e) {
                // Transport error: with the server marked OK the error text is shown; otherwise
                // the local spur session and user info are cleared.
                if((boolean)store_f.GetData("SYS:SERVER:CON:OK", false)) {
                    e.printStackTrace();
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", e.toString(), true);
                }else {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SPUR:SESSION:CLEAR", null, true);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "USER:INFO:CLEAR", null, true);
                }
            }

            @Override
            public void onNext(SpurSessionMessage spurSessionMessage) {
                Action1<SpurSessionMessage> callBackAction;
                // A callback passed as third argument replaces the default handling
                callBackAction = (objects.length>2)?(Action1<SpurSessionMessage>) objects[2]:o -> {
                    // Result 0: a reply with a null or empty session id is handled as an error.
                    // Otherwise SYS:SPUR:SESSION:INFO is set to FLAG (request type), SESSION_ID,
                    // SESSION_TIME (the reply's timeout) and OPTION.
                    // RequestHTTP_GetSpurSessionInfo and the measurement uploads read this map
                    // later.
                    if(o.getRecvHeader().getResult() == 0) {
                        Map<String, Object> dataMap = Maps.newHashMap();
                        String tmpSpurSessionId = null;
                        Integer flag = 0;
                        Long tmpParam;
                        List<Object> list = (List<Object>)BodyParam;
                        tmpSpurSessionId = o.getBody().getSessionId();
                        // The error path calls onError directly. That shows the error text when
                        // the server flag is OK and clears session and user info when it is not.
                        // SPUR:SESSION:CLEAR is then dispatched in either case before returning.
                        if(tmpSpurSessionId==null || tmpSpurSessionId.equals("")) {
                            onError(new Exception("[HTTP] Session Id is NULL. Session Operation Cancel."));
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SPUR:SESSION:CLEAR", null, true);
                            return;
                        }
                        // Taken from the subscriber's message, which is the same object as o
                        // whenever the default handler runs.
                        int timeout = spurSessionMessage.getBody().getSessionTimeout();
                        int spurRequestType = NumbersUtil.convertType(int.class, list.get(0));
                        float antennaGain = NumbersUtil.convertType(float.class, store_f.GetData("IH:SD:ANTENNA_GAIN", 0f));
                        float beamWidth = NumbersUtil.convertType(float.class, store_f.GetData("IH:SD:BEAM_WIDTH", 0f));
                        float offset = NumbersUtil.convertType(float.class, store_f.GetData("IH:OFFSET", 0f));
                        dataMap.put("FLAG", spurRequestType);
                        dataMap.put("SESSION_ID", tmpSpurSessionId);
                        dataMap.put("SESSION_TIME", timeout);
                        // OPTION is the third parameter as an int when present, and otherwise the
                        // local flag variable, which stays 0.
                        if(list.size() > 2) {
                            int option = NumbersUtil.convertType(int.class, list.get(2));
                            dataMap.put("OPTION", option);
                        }
                        else {
                            dataMap.put("OPTION", flag);
                        }
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SPUR:SESSION:INFO", dataMap, true);

                        String resultMsg = "";
                        Map<String, Object> datas;
                        // Request type: 0 create, 1 quit, 2 join, 3 leave, 5 change frequency
                        switch(spurRequestType) {
                            // Create: publishes the id and flag, and writes id, flag, antenna
                            // gain, beam width and offset to the cache with SAVE:CACHE:DIRECT.
                            // Gain, beam width and offset are what showNotCloseSpurSessionAlert
                            // reloads on continue. Create also sends the top-3 table clear with
                            // the value 0.
                            case 0:
                                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SPUR:SESSION:CHECK", true, true);
                                resultMsg = AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.notibar_spur_create_session)
                                        + String.format(" (ID = %s)", tmpSpurSessionId);
                                datas = Maps.newHashMap();
                                datas.put("NAME", "SYS:SPUR:SESSION:ID");
                                datas.put("VALUE", tmpSpurSessionId);
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SAVE:CACHE:DIRECT", datas, true);

                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SPUR:SESSION:ID", tmpSpurSessionId, true);

                                datas = Maps.newHashMap();
                                datas.put("NAME", "SYS:SPUR:SESSION:FLAG");
                                datas.put("VALUE", "" + spurRequestType);
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SAVE:CACHE:DIRECT", datas, true);

                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SPUR:SESSION:FLAG", "" + spurRequestType, true);

                                datas = Maps.newHashMap();
                                datas.put("NAME", "IH:SD:ANTENNA_GAIN");
                                datas.put("VALUE", antennaGain);
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SAVE:CACHE:DIRECT", datas, true);

                                datas = Maps.newHashMap();
                                datas.put("NAME", "IH:SD:BEAM_WIDTH");
                                datas.put("VALUE", beamWidth);
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SAVE:CACHE:DIRECT", datas, true);

                                datas = Maps.newHashMap();
                                datas.put("NAME", "IH:OFFSET");
                                datas.put("VALUE", offset);
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SAVE:CACHE:DIRECT", datas, true);

                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "IH:SD:SPUR_TABLE_LIST:TOP3:CLEAR", flag, true);
                                break;
                            case 1:
                                resultMsg = AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.notibar_spur_quit_session)
                                        + String.format(" (ID = %s)", tmpSpurSessionId);
                                break;
                            // Join: the same publishing and cache writes as create, but the top-3
                            // table is not cleared.
                            case 2:
                                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SPUR:SESSION:CHECK", true, true);
                                resultMsg = AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.notibar_spur_join_session)
                                        + String.format(" (ID = %s)", tmpSpurSessionId);
                                datas = Maps.newHashMap();
                                datas.put("NAME", "SYS:SPUR:SESSION:ID");
                                datas.put("VALUE", tmpSpurSessionId);
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SAVE:CACHE:DIRECT", datas, true);

                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SPUR:SESSION:ID", tmpSpurSessionId, true);

                                datas = Maps.newHashMap();
                                datas.put("NAME", "SYS:SPUR:SESSION:FLAG");
                                datas.put("VALUE", "" + spurRequestType);
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SAVE:CACHE:DIRECT", datas, true);

                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SPUR:SESSION:FLAG", "" + spurRequestType, true);

                                datas = Maps.newHashMap();
                                datas.put("NAME", "IH:SD:ANTENNA_GAIN");
                                datas.put("VALUE", antennaGain);
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SAVE:CACHE:DIRECT", datas, true);

                                datas = Maps.newHashMap();
                                datas.put("NAME", "IH:SD:BEAM_WIDTH");
                                datas.put("VALUE", beamWidth);
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SAVE:CACHE:DIRECT", datas, true);

                                datas = Maps.newHashMap();
                                datas.put("NAME", "IH:OFFSET");
                                datas.put("VALUE", offset);
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SAVE:CACHE:DIRECT", datas, true);
                                break;
                            // Leave: clears the local session and resets isSpurSessionSetting, so
                            // a later join copies the server's settings again.
                            case 3:
                                resultMsg = AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.notibar_spur_leave_session)
                                        + String.format(" (ID = %s)", tmpSpurSessionId);

                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SPUR:SESSION:CLEAR", null, true);
                                isSpurSessionSetting = false;
                                break;
                            // Frequency change: the third parameter holds the new frequency in Hz
                            // and is shown through ParameterDefineSettingCSA.getHzUnitEx.
                            case 5:
                                tmpParam = NumbersUtil.convertType(long.class, list.get(2));
                                resultMsg = AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.notibar_spur_change_session_frequency)
                                        + String.format(" (ID = %s, FREQ= %s)", tmpSpurSessionId, ParameterDefineSettingCSA.getHzUnitEx(tmpParam, true));
                                break;
                            default:
                                break;

                        }
                        // Every result-0 reply ends with a notice and a reload of both menus.
                        // Request types not listed above show an empty notice.
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:CROUTON:SHOW", resultMsg, true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", true, true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:SUB:RELOAD", true, true);
                    } else if(o.getRecvHeader().getResult() == 5) {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                                "Not found data by session id in server's memory!", true);
                    } else {
                        // Any other result drops the current list selection and shows the
                        // connection notice. For quit (1) or leave (3) the local session is
                        // cleared anyway, so the app does not keep a session it asked to end.
                        if(store_f.IsStoredData("SPUR:SESSION:SEL")) {
                            store_f.DestroyData("SPUR:SESSION:SEL");
                        }
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_dev_server_connection_abnormal), true);
                        List<Object> list = (List<Object>)BodyParam;
                        int spurRequestType = NumbersUtil.convertType(int.class, list.get(0));
                        if(spurRequestType==1 || spurRequestType==3) {
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SPUR:SESSION:CLEAR", null, true);
                        }
                    }
                };
                callBackAction.call(spurSessionMessage);
            }
        });
        return null;
    };


    /**
     * Requests active spur sessions, with objects[1] converted to the int "option". The default
     * handler flattens each entry into a map keyed UserId, TeamName, SessionId, OwnerName,
     * CenterFreq, Location, StartTime and EndTime, and stores the list in SYS:SPUR:SESSION:LIST.
     * objects[2] may replace it. Transport errors are ignored.
     */
    private static final FuncN<Object> RequestHTTP_GetSpurSessionList = objects -> {
        Store_F store_f = (Store_F)objects[0];

        Object BodyParam = objects[1];
        JsonObject header = SYSHTTPReducer_F.MakeRequestHeader.call(store_f);
        JsonObject jsonObject = new JsonObject();
        JsonObject body = new JsonObject();
        body.addProperty("activeSession", true);
        body.addProperty("option", NumbersUtil.convertType(int.class, BodyParam));
        jsonObject.add("header", header);
        jsonObject.add("body", body);
        Observable<SpurSessionListMessage> respMsg =
                RestfulAdapter.getInstance().get_spr_session_list(jsonObject);
        respMsg.subscribeOn(Schedulers.io()).subscribe(new Subscriber<SpurSessionListMessage>() {
            @Override
            public void onCompleted() { }

            @Override
            public void onError(Throwable e) { }

            @Override
            public void onNext(SpurSessionListMessage spurSessionMessage) {
                Action1<SpurSessionListMessage> callBackAction;
                callBackAction = (objects.length>2)?(Action1<SpurSessionListMessage>) objects[2]:o -> {
                    List<Map<String, Object>> sessionList = Lists.newArrayList();
                    // Iterates the subscriber's message, which is the same object as o when the
                    // default handler runs.
                    for(SpurSessionListRespBody body: spurSessionMessage.getBody()) {
                        Map<String, Object> tmpMap = Maps.newHashMap();
                        tmpMap.put("UserId", body.getUserId());
                        tmpMap.put("TeamName", body.getTeamName());
                        tmpMap.put("SessionId", body.getSessionId());
                        tmpMap.put("OwnerName", body.getOwnerName());
                        tmpMap.put("CenterFreq", body.getCenterFreq());
                        tmpMap.put("Location", body.getLocation());
                        tmpMap.put("StartTime", body.getStartTime());
                        tmpMap.put("EndTime", body.getEndTime());
                        sessionList.add(tmpMap);
                    }
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SPUR:SESSION:LIST", sessionList, true);
                };
                callBackAction.call(spurSessionMessage);
            }
        });
        return null;
    };



    /**
     * Polled by the spur timers: asks for the state of the session whose id is in
     * SYS:SPUR:SESSION:INFO, or sends an empty id when none is stored. No callback override is
     * accepted. The handler applies the server's settings according to the local FLAG and
     * publishes owner, member and detected-spur lists. It ends the local session when the server
     * reports it is no longer live or answers with a non-zero result.
     */
    private static final FuncN<Object>
            RequestHTTP_GetSpurSessionInfo = (Object[] objects) -> {
        Store_F store_f = (Store_F) objects[0];

        JsonObject header = MakeRequestHeader.call(store_f);

        String spurSeesionId = "";
        if(store_f.IsStoredData("SYS:SPUR:SESSION:INFO")) {
            Map<String, Object> tmp = (Map<String, Object>) store_f.GetData("SYS:SPUR:SESSION:INFO");
            spurSeesionId = (String) tmp.get("SESSION_ID");
        }

        JsonObject body = new JsonObject();
        body.addProperty("sprSessionId", spurSeesionId);

        JsonObject jsonObject = new JsonObject();
        jsonObject.add("header", header);
        jsonObject.add("body", body);

        Observable<GetSpurSessionInfoMessage> respMsg = RestfulAdapter.getInstance().get_spr_session_info(jsonObject);
        String finalSpurSeesionId = spurSeesionId;
        respMsg.subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<GetSpurSessionInfoMessage>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(GetSpurSessionInfoMessage spurSessionInfoMessage) {
                        Action1<GetSpurSessionInfoMessage> callBackAction = (GetSpurSessionInfoMessage getSpurSessionInfoMessage) -> {
                            if (getSpurSessionInfoMessage.getRecvHeader().getResult() == 0) {
                                GetSpurSessionInfoRespBody MsgBody =  getSpurSessionInfoMessage.getBody();

                                // Status 1 means the session is still live. Any other status with
                                // result 0 is handled as expired in the else branch below.
                                if(MsgBody.getStatus() == 1) {
                                    Map<String, Object> dataMap = Maps.newHashMap();
                                    dataMap.put("SESSION_ID", finalSpurSeesionId);
                                    dataMap.put("GPS_X", MsgBody.getLatitude());
                                    dataMap.put("GPS_Y", MsgBody.getLongitude());
                                    dataMap.put("RADIUS", MsgBody.getRadius());
                                    dataMap.put("UPDATE_TIME", MsgBody.getUpdateTime());
                                    dataMap.put("FREQ", MsgBody.getCenterFreq());
                                    dataMap.put("THRESHOLD", MsgBody.getFreqThreshold());
                                    dataMap.put("SPAN", MsgBody.getSpan());
                                    dataMap.put("RBW", MsgBody.getRbw());
                                    dataMap.put("VBW", MsgBody.getVbw());
                                    dataMap.put("MEAS_TYPE", MsgBody.getMeasType());
                                    dataMap.put("IBW", MsgBody.getIbw());

                                    if(store_f.IsStoredData("SYS:SPUR:SESSION:INFO")) {
                                        Map<String, Object> tmp = (Map<String, Object>) store_f.GetData("SYS:SPUR:SESSION:INFO");

                                        // FLAG is the request type stored when this app created
                                        // (0) or joined (2) the session, or the value written by
                                        // GetSpurSessionValidCheckAction when an open session was
                                        // adopted.
                                        switch (NumbersUtil.convertType(int.class, tmp.get("FLAG"))) {
                                            // Owner: follow the server's centre frequency, band
                                            // type and IBW. The frequency goes through the IH
                                            // CF-change action rather than a plain SET_PARM.
                                            case 0: {
                                                ParameterReducer_IH_SD_F.GetIHCFChangeAction().call(null, store_f, MsgBody.getCenterFreq());
                                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "IH:SD:DETECT:BAND_TYPE", Integer.valueOf(MsgBody.getMeasType()), true);

                                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "IH:SD:DETECT:IBW", MsgBody.getIbw(), true);
                                                break;
                                            }
                                            case 1: {
                                                isSpurSessionSetting = false;

                                                if (store_f.IsStoredData("SPUR:SESSION:SEL")) {
                                                    store_f.DestroyData("SPUR:SESSION:SEL");
                                                }
                                                break;
                                            }
                                            // Joiner: the full set of measurement settings is
                                            // copied only on the first poll after
                                            // isSpurSessionSetting was cleared, and the spur table
                                            // is cleared at that moment. Later polls only follow
                                            // the centre frequency, and update IBW when it differs
                                            // from the stored value.
                                            case 2: {
                                                if (!isSpurSessionSetting) {
                                                    isSpurSessionSetting = true;

                                                    // measMode "A" maps to detect mode 0 and any other
                                                    // text to 1, the reverse of the mapping used when
                                                    // building the session body.
                                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "IH:SD:DETECT:MODE", MsgBody.getMeasMode().equals("A") ? 0 : 1, true);
                                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "IH:SD:SPAN", NumbersUtil.convertType(long.class, MsgBody.getSpan()), true);
                                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "IH:SD:SPUR_DETECT_THRESHOLD", NumbersUtil.convertType(float.class, MsgBody.getFreqThreshold()), true);
                                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "IH:SD:RBW", NumbersUtil.convertType(long.class, MsgBody.getRbw()), true);
                                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "IH:SD:VBW", NumbersUtil.convertType(long.class, MsgBody.getVbw()), true);
                                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "IH:SD:DETECT:BAND_TYPE", Integer.valueOf(MsgBody.getMeasType()), true);
                                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "IH:SD:DETECT:IBW", MsgBody.getIbw(), true);

                                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:IH:SD:SPUR_TABLE_CLEAR", null);
                                                }

                                                ParameterReducer_IH_SD_F.GetIHCFChangeAction().call(null, store_f, MsgBody.getCenterFreq());

                                                if(MsgBody.getIbw() != NumbersUtil.convertType(long.class, store_f.GetData("IH:SD:DETECT:IBW"))) {
                                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "IH:SD:DETECT:IBW", MsgBody.getIbw(), true);
                                                }
                                                break;
                                            }
                                            case 3: {
                                                isSpurSessionSetting = false;

                                                if (store_f.IsStoredData("SPUR:SESSION:SEL")) {
                                                    store_f.DestroyData("SPUR:SESSION:SEL");
                                                }
                                                break;
                                            }
                                            // Flags 5 to 7 only reset the setting flag; the stored
                                            // session stays and the lists below are still
                                            // published.
                                            case 5:
                                            case 6:
                                            case 7: {
                                                isSpurSessionSetting = false;
                                                break;
                                            }
                                            // Any other flag value, such as 4, only follows the
                                            // centre frequency.
                                            default: {
                                                ParameterReducer_IH_SD_F.GetIHCFChangeAction().call(null, store_f, MsgBody.getCenterFreq());
                                                break;
                                            }
                                        }
                                    }

                                    // These updates run for every live session whatever its flag.
                                    // SPUR:SESSION:DETECTED:INFO carries the area and settings map
                                    // built above, keyed by SESSION_ID, GPS_X, GPS_Y, RADIUS and
                                    // so on.
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SPUR:SESSION:CHECK", true, true);
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SPUR:SESSION:DETECTED:INFO", dataMap, true);

                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SPUR:SESSION:STATUS", MsgBody.getStatus(), true);

                                    Map<String, Object> ownerInfoMap = Maps.newHashMap();
                                    ownerInfoMap.put("ID", MsgBody.getOwnerInfo().getId());
                                    ownerInfoMap.put("NAME", MsgBody.getOwnerInfo().getName());
                                    ownerInfoMap.put("TEAM", MsgBody.getOwnerInfo().getTeam());
                                    ownerInfoMap.put("PHONE_NUMBER", MsgBody.getOwnerInfo().getTelephone());
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SPUR:SESSION:OWNER_INFO", ownerInfoMap, true);

                                    List<Map<String, Object>> userInfoList = Lists.newLinkedList();
                                    for (GetSpurSessionInfoRespBody.UserInfo info : MsgBody.getUserInfoList()) {
                                        Map<String, Object> userInfoMap = Maps.newHashMap();
                                        userInfoMap.put("ID", info.getUserId());
                                        userInfoMap.put("NAME", info.getUserName());
                                        userInfoMap.put("TEAM", info.getTeamName());
                                        userInfoMap.put("PHONE_NUMBER", info.getTelephone());
                                        userInfoList.add(userInfoMap);
                                    }
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SPUR:SESSION:USER_INFO_LIST", userInfoList, true);


                                    // Each spur entry gets INDEX equal to its 0-based position in
                                    // the reply; for example the third entry has INDEX 2. The list
                                    // is sent as a view update rather than stored as a parameter.
                                    List<Map<String, Object>> spurInfoList = Lists.newLinkedList();
                                    for (GetSpurSessionInfoRespBody.SprInfo info : MsgBody.getSprInfoList()) {
                                        Map<String, Object> spurInfoMap = Maps.newConcurrentMap();
                                        spurInfoMap.put("INDEX", spurInfoList.size());
                                        spurInfoMap.put("ID", info.getUserId());
                                        spurInfoMap.put("DEVICE_ID", info.getDeviceId());
                                        spurInfoMap.put("AZIMUTH", info.getAzimuth());
                                        spurInfoMap.put("LATITUDE", info.getGpsX());
                                        spurInfoMap.put("LONGITUDE", info.getGpsY());
                                        spurInfoMap.put("BW", info.getBandwidth());
                                        spurInfoMap.put("POWER", info.getChannelPower());
                                        spurInfoMap.put("DETECT_TIME", info.getDetectTime());
                                        spurInfoMap.put("SESSION_ID", info.getSessionId());
                                        spurInfoMap.put("THRESHOLD", info.getThreshold());
                                        spurInfoList.add(spurInfoMap);
                                    }
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "SPUR:SESSION:SPUR_INFO_LIST", spurInfoList, true);
                                }
                                else {
                                    // Expired session: the setting flag is reset, detection view
                                    // type 4 is set with ActInit and the check flag is cleared.
                                    // The user is told the session id, local session data is
                                    // cleared and both menus are reloaded.
                                    isSpurSessionSetting = false;

                                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "IH:SD:VIEW:TYPE", 4, true);
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SPUR:SESSION:CHECK", false, true);

                                    String resultMsg = AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.notibar_spur_expired_session_status)
                                            + String.format(" SessionId = %s", finalSpurSeesionId);
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:CROUTON:SHOW", resultMsg, true);
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SPUR:SESSION:CLEAR", null, true);
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", true, true);
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:SUB:RELOAD", true, true);
                                }
                            }
                            else {
                                // A non-zero result also ends local session state, but without a
                                // notice or a menu reload; the member list is destroyed directly
                                // in the store.
                                isSpurSessionSetting = false;
                                store_f.DestroyData("SPUR:SESSION:USER_INFO_LIST");
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SPUR:SESSION:CHECK", false, true);
                            }
                        };
                        callBackAction.call(spurSessionInfoMessage);
                    }
                });
        return null;
    };

    /**
     * One-off info request for a given session id, used by the valid-check flow. parm = [session
     * id, Action2<Integer, Map> afterAction]. On result 0 it publishes status and owner info and
     * calls afterAction with the status and owner map. Then, unless the current tech is IH_SETUP,
     * it asks whether to continue the running session, and finally it publishes the member list. A
     * non-zero result clears the session only while the device is connected. Transport errors are
     * ignored.
     */
    private static final FuncN<Object>
            RequestHTTP_GetSpurSessionInfoWithTargetSessionId = (Object[] objects) -> {
        Store_F store_f = (Store_F) objects[0];
        List<Object> parm = (List<Object>) objects[1];

        JsonObject header = MakeRequestHeader.call(store_f);

        String spurSeesionId = (String) parm.get(0);
        Action2<Integer, Map> afterAction = (Action2<Integer, Map>) parm.get(1);

        JsonObject body = new JsonObject();
        body.addProperty("sprSessionId", spurSeesionId);

        JsonObject jsonObject = new JsonObject();
        jsonObject.add("header", header);
        jsonObject.add("body", body);

        Observable<GetSpurSessionInfoMessage> respMsg = RestfulAdapter.getInstance().get_spr_session_info(jsonObject);
        respMsg.subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<GetSpurSessionInfoMessage>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(GetSpurSessionInfoMessage spurSessionInfoMessage) {
                        Action1<GetSpurSessionInfoMessage> callBackAction = (GetSpurSessionInfoMessage getSpurSessionInfoMessage) -> {
                            if (getSpurSessionInfoMessage.getRecvHeader().getResult() == 0) {
                                GetSpurSessionInfoRespBody MsgBody =  getSpurSessionInfoMessage.getBody();

                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SPUR:SESSION:STATUS", MsgBody.getStatus(), true);

                                Map<String, Object> ownerInfoMap = Maps.newHashMap();
                                ownerInfoMap.put("ID", MsgBody.getOwnerInfo().getId());
                                ownerInfoMap.put("NAME", MsgBody.getOwnerInfo().getName());
                                ownerInfoMap.put("TEAM", MsgBody.getOwnerInfo().getTeam());
                                ownerInfoMap.put("PHONE_NUMBER", MsgBody.getOwnerInfo().getTelephone());
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SPUR:SESSION:OWNER_INFO", ownerInfoMap, true);

                                // afterAction runs before the alert and the member list, so it
                                // sees status and owner info already published.
                                afterAction.call(MsgBody.getStatus(), ownerInfoMap);

                                TechType techType = (TechType) store_f.GetData("TECH_TYPE");
                                if(techType != TechType.IH_SETUP) {
                                    showNotCloseSpurSessionAlert(store_f, MsgBody);
                                }

                                List<Map<String, Object>> userInfoList = Lists.newLinkedList();
                                for(GetSpurSessionInfoRespBody.UserInfo info : MsgBody.getUserInfoList()) {
                                    Map<String, Object> userInfoMap = Maps.newHashMap();
                                    userInfoMap.put("ID", info.getUserId());
                                    userInfoMap.put("NAME", info.getUserName());
                                    userInfoMap.put("TEAM", info.getTeamName());
                                    userInfoMap.put("PHONE_NUMBER", info.getTelephone());
                                    userInfoList.add(userInfoMap);
                                }
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SPUR:SESSION:USER_INFO_LIST", userInfoList, true);
                            }
                            else {
                                if(AppController_CSA.INSTANCE.IsConnected()) {
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SPUR:SESSION:CLEAR", null, true);
                                }
                            }
                        };

                        callBackAction.call(spurSessionInfoMessage);
                    }
                });
        return null;
    };



    /**
     * Builds a measurement-upload body from objects[1] = [hex data, centre frequency, ...] and the
     * tech in objects[2]. IH_SETUP adds spur-session fields only when SYS:SPUR:SESSION:INFO is
     * stored. AUTO_SETUP adds auto-session fields only when SYS:AUTO:SESSION:INFO exists. Other
     * techs send an empty sid. Every variant ends with the hex payload in "data".
     */
    private static final FuncN<JsonObject>
            MakeRequestBody_SendMeasData = (Object[] objects) -> {
        Store_F store_f = (Store_F) objects[0];
        List<Object> param = (List<Object>) objects[1];
        TechType techType = (TechType) objects[2];

        String RawDataHexFormat = (String) param.get(0);
        // The frequency is converted to long, so any numeric type is accepted, and it is sent as
        // decimal text.
        Long CenterFreq = NumbersUtil.convertType(long.class, param.get(1));

        JsonObject body = new JsonObject();
        switch (techType) {
            case IH_SETUP: {
                long ibw = NumbersUtil.convertType(long.class, store_f.GetData("IH:SD:DETECT:IBW"));

                // Session id falls back to an empty string. The settings are written with
                // String.valueOf, so a setting missing from the store is sent as the text "null".
                // testTime is the current epoch milliseconds as text.
                if (store_f.IsStoredData("SYS:SPUR:SESSION:INFO")) {
                    Map<String, Object> tmp = (Map<String, Object>) store_f.GetData("SYS:SPUR:SESSION:INFO");
                    String spurSeesionId = (String) tmp.get("SESSION_ID");

                    body.addProperty("sprSessionId", spurSeesionId == null ? "" : spurSeesionId);
                    body.addProperty("centerFreq", String.valueOf(CenterFreq));
                    body.addProperty("freqThreshold", "" + String.valueOf((Object) store_f.GetData("IH:SD:SPUR_DETECT_THRESHOLD")));
                    body.addProperty("span", "" + String.valueOf((Object) store_f.GetData("IH:SD:SPAN")));
                    body.addProperty("rbw", "" + String.valueOf((Object) store_f.GetData("IH:SD:RBW")));
                    body.addProperty("vbw", "" + String.valueOf((Object) store_f.GetData("IH:SD:VBW")));
                    body.addProperty("gain", "" + String.valueOf((Object) store_f.GetData("IH:SD:ANTENNA_GAIN")));
                    body.addProperty("beamwidth", "" + String.valueOf((Object) store_f.GetData("IH:SD:BEAM_WIDTH")));
                    body.addProperty("testTime", "" + System.currentTimeMillis());
                    body.addProperty("ibw", "" + ibw);
                }

                // The switch is fixed to false, so IH uploads always send an empty qrCode.
                boolean sw_using_qr_code = false;
                String qrCode = null;
                body.addProperty("qrCode", sw_using_qr_code ? qrCode : "");
                break;
            }
            // AUTO parameter layout: index 2 result (Integer), 3 setup, 4 path, 5 test time, 6
            // rxtx, 7 service name, 8 bandwidth, 9 data id, 10 indicator and 11 array text. The
            // data id is not sent; the uploaders use it for their status rows. Index 11 is read
            // only when the service name is "5GNR".
            case AUTO_SETUP:{
                String qrCode = null;
                if (store_f.IsStoredData("SYS:AUTO:SESSION:INFO")) {
                    Map<String, Object> tmp2 = (Map<String, Object>) store_f.GetData("SYS:AUTO:SESSION:INFO");

                    String autoSeesionId = (String) tmp2.get("SESSION_ID");

                    qrCode = (String) tmp2.get("QR_CODE");

                    String staionId = (String) tmp2.get("STATION_ID");
                    body.addProperty("sid", staionId == null ? "" : staionId);
                    body.addProperty("autoSessionId", autoSeesionId == null ? "" : autoSeesionId);
                    body.addProperty("centerFreq", String.valueOf(CenterFreq));
                    body.addProperty("result", (Integer) param.get(2));
                    body.addProperty("setup", (String) param.get(3));
                    body.addProperty("path", (String) param.get(4));
                    body.addProperty("testTime", (String) param.get(5));
                    body.addProperty("rxtx", (String) param.get(6));
                    body.addProperty("serviceName", (String) param.get(7));
                    body.addProperty("bandwidth", (String) param.get(8));
                    body.addProperty("indicator", (String) param.get(10));

                    if (((String) param.get(7)).equals("5GNR")) {
                        body.addProperty("array", (String) param.get(11));
                    }
                }
                // qrCode comes from the auto session when one exists, and is an empty string
                // otherwise.
                body.addProperty("qrCode", qrCode != null ? qrCode : "");
                break;
            }
            default:{
                String staionId = null;
                boolean sw_using_sid = false;
                // The switch is fixed to false, so other techs always send an empty sid.
                body.addProperty("sid", sw_using_sid ? staionId : "");
                break;
            }
        }

        body.addProperty("data", RawDataHexFormat);

        // With process logging on, each AUTO body is appended to a time-stamped debug file before
        // the request is sent.
        if (FeatureCSA.DEBUG_AUTO_TEST_PROCESS_LOGGING) {
            if (techType == TechType.AUTO_SETUP) {
                AndroidUtils.LogFileWrite(
                        FeatureCSA.N_DEBUG_PATH + "/" + AndroidUtils.GetStaticTimeStamp() + "AutoTestProcess.txt", ">> Send Data To Server Body Info...\n" + body.toString() + "\n\n", null, true);
            }
        }
        return body;
    };

    /**
     * General upload path. The tech comes from TECH_TYPE unless objects[2] gives one, and
     * objects[3] may replace the reply handler. When the parameter list has more than nine
     * entries, index 9 is the data id that addresses the row in the upload-state display. Both
     * subscription and observation use a new thread.
     */
    private static final FuncN<Object> RequestHTTP_SendMeasData = (objects) -> {
        Store_F store_f = (Store_F) objects[0];
        Object bodyParameter = (objects[1]);
        TechType techType = (TechType) store_f.GetData("TECH_TYPE");

        if(objects.length>2){
            techType = (TechType) objects[2];
        }

        String dataId = "";
        List<Object> param = (List<Object>) objects[1];

        if(param.size() > 9){
            dataId = (String) param.get(9);
        }

        String finalDataId = dataId;
        TechType finalTechType = techType;

        JsonObject header = SYSHTTPReducer_F.MakeRequestHeader.call(store_f);
        JsonObject body = SYSHTTPReducer_F.MakeRequestBody_SendMeasData.call(store_f, bodyParameter, techType);

        JsonObject jsonObject = new JsonObject();
        jsonObject.add("header", header);
        jsonObject.add("body", body);

        Observable<SendMeasDataMessage> respMsg = RestfulAdapter.getInstance().send_meas_data(jsonObject);

        respMsg.subscribeOn(Schedulers.newThread()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<SendMeasDataMessage>() {
            @Override
            public void onCompleted() { }

            @Override
            public void onError(Throwable e) {

                // A transport error marks the row FAIL, but only while
                // DEBUG_AUTO_TEST_UPLOAD_STATE_DISPLAY is on.
                e.printStackTrace();
                //E.보내기만 실패한 경우(에러이유) : 콜렉터 화면(목록에서 )표시
                if (FeatureCSA.DEBUG_AUTO_TEST_UPLOAD_STATE_DISPLAY) {
                    Map<String, Object> tmp = Maps.newHashMap();
                    tmp.put("UPLOAD_STATE", "FAIL");
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "AUTO:DISPLAY:ITEM:UPLOAD:STATE", Lists.newArrayList(finalDataId, tmp), true);
                }
            }

            @Override
            public void onNext(SendMeasDataMessage sendMeasDataMessage) {

                Action1<SendMeasDataMessage> callBackAction;

                if(objects.length > 3){
                    callBackAction = (Action1<SendMeasDataMessage>) objects[3];
                }else{
                    callBackAction = o -> {

                        // Result 0 with the display flag on marks the row OK. For AUTO it also
                        // lowers the pending counter AUTO:RESULT:UPLOAD:STATE by one, e.g. 3 → 2.
                        // A non-zero result shows the code, e.g. "FAIL(5)".
                        if(o.getRecvHeader().getResult() == 0){
                            //정상정송 된 상태 : 수집기에서 전송상태 표시
                            if (FeatureCSA.DEBUG_AUTO_TEST_UPLOAD_STATE_DISPLAY) {

                                Map<String, Object> tmp = Maps.newHashMap();
                                tmp.put("UPLOAD_STATE", "OK");
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "AUTO:DISPLAY:ITEM:UPLOAD:STATE", Lists.newArrayList(finalDataId, tmp), true);

                                if (finalTechType == TechType.AUTO_SETUP) {
                                    int count = NumbersUtil.convertType(int.class, store_f.GetData("AUTO:RESULT:UPLOAD:STATE", 0));
                                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:RESULT:UPLOAD:STATE", count - 1, true);
                                }
                            }

                        } else{
                            //E.업로드시 에러 : 콜렉터 화면(목록에서 해당 정보 )표시
                            if (FeatureCSA.DEBUG_AUTO_TEST_UPLOAD_STATE_DISPLAY) {
                                Map<String, Object> tmp = Maps.newHashMap();
                                tmp.put("UPLOAD_STATE", String.format("%s(%d)", "FAIL", o.getRecvHeader().getResult()));
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "AUTO:DISPLAY:ITEM:UPLOAD:STATE", Lists.newArrayList(finalDataId, tmp), true);
                            }
                        }
                    };

                }

                callBackAction.call(sendMeasDataMessage);

            }

        });

        return null;
    };

    /**
     * ULNS body. The session id and testTime are included only when SYS:ULNS:SESSION:ID is stored.
     * testTime is the given string, or the current epoch milliseconds when that string is null or
     * empty. The hex data is always added.
     */
    private static final FuncN<JsonObject> MakeRequestBody_SendMeasDataForULNS = (objects) -> {
        Store_F store_f = (Store_F) objects[0];
        String RawDataHexFormat = (String) objects[1];
        String time = (String) objects[2];

        JsonObject obj = new JsonObject();

        if(store_f.IsStoredData("SYS:ULNS:SESSION:ID")){

            String ulnsSeesionId = (String)store_f.GetData("SYS:ULNS:SESSION:ID", "");
            obj.addProperty("ulnsSessionId", ulnsSeesionId!=null?ulnsSeesionId:"");

            if(time!=null && !time.equals("")){
                obj.addProperty("testTime", time);
            }else{
                obj.addProperty("testTime", ""+System.currentTimeMillis());
            }
        }

        obj.addProperty("data", RawDataHexFormat);

        return obj;
    };


    /**
     * ULNS upload. objects[1] = [hex data, coordinates, time text, band count]. The coordinates
     * replace the stored GPS position in the header. objects[3] may replace the reply handler,
     * while transport errors only print a stack trace.
     */
    private static final FuncN<Object> RequestHTTP_SendMeasDataULNS = (objects) -> {
        Store_F store_f = (Store_F) objects[0];
        List<Object> param = (List<Object>)objects[1];
        Object bodyParameter = param.get(0);
        List<Double> coordi = (List<Double>)param.get(1);
        String time = (String)param.get(2);
        int count = (Integer)param.get(3);

        JsonObject header = SYSHTTPReducer_F.MakeRequestHeader.call(store_f, coordi);
        JsonObject body = SYSHTTPReducer_F.MakeRequestBody_SendMeasDataForULNS.call(store_f, bodyParameter, time);

        JsonObject jsonObject = new JsonObject();
        jsonObject.add("header", header);
        jsonObject.add("body", body);

        Observable<SendMeasDataMessage> respMsg = RestfulAdapter.getInstance().send_meas_data(jsonObject);

        respMsg.subscribeOn(Schedulers.newThread()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<SendMeasDataMessage>() {
            @Override
            public void onCompleted() { }

            @Override
            public void onError(Throwable e) {

                e.printStackTrace();
            }

            @Override
            public void onNext(SendMeasDataMessage sendMeasDataMessage) {

                Action1<SendMeasDataMessage> callBackAction;

                if(objects.length > 3){
                    callBackAction = (Action1<SendMeasDataMessage>) objects[3];
                }else{
                    callBackAction = o -> {

                        // On success, only the upload whose count equals the highest band index
                        // can finish a pending stop. If ULNS:MEAS_STOP_FLAG is 1 at that point,
                        // measurement is stopped, the menu reloaded and the flag reset. A stop
                        // requested mid-sweep therefore waits for the last band's reply.
                        if(o.getRecvHeader().getResult() == 0){
                            if(count == ParameterDefineSettingCSA.E_UPLINK_BAND.getBandIndexMax()){
                                int isStopFlag = NumbersUtil.convertType(int.class, store_f.GetData("ULNS:MEAS_STOP_FLAG", 0));

                                if(isStopFlag==1) {
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "ULNS:MEAS_START", 0, true);
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);
                                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "ULNS:MEAS_STOP_FLAG", 0, true);
                                }
                            }

                        } else if(o.getRecvHeader().getResult() == 5){

                            // Result 5 shows an alert whose single exit button sets
                            // ULNS:MEAS_START to 0; the alert itself does not stop anything until
                            // pressed.
                            String networkErrorTitle = AppController_CSA.INSTANCE.GetContext().getString(R.string.alter_title_ulns_force_session_quit);
                            String networkErrorComment = AppController_CSA.INSTANCE.GetContext().getString(R.string.alter_comment_ulns_force_session_quit);
                            String[] btnTextArray = new String[1];
                            btnTextArray[0] = AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.exit);

                            List<Action1> actionList = Lists.newArrayList();

                            actionList.add(o2 -> {
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "ULNS:MEAS_START", 0, true);
                            });

                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW", Lists.newArrayList( networkErrorTitle, networkErrorComment, btnTextArray, actionList), true);
                        }
                    };

                }

                callBackAction.call(sendMeasDataMessage);

            }

        });

        return null;
    };







    /**
     * Upload for the auto test. objects[1] is a map with DATA (the parameter list) and an optional
     * RESULT_ACTION that replaces the default handler. The body is built as AUTO_SETUP whatever
     * TECH_TYPE holds. Status display matches RequestHTTP_SendMeasData, and the pending-count
     * decrement on result 0 applies without a tech check.
     */
    private static final FuncN<Object> RequestHTTP_SendMeasDataAutoTest = (objects) -> {
        Store_F store_f = (Store_F) objects[0];
        Map<String, Object> parameter = (Map<String, Object>) objects[1];
        Object bodyParameter = parameter.get("DATA");
        Action1<SendMeasDataMessage> resultAction = (Action1<SendMeasDataMessage>) parameter.get("RESULT_ACTION");

        String dataId = "";
        List<Object> param = (List<Object>) bodyParameter;

        if(param.size() > 9){
            dataId = (String) param.get(9);
        }

        String finalDataId = dataId;

        JsonObject header = SYSHTTPReducer_F.MakeRequestHeader.call(store_f);
        JsonObject body = SYSHTTPReducer_F.MakeRequestBody_SendMeasData.call(store_f, bodyParameter, TechType.AUTO_SETUP);

        JsonObject jsonObject = new JsonObject();
        jsonObject.add("header", header);
        jsonObject.add("body", body);

        Observable<SendMeasDataMessage> respMsg = RestfulAdapter.getInstance().send_meas_data(jsonObject);

        respMsg.subscribeOn(Schedulers.newThread()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<SendMeasDataMessage>() {
            @Override
            public void onCompleted() { }

            @Override
            public void onError(Throwable e) {

                e.printStackTrace();
                //E.보내기만 실패한 경우(에러이유) : 콜렉터 화면(목록에서 )표시
                if (FeatureCSA.DEBUG_AUTO_TEST_UPLOAD_STATE_DISPLAY) {
                    Map<String, Object> tmp = Maps.newHashMap();
                    tmp.put("UPLOAD_STATE", "FAIL");
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "AUTO:DISPLAY:ITEM:UPLOAD:STATE", Lists.newArrayList(finalDataId, tmp), true);
                }
            }

            @Override
            public void onNext(SendMeasDataMessage sendMeasDataMessage) {

                Action1<SendMeasDataMessage> callBackAction;

                if(resultAction != null){
                    callBackAction = resultAction;
                }else{
                    callBackAction = o -> {

                        if(o.getRecvHeader().getResult() == 0){
                            //정상정송 된 상태 : 수집기에서 전송상태 표시
                            if (FeatureCSA.DEBUG_AUTO_TEST_UPLOAD_STATE_DISPLAY) {
                                Map<String, Object> tmp = Maps.newHashMap();
                                tmp.put("UPLOAD_STATE", "OK");
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "AUTO:DISPLAY:ITEM:UPLOAD:STATE", Lists.newArrayList(finalDataId, tmp), true);

                                int count = NumbersUtil.convertType(int.class, store_f.GetData("AUTO:RESULT:UPLOAD:STATE", 0));
                                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:RESULT:UPLOAD:STATE", count - 1, true);
                            }

                        } else{
                            //E.업로드시 에러 : 콜렉터 화면(목록에서 해당 정보 )표시
                            if (FeatureCSA.DEBUG_AUTO_TEST_UPLOAD_STATE_DISPLAY) {
                                Map<String, Object> tmp = Maps.newHashMap();
                                tmp.put("UPLOAD_STATE", String.format("%s(%d)", "FAIL", o.getRecvHeader().getResult()));
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "AUTO:DISPLAY:ITEM:UPLOAD:STATE", Lists.newArrayList(finalDataId, tmp), true);
                            }
                        }
                        Logger.d(TAG,"[HTTP] RECV -> Send Meas Data");
                    };

                }

                callBackAction.call(sendMeasDataMessage);

            }

        });

        return null;
    };


    /**
     * Uploads data with an IH_SETUP body. objects[2] may replace the reply handler; otherwise the
     * reply is only logged.
     */
    public static final FuncN<Object> RequestHTTP_Send_IF_UserLocation = (objects) -> {
        Store_F store_f = (Store_F) objects[0];

        Object bodyParameter = objects[1];

        JsonObject header = SYSHTTPReducer_F.MakeRequestHeader.call(store_f);
        JsonObject body = SYSHTTPReducer_F.MakeRequestBody_SendMeasData.call(store_f, bodyParameter, TechType.IH_SETUP);

        JsonObject jsonObject = new JsonObject();
        jsonObject.add("header", header);
        jsonObject.add("body", body);

        Observable<SendMeasDataMessage> respMsg = RestfulAdapter.getInstance().send_meas_data(jsonObject);
        respMsg.subscribeOn(Schedulers.newThread()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<SendMeasDataMessage>() {
            @Override
            public void onCompleted() { }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(SendMeasDataMessage sendMeasDataMessage) {

                Action1<SendMeasDataMessage> callBackAction;

                if(objects.length > 2){
                    callBackAction = (Action1<SendMeasDataMessage>) objects[2];
                }else{
                    callBackAction = o -> {
                        Logger.d(TAG,"[HTTP] RECV -> Send Meas Data");
                    };

                }

                callBackAction.call(sendMeasDataMessage);

            }

        });

        return null;
    };


    /**
     * Closing-report body. objects[1] = [hex, centre frequency, closing type, selected spur map].
     * Everything except "data" is added only while spur session info is stored. The selected map
     * supplies time, settings, offset and gain of the chosen spur.
     */
    private static final FuncN<JsonObject> MakeRequestBody_SendMeasDataIFClosing = (objects) -> {

        Store_F store_f = (Store_F) objects[0];
        List<Object> param = (List<Object>) objects[1];
        String RawDataHexFormat  = (String)param.get(0);
        Long CenterFreq =  NumbersUtil.convertType(long.class, param.get(1));
        String closingType = (String) param.get(2);
        Map<String, Object> selDataMap = (Map<String, Object>) param.get(3);

        JsonObject obj = new JsonObject();

        if(store_f.IsStoredData("SYS:SPUR:SESSION:INFO")){

            Map<String, Object> sessionInfo = (Map<String, Object>)store_f.GetData("SYS:SPUR:SESSION:INFO");

            String spurSeesionId  =(String)sessionInfo.get("SESSION_ID");
            obj.addProperty("sprSessionId", spurSeesionId!=null?spurSeesionId:"");
            obj.addProperty("centerFreq", String.valueOf(CenterFreq));
            obj.addProperty("sprCause", closingType);

            // The spur's time text is parsed with the pattern yyyy.MM.dd HH:mm:ss in the default
            // time zone and sent as epoch milliseconds.
            String timeStamp = (String)selDataMap.get("IH:SD:SPUR_INFO:TIME");

            Date date = null;
            try {
                date = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").parse(timeStamp);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            long timeStampLong = date.getTime();

            obj.addProperty("testTime", ""+timeStampLong);

            double lat = NumbersUtil.convertType(double.class, store_f.GetData("IH:SD:CLOSING:CLICK_X", 0));
            double lng = NumbersUtil.convertType(double.class, store_f.GetData("IH:SD:CLOSING:CLICK_Y", 0));

            // realPos is sent only when both clicked coordinates are non-zero; the stored default
            // of 0 means no point was chosen.
            if(lat!=0 && lng!=0 ){
                obj.addProperty("realPos", String.valueOf(lat)+ ";" + String.valueOf(lng));
            }

            IF_ClosingDataVO vo = new IF_ClosingDataVO();
            // The offset sent includes the antenna gain. For example, offset 1.5 with gain 2.0 is
            // sent as offset "3.5" with antennaGain "2.0".
            float offset = NumbersUtil.convertType(float.class, selDataMap.get("IH:SD:SPUR_INFO:OFFSET"));
            float ant_gain = NumbersUtil.convertType(float.class, selDataMap.get("IH:SD:SPUR_INFO:ANTENNA_GAIN"));
            offset += ant_gain;

            vo.centerFreq = "" + selDataMap.get("IH:SD:SPUR_INFO:CF");
            vo.freqThreshold = "" + selDataMap.get("IH:SD:SPUR_INFO:TARGET_THRESHOLD");
            vo.span = "" + selDataMap.get("IH:SD:SPUR_INFO:SPAN");
            vo.atten = "" + selDataMap.get("IH:SD:SPUR_INFO:ATTEN");
            vo.rbw = "" + selDataMap.get("IH:SD:SPUR_INFO:RBW");
            vo.vbw = "" + selDataMap.get("IH:SD:SPUR_INFO:VBW");
            vo.offset = "" + offset;
            vo.antennaGain = "" + ant_gain;

            // The VO is serialized to JSON text and then unescaped so nested values are embedded;
            // the result is sent as "setup".
            String setupStr = ParameterReducer_AUTO_F.VoToJsonString(vo);

            // Unescape nested JSON so arrays and objects are embedded rather than quoted
            String setupStr1 = setupStr.toString().replace("\\", "").replace("\"[", "[").replace("\"]", "]")
                    .replace("]\"", "]").replace("\"{", "{").replace("}\"", "}")
                    .replace("]\\", "]").replace("}\\", "}");

            obj.addProperty("setup", setupStr1);
        }

        obj.addProperty("data", RawDataHexFormat);

        return obj;
    };


    /**
     * Sends the closing report. SPUR:SESSION:QUIT is dispatched from onCompleted and from onError,
     * so the session is quit whether or not the upload reaches the server. objects[2] may replace
     * the reply handler.
     */
    private static final FuncN<Object> RequestHTTP_SendMeasData_IF_Closing = (objects) -> {
        Store_F store_f = (Store_F) objects[0];
        Object bodyParameter = (objects[1]);

        JsonObject header = SYSHTTPReducer_F.MakeRequestHeader.call(store_f);
        JsonObject body = SYSHTTPReducer_F.MakeRequestBody_SendMeasDataIFClosing.call(store_f, bodyParameter);

        JsonObject jsonObject = new JsonObject();
        jsonObject.add("header", header);
        jsonObject.add("body", body);

        Observable<SendMeasDataMessage> respMsg = RestfulAdapter.getInstance().send_meas_data(jsonObject);

        respMsg.subscribeOn(Schedulers.newThread()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<SendMeasDataMessage>() {
            @Override
            public void onCompleted() {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:SESSION:QUIT", null);
            }

            @Override
            public void onError(Throwable e) {

                e.printStackTrace();
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:SESSION:QUIT", null);

            }

            @Override
            public void onNext(SendMeasDataMessage sendMeasDataMessage) {

                Action1<SendMeasDataMessage> callBackAction;

                if(objects.length > 2){
                    callBackAction = (Action1<SendMeasDataMessage>) objects[2];
                }else{
                    callBackAction = o -> {
                        Logger.d(TAG,"[HTTP] RECV -> Send Meas Data");
                    };

                }

                callBackAction.call(sendMeasDataMessage);


            }
        });



        return null;
    };



    /**
     * Fetches reference data for station id objects[1]. The default handler GetStdDataAction
     * stores it as SYS:TRACE:REF:LIST, and objects[2] may replace it. Transport errors are
     * ignored.
     */
    private static final FuncN<Object> RequestHTTP_Get_Std_Data = (objects) -> {
        Store_F store_f = (Store_F) objects[0];
        String sid = (String) objects[1];

        JsonObject header = SYSHTTPReducer_F.MakeRequestHeader.call(store_f);

        JsonObject body = new JsonObject();
        body.addProperty("sid", sid);

        JsonObject jsonObject = new JsonObject();
        jsonObject.add("header", header);
        jsonObject.add("body", body);

        Observable<GetStdDataMessage> respMsg = RestfulAdapter.getInstance().get_std_data(jsonObject);

        respMsg.subscribeOn(Schedulers.io()).subscribe(new Subscriber<GetStdDataMessage>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(GetStdDataMessage stdDataMessage) {

                if(objects.length>2) {
                    ((Action1<GetStdDataMessage>)objects[2]).call(stdDataMessage);
                } else {
                    Action1<GetStdDataMessage> action = GetStdDataAction(store_f);
                    action.call(stdDataMessage);
                }
            }
        });

        return null;
    };




    /**
     * Asks for version information of type objects[1] with an empty id. The default handler
     * GetVersionInfoAction treats type 0 as firmware and 1 as app; objects[2] may replace it.
     */
    public static final FuncN<Object> RequestHTTP_Get_Version_Info = (objects) -> {
        Store_F store_f = (Store_F) objects[0];
        int versionType = NumbersUtil.convertType(int.class, objects[1]);

        JsonObject header = SYSHTTPReducer_F.MakeRequestHeader.call(store_f);

        JsonObject body = new JsonObject();
        body.addProperty("id", "");
        body.addProperty("type", versionType);

        JsonObject jsonObject = new JsonObject();
        jsonObject.add("header", header);
        jsonObject.add("body", body);

        Observable<GetVersionInfoMessage> respMsg = RestfulAdapter.getInstance().get_version_info(jsonObject);

        respMsg.subscribeOn(Schedulers.io()).subscribe(new Subscriber<GetVersionInfoMessage>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(GetVersionInfoMessage getVersionInfoMessage) {

                if(objects.length>2) {
                    ((Action1<GetVersionInfoMessage>)objects[2]).call(getVersionInfoMessage);
                } else {
                    Action1<GetVersionInfoMessage> action = GetVersionInfoAction(store_f);
                    action.call(getVersionInfoMessage);
                }

            }
        });

        return null;
    };

    // ==============================================================================================
    // #Request JSON Message
    // ==============================================================================================
    public static final FuncN<Object> RequestHTTP_Get_LatestVersion_Info = objects -> {
        // Same request shape for the latest version. The default handler also receives the
        // requested type, so it compares against the firmware or the app version without relying
        // on the reply.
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

    /**
     * Downloads an upgrade file of type objects[1]; GetUpgradeFileDownloadAfterAction treats 0 as
     * firmware and 1 as APK. A progress dialog is shown before the request, and the streaming
     * adapter reports bytes through GetUpgradeFileDownloadPrgListener. A successful reply is
     * written into the update directory on an AsyncTask, and the dialog's completion action hands
     * type, path and name on. Each failure path shows the retry alert and dismisses the dialog.
     */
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
                    // The name is the Content-Disposition text after "filename=", with quotes
                    // removed. Wrapping it in File and taking getName keeps only the last path
                    // segment; for example filename="../x/fw.bin" yields "fw.bin", which is then
                    // joined to the update directory.
                    final String fileName = new File(response.headers().get("content-disposition").split("filename=")[1].replace("\"", "")).getName();
                    // An empty name, "." or ".." ends the download after closing the dialog.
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

                    // Retrofit runs onResponse on the main thread on Android, so reading the body
                    // and writing the file are moved to an AsyncTask.
                    new AsyncTask<Void, Long, Void>() {
                        @Override
                        protected Void doInBackground(Void... voids) {
                            // The dialog's run action switches to the copy message and sets the
                            // maximum passed in.
                            ProgressDialogActionBase progressWithAction = prog.setRunAction((pgBase, minV, maxV) -> {
                                try {
                                    pgBase.setProgressMessage("Copy to disk...");
                                    pgBase.setMaxValue(maxV);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            });
                            final int reqType = type;
                            // Completion action: dismisses the dialog and passes type, full path
                            // and file name to GetUpgradeFileDownloadAfterAction.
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
                            // Progress is reported with the running byte total after each chunk.
                            boolean written = writeResponseBodyToDisk(response.body(), fullPath, (Integer writeSize) -> {
                                try {
                                    prog.UpdateCurrentValue(writeSize);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            });
                            // A failed write shows the retry alert and dismisses the dialog on the
                            // UI thread, since this code runs on the AsyncTask's worker thread.
                            if (!written) {
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW:RETRY_DOWNLOAD:APP", null, true);
                                AppController_CSA.INSTANCE.mActivity.runOnUiThread(() -> {
                                    try {
                                        prog.dismissProgressDialog();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                });
                            }
                            return null;
                        }
                    }.execute();
                } else {
                    Log.d(TAG, "Connection failed " + response.errorBody());
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW:RETRY_DOWNLOAD:APP", null, true);
                    try {
                        prog.dismissProgressDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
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

    /**
     * Asks where a file of type objects[1] can be fetched. The default ServerDownloadInfoAction
     * starts an SFTP download with the returned path, port and token; objects[2] may replace it.
     */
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

    /**
     * Station lookup body from a two-element list [sid, qrCode]. Each is added only when non-null
     * and non-empty, and any other list size gives an empty body.
     */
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
    /**
     * objects[1] = [[sid, qrCode], optional Action1<Map>]. Only result 0 is handled: the station
     * fields are flattened into a map (StationId, QrCode, InstallType and the rest) and passed to
     * the Action1 when one is present. Without it the reply is discarded.
     */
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

    /**
     * Area-search body. objects[1] is either a collection [lat, lng, radius] or a single radius
     * value, in which case the current GPS:DATA supplies the centre.
     */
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
    /**
     * Station search around a point. The subscription runs on testExecutors and results are
     * observed on io. The default handler flattens each station and routes the list by the current
     * mode: IH_SETUP, PCI_SCAN_SETUP, or NR5G_SETUP with NR5G_DL_EIRP. In other modes the list is
     * dropped. objects[2] may replace the handler.
     */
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
                                // Tech and measurement default to SA_SETUP and SP_SWEPT_ANALYZER,
                                // neither of which matches a route, so a missing mode discards the
                                // list.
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

    /**
     * Auto-session body from a seven-element list [sid, qrCode, type, result, sessionId,
     * sessionTimeout, picture hex]. Text fields go through String.valueOf. measureType comes from
     * AUTO:TEST:TYPE and defaults to the STATION test type's index.
     */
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
    /**
     * Creates (type 1) or closes (type 0) an auto session. objects[1] is the Action_F itself: its
     * data is the body list, and the default handler sets its final result. update() has already
     * marked that action SUCCESS and not stored by the time the reply arrives. onError publishes
     * AUTO:CREATE:SESSION:FAIL with the throwable.
     */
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
                        // After any reply to a close request while MEAS_TYPE is AUTO_MEAS_RESULT,
                        // AUTO:SCENARIO:RESULT:INFO:UPDATE is set. This runs after the reply
                        // handler, whatever its result code.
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
                                    // The operation type is read back from the request body built
                                    // above.
                                    int type = body.get("type").getAsInt();
                                    switch (type) {
                                        case 0: //CloseSession
                                            // Close removes SYS:AUTO:SESSION:INFO, so later AUTO
                                            // uploads no longer carry session fields and the
                                            // sticker upload fails early.
                                            store_f.DestroyData("SYS:AUTO:SESSION:INFO");
                                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:END:SESSION:OK", true, true);
                                            resultMsg = AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.notibar_auto_close_session) + String.format(" SessionId = %s", sessionId);
                                            action_f.setResult(Action_F.ActionResult.SUCCESS);
                                            break;
                                        case 1: //CreateSession
                                            // The created session's QR code, id and station id go
                                            // into SYS:AUTO:SESSION:INFO, which
                                            // MakeRequestBody_SendMeasData and
                                            // MakeRequestBody_AutoSessionSendSticker read later.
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
                                    // A type other than 0 or 1 leaves resultMsg empty and the
                                    // action result unchanged, yet the notice is still shown.
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:CROUTON:SHOW", resultMsg, true);
                                } else {
                                    // A non-zero code fails the action and shows the code with its
                                    // text from ServerAPIConstrantsCSA in the form " >
                                    // text(code)".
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

    // 사용자 등록
    public static final FuncN<Object> RequestHTTP_Register = (Object[] objects) -> {
            // Registers the stored user with password objects[1]; objects[2] may replace the reply
            // handler. Replies are observed on a new thread. A transport error clears server auth
            // data and shows the registration-failed notice.
            Store_F store_f = (Store_F) objects[0];
        String passwd = (String) objects[1];

        // Make Header Body
        JsonObject header = SYSHTTPReducer_F.MakeRequestHeader.call(store_f);

        // Make Body Body
        JsonObject body = new JsonObject();
        body.addProperty("password", passwd);

        // Make Request Body
        JsonObject req = new JsonObject();
        req.add("header", header);
        req.add("body", body);

        // Make Request Subscriber
        Observable<NoBodyMessage> respMsg = RestfulAdapter.getInstance().register(req);
        respMsg.observeOn(Schedulers.newThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<NoBodyMessage>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "SERVER:AUTH:CLEAR", null, true);
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TOAST:CROUTON:ALERT:SHOW", AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.notibar_server_register_fail), true);
            }

            @Override
            public void onNext(NoBodyMessage noBodyMessage) {
                Action1<NoBodyMessage> callBackAction = null;
                if(objects.length > 2){
                    callBackAction = (Action1<NoBodyMessage>) objects[2];
                } else {
                    callBackAction = (res) -> {
                        // The default handler first clears isAppLoginOnetime, so keepalives may
                        // send a login again after registration.
                        SYSHTTPReducer_F.isAppLoginOnetime = false;

                        if(res.getRecvHeader().getResult() == 0) {
                            // 유저 아이디 가져오기
                            String userId = (String) store_f.GetData("SYS:USER_ID");

                            // 사용자 등록 성공!!!
                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TOAST:CROUTON:SHOW", AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.notibar_server_register_success), true);
                            // On success the id, password and registration time are stored and
                            // saved under the USER_INFO cache. USER_CHECK is set and the
                            // dummy-keepalive flag cleared, so the next keepalive is a normal one.
                            // User and device info are then requested and the menu reloaded.
                            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SYS:SERVER:CON:OK", true, true);
                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:USER_ID", userId, true); // save user id
                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:USER_PW", passwd, true); // save password
                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:REGISTER_TIME", String.valueOf(System.currentTimeMillis()), true); // save register time

                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "USER_CHECK", true, true);
                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:KEEPALIVE:FLAG:DEV_DUMMY", 0, true);

                            Map<String, Object> datas = Maps.newHashMap();
                            datas.put("chache_name", "USER_INFO");
                            datas.put("value_list", Lists.newArrayList("SYS:USER_ID", "SYS:USER_PW", "SYS:REGISTER_TIME"));
                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "SAVE:CACHE", datas, true);

                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "GET_USER_AND_DEVICE_INFO", true, true);
                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", true, true);

                        } else {
                            // A non-zero result is handled like a transport error: server auth
                            // data is cleared and the failure notice shown.
                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "SERVER:AUTH:CLEAR", null, true);
                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TOAST:CROUTON:ALERT:SHOW", AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.notibar_server_register_fail), true);
                        }

                    };
                }
                callBackAction.call(noBodyMessage);

            }
        });
        return null;
    };

    //스퍼 세션 유효성 체크
    public static final FuncN<Object> RequestHTTP_Get_SpurSessionValidCheck = (Object[] objects) -> {
            // Checks whether this user has an open spur session, with an empty body. update()
            // passes only the store, so GetSpurSessionValidCheckAction handles the reply there.
            // Transport errors are ignored.
            Store_F store_f = (Store_F) objects[0];

        // Make Header Body
        JsonObject header = SYSHTTPReducer_F.MakeRequestHeader.call(store_f);

        // Make Body Body
        JsonObject body = new JsonObject();

        // Make Request Body
        JsonObject req = new JsonObject();
        req.add("header", header);
        req.add("body", body);

        // Make Request Subscriber
        Observable<GetSpurSessionValidMessage> respMsg = RestfulAdapter.getInstance().GetSpurSessionValidCheck(req);
        respMsg.subscribeOn(Schedulers.io()).subscribe(new Subscriber<GetSpurSessionValidMessage>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(GetSpurSessionValidMessage getSpurSessionValidMessage) {
                Action1<GetSpurSessionValidMessage> callBackAction = null;
                if(objects.length > 2){
                    callBackAction = (Action1<GetSpurSessionValidMessage>) objects[2];
                } else {
                    callBackAction = GetSpurSessionValidCheckAction(store_f);
                }
                callBackAction.call(getSpurSessionValidMessage);
            }
        });
        return null;
    };

    // 측정시나리오 리스트 조회
    public static final FuncN<Object> RequestHTTP_GetAutoSenarioList = (Object[] objects) -> {
        // Lists measurement scenarios for [sid, qrCode], both passed through String.valueOf. The
        // default handler flattens the entries while holding the reply list's monitor, saves a
        // non-empty QR code to SYS:AUTO:QR_CODE and publishes AUTO:SENARIO_LIST. objects[2] may
        // replace it.
        Store_F store_f = (Store_F) objects[0];
        List bodyParameter = (List) objects[1];

        // Make Header Body
        JsonObject header = SYSHTTPReducer_F.MakeRequestHeader.call(store_f);

        // Make Body Body
        JsonObject body = new JsonObject();
        body.addProperty("sid", String.valueOf(bodyParameter.get(0)));
        body.addProperty("qrCode", String.valueOf(bodyParameter.get(1)));

        // Make Request Body
        JsonObject req = new JsonObject();
        req.add("header", header);
        req.add("body", body);

        // Make Request Subscriber
        Observable<AutoSenarioListMessage> respMsg = RestfulAdapter.getInstance().get_measure_scenario(req);
        respMsg.subscribeOn(Schedulers.io()).subscribe(new Subscriber<AutoSenarioListMessage>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(AutoSenarioListMessage autoSenarioListMessage) {
                Action1<AutoSenarioListMessage> callBackAction = null;
                if(objects.length > 2){
                    callBackAction = (Action1<AutoSenarioListMessage>) objects[2];
                } else {
                    callBackAction = (o) -> {
                        List<AutoSenarioListRespBody> list = o.getBody();
                        List<Map<String,Object>> dataList = Lists.newArrayList();
                        synchronized (list) {
                            for (AutoSenarioListRespBody svo : list) {
                                Map<String, Object> data = Maps.newHashMap();
                                data.put("StationId", svo.getStationId());
                                data.put("ScenarioId", svo.getScenarioId());
                                data.put("ScenarioName", svo.getScenarioName());
                                data.put("ScenarioCount", svo.getScenarioCount());
                                data.put("RegUserName", svo.getRegUserName());
                                data.put("RegDateTime", svo.getRegDtime());
                                data.put("Data", svo.getData());
                                dataList.add(data);
                            }
                        }
                        // 안드로이드내 바코드 데이터 저장
                        if (body.get("qrCode") != null) {
                            if(!body.get("qrCode").getAsString().equals("")) {
                                AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SYS:AUTO:QR_CODE", body.get("qrCode").getAsString(), true);
                            }
                        }

                        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UPDATE_VIEW, "AUTO:SENARIO_LIST", dataList, true);
                    };
                }
                callBackAction.call(autoSenarioListMessage);
            }
        });
        return null;
    };

    // 시나리오 데이터 조회
    public static final FuncN<Object> RequestHTTP_GetAutoSenarioData = (Object[] objects) -> {
        // Fetches one scenario's data by the id in objects[1]; the body's sid is a fixed literal.
        // The default handler converts the data map into an AutoMesaSenarioVO only when
        // SUPPORT_AUTO_TEST_USING_TEST_SCENARIO is off, sorts its services, and stores the result,
        // or null, in AUTO:TEMP:SCENARIO.
        Store_F store_f = (Store_F) objects[0];
        Object param = objects[1];

        // Make Header Body
        JsonObject header = SYSHTTPReducer_F.MakeRequestHeader.call(store_f);

        // Make Body Body
        JsonObject body = new JsonObject();
        body.addProperty("sid", "12413");
        body.addProperty("scenarioId", (String)param);

        // Make Request Body
        JsonObject req = new JsonObject();
        req.add("header", header);
        req.add("body", body);

        // Make Request Subscriber
        Observable<AutoSenarioDataMessage> respMsg = RestfulAdapter.getInstance().get_measure_data(req);
        respMsg.subscribeOn(Schedulers.io()).subscribe(new Subscriber<AutoSenarioDataMessage>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(AutoSenarioDataMessage autoSenarioListMessage) {
                Action1<AutoSenarioDataMessage> callBackAction = null;
                if(objects.length > 2){
                    callBackAction = (Action1<AutoSenarioDataMessage>) objects[2];
                } else {
                    callBackAction = (body) -> {
                        AutoMesaSenarioVO mvo = null;
                        JSONObject jsonObject = new JSONObject((Map<String, ?>)body.getBody().getData());
                        for (Iterator iterator = jsonObject.keys(); iterator.hasNext();) {
                            String s = (String) iterator.next();
                            try {
                                jsonObject.get(s);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        if (!FeatureCSA.SUPPORT_AUTO_TEST_USING_TEST_SCENARIO) {
                            mvo = (AutoMesaSenarioVO) ParameterReducer_AUTO_F.TreeMapToVO((Map<String, ?>)body.getBody().getData(), AutoMesaSenarioVO.class);
                        }

                        if(mvo != null) {
                            mvo.SortServiceList();
                        }
                        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "AUTO:TEMP:SCENARIO", mvo, true);
                    };
                }
                callBackAction.call(autoSenarioListMessage);
            }
        });
        return null;
    };

    /**
     * Reports device state from [type, flag, optional pinCode]; pinCode is sent empty when absent.
     * Only a result-0 reply with flag 1 changes SYS:APP:MODE: type 1 sets 21, type 2 sets 30 and
     * type 0 sets 0. Other flags or types leave the mode alone.
     */
    public static final FuncN<Object> RequestHTTP_setStatus = (Object[] objects) -> {
        Store_F store_f = (Store_F) objects[0];
        List<Object> bodyParameter = (List<Object>) objects[1];

        int type = NumbersUtil.convertType(int.class, bodyParameter.get(0));
        int flag = NumbersUtil.convertType(int.class, bodyParameter.get(1));
        String pinCode = "";
        if(bodyParameter.size() > 2) {
            pinCode = (String) bodyParameter.get(2);
        }

        // Make Header Body
        JsonObject header = SYSHTTPReducer_F.MakeRequestHeader.call(store_f);

        // Make Body Body
        JsonObject body = new JsonObject();
        body.addProperty("type", type);
        body.addProperty("flag", flag);
        body.addProperty("pinCode", pinCode);

        // Make Request Body
        JsonObject req = new JsonObject();
        req.add("header", header);
        req.add("body", body);

        // Make Request Subscriber
        Observable<NoBodyMessage> respKeepAliveMsg = RestfulAdapter.getInstance().set_device_status(req);
        respKeepAliveMsg.subscribeOn(Schedulers.io()).subscribe(new Subscriber<NoBodyMessage>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(NoBodyMessage noBodyMessage) {
                Action1<NoBodyMessage> callBackAction = null;
                if(objects.length > 2){
                    callBackAction = (Action1<NoBodyMessage>) objects[2];
                } else {
                    callBackAction = (res) -> {
                        switch (res.getRecvHeader().getResult()) {
                            case 0:
                                // set device state 가 성공일 때만 app mode 변경
                                if (flag == 1) { // 0 = 중지, 1 = 시작, 2 = 종료
                                    if (type == 1) {
                                        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:APP:MODE", Integer.valueOf(21), true);
                                    } else if (type == 2) {
                                        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:APP:MODE", Integer.valueOf(30), true);
                                    } else if (type == 0) {
                                        // 0 = 없음, 1=자동진단, 2=스펙트럼, 3=개발자메뉴
                                        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:APP:MODE", 0, true);
                                    }
                                }
                                break;
                        }
                    };
                }
                callBackAction.call(noBodyMessage);
            }
        });
        return null;
    };

    // 자동 측정 세션 스티커 전송 등록
    // HTTP 요청 메시지 Body 생성
    public static final FuncN<JsonObject> MakeRequestBody_AutoSessionSendSticker = (Object[] objects) -> {
        // Sticker body: session id and QR code come from SYS:AUTO:SESSION:INFO, which must be
        // stored; objects[1] is the image as hex.
        Store_F store_f = (Store_F) objects[0];
        Map<String, Object> sessionInfo = (Map<String, Object>) store_f.GetData("SYS:AUTO:SESSION:INFO");
        String session_id = (String) sessionInfo.get("SESSION_ID");
        String qrCode = (String) sessionInfo.get("QR_CODE");
        String imgHex = (String) objects[1];

        // Make Body Body
        JsonObject body = new JsonObject();
        body.addProperty("sessionId", session_id);
        body.addProperty("qrCode", qrCode);
        body.addProperty("image", imgHex);
        return body;
    };

    /**
     * Uploads a sticker image for the current auto session. The session info is checked before the
     * body is built, because the body builder reads the stored map without a check. objects[1] is
     * the Action_F, whose result the default handler sets. A non-zero result also shows a failure
     * notice, while transport errors are ignored.
     */
    private static final FuncN<Object> RequestHTTP_AutoSessionSendSticker = (Object[] objects) -> {
        Store_F store_f = (Store_F) objects[0];
        Action_F action_f = (Action_F)objects[1];

        // Make Header Body
        JsonObject header = SYSHTTPReducer_F.MakeRequestHeader.call(store_f);

        if (!store_f.IsStoredData("SYS:AUTO:SESSION:INFO")) {
            action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Has not Auto Session Information", false);
            return null;
        }

        // Body
        JsonObject body = MakeRequestBody_AutoSessionSendSticker.call(store_f, action_f.getData());

        // Make Request Body
        JsonObject req = new JsonObject();
        req.add("header", header);
        req.add("body", body);

        // Make Request Subscriber
        Observable<NoBodyMessage> respMsg = RestfulAdapter.getInstance().auto_send_sticker(req);
        respMsg.subscribeOn(Schedulers.io()).subscribe(new Subscriber<NoBodyMessage>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(NoBodyMessage noBodyMessage) {
                Action1<NoBodyMessage> callBackAction = null;
                // objects[1] holds the Action_F, so a caller-supplied callback comes third
                if(objects.length > 2){
                    callBackAction = (Action1<NoBodyMessage>) objects[2];
                } else {
                    callBackAction = (body) -> {
                        int headerRes = noBodyMessage.getRecvHeader().getResult();
                        switch (headerRes) {
                            case 0:
                                action_f.setResult(Action_F.ActionResult.SUCCESS);
                                break;
                            default:
                                action_f.setResult(Action_F.ActionResult.FAILED);
                                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TOAST:CROUTON:ALERT:SHOW", AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.notibar_auto_send_session_sticker_fail), true);
                                break;
                        }
                    };
                }
                callBackAction.call(noBodyMessage);
            }
        });
        return null;
    };

    // 자동 측정 사업소 기지국 리스트 조회
    private static final FuncN<Object> RequestHTTP_GetStationInfoListByName = (Object[] objects) -> {
        // Searches stations by [name, type, option]. The default handler flattens the results,
        // including makeComp, into AUTO:STAION_INFO_LIST. Transport errors are ignored.
        Store_F store_f = (Store_F) objects[0];
        List<Object> bodyParm = (List<Object>) objects[1];

        String name = String.valueOf(bodyParm.get(0));
        String stype = String.valueOf(bodyParm.get(1));
        int option = NumbersUtil.convertType(int.class, bodyParm.get(2));

        // Make Header Body
        JsonObject header = SYSHTTPReducer_F.MakeRequestHeader.call(store_f);

        // Make Body Body
        JsonObject body = new JsonObject();
        body.addProperty("sname", name);
        body.addProperty("stype", stype);
        body.addProperty("option", option);

        // Make Request Body
        JsonObject req = new JsonObject();
        req.add("header", header);
        req.add("body", body);

        // Make Request Subscriber
        Observable<GetStationInfoListMessage> respMsg = RestfulAdapter.getInstance().GetStationInfoListByName(req);
        respMsg.subscribeOn(Schedulers.io()).subscribe(new Subscriber<GetStationInfoListMessage>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(GetStationInfoListMessage getStationInfoListMessage) {
                Action1<GetStationInfoListMessage> callBackAction = null;
                if(objects.length > 2){
                    callBackAction = (Action1<GetStationInfoListMessage>) objects[2];
                } else {
                    callBackAction = (body) -> {
                        List<GetStationInfoListRespBody> list = body.getBody();
                        List<Map> dataList = Lists.newArrayList();
                        for (GetStationInfoListRespBody svo : list) {
                            Map<String,Object> data = Maps.newHashMap();
                            data.put("StationId", svo.getStationId());
                            data.put("InstallType", svo.getInstallType());
                            data.put("StationName", svo.getStationName());
                            data.put("LocalOperationteam", svo.getLocalOperationteam());
                            data.put("StationType", svo.getStationType());
                            data.put("Latitude", svo.getLatitude());
                            data.put("Longitude", svo.getLongitude());
                            data.put("makeComp", svo.getMakeComp());
                            dataList.add(data);
                        }
                        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UPDATE_VIEW, "AUTO:STAION_INFO_LIST", dataList, true);
                    };
                }
                callBackAction.call(getStationInfoListMessage);
            }
        });
        return null;
    };

    // 사용자 상황 정보 저장
    // HTTP 요청 메시지 Body 생성
    private static final FuncN<JsonObject> MakeRequestBody_UserStateOperation = (Object[] objects) -> {
        // User-state body. bodyParam[0] is the completion action, read by
        // RequestHTTP_UserStateOperation and not here; [1] is the command. Command 0 (add) uses
        // data [2] and description [3]; commands 1 (info) and 2 (delete) use the state id [2]. Any
        // other command sends only "cmd".
        Store_F f = (Store_F) objects[0];
        List<Object> bodyParam = (List<Object>) objects[1];

        // Parameter
        int opFlag = NumbersUtil.convertType(int.class, bodyParam.get(1));

        // Body Body
        JsonObject body = new JsonObject();
        body.addProperty("cmd", opFlag);
        switch (opFlag) {
            case 0: // user state data add
                String stateDataString = (String) bodyParam.get(2);
                String stateDataComment = (String) bodyParam.get(3);
                body.addProperty("data", stateDataString);
                body.addProperty("description", stateDataComment);
                break;
            case 1: // user state data info
            case 2: // user state data delete
                String stateDataId = (String) bodyParam.get(2);
                body.addProperty("state_id", stateDataId);
                break;
        }
        return body;
    };

    /**
     * Lists saved user states with an empty body. The default handler GetUserStateListAction
     * publishes SYS:STATE_LOAD_LIST.
     */
    private static final FuncN<Object> RequestHTTP_UserStateListRequest = new FuncN<Object>() {
        @Override
        public Object call(final Object... objects) {
            Store_F Store = (Store_F) objects[0];

            JsonObject header = MakeRequestHeader.call(Store);
            JsonObject body = new JsonObject();
            JsonObject user_state_list_req_data = new JsonObject();
            user_state_list_req_data.add("header",header);
            user_state_list_req_data.add("body",body);

            final Observable<UserStateListMessage> respMsg = RestfulAdapter.getInstance().user_state_list(user_state_list_req_data);

            respMsg.subscribeOn( Schedulers.io()) .subscribe(new Subscriber<UserStateListMessage>(){

                @Override public void onCompleted(){

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(UserStateListMessage userStateListMessage) {
                    //RESPONSE
                    Action1<UserStateListMessage> callBackAction;
                    if(objects.length > 2){
                        callBackAction =(Action1<UserStateListMessage>)objects[1];
                    } else {
                        callBackAction = GetUserStateListAction();
                    }
                    callBackAction.call(userStateListMessage);
                }
            });
            return null;
        }
    };
    /**
     * Logs in with password objects[1]; objects[2] may replace the reply handler. Result 0 sets
     * isAppLoginOnetime, which stops the automatic keepalive logins and the login timer, and shows
     * a notice. Other results and transport errors are ignored.
     */
    public static final FuncN<Object> RequestHTTP_Login = new FuncN<Object>() {
        @Override
        public Object call(final Object... objects) {
            Store_F Store = (Store_F) objects[0];

            String passwd = (String)objects[1];

            JsonObject header = MakeRequestHeader.call(Store);
            JsonObject body = new JsonObject();
            body.addProperty("password",passwd);


            JsonObject user_state_list_req_data = new JsonObject();
            user_state_list_req_data.add("header",header);
            user_state_list_req_data.add("body",body);


            final Observable<NoBodyMessage> respMsg = RestfulAdapter.getInstance().auth(user_state_list_req_data);

            respMsg
                    .observeOn(Schedulers.newThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<NoBodyMessage>() {

                @Override public void onCompleted(){
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(NoBodyMessage noBodyMessage) {
                    //RESPONSE
                    Action1<NoBodyMessage> callBackAction;

                    if(objects.length > 2){
                        callBackAction =(Action1<NoBodyMessage>)objects[2];
                    } else {
                        callBackAction = (res)->{
                            int resCode = res.getRecvHeader().getResult();
                            switch (resCode) {
                                case 0:

                                    isAppLoginOnetime = true;

                                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TOAST:CROUTON:SHOW",
                                            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.notibar_user_authentication_ok), true);
                                    break;
                            }
                        };
                    }
                    callBackAction.call(noBodyMessage);
                }
            });
            return null;
        }
    };

    /**
     * ULNS session body from [type, optional session id]; the id goes through String.valueOf and
     * is sent only when given.
     */
    private static final FuncN<JsonObject> MakeRequestBody_ULNSSession = new FuncN<JsonObject>() {
        @Override
        public JsonObject call(Object... objects) {

            Store_F Store = (Store_F)objects[0];
            List<Object> bodyParameter = (List<Object>)objects[1];

            int type = NumbersUtil.convertType(int.class, bodyParameter.get(0)).intValue();
            String ulnsSessionId = null;
            if(bodyParameter.size() > 1){
                ulnsSessionId = String.valueOf(bodyParameter.get(1));
            }

            JsonObject body = new JsonObject();
            body.addProperty("type",type);
            if(ulnsSessionId!=null) {
                body.addProperty("ulnsSessionId", ulnsSessionId);
            }

            return body;
        }
    };



    /**
     * NEOS auth check with [userId, token]. If the stored user id already equals the given one,
     * nothing is sent. Otherwise the id is stored upper-cased with an empty password, the check is
     * sent and a 10-second timer starts. onCompleted and onError set
     * NEOS_AUTH:SERVER_RESPONSE_RESULT, which the timer reads to decide whether to show the
     * no-response alert.
     */
    private static final FuncN<Object> RequestHTTP_GetNeosAuthCheckResult = new FuncN<Object>() {
        @SuppressWarnings("unchecked")
        @Override
        public Object call(final Object... objects) {
            final Store_F store = (Store_F) objects[0];
            List<String> bodyParam = (List<String>) objects[1];

            String Existed_userID  = (String) store.GetData("SYS:USER_ID","");
            if(Existed_userID.equals(bodyParam.get(0))){
                System.err.println("[Neos] This ID already has an auth check from Server : "+ Existed_userID);
                return null;
            }

            //1. Set userId in Param DB
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM,"SYS:USER_ID", bodyParam.get(0).toUpperCase(),true);
            //2. Set userPwd to "" in Param DB
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM,"SYS:USER_PW", "",true);

            //3. Packet for NoesAuthSessionCheck
            JsonObject header = MakeRequestHeader.call(store);
            JsonObject body = new JsonObject();
            body.addProperty("userId", bodyParam.get(0));
            body.addProperty("token", bodyParam.get(1));

            JsonObject user_state_list_req_data = new JsonObject();
            user_state_list_req_data.add("header",header);
            user_state_list_req_data.add("body",body);

            //4. request AuthSessionCheck
            final Observable<GetNeosAuthMessage> respMsg = RestfulAdapter.getInstance().GetNeosAuthCheck(user_state_list_req_data);
            //5. Timer Start for Server Response Check
            NeosAuthServerResponseTimeOut(10000);

            respMsg
                    .observeOn(Schedulers.newThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<GetNeosAuthMessage>() {

                        // Any completed reply, whatever its result code, counts as a server
                        // response for the timeout timer.
                        @Override public void onCompleted(){
                            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NEOS_AUTH:SERVER_RESPONSE_RESULT", true, true);
                        }
                        @Override
                        public void onError(Throwable e) {
                            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "NEOS_AUTH:SERVER_RESPONSE_RESULT", false, true);
                        }
                        @Override
                        public void onNext(GetNeosAuthMessage GetNeosAuthMessage) {
                            //RESPONSE
                            Action1<GetNeosAuthMessage> callBackAction;
                            if(objects.length > 2){
                                callBackAction =(Action1<GetNeosAuthMessage>)objects[2];
                            } else {
                                callBackAction = (res)->{
                                    int resCode = res.getRecvHeader().getResult();
                                    switch (resCode) {
                                        case 0: // Authenticated User
                                            // Success turns NEOS skip off for the rest of the run,
                                            // and restores id and empty password with a new
                                            // registration time. It marks the server OK, publishes
                                            // branch, parent id, team, team id and name, signals
                                            // completion, and requests user and device info.
                                            FeatureCSA.SUPPORT_NEOS_AUTH_SKIP = false;
                                            GetNeosAuthBody resBody = res.getBody();
                                            Map<String, Object> dataMap = Maps.newHashMap();
                                            String userId = (String) store.GetData("SYS:USER_ID");
                                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM,"SYS:USER_ID", userId,true);
                                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM,"SYS:USER_PW", "",true);
                                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM,"SYS:REGISTER_TIME", String.valueOf(System.currentTimeMillis()),true);
                                            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SYS:SERVER:CON:OK", true, true);
                                            dataMap.put("branch", resBody.getBranch());
                                            dataMap.put("parentId", resBody.getParentId());
                                            dataMap.put("team", resBody.getTeam());
                                            dataMap.put("teamId", resBody.getTeamId());
                                            dataMap.put("userName", resBody.getUserName());
                                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "NEOS_AUTH:INFO", dataMap, true);
                                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "NEOS_AUTH:COMPLETED", true, true);

                                            // user information to server
                                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "GET_USER_AND_DEVICE_INFO", true, true);

                                            break;
                                        default:
                                            String msg;
                                            // Any failure clears the user id first. Code 2
                                            // requests a new auth; codes 3 and any unlisted code
                                            // re-run this check with the stored NEOS_AUTH:RESULT;
                                            // code 7 shows the expired-token alert. Afterwards the
                                            // server flag and completion are cleared and msg is
                                            // shown.
                                            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM,"SYS:USER_ID", "",true);
                                            if(resCode == 2){
                                                msg = "Invalid token value.";
                                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:NEOS_AUTH:REQUEST", true);
                                            }else if(resCode == 3) {
                                                msg = "Please check the network connection status.";
                                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:DEV_CON:HTTP:NEOS_AUTH_CHECK", (List<String>) store.GetData("NEOS_AUTH:RESULT"));
                                            }else if(resCode == 7) {
                                                msg = "The token has expired.";
                                                String receiveMsg = AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.skt_neos_auth.R.string.alter_comment_noes_token_expired);

                                                // With NEOS_AUTH:RETRY at 0 the second button reads
                                                // exit and its action kills the process. Otherwise
                                                // it reads cancel and only resets the retry state to
                                                // 0.
                                                int retry_state_ = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("NEOS_AUTH:RETRY",0)).intValue();
                                                String str_exit = retry_state_ == 0 ? AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.exit) : AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel) ;

                                                Action1<IDataStore> exitAction = (iDataStore) -> {
                                                    int retry_state = NumbersUtil.convertType(int.class, store.GetData("NEOS_AUTH:RETRY",0)).intValue();
                                                    if(retry_state == 0) {
                                                        android.os.Process.killProcess(android.os.Process.myPid());
                                                        System.exit(0);
                                                    }else{
                                                        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM,"NEOS_AUTH:RETRY",0, true);
                                                    }
                                                };

                                                // OK records the retry through NeOsResponseProcessor
                                                // and opens the NEOS auth app; the debugging action
                                                // records the retry and continues without NEOS auth.
                                                Action1<IDataStore> okAction = (iDataStore) -> {
                                                    NeOsResponseProcessor.retry_Action((Integer) AppController_CSA.INSTANCE.GetDataStore().GetData("NEOS_AUTH:RETRY",0));
                                                    NeOsResponseProcessor.OpenNeosAuthApp(AppController_CSA.INSTANCE.mActivity);
                                                };

                                                Action1<IDataStore> debuggingAction = (iDataStore) -> {
                                                    NeOsResponseProcessor.retry_Action((Integer) AppController_CSA.INSTANCE.GetDataStore().GetData("NEOS_AUTH:RETRY",0));
                                                    NeOsResponseProcessor.RunDebuggingModeWithoutNeosAuth();
                                                };


                                                int retry_state = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("NEOS_AUTH:RETRY",0)).intValue();
                                                // The alert is skipped when
                                                // retry_Success_Popup_Cancel returns true for the
                                                // current retry state.
                                                if(!NeOsResponseProcessor.retry_Success_Popup_Cancel(retry_state)) {
                                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:ALERT:SHOW",
                                                            Lists.newArrayList(AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.skt_neos_auth.R.string.alter_title_noes_error), receiveMsg,
                                                                    new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok), str_exit},
                                                                    Lists.newArrayList(okAction, exitAction,null, debuggingAction)));
                                                }
                                            }else{
                                                msg = "Server Connection Failed";
                                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:DEV_CON:HTTP:NEOS_AUTH_CHECK", (List<String>) store.GetData("NEOS_AUTH:RESULT"));
                                            }

                                            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SYS:SERVER:CON:OK", false, true);
                                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "NEOS_AUTH:COMPLETED", false, true);
                                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", msg, true);


                                            break;
                                    }
                                };
                            }
                            callBackAction.call(GetNeosAuthMessage);
                        }
                    });
            return null;
        }
    };


    /**
     * Fetches scenario info of type bodyParameter[0] with an empty scenario id. The default
     * handler merges two preset sections from ParameterReducer_AUTO_F into the scenario JSON: 5GNR
     * is always replaced, _10MHzCLK is added only if missing, and CDMA is removed. It then stores
     * name, JSON and the checked list with ActInit. RequestHTTP_GetAutoStationType reads all three
     * later.
     */
    private static final FuncN<Object> RequestHTTP_GetAutoScenarioInfo = GetAutoScenarioInfoFunc -> {
        Store_F Store = (Store_F) GetAutoScenarioInfoFunc[0];
        List bodyParameter = (List) GetAutoScenarioInfoFunc[1];

        JsonObject header = MakeRequestHeader.call(Store);

        JsonObject body = new JsonObject();
        body.addProperty("type", NumbersUtil.convertType(int.class, bodyParameter.get(0)).intValue());
        body.addProperty("scenarioId", "");

        JsonObject get_scenario_info_data = new JsonObject();

        get_scenario_info_data.add("header",header);
        get_scenario_info_data.add("body",body);

        final Observable<AutoScenarioInfoMessage> respMsg = RestfulAdapter.getInstance().get_scenario_info(get_scenario_info_data);

        respMsg.subscribeOn( Schedulers.io()) .subscribe(new Subscriber<AutoScenarioInfoMessage>(){

            @Override public void onCompleted(){

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(AutoScenarioInfoMessage Message) {
                //RESPONSE
                Action1<AutoScenarioInfoMessage> callBackAction;
                if(GetAutoScenarioInfoFunc.length > 2){
                    callBackAction =(Action1<AutoScenarioInfoMessage>) GetAutoScenarioInfoFunc[2];
                } else {
                    callBackAction = o -> {
                        int resCode = o.getRecvHeader().getResult();
                        switch (resCode) {
                            case 0: // Sucess
                                AutoScenarioInfoRespBody body1 = o.getBody();

                                JSONObject scenarioJson = new JSONObject((Map)o.getBody().getData());
                                Map<String,List> ScenarioInfoCheckedList = new HashMap<>();
                                JSONObject perseData = null;

                                try {
                                    String []SECTION_NAME = new String[]{"5GNR_SKT_100" , "Ref10MHz_10"};
                                    perseData = ParameterReducer_AUTO_F.MakeJsonFormatByBandPreset(SECTION_NAME);
                                    scenarioJson.put("5GNR", perseData.get("5GNR"));
                                    if(!scenarioJson.has("_10MHzCLK")) {
                                        scenarioJson.put("_10MHzCLK", perseData.get("_10MHzCLK"));
                                    }
                                    if(scenarioJson.has("CDMA"))
                                    {
                                        scenarioJson.remove("CDMA");
                                    }

                                    // If a JSON step throws, the checked list stays empty, but the
                                    // name and the partly merged JSON are still stored below.
                                    ScenarioInfoCheckedList = ScenarioJsonController.ScenarioInfoCheckedList(scenarioJson);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "AUTO:SCENARIO:INFO:NAME",body1.getScenarioName(), true);
                                AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "AUTO:SCENARIO:INFO:JSON",scenarioJson, true);
                                AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "AUTO:SCENARIO:INFO:CHECKED", ScenarioInfoCheckedList, true);
                                break;
                            default:
                                break;
                        }
                    };
                }
                callBackAction.call(Message);
            }
        });
        return null;
    };

    // USER_STATE_OPERATION - user_state_operation
    private static final FuncN<Object> RequestHTTP_UserStateOperation = new FuncN<Object>() {
        // Runs a user-state command built by MakeRequestBody_UserStateOperation. bodyParam[0] is
        // an optional completion action; onCompleted calls it before closing the
        // USER_PRESET_SETTING_SAVE progress dialog. The default reply handler parses the upload
        // time with the pattern yyyy-MM-dd HH:mm:ss, leaving it null when parsing fails, and
        // delegates to GetUserStateOperationAction.
        @SuppressWarnings({ "unchecked", "unchecked" })
        @Override
        public Object call(final Object... objects) {
            Store_F Store = (Store_F) objects[0];

            JsonObject header = MakeRequestHeader.call(Store);
            JsonObject body = MakeRequestBody_UserStateOperation.call(Store, objects[1]);
            List<Object> bodyParam = (List<Object>) objects[1];
            final Action1<Void> completeAction = (Action1<Void>) bodyParam.get(0);
            final int opFlag = NumbersUtil.convertType(int.class, bodyParam.get(1)).intValue();

            JsonObject user_state_list_req_data = new JsonObject();
            user_state_list_req_data.add("header",header);
            user_state_list_req_data.add("body",body);

            final Observable<UserStateOperationMessage> respMsg = RestfulAdapter.getInstance().user_state_operation(user_state_list_req_data);

            respMsg.subscribeOn( Schedulers.io())
                    .subscribe(new Subscriber<UserStateOperationMessage>(){

                @Override
                public void onCompleted(){
                    if(completeAction != null)
                        completeAction.call(null);
                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:DESIGNATE_ID:CLOSE", "USER_PRESET_SETTING_SAVE", true);
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(UserStateOperationMessage userStateListMessage) {
                    Action1<Void> callBackAction;
                    if(objects.length > 2){
                        // objects[1] holds the body parameters, the callback follows them
                        callBackAction =(Action1<Void>)objects[2];
                    } else {
                        final int resCode = userStateListMessage.getRecvHeader().getResult();
                        UserStateOperationRespBody body = userStateListMessage.getBody();
                        body.getStateId();
                        String data = body.getData();
                        String descript = body.getDescription();
                        String upTime = body.getUploadTime();

                        Date date = null;
                        try {
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            date = formatter.parse(upTime);
                        } catch(Exception e) {
                            e.printStackTrace();
                        }

                        callBackAction = GetUserStateOperationAction(opFlag, resCode, data, descript, date);
                    }
                    callBackAction.call(null);
                }
            });
            return null;
        }
    };
    /**
     * Same text as the key KeepAliveTimerStart passes to TIMER:START.
     */
    private final String TIMER_KEEP_ALIVE_KEY = "HTTP:KEEPALIVE";
    /**
     * Same text as the key SpurDetectRequestTimerStart passes to TIMER:START.
     */
    private final String TIMER_SPUR_DETECT_RESULT_REQUEST_KEY = "SPUR_DETECT_RESULT_REQUEST";

    private Activity mainActivity;
    /**
     * The activity is only stored; the request code reaches the UI through
     * AppController_CSA.INSTANCE.
     */
    public SYSHTTPReducer_F(Activity activity){
        mainActivity = activity;
    }

/*
* 				Spur
*/

    private static final FuncN<Object> RequestHTTP_UlnsSendSpurData = objects -> {
        // ULNS spur report from [session id, latitude, longitude, radius (Double), band index
        // (Integer)]. Location is latitude;longitude, the radius is narrowed to float, and
        // bandIndex is sent one-based, so index 0 goes out as 1. The default handler takes no
        // action for any result code.
        Store_F store_f = ((Store_F)objects[0]);
        List<Object> bodyParameter = ((List<Object>)objects[1]);

        JsonObject header = SYSHTTPReducer_F.MakeRequestHeader.call(store_f);
        JsonObject body = new JsonObject();
        body.addProperty("ulnsSessionId",		((String)  bodyParameter.get(0)));
        body.addProperty("location",	bodyParameter.get(1) + ";" + bodyParameter.get(2));
        body.addProperty("radius",				((float) ((double) bodyParameter.get(3))));
        body.addProperty("bandIndex",			((int)  bodyParameter.get(4)) + 1);

        JsonObject root = new JsonObject();
        root.add("header", header);
        root.add("body", body);

        final Observable<NoBodyMessage> respMsg = RestfulAdapter.getInstance().send_ulns_spr_data(root);

        respMsg.subscribeOn(Schedulers.io()).subscribe(new Subscriber<NoBodyMessage>() {
            @Override public void onCompleted() {}
            @Override public void onError(Throwable e) {}
            @Override public void onNext(final NoBodyMessage noBodyMessage) {
                Action1<NoBodyMessage> callBackAction;
                if(objects.length > 2) { 		callBackAction = (Action1<NoBodyMessage>)objects[2]; }
                else { 				callBackAction = (data) -> {
                        final int resCode = data.getRecvHeader().getResult();

                        // No default handling for any result code
                        switch (resCode) {
                            default:
                                break;
                        }
                    };}

                callBackAction.call(noBodyMessage);
            }
        });

        return null;
    };

/*
* 				DEV List & DEMO (Auto Test HTTPS Service)
*/
    /**
     * 접속 test API
     */
    private static final FuncN<Object> RequestHTTP_GetUserAndDeviceInfo = objects -> {
        // Sends the userAgent in objects[1]. On result 0 the user's and the device's branch and
        // team are stored as SYS:USER_DEVICE_DEPT; objects[2] may replace the handler.
        Store_F store_f = ((Store_F)objects[0]);
        String userAgent = (String) objects[1];

        // 헤더 객체 생성
        JsonObject header = SYSHTTPReducer_F.MakeRequestHeader.call(store_f);
        // 바디 객체 생성
        JsonObject body = new JsonObject();
        body.addProperty("userAgent", userAgent);

        // 루트 객체 생성
        JsonObject root = new JsonObject();
        root.add("header", header);
        root.add("body", body);

        final Observable<GetUserAndDeviceInfoMessage> respMsg = RestfulAdapter.getInstance().get_user_and_device_info(root);

        respMsg.subscribeOn(Schedulers.io()).subscribe(new Subscriber<GetUserAndDeviceInfoMessage>() {
            @Override public void onCompleted() {}
            @Override public void onError(Throwable e) {}
            @Override public void onNext(final GetUserAndDeviceInfoMessage param) {
                Action1<GetUserAndDeviceInfoMessage> callBackAction;
                if(objects.length > 2) { 		callBackAction = (Action1<GetUserAndDeviceInfoMessage>)objects[2]; }
                else { 				callBackAction = (data) -> {
                        final int resCode = data.getRecvHeader().getResult();

                        switch (resCode) {
                            case 0:
                                GetUserAndDeviceInfoRespBody respBody = data.getBody();
                                Map<String, Object> dataMap = Maps.newHashMap();
                                dataMap.put("userName", respBody.getUserName());
                                dataMap.put("userBranch", respBody.getUserBranch());
                                dataMap.put("userTeam", respBody.getUserTeam());
                                dataMap.put("deviceBranch", respBody.getDeviceBranch());
                                dataMap.put("deviceTeam", respBody.getDeviceTeam());

                                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM,"SYS:USER_DEVICE_DEPT", dataMap, true);
                                break;
                        }
                    };}

                callBackAction.call(param);
            }
        });

        return null;
    };

    /**
     * 장치 리스트 가져오기
     */
    private static final FuncN<Object> RequestHTTP_GetDeviceList = objects -> {
        // Device inventory with an empty body. Result 0 maps each device to selected "0",
        // manageId, model and serial, keeps the reply's order, and publishes SYS:DEVICE_LIST as a
        // view update.
        Store_F store_f = ((Store_F)objects[0]);

        // 헤더 객체 생성
        JsonObject header = SYSHTTPReducer_F.MakeRequestHeader.call(store_f);
        // 바디 객체 생성
        JsonObject body = new JsonObject();

        // 루트 객체 생성
        JsonObject root = new JsonObject();
        root.add("header", header);
        root.add("body", body);

        final Observable<GetDeviceListMessage> respMsg = RestfulAdapter.getInstance().get_device_list(root);

        respMsg.subscribeOn(Schedulers.io()).subscribe(new Subscriber<GetDeviceListMessage>() {
            @Override public void onCompleted() {}
            @Override public void onError(Throwable e) {}
            @Override public void onNext(final GetDeviceListMessage deviceList) {
                Action1<GetDeviceListMessage> callBackAction;
                if(objects.length > 2) { 		callBackAction = (Action1<GetDeviceListMessage>)objects[2]; }
                else { 				callBackAction = (data) -> {
                        final int resCode = data.getRecvHeader().getResult();

                        switch (resCode) {
                            case 0:
                                List<GetDeviceListRespBody> respBody = data.getBody();
                                List<Map<String, Object>> list = new LinkedList<>();

                                for (int i = 0; i < respBody.size(); i++) {
                                    Map<String, Object> dataMap = new HashMap<>();
                                    GetDeviceListRespBody resp = respBody.get(i);

                                    dataMap.put("selected", "0");
                                    dataMap.put("manageId", resp.getManageId());
                                    dataMap.put("model", resp.getModel());
                                    dataMap.put("serial", resp.getSerial());

                                    list.add(dataMap);
                                }

                                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UPDATE_VIEW,"SYS:DEVICE_LIST", list, true);
                                break;
                        }
                    };}

                callBackAction.call(deviceList);
            }
        });

        return null;
    };

    /**
     * 장치 이미지 등록 및 수정
     */
    private static final FuncN<Object> RequestHTTP_UploadDeviceImage = objects -> {
        // Uploads an image from [manageId, image, imgType]. On success it requests GET_IMAGES for
        // the same device, so the view is refilled from the server.
        Store_F store_f = ((Store_F)objects[0]);
        List<Object> bodyParameter = ((List<Object>)objects[1]);

        // 헤더 객체 생성
        JsonObject header = SYSHTTPReducer_F.MakeRequestHeader.call(store_f);
        // 바디 객체 생성
        JsonObject body = new JsonObject();

        final String manageId = (String) bodyParameter.get(0);
        final String image = (String) bodyParameter.get(1);
        final int imgType = NumbersUtil.convertType(int.class, bodyParameter.get(2));

        body.addProperty("manageId", manageId);
        body.addProperty("image", image);
        body.addProperty("imgType", imgType);

        // 루트 객체 생성
        JsonObject root = new JsonObject();
        root.add("header", header);
        root.add("body", body);

        final Observable<NoBodyMessage> respMsg = RestfulAdapter.getInstance().upload_device_image(root);

        respMsg.subscribeOn(Schedulers.io()).subscribe(new Subscriber<NoBodyMessage>() {
            @Override public void onCompleted() {}
            @Override public void onError(Throwable e) {}
            @Override public void onNext(final NoBodyMessage noBodyMessage) {
                Action1<NoBodyMessage> callBackAction;
                if(objects.length > 2) { 		callBackAction = (Action1<NoBodyMessage>)objects[2]; }
                else { 				callBackAction = (data) -> {
                        final int resCode = data.getRecvHeader().getResult();

                        switch (resCode) {
                            case 0:
                                // 업로드 성공 시 해당 장치 이미지 재조회
                                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION,"DEV_CON:HTTP:GET_IMAGES", manageId, true);

                                break;
                        }
                    };}

                callBackAction.call(noBodyMessage);
            }
        });

        return null;
    };

    /**
     * 장치 반납 요청
     */
    private static final FuncN<Object> RequestHTTP_DeviceReturnRequest = objects -> {
        // Return request from [manageId, isLast]. The device list is refreshed only after a
        // successful reply to the request marked last; if that one fails, no refresh happens.
        Store_F store_f = ((Store_F)objects[0]);
        List<Object> bodyParameter = ((List<Object>)objects[1]);

        // 헤더 객체 생성
        JsonObject header = SYSHTTPReducer_F.MakeRequestHeader.call(store_f);
        // 바디 객체 생성
        JsonObject body = new JsonObject();

        final String manageId = (String) bodyParameter.get(0);
        final boolean isLast = (boolean) bodyParameter.get(1);
        body.addProperty("manageId", manageId);

        // 루트 객체 생성
        JsonObject root = new JsonObject();
        root.add("header", header);
        root.add("body", body);

        final Observable<NoBodyMessage> respMsg = RestfulAdapter.getInstance().return_req(root);

        respMsg.subscribeOn(Schedulers.io()).subscribe(new Subscriber<NoBodyMessage>() {
            @Override public void onCompleted() {}
            @Override public void onError(Throwable e) {}
            @Override public void onNext(final NoBodyMessage noBodyMessage) {
                Action1<NoBodyMessage> callBackAction;
                if(objects.length > 2) { 		callBackAction = (Action1<NoBodyMessage>)objects[2]; }
                else { 				callBackAction = (data) -> {
                        final int resCode = data.getRecvHeader().getResult();

                        switch (resCode) {
                            case 0:
                                // 마지막 반납 요청 시 목록 재조회
                                if(isLast) {
                                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION,"DEV_CON:HTTP:GET_DEVICE_LIST", true, true);
                                }
                                break;
                        }
                    };}

                callBackAction.call(noBodyMessage);
            }
        });

        return null;
    };

    /**
     * 장치 이미지 조회
     */
    private static final FuncN<Object> RequestHTTP_GetDeviceImages = objects -> {
        // Fetches the device and label images with their dates for the manageId in objects[1], and
        // publishes them as SYS:DEVICE_IMAGES.
        Store_F store_f = ((Store_F)objects[0]);
        String bodyParameter = ((String)objects[1]);

        // 헤더 객체 생성
        JsonObject header = SYSHTTPReducer_F.MakeRequestHeader.call(store_f);
        // 바디 객체 생성
        JsonObject body = new JsonObject();
        body.addProperty("manageId", bodyParameter);

        // 루트 객체 생성
        JsonObject root = new JsonObject();
        root.add("header", header);
        root.add("body", body);

        final Observable<GetDeviceImagesMessage> respMsg = RestfulAdapter.getInstance().get_images(root);

        respMsg.subscribeOn(Schedulers.io()).subscribe(new Subscriber<GetDeviceImagesMessage>() {
            @Override public void onCompleted() {}
            @Override public void onError(Throwable e) {}
            @Override public void onNext(final GetDeviceImagesMessage getDeviceImagesMessage) {
                Action1<GetDeviceImagesMessage> callBackAction;
                if(objects.length > 2) { 		callBackAction = (Action1<GetDeviceImagesMessage>)objects[2]; }
                else { 				callBackAction = (data) -> {
                        final int resCode = data.getRecvHeader().getResult();

                        switch (resCode) {
                            case 0:
                                GetDeviceImagesRespBody respBody = data.getBody();
                                Map<String, Object> dataMap = new HashMap<>();
                                dataMap.put("deviceImage", respBody.getDeviceImage());
                                dataMap.put("deviceDate", respBody.getDeviceDate());
                                dataMap.put("labelImage", respBody.getLabelImage());
                                dataMap.put("labelDate", respBody.getLabelDate());

                                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UPDATE_VIEW,"SYS:DEVICE_IMAGES", dataMap, true);
                                break;
                        }
                    };}

                callBackAction.call(getDeviceImagesMessage);
            }
        });

        return null;
    };

    /**
     * AUTO 측정 - 시나리오 정보 요청
     */
    private static final FuncN<Object> RequestHTTP_GetAutoStationType = objects -> {
        // Requests the station-type order for [sid, qrCode] and builds the auto scenario. Result 0
        // with a body combines the stored scenario name, checked list and JSON from
        // RequestHTTP_GetAutoScenarioInfo with a reordered station-type list into
        // AUTO:TEMP:SCENARIO. Result 0 without a body switches to station search and shows an
        // alert. Other results are ignored.
        Store_F store_f = ((Store_F) objects[0]);
        List<Object> bodyParameter = ((List<Object>) objects[1]);

        // 헤더 객체 생성
        JsonObject header = SYSHTTPReducer_F.MakeRequestHeader.call(store_f);

        // 바디 객체 생성
        JsonObject body = new JsonObject();
        body.addProperty("sid", String.valueOf(bodyParameter.get(0)));
        body.addProperty("qrCode", String.valueOf(bodyParameter.get(1)));

        // 루트 객체 생성
        JsonObject root = new JsonObject();
        root.add("header", header);
        root.add("body", body);

        final Observable<AutoStationTypeMessage> respMsg = RestfulAdapter.getInstance().get_station_type(root);

        respMsg.subscribeOn(Schedulers.io()).subscribe(new Subscriber<AutoStationTypeMessage>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(final AutoStationTypeMessage autoStationTypeMessage) {
                Action1<AutoStationTypeMessage> callBackAction;
                if (objects.length > 2) {
                    callBackAction = (Action1<AutoStationTypeMessage>) objects[2];
                }
                else {
                    callBackAction = (data) -> {
                        final int resCode = data.getRecvHeader().getResult();

                        switch (resCode) {
                            case 0:
                                String sid = String.valueOf(bodyParameter.get(0));
                                AutoStationTypeRespBody autoStationType = data.getBody();
                                if (autoStationType != null) {
                                    String scenarioName = (String) store_f.GetData("AUTO:SCENARIO:INFO:NAME");
                                    Map<String, List> checkedData = (Map<String, List>) store_f.GetData("AUTO:SCENARIO:INFO:CHECKED");
                                    JSONObject scenarioInfoJson = (JSONObject) store_f.GetData("AUTO:SCENARIO:INFO:JSON");

                                    // 서버 응답의 station type 순서에 5GNR 기본 항목을 합쳐서 순서 재구성
                                    try {
                                        // The bundled scenario_type_5gnr resource is read whole
                                        // into a buffer sized by available(), then parsed as a
                                        // JSON array.
                                        InputStream is = AppController_CSA.INSTANCE.GetContext().getResources().openRawResource(R.raw.scenario_type_5gnr);
                                        byte[] buffer = new byte[0];
                                        try {
                                            buffer = new byte[is.available()];
                                            while (is.read(buffer) != -1) ;
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        } finally {
                                            try {
                                                is.close();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        String json = new String(buffer);
                                        JSONArray stationType5GNR = new JSONArray(json);

                                        // If the server's second entry is the 10MHzCLK service,
                                        // bundled entries 2 and 3 are inserted after the first two
                                        // server entries, e.g. [A, CLK, B] becomes [A, CLK, R2,
                                        // R3, B]. Otherwise every bundled entry comes first,
                                        // followed by every server entry. A server list shorter
                                        // than two raises JSONException, which leaves the order as
                                        // received.
                                        JSONArray stationType = new JSONArray(autoStationType.getOrder().toString());
                                        if (((JSONObject)stationType.get(1)).get("service_name").equals("10MHzCLK")) {
                                            JSONArray organizedStationType = new JSONArray();
                                            organizedStationType.put(stationType.get(0));
                                            organizedStationType.put(stationType.get(1));
                                            organizedStationType.put(stationType5GNR.get(2));
                                            organizedStationType.put(stationType5GNR.get(3));
                                            for (int i = 2; i < stationType.length(); i++) {
                                                Object addItem = stationType.get(i);
                                                organizedStationType.put(addItem);
                                            }
                                            autoStationType.setOrder(organizedStationType);
                                        } else {
                                            for (int i = 0; i < stationType.length(); i++) {
                                                Object addItem = stationType.get(i);
                                                stationType5GNR.put(addItem);
                                            }
                                            autoStationType.setOrder(stationType5GNR);
                                        }
                                    } catch (JSONException je) {
                                        je.printStackTrace();
                                    }

                                    // The VO is built from the reordered station types together
                                    // with the stored scenario JSON and checked list.
                                    AutoMesaSenarioVO vo = ScenarioJsonController.INSTANCE.MakeScenarioVoFromNewJsonFormat(sid, autoStationType, scenarioInfoJson, checkedData);

                                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:CLOSE", null, true);
                                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "AUTO:TEMP:SCENARIO", vo, true);

                                    if (FeatureCSA.DEBUG_AUTO_TEST_PROCESS_LOGGING) {
                                        AndroidUtils.LogFileWrite(FeatureCSA.N_DEBUG_PATH + "/" + AndroidUtils.GetStaticTimeStamp() + "AutoTestProcess.txt", ">> Make Scenario Object With Json And StationType (Received Form Server)\n\n" + ParameterReducer_AUTO_F.VoToJsonPrettyString(vo) + "\n\n", null, false);
                                    }
                                } else {
                                    // Measurement Type 변경 후 Station Search 화면으로 Fragment Change
                                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "SYS:ACTION:MEAS_TYPE", MeasurementType.AUTO_MEAS_STATION_SEARCH, true);
                                    // The station search fragment replaces the graph, the progress
                                    // dialog is closed and a one-button alert explains the failed
                                    // setting.
                                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "GRAPH:REPLACE:FRAGMENT", AUTO_MEAS_STATION_SEARCH.class, true);
                                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:CLOSE", null, true);

                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined( "UI:ACTION:TOAST:ALERT:SHOW", Lists.newArrayList(new Serializable[]{
                                            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_auto_meas_setting),
                                            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_auto_meas_setting),
                                            new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok)},
                                            Lists.newArrayList(new Object[]{null, null})
                                    }));
                                }

                                break;
                        }
                    };
                }

                callBackAction.call(autoStationTypeMessage);
            }
        });

        return null;
    };

  /**
   * Entry point of this reducer; processedStr names the HTTP action. Most request cases run only
   * when SYS:SERVER:CON:OK is true and fail with a message otherwise. INIT, the server-check
   * cases, DUMMY, NEOS_AUTH_CHECK, KEEPALIVE, REGISTER, SPUR_SESSION, the download and device
   * cases, and the station search by name do not check. SUCCESS means the request was started, not
   * answered. The return is null except for two cases that return the action's data.
   */
  @Override
  public Object update(String processedStr, Action_F action_f, Store_F store_f) {
    Object changedData = null;
    String serverAddr = (String) store_f.GetData("SYS:SERVER:ADDR", new Object[]{""});

    switch (processedStr){
      // INIT points RestfulAdapter at the stored server address and sets its logging level before
      // any request uses getInstance().
      case "INIT": {
        isInit = true;
        String externalServerAddr = (String) store_f.GetData("SYS:SERVER:ADDR", "");
        RestfulAdapter.setServerApiUrl(externalServerAddr);
        RestfulAdapter.SetLogingLevel(FeatureCSA.SERVER_LOGGING_LEVEL);
        action_f.setResult(Action_F.ActionResult.SUCCESS);
        break;
      }
      // Starts the reachability probe of the configured server address; the reply flow ends in
      // SETTING:SERVER:CHECK:TABLE:OK.
      case "SETTING:SERVER:CHECK:TABLE": {
        setServerCheckTest();
        action_f.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
        break;
      }
      // After a 500 ms delay, onNext picks the server from the probe table. onCompleted then
      // requests user and device info and starts the keepalive and spur-detect timers, so the
      // timers start only after an address has been chosen.
      case "SETTING:SERVER:CHECK:TABLE:OK": {
        changedData = action_f.getData();

        Observable.just(0).delay(500L, TimeUnit.MILLISECONDS).subscribe(new Subscriber<Integer>() {
          @Override
          public void onCompleted() {
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "GET_USER_AND_DEVICE_INFO", true, true);
            KeepAliveTimerStart();
            SpurDetectRequestTimerStart();
          }

          @Override
          public void onError(Throwable e) {

          }

          @Override
          public void onNext(Integer integer) {
            if(store_f.IsStoredData("SYS:SERVER:CHECK:TABLE")){
              Map<Integer, Map<String, Integer>> checkMap = (Map<Integer, Map<String, Integer>>) store_f.GetData("SYS:SERVER:CHECK:TABLE");

              String selKey = "";
              // Picks the first entry whose value is 1 and leaves both loops. The maps' own key
              // order decides which reachable server wins.
              for(Integer p : checkMap.keySet()){
                Map<String, Integer> tmp = checkMap.get(p);
                for(String key : tmp.keySet()){
                  if(tmp.get(key) == 1){
                    selKey = key;
                    System.err.println("[HTTP] KEY="+selKey+", VAL="+String.valueOf(tmp.get(selKey)));

                    break;
                  }
                }

                if(!selKey.equals("")) break;
              }

              // 선택된 서버가 없으면 emergency 서버 주소를 사용
              if(selKey.equals("")){
                selKey = "SYS:SERVER:ADDR:EMERGENCY:ONS";
              }

              if(selKey != null && !selKey.equals("")){
                /*
                새 addr과 기존 addr이 다를 경우
                USER logout 정보를 추가해준다!!
                */
                if(store_f.IsStoredData("SYS:SERVER:ADDR")){
                  String curAddr = (String) store_f.GetData("SYS:SERVER:ADDR");
                  String newAddr = (String) store_f.GetData(selKey);
                  // A real change of address, both values non-null and different, logs the user
                  // out before the new address is stored.
                  if(curAddr != null && newAddr != null && !curAddr.equals(newAddr)){
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "USER:LOGOUT", null, true);
                  }
                }


                // The chosen key names a store entry holding an address. That value becomes
                // SYS:SERVER:ADDR and is saved under the SERVER_INFO cache.
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SERVER:ADDR", store_f.GetData(selKey), true);

                Map<String, Object> datas = Maps.newHashMap();
                datas.put("chache_name", "SERVER_INFO");
                datas.put("value_list", Lists.newArrayList("SYS:SERVER:ADDR"));
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SAVE:CACHE", datas, true);


                if(!FeatureCSA.SUPPORT_NEOS_AUTH_SKIP){
                  AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "NEOS_AUTH:REQUEST", true, true);        // NEOS AUTHEN SKIP을 사용하지 않는 경우
                }
              } else {
                if(!FeatureCSA.SUPPORT_NEOS_AUTH_SKIP && isInit){
                  AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "NEOS_AUTH:REQUEST", true, true);        // NEOS AUTHEN SKIP을 사용하지 않는 경우
                  isInit = false;
                }

                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:SETTING:SERVER:CHECK:TABLE", null, true);
              }


            }
            action_f.setResult(Action_F.ActionResult.SUCCESS);
          }
        });

        break;
      }
      case "DUMMY": {
        RequestHTTP_Dummy.call(store_f, action_f.getData());
        action_f.setResult(Action_F.ActionResult.SUCCESS);
        break;
      }
      case "LOGIN": {
        if(isServerConnOK(store_f)){
          RequestHTTP_Login.call(store_f, action_f.getData());
          action_f.setResult(Action_F.ActionResult.SUCCESS);
        }else{
          action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
        }
        break;
      }
      case "NEOS_AUTH_CHECK": {
        RequestHTTP_GetNeosAuthCheckResult.call(store_f, action_f.getData());
        action_f.setResult(Action_F.ActionResult.SUCCESS);
        break;
      }
      // Uploads the raw bytes from the action as hex with the current IH centre frequency. The
      // tech comes from TECH_TYPE.
      case "IF_SEND_USER_LOCATION": {
        if(isServerConnOK(store_f)){
          String hex = ByteOrderUtil.byteArrayToHexStringEx((byte[]) action_f.getData());
          long cf = NumbersUtil.convertType(long.class, store_f.GetData("IH:CF"));
          RequestHTTP_SendMeasData.call(store_f, Lists.newArrayList(new Serializable[]{hex, cf}));
          action_f.setResult(Action_F.ActionResult.SUCCESS);
        }else{
          action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
        }
        break;
      }
      case "KEEPALIVE": {
      /* Check State Dummy Device Connection Test */
        int dummyFlag = NumbersUtil.convertType(int.class, store_f.GetData("HTTP:KEEPALIVE:FLAG:DEV_DUMMY", 0));
        // With the dummy flag at 1, one dummy keepalive replaces the normal one and the flag is
        // reset to 0. App-state counting is skipped for that round.
        if (dummyFlag == 1) {
          RequestHTTP_KeepAliveDevDummy.call(store_f);
          AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:KEEPALIVE:FLAG:DEV_DUMMY", 0, true);
        }else {
          processingAppState();       // RequestHTTP_KeepAlive 실행전 실행
          RequestHTTP_KeepAlive.call(store_f);
        }
        action_f.setResult(Action_F.ActionResult.SUCCESS);
        break;
      }
      case "KEEPALIVE:FLAG:DEV_DUMMY": {
        // Returned so the flag value itself is stored; KEEPALIVE reads it from
        // HTTP:KEEPALIVE:FLAG:DEV_DUMMY.
        changedData = action_f.getData();
        action_f.setResult(Action_F.ActionResult.SUCCESS);
        break;
      }
      case "SET_STATUS": {
        if(isServerConnOK(store_f)) {
          RequestHTTP_setStatus.call(store_f, action_f.getData());
          action_f.setResult(Action_F.ActionResult.SUCCESS);
        }else{
          action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
        }
        break;
      }
      case "GET_DOWNLOAD_INFO": {
        RequestHTTP_Get_Download_Info.call(store_f, action_f.getData());
        action_f.setResult(Action_F.ActionResult.SUCCESS);
        break;
      }
      case "DOWNLOAD_UPGRADE_FILE": {
        RequestHTTP_Download_Upgrade_File.call(store_f, action_f.getData());
        action_f.setResult(Action_F.ActionResult.SUCCESS);
        break;
      }
      case "GET_DEVICE_INFO_LIST": {
        RequestHTTP_GetDeviceInfoList.call(store_f, action_f.getData());
        action_f.setResult(Action_F.ActionResult.SUCCESS);
        break;
      }
      case "GET_DEVICE_INFO": {
        RequestHTTP_GetDeviceInfo.call(store_f, action_f.getData());
        action_f.setResult(Action_F.ActionResult.SUCCESS);
        break;
      }
      case "USER_STATE_OPERATION": {
        if(isServerConnOK(store_f)) {
          RequestHTTP_UserStateOperation.call(store_f, action_f.getData());
          action_f.setResult(Action_F.ActionResult.SUCCESS);
        }else{
          action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
        }
        break;
      }
      case "USER_STATE_LIST_REQUEST": {
        if(isServerConnOK(store_f)) {
          RequestHTTP_UserStateListRequest.call(store_f, action_f.getData());
          action_f.setResult(Action_F.ActionResult.SUCCESS);
        }else{
          action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
        }
        break;
      }
      // Uploads a dummy spur-table message built by MessageSendReducer_IH_F, together with the IH
      // centre frequency, through the general upload path.
      case "IF_SEND_MANUAL_SPUR_INFO": {
        if(isServerConnOK(store_f)){
          byte[] rawData = MessageSendReducer_IH_F.SpurTableListDummyMessageForIFManualInfo();
          String hex = ByteOrderUtil.byteArrayToHexStringEx(rawData);
          long cf = NumbersUtil.convertType(long.class, store_f.GetData("IH:CF"));
          RequestHTTP_SendMeasData.call(store_f, Lists.newArrayList(new Serializable[]{hex, cf}));
          action_f.setResult(Action_F.ActionResult.SUCCESS);
        }else{
          action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
        }
        break;
      }
      case "SEND_MEAS_DATA": {
        if(isServerConnOK(store_f)){
          RequestHTTP_SendMeasData.call(store_f, action_f.getData());
          action_f.setResult(Action_F.ActionResult.SUCCESS);
        }else{
          action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
        }
        break;
      }
      case "SEND_MEAS_DATA:ULNS": {
        /*
        measurement stop 상태 일때는 이 request들이 보내지지 않도록 한다.
         */
        int isStart = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("ULNS:MEAS_START", 0));
        // Needs both the server flag and ULNS:MEAS_START equal to 1; either missing gives the same
        // failure message.
        if(isServerConnOK(store_f) && isStart == 1){
          RequestHTTP_SendMeasDataULNS.call(store_f, action_f.getData());
          action_f.setResult(Action_F.ActionResult.SUCCESS);
        }else{
          action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
        }
        break;
      }
      case "SEND_MEAS_DATA:AUTO": {
        if(isServerConnOK(store_f)){
          RequestHTTP_SendMeasDataAutoTest.call(store_f, action_f.getData());
          action_f.setResult(Action_F.ActionResult.SUCCESS);
        }else{
          action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
        }
        break;
      }
      case "SEND_IF_CLOSING_DATA": {
        if(isServerConnOK(store_f)){
          RequestHTTP_SendMeasData_IF_Closing.call(store_f, action_f.getData());
          action_f.setResult(Action_F.ActionResult.SUCCESS);
        }else{
          action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
        }
        break;
      }
      case "SPUR_SESSION_LIST": {
        if(isServerConnOK(store_f)) {
          RequestHTTP_GetSpurSessionList.call(store_f, action_f.getData());
          action_f.setResult(Action_F.ActionResult.SUCCESS);
        }else{
          action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
        }
        break;
      }
      case "SPUR_SESSION": {
        if(isServerConnOK(store_f)) {
          RequestHTTP_SpurSession.call(store_f, action_f.getData());
          action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else {
          // 서버 연결이 없어도 요청하고 SUCCESS로 처리
          RequestHTTP_SpurSession.call(store_f, action_f.getData());
          action_f.setResult(Action_F.ActionResult.SUCCESS);
        }
        break;
      }
      case "GET_SPUR_SESSION_INFO:SESSION_ID": {
        if(isServerConnOK(store_f)) {
          RequestHTTP_GetSpurSessionInfoWithTargetSessionId.call(store_f, action_f.getData());
          action_f.setResult(Action_F.ActionResult.SUCCESS);
        }else{
          action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
        }
        break;
      }
      case "GET_SPUR_SESSION_INFO": {
        if(isServerConnOK(store_f)) {
          RequestHTTP_GetSpurSessionInfo.call(store_f, action_f.getData());
          action_f.setResult(Action_F.ActionResult.SUCCESS);
        }else{
          action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
        }
        break;
      }
      case "GET_STAION_INFO": {
        if(isServerConnOK(store_f)){
          RequestHTTP_GetStationInfo.call(store_f, action_f.getData());
          action_f.setResult(Action_F.ActionResult.SUCCESS);
        }else{
          action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
        }
        break;
      }
      case "GET_STAION_INFO_LIST": {

        // Station lists are requested only with spur session info stored, an active PCI scan, or
        // NR5G EIRP measurement. Without any of these the action fails with a session message
        // instead of the connection message.
        boolean hasSpurSessionInfo = AppController_CSA.INSTANCE.GetDataStore().IsStoredData("SYS:SPUR:SESSION:INFO");
        boolean isPciScanning = (NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("PCI_SCAN:IS_SCANNING", 0)) == 1);
        TechType techType = (TechType) store_f.GetData("TECH_TYPE");
        MeasurementType measType = (MeasurementType) store_f.GetData("MEAS_TYPE");

        boolean isEIRP = (techType == TechType.NR5G_SETUP && measType == MeasurementType.NR5G_DL_EIRP);    // EIRP 상태이면, SPUR SESSION 없어도 하도록

        if(isServerConnOK(store_f)){
          if(hasSpurSessionInfo || isPciScanning || isEIRP) {
            RequestHTTP_GetStationInfoList.call(store_f, action_f.getData());
            action_f.setResult(Action_F.ActionResult.SUCCESS);
          }else{
            action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Session Check is Failed", false);
          }
        }else{
          action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
        }
        break;
      }
      case "GET_STAION_INFO_LIST_BY_NAME": {
        RequestHTTP_GetStationInfoListByName.call(store_f, action_f.getData());
        action_f.setResult(Action_F.ActionResult.SUCCESS);
        break;
      }
      // The Action_F itself is passed so the reply can set its final result; the SUCCESS set here
      // is overwritten when the reply arrives. Without a server, AUTO:CREATE:SESSION:FAIL is
      // published with a text reason.
      case "AUTO_SESSION": {
        if(isServerConnOK(store_f)){
          RequestHTTP_AutoSession.call(store_f, action_f);
          action_f.setResult(Action_F.ActionResult.SUCCESS);
          action_f.setStoreData(false);
        }else{
          AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:CREATE:SESSION:FAIL", "Server Connection Lost", true);
          action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
        }
        break;
      }
      case "AUTO_SCENARIO_LIST": {
        if(isServerConnOK(store_f)){
          RequestHTTP_GetAutoSenarioList.call(store_f, action_f.getData());
          action_f.setResult(Action_F.ActionResult.SUCCESS);
        }else{
          action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
        }
        break;
      }
      case "GET_AUTO_SCENARIO_DATA": {
        if(isServerConnOK(store_f)){
          RequestHTTP_GetAutoSenarioData.call(store_f, action_f.getData());
          action_f.setResult(Action_F.ActionResult.SUCCESS);
        }else{
          action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
        }
        break;
      }
      // As with AUTO_SESSION, the Action_F is passed on and the reply handler sets its result
      // later.
      case "SEND_STICKER": {
        if(isServerConnOK(store_f)){
          RequestHTTP_AutoSessionSendSticker.call(store_f, action_f);
          action_f.setResult(Action_F.ActionResult.SUCCESS);
          action_f.setStoreData(false);
        }else{
          action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
        }
        break;
      }
      case "GET_STD_DATA": {
        if(isServerConnOK(store_f)){
          RequestHTTP_Get_Std_Data.call(store_f, action_f.getData());
          action_f.setResult(Action_F.ActionResult.SUCCESS);
          action_f.setStoreData(false);
        }else{
          action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
        }
        break;
      }
      case "GET_VERSION_INFO": {
        if(isServerConnOK(store_f)) {
          RequestHTTP_Get_Version_Info.call(store_f, action_f.getData());
          action_f.setResult(Action_F.ActionResult.SUCCESS);
          action_f.setStoreData(false);
        }else{
          action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
        }
        break;
      }
      case "GET_LATEST_VERSION_INFO":{
        if(isServerConnOK(store_f)){
          RequestHTTP_Get_LatestVersion_Info.call(store_f, action_f.getData());
          action_f.setResult(Action_F.ActionResult.SUCCESS);
          action_f.setStoreData(false);
        } else{
          action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
        }
        break;
      }
      case "REGISTER" : {
        RequestHTTP_Register.call(store_f, action_f.getData());
        action_f.setResult(Action_F.ActionResult.SUCCESS);
        break;
      }
      case "CHECK_SPUR_SESSION_VALID": {
        if(isServerConnOK(store_f)) {
          RequestHTTP_Get_SpurSessionValidCheck.call(store_f);
          action_f.setResult(Action_F.ActionResult.SUCCESS);
          action_f.setStoreData(false);
        }else{
          action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
        }
        break;
      }
      case "AUTO_SCENARIO_INFO": {
        if(isServerConnOK(store_f)){
          RequestHTTP_GetAutoScenarioInfo.call(store_f, action_f.getData());
          action_f.setResult(Action_F.ActionResult.SUCCESS);
        }else{
          action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
        }
        break;
      }
      case "AUTO_STATION_TYPE": {
        if(isServerConnOK(store_f)){
          RequestHTTP_GetAutoStationType.call(store_f, action_f.getData());
          action_f.setResult(Action_F.ActionResult.SUCCESS);
        }else{
          action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
        }
        break;
      }
      case "ULNS_SEND_SPUR_DATA": {
        if(isServerConnOK(store_f)){
          RequestHTTP_UlnsSendSpurData.call(store_f, action_f.getData());
          action_f.setResult(Action_F.ActionResult.SUCCESS);
        }else{
          action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
        }
        break;
      }
      case "GET_USER_AND_DEVICE_INFO": {
        RequestHTTP_GetUserAndDeviceInfo.call(store_f, action_f.getData());
        action_f.setResult(Action_F.ActionResult.SUCCESS);
        break;
      }
      case "GET_DEVICE_LIST": {
        RequestHTTP_GetDeviceList.call(store_f, action_f.getData());
        action_f.setResult(Action_F.ActionResult.SUCCESS);
        break;
      }
      case "UPLOAD_DEVICE_IMAGE": {
        RequestHTTP_UploadDeviceImage.call(store_f, action_f.getData());
        action_f.setResult(Action_F.ActionResult.SUCCESS);
        break;
      }
      case "RETURN_REQ": {
        RequestHTTP_DeviceReturnRequest.call(store_f, action_f.getData());
        action_f.setResult(Action_F.ActionResult.SUCCESS);
        break;
      }
      case "GET_IMAGES": {
        RequestHTTP_GetDeviceImages.call(store_f, action_f.getData());
        action_f.setResult(Action_F.ActionResult.SUCCESS);
        break;
      }

      // Unknown action names fail.
      default: {
        action_f.setResult(Action_F.ActionResult.FAILED);
        break;
      }
    }
    return changedData;
  }
	/**
	 * Asks the user to check the server connection. Both buttons set the success counter to 3, the
	 * value keepAlive_SuccessFunc acts on, and OK also opens the register dialog.
	 */
	private static void alert_ServerConnect() {
		Context context = AppController_CSA.INSTANCE.GetContext();

		final Action1<IDataStore> okAction = iDataStore -> {
			keepAlive_SuccessCount = 3;
			AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:REGISTER:SHOW", null, true);
		};
		final Action1<IDataStore> closeAction = iDataStore -> {
			keepAlive_SuccessCount = 3;
		};
		AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
				Lists.newArrayList(AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_sys_neos_auth_app),
						AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_sys_neos_auth_login_server_connect_state),
						new String[]{context.getResources().getString(R.string.ok), context.getResources().getString(R.string.cancel)},
						Lists.newArrayList(okAction, closeAction)), true);
	}


	/**
	 * One-button alert for a login error; the button has no action.
	 */
	private static void alert_ServerNotLogin() {
		Action1<IDataStore> okAction = null;

		AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
				Lists.newArrayList(AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_sys_neos_auth_app),
						AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_sys_neos_auth_login_error),
						new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok)},
						Lists.newArrayList(okAction)), true);
	}

	/**
	 * Called from the keepalive's onCompleted. Once the count is at least 3, it marks the
	 * connection up and resets the failure count. It also manages the spur-session check: when the
	 * server flag is true, the device is connected and the check flag is set, it fires
	 * SPUR:SESSION:CHECK:ACTION once and lowers the flag. When either condition is false it raises
	 * the flag again so the check reruns after recovery.
	 */
	@SuppressWarnings("unchecked") private static void keepAlive_SuccessFunc (Store_F store) {
		keepAlive_SuccessCount++;

		final boolean IS_COMPARE_SUCCESS;
			if(2 + 1 <= keepAlive_SuccessCount) {
				IS_COMPARE_SUCCESS = (Boolean)store.GetData("SYS:SERVER:CON:OK", false);
				if(!IS_COMPARE_SUCCESS) {
					// With the server flag still false, the register dialog appears exactly when
					// the count reaches 23, i.e. twenty successes after the threshold. A failure
					// resets the count to 0, so the dialog can appear again later.
					if(keepAlive_SuccessCount == 20 + 3) {
						AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:REGISTER:SHOW", null, true);
					}
				}

				final boolean IS_CONNECTED = AppController_CSA.INSTANCE.IsConnected();
				Boolean SPUR_SESSION_CHECK_ACTION_FLAG = (Boolean)store.GetData("SPUR:SESSION:CHECK:ACTION:FLAG", true);
				if(IS_COMPARE_SUCCESS && IS_CONNECTED && SPUR_SESSION_CHECK_ACTION_FLAG) {
					AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SPUR:SESSION:CHECK:ACTION",	"", true);
					AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SPUR:SESSION:CHECK:ACTION:FLAG", false, true);
				} else if (!IS_COMPARE_SUCCESS || !IS_CONNECTED){
					AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SPUR:SESSION:CHECK:ACTION:FLAG", true, true);
				}

				keepAlive_FailCount = 0;
				AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SERVER:CONNECT", true, true);
			}
	}

	/**
	 * Called from the keepalive's onError. Only failure counts 3 to 5 act: each shows a timeout or
	 * general connection notice, zeroes the success count and sets SYS:SERVER:CONNECT false. From
	 * the sixth failure on, nothing happens until a success resets the count to 0.
	 */
	private static void keepAlive_FailFunc (Store_F store, Throwable exception) {
		final int KEEP_ALIVE_FAIL_THREHOLD_MAX = 5;
		final int KEEP_ALIVE_FAIL_THREHOLD_MIN = 3;

		keepAlive_FailCount++;

		if(KEEP_ALIVE_FAIL_THREHOLD_MIN <= keepAlive_FailCount	&& keepAlive_FailCount <= KEEP_ALIVE_FAIL_THREHOLD_MAX) {

			// At exactly 3 it also clears USER_CHECK. If the server was marked OK, it clears that
			// flag and re-arms the spur-session check, and it logs the user out unless an IH spur
			// session or ULNS measurement is running.
			if(keepAlive_FailCount == KEEP_ALIVE_FAIL_THREHOLD_MIN) {

				AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "USER_CHECK" , false, true);

				if((Boolean)store.GetData("SYS:SERVER:CON:OK", false)) {
					AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SERVER:CON:OK", false, true);
					AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SPUR:SESSION:CHECK:ACTION:FLAG", true, true);

					final boolean ACTIVE_CHECK_IH = (boolean)store.GetData("SPUR:SESSION:CHECK", false);
					final int ACTIVE_CHECK_ULNS = NumbersUtil.convertType(int.class, store.GetData("ULNS:MEAS_START", 0));
					if((ACTIVE_CHECK_IH != true)&&(ACTIVE_CHECK_ULNS != 1)) {
						AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "USER:LOGOUT", null, true);
					}
				}
			}
			if(exception instanceof SocketTimeoutException) { // 연결 타임아웃 발생
				AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:CROUTON:ALERT:SHOW", AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.notibar_server_connection_timeout), true);
			} else { // 연결 장애 발생
				AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:CROUTON:ALERT:SHOW", AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.notibar_server_connection_abnormal), true);
			}

			exception.printStackTrace();

			keepAlive_SuccessCount = 0;
			AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SERVER:CONNECT", false, true);
		}
	}

	/**
	 * Starts a one-shot Timer. After timeOut ms, if NEOS_AUTH:SERVER_RESPONSE_RESULT is still not
	 * true, it shows the no-response alert. OK records the retry and runs without NEOS. The second
	 * button exits the process when NEOS_AUTH:RETRY is 0 and otherwise resets the retry state. The
	 * button label is fixed when the timer starts, while the exit behaviour rereads the retry
	 * state when pressed.
	 */
	private static void NeosAuthServerResponseTimeOut(int timeOut) {
		final int RETRY_STATE = NumbersUtil.convertType( int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("NEOS_AUTH:RETRY", 0));
		final String EXIT_BUTTON_TEXT;
		if(RETRY_STATE == 0) {
			EXIT_BUTTON_TEXT = AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.exit);
		} else {
			EXIT_BUTTON_TEXT = AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel);
		}

		new Timer().schedule(new TimerTask() {
			@Override
			public void run() {
				Boolean SERVER_RESPONSE_RESULT = (Boolean)AppController_CSA.INSTANCE.GetDataStore().GetData("NEOS_AUTH:SERVER_RESPONSE_RESULT", false);
				if(!SERVER_RESPONSE_RESULT) {
					Context context = AppController_CSA.INSTANCE.GetContext();
					final Action1<IDataStore> exitAction = (iDataStore) -> {
						final int RETRY_STATE = NumbersUtil.convertType( int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("NEOS_AUTH:RETRY", 0));
						if(RETRY_STATE == 0) {
							android.os.Process.killProcess(android.os.Process.myPid());
							System.exit(0);
						} else {
							AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NEOS_AUTH:RETRY", 0, true);
						}
					};
					final Action1<IDataStore> okAction = (iDataStore) -> {
						NeOsResponseProcessor.retry_Action(NumbersUtil.convertType( int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("NEOS_AUTH:RETRY", 0)));
						NeOsResponseProcessor.forceRun_NeosNotUsed();
					};
					int RETRY = NumbersUtil.convertType( int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("NEOS_AUTH:RETRY", 0));

					// No alert when retry_Success_Popup_Cancel returns true for the current retry
					// state.
					if(NeOsResponseProcessor.retry_Success_Popup_Cancel(RETRY)) {return;}

					AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
							Lists.newArrayList(AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_sys_neos_auth_app),
									AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_sys_neos_auth_server_response_time_out),
									new String[]{context.getResources().getString(R.string.ok), EXIT_BUTTON_TEXT},
									Lists.newArrayList(okAction, exitAction)), true);
				}
			}
		}, timeOut);
	}

	/**
	 * Default user-state list handler. On result 0 it maps each state to STATE_ID, COMMENT and
	 * TIME and publishes SYS:STATE_LOAD_LIST as a view update; other results are ignored.
	 */
	private static Action1<UserStateListMessage> GetUserStateListAction() {
		return (userStateListMessage) -> {
			final int resCode = userStateListMessage.getRecvHeader().getResult();
			switch (resCode) {
				case 0:	{
					final List<UserStateListRespBody> stateList = userStateListMessage.getBody();
					final List<Map<String, Object>> list = Lists.newLinkedList();
					for (final UserStateListRespBody tmp : stateList) {
						final Map<String, Object> tmpMap =
								com.google.common.collect.Maps.newHashMap();
						final String state_id = tmp.getStateId();
						final String desc = tmp.getDescription();
						final String time = tmp.getUploadTime();
						tmpMap.put("STATE_ID", state_id);
						tmpMap.put("COMMENT", desc);
						tmpMap.put("TIME", time);
						list.add(tmpMap);
					}
					AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "SYS:STATE_LOAD_LIST" , list, true);
					break;
				}
			}
		};
	}

	/**
	 * Registers the 15-second HTTP:KEEPALIVE timer on a new-thread scheduler; its predicate
	 * decides each tick. With SUPPORT_SERVER_SENDING_KEEPALIVE_ALWAYS, the keepalive runs once
	 * INIT_COMPLETED is true and, unless NEOS auth is skipped, NEOS_AUTH:COMPLETED as well.
	 * Without that feature it also needs the device connected and SYS:SERVER:CON:OK true.
	 */
	private void KeepAliveTimerStart() {
		AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TIMER:START",
				Lists.newArrayList("HTTP:KEEPALIVE", 15000l,
						(Action1<Object>) (times) -> AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:KEEPALIVE",	null, true),
						Schedulers.newThread(),
						(Func1<Object, Boolean>) (times) -> {
							final boolean IS_NEOS_AUTH_COMPLETED = (boolean)AppController_CSA.INSTANCE.GetDataStore().GetData("NEOS_AUTH:COMPLETED", false);
							final boolean IS_INIT_COMPLETED = (boolean)AppController_CSA.INSTANCE.GetDataStore().GetData("INIT_COMPLETED", false);
							if(FeatureCSA.SUPPORT_SERVER_SENDING_KEEPALIVE_ALWAYS) {
								if(FeatureCSA.SUPPORT_NEOS_AUTH_SKIP) {
									//INIT COMPLETED 후
									return IS_INIT_COMPLETED ? true : false;
								}
								else {
									return IS_INIT_COMPLETED ? ( IS_NEOS_AUTH_COMPLETED ? true : false) : false;
								}
							} else {
								final boolean IS_SERVER_CONNECTION_OK = (boolean)AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:SERVER:CON:OK", false);
								final boolean IS_DEVICE_CONNECTION_OK = AppController_CSA.INSTANCE.IsConnected();

								return IS_DEVICE_CONNECTION_OK ? (IS_SERVER_CONNECTION_OK ? (IS_NEOS_AUTH_COMPLETED ? (IS_INIT_COMPLETED ? true : false ) : false) : false) : false;
							}
						}), true);

	}


	/**
	 * Registers a 15-second HTTP:LOGIN:ONESHOT timer on the main thread that dispatches LOGIN with
	 * no data. Its predicate passes while no login has succeeded, the device is connected and
	 * SYS:SERVER:CON:OK is true. A trailing true is passed in the list after the predicate.
	 */
	public void ServerLoginTimerStart() {
		AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TIMER:START",
				Lists.newArrayList("HTTP:LOGIN:ONESHOT", 15000l,
						(Action1<Object>) (times) -> AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:LOGIN",	null, true),
						AndroidSchedulers.mainThread(),
						(Func1<Object, Boolean>) (times) -> {

							final Boolean IS_SERVER_CONNECTION_OK = (Boolean)AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:SERVER:CON:OK");
							final Boolean IS_DEVICE_CONNECTION_OK = AppController_CSA.INSTANCE.IsConnected();
							return (!isAppLoginOnetime) ? (IS_DEVICE_CONNECTION_OK ? (IS_SERVER_CONNECTION_OK ? true : false) : false) : false;
						},true), true);
	}


	/**
	 * Every 5 s, while the server flag is true, the tech is IH_SETUP and spur session info is
	 * stored, it sends the user-location dummy message, polls the session info and sets
	 * IH:SD:REFERENCE_DATA_COMPARE false. Ticks run on the computation scheduler.
	 */
	private void SpurDetectRequestTimerStart() {
		AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TIMER:START",
				Lists.newArrayList("SPUR_DETECT_RESULT_REQUEST", 5000l,
						(Action1<IDataStore>) (times) -> {
							byte[] readyforTrans_rawData = MessageSendReducer_IH_F.SpurTableListDummyMessageForIFUserLocation();
							AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:IF_SEND_USER_LOCATION", readyforTrans_rawData, true);
							AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:GET_SPUR_SESSION_INFO",	null, true);
							AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "IH:SD:REFERENCE_DATA_COMPARE",	false, true);

						},
						Schedulers.computation(),
						(Func1<Object, Boolean>) (times) -> {
							final TechType TECH = (TechType)AppController_CSA.INSTANCE.GetDataStore().GetData("TECH_TYPE", TechType.SA_SETUP);
							final boolean IS_NON_AUTO_MODE = TechType.IH_SETUP == TECH ? true : false;
							final boolean IS_SERVER_CONNECTION_OK = (boolean)AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:SERVER:CON:OK", false);
							final boolean IS_SPUR_SESSION_INFO = AppController_CSA.INSTANCE.GetDataStore().IsStoredData("SYS:SPUR:SESSION:INFO");

								return IS_SERVER_CONNECTION_OK ? (IS_NON_AUTO_MODE ? (IS_SPUR_SESSION_INFO ? true : false ) : false) : false;
						}), true);
	}

	/**
	 * Same gating as the detect timer, on a new-thread scheduler, but it only polls spur session
	 * info under its own timer key.
	 */
	public void SpurSessionInfoRequestTimerStart() {
		AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TIMER:START",
				Lists.newArrayList("SPUR_SESSION_INFO_RESULT_REQUEST", 5000l,
						(Action1<IDataStore>) (times) -> AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:GET_SPUR_SESSION_INFO",	null, true),
						Schedulers.newThread(),
						(Func1<Object, Boolean>) (times) -> {
							final TechType TECH = (TechType)AppController_CSA.INSTANCE.GetDataStore().GetData("TECH_TYPE", TechType.SA_SETUP);
							final boolean IS_NON_AUTO_MODE = TechType.IH_SETUP == TECH ? true : false;
							final boolean IS_SERVER_CONNECTION_OK = (boolean)AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:SERVER:CON:OK", false);
							final boolean IS_SPUR_SESSION_INFO = AppController_CSA.INSTANCE.GetDataStore().IsStoredData("SYS:SPUR:SESSION:INFO");

							return IS_SERVER_CONNECTION_OK ? (IS_NON_AUTO_MODE ? (IS_SPUR_SESSION_INFO ? true : false ) : false) : false;
						}), true);
	}

    /**
     * Alert shown when a still-open session is found outside IH_SETUP. It is skipped while
     * TOAST:ALERT:IS_SHOW is true, so repeated polls do not stack alerts. Continue switches to IH
     * spectrum, applies the server's settings, reloads gain, beam width and offset from the cache,
     * and sets isSpurSessionSetting.
     */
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
                    // Stop: a joined session (cached flag 2) is quit. For an owned session the app
                    // switches to IH; it quits if the device is gone, and otherwise turns off
                    // manual update in manual mode and asks for the top-3 table after 3 s.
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

    /**
     * Text after the last separator, e.g. "/a/b/fw.bin" → "fw.bin". A name without any separator
     * is returned whole.
     */
    public static String GeteFileNameAtFullDirPath(String fullPathString)
    {
        String fileName = fullPathString.substring(fullPathString.lastIndexOf(File.separator) + 1);
        return fileName;
    }

    /**
     * Text before the last separator, e.g. "/a/b/fw.bin" → "/a/b".
     */
    public static String GeteFileNameRemovePathAtFullDirPath(String fullPathString)
    {
        String DirPath = fullPathString.substring(0, fullPathString.lastIndexOf(File.separator));
        return DirPath;
    }

    /**
     * Replaces the text after the last dot. ("fw.bin", ".img") gives "fw.img", and ("fw.bin",
     * "img") also gives "fw.img", because the dot is kept when newExt lacks one.
     */
    public static String ChangeFileExtString(String FileName,String newExt)
    {
        int offset = 1;
        if(newExt.charAt(0) == '.')
            offset = 0;

        String newFileName = FileName.substring(0,FileName.lastIndexOf(".")+offset);

        return newFileName + newExt;
    }

    /**
     * Joins with a separator added only when dir lacks a trailing one: ("/d", "f") and ("/d/",
     * "f") both give "/d/f".
     */
    public static String CreateFullDirPath(String dir,String fileName)
    {
        if(!dir.endsWith(File.separator))
            dir += File.separator;

        return dir + fileName;
    }

    /**
     * Follow-up after an SFTP firmware download. It calls SendMeasMsgControlEvent(null, false),
     * forwards the file to the device by FTP under its own name and shows the saved path.
     */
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

    /**
     * Follow-up after an SFTP APK download: opens the file for installation and shows its path.
     */
    private static Action1<String> ServerDownlaodSuccessActionAPKFile(Store_F store_F)
    {
        return dest_full_path-> {

            AndroidUtils.OpenAPKFile(AppController_CSA.INSTANCE.GetContext(), new File(dest_full_path));
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW"
                    , AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_dev_server_download_ok)+"="+ dest_full_path, true);
        };
    }

    /**
     * Default download-info handler. On result 0 with a body it builds an SFTP job: the host is
     * taken from the REST base URL, the user id is empty and the token is the password. The server
     * path is the source, and the update directory plus the file name is the destination. reqType
     * 0 attaches the firmware follow-up, 1 the APK follow-up, and any other type none.
     */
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

    /**
     * Default reference-data handler. On result 0 with a body it maps each entry's tech,
     * measurement, FA, path, direction, setup, data, service name and time, and stores the list as
     * SYS:TRACE:REF:LIST.
     */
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

    /**
     * Default version handler. UPDATE_MODE is reset to 0 first. A newer firmware
     * (GetVersionCompare returns -1) is stored, and announced only while the device is connected
     * and not in update mode. A newer app is stored and announced unless in update mode. Equal or
     * older versions change nothing else.
     */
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

    /**
     * Latest-version handler keyed by the requested type rather than by the reply. It stores only
     * the version name and, unlike GetVersionInfoAction, leaves UPDATE_MODE untouched.
     */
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

    /**
     * Runs after a direct upgrade download with [type, full path, file name]. Type 1 opens the APK
     * and records that the next start follows an install. Type 0 sends the file to the device by
     * FTP, renaming a ".bin" name with FeatureCSA.GetFWFilter(); for example "main.bin" with a
     * filter of ".abc" becomes "main.abc".
     */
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

    /**
     * Progress callback for the streaming adapter. It posts to the UI thread and sets the dialog
     * maximum to the content length and the current value to the bytes read, both narrowed to int.
     */
    private static RestfulAdapter.HttpRespProgressListener GetUpgradeFileDownloadPrgListener(ProgressDialogActionBase prog)
    {
        return (bytesRead, contentLength, done) -> {
            AppController_CSA.INSTANCE.mActivity.runOnUiThread(()->{
                prog.setMaxValue(NumbersUtil.convertType(int.class,contentLength));
                prog.UpdateCurrentValue(NumbersUtil.convertType(int.class,bytesRead));
            });
        };
    }

    //with file download
    private static boolean writeResponseBodyToDisk(ResponseBody body, String outFilePath, Action1<Integer> progressUpdateAction) {
        // Copies the body to outFilePath in 4096-byte chunks and reports the running total after
        // each chunk; 10000 bytes report 4096, 8192, 10000. Returns true after a flush and false
        // on an IOException. Both streams are closed in finally, and an IOException while closing
        // also makes the result false.
        try {
            File outFile = new File(outFilePath);
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                byte[] fileReader = new byte[4096];
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;
                inputStream = body.byteStream();

                outputStream = new FileOutputStream(outFile);

                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                    fileSizeDownloaded += read;

                    long copyFileSize = fileSizeDownloaded;
                    progressUpdateAction.call(NumbersUtil.convertType(int.class, copyFileSize));
                    Log.d(TAG, "file download: " + fileSizeDownloaded + " of " + fileSize);
                }

                outputStream.flush();
                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Default spur-validity handler. An open session triggers a targeted info request whose
     * after-action adopts the session when its status is 1. The flag is 0 if this user owns it, 2
     * if another user does, and adoption stops if no user id is stored. The flag goes to the cache
     * and into SYS:SPUR:SESSION:INFO with OPTION 0 and SESSION_TIME 24. Any other status clears
     * the session and reloads both menus.
     */
    private static Action1<GetSpurSessionValidMessage> GetSpurSessionValidCheckAction(Store_F store){
        return getSpurSessionValidMessage -> {
            int headerRes = getSpurSessionValidMessage.getRecvHeader().getResult();
            if(headerRes == 0) {
                GetSpurSessionValidRespBody recvBody = getSpurSessionValidMessage.getBody();
                if(recvBody != null)
                {
                    String status = recvBody.getStatus();
                    String seesionID = recvBody.getSessionId();

                    if(status.equals("open")) {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION,"DEV_CON:HTTP:GET_SPUR_SESSION_INFO:SESSION_ID",
                                Lists.newArrayList(seesionID, (Action2<Integer, Map>)(statusFlag, ownerInfo)-> {
                                    if(statusFlag == 1) {
                                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION,"SPUR:SESSION:CHECK", true, true);
                                        //login user check
                                        String ownerId = (String)ownerInfo.get("ID");
                                        String appUserId = store.GetData("SYS:USER_ID", "");
                                        int sessionFlag;
                                        if (ownerId.equals(appUserId)) {
                                            sessionFlag = 0;
                                        } else {
                                            if (appUserId.equals(""))
                                                return;

                                            sessionFlag = 2;
                                        }

                                        Map datas = Maps.newHashMap();
                                        datas.put("NAME", "SYS:SPUR:SESSION:FLAG");
                                        datas.put("VALUE", "" + sessionFlag);
                                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION,"SAVE:CACHE:DIRECT", datas, true);

                                        Map dataMap = Maps.newHashMap();
                                        dataMap.put("FLAG", sessionFlag);
                                        dataMap.put("OPTION", 0);
                                        dataMap.put("SESSION_ID", recvBody.getSessionId());
                                        dataMap.put("SESSION_TIME", 24);

                                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SPUR:SESSION:INFO", dataMap, true);
                                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SPUR:SESSION:ID", seesionID, true);
                                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SPUR:SESSION:FLAG", sessionFlag, true);
                                    }
                                }), true);

                    } else {
                        if(store.IsStoredData("SERVER:MY_DEVICE:INFO")) {
                            GetDeviceInfoListRespBody devInfoObj = (GetDeviceInfoListRespBody) store.GetData("SERVER:MY_DEVICE:INFO");
                            devInfoObj.getStatus();
                        }

                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION,"SPUR:SESSION:CLEAR", true, true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,"MENU:RELOAD", true, true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,"MENU:SUB:RELOAD", true, true);
                    }
                }
            }
        };
    }

    /**
     * Probes each key in keyGroup, here only SYS:SERVER:ADDR, through DUMMY. The callback records
     * [key, priority, 1 or 0] in SYS:SERVER:CHECK:TABLE. The last key is flagged, so its probe
     * triggers the table evaluation.
     */
    private void setServerCheckTest(){
        Store_F store = AppController_CSA.INSTANCE.GetDataStore();

        String findKey = "SYS:SERVER:ADDR";

        List<String> keyGroup = Lists.newArrayList();
        keyGroup.add(findKey);

        Observable.range(0, keyGroup.size()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(final Integer priority) {
                String key = keyGroup.get(priority);
                String value = (String)store.GetData(key);
                //Test
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION,"DEV_CON:HTTP:DUMMY", Lists.newArrayList(value, (Action1<Boolean>)(aBoolean) -> {
                    System.err.println("[HTTP] " + String.format("Key %s, priority %d, %s", key, priority, aBoolean));

                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SERVER:CHECK:TABLE", Lists.newArrayList(key, priority, aBoolean ? 1 : 0), true);

                }, priority == keyGroup.size() - 1), true);
            }

        });
    }

    /**
     * Builds the reply handler for a user-state command. On success the outcome depends on the
     * command and on SYS:STATE_FILE_PROCESS (0 plain save or load, 1 file upload, 2 file
     * download). Add reports the save or the upload; info decodes the hex data to text and either
     * shows it or writes a state file named by the description; delete reports the deletion.
     */
    public static Action1<Void> GetUserStateOperationAction(int reqCmd, int resCode, String data, String description, Date uploadDate)
    {
        return Ob->
        {
            switch(resCode) {
                case 0 :
                    switch(reqCmd) {
                        case 0 :
                            int process_state = NumbersUtil.convertType(
                                    int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:STATE_FILE_PROCESS", 0)).intValue();
                            switch (process_state) {
                                case 0 :
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                                            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_sys_state_save_success), true);
                                    break;
                                // state file upload
                                case 1 :
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW,"SYS:STATE_FILE_UPLOAD:PROCESSING", true, true);
                                    break;
                                default :
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                                            "State load process error", true);
                                    break;
                            }
                            break;

                        case 1 :
                            String dataString = new String(ByteOrderUtil.hexStringToByteArray(data));
                            int process_state1 = NumbersUtil.convertType(
                                    int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:STATE_FILE_PROCESS", 0)).intValue();
                            switch (process_state1) {
                                case 0 :
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW,"SYS:STATE_LOAD_DATA", dataString, true);
                                    break;
                                // state file download
                                case 2 :
                                    boolean result = SystemUserPresetDialogFragment.Companion.stateFileCreate(description, dataString.getBytes());
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW
                                            ,"SYS:STATE_FILE_DOWNLOAD:PROCESSING", result, true);
                                    break;
                                default :
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                                            "State load process error", true);
                                    break;
                            }
                            break;

                        case 2 :
                        case 3 :
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW,"SYS:STATE_FILE_DELETE:PROCESSING", true, true);
                            break;
                    }
                    break;
                // On failure the process state picks which failure to report, from 0 save to 3
                // delete; an unknown state shows a generic error.
                default:
                    int process_state = NumbersUtil.convertType(
                            int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:STATE_FILE_PROCESS", 0)).intValue();
                    switch (process_state) {
                        case 0 :
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                                    AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_sys_state_save_fail), true);
                            break;
                        case 1 :
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW,"SYS:STATE_FILE_UPLOAD:PROCESSING", false, true);
                            break;
                        case 2 :
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW
                                    ,"SYS:STATE_FILE_DOWNLOAD:PROCESSING", false, true);
                            break;
                        case 3 :
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW,"SYS:STATE_FILE_DELETE:PROCESSING", false, true);
                            break;
                        default :
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                                    "State load process error", true);
                            break;
                    }
                    break;
            }
        };
    }

    /**
     * Formats appRunningState as tech[;meas];count; for example LTE with channel power and count 1
     * gives "LTE;CHP;1". Tech and measurement default to NR5G_SETUP and SP_CHENNEL_POWER, and
     * values not listed become empty strings. In background the pair becomes "BG" unless an IH
     * spur session or a running auto test keeps the real values. With the not-connected feature,
     * and no device or no SSID, it becomes "NC" with count 0, giving "NC;0".
     */
    private static String GetAppRunningStateString(IDataStore store) {
        TechType techType = store.GetData("TECH_TYPE", TechType.NR5G_SETUP);
        MeasurementType measurementType = store.GetData("MEAS_TYPE", MeasurementType.SP_CHENNEL_POWER);

        String techStr = "";
        String measStr = "";
        switch (techType)
        {
            case AUTO_SETUP : techStr = TechType.GetTechString(techType); break;
            case WCDMA_SETUP : techStr = TechType.GetTechString(techType); break;
            case LTE_SETUP : techStr = "LTE"; break;
            case SA_SETUP : techStr = TechType.GetTechString(techType); break;
            case NR5G_SETUP : techStr = TechType.GetTechString(techType); break;
            case IH_SETUP : techStr = "IF"; break;
            case PCI_SCAN_SETUP : techStr = "LTE-CS"; break;
        }

        switch (measurementType)
        {
            case LTE_DL_MQS : measStr = MeasurementType.GetMeasString(measurementType); break;
            case NR5G_DL_CONSTELLATION : measStr = MeasurementType.GetMeasString(measurementType); break;
            case NR5G_DL_ERROR_VECTOR: measStr = "ERR-V"; break;
            case SP_CHENNEL_POWER: measStr = "CHP"; break;
            case SP_ACLR : measStr = MeasurementType.GetMeasString(measurementType); break;
            case SP_SWEPT_ANALYZER : measStr = MeasurementType.GetMeasString(measurementType); break;
            case LTE_DL_CONSTELLATION : measStr = MeasurementType.GetMeasString(measurementType); break;
            case LTE_DL_CARRIER_AGGREGATION : measStr = MeasurementType.GetMeasString(measurementType); break;
            case SP_PWR_CCDF: measStr = MeasurementType.GetMeasString(measurementType); break;
            case SP_HD : measStr = MeasurementType.GetMeasString(measurementType); break;
            case SP_SEM : measStr = MeasurementType.GetMeasString(measurementType); break;
            case SP_OBW : measStr = MeasurementType.GetMeasString(measurementType); break;
            case LTE_DL_ERROR_VECTOR : measStr = "ERR-V"; break;
            case WCDMA_MA_POLAR_VECTOR : measStr = "MA"; break;
            case WCDMA_CODE_DOMAIN : measStr = MeasurementType.GetMeasString(measurementType); break;
            case NR5G_DL_UL_MULTIVIEW : measStr = MeasurementType.GetMeasString(measurementType); break;
            case NR5G_DL_EIRP : measStr = MeasurementType.GetMeasString(measurementType); break;
        }

        //Spur Case
        boolean hasSession = (boolean)AppController_CSA.INSTANCE.GetDataStore().GetData("SPUR:SESSION:CHECK", false);
        int isAutoTestStatus = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("AUTO:SCENARIO:PROGRESS:STATUS", 0)).intValue();
        // Reporting BG sets appBackGroundAction, which makes processingAppState treat the return
        // to foreground as a state change.
        if (AndroidUtils.isAppIsInBackground(AppController_CSA.INSTANCE.GetContext())
                && !(techType == TechType.IH_SETUP && hasSession)
                && !(techType == TechType.AUTO_SETUP && isAutoTestStatus == 1)) {
            techStr = "BG";
            measStr = "";
            appBackGroundAction = true;
        }

        int tmpCount = appStateCount;
        if(FeatureCSA.SUPPORT_SERVER_SENDING_NOT_CONNECTED_DEVICE_ID)
        {
            if(!AppController_CSA.INSTANCE.IsConnected() || !(boolean)store.GetData("SSID_RCV_CHECK", false)){
                techStr = "NC";
                measStr = "";
                tmpCount = 0;
            }
        }

        System.err.println("[App] AppRunningState " + String.format("%s%s%s;%d", techStr, !measStr.equals("") ? ";" : "", measStr, tmpCount));
        return String.format("%s%s%s;%d", techStr, !measStr.equals("") ? ";" : "", measStr, tmpCount);
    }

    // server connection flag
    private boolean isServerConnOK(Store_F store){
        // SYS:SERVER:CON:OK is read here without a default, so it has to be in the store before
        // any guarded action arrives.
        return (boolean)store.GetData("SYS:SERVER:CON:OK");
    }

    /**
     * Runs before each normal keepalive to set the count sent in appRunningState. A change (first
     * call, new tech group, or return from background) gives 0; the next unchanged call gives 1,
     * and later ones give 0. For example SA, SA, SA reports 0, 1, 0. While the device is
     * disconnected the count is 0 and the previous tech is forgotten, so reconnecting counts as a
     * change.
     */
    private static void processingAppState(){
        TechType techType = AppController_CSA.INSTANCE.getCurrentTech();

        if (prevCountCheckTech == null) {
            appStateChanged = true;
        } else {
            appStateChanged = GetAppStateChanged(techType);
        }

        prevCountCheckTech = techType;

        if (appBackGroundAction) {
            if (!AndroidUtils.isAppIsInBackground(AppController_CSA.INSTANCE.GetContext())){
                appStateChanged = true;
                appBackGroundAction = false;
            }
        }

        if (appStateChanged) {
            appStateCount = 0;
            appStateAlreadyCounted = false;

        } else {
            if (appStateAlreadyCounted) {
                appStateCount = 0;
            } else {
                appStateCount = 1;
            }
        }

        if (appStateCount == 1) {
            appStateAlreadyCounted = true;
        }

        if(!AppController_CSA.INSTANCE.IsConnected()){
            appStateCount = 0;
            prevCountCheckTech = null;
        }
    }

    /**
     * SA, AUTO, IH and any tech not listed count as changed when the tech differs from the
     * previous one. NR5G, WCDMA and LTE form one group, so moving between them is not a change:
     * LTE → NR5G gives false, while SA → NR5G gives true.
     */
    private static boolean GetAppStateChanged(TechType techType) {
        boolean appStateChanged;

        switch (techType) {
            case AUTO_SETUP:
            case SA_SETUP:
            case IH_SETUP:
                appStateChanged = prevCountCheckTech != techType;
                break;
            case NR5G_SETUP:
            case WCDMA_SETUP:
            case LTE_SETUP:
                appStateChanged = !(prevCountCheckTech == TechType.LTE_SETUP || prevCountCheckTech == TechType.WCDMA_SETUP || prevCountCheckTech == TechType.NR5G_SETUP);
                break;
            default:
                appStateChanged = prevCountCheckTech != techType;
                break;
        }

        return appStateChanged;
    }
}
