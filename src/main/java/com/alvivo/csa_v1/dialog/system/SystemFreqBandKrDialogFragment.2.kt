package com.alvivo.csa_v1.dialog.system

import android.view.View
import com.google.common.collect.Lists
import com.alvivo.csa_v1.AppController_CSA
import com.alvivo.csa_v1.kca_app.KCATestService
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService
import com.alvivo.databinding.DlgSystemFrequencyBandSettingRenewalBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.app.TechType
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.Store_F

class SystemFreqBandKrDialogFragment : AbsDialogFragment(), Store_F.IView_F {

    private lateinit var binding: DlgSystemFrequencyBandSettingRenewalBinding

    //region Member Value
    private lateinit var dataStore: Store_F

    private var isConformanceScenarioSet = false

    //endregion

    //region Life Cycle
    // Sets the band-selection radio buttons and their enabled state from the current test,
    // re-test, conformance scenario or technology.
    override fun onResume() {
        super.onResume()

        // The preload entry is read as [dl_ul, presetKey], defaulting to [0, ""]; a stored list
        // whose first item is not an Int or second not a String fails on these casts.
        val list = dataStore.GetData("SYS:BAND_PRESET:PRE_LOAD_ITEM", Lists.newArrayList(0, "")) as List<*>
        val dl_ul: Int = list[0] as Int
        val presetKey: String = list[1] as String

        // Branches take precedence in this order: KCA test running, re-test, conformance scenario
        // set, then the current technology.
        if (KCATestService.isProcessing) {
            // The KCA parameter is looked up by the conformance service's current scenario index.
            val testIdx = ConformanceTestService.currentScenarioIdx
            val param = KCATestService.getTestParameter(testIdx)
            val targetTechType = param.techType

            if (targetTechType == TechType.NR5G_SETUP) {
                binding.rbNR5G.isChecked = true
                binding.rbLTEDL.isEnabled = false
                binding.rbWCDMA.isEnabled = false
            } else if (targetTechType == TechType.LTE_SETUP) {
                binding.rbLTEDL.isChecked = true
            } else {
                // Any technology other than NR5G or LTE checks WCDMA here.
                binding.rbWCDMA.isChecked = true
            }

            binding.rbNR5GIF.isEnabled = false
            binding.rbLTEUL.isEnabled = false
            binding.rbLTEIF.isEnabled = false
            binding.rgBandPresetTech.visibility = View.GONE
            binding.lyBandTabInfo.visibility = View.GONE
            binding.tvStandardSettingMsg.visibility = View.VISIBLE
            binding.btnStandardSetNext.visibility = View.VISIBLE
        } else if (ConformanceTestService.isReTest) {
            // With no current scenario, onResume returns here and skips the selector setup,
            // preselection and data store registration below.
            val scenario = ConformanceTestService.currentScenario ?: return

            when (scenario.techType) {
                TechType.NR5G_SETUP -> {
                    binding.rbNR5G.isChecked = true
                    binding.rbNR5G.isEnabled = true      // 활성화 - 이 밴드 선택 가능
                    binding.rbLTEDL.isEnabled = false
                    binding.rbLTEUL.isEnabled = false
                    binding.rbWCDMA.isEnabled = false
                    binding.rbLTEIF.isEnabled = false
                }
                TechType.LTE_SETUP -> {
                    binding.rbLTEDL.isChecked = true
                    binding.rbNR5G.isEnabled = false
                    binding.rbLTEDL.isEnabled = true     // 활성화 - 이 밴드 선택 가능
                    binding.rbLTEUL.isEnabled = true     // 활성화
                    binding.rbWCDMA.isEnabled = false
                    binding.rbLTEIF.isEnabled = true     // 활성화 (IF 밴드 선택 가능)
                }
                TechType.WCDMA_SETUP -> {
                    binding.rbWCDMA.isChecked = true
                    binding.rbNR5G.isEnabled = false
                    binding.rbLTEDL.isEnabled = false
                    binding.rbLTEUL.isEnabled = false
                    binding.rbWCDMA.isEnabled = true     // 활성화 - 이 밴드 선택 가능
                    binding.rbLTEIF.isEnabled = false
                }
                else -> {
                    binding.rbNR5G.isChecked = true
                    binding.rbNR5G.isEnabled = true      // 활성화
                    binding.rbLTEDL.isEnabled = false
                    binding.rbLTEUL.isEnabled = false
                    binding.rbWCDMA.isEnabled = false
                    binding.rbLTEIF.isEnabled = false
                }
            }
        } else if (isConformanceScenarioSet) {
            // Same early return as the re-test branch when no scenario exists.
            val scenario = ConformanceTestService.currentScenario ?: return

            when (scenario.techType) {
                TechType.NR5G_SETUP -> binding.rbNR5G.isChecked = true
                TechType.LTE_SETUP -> binding.rbLTEDL.isChecked = true
                TechType.WCDMA_SETUP -> binding.rbWCDMA.isChecked = true
                else -> binding.rbNR5G.isChecked = true
            }

            // Enabled state follows the feature flags, independently of which button the scenario
            // checked.
            binding.rbNR5G.isEnabled = FeatureCSA.SUPPORT_NR5G
            binding.rbLTEDL.isEnabled = FeatureCSA.SUPPORT_LTE
            binding.rbLTEUL.isEnabled = FeatureCSA.SUPPORT_LTE
            binding.rbWCDMA.isEnabled = FeatureCSA.SUPPORT_WCDMA
            binding.rbLTEIF.isEnabled = FeatureCSA.SUPPORT_LTE
        } else {
            // For any other technology no button is checked or enabled here; only the steps below
            // run.
            when (AppController_CSA.currentTech as TechType?) {
                TechType.NR5G_SETUP -> {
                    binding.rbLTEDL.isEnabled = FeatureCSA.SUPPORT_LTE
                    binding.rbLTEUL.isEnabled = FeatureCSA.SUPPORT_LTE
                    binding.rbWCDMA.isEnabled = FeatureCSA.SUPPORT_WCDMA
                    binding.rbLTEIF.isEnabled = FeatureCSA.SUPPORT_LTE

                    binding.rbNR5G.isChecked = true
                    binding.rbNR5GIF.isEnabled = FeatureCSA.SUPPORT_NR5G
                }
                TechType.LTE_SETUP -> {
                    binding.rbNR5G.isEnabled = FeatureCSA.SUPPORT_NR5G
                    binding.rbNR5GIF.isEnabled = FeatureCSA.SUPPORT_NR5G
                    binding.rbWCDMA.isEnabled = FeatureCSA.SUPPORT_WCDMA

                    when {
                        // The IF check comes before dl_ul, so a key containing "IF" selects LTE IF
                        // even when dl_ul is 0.
                        presetKey.contains("IF") -> binding.rbLTEIF.isChecked = true
                        dl_ul == 0 -> binding.rbLTEDL.isChecked = true
                        else -> binding.rbLTEUL.isChecked = true
                    }
                }
                TechType.WCDMA_SETUP -> {
                    binding.rbNR5G.isEnabled = FeatureCSA.SUPPORT_NR5G
                    binding.rbNR5GIF.isEnabled = FeatureCSA.SUPPORT_NR5G
                    binding.rbLTEDL.isEnabled = FeatureCSA.SUPPORT_LTE
                    binding.rbLTEUL.isEnabled = FeatureCSA.SUPPORT_LTE
                    binding.rbLTEIF.isEnabled = FeatureCSA.SUPPORT_LTE

                    binding.rbWCDMA.isChecked = true
                }
                TechType.SA_SETUP -> {
                    binding.rbNR5G.isEnabled = FeatureCSA.SUPPORT_NR5G
                    binding.rbLTEDL.isEnabled = FeatureCSA.SUPPORT_LTE
                    binding.rbLTEUL.isEnabled = FeatureCSA.SUPPORT_LTE
                    binding.rbWCDMA.isEnabled = FeatureCSA.SUPPORT_WCDMA
                    binding.rbLTEIF.isEnabled = FeatureCSA.SUPPORT_LTE

                    when {
                        // NR5G is tested before LTE and WCDMA, so a key containing both "NR5G" and
                        // "LTE" selects NR5G; an empty key also falls through to NR5G.
                        presetKey.contains("NR5G") -> binding.rbNR5G.isChecked = true
                        presetKey.contains("LTE") -> when (dl_ul) {
                            0 -> binding.rbLTEDL.isChecked = true
                            else -> binding.rbLTEUL.isChecked = true
                        }
                        presetKey.contains("WCDMA") -> binding.rbWCDMA.isChecked = true
                        else -> binding.rbNR5G.isChecked = true
                    }
                }
                else -> {
                }
            }
        }

        // Runs after every branch has set its checked and enabled state, so it sees the final
        // selection.
        setButtonSelectorAll()
        setButtonPreSelected(list)

        init_registerToDataStore()
    }

    //endregion

}
