package com.alvivo.csa_v1.dialog.con_test

import android.view.LayoutInflater
import android.view.View
import com.alvivo.csa_v1.service.CTMeasResultVO_LTE_CONST
import com.alvivo.csa_v1.service.CTMeasResultVO_NR_CONST
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestConst
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestScenario
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService
import com.alvivo.databinding.DlgConformanceTestResultBinding
import com.alvivo.databinding.DlgConformanceTestResultTestEnvironmentAccuverBinding
import com.alvivo.features.DecimalCalculator
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.util.NumbersUtil

class ConformanceTestResultFragment : AbsDialogFragment(), Store_F.IView_F {
    private lateinit var binding: DlgConformanceTestResultBinding
    private lateinit var bindingEnvironmentAccuver: DlgConformanceTestResultTestEnvironmentAccuverBinding

    private var bandNumberMap = mapOf<String, Int>()

    // Fills the test environment table of the result dialog from the current scenario.
    private fun setBaseStationInfoTableIsAccuver(){
        val scenario = ConformanceTestService.currentScenario ?: return

        // Cleared first so repeated calls replace the table instead of stacking copies.
        binding.scrView.removeAllViews()

        bindingEnvironmentAccuver = DlgConformanceTestResultTestEnvironmentAccuverBinding.inflate(LayoutInflater.from(fragmentActivity))

        val staticTexts = ConformanceTestConst
        val strManualInput = staticTexts.strManualInput

        // Picking the manual-input entry only reveals the text field and leaves
        // scenario.mobileCarrier as it was; any other entry is written to the scenario at once.
        bindingEnvironmentAccuver.dSpnMobileCarrier.init(fragmentActivity, staticTexts.mobileCarrierItems, null){
            val item = it.toInt()
            if(staticTexts.mobileCarrierItems[item] == strManualInput){
                bindingEnvironmentAccuver.lyMobileCarrier.visibility = View.VISIBLE
                bindingEnvironmentAccuver.etMobileCarrier.visibility = View.VISIBLE
                return@init
            }else{
                scenario.mobileCarrier = staticTexts.mobileCarrierItems[item]
                bindingEnvironmentAccuver.lyMobileCarrier.visibility = View.GONE
                bindingEnvironmentAccuver.etMobileCarrier.visibility = View.GONE
            }
        }

        // A stored carrier that is not a list item was typed by hand, so the manual entry is
        // selected and the text goes back into the field.
        if(staticTexts.mobileCarrierItems.contains(scenario.mobileCarrier)){
            bindingEnvironmentAccuver.dSpnMobileCarrier.setSelection(scenario.mobileCarrier)
        }else {
            bindingEnvironmentAccuver.dSpnMobileCarrier.setSelection(strManualInput)
            bindingEnvironmentAccuver.etMobileCarrier.setText(scenario.mobileCarrier)
        }

        bindingEnvironmentAccuver.etStationName.setText(scenario.stationName)

        bindingEnvironmentAccuver.tvDate.text = scenario.date.toString()

        // True if at least one NR or LTE constellation result is both active and complete.
        var isConstellationScenario = false
        for(measResult in scenario.measResult) {
            if (measResult is CTMeasResultVO_NR_CONST || measResult is CTMeasResultVO_LTE_CONST) {
                if (measResult.isMeasActive && measResult.isMeasComplete) {
                    isConstellationScenario = true
                }
            }
        }

        setBandNumberMap(scenario.techType, scenario.centerFreq, isConstellationScenario, scenario.duplexIdx)
        // Spinner entries follow the key order of bandNumberMap.
        val bandNumberArr = Array(bandNumberMap.size){""}
        var idx = 0
        for(key in bandNumberMap.keys){
            bandNumberArr[idx++] = key
        }

        bindingEnvironmentAccuver.dSpnBandNumber.init(fragmentActivity, bandNumberArr, null){
            // The lookup is by the displayed text; an unmatched text leaves scenario.bandNumber
            // unchanged.
            val num = bandNumberMap[bindingEnvironmentAccuver.dSpnBandNumber.selectionStr]
            num?.let {
                scenario.bandNumber = it
            }
        }
        bindingEnvironmentAccuver.dSpnBandNumber.setSelection(scenario.bandNumber)

        bindingEnvironmentAccuver.tvTech.text = scenario.techTypeName

        // invalidValue marks an unmeasured field and is shown as defaultStr, as are the SSB
        // frequency and SCS below.
        val pciStr: String = if(scenario.pciMeasure == ConformanceTestScenario.invalidValue)
            ConformanceTestScenario.defaultStr
        else
            "${scenario.pciMeasure}"
        bindingEnvironmentAccuver.tvPCI.text = pciStr

        // Divided by 1,000,000 to two decimals, e.g. 3,500,000,000 shows as "3500.00".
        bindingEnvironmentAccuver.tvCenterFreq.text = "%.2f".format(NumbersUtil.convertType(Double::class.java, scenario.centerFreq)/1000000f)

        bindingEnvironmentAccuver.tvChannelBW.text = ParameterDefineSettingCSA.GetProfile(scenario.channelBW).replace(" MHz", "")

        val ssbFreqStr: String = if(scenario.ssbFreq == ConformanceTestScenario.invalidValue)
            ConformanceTestScenario.defaultStr
        else
            "%.2f".format(NumbersUtil.convertType(Double::class.java, scenario.ssbFreq)/1000000f)
        bindingEnvironmentAccuver.tvSSBFreq.text = ssbFreqStr

        val scsStr = if(scenario.scs == ConformanceTestScenario.invalidValue)
            ConformanceTestScenario.defaultStr
        else
            "%.2f".format(NumbersUtil.convertType(Double::class.java, scenario.scs)/1000f)
        bindingEnvironmentAccuver.tvSCS.text = scsStr

        // Latitude and longitude keep 6 decimal places, altitude none.
        val strLat = DecimalCalculator.INSTANSE.doubleFloorCalcToString(scenario.latitude, 6)
        val strLon = DecimalCalculator.INSTANSE.doubleFloorCalcToString(scenario.longitude, 6)
        val strAlt = DecimalCalculator.INSTANSE.doubleFloorCalcToString(scenario.altitude, 0)
        bindingEnvironmentAccuver.tvAddress.text = scenario.address.toString()
        bindingEnvironmentAccuver.tvLatitude.text = "$strLat"
        bindingEnvironmentAccuver.tvLongitude.text = "$strLon"
        bindingEnvironmentAccuver.tvAltitude.text = "$strAlt"

        binding.scrView.addView(bindingEnvironmentAccuver.root)
    }

}
