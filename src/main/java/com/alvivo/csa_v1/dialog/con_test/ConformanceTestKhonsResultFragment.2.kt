package com.alvivo.csa_v1.dialog.con_test

import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import com.google.common.collect.Lists
import com.alvivo.csa_v1.AppController_CSA
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestScenario
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService
import com.alvivo.databinding.DlgConformanceTestKhonsResultBinding
import com.alvivo.databinding.DlgConformanceTestResultTestEnvironmentKhonsBinding
import com.alvivo.features.DecimalCalculator
import com.alvivo.lib.app.TechType
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.util.NumbersUtil
import rx.functions.Action1

class ConformanceTestKhonsResultFragment : AbsDialogFragment() {
    lateinit var binding: DlgConformanceTestKhonsResultBinding
    private lateinit var bindingEnvironment: DlgConformanceTestResultTestEnvironmentKhonsBinding

    private var tabMaxCount = 8

    private fun updateScenarioTab() {
        val currentScenarioIdx = ConformanceTestService.currentScenarioIdx
        // Setting isChecked here does not fire the OnClickListener, so this does not reload the
        // result tables.
        getScenarioRBtnByIdx(currentScenarioIdx).isChecked = true
        val scenarioSize = ConformanceTestService.scenarioSize
        val scenarioRBtnClickListener = View.OnClickListener { v ->
            setInputFieldValue()
            val selIdx: Int = NumbersUtil.convertType(Integer.TYPE, v.tag)
            ConformanceTestService.currentScenarioIdx = selIdx
            updateScenarioResult()
        }
        // Updated only for non-null scenarios, so a MIMO tab is compared with the last shown
        // scenario's service. A null scenario inside the range keeps its previous text and
        // visibility.
        var prevService: String? = ""
        for (i in 0 until tabMaxCount) {
            val rBtn: RadioButton = getScenarioRBtnByIdx(i)
            // The listener reads this tag back as the scenario index to select.
            rBtn.tag = i
            rBtn.setOnClickListener(scenarioRBtnClickListener)
            // Tabs past the scenario count are hidden. Scenarios at or beyond tabMaxCount never
            // get a tab.
            if (i < scenarioSize) {
                val scenario: ConformanceTestScenario? = ConformanceTestService.getScenario(i)
                if (scenario != null) {
                    var service = scenario.service

                    // 5G vendors are shown under a common "5G" label
                    when (service) {
                        "SAMSUNG" -> service = "5G"
                        "NOKIA" -> service = "5G"
                        "ERICSSON" -> service = "5G"
                    }
                    rBtn.setVisibility(View.VISIBLE)
                    val mimo = scenario.mimo
                    if (mimo == "MIMO") {
                        // a MIMO scenario following one of the same service is its second path
                        if (service != prevService) {
                            // Consecutive MIMO scenarios of one service are labelled A then B: two
                            // NOKIA MIMO entries give "5G/A" and "5G/B". A third consecutive one
                            // would also get "/B".
                            rBtn.setText(service + "/A")
                        } else {
                            rBtn.setText(service + "/B")
                        }
                    } else if (mimo == "SISO") {
                        rBtn.setText(service + "/A")
                    } else {
                        rBtn.setText(service + "/" + scenario.port)
                    }
                    prevService = service
                }
            } else {
                rBtn.setVisibility(View.GONE)
            }
        }
        // Adding a scenario is offered only while connected and while a free tab remains, i.e.
        // fewer than 8 scenarios.
        if (AppController_CSA.IsConnected() && scenarioSize < tabMaxCount) {
            binding.btnScenarioAdd.setVisibility(View.VISIBLE)
            binding.btnScenarioAdd.setOnClickListener(View.OnClickListener { v ->
                setInputFieldValue()
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW", Lists.newArrayList<Any?>(AppController_CSA.GetContext().getResources().getString(com.alvivo.R.string.ct_test_continue),
                        AppController_CSA.GetContext().getResources().getString(com.alvivo.R.string.ct_msg_test_continue),
                        arrayOf<String?>(AppController_CSA.GetContext().getResources().getString(com.alvivo.lib.R.string.ok),
                                AppController_CSA.GetContext().getResources().getString(com.alvivo.lib.R.string.cancel)
                        ),
                        Lists.newArrayList<Action1<Any?>?>(
                                Action1<Any?> {
                                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CONFORMANCE_TEST_RESULT_FILE_LIST", false, true)
                                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CONFORMANCE_TEST_KHONS_RESULT", false, true)
                                    if (ConformanceTestService.isLTEKhons) {
                                        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:FREQBAND_KHONS_LTE:SHOW", 1, true)
                                    } else {
                                        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:FREQBAND_KHONS_5G:SHOW", 1, true)
                                    }
                                }, null
                        )
                ), true)
            })
        } else {
            binding.btnScenarioAdd.setVisibility(View.GONE)
        }
    }

    private fun updateScenarioResult() {
        setBaseStationInfoTable()

        setMeasResultTable()
    }

    private fun setBaseStationInfoTable() {
        // With no current scenario this returns before clearing, so the previously shown table
        // stays.
        val scenario: ConformanceTestScenario = ConformanceTestService.currentScenario ?: return
        // Cleared before adding a newly inflated layout, so the scroll view holds one environment
        // table per selection.
        binding.scrView.removeAllViews()
        bindingEnvironment = DlgConformanceTestResultTestEnvironmentKhonsBinding.inflate(LayoutInflater.from(fragmentActivity))
        bindingEnvironment.tvKhonsID.text = scenario.khonsID
        bindingEnvironment.tvStationType.text = scenario.setupClassName
        bindingEnvironment.tvVendor.text = scenario.vendor
        bindingEnvironment.tvExternalOffset.text = scenario.offset.toString()
        // Divides by 1,000,000 and keeps two decimals: a centerFreq of 3,500,000,000 shows as
        // "3500.00".
        bindingEnvironment.tvCenterFreq.setText(String.format("%.2f", NumbersUtil.convertType(java.lang.Double.TYPE, scenario.centerFreq) / 1000000f))
        // The SSB frequency row and its title are shown only for NR5G_SETUP scenarios and hidden
        // otherwise.
        if (scenario.techType === TechType.NR5G_SETUP) {
            bindingEnvironment.tvSSBFreq.visibility = View.VISIBLE
            bindingEnvironment.tvSSBFreqTitle.visibility = View.VISIBLE
            bindingEnvironment.tvSSBFreq.setText(String.format("%.2f", NumbersUtil.convertType(java.lang.Double.TYPE, scenario.ssbFreq) / 1000000f))
        } else {
            bindingEnvironment.tvSSBFreq.visibility = View.GONE
            bindingEnvironment.tvSSBFreqTitle.visibility = View.GONE
        }

        val strLat = DecimalCalculator.INSTANSE.doubleFloorCalcToString(scenario.latitude, 6)
        val strLon = DecimalCalculator.INSTANSE.doubleFloorCalcToString(scenario.longitude, 6)
        bindingEnvironment.tvDate.text = scenario.date
        bindingEnvironment.tvLatitude.text = strLat
        bindingEnvironment.tvLongitude.text = strLon
        binding.scrView.addView(bindingEnvironment.root)
    }

}
