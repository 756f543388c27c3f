/*
 * Fills a KCA Excel report from conformance test scenarios, starting from the template asset
 * sample_report_kca.xlsx. createWorkbook sorts scenarios by technology, writes the title sheet
 * (index 0) from one scenario, then clones template sheet 1 once per scenario and fills each clone
 * with addContent. addContent writes each completed measurement result into its fixed row block
 * and passes each screen capture to addMeasImage. addMeasImage stacks images down the sheet, using
 * addMeasIndexInfoMap to remember where the last image ended on that sheet. All four lists and the
 * map are instance state that nothing clears, so each report expects a fresh instance.
 */
package com.alvivo.csa_v1.service.conformance_test.report

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.google.common.collect.Maps
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.ParameterDefineLimit
import com.alvivo.csa_v1.service.CTMeasResultVO_ACLR
import com.alvivo.csa_v1.service.CTMeasResultVO_CP
import com.alvivo.csa_v1.service.CTMeasResultVO_LTE_CONST
import com.alvivo.csa_v1.service.CTMeasResultVO_NR_CONST
import com.alvivo.csa_v1.service.CTMeasResultVO_OBW
import com.alvivo.csa_v1.service.CTMeasResultVO_SE
import com.alvivo.csa_v1.service.CTMeasResultVO_SEM
import com.alvivo.csa_v1.service.CTMeasResultVO_WCDMA_MA
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestConst
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestScenario
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService
import com.alvivo.features.DecimalCalculator
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.TechType
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.liblicense.License

import java.io.InputStream

import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.usermodel.Workbook
import org.apache.poi.xssf.usermodel.XSSFSheet
import org.apache.poi.xssf.usermodel.XSSFWorkbook

/**
 * Relies on the base class for xssfWorkbook, setCell, setHiddenRow, setCellImage, uniqueSheetName
 * and invalidValue1.
 */
class ExcelReportKCA : ExcelReport() {
    /**
     * Scenarios are grouped by technology so that report sheets come out in the order 5G NR, LTE,
     * WCDMA, whatever the input order was.
     */
    private val scenarios5GNR: MutableList<ConformanceTestScenario> = ArrayList()
    private val scenariosLTE: MutableList<ConformanceTestScenario> = ArrayList()
    private val scenariosWCDMA: MutableList<ConformanceTestScenario> = ArrayList()
    /**
     * Maps a sheet name to a pair of (images placed so far, next free row for an image); the
     * LinkedHashMap keeps entries in insertion order.
     */
    private var addMeasIndexInfoMap: MutableMap<String, Pair<Int, Int>> = Maps.newLinkedHashMap()

    /**
     * Returns the filled template workbook and never writes it anywhere; the caller owns saving
     * and closing it. A scenario whose techType is not NR5G, LTE or WCDMA is dropped and gets no
     * sheet.
     */
    fun createWorkbook(scenarioList: List<ConformanceTestScenario>): Workbook {
        // Opening the asset throws if it is missing from the app assets, and no sheet is built in
        // that case.
        val inputStream: InputStream = AppController_CSA.GetContext().assets.open("sample_report_kca.xlsx")
        xssfWorkbook = XSSFWorkbook(inputStream)
        for (scenario: ConformanceTestScenario in scenarioList) {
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
                else -> {
                }
            }
        }
        val workbook: XSSFWorkbook = xssfWorkbook
        // Sheet 0 is the single title page, and sheet 1 serves as the per-scenario template.
        val titlesheet: XSSFSheet = workbook.getSheetAt(0)
        // Only one scenario fills the title page: the first 5G one if any, else the first LTE one,
        // else the first WCDMA one. With an empty input list the title page keeps the template's
        // contents.
        if (scenarios5GNR.isNotEmpty()) {
            setTitle(titlesheet, scenarios5GNR[0])
        } else if (scenariosLTE.isNotEmpty()) {
            setTitle(titlesheet, scenariosLTE[0])
        } else if (scenariosWCDMA.isNotEmpty()) {
            setTitle(titlesheet, scenariosWCDMA[0])
        }

        // Each clone is appended after the existing sheets, so until sheet 1 is removed the result
        // reads title, template, then one sheet per scenario.
        if (scenarios5GNR.size > 0) {
            var count = 0
            for (s: ConformanceTestScenario in scenarios5GNR) {
                count++
                val sheetContent: XSSFSheet = workbook.cloneSheet(1, uniqueSheetName("5G " + s.port))
                addContent(sheetContent, s)
            }
        }

        if (scenariosLTE.size > 0) {
            var count = 0
            for (s: ConformanceTestScenario in scenariosLTE) {
                count++
                val sheetContent: XSSFSheet = workbook.cloneSheet(1, uniqueSheetName("LTE " + s.port))
                addContent(sheetContent, s)
            }
        }

        if (scenariosWCDMA.size > 0) {
            var count = 0
            for (s: ConformanceTestScenario in scenariosWCDMA) {
                count++
                val sheetContent: XSSFSheet = workbook.cloneSheet(1, uniqueSheetName("WCDMA " + s.port))
                addContent(sheetContent, s)
            }
        }

        // the template content sheet is only used as a source for the clones
        workbook.removeSheetAt(1)
        // After the template sheet is removed, the title sheet is still at 0 and the scenario
        // sheets follow from index 1.
        return workbook
    }

    /**
     * Writes header fields at fixed cells of the title sheet. Rows and columns are zero-based
     * indexes into the template layout (for example row 7, column 0 for the carrier), so moving
     * cells in the template means changing these numbers too.
     */
    private fun setTitle(sheet: Sheet, scenario: ConformanceTestScenario) {
        val rowIdx = 7
        val colIdx_mobileCarrier = 0
        val colIdx_permissionNum = 2
        val colIdx_callName = 5
        val colIdx_nationalType = 8
        val colIdx_deviceCount = 10
        // The carrier item is mapped to its report display name, not written raw.
        val mobileCarrierStr: String = ConformanceTestConst.mobileCarrierItemToReportName(scenario.mobileCarrier)
        setCell(sheet, rowIdx, colIdx_mobileCarrier, mobileCarrierStr)
        setCell(sheet, rowIdx, colIdx_permissionNum, scenario.permissionNum)
        setCell(sheet, rowIdx, colIdx_callName, scenario.callName)
        setCell(sheet, rowIdx, colIdx_nationalType, scenario.nationalType)
        setCell(sheet, rowIdx, colIdx_deviceCount, scenario.deviceCount)

        // Latitude and longitude are passed through doubleFloorCalcToString with 6 as the digit
        // argument before being written as strings.
        val strLat =
            DecimalCalculator.INSTANSE.doubleFloorCalcToString(scenario.latitude, 6)
        val strLon =
            DecimalCalculator.INSTANSE.doubleFloorCalcToString(scenario.longitude, 6)
        setCell(sheet, 11, 0, scenario.address)
        setCell(sheet, 11, 6, strLat)
        setCell(sheet, 11, 9, strLon)

        setCell(sheet, 14, 0, scenario.testerBelong)
        setCell(sheet, 14, 4, scenario.testerName)
        setCell(sheet, 14, 8, scenario.testerPhoneNumber)

        // The serial number is read from the data store key SYS:PRODUCT:SERIAL_NUMBER, with "NA"
        // when no value is stored. It is combined with License.productModelName into the equipment
        // cell on row 17.
        val sn: String =
            AppController_CSA.GetDataStore().GetData<Any>("SYS:PRODUCT:SERIAL_NUMBER", "NA").toString()
        setCell(sheet, 17, 0, "SA")
        setCell(sheet, 17, 4, String.format("ExampleVendor(%s, %s)", License.productModelName, sn))

        setCell(sheet, 21, 7, scenario.date)
    }

    /**
     * Fills one scenario sheet: static station and antenna fields first, then one row block per
     * completed measurement. Every result row uses the same columns: 6 holds the label or limit
     * type, 10 the limit, 12 the measured value and 15 the unit. Each row written is passed to
     * setHiddenRow with false.
     */
    private fun addContent(sheet: Sheet, scenario: ConformanceTestScenario) {
        setCell(sheet, 5, 1, scenario.vendor)
        setCell(sheet, 5, 5, scenario.conformityEvaluationNum)
        setCell(sheet, 5, 9, scenario.stationName)
        setCell(sheet, 5, 13, scenario.stationSerialNum)
        setCell(sheet, 8, 1, scenario.radioFormat)
        var outputPowerStr: String
        // The output power is kept in dBm. If the unit type is dBm, a value of 43 is written as
        // "43.00 dBm"; otherwise it is converted by dBmToWatt and written with two decimals and "
        // W".
        if (scenario.outputPowerUnitType == ParameterDefineLimit.UnitType.dBm.idx) {
            outputPowerStr = String.format("%.2f dBm", scenario.outputPower)
        } else {
            outputPowerStr = String.format(
                "%.2f W",
                ParameterDefineLimit.dBmToWatt(scenario.outputPower.toDouble())
            )
        }
        setCell(sheet, 8, 6, scenario.freqTransTx)
        setCell(sheet, 8, 9, scenario.freqRecvRx)
        setCell(sheet, 8, 12, outputPowerStr)
        setCell(sheet, 10, 1, scenario.antennaMountTablePlace)
        setCell(sheet, 10, 5, scenario.antennaMountTableForm)
        setCell(sheet, 10, 9, scenario.antennaType2)
        setCell(sheet, 10, 13, scenario.antennaFlag)
        setCell(sheet, 12, 1, scenario.antennaGain)
        setCell(sheet, 12, 5, scenario.antennaAngle)
        setCell(sheet, 12, 9, scenario.supplyLineTypeLength)

        setCell(sheet, 15, 1, scenario.powerSupplyFacilitiesMain)
        setCell(sheet, 15, 6, scenario.safetyFacilities)

        // Results are visited in index order, which is also the order their images are stacked by
        // addMeasImage.
        val measResultVOCount = scenario.getMeasResultVOSize()
        for (i in 0..<measResultVOCount) {
            val measResultVO = scenario.getMeasResultVO(i)
            // Incomplete measurements leave their rows as they are in the template and add no
            // image.
            if (measResultVO.isMeasComplete) {
                // Channel power goes on row 21. Column 6 reports which limits are enabled (state
                // 1).
                if (measResultVO is CTMeasResultVO_CP) {
                    val rowIdx = 21
                    var limitStr: String? = null
                    var diffStr: String? = null
                    // With both limits on and min -10, max 5, the limit cell reads "-10.00 ~
                    // 5.00". With only min on it reads "-10.00 ≤", and with only max on it reads
                    // "≤ 5.00".
                    if (measResultVO.minPowerLimitState == 1 && measResultVO.maxPowerLimitState == 1) {
                        setCell(sheet, rowIdx, 6, "Min ~ Max")
                        limitStr = String.format(
                            "%.2f ~ %.2f",
                            measResultVO.minPowerLimit,
                            measResultVO.maxPowerLimit
                        )
                    } else if (measResultVO.minPowerLimitState == 1) {
                        setCell(sheet, rowIdx, 6, "Min")
                        limitStr = String.format("%.2f \u2264", measResultVO.minPowerLimit)
                    } else if (measResultVO.maxPowerLimitState == 1) {
                        setCell(sheet, rowIdx, 6, "Max")
                        limitStr = String.format("\u2264 %.2f", measResultVO.maxPowerLimit)
                    } else {
                        // When neither limit state is 1, the label and limit text are the same as
                        // in the both-enabled case.
                        setCell(sheet, rowIdx, 6, "Min ~ Max")
                        limitStr = String.format(
                            "%.2f ~ %.2f",
                            measResultVO.minPowerLimit,
                            measResultVO.maxPowerLimit
                        )
                    }
                    // The measured cell holds the channel power itself in dBm, despite the
                    // variable being named diffStr.
                    setCell(sheet, rowIdx, 10, limitStr)
                    diffStr = String.format("%.2f", measResultVO.cpPower)
                    setCell(sheet, rowIdx, 12, diffStr)
                    setCell(sheet, rowIdx, 15, "dBm")
                    setHiddenRow(sheet, rowIdx, false)
                    addMeasImage(sheet, "Channel\nPower", measResultVO.screenCaptureFileName)
                } else if (measResultVO is CTMeasResultVO_OBW) {
                    // OBW goes on row 20. A maxOBWLimit of 20000000 is written as "≤ 20.00" and an
                    // mOBW of 18500000 as "18.50", with unit MHz.
                    val rowIdx = 20
                    // Hz to MHz
                    val limitStr = String.format(
                        "\u2264 %.2f",
                        measResultVO.maxOBWLimit.toDouble() / 1000000.0
                    )
                    setCell(sheet, rowIdx, 6, "Max")
                    setCell(sheet, rowIdx, 10, limitStr)
                    val diffStr = String.format("%.2f", measResultVO.mOBW.toDouble() / 1000000.0)
                    setCell(sheet, rowIdx, 12, diffStr)
                    setCell(sheet, rowIdx, 15, "MHz")
                    setHiddenRow(sheet, rowIdx, false)
                    addMeasImage(sheet, "OBW", measResultVO.screenCaptureFileName)
                } else if (measResultVO is CTMeasResultVO_ACLR) {
                    // Values equal to the base class's invalidValue1 are written as "N/A" instead
                    // of a number.
                    val invalidValue1 = this.invalidValue1
                    // ACLR uses two consecutive rows per offset, lower then upper, starting at row
                    // 22. For example, offsetCnt 2 fills rows 22 to 25.
                    var rowIdx = 22
                    val offsetCnt = measResultVO.offsetCnt
                    // offsetFreq, lowerValues, upperValues, failSources and limits are indexed in
                    // parallel, so each array needs at least offsetCnt entries.
                    for (aclr in 0..<offsetCnt) {
                        var offsetStr1 = String.format(
                            "Offset %s (Lower)", ParameterDefineSettingCSA.getHzUnitEx(
                                measResultVO.offsetFreq[aclr]
                            )
                        )
                        setCell(sheet, rowIdx, 6, offsetStr1)
                        val lowerACLRDiff = measResultVO.lowerValues[aclr]
                        val lowerACLRDiffStr =
                            if (invalidValue1 == lowerACLRDiff) "N/A" else String.format(
                                "%.2f",
                                lowerACLRDiff
                            )
                        // The limit text is the same in both branches. Only the unit differs: dBm
                        // when failSources is 1, otherwise dBc.
                        var limitStr: String?
                        if (measResultVO.failSources[aclr] == 1) {
                            limitStr = String.format("\u2264 %.2f", measResultVO.limits[aclr])
                            setCell(sheet, rowIdx, 10, limitStr)
                            setCell(sheet, rowIdx, 12, lowerACLRDiffStr)
                            setCell(sheet, rowIdx, 15, "dBm")
                        } else {
                            limitStr = String.format("\u2264 %.2f", measResultVO.limits[aclr])
                            setCell(sheet, rowIdx, 10, limitStr)
                            setCell(sheet, rowIdx, 12, lowerACLRDiffStr)
                            setCell(sheet, rowIdx, 15, "dBc")
                        }
                        // rowIdx advances after every written row, so the upper row of this offset
                        // lands directly below the lower row.
                        setHiddenRow(sheet, rowIdx, false)
                        rowIdx++

                        offsetStr1 = String.format(
                            "Offset %s (Upper)", ParameterDefineSettingCSA.getHzUnitEx(
                                measResultVO.offsetFreq[aclr]
                            )
                        )
                        // Same offset label with "(Upper)", using upperValues but the same limit
                        // and unit rule as the lower row.
                        setCell(sheet, rowIdx, 6, offsetStr1)
                        val upperACLRDiff = measResultVO.upperValues[aclr]
                        val upperACLRDiffStr =
                            if (invalidValue1 == upperACLRDiff) "N/A" else String.format(
                                "%.2f",
                                upperACLRDiff
                            )
                        if (measResultVO.failSources[aclr] == 1) {
                            limitStr = String.format("\u2264 %.2f", measResultVO.limits[aclr])
                            setCell(sheet, rowIdx, 10, limitStr)
                            setCell(sheet, rowIdx, 12, upperACLRDiffStr)
                            setCell(sheet, rowIdx, 15, "dBm")
                        } else {
                            limitStr = String.format("\u2264 %.2f", measResultVO.limits[aclr])
                            setCell(sheet, rowIdx, 10, limitStr)
                            setCell(sheet, rowIdx, 12, upperACLRDiffStr)
                            setCell(sheet, rowIdx, 15, "dBc")
                        }
                        setHiddenRow(sheet, rowIdx, false)
                        rowIdx++
                    }
                    addMeasImage(sheet, "ACLR", measResultVO.screenCaptureFileName)
                } else if (measResultVO is CTMeasResultVO_SEM) {
                    val invalidValue1 = this.invalidValue1
                    // SEM rows start at 32, with two rows (lower, upper) per enabled section; the
                    // loop checks six sections, indexes 0 to 5.
                    var rowIdx = 32
                    for (semSectionIdx in 0..5) {
                        // Sections whose state is not 1 are skipped without taking a row, so
                        // enabled sections pack together from row 32. For example, if only
                        // sections 0 and 3 are on, they fill rows 32–35.
                        if (measResultVO.offsetStates[semSectionIdx] != 1) {
                            continue
                        }
                        // The band text is "start ≤ △f < stop", with each frequency formatted by
                        // getHzUnitEx.
                        val offsetBandWidthStr = ParameterDefineSettingCSA.getHzUnitEx(
                            measResultVO.startFreq[semSectionIdx]
                        ) + " \u2264 \u25b3f < " + ParameterDefineSettingCSA.getHzUnitEx(
                            measResultVO.stopFreq[semSectionIdx]
                        )

                        var limitStr: String? = null
                        // A flat limit is written as one value, such as "≤ -13.00". A sloped one
                        // shows both ends, such as "≤ -13.00 ~ -20.00".
                        if (measResultVO.startLimit[semSectionIdx] == measResultVO.stopLimit[semSectionIdx]) {
                            limitStr = String.format(
                                "\u2264 %.2f",
                                measResultVO.startLimit[semSectionIdx]
                            )
                        } else {
                            limitStr = String.format(
                                "\u2264 " + "%.2f" + " ~ " + "%.2f",
                                measResultVO.startLimit[semSectionIdx],
                                measResultVO.stopLimit[semSectionIdx]
                            )
                        }
                        // The lower and upper rows share the band text and the limit. Only the
                        // measured value and the "(Lower)"/"(Upper)" suffix differ.
                        val lowerDiffStr =
                            if (invalidValue1 == measResultVO.lowerValues[semSectionIdx]) "N/A" else String.format(
                                "%.2f",
                                measResultVO.lowerValues[semSectionIdx]
                            )

                        setCell(sheet, rowIdx, 6, offsetBandWidthStr + " (Lower)")
                        setCell(sheet, rowIdx, 10, limitStr)
                        setCell(sheet, rowIdx, 12, lowerDiffStr)
                        setCell(sheet, rowIdx, 15, "dBm")
                        setHiddenRow(sheet, rowIdx, false)

                        rowIdx++
                        val upperDiffStr =
                            if (invalidValue1 == measResultVO.upperValues[semSectionIdx]) "N/A" else String.format(
                                "%.2f",
                                measResultVO.upperValues[semSectionIdx]
                            )
                        setCell(sheet, rowIdx, 6, offsetBandWidthStr + " (Upper)")
                        setCell(sheet, rowIdx, 10, limitStr)
                        setCell(sheet, rowIdx, 12, upperDiffStr)
                        setCell(sheet, rowIdx, 15, "dBm")
                        setHiddenRow(sheet, rowIdx, false)

                        rowIdx++
                    }
                    addMeasImage(sheet, "SEM", measResultVO.screenCaptureFileName)
                } else if (measResultVO is CTMeasResultVO_SE) {
                    // Each spurious emission range has its own result object and row: rangeIdx 0
                    // goes to row 44, rangeIdx 2 to row 46. The peak is the measured value.
                    val rowIdx = 44 + measResultVO.rangeIdx
                    val rangeStr =
                        ParameterDefineSettingCSA.getHzUnitEx(measResultVO.startFreq) + " ~ " + ParameterDefineSettingCSA.getHzUnitEx(
                            measResultVO.stopFreq
                        )
                    setCell(sheet, rowIdx, 6, rangeStr)
                    val limitStr = String.format("\u2264 %.2f", measResultVO.limit)
                    setCell(sheet, rowIdx, 10, limitStr)
                    val diffStr = String.format("%.2f", measResultVO.peak)
                    setCell(sheet, rowIdx, 12, diffStr)
                    setCell(sheet, rowIdx, 15, "dBm")
                    setHiddenRow(sheet, rowIdx, false)

                    // The image title numbers ranges from 1, so rangeIdx 0 is captioned "Range 1".
                    addMeasImage(
                        sheet,
                        "Spurious\nEmission\nRange " + (measResultVO.rangeIdx + 1),
                        measResultVO.screenCaptureFileName
                    )
                } else if (measResultVO is CTMeasResultVO_LTE_CONST) {
                    // LTE, WCDMA and NR constellation results all write to row 19, so a sheet
                    // shows whichever of them was written last.
                    val rowIdx = 19
                    val freqOffsetLimitStr: String
                    // With zero tolerance the limit reads like "0.05ppm". Otherwise the tolerance
                    // is converted to a double, formatted by getHzUnitEx, and stripped of spaces.
                    // For example, a formatted "12 Hz" is appended as "0.05ppm + 12Hz".
                    if (measResultVO.freqOffsetLimitTolerance == 0L) {
                        freqOffsetLimitStr =
                            String.format("%.2fppm", measResultVO.freqOffsetLimitPPM)
                    } else {
                        freqOffsetLimitStr = String.format(
                            "%.2fppm + %s",
                            measResultVO.freqOffsetLimitPPM, ParameterDefineSettingCSA.getHzUnitEx(
                                (NumbersUtil.convertType(
                                    Double::class.javaPrimitiveType, measResultVO.freqOffsetLimitTolerance
                                ) as Number).toDouble()
                            ).replace(" ", "")
                        )
                    }
                    setCell(sheet, rowIdx, 6, freqOffsetLimitStr)
                    // Column 10 shows the absolute limit as "± " plus floatToString of
                    // freqOffsetLimit, and column 12 shows the measured offset in Hz.
                    val freqOffsetSpecStr = String.format(
                        "\u00B1 %s",
                        ParameterDefineSettingCSA.floatToString(measResultVO.freqOffsetLimit)
                    )
                    setCell(sheet, rowIdx, 10, freqOffsetSpecStr)
                    val freqOffsetDiffStr = String.format("%.2f", measResultVO.freqOffset)
                    setCell(sheet, rowIdx, 12, freqOffsetDiffStr)
                    setCell(sheet, rowIdx, 15, "Hz")
                    setHiddenRow(sheet, rowIdx, false)
                    addMeasImage(sheet, "EVM", measResultVO.screenCaptureFileName)
                } else if (measResultVO is CTMeasResultVO_WCDMA_MA) {
                    val rowIdx = 19
                    // WCDMA has no ppm-based limit, so column 6 is always "N/A".
                    val freqOffsetLimitStr = String.format("N/A")
                    setCell(sheet, rowIdx, 6, freqOffsetLimitStr)
                    val freqOffsetSpecStr = String.format(
                        "\u00B1 %s",
                        ParameterDefineSettingCSA.floatToString(measResultVO.freqOffsetLimit)
                    )
                    setCell(sheet, rowIdx, 10, freqOffsetSpecStr)
                    val freqOffsetDiffStr = String.format("%.2f", measResultVO.freqOffset)
                    setCell(sheet, rowIdx, 12, freqOffsetDiffStr)
                    setCell(sheet, rowIdx, 15, "Hz")
                    setHiddenRow(sheet, rowIdx, false)
                    addMeasImage(sheet, "EVM", measResultVO.screenCaptureFileName)
                } else if (measResultVO is CTMeasResultVO_NR_CONST) {
                    // Same layout and limit formatting as the LTE case, but the image caption is
                    // "Frequency\nOffset" instead of "EVM".
                    val rowIdx = 19
                    val freqOffsetLimitStr: String
                    if (measResultVO.freqOffsetLimitTolerance == 0L) {
                        freqOffsetLimitStr =
                            String.format("%.2fppm", measResultVO.freqOffsetLimitPPM)
                    } else {
                        freqOffsetLimitStr = String.format(
                            "%.2fppm + %s",
                            measResultVO.freqOffsetLimitPPM, ParameterDefineSettingCSA.getHzUnitEx(
                                (NumbersUtil.convertType(
                                    Double::class.javaPrimitiveType, measResultVO.freqOffsetLimitTolerance
                                ) as Number).toDouble()
                            ).replace(" ", "")
                        )
                    }
                    setCell(sheet, rowIdx, 6, freqOffsetLimitStr)
                    val freqOffsetSpecStr = String.format(
                        "\u00B1 %s",
                        ParameterDefineSettingCSA.floatToString(measResultVO.freqOffsetLimit)
                    )
                    setCell(sheet, rowIdx, 10, freqOffsetSpecStr)
                    val freqOffsetDiffStr = String.format("%.2f", measResultVO.freqOffset)
                    setCell(sheet, rowIdx, 12, freqOffsetDiffStr)
                    setCell(sheet, rowIdx, 15, "Hz")
                    setHiddenRow(sheet, rowIdx, false)
                    addMeasImage(sheet, "Frequency\nOffset", measResultVO.screenCaptureFileName)
                }
            }
        }
    }

    /**
     * Places one screen capture below the result tables of the given sheet and records where the
     * next one should start. imgFileName is resolved against ConformanceTestService.commonDirPath.
     */
    private fun addMeasImage(sheet: Sheet, imgTitleStr: String, imgFileName: String?) {
        // per sheet: number of images added so far and the next free row for an image
        var addMeasImageCount = 0
        // Defaults for a sheet's first image; afterwards both values come from
        // addMeasIndexInfoMap.
        var refRowIdxForMeasImage = 61

        if (addMeasIndexInfoMap.containsKey(sheet.sheetName)) {
            val (first, second) = addMeasIndexInfoMap.get(sheet.sheetName)!!
            addMeasImageCount = first
            val (first1, second1) = addMeasIndexInfoMap.get(sheet.sheetName)!!
            refRowIdxForMeasImage = second1
        }

        // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded
        // (including a null name turned into "null"). In that case no rows or image are added and
        // the position does not move.
        val bitMapImg: Bitmap? =
            BitmapFactory.decodeFile(ConformanceTestService.commonDirPath + "/" + imgFileName)
        if (bitMapImg != null) {
            val refRowStartIdx = refRowIdxForMeasImage
            // Each image block spans 22 rows, the caption row plus 21, for example 61 to 82 for
            // the first image.
            val refRowEndIdx = refRowStartIdx + 21

            for (rowIdx in refRowStartIdx..refRowEndIdx) {
                setHiddenRow(sheet, rowIdx, false)
            }

            // The caption goes in column 0 of the block's first row. The trailing true is an extra
            // flag for the base class setCell.
            setCell(sheet, refRowStartIdx, 0, imgTitleStr, true)
            // The image is placed with rows start to end + 1 and columns 1 to 17, so its bottom
            // edge sits at the row just after the block.
            setCellImage(sheet, refRowStartIdx, refRowEndIdx + 1, 1, 17, bitMapImg)

            // one extra blank row after every third image
            ++addMeasImageCount
            // Worked positions: image 1 takes 61–82 and the next starts at 83; image 2 takes
            // 83–104, next 105; image 3 takes 105–126, and its count of 3 moves the next start to
            // 128, leaving row 127 empty.
            if (addMeasImageCount % 3 == 0) refRowIdxForMeasImage = refRowEndIdx + 2
            else refRowIdxForMeasImage = refRowEndIdx + 1
        }

        // The entry is written on every call, even when the bitmap failed, so later calls on this
        // sheet resume from the stored count and row.
        addMeasIndexInfoMap.put(
            sheet.sheetName,
            Pair(addMeasImageCount, refRowIdxForMeasImage)
        )
    }
}
