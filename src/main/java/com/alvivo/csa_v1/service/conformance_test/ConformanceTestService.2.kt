package com.alvivo.csa_v1.service.conformance_test

import android.graphics.Bitmap
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA
import com.alvivo.csa_v1.kca_app.KCATestService
import com.alvivo.csa_v1.service.CTMeasResultVO_Abs
import com.alvivo.csa_v1.service.CTMeasResultVO_SE
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.menu.MenuType
import com.alvivo.lib.util.NumbersUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ConformanceTestService : Store_F.IView_F {

    private lateinit var commonDirPath: String

    var serviceProcessEnabled = false

    private var scenarioIdx = 0
    private lateinit var scenarioList : MutableList<ConformanceTestScenario>
    private var scenarioMeasIdx = 0
    lateinit var tempMeasResultVO : CTMeasResultVO_Abs
    private lateinit var tempMeasResultVOList : MutableList<CTMeasResultVO_Abs>
    private lateinit var tempBitmapList : MutableList<Bitmap?>
    private lateinit var pauseMeasByMaxHold : String
    private var isMaxHoldGuideOneshot = false
    var isAutoScaleComplete = false
    var dataStore : Store_F? = null
    var isGPSCheckEnabled = false

    fun serviceReady(scenario : ConformanceTestScenario) {
        log("serviceReady")
        setState(1)
        // On a retest, false is passed as the second argument.
        addScenario(scenario, !isReTest())

        if(AppController_CSA.getCurrentTech() != scenario.techType) {
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", scenario.techType, true)
        }

        for(idx in 0 until scenario.measResultVOSize) {
            val vo = scenario.getMeasResultVO(idx)
            if(vo.isMeasComplete) {
                // 측정 완료되고 결과가 1이 아닌 항목은 다시 활성화
                if(vo.measResult != 1) {
                    vo.isMeasActive = true
                }
            }
        }

        // A Khons scenario on this sheet starts with LTE DL constellation. All others start with
        // channel power.
        if(scenario.khonsID.isNotEmpty() && scenario.sheetName == "초소형중계기_측정결과입력") {
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.LTE_DL_CONSTELLATION, true)
        } else {
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.SP_CHENNEL_POWER, true)
        }

        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", MenuType.CONFORMANCE_TEST_MEAS, true)
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", true, true)
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)

        // The frequency band dialog is shown only for scenarios without a Khons ID.
        if(scenario.khonsID.isEmpty()) {
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:FREQBAND:SHOW", true, true)
        }

        isAutoScaleComplete = false
    }

    fun serviceTechChanged(techType : TechType) {
        log("serviceTechChanged : $techType")
        val scenario = getCurrentScenario() ?: return

        log("Scenario Init Idx : $scenarioIdx")
        scenario.init(techType, 10)

        // Count other scenarios with the same tech to pick the port
        var cnt = 64
        for(sc in scenarioList) {
            if(sc != scenario && sc.techType == scenario.techType) {
                cnt++
            }
        }

        // The count starts at 64 and adds one per other scenario with the same tech. With no such
        // scenario, toDisplayPort gets 65. With two, it gets 67.
        scenario.port = toDisplayPort(cnt + 1).toString()
        // The " NR" part of the tech title is dropped, so the name is the shortened title plus the
        // port.
        scenario.scenarioName = "${scenario.techType.toTitle().replace(" NR", "")} ${scenario.port}"

        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", MenuType.CONFORMANCE_TEST_MEAS, true)
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", true, true)
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)
    }

    fun serviceContinue() {
        if(!serviceProcessEnabled) {
            log("Pre Process Stop Wait")
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Waiting for previous service exit...", true)

            // Wait for the previous process to stop; re-enable the service if no result comes back
            CoroutineScope(Dispatchers.Default).launch {
                // Only a null result from the wait turns the service back on. Any other result
                // leaves serviceProcessEnabled unchanged. This call returns without measuring
                // either way, so serviceContinue must be called again.
                val isTimeout = waitPreServiceProcessStop(5000L)
                if(isTimeout == null) {
                    log("Pre Process Stop Err Recovery")
                    serviceProcessEnabled = true
                }
            }

            return
        }

        log("SE Active Status Update")
        getCurrentScenario()?.let { scenario ->
            if(scenario.measResult.any { !(it.measType != MeasurementType.SP_SE || !it.isMeasActive) }) {
                for(vo in scenario.measResult) {
                    if(vo.measType == MeasurementType.SP_SE) {
                        val voSE = vo as CTMeasResultVO_SE
                        val rangeState = NumbersUtil.convertType(Int::class.java,
                            dataStore?.GetData("${voSE.techStr}:SE:RANGE:STATE[${voSE.rangeIdx}]"))
                        voSE.isMeasActive = rangeState != null && rangeState == 1
                    }
                }
            }
        }

        log("serviceContinue")
        setState(2)
        // The search restarts from the first item, and the temp lists are emptied so no results or
        // bitmaps carry over from the last run. Both lists are lateinit, so they must be set
        // before this point.
        scenarioMeasIdx = 0

        tempMeasResultVOList.clear()
        tempBitmapList.clear()

        measSearching()
    }

    fun servicePause() {
        log("servicePause")
        setState(1)

        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", MenuType.CONFORMANCE_TEST_MEAS, true)
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", null, true)

        // A sweep mode of 1 is set back to 0 on pause. serviceExit does the same.
        val sweepMode = NumbersUtil.convertType(Int::class.java, dataStore?.GetData("SYS:MEAS_SWEEP_MODE"))
        if(sweepMode != null && sweepMode == 1) {
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:MEAS_SWEEP_MODE", 0, true)
        }

        serviceProcessEnabled = true
    }

    fun serviceComplete(name : String, callback : () -> Unit) {
        log("serviceComplete")
        createTestResultBaseFiles(name) { callback() }
    }

    fun serviceExit() {
        log("serviceExit")
        setState(0)
        clearScenario()
        // The view is unregistered after the state is 0 and the scenarios are cleared, so the
        // store stops calling back into this object.
        dataStore?.unRegisterView(this)
        spectrumTraceSetupRestore()

        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", MenuType.MODE, true)
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)

        val sweepMode = NumbersUtil.convertType(Int::class.java, dataStore?.GetData("SYS:MEAS_SWEEP_MODE"))
        if(sweepMode != null && sweepMode == 1) {
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:MEAS_SWEEP_MODE", 0, true)
        }

        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", AppController_CSA.mActivity.resources.getString(R.string.ct_msg_normal_mode), true)

        // The KCA service is exited only while it is processing.
        if(KCATestService.isProcessing()) {
            KCATestService.serviceExit()
        }
    }
    private fun scenarioComplete() {
        log("scenarioComplete")
        getCurrentScenario()?.let { scenario ->
            for(idx in 0 until scenario.measResultVOSize) {
                val vo = scenario.getMeasResultVO(idx)
                if(vo.isMeasComplete) {
                    vo.screenCaptureFileName = if (vo.measType != MeasurementType.SP_SE) {
                        "${scenario.scenarioName}_${vo.measType.toTitle()}.jpg"
                    } else {
                        // SE captures carry a 1-based range suffix: rangeIdx 0 gives "_R1.jpg".
                        val rangeIdx = (vo as CTMeasResultVO_SE).rangeIdx
                        "${scenario.scenarioName}_${vo.measType.toTitle()}_R${rangeIdx + 1}.jpg"
                    }
                    // Only completed items that hold a capture bitmap get a JPG file written.
                    vo.screenCapture?.let {
                        createJpgFile(it, "$commonDirPath/${vo.screenCaptureFileName}")
                    }
                }
            }

            if (isReTest() && getReTestIndex() < scenarioList.size) {
                deleteScenario(getReTestIndex())
            }

            // dataStore must be set here, or the !! throws.
            scenario.setScenarioParameter(dataStore!!)
            setCurrentScenarioIdx(scenarioIdx)

            initAttenNPreAmpBlock(scenario.techType)

            serviceProcessEnabled = true
            servicePause()

            if(scenario.khonsID.isEmpty()) {
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CONFORMANCE_TEST_RESULT", true, true)
            } else {
                if(isLTEKhons()) {
                    sortLteKhonsScenarioList()
                }

                createTestResultBaseFiles(getDefaultName())
                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "DIALOG:CONFORMANCE_TEST_KHONS_RESULT",
                    true,
                    true
                )
            }

            // The max-hold guide state is cleared so the next run starts without a pending
            // max-hold pause.
            isMaxHoldGuideOneshot = false
            pauseMeasByMaxHold = ""
        }
    }
    private fun measSearching() {
        log("measSearching")
        getCurrentScenario()?.let {
            // The search starts at scenarioMeasIdx and moves it past every inactive item. It stops
            // at the first active one, which is also held in tempMeasResultVO.
            var idx = scenarioMeasIdx
            while (idx < it.measResultVOSize) {
                tempMeasResultVO = it.getMeasResultVO(idx)
                if (tempMeasResultVO.isMeasActive) {
                    scenarioMeasIdx = idx
                    break
                }

                idx++
                scenarioMeasIdx = idx
            }

            // With no active item left, or an empty scenario, the scenario completes and no
            // measurement is started.
            if(idx >= it.measResultVOSize)  {
                scenarioComplete()
                return
            }

            log("scenarioMeasIdx : $scenarioMeasIdx")
            measReady()
        }
    }
}
