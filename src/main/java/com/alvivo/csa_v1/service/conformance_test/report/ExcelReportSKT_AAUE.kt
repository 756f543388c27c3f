/*
 * Builds an Excel conformance report for 5G NR scenarios from a bundled .xlsx template.
 * createWorkbook loads the template into the inherited xssfWorkbook and keeps only the NR5G_SETUP
 * scenarios. For each kept scenario it clones template sheet 0, fills the header cells through
 * setTitle and the measurement rows through setContent. Every cell is addressed by a fixed
 * zero-based row and column index that has to match the template layout. The template sheet is
 * removed last, so the returned workbook holds only the filled clones.
 */
package com.alvivo.csa_v1.service.conformance_test.report

import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.ParameterDefineLimit
import com.alvivo.csa_v1.service.CTMeasResultVO_ACLR
import com.alvivo.csa_v1.service.CTMeasResultVO_CP
import com.alvivo.csa_v1.service.CTMeasResultVO_NR_CONST
import com.alvivo.csa_v1.service.CTMeasResultVO_OBW
import com.alvivo.csa_v1.service.CTMeasResultVO_SE
import com.alvivo.csa_v1.service.CTMeasResultVO_SEM
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestScenario
import com.alvivo.features.DecimalCalculator
import com.alvivo.features.FeatureCSA
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.TechType
import com.alvivo.lib.util.NumbersUtil

import kotlin.math.ceil
import kotlin.math.floor

import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.usermodel.Workbook
import org.apache.poi.xssf.usermodel.XSSFWorkbook

/**
 * The row and column constants below only make sense against the layout of
 * sample_report_skt_aaue.xlsx, so moving a row in the template means changing the matching indexes
 * here.
 */
class ExcelReportSKT_AAUE : ExcelReport() {
    /**
     * Holds the scenarios filtered out of the list given to createWorkbook, in their original
     * order; each entry becomes one sheet.
     */
    private val scenarios5GNR: ArrayList<ConformanceTestScenario> = ArrayList()

    /**
     * Scenarios of any other tech type are ignored and get no sheet.
     */
    fun createWorkbook(scenarioList: MutableList<ConformanceTestScenario>): Workbook {
        // setTitle and setContent write through the sheets cloned from this workbook, so it must
        // be loaded before any scenario is processed.
        xssfWorkbook =
            XSSFWorkbook(AppController_CSA.GetContext().assets.open("sample_report_skt_aaue.xlsx"))
        scenarioList.forEach { scenario: ConformanceTestScenario ->
            if (scenario.techType === TechType.NR5G_SETUP) {
                scenarios5GNR.add(scenario)
            }
        }

        val countScenario5GNR: Int = scenarios5GNR.size
        // With no NR scenarios no sheet is cloned and only the template removal below runs.
        if (countScenario5GNR > 0) {
            scenarios5GNR.forEach { scenario: ConformanceTestScenario ->
                val title: String = scenario.techType.toTitle()
                // The sheet name is the title with " NR" removed, plus the port. Two scenarios
                // with the same title and port produce the same name, so a numbered suffix is
                // added to keep each sheet name unique.
                val sheet: Sheet = xssfWorkbook.cloneSheet(
                    0, uniqueSheetName(title.replace(" NR", "") + " " + scenario.port)
                )
                // setTitle and setContent write to separate cells of the same clone, so their
                // order does not change the result.
                setTitle(sheet, scenario)
                setContent(sheet, scenario)
            }
        }

        // Sheet 0 is the source of every clone, so it can only be removed after the loop has
        // finished cloning.
        xssfWorkbook.removeSheetAt(0)
        return xssfWorkbook
    }

    /**
     * Fills the header block with scenario metadata, the tester location and the measuring device,
     * all at fixed template coordinates.
     */
    private fun setTitle(sheet: Sheet, scenario: ConformanceTestScenario) {
        setCell(sheet, 0, 5, scenario.date)
        setCell(sheet, 1, 5, scenario.callName)

        setCell(sheet, 2, 1, scenario.permissionNum)
        setCell(sheet, 2, 6, scenario.deviceNum)

        setCell(sheet, 5, 1, scenario.vendor)
        setCell(sheet, 5, 2, scenario.conformityEvaluationNum)
        setCell(sheet, 5, 4, scenario.stationName)
        setCell(sheet, 5, 6, scenario.stationSerialNum)

        setCell(sheet, 8, 1, scenario.radioFormat)
        setCell(sheet, 8, 3, scenario.freqTransTx)
        setCell(sheet, 8, 4, scenario.freqRecvRx)
        // Output power is written with two decimals, so 43.456 appears as "43.46".
        setCell(sheet, 8, 5, String.format("%.2f", scenario.outputPower))

        setCell(sheet, 10, 1, scenario.antennaMountTablePlace)
        setCell(sheet, 10, 2, scenario.antennaMountTableForm)
        setCell(sheet, 10, 4, scenario.antennaType2)
        setCell(sheet, 10, 6, scenario.antennaFlag)

        setCell(sheet, 12, 1, scenario.antennaGain)
        setCell(sheet, 12, 2, scenario.antennaAngle)
        setCell(sheet, 12, 4, scenario.supplyLineTypeLength)

        setCell(sheet, 15, 1, scenario.powerSupplyFacilitiesMain)
        setCell(sheet, 15, 3, scenario.powerSupplyFacilitiesSub)
        setCell(sheet, 15, 5, scenario.protectiveDevice)

        // Both coordinates go through doubleFloorCalcToString with 6 digits and are joined with a
        // comma into a single cell.
        val strLat =
            DecimalCalculator.INSTANSE.doubleFloorCalcToString(scenario.latitude, 6)
        val strLon =
            DecimalCalculator.INSTANSE.doubleFloorCalcToString(scenario.longitude, 6)

        setCell(sheet, 19, 1, scenario.testerBelong)
        setCell(sheet, 19, 2, scenario.testerName)
        setCell(sheet, 19, 4, "$strLat,$strLon")

        val device: String
        // The 4x check comes first, so when both feature checks pass the label is the 4x one; when
        // neither passes the label falls back to 1x.
        if (FeatureCSA.is4xApp()) {
            device = "XCAT-IXA 4x"
        } else if (FeatureCSA.is2xApp()) {
            device = "XCAT-IXA 2x"
        } else {
            device = "XCAT-IXA 1x"
        }
        setCell(sheet, 21, 1, device)
        // The SSID is read from the data store under "WIFI:AP:SSID", with "NONE" passed as the
        // default.
        setCell(
            sheet, 21, 2,
            AppController_CSA.GetDataStore().GetData<Any>("WIFI:AP:SSID", "NONE").toString()
        )
        setCell(
            sheet, 21, 4,
            AndroidUtils.getCurrentAddress(
                scenario.latitude,
                scenario.longitude
            )
        )
    }

    /**
     * Walks every measurement result of the scenario and dispatches on its concrete type. Each
     * type owns a fixed band of template rows: 23 for frequency, 24 for OBW, 25 and 26 for channel
     * power, 27 to 31 for ACLR, 32 to 37 for SEM and 38 onward for SE.
     */
    private fun setContent(sheet: Sheet, scenario: ConformanceTestScenario) {
        var str: String
        val countMeasureVO: Int = scenario.getMeasResultVOSize()
        for (i in 0 until countMeasureVO) {
            val resultVO = scenario.getMeasResultVO(i)
            // Incomplete results are skipped, so their template rows stay untouched.
            if (!resultVO.isMeasComplete) continue

            if (resultVO is CTMeasResultVO_NR_CONST) {
                //주파수 허용편차
                setHiddenRow(sheet, 23, false)

                // A zero tolerance means the spec is written as ppm only; any other value appends
                // a Hz term after the ppm value.
                if (resultVO.freqOffsetLimitTolerance == 0L) {
                    str = String.format("± %.2fppm 이내", resultVO.freqOffsetLimitPPM)
                    setCell(sheet, 23, 2, str)
                } else {
                    val tolerance =
                        (NumbersUtil.convertType(
                            Double::class.javaPrimitiveType,
                            resultVO.freqOffsetLimitTolerance
                        ) as Number).toDouble()
                    val freqHz = ParameterDefineSettingCSA.getHzUnitEx(tolerance)
                    // Spaces are stripped from the unit text so the tolerance reads as one token
                    // inside the spec string.
                    val toleranceStr = freqHz.replace(" ", "")
                    str = String.format(
                        "± %.2fppm + %s 이내",
                        resultVO.freqOffsetLimitPPM,
                        toleranceStr
                    )
                    setCell(sheet, 23, 2, str)
                }

                //주파수 오차
                str = if (resultVO.freqOffset < 0) {
                    // Negative offsets use ceil and positive ones use floor, which cuts toward
                    // zero at two decimals: -1.237 becomes -123.7, then -123, then "-1.23", while
                    // 1.237 becomes 123.7, then 123, then "1.23". The value is converted to Float
                    // first.
                    val tempFloat1 = resultVO.freqOffset.toFloat() * 100f
                    val tempFloat2 = ceil(tempFloat1.toDouble()).toFloat() / 100f
                    String.format("%.2f", tempFloat2)
                } else {
                    val tempFloat1 = resultVO.freqOffset.toFloat() * 100f
                    val tempFloat2 = floor(tempFloat1.toDouble()).toFloat() / 100f
                    String.format("%.2f", tempFloat2)
                }
                setCell(sheet, 23, 4, str)
            } else if (resultVO is CTMeasResultVO_OBW) {
                // The limit and the measured OBW are both divided by 1,000,000 to show MHz, so
                // 98,300,000 is written as "98.30".
                setHiddenRow(sheet, 24, false)

                //점유대역폭 - SPEC값
                str = String.format("%.2f MHz 이하", resultVO.maxOBWLimit / 1000000f)
                setCell(sheet, 24, 2, str)

                //점유대역폭 - 측정값
                str = String.format("%.2f", resultVO.mOBW / 1000000f)
                setCell(sheet, 24, 4, str)
            } else if (resultVO is CTMeasResultVO_CP) {
                // Channel power fills two rows: row 25 takes the limit text and the converted watt
                // value, and row 26 takes the dBm reading.
                setHiddenRow(sheet, 25, false)
                setHiddenRow(sheet, 26, false)

                //평균전력 - SPEC값
                str = String.format("%.2f dBm 이하", resultVO.maxPowerLimit)
                setCell(sheet, 25, 2, str)

                // The watt value uses toString rather than String.format, so it is written at full
                // Double precision with no rounding.
                str = ParameterDefineLimit.dBmToWatt(resultVO.cpPower.toDouble()).toString()
                setCell(sheet, 25, 4, str)

                str = String.format("%.2f", resultVO.cpPower)
                setCell(sheet, 26, 4, str)
            } else if (resultVO is CTMeasResultVO_ACLR) {
                // At most five offsets are reported, on rows 27 to 31. Only offsets below
                // offsetCnt are filled, so with offsetCnt 2 only rows 27 and 28 are written.
                for (j in 0..4) {
                    if (j < resultVO.offsetCnt) {
                        setHiddenRow(sheet, j + 27, false)
                        // A failSources entry of 1 labels the limit and column 6 as dBm; any other
                        // value labels them as dBc.
                        if (resultVO.failSources[j] == 1) {
                            str = String.format("%.2f dBm 이하", resultVO.limits[j])
                            setCell(sheet, j + 27, 2, str)
                            setCell(sheet, j + 27, 6, "dBm")
                        } else {
                            str = String.format("%.2f dBc 이하", resultVO.limits[j])
                            setCell(sheet, j + 27, 2, str)
                            setCell(sheet, j + 27, 6, "dBc")
                        }

                        //측정값
                        str = if (invalidValue1 == resultVO.lowerValues[j])
                            "N/A"
                        else
                            String.format("%.2f", resultVO.lowerValues[j])
                        // A reading equal to invalidValue1 is written as "N/A" instead of a
                        // number, and the lower and upper sides are checked separately.
                        setCell(sheet, j + 27, 4, str)

                        str = if (invalidValue1 == resultVO.upperValues[j])
                            "N/A"
                        else
                            String.format("%.2f", resultVO.upperValues[j])
                        setCell(sheet, j + 27, 5, str)
                    }
                }
            } else if (resultVO is CTMeasResultVO_SEM) {
                // Six SEM offsets map to rows 32 to 37. An offset is filled only when its
                // offsetStates entry is 1, so disabled offsets leave gaps in that band.
                for (j in 0..5) {
                    if (resultVO.offsetStates[j] == 1) {
                        // The spec shows a single limit when the start and stop limits are equal,
                        // and a "start~ stop" range otherwise.
                        setHiddenRow(sheet, j + 32, false)

                        //spec값
                        if (resultVO.startLimit[j] == resultVO.stopLimit[j]) {
                            str = String.format(
                                "%s - %s/%.2f 이하",
                                ParameterDefineSettingCSA.getHzUnitEx(resultVO.startFreq[j]),
                                ParameterDefineSettingCSA.getHzUnitEx(resultVO.stopFreq[j]),
                                resultVO.startLimit[j]
                            )
                        } else {
                            str = String.format(
                                "%s - %s/%.2f~ %.2f 이하",
                                ParameterDefineSettingCSA.getHzUnitEx(resultVO.startFreq[j]),
                                ParameterDefineSettingCSA.getHzUnitEx(resultVO.stopFreq[j]),
                                resultVO.startLimit[j],
                                resultVO.stopLimit[j]
                            )
                        }
                        setCell(sheet, j + 32, 2, str)

                        //측정값
                        str = if (invalidValue1 == resultVO.lowerValues[j])
                            "N/A"
                        else
                            String.format("%.2f", resultVO.lowerValues[j])
                        setCell(sheet, j + 32, 4, str)

                        str =
                            if (invalidValue1 == resultVO.upperValues[j])
                                "N/A"
                            else
                                String.format("%.2f", resultVO.upperValues[j])
                        setCell(sheet, j + 32, 5, str)
                    }
                }
            } else if (resultVO is CTMeasResultVO_SE) {
                // The row is 38 plus rangeIdx, so range 0 lands on row 38 and range 2 on row 40.
                // Only the peak value is written as the measurement.
                setHiddenRow(sheet, 38 + resultVO.rangeIdx, false)

                //spec값
                str = String.format(
                    "%s ~ %s/%.2f 이하", ParameterDefineSettingCSA.getHzUnitEx(resultVO.startFreq),
                    ParameterDefineSettingCSA.getHzUnitEx(resultVO.stopFreq),
                    resultVO.limit
                )
                setCell(sheet, 38 + resultVO.rangeIdx, 2, str)

                //측정값
                str = String.format("%.2f", resultVO.peak)
                setCell(sheet, 38 + resultVO.rangeIdx, 4, str)
            }
        }
    }
}
