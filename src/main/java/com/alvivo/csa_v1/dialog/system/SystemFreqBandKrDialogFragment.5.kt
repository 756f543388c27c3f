package com.alvivo.csa_v1.dialog.system

import android.view.View
import android.widget.Button
import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA
import com.alvivo.csa_v1.ini.BandPresetManager
import com.alvivo.csa_v1.kca_app.KCATestService
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService
import com.alvivo.databinding.DlgSystemFrequencyBandSettingRenewalBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.features.ParameterDefineSettingCSA.E_QuickSetting
import com.alvivo.lib.app.TechType
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType
import com.alvivo.lib.event_processor.action_based.Store_F

/**
 * Dialog for choosing a frequency band preset from the loaded ini, one tab per technology.
 */
class SystemFreqBandKrDialogFragment : AbsDialogFragment(), Store_F.IView_F {
    private lateinit var binding: DlgSystemFrequencyBandSettingRenewalBinding

    /**
     * Wires the tab switch and preset buttons. During a running KCA test, it narrows the choices
     * to the current scenario.
     */
    private fun setListener() {

        binding.btnExit.setOnClickListener {
            fragmentDialog.dismiss()
        }

        // Each branch shows exactly one of the six layouts and hides the rest. An unrecognised id
        // leaves visibility unchanged.
        binding.rgBandPresetTech.setOnCheckedChangeListener { group, checkedId ->
            if(checkedId == R.id.rbNR5G){
                binding.lyNR5G.visibility = View.VISIBLE
                binding.lyNR5GIF.visibility = View.GONE
                binding.lyLTEDL.visibility = View.GONE
                binding.lyLTEUL.visibility = View.GONE
                binding.lyWCDMA.visibility = View.GONE
                binding.lyIF.visibility = View.GONE

                setBandStandardView(TechType.NR5G_SETUP)
            }else if(checkedId == R.id.rbNR5G_IF){
                binding.lyNR5G.visibility = View.GONE
                binding.lyNR5GIF.visibility = View.VISIBLE
                binding.lyLTEDL.visibility = View.GONE
                binding.lyLTEUL.visibility = View.GONE
                binding.lyWCDMA.visibility = View.GONE
                binding.lyIF.visibility = View.GONE

                setBandStandardView(TechType.NR5G_SETUP)
            }
            else if(checkedId == R.id.rbLTE_DL){
                binding.lyNR5G.visibility = View.GONE
                binding.lyNR5GIF.visibility = View.GONE
                binding.lyLTEDL.visibility = View.VISIBLE
                binding.lyLTEUL.visibility = View.GONE
                binding.lyWCDMA.visibility = View.GONE
                binding.lyIF.visibility = View.GONE

                setBandStandardView(TechType.LTE_SETUP)
            }
            else if(checkedId == R.id.rbLTE_UL){
                binding.lyNR5G.visibility = View.GONE
                binding.lyNR5GIF.visibility = View.GONE
                binding.lyLTEDL.visibility = View.GONE
                binding.lyLTEUL.visibility = View.VISIBLE
                binding.lyWCDMA.visibility = View.GONE
                binding.lyIF.visibility = View.GONE

                setBandStandardView(TechType.LTE_SETUP)
            }
            else if(checkedId == R.id.rbWCDMA){
                binding.lyNR5G.visibility = View.GONE
                binding.lyNR5GIF.visibility = View.GONE
                binding.lyLTEDL.visibility = View.GONE
                binding.lyLTEUL.visibility = View.GONE

                binding.lyWCDMA.visibility = View.VISIBLE
                binding.lyIF.visibility = View.GONE

                setBandStandardView(TechType.WCDMA_SETUP)
            }
            else if(checkedId == R.id.rbLTE_IF){
                binding.lyNR5G.visibility = View.GONE
                binding.lyNR5GIF.visibility = View.GONE
                binding.lyLTEDL.visibility = View.GONE
                binding.lyLTEUL.visibility = View.GONE
                binding.lyWCDMA.visibility = View.GONE

                binding.lyIF.visibility = View.VISIBLE
                setBandStandardView(TechType.LTE_SETUP)
            }
        }


        // If neither flag is set, the label keeps its layout text.
        if (FeatureCSA.SUPPORT_5G_EUM && FeatureCSA.SUPPORT_PRIVATE_5G) {
            binding.tv4770.text = "e-UM 5G/Private 5G"
        }
        else if (FeatureCSA.SUPPORT_5G_EUM) {
            binding.tv4770.text = "e-UM 5G"
        }
        else if (FeatureCSA.SUPPORT_PRIVATE_5G) {
            binding.tv4770.text = "Private 5G"
        }

        // The ini is read once per setListener call. Every button, and the lookup below, shares
        // this snapshot, and it may be null (see the check further down).
        var loadedIni = BandPresetManager.loadIniFile()
        binding.btnNR5GLGU.setOnClickListener {
            // The third argument picks an entry within the section. Paired buttons share a
            // section, with the DL-named button passing 0 and the UL-named one passing 1, e.g.
            // LTEDL2650 → 0 and LTEUL2530 → 1.
            setBandParameter(loadedIni,"5GNR_LGU_100",0)
        }
        binding.btnNR5GKT.setOnClickListener {
            setBandParameter(loadedIni,"5GNR_KT_100",0)
        }
        binding.btnNR5GSKT.setOnClickListener {
            setBandParameter(loadedIni,"5GNR_SKT_100",0)
        }
        binding.btnNR5G4770.setOnClickListener {
            // The fourth argument is an E_QuickSetting index. Operator-only buttons omit it, and
            // quick-setting buttons pass one.
            setBandParameter(loadedIni,"5GNR_EUM_100",0, E_QuickSetting.EUM_5G.toIndex())
        }
        binding.btnWCDMA21675.setOnClickListener {
            setBandParameter(loadedIni,"WCDMA_KT",0)
        }
        binding.btnWCDMA19775.setOnClickListener {
            setBandParameter(loadedIni,"WCDMA_KT",1)
        }
        binding.btnWCDMA21474.setOnClickListener {
            setBandParameter(loadedIni,"WCDMA_SKT",0)
        }
        binding.btnWCDMA19574.setOnClickListener {
            setBandParameter(loadedIni,"WCDMA_SKT",1)
        }
        binding.btnLTEDL2650.setOnClickListener {
            setBandParameter(loadedIni,"LTE2600_LGU_20",0)
        }
        binding.btnLTEUL2530.setOnClickListener {
            setBandParameter(loadedIni,"LTE2600_LGU_20",1)
        }
        binding.btnLTEDL2630.setOnClickListener {
            setBandParameter(loadedIni,"LTE2600_SKT_20",0)
        }
        binding.btnLTEUL2510.setOnClickListener {
            setBandParameter(loadedIni,"LTE2600_SKT_20",1)
        }
        binding.btnLTEDL2665.setOnClickListener {
            setBandParameter(loadedIni,"LTE2600_SKT_10",0)
        }
        binding.btnLTEUL2545.setOnClickListener {
            setBandParameter(loadedIni,"LTE2600_SKT_10",1)
        }
        binding.btnLTEDL21575.setOnClickListener {
            setBandParameter(loadedIni,"LTE2100_KT_15",0)
        }
        binding.btnLTEUL19675.setOnClickListener {
            setBandParameter(loadedIni,"LTE2100_KT_15",1)
        }
        binding.btnLTEDL21375.setOnClickListener {
            setBandParameter(loadedIni,"LTE2100_SKT_15",0)
        }
        binding.btnLTEUL19475.setOnClickListener {
            setBandParameter(loadedIni,"LTE2100_SKT_15",1)
        }
        binding.btnLTEDL2120.setOnClickListener {
            setBandParameter(loadedIni,"LTE2100_LGU_20",0)
        }
        binding.btnLTEUL1930.setOnClickListener {
            setBandParameter(loadedIni,"LTE2100_LGU_20",1)
        }
        binding.btnLTEDL18544.setOnClickListener {
            setBandParameter(loadedIni,"LTE1800_KT_10",0)
        }
        binding.btnLTEUL17594.setOnClickListener {
            setBandParameter(loadedIni,"LTE1800_KT_10",1)
        }
        binding.btnLTEDL1840.setOnClickListener {
            setBandParameter(loadedIni,"LTE1800_KT_20",0)
        }
        binding.btnLTEUL1745.setOnClickListener {
            setBandParameter(loadedIni,"LTE1800_KT_20",1)
        }
        binding.btnLTEDL1820.setOnClickListener {
            setBandParameter(loadedIni,"LTE1800_SKT_20",0)
        }
        binding.btnLTEUL1725.setOnClickListener {
            setBandParameter(loadedIni,"LTE1800_SKT_20",1)
        }
        binding.btnLTEDL9543.setOnClickListener {
            setBandParameter(loadedIni,"LTE900_KT_10",0)
        }
        binding.btnLTEUL9093.setOnClickListener {
            setBandParameter(loadedIni,"LTE900_KT_10",1)
        }
        binding.btnLTEDL889.setOnClickListener {
            setBandParameter(loadedIni,"LTE800_LGU_10",0)
        }
        binding.btnLTEUL844.setOnClickListener {
            setBandParameter(loadedIni,"LTE800_LGU_10",1)
        }
        binding.btnLTEDL879.setOnClickListener {
            setBandParameter(loadedIni,"LTE800_SKT_10",0)
        }
        binding.btnLTEUL834.setOnClickListener {
            setBandParameter(loadedIni,"LTE800_SKT_10",1)
        }
        binding.btnLTEDL778.setOnClickListener {
            setBandParameter(loadedIni,"LTE700_public_10",0)
        }
        binding.btnLTEUL723.setOnClickListener {
            setBandParameter(loadedIni,"LTE700_public_10",1)
        }


        // IF buttons pass 0 for the higher-numbered button (1275, 1225 or 1236) and 1 for the
        // lower one (775, 725 or 736), per vendor section.
        binding.btnIF5BandSamsung1275.setOnClickListener {
            setBandParameter(loadedIni,"IF800_SAM",0)
        }
        binding.btnIF5BandErricsson1275.setOnClickListener {
            setBandParameter(loadedIni,"IF800_ELG",0)
        }
        binding.btnIF5BandNokia1275.setOnClickListener {
            setBandParameter(loadedIni,"IF800_NOK",0)
        }

        binding.btnIF5BandSamsung775.setOnClickListener {
            setBandParameter(loadedIni,"IF800_SAM",1)
        }
        binding.btnIF5BandErricsson775.setOnClickListener {
            setBandParameter(loadedIni,"IF800_ELG",1)
        }
        binding.btnIF5BandNokia775.setOnClickListener {
            setBandParameter(loadedIni,"IF800_NOK",1)
        }




        binding.btnIF3BandSamsung1225.setOnClickListener {
            setBandParameter(loadedIni,"IF1800_SAM",0)
        }
        binding.btnIF3BandErricsson1225.setOnClickListener {
            setBandParameter(loadedIni,"IF1800_ELG",0)
        }
        binding.btnIF3BandNokia1236.setOnClickListener {
            setBandParameter(loadedIni,"IF1800_NOK",0)
        }

        binding.btnIF3BandSamsung725.setOnClickListener {
            setBandParameter(loadedIni,"IF1800_SAM",1)
        }
        binding.btnIF3BandErricsson725.setOnClickListener {
            setBandParameter(loadedIni,"IF1800_ELG",1)
        }
        binding.btnIF3BandNokia725.setOnClickListener {
            setBandParameter(loadedIni,"IF1800_NOK",1)
        }


        binding.btnIF1BandSamsung1225.setOnClickListener {
            setBandParameter(loadedIni,"IF2100_SAM",0)
        }
        binding.btnIF1BandErricsson1225.setOnClickListener {
            setBandParameter(loadedIni,"IF2100_ELG",0)
        }
        binding.btnIF1BandNokia1236.setOnClickListener {
            setBandParameter(loadedIni,"IF2100_NOK",0)
        }

        binding.btnIF1BandSamsung725.setOnClickListener {
            setBandParameter(loadedIni,"IF2100_SAM",1)
        }
        binding.btnIF1BandErricsson725.setOnClickListener {
            setBandParameter(loadedIni,"IF2100_ELG",1)
        }
        binding.btnIF1BandNokia736.setOnClickListener {
            setBandParameter(loadedIni,"IF2100_NOK",1)
        }


        binding.btnIF7BandSamsung20M1225.setOnClickListener {
            setBandParameter(loadedIni,"IF2600D_SAM",0)
        }
        binding.btnIF7BandErricsson20M1225.setOnClickListener {
            setBandParameter(loadedIni,"IF2600D_ELG",0)
        }
        binding.btnIF7BandNokia20M1236.setOnClickListener {
            setBandParameter(loadedIni,"IF2600D_NOK",0)
        }

        binding.btnIF7BandSamsung20M725.setOnClickListener {
            setBandParameter(loadedIni,"IF2600D_SAM",1)
        }
        binding.btnIF7BandErricsson20M725.setOnClickListener {
            setBandParameter(loadedIni,"IF2600D_ELG",1)
        }
        binding.btnIF7BandNokia20M736.setOnClickListener {
            setBandParameter(loadedIni,"IF2600D_NOK",1)
        }

        binding.btnIF7BandSamsung10M1275.setOnClickListener {
            setBandParameter(loadedIni,"IF2600E_SAM",0)
        }
        binding.btnIF7BandErricsson10M1275.setOnClickListener {
            setBandParameter(loadedIni,"IF2600E_ELG",0)
        }
        binding.btnIF7BandNokia10M1275.setOnClickListener {
            setBandParameter(loadedIni,"IF2600E_NOK",0)
        }

        binding.btnIF7BandSamsung10M775.setOnClickListener {
            setBandParameter(loadedIni,"IF2600E_SAM",1)
        }
        binding.btnIF7BandErricsson10M775.setOnClickListener {
            setBandParameter(loadedIni,"IF2600E_ELG",1)
        }
        binding.btnIF7BandNokia10M775.setOnClickListener {
            setBandParameter(loadedIni,"IF2600E_NOK",1)
        }




        // Vendor buttons reuse the operator's 5GNR_*_100 section at entry 0 and differ from the
        // operator-only button only by the quick-setting index.
        binding.btnNR5GSAMSUNGLGU.setOnClickListener {
            setBandParameter(loadedIni,"5GNR_LGU_100",0,E_QuickSetting.LGU_SAMSUNG.toIndex())
        }
        binding.btnNR5GSAMSUNGKT.setOnClickListener {
            setBandParameter(loadedIni,"5GNR_KT_100",0,E_QuickSetting.KT_SAMSUNG.toIndex())
        }
        binding.btnNR5GSAMSUNGSKT.setOnClickListener {
            setBandParameter(loadedIni,"5GNR_SKT_100",0,E_QuickSetting.SKT_SAMSUNG.toIndex())
        }



        binding.btnNR5GNOKIALGU.setOnClickListener {
            setBandParameter(loadedIni,"5GNR_LGU_100",0,E_QuickSetting.LGU_NOKIA.toIndex())
        }
        binding.btnNR5GNOKIAKT.setOnClickListener {
            setBandParameter(loadedIni,"5GNR_KT_100",0,E_QuickSetting.KT_NOKIA.toIndex())
        }
        binding.btnNR5GNOKIASKT.setOnClickListener {
            setBandParameter(loadedIni,"5GNR_SKT_100",0,E_QuickSetting.SKT_NOKIA.toIndex())
        }


        binding.btnNR5GHUAWEILGU.setOnClickListener {
            setBandParameter(loadedIni,"5GNR_LGU_100",0,E_QuickSetting.LGU_HUAWEI.toIndex())
        }


        binding.btnNR5GERICSSONKT.setOnClickListener {
            setBandParameter(loadedIni,"5GNR_KT_100",0,E_QuickSetting.KT_ERICSSON.toIndex())
        }
        binding.btnNR5GERICSSONSKT.setOnClickListener {
            setBandParameter(loadedIni,"5GNR_SKT_100",0,E_QuickSetting.SKT_ERICSSON.toIndex())
        }
        binding.btnNR5GERICSSONLGU.setOnClickListener {
            setBandParameter(loadedIni,"5GNR_LGU_100",0,E_QuickSetting.LGU_ERICSSON.toIndex())
        }


        // While a KCA test is running, the dialog is restricted to the current scenario's band.
        // Both fields are read from the same scenario index.
        if (KCATestService.isProcessing()) {
            // The index comes from ConformanceTestService and is then used against KCATestService
            // parameters.
            var nScenarioIdx = ConformanceTestService.getCurrentScenarioIdx()
            val targetCenterFreq = KCATestService.getTestParameter(nScenarioIdx).centerFrequency;
            val targetTechType = KCATestService.getTestParameter(nScenarioIdx).techType
            // The standard view follows the scenario's tech type, not the selected tab.
            setBandStandardView(targetTechType)

            // For NR5G, the preset tabs appear only after Next is pressed, and the button
            // restrictions are applied at that moment.
            if (targetTechType == TechType.NR5G_SETUP) {
                binding.btnStandardSetNext.setOnClickListener {
                    binding.flyStandardSetup.visibility = View.GONE
                    binding.tvStandardSettingMsg.visibility = View.GONE
                    binding.btnStandardSetNext.visibility = View.GONE
                    binding.tvBandPresettingMsg.visibility = View.VISIBLE
                    binding.rgBandPresetTech.visibility = View.VISIBLE
                    binding.lyBandTabInfo.visibility = View.VISIBLE
                    // setOnClickListener replaces the preset listeners set earlier, so after Next
                    // the three operator-only NR5G buttons show a toast instead of applying a
                    // preset. Only the vendor-specific buttons can still apply one.
                    binding.btnNR5GLGU.setOnClickListener {
                        AppController_CSA.Act(
                            E_ProtocolActionType.UI_ACTION,
                            "TOAST:BASIC:SHOW",
                            fragmentActivity.getString(R.string.msg_only_manufactures_choose),
                            true
                        )
                    }
                    binding.btnNR5GKT.setOnClickListener {
                        AppController_CSA.Act(
                            E_ProtocolActionType.UI_ACTION,
                            "TOAST:BASIC:SHOW",
                            fragmentActivity.getString(R.string.msg_only_manufactures_choose),
                            true
                        )
                    }
                    binding.btnNR5GSKT.setOnClickListener {
                        AppController_CSA.Act(
                            E_ProtocolActionType.UI_ACTION,
                            "TOAST:BASIC:SHOW",
                            fragmentActivity.getString(R.string.msg_only_manufactures_choose),
                            true
                        )
                    }
                    // The allowed set comes from matching the scenario's centre frequency against
                    // E_QuickSetting entries, checked as SKT, then KT, then LGU. If two operators
                    // share a centre frequency, the earlier group wins.
                    var controlBtnList1 = ArrayList<Button>()
                    if (targetCenterFreq == E_QuickSetting.SKT_SAMSUNG.getCenterFreq() ||
                        targetCenterFreq == E_QuickSetting.SKT_NOKIA.getCenterFreq() ||
                        targetCenterFreq == E_QuickSetting.SKT_ERICSSON.getCenterFreq()
                    ) {
                        controlBtnList1.addAll(
                            Lists.newArrayList(
                                binding.btnNR5GSKT, binding.btnNR5GSAMSUNGSKT, binding.btnNR5GNOKIASKT, binding.btnNR5GERICSSONSKT
                            )
                        )
                    } else if (targetCenterFreq == E_QuickSetting.KT_SAMSUNG.getCenterFreq() ||
                        targetCenterFreq == E_QuickSetting.KT_NOKIA.getCenterFreq() ||
                        targetCenterFreq == E_QuickSetting.KT_ERICSSON.getCenterFreq()
                    ) {
                        controlBtnList1.addAll(
                            Lists.newArrayList(
                                binding.btnNR5GKT, binding.btnNR5GSAMSUNGKT, binding.btnNR5GNOKIAKT, binding.btnNR5GERICSSONKT
                            )
                        )
                    } else if (targetCenterFreq == E_QuickSetting.LGU_SAMSUNG.getCenterFreq() ||
                        targetCenterFreq == E_QuickSetting.LGU_NOKIA.getCenterFreq() ||
                        targetCenterFreq == E_QuickSetting.LGU_HUAWEI.getCenterFreq() ||
                        targetCenterFreq == E_QuickSetting.LGU_ERICSSON.getCenterFreq()
                    ) {
                        controlBtnList1.addAll(
                            Lists.newArrayList(
                                binding.btnNR5GLGU, binding.btnNR5GSAMSUNGLGU, binding.btnNR5GNOKIALGU, binding.btnNR5GERICSSONLGU, binding.btnNR5GHUAWEILGU
                            )
                        )
                    } else {
                        // On no match the allowed list stays empty, so the loop below disables
                        // every NR5G button.
                        AppController_CSA.Act(
                            E_ProtocolActionType.UI_ACTION,
                            "TOAST:BASIC:SHOW",
                            "No corresponding band were found.",
                            true
                        )
                    }
                    // btnNR5G4770 is never in any allowed list, so in this path it is always
                    // disabled.
                    var targetTechBtnList = arrayOf(
                        binding.btnNR5GLGU,binding.btnNR5GSAMSUNGLGU,
                        binding.btnNR5GNOKIALGU,binding.btnNR5GERICSSONLGU,
                        binding.btnNR5GHUAWEILGU,
                        binding.btnNR5GKT,binding.btnNR5GSAMSUNGKT,
                        binding.btnNR5GNOKIAKT,binding.btnNR5GERICSSONKT,
                        binding.btnNR5GSKT,binding.btnNR5GSAMSUNGSKT,
                        binding.btnNR5GNOKIASKT,binding.btnNR5GERICSSONSKT,
                        binding.btnNR5G4770)
                    // Buttons outside the allowed list are disabled, and buttons inside it are
                    // left as they are. An allowed operator-only button therefore stays enabled
                    // but only shows the toast set above.
                    for (targetTechBtnItem in targetTechBtnList) {
                        if (!controlBtnList1.contains(targetTechBtnItem)) {
                            setButtonDisable(targetTechBtnItem)
                        }
                    }
                }

            } else {
                // For non-NR5G scenarios the preset is found by comparing each section's
                // CenterFreqDL with the scenario centre frequency. The first match in the map's
                // iteration order wins.
                var targetSectionKey: String? = null
                if (loadedIni != null) {
                    for (entry in loadedIni.entries) {
                        val sectionKey = entry.key.toString()
                        // Sections that return null are skipped rather than treated as a mismatch.
                        val section = loadedIni.get(sectionKey) ?: continue
                        // Commas are stripped before parsing, e.g. "2,655,000" becomes 2655000. A
                        // section without the key reads as 0, so a target of 0 would match it.
                        val centerFreqDlStr = section.getOrDefault("CenterFreqDL", "0")
                            .replace(",", "")
                        // toLong throws NumberFormatException on any other non-digit text, which
                        // aborts setListener.
                        val centerFreqDl = centerFreqDlStr.toLong()
                        if (targetCenterFreq == centerFreqDl) {
                            targetSectionKey = sectionKey
                            break
                        }
                    }
                }
                // The lookup runs once, when the listener is attached, and the click reuses its
                // result. In this branch Next applies the preset directly and changes no
                // visibility.
                binding.btnStandardSetNext.setOnClickListener {
                    if (targetSectionKey == null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.UI_ACTION,
                            "TOAST:BASIC:SHOW",
                            "No corresponding band were found.",
                            true
                        )
                    } else {
                        // The !! is needed because a captured var cannot be smart-cast inside the
                        // lambda. The null branch above guards it.
                        setBandParameter(loadedIni, targetSectionKey!!, 0)
                    }
                }
            }
        }
    }

}
