/*
 * Builds an Excel report for an XCAN test scenario by loading a template workbook from the app
 * assets and filling it in place. createWorkbook scans the scenario's results to see which
 * measurement kinds occur. It then fills the environment sheet, then the VSWR and DTF result
 * sheets, and last removes a result sheet with no data. Both result writers use the same grid of
 * 26-row by 9-column blocks, two per band, and hide the template rows below the last band used.
 * All writes go through the inherited setCell, setCellImage and setHiddenRow helpers against the
 * inherited xssfWorkbook, which createWorkbook assigns first.
 */
package com.alvivo.csa_v1.service.xcan_test

import com.example.libprotocolmsg.xcan.XcanAppDefine
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.service.conformance_test.report.ExcelReport
import com.alvivo.lib.app.MeasurementType

import java.io.IOException
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

import org.apache.poi.ss.usermodel.IndexedColors
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.usermodel.Workbook
import org.apache.poi.xssf.usermodel.XSSFWorkbook

class ExcelReportXcan : ExcelReport() {

    @Throws(IOException::class)
    fun createWorkbook(scenario: XcanTestScenario): Workbook {
        // The template's sheet 0 holds the station information, sheet 1 the VSWR results and sheet
        // 2 the DTF results, and the code below relies on that order.
        val inputStream = AppController_CSA.GetContext().getAssets().open("sample_report_xcan.xlsx")
        xssfWorkbook = XSSFWorkbook(inputStream)



        var isVSWRMeas = false
        var isDTMMeas = false
        // Any result whose type is not VSWR counts as a DTF measurement here.
        for (measResult in scenario.measResults) {
            if (measResult.measType === MeasurementType.VSWR) {
                isVSWRMeas = true
            } else {
                isDTMMeas = true
            }
        }

        //스테이션 정보 시트
        var xssfSheet = xssfWorkbook!!.getSheetAt(0)
        setTestEnvironmentSheet(xssfSheet, scenario, isVSWRMeas, isDTMMeas)

        //VSWR 결과 시트
        if (isVSWRMeas) {
            xssfSheet = xssfWorkbook!!.getSheetAt(1)
            setVSWRSheet(xssfSheet, scenario)
        }

        //DTF 결과 시트
        if (isDTMMeas) {
            xssfSheet = xssfWorkbook!!.getSheetAt(2)
            setDTFSheet(xssfSheet, scenario)
        }

        // Sheets are removed only after every sheet has been filled, so indexes 1 and 2 still
        // point at the template's VSWR and DTF sheets while writing.
        if (!isVSWRMeas) {
            xssfWorkbook!!.removeSheetAt(1)
        } else if (!isDTMMeas) {
            xssfWorkbook!!.removeSheetAt(2)
        }

        return xssfWorkbook!!
    }

    private fun setTestEnvironmentSheet(sheet: Sheet, scenario: XcanTestScenario, isVSWR: Boolean, isDTF: Boolean) {
        // Stays empty when the scenario has neither measurement kind.
        var measTypeStr = ""
        if (isVSWR && isDTF) {
            measTypeStr = "VSWR / DTF"
        } else if (isVSWR) {
            measTypeStr = "VSWR"
        } else if (isDTF) {
            measTypeStr = "DTF"
        }

        // elapsedTime is in milliseconds; for example, 3725000 ms gives 3725 s, then hour 1, min
        // 125/60 = 2, sec 5, printed as "01:02:05".
        val elapsedTimeSec = scenario.elapsedTime / 1000
        val hour = elapsedTimeSec / 3600
        val min = elapsedTimeSec % 3600 / 60
        val sec = elapsedTimeSec % 3600 % 60
        val elapsedTimeStr = String.format("%02d:%02d:%02d", hour, min, sec)

        setCell(sheet, 3, 3, measTypeStr)
        setCell(sheet, 4, 3, scenario.stationName)
        setCell(sheet, 5, 3, scenario.projectCode)
        setCell(sheet, 6, 3, SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(scenario.startTime)))
        setCell(sheet, 7, 3, SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(scenario.endTime)))
        setCell(sheet, 8, 3, elapsedTimeStr)
        setCell(sheet, 3, 10, scenario.mobileCarrier)
        setCell(sheet, 4, 10, scenario.band)
        setCell(sheet, 5, 10, scenario.deviceSSID)
        // cableTypeIdx indexes straight into cableTypeList, so it must be in range for that list.
        setCell(sheet, 6, 10, XcanAppDefine.cableTypeList[scenario.cableTypeIdx].cableName)
        // Prints at most six decimals and drops trailing zeros.
        setCell(sheet, 7, 10, DecimalFormat("#.######").format(scenario.latitude))
        setCell(sheet, 8, 10, DecimalFormat("#.######").format(scenario.longitude))
        setCell(sheet, 7, 12, AppController_CSA.getDMSFormat(scenario.latitude))
        setCell(sheet, 8, 12, AppController_CSA.getDMSFormat(scenario.longitude))
        setCell(sheet, 10, 3, scenario.memo)
    }

    private fun setVSWRSheet(sheet: Sheet, scenario: XcanTestScenario) {
        var measIdx = 0
        for (measResult in scenario.measResults) {
            if (measResult.measType === MeasurementType.VSWR) {
                // Two result blocks sit side by side in each 26-row band; for example, measIdx 3
                // gives row 3/2*26 = 26 and column 3%2*9 = 9, the right-hand block of the second
                // band.
                val refRowIdx = measIdx / 2 * 26
                val refColumnIdx = measIdx % 2 * 9

                //테스트명, 스테이션명 입력
                setCell(sheet, refRowIdx, refColumnIdx, measResult.measTestName)
                setCell(sheet, refRowIdx + 1, refColumnIdx, scenario.stationName)

                val image = measResult.screenCapture
                if (image != null) {
                    // The capture fills rows 11 to 26 of the block and all of its columns 0 to 8.
                    setCellImage(sheet, refRowIdx + 11, refRowIdx + 26, refColumnIdx, refColumnIdx + 8, image)
                }

                // The cast requires every VSWR-typed result to be an XcanTestResultVSWR instance,
                // or it throws ClassCastException.
                val limit = (measResult as XcanTestResultVSWR).limit
                //Marker Data
                for (markerVO in measResult.markerVOs) {
                    val result = getResultStr(markerVO.result)
                    // The colour follows the same codes as getResultStr: 0 (Fail) is red, 1 (Pass)
                    // is blue, anything else is black.
                    var resultFontColor: Short = 0
                    if (markerVO.result == 0) {
                        resultFontColor = IndexedColors.RED.index
                    } else if (markerVO.result == 1) {
                        resultFontColor = IndexedColors.BLUE.index
                    } else {
                        resultFontColor = IndexedColors.BLACK.index
                    }

                    // Marker rows start three rows below the block top, one row per marker index.
                    val markerRowIdx = refRowIdx + 3 + markerVO.index
                    // xValue is divided by one million for the MHz label; for example, 1850000000
                    // prints "1850.00 MHz".
                    setCell(sheet, markerRowIdx, refColumnIdx + 1, String.format("%.2f MHz", markerVO.xValue / 1000000f))
                    setCell(sheet, markerRowIdx, refColumnIdx + 3, "<$limit")
                    setCell(sheet, markerRowIdx, refColumnIdx + 5, String.format("%.2f", markerVO.yValue))

                    val resultCell = setCell(sheet, markerRowIdx, refColumnIdx + 7, result)

                    val resultCellStyle = resultCell!!.cellStyle
                    resultCellStyle!!.setFont(xssfWorkbook!!.createFont().apply {
                        this.color = resultFontColor
                        this.bold = true
                        this.fontName = "Arial"
                        this.fontHeightInPoints = 10
                    })
                }

                ++measIdx
            }
        }

        // Hides every band after the last one used, up to the template's four bands; with 3
        // measurements, rows 52 to 103 are hidden.
        var startHiddenRowIdx = 26 * ((measIdx + 1) / 2)
        val lastRowIdx = 26 * 4
        for (rowIdx in startHiddenRowIdx until lastRowIdx) {
            setHiddenRow(sheet, rowIdx, true)
        }
    }

    private fun setDTFSheet(sheet: Sheet, scenario: XcanTestScenario) {
        var measIdx = 0
        for (measResult in scenario.measResults) {
            if (measResult.measType === MeasurementType.DTF) {
                val refRowIdx = measIdx / 2 * 26
                val refColumnIdx = measIdx % 2 * 9

                setCell(sheet, refRowIdx, refColumnIdx, measResult.measTestName)
                setCell(sheet, refRowIdx + 1, refColumnIdx, scenario.stationName)

                val image = measResult.screenCapture
                if (image != null) {
                    setCellImage(sheet, refRowIdx + 11, refRowIdx + 26, refColumnIdx, refColumnIdx + 8, image)
                }


                for (markerVO in measResult.markerVOs) {
                    val deltaXValueStr = if (markerVO.isDeltaMarker) String.format("%.2f", markerVO.deltaXValue) else "-"
                    // DTF markers wrap every 8 indexes into a new column group 4 columns wide; for
                    // example, index 10 lands on row offset 3 + 2 and column offset 4.
                    val markerRowIdx = refRowIdx + 3 + markerVO.index % 8
                    val markerColumnIdx = refColumnIdx + markerVO.index / 8 * 4
                    setCell(sheet, markerRowIdx, markerColumnIdx + 1, String.format("%.2f", markerVO.xValue))
                    setCell(sheet, markerRowIdx, markerColumnIdx + 2, deltaXValueStr)
                    setCell(sheet, markerRowIdx, markerColumnIdx + 3, String.format("%.2f", markerVO.yValue))
                }

                ++measIdx
            }
        }

        val startHiddenRowIdx = 26 * ((measIdx + 1) / 2)
        val endHiddenRowIdx = 26 * 4
        for (rowIdx in startHiddenRowIdx until endHiddenRowIdx) {
            setHiddenRow(sheet, rowIdx, true)
        }
    }

    /**
     * Maps the marker result code to its label: 0 is Fail, 1 is Pass, and any other value is None.
     */
    private fun getResultStr(result: Int): String {
        when (result) {
            0 -> return "Fail"
            1 -> return "Pass"
            else -> return "None"
        }
    }
}
