package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.JsonObject;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.SpurSessionListMessage;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.SpurSessionListRespBody;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.SpurSessionMessage;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.NumbersUtil;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.FuncN;
import rx.schedulers.Schedulers;

/**
 * Spur-session HTTP requests as FuncN functions. objects[0] is the Store_F, objects[1] is the
 * request parameter, and an optional objects[2] is an Action1 that replaces the default response
 * handling.
 */
public class SYSHTTPReducer_F implements IReducer_F {
    /**
     * Set back to false only after a successful leave (request type 3) in the shown code.
     */
    public static boolean isSpurSessionSetting = false;

    /**
     * Builds the request body. The param list needs index 0 (request type) and index 1 (session
     * id), and may carry index 2, which is sent as "option".
     */
    private static final FuncN<JsonObject> MakeRequestBody_SpurSession = objects -> {
        Store_F store_f = (Store_F)objects[0];

        List<Object> param = (List) objects[1];
        int flag = NumbersUtil.convertType(int.class, param.get(0));
        String spurSessionId = String.valueOf(param.get(1));
        // The request always asks for 24; the stored session time comes from the server's reply
        // instead.
        int spurSessionTimeout = 24;

        JsonObject body = new JsonObject();
        body.addProperty("flag", flag);
        if (param.size() > 2) {
            body.addProperty("option", NumbersUtil.convertType(int.class, param.get(2)));
        }
        body.addProperty("sprSessionId", spurSessionId);
        body.addProperty("sessionTimeout", spurSessionTimeout);

        int type = NumbersUtil.convertType(int.class, store_f.GetData("IH:SD:DETECT:BAND_TYPE"));
        long ibw = NumbersUtil.convertType(long.class, store_f.GetData("IH:SD:DETECT:IBW"));
        long cf = NumbersUtil.convertType(long.class, store_f.GetData("IH:SD:SPUR_DETECT_TARGET_FREQ"));
        // An absent mode defaults to 1, which is sent as "M"; only mode 0 is sent as "A".
        int mode = NumbersUtil.convertType(int.class, store_f.GetData("IH:SD:DETECT:MODE", 1));
        // Only request types 0, 4 and 5 send the measurement setup. Values are concatenated to
        // strings, so a missing store value is sent as the text "null".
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
     * Sends header and body, then returns null at once. Results are applied only through actions
     * fired from the subscriber, which is subscribed on the io scheduler with no observeOn.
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
                // An absent connection flag counts as false. Errors are then not shown, and the
                // session and user info are cleared instead.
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
                    // Result 0 is success, 5 means the server holds no data for the session id,
                    // and any other value is treated as an abnormal connection.
                    if(o.getRecvHeader().getResult() == 0) {
                        Map<String, Object> dataMap = Maps.newHashMap();
                        String tmpSpurSessionId = null;
                        Integer flag = 0;
                        Long tmpParam;
                        List<Object> list = (List<Object>)BodyParam;
                        tmpSpurSessionId = o.getBody().getSessionId();
                        // A null or empty id aborts before anything is stored. onError runs its
                        // own branch first, then the session is cleared again.
                        if(tmpSpurSessionId==null || tmpSpurSessionId.equals("")) {
                            onError(new Exception("[HTTP] Session Id is NULL. Session Operation Cancel."));
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SPUR:SESSION:CLEAR", null, true);
                            return;
                        }
                        // Read from the reply, so the server's timeout wins over the 24 that was
                        // requested.
                        int timeout = spurSessionMessage.getBody().getSessionTimeout();
                        int spurRequestType = NumbersUtil.convertType(int.class, list.get(0));
                        float antennaGain = NumbersUtil.convertType(float.class, store_f.GetData("IH:SD:ANTENNA_GAIN", 0f));
                        float beamWidth = NumbersUtil.convertType(float.class, store_f.GetData("IH:SD:BEAM_WIDTH", 0f));
                        float offset = NumbersUtil.convertType(float.class, store_f.GetData("IH:OFFSET", 0f));
                        dataMap.put("FLAG", spurRequestType);
                        dataMap.put("SESSION_ID", tmpSpurSessionId);
                        dataMap.put("SESSION_TIME", timeout);
                        // Without an option in the request, OPTION is stored as 0.
                        if(list.size() > 2) {
                            int option = NumbersUtil.convertType(int.class, list.get(2));
                            dataMap.put("OPTION", option);
                        }
                        else {
                            dataMap.put("OPTION", flag);
                        }
                        // Published before the switch, so every request type updates the session
                        // info, including quit and unrecognized types.
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SPUR:SESSION:INFO", dataMap, true);

                        String resultMsg = "";
                        Map<String, Object> datas;
                        // Request type: 0 create, 1 quit, 2 join, 3 leave, 5 change frequency
                        switch(spurRequestType) {
                            // Create and join both start the session check, then persist the same
                            // values. ID and FLAG go to the cache and also to live parameters,
                            // while antenna gain, beam width and offset go to the cache only. FLAG
                            // is stored as a string.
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

                                // flag is still 0 here. Only create clears the top-3 spur table;
                                // join keeps it.
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "IH:SD:SPUR_TABLE_LIST:TOP3:CLEAR", flag, true);
                                break;
                            case 1:
                                resultMsg = AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.notibar_spur_quit_session)
                                        + String.format(" (ID = %s)", tmpSpurSessionId);
                                break;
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
                            case 3:
                                resultMsg = AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.notibar_spur_leave_session)
                                        + String.format(" (ID = %s)", tmpSpurSessionId);

                                // Leave clears the local session and is the only path that resets
                                // isSpurSessionSetting.
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SPUR:SESSION:CLEAR", null, true);
                                isSpurSessionSetting = false;
                                break;
                            case 5:
                                // A change-frequency request must carry index 2, because that same
                                // value is both sent as "option" and shown here as the new
                                // frequency.
                                tmpParam = NumbersUtil.convertType(long.class, list.get(2));
                                resultMsg = AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.notibar_spur_change_session_frequency)
                                        + String.format(" (ID = %s, FREQ= %s)", tmpSpurSessionId, ParameterDefineSettingCSA.getHzUnitEx(tmpParam, true));
                                break;
                            // Types such as 4 end here with an empty message, yet the toast and
                            // menu reloads below still run.
                            default:
                                break;

                        }
                        // Runs for every successful response, whatever the request type.
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:CROUTON:SHOW", resultMsg, true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", true, true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:SUB:RELOAD", true, true);
                    } else if(o.getRecvHeader().getResult() == 5) {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                                "Not found data by session id in server's memory!", true);
                    } else {
                        // A stale selection is dropped so it is not reused after a failed call.
                        if(store_f.IsStoredData("SPUR:SESSION:SEL")) {
                            store_f.DestroyData("SPUR:SESSION:SEL");
                        }
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_dev_server_connection_abnormal), true);
                        List<Object> list = (List<Object>)BodyParam;
                        int spurRequestType = NumbersUtil.convertType(int.class, list.get(0));
                        // For quit or leave, the local session is cleared even though the server
                        // reported a failure.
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
     * Fetches the session list. objects[1] is the option as a number, and only active sessions are
     * requested.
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
                    // The whole list parameter is replaced on each reply. An empty reply body
                    // leaves an empty list.
                    List<Map<String, Object>> sessionList = Lists.newArrayList();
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

}
