package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.JsonObject;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_AUTO_F;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.AutoMesaSenarioVO;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.AutoSenarioDataMessage;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.AutoSenarioListMessage;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.AutoSenarioListRespBody;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetSpurSessionValidMessage;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetStationInfoListMessage;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetStationInfoListRespBody;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.NoBodyMessage;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.NumbersUtil;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.FuncN;
import rx.schedulers.Schedulers;

public class SYSHTTPReducer_F implements IReducer_F {
    private static boolean isAppLoginOnetime = false;

    // 사용자 등록
    public static final FuncN<Object> RequestHTTP_Register = (Object[] objects) -> {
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
                        SYSHTTPReducer_F.isAppLoginOnetime = false;

                        if(res.getRecvHeader().getResult() == 0) {
                            // 유저 아이디 가져오기
                            String userId = (String) store_f.GetData("SYS:USER_ID");

                            // 사용자 등록 성공!!!
                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TOAST:CROUTON:SHOW", AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.notibar_server_register_success), true);
                            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SYS:SERVER:CON:OK", true, true);
                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:USER_ID", userId, true); // save user id
                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:USER_PW", passwd, true); // save password
                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:REGISTER_TIME", String.valueOf(System.currentTimeMillis()), true); // save register time

                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "USER_CHECK", true, true);
                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:KEEPALIVE:DEV_DUMMY", 0, true);

                            Map<String, Object> datas = Maps.newHashMap();
                            datas.put("chache_name", "USER_INFO");
                            datas.put("value_list", Lists.newArrayList("SYS:USER_ID", "SYS:USER_PW", "SYS:REGISTER_TIME"));
                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "SAVE:CACHE", datas, true);

                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "GET_USER_AND_DEVICE_INFO", true, true);
                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", true, true);

                        } else {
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
                                break;
                            default:
                                action_f.setResult(Action_F.ActionResult.SUCCESS);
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
}
