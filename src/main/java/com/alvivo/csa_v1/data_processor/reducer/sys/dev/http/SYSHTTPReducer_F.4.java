package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.JsonObject;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_AUTO_F;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.IF_ClosingDataVO;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetStdDataMessage;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetVersionInfoMessage;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.SendMeasDataMessage;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.Logger;
import com.alvivo.lib.util.NumbersUtil;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.FuncN;
import rx.schedulers.Schedulers;

/*
 * HTTP request reducers for the system device: they build headers and bodies,
 * send them through the REST adapter, and route the responses to callbacks or store updates.
 */
public class SYSHTTPReducer_F implements IReducer_F {
    private static final String TAG = SYSHTTPReducer_F.class.getSimpleName();

    /**
     * Sends one measurement upload. objects[0] is the store and objects[1] the body list. An
     * optional objects[2] overrides the store's TECH_TYPE, and an optional objects[3] replaces the
     * default response handling. The caller gets null straight away, and the outcome is reported
     * only through the subscriber below.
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

        // The data id is read from index 9 only when the list is long enough. Shorter lists keep
        // the empty string, so the upload-state view update then carries an empty id.
        if(param.size() > 9){
            dataId = (String) param.get(9);
        }

        // These final copies let the anonymous subscriber and the default callback capture the
        // values.
        String finalDataId = dataId;
        TechType finalTechType = techType;

        JsonObject header = SYSHTTPReducer_F.MakeRequestHeader.call(store_f);
        JsonObject body = SYSHTTPReducer_F.MakeRequestBody_SendMeasData.call(store_f, bodyParameter, techType);

        JsonObject jsonObject = new JsonObject();
        jsonObject.add("header", header);
        jsonObject.add("body", body);

        Observable<SendMeasDataMessage> respMsg = RestfulAdapter.getInstance().send_meas_data(jsonObject);

        // The request runs on a new thread and its callbacks run on another new thread. Any store
        // or view update below therefore happens off the caller's thread.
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

                if(objects.length > 3){
                    callBackAction = (Action1<SendMeasDataMessage>) objects[3];
                }else{
                    callBackAction = o -> {

                        if(o.getRecvHeader().getResult() == 0){
                            //정상정송 된 상태 : 수집기에서 전송상태 표시
                            if (FeatureCSA.DEBUG_AUTO_TEST_UPLOAD_STATE_DISPLAY) {

                                Map<String, Object> tmp = Maps.newHashMap();
                                tmp.put("UPLOAD_STATE", "OK");
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "AUTO:DISPLAY:ITEM:UPLOAD:STATE", Lists.newArrayList(finalDataId, tmp), true);

                                // Only AUTO_SETUP uploads lower the pending-upload counter, and
                                // only while the debug display flag is on. The key defaults to 0,
                                // so a success with no stored counter sets it to -1; a stored 3
                                // becomes 2.
                                if (finalTechType == TechType.AUTO_SETUP) {
                                    int count = NumbersUtil.convertType(int.class, store_f.GetData("AUTO:RESULT:UPLOAD:STATE", 0));
                                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:RESULT:UPLOAD:STATE", count - 1, true);
                                }
                            }

                        } else{
                            //E.업로드시 에러 : 콜렉터 화면(목록에서 해당 정보 )표시
                            if (FeatureCSA.DEBUG_AUTO_TEST_UPLOAD_STATE_DISPLAY) {
                                Map<String, Object> tmp = Maps.newHashMap();
                                // A nonzero result code is shown with the code appended, e.g.
                                // result 3 gives "FAIL(3)".
                                tmp.put("UPLOAD_STATE", String.format("%s(%d)", "FAIL", o.getRecvHeader().getResult()));
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "AUTO:DISPLAY:ITEM:UPLOAD:STATE", Lists.newArrayList(finalDataId, tmp), true);
                            }
                        }
                    };

                }

                callBackAction.call(sendMeasDataMessage);

            }

        });

        // Always null. The response is handled only inside the subscriber.
        return null;
    };

    /**
     * Builds the ULNS body. objects[1] is the hex data and objects[2] the test time. The session
     * id and test time are added only while SYS:ULNS:SESSION:ID is stored, but the data field is
     * always added.
     */
    private static final FuncN<JsonObject> MakeRequestBody_SendMeasDataForULNS = (objects) -> {
        Store_F store_f = (Store_F) objects[0];
        String RawDataHexFormat = (String) objects[1];
        String time = (String) objects[2];

        JsonObject obj = new JsonObject();

        if(store_f.IsStoredData("SYS:ULNS:SESSION:ID")){

            String ulnsSeesionId = (String)store_f.GetData("SYS:ULNS:SESSION:ID", "");
            obj.addProperty("ulnsSessionId", ulnsSeesionId!=null?ulnsSeesionId:"");

            // A null or empty time falls back to the current epoch milliseconds, written as a
            // decimal string.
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
     * param is a list of [hex data, coordinates, time, count]. The coordinates go into the header
     * instead of the body. count is unboxed from an Integer, so a null at index 3 throws before
     * any request is sent.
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

                        if(o.getRecvHeader().getResult() == 0){
                            // A pending stop takes effect only after the upload whose count equals
                            // the band index maximum succeeds. Earlier bands leave the stop flag
                            // set.
                            if(count == ParameterDefineSettingCSA.E_UPLINK_BAND.getBandIndexMax()){
                                int isStopFlag = NumbersUtil.convertType(int.class, store_f.GetData("ULNS:MEAS_STOP_FLAG", 0));

                                // Honouring the stop clears ULNS:MEAS_START, reloads the menu, and
                                // then resets the stop flag to 0. The flag is reset last, so a
                                // later upload with the same count will not repeat the stop.
                                if(isStopFlag==1) {
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "ULNS:MEAS_START", 0, true);
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);
                                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "ULNS:MEAS_STOP_FLAG", 0, true);
                                }
                            }

                        } else if(o.getRecvHeader().getResult() == 5){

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
     * objects[1] is a map. "DATA" holds the body list and "RESULT_ACTION" an optional callback.
     * The tech type is always AUTO_SETUP here, so the default callback lowers the counter without
     * checking it.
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

                                // Same counter rule as the general upload: a missing key gives 0,
                                // so the result is -1.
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
                        // This log line runs on every response handled by the default callback,
                        // whatever the result code or debug flag.
                        Logger.d(TAG,"[HTTP] RECV -> Send Meas Data");
                    };

                }

                callBackAction.call(sendMeasDataMessage);

            }

        });

        return null;
    };


    /**
     * Sends a user location as an IH_SETUP measurement. An optional objects[2] replaces the
     * default callback, which only logs.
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
     * param is a list of [hex data, center frequency, closing cause, selected spur data map].
     * Every field except data is added only while SYS:SPUR:SESSION:INFO is stored.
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

            String timeStamp = (String)selDataMap.get("IH:SD:SPUR_INFO:TIME");

            Date date = null;
            try {
                // The timestamp must match "yyyy.MM.dd HH:mm:ss" in the device's default time
                // zone. The parsed time is sent as epoch milliseconds in a string.
                date = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").parse(timeStamp);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            long timeStampLong = date.getTime();

            obj.addProperty("testTime", ""+timeStampLong);

            double lat = NumbersUtil.convertType(double.class, store_f.GetData("IH:SD:CLOSING:CLICK_X", 0));
            double lng = NumbersUtil.convertType(double.class, store_f.GetData("IH:SD:CLOSING:CLICK_Y", 0));

            // realPos is sent as "lat;lng" only when both values are nonzero. A stored 0 on either
            // axis, or a missing key, leaves the field out.
            if(lat!=0 && lng!=0 ){
                obj.addProperty("realPos", String.valueOf(lat)+ ";" + String.valueOf(lng));
            }

            IF_ClosingDataVO vo = new IF_ClosingDataVO();
            float offset = NumbersUtil.convertType(float.class, selDataMap.get("IH:SD:SPUR_INFO:OFFSET"));
            float ant_gain = NumbersUtil.convertType(float.class, selDataMap.get("IH:SD:SPUR_INFO:ANTENNA_GAIN"));
            // The offset sent includes the antenna gain, e.g. offset 2.5 and gain 1.5 give "4.0".
            // antennaGain still carries the gain alone.
            offset += ant_gain;

            // String concatenation turns a missing map entry into the text "null" rather than
            // leaving the field empty.
            vo.centerFreq = "" + selDataMap.get("IH:SD:SPUR_INFO:CF");
            vo.freqThreshold = "" + selDataMap.get("IH:SD:SPUR_INFO:TARGET_THRESHOLD");
            vo.span = "" + selDataMap.get("IH:SD:SPUR_INFO:SPAN");
            vo.atten = "" + selDataMap.get("IH:SD:SPUR_INFO:ATTEN");
            vo.rbw = "" + selDataMap.get("IH:SD:SPUR_INFO:RBW");
            vo.vbw = "" + selDataMap.get("IH:SD:SPUR_INFO:VBW");
            vo.offset = "" + offset;
            vo.antennaGain = "" + ant_gain;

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
     * Sends the closing upload for the spur session. An optional objects[2] replaces the default
     * callback, which only logs.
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
                // The session quit action is dispatched on completion and also on error, so the
                // spur session ends whichever way the request finishes.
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
     * Requests standard data for the sid in objects[1]. The callback runs on the io scheduler
     * because there is no observeOn. An optional objects[2] replaces the default action built from
     * the store. A failed request calls neither.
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
     * Requests version info. The type comes from objects[1] converted to int, and the id is always
     * sent empty. Callback routing matches the standard-data request: an optional objects[2] or
     * else the store-built action, both on the io scheduler.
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




}
