package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.JsonObject;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.ScenarioJsonController;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_AUTO_F;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.AutoScenarioInfoMessage;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.AutoScenarioInfoRespBody;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetNeosAuthBody;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetNeosAuthMessage;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.NoBodyMessage;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.UserStateListMessage;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.UserStateOperationMessage;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.UserStateOperationRespBody;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.skt_neos_auth.NeOsResponseProcessor;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.FuncN;
import rx.schedulers.Schedulers;

/**
 * HTTP request builders for user state, login, ULNS session, NEOS authentication check and
 * auto scenario info.
 */
public class SYSHTTPReducer_F implements IReducer_F {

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
                    // The caller's callback is taken from objects[1], and only when at least three
                    // arguments are passed. Otherwise GetUserStateListAction handles the response.
                    if(objects.length > 2){
                        callBackAction =(Action1<UserStateListMessage>)objects[1];
                    } else {
                        callBackAction = GetUserStateListAction();
                    }
                    callBackAction.call(userStateListMessage);
                }
            });
            // The request runs asynchronously, so this always returns null. The response reaches
            // the caller only through the callback.
            return null;
        }
    };

    private static boolean isAppLoginOnetime = false;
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

            // observeOn moves onNext to a new thread. The user state list and scenario info
            // requests have no observeOn, so their callbacks run on the io thread.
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

                    // With fewer than three arguments, the default handler acts only on result 0
                    // and ignores every other code.
                    if(objects.length > 2){
                        callBackAction =(Action1<NoBodyMessage>)objects[2];
                    } else {
                        callBackAction = (res)->{
                            int resCode = res.getRecvHeader().getResult();
                            switch (resCode) {
                                case 0:

                                    // This flag is set only by a successful login handled by the
                                    // default callback, and nothing in this class resets it.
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
     * The body list holds the session type in element 0 and an optional session ID in element 1. A
     * null element 1 still becomes the string "null" through String.valueOf.
     */
    private static final FuncN<JsonObject> MakeRequestBody_ULNSSession = new FuncN<JsonObject>() {
        @Override
        public JsonObject call(Object... objects) {

            Store_F Store = (Store_F)objects[0];
            List<Object> bodyParameter = (List<Object>)objects[1];

            int type = NumbersUtil.convertType(int.class, bodyParameter.get(0)).intValue();
            String ulnsSessionId = null;
            // With a single-element list the body carries only the type and no ulnsSessionId key.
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
     * The arguments are the store, a list of user ID and token, and an optional response callback
     * in objects[2].
     */
    private static final FuncN<Object> RequestHTTP_GetNeosAuthCheckResult = new FuncN<Object>() {
        @SuppressWarnings("unchecked")
        @Override
        public Object call(final Object... objects) {
            final Store_F store = (Store_F) objects[0];
            List<String> bodyParam = (List<String>) objects[1];

            // The stored ID was upper-cased when it was saved, but the comparison uses the
            // incoming ID as given, so this returns early only when the incoming ID is already
            // upper case and matches. An early return sends no request, starts no timer and
            // dispatches no NEOS_AUTH:COMPLETED.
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
            // The request body carries the user ID in its original case, while the parameter store
            // holds the upper-cased form.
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

                        // RxJava calls onCompleted after onNext and never after onError. So the
                        // response callback has already run when the result flag is set to true,
                        // and a failed request sets it to false instead.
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
                                            // A successful check turns off the auth-skip feature
                                            // flag before anything else is stored.
                                            FeatureCSA.SUPPORT_NEOS_AUTH_SKIP = false;
                                            GetNeosAuthBody resBody = res.getBody();
                                            Map<String, Object> dataMap = Maps.newHashMap();
                                            // Reads back the upper-cased ID stored before the
                                            // request and dispatches it again. It also clears the
                                            // password again and records the registration time in
                                            // milliseconds since the epoch.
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
                                            // Every non-zero result clears the stored user ID, so
                                            // the next check for the same ID gets past the
                                            // duplicate-ID guard at the top of this method.
                                            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM,"SYS:USER_ID", "",true);
                                            // Result 2 starts a new NEOS auth request. Results 3
                                            // and all unlisted codes dispatch another auth check
                                            // with the list stored under NEOS_AUTH:RESULT.
                                            if(resCode == 2){
                                                msg = "Invalid token value.";
                                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:NEOS_AUTH:REQUEST", true);
                                            }else if(resCode == 3) {
                                                msg = "Please check the network connection status.";
                                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:DEV_CON:HTTP:NEOS_AUTH_CHECK", (List<String>) store.GetData("NEOS_AUTH:RESULT"));
                                            }else if(resCode == 7) {
                                                msg = "The token has expired.";
                                                String receiveMsg = AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.skt_neos_auth.R.string.alter_comment_noes_token_expired);

                                                // The button label is read from the retry state when
                                                // the alert is built. Zero gives "exit" and any
                                                // other value gives "cancel", which matches what
                                                // exitAction does as long as the state has not
                                                // changed before the press.
                                                int retry_state_ = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("NEOS_AUTH:RETRY",0)).intValue();
                                                String str_exit = retry_state_ == 0 ? AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.exit) : AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel) ;

                                                Action1<IDataStore> exitAction = (iDataStore) -> {
                                                    // The retry state is read again when the button is
                                                    // pressed. Zero ends the whole process, and any
                                                    // other value only resets the retry state to 0.
                                                    int retry_state = NumbersUtil.convertType(int.class, store.GetData("NEOS_AUTH:RETRY",0)).intValue();
                                                    if(retry_state == 0) {
                                                        android.os.Process.killProcess(android.os.Process.myPid());
                                                        System.exit(0);
                                                    }else{
                                                        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM,"NEOS_AUTH:RETRY",0, true);
                                                    }
                                                };

                                                Action1<IDataStore> okAction = (iDataStore) -> {
                                                    NeOsResponseProcessor.retry_Action((Integer) AppController_CSA.INSTANCE.GetDataStore().GetData("NEOS_AUTH:RETRY",0));
                                                    NeOsResponseProcessor.OpenNeosAuthApp(AppController_CSA.INSTANCE.mActivity);
                                                };

                                                Action1<IDataStore> debuggingAction = (iDataStore) -> {
                                                    NeOsResponseProcessor.retry_Action((Integer) AppController_CSA.INSTANCE.GetDataStore().GetData("NEOS_AUTH:RETRY",0));
                                                    NeOsResponseProcessor.RunDebuggingModeWithoutNeosAuth();
                                                };


                                                int retry_state = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("NEOS_AUTH:RETRY",0)).intValue();
                                                // The expired-token alert is shown only when
                                                // retry_Success_Popup_Cancel returns false for the
                                                // current retry state.
                                                if(!NeOsResponseProcessor.retry_Success_Popup_Cancel(retry_state)) {
                                                    // okAction and exitAction are listed in the same
                                                    // order as the OK and exit/cancel labels. The third
                                                    // slot is left null, and debuggingAction is fourth.
                                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:ALERT:SHOW",
                                                            Lists.newArrayList(AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.skt_neos_auth.R.string.alter_title_noes_error), receiveMsg,
                                                                    new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok), str_exit},
                                                                    Lists.newArrayList(okAction, exitAction,null, debuggingAction)));
                                                }
                                            }else{
                                                msg = "Server Connection Failed";
                                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:DEV_CON:HTTP:NEOS_AUTH_CHECK", (List<String>) store.GetData("NEOS_AUTH:RESULT"));
                                            }

                                            // Every failure branch has assigned msg before this
                                            // point. Each failure then marks the server connection
                                            // as down, reports the auth as not completed and shows
                                            // msg as a toast.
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
     * The arguments are the store, a list whose element 0 is the scenario type, and an optional
     * response callback in objects[2]. scenarioId is always sent as an empty string.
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

                                // The server data map is wrapped as-is, so keys from the server
                                // pass through unless they are changed below.
                                JSONObject scenarioJson = new JSONObject((Map)o.getBody().getData());
                                Map<String,List> ScenarioInfoCheckedList = new HashMap<>();
                                JSONObject perseData = null;

                                try {
                                    // Both section names are passed together, so a single preset
                                    // supplies the 5GNR and _10MHzCLK sections.
                                    String []SECTION_NAME = new String[]{"5GNR_SKT_100" , "Ref10MHz_10"};
                                    perseData = ParameterReducer_AUTO_F.MakeJsonFormatByBandPreset(SECTION_NAME);
                                    // 5GNR always comes from the preset and replaces any server
                                    // value. _10MHzCLK is taken from the preset only when the
                                    // server sent none, and any CDMA section is removed.
                                    scenarioJson.put("5GNR", perseData.get("5GNR"));
                                    if(!scenarioJson.has("_10MHzCLK")) {
                                        scenarioJson.put("_10MHzCLK", perseData.get("_10MHzCLK"));
                                    }
                                    if(scenarioJson.has("CDMA"))
                                    {
                                        scenarioJson.remove("CDMA");
                                    }

                                    ScenarioInfoCheckedList = ScenarioJsonController.ScenarioInfoCheckedList(scenarioJson);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // The scenario name, the edited JSON and the checked list are
                                // stored together, but only for result 0. Other codes leave the
                                // previous scenario info untouched.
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
        @SuppressWarnings({ "unchecked", "unchecked" })
        @Override
        public Object call(final Object... objects) {
            Store_F Store = (Store_F) objects[0];

            JsonObject header = MakeRequestHeader.call(Store);
            // objects[1] is one list used twice. It is passed whole to the body builder, and its
            // element 0 (a completion action, may be null) and element 1 (the operation flag) are
            // also read here.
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
                    // This runs only after a response without an error, and after the response
                    // callback. It calls the optional completion action and then closes the
                    // progress dialog with the USER_PRESET_SETTING_SAVE ID.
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
                            // A new formatter is created for each response because
                            // SimpleDateFormat is not thread-safe and this code runs on the io
                            // scheduler. If the upload time is missing or badly formatted, date
                            // stays null and is passed on as null.
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            date = formatter.parse(upTime);
                        } catch(Exception e) {
                            e.printStackTrace();
                        }

                        // The operation flag, the result code, the data, the description and the
                        // parsed date are all captured before the action is built, and the action
                        // is then called with null.
                        callBackAction = GetUserStateOperationAction(opFlag, resCode, data, descript, date);
                    }
                    callBackAction.call(null);
                }
            });
            return null;
        }
    };

}
