/*
 * Runs automated measurement scenarios and replays their logged results, answering the GLOBAL_AUTO
 * action keys of an action-based store. update matches the processed key against fixed strings,
 * then either returns the action's data or drives the app through AppController_CSA.INSTANCE,
 * whose SET_PARM, SYS_ACTION, UI_ACTION and UPDATE_VIEW dispatches do the real work. The scenario
 * list stored under GLOBAL_AUTO:TEST_SCENARIO_LIST is the shared state: TEST_START resets it,
 * TEST_PROCESS_CHECK scans it for the next index, and replay and parameter-apply look up one entry
 * by index. Logged results are a JSON file plus a sibling .bin file inside the directory stored at
 * GLOBAL_AUTO:LOGGING_PATH; each Body.measure entry gives a binLength, and the running sum of
 * these lengths locates an entry's bytes. New scenarios get parameter JSON built from band preset
 * INI sections, and replayed ones get JSON rebuilt from the log, using the same key names for each
 * measurement type.
 */
package com.alvivo.csa_v1.data_processor.reducer.param;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.Global_AutoTestScenario;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.Global_AutoTestService;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.Global_LoggingFunc;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultBinaryParser.MeasResultParser_ACLR;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultBinaryParser.MeasResultParser_CP;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultBinaryParser.MeasResultParser_HD;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultBinaryParser.MeasResultParser_LTE_MQS;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultBinaryParser.MeasResultParser_NR_CONST;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultBinaryParser.MeasResultParser_OBW;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultBinaryParser.MeasResultParser_RNF;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultBinaryParser.MeasResultParser_SA;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultBinaryParser.MeasResultParser_SE;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultBinaryParser.MeasResultParser_SEM;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultBinaryParser.MeasResultParser_W_CDP;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultBinaryParser.MeasResultParser_W_MOD;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultJsonVO_Renewal.MeasResultVO_10MHZ;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultJsonVO_Renewal.MeasResultVO_ACLR;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultJsonVO_Renewal.MeasResultVO_Abs;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultJsonVO_Renewal.MeasResultVO_CP;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultJsonVO_Renewal.MeasResultVO_HD;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultJsonVO_Renewal.MeasResultVO_LTE_MQS;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultJsonVO_Renewal.MeasResultVO_NR_CONST;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultJsonVO_Renewal.MeasResultVO_OBW;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultJsonVO_Renewal.MeasResultVO_RNF;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultJsonVO_Renewal.MeasResultVO_SE;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultJsonVO_Renewal.MeasResultVO_SEM;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultJsonVO_Renewal.MeasResultVO_W_CDP;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultJsonVO_Renewal.MeasResultVO_W_MOD;
import com.alvivo.csa_v1.ini.BandPresetManager;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.IAppController.E_AppStateFlagIdx;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.global_auto.AutoTestScenarioType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Action_F.ActionResult;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.NumbersUtil;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.ini4j.Ini;

import rx.functions.Action1;

/**
 * Holds no mutable state: its only field is never reassigned, and every call reads what it needs
 * from the store, the log files or the preset INI. One instance can therefore serve any number of
 * actions in any order, as long as the store already holds the keys each branch reads.
 */
public class ParameterReducer_GLOBAL_AUTO_F implements IReducer_F {

    /**
     * Used only as the argument to CommonReducer_F.GetCurrentTechStr at the top of update. The
     * MEAS_RESULT_PARAM_SET_MODE branch and several helpers declare a local techType that shadows
     * this field, so changes to this value do not reach them.
     */
    private TechType techType = TechType.GLOBAL_AUTO_SETUP;

    /**
     * Chooses a branch by exact string match on the processed key, and any key with no branch
     * reports FAILED. Nearly every branch returns action.getData() as read on entry, so command
     * branches give the caller their input back rather than what they produced.
     * TEST_SCENARIO_CREATE and GET_BAND_PRESET_INFO instead place their product in the action with
     * setData, where the caller has to read it.
     */
    @Override
    public Object update(String processedStr, Action_F action, Store_F store) {
        // Stays null for INIT and for unmatched keys, and that null is what those two paths
        // return.
        Object changedData = null;

        CommonReducer_F.GetCurrentTechStr(techType);

        // INIT only reports SUCCESS; it reads no data and changes no scenario, store or device
        // state.
        if (processedStr.equals("INIT")) {
            action.setResult(ActionResult.SUCCESS);
        }
        else if (processedStr.equals("GLOBAL_AUTO:TEST_SCENARIO_CREATE")) {
            // The data must be a List holding ServiceType, PathType and MeasType in slots 0 to 2,
            // optionally followed by an array index in slot 3. Each slot is cast directly, so a
            // list in a different order throws ClassCastException before any scenario is built.
            changedData = action.getData();
            List scenarioArray = (List) changedData;
            Global_AutoTestScenario scenarioVO = null;
            // A list with more than three items selects the constructor that takes an array index;
            // slot 3 is converted with NumbersUtil.convertType rather than cast, and any items
            // after slot 3 are ignored. A list shorter than three matches neither branch, so
            // scenarioVO stays null and setData stores null.
            if (scenarioArray.size() > 3) {
                // ArrayIndex 포함
                AutoTestScenarioType.ServiceType serviceType = (AutoTestScenarioType.ServiceType) scenarioArray.get(0);
                AutoTestScenarioType.PathType pathType = (AutoTestScenarioType.PathType) scenarioArray.get(1);
                AutoTestScenarioType.MeasType measTtype = (AutoTestScenarioType.MeasType) scenarioArray.get(2);
                int arrayIdx = NumbersUtil.convertType(int.class, scenarioArray.get(3));
                // The preset JSON is built from the service and measurement type at creation time;
                // the path type plays no part in the lookup. For NR5G services the value of
                // GLOBAL_AUTO:TEST_MANUFACTURE is folded in here, so it has to be set before
                // scenarios are created.
                String setParamJsonStr = bandPresetDataToSetParamJsonStr(serviceType, measTtype);
                scenarioVO =
                        new Global_AutoTestScenario(serviceType, pathType, measTtype, arrayIdx,
                                setParamJsonStr);
            }
            else if (scenarioArray.size() == 3) {
                // ArrayIndex 포함하지 않음.
                AutoTestScenarioType.ServiceType serviceType = (AutoTestScenarioType.ServiceType) scenarioArray.get(0);
                AutoTestScenarioType.PathType pathType = (AutoTestScenarioType.PathType) scenarioArray.get(1);
                AutoTestScenarioType.MeasType measTtype = (AutoTestScenarioType.MeasType) scenarioArray.get(2);
                String setParamJsonStr = bandPresetDataToSetParamJsonStr(serviceType, measTtype);
                scenarioVO =
                        new Global_AutoTestScenario(serviceType, pathType, measTtype, setParamJsonStr);
            }
            // The caller receives the new scenario through the action's data, while update still
            // returns the input list held in changedData.
            action.setData(scenarioVO);
            action.setResult(ActionResult.SUCCESS).setStoreData(false);
        }
        else if (processedStr.equals("GLOBAL_AUTO:TEST_SCENARIO_LIST")) {
            // TEST_SCENARIO_LIST and TEST_STATE only echo their data and report SUCCESS without
            // setStoreData(false), unlike the command branches. The list that the other branches
            // read with store.GetData is the value written through this key, for example by the
            // ActInit calls in TEST_START and convertResultFileToScenario.
            changedData = action.getData();
            action.setResult(ActionResult.SUCCESS);
        }
        else if (processedStr.equals("GLOBAL_AUTO:TEST_STATE")) {
            changedData = action.getData();
            action.setResult(ActionResult.SUCCESS);
        }

        // 자동화 테스트 시작.
        else if (processedStr.equals("GLOBAL_AUTO:TEST_START")) {
            // changedData is only echoed back; the run itself is driven entirely by the stored
            // scenario list.
            changedData = action.getData();

            // The stored list must be non-empty, because its first entry is read below without a
            // size check and get(0) on an empty list throws IndexOutOfBoundsException.
            List<Global_AutoTestScenario> scenarioList =
                    (List<Global_AutoTestScenario>) store.GetData("GLOBAL_AUTO:TEST_SCENARIO_LIST");

            // Scenario 진행 여부 Flag가 선택된 상태이면, Scenario 정보 초기화 수행.
            if (scenarioList.get(0).isProcessing()) {
                // Only the first entry's processing flag decides whether the list still carries an
                // earlier run. When it does, every entry returns to the not-run state: processing
                // false, count 0, result -1 and message "-". That -1 is the value
                // TEST_PROCESS_CHECK reads as 'no result yet'.
                for (Global_AutoTestScenario scenarioVO : scenarioList) {
                    scenarioVO.setProcessing(false);
                    scenarioVO.setMeasCount(0);
                    scenarioVO.setResult(-1);
                    scenarioVO.setResultMsg("-");
                }
                // The cleared list is written back under its own key before the all-scenario view
                // update is sent, so that update is issued only after the reset values are in
                // place.
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                        "GLOBAL_AUTO:TEST_SCENARIO_LIST", scenarioList, true);

                // Scenario View Update.
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW,
                        "GLOBAL_AUTO:ALL_SCENARIO_VIEW_UPDATE", true, true);
            }

            // 측정 Scenario Service 초기화.
            Global_AutoTestService.INSTANCE.serviceInit(scenarioList);
            // 측정 Scenario 측정 수행 Index 초깃값 설정.
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                    "GLOBAL_AUTO:TEST_PROCESS", 0, true);

            // The steps above run in a fixed order: the list goes to serviceInit, then index 0 is
            // sent under GLOBAL_AUTO:TEST_PROCESS, the key whose branch below calls
            // globalAutoTestProcess. A run therefore always begins with the first scenario,
            // whatever the list held before.
            action.setResult(ActionResult.SUCCESS).setStoreData(false);
        }

        // 자동화 테스트 상태 체크.
        else if (processedStr.equals("GLOBAL_AUTO:TEST_PROCESS_CHECK")) {
            // Looks for scenarios that are not yet processing and sends each qualifying index
            // under GLOBAL_AUTO:TEST_PROCESS. An index qualifies when it is the first entry, or
            // when the entry before it has a result other than -1.
            changedData = action.getData();

            List<Global_AutoTestScenario> scenarioList =
                    (List<Global_AutoTestScenario>) store.GetData("GLOBAL_AUTO:TEST_SCENARIO_LIST");

            // The loop does not stop at the first match. Example with three entries: entry 0
            // processing with result 1, entries 1 and 2 not processing with result -1. Index 1
            // qualifies because entry 0 has a result; index 2 does not because entry 1 still holds
            // -1, so only index 1 is sent. If entry 0 is itself not processing, index 0 is sent
            // with no result check.
            for (int scenarioIdx = 0; scenarioIdx < scenarioList.size(); scenarioIdx++) {
                // 측정 수행되지 않은 Scenario 확인.
                if (!scenarioList.get(scenarioIdx).isProcessing()) {
                    // 첫번째 Scenario.
                    if (scenarioIdx == 0) {
                        // 측정 Scenario 측정 수행 Index.
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                                "GLOBAL_AUTO:TEST_PROCESS", 0, true);
                    }
                    // 1번째 이후 Scenario.
                    else {
                        // 이전 Scenario 결과가 있는 경우.
                        if (scenarioList.get((scenarioIdx - 1)).getResult() != -1) {
                            // 측정 Scenario 측정 수행 Index.
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                                    "GLOBAL_AUTO:TEST_PROCESS", scenarioIdx, true);
                        }
                    }
                }
            }
            action.setResult(ActionResult.SUCCESS).setStoreData(false);
        }

        // 측정 수행.
        else if (processedStr.equals("GLOBAL_AUTO:TEST_PROCESS")) {
            // The data is the scenario index, converted with NumbersUtil.convertType rather than
            // cast. It must be a valid index into the stored scenario list, because
            // globalAutoTestProcess reads that entry and the one before it.
            changedData = action.getData();
            int scenarioIdx = NumbersUtil.convertType(int.class, changedData);
            globalAutoTestProcess(store, scenarioIdx);
            action.setResult(ActionResult.SUCCESS).setStoreData(false);
        }

        // 자동화 테스트 정지 요청.
        else if (processedStr.equals("GLOBAL_AUTO:TEST_STOP")) {
            // The data must be a Boolean. true selects the completion text and false the stop
            // text, and the cancel action built in globalAutoTestProcess sends false. The cast at
            // the if throws on null or non-Boolean data, but only after recovery and serviceExit
            // have already been sent.
            changedData = action.getData();
            // Replay 관련 Parameter 기기값 복원 요청 ACTION.
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                    "AUTO:PRE_DATA_RECOVERY", true, true);

            // Service Stop
            Global_AutoTestService.INSTANCE.serviceExit();

            // Device parameters are restored through AUTO:PRE_DATA_RECOVERY and the service is
            // exited before the alert is built, so the closing alert always appears after the run
            // has been taken down.
            String alertMsg;
            // 자동화 테스트 완료 요청.
            if ((boolean) changedData) {
                alertMsg =
                        AppController_CSA.INSTANCE.GetContext().getResources().getString(
                                R.string.alert_msg_global_auto_test_complete);
            }
            // 자동화 테스트 중지 요청.
            else {
                // 자동화 테스트 안내 메시지 String 값 가져오기.
                alertMsg =
                        AppController_CSA.INSTANCE.GetContext().getResources().getString(
                                R.string.alert_msg_global_auto_test_stop);
            }
            // 자동화 테스트 완료, 중지 ALERT 띄우기.
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "TOAST:ALERT:SHOW", Lists.newArrayList(AppController_CSA.INSTANCE.GetContext()
                                    .getResources().getString(R.string.alter_progress_auto_test_title_text),
                            alertMsg, new String[] {AppController_CSA.INSTANCE.GetContext()
                                    .getResources().getString(R.string.ok) },
                            Lists.newArrayList((Action1) iDataStore -> {
                            }, null)), true);

            // The alert payload sent above is a list of the title, the message, one button label
            // and a callback list. The single OK callback has an empty body, so dismissing the
            // alert triggers nothing further.
            action.setResult(ActionResult.SUCCESS).setStoreData(false);
        }

        // 자동화 테스트 Scenario 정보 변환
        else if (processedStr.equals("GLOBAL_AUTO:CONVERT_RESULT_TO_SCENARIO")) {
            // The data is ignored; convertResultFileToScenario finds the log through
            // GLOBAL_AUTO:LOGGING_PATH in the app-wide store.
            changedData = action.getData();

            convertResultFileToScenario();

            action.setResult(ActionResult.SUCCESS).setStoreData(false);
        }

        // 자동화 테스트 측정 결과 중 일부 Parameter 기기 적용.
        else if (processedStr.equals("GLOBAL_AUTO:MEAS_RESULT_PARAM_SET_MODE")) {
            // The data is the index of the logged measurement whose parameters are to be applied.
            // It is converted only after the file check below, so a missing log ends the branch
            // before the data is read as a number.
            changedData = action.getData();

            // The JSON file name is taken from the last path segment of the log directory, using
            // the same rule as the three log-reading helpers further down.
            String logDirPath = (String) store.GetData("GLOBAL_AUTO:LOGGING_PATH", "");

            // Takes everything after the last slash; when there is no slash, lastIndexOf returns
            // -1 and the whole string is kept.
            String targetFileName =
                    logDirPath.substring(logDirPath.lastIndexOf("/") + 1);
            String jsonFileName;
            // Legacy Log File.
            if ((targetFileName.split("_").length == 6) && targetFileName.endsWith("_N")){
                // A name with exactly six underscore-separated parts that ends in "_N" counts as
                // legacy and loses those two characters. Example: directory a_b_c_d_e_N gives
                // a_b_c_d_e.json. The JSON sits inside the log directory itself, so /logs/run1
                // gives /logs/run1/run1.json.
                jsonFileName =
                        targetFileName.substring(0, targetFileName.length() - 2) + ".json";
            }
            // Legacy Log File이 아닌 경우.
            else {
                // Any other name keeps every character and just gets ".json" appended.
                jsonFileName =
                        targetFileName + ".json";
            }
            // Global Auto Log'File Path.
            String jsonFilePath =
                    String.format("%s/%s", logDirPath, jsonFileName);
            // 자동화 테스트 로깅 파일이 삭제된 경우.
            if (!(new File(jsonFilePath)).exists()) {
                // null 데이터 라는 메세지의 TOAST만 띄우자.
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                        "TOAST:BASIC:SHOW", AppController_CSA.INSTANCE.GetContext().getResources()
                                .getString(R.string.global_auto_test_null_data_msg), true);
                // A missing JSON file ends the branch with FAILED after a plain toast, before any
                // mode flag or device parameter is touched. resultDataSetParamApply, called
                // further down, parses the file without its own emptiness check, so this guard
                // must stay ahead of that call.
                action.setResult(ActionResult.FAILED).setStoreData(false);
                return changedData;
            }

            // Besides this scenario lookup, resultDataSetParamApply uses the same measIdx to pick
            // an entry from the log's measure array, so the stored list has to be in log order,
            // which convertResultFileToScenario produces.
            int measIdx = NumbersUtil.convertType(int.class, changedData);

            // Test Result Applied Setup State Flag 체크.
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                    "AUTO:RESULT_PARAM_SET_MODE", true, true);

            List<Global_AutoTestScenario> scenarioList =
                    (List<Global_AutoTestScenario>) store.GetData("GLOBAL_AUTO:TEST_SCENARIO_LIST");
            // Throws IndexOutOfBoundsException when measIdx is outside the stored list. This
            // happens after RESULT_PARAM_SET_MODE has already been set above.
            Global_AutoTestScenario scenarioVO = scenarioList.get(measIdx);

            TechType techType = scenarioVO.getServiceType().getTechType();
            MeasurementType measType =
                    scenarioVO.getMeasType().getMeasType();
            // Swept-analyzer and harmonic measurements are set up under SA_SETUP whatever the
            // service's own tech type. measResultReplay applies the same override, and every key
            // built below uses the overridden value.
            switch (measType) {
                case SP_SWEPT_ANALYZER:
                case SP_HD:
                    techType = TechType.SA_SETUP;
                    break;
                default:
                    break;
            }

            // 기기 Parameter 값, 화면 UI 복원 데이터 백업.
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                    "AUTO:PRE_DATA_BACKUP", Lists.newArrayList(techType, measType), true);

            // Gate 기능 Off.
            switch (techType) {
                case SA_SETUP:
                case LTE_SETUP:
                    // Only SA and LTE setups have their gate cleared. The two keys are the tech
                    // string followed by ":GATE:STATE" and by ":GATE:VIEW:STATE", and both are set
                    // to 0.
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                            TechType.GetTechString(techType) + ":GATE" + ":STATE",
                            0, true);
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                            TechType.GetTechString(techType) + ":GATE"
                                    + ":VIEW:STATE", 0, true);
                    break;
                default:
                    break;
            }

            // Main Menu, Sub Menu AppController State 변경.
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION,
                    "TECH_TYPE", techType, true);
            // The tech and measurement types are switched first, resultDataSetParamApply then
            // attaches the rebuilt parameters to the scenario, and the MODE menu is loaded only
            // after that. The marker, trace and flag steps follow in that order.
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION,
                    "MEAS_TYPE", measType, true);

            resultDataSetParamApply(measIdx);

            // Mode Sub Menu 로딩.
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION,
                    "MENU_TYPE", MenuType.MODE, true);

            // The key has the form "<tech>:<meas>:MARKER:ALL_OFF", built from the possibly
            // overridden techType, and is set to 1.
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                    String.format("%s:%s:%s", TechType.GetTechString(techType),
                            MeasurementType.GetMeasString(measType), "MARKER:ALL_OFF"),
                    1, true);

            AppController_CSA.INSTANCE.ChangeTraceTypeViewToUpdate(
                    AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":");

            // MEAS_RUN and MEAS_CONTINUS are set to 1 here, the reverse of measResultReplay, which
            // sets both to 0 while it prepares the result viewer.
            AppController_CSA.INSTANCE.SetAppStateFlag(E_AppStateFlagIdx.MEAS_RUN, 1);
            AppController_CSA.INSTANCE.SetAppStateFlag(E_AppStateFlagIdx.MEAS_CONTINUS, 1);

            AppController_CSA.INSTANCE.SendCurrentModeSetupEvent(null);

            // Main Menu Hide 명령.
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "MENU:HIDE:MAIN:MENU", false, true);
            // The menu hide, graph reload and menu reload come last, after every parameter and
            // flag above has been sent.
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "GRAPH:RELOAD", null, true);

            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "MENU:RELOAD", null, true);

            action.setResult(ActionResult.SUCCESS).setStoreData(false);
        }

        // 자동화 테스트 측정 결과 검색.
        else if (processedStr.equals("GLOBAL_AUTO:MEAS_RESULT_REPLAY")) {
            changedData = action.getData();

            // The data is the log entry index to replay. measResultDataSearch uses the same index
            // both for the measure array and for the stored scenario list.
            int measIdx = NumbersUtil.convertType(int.class, changedData);

            measResultDataSearch(measIdx);

            action.setResult(ActionResult.SUCCESS).setStoreData(false);
        }

        // 자동화 테스트 결과창에 보여질 Data Map.
        else if (processedStr.equals("GLOBAL_AUTO:MEAS_RESULT_REPLAY:DATA_MAP")) {
            // Only echoes its map. measResultReplay writes the replay map under this key with
            // SET_PARM, and this branch hands that map back unchanged.
            changedData = action.getData();

            action.setResult(ActionResult.SUCCESS);
        }
        else if (processedStr.equals("GLOBAL_AUTO:GET_BAND_PRESET_INFO")) {
            // The data must be a List of ServiceType. The reply replaces it in the action as a map
            // from each service type to its preset frequencies, built by getBandPresetInfo.
            changedData = action.getData();
            action.setData(getBandPresetInfo((List<AutoTestScenarioType.ServiceType>) changedData));
            action.setResult(ActionResult.SUCCESS).setStoreData(false);
        }

        // Default 응답 부분.
        else {
            // Any other key reports FAILED and returns null, because changedData was never
            // assigned on this path.
            action.setResult(ActionResult.FAILED);
        }
        return changedData;
    }


    /**
     * Global Auto 측정 수행 동작.
     */
    private void globalAutoTestProcess(Store_F store, final int scenarioIdx) {
        // 자동화 측정 현재 측정 Scenario View 업데이트 동작.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW,
                "GLOBAL_AUTO:TARGET_SCENARIO_VIEW_UPDATE", scenarioIdx, true);

        // The list is read from the store when this runs, so scenarioIdx must already be valid
        // there. The target-view update above is sent before the lookup in every case.
        List<Global_AutoTestScenario> scenarioList =
                (List<Global_AutoTestScenario>) store.GetData("GLOBAL_AUTO:TEST_SCENARIO_LIST");

        // Declared final because measAction and showPortPopup below capture it after this method
        // returns.
        final Global_AutoTestScenario scenario = scenarioList.get(scenarioIdx);
        AutoTestScenarioType.ServiceType serviceType = scenario.getServiceType();
        AutoTestScenarioType.PathType pathType = scenario.getPathType();

        // A connection alert is shown for the first scenario and whenever the service, path or
        // array index differs from the previous scenario. When none of these changed, measurement
        // starts at once with no prompt.
        boolean showPopup = false;

        // 첫번째 Scenario인 경우 진행 Alert 필요.
        if (scenarioIdx == 0) {
            showPopup = true;
        }
        // 1번째 이후 Scenario인 경우.
        else {
            final Global_AutoTestScenario beforeScenario = scenarioList.get(scenarioIdx - 1);
            AutoTestScenarioType.ServiceType beforeServiceType = beforeScenario.getServiceType();
            AutoTestScenarioType.PathType beforePathType = beforeScenario.getPathType();
            // 이전 Scenario와 서비스 또는 Path가 변경된 경우 Alert 필요함.
            if (!((serviceType == beforeServiceType) && (pathType == beforePathType))) {
                showPopup = true;
            }
            else if (scenario.getArrayIdx() != beforeScenario.getArrayIdx()) {
                // Example: two NR5G scenarios with the same service and path, one on array index 0
                // and the next on index 1, fall through to this branch and still prompt, so each
                // new port gets its own alert.
                showPopup = true;
            }
        }

        // Runs one scenario: it restores what the previous scenario's backup saved, takes a backup
        // for this one, tells the service which index is current, then enters mode setup. Recovery
        // is sent before the new backup. The IDataStore argument is never read, which is why
        // callers pass null.
        Action1<IDataStore> measAction = args -> {
            TechType techType = scenario.getServiceType().getTechType();
            MeasurementType measType =
                    scenario.getMeasType().getMeasType();

            // 이전 측정 Scenario에 대한 데이터 Recovery 명령.
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                    "AUTO:PRE_DATA_RECOVERY", true, true);
            // 현재 측정 Scenario에 대한 데이터 Backup 명령.
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                    "AUTO:PRE_DATA_BACKUP", Lists.newArrayList(techType, measType), true);
            // Scenario 측정 서비스 현재 측정 Index
            Global_AutoTestService.INSTANCE.setMeasScenario(scenarioIdx);
            // 자동화 측졍 모드 Setup 이동.
            Global_AutoTestService.INSTANCE.measModeSetup();
        };

        // The message text and the chain of alerts both depend on the service type; all paths end
        // in measAction, or in stopAction if the user cancels.
        if (showPopup) {
            String msg;
            // The 10 MHz clock service shows its name followed directly by the cable text. The
            // three NR5G services show name, comma and the port comment. Every other service shows
            // name, path name and the word "Path" before the cable text.
            if (serviceType == AutoTestScenarioType.ServiceType._10MHzClock) {
                // Clock 10MHz 케이블 연결 안내 문자.
                msg =
                        String.format("%s%s", serviceType.getName_1(), AppController_CSA.INSTANCE
                                .GetContext().getResources().getString(R.string.alert_auto_meas_connent_cable));
            }
            else if ((serviceType == AutoTestScenarioType.ServiceType.NR5G_SKT_100)
                    || (serviceType == AutoTestScenarioType.ServiceType.NR5G_KT_100)
                    || (serviceType == AutoTestScenarioType.ServiceType.NR5G_LGU_100)) {
                msg =
                        String.format("%s, %s", serviceType.getName_1(), AppController_CSA.INSTANCE
                                .GetContext().getResources().getString(R.string.alert_auto_tab_port_comment2));
            }
            else {
                msg =
                        String.format("%s %s Path%s", serviceType.getName_1(), pathType.getName(),
                                AppController_CSA.INSTANCE.GetContext().getResources()
                                        .getString(R.string.alert_auto_meas_connent_cable));
            }

            // The cancel handler shared by both start alerts. It sends TEST_STOP with false, which
            // picks the stop message rather than the completion message.
            Action1<IDataStore> stopAction = args -> {
                // 자동화 측정 중지 Action
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                        "GLOBAL_AUTO:TEST_STOP", false, true);
            };

            // ALERT 측정 기기 단말 Port 선택 안내
            if (((serviceType == AutoTestScenarioType.ServiceType.NR5G_SKT_100)
                    || (serviceType == AutoTestScenarioType.ServiceType.NR5G_KT_100)
                    || (serviceType == AutoTestScenarioType.ServiceType.NR5G_LGU_100)) && !scenario.isCoordination()) {
                // Applies to the three NR5G services when the scenario is not in coordination
                // mode. The port alert has a single OK button that runs measAction. Its text
                // starts with the one-based port number: the parenthesised sum is worked out
                // before string concatenation, so array index 2 shows 3, not 21.
                Action1<IDataStore> showPortPopup = args -> {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                            "TOAST:ALERT:SHOW",
                            Lists.newArrayList(AppController_CSA.INSTANCE.GetContext()
                                            .getResources().getString(R.string.alert_auto_tab_port_title),
                                    ((scenario.getArrayIdx() + 1) + AppController_CSA.INSTANCE
                                            .GetContext().getResources()
                                            .getString(R.string.alert_auto_tab_port_comment)),
                                    new String[] {AppController_CSA.INSTANCE.GetContext().getResources()
                                            .getString(R.string.ok) },
                                    Lists.newArrayList((Action1) measAction)), true);
                };
                // 첫번째 Port의 경우 Cable Connect 문구 먼저 띄움.
                if (scenario.getArrayIdx() == 0) {
                    // Only port index 0 first shows the start alert with the message built above.
                    // Its OK opens the port alert and its Cancel runs stopAction, so the run can
                    // end before any port is measured.
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                            "TOAST:ALERT:SHOW",
                            Lists.newArrayList(AppController_CSA.INSTANCE.GetContext()
                                            .getResources()
                                            .getString(R.string.alter_title_auto_meas_start), msg,
                                    new String[] {AppController_CSA.INSTANCE.GetContext()
                                            .getResources().getString(R.string.ok),
                                            AppController_CSA.INSTANCE.GetContext().getResources()
                                                    .getString(R.string.cancel)},
                                    Lists.newArrayList((Action1) showPortPopup, stopAction)),
                            true);
                }
                // 1번 Port이후의 선택 문구부터는 바로 띄움.
                else {
                    // Later ports skip the start alert and open the port alert straight away; the
                    // IDataStore argument is unused, so null is passed.
                    showPortPopup.call(null);
                }
            }
            // ALERT 측정 Connection 확인 안내
            else {
                // All other services, and NR5G in coordination mode, get a single start alert
                // whose OK runs measAction and whose Cancel runs stopAction.
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                        "TOAST:ALERT:SHOW", Lists.newArrayList(
                                AppController_CSA.INSTANCE.GetContext().getResources()
                                        .getString(R.string.alter_title_auto_meas_start), msg,
                                new String[] {AppController_CSA.INSTANCE.GetContext()
                                        .getResources().getString(R.string.ok),
                                        AppController_CSA.INSTANCE.GetContext().getResources()
                                                .getString(R.string.cancel)},
                                Lists.newArrayList((Action1) measAction,
                                        stopAction)), true);
            }
        }
        else {
            // No alert is needed, so the scenario starts at once with a null argument that
            // measAction never reads.
            measAction.call(null);
        }
    }


    /**
     * Rebuilds the scenario list from the saved JSON log, one scenario per Body.measure entry in
     * array order, each marked processed with its logged result. A missing or empty file shows the
     * null-data toast and leaves the list unchanged. The new list is written under
     * GLOBAL_AUTO:TEST_SCENARIO_LIST with ActInit.
     */
    private void convertResultFileToScenario() {
        // Reads the log directory from the app-wide data store rather than from the store passed
        // to update.
        Store_F store = AppController_CSA.INSTANCE.GetDataStore();

        String logDirPath = (String) store.GetData("GLOBAL_AUTO:LOGGING_PATH", "");

        String targetFileName =
                logDirPath.substring(logDirPath.lastIndexOf("/") + 1);

        // Same naming rule as in update: a six-part name ending in _N drops that suffix before
        // ".json" is appended.
        String jsonFileName;
        // Legacy Log File.
        if ((targetFileName.split("_").length == 6) && targetFileName.endsWith("_N")){
            jsonFileName =
                    targetFileName.substring(0, targetFileName.length() - 2) + ".json";
        }
        // Legacy Log File이 아닌 경우.
        else {
            jsonFileName =
                    targetFileName + ".json";
        }
        // Global Auto Log'File Path.
        String jsonFilePath =
                String.format("%s/%s", logDirPath, jsonFileName);

        // Global Auto Log File.
        String jsonStr = Global_LoggingFunc.INSTANCE.strFileRead(jsonFilePath);

        if (jsonStr == null || jsonStr.length() == 0) {
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "TOAST:BASIC:SHOW", AppController_CSA.INSTANCE.GetContext().getResources()
                            .getString(R.string.global_auto_test_null_data_msg), true);
            return;
        }

        /* JsonElement ,  JsonPrimitive(boolean used), JsonArray(boolean used), JsonObject(boolean used), JsonNull
         * (※: boolean 체크해서 쓸 것) */
        JsonParser parser = new JsonParser();

        // ('{}) Object로 되어있음으로 JsonObject 필요.
        JsonObject jsonOb = parser.parse(jsonStr).getAsJsonObject();

        // Header 조회 (값은 사용하지 않음).
        jsonOb.getAsJsonObject("Header");

        // ([ 배열임으로 JsonArray 바로 받아야 함.
        JsonArray measArray = jsonOb.getAsJsonObject("Body").getAsJsonArray("measure");

        // Reaching here requires a JSON object with a Body object that holds a measure array.
        // Gson's getAsJsonObject returns null for a missing member, so a missing Body or measure
        // throws at the chained call just above. The Header lookup result is not used.
        List<Global_AutoTestScenario> scenarioList = Lists.newArrayList();
        for (int i=0; i < measArray.size(); i++) {
            JsonObject measJsonOb = measArray.get(i).getAsJsonObject();

            // serviceName, measurement and result are read without null checks, so every entry
            // must have them. resultData is optional and falls back to "-", the same placeholder
            // TEST_START writes when it resets a scenario.
            String serviceName = measJsonOb.get("serviceName").getAsString();
            String measName =
                    measJsonOb.get("measurement").getAsString();
            String resultStr = measJsonOb.get("result").getAsString();
            String resultMsg;
            if (measJsonOb.get("resultData") == null) {
                resultMsg = "-";
            }
            else {
                resultMsg = measJsonOb.get("resultData").getAsString();
            }

            Global_AutoTestScenario resultScenarioVO;

            // The logged names are turned back into enums with the _2 lookups, and the result
            // string becomes the numeric result index stored on the scenario.
            AutoTestScenarioType.ServiceType serviceType =
                    AutoTestScenarioType.getServiceTypeByName_2(serviceName);
            AutoTestScenarioType.MeasType measType =
                    AutoTestScenarioType.getMeasTypeByName_2(measName);
            // TX is the starting path; only the switch below replaces it.
            AutoTestScenarioType.PathType pathType = AutoTestScenarioType.PathType.TX;
            int resultIdx = AutoTestScenarioType.getGlobalAutoResultIdxByString(resultStr);

            // -1 marks an entry with no array port. Only an NR5G entry with a numbered path
            // changes it.
            int arrayIdx = -1;
            switch (serviceType) {
                case _10MHzClock:
                    // 현재는 예외사항 처리.
                    pathType = AutoTestScenarioType.PathType.TX;
                    break;
                case NR5G_SKT_100:
                case NR5G_KT_100:
                case NR5G_LGU_100: {
                    pathType = AutoTestScenarioType.PathType.ARRAY_N;

                    // The NR5G path field holds a one-based port number that becomes a zero-based
                    // index, so "3" becomes 2, while "C" leaves arrayIdx at -1.
                    String path = measJsonOb.get("path").getAsString();
                    if (!path.equals("C")) {
                        // Path 번호를 Array Index로 변환.
                        arrayIdx = NumbersUtil.convertType(int.class, path) - 1;
                    }
                    break;
                }
                default: {
                    // Other services read path A or B: RNF entries map to RX_A or RX_B and every
                    // other measurement to TX_A or TX_B. Any other path letter keeps TX.
                    String path = measJsonOb.get("path").getAsString();
                    if (path.equals("A")) {
                        // RNF 측정 예외처리.
                        pathType = (measType == AutoTestScenarioType.MeasType.RNF)
                                ? AutoTestScenarioType.PathType.RX_A : AutoTestScenarioType.PathType.TX_A;
                    }
                    else if (path.equals("B")) {
                        // RNF 측정 예외처리.
                        pathType = (measType == AutoTestScenarioType.MeasType.RNF)
                                ? AutoTestScenarioType.PathType.RX_B : AutoTestScenarioType.PathType.TX_B;
                    }
                    break;
                }
            }

            // The preset JSON argument is null, because rebuilt entries carry results only and no
            // preset is looked up for them.
            resultScenarioVO = new Global_AutoTestScenario(serviceType, pathType, measType,
                     arrayIdx, null);
            // 작업 완료 상태로 변경.
            resultScenarioVO.setProcessing(true);
            // The count is set to the measurement type's getDefaultMeasCountMax() rather than to
            // any count from the log, since none is read.
            resultScenarioVO.setMeasCount(measType.getDefaultMeasCountMax());
            resultScenarioVO.setResultMsg(resultMsg);
            resultScenarioVO.setResult(resultIdx);

            scenarioList.add(resultScenarioVO);
        }

        // 새로 생성한 자동화 Scenario List를 Store에 저장.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                "GLOBAL_AUTO:TEST_SCENARIO_LIST", scenarioList, true);
    }


    /**
     * Finds the target entry's JSON object and its byte range in the .bin file, then passes both,
     * with the stored scenario at the same index, to measResultReplay. A missing or empty JSON
     * shows the null-data toast and stops here.
     */
    private void measResultDataSearch(final int targetMeasIdx) {
        Store_F store = AppController_CSA.INSTANCE.GetDataStore();

        String logDirPath = (String) store.GetData("GLOBAL_AUTO:LOGGING_PATH", "");

        String targetFileName =
                logDirPath.substring(logDirPath.lastIndexOf("/") + 1);

        // Same legacy-name rule as in update: six underscore parts ending in _N lose the suffix.
        String jsonFileName;
        // Legacy Log File.
        if ((targetFileName.split("_").length == 6) && targetFileName.endsWith("_N")){
            jsonFileName =
                    targetFileName.substring(0, targetFileName.length() - 2) + ".json";
        }
        // Legacy Log File이 아닌 경우.
        else {
            jsonFileName =
                    targetFileName + ".json";
        }
        // Global Auto Log'File Path.
        String jsonFilePath =
                String.format("%s/%s", logDirPath, jsonFileName);

        // Global Auto Log File.
        String jsonStr = Global_LoggingFunc.INSTANCE.strFileRead(jsonFilePath);

        // An empty or unreadable log stops here, before measResultReplay changes any mode flag or
        // parameter.
        if (jsonStr == null || jsonStr.length() == 0) {
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "TOAST:BASIC:SHOW", AppController_CSA.INSTANCE.GetContext().getResources()
                            .getString(R.string.global_auto_test_null_data_msg), true);
            return;
        }

        /* JsonElement ,  JsonPrimitive(boolean used), JsonArray(boolean used), JsonObject(boolean used), JsonNull
         * (※: boolean 체크해서 쓸 것) */
        JsonParser parser = new JsonParser();

        // ('{}) Object로 되어있음으로 JsonObject 필요.
        JsonObject jsonOb = parser.parse(jsonStr).getAsJsonObject();

        // Header 조회 (값은 사용하지 않음).
        jsonOb.getAsJsonObject("Header");

        // ([ 배열임으로 JsonArray 바로 받아야 함.
        JsonArray measArray = jsonOb.getAsJsonObject("Body").getAsJsonArray("measure");
        TechType type = TechType.SA_SETUP;
        // Starts as an empty object, so an index past the end of the array still reaches
        // measResultReplay with an object that has no fields instead of null.
        JsonObject targetMeasJsonOb = new JsonObject();
        // The offset is the sum of the binLength of every entry before the target, which is where
        // the target's bytes start in the .bin file. Example: binLengths 100, 250 and 80 with
        // target index 2 give offset 350 and length 80. If the index is past the end, the offset
        // becomes the total of all lengths and the length stays 0.
        int binaryOffset = 0;
        int binaryLength = 0;

        // binLength is logged as a string and converted to int. The loop breaks at the target, so
        // entries after it are never read.
        for (int i=0; i < measArray.size(); i++) {
            JsonObject measJsonOb = measArray.get(i).getAsJsonObject();
            if (i == targetMeasIdx) {
                targetMeasJsonOb = measJsonOb;

                JsonObject dataJsonOb = measJsonOb.getAsJsonObject("data");
                String strBinLength = dataJsonOb.get("binLength").getAsString();
                binaryLength = NumbersUtil.convertType(int.class, strBinLength);

                break;
            }

            JsonObject dataJsonOb = measJsonOb.getAsJsonObject("data");
            String strBinLength = dataJsonOb.get("binLength").getAsString();

            binaryOffset += NumbersUtil.convertType(int.class, strBinLength);
        }

        // byte 데이터 읽어오기. ( 찾은 index 부터, 사이즈 만큼만... )
        String binFilePath =
                jsonFilePath.replace(".json", ".bin");
        // Reads binaryLength bytes starting at binaryOffset from the file whose path is the JSON
        // path with ".json" replaced by ".bin".
        byte[] rawData =
                Global_LoggingFunc.INSTANCE
                        .binaryFileRandomAccessRead(binFilePath, binaryOffset, binaryLength);

        List<Global_AutoTestScenario> scenarioList =
                (List<Global_AutoTestScenario>) store.GetData("GLOBAL_AUTO:TEST_SCENARIO_LIST");
        // The stored scenario at the same index supplies the service and measurement types, so the
        // list must follow the log's order.
        Global_AutoTestScenario scenario = scenarioList.get(targetMeasIdx);
        measResultReplay(scenario, targetMeasJsonOb, rawData);
    }


    /**
     * Puts the UI into result-viewer mode for one logged measurement. It flags viewer mode, backs
     * up parameters, resets markers and run flags, switches tech, measurement and menu, clears the
     * gate, decodes the JSON and binary records into a data map, and stores that map under
     * GLOBAL_AUTO:MEAS_RESULT_REPLAY:DATA_MAP.
     */
    private void measResultReplay(Global_AutoTestScenario scenario,
                                  JsonObject measJsonOb,
                                  byte[] rawData) {
        TechType techType = scenario.getServiceType().getTechType();
        MeasurementType measType =
                scenario.getMeasType().getMeasType();

        // Same override as in MEAS_RESULT_PARAM_SET_MODE: swept-analyzer and harmonic results are
        // shown under SA_SETUP.
        switch (measType) {
            case SP_SWEPT_ANALYZER:
            case SP_HD:
                techType = TechType.SA_SETUP;
                break;
            default:
                break;
        }

        // Both strings are built from the possibly overridden techType and are used in the marker
        // and gate keys below.
        String techStr = TechType.GetTechString(techType);
        String measStr = MeasurementType.GetMeasString(measType);

        // Test Result Applied Setup State Flag 체크.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                "AUTO:RESULT_VIEWER_MODE", true, true);

        // Backup Data Storing Request.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                "AUTO:PRE_DATA_BACKUP", Lists.newArrayList(techType, measType), true);

        // 측정 Marker 모두 Disable.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                techStr + ":CP:MARKER:SELECT", 0, true);
        // Markers 0, 1 and 2 are each selected and then given type 3 through
        // "<tech>:CP:MARKER:TYPE[i]". Each SELECT is sent just before the matching TYPE write, and
        // the CP segment is fixed whatever the measurement type.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                techStr + ":CP:MARKER:TYPE[0]", 3, true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                techStr + ":CP:MARKER:SELECT", 1, true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                techStr + ":CP:MARKER:TYPE[1]", 3, true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                techStr + ":CP:MARKER:SELECT", 2, true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                techStr + ":CP:MARKER:TYPE[2]", 3, true);

        // MEAS_RUN and MEAS_CONTINUS go to 0, the reverse of MEAS_RESULT_PARAM_SET_MODE.
        // AUTO_DATA_VIEWER_MODE stays 0 during the setup below and is set to 1 only as the last
        // step.
        AppController_CSA.INSTANCE.SetAppStateFlag(E_AppStateFlagIdx.MEAS_RUN, 0);
        AppController_CSA.INSTANCE.SetAppStateFlag(E_AppStateFlagIdx.MEAS_CONTINUS, 0);

        AppController_CSA.INSTANCE.SetAppStateFlag(E_AppStateFlagIdx.AUTO_DATA_VIEWER_MODE, 0);

        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                "GRAPH:RELOAD", null, true);

        // Test Result VIEW Message 화면 중앙에 띄우기.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                "TOAST:BASIC:SHOW", AppController_CSA.INSTANCE.GetContext().getResources()
                        .getString(R.string.toast_auto_meas_result_check), true);

        // Main Menu, Sub Menu AppController State 변경.
        AppController_CSA.INSTANCE.ActInit(
                ActionType_F.E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", techType, true);
        AppController_CSA.INSTANCE.ActInit(
                ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", measType, true);
        // Mode Sub Menu 로딩.
        AppController_CSA.INSTANCE.ActInit(
                ActionType_F.E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", MenuType.MODE, true);

        // Markers are switched off through "<tech>:<meas>:MARKER:ALL_OFF" only after the type and
        // MODE menu switches above.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                String.format("%s:%s:%s", techStr, measStr, "MARKER:ALL_OFF"), 1, true);

        // The gate is cleared here after the mode switch, whereas MEAS_RESULT_PARAM_SET_MODE
        // clears it before; the key rule is the same and applies only to SA and LTE.
        switch (techType) {
            case SA_SETUP:
            case LTE_SETUP:
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                        techStr + ":GATE" + ":STATE",
                        0, true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                        techStr + ":GATE"
                                + ":VIEW:STATE", 0, true);
                break;
            default:
                break;
        }

        // Starts as an empty concurrent map. Each handled case replaces it with the map returned
        // by the binary parser, so a measurement type not covered by the switch stores an empty
        // map.
        Map<String, Object> dataMap = Maps.newConcurrentMap();
        AutoTestScenarioType.MeasType scenarioMeasType = scenario.getMeasType();
        // The switch uses the scenario's AutoTestScenarioType.MeasType, not the MeasurementType
        // above. Each case gets the pass/fail result from the JSON record and decodes the binary
        // record from offset 0, because rawData already starts at this entry's bytes.
        switch (scenarioMeasType) {
            case _10MHzClock:
                int testResult;
                MeasResultVO_10MHZ clockVO = new MeasResultVO_10MHZ();
                // The clock result comes from MeasResultVO_10MHZ, and its binary record is decoded
                // with MeasResultParser_SA.
                testResult =
                        clockVO.jsonLoadParamForReplay(
                                techType, measType, measJsonOb);

                MeasResultParser_SA binData = new MeasResultParser_SA();
                dataMap = binData.binLoadParamForReplay(rawData, 0);

                // The JSON result is added under AUTO:RESULT after the binary map is built, so it
                // replaces any AUTO:RESULT key the parser produced.
                dataMap.put("AUTO:RESULT", testResult);
                break;

            case RNF:
                MeasResultVO_RNF rnfVO = new MeasResultVO_RNF();
                testResult =
                        rnfVO.jsonLoadParamForReplay(
                                techType, measType, measJsonOb);

                MeasResultParser_RNF binRnfData = new MeasResultParser_RNF();
                dataMap = binRnfData.binLoadParamForReplay(rawData, 0);

                dataMap.put("AUTO:RESULT", testResult);
                break;

            case CHP:
                MeasResultVO_CP cpVO = new MeasResultVO_CP();
                // From CHP on, the JSON calls also take GlobalLoggingType.AUTO. The CP, OBW, ACLR,
                // SEM and SE parsers are built with techType, which may be the overridden value.
                testResult =
                        cpVO.jsonLoadParamForReplay(
                                techType, measType, measJsonOb,
                                ParameterDefineSettingCSA.GlobalLoggingType.AUTO);

                MeasResultParser_CP binCpData = new MeasResultParser_CP(techType);
                dataMap = binCpData.binLoadParamForReplay(rawData, 0);

                dataMap.put("AUTO:RESULT", testResult);
                break;

            case OBW:
                MeasResultVO_OBW obwVO = new MeasResultVO_OBW();
                testResult =
                        obwVO.jsonLoadParamForReplay(
                                techType, measType, measJsonOb,
                                ParameterDefineSettingCSA.GlobalLoggingType.AUTO);

                MeasResultParser_OBW binObwData = new MeasResultParser_OBW(techType);
                dataMap = binObwData.binLoadParamForReplay(rawData, 0);

                dataMap.put("AUTO:RESULT", testResult);
                break;

            case ACLR:
                MeasResultVO_ACLR aclrVO = new MeasResultVO_ACLR();
                testResult =
                        aclrVO.jsonLoadParamForReplay(
                                techType, measType, measJsonOb,
                                ParameterDefineSettingCSA.GlobalLoggingType.AUTO);

                MeasResultParser_ACLR binAclrData = new MeasResultParser_ACLR(techType);
                dataMap = binAclrData.binLoadParamForReplay(rawData, 0);

                dataMap.put("AUTO:RESULT", testResult);
                break;

            case SEM:
                MeasResultVO_SEM semVO = new MeasResultVO_SEM();
                testResult =
                        semVO.jsonLoadParamForReplay(
                                techType, measType, measJsonOb,
                                ParameterDefineSettingCSA.GlobalLoggingType.AUTO);

                MeasResultParser_SEM binSemData = new MeasResultParser_SEM(techType);
                dataMap = binSemData.binLoadParamForReplay(rawData, 0);

                dataMap.put("AUTO:RESULT", testResult);
                break;

            case SE:
                MeasResultVO_SE seVO = new MeasResultVO_SE();
                testResult =
                        seVO.jsonLoadParamForReplay(
                                techType, measType, measJsonOb,
                                ParameterDefineSettingCSA.GlobalLoggingType.AUTO);

                MeasResultParser_SE binSeData = new MeasResultParser_SE(techType);
                dataMap = binSeData.binLoadParamForReplay(rawData, 0);

                dataMap.put("AUTO:RESULT", testResult);
                break;

            case HD:
                MeasResultVO_HD hdVO = new MeasResultVO_HD();
                testResult =
                        hdVO.jsonLoadParamForReplay(
                                techType, measType, measJsonOb,
                                ParameterDefineSettingCSA.GlobalLoggingType.AUTO);

                MeasResultParser_HD binHdData = new MeasResultParser_HD();
                dataMap = binHdData.binLoadParamForReplay(rawData, 0);

                dataMap.put("AUTO:RESULT", testResult);
                break;

            case CDP:
                MeasResultVO_W_CDP wCDPVO = new MeasResultVO_W_CDP();
                testResult =
                        wCDPVO.jsonLoadParamForReplay(
                                techType, measType, measJsonOb,
                                ParameterDefineSettingCSA.GlobalLoggingType.AUTO);

                MeasResultParser_W_CDP binWCDPData = new MeasResultParser_W_CDP();
                dataMap = binWCDPData.binLoadParamForReplay(rawData, 0);

                dataMap.put("AUTO:RESULT", testResult);
                break;

            case EVM_WCDMA_MOD:
                MeasResultVO_W_MOD wMODVO = new MeasResultVO_W_MOD();
                testResult =
                        wMODVO.jsonLoadParamForReplay(
                                techType, measType, measJsonOb,
                                ParameterDefineSettingCSA.GlobalLoggingType.AUTO);

                MeasResultParser_W_MOD binWMODData = new MeasResultParser_W_MOD();
                dataMap = binWMODData.binLoadParamForReplay(rawData, 0);

                dataMap.put("AUTO:RESULT", testResult);
                break;

            case EVM_LTE_MQS:
                MeasResultVO_LTE_MQS lteMqsVO = new MeasResultVO_LTE_MQS();
                testResult =
                        lteMqsVO.jsonLoadParamForReplay(
                                techType, measType, measJsonOb,
                                ParameterDefineSettingCSA.GlobalLoggingType.AUTO);

                MeasResultParser_LTE_MQS binLteMqsData = new MeasResultParser_LTE_MQS();
                dataMap = binLteMqsData.binLoadParamForReplay(rawData, 0);

                dataMap.put("AUTO:RESULT", testResult);
                break;

            case EVM_NR_CONST:
                MeasResultVO_NR_CONST nrConstVO = new MeasResultVO_NR_CONST();
                Map<String, Object> resultMap =
                        nrConstVO.jsonLoadParamForReplay(
                                techType, measType, measJsonOb,
                                ParameterDefineSettingCSA.GlobalLoggingType.AUTO);

                // The NR constellation JSON yields a whole map instead of a single result index.
                MeasResultParser_NR_CONST binNrConstData = new MeasResultParser_NR_CONST();
                dataMap = binNrConstData.binLoadParamForReplay(rawData, 0);

                // putAll merges the JSON map over the parser's map, so JSON keys win on
                // collisions, and no AUTO:RESULT is added here unless the JSON map already has
                // one.
                dataMap.putAll(resultMap);
                break;
            default:
                break;
        }

        // RESULT_INDICATOR_PARAM_COPY is sent with "GLOBAL" before the data map is stored.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                "AUTO:RESULT_INDICATOR_PARAM_COPY", "GLOBAL", true);

        // Replay Data Storing Request.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                "GLOBAL_AUTO:MEAS_RESULT_REPLAY:DATA_MAP", dataMap, true);

        // Main Menu Hide 명령.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                "MENU:HIDE:MAIN:MENU", false, true);

        // These menu and graph reloads pass true, whereas the earlier graph reload and those in
        // MEAS_RESULT_PARAM_SET_MODE pass null.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                "MENU:RELOAD", true, true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                "GRAPH:RELOAD", true, true);

        // The viewer flag is set to 1 only after the map has been stored and the UI reloaded.
        AppController_CSA.INSTANCE.SetAppStateFlag(
                E_AppStateFlagIdx.AUTO_DATA_VIEWER_MODE, 1);
    }

    /**
     * Builds the parameter JSON for a new scenario from the band preset INI. The service picks the
     * section, index 0 of that section supplies a CommonParam and a MeasParam, and the measurement
     * type picks which of their values go under which keys. The key names match those written by
     * resultDataSetParamApply for the same type.
     */
    private String bandPresetDataToSetParamJsonStr(
            final AutoTestScenarioType.ServiceType serviceType,
            final AutoTestScenarioType.MeasType scenarioMeasType) {

        Ini iniFile = BandPresetManager.INSTANCE.loadIniFile();

        String sectionName = getBandPresetSectionNameByServiceType(serviceType);
        List<?> resultList =
                BandPresetManager.INSTANCE.iniFileValueLoad(iniFile, sectionName, 0);

        // iniFileValueLoad returns a list whose slot 0 is cast to CommonParam and slot 1 to
        // MeasParam; a list in any other order throws ClassCastException.
        BandPresetManager.CommonParam commonParam =
                (BandPresetManager.CommonParam) resultList.get(0);
        BandPresetManager.MeasParam measParam =
                (BandPresetManager.MeasParam) resultList.get(1);

        TechType techType = serviceType.getTechType();

        JsonObject setParamJsonOb = new JsonObject();
        // 5GNR 기기 Preset Parameter.
        if (techType == TechType.NR5G_SETUP) {
            // For NR5G, the service picks a base E_QuickSetting index, and the initial value is
            // replaced in each case; a tech type of NR5G with a service outside the three cases
            // keeps the first base.
            int value =
                    ParameterDefineSettingCSA.E_QuickSetting.SKT_SAMSUNG.toIndex();
            switch (serviceType) {
                case NR5G_SKT_100:
                    value = ParameterDefineSettingCSA.E_QuickSetting.SKT_SAMSUNG.toIndex();
                    break;
                case NR5G_KT_100:
                    value = ParameterDefineSettingCSA.E_QuickSetting.KT_SAMSUNG.toIndex();
                    break;
                case NR5G_LGU_100:
                    value = ParameterDefineSettingCSA.E_QuickSetting.LGU_SAMSUNG.toIndex();
                    break;
                default:
                    break;
            }

            // The stored manufacturer value is added to the base index. Example: base index b with
            // a stored value of 2 selects getSettingByIndex(b + 2). The value is read when this
            // method runs, so later changes do not reach scenarios that already exist.
            int manufacture = NumbersUtil.convertType(int.class,
                    AppController_CSA.INSTANCE.GetDataStore().GetData("GLOBAL_AUTO:TEST_MANUFACTURE",
                            -1));
            // 제조사별 별도의 설정 데이터가 있다.
            value = value + manufacture;
            ParameterDefineSettingCSA.E_QuickSetting paramVO =
                    ParameterDefineSettingCSA.E_QuickSetting.getSettingByIndex(value);
            int rbOffset = paramVO.getRbOffset();
            int k_SSB = paramVO.getKssb();
            long SSBOffset = paramVO.getSsbOffset();
            long SSBFrequency = paramVO.getSsbFreq();

            // The four NR5G values go in first, and the measurement switch then adds its own keys
            // to the same object.
            setParamJsonOb.addProperty("rbOffset", rbOffset);
            setParamJsonOb.addProperty("k_SSB", k_SSB);
            setParamJsonOb.addProperty("SSBOffset", SSBOffset);
            setParamJsonOb.addProperty("SSBFrequency", SSBFrequency);
        }

        // There is no SE case and no default, so for SE and other unlisted types the JSON holds
        // only the NR5G keys, or nothing at all for other techs.
        switch (scenarioMeasType) {
            case _10MHzClock:
                // For the clock, thresholdMin is the literal 0 and is not read from the preset.
                setParamJsonOb.addProperty("frequency", commonParam.getCenterFrequency());
                setParamJsonOb.addProperty("span",      measParam.getSpSpan());
                setParamJsonOb.addProperty("rbw",       measParam.getSpRBW());
                setParamJsonOb.addProperty("vbw",       measParam.getSpVBW());
                setParamJsonOb.addProperty("traceMode", commonParam.getTraceMode());
                setParamJsonOb.addProperty("traceDetector",     commonParam.getTraceDetector());
                setParamJsonOb.addProperty("averageHoldNum",    commonParam.getAverageHoldNum());
                setParamJsonOb.addProperty("thresholdMin",      0);
                break;
            case RNF:
                // RNF loads the same section again with index 1 instead of 0 and uses that pair
                // for every RNF key.
                resultList = BandPresetManager.INSTANCE.iniFileValueLoad(iniFile, sectionName, 1);
                commonParam = (BandPresetManager.CommonParam) resultList.get(0);
                measParam = (BandPresetManager.MeasParam) resultList.get(1);

                setParamJsonOb.addProperty("frequency", commonParam.getCenterFrequency());
                setParamJsonOb.addProperty("span",      measParam.getSpSpan());
                setParamJsonOb.addProperty("rbw",       measParam.getSpRBW());
                setParamJsonOb.addProperty("vbw",       measParam.getSpVBW());
                setParamJsonOb.addProperty("traceMode", commonParam.getTraceMode());
                setParamJsonOb.addProperty("traceDetector",     commonParam.getTraceDetector());
                setParamJsonOb.addProperty("averageHoldNum",    commonParam.getAverageHoldNum());
                break;
            case CHP:
                // profile is written only for the NR5G and LTE tech types; OBW, ACLR and SEM
                // follow the same rule.
                if ((techType == TechType.NR5G_SETUP) || (techType == TechType.LTE_SETUP)) {
                    setParamJsonOb.addProperty("profile", commonParam.getStdProfile());
                }
                setParamJsonOb.addProperty("frequency", commonParam.getCenterFrequency());
                setParamJsonOb.addProperty("span",      measParam.getCpSpan());
                setParamJsonOb.addProperty("rbw",       measParam.getCpRBW());
                setParamJsonOb.addProperty("vbw",       measParam.getCpVBW());
                setParamJsonOb.addProperty("traceMode", commonParam.getTraceMode());
                setParamJsonOb.addProperty("traceDetector",     commonParam.getTraceDetector());
                setParamJsonOb.addProperty("averageHoldNum",    commonParam.getAverageHoldNum());
                setParamJsonOb.addProperty("thresholdMin",      measParam.getCpLimitPowerMin());
                setParamJsonOb.addProperty("thresholdMax",      measParam.getCpLimitPowerMax());
                setParamJsonOb.addProperty("integrationBW",     measParam.getIbw());
                break;
            case OBW:
                if ((techType == TechType.NR5G_SETUP) || (techType == TechType.LTE_SETUP)) {
                    setParamJsonOb.addProperty("profile", commonParam.getStdProfile());
                }
                setParamJsonOb.addProperty("frequency", commonParam.getCenterFrequency());
                setParamJsonOb.addProperty("span",      measParam.getObwSpan());
                setParamJsonOb.addProperty("rbw",       measParam.getObwRBW());
                setParamJsonOb.addProperty("vbw",       measParam.getObwVBW());
                setParamJsonOb.addProperty("traceMode", commonParam.getTraceMode());
                setParamJsonOb.addProperty("traceDetector",     commonParam.getTraceDetector());
                setParamJsonOb.addProperty("averageHoldNum",    commonParam.getAverageHoldNum());
                setParamJsonOb.addProperty("thresholdMax",      measParam.getObwLimitBWMax());
                setParamJsonOb.addProperty("totalPowerMin",     measParam.getObwLimitPowerMin());
                setParamJsonOb.addProperty("OBWPower",          measParam.getObwPower());
                setParamJsonOb.addProperty("xdB",               measParam.getXdB());
                break;
            case ACLR:
                if ((techType == TechType.NR5G_SETUP) || (techType == TechType.LTE_SETUP)) {
                    setParamJsonOb.addProperty("profile", commonParam.getStdProfile());
                }
                setParamJsonOb.addProperty("frequency", commonParam.getCenterFrequency());
                setParamJsonOb.addProperty("span",      measParam.getAclrSpan());
                setParamJsonOb.addProperty("rbw",       measParam.getAclrRBW());
                setParamJsonOb.addProperty("vbw",       measParam.getAclrVBW());
                setParamJsonOb.addProperty("traceMode", commonParam.getTraceMode());
                setParamJsonOb.addProperty("traceDetector",     commonParam.getTraceDetector());
                setParamJsonOb.addProperty("averageHoldNum",    commonParam.getAverageHoldNum());
                setParamJsonOb.addProperty("carrierCount",      measParam.getCarrierIndex());
                // referenceCarrier is one less than the preset's ref carrier index, so a preset
                // value of 1 is written as 0.
                setParamJsonOb.addProperty("referenceCarrier",
                        (measParam.getRefCarrierIndex() - 1));
                // Both carriers get the same preset spacing and IBW, written as carrierSpacing1/2
                // and carrierIntegrationBW1/2.
                for (int i = 0; i < 2; i++) {
                    setParamJsonOb.addProperty(String.format("carrierSpacing%d", (i + 1)),
                            measParam.getCarrierSpacing());
                    setParamJsonOb.addProperty(String.format("carrierIntegrationBW%d", (i + 1)),
                            measParam.getCarrierIBW());
                }
                // Offsets 1 to 5 come from array slots 0 to 4, so every ACLR offset array in the
                // preset must have at least five entries.
                for (int i = 0; i < 5; i++) {
                    setParamJsonOb.addProperty(String.format("offsetState%d", (i + 1)),
                            measParam.getOffsetState()[i]);
                    setParamJsonOb.addProperty(String.format("offsetSpacing%d",(i + 1)),
                            measParam.getOffsetSpacing()[i]);
                    setParamJsonOb.addProperty(String.format("offsetIBW%d", (i + 1)),
                            measParam.getOffsetIBW()[i]);
                    setParamJsonOb.addProperty(String.format("offsetSide%d", (i + 1)),
                            measParam.getOffsetSide()[i]);
                    setParamJsonOb.addProperty(String.format("offsetFailSource%d", (i + 1)),
                            measParam.getOffsetFailSource()[i]);
                    setParamJsonOb.addProperty(String.format("offsetAbsoluteLimit%d", (i + 1)),
                            measParam.getOffsetAbsLimit()[i]);
                    setParamJsonOb.addProperty(String.format("offsetRelativeLimit%d", (i + 1)),
                            measParam.getOffsetRelLimit()[i]);
                }
                break;
            case SEM:
                if ((techType == TechType.NR5G_SETUP) || (techType == TechType.LTE_SETUP)) {
                    setParamJsonOb.addProperty("profile", commonParam.getStdProfile());
                }
                setParamJsonOb.addProperty("frequency", commonParam.getCenterFrequency());
                setParamJsonOb.addProperty("traceMode", commonParam.getTraceMode());
                setParamJsonOb.addProperty("channelDetector",   measParam.getDetector());
                setParamJsonOb.addProperty("offsetDetector",    measParam.getOffsetDetector());
                setParamJsonOb.addProperty("averageHoldNum",    commonParam.getAverageHoldNum());
                setParamJsonOb.addProperty("carrierSpan",       measParam.getRefSpan());
                setParamJsonOb.addProperty("carrierIntegrationBW", measParam.getRefIBW());
                setParamJsonOb.addProperty("carrierRBW",        measParam.getRefRBW());
                setParamJsonOb.addProperty("carrierVBW",        measParam.getRefVBW());
                setParamJsonOb.addProperty("carrierMeasureType", measParam.getMeasType());
                // SEM masks 1 to 6 come from slots 0 to 5, so every mask array needs at least six
                // entries. Both relative limits are written here, along with the absolute ones.
                for (int i = 0; i < 6; i++) {
                    setParamJsonOb.addProperty(String.format("offsetState%d", (i + 1)),
                            measParam.getMaskState()[i]);
                    setParamJsonOb.addProperty(String.format("offsetStartFrequency%d",(i + 1)),
                            measParam.getMaskStartFreq()[i]);
                    setParamJsonOb.addProperty(String.format("offsetStopFrequency%d", (i + 1)),
                            measParam.getMaskStopFreq()[i]);
                    setParamJsonOb.addProperty(String.format("offsetSide%d", (i + 1)),
                            measParam.getMaskSide()[i]);
                    setParamJsonOb.addProperty(String.format("offsetRBW%d", (i + 1)),
                            measParam.getMaskRBW()[i]);
                    setParamJsonOb.addProperty(String.format("offsetVBW%d", (i + 1)),
                            measParam.getMaskVBW()[i]);
                    setParamJsonOb.addProperty(String.format("offsetFailSource%d", (i + 1)),
                            measParam.getMaskFailsource()[i]);
                    setParamJsonOb.addProperty(String.format("offsetAbsoluteStartLimit%d", (i + 1)),
                            measParam.getMaskABSStartLimit()[i]);
                    setParamJsonOb.addProperty(String.format("offsetAbsoluteStopLimit%d", (i + 1)),
                            measParam.getMaskABSStopLimit()[i]);
                    setParamJsonOb.addProperty(String.format("offsetRelativeStartLimit%d", (i + 1)),
                            measParam.getMaskRELStartLimit()[i]);
                    setParamJsonOb.addProperty(String.format("offsetRelativeStopLimit%d", (i + 1)),
                            measParam.getMaskRELStopLimit()[i]);
                }
                break;
            case HD:
                // HD writes the fundamental under both frequency and fundamental, and writes no
                // span.
                setParamJsonOb.addProperty("frequency",        measParam.getFundamental());
                setParamJsonOb.addProperty("rbw",              measParam.getHdRBW());
                setParamJsonOb.addProperty("vbw",              measParam.getHdVBW());
                setParamJsonOb.addProperty("traceMode",         commonParam.getTraceMode());
                setParamJsonOb.addProperty("traceDetector",     commonParam.getTraceDetector());
                setParamJsonOb.addProperty("fundamental",       measParam.getFundamental());
                setParamJsonOb.addProperty("harmonics",         measParam.getHarmonics());
                setParamJsonOb.addProperty("measureBW",         measParam.getMeasBW());
                setParamJsonOb.addProperty("secondHarmonicThreshold",   measParam.getHarmonic_2nd());
                setParamJsonOb.addProperty("thirdHarmonicThreshold",    measParam.getHarmonic_3rd());
                break;
            case CDP:
                setParamJsonOb.addProperty("frequency",        commonParam.getCenterFrequency());
                setParamJsonOb.addProperty("measType",         measParam.getCdpABSorREL());
                setParamJsonOb.addProperty("slotIndex",         measParam.getCdpSlot());
                // CDP thresholds are literal values, not preset values.
                setParamJsonOb.addProperty("CPICHThresholdMin", -12.9);
                setParamJsonOb.addProperty("CPICHThresholdMax", -7.9);
                break;
            case EVM_WCDMA_MOD:
                setParamJsonOb.addProperty("frequency",        commonParam.getCenterFrequency());
                setParamJsonOb.addProperty("slotIndex",         measParam.getPolarSlot());
                // The four WCDMA modulation thresholds are literals as well.
                setParamJsonOb.addProperty("RhoThresholdMin",   0.5);
                setParamJsonOb.addProperty("EVMThresholdMax",   17.5);
                setParamJsonOb.addProperty("peakCDEThresholdMax",   -32);
                setParamJsonOb.addProperty("freqErrorThresholdMax",   100);
                break;
            case EVM_LTE_MQS:
                setParamJsonOb.addProperty("frequency",        commonParam.getCenterFrequency());
                // LTE modulation quality writes profile unconditionally, unlike CHP, OBW, ACLR and
                // SEM.
                setParamJsonOb.addProperty("profile",           commonParam.getStdProfile());
                setParamJsonOb.addProperty("freqOffset",        measParam.getConstLimitFreqOffset());
                setParamJsonOb.addProperty("minRSEVM",          measParam.getConstLimitMinRSEvm());
                setParamJsonOb.addProperty("timeAlignment",     measParam.getConstLimitTimeAlignmentError());
                break;
            case EVM_NR_CONST:
                setParamJsonOb.addProperty("frequency",                 commonParam.getCenterFrequency());
                setParamJsonOb.addProperty("analyzerType",              commonParam.getAnalyzerType());
                setParamJsonOb.addProperty("testModel",                 commonParam.getTestModel());
                setParamJsonOb.addProperty("cellID",                    commonParam.getCellID());
                setParamJsonOb.addProperty("profile",                   commonParam.getStdProfile());
                setParamJsonOb.addProperty("subcarrierSpacing",         commonParam.getScs());
                setParamJsonOb.addProperty("dlSlots",                   commonParam.getDlSlot());
                setParamJsonOb.addProperty("dlSymbol",                  commonParam.getDlSymbol());
                setParamJsonOb.addProperty("ulSlots",                   commonParam.getUlSlot());
                setParamJsonOb.addProperty("ulSymbol",                  commonParam.getUlSymbol());
                setParamJsonOb.addProperty("limitFrequencyOffset",      commonParam.getFrequencyOffsetLimit());
                setParamJsonOb.addProperty("limitQPSK",                 commonParam.getEvmQPSKLimit());
                setParamJsonOb.addProperty("limit16QAM",                commonParam.getEvm16QAMLimit());
                setParamJsonOb.addProperty("limit64QAM",                commonParam.getEvm64QAMLimit());
                setParamJsonOb.addProperty("limit256QAM",               commonParam.getEvm256QAMLimit());
                break;
        }

        // Gson turns the object into a string; an object with no keys serialises as "{}".
        String jsonStr = new Gson().toJson(setParamJsonOb);
        return jsonStr;
    }

    /**
     * Rebuilds a scenario's apply-parameters from its log entry and attaches them with
     * setSetParameterVO(...).setParameterApply(). The frequency comes from the JSON data block,
     * modes, detectors and limits from the parameter block, and span, RBW and VBW from the decoded
     * binary header. ACLR, SEM and SE take the current store values for any offsets the log does
     * not list.
     */
    private void resultDataSetParamApply(int targetMeasIdx) {

        Store_F store = AppController_CSA.INSTANCE.GetDataStore();

        String logDirPath = (String) store.GetData("GLOBAL_AUTO:LOGGING_PATH", "");

        String targetFileName =
                logDirPath.substring(logDirPath.lastIndexOf("/") + 1);

        // Same legacy-name rule as in update.
        String jsonFileName;
        // Legacy Log File.
        if ((targetFileName.split("_").length == 6) && targetFileName.endsWith("_N")){
            jsonFileName =
                    targetFileName.substring(0, targetFileName.length() - 2) + ".json";
        }
        // Legacy Log File이 아닌 경우.
        else {
            jsonFileName =
                    targetFileName + ".json";
        }
        // Global Auto Log'File Path.
        String jsonFilePath =
                String.format("%s/%s", logDirPath, jsonFileName);

        // Global Auto Log File.
        String jsonStr = Global_LoggingFunc.INSTANCE.strFileRead(jsonFilePath);

        /* JsonElement ,  JsonPrimitive(boolean used), JsonArray(boolean used), JsonObject(boolean used), JsonNull
         * (※: boolean 체크해서 쓸 것) */
        JsonParser parser = new JsonParser();

        // ('{}) Object로 되어있음으로 JsonObject 필요.
        JsonObject jsonOb = parser.parse(jsonStr).getAsJsonObject();

        // Header 조회 (값은 사용하지 않음).
        jsonOb.getAsJsonObject("Header");

        // ([ 배열임으로 JsonArray 바로 받아야 함.
        JsonArray measArray = jsonOb.getAsJsonObject("Body").getAsJsonArray("measure");
        // Parsing here has no emptiness check; the MEAS_RESULT_PARAM_SET_MODE branch checks that
        // the file exists before calling.
        JsonObject targetMeasJsonOb = new JsonObject();
        // The offset and length are found exactly as in measResultDataSearch: the sum of earlier
        // binLengths, then the target's own binLength.
        int binaryOffset = 0;
        int binaryLength = 0;

        for (int i=0; i < measArray.size(); i++) {
            JsonObject measJsonOb = measArray.get(i).getAsJsonObject();
            if (i == targetMeasIdx) {
                targetMeasJsonOb = measJsonOb;

                JsonObject dataJsonOb = measJsonOb.getAsJsonObject("data");
                String strBinLength = dataJsonOb.get("binLength").getAsString();
                binaryLength = NumbersUtil.convertType(int.class, strBinLength);

                break;
            }

            JsonObject dataJsonOb = measJsonOb.getAsJsonObject("data");
            String strBinLength = dataJsonOb.get("binLength").getAsString();

            binaryOffset += NumbersUtil.convertType(int.class, strBinLength);
        }

        // byte 데이터 읽어오기. ( 찾은 index 부터, 사이즈 만큼만... )
        String binFilePath = jsonFilePath.replace(".json", ".bin");
        // Only the _10MHzClock, RNF, CHP, OBW, ACLR and HD cases decode these bytes; every other
        // case works from the JSON alone.
        byte[] rawData =
                Global_LoggingFunc.INSTANCE
                        .binaryFileRandomAccessRead(binFilePath, binaryOffset, binaryLength);

        List<Global_AutoTestScenario> scenarioList =
                (List<Global_AutoTestScenario>) store.GetData("GLOBAL_AUTO:TEST_SCENARIO_LIST");
        Global_AutoTestScenario scenario = scenarioList.get(targetMeasIdx);

        // parameter holds the setup values and data holds the measured values, including the
        // frequency that every case reads.
        JsonObject paramJsonOb = targetMeasJsonOb.getAsJsonObject("parameter");
        JsonObject dataJsonOb = targetMeasJsonOb.getAsJsonObject("data");

        JsonObject setParamJsonOb = new JsonObject();

        // 5GNR 기기 Preset Parameter.
        if (scenario.getServiceType().getTechType() == TechType.NR5G_SETUP) {
            // For NR5G, CHP, OBW, ACLR, SEM and EVM_NR_CONST replay the logged rbOffset, k_SSB and
            // SSB values. SSBOffset and SSBFrequency are Hz strings parsed by HzStringToLongValue;
            // the other two are plain integers. Other NR5G measurement types get none of these
            // keys.
            switch (scenario.getMeasType()) {
                case CHP:
                case OBW:
                case ACLR:
                case SEM:
                case EVM_NR_CONST:
                    int rbOffset = NumbersUtil.convertType(int.class,
                            paramJsonOb.get("rbOffset").getAsString());
                    int k_SSB = NumbersUtil.convertType(int.class,
                            paramJsonOb.get("k_SSB").getAsString());
                    long SSBOffset =
                            ParameterDefineSettingCSA
                                    .HzStringToLongValue(paramJsonOb.get("SSBOffset").getAsString());
                    long SSBFrequency =
                            ParameterDefineSettingCSA
                                    .HzStringToLongValue(paramJsonOb.get("SSBFrequency")
                                            .getAsString());
                    setParamJsonOb.addProperty("rbOffset", rbOffset);
                    setParamJsonOb.addProperty("k_SSB", k_SSB);
                    setParamJsonOb.addProperty("SSBOffset", SSBOffset);
                    setParamJsonOb.addProperty("SSBFrequency", SSBFrequency);
                    break;
                default:
                    break;
            }
        }

        // Key formats shared by several cases below.
        String offsetFailSourceFormat = "offsetFailSource%d";
        String offsetSideFormat = "offsetSide%d";
        String offsetVbwFormat = "offsetVBW%d";
        switch (scenario.getMeasType()) {
            case _10MHzClock:
                // The frequency string from data goes through unitConvert before conversion to
                // long, while thresholdMin is converted directly without it.
                MeasResultParser_SA binData = new MeasResultParser_SA();
                binData.decode(rawData, 0);

                long freq;
                String frequcnyStr = dataJsonOb.get("frequency").getAsString();
                frequcnyStr = MeasResultVO_Abs.unitConvert(frequcnyStr);

                freq = NumbersUtil.convertType(long.class, frequcnyStr);
                String traceModeStr = paramJsonOb.get("traceMode").getAsString();
                int traceModeIdx = ParameterDefineSettingCSA.getTraceModeIdxByString(traceModeStr);
                String traceDetectorStr = paramJsonOb.get("traceDetector").getAsString();
                int traceDetectorIdx = ParameterDefineSettingCSA
                        .getTraceDetectorIdxByString(traceDetectorStr);

                String averageHoldNumStr = paramJsonOb.get("averageHoldNum").getAsString();
                int averageHoldNum = NumbersUtil.convertType(int.class, averageHoldNumStr);

                String thresholdMinStr = paramJsonOb.get("thresholdMin").getAsString();
                float thresholdMin = NumbersUtil.convertType(float.class, thresholdMinStr);

                setParamJsonOb.addProperty("frequency", freq);
                setParamJsonOb.addProperty("span",      binData.getBody().mSpan);
                setParamJsonOb.addProperty("rbw",       binData.getBody().mRBW);
                setParamJsonOb.addProperty("vbw",       binData.getBody().mVBW);
                setParamJsonOb.addProperty("traceMode", traceModeIdx);
                setParamJsonOb.addProperty("traceDetector",     traceDetectorIdx);
                setParamJsonOb.addProperty("averageHoldNum",    averageHoldNum);
                setParamJsonOb.addProperty("thresholdMin",      thresholdMin);
                break;
            case RNF:
                MeasResultParser_RNF binRnfData = new MeasResultParser_RNF();
                binRnfData.decode(rawData, 0);

                frequcnyStr = dataJsonOb.get("frequency").getAsString();
                frequcnyStr = MeasResultVO_Abs.unitConvert(frequcnyStr);

                freq = NumbersUtil.convertType(long.class, frequcnyStr);

                traceModeStr = paramJsonOb.get("traceMode").getAsString();
                traceModeIdx = ParameterDefineSettingCSA.getTraceModeIdxByString(traceModeStr);

                traceDetectorStr = paramJsonOb.get("traceDetector").getAsString();
                traceDetectorIdx = ParameterDefineSettingCSA
                        .getTraceDetectorIdxByString(traceDetectorStr);

                averageHoldNumStr = paramJsonOb.get("averageHoldNum").getAsString();
                averageHoldNum = NumbersUtil.convertType(int.class, averageHoldNumStr);

                setParamJsonOb.addProperty("frequency", freq);
                setParamJsonOb.addProperty("span",      binRnfData.getBody().mSpan);
                setParamJsonOb.addProperty("rbw",       binRnfData.getBody().mRBW);
                setParamJsonOb.addProperty("vbw",       binRnfData.getBody().mVBW);
                setParamJsonOb.addProperty("traceMode", traceModeIdx);
                setParamJsonOb.addProperty("traceDetector",     traceDetectorIdx);
                setParamJsonOb.addProperty("averageHoldNum",    averageHoldNum);
                break;
            case CHP:
                String profileTypeStr = "profile";
                // Unlike the preset builder, profile is added only when the log has one;
                // GetProfileByString turns the logged name into the value that is written.
                if ((scenario.getServiceType().getTechType() == TechType.NR5G_SETUP)
                        || (scenario.getServiceType().getTechType() == TechType.LTE_SETUP)) {
                    if (paramJsonOb.get(profileTypeStr) != null) {
                        String profile = paramJsonOb.get(profileTypeStr).getAsString();
                        setParamJsonOb.addProperty(profileTypeStr,
                                ParameterDefineSettingCSA.GetProfileByString(profile));
                    }
                }

                MeasResultParser_CP binCPData =
                        new MeasResultParser_CP(scenario.getServiceType().getTechType());
                binCPData.decode(rawData, 0);

                frequcnyStr = dataJsonOb.get("frequency").getAsString();
                frequcnyStr = MeasResultVO_Abs.unitConvert(frequcnyStr);

                freq = NumbersUtil.convertType(long.class, frequcnyStr);

                traceModeStr = paramJsonOb.get("traceMode").getAsString();
                traceModeIdx = ParameterDefineSettingCSA.getTraceModeIdxByString(traceModeStr);

                traceDetectorStr = paramJsonOb.get("traceDetector").getAsString();
                traceDetectorIdx = ParameterDefineSettingCSA
                        .getTraceDetectorIdxByString(traceDetectorStr);

                averageHoldNumStr = paramJsonOb.get("averageHoldNum").getAsString();
                averageHoldNum = NumbersUtil.convertType(int.class, averageHoldNumStr);

                thresholdMinStr = paramJsonOb.get("thresholdMin").getAsString();
                thresholdMinStr = MeasResultVO_Abs.unitConvert(thresholdMinStr);
                thresholdMin = NumbersUtil.convertType(float.class, thresholdMinStr);

                String thresholdMaxStr = paramJsonOb.get("thresholdMax").getAsString();
                thresholdMaxStr = MeasResultVO_Abs.unitConvert(thresholdMaxStr);
                float thresholdMax = NumbersUtil.convertType(float.class, thresholdMaxStr);

                String integrationBWStr = paramJsonOb.get("integrationBW").getAsString();
                integrationBWStr = MeasResultVO_Abs.unitConvert(integrationBWStr);
                long integratiounBW = NumbersUtil.convertType(long.class, integrationBWStr);
                setParamJsonOb.addProperty("frequency", freq);
                setParamJsonOb.addProperty("span",      binCPData.getBody().mSpan);
                setParamJsonOb.addProperty("rbw",       binCPData.getBody().mRBW);
                setParamJsonOb.addProperty("vbw",       binCPData.getBody().mVBW);
                setParamJsonOb.addProperty("traceMode", traceModeIdx);
                setParamJsonOb.addProperty("traceDetector",     traceDetectorIdx);
                setParamJsonOb.addProperty("averageHoldNum",    averageHoldNum);
                setParamJsonOb.addProperty("thresholdMin",      thresholdMin);
                setParamJsonOb.addProperty("thresholdMax",      thresholdMax);
                setParamJsonOb.addProperty("integrationBW",     integratiounBW);
                break;
            case OBW:
                profileTypeStr = "profile";
                if ((scenario.getServiceType().getTechType() == TechType.NR5G_SETUP)
                        || (scenario.getServiceType().getTechType() == TechType.LTE_SETUP)) {
                    if (paramJsonOb.get(profileTypeStr) != null) {
                        String profile = paramJsonOb.get(profileTypeStr).getAsString();
                        setParamJsonOb.addProperty(profileTypeStr,
                                ParameterDefineSettingCSA.GetProfileByString(profile));
                    }
                }

                MeasResultParser_OBW binOBWData =
                        new MeasResultParser_OBW(scenario.getServiceType().getTechType());
                binOBWData.decode(rawData, 0);

                frequcnyStr = dataJsonOb.get("frequency").getAsString();
                frequcnyStr = MeasResultVO_Abs.unitConvert(frequcnyStr);

                freq = NumbersUtil.convertType(long.class, frequcnyStr);
                traceModeStr = paramJsonOb.get("traceMode").getAsString();
                traceModeIdx = ParameterDefineSettingCSA.getTraceModeIdxByString(traceModeStr);

                traceDetectorStr = paramJsonOb.get("traceDetector").getAsString();
                traceDetectorIdx = ParameterDefineSettingCSA
                        .getTraceDetectorIdxByString(traceDetectorStr);

                averageHoldNumStr = paramJsonOb.get("averageHoldNum").getAsString();
                averageHoldNum = NumbersUtil.convertType(int.class, averageHoldNumStr);

                thresholdMaxStr = paramJsonOb.get("thresholdMax").getAsString();
                thresholdMaxStr = MeasResultVO_Abs.unitConvert(thresholdMaxStr);
                // The OBW bandwidth limit is converted to long, whereas the CHP thresholds above
                // are converted to float.
                long obwThresholdMax = NumbersUtil.convertType(long.class, thresholdMaxStr);

                String totalPowerMinStr = paramJsonOb.get("totalPowerMin").getAsString();
                totalPowerMinStr = MeasResultVO_Abs.unitConvert(totalPowerMinStr);
                float totalPowerMin = NumbersUtil.convertType(float.class, totalPowerMinStr);

                String OBWPowerStr = paramJsonOb.get("OBWPower").getAsString();
                OBWPowerStr = MeasResultVO_Abs.unitConvert(OBWPowerStr);
                float OBWPower = NumbersUtil.convertType(float.class, OBWPowerStr);

                String xdBStr = paramJsonOb.get("xdB").getAsString();
                xdBStr = MeasResultVO_Abs.unitConvert(xdBStr);
                float xdB = NumbersUtil.convertType(float.class, xdBStr);
                setParamJsonOb.addProperty("frequency", freq);
                setParamJsonOb.addProperty("span",      binOBWData.getBody().mSpan);
                setParamJsonOb.addProperty("rbw",       binOBWData.getBody().mRBW);
                setParamJsonOb.addProperty("vbw",       binOBWData.getBody().mVBW);
                setParamJsonOb.addProperty("traceMode", traceModeIdx);
                setParamJsonOb.addProperty("traceDetector",     traceDetectorIdx);
                setParamJsonOb.addProperty("averageHoldNum",    averageHoldNum);
                setParamJsonOb.addProperty("thresholdMax",      obwThresholdMax);
                setParamJsonOb.addProperty("totalPowerMin",     totalPowerMin);
                setParamJsonOb.addProperty("OBWPower",          OBWPower);
                setParamJsonOb.addProperty("xdB",               xdB);
                break;
            case ACLR:
                profileTypeStr = "profile";
                if ((scenario.getServiceType().getTechType() == TechType.NR5G_SETUP)
                        || (scenario.getServiceType().getTechType() == TechType.LTE_SETUP)) {
                    if (paramJsonOb.get(profileTypeStr) != null) {
                        String profile = paramJsonOb.get(profileTypeStr).getAsString();
                        setParamJsonOb.addProperty(profileTypeStr,
                                ParameterDefineSettingCSA.GetProfileByString(profile));
                    }
                }

                // techStr is the prefix of every store key used below as a fallback for data the
                // log does not contain.
                String techStr =
                        TechType.GetTechString(scenario.getServiceType().getTechType());
                MeasResultParser_ACLR binACLRData =
                        new MeasResultParser_ACLR(scenario.getServiceType().getTechType());
                binACLRData.decode(rawData, 0);

                frequcnyStr = dataJsonOb.get("frequency").getAsString();
                frequcnyStr = MeasResultVO_Abs.unitConvert(frequcnyStr);

                freq = NumbersUtil.convertType(long.class, frequcnyStr);

                traceModeStr = paramJsonOb.get("traceMode").getAsString();
                traceModeIdx = ParameterDefineSettingCSA.getTraceModeIdxByString(traceModeStr);

                traceDetectorStr = paramJsonOb.get("traceDetector").getAsString();
                traceDetectorIdx = ParameterDefineSettingCSA
                        .getTraceDetectorIdxByString(traceDetectorStr);

                averageHoldNumStr = paramJsonOb.get("averageHoldNum").getAsString();
                averageHoldNum = NumbersUtil.convertType(int.class, averageHoldNumStr);

                String carrierCountStr = "carrierCount";
                String referenceCarrierStr = "referenceCarrier";

                // Written as logged, whereas the preset builder subtracts one from its INI value.
                int referenceCarrier = NumbersUtil.convertType(int.class,
                        paramJsonOb.get(referenceCarrierStr).getAsString());

                // 두번째 Carrier IBW 값이 있으면 2 Carrier.
                int carrierCount = paramJsonOb.has("carrierIntegrationBW2") ? 2 : 1;

                // carrierCount is 2 exactly when the log has carrierIntegrationBW2. Otherwise
                // carrier 2 keeps the store's current CARRIER_IBW[1] and CARRIER_SPACING[1], index
                // 1 being the zero-based second carrier.
                int carrierIBW1 = NumbersUtil.convertType(int.class, MeasResultVO_Abs.unitConvert(paramJsonOb.get("carrierIntegrationBW1").getAsString()));
                int carrierSpacing1 = NumbersUtil.convertType(int.class, MeasResultVO_Abs.unitConvert(paramJsonOb.get("carrierSpacing1").getAsString()));

                int carrierIBW2, carrierSpacing2;
                if (carrierCount == 2) {
                    carrierIBW2 =
                            NumbersUtil.convertType(int.class, MeasResultVO_Abs.unitConvert(paramJsonOb
                                    .get("carrierIntegrationBW2").getAsString()));
                    carrierSpacing2 =
                            NumbersUtil.convertType(int.class, MeasResultVO_Abs.unitConvert(paramJsonOb
                                    .get("carrierSpacing2").getAsString()));
                }
                else {
                    carrierIBW2 =
                            NumbersUtil.convertType(
                                    int.class, store.GetData(techStr + ":ACLR:CARRIER_IBW[1]"));
                    carrierSpacing2 =
                            NumbersUtil.convertType(int.class, store.GetData(techStr +
                                    ":ACLR:CARRIER_SPACING[1]"));
                }

                int offsetState, offsetSide, offsetFailSource;
                long offsetSpacing, offsetIBW;
                float offsetAbsLimit, offsetRelLimit;

                String offsetAbsLimitFormat = "offsetAbsoluteLimit%d";

                setParamJsonOb.addProperty("frequency", freq);
                setParamJsonOb.addProperty("span",      binACLRData.getBody().mSpan);
                setParamJsonOb.addProperty("rbw",       binACLRData.getBody().mRBW);
                setParamJsonOb.addProperty("vbw",       binACLRData.getBody().mVBW);
                setParamJsonOb.addProperty("traceMode", traceModeIdx);
                setParamJsonOb.addProperty("traceDetector",     traceDetectorIdx);
                setParamJsonOb.addProperty("averageHoldNum",    averageHoldNum);
                setParamJsonOb.addProperty(carrierCountStr,     carrierCount);
                setParamJsonOb.addProperty(referenceCarrierStr, referenceCarrier);
                setParamJsonOb.addProperty("carrierSpacing1",           carrierSpacing1);
                setParamJsonOb.addProperty("carrierIntegrationBW1",     carrierIBW1);
                setParamJsonOb.addProperty("carrierSpacing2",           carrierSpacing2);
                setParamJsonOb.addProperty("carrierIntegrationBW2",     carrierIBW2);
                // Offset n, from 1 to 5, is enabled when offsetSpacing n is logged; its IBW is
                // read from offsetIntegrationBW n but written as offsetIBW n. A missing offset
                // gets state 0 and the store values at zero-based index n-1. Example: only
                // offsetSpacing1 and 2 logged gives states 1, 1, 0, 0, 0, with offsets 3 to 5
                // taken from OFFSET_SPACING[2] to [4].
                for (int i = 0; i < 5; i++) {
                    if (paramJsonOb.has(String.format("offsetSpacing%d", (i + 1)))) {
                        offsetState = 1;
                        offsetSpacing = NumbersUtil.convertType(long.class,
                                MeasResultVO_Abs.unitConvert(paramJsonOb.get(String.format(
                                        "offsetSpacing%d", (i + 1))).getAsString()));
                        offsetIBW =
                                NumbersUtil.convertType(
                                        long.class,
                                        MeasResultVO_Abs.unitConvert(paramJsonOb.get(String.format(
                                                "offsetIntegrationBW%d", (i + 1))).getAsString()));
                        offsetSide =
                                NumbersUtil.convertType(
                                        int.class,
                                        ParameterDefineSettingCSA.getACLROffsetSideIdxByString(paramJsonOb
                                                .get(String.format(offsetSideFormat, (i + 1))).getAsString()));
                        offsetFailSource =
                                NumbersUtil.convertType(
                                        int.class,
                                        ParameterDefineSettingCSA
                                                .getFailSourceIdxByString_ForGlobal(paramJsonOb.get(
                                                        String.format(offsetFailSourceFormat, (i + 1))).getAsString()));
                    }
                    else {
                        offsetState = 0;
                        offsetSpacing =
                                NumbersUtil.convertType(long.class,
                                        store.GetData(String.format(techStr + ":ACLR:OFFSET_SPACING[%d]", i)));
                        offsetIBW =
                                NumbersUtil.convertType(long.class,
                                        store.GetData(String.format(techStr + ":ACLR:OFFSET_IBW[%d]", i)));
                        offsetSide =
                                NumbersUtil.convertType(int.class,
                                        store.GetData(String.format(techStr + ":ACLR:OFFSET_SIDE[%d]", i)));
                        offsetFailSource =
                                NumbersUtil.convertType(int.class,
                                        store.GetData(String.format(techStr + ":ACLR:OFFSET_FAIL_SOURCE[%d]",
                                                i)));
                    }
                    // The absolute and relative limits are each checked against their own keys, so
                    // a disabled offset can still carry a logged limit, and an enabled one can
                    // carry a limit from the store.
                    if (paramJsonOb.has(String.format(offsetAbsLimitFormat, (i + 1)))) {
                        offsetAbsLimit =
                                NumbersUtil.convertType(float.class,
                                        MeasResultVO_Abs.unitConvert(paramJsonOb.get(
                                                String.format(offsetAbsLimitFormat, (i + 1))).getAsString()));
                    }
                    else {
                        offsetAbsLimit =
                                NumbersUtil.convertType(
                                        float.class,
                                        store.GetData(String
                                                .format(techStr + ":ACLR:OFFSET_ABS_LIMIT[%d]", i)));
                    }
                    if (paramJsonOb.has(String.format("offsetRelativeLimit%d", (i + 1)))) {
                        offsetRelLimit =
                                NumbersUtil.convertType(float.class,
                                        MeasResultVO_Abs.unitConvert(paramJsonOb.get(
                                                String.format("offsetRelativeLimit%d", (i + 1))).getAsString()));
                    }
                    else {
                        offsetRelLimit =
                                NumbersUtil.convertType(
                                        float.class,
                                        store.GetData(String
                                                .format(techStr + ":ACLR:OFFSET_REL_LIMIT[%d]", i)));
                    }

                    setParamJsonOb.addProperty(String.format("offsetState%d", (i + 1)),                     offsetState);
                    setParamJsonOb.addProperty(String.format("offsetSpacing%d",(i + 1)),                    offsetSpacing);
                    setParamJsonOb.addProperty(String.format("offsetIBW%d", (i + 1)),                       offsetIBW);
                    setParamJsonOb.addProperty(String.format(offsetSideFormat, (i + 1)),                    offsetSide);
                    setParamJsonOb.addProperty(String.format(offsetFailSourceFormat, (i + 1)),              offsetFailSource);
                    setParamJsonOb.addProperty(String.format(offsetAbsLimitFormat, (i + 1)),                offsetAbsLimit);
                    setParamJsonOb.addProperty(String.format("offsetRelativeLimit%d", (i + 1)),             offsetRelLimit);
                }
                break;
            case SEM:
                profileTypeStr = "profile";
                if ((scenario.getServiceType().getTechType() == TechType.NR5G_SETUP)
                        || (scenario.getServiceType().getTechType() == TechType.LTE_SETUP)) {
                    if (paramJsonOb.get(profileTypeStr) != null) {
                        String profile = paramJsonOb.get(profileTypeStr).getAsString();
                        setParamJsonOb.addProperty(profileTypeStr,
                                ParameterDefineSettingCSA.GetProfileByString(profile));
                    }
                }

                int offsetDetector;
                long carrierMeasureType;

                long offsetStartFreq, offsetStopFreq, offsetVBW, offsetRBW;

                String offsetVbwKey = "offsetVBW%d";
                String offsetRbwKey = "offsetRBW%d";
                String offsetStopFreqKey = "offsetStopFrequency%d";
                String carrierMeasureTypeKey = "carrierMeasureType";

                techStr = TechType.GetTechString(scenario.getServiceType().getTechType());

                frequcnyStr = dataJsonOb.get("frequency").getAsString();
                frequcnyStr = MeasResultVO_Abs.unitConvert(frequcnyStr);
                freq = NumbersUtil.convertType(long.class, frequcnyStr);

                traceModeStr = paramJsonOb.get("traceMode").getAsString();
                traceModeIdx = ParameterDefineSettingCSA.getTraceModeIdxByString(traceModeStr);
                // SEM reads channelDetector and offsetDetector instead of traceDetector and
                // decodes no binary data, so the carrier span and bandwidths come from the logged
                // carrier fields.
                traceDetectorStr = paramJsonOb.get("channelDetector").getAsString();
                int channelDetector = ParameterDefineSettingCSA
                        .getTraceDetectorIdxByString(traceDetectorStr);
                traceDetectorStr = paramJsonOb.get("offsetDetector").getAsString();
                offsetDetector = ParameterDefineSettingCSA
                        .getTraceDetectorIdxByString(traceDetectorStr);

                averageHoldNumStr = paramJsonOb.get("averageHoldNum").getAsString();
                averageHoldNum = NumbersUtil.convertType(int.class, averageHoldNumStr);

                String carrierSpanStr = paramJsonOb.get("carrierSpan").getAsString();
                carrierSpanStr = MeasResultVO_Abs.unitConvert(carrierSpanStr);
                long carrierSpan = NumbersUtil.convertType(long.class, carrierSpanStr);

                String carrierIntegrationBWStr =
                        paramJsonOb.get("carrierIntegrationBW").getAsString();
                carrierIntegrationBWStr = MeasResultVO_Abs.unitConvert(carrierIntegrationBWStr);
                long carrierIntegrationBW =
                        NumbersUtil.convertType(long.class, carrierIntegrationBWStr);

                String carrierRBWStr = paramJsonOb.get("carrierRBW").getAsString();
                carrierRBWStr = MeasResultVO_Abs.unitConvert(carrierRBWStr);
                long carrierRBW = NumbersUtil.convertType(long.class, carrierRBWStr);

                String carrierVBWStr = paramJsonOb.get("carrierVBW").getAsString();
                carrierVBWStr = MeasResultVO_Abs.unitConvert(carrierVBWStr);
                long carrierVBW = NumbersUtil.convertType(long.class, carrierVBWStr);

                String carrierMeasureTypeStr =
                        paramJsonOb.get(carrierMeasureTypeKey).getAsString();
                // The logged measure-type name maps through E_SEMMeasType.getValueByName to a
                // long, which is written as is.
                carrierMeasureType =
                        ParameterDefineSettingCSA.E_SEMMeasType
                                .getValueByName(carrierMeasureTypeStr);
                setParamJsonOb.addProperty("frequency", freq);
                setParamJsonOb.addProperty("traceMode", traceModeIdx);
                setParamJsonOb.addProperty("channelDetector",           channelDetector);
                setParamJsonOb.addProperty("offsetDetector",            offsetDetector);
                setParamJsonOb.addProperty("averageHoldNum",            averageHoldNum);
                setParamJsonOb.addProperty("carrierSpan",               carrierSpan);
                setParamJsonOb.addProperty("carrierIntegrationBW",      carrierIntegrationBW);
                setParamJsonOb.addProperty("carrierRBW",                carrierRBW);
                setParamJsonOb.addProperty("carrierVBW",                carrierVBW);
                setParamJsonOb.addProperty(carrierMeasureTypeKey,       carrierMeasureType);

                // The number of masks rebuilt is the store's "<tech>:SEM:DOMAIN:MAX_SIZE", not the
                // fixed six of the preset builder.
                int offsetMaxCount = NumbersUtil.convertType(int.class,
                        AppController_CSA.INSTANCE.GetDataStore()
                                .GetData(String.format("%s:SEM:DOMAIN:MAX_SIZE", techStr)));

                for (int i = 0; i < offsetMaxCount; i++) {
                    // A mask is enabled when offsetStartFrequency n is logged; otherwise it gets
                    // state 0 and the store DOMAIN values at index n-1. SEM side and fail source
                    // use their own string-to-index lookups.
                    if (paramJsonOb.has(String.format("offsetStartFrequency%d", (i + 1)))) {
                        offsetState = 1;
                        offsetStartFreq = NumbersUtil.convertType(long.class,
                                MeasResultVO_Abs.unitConvert(paramJsonOb.get(String.format(
                                        "offsetStartFrequency%d", (i + 1))).getAsString()));
                        offsetStopFreq =
                                NumbersUtil.convertType(
                                        long.class,
                                        MeasResultVO_Abs.unitConvert(paramJsonOb.get(String.format(
                                                offsetStopFreqKey, (i + 1))).getAsString()));
                        offsetSide =
                                ParameterDefineSettingCSA.getSEMDomainSideIdxByString(paramJsonOb
                                        .get(String.format(offsetSideFormat, (i + 1))).getAsString());
                        offsetRBW =
                                NumbersUtil.convertType(
                                        long.class,
                                        MeasResultVO_Abs.unitConvert(paramJsonOb.get(String.format(
                                                offsetRbwKey, (i + 1))).getAsString()));
                        offsetVBW =
                                NumbersUtil.convertType(
                                        long.class,
                                        MeasResultVO_Abs.unitConvert(paramJsonOb.get(String.format(
                                                offsetVbwKey, (i + 1))).getAsString()));
                        offsetFailSource =
                                ParameterDefineSettingCSA.getFailSourceIdxByString_ForGlobal(paramJsonOb
                                        .get(String.format(offsetFailSourceFormat, (i + 1))).getAsString());
                    }
                    else {
                        offsetState = 0;
                        offsetStartFreq =
                                NumbersUtil.convertType(
                                        long.class,
                                        store.GetData(String.format(
                                                techStr + ":SEM:DOMAIN:START_FREQ[%d]", i)));
                        offsetStopFreq =
                                NumbersUtil.convertType(
                                        long.class,
                                        store.GetData(String.format(techStr
                                                + ":SEM:DOMAIN:STOP_FREQ[%d]", i)));
                        offsetSide =
                                NumbersUtil.convertType(
                                        int.class,
                                        store.GetData(String.format(techStr + ":SEM:DOMAIN:SIDE[%d]", i)));
                        offsetRBW =
                                NumbersUtil.convertType(
                                        long.class,
                                        store.GetData(String.format(techStr + ":SEM:DOMAIN:RBW[%d]", i)));
                        offsetVBW =
                                NumbersUtil.convertType(
                                        long.class,
                                        store.GetData(String.format(techStr + ":SEM:DOMAIN:VBW[%d]", i)));
                        offsetFailSource =
                                NumbersUtil.convertType(int.class, store.GetData(String
                                        .format(techStr + ":SEM:DOMAIN:FAIL_SOURCE[%d]", i)));
                    }
                    float offsetAbsStartLimit, offsetAbsStopLimit;
                    // The absolute start and stop limits are taken together, keyed only on
                    // offsetAbsoluteStartLimit n. No relative limits are written for SEM here.
                    if (paramJsonOb.has(String.format("offsetAbsoluteStartLimit%d", (i + 1)))) {
                        offsetAbsStartLimit =
                                NumbersUtil.convertType(float.class,
                                        MeasResultVO_Abs.unitConvert(paramJsonOb.get(String.format(
                                                "offsetAbsoluteStartLimit%d", (i + 1))).getAsString()));
                        offsetAbsStopLimit =
                                NumbersUtil.convertType(float.class,
                                        MeasResultVO_Abs.unitConvert(paramJsonOb.get(String.format(
                                                "offsetAbsoluteStopLimit%d", (i + 1))).getAsString()));
                    }
                    else {
                        offsetAbsStartLimit =
                                NumbersUtil.convertType(float.class,
                                        store.GetData(String.format(
                                                techStr + ":SEM:DOMAIN:ABS:START_LIMIT[%d]", i)));
                        offsetAbsStopLimit =
                                NumbersUtil.convertType(float.class,
                                        store.GetData(String.format(
                                                techStr + ":SEM:DOMAIN:ABS:STOP_LIMIT[%d]", i)));
                    }

                    setParamJsonOb.addProperty(String.format("offsetState%d", (i + 1)),                     offsetState);
                    setParamJsonOb.addProperty(String.format("offsetStartFrequency%d",(i + 1)),             offsetStartFreq);
                    setParamJsonOb.addProperty(String.format(offsetStopFreqKey, (i + 1)),                   offsetStopFreq);
                    setParamJsonOb.addProperty(String.format(offsetSideFormat, (i + 1)),                    offsetSide);
                    setParamJsonOb.addProperty(String.format(offsetRbwKey, (i + 1)),                        offsetRBW);
                    setParamJsonOb.addProperty(String.format(offsetVbwKey, (i + 1)),                        offsetVBW);
                    setParamJsonOb.addProperty(String.format(offsetFailSourceFormat, (i + 1)),              offsetFailSource);
                    setParamJsonOb.addProperty("offsetAbsoluteStartLimit" + (i + 1),                        offsetAbsStartLimit);
                    setParamJsonOb.addProperty("offsetAbsoluteStopLimit" + (i + 1),                         offsetAbsStopLimit);
                }
                break;
            case SE:
                profileTypeStr = "profile";
                if ((scenario.getServiceType().getTechType() == TechType.NR5G_SETUP)
                        || (scenario.getServiceType().getTechType() == TechType.LTE_SETUP)) {
                    if (paramJsonOb.get(profileTypeStr) != null) {
                        String profile = paramJsonOb.get(profileTypeStr).getAsString();
                        setParamJsonOb.addProperty(profileTypeStr,
                                ParameterDefineSettingCSA.GetProfileByString(profile));
                    }
                }

                float offsetLimit;
                long carrierStartFreq;

                techStr = TechType.GetTechString(scenario.getServiceType().getTechType());

                frequcnyStr = dataJsonOb.get("frequency").getAsString();
                frequcnyStr = MeasResultVO_Abs.unitConvert(frequcnyStr);

                freq = NumbersUtil.convertType(long.class, frequcnyStr);
                traceModeStr = paramJsonOb.get("traceMode").getAsString();
                traceModeIdx = ParameterDefineSettingCSA.getTraceModeIdxByString(traceModeStr);

                traceDetectorStr = paramJsonOb.get("traceDetector").getAsString();
                traceDetectorIdx = ParameterDefineSettingCSA
                        .getTraceDetectorIdxByString(traceDetectorStr);

                // SE takes the profile from the store's "<tech>:STD_PROFILE" for the bandwidth
                // calculation, even when a logged profile was also written above.
                int profile = NumbersUtil.convertType(int.class, store.GetData(techStr
                        + ":STD_PROFILE"));

                String carrierStartFreqStr =
                        paramJsonOb.get("carrierStartFrequency").getAsString();
                carrierStartFreqStr = MeasResultVO_Abs.unitConvert(carrierStartFreqStr);
                carrierStartFreq = NumbersUtil.convertType(long.class, carrierStartFreqStr);

                long operatingBand = ParameterDefineSettingCSA.getHzUnitByProfile(profile);
                // fOBUE is the frequency minus the carrier start minus half of what
                // getHzUnitByProfile returns. Example: frequency 1,000,000,000, carrier start
                // 990,000,000 and a returned 10,000,000 give 1,000,000,000 − 990,000,000 −
                // 5,000,000 = 5,000,000. Long division rounds an odd value down.
                long fOBUE = freq - carrierStartFreq - (operatingBand / 2);

                setParamJsonOb.addProperty("frequency", freq);
                setParamJsonOb.addProperty("traceMode", traceModeIdx);
                setParamJsonOb.addProperty("traceDetector",     traceDetectorIdx);
                // carrierFrequency is the same measured frequency as frequency.
                setParamJsonOb.addProperty("carrierFrequency",  freq);
                setParamJsonOb.addProperty("fOBUE",             fOBUE);

                // The number of ranges comes from getSERangeCountInProtocol. A range is enabled
                // when offsetStartFrequency n is logged; otherwise it uses the store RANGE values
                // at index n-1. Each range has a single absolute limit.
                int RANGE_MAX_SIZE =
                        ParameterDefineSettingCSA.getSERangeCountInProtocol();
                for (int i = 0; i < RANGE_MAX_SIZE; i++) {

                    if (paramJsonOb.has(String.format("offsetStartFrequency%d", (i + 1)))) {
                        offsetState = 1;
                        offsetStartFreq = NumbersUtil.convertType(long.class,
                                MeasResultVO_Abs.unitConvert(paramJsonOb.get(String.format(
                                        "offsetStartFrequency%d", (i + 1))).getAsString()));
                        offsetStopFreq =
                                NumbersUtil.convertType(
                                        long.class,
                                        MeasResultVO_Abs.unitConvert(paramJsonOb.get(String.format(
                                                "offsetStopFrequency%d", (i + 1))).getAsString()));
                        offsetRBW =
                                NumbersUtil.convertType(
                                        long.class,
                                        MeasResultVO_Abs.unitConvert(paramJsonOb.get(String.format(
                                                "offsetRBW%d", (i + 1))).getAsString()));
                        offsetVBW =
                                NumbersUtil.convertType(
                                        long.class,
                                        MeasResultVO_Abs.unitConvert(paramJsonOb.get(String.format(
                                                offsetVbwFormat, (i + 1))).getAsString()));
                        offsetLimit =
                                NumbersUtil.convertType(
                                        float.class,
                                        MeasResultVO_Abs.unitConvert(paramJsonOb.get(String.format(
                                                "offsetAbsoluteLimit%d", (i + 1))).getAsString()));

                    }
                    else {
                        offsetState = 0;
                        offsetStartFreq =
                                NumbersUtil.convertType(
                                        long.class,
                                        store.GetData(String.format(
                                                techStr + ":SE:RANGE:START_FREQ[%d]", i)));
                        offsetStopFreq =
                                NumbersUtil.convertType(
                                        long.class,
                                        store.GetData(String.format(techStr + ":SE:RANGE:STOP_FREQ[%d]",
                                                i)));
                        offsetRBW =
                                NumbersUtil.convertType(long.class, store.GetData(String.format(
                                        techStr + ":SE:RANGE:RBW[%d]", i)));
                        offsetVBW =
                                NumbersUtil.convertType(long.class, store.GetData(String.format(
                                        techStr + ":SE:RANGE:VBW[%d]", i)));
                        offsetLimit =
                                NumbersUtil.convertType(float.class, store.GetData(String.format(
                                        techStr + ":SE:RANGE:ABS:LIMIT[%d]", i)));
                    }

                    setParamJsonOb.addProperty(String.format("offsetState%d", (i + 1)),                     offsetState);
                    setParamJsonOb.addProperty(String.format("offsetStartFrequency%d", (i + 1)),            offsetStartFreq);
                    setParamJsonOb.addProperty(String.format("offsetStopFrequency%d", (i + 1)),             offsetStopFreq);
                    setParamJsonOb.addProperty(String.format("offsetRBW%d", (i + 1)),                       offsetRBW);
                    setParamJsonOb.addProperty(String.format(offsetVbwFormat, (i + 1)),                     offsetVBW);
                    setParamJsonOb.addProperty(String.format("offsetAbsoluteLimit%d", (i + 1)),             offsetLimit);
                }
                break;
            case HD:
                // HD takes RBW and VBW from the binary header and writes no span; harmonics is a
                // plain integer.
                MeasResultParser_HD binHDData = new MeasResultParser_HD();
                binHDData.decode(rawData, 0);

                frequcnyStr = dataJsonOb.get("frequency").getAsString();
                frequcnyStr = MeasResultVO_Abs.unitConvert(frequcnyStr);
                freq = NumbersUtil.convertType(long.class, frequcnyStr);

                traceModeStr = paramJsonOb.get("traceMode").getAsString();
                traceModeIdx = ParameterDefineSettingCSA.getTraceModeIdxByString(traceModeStr);
                traceDetectorStr = paramJsonOb.get("traceDetector").getAsString();
                traceDetectorIdx = ParameterDefineSettingCSA
                        .getTraceDetectorIdxByString(traceDetectorStr);

                String fundamentalStr = paramJsonOb.get("fundamental").getAsString();
                fundamentalStr = MeasResultVO_Abs.unitConvert(fundamentalStr);
                long fundamental = NumbersUtil.convertType(long.class, fundamentalStr);

                String harmonicsStr = paramJsonOb.get("harmonics").getAsString();
                int harmonics = NumbersUtil.convertType(int.class, harmonicsStr);

                String measureBWStr = paramJsonOb.get("measureBW").getAsString();
                measureBWStr = MeasResultVO_Abs.unitConvert(measureBWStr);
                long measureBW = NumbersUtil.convertType(long.class, measureBWStr);

                String harmonicThreshold_2ndStr =
                        paramJsonOb.get("secondHarmonicThreshold").getAsString();
                harmonicThreshold_2ndStr = MeasResultVO_Abs.unitConvert(harmonicThreshold_2ndStr);
                float harmonicThreshold_2nd =
                        NumbersUtil.convertType(float.class, harmonicThreshold_2ndStr);

                String harmonicThreshold_3rdStr =
                        paramJsonOb.get("thirdHarmonicThreshold").getAsString();
                harmonicThreshold_3rdStr = MeasResultVO_Abs.unitConvert(harmonicThreshold_3rdStr);
                float harmonicThreshold_3rd =
                        NumbersUtil.convertType(float.class, harmonicThreshold_3rdStr);

                setParamJsonOb.addProperty("frequency", freq);
                setParamJsonOb.addProperty("rbw",       binHDData.getBody().mRBW);
                setParamJsonOb.addProperty("vbw",       binHDData.getBody().mVBW);
                setParamJsonOb.addProperty("traceMode", traceModeIdx);
                setParamJsonOb.addProperty("traceDetector",     traceDetectorIdx);
                setParamJsonOb.addProperty("fundamental",       fundamental);
                setParamJsonOb.addProperty("harmonics",         harmonics);
                setParamJsonOb.addProperty("measureBW",         measureBW);
                setParamJsonOb.addProperty("secondHarmonicThreshold",   harmonicThreshold_2nd);
                setParamJsonOb.addProperty("thirdHarmonicThreshold",    harmonicThreshold_3rd);
                break;
            case CDP:
                frequcnyStr = dataJsonOb.get("frequency").getAsString();
                frequcnyStr = MeasResultVO_Abs.unitConvert(frequcnyStr);
                freq = NumbersUtil.convertType(long.class, frequcnyStr);

                // The logged measType string maps through E_WCDMA_MeasPowerType.getIdxByString.
                // The logged thresholdMin and thresholdMax are written back as CPICHThresholdMin
                // and CPICHThresholdMax, the names the preset builder uses.
                String measTypeStr = paramJsonOb.get("measType").getAsString();
                int measType =
                        ParameterDefineSettingCSA.E_WCDMA_MeasPowerType.getIdxByString(measTypeStr);

                int slotIndex =
                        NumbersUtil.convertType(int.class, paramJsonOb.get("slotIndex")
                                .getAsString());

                thresholdMinStr = paramJsonOb.get("thresholdMin").getAsString();
                thresholdMinStr = MeasResultVO_Abs.unitConvert(thresholdMinStr);
                thresholdMin = NumbersUtil.convertType(float.class, thresholdMinStr);

                thresholdMaxStr = paramJsonOb.get("thresholdMax").getAsString();
                thresholdMaxStr = MeasResultVO_Abs.unitConvert(thresholdMaxStr);
                thresholdMax = NumbersUtil.convertType(float.class, thresholdMaxStr);
                setParamJsonOb.addProperty("frequency", freq);
                setParamJsonOb.addProperty("measType", measType);
                setParamJsonOb.addProperty("slotIndex", slotIndex);
                setParamJsonOb.addProperty("CPICHThresholdMin", thresholdMin);
                setParamJsonOb.addProperty("CPICHThresholdMax", thresholdMax);
                break;
            case EVM_WCDMA_MOD:
                frequcnyStr = dataJsonOb.get("frequency").getAsString();
                frequcnyStr = MeasResultVO_Abs.unitConvert(frequcnyStr);
                freq = NumbersUtil.convertType(long.class, frequcnyStr);
                slotIndex =
                        NumbersUtil.convertType(int.class, paramJsonOb.get("slotIndex")
                                .getAsString());

                // The Rho, EVM and peak CDE limits become floats, and the frequency-error limit
                // becomes a long.
                String RhoThresholdMinStr = paramJsonOb.get("RhoThresholdMin").getAsString();
                RhoThresholdMinStr = MeasResultVO_Abs.unitConvert(RhoThresholdMinStr);
                float RhoThresholdMin =
                        NumbersUtil.convertType(float.class, RhoThresholdMinStr);

                String EVMThresholdMaxStr = paramJsonOb.get("EVMThresholdMax").getAsString();
                EVMThresholdMaxStr = MeasResultVO_Abs.unitConvert(EVMThresholdMaxStr);
                float EVMThresholdMax =
                        NumbersUtil.convertType(float.class, EVMThresholdMaxStr);

                String peakCDEThresholdMaxStr =
                        paramJsonOb.get("peakCDEThresholdMax").getAsString();
                peakCDEThresholdMaxStr = MeasResultVO_Abs.unitConvert(peakCDEThresholdMaxStr);
                float peakCDEThresholdMax =
                        NumbersUtil.convertType(float.class, peakCDEThresholdMaxStr);

                String freqErrorThresholdMaxStr =
                        paramJsonOb.get("freqErrorThresholdMax").getAsString();
                freqErrorThresholdMaxStr = MeasResultVO_Abs.unitConvert(freqErrorThresholdMaxStr);
                long freqErrorThresholdMax =
                        NumbersUtil.convertType(long.class, freqErrorThresholdMaxStr);
                setParamJsonOb.addProperty("frequency", freq);
                setParamJsonOb.addProperty("slotIndex", slotIndex);
                setParamJsonOb.addProperty("RhoThresholdMin", RhoThresholdMin);
                setParamJsonOb.addProperty("EVMThresholdMax", EVMThresholdMax);
                setParamJsonOb.addProperty("peakCDEThresholdMax", peakCDEThresholdMax);
                setParamJsonOb.addProperty("freqErrorThresholdMax", freqErrorThresholdMax);
                break;
            case EVM_LTE_MQS:
                frequcnyStr = dataJsonOb.get("frequency").getAsString();
                frequcnyStr = MeasResultVO_Abs.unitConvert(frequcnyStr);
                freq = NumbersUtil.convertType(long.class, frequcnyStr);
                // This reuses the profile variable declared in the SE case: all cases of a Java
                // switch share one scope, and this assignment gives it its value on this path.
                profile =
                        ParameterDefineSettingCSA.GetProfileByString(paramJsonOb.get("profile")
                                .getAsString());

                String freqOffsetStr = paramJsonOb.get("freqOffset").getAsString();
                freqOffsetStr = MeasResultVO_Abs.unitConvert(freqOffsetStr);
                float freqOffset = NumbersUtil.convertType(float.class, freqOffsetStr);

                String minRSEVMStr = paramJsonOb.get("minRSEVM").getAsString();
                minRSEVMStr = MeasResultVO_Abs.unitConvert(minRSEVMStr);
                float minRSEVM = NumbersUtil.convertType(float.class, minRSEVMStr);

                String timeAlignmentStr = paramJsonOb.get("timeAlignment").getAsString();
                timeAlignmentStr = MeasResultVO_Abs.unitConvert(timeAlignmentStr);
                int timeAlignment = NumbersUtil.convertType(int.class, timeAlignmentStr);

                setParamJsonOb.addProperty("frequency", freq);
                setParamJsonOb.addProperty("profile", profile);
                setParamJsonOb.addProperty("freqOffset", freqOffset);
                setParamJsonOb.addProperty("minRSEVM", minRSEVM);
                setParamJsonOb.addProperty("timeAlignment", timeAlignment);
                break;
            case EVM_NR_CONST:
                frequcnyStr = dataJsonOb.get("frequency").getAsString();
                frequcnyStr = MeasResultVO_Abs.unitConvert(frequcnyStr);
                freq = NumbersUtil.convertType(long.class, frequcnyStr);

                // analyzerType and testModel map through GetAnalType and GetTestModel, while
                // cellID and the slot and symbol counts are plain integers.
                int analyzerType =
                        ParameterDefineSettingCSA.GetAnalType(paramJsonOb.get("analyzerType")
                                .getAsString());
                int testModel =
                        ParameterDefineSettingCSA.GetTestModel(paramJsonOb.get("testModel")
                                .getAsString());
                int cellID =
                        NumbersUtil.convertType(int.class, paramJsonOb.get("cellID").getAsString());
                profile =
                        ParameterDefineSettingCSA.GetProfileByString(paramJsonOb.get("profile")
                                .getAsString());

                String subcarrierSpacingStr = paramJsonOb.get("subcarrierSpacing").getAsString();
                subcarrierSpacingStr = MeasResultVO_Abs.unitConvert(subcarrierSpacingStr);
                long subcarrierSpacing = NumbersUtil.convertType(long.class, subcarrierSpacingStr);

                String dlSlotsStr = paramJsonOb.get("dlSlots").getAsString();
                int dlSlots = NumbersUtil.convertType(int.class, dlSlotsStr);

                String dlSymbolStr = paramJsonOb.get("dlSymbol").getAsString();
                int dlSymbol = NumbersUtil.convertType(int.class, dlSymbolStr);

                String ulSlotsStr = paramJsonOb.get("ulSlots").getAsString();
                int ulSlots = NumbersUtil.convertType(int.class, ulSlotsStr);

                String ulSymbolStr = paramJsonOb.get("ulSymbol").getAsString();
                int ulSymbol = NumbersUtil.convertType(int.class, ulSymbolStr);

                String limitFrequencyOffsetStr = paramJsonOb.get("limitFrequencyOffset").getAsString();
                limitFrequencyOffsetStr = MeasResultVO_Abs.unitConvert(limitFrequencyOffsetStr);
                float limitFrequencyOffset = NumbersUtil.convertType(float.class, limitFrequencyOffsetStr);

                String limitQPSKStr = paramJsonOb.get("limitQPSK").getAsString();
                limitQPSKStr = MeasResultVO_Abs.unitConvert(limitQPSKStr);
                float limitQPSK = NumbersUtil.convertType(float.class, limitQPSKStr);

                String limit16QAMStr = paramJsonOb.get("limit16QAM").getAsString();
                limit16QAMStr = MeasResultVO_Abs.unitConvert(limit16QAMStr);
                float limit16QAM = NumbersUtil.convertType(float.class, limit16QAMStr);

                String limit64QAMStr = paramJsonOb.get("limit64QAM").getAsString();
                limit64QAMStr = MeasResultVO_Abs.unitConvert(limit64QAMStr);
                float limit64QAM = NumbersUtil.convertType(float.class, limit64QAMStr);

                String limit256QAMStr = paramJsonOb.get("limit256QAM").getAsString();
                limit256QAMStr = MeasResultVO_Abs.unitConvert(limit256QAMStr);
                float limit256QAM = NumbersUtil.convertType(float.class, limit256QAMStr);
                setParamJsonOb.addProperty("frequency", freq);
                setParamJsonOb.addProperty("analyzerType", analyzerType);
                setParamJsonOb.addProperty("testModel", testModel);
                setParamJsonOb.addProperty("cellID", cellID);
                setParamJsonOb.addProperty("profile", profile);
                setParamJsonOb.addProperty("subcarrierSpacing", subcarrierSpacing);
                setParamJsonOb.addProperty("dlSlots", dlSlots);
                setParamJsonOb.addProperty("dlSymbol", dlSymbol);
                setParamJsonOb.addProperty("ulSlots", ulSlots);
                setParamJsonOb.addProperty("ulSymbol", ulSymbol);
                setParamJsonOb.addProperty("limitFrequencyOffset", limitFrequencyOffset);
                setParamJsonOb.addProperty("limitQPSK", limitQPSK);
                setParamJsonOb.addProperty("limit16QAM", limit16QAM);
                setParamJsonOb.addProperty("limit64QAM", limit64QAM);
                setParamJsonOb.addProperty("limit256QAM", limit256QAM);
                break;
        }

        // The JSON is stored on the scenario, and setParameterApply is called on the object that
        // setSetParameterVO returns. For types outside the switch, only the NR5G keys, or an empty
        // object, are stored.
        String setParameterJsonStr = new Gson().toJson(setParamJsonOb);
        scenario.setSetParameterVO(setParameterJsonStr).setParameterApply();
    }

    /**
     * Maps a service type to its INI section name, with one literal for each case.
     */
    private String getBandPresetSectionNameByServiceType(AutoTestScenarioType.ServiceType serviceType) {
        String sectionName;

        switch (serviceType) {
            case _10MHzClock:
                sectionName = "Ref10MHz_10";
                break;
            case NR5G_SKT_100:
                sectionName = "5GNR_SKT_100";
                break;
            case NR5G_KT_100:
                sectionName = "5GNR_KT_100";
                break;
            case NR5G_LGU_100:
                sectionName = "5GNR_LGU_100";
                break;
            case WCDMA_SKT:
                sectionName = "WCDMA_SKT";
                break;
            case WCDMA_KT:
                sectionName = "WCDMA_KT";
                break;
            case LTE800_SKT_10:
                sectionName = "LTE800_SKT_10";
                break;
            case LTE1800_SKT_20:
                sectionName = "LTE1800_SKT_20";
                break;
            case LTE2100_SKT_15:
                sectionName = "LTE2100_SKT_15";
                break;
            case LTE2600_SKT_20:
                sectionName = "LTE2600_SKT_20";
                break;
            case LTE2600_SKT_10:
                sectionName = "LTE2600_SKT_10";
                break;
            case LTE900_KT_10:
                sectionName = "LTE900_KT_10";
                break;
            case LTE1800_KT_20:
                sectionName = "LTE1800_KT_20";
                break;
            case LTE1800_KT_10:
                sectionName = "LTE1800_KT_10";
                break;
            case LTE2100_KT_15:
                sectionName = "LTE2100_KT_15";
                break;
            case LTE800_LGU_10:
                sectionName = "LTE800_LGU_10";
                break;
            case LTE2100_LGU_20:
                sectionName = "LTE2100_LGU_20";
                break;
            case LTE2600_LGU_20:
                sectionName = "LTE2600_LGU_20";
                break;
            // Any service type without a case gets the same section as _10MHzClock.
            default:
                sectionName = "Ref10MHz_10";
                break;
        }

        return sectionName;
    }

    /**
     * Returns, for each requested service, preset frequencies under short keys: CF for the clock
     * and NR5G services, SSB as well for NR5G, and DL and UL for the WCDMA and LTE services.
     * Services matching none of the cases get an empty map.
     */
    private Map<AutoTestScenarioType.ServiceType, Map<String, Object>> getBandPresetInfo(
            List<AutoTestScenarioType.ServiceType> serviceTypeList
    ) {

        // The INI is loaded once and shared by every service in the list.
        Ini iniFile = BandPresetManager.INSTANCE.loadIniFile();

        Map<AutoTestScenarioType.ServiceType, Map<String, Object>> serviceListMap = Maps.newConcurrentMap();

        for (AutoTestScenarioType.ServiceType serviceType : serviceTypeList) {
            String sectionName = getBandPresetSectionNameByServiceType(serviceType);
            List<?> resultList =
                    BandPresetManager.INSTANCE.iniFileValueLoad(iniFile, sectionName, 0);
            BandPresetManager.CommonParam commonParam =
                    (BandPresetManager.CommonParam) resultList.get(0);

            // ConcurrentHashMap rejects null keys and null values, so every value put here must be
            // non-null.
            Map<String, Object> serviceDataMap = Maps.newConcurrentMap();

            switch (serviceType) {
                case _10MHzClock:
                    serviceDataMap.put("CF", commonParam.getCenterFrequency());
                    break;
                case NR5G_SKT_100:
                case NR5G_KT_100:
                case NR5G_LGU_100:
                    serviceDataMap.put("CF", commonParam.getCenterFrequency());
                    // Each NR5G service has three SSB candidates, one for each E_QuickSetting
                    // constant listed for it.
                    long[] ssbFreqArray;
                    switch (serviceType) {
                        case NR5G_SKT_100:
                            ssbFreqArray = new long[] {
                                    ParameterDefineSettingCSA.E_QuickSetting.SKT_SAMSUNG.getSsbFreq(),
                                    ParameterDefineSettingCSA.E_QuickSetting.SKT_NOKIA.getSsbFreq(),
                                    ParameterDefineSettingCSA.E_QuickSetting.SKT_ERICSSON.getSsbFreq()};
                            break;
                        case NR5G_KT_100:
                            ssbFreqArray = new long[] {
                                    ParameterDefineSettingCSA.E_QuickSetting.KT_SAMSUNG.getSsbFreq(),
                                    ParameterDefineSettingCSA.E_QuickSetting.KT_NOKIA.getSsbFreq(),
                                    ParameterDefineSettingCSA.E_QuickSetting.KT_ERICSSON.getSsbFreq()};
                            break;
                        case NR5G_LGU_100:
                            ssbFreqArray = new long[] {
                                    ParameterDefineSettingCSA.E_QuickSetting.LGU_SAMSUNG.getSsbFreq(),
                                    ParameterDefineSettingCSA.E_QuickSetting.LGU_NOKIA.getSsbFreq(),
                                    ParameterDefineSettingCSA.E_QuickSetting.LGU_HUAWEI.getSsbFreq()};
                            break;
                        default:
                            ssbFreqArray = new long[3];
                            break;
                    }

                    // The stored manufacturer value picks the candidate, so it must be 0, 1 or 2
                    // to index the three-element array.
                    int manufacture = NumbersUtil.convertType(int.class,
                            AppController_CSA.INSTANCE.GetDataStore().GetData("GLOBAL_AUTO:TEST_MANUFACTURE",
                                    -1));

                    serviceDataMap.put("SSB", ssbFreqArray[manufacture]);
                    break;
                case WCDMA_SKT:
                case WCDMA_KT:
                case LTE800_SKT_10:
                case LTE1800_SKT_20:
                case LTE2100_SKT_15:
                case LTE2600_SKT_20:
                case LTE2600_SKT_10:
                case LTE900_KT_10:
                case LTE1800_KT_20:
                case LTE1800_KT_10:
                case LTE2100_KT_15:
                case LTE800_LGU_10:
                case LTE2100_LGU_20:
                case LTE2600_LGU_20:
                    // DL is the centre frequency from section index 0, and UL is the centre
                    // frequency from the same section loaded with index 1.
                    serviceDataMap.put("DL", commonParam.getCenterFrequency());

                    resultList =
                            BandPresetManager.INSTANCE.iniFileValueLoad(iniFile, sectionName, 1);
                    commonParam =
                            (BandPresetManager.CommonParam) resultList.get(0);
                    serviceDataMap.put("UL", commonParam.getCenterFrequency());
                    break;
                // Unlisted services leave their map empty, but they are still added to the result.
                default:
                    break;
            }

            // A service type listed twice is looked up twice, and the second map replaces the
            // first.
            serviceListMap.put(serviceType, serviceDataMap);
        }

        return serviceListMap;
    }
}
