/*
 * Runs an automated sequence of test scenarios as a single enum instance that is also a data-store
 * view. serviceInit stores the scenario list and subscribes to measurement data keys. For each
 * scenario, measModeSetup and measServiceStart send commands and record the frame ID of each sent
 * message. reloadToTarget drops replies with another ID, builds a result object per measurement
 * type and passes it to measServiceProcessing. That method retries until enough results exist,
 * picks one, logs it and advances through measServiceProcessingComplete, while a Timer reports
 * scenarios that get no reply in time.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.global;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.JsonObject;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.MessageHeader;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultJsonVO_Renewal.IMeasResultVO;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultJsonVO_Renewal.MeasResultVO_10MHZ;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultJsonVO_Renewal.MeasResultVO_ACLR;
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
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.global_auto.AutoTestScenarioType;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.util.ByteOrderUtil;
import com.alvivo.lib.util.NumbersUtil;

import java.io.Serializable;
import java.nio.ByteOrder;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Action1;

/*
    TODO Global_Auto Test 관련 서비스 제공 용도 Enum Singleton
 */
public enum Global_AutoTestService implements Store_F.IView_F, Serializable {
    /**
     * The sole instance; every caller shares the scenario list, result lists, maps and timer held
     * in the fields below.
     */
    INSTANCE;

    /*
        TODO Global_Auto Contents Fields
    */
    private  List<IMeasResultVO> currentMeasResultList  = Lists.newArrayList(); // TODO 현재 Scenario 측정 결과 목록
    /**
     * Holds the main payload of an NR5G CHP, OBW, ACLR or SEM reply until the matching gate
     * payload arrives; its RAW entry is then replaced by the combined bytes. Cleared at each
     * measServiceStart, so a half-received pair never carries into the next request.
     */
    private Map<String, Object> currentMeasDataMap = Maps.newConcurrentMap();
    /**
     * Holds the NR5G gate payload for the same pairing; reloadToTarget builds a result only once
     * both maps contain RAW.
     */
    private Map<String, Object> currentTimeGateDataMap = Maps.newConcurrentMap();

    /**
     * Shared with the view through GLOBAL_AUTO:TEST_SCENARIO_LIST, and progress, results and the
     * processing flag are written into its elements.
     */
    private List<Global_AutoTestScenario>   scenarioList;               // TODO Global_Auto Contents Scenario Field
    private Global_AutoTestScenario         currentScenario;            // TODO 측정중인 Scenario
    /**
     * Index of currentScenario in scenarioList; UI updates and result writes address the scenario
     * through this index rather than through currentScenario.
     */
    private int                             currentScenarioIdx;         // TODO 측정중인 Scenario index

    private Store_F     dataStore;                                  // VIEW Pattern용 DataStore Instance
    /**
     * Scheduled once per measurement request; when it runs it sets isResponseTimeout and asks the
     * UI for the timeout dialog. Kept so it can be cancelled when a usable result arrives.
     */
    private TimerTask   responseTimer;                              // 미계측 확인용 Timer
    /**
     * A new Timer is made on each start because a cancelled java.util.Timer cannot schedule
     * further tasks.
     */
    private Timer       responseTimerThread;                        // 미계측 확인용 Timer Thread
    /**
     * Set on the timer thread; while true, reloadToTarget no longer passes built results to
     * measServiceProcessing. Reset to false at every measServiceStart.
     */
    private boolean     isResponseTimeout;                          // 미계측 타임아웃 여부
    /**
     * True from setMeasScenario until the first reply carrying data for the scenario; for the
     * spectrum measurement types listed in reloadToTarget that first reply is discarded and the
     * measurement requested again.
     */
    boolean firstRespSinceAutoScale = true;

    /**
     * Number of leading signal-off results in the NR5G signal-check path that are collected before
     * they are used anyway.
     */
    private final int MEAS_COUNT_LIMIT = 5;

    /**
     * Fills only while currentMeasResultList is still empty; once MEAS_COUNT_LIMIT entries
     * accumulate they move there together.
     */
    private List<IMeasResultVO> sigOffMeasResultList = Lists.newArrayList();    // Signal State가 Off인 결과 저장 용도

    /**
     * When true, the NR constellation check also requires an external GPS lock. It is reset to
     * true after each completed scenario, so setGpsLockCheck(false) lasts only for the current
     * one.
     */
    private boolean gpsLockCheck = true;
    /**
     * One-shot flag set before retrying a rejected NR constellation result; it tells
     * measServiceStart to leave the running timer alone so the retry counts against the original
     * timeout.
     */
    private boolean isPreTimerKeep = false;

    Global_AutoTestService() {}

    /**
     * Marks the test as running and sends the logging command with 0, then subscribes and selects
     * scenario 0. scenarioList must be non-null and non-empty, because setMeasScenario(0) reads
     * its first element.
     */
    public void serviceInit(List<Global_AutoTestScenario> scenarioList) {

        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "GLOBAL_AUTO:TEST_STATE", true, true);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:GLOBAL_LOGGING_FUNC", Lists.newArrayList(ParameterDefineSettingCSA.GlobalLoggingType.AUTO, 0), true);

        this.scenarioList = scenarioList;
        init_registerToDataStore();
        setMeasScenario(0);
    }

    /**
     * Stops the timer before unregistering, so a pending task cannot raise the timeout dialog
     * after exit. dataStore must already be set by serviceInit or setDataStore, otherwise
     * unRegisterView is called on null.
     */
    public void serviceExit() {
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "GLOBAL_AUTO:TEST_STATE", false, true);
        responseTimerStop();
        dataStore.unRegisterView(this);
    }

    /*
        TODO Scenario 상세 설정
     */
    public void setMeasScenario(int scenarioIdx) {
        // Switches the current scenario and discards results and signal-off results collected for
        // the previous one, so counts start from zero; the index must lie within scenarioList.
        // firstRespSinceAutoScale is re-armed so the first reply of the new scenario goes through
        // the discard check in reloadToTarget.
        currentScenarioIdx = scenarioIdx;
        currentScenario = scenarioList.get(scenarioIdx);

        currentMeasResultList.clear();
        sigOffMeasResultList.clear();
        firstRespSinceAutoScale = true;
    }

    /*
        TODO Scenario Mode Setup 요구
     */
    public void measModeSetup() {

        //  TODO 전송 메시지 ID 저장을 위한 Action
        String techStr = TechType.GetTechString(currentScenario.getServiceType().getTechType()); // todo service type 기반 tech type string 반환
        // Receives the bytes of the sent mode-setup message; when at least 16 bytes are present it
        // reads the short at byte offset 8 as the frame ID and stores it under
        // GLOBAL_AUTO:MODE_SETUP_REQUEST_ID. Null or shorter arrays store nothing.
        Action1<byte[]> saveSendID = byteArray -> {

            if(byteArray instanceof byte[]) {

                byte[] data = byteArray;

                // TODO Data 파싱해서 ID 추출하고 파라미터에 저장
                if(data != null && data.length >= 16) {
                    // Offset 8 is the same position reloadToTarget reads from each reply's RAW
                    // bytes, so sent and received IDs are comparable.
                    short mFrameID = ByteOrderUtil.getShort(data, 8);
                    AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "GLOBAL_AUTO:MODE_SETUP_REQUEST_ID", mFrameID, true);
                }
            }
        };

//        TODO Service 지정
        TechType techType = currentScenario.getServiceType().getTechType();
        // Swept-spectrum and harmonic measurement types are set up under SA_SETUP instead of the
        // scenario's own service tech.
        MeasurementType measType = currentScenario.getMeasType().getMeasType();

        switch (measType) {
            case SP_SWEPT_ANALYZER:
            case SP_HD:
                techType = TechType.SA_SETUP;
                break;
        }

        // TECH_TYPE and MEAS_TYPE hold the scenario's values while its parameters are applied and
        // the setup message is sent, and are switched to the global-auto values at the end of this
        // method.
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", techType, true);

        // TODO 컨텐츠 기능의 Mode Setup 설정 용 MeasurementType 지정
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", measType, true);

        // Parameters are applied after both types are set and before the setup message goes out,
        // so they are in place when the message is sent.
        currentScenario.setParameterApply();

        // RNF, 10 MHz clock and HD use the SP mode setup; the other listed types use the tech
        // string of the scenario's service type. A type not listed sends no setup message but
        // still gets the type switches around it.
        switch (currentScenario.getMeasType()) {

            case RNF:
            case _10MHzClock:
            case HD:
                AppController_CSA.INSTANCE.SendMessage("SP:MODE_SETUP", saveSendID, true);
                break;

            case CHP:
            case OBW:
            case ACLR:
            case SEM:
            case SE:
            case CDP:
            case EVM_LTE_MQS:
            case EVM_WCDMA_MOD:
                AppController_CSA.INSTANCE.SendMessage(techStr + ":MODE_SETUP", saveSendID, true);
                break;
            case EVM_NR_CONST:
                AppController_CSA.INSTANCE.SendMessage(techStr + ":MODE_SETUP", saveSendID, true);

                // TODO Set SSB Sync Reference Sync
                int syncFlag = NumbersUtil.convertType(int.class, dataStore.GetData("SYS:SSB_SYNC_FLAG"));
                // After the NR setup message, the current SYS:SSB_SYNC_FLAG value from the data
                // store is set again through Act.
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:SSB_SYNC_FLAG", syncFlag, true);
                break;
        }

        // Restores the global-auto tech and measurement types once the setup message has been
        // queued.
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", TechType.GLOBAL_AUTO_SETUP, true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.GLOBAL_AUTO_MEAS_START, true);
    }

    /*
        TODO Scenario 측정 시작 요구
     */
    public void measServiceStart() {

        // Clears any half-received NR5G main and gate payloads, so a pair is formed only from
        // replies to this request.
        currentMeasDataMap.clear();
        currentTimeGateDataMap.clear();

        // Clearing the flag lets replies reach measServiceProcessing again after an earlier
        // timeout.
        isResponseTimeout = false;

        // isPreTimerKeep is consumed here: after a rejected NR constellation result the old timer
        // keeps running; in every other case a fresh timer starts with the scenario's timeout
        // limit.
        if(isPreTimerKeep) {
            isPreTimerKeep = false;
        } else {
            //  TODO 측정 요구 후 미계측 확인용 타이머 실행
            responseTimerStart();
        }

        // TODO 측정전 측정상태 활성화
        scenarioList.get(currentScenarioIdx).setProcessing(true);
        // Marks the scenario as processing and publishes the whole list plus its index so the view
        // can refresh that entry.
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "GLOBAL_AUTO:TEST_SCENARIO_LIST", scenarioList, true);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UPDATE_VIEW, "GLOBAL_AUTO:TARGET_SCENARIO_VIEW_UPDATE", currentScenarioIdx, true);

        String techStr = TechType.GetTechString(currentScenario.getServiceType().getTechType()); // todo service type 기반 tech type string 반환
        // Same frame-ID capture as in measModeSetup, but stored as GLOBAL_AUTO:MEAS_REQUEST_ID,
        // which reloadToTarget compares with each reply's ID; every retry overwrites it with the
        // newest request's ID.
        Action1<byte[]> saveSendID = byteArray -> {

            if(byteArray instanceof byte[]) {

                byte[] data = byteArray;
                if(data != null && data.length >= 16) {
                    short mFrameID = ByteOrderUtil.getShort(data, 8);
                    AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "GLOBAL_AUTO:MEAS_REQUEST_ID", mFrameID, true);
                }
            }
        };

        // Each measurement type maps to one start command; RNF and the 10 MHz clock both use the
        // one-shot SA sweep under SP. A type not listed sends nothing, leaving only the timer to
        // end the scenario.
        switch (currentScenario.getMeasType()) {
            case RNF:
                AppController_CSA.INSTANCE.SendMessage("SP:MEAS:START:SA:SWEEP:ONESHOT", saveSendID, true);
                break;
            case _10MHzClock:
                AppController_CSA.INSTANCE.SendMessage("SP:MEAS:START:SA:SWEEP:ONESHOT", saveSendID, true);
                break;
            case HD:
                AppController_CSA.INSTANCE.SendMessage("SP:MEAS:START:HD", saveSendID, true);
                break;
            case CHP:
                AppController_CSA.INSTANCE.SendMessage(techStr + ":MEAS:START:CP:SWEEP:ONESHOT", saveSendID, true);
                break;
            case OBW:
                AppController_CSA.INSTANCE.SendMessage(techStr + ":MEAS:START:OBW:SWEEP:ONESHOT", saveSendID, true);
                break;
            case ACLR:
                AppController_CSA.INSTANCE.SendMessage(techStr + ":MEAS:START:ACLR:SWEEP:ONESHOT", saveSendID, true);
                break;
            case SEM:
                AppController_CSA.INSTANCE.SendMessage(techStr + ":MEAS:START:SEM:SWEEP:ONESHOT", saveSendID, true);
                break;
            case SE:
                AppController_CSA.INSTANCE.SendMessage(techStr + ":MEAS:START:SE:SWEEP:ONESHOT", saveSendID, true);
                break;
            case CDP:
                AppController_CSA.INSTANCE.SendMessage(techStr + ":MEAS:START:CDP", saveSendID, true);
                break;
            case EVM_LTE_MQS:
                AppController_CSA.INSTANCE.SendMessage(techStr + ":MEAS:START:MQS", saveSendID, true);
                break;
            case EVM_WCDMA_MOD:
                AppController_CSA.INSTANCE.SendMessage(techStr + ":MEAS:START:POLAR_V", saveSendID, true);
                break;
            case EVM_NR_CONST:
                AppController_CSA.INSTANCE.SendMessage(techStr + ":MEAS:START:CONST", saveSendID, true);
                break;
        }
    }

    /**
     * Lasts only until measServiceProcessingComplete resets the flag to true.
     */
    public void setGpsLockCheck(boolean gpsLockCheck) {
        this.gpsLockCheck = gpsLockCheck;
    }

    /*
        TODO 측정 결과 Event Trigger
     */
    private void measServiceProcessing(IMeasResultVO measResultVO) {

        // Signal-off filtering applies only to NR5G service scenarios measuring CHP, OBW, ACLR or
        // SEM. The same flag later decides how the best result is chosen.
        boolean sigCheckLogic;

        /*{  TODO, RF Logger 계측시 Signal Off 세션 존재로 계측 재수행 해야하는 Measurement Type과 Scenario인지 판단 }*/
        sigCheckLogic  = currentScenario.getServiceType().getTechType() == TechType.NR5G_SETUP;
        if(sigCheckLogic) {

            sigCheckLogic &= (currentScenario.getMeasType() == AutoTestScenarioType.MeasType.CHP || currentScenario.getMeasType() == AutoTestScenarioType.MeasType.OBW || currentScenario.getMeasType() == AutoTestScenarioType.MeasType.ACLR || currentScenario.getMeasType() == AutoTestScenarioType.MeasType.SEM);
        }

        if(sigCheckLogic) {

            // TODO 실시간 계측 유효성 판단 대기상태 감지를 위한 타이머 Stop
            responseTimerStop();

            // TODO RF Logger는 간헐적으로 Signal Off 세션 존재하며, 해당 세션의 결과는 신뢰성이 낮으므로 Signal On 여부에 따라 측정 결과 분리
            if(currentMeasResultList.size() > 0) { // TODO 이전 측정 결과 Signal 상태와 상관없이 결과 저장

                // Once the list holds one result, later ones are kept whatever their signal
                // indicator.
                currentMeasResultList.add(measResultVO);
            } else {

                // The signal state comes from data.indicator in the result's JSON; any indicator
                // text containing Signal counts as signal on. The data object and indicator field
                // must be present for these calls to succeed.
                JsonObject measJsonOb = measResultVO.getJsonObject();
                JsonObject dataOb = measJsonOb.getAsJsonObject("data");
                String indicatorStr = dataOb.get("indicator").getAsString();
                    if (indicatorStr.contains("Signal")) { // TODO 첫번째 데이터 Signal On
                        currentMeasResultList.add(measResultVO);

                    } else { // TODO 첫번째 데이터 Signal Off 이므로, Off 값은 별도의 리스트로 저장한 후 Off 결과가 MEAS_COUNT_LIMIT 이상 쌓이면 현재 자료 사용
                        // Example with MEAS_COUNT_LIMIT 5: four signal-off results in a row only
                        // fill this list, and each triggers a retry because the main list is still
                        // empty; the fifth moves all five into currentMeasResultList at once.
                        sigOffMeasResultList.add(measResultVO);

                        if (sigOffMeasResultList.size() >= MEAS_COUNT_LIMIT) {
                            currentMeasResultList.addAll(sigOffMeasResultList);
                            sigOffMeasResultList.clear();
                        }
                    }
            }
        } /*{  5G NR EVM Constellation의 경우, Synch State가 Off이면 유효하지 않은 결과 수신하여 재측정 필요 }*/
        else if (currentScenario.getMeasType() == AutoTestScenarioType.MeasType.EVM_NR_CONST){

            // GPS and sync states are checked only when SYS:REF_CLOCK is 0; any other value
            // accepts the result directly.
            int ref_clock = NumbersUtil.convertType(int.class, dataStore.GetData("SYS:REF_CLOCK"));
            if (ref_clock == 0) {

                //  TODO GPS Fixed 여부 상태값 확인, gpsLockCheck 필드가 true 인 경우
                boolean isGpsLockCheck = true;

                //  TODO EXT GPS Status를 Lock 상태여부로 판단
                if (gpsLockCheck == true) {
                    // SYS:EXT_GPS:STATUS defaults to 0 when absent; only 2 and 3 count as locked.
                    int extGpsStatus = NumbersUtil.convertType(int.class, dataStore.GetData("SYS:EXT_GPS:STATUS", 0));
                    switch (extGpsStatus) {
                        case 2:
                        case 3:
                            isGpsLockCheck = true;
                            break;
                        default:
                            isGpsLockCheck = false;
                            break;
                    }
                }

                //  TODO Synch State 확인
                int syncFlag = NumbersUtil.convertType(int.class, dataStore.GetData("SYS:SSB_SYNC_FLAG"));
                boolean isSyncCheck;
                // Only an SSB_SYNC_FLAG value of 4 counts as synchronized.
                switch(syncFlag) {
                    case 4:
                        isSyncCheck = true;
                        break;
                    default:
                        isSyncCheck = false;
                        break;
                }

                // If the GPS or sync check fails, the result is dropped and the measurement
                // requested again without stopping the timer, so repeated rejections still end
                // when the original timer fires.
                if (false | ((!isGpsLockCheck) | (!isSyncCheck) )) {
                    isPreTimerKeep = true;
                    measServiceRetry();
                    return;
                }
                // The timer is stopped only once a result is accepted.
                responseTimerStop();
                currentMeasResultList.add(measResultVO);

            } else {
                responseTimerStop();
                currentMeasResultList.add(measResultVO);
            }
        } else {
                responseTimerStop();
                currentMeasResultList.add(measResultVO);
        }

        // TODO 측정 결과 갯수 검산
        if(currentMeasResultList.size() < currentScenario.getMeasCountMax()) {

            // TODO 측정 진행수 저장 - UI 표출용
            scenarioList.get(currentScenarioIdx).setMeasCount(currentMeasResultList.size());
            // Publishes the partial count so the view can show progress; measServiceRetry then
            // sends the next request, so each reply adds at most one entry.
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "GLOBAL_AUTO:TEST_SCENARIO_LIST", scenarioList, true);
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UPDATE_VIEW, "GLOBAL_AUTO:TARGET_SCENARIO_VIEW_UPDATE", currentScenarioIdx, true);

            // TODO 측정 결과 요구 횟수에서 하나라도 부족한 경우 측정 재요청
            measServiceRetry();
        } else {
//            TODO 측정 결과 종합 처리 -> 콘텐츠 요구 횟수만큼 결과가 도착한 경우 측정결과 분석
            IMeasResultVO bestMeasResultVO = null;

            // TODO Signal Off 세션 제거 로직이 포함되었을 경우
            if(sigCheckLogic) {

                // TODO Signal On 결과만 필터링
                    List<IMeasResultVO> sigOnMeasResultList = Lists.newArrayList();
                    // Keeps only signal-on results; if at least one exists only those are judged,
                    // otherwise every collected result is, including the signal-off ones moved in
                    // from sigOffMeasResultList.
                    for (IMeasResultVO measResultTmp : currentMeasResultList) {
                        JsonObject measJsonOb = measResultTmp.getJsonObject();
                        JsonObject dataOb = measJsonOb.getAsJsonObject("data");
                        String indicatorStr = dataOb.get("indicator").getAsString();
                        if (indicatorStr.contains("Signal")) {

                            sigOnMeasResultList.add(measResultTmp);
                        }
                    }
                if(sigOnMeasResultList.size() > 0) {
                    // TODO Signal On 측정 결과가 하나라도 존재하면 Signal On 결과만 대상으로 종합 판정 수행
                    bestMeasResultVO = getBestMeasResultVO(sigOnMeasResultList);
                } else {
                    // TODO Signal On 측정 결과가 전혀 없으면 Signal Off 결과 대상으로 종합 판정 수행
                    bestMeasResultVO = getBestMeasResultVO(currentMeasResultList);
                }

            } else if(currentMeasResultList.size() == currentScenario.getMeasCountMax()) {
                // TODO Signal Off 세션 제거 로직이 포함되지 않았을 경우, 입력 받아들인 측정 결과 횟수와 요구량이 일치하면 종합 판정 수행
                bestMeasResultVO = getBestMeasResultVO(currentMeasResultList);
            }

            // Stores count, result and message on the scenario, publishes the list, sends the
            // picked result with logging command 1, and then advances.
            if(bestMeasResultVO != null) {
                // TODO 측정 결과 저장 - UI 표출용
                scenarioList.get(currentScenarioIdx).setMeasCount(currentMeasResultList.size());
                scenarioList.get(currentScenarioIdx).setResult(bestMeasResultVO.getResult());
                scenarioList.get(currentScenarioIdx).setResultMsg(bestMeasResultVO.getResultMsg());
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "GLOBAL_AUTO:TEST_SCENARIO_LIST", scenarioList, true);
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UPDATE_VIEW, "GLOBAL_AUTO:TARGET_SCENARIO_VIEW_UPDATE", currentScenarioIdx, true);

                // TODO 종합 판정된 결과 저장 요구
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:GLOBAL_LOGGING_FUNC", Lists.newArrayList(ParameterDefineSettingCSA.GlobalLoggingType.AUTO, 1, bestMeasResultVO), true);

                measServiceProcessingComplete();
            }
        }
    }

    /**
     * Resets gpsLockCheck, then either requests the next index through GLOBAL_AUTO:TEST_PROCESS
     * or, after the last scenario, sends the final logging command and the stop request. It does
     * not call setMeasScenario itself.
     */
    private void measServiceProcessingComplete() {

        gpsLockCheck = true;

        // 다음번 측정 요청
        int nextScenarioIdx = currentScenarioIdx + 1;

        if(nextScenarioIdx < scenarioList.size()) {

            // Example: with three scenarios, finishing index 1 requests index 2, and finishing
            // index 2 takes the final branch because 3 is not below the list size.
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "GLOBAL_AUTO:TEST_PROCESS", nextScenarioIdx, true);
        } else {

            // TODO 전체 Scenario 종료 시 최종 Logging 명령 전달 후 테스트 종료
            int loggingCMD = (Integer) dataStore.GetData("GLOBAL_AUTO:FINAL_LOGGING_CMD", 2);
            // The final command comes from GLOBAL_AUTO:FINAL_LOGGING_CMD, defaulting to 2; the
            // cast expects the stored value to be an Integer.
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:GLOBAL_LOGGING_FUNC", Lists.newArrayList(ParameterDefineSettingCSA.GlobalLoggingType.AUTO, loggingCMD), true);
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "GLOBAL_AUTO:TEST_STOP", true, true);
        }
    }

    /**
     * A retry is a full measServiceStart, so the pair maps are cleared, the timeout flag reset and
     * a new request ID recorded for the next reply.
     */
    public void measServiceRetry() {
        measServiceStart();
    }

    /**
     * Public entry for a scenario that got no reply: it builds a result object from a map that
     * marks the timeout and holds an empty RAW array, so the result classes receive no measurement
     * bytes.
     */
    public void measServiceTimeoutProcessing() {

        // TODO Timeout에 의한 오류가 발생한 경우, Data Source를 생성하고 해당 데이터를 분석 및 Viewer로 결과 리포팅
        Map<String, Object> dataMap = com.google.common.collect.Maps.newConcurrentMap();
        dataMap.put("GLOBAL_AUTO:TIMEOUT", true);       // TODO Timeout 결과임을 표시
        // RAW is an empty array rather than absent, so result classes that read RAW get a
        // zero-length value.
        dataMap.put("RAW", new byte[0]);                // TODO Timeout 결과 생성을 위한 빈 RAW 입력

        IMeasResultVO measResultVO = null;

        // TODO 측정 결과 없이 Timeout 된 경우이므로 오류 발생 판정으로 지정
        switch (currentScenario.getMeasType()) {

            case RNF:
                measResultVO = new MeasResultVO_RNF(currentScenario, dataMap);
                break;

            case _10MHzClock:
                measResultVO = new MeasResultVO_10MHZ(currentScenario, dataMap);
                break;

            case HD:
                measResultVO = new MeasResultVO_HD(currentScenario, dataMap);
                break;

            case CHP:
                measResultVO = new MeasResultVO_CP(currentScenario, dataMap);
                break;

            case OBW:
                measResultVO = new MeasResultVO_OBW(currentScenario, dataMap);
                break;

            case ACLR:
                measResultVO = new MeasResultVO_ACLR(currentScenario, dataMap);
                break;

            case SEM:
                measResultVO = new MeasResultVO_SEM(currentScenario, dataMap);
                break;

            case SE:
                measResultVO = new MeasResultVO_SE(currentScenario, dataMap);
                break;

            case CDP:
                measResultVO = new MeasResultVO_W_CDP(currentScenario, dataMap);
                break;

            case EVM_LTE_MQS:
                measResultVO = new MeasResultVO_LTE_MQS(currentScenario, dataMap);
                break;

            case EVM_WCDMA_MOD:
                measResultVO = new MeasResultVO_W_MOD(currentScenario, dataMap);
                break;

            case EVM_NR_CONST:
                measResultVO = new MeasResultVO_NR_CONST(currentScenario, dataMap);
                break;
        }

        // TODO 9 : Timeout 결과
        scenarioList.get(currentScenarioIdx).setResult(9);

        // TODO 측정 결과 저장 - UI 표출용
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "GLOBAL_AUTO:TEST_SCENARIO_LIST", scenarioList, true);
        // The scenario's result is set to 9 without consulting the built object; that object is
        // still logged with command 1, and the run advances exactly as after a normal completion.
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UPDATE_VIEW, "GLOBAL_AUTO:TARGET_SCENARIO_VIEW_UPDATE", currentScenarioIdx, true);

        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:GLOBAL_LOGGING_FUNC", Lists.newArrayList(ParameterDefineSettingCSA.GlobalLoggingType.AUTO, 1, measResultVO), true);
        measServiceProcessingComplete();
    }

    @Override
    public void setDataStore(Store_F store_f) {
        // Lets a caller supply the store; init_registerToDataStore falls back to the controller's
        // store only when none was set.
        dataStore = store_f;
    }

    @Override
    public void init_registerToDataStore() {

        // Subscribes to each measurement data key whose replies reloadToTarget turns into results:
        // SP spectrum and harmonics, the SA setup sweep, and per-tech keys for NR5G, WCDMA and
        // LTE.
        if(dataStore == null) {
            dataStore = AppController_CSA.INSTANCE.GetDataStore();
        }

        dataStore.registerView(this, "SP:SA:MEAS_DATA_SET");
        dataStore.registerView(this, "SP:HD:MEAS_DATA_SET");

        String techStr = TechType.GetTechString(TechType.SA_SETUP); // Sweep Spectrum
        dataStore.registerView(this, techStr + ":SA:MEAS_DATA_SET");

        techStr = TechType.GetTechString(TechType.NR5G_SETUP);

        // Only NR5G registers GATE keys, which feed the paired handling in reloadToTarget.
        dataStore.registerView(this, techStr + ":CP:MEAS_DATA_SET");
        dataStore.registerView(this, techStr + ":CP:GATE:MEAS_DATA_SET");

        dataStore.registerView(this, techStr + ":ACLR:MEAS_DATA_SET");
        dataStore.registerView(this, techStr + ":ACLR:GATE:MEAS_DATA_SET");
        dataStore.registerView(this, techStr + ":SEM:MEAS_DATA_SET");
        dataStore.registerView(this, techStr + ":SEM:GATE:MEAS_DATA_SET");
        dataStore.registerView(this, techStr + ":OBW:MEAS_DATA_SET");
        dataStore.registerView(this, techStr + ":OBW:GATE:MEAS_DATA_SET");
        dataStore.registerView(this, techStr + ":SE:MEAS_DATA_SET");
        dataStore.registerView(this, techStr + ":CONST:MEAS_DATA_SET");

        techStr = TechType.GetTechString(TechType.WCDMA_SETUP);
        dataStore.registerView(this, techStr + ":CP:MEAS_DATA_SET");
        dataStore.registerView(this, techStr + ":OBW:MEAS_DATA_SET");
        dataStore.registerView(this, techStr + ":ACLR:MEAS_DATA_SET");
        dataStore.registerView(this, techStr + ":SEM:MEAS_DATA_SET");
        dataStore.registerView(this, techStr + ":SE:MEAS_DATA_SET");
        dataStore.registerView(this, techStr + ":POLAR_V:MEAS_DATA_SET");
        dataStore.registerView(this, techStr + ":CDP:MEAS_DATA_SET");

        techStr = TechType.GetTechString(TechType.LTE_SETUP);
        dataStore.registerView(this, techStr + ":CP:MEAS_DATA_SET");
        dataStore.registerView(this, techStr + ":OBW:MEAS_DATA_SET");
        dataStore.registerView(this, techStr + ":ACLR:MEAS_DATA_SET");
        dataStore.registerView(this, techStr + ":SEM:MEAS_DATA_SET");
        dataStore.registerView(this, techStr + ":SE:MEAS_DATA_SET");
        dataStore.registerView(this, techStr + ":MQS:MEAS_DATA_SET");
        dataStore.registerView(this, techStr + ":SA:MEAS_DATA_SET");

//        TODO NR5G CHP, OBW, ACLR, SEM 는 GATE Data 수신하여 처리
    }

    @Override
    public void reloadToTarget(Action_F action_f, Object newDispData) {

        // A null payload marks the action failed; a payload that is not a Map is ignored without
        // touching the action result.
        if(newDispData == null) {
            action_f.setResult(Action_F.ActionResult.FAILED);
            return;
        }

        if(!(newDispData instanceof Map)) {
            return;
        }
        // Copied into a concurrent map, which rejects null values; if putAll throws, the fallback
        // copies entry by entry and skips null values.
        Map<String, Object> dataMap = com.google.common.collect.Maps.newConcurrentMap();

        try {
            dataMap.putAll((Map<? extends String, ?>) newDispData);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                for(Map.Entry<String, Object> entry : ((Map<String, Object>) newDispData).entrySet()) {
                    if(entry.getValue() == null) continue;
                    dataMap.put(entry.getKey(), entry.getValue());
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        /* TODO 요구된 Scenario의 측정 요청 ID와 수신된 응답 전문의 ID를 비교하여,
            현재 Scenario가 아닌 다른 요청에 대한 응답은 무시
        */
        if(!dataStore.IsStoredData("GLOBAL_AUTO:MEAS_REQUEST_ID")) {

            // Replies arriving before any start has stored a request ID are dropped.
            return;
        }

        // The reply ID is the short at offset 8 of RAW, as in the send callbacks; if RAW is
        // missing or shorter than 16 bytes the default 0x0FFF is kept, and only replies whose ID
        // equals the stored request ID go on.
        short requestTransID = NumbersUtil.convertType(short.class, dataStore.GetData("GLOBAL_AUTO:MEAS_REQUEST_ID"));
        short responseTransID = 0x0FFF;
        byte[] rawData = (byte[]) dataMap.get("RAW");
        if (rawData != null && rawData.length >= 16) {
            responseTransID = ByteOrderUtil.getShort(rawData, 8);
        }

        if(requestTransID != responseTransID)    return;

        // The action type string decides whether a reply belongs to the current measurement type;
        // replies for other types leave measResultVO null.
        String actionStr = action_f.getType();
        IMeasResultVO measResultVO = null;

        switch (currentScenario.getMeasType()) {

            case RNF:
                if(actionStr.contains("SP:SA:MEAS_DATA_SET")) {
                    measResultVO = new MeasResultVO_RNF(currentScenario, dataMap);
                }
                break;

            case _10MHzClock:
                if(actionStr.contains("SP:SA:MEAS_DATA_SET")) {
                    measResultVO = new MeasResultVO_10MHZ(currentScenario, dataMap);
                }
                break;

            case HD:
                if(actionStr.contains("SP:HD:MEAS_DATA_SET")) {
                    measResultVO = new MeasResultVO_HD(currentScenario, dataMap);
                }
                break;

            case CHP:
                /*{  TODO NR5G의 경우 Gate Data도 수신되어야 하므로, Gate도 수신될 때까지 기다린 후, 둘 다 수신될 경우 CHP 결과 생성 }*/
                if(currentScenario.getServiceType().getTechType() == TechType.NR5G_SETUP) {

                    // The gate key is checked first by exact match; the main key is then matched
                    // by a substring that the gate key does not contain.
                    if(actionStr.equals("NR5G:CP:GATE:MEAS_DATA_SET")) {
                        currentTimeGateDataMap.putAll(dataMap);
                    } else if (actionStr.contains(":CP:MEAS_DATA_SET")) {
                        currentMeasDataMap.putAll(dataMap);
                    }

                    // Runs only when both halves are present: the combined array replaces RAW in
                    // currentMeasDataMap and the result is built from that map. Until then
                    // measResultVO stays null and the partial data waits in the maps.
                    if(currentMeasDataMap.containsKey("RAW") && currentTimeGateDataMap.containsKey("RAW")) {
                        byte[] measData = (byte[]) currentMeasDataMap.get("RAW");
                        byte[] timeGateRawData = (byte[]) currentTimeGateDataMap.get("RAW");

                        // TODO Gate Data를 측정 Data 뒤에 붙일 수 있는 형태로 Byte 데이터를 재구성
                        byte[] timeGateRepackagingData = timeGateRawData_Repackaging(timeGateRawData);
                        byte[] repackData = rawDataCombine(measData, timeGateRepackagingData);

                        currentMeasDataMap.put("RAW", repackData);

                        measResultVO = new MeasResultVO_CP(currentScenario, currentMeasDataMap);
                    }
                } else {
                    // Other techs deliver CP data in a single reply, so the result is built from
                    // it directly.
                    if(actionStr.contains(":CP:MEAS_DATA_SET")) {
                        measResultVO = new MeasResultVO_CP(currentScenario, dataMap);
                    }
                }
                break;
            case OBW:
                // TODO CP Logic 동일
                if(currentScenario.getServiceType().getTechType() == TechType.NR5G_SETUP) {

                    // Same pairing as CHP, with OBW keys.
                    if(actionStr.equals("NR5G:OBW:GATE:MEAS_DATA_SET")) {
                        currentTimeGateDataMap.putAll(dataMap);
                    } else if (actionStr.contains(":OBW:MEAS_DATA_SET")) {
                        currentMeasDataMap.putAll(dataMap);
                    }

                    if(currentMeasDataMap.containsKey("RAW") && currentTimeGateDataMap.containsKey("RAW")) {
                        byte[] measData = (byte[]) currentMeasDataMap.get("RAW");
                        byte[] timeGateRawData = (byte[]) currentTimeGateDataMap.get("RAW");

                        // TODO Gate Data를 측정 Data 뒤에 붙일 수 있는 형태로 Byte 데이터를 재구성
                        byte[] timeGateRepackagingData = timeGateRawData_Repackaging(timeGateRawData);
                        byte[] repackData = rawDataCombine(measData, timeGateRepackagingData);

                        currentMeasDataMap.put("RAW", repackData);

                        measResultVO = new MeasResultVO_OBW(currentScenario, currentMeasDataMap);
                    }
                } else {
                    if(actionStr.contains(":OBW:MEAS_DATA_SET")) {
                        measResultVO = new MeasResultVO_OBW(currentScenario, dataMap);
                    }
                }
                break;

            case ACLR:
                // TODO CP Logic 동일
                if(currentScenario.getServiceType().getTechType() == TechType.NR5G_SETUP) {
                    // Same pairing as CHP, with ACLR keys.
                    if(actionStr.equals("NR5G:ACLR:GATE:MEAS_DATA_SET")) {
                        currentTimeGateDataMap.putAll(dataMap);
                    } else if (actionStr.contains(":ACLR:MEAS_DATA_SET")) {
                        currentMeasDataMap.putAll(dataMap);
                    }

                    if(currentMeasDataMap.containsKey("RAW") && currentTimeGateDataMap.containsKey("RAW")) {
                        byte[] measData = (byte[]) currentMeasDataMap.get("RAW");
                        byte[] timeGateRawData = (byte[]) currentTimeGateDataMap.get("RAW");

                        // TODO Gate Data를 측정 Data 뒤에 붙일 수 있는 형태로 Byte 데이터를 재구성
                        byte[] timeGateRepackagingData = timeGateRawData_Repackaging(timeGateRawData);
                        byte[] repackData = rawDataCombine(measData, timeGateRepackagingData);

                        currentMeasDataMap.put("RAW", repackData);

                        measResultVO = new MeasResultVO_ACLR(currentScenario, currentMeasDataMap);
                    }
                } else {
                    if(actionStr.contains(":ACLR:MEAS_DATA_SET")) {
                        measResultVO = new MeasResultVO_ACLR(currentScenario, dataMap);
                    }
                }
                break;

            case SEM:
                // TODO CP Logic 동일
                if(currentScenario.getServiceType().getTechType() == TechType.NR5G_SETUP) {

                    // Same pairing as CHP, with SEM keys.
                    if(actionStr.equals("NR5G:SEM:GATE:MEAS_DATA_SET")) {
                        currentTimeGateDataMap.putAll(dataMap);
                    } else if (actionStr.contains(":SEM:MEAS_DATA_SET")) {
                        currentMeasDataMap.putAll(dataMap);
                    }

                    if(currentMeasDataMap.containsKey("RAW") && currentTimeGateDataMap.containsKey("RAW")) {
                        byte[] measData = (byte[]) currentMeasDataMap.get("RAW");
                        byte[] timeGateRawData = (byte[]) currentTimeGateDataMap.get("RAW");

                        // TODO Gate Data를 측정 Data 뒤에 붙일 수 있는 형태로 Byte 데이터를 재구성
                        byte[] timeGateRepackagingData = timeGateRawData_Repackaging(timeGateRawData);
                        byte[] repackData = rawDataCombine(measData, timeGateRepackagingData);

                        currentMeasDataMap.put("RAW", repackData);

                        measResultVO = new MeasResultVO_SEM(currentScenario, currentMeasDataMap);
                    }
                } else {
                    if(actionStr.contains(":SEM:MEAS_DATA_SET")) {
                        measResultVO = new MeasResultVO_SEM(currentScenario, dataMap);
                    }
                }
                break;

            case SE:
                if(actionStr.contains(":SE:MEAS_DATA_SET")) {
                    measResultVO = new MeasResultVO_SE(currentScenario, dataMap);
                }
                break;

            case CDP:
                // CDP and WCDMA modulation accept only WCDMA keys, while SE, MQS and CONST match
                // any tech prefix.
                if(actionStr.contains("WCDMA:CDP:MEAS_DATA_SET")) {
                    measResultVO = new MeasResultVO_W_CDP(currentScenario, dataMap);
                }
                break;

            case EVM_LTE_MQS:
                if(actionStr.contains(":MQS:MEAS_DATA_SET")) {
                    measResultVO = new MeasResultVO_LTE_MQS(currentScenario, dataMap);
                }
                break;

            case EVM_WCDMA_MOD:
                if(actionStr.contains("WCDMA:POLAR_V:MEAS_DATA_SET")) {
                    measResultVO = new MeasResultVO_W_MOD(currentScenario, dataMap);
                }
                break;

            case EVM_NR_CONST:
                if(actionStr.contains(":CONST:MEAS_DATA_SET")) {
                    measResultVO = new MeasResultVO_NR_CONST(currentScenario, dataMap);
                }
                break;
        }

        // TODO 첫 응답은 버리고, Spectrum 계열 측정은 재측정 요청
        if((currentMeasDataMap.size() > 0 || currentTimeGateDataMap.size() > 0  || measResultVO != null) && firstRespSinceAutoScale) {
            // Any data for this scenario, even one half of an NR5G pair, ends the first-response
            // state.
            firstRespSinceAutoScale = false;

            // For the spectrum measurement types listed, that first reply is dropped and the
            // measurement restarted, which also clears the pair maps; other types fall through and
            // process it.
            switch (currentScenario.getMeasType().getMeasType()) {
                case SP_SWEPT_ANALYZER:
                case SP_HD:
                case SP_CHENNEL_POWER:
                case SP_OBW:
                case SP_ACLR:
                case SP_SEM:
                    responseTimerStop();
                    measServiceRetry();
                    return;
            }
        }

        // Results built after the timer fired are not processed. The empty branch covers an NR5G
        // pair still waiting for its other half; any other case prints the unmatched action to
        // standard output.
        if(measResultVO != null && !isResponseTimeout) {
            measServiceProcessing(measResultVO);
        } else if(currentMeasDataMap.containsKey("RAW") || currentTimeGateDataMap.containsKey("RAW")){

        } else {
            System.out.println("[Dev] Recv CMD ERR : " + String.format("%s / %s -> %s", currentScenario.getServiceType().getName_1(), currentScenario.getMeasType().getName_1(), actionStr));
        }
    }

    // TODO NR 콘텐츠 Time Gate Setup Data + ChannelPower(Mod, Shape 제외) Data Raw Data Repackaging 로직
    private byte[] timeGateRawData_Repackaging(byte[] timeGateRawData) {

        // The gate block starts with three fixed big-endian float values named sweepTime, delay
        // and length, taken from no field of the received gate data.
        byte[] sweepTime = CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, 10000f, ByteOrder.BIG_ENDIAN);
        byte[] delay = CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, 0, ByteOrder.BIG_ENDIAN);
        byte[] length = CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, 800f, ByteOrder.BIG_ENDIAN);

        int timeGateRawSize = timeGateRawData.length;
        // The int at byte offset 64 is the number of spectrum floats, and the copy takes that
        // count field plus count times 4 bytes. Example: a count of 100 copies 404 bytes starting
        // at offset 64, so the source must hold at least 468 bytes.
        int gateView_SpectrumCount = ByteOrderUtil.getInt(timeGateRawData, 64); // TODO Gate Spectrum Data 개수
        int gateView_SpectrumData_Length = gateView_SpectrumCount * 4; // TODO Spectrum Float Data Count * 4

        byte[] needData = new byte[]{};
        if(timeGateRawSize > 64) {  // TODO offset 64 부터 Count 4byte + Spectrum Data 추출

            needData = new byte[gateView_SpectrumData_Length + 4];
            for (int i = 0; i < needData.length; i++) {
                needData[i] = timeGateRawData[i + 64];
            }
        }

        // With 64 bytes or fewer, only the three float values are returned.
        return CommonReducer_F.CombineByteArrays.call(sweepTime, delay, length, needData);
    }

    // TODO NR 콘텐츠 Time Gate + ChannelPower(Mod, Shape 제외) Data 통합  Raw Data 생성
    private byte[] rawDataCombine(byte[] measData, byte[] timeGateData){
        // Concatenates main bytes then gate bytes and overwrites the first 4 bytes with the total
        // length, big-endian. Example: 1000 main bytes plus 416 gate bytes give a 1416-byte array
        // whose first 4 bytes encode 1416. The combined array must hold at least 4 bytes.
        byte[] repackData = CommonReducer_F.CombineByteArrays.call(measData, timeGateData);

        int binarySize = repackData.length;
        byte[] binarySizeByteArray = ByteOrderUtil.int2byte(binarySize, ByteOrder.BIG_ENDIAN);

        // TODO 앞 4byte에 전체 길이 기록
        for (int i = 0; i < 4; ++i){
            repackData[i] = binarySizeByteArray[i];
        }

        return repackData;
    }
    /*
        TODO 중복되는 결과 중 판정 검토 함수
     */
    private IMeasResultVO getBestMeasResultVO(List<IMeasResultVO> measResultList) {

        // Starts from the last index and takes the first result whose getResult is 1, if any.
        // Example: results [0, 1, 1] give index 1; results [0, 2] give index 1 because it is the
        // last. The list must not be empty, since get(-1) would throw.
        int bestResultIdx = measResultList.size() - 1;
        for(int i = 0; i < measResultList.size(); i++) {

            // TODO 성공인 경우를 제일 우선 적용
            if(measResultList.get(i).getResult() == 1) {

                bestResultIdx = i;
                break;
            }
        }

        return measResultList.get(bestResultIdx);
    }

    /*
        TODO Scenario 별 계측 측정시간 만료를 감지하기 위한 Timer 기능 함수
     */
    private void responseTimerStart() {

        // Cancels any previous task and Timer before scheduling, so at most one timeout is
        // pending; the delay is the measurement type's getTimeOutLimit, which Timer.schedule
        // treats as milliseconds.
        if(responseTimer != null) {
            responseTimer.cancel();
        }

        long timeoutLimit = currentScenario.getMeasType().getTimeOutLimit();

        responseTimer = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread and only sets the flag and requests the dialog;
                // measServiceTimeoutProcessing is not called from here.
                isResponseTimeout = true;

                // The second list element is true only for NR constellation scenarios while
                // gpsLockCheck is set.
                if (currentScenario.getMeasType() == AutoTestScenarioType.MeasType.EVM_NR_CONST && gpsLockCheck) {
                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:GLOBAL_AUTO:TIME_OUT:SHOW", Lists.newArrayList(currentScenarioIdx, true), true);
                } else {
                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:GLOBAL_AUTO:TIME_OUT:SHOW", Lists.newArrayList(currentScenarioIdx, false), true);
                }
            }
        };
        if(responseTimerThread != null) {
            responseTimerThread.cancel();
        }
        responseTimerThread = new Timer();
        responseTimerThread.schedule(responseTimer, timeoutLimit);
    }

    public void responseTimerStop() {
        // Can run before any start or more than once; it cancels whatever task and Timer exist and
        // leaves both fields set.
        if(responseTimer != null) {
            responseTimer.cancel();
        }
        if(responseTimerThread != null) {
            responseTimerThread.cancel();
        }
    }

    public Global_AutoTestScenario getCurrentTestScenario() {
        return currentScenario;
    }

    @Override
    public void reload() {
    }



// TODO Legacy
    /*
        TODO Mode Setup Response를 별도의 Notify Bit 정보와 비교해서 재수신할 것인지 파라미터 값을 반환하기 위한 함수
     */
    private boolean binHeaderNotifyParse(boolean gpsLockCheck, boolean syncCheck, IMeasResultVO measResultVO) {
        // Decodes the message header at the start of the result's measurement bytes and judges GPS
        // and sync from its notification field; a check whose flag is false counts as passed.
        boolean gpsResult;
        boolean syncResult;
        byte[]  rawData = measResultVO.getMeasData();
        MessageHeader header = new MessageHeader();
        header.decode(rawData, 0);

        int notify = header.mNotification;
        if (gpsLockCheck) {
            int extGPSStatus = 0;
            // Bits 28, 29 and 30 add 2, 4 and 8 to the status, and only 2 or 3 pass. Example: only
            // bit 28 set gives 2, which passes; bits 28 and 29 give 6, which fails.
            extGPSStatus += (notify & 0x10000000) != 0 ? 2 : 0;
            extGPSStatus += (notify & 0x20000000) != 0 ? 4 : 0;
            extGPSStatus += (notify & 0x40000000) != 0 ? 8 : 0;

            switch (extGPSStatus) {
                case 2:
                case 3:
                    gpsResult = true;
                    break;
                default:
                    gpsResult = false;
                    break;
            }
        } else {
            gpsResult = true;
        }


        if (syncCheck) {
            // Sync passes only when BitFunc_isSet reports both positions 14 and 15 set; the method
            // returns true only if GPS and sync both pass.
            boolean isSyncFlag = ByteOrderUtil.BitFunc_isSet(notify, 14);
            boolean isTfFlag = ByteOrderUtil.BitFunc_isSet(notify, 15);

            syncResult = isSyncFlag & isTfFlag;
        } else {
            syncResult = true;
        }

        return gpsResult && syncResult;
    }
}
