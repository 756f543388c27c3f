package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http;

import android.app.Activity;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.JsonObject;
import com.alvivo.R;
import com.alvivo.csa_v1.AndroidUtils;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.ScenarioJsonController;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_AUTO_F;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.AutoMesaSenarioVO;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.AutoStationTypeMessage;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.AutoStationTypeRespBody;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetDeviceImagesMessage;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetDeviceImagesRespBody;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetDeviceListMessage;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetDeviceListRespBody;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetUserAndDeviceInfoMessage;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetUserAndDeviceInfoRespBody;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.NoBodyMessage;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.contents.auto.AUTO_MEAS_STATION_SEARCH;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.NumbersUtil;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.FuncN;
import rx.schedulers.Schedulers;

public class SYSHTTPReducer_F implements IReducer_F {
    private final String TIMER_KEEP_ALIVE_KEY = "HTTP:KEEPALIVE";
    private final String TIMER_SPUR_DETECT_RESULT_REQUEST_KEY = "SPUR_DETECT_RESULT_REQUEST";

    private Activity mainActivity;
    public SYSHTTPReducer_F(Activity activity){
        mainActivity = activity;
    }

/*
* 				Spur
*/

    private static final FuncN<Object> RequestHTTP_UlnsSendSpurData = objects -> {
        Store_F store_f = ((Store_F)objects[0]);
        // The parameter list needs at least five entries: session id (String), two location parts,
        // radius (Double) and band index (Integer).
        List<Object> bodyParameter = ((List<Object>)objects[1]);

        JsonObject header = SYSHTTPReducer_F.MakeRequestHeader.call(store_f);
        JsonObject body = new JsonObject();
        body.addProperty("ulnsSessionId",		((String)  bodyParameter.get(0)));
        // Items 1 and 2 are joined with a semicolon, so "a" and "b" are sent as "a;b".
        body.addProperty("location",	bodyParameter.get(1) + ";" + bodyParameter.get(2));
        // The radius must arrive as a boxed Double. A Float or Integer here throws
        // ClassCastException.
        body.addProperty("radius",				((float) ((double) bodyParameter.get(3))));
        // The band index is sent one higher than given, so 0 goes out as 1.
        body.addProperty("bandIndex",			((int)  bodyParameter.get(4)) + 1);

        JsonObject root = new JsonObject();
        root.add("header", header);
        root.add("body", body);

        final Observable<NoBodyMessage> respMsg = RestfulAdapter.getInstance().send_ulns_spr_data(root);

        // No observeOn is applied here, so the callback and the default handler run on the thread
        // that delivers onNext.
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
                            // The default handler takes no action for any result code.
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
        // objects[1] is the user agent string sent as the only body field.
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

                        // Only result 0 is handled. The five user and device fields are stored
                        // together under one parameter key.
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
        // Only the store is used. The request body is sent empty.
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

                                // The list keeps the server order. Each entry starts with
                                // "selected" set to the string "0".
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
        Store_F store_f = ((Store_F)objects[0]);
        // The parameters are manageId (String), image (String) and image type, the last converted
        // to int.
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
        Store_F store_f = ((Store_F)objects[0]);
        List<Object> bodyParameter = ((List<Object>)objects[1]);

        // 헤더 객체 생성
        JsonObject header = SYSHTTPReducer_F.MakeRequestHeader.call(store_f);
        // 바디 객체 생성
        JsonObject body = new JsonObject();

        final String manageId = (String) bodyParameter.get(0);
        // isLast must be a boxed Boolean and is not sent to the server. It only decides whether
        // the device list is refreshed.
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
        Store_F store_f = ((Store_F)objects[0]);
        // Unlike the other requests, objects[1] here is the manageId string itself, not a list.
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
                                // The image and date fields are passed on as received. Results
                                // other than 0 leave the view unchanged.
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
        Store_F store_f = ((Store_F) objects[0]);
        List<Object> bodyParameter = ((List<Object>) objects[1]);

        // 헤더 객체 생성
        JsonObject header = SYSHTTPReducer_F.MakeRequestHeader.call(store_f);

        // 바디 객체 생성
        JsonObject body = new JsonObject();
        // Both sid and qrCode pass through String.valueOf, so a null parameter is sent as the text
        // "null".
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
                                // The sid is taken from the request parameters captured by this
                                // lambda, not from the response.
                                String sid = String.valueOf(bodyParameter.get(0));
                                AutoStationTypeRespBody autoStationType = data.getBody();
                                if (autoStationType != null) {
                                    // The scenario name, checked items and JSON are read from the
                                    // store when the response arrives, not when the request was
                                    // sent.
                                    String scenarioName = (String) store_f.GetData("AUTO:SCENARIO:INFO:NAME");
                                    Map<String, List> checkedData = (Map<String, List>) store_f.GetData("AUTO:SCENARIO:INFO:CHECKED");
                                    JSONObject scenarioInfoJson = (JSONObject) store_f.GetData("AUTO:SCENARIO:INFO:JSON");

                                    // 서버 응답의 station type 순서에 5GNR 기본 항목을 합쳐서 순서 재구성
                                    try {
                                        InputStream is = AppController_CSA.INSTANCE.GetContext().getResources().openRawResource(R.raw.scenario_type_5gnr);
                                        byte[] buffer = new byte[0];
                                        try {
                                            // The buffer is sized from available() and filled by
                                            // read(). If reading fails, the buffer is left empty
                                            // or only partly filled. It then fails to parse below,
                                            // and the server order is kept unchanged.
                                            buffer = new byte[is.available()];
                                            while (is.read(buffer) != -1) ;
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }

                                        // The bytes are decoded with the platform default charset.
                                        String json = new String(buffer);
                                        JSONArray stationType5GNR = new JSONArray(json);

                                        // The order is rebuilt from its string form so it becomes
                                        // an org.json array that can be combined with the resource
                                        // array.
                                        JSONArray stationType = new JSONArray(autoStationType.getOrder().toString());
                                        // The server order is merged with the bundled 5GNR default
                                        // list in one of two ways, depending on whether its second
                                        // entry has service_name "10MHzCLK". Reading index 1 needs
                                        // at least two server entries. If there are fewer, or the
                                        // name is missing, org.json throws JSONException, and the
                                        // catch below leaves the server order as it was.
                                        if (((JSONObject)stationType.get(1)).get("service_name").equals("10MHzCLK")) {
                                            // The 5GNR defaults at index 2 and 3 are placed after
                                            // the first two server entries. The rest of the server
                                            // entries follow in their original order. With server
                                            // [A, 10MHzCLK, C, D] and defaults [d0, d1, d2, d3],
                                            // the result is [A, 10MHzCLK, d2, d3, C, D]. The raw
                                            // resource must have at least four entries.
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
                                            // All server entries are appended after the full
                                            // default list, and the parsed default array is
                                            // changed in place. With defaults [d0, d1, d2, d3] and
                                            // server [A, B], the result is [d0, d1, d2, d3, A, B].
                                            for (int i = 0; i < stationType.length(); i++) {
                                                Object addItem = stationType.get(i);
                                                stationType5GNR.put(addItem);
                                            }
                                            autoStationType.setOrder(stationType5GNR);
                                        }
                                    } catch (JSONException je) {
                                        je.printStackTrace();
                                    }

                                    // This runs even when the merge above threw, so the scenario
                                    // is built from whatever order autoStationType holds at this
                                    // point.
                                    AutoMesaSenarioVO vo = ScenarioJsonController.INSTANCE.MakeScenarioVoFromNewJsonFormat(sid, autoStationType, scenarioInfoJson, checkedData);

                                    // The progress dialog is closed before the built scenario is
                                    // stored as the temporary scenario.
                                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:CLOSE", null, true);
                                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "AUTO:TEMP:SCENARIO", vo, true);

                                    // The built scenario is written to a log file only when this
                                    // debug flag is set.
                                    if (FeatureCSA.DEBUG_AUTO_TEST_PROCESS_LOGGING) {
                                        AndroidUtils.LogFileWrite(FeatureCSA.N_DEBUG_PATH + "/" + AndroidUtils.GetStaticTimeStamp() + "AutoTestProcess.txt", ">> Make Scenario Object With Json And StationType (Received Form Server)\n\n" + ParameterReducer_AUTO_F.VoToJsonPrettyString(vo) + "\n\n", null, false);
                                    }
                                } else {
                                    // Measurement Type 변경 후 Station Search 화면으로 Fragment Change
                                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "SYS:ACTION:MEAS_TYPE", MeasurementType.AUTO_MEAS_STATION_SEARCH, true);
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
}
