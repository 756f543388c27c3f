package com.alvivo.csa_v1.dialog.con_test

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alvivo.csa_v1.AppController_CSA
import com.alvivo.csa_v1.service.CTMeasResultVO_ACLR
import com.alvivo.csa_v1.service.CTMeasResultVO_CP
import com.alvivo.csa_v1.service.CTMeasResultVO_LTE_CONST
import com.alvivo.csa_v1.service.CTMeasResultVO_NR_CONST
import com.alvivo.csa_v1.service.CTMeasResultVO_OBW
import com.alvivo.csa_v1.service.CTMeasResultVO_SE
import com.alvivo.csa_v1.service.CTMeasResultVO_SEM
import com.alvivo.csa_v1.service.CTMeasResultVO_WCDMA_CDP
import com.alvivo.csa_v1.service.CTMeasResultVO_WCDMA_MA
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService
import com.alvivo.databinding.DlgConformanceTestResultBinding
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.util.NumbersUtil

class ConformanceTestResultFragment : AbsDialogFragment(), Store_F.IView_F {

    /**
     * Sentinel for a missing measurement. A lower or upper value exactly equal to it (float
     * equality) is shown as "N/A" instead of a number.
     */
    private val invalidValue1: Float
    private lateinit var binding: DlgConformanceTestResultBinding

    private fun setMeasResultTable() {
        // Every section and row starts hidden, and only completed results make their parts visible
        // again. Calling this a second time therefore drops sections whose result is no longer
        // complete instead of leaving stale ones showing.
        binding.lyResultCP.visibility = View.GONE
        binding.lyResultOBW.visibility = View.GONE
        binding.lyResultACLR.visibility = View.GONE
        binding.lyResultSEM.visibility = View.GONE
        binding.lyResultSE.visibility = View.GONE

        binding.lyResultFreqOffset.visibility = View.GONE
        binding.lyResultTimeOffset.visibility = View.GONE
        binding.lyResultTAE.visibility = View.GONE
        binding.lyResultNREVM.visibility = View.GONE
        binding.lyResultLTEEVM.visibility = View.GONE
        binding.lyResultWCDMAEVM.visibility = View.GONE
        binding.lyResultWCDMACPICH.visibility = View.GONE
        binding.lyResultWCDMARHO.visibility = View.GONE
        binding.lyResultWCDMAPKCDE.visibility = View.GONE

        binding.lyResultSERange1.visibility = View.GONE
        binding.lyResultSERange2.visibility = View.GONE
        binding.lyResultSERange3.visibility = View.GONE
        binding.lyResultSERange4.visibility = View.GONE
        binding.lyResultSERange5.visibility = View.GONE
        binding.lyResultSERange6.visibility = View.GONE
        binding.lyResultSERange7.visibility = View.GONE
        binding.lyResultSERange8.visibility = View.GONE
        binding.lyResultSERange9.visibility = View.GONE
        binding.lyResultSERange10.visibility = View.GONE

        // The SE measured values are hidden separately from their rows because each one is made
        // visible only for the rangeIdx of an actual SE result.
        binding.tvResultSERange1MeasValue.visibility = View.GONE
        binding.tvResultSERange2MeasValue.visibility = View.GONE
        binding.tvResultSERange3MeasValue.visibility = View.GONE
        binding.tvResultSERange4MeasValue.visibility = View.GONE
        binding.tvResultSERange5MeasValue.visibility = View.GONE
        binding.tvResultSERange6MeasValue.visibility = View.GONE
        binding.tvResultSERange7MeasValue.visibility = View.GONE
        binding.tvResultSERange8MeasValue.visibility = View.GONE
        binding.tvResultSERange9MeasValue.visibility = View.GONE
        binding.tvResultSERange10MeasValue.visibility = View.GONE

        try {
            println("[Conf.Test] setMeasResultTable")
            // With no current scenario, the method returns with everything still hidden.
            val currentScenario = ConformanceTestService.getCurrentScenario() ?: run {
                return
            }
            // Results are applied in list order. Views shared between types are overwritten by
            // each later completed result, including their click listeners. The frequency offset
            // row is filled by NR, LTE and WCDMA MA results, so the last one in the list wins.
            for (idx in 0 until currentScenario.measResultVOSize) {
                val resultVO = currentScenario.getMeasResultVO(idx)
                // A result that is not complete is skipped, so its section stays hidden from the
                // reset above.
                if (resultVO.isMeasComplete) {
                    when(resultVO.measType) {
                        MeasurementType.SP_CHENNEL_POWER-> {
                            // Both the measType and the class must match. A result whose class
                            // does not fit its type is skipped without an error.
                            if(resultVO is CTMeasResultVO_CP) {
                                binding.lyResultCP.visibility = View.VISIBLE
                                // Each listener captures this result's idx, so the image viewer
                                // opens the image for the result that filled the section.
                                binding.tvResultCP.setOnClickListener { showImageViewer(idx) }
                                // A limit state of 1 means the limit is shown. Any other value
                                // hides the limit's title and value.
                                if(resultVO.minPowerLimitState == 1) {
                                    binding.tvResultCPTitleMin.visibility = View.VISIBLE
                                    binding.tvResultCPMin.visibility = View.VISIBLE
                                    binding.tvResultCPMin.text = String.format("≥ %.2f", resultVO.minPowerLimit)
                                } else {
                                    binding.tvResultCPTitleMin.visibility = View.GONE
                                    binding.tvResultCPMin.visibility = View.GONE
                                }

                                if(resultVO.maxPowerLimitState == 1) {
                                    binding.tvResultCPTitleMax.visibility = View.VISIBLE
                                    binding.tvResultCPMax.visibility = View.VISIBLE
                                    binding.tvResultCPMax.text = String.format("≤ %.2f", resultVO.maxPowerLimit)
                                } else {
                                    // With no max limit, the max title is GONE when a min limit is
                                    // shown. It is INVISIBLE when neither limit is shown, so it
                                    // keeps its space in the layout.
                                    if(resultVO.minPowerLimitState == 1) {
                                        binding.tvResultCPTitleMax.visibility = View.GONE
                                    } else {
                                        binding.tvResultCPTitleMax.visibility = View.INVISIBLE
                                    }
                                    binding.tvResultCPMax.visibility = View.GONE
                                }

                                binding.tvResultCPMeasValue.text = String.format("%.2f", resultVO.cpPower)
                                // measResult 0 means fail and colours the value red. Any other
                                // value is treated as pass and colours it white. This rule is used
                                // for every value in this method.
                                if(resultVO.measResult == 0) {
                                    binding.tvResultCPMeasValue.setTextColor(Color.RED)
                                } else {
                                    binding.tvResultCPMeasValue.setTextColor(Color.WHITE)
                                }
                                setResultView(binding.tvResultCPResult, resultVO.measResult)
                            }
                        }
                        MeasurementType.SP_OBW -> {
                            if(resultVO is CTMeasResultVO_OBW) {
                                binding.lyResultOBW.visibility = View.VISIBLE
                                binding.tvResultOBW.setOnClickListener { showImageViewer(idx) }
                                // The OBW limit and value are divided by 1,000,000 before
                                // printing. For example, 9,360,000 prints as "9.36".
                                val scale = (1000 * 1000).toFloat()
                                binding.tvResultOBWMax.text = String.format(
                                    "≤ %.2f",
                                    NumbersUtil.convertType(Double::class.java, resultVO.maxOBWLimit) / scale
                                )
                                binding.tvResultOBWMeasValue.text = String.format(
                                    "%.2f",
                                    NumbersUtil.convertType(Double::class.java, resultVO.mOBW) / scale
                                )
                                if(resultVO.measResult == 0) {
                                    binding.tvResultOBWMeasValue.setTextColor(Color.RED)
                                } else {
                                    binding.tvResultOBWMeasValue.setTextColor(Color.WHITE)
                                }
                                setResultView(binding.tvResultOBWResult, resultVO.measResult)
                            }
                        }
                        MeasurementType.SP_ACLR -> {
                            if(resultVO is CTMeasResultVO_ACLR) {
                                binding.lyResultACLR.visibility = View.VISIBLE
                                binding.tvResultACLR.setOnClickListener { showImageViewer(idx) }
                                // There are at most five ACLR offset rows, and offsets beyond the
                                // fifth are never shown. Rows 2 to 5 appear only when i <
                                // offsetCnt. Row 1 has no visibility toggle of its own and is
                                // shown whenever the section is. offsetFreq, limits, lowerValues,
                                // upperValues, lowerResults and upperResults must each hold at
                                // least min(offsetCnt, 5) entries.
                                for(i in 0..4) {
                                    if(i < resultVO.offsetCnt) {
                                        var tvOffsetLowerName: TextView? = null
                                        var tvOffsetUpperName: TextView? = null
                                        var tvLimit: TextView? = null
                                        var tvLowerMeas: TextView? = null
                                        var tvUpperMeas: TextView? = null
                                        // Maps the offset index to its row's views. The views are
                                        // nullable because the when has no else branch.
                                        when(i) {
                                            0 -> {
                                                tvOffsetLowerName = binding.tvResultLowerOffsetFreqLimitName1
                                                tvOffsetUpperName = binding.tvResultUpperOffsetFreqLimitName1
                                                tvLimit = binding.tvResultACLRLimit1
                                                tvLowerMeas = binding.tvResultACLRLowerMeasValue1
                                                tvUpperMeas = binding.tvResultACLRUpperMeasValue1
                                            }
                                            1 -> {
                                                binding.lyResultACLROffset2.visibility = View.VISIBLE
                                                binding.lyResultACLRMeas2.visibility = View.VISIBLE
                                                tvOffsetLowerName = binding.tvResultLowerOffsetFreqLimitName2
                                                tvOffsetUpperName = binding.tvResultUpperOffsetFreqLimitName2
                                                tvLimit = binding.tvResultACLRLimit2
                                                tvLowerMeas = binding.tvResultACLRLowerMeasValue2
                                                tvUpperMeas = binding.tvResultACLRUpperMeasValue2
                                            }
                                            2 -> {
                                                binding.lyResultACLROffset3.visibility = View.VISIBLE
                                                binding.lyResultACLRMeas3.visibility = View.VISIBLE
                                                tvOffsetLowerName = binding.tvResultLowerOffsetFreqLimitName3
                                                tvOffsetUpperName = binding.tvResultUpperOffsetFreqLimitName3
                                                tvLimit = binding.tvResultACLRLimit3
                                                tvLowerMeas = binding.tvResultACLRLowerMeasValue3
                                                tvUpperMeas = binding.tvResultACLRUpperMeasValue3
                                            }
                                            3 -> {
                                                binding.lyResultACLROffset4.visibility = View.VISIBLE
                                                binding.lyResultACLRMeas4.visibility = View.VISIBLE
                                                tvOffsetLowerName = binding.tvResultLowerOffsetFreqLimitName4
                                                tvOffsetUpperName = binding.tvResultUpperOffsetFreqLimitName4
                                                tvLimit = binding.tvResultACLRLimit4
                                                tvLowerMeas = binding.tvResultACLRLowerMeasValue4
                                                tvUpperMeas = binding.tvResultACLRUpperMeasValue4
                                            }
                                            4 -> {
                                                binding.lyResultACLROffset5.visibility = View.VISIBLE
                                                binding.lyResultACLRMeas5.visibility = View.VISIBLE
                                                tvOffsetLowerName = binding.tvResultLowerOffsetFreqLimitName5
                                                tvOffsetUpperName = binding.tvResultUpperOffsetFreqLimitName5
                                                tvLimit = binding.tvResultACLRLimit5
                                                tvLowerMeas = binding.tvResultACLRLowerMeasValue5
                                                tvUpperMeas = binding.tvResultACLRUpperMeasValue5
                                            }
                                        }
                                        // The same offset frequency labels both the lower and the
                                        // upper side of the row.
                                        tvOffsetLowerName?.text = String.format("Offset %s (Lower)", ParameterDefineSettingCSA.getHzUnitEx(resultVO.offsetFreq[i]))
                                        tvOffsetUpperName?.text = String.format("Offset %s (Upper)", ParameterDefineSettingCSA.getHzUnitEx(resultVO.offsetFreq[i]))
                                        tvLimit?.text = String.format("≤ %.2f", resultVO.limits[i])
                                        // Lower and upper values are checked against the sentinel
                                        // separately, so one side can read "N/A" while the other
                                        // shows a number.
                                        tvLowerMeas?.text = if(invalidValue1 == resultVO.lowerValues[i]) { "N/A" } else { String.format("%.2f", resultVO.lowerValues[i]) }
                                        tvUpperMeas?.text = if(invalidValue1 == resultVO.upperValues[i]) { "N/A" } else { String.format("%.2f", resultVO.upperValues[i]) }
                                        // The colour of each side follows its own result entry,
                                        // not the overall measResult.
                                        if(resultVO.lowerResults[i] == 0) {
                                            tvLowerMeas?.setTextColor(Color.RED)
                                        } else {
                                            tvLowerMeas?.setTextColor(Color.WHITE)
                                        }
                                        if(resultVO.upperResults[i] == 0) {
                                            tvUpperMeas?.setTextColor(Color.RED)
                                        } else {
                                            tvUpperMeas?.setTextColor(Color.WHITE)
                                        }
                                    } else {
                                        when(i) {
                                            1 -> {
                                                binding.lyResultACLROffset2.visibility = View.GONE
                                                binding.lyResultACLRMeas2.visibility = View.GONE
                                            }
                                            2 -> {
                                                binding.lyResultACLROffset3.visibility = View.GONE
                                                binding.lyResultACLRMeas3.visibility = View.GONE
                                            }
                                            3 -> {
                                                binding.lyResultACLROffset4.visibility = View.GONE
                                                binding.lyResultACLRMeas4.visibility = View.GONE
                                            }
                                            4 -> {
                                                binding.lyResultACLROffset5.visibility = View.GONE
                                                binding.lyResultACLRMeas5.visibility = View.GONE
                                            }
                                        }
                                    }
                                }
                                // Only the first failSources entry picks the unit for the whole
                                // ACLR table: 1 gives "dBm", anything else gives "dBc".
                                // failSources must not be empty.
                                if(resultVO.failSources[0] == 1) {
                                    binding.tvResultACLRUnit.text = "dBm"
                                } else {
                                    binding.tvResultACLRUnit.text = "dBc"
                                }
                                setResultView(binding.tvResultACLRResult, resultVO.measResult)
                            }
                        }
                        MeasurementType.SP_SEM -> {
                            if(resultVO is CTMeasResultVO_SEM) {
                                binding.lyResultSEM.visibility = View.VISIBLE
                                binding.tvResultSEM.setOnClickListener { showImageViewer(idx) }
                                // SEM always reads six entries. offsetStates and the other
                                // per-range arrays must hold at least six elements, or the catch
                                // below ends the dialog. Unlike ACLR, every row, including the
                                // first, is shown only when its offsetStates entry is 1.
                                for(i in 0..5) {
                                    if(1 == resultVO.offsetStates[i]) {
                                        var tvOffsetLowerName: TextView? = null
                                        var tvOffsetUpperName: TextView? = null
                                        var tvLimit: TextView? = null
                                        var tvLowerMeas: TextView? = null
                                        var tvUpperMeas: TextView? = null
                                        when(i) {
                                            0 -> {
                                                binding.lyResultSEMOffset1.visibility = View.VISIBLE
                                                binding.lyResultSEMMeas1.visibility = View.VISIBLE
                                                tvOffsetLowerName = binding.tvResultLowerFreqRangeLimitName1
                                                tvOffsetUpperName = binding.tvResultUpperFreqRangeLimitName1
                                                tvLimit = binding.tvResultSEMLimit1
                                                tvLowerMeas = binding.tvResultSEMLowerMeasValue1
                                                tvUpperMeas = binding.tvResultSEMUpperMeasValue1
                                            }
                                            1 -> {
                                                binding.lyResultSEMOffset2.visibility = View.VISIBLE
                                                binding.lyResultSEMMeas2.visibility = View.VISIBLE
                                                tvOffsetLowerName = binding.tvResultLowerFreqRangeLimitName2
                                                tvOffsetUpperName = binding.tvResultUpperFreqRangeLimitName2
                                                tvLimit = binding.tvResultSEMLimit2
                                                tvLowerMeas = binding.tvResultSEMLowerMeasValue2
                                                tvUpperMeas = binding.tvResultSEMUpperMeasValue2
                                            }
                                            2 -> {
                                                binding.lyResultSEMOffset3.visibility = View.VISIBLE
                                                binding.lyResultSEMMeas3.visibility = View.VISIBLE
                                                tvOffsetLowerName = binding.tvResultLowerFreqRangeLimitName3
                                                tvOffsetUpperName = binding.tvResultUpperFreqRangeLimitName3
                                                tvLimit = binding.tvResultSEMLimit3
                                                tvLowerMeas = binding.tvResultSEMLowerMeasValue3
                                                tvUpperMeas = binding.tvResultSEMUpperMeasValue3
                                            }
                                            3 -> {
                                                binding.lyResultSEMOffset4.visibility = View.VISIBLE
                                                binding.lyResultSEMMeas4.visibility = View.VISIBLE
                                                tvOffsetLowerName = binding.tvResultLowerFreqRangeLimitName4
                                                tvOffsetUpperName = binding.tvResultUpperFreqRangeLimitName4
                                                tvLimit = binding.tvResultSEMLimit4
                                                tvLowerMeas = binding.tvResultSEMLowerMeasValue4
                                                tvUpperMeas = binding.tvResultSEMUpperMeasValue4
                                            }
                                            4 -> {
                                                binding.lyResultSEMOffset5.visibility = View.VISIBLE
                                                binding.lyResultSEMMeas5.visibility = View.VISIBLE
                                                tvOffsetLowerName = binding.tvResultLowerFreqRangeLimitName5
                                                tvOffsetUpperName = binding.tvResultUpperFreqRangeLimitName5
                                                tvLimit = binding.tvResultSEMLimit5
                                                tvLowerMeas = binding.tvResultSEMLowerMeasValue5
                                                tvUpperMeas = binding.tvResultSEMUpperMeasValue5
                                            }
                                            5 -> {
                                                binding.lyResultSEMOffset6.visibility = View.VISIBLE
                                                binding.lyResultSEMMeas6.visibility = View.VISIBLE
                                                tvOffsetLowerName = binding.tvResultLowerFreqRangeLimitName6
                                                tvOffsetUpperName = binding.tvResultUpperFreqRangeLimitName6
                                                tvLimit = binding.tvResultSEMLimit6
                                                tvLowerMeas = binding.tvResultSEMLowerMeasValue6
                                                tvUpperMeas = binding.tvResultSEMUpperMeasValue6
                                            }
                                        }
                                        // The row name prints the range as start ≤ △f < stop,
                                        // using the same start and stop for both sides.
                                        tvOffsetLowerName?.text = String.format("%s ≤ △f < %s (Lower)", ParameterDefineSettingCSA.getHzUnitEx(resultVO.startFreq[i]), ParameterDefineSettingCSA.getHzUnitEx(resultVO.stopFreq[i]))
                                        tvOffsetUpperName?.text = String.format("%s ≤ △f < %s (Upper)", ParameterDefineSettingCSA.getHzUnitEx(resultVO.startFreq[i]), ParameterDefineSettingCSA.getHzUnitEx(resultVO.stopFreq[i]))
                                        // Equal start and stop limits print as a single limit.
                                        // Otherwise the limit is printed as a range over two
                                        // lines. For example, a start of -10.5 and a stop of -20
                                        // print as "≤ -10.50", then "~ -20.00".
                                        if(resultVO.startLimit[i] == resultVO.stopLimit[i]) {
                                            tvLimit?.text = String.format("≤ %.2f", resultVO.startLimit[i])
                                        } else {
                                            tvLimit?.text = String.format("≤ %.2f\n~ %.2f", resultVO.startLimit[i], resultVO.stopLimit[i])
                                        }
                                        tvLowerMeas?.text = if(invalidValue1 == resultVO.lowerValues[i]) { "N/A" } else { String.format("%.2f", resultVO.lowerValues[i]) }
                                        tvUpperMeas?.text = if(invalidValue1 == resultVO.upperValues[i]) { "N/A" } else { String.format("%.2f", resultVO.upperValues[i]) }
                                        if(resultVO.lowerResults[i] == 0) {
                                            tvLowerMeas?.setTextColor(Color.RED)
                                        } else {
                                            tvLowerMeas?.setTextColor(Color.WHITE)
                                        }
                                        if(resultVO.upperResults[i] == 0) {
                                            tvUpperMeas?.setTextColor(Color.RED)
                                        } else {
                                            tvUpperMeas?.setTextColor(Color.WHITE)
                                        }
                                    } else {
                                        when(i) {
                                            0 -> {
                                                binding.lyResultSEMOffset1.visibility = View.GONE
                                                binding.lyResultSEMMeas1.visibility = View.GONE
                                            }
                                            1 -> {
                                                binding.lyResultSEMOffset2.visibility = View.GONE
                                                binding.lyResultSEMMeas2.visibility = View.GONE
                                            }
                                            2 -> {
                                                binding.lyResultSEMOffset3.visibility = View.GONE
                                                binding.lyResultSEMMeas3.visibility = View.GONE
                                            }
                                            3 -> {
                                                binding.lyResultSEMOffset4.visibility = View.GONE
                                                binding.lyResultSEMMeas4.visibility = View.GONE
                                            }
                                            4 -> {
                                                binding.lyResultSEMOffset5.visibility = View.GONE
                                                binding.lyResultSEMMeas5.visibility = View.GONE
                                            }
                                            5 -> {
                                                binding.lyResultSEMOffset6.visibility = View.GONE
                                                binding.lyResultSEMMeas6.visibility = View.GONE
                                            }
                                        }
                                    }
                                }
                                // Only the first failSources entry picks the unit: 1 gives "dBm",
                                // anything else gives "dB".
                                if(resultVO.failSources[0] == 1) {
                                    binding.tvResultSEMUnit.text = "dBm"
                                } else {
                                    binding.tvResultSEMUnit.text = "dB"
                                }
                                setResultView(binding.tvResultSEMResult, resultVO.measResult)
                            }
                        }
                        MeasurementType.SP_SE -> {
                            if(resultVO is CTMeasResultVO_SE) {
                                binding.lyResultSE.visibility = View.VISIBLE
                                binding.tvResultSE.setOnClickListener { showImageViewer(idx) }

                                var lyRange: LinearLayout? = null
                                var tvLimitName: TextView? = null
                                var tvLimit: TextView? = null
                                var tvMeasValue: TextView? = null
                                // Each SE result fills exactly one of the ten rows, chosen by
                                // rangeIdx from 0 to 9, so several SE results together build the
                                // table. A rangeIdx outside 0..9 leaves every view null. Nothing
                                // is shown for that result, but it still counts toward the overall
                                // verdict below.
                                when(resultVO.rangeIdx) {
                                    0 -> {
                                        lyRange = binding.lyResultSERange1
                                        tvLimitName = binding.tvResultSEFreqRangeLimitName1
                                        tvLimit = binding.tvResultSERange1Limit
                                        tvMeasValue = binding.tvResultSERange1MeasValue
                                    }
                                    1 -> {
                                        lyRange = binding.lyResultSERange2
                                        tvLimitName = binding.tvResultSEFreqRangeLimitName2
                                        tvLimit = binding.tvResultSERange2Limit
                                        tvMeasValue = binding.tvResultSERange2MeasValue
                                    }
                                    2 -> {
                                        lyRange = binding.lyResultSERange3
                                        tvLimitName = binding.tvResultSEFreqRangeLimitName3
                                        tvLimit = binding.tvResultSERange3Limit
                                        tvMeasValue = binding.tvResultSERange3MeasValue
                                    }
                                    3 -> {
                                        lyRange = binding.lyResultSERange4
                                        tvLimitName = binding.tvResultSEFreqRangeLimitName4
                                        tvLimit = binding.tvResultSERange4Limit
                                        tvMeasValue = binding.tvResultSERange4MeasValue
                                    }
                                    4 -> {
                                        lyRange = binding.lyResultSERange5
                                        tvLimitName = binding.tvResultSEFreqRangeLimitName5
                                        tvLimit = binding.tvResultSERange5Limit
                                        tvMeasValue = binding.tvResultSERange5MeasValue
                                    }
                                    5 -> {
                                        lyRange = binding.lyResultSERange6
                                        tvLimitName = binding.tvResultSEFreqRangeLimitName6
                                        tvLimit = binding.tvResultSERange6Limit
                                        tvMeasValue = binding.tvResultSERange6MeasValue
                                    }
                                    6 -> {
                                        lyRange = binding.lyResultSERange7
                                        tvLimitName = binding.tvResultSEFreqRangeLimitName7
                                        tvLimit = binding.tvResultSERange7Limit
                                        tvMeasValue = binding.tvResultSERange7MeasValue
                                    }
                                    7 -> {
                                        lyRange = binding.lyResultSERange8
                                        tvLimitName = binding.tvResultSEFreqRangeLimitName8
                                        tvLimit = binding.tvResultSERange8Limit
                                        tvMeasValue = binding.tvResultSERange8MeasValue
                                    }
                                    8 -> {
                                        lyRange = binding.lyResultSERange9
                                        tvLimitName = binding.tvResultSEFreqRangeLimitName9
                                        tvLimit = binding.tvResultSERange9Limit
                                        tvMeasValue = binding.tvResultSERange9MeasValue
                                    }
                                    9 -> {
                                        lyRange = binding.lyResultSERange10
                                        tvLimitName = binding.tvResultSEFreqRangeLimitName10
                                        tvLimit = binding.tvResultSERange10Limit
                                        tvMeasValue = binding.tvResultSERange10MeasValue
                                    }
                                }

                                lyRange?.visibility = View.VISIBLE
                                tvMeasValue?.visibility = View.VISIBLE
                                // The whole row is clickable and opens the image for the SE result
                                // that filled it.
                                lyRange?.setOnClickListener { showImageViewer(idx) }
                                tvLimitName?.text = String.format("%s ~ %s", ParameterDefineSettingCSA.getHzUnitEx(resultVO.startFreq), ParameterDefineSettingCSA.getHzUnitEx(resultVO.stopFreq))
                                tvLimit?.text = String.format("≤ %.2f", resultVO.limit)
                                tvMeasValue?.text = String.format("%.2f", resultVO.peak)

                                if(resultVO.measResult == 0) {
                                    tvMeasValue?.setTextColor(Color.RED)
                                } else {
                                    tvMeasValue?.setTextColor(Color.WHITE)
                                }

                                // The overall SE verdict covers every completed SE result in the
                                // scenario, not just this one. A single completed SE result with
                                // measResult 0 fails the whole table. Results that are not
                                // complete are ignored. The loop runs again for each SE result,
                                // but it always reaches the same verdict.
                                var isPass = true
                                for (tempIdx in 0 until currentScenario.measResultVOSize) {
                                    val tempResultVO = currentScenario.getMeasResultVO(tempIdx)
                                    if(tempResultVO.measType == MeasurementType.SP_SE) {
                                        if(tempResultVO.isMeasComplete) {
                                            if(tempResultVO.measResult == 0) {
                                                isPass = false
                                                break
                                            }
                                        }
                                    }
                                }
                                if(isPass) {
                                    setResultView(binding.tvResultSEResult, 1)
                                } else {
                                    setResultView(binding.tvResultSEResult, 0)
                                }
                            }
                        }

                        /** 5G Tx Input Constellation */
                        MeasurementType.NR5G_DL_CONSTELLATION -> {
                            if(resultVO is CTMeasResultVO_NR_CONST) {
                                binding.lyResultFreqOffset.visibility = View.VISIBLE
                                binding.lyResultTimeOffset.visibility = View.VISIBLE
                                binding.lyResultNREVM.visibility = View.VISIBLE
                                binding.tvResultFreqOffset.setOnClickListener { showImageViewer(idx) }
                                binding.tvResultTimeOffset.setOnClickListener { showImageViewer(idx) }
                                binding.tvResultNREVM.setOnClickListener { showImageViewer(idx) }

                                // A tolerance of 0 shows only the ppm part of the limit. Otherwise
                                // the formatted tolerance is appended with all its spaces removed.
                                // For example, a ppm of 0.05 prints as "0.05ppm + " followed by
                                // the compact tolerance text.
                                if(resultVO.freqOffsetLimitTolerance == 0L) {
                                    binding.tvResultFreqOffsetLimitName.text = String.format("%.2fppm", resultVO.freqOffsetLimitPPM)
                                } else {
                                    val limitFreq = ParameterDefineSettingCSA.getHzUnitEx(NumbersUtil.convertType(Double::class.java, resultVO.freqOffsetLimitTolerance))
                                    binding.tvResultFreqOffsetLimitName.text = String.format("%.2fppm + %s", resultVO.freqOffsetLimitPPM, limitFreq.replace(" ", ""))
                                }

                                // The limit is printed with floatToString instead of a fixed
                                // two-decimal format. For NR, the measured value below uses it
                                // too.
                                binding.tvResultFreqOffsetLimit.text = String.format("± %s", ParameterDefineSettingCSA.floatToString(resultVO.freqOffsetLimit))
                                binding.tvResultFreqOffsetMeasValue.text = ParameterDefineSettingCSA.floatToString(resultVO.freqOffset)
                                if(resultVO.freqOffsetResult == 0) {
                                    binding.tvResultFreqOffsetMeasValue.setTextColor(Color.RED)
                                } else {
                                    binding.tvResultFreqOffsetMeasValue.setTextColor(Color.WHITE)
                                }
                                setResultView(binding.tvResultFreqOffsetResult, resultVO.freqOffsetResult)

                                binding.tvResultTimeOffsetLimit.text = String.format("± %.2f", resultVO.timeOffsetLimit)
                                // The time offset is multiplied by 1,000,000 before printing, but
                                // its limit is printed unscaled. For example, 0.0000025 prints as
                                // "2.50".
                                binding.tvResultTimeOffsetMeasValue.text = String.format("%.2f", resultVO.timeOffset * 1000f * 1000f)
                                if(resultVO.timeOffsetResult == 0) {
                                    binding.tvResultTimeOffsetMeasValue.setTextColor(Color.RED)
                                } else {
                                    binding.tvResultTimeOffsetMeasValue.setTextColor(Color.WHITE)
                                }
                                setResultView(binding.tvResultTimeOffsetResult, resultVO.timeOffsetResult)

                                // Only the QPSK EVM row is filled here. Its colour and the section
                                // verdict both come from evmResult.
                                binding.tvResultNREVMQPSKLimit.text = String.format("≤ %.2f", resultVO.evmQPSKLimit)
                                binding.tvResultNREVMQPSKMeasValue.text = String.format("%.2f", resultVO.evmQPSK)
                                if(resultVO.evmResult == 0) {
                                    binding.tvResultNREVMQPSKMeasValue.setTextColor(Color.RED)
                                } else {
                                    binding.tvResultNREVMQPSKMeasValue.setTextColor(Color.WHITE)
                                }
                                setResultView(binding.tvResultNREVMResult, resultVO.evmResult)
                            }
                        }

                        /** LTE Tx Input Constellation */
                        MeasurementType.LTE_DL_CONSTELLATION -> {
                            if(resultVO is CTMeasResultVO_LTE_CONST) {
                                binding.lyResultFreqOffset.visibility = View.VISIBLE
                                binding.lyResultTAE.visibility = View.VISIBLE
                                binding.lyResultLTEEVM.visibility = View.VISIBLE
                                binding.tvResultFreqOffset.setOnClickListener { showImageViewer(idx) }
                                binding.tvResultTAE.setOnClickListener { showImageViewer(idx) }
                                binding.tvResultLTEEVM.setOnClickListener { showImageViewer(idx) }

                                if(resultVO.freqOffsetLimitTolerance == 0L) {
                                    binding.tvResultFreqOffsetLimitName.text = String.format("%.2fppm", resultVO.freqOffsetLimitPPM)
                                } else {
                                    val limitFreq = ParameterDefineSettingCSA.getHzUnitEx(NumbersUtil.convertType(Double::class.java, resultVO.freqOffsetLimitTolerance))
                                    binding.tvResultFreqOffsetLimitName.text = String.format("%.2fppm + %s", resultVO.freqOffsetLimitPPM, limitFreq.replace(" ", ""))
                                }
                                
                                binding.tvResultFreqOffsetLimit.text = String.format("± %s", ParameterDefineSettingCSA.floatToString(resultVO.freqOffsetLimit))
                                // For LTE the measured frequency offset uses a fixed two-decimal
                                // format, unlike the floatToString used for NR.
                                binding.tvResultFreqOffsetMeasValue.text = String.format("%.2f", resultVO.freqOffset)
                                if(resultVO.freqOffsetResult == 0) {
                                    binding.tvResultFreqOffsetMeasValue.setTextColor(Color.RED)
                                } else {
                                    binding.tvResultFreqOffsetMeasValue.setTextColor(Color.WHITE)
                                }
                                setResultView(binding.tvResultFreqOffsetResult, resultVO.freqOffsetResult)

                                // taeAntPortIdx selects the shown antenna labels (1, 2, 3 = 1+2, 4 = Ant3, 8 = Ant4, 15 = all)
                                when(resultVO.taeAntPortIdx) {
                                    // A value not listed in the comment above matches no branch
                                    // and leaves the four antenna labels as they were.
                                    1-> {
                                        binding.tvResultTAEAnt1.visibility = View.VISIBLE
                                        binding.tvResultTAEAnt2.visibility = View.GONE
                                        binding.tvResultTAEAnt3.visibility = View.GONE
                                        binding.tvResultTAEAnt4.visibility = View.GONE
                                    }
                                    2-> {
                                        binding.tvResultTAEAnt1.visibility = View.GONE
                                        binding.tvResultTAEAnt2.visibility = View.VISIBLE
                                        binding.tvResultTAEAnt3.visibility = View.GONE
                                        binding.tvResultTAEAnt4.visibility = View.GONE
                                    }
                                    3-> {
                                        binding.tvResultTAEAnt1.visibility = View.VISIBLE
                                        binding.tvResultTAEAnt2.visibility = View.VISIBLE
                                        binding.tvResultTAEAnt3.visibility = View.GONE
                                        binding.tvResultTAEAnt4.visibility = View.GONE
                                    }
                                    4-> {
                                        binding.tvResultTAEAnt1.visibility = View.GONE
                                        binding.tvResultTAEAnt2.visibility = View.GONE
                                        binding.tvResultTAEAnt3.visibility = View.VISIBLE
                                        binding.tvResultTAEAnt4.visibility = View.GONE
                                    }
                                    8-> {
                                        binding.tvResultTAEAnt1.visibility = View.GONE
                                        binding.tvResultTAEAnt2.visibility = View.GONE
                                        binding.tvResultTAEAnt3.visibility = View.GONE
                                        binding.tvResultTAEAnt4.visibility = View.VISIBLE
                                    }
                                    15-> {
                                        binding.tvResultTAEAnt1.visibility = View.VISIBLE
                                        binding.tvResultTAEAnt2.visibility = View.VISIBLE
                                        binding.tvResultTAEAnt3.visibility = View.VISIBLE
                                        binding.tvResultTAEAnt4.visibility = View.VISIBLE
                                    }
                                }

                                // The time alignment limit is symmetric and printed with "±".
                                binding.tvResultTAELimit.text = String.format("± %.2f", resultVO.taeAntTimeAlignLimit)
                                binding.tvResultTAEMeasValue.text = String.format("%.2f", resultVO.taeAntTimeAlign)
                                if(resultVO.taeAntTimeAlignResult == 0) {
                                    binding.tvResultTAEMeasValue.setTextColor(Color.RED)
                                } else {
                                    binding.tvResultTAEMeasValue.setTextColor(Color.WHITE)
                                }
                                setResultView(binding.tvResultTAEResult, resultVO.taeAntTimeAlignResult)

                                // Only the RS EVM row is filled here. Its colour and verdict come
                                // from evmResult.
                                binding.tvResultLTEEVMRSLimit.text = String.format("≤ %.2f", resultVO.evmRSLimit)
                                binding.tvResultLTEEVMRSMeasValue.text = String.format("%.2f", resultVO.evmRS)
                                if(resultVO.evmResult == 0) {
                                    binding.tvResultLTEEVMRSMeasValue.setTextColor(Color.RED)
                                } else {
                                    binding.tvResultLTEEVMRSMeasValue.setTextColor(Color.WHITE)
                                }
                                setResultView(binding.tvResultLTEEVMResult, resultVO.evmResult)
                            }
                        }

                        /** 3G Tx Input Constellation */
                        MeasurementType.WCDMA_MA_POLAR_VECTOR -> {
                            if(resultVO is CTMeasResultVO_WCDMA_MA) {
                                binding.lyResultFreqOffset.visibility = View.VISIBLE
                                binding.lyResultWCDMAEVM.visibility = View.VISIBLE
                                binding.lyResultWCDMARHO.visibility = View.VISIBLE
                                binding.lyResultWCDMAPKCDE.visibility = View.VISIBLE
                                binding.tvResultFreqOffset.setOnClickListener { showImageViewer(idx) }
                                binding.tvResultWCDMAEVM.setOnClickListener { showImageViewer(idx) }
                                binding.tvResultWCDMARHO.setOnClickListener { showImageViewer(idx) }
                                binding.tvResultWCDMAPKCDE.setOnClickListener { showImageViewer(idx) }

                                if(resultVO.freqOffsetLimitTolerance == 0L) {
                                    binding.tvResultFreqOffsetLimitName.text = String.format("%.2fppm", resultVO.freqOffsetLimitPPM)
                                } else {
                                    val limitFreq = ParameterDefineSettingCSA.getHzUnitEx(NumbersUtil.convertType(Double::class.java, resultVO.freqOffsetLimitTolerance))
                                    binding.tvResultFreqOffsetLimitName.text = String.format("%.2fppm + %s", resultVO.freqOffsetLimitPPM, limitFreq.replace(" ", ""))
                                }

                                binding.tvResultFreqOffsetLimit.text = String.format("± %s", ParameterDefineSettingCSA.floatToString(resultVO.freqOffsetLimit))
                                // For WCDMA the measured frequency offset uses two decimals, as
                                // for LTE.
                                binding.tvResultFreqOffsetMeasValue.text = String.format("%.2f", resultVO.freqOffset)
                                if(resultVO.freqOffsetResult == 0) {
                                    binding.tvResultFreqOffsetMeasValue.setTextColor(Color.RED)
                                } else {
                                    binding.tvResultFreqOffsetMeasValue.setTextColor(Color.WHITE)
                                }
                                setResultView(binding.tvResultFreqOffsetResult, resultVO.freqOffsetResult)

                                binding.tvResultWCDMAEVMRMSLimit.text = String.format("≤ %.2f", resultVO.evmRMSLimit)
                                binding.tvResultWCDMAEVMRMSMeasValue.text = String.format("%.2f", resultVO.evmRMS)
                                if(resultVO.evmResult == 0) {
                                    binding.tvResultWCDMAEVMRMSMeasValue.setTextColor(Color.RED)
                                } else {
                                    binding.tvResultWCDMAEVMRMSMeasValue.setTextColor(Color.WHITE)
                                }
                                setResultView(binding.tvResultWCDMAEVMResult, resultVO.evmResult)

                                // Rho and peak CDE limits are printed after a "<". Here, as
                                // everywhere in this method, pass or fail comes from the result
                                // field and is not worked out by comparing the printed numbers.
                                binding.tvResultWCDMARHOLimit.text = String.format("< %.2f", resultVO.rhoLimitMin)
                                binding.tvResultWCDMARHOMeasValue.text = String.format("%.2f", resultVO.rho)
                                if(resultVO.rhoResult == 0) {
                                    binding.tvResultWCDMARHOMeasValue.setTextColor(Color.RED)
                                } else {
                                    binding.tvResultWCDMARHOMeasValue.setTextColor(Color.WHITE)
                                }
                                setResultView(binding.tvResultWCDMARHOResult, resultVO.rhoResult)

                                binding.tvResultWCDMAPKCDELimit.text = String.format("< %.2f", resultVO.pkCDELimit)
                                binding.tvResultWCDMAPKCDEMeasValue.text = String.format("%.2f", resultVO.pkCDE)
                                if(resultVO.pkCDEResult == 0) {
                                    binding.tvResultWCDMAPKCDEMeasValue.setTextColor(Color.RED)
                                } else {
                                    binding.tvResultWCDMAPKCDEMeasValue.setTextColor(Color.WHITE)
                                }
                                setResultView(binding.tvResultWCDMAPKCDEResult, resultVO.pkCDEResult)
                            }
                        }

                        /** Code Domain Power */
                        MeasurementType.WCDMA_CODE_DOMAIN -> {
                            if(resultVO is CTMeasResultVO_WCDMA_CDP) {
                                binding.lyResultWCDMACPICH.visibility = View.VISIBLE
                                binding.tvResultWCDMACPICH.setOnClickListener { showImageViewer(idx) }
                                // The CPICH min and max limits are printed as bare numbers with no
                                // comparison sign. Only cpichResult decides the colour and the
                                // verdict.
                                binding.tvResultWCDMACPICHMin.text = String.format("%.2f", resultVO.cpichLimitMin)
                                binding.tvResultWCDMACPICHMax.text = String.format("%.2f", resultVO.cpichLimitMax)
                                binding.tvResultWCDMACPICHMeasValue.text = String.format("%.2f", resultVO.cpich)
                                if(resultVO.cpichResult == 0) {
                                    binding.tvResultWCDMACPICHMeasValue.setTextColor(Color.RED)
                                } else {
                                    binding.tvResultWCDMACPICHMeasValue.setTextColor(Color.WHITE)
                                }
                                setResultView(binding.tvResultWCDMACPICHResult, resultVO.cpichResult)
                            }
                        }
                        else -> {}
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception while filling the table lands here, for example a result array shorter
            // than the index read from it. The steps run in order: show a "Parse Err" toast, exit
            // the conformance test service, then dismiss the dialog. No partial table is left on
            // screen.
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Parse Err", true)
            ConformanceTestService.serviceExit()
            fragmentDialog.dismiss()
        }
    }

}
