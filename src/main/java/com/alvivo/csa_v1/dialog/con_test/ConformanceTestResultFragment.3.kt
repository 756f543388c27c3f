package com.alvivo.csa_v1.dialog.con_test

import android.view.View
import android.widget.RadioButton
import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA
import com.alvivo.csa_v1.kca_app.KCATestService
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestScenario
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService
import com.alvivo.databinding.DlgConformanceTestResultBinding
import com.alvivo.databinding.DlgConformanceTestResultTestEnvironmentAccuverBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.app.TechType
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.util.NumbersUtil
import rx.functions.Action1

class ConformanceTestResultFragment : AbsDialogFragment(), Store_F.IView_F {
    private lateinit var binding: DlgConformanceTestResultBinding
    private lateinit var bindingEnvironmentAccuver: DlgConformanceTestResultTestEnvironmentAccuverBinding

    // 테스트 탭 최대 개수
    private var tabMaxCount = 8

    private fun setInputFieldValueIsAccuver() {
        val scenario = ConformanceTestService.getCurrentScenario() ?: return

        // mMobileCarrier
        if (bindingEnvironmentAccuver.etMobileCarrier.visibility == View.VISIBLE) {
            scenario.mobileCarrier = bindingEnvironmentAccuver.etMobileCarrier.text.toString()
        }

        val dataMap = LinkedHashMap<String, Any>()
        // mStationName
        dataMap["STATION_NAME"] =
            bindingEnvironmentAccuver.etStationName.text.toString()
        AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "CONFORMANCE_TEST:LATEST_PARAM_MAP", dataMap, true)

        // mStationName
        for (scen in ConformanceTestService.getScenarioList()) {
            scen.stationName = dataMap["STATION_NAME"].toString()
        }
    }

    private fun getScenarioRBtnByIdx(idx: Int): RadioButton {
        // Covers the eight tabs of tabMaxCount; any other index, including -1, maps to the first
        // button.
        val returnValue = when (idx) {
            0 -> binding.rb1
            1 -> binding.rb2
            2 -> binding.rb3
            3 -> binding.rb4
            4 -> binding.rb5
            5 -> binding.rb6
            6 -> binding.rb7
            7 -> binding.rb8
            else -> binding.rb1
        }

        return returnValue
    }

    @Suppress("DEPRECATION")
    private fun updateScenarioTab() {
        // Sort first, so the current index and the tab positions below refer to the sorted order.
        sortScenarioList()

        // init
        getScenarioRBtnByIdx(ConformanceTestService.getCurrentScenarioIdx()).isChecked = true

        // setup tabs
        val scenarioSize = ConformanceTestService.getScenarioSize()

        //  공용 클릭 리스너
        var isAddScenarioEnable = false
        val scenarioRBtnClickListener = View.OnClickListener {

            // Store the pending field input before the current index moves to another scenario.
            setInputFieldValue()

            // The tag holds the tab position assigned in the loop below.
            val selIdx = NumbersUtil.convertType(Int::class.java, it.getTag())
            ConformanceTestService.setCurrentScenarioIdx(selIdx)
            updateScenarioResult()
        }

        for (i in 0 until tabMaxCount) {
            val rBtn = getScenarioRBtnByIdx(i)
            rBtn.tag = i
            rBtn.setOnClickListener(scenarioRBtnClickListener)

            if (i < scenarioSize) {
                val scenario = ConformanceTestService.getScenario(i)
                // A null scenario leaves this button's visibility and text as they were.
                if (scenario != null) {
                    // The tech title loses " NR" and gets "/" and the port appended, so a title "A
                    // NR" with port "2" reads "A/2".
                    val title = scenario.techType.toTitle()
                        .replace(" NR", "") + "/" + scenario.getPort()

                    rBtn.visibility = View.VISIBLE
                    rBtn.text = title
                }
            } else {
                // Tabs past the scenario count are hidden but keep their tag and listener.
                rBtn.visibility = View.GONE
            }
        }


        // Adding needs a connection; while a KCA test runs, the limit is its parameter list size
        // instead of the tab count.
        if (KCATestService.isProcessing) {
            isAddScenarioEnable =
                AppController_CSA.IsConnected() && scenarioSize < KCATestService
                    .getTestParameterListSize()
        } else {
            isAddScenarioEnable =
                AppController_CSA.IsConnected() && scenarioSize < tabMaxCount
        }

        if (isAddScenarioEnable) {
            binding.btnScenarioAdd.visibility = View.VISIBLE
            binding.btnScenarioAdd.setOnClickListener {
                setInputFieldValue()
                AppController_CSA.Act(
                    E_ProtocolActionType.UI_ACTION,
                    "TOAST:ALERT:SHOW",
                    Lists.newArrayList<Any>(
                        AppController_CSA.GetContext().resources.getString(R.string.ct_test_continue),
                        AppController_CSA.GetContext().resources.getString(R.string.ct_msg_test_continue),
                        arrayOf(
                            AppController_CSA.GetContext().resources.getString(R.string.ok),
                            AppController_CSA.GetContext().resources.getString(R.string.cancel)
                        ),
                        Lists.newArrayList<Action1<*>?>(
                            Action1<Any?> { iDataStore ->
                                AppController_CSA.Act(
                                    E_ProtocolActionType.UI_ACTION,
                                    "DIALOG:CONFORMANCE_TEST_RESULT_FILE_LIST",
                                    false,
                                    true
                                )
                                // On confirm, both result dialogs are closed before test type 1 is
                                // set and scenario setup starts.
                                AppController_CSA.Act(
                                    E_ProtocolActionType.UI_ACTION,
                                    "DIALOG:CONFORMANCE_TEST_RESULT",
                                    false,
                                    true
                                )
                                ConformanceTestService.setTestType(1)
                                ConformanceTestService.serviceScenarioSetup()
                            },
                            null
                        )
                    ),
                    true
                )
            }
        } else {
            binding.btnScenarioAdd.visibility = View.GONE
        }
    }

    private fun sortScenarioList() {
        // Without a current scenario the list is not reordered at all.
        val currentScenario = ConformanceTestService.getCurrentScenario() ?: return
        val currentScenarioList = ConformanceTestService.getScenarioList()

        val newScenarioList = ArrayList<ConformanceTestScenario>()
        val scenario5G = ArrayList<ConformanceTestScenario>()
        val scenarioLTE = ArrayList<ConformanceTestScenario>()
        val scenarioWCDMA = ArrayList<ConformanceTestScenario>()

        // Only NR5G, LTE and WCDMA scenarios are kept; any other tech type is left out of the
        // rebuilt list.
        for (scenario in currentScenarioList) {
            when (scenario.techType) {
                TechType.NR5G_SETUP -> {
                    scenario5G.add(scenario)
                }

                TechType.LTE_SETUP -> {
                    scenarioLTE.add(scenario)
                }

                TechType.WCDMA_SETUP -> {
                    scenarioWCDMA.add(scenario)
                }
                else->{

                }
            }
        }

        // If anything in here throws, the stored list and current index are left unchanged.
        try {
            if (scenario5G.size >= 2) {
                scenario5G.sortWith { s1: ConformanceTestScenario, s2: ConformanceTestScenario ->
                    if (s1.getPort().isNullOrEmpty() || s2.getPort().isNullOrEmpty()) return@sortWith 0
                    else s1.getPort().compareTo(s2.getPort())
                }
            }
            if (scenarioLTE.size >= 2) {
                scenarioLTE.sortWith { s1: ConformanceTestScenario, s2: ConformanceTestScenario ->
                    if (s1.getPort().isNullOrEmpty() || s2.getPort().isNullOrEmpty()) return@sortWith 0
                    else s1.getPort().compareTo(s2.getPort())
                }
            }

            if (scenarioWCDMA.size >= 2) {
                scenarioWCDMA.sortWith { s1: ConformanceTestScenario, s2: ConformanceTestScenario ->
                    if (s1.getPort().isNullOrEmpty() || s2.getPort().isNullOrEmpty()) return@sortWith 0
                    else s1.getPort().compareTo(s2.getPort())
                }
            }

            // The final order is always 5G first, then LTE, then WCDMA, each group sorted by port.
            newScenarioList.addAll(scenario5G)
            newScenarioList.addAll(scenarioLTE)
            newScenarioList.addAll(scenarioWCDMA)
            ConformanceTestService.setScenarioList(newScenarioList)
            // Re-resolve the index so the same scenario stays selected after reordering. A current
            // scenario of another tech type is not in the new list, so indexOf gives -1 here.
            ConformanceTestService.setCurrentScenarioIdx(newScenarioList.indexOf(currentScenario))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 1. Tech Scenario RBtn Select
    private fun updateScenarioResult() {

        setBaseStationInfoTable()

        setMeasResultTable()
    }

    private fun setBaseStationInfoTable() {
        // App type "ACV" uses the Accuver table layout.
        if (FeatureCSA.getAppType() == "ACV") {
            setBaseStationInfoTableIsAccuver()
        } else {
            setBaseStationInfoTableIsDefault()
        }
    }

}
