/*
 * Builds an Excel conformance-test report by opening a template workbook from the app assets and
 * cloning its first sheet once for each scenario. createWorkbook sorts the scenarios by technology
 * into three field lists, so sheets appear with all 5G NR scenarios first, then LTE, then WCDMA,
 * each group keeping its input order; scenarios of any other technology get no sheet. addContent
 * fills the header rows 2 to 4 with station, frequency and location values. It then writes each
 * completed measurement result into the fixed template rows set aside for its kind and hides every
 * row from 8 to 53 that received nothing. The template sheet is removed last, so the returned
 * workbook holds only the per-scenario sheets.
 */
package com.alvivo.csa_v1.service.conformance_test.report

import com.google.common.collect.Lists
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
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestScenario
import com.alvivo.features.DecimalCalculator
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.TechType
import com.alvivo.lib.util.NumbersUtil
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.usermodel.Workbook
import org.apache.poi.xssf.usermodel.XSSFWorkbook

class ExcelReportAccuver : ExcelReport() {
    /**
     * Grouping buffers are kept as fields and cleared at the start of every createWorkbook call,
     * so one instance holds the grouping of only its most recent call and must not build two
     * workbooks at once.
     */
    private val scenarios5GNR = ArrayList<ConformanceTestScenario>()
    private val scenariosLTE = ArrayList<ConformanceTestScenario>()
    private val scenariosWCDMA = ArrayList<ConformanceTestScenario>()

    fun createWorkbook(scenarioList: List<ConformanceTestScenario>): Workbook {
        val inputStream =
            AppController_CSA.INSTANCE.GetContext().assets.open("sample_report_accuver.xlsx")
        // Each call replaces the inherited xssfWorkbook with a fresh copy of the template, so
        // sheets from an earlier report are never carried into the next one.
        xssfWorkbook = XSSFWorkbook(inputStream)
        scenarios5GNR.clear()
        scenariosLTE.clear()
        scenariosWCDMA.clear()

        // Routing by techType fixes the sheet order: all NR sheets are cloned before any LTE
        // sheet, and all LTE sheets before any WCDMA sheet, whatever order the input list has.
        for (scenario in scenarioList) {
            when (scenario.techType) {
                TechType.NR5G_SETUP -> {
                    scenarios5GNR.add(scenario)
                }

                TechType.LTE_SETUP -> {
                    scenariosLTE.add(scenario)
                }

                TechType.WCDMA_SETUP -> {
                    scenariosWCDMA.add(scenario)
                }
                else -> {}
            }
        }

        // Every clone copies index 0. XSSFWorkbook.cloneSheet appends the new sheet at the end, so
        // the untouched template stays at index 0 for each later clone.
        if (scenarios5GNR.size > 0) {
            var cnt = 0
            for (scenario in scenarios5GNR) {
                ++cnt
                // The sheet name is the technology prefix joined to the port, so a scenario on
                // port 1 gives "5G 1".
                val sheetName = "5G " + scenario.port
                // Sheet names must be unique within a workbook, so two scenarios of the same
                // technology and port get a numbered suffix on the later sheet.
                val sheet = xssfWorkbook!!.cloneSheet(0, uniqueSheetName(sheetName))
                addContent(sheet, scenario)
            }
        }

        if (scenariosLTE.size > 0) {
            var cnt = 0
            for (scenario in scenariosLTE) {
                ++cnt
                val sheetName = "LTE " + scenario.port
                val sheet = xssfWorkbook!!.cloneSheet(0, uniqueSheetName(sheetName))
                addContent(sheet, scenario)
            }
        }

        if (scenariosWCDMA.size > 0) {
            var cnt = 0
            for (scenario in scenariosWCDMA) {
                ++cnt
                val sheetName = "WCDMA " + scenario.port
                val sheet = xssfWorkbook!!.cloneSheet(0, uniqueSheetName(sheetName))
                addContent(sheet, scenario)
            }
        }

        // This removal has to come after all cloning, because every clone above reads sheet 0.
        // When the list is empty or holds no NR, LTE or WCDMA scenario, the returned workbook ends
        // up with no sheets.
        xssfWorkbook!!.removeSheetAt(0)

        return xssfWorkbook as XSSFWorkbook
    }

    private fun addContent(sheet: Sheet, scenario: ConformanceTestScenario) {
        // The invalidValue marker is shown as defaultStr in the PCI cell instead of the raw
        // sentinel number.
        val pciStr = when {
            scenario.pciMeasure == ConformanceTestScenario.invalidValue -> {
                ConformanceTestScenario.defaultStr
            }

            else -> {
                scenario.pciMeasure.toString()
            }
        }
        // ssbFreq is a Long, so the sentinel is widened before comparing. A valid value is divided
        // by 1,000,000 and printed with two decimals, so 3500010000 becomes "3500.01".
        val ssbFreqStr = when {
            scenario.ssbFreq == ConformanceTestScenario.invalidValue.toLong() -> {
                ConformanceTestScenario.defaultStr
            }

            else -> {
                var ssbFreq = NumbersUtil.convertType(Double::class.java, scenario.ssbFreq) as Double
                ssbFreq /= 1000000.0
                String.format("%.2f", ssbFreq)
            }
        }
        val scsStr = when {
            scenario.scs == ConformanceTestScenario.invalidValue -> {
                ConformanceTestScenario.defaultStr
            }

            else -> {
                // scs is divided by 1000 and printed with two decimals, so 30000 becomes "30.00".
                var scs = NumbersUtil.convertType(Double::class.java, scenario.scs) as Double
                scs /= 1000.0
                String.format("%.2f", scs)
            }
        }
        setCell(sheet, 2, 1, scenario.stationName)
        setCell(sheet, 2, 3, scenario.techTypeName)
        setCell(sheet, 2, 5, pciStr)
        setCell(sheet, 2, 7, scenario.date)
        // Unlike PCI, SSB frequency and SCS, centerFreq is not compared with invalidValue; it is
        // always scaled by 1,000,000 and printed with two decimals.
        var centerFreqStr = NumbersUtil.convertType(Double::class.java, scenario.centerFreq) as Double
        centerFreqStr /= 1000000.0
        setCell(sheet, 3, 1, String.format("%.2f", centerFreqStr))
        // Only the " MHz" suffix is stripped from the bandwidth profile text, so a profile such as
        // "20 MHz" is written as "20".
        setCell(sheet, 3, 3, ParameterDefineSettingCSA.GetProfile(scenario.channelBW).replace(" MHz", ""))
        setCell(sheet, 3, 5, ssbFreqStr)
        setCell(sheet, 3, 7, scsStr)
        // Latitude and longitude are rendered with 6 as the digit count and altitude with 0, and
        // the resulting strings are written as-is into row 4.
        val strLat = DecimalCalculator.INSTANSE.doubleFloorCalcToString(scenario.latitude, 6)
        val strLon = DecimalCalculator.INSTANSE.doubleFloorCalcToString(scenario.longitude, 6)
        val strAlt = DecimalCalculator.INSTANSE.doubleFloorCalcToString(scenario.altitude, 0)
        setCell(sheet, 4, 1, strLat)
        setCell(sheet, 4, 3, strLon)
        setCell(sheet, 4, 5, strAlt)
        setCell(sheet, 4, 7, scenario.address)

        // Row indexes that receive data are collected here, and the loop at the end unhides
        // exactly these rows within 8 to 53.
        val isMeasDataRowIdxList = Lists.newArrayList<Int>()

        val size = scenario.getMeasResultVOSize()
        for (i in 0 until size) {
            val measResultVO = scenario.getMeasResultVO(i)
            // Incomplete results write nothing and add no row, so their template rows stay hidden.
            // If two results of the same kind are complete, the later one overwrites the same
            // cells.
            if (measResultVO.isMeasComplete) {
                if (measResultVO is CTMeasResultVO_CP) {
                    // The limit text depends on which bounds are enabled (state 1). With min -5
                    // and max 5 both on it reads "-5.00 ~ 5.00"; with only min it is "-5.00 ≤";
                    // with only max it is "≤ 5.00"; with neither it is empty.
                    val cpLimitStr = when {
                        measResultVO.minPowerLimitState == 1 && measResultVO.maxPowerLimitState == 1 -> {
                            String.format("%.2f ~ %.2f",measResultVO.minPowerLimit, measResultVO.maxPowerLimit)
                        }

                        measResultVO.minPowerLimitState == 1 -> {
                            String.format("%.2f ≤",measResultVO.minPowerLimit)
                        }

                        measResultVO.maxPowerLimitState == 1 -> {
                            String.format("≤ %.2f",measResultVO.maxPowerLimit)
                        }

                        else -> {
                            ""
                        }
                    }
                    setCell(sheet, 8, 3, cpLimitStr)
                    setCell(sheet, 8, 5, String.format("%.2f", measResultVO.cpPower))
                    setCell(sheet, 8, 6, "dBm")
                    setCell(sheet, 8, 7, getResultStr(measResultVO.measResult))
                    isMeasDataRowIdxList.add(8)
                } else if (measResultVO is CTMeasResultVO_OBW) {
                    // The OBW limit and the measured OBW are both divided by 1,000,000, so a limit
                    // of 20000000 is shown as "≤ 20.00" next to the "MHz" unit.
                    val maxObwLimitStr = String.format("≤ %.2f", measResultVO.maxOBWLimit / 1000000.0)
                    setCell(sheet, 9, 3, maxObwLimitStr)
                    var mOBW = NumbersUtil.convertType(Double::class.java, measResultVO.mOBW) as Double
                    mOBW /= 1000000.0
                    setCell(sheet, 9, 5, String.format("%.2f", mOBW))
                    setCell(sheet, 9, 6, "MHz")
                    setCell(sheet, 9, 7, getResultStr(measResultVO.measResult))
                    isMeasDataRowIdxList.add(9)
                } else if (measResultVO is CTMeasResultVO_ACLR) {
                    // ACLR occupies rows 10 to 19: five offset slots, each with a Lower row and an
                    // Upper row. Slots at or past offsetCnt skip their pair with row += 2, so slot
                    // j always lands on rows 10+2j and 11+2j. With offsetCnt 2, rows 10 to 13 are
                    // filled and rows 14 to 19 stay hidden.
                    var row = 10
                    for (j in 0..4) {
                        if (j < measResultVO.offsetCnt) {
                            val offsetFreq = ParameterDefineSettingCSA.getHzUnitEx(measResultVO.offsetFreq[j]).toString()
                            // The unit depends on failSources for this offset: 1 gives "dBm" and
                            // any other value gives "dBc". Both the Lower and Upper rows share
                            // this unit.
                            val aclrUnit = if (measResultVO.failSources[j] == 1) {
                                "dBm"
                            } else {
                                "dBc"
                            }
                            setCell(sheet, row, 2, "$offsetFreq (Lower)")
                            setCell(sheet, row, 3, String.format("≤ %.2f", measResultVO.limits[j]))
                            // A value equal to the inherited invalidValue1 marker is written as
                            // "N/A" instead of a number; the limit and result cells are still
                            // filled.
                            setCell(
                                sheet, row,
                                5, if (invalidValue1 == measResultVO.lowerValues[j]) {
                                    "N/A"
                                } else {
                                    String.format("%.2f", measResultVO.lowerValues[j])
                                }
                            )
                            setCell(sheet, row, 6, aclrUnit)
                            setCell(sheet, row, 7, getResultStr(measResultVO.lowerResults[j]))
                            // The row is marked as holding data even when its value is "N/A", so
                            // it stays visible.
                            isMeasDataRowIdxList.add(row)

                            ++row

                            setCell(sheet, row, 2, "$offsetFreq (Upper)")
                            setCell(sheet, row, 3, String.format("≤ %.2f", measResultVO.limits[j]))
                            setCell(
                                sheet, row,
                                5, if (invalidValue1 == measResultVO.upperValues[j]) {
                                    "N/A"
                                } else {
                                    String.format("%.2f", measResultVO.upperValues[j])
                                }
                            )
                            setCell(sheet, row, 6, aclrUnit)
                            setCell(sheet, row, 7, getResultStr(measResultVO.upperResults[j]))
                            isMeasDataRowIdxList.add(row)

                            ++row
                        } else {
                            row += 2
                        }
                    }
                } else if (measResultVO is CTMeasResultVO_SEM) {
                    // SEM occupies rows 20 to 31: six offset slots, each a Lower/Upper pair,
                    // enabled one by one through offsetStates instead of a count. A disabled slot
                    // still advances two rows, so slot j always uses rows 20+2j and 21+2j.
                    var row = 20
                    for (j in 0..5) {
                        if (measResultVO.offsetStates[j] == 1) {
                            val offsetFreq = ParameterDefineSettingCSA.getHzUnitEx(measResultVO.startFreq[j]).toString() +
                                    " ~ " + ParameterDefineSettingCSA.getHzUnitEx(measResultVO.stopFreq[j]).toString()
                            // Equal start and stop limits collapse to one bound, such as "≤
                            // -13.00". Otherwise both are shown, such as "≤ -13.00 ~ -25.00".
                            val semLimit = if (measResultVO.startLimit[j] == measResultVO.stopLimit[j]) {
                                String.format("≤ %.2f", measResultVO.startLimit[j])
                            } else {
                                String.format(
                                    "≤ %.2f ~ %.2f",
                                    measResultVO.startLimit[j],
                                    measResultVO.stopLimit[j]
                                )
                            }
                            setCell(sheet, row, 2, "$offsetFreq (Lower)")
                            setCell(sheet, row, 3, semLimit)
                            setCell(
                                sheet, row,
                                5, if (invalidValue1 == measResultVO.lowerValues[j]) {
                                    "N/A"
                                } else {
                                    String.format("%.2f", measResultVO.lowerValues[j])
                                }
                            )
                            setCell(sheet, row, 6, "dBm")
                            setCell(sheet, row, 7, getResultStr(measResultVO.lowerResults[j]))
                            isMeasDataRowIdxList.add(row)

                            ++row

                            setCell(sheet, row, 2, "$offsetFreq (Upper)")
                            setCell(sheet, row, 3, semLimit)
                            setCell(
                                sheet, row,
                                5, if (invalidValue1 == measResultVO.upperValues[j]) {
                                    "N/A"
                                } else {
                                    String.format("%.2f", measResultVO.upperValues[j])
                                }
                            )
                            setCell(sheet, row, 6, "dBm")
                            setCell(sheet, row, 7, getResultStr(measResultVO.upperResults[j]))
                            isMeasDataRowIdxList.add(row)

                            ++row
                        } else {
                            row += 2
                        }
                    }
                } else if (measResultVO is CTMeasResultVO_SE) {
                    // Each SE result fills one row chosen by its range index, so rangeIdx 3 writes
                    // row 35. Several SE results on one scenario fill several rows.
                    val index = measResultVO.rangeIdx
                    val row = 32 + index
                    val offsetject = ParameterDefineSettingCSA.getHzUnitEx(measResultVO.startFreq).toString() +
                            " ~ " + ParameterDefineSettingCSA.getHzUnitEx(measResultVO.stopFreq).toString()
                    setCell(sheet, row, 2, offsetject)
                    setCell(sheet, row, 3, String.format("≤ %.2f", measResultVO.limit))
                    setCell(sheet, row, 5, String.format("%.2f", measResultVO.peak))
                    setCell(sheet, row, 6, "dBm")
                    setCell(sheet, row, 7, getResultStr(measResultVO.measResult))
                    isMeasDataRowIdxList.add(row)
                } else if (measResultVO is CTMeasResultVO_NR_CONST) {
                    // The NR constellation result fills row 42 with the frequency offset and row
                    // 48 with the time offset. Nothing is written to rows 43 to 47, so those stay
                    // hidden.
                    setCell(
                        sheet, 42,
                        3, String.format("± %s", ParameterDefineSettingCSA.floatToString(measResultVO.freqOffsetLimit))
                    )
                    // The NR frequency offset goes through floatToString, while the LTE branch
                    // formats the same field with %.2f.
                    setCell(sheet, 42, 5, ParameterDefineSettingCSA.floatToString(measResultVO.freqOffset))
                    setCell(sheet, 42, 6, "Hz")
                    setCell(sheet, 42, 7, getResultStr(measResultVO.freqOffsetResult))
                    isMeasDataRowIdxList.add(42)

                    for (j in 43..47) {
                        when (j) {
                            43 -> {}

                            44 -> {
                                continue
                            }

                            45 -> {
                                continue
                            }

                            46 -> {
                                continue
                            }

                            47 -> {}
                        }
                    }
                    // Row 48 is shared by NR and LTE, so its label in column 1 is written per
                    // technology: "Time Offset" here and "Time Alignment Error" for LTE.
                    setCell(sheet, 48, 1, "Time Offset")
                    setCell(sheet, 48, 3, String.format("± %.2f", measResultVO.timeOffsetLimit))
                    // timeOffset is multiplied by 1,000,000 before formatting, so 0.0000012 is
                    // shown as "1.20" with unit "us".
                    setCell(sheet, 48, 5, String.format("%.2f", measResultVO.timeOffset * 1000.0f * 1000.0f))
                    setCell(sheet, 48, 6, "us")
                    setCell(sheet, 48, 7, getResultStr(measResultVO.timeOffsetResult))
                    isMeasDataRowIdxList.add(48)
                } else if (measResultVO is CTMeasResultVO_LTE_CONST) {
                    setCell(
                        sheet,
                        42,
                        3,
                        String.format(
                            "± %s",
                            ParameterDefineSettingCSA.floatToString(measResultVO.freqOffsetLimit)
                        )
                    )
                    setCell(sheet, 42, 5, String.format("%.2f", measResultVO.freqOffset))
                    setCell(sheet, 42, 6, "Hz")
                    setCell(sheet, 42, 7, getResultStr(measResultVO.freqOffsetResult))
                    isMeasDataRowIdxList.add(42)

                    for (j in 43..47) {
                        when (j) {
                            43 -> {}
                            44 -> {}
                            45 -> {}
                            46 -> {}
                            47 -> {}
                        }
                    }
                    // LTE reuses row 42 for the frequency offset and row 48 for time alignment,
                    // writing its own label; its value is printed with two decimals and unit "ns"
                    // without scaling.
                    setCell(sheet, 48, 1, "Time Alignment Error")
                    setCell(sheet, 48, 3, String.format("± %.2f", measResultVO.taeAntTimeAlignLimit))
                    setCell(sheet, 48, 5, String.format("%.2f", measResultVO.taeAntTimeAlign))
                    setCell(sheet, 48, 6, "ns")
                    setCell(sheet, 48, 7, getResultStr(measResultVO.taeAntTimeAlignResult))
                    isMeasDataRowIdxList.add(48)
                } else if (measResultVO is CTMeasResultVO_WCDMA_CDP) {
                    // The WCDMA CDP result fills only row 49, showing CPICH against a min-to-max
                    // range, such as "-12.00 ~ -8.00".
                    setCell(
                        sheet, 49,
                        3,
                        String.format(
                            "%.2f ~ %.2f",
                            measResultVO.cpichLimitMin,
                            measResultVO.cpichLimitMax
                        )
                    )
                    setCell(sheet, 49, 5, String.format("%.2f", measResultVO.cpich))
                    setCell(sheet, 49, 6, "dBc")
                    setCell(sheet, 49, 7, getResultStr(measResultVO.cpichResult))
                    isMeasDataRowIdxList.add(49)
                } else if (measResultVO is CTMeasResultVO_WCDMA_MA) {
                    // Rho
                    setCell(
                        sheet, 50,
                        3,
                        String.format("< %.2f", measResultVO.rhoLimitMin)
                    )
                    // One WCDMA modulation result fills four consecutive rows: Rho at 50, EVM at
                    // 51, peak CDE at 52 and frequency offset at 53. Each row has its own limit,
                    // value and pass/fail cell.
                    setCell(sheet, 50, 5, String.format("%.2f", measResultVO.rho))
                    // The Rho row gets an empty unit cell, unlike the other three rows of this
                    // result.
                    setCell(sheet, 50, 6, "")
                    setCell(sheet, 50, 7, getResultStr(measResultVO.rhoResult))
                    isMeasDataRowIdxList.add(50)
                    // EVM
                    setCell(
                        sheet, 51,
                        3,
                        String.format("≤ %.2f", measResultVO.evmRMSLimit)
                    )
                    setCell(sheet, 51, 5, String.format("%.2f", measResultVO.evmRMS))
                    setCell(sheet, 51, 6, "%")
                    setCell(sheet, 51, 7, getResultStr(measResultVO.evmResult))
                    isMeasDataRowIdxList.add(51)
                    // Peak CDE
                    setCell(
                        sheet, 52,
                        3,
                        String.format("< %.2f", measResultVO.pkCDELimit)
                    )
                    setCell(sheet, 52, 5, String.format("%.2f", measResultVO.pkCDE))
                    setCell(sheet, 52, 6, "dB")
                    setCell(sheet, 52, 7, getResultStr(measResultVO.pkCDEResult))
                    isMeasDataRowIdxList.add(52)
                    // Frequency offset
                    setCell(
                        sheet, 53,
                        3,
                        String.format("± %s", ParameterDefineSettingCSA.floatToString(measResultVO.freqOffsetLimit))
                    )
                    setCell(sheet, 53, 5, String.format("%.2f", measResultVO.freqOffset))
                    setCell(sheet, 53, 6, "Hz")
                    setCell(sheet, 53, 7, getResultStr(measResultVO.freqOffsetResult))
                    isMeasDataRowIdxList.add(53)
                }
            }
        }

        // Hide rows without measurement data
        for (i in 8..53) {
            // Every row from 8 to 53 is set explicitly, hidden unless it was recorded above.
            // Header rows 2 to 4 are outside this range and are never touched here.
            setHiddenRow(sheet, i, !isMeasDataRowIdxList.contains(i))
        }
    }

    /**
     * Maps a numeric result code to its report label: 0 is "Fail", 1 is "Pass", and any other
     * code, such as -1, is "None".
     */
    private fun getResultStr(result: Int) : String {
        return when (result) {
            0 -> {
                "Fail"
            }

            1 -> {
                "Pass"
            }

            else -> {
                "None"
            }
        }
    }
}
