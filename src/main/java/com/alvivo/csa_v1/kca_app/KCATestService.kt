package com.alvivo.csa_v1.kca_app

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.ActionType_F

/**
 * Runs the conformance test the KCA app asks for. Each parameter set is one scenario of the test;
 * the frequency band and conformance dialogs read them by scenario index. When the test completes,
 * its result folder is reported back to the KCA app.
 */
object KCATestService {
    private var processing = false
    private var testId = 0
    private var testParameterList: List<KCAProtocol.ParameterVO> = emptyList()

    fun isProcessing() = processing

    fun getTestParameter(idx: Int) = testParameterList[idx]

    fun getTestParameterListSize() = testParameterList.size

    /** Starts the conformance test the way the menu does, with the first parameter set's tech. */
    fun serviceInit(id: Int, parameterList: List<KCAProtocol.ParameterVO>) {
        testId = id
        testParameterList = parameterList
        processing = true
        ConformanceTestService.temporaryTech = parameterList[0].techType
        ConformanceTestService.serviceInit(null)
        ConformanceTestService.setTestType(0)
        ConformanceTestService.serviceScenarioSetup()
    }

    /** Applies the standard profile the KCA app gave for this scenario, when it named one. */
    fun checkStandardProfile(idx: Int) {
        val param = testParameterList.getOrNull(idx) ?: return
        if (param.profileIdx >= 0) {
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                TechType.GetTechString(param.techType) + ":STD_PROFILE", param.profileIdx, true)
        }
    }

    /** Reports the finished test's result folder to the KCA app. */
    fun serviceComplete(name: String) {
        KCAProtocol.INSTANCE.sendTestCompleteResponseMsg(AppController_CSA.GetContext(), testId,
            FeatureCSA.N_DATA_CONFORMANCE_TEST_PATH + "/" + name)
    }

    /** Ends the KCA run and the conformance test it started. */
    fun serviceExit() {
        if (!processing) return
        processing = false
        testParameterList = emptyList()
        if (ConformanceTestService.isActive()) ConformanceTestService.serviceExit()
    }
}
