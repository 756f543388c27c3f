package com.alvivo.csa_v1.dialog.system

import android.graphics.Color
import android.view.View
import com.example.libprotocolmsg.publicvo.CustomKeypadInfo
import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA
import com.alvivo.csa_v1.ParameterDefineLimit.PowerType
import com.alvivo.csa_v1.ParameterDefineLimit.StandardType
import com.alvivo.csa_v1.ParameterDefineLimit.UnitType
import com.alvivo.databinding.DlgSystemFrequencyBandSettingRenewalBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.TechType
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.lib.util.checkbox.CommonDialogCheckBoxItem
import rx.functions.Action1

class SystemFreqBandKrDialogFragment : AbsDialogFragment(), Store_F.IView_F {

    private lateinit var binding: DlgSystemFrequencyBandSettingRenewalBinding
    private var currentBandTechType = TechType.NR5G_SETUP
    private lateinit var dataStore: Store_F

    // Builds the band standard, output power, unit, offset and exclude-option views, and fills them from the data store.
    private fun setBandStandardView(techType: TechType) {
        currentBandTechType = techType
        val techStr = TechType.GetTechString(techType)

        binding.dSpnStandard.init(
            fragmentActivity, arrayOf(
                StandardType.Manual.nameStr,
                StandardType.RRA.nameStr,
                StandardType._3GPP_A.nameStr,
                StandardType._3GPP_B.nameStr
            ), null
        ) { selIdx: Int? ->
            if (selIdx == StandardType.Manual.idx) {
                binding.dSpnOutput.isEnabled = false
                binding.tvOutput.isEnabled = false
                binding.tvOutput.setTextColor(Color.GRAY)
            } else {
                binding.dSpnOutput.isEnabled = techType == TechType.NR5G_SETUP
                binding.tvOutput.isEnabled = true
                binding.tvOutput.setTextColor(Color.WHITE)
            }
        }

        binding.dSpnOutput.init(
            fragmentActivity,
            arrayOf(fragmentActivity.getString(R.string.text_conducted), fragmentActivity.getString(R.string.text_conducted), "OTA"),
            null
        ) { selIdx: Int? ->
            // Map the spinner position to the power type index
            var selIdx = selIdx
            // Spinner positions 0, 1 and 2 map to ConductedTab, ConductedTotalPower and OTA_TRP;
            // any other position is stored as ConductedTotalPower.
            when (selIdx) {
                0 -> {
                    selIdx = PowerType.ConductedTab.idx
                }
                1 -> {
                    selIdx = PowerType.ConductedTotalPower.idx
                }
                2 -> {
                    selIdx = PowerType.OTA_TRP.idx
                }
                else -> selIdx = PowerType.ConductedTotalPower.idx
            }
            // The power type is stored per tech under "<tech>:LIMIT:POWER_TYPE".
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.SET_PARM,
                "$techStr:LIMIT:POWER_TYPE",
                selIdx, true
            )
        }
        binding.dSpnOutput.setItemsDescriptionStr(arrayOf("(TAB)", fragmentActivity.getString(R.string.text_total_power), "(TRP)"))
        if (techType == TechType.NR5G_SETUP) {
            binding.dSpnOutput.isEnabled = true
        } else {
            binding.dSpnOutput.isEnabled = false
            binding.dSpnOutput.clearSelAction()
        }

        // The unit type is written only when it differs from the stored one. The unit then picks
        // which output key is shown and edited: dBm uses "<tech>:LIMIT:OUTPUT_POWER", watt uses
        // "<tech>:LIMIT:OUTPUT_POWER_WATT".
        binding.dSpnUnit.init(fragmentActivity, arrayOf(UnitType.dBm.nameStr, UnitType.WATT.nameStr), null) { selIdx: Int? ->
            val preUnitType = NumbersUtil.convertType(Int::class.java, dataStore.GetData("SYS:BAND_PRESET:UNIT_TYPE")) as Int?
            if (preUnitType != selIdx) {
                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:BAND_PRESET:UNIT_TYPE", selIdx, true)
            }
            val keyOutput: String
            keyOutput = if (selIdx == UnitType.dBm.idx) {
                "$techStr:LIMIT:OUTPUT_POWER"
            } else {
                "$techStr:LIMIT:OUTPUT_POWER_WATT"
            }

            val ouputPowerKey = keyOutput

            // The click listener is replaced on every unit change, so the keypad always edits the
            // key for the current unit.
            binding.tvOutput.setOnClickListener {
                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "DIALOG:CUSTOM_KEYPAD",
                    CustomKeypadInfo("Output", ouputPowerKey, CustomKeypadInfo.ValueUnitType.dB),
                    true
                )
            }
            // Shown with two decimals in the default locale, e.g. 23.456 becomes "23.46".
            binding.tvOutput.text = String.format("%.2f", NumbersUtil.convertType(Float::class.java, dataStore.GetData(ouputPowerKey)))
        }

        binding.tvOffset.setOnClickListener { v: View? ->
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "DIALOG:CUSTOM_KEYPAD",
                CustomKeypadInfo("Offset", "$techStr:OFFSET", CustomKeypadInfo.ValueUnitType.DOUBLE),
                true
            )
        }


        // Default standard depends on the KR band preset feature: RRA when it is supported,
        // otherwise 3GPP A. Manual disables the output spinner; any other standard enables it only
        // for NR5G_SETUP.
        binding.dSpnStandard.setSelection(if (FeatureCSA.SUPPORT_BAND_PRESET_KR) StandardType.RRA.idx else StandardType._3GPP_A.idx)
        val typePower = NumbersUtil.convertType(Int::class.java, dataStore.GetData("$techStr:LIMIT:POWER_TYPE")) as Int?
        binding.dSpnOutput.setSelection(if (typePower == PowerType.ConductedTab.idx) 0 else if (typePower == PowerType.ConductedTotalPower.idx) 1 else if (typePower == PowerType.OTA_TRP.idx) 2 else 0)
        // The unit type must be present in the store; a null value fails the non-null cast.
        binding.dSpnUnit.setSelection(NumbersUtil.convertType(Int::class.java, dataStore.GetData("SYS:BAND_PRESET:UNIT_TYPE")) as Int)
        binding.tvOffset.text = String.format("%.2f", NumbersUtil.convertType(Float::class.java, dataStore.GetData("$techStr:OFFSET")))


        val list = Lists.newArrayList<CommonDialogCheckBoxItem>()
        for (e in ParameterDefineSettingCSA.BandPresetExcludeOption.values()) {
            list.add(
                CommonDialogCheckBoxItem(
                    e.optionName,
                    dataStore.GetData(e.storeKey) as Boolean,
                    Action1<Boolean> { selected ->
                        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, e.storeKey, selected, true)
                    })
            )
            e.name
        }
        binding.dCheckBoxExclude.init(fragmentActivity, fragmentActivity.getString(com.alvivo.lib.R.string.item), list)
        binding.dCheckBoxExclude.setShowSpinnerHeight(8)
    }

}
