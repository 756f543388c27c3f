package com.alvivo.csa_v1.data_processor.reducer.param;

import com.google.common.collect.Lists;
import com.alvivo.R;
import com.alvivo.csa_v1.AndroidUtils;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.ScenarioJsonController;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.AutoMesaSenarioVO;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Service;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.IAutoParameter;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.SenarioOrderInfo;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.AutoStationTypeMessage;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.AutoStationTypeRespBody;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.contents.auto.AUTO_MEAS_SCENARIO_SETTING;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.NumbersUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ParameterReducer_AUTO_F implements IReducer_F {

    /**
     * This flag is static, so all instances share it. It is the only thing that keeps the popup
     * loop below alive.
     */
    private static boolean isAutoTestPause = false;

    /**
     * The cable loss comes from the parameter object, while offset, detector and trace mode are
     * copied from the item as they are. If one put fails, the fields put before it stay set.
     */
    private JSONObject MakeSetupCommon(IAutoParameter vo, JSONObject SetupObject, JSONObject item) {
        try {
            SetupObject.put("offset", item.get("offset"));
            SetupObject.put("cableloss", String.valueOf(vo.GetCableLoss()));
            SetupObject.put("detector", item.get("detector"));
            SetupObject.put("traceMode", item.get("traceMode"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return SetupObject;
    }

    private JSONObject MakeSetup5GNR(JSONObject SetupObject) {
        try {
            Store_F store = (Store_F) AppController_CSA.INSTANCE.GetDataStore();
            // Only the location mode has a default of 0. The other keys are converted as they are
            // stored.
            int SSBLocation = NumbersUtil.convertType(int.class,store.GetData("NR5G:SSB:LOCATION_MODE",0));
            int rbOffset = NumbersUtil.convertType(int.class,store.GetData("NR5G:RB:OFFSET"));
            int k_SSB = NumbersUtil.convertType(int.class,store.GetData("NR5G:K_SSB"));
            long SSBOffset = NumbersUtil.convertType(long.class,store.GetData("NR5G:SSB:OFFSET"));
            long SSBFrequency = NumbersUtil.convertType(long.class,store.GetData("NR5G:SSB:FREQUENCY"));
            int timeInterval = NumbersUtil.convertType(int.class,store.GetData("NR5G:SSB:TIME_INTERVAL"));

            SetupObject.put("SSBLocation", ParameterDefineSettingCSA.getBandOffsetString(SSBLocation));
            SetupObject.put("rbOffset", String.valueOf(rbOffset));
            SetupObject.put("k_SSB", String.valueOf(k_SSB));
            SetupObject.put("SSBOffset", ScenarioJsonController.getUnitOnlyMHzObject(SSBOffset));
            SetupObject.put("SSBFrequency", ScenarioJsonController.getUnitOnlyMHzObject(SSBFrequency));
            // A stored value of 2 is written as "2 (frame)".
            SetupObject.put("timeInterval", timeInterval + " (frame)");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return SetupObject;
    }

    /**
     * Replaces the first service named "5GNR" with `array` copies, numbered 1..array, all with
     * coordination off. If no service matches, index 0 is used, so an empty list throws. For
     * example, [A, 5GNR, B] with array 3 becomes [A, 5GNR#1, 5GNR#2, 5GNR#3, B]. An array of 0 or
     * less just removes the entry.
     */
    private void setServiceArray(AutoMesaSenarioVO vo, int array){
        List<Auto_Service> services = vo.getService();
        int arrayIndex = 0;
        for(int i=0; i<services.size(); i++){
            if(services.get(i).getService_name().equals("5GNR")){
                arrayIndex = i;
                break;
            }
        }
        List<Auto_Service> arrayServiceList = Lists.newLinkedList();
        Auto_Service arrayService = services.get(arrayIndex);
        try {
            // The store value defaults to 32, giving "32T". This matches the 32 that
            // globalScenarioSetting writes back on every run.
            String arrayString = String.format("%dT", NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:AUTO:ARRAY", 32)));
            for(int i=0; i < array; i++){
                Auto_Service tmp = (Auto_Service) arrayService.customClone();
                tmp.setArrayString(arrayString);
                tmp.setArray(i+1);
                tmp.setCoordination(false);
                arrayServiceList.add(tmp);
            }
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        // The original entry is removed even if cloning stopped early. In that case only the
        // copies made so far are inserted.
        services.remove(arrayIndex);
        services.addAll(arrayIndex,arrayServiceList);
    }

    /**
     * Same replacement as setServiceArray, but for the order list. The order entry is cloned
     * without setting array fields.
     */
    private void setOrderArray(AutoMesaSenarioVO vo, int array){
        List<SenarioOrderInfo> orders = vo.getOrder();
        int arrayIndex = 0;
        for(int i=0; i<orders.size(); i++){
            if(orders.get(i).getService_name().equals("5GNR")){
                arrayIndex = i;
                break;
            }
        }
        List<SenarioOrderInfo> arrayOrderList = Lists.newLinkedList();
        SenarioOrderInfo arrayOrder = orders.get(arrayIndex);
        for(int i=0; i < array; i++){
            try {
                SenarioOrderInfo tmp = (SenarioOrderInfo)arrayOrder.clone();
                arrayOrderList.add(tmp);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
                break;
            }
        }
        orders.remove(arrayIndex);
        orders.addAll(arrayIndex, arrayOrderList);
        // Insertion shifts everything after the 5GNR slot, so indices are rewritten to stay
        // 0..size-1 with no gaps.
        for(int i=0; i<orders.size(); i++){
            orders.get(i).setIndex(i);
        }

    }

    /**
     * AUTO Scenario 측정시 ProgressDialog 팝업 생성기
     * @param function called with the data store every second while the auto test is paused
     */
    public void openAutoTestProgressPopup(Action1 function) {
        // Set before subscribing so that the first tick, one second later, sees the paused state.
        isAutoTestPause = true;

        // The same runnable is re-emitted every second on the main thread until the subscriber
        // completes.
        Observable.just((Runnable)()->{
            function.call(AppController_CSA.INSTANCE.GetDataStore());
        }).observeOn(AndroidSchedulers.mainThread())
                .delay(1000, TimeUnit.MILLISECONDS)
                .repeat()
                .subscribe(new Subscriber<Runnable>() {
                    @Override
                    public void onCompleted() {
                        if(isUnsubscribed() == false) {
                            unsubscribe();
                        }
                        // Completing clears the pause, so a later call has to set it again.
                        isAutoTestPause = false;
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onNext(Runnable r) {
                        if (AppController_CSA.INSTANCE.IsActivityDestroyed()) {
                            onError(new Exception("[AUTO] ACITIVITY IS DESTROYED"));
                        } else if (isAutoTestPause) {
                            onError(new Exception("[AUTO] isAutoTestPause == true"));
                            r.run();
                        } else if (isAutoTestPause) {
                            r.run();
                        } else {
                            onCompleted();
                        }
                    }
                });
    }



    private void globalScenarioSetting(){
        Store_F store = (Store_F) AppController_CSA.INSTANCE.GetDataStore();
        Map<String, List> usedKeyMap = new HashMap<>();
        JSONObject scenarioInfo = null;

        try {
            /*
             * @Brief band presets used for the global scenario
             */
            String[] SECTION_NAME =
                    new String[]{
                            "LTE800_SKT_10", "LTE1800_SKT_20", "LTE2100_SKT_15",
                            "LTE2600_SKT_20", "LTE2600_SKT_10", "WCDMA_SKT", "5GNR_SKT_100", "Ref10MHz_10"
                    };
            scenarioInfo = MakeJsonFormatByBandPreset(SECTION_NAME);

            /*
             * @Log 선택된 체크 리스트
             */
            usedKeyMap = ScenarioJsonController.ScenarioInfoCheckedList(scenarioInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The scenario JSON and checked map are stored first, because the case-0 branch reads them
        // back from the store.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,"AUTO:SCENARIO:INFO:JSON",scenarioInfo,true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,"AUTO:SCENARIO:INFO:CHECKED",usedKeyMap,true);

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("SET:PARM:AUTO:SEL_INSTALL_TYPE", "TEST_1");
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:SYS:AUTO:STATION_ID", "TEST_2");
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:SYS:AUTO:STATION_NAME", "TEST_3");
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:SYS:AUTO:STATION_TYPE", "TEST_4");
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:SYS:AUTO:MANUFACTURE", "TEST_5");

        AutoStationTypeMessage stationTypeMessage = new AutoStationTypeMessage();
        try {
            // The raw resource is copied fully into memory before it is turned back into a station
            // type message. If any step fails, the empty message created above is used.
            InputStream inputStream = AppController_CSA.INSTANCE.mActivity.getResources().openRawResource(R.raw.global_auto_test_scenario_ob);
            byte[] realbyte = null;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buff = new byte[1024];
            try {
                int nRead;
                // A read of zero or less ends the copy.
                while ((nRead = inputStream.read(buff)) > 0) {
                    out.write(buff, 0, nRead);
                }
                realbyte = out.toByteArray();
            } finally {
                inputStream.close();
                out.close();
            }

            ByteArrayInputStream bis = new ByteArrayInputStream( realbyte );
            ObjectInput in = new ObjectInputStream(bis);
            Object o = in.readObject();
            stationTypeMessage = (AutoStationTypeMessage)o;

        } catch (Exception e) {
            e.printStackTrace();
        }

        switch (stationTypeMessage.getRecvHeader().getResult()){
            case 0 :
                String sid = (String) store.GetData("SYS:AUTO:STATION_ID", "TEST_2");
                AutoStationTypeRespBody body = stationTypeMessage.getBody();
                if (body != null) {
                    // The 0 result is the only case handled here. Any other result skips straight
                    // to the common tail below, which always runs.
                    String scenario_name = (String) store.GetData("AUTO:SCENARIO:INFO:NAME");
                    Map<String, List> usedKeyMap_ForGlobal = (Map<String, List>) store.GetData("AUTO:SCENARIO:INFO:CHECKED");
                    JSONObject json = (JSONObject) store.GetData("AUTO:SCENARIO:INFO:JSON");

                    try {
                        // This template's array is merged into the received order below.
                        InputStream inputStream = AppController_CSA.INSTANCE.GetContext().getResources().openRawResource(R.raw.scenario_type_5gnr);
                        byte[] buffer = new byte[0];
                        try {
                            buffer = new byte[inputStream.available()];
                            while (inputStream.read(buffer) != -1) ;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        String jsons = new String(buffer);
                        JSONArray j2 = new JSONArray(jsons);

                        // Index 1 is read without a length check, so an order with fewer than two
                        // entries throws here. The catch then leaves the body's order unchanged.
                        JSONArray j1 = new JSONArray(body.getOrder().toString());
                        JSONObject o1 = (JSONObject) j1.get(1);
                        // When the second entry is "10MHzCLK", entries 2 and 3 of the 5GNR
                        // template go right after the first two received entries. For example,
                        // received [X, 10MHzCLK, Y] and template [a, b, c, d] give [X, 10MHzCLK,
                        // c, d, Y]. Otherwise the whole template comes first, followed by every
                        // received entry.
                        if (o1.get("service_name").equals("10MHzCLK")) {
                            JSONArray j3 = new JSONArray();
                            j3.put(j1.get(0));
                            j3.put(j1.get(1));
                            j3.put(j2.get(2));
                            j3.put(j2.get(3));
                            for (int t = 2; t < j1.length(); t++) {
                                Object object = j1.get(t);
                                j3.put(object);
                            }
                            body.setOrder(j3);
                        } else {
                            for (int t = 0; t < j1.length(); t++) {
                                Object object = j1.get(t);
                                j2.put(object);
                            }
                            body.setOrder(j2);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    AutoMesaSenarioVO vo = ScenarioJsonController.INSTANCE.MakeScenarioVoFromNewJsonFormat(sid, body, json, usedKeyMap_ForGlobal);

                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:CLOSE", null, true);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:TEMP:SCENARIO", vo, true);
                    /*
                     * @DetailLog scenario object built from the json and the station type
                     */
                    if (FeatureCSA.DEBUG_AUTO_TEST_PROCESS_LOGGING) AndroidUtils.LogFileWrite(FeatureCSA.N_DEBUG_PATH + "/" + AndroidUtils.GetStaticTimeStamp() + "AutoTestProcess.txt",
                            ">> Make Scenario Object With Json And StationType (Received Form Server)" + "\n\n" +
                                    VoToJsonPrettyString(vo) + "\n\n", null, false);
                    // This break skips the fragment switch and alert just below, so those run only
                    // when the station type response has no body.
                    break;
                }
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.AUTO_MEAS_SCENARIO_SETTING, true);
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "GRAPH:REPLACE:FRAGMENT", AUTO_MEAS_SCENARIO_SETTING.class, true);
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:CLOSE", null, true);

                String msg = AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_auto_meas_setting);
                String content = AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_auto_meas_setting);
                String[] selector = new String[] { AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok) };
                List listener = Lists.newArrayList(new Object[] { null, null });
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:ALERT:SHOW", Lists.newArrayList(msg,content,selector,listener));
                break;
            default :
                break;
        }
        // These steps run for every result code. They reset the test type to individual, turn
        // coordination on, and set the array back to 32.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.AUTO_MEAS_SCENARIO_SETTING, true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "GRAPH:REPLACE:FRAGMENT", AUTO_MEAS_SCENARIO_SETTING.class, true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:HIDE:MAIN:MENU",true,true);
        // reset the auto test parameters
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:TEST:TYPE", ParameterDefineSettingCSA.TEST_TYPE.INDIVIDUAL.toIndex(),true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:AUTO:COORDINATION", true,true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:AUTO:ARRAY", 32,true);
        // Clears what the previous scenario left behind, so the next setting screen starts empty.
        store.DestroyData("SYS:AUTO:QR_CODE");
        store.DestroyData("AUTO:SCENARIO:PICTURE:SETTING");
        store.DestroyData("AUTO:SCENARIO:FA:SETTING");
        store.DestroyData("AUTO:SCENARIO:SERVICE:SETTING");
        store.DestroyData("AUTO:SCENARIO:PARAMETER:SETTING");
    }

    public @interface IReducerKeyListAuto {
        String INIT = "INIT";
    }

}
