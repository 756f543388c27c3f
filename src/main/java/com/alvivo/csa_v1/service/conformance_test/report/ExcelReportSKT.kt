/*
 * Builds an Apache POI XLSX workbook that reports conformance test results, with one sheet for
 * each scenario. createWorkbook sorts the scenarios by tech type into three lists. For each
 * scenario it then creates a sheet, sizes it, and calls setTitle for the header block in rows 0 to
 * 4 and addContent for the results table from row 5 on. addContent walks the scenario's
 * measurement results in order, skips unfinished ones, and picks a row layout by the result's
 * class. It calls getSeCount first so the SE rows can be merged in advance. Every style is created
 * on demand in the inherited xssfWorkbook, so createWorkbook must assign that workbook before any
 * sheet work starts.
 */
package com.alvivo.csa_v1.service.conformance_test.report

import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.service.CTMeasResultVO_ACLR
import com.alvivo.csa_v1.service.CTMeasResultVO_CP
import com.alvivo.csa_v1.service.CTMeasResultVO_NR_CONST
import com.alvivo.csa_v1.service.CTMeasResultVO_OBW
import com.alvivo.csa_v1.service.CTMeasResultVO_SE
import com.alvivo.csa_v1.service.CTMeasResultVO_SEM
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestScenario
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.features.ParameterDefineSettingCSA.getHzUnitEx
import com.alvivo.lib.app.TechType

import kotlin.math.ceil
import kotlin.math.floor

import org.apache.poi.ss.usermodel.BorderStyle
import org.apache.poi.ss.usermodel.FillPatternType
import org.apache.poi.ss.usermodel.HorizontalAlignment
import org.apache.poi.ss.usermodel.IndexedColors
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.usermodel.VerticalAlignment
import org.apache.poi.ss.usermodel.Workbook
import org.apache.poi.xssf.usermodel.XSSFCellStyle
import org.apache.poi.xssf.usermodel.XSSFFont
import org.apache.poi.xssf.usermodel.XSSFWorkbook

/**
 * Report writer whose table spans columns 0 to 15: item number, item name, sub-item, limit,
 * pass/fail, measured value, unit and note.
 */
class ExcelReportSKT : ExcelReport() {
    /**
     * Per-tech buckets filled by createWorkbook and then read back in a fixed order, so sheet
     * order follows tech type rather than the order of the input list. They live on the instance,
     * and createWorkbook only adds to them.
     */
    private val scenarios5GNR = ArrayList<ConformanceTestScenario>()
    private val scenariosLTE = ArrayList<ConformanceTestScenario>()
    private val scenariosWCDMA = ArrayList<ConformanceTestScenario>()

    /**
     * Scenarios are grouped by techType, and one sheet is created per scenario in the order 5G NR,
     * then LTE, then WCDMA. Other tech types get no sheet. Sheet names are the tech prefix plus
     * the port; a later scenario of the same tech and port gets a numbered suffix, since POI's
     * createSheet rejects a name already in the workbook.
     */
    fun createWorkbook(scenarioList: List<ConformanceTestScenario>): Workbook {
        // A fresh workbook is assigned first because setTitle, addContent and every style getter
        // build their cells and styles through xssfWorkbook.
        xssfWorkbook = XSSFWorkbook()

        // Scenarios keep their input order within each tech bucket, so two LTE scenarios appear in
        // the same relative order as in scenarioList.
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

        if (scenarios5GNR.size > 0) {
            var i = 0
            for (scenario in scenarios5GNR) {
                // The sheet name is the tech prefix plus the port, for example "5G " followed by
                // the port value; uniqueSheetName is applied before POI's createSheet sees the
                // name.
                val sheet = xssfWorkbook.createSheet(uniqueSheetName("5G " + scenario.port))
                setDefaultSize(sheet, 10, 450.toShort())
                // setTitle must run before or alongside addContent on the same sheet, because the
                // title fills rows 0 to 4 and the table starts at row 5.
                setTitle(sheet, scenario)
                addContent(sheet, scenario)
                i++
            }
        }

        if (scenariosLTE.size > 0) {
            var i = 0
            for (scenario in scenariosLTE) {
                val sheet = xssfWorkbook.createSheet(uniqueSheetName("LTE " + scenario.port))
                setDefaultSize(sheet, 10, 450.toShort())
                setTitle(sheet, scenario)
                addContent(sheet, scenario)
                i++
            }
        }

        if (scenariosWCDMA.size > 0) {
            var i = 0
            for (scenario in scenariosWCDMA) {
                val sheet = xssfWorkbook.createSheet(uniqueSheetName("WCDMA " + scenario.port))
                setDefaultSize(sheet, 10, 450.toShort())
                setTitle(sheet, scenario)
                addContent(sheet, scenario)
                i++
            }
        }

        return xssfWorkbook
    }

    /**
     * Fills the fixed header: a main title merged across columns 0 to 15 in row 0, then three rows
     * that each hold three label/value pairs. Labels sit in columns 0, 5 and 10, and values are
     * merged over columns 1–4, 6–9 and 11–15.
     */
    private fun setTitle(sheet: Sheet, scenario: ConformanceTestScenario) {
        // The PCI cell shows the placeholder defaultStr unless a measured PCI differs from
        // invalidValue, in which case its number is printed.
        var pci = ConformanceTestScenario.defaultStr
        if (scenario.pciMeasure != ConformanceTestScenario.invalidValue) {
            pci = scenario.pciMeasure.toString()
        }

        // Label text comes from Android string resources through the app's activity, so the header
        // is localised and needs that activity to be available.
        setCellWithMerged(sheet, 0, 0, 0, 15, AppController_CSA.mActivity.resources.getString(R.string.report_skt_title), getMainTitleStyle())


        setCell(sheet, 1, 0, AppController_CSA.mActivity.resources.getString(R.string.report_skt_station), getSubTitleStyle())
        setCellWithMerged(sheet, 1, 1, 1, 4, scenario.stationType, getDefaultStyle())
        setCell(sheet, 1, 5, AppController_CSA.mActivity.resources.getString(R.string.report_skt_vendor), getSubTitleStyle())
        setCellWithMerged(sheet, 1, 1, 6, 9, scenario.vendor, getDefaultStyle())
        setCell(sheet, 1, 10, AppController_CSA.mActivity.resources.getString(R.string.report_skt_offset), getSubTitleStyle())
        // The offset is printed with two decimals and a dB suffix, so 1.5 becomes "1.50 dB".
        // String.format uses the default locale, so the decimal separator follows the device
        // locale.
        setCellWithMerged(sheet, 1, 1, 11, 15, String.format("%.2f dB", scenario.offset), getDefaultStyle())

        setCell(sheet, 2, 0, AppController_CSA.mActivity.resources.getString(R.string.report_skt_builder), getSubTitleStyle())
        setCellWithMerged(sheet, 2, 2, 1, 4, scenario.builder, getDefaultStyle())
        setCell(sheet, 2, 5, AppController_CSA.mActivity.resources.getString(R.string.report_skt_pci), getSubTitleStyle())
        setCellWithMerged(sheet, 2, 2, 6, 9, pci, getDefaultStyle())
        setCell(sheet, 2, 10, AppController_CSA.mActivity.resources.getString(R.string.report_skt_date), getSubTitleStyle())
        setCellWithMerged(sheet, 2, 2, 11, 15, scenario.date, getDefaultStyle())

        setCell(sheet, 3, 0, AppController_CSA.mActivity.resources.getString(R.string.report_skt_tester), getSubTitleStyle())
        setCellWithMerged(sheet, 3, 3, 1, 4, scenario.testerName, getDefaultStyle())
        setCell(sheet, 3, 5, AppController_CSA.mActivity.resources.getString(R.string.report_skt_output), getSubTitleStyle())
        // The output value is written as an empty bordered cell, so the label has a blank box to
        // fill.
        setCellWithMerged(sheet, 3, 3, 6, 9, "", getDefaultStyle())
        setCell(sheet, 3, 10, AppController_CSA.mActivity.resources.getString(R.string.report_skt_location), getSubTitleStyle())
        setCellWithMerged(sheet, 3, 3, 11, 15, scenario.address, getDefaultStyle())

        // Row 4 is an empty bordered spacer across all 16 columns, and it is shrunk to a short
        // height below.
        setCellWithMerged(sheet, 4, 4, 0, 15, "", getDefaultStyle())


        // Row heights are set after the cells exist. Row 0 is made taller for the 16-point title.
        setRowHeight(sheet, 0, 550.toShort())
        setRowHeight(sheet, 4, 100.toShort())
    }

    /**
     * Writes the two-row table header in rows 5 and 6, then one block per completed measurement
     * starting at row 7. rowId tracks the next free row, and count is the item number shown in
     * column 0. Multi-row results such as ACLR and SEM write their detail rows first and then
     * merge columns 0, 1–3, 11 and 13 over the rows they used.
     */
    private fun addContent(sheet: Sheet, scenario: ConformanceTestScenario) {
        // Every header cell spans rows 5 and 6, except column 12, which is split into "Conducted"
        // on row 5 and "Value" on row 6.
        setCellWithMerged(sheet, 5, 6, 0, 0, "No.", getSubTitle2Style())
        setCellWithMerged(sheet, 5, 6, 1, 7, AppController_CSA.mActivity.resources.getString(R.string.report_skt_item), getSubTitle2Style())
        setCellWithMerged(sheet, 5, 6, 8, 10, AppController_CSA.mActivity.resources.getString(R.string.report_skt_limit), getSubTitle2Style())
        setCellWithMerged(sheet, 5, 6, 11, 11, AppController_CSA.mActivity.resources.getString(R.string.report_skt_pass_fail), getSubTitle2Style())
        setCell(sheet, 5, 12, "Conducted", getSubTitle2Style())
        setCell(sheet, 6, 12, "Value", getSubTitle2Style())
        setCellWithMerged(sheet, 5, 6, 13, 13, AppController_CSA.mActivity.resources.getString(R.string.report_skt_unit), getSubTitle2Style())
        setCellWithMerged(sheet, 5, 6, 14, 15, AppController_CSA.mActivity.resources.getString(R.string.report_skt_note), getSubTitle2Style())


        // count rises once per reported item, not per row, so a four-row ACLR block still uses a
        // single number.
        var count = 1
        var rowId = 7
        // The SE count is needed before the loop, because the first SE row merges its shared cells
        // downward over every SE row still to be written.
        val seCount = getSeCount(scenario)


        for (i in 0 until scenario.getMeasResultVOSize()) {
            val ctMeasResultVO_Abs = scenario.getMeasResultVO(i)
            // Unfinished results are skipped without using a row or a number, so numbering stays
            // consecutive over the results that are written.
            if (!ctMeasResultVO_Abs.isMeasComplete) {
                continue
            } else if (ctMeasResultVO_Abs is CTMeasResultVO_CP) {
                val ctMeasResultVO = ctMeasResultVO_Abs
                var limit: String
                // A state of 1 marks a bound as in use. With both bounds in use the limit reads
                // "min ≤ output ≤ max", and with one it reads one-sided. If neither is in use, the
                // two-sided text is still printed.
                if (ctMeasResultVO.minPowerLimitState == 1 && ctMeasResultVO.maxPowerLimitState == 1) {
                    limit = String.format("%.2f ≤ output ≤ %.2f", ctMeasResultVO.minPowerLimit, ctMeasResultVO.maxPowerLimit)
                } else if (ctMeasResultVO.minPowerLimitState == 1) {
                    limit = String.format("%.2f ≤ output", ctMeasResultVO.minPowerLimit)
                } else if (ctMeasResultVO.maxPowerLimitState == 1) {
                    limit = String.format("output ≤ %.2f", ctMeasResultVO.maxPowerLimit)
                } else {
                    limit = String.format("%.2f ≤ output ≤ %.2f", ctMeasResultVO.minPowerLimit, ctMeasResultVO.maxPowerLimit)
                }

                setCell(sheet, rowId, 0, count.toString(), getDefaultStyle())
                setCellWithMerged(sheet, rowId, rowId, 1, 3, "Channel Power", getDefaultStyle())
                setCellWithMerged(sheet, rowId, rowId, 4, 7, "Output Power", getDefaultStyle())
                setCellWithMerged(sheet, rowId, rowId, 8, 10, limit, getDefaultStyle())
                setCell(sheet, rowId, 11, getResultText(ctMeasResultVO.measResult), getDefaultStyle())
                setCell(sheet, rowId, 12, String.format("%.2f", ctMeasResultVO.cpPower), getDefaultStyle())
                setCell(sheet, rowId, 13, "dBm", getDefaultStyle())
                rowId++
                count++
            } else if (ctMeasResultVO_Abs is CTMeasResultVO_OBW) {
                val ctMeasResultVO = ctMeasResultVO_Abs
                // The OBW limit and measured value are divided by 1E6 and labelled MHz, so 18 000
                // 000 prints as "≤ 18.00".
                val limit = String.format("≤ %.2f", ctMeasResultVO.maxOBWLimit / 1E6)

                setCell(sheet, rowId, 0, count.toString(), getDefaultStyle())
                setCellWithMerged(sheet, rowId, rowId, 1, 3, "OBW", getDefaultStyle())
                setCellWithMerged(sheet, rowId, rowId, 4, 7, "Occupied Bandwidth", getDefaultStyle())
                setCellWithMerged(sheet, rowId, rowId, 8, 10, limit, getDefaultStyle())
                setCell(sheet, rowId, 11, getResultText(ctMeasResultVO.measResult), getDefaultStyle())
                setCell(sheet, rowId, 12, String.format("%.2f", ctMeasResultVO.mOBW / 1E6), getDefaultStyle())
                setCell(sheet, rowId, 13, "MHz", getDefaultStyle())
                rowId++
                count++
            } else if (ctMeasResultVO_Abs is CTMeasResultVO_ACLR) {
                val ctMeasResultVO = ctMeasResultVO_Abs
                // Each ACLR offset takes two rows, lower then upper. With offsetCnt 2 and startRaw
                // 7, rows 7 to 10 are filled and endRaw becomes 10.
                val startRaw = rowId
                for (j in 0 until ctMeasResultVO.offsetCnt) {
                    // getHzUnitEx turns the offset frequency into text for the label, and both
                    // rows of an offset share the same limits[j].
                    setCellWithMerged(sheet, rowId, rowId, 4, 7, String.format("Offset %s (Lower)", getHzUnitEx(ctMeasResultVO.offsetFreq[j])), getDefaultStyle())
                    setCellWithMerged(sheet, rowId, rowId, 8, 10, String.format("≤ %.2f", ctMeasResultVO.limits[j]), getDefaultStyle())
                    // A value equal to invalidValue1 is written as "N/A" instead of a number.
                    setCell(sheet, rowId, 12, if (invalidValue1 == ctMeasResultVO.lowerValues[j]) "N/A" else String.format("%.2f", ctMeasResultVO.lowerValues[j]), getDefaultStyle())
                    rowId++
                    setCellWithMerged(sheet, rowId, rowId, 4, 7, String.format("Offset %s (Upper)", getHzUnitEx(ctMeasResultVO.offsetFreq[j])), getDefaultStyle())
                    setCellWithMerged(sheet, rowId, rowId, 8, 10, String.format("≤ %.2f", ctMeasResultVO.limits[j]), getDefaultStyle())
                    setCell(sheet, rowId, 12, if (invalidValue1 == ctMeasResultVO.upperValues[j]) "N/A" else String.format("%.2f", ctMeasResultVO.upperValues[j]), getDefaultStyle())
                    rowId++
                }
                // rowId already points past the last written row, so the block ends one row before
                // it.
                val endRaw = rowId - 1

                setCellWithMerged(sheet, startRaw, endRaw, 0, 0, count.toString(), getDefaultStyle())
                setCellWithMerged(sheet, startRaw, endRaw, 1, 3, "ACLR", getDefaultStyle())
                setCellWithMerged(sheet, startRaw, endRaw, 11, 11, getResultText(ctMeasResultVO.measResult), getDefaultStyle())
                // The unit merged over the whole ACLR block depends only on the first entry of
                // failSources: 1 gives dBm, and any other value gives dBc.
                if (ctMeasResultVO.failSources[0] == 1) {
                    setCellWithMerged(sheet, startRaw, endRaw, 13, 13, "dBm", getDefaultStyle())
                } else {
                    setCellWithMerged(sheet, startRaw, endRaw, 13, 13, "dBc", getDefaultStyle())
                }
                count++
            } else if (ctMeasResultVO_Abs is CTMeasResultVO_SEM) {
                val ctMeasResultVO = ctMeasResultVO_Abs

                val startRaw = rowId
                // SEM reads six fixed offset slots, 0 to 5, and writes rows only for slots whose
                // offsetStates entry is 1. Three enabled slots give six rows.
                for (j in 0..5) {
                    if (ctMeasResultVO.offsetStates[j] == 1) {
                        val fromTo = getHzUnitEx(ctMeasResultVO.startFreq[j]) + " ≤ f ≤ " + getHzUnitEx(ctMeasResultVO.stopFreq[j])
                        var limit: String
                        // Equal start and stop limits give a flat limit such as "≤ -13.00".
                        // Different ones give a sloped range such as "≤ -13.00 ~ -20.00".
                        if (ctMeasResultVO.startLimit[j] == ctMeasResultVO.stopLimit[j]) {
                            limit = String.format("≤ %.2f", ctMeasResultVO.startLimit[j])
                        } else {
                            limit = String.format("≤ %.2f ~ %.2f", ctMeasResultVO.startLimit[j], ctMeasResultVO.stopLimit[j])
                        }

                        setCellWithMerged(sheet, rowId, rowId, 4, 7, "$fromTo (Lower)", getDefaultStyle())
                        // The limit cell spans both the lower row and the upper row of the slot,
                        // so the upper row writes no limit of its own.
                        setCellWithMerged(sheet, rowId, rowId + 1, 8, 10, limit, getDefaultStyle())
                        setCell(sheet, rowId, 12, if (invalidValue1 == ctMeasResultVO.lowerValues[j]) "N/A" else String.format("%.2f", ctMeasResultVO.lowerValues[j]), getDefaultStyle())
                        rowId++

                        setCellWithMerged(sheet, rowId, rowId, 4, 7, "$fromTo (Upper)", getDefaultStyle())
                        setCell(sheet, rowId, 12, if (invalidValue1 == ctMeasResultVO.upperValues[j]) "N/A" else String.format("%.2f", ctMeasResultVO.upperValues[j]), getDefaultStyle())
                        rowId++
                    }
                }
                val endRaw = rowId - 1

                setCellWithMerged(sheet, startRaw, endRaw, 0, 0, count.toString(), getDefaultStyle())
                setCellWithMerged(sheet, startRaw, endRaw, 1, 3, "SEM", getDefaultStyle())
                setCellWithMerged(sheet, startRaw, endRaw, 11, 11, getResultText(ctMeasResultVO.measResult), getDefaultStyle())
                setCellWithMerged(sheet, startRaw, endRaw, 13, 13, "dBm", getDefaultStyle())
                count++
            } else if (ctMeasResultVO_Abs is CTMeasResultVO_SE) {
                val ctMeasResultVO = ctMeasResultVO_Abs;
                val fromTo = getHzUnitEx(ctMeasResultVO.startFreq) + " ~ " + getHzUnitEx(ctMeasResultVO.stopFreq);

                // Only the SE result with rangeIdx 0 opens the group: it writes the number, the
                // "SE" name, the result and the unit once, and increments count once.
                if (ctMeasResultVO.rangeIdx == 0) {
                    // The merge covers seCount rows from here. With seCount 3 and rowId 12, rows
                    // 12 to 14 are merged, which lines up when the completed SE results follow one
                    // another starting with the one whose rangeIdx is 0.
                    val endRaw = rowId + seCount - 1

                    setCellWithMerged(sheet, rowId, endRaw, 0, 0, count.toString(), getDefaultStyle())
                    setCellWithMerged(sheet, rowId, endRaw, 1, 3, "SE", getDefaultStyle())
                    setCellWithMerged(sheet, rowId, endRaw, 11, 11, getResultText(ctMeasResultVO.measResult), getDefaultStyle())
                    setCellWithMerged(sheet, rowId, endRaw, 13, 13, "dBm", getDefaultStyle())
                    count++
                }

                // Each SE range, including the first, adds one row with its frequency span, its
                // limit, its own pass/fail text and its peak value.
                setCellWithMerged(sheet, rowId, rowId, 4, 7, "$fromTo", getDefaultStyle())
                setCellWithMerged(sheet, rowId, rowId, 8, 10, String.format("≤ %.2f", ctMeasResultVO.limit), getDefaultStyle())
                setCell(sheet, rowId, 11, getResultText(ctMeasResultVO.measResult), getDefaultStyle())
                setCell(sheet, rowId, 12, String.format("%.2f", ctMeasResultVO.peak), getDefaultStyle())
                rowId++
            } else if (ctMeasResultVO_Abs is CTMeasResultVO_NR_CONST) {
                val ctMeasResultVO = ctMeasResultVO_Abs

                setCell(sheet, rowId, 0, count.toString(), getDefaultStyle())
                setCellWithMerged(sheet, rowId, rowId, 1, 3, "Frequency Error", getDefaultStyle())
                // The ppm limit goes in the sub-item column and the limit column shows the
                // absolute limit as ± text, while the measured offset is written in Hz.
                setCellWithMerged(sheet, rowId, rowId, 4, 7, String.format("%.2fppm", ctMeasResultVO.freqOffsetLimitPPM), getDefaultStyle())
                setCellWithMerged(sheet, rowId, rowId, 8, 10, String.format("± %s", ParameterDefineSettingCSA.floatToString(ctMeasResultVO.freqOffsetLimit)), getDefaultStyle())
                setCell(sheet, rowId, 11, getResultText(ctMeasResultVO.measResult), getDefaultStyle())
                // truncate toward zero to two decimals
                if (ctMeasResultVO.freqOffset < 0) {
                    // For example, -12.345 × 100 = -1234.5, which ceil turns into -1234 and prints
                    // as -12.34. The positive branch floors 12.349 to 12.34.
                    val per = (ceil((ctMeasResultVO.freqOffset * 100f).toDouble()).toFloat()) / 100
                    setCell(sheet, rowId, 12, String.format("%.2f", per), getDefaultStyle())
                } else {
                    val per = (floor((ctMeasResultVO.freqOffset * 100f).toDouble()).toFloat()) / 100
                    setCell(sheet, rowId, 12, String.format("%.2f", per), getDefaultStyle())
                }
                setCell(sheet, rowId, 13, "Hz", getDefaultStyle())
                rowId++
                count++
            }
        }

        // The note column is merged into one blank block from row 7 to the last data row, and only
        // when at least one data row was written.
        if (rowId > 7) {
            setCellWithMerged(sheet, 7, rowId - 1, 14, 15, "", getDefaultStyle())
        }
    }

    /**
     * Counts completed SE results using the same skip rule addContent uses, so the count matches
     * the number of SE rows addContent will write.
     */
    private fun getSeCount(scenario: ConformanceTestScenario): Int {
        var count = 0;
        for (i in 0 until scenario.getMeasResultVOSize()) {
            val ctMeasResultVO_Abs = scenario.getMeasResultVO(i)
            if (!ctMeasResultVO_Abs.isMeasComplete) {
                continue
            } else if (ctMeasResultVO_Abs is CTMeasResultVO_SE) {
                count++;
            }
        }
        return count;
    }

    /**
     * Maps the numeric result code to table text: 0 is Fail, 1 is Pass, and any other code is
     * None.
     */
    private fun getResultText(result: Int): String {
        when (result) {
            0 -> return "Fail"
            1 -> return "Pass"
            else -> return "None"
        }
    }

    /**
     * Style for the title row: bold 16-point text on a lemon-chiffon fill with thin black borders,
     * left-aligned. A new style and font are added to the workbook on each call.
     */
    private fun getMainTitleStyle(): XSSFCellStyle {
        val cellStyle = xssfWorkbook.createCellStyle() as XSSFCellStyle

        val font = xssfWorkbook.createFont() as XSSFFont
        font.setFontHeightInPoints(16.toShort())
        font.bold = true
        cellStyle.setFont(font)
        cellStyle.setFillForegroundColor(IndexedColors.LEMON_CHIFFON.index)
        cellStyle.fillPattern = FillPatternType.SOLID_FOREGROUND

        cellStyle.borderBottom = BorderStyle.THIN
        cellStyle.borderTop = BorderStyle.THIN
        cellStyle.borderRight = BorderStyle.THIN
        cellStyle.borderLeft = BorderStyle.THIN
        cellStyle.bottomBorderColor = IndexedColors.BLACK.getIndex()
        cellStyle.topBorderColor = IndexedColors.BLACK.getIndex()
        cellStyle.rightBorderColor = IndexedColors.BLACK.getIndex()
        cellStyle.leftBorderColor = IndexedColors.BLACK.getIndex()

        cellStyle.alignment = HorizontalAlignment.LEFT
        cellStyle.verticalAlignment = VerticalAlignment.CENTER

        return cellStyle

    }

    /**
     * Style for header labels in the info rows: bold 11-point, centred, with thin borders and no
     * fill.
     */
    private fun getSubTitleStyle(): XSSFCellStyle {
        val cellStyle = xssfWorkbook.createCellStyle() as XSSFCellStyle

        val font = xssfWorkbook.createFont() as XSSFFont
        font.setFontHeightInPoints(11.toShort())
        font.bold = true
        cellStyle.setFont(font)

        cellStyle.borderBottom = BorderStyle.THIN
        cellStyle.borderTop = BorderStyle.THIN
        cellStyle.borderRight = BorderStyle.THIN
        cellStyle.borderLeft = BorderStyle.THIN

        cellStyle.alignment = HorizontalAlignment.CENTER
        cellStyle.verticalAlignment = VerticalAlignment.CENTER

        return cellStyle
    }

    /**
     * Style for the table column header: the same as the subtitle style plus a lemon-chiffon fill
     * and black borders.
     */
    private fun getSubTitle2Style(): XSSFCellStyle {
        val cellStyle = xssfWorkbook.createCellStyle() as XSSFCellStyle

        val font = xssfWorkbook.createFont() as XSSFFont
        font.setFontHeightInPoints(11.toShort())
        font.bold = true
        cellStyle.setFont(font)
        cellStyle.setFillForegroundColor(IndexedColors.LEMON_CHIFFON.index)
        cellStyle.fillPattern = FillPatternType.SOLID_FOREGROUND

        cellStyle.borderBottom = BorderStyle.THIN
        cellStyle.borderTop = BorderStyle.THIN
        cellStyle.borderRight = BorderStyle.THIN
        cellStyle.borderLeft = BorderStyle.THIN
        cellStyle.bottomBorderColor = IndexedColors.BLACK.getIndex()
        cellStyle.topBorderColor = IndexedColors.BLACK.getIndex()
        cellStyle.rightBorderColor = IndexedColors.BLACK.getIndex()
        cellStyle.leftBorderColor = IndexedColors.BLACK.getIndex()

        cellStyle.alignment = HorizontalAlignment.CENTER
        cellStyle.verticalAlignment = VerticalAlignment.CENTER

        return cellStyle
    }

    /**
     * Plain style for value cells: 11-point regular text, centred, with thin borders. Like the
     * other getters, it creates a fresh style and font on every call.
     */
    private fun getDefaultStyle(): XSSFCellStyle {
        val cellStyle = xssfWorkbook.createCellStyle() as XSSFCellStyle

        cellStyle.borderBottom = BorderStyle.THIN
        cellStyle.borderTop = BorderStyle.THIN
        cellStyle.borderRight = BorderStyle.THIN
        cellStyle.borderLeft = BorderStyle.THIN

        cellStyle.alignment = HorizontalAlignment.CENTER
        cellStyle.verticalAlignment = VerticalAlignment.CENTER

        val font = xssfWorkbook.createFont() as XSSFFont
        font.setFontHeightInPoints(11.toShort())
        cellStyle.setFont(font)

        return cellStyle
    }
}
