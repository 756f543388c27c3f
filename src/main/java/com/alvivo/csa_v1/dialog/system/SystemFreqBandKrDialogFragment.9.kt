package com.alvivo.csa_v1.dialog.system

import android.view.View
import com.alvivo.csa_v1.AppController_CSA
import com.alvivo.csa_v1.ParameterDefineLimit
import com.alvivo.csa_v1.kca_app.KCATestService
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService
import com.alvivo.databinding.DlgSystemFrequencyBandSettingRenewalBinding
import com.alvivo.lib.app.TechType
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.util.NumbersUtil

class SystemFreqBandKrDialogFragment : AbsDialogFragment(), Store_F.IView_F {

    private lateinit var binding: DlgSystemFrequencyBandSettingRenewalBinding

    override fun onClick(v: View) {
        when (v.id){
        }
    }

    //////region - [ Power Options ]
    private var currentBandTechType: TechType = TechType.NR5G_SETUP
    private var isConformanceScenarioSet :Boolean = false
    //////endregion

    //////region - [ Data Handling ]
    private lateinit var dataStore: Store_F
    //////endregion

    override fun setDataStore(store_f: Store_F) {
        dataStore = store_f
    }

    /**
     * dataStore is lateinit, so setDataStore must run before this method or the first registerView
     * throws.
     */
    override fun init_registerToDataStore() {
        // All four tech types are registered so that updates still arrive after
        // currentBandTechType changes. That gives 4 keys per type, 16 registrations in all.
        var arr_TT = arrayOf(
            TechType.SA_SETUP,
            TechType.NR5G_SETUP,
            TechType.LTE_SETUP,
            TechType.WCDMA_SETUP
        )
        for(tt in arr_TT){
            dataStore.registerView(this, TechType.GetTechString(tt) + ":LIMIT:STANDARD")
            dataStore.registerView(this, TechType.GetTechString(tt) + ":LIMIT:OUTPUT_POWER")
            dataStore.registerView(this, TechType.GetTechString(tt) + ":LIMIT:OUTPUT_POWER_WATT")
            dataStore.registerView(this, TechType.GetTechString(tt) + ":OFFSET")
        }
    }

    override fun reload() {
    }

    /**
     * Only keys for currentBandTechType match here. Updates for the other three registered tech
     * types fall through every branch and are ignored.
     */
    override fun reloadToTarget(action_f: Action_F, newDispData: Any?) {
        var tech: String = TechType.GetTechString(currentBandTechType)
        when (action_f.type) {
            tech + ":LIMIT:STANDARD" -> {

            }
            tech + ":LIMIT:OUTPUT_POWER" -> {
                // Both output-power keys write to tvOutput. The preset unit type decides which one
                // is shown, so the field never mixes dBm and watt values.
                var outputPowerValueUnit =  NumbersUtil.convertType(Int::class.java, dataStore.GetData("SYS:BAND_PRESET:UNIT_TYPE"))
                if(outputPowerValueUnit == ParameterDefineLimit.UnitType.dBm.idx) {
                    // "%.2f" rounds to two decimals, so 23.456 is shown as "23.46". It uses the
                    // default locale, so the decimal separator can be a comma.
                    binding.tvOutput.text = String.format("%.2f", NumbersUtil.convertType(Float::class.java, newDispData))
                }
            }
            tech + ":LIMIT:OUTPUT_POWER_WATT" -> {
                var outputPowerValueUnit =  NumbersUtil.convertType(Int::class.java, dataStore.GetData("SYS:BAND_PRESET:UNIT_TYPE"))
                if(outputPowerValueUnit == ParameterDefineLimit.UnitType.WATT.idx) {
                    binding.tvOutput.text = String.format("%.2f", NumbersUtil.convertType(Float::class.java, newDispData))
                }
            }

            tech + ":OFFSET" -> {
                binding.tvOffset.text = String.format("%.2f", NumbersUtil.convertType(Float::class.java, newDispData))
            }
        }
    }

    //////region - Dispose
    override fun onDestroy() {
        super.onDestroy()

        // The branches are checked in order and at most one follow-up action runs. An initialised
        // conformance service takes precedence over KCA processing, which takes precedence over an
        // active conformance service.
        if(isConformanceScenarioSet) {
            if (ConformanceTestService.isInit()) {
                // The close action parameter is set before the GPS info dialog is shown, so it is
                // already in place when that dialog opens.
                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                    "DIALOG:SYS:SYSTEM:GPS:INFO:CLOSE_ACTION",
                    true,
                    true)

                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "DIALOG:SYS:SYSTEM:GPS:INFO:SHOW",
                    null,
                    true)
            }
            else if (KCATestService.isProcessing()) {
                // The guide dialog receives the scenario index plus one, so index 2 is passed as
                // 3.
                var currentIdx = ConformanceTestService.getCurrentScenarioIdx()

                KCATestService.checkStandardProfile(currentIdx)

                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "DIALOG:CONFORMANCE_TEST_GUIDE",
                    currentIdx + 1,
                    true)
            }
            else if (ConformanceTestService.isActive()) {
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "DIALOG:CONFORMANCE_TEST_GUIDE",
                    null,
                    true)
            }
        }
    }

    /**
     * Lookups match on the string values, not the constant names. Some values differ from their
     * names, such as "5GNR_KT_100" for NR5G_KT_100 and "BW10MHz_public" for BW10MHz_PUBLIC.
     */
    interface SectionKey {
        companion object {
            const val BW80MHz = "BW80MHz"
            const val BW100MHz = "BW100MHz"
            const val BW20MHz = "BW20MHz"
            const val BW15MHz = "BW15MHz"
            const val BW10MHz = "BW10MHz"
            const val BW10MHz_PUBLIC = "BW10MHz_public"

            const val NR5G_KT_100 = "5GNR_KT_100"
            const val NR5G_SKT_100 = "5GNR_SKT_100"
            const val NR5G_LGU_100 = "5GNR_LGU_100"
            const val NR5G_EUM_100 = "5GNR_EUM_100"

            const val LTE2100_KT_15 = "LTE2100_KT_15"
            const val LTE2100_SKT_15 = "LTE2100_SKT_15"
            const val LTE2100_LGU_20 = "LTE2100_LGU_20"

            const val LTE900_KT_10 = "LTE900_KT_10"
            const val LTE1800_KT_10 = "LTE1800_KT_10"
            const val LTE1800_KT_20 = "LTE1800_KT_20"
            const val LTE1800_SKT_20 = "LTE1800_SKT_20"

            const val LTE2600_LGU_20 = "LTE2600_LGU_20"
            const val LTE2600_SKT_20 = "LTE2600_SKT_20"
            const val LTE2600_SKT_10 = "LTE2600_SKT_10"

            const val LTE800_SKT_10 = "LTE800_SKT_10"
            const val LTE800_LGU_10 = "LTE800_LGU_10"

            const val LTE700_PUBLIC_10 = "LTE700_public_10"

            const val WCDMA_KT = "WCDMA_KT"
            const val WCDMA_SKT = "WCDMA_SKT"

            const val IF1800_SAM = "IF1800_SAM"
            const val IF1800_ELG = "IF1800_ELG"
            const val IF1800_NOK = "IF1800_NOK"

            const val IF2600E_SAM = "IF2600E_SAM"
            const val IF2600E_ELG = "IF2600E_ELG"
            const val IF2600E_NOK = "IF2600E_NOK"

            const val IF2600D_SAM = "IF2600D_SAM"
            const val IF2600D_ELG = "IF2600D_ELG"
            const val IF2600D_NOK = "IF2600D_NOK"

            const val IF2100_SAM = "IF2100_SAM"
            const val IF2100_ELG = "IF2100_ELG"
            const val IF2100_NOK = "IF2100_NOK"

            const val IF800_SAM = "IF800_SAM"
            const val IF800_ELG = "IF800_ELG"
            const val IF800_NOK = "IF800_NOK"

            const val BWWCDMA = "BWWCDMA"
            const val Ref10MHz = "Ref10MHz"
            const val Ref10MHz_10 = "Ref10MHz_10"
        }
    }

    interface ConfigDLUL {
        companion object {
            /**
             * DL is 0 and UL is 1. Code that stores or compares these raw integers depends on this
             * mapping.
             */
            const val DL = 0
            const val UL = 1
        }
    }

    //////endregion

}
