package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.JsonObject;
import com.alvivo.R;
import com.alvivo.csa_v1.AndroidUtils;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.param.ih.ParameterReducer_IH_SD_F;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetSpurSessionInfoMessage;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetSpurSessionInfoRespBody;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.NumbersUtil;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.FuncN;
import rx.schedulers.Schedulers;

/**
 * Holds request handlers for the spur-session and measurement-upload HTTP calls. Responses come
 * back asynchronously and are pushed into the app only through AppController_CSA actions, so no
 * handler returns a result.
 */
public class SYSHTTPReducer_F implements IReducer_F {

	/****** [Variables] ******/
	public static boolean isSpurSessionSetting = false;



    /**
     * objects[0] must be the Store_F. The session id comes from SYS:SPUR:SESSION:INFO. If that
     * entry is missing, an empty id is still sent. Always returns null.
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
        // Effectively final copy, so the response callback can capture it. The callback reports
        // this requested id, not an id from the response.
        String finalSpurSeesionId = spurSeesionId;
        // There is no observeOn, so onNext and every Act call below run on whichever thread the
        // Observable emits on, not the main thread.
        respMsg.subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<GetSpurSessionInfoMessage>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only printed. Session flags and SPUR:SESSION:CHECK keep
                        // their previous values.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(GetSpurSessionInfoMessage spurSessionInfoMessage) {
                        Action1<GetSpurSessionInfoMessage> callBackAction = (GetSpurSessionInfoMessage getSpurSessionInfoMessage) -> {
                            // A result of 0 leads to the status check. Any other result drops the
                            // user list and turns the session check off.
                            if (getSpurSessionInfoMessage.getRecvHeader().getResult() == 0) {
                                GetSpurSessionInfoRespBody MsgBody =  getSpurSessionInfoMessage.getBody();

                                // Only status 1 applies session data. Any other status is handled
                                // as an expired session in the else branch.
                                if(MsgBody.getStatus() == 1) {
                                    Map<String, Object> dataMap = Maps.newHashMap();
                                    dataMap.put("SESSION_ID", finalSpurSeesionId);
                                    // Latitude is stored under GPS_X and longitude under GPS_Y.
                                    // Readers of SPUR:SESSION:DETECTED:INFO must use this mapping.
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

                                        // FLAG is re-read from the stored session info on every
                                        // response. Cases 1 and 3 are identical. Value 4 and any
                                        // unlisted value only re-apply the center frequency.
                                        switch (NumbersUtil.convertType(int.class, tmp.get("FLAG"))) {
                                            case 0: {
                                                // FLAG 0 applies the center frequency, band type and
                                                // IBW on every response, without the one-time guard
                                                // used by FLAG 2.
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
                                            case 2: {
                                                // The full detection setup and the spur table clear
                                                // run once per session. After that, each response
                                                // only re-applies the center frequency and, when it
                                                // changed, the IBW.
                                                if (!isSpurSessionSetting) {
                                                    isSpurSessionSetting = true;

                                                    // Measurement mode "A" maps to 0. Any other value
                                                    // maps to 1.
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

                                                // IBW is re-sent only when it differs from the
                                                // stored IH:SD:DETECT:IBW, which avoids repeating
                                                // the same SET_PARM on every poll.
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
                                            case 5:
                                            case 6:
                                            case 7: {
                                                isSpurSessionSetting = false;
                                                break;
                                            }
                                            default: {
                                                ParameterReducer_IH_SD_F.GetIHCFChangeAction().call(null, store_f, MsgBody.getCenterFreq());
                                                break;
                                            }
                                        }
                                    }

                                    // These run for every status-1 response, whatever the FLAG and
                                    // even when no session info is stored.
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SPUR:SESSION:CHECK", true, true);
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SPUR:SESSION:DETECTED:INFO", dataMap, true);

                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SPUR:SESSION:STATUS", MsgBody.getStatus(), true);

                                    Map<String, Object> ownerInfoMap = Maps.newHashMap();
                                    ownerInfoMap.put("ID", MsgBody.getOwnerInfo().getId());
                                    ownerInfoMap.put("NAME", MsgBody.getOwnerInfo().getName());
                                    ownerInfoMap.put("TEAM", MsgBody.getOwnerInfo().getTeam());
                                    ownerInfoMap.put("PHONE_NUMBER", MsgBody.getOwnerInfo().getTelephone());
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SPUR:SESSION:OWNER_INFO", ownerInfoMap, true);

                                    // Server order is kept, since entries are appended in
                                    // iteration order.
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


                                    List<Map<String, Object>> spurInfoList = Lists.newLinkedList();
                                    for (GetSpurSessionInfoRespBody.SprInfo info : MsgBody.getSprInfoList()) {
                                        // Guava's newConcurrentMap returns a ConcurrentHashMap,
                                        // which rejects null values. A null field in any SprInfo
                                        // makes its put throw.
                                        Map<String, Object> spurInfoMap = Maps.newConcurrentMap();
                                        // INDEX is the entry's 0-based position: the first spur
                                        // gets 0, the third gets 2.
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
                                    // Sent as UPDATE_VIEW, unlike the other lists, which are sent
                                    // as SET_PARM.
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "SPUR:SESSION:SPUR_INFO_LIST", spurInfoList, true);
                                }
                                else {
                                    // Expired-session path. The view type is reset to 4, the
                                    // session check is turned off, a notice is shown, the session
                                    // is cleared, and then both menus reload so they reflect the
                                    // cleared state.
                                    isSpurSessionSetting = false;

                                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "IH:SD:VIEW:TYPE", 4, true);
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SPUR:SESSION:CHECK", false, true);

                                    // Example: the resource text followed by " SessionId = S1"
                                    // when the requested id was "S1".
                                    String resultMsg = AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.notibar_spur_expired_session_status)
                                            + String.format(" SessionId = %s", finalSpurSeesionId);
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:CROUTON:SHOW", resultMsg, true);
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SPUR:SESSION:CLEAR", null, true);
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", true, true);
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:SUB:RELOAD", true, true);
                                }
                            }
                            else {
                                // Unlike the expired path, this keeps SYS:SPUR:SESSION:INFO and
                                // shows no notice. Only the user list and the check flag are
                                // reset.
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
     * objects[1] is a list: [0] the session id String, [1] an Action2 that receives the status and
     * the owner map. onError is empty, so on a failed request the Action2 is never called.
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

                                // Called after the owner info is stored and before the user list
                                // is stored, so the callback sees the new owner data but the old
                                // user list.
                                afterAction.call(MsgBody.getStatus(), ownerInfoMap);

                                TechType techType = (TechType) store_f.GetData("TECH_TYPE");
                                // The open-session alert is skipped while the tech type is
                                // IH_SETUP.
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
                                // A non-zero result clears the session only while the controller
                                // reports a connection.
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
     * objects are [Store_F, param list, TechType]. param[0] is the raw data as hex text and
     * param[1] the center frequency. Every body ends with the "data" property.
     */
    private static final FuncN<JsonObject>
            MakeRequestBody_SendMeasData = (Object[] objects) -> {
        Store_F store_f = (Store_F) objects[0];
        List<Object> param = (List<Object>) objects[1];
        TechType techType = (TechType) objects[2];

        String RawDataHexFormat = (String) param.get(0);
        Long CenterFreq = NumbersUtil.convertType(long.class, param.get(1));

        JsonObject body = new JsonObject();
        switch (techType) {
            case IH_SETUP: {
                // Read before the session check, so IH_SETUP always reads the stored IBW, even
                // when no session info exists.
                long ibw = NumbersUtil.convertType(long.class, store_f.GetData("IH:SD:DETECT:IBW"));

                // Without stored session info, the IH_SETUP body carries only qrCode and data.
                if (store_f.IsStoredData("SYS:SPUR:SESSION:INFO")) {
                    Map<String, Object> tmp = (Map<String, Object>) store_f.GetData("SYS:SPUR:SESSION:INFO");
                    String spurSeesionId = (String) tmp.get("SESSION_ID");

                    body.addProperty("sprSessionId", spurSeesionId == null ? "" : spurSeesionId);
                    body.addProperty("centerFreq", String.valueOf(CenterFreq));
                    // The Object cast selects String.valueOf(Object), so a null store value is
                    // sent as the text "null".
                    body.addProperty("freqThreshold", "" + String.valueOf((Object) store_f.GetData("IH:SD:SPUR_DETECT_THRESHOLD")));
                    body.addProperty("span", "" + String.valueOf((Object) store_f.GetData("IH:SD:SPAN")));
                    body.addProperty("rbw", "" + String.valueOf((Object) store_f.GetData("IH:SD:RBW")));
                    body.addProperty("vbw", "" + String.valueOf((Object) store_f.GetData("IH:SD:VBW")));
                    body.addProperty("gain", "" + String.valueOf((Object) store_f.GetData("IH:SD:ANTENNA_GAIN")));
                    body.addProperty("beamwidth", "" + String.valueOf((Object) store_f.GetData("IH:SD:BEAM_WIDTH")));
                    // Here testTime is the current epoch time in milliseconds. AUTO_SETUP instead
                    // sends the caller's string.
                    body.addProperty("testTime", "" + System.currentTimeMillis());
                    body.addProperty("ibw", "" + ibw);
                }

                boolean sw_using_qr_code = false;
                String qrCode = null;
                body.addProperty("qrCode", sw_using_qr_code ? qrCode : "");
                break;
            }
            case AUTO_SETUP:{
                String qrCode = null;
                // Without stored auto session info, the AUTO_SETUP body carries only qrCode and
                // data.
                if (store_f.IsStoredData("SYS:AUTO:SESSION:INFO")) {
                    Map<String, Object> tmp2 = (Map<String, Object>) store_f.GetData("SYS:AUTO:SESSION:INFO");

                    String autoSeesionId = (String) tmp2.get("SESSION_ID");

                    qrCode = (String) tmp2.get("QR_CODE");

                    String staionId = (String) tmp2.get("STATION_ID");
                    body.addProperty("sid", staionId == null ? "" : staionId);
                    body.addProperty("autoSessionId", autoSeesionId == null ? "" : autoSeesionId);
                    body.addProperty("centerFreq", String.valueOf(CenterFreq));
                    // param[2] must be an Integer and params 3 to 8, 10 and 11 must be Strings, or
                    // the casts throw. param[9] is never read.
                    body.addProperty("result", (Integer) param.get(2));
                    body.addProperty("setup", (String) param.get(3));
                    body.addProperty("path", (String) param.get(4));
                    body.addProperty("testTime", (String) param.get(5));
                    body.addProperty("rxtx", (String) param.get(6));
                    body.addProperty("serviceName", (String) param.get(7));
                    body.addProperty("bandwidth", (String) param.get(8));
                    body.addProperty("indicator", (String) param.get(10));

                    // param[11] is read only when the service name is "5GNR", so other services
                    // may pass a shorter list.
                    if (((String) param.get(7)).equals("5GNR")) {
                        body.addProperty("array", (String) param.get(11));
                    }
                }
                body.addProperty("qrCode", qrCode != null ? qrCode : "");
                break;
            }
            default:{
                String staionId = null;
                boolean sw_using_sid = false;
                body.addProperty("sid", sw_using_sid ? staionId : "");
                break;
            }
        }

        body.addProperty("data", RawDataHexFormat);

        // Only AUTO_SETUP bodies are logged, each to a file named with a fresh timestamp under the
        // debug path.
        if (FeatureCSA.DEBUG_AUTO_TEST_PROCESS_LOGGING) {
            if (techType == TechType.AUTO_SETUP) {
                AndroidUtils.LogFileWrite(
                        FeatureCSA.N_DEBUG_PATH + "/" + AndroidUtils.GetStaticTimeStamp() + "AutoTestProcess.txt", ">> Send Data To Server Body Info...\n" + body.toString() + "\n\n", null, true);
            }
        }
        return body;
    };


}
