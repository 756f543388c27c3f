/*
 * Fills an Excel report template, stored in the app assets, with the header details and
 * measurement results of 5G NR conformance-test scenarios. createWorkbook opens the template as
 * the xssfWorkbook property and keeps only the NR5G_SETUP scenarios in scenarios5GNR. setTitle
 * then writes the header block of the first sheet from one scenario. setContent writes each
 * scenario's completed results into its own column and unhides the template rows that received
 * data. The call order is fixed: workbook load, then filtering, then title, then content, because
 * both writers use the sheet and the filtered list built by the earlier steps.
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
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService
import com.alvivo.features.DecimalCalculator
import com.alvivo.features.FeatureCSA
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.TechType
import com.alvivo.lib.util.NumbersUtil
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.usermodel.Workbook
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import kotlin.math.ceil
import kotlin.math.floor

class ExcelReportSKT_AAUS : ExcelReport() {
    /**
     * NR scenarios in input order; a scenario's position in this list picks its result column
     * (position + 4) in setContent.
     */
    private val scenarios5GNR = ArrayList<ConformanceTestScenario>()

    /**
     * Returns the workbook even when no NR scenario is given; in that case the template comes back
     * with no values written.
     */
    fun createWorkbook(scenarioList: List<ConformanceTestScenario>): Workbook {
        // Opening the asset throws an IOException if the template is not packaged with the app.
        val inputStream = AppController_CSA.GetContext().assets.open("sample_report_skt_aaus.xlsx")

        // Every later setCell and setHiddenRow call writes into this workbook, and the same object
        // is returned.
        xssfWorkbook = XSSFWorkbook(inputStream)

        for (scenario in scenarioList) {
            if (scenario.techType == TechType.NR5G_SETUP) {
                scenarios5GNR.add(scenario)
            }
        }

        // The header and result sections are written only when at least one NR scenario exists.
        if (scenarios5GNR.size > 0) {
            val currentScenario = ConformanceTestService.getCurrentScenario()

            val sheet = xssfWorkbook.getSheetAt(0)

            // indexOf compares with equals and gives -1 when the current scenario is not an NR
            // scenario in this list; the header then falls back to the first NR scenario.
            val index = scenarios5GNR.indexOf(currentScenario)

            if (index >= 0)
                setTitle(sheet, scenarios5GNR[index])
            else
                setTitle(sheet, scenarios5GNR[0])

            // Results are written for the whole list in its own order, not starting from the
            // scenario used for the header.
            setContent(sheet, scenarios5GNR)
        }

        return xssfWorkbook
    }

    private fun setTitle(sheet: Sheet, scenario: ConformanceTestScenario) {
        setCell(sheet, 0, 6, scenario.date)
        setCell(sheet, 1, 5, scenario.callName)

        //1. 시설자 정보
        setCell(sheet, 2, 1, scenario.permissionNum) //허가번호
        setCell(sheet, 2, 6, scenario.deviceNum) //통신망식별번호(식별번호)
        // %d needs an integral pciMeasure; a floating value would throw
        // IllegalFormatConversionException.
        setCell(sheet, 2, 8, String.format("%d", scenario.pciMeasure)) //PCI

        //2. 적합성평가번호 정보
        setCell(sheet, 5, 1, scenario.vendor) //제조사
        setCell(sheet, 5, 3, scenario.conformityEvaluationNum) //적합성평가번호
        setCell(sheet, 5, 5, scenario.stationName) //무선국명
        setCell(sheet, 5, 7, scenario.stationSerialNum) //무선국 그룹 식별번호

        //3. 정격 및 최대사용출력 정보
        setCell(sheet, 8, 1, scenario.radioFormat) //무선설비 종류
        setCell(sheet, 8, 3, scenario.freqTransTx) //TX주파수대역
        setCell(sheet, 8, 5, scenario.freqRecvRx) //RX주파수대역
        // %.2f needs a floating-point outputPower, for example 40.0 is written as "40.00".
        setCell(sheet, 8, 7, String.format("%.2f", scenario.outputPower)) //출력전력

        //4. 안테나 정보
        setCell(sheet, 10, 1, scenario.antennaMountTablePlace) //설치장소
        setCell(sheet, 10, 3, scenario.antennaMountTableForm) //설치유형
        setCell(sheet, 10, 5, scenario.antennaType2) //형식
        setCell(sheet, 10, 7, scenario.antennaFlag) //안테나종류
        setCell(sheet, 12, 1, scenario.antennaGain) //안테나이득
        setCell(sheet, 12, 3, scenario.antennaAngle) //방위각/전기적하향각
        setCell(sheet, 12, 5, scenario.supplyLineTypeLength) //급전선 종류 및 길이(dB)

        //5. 전력계통 정보
        setCell(sheet, 15, 1, scenario.powerSupplyFacilitiesMain) //주접지 종류
        setCell(sheet, 15, 3, scenario.powerSupplyFacilitiesSub) //부접지종류
        setCell(sheet, 15, 6, scenario.protectiveDevice) //피뢰기

        //6. 위치정보
        val strLat = DecimalCalculator.INSTANSE.doubleFloorCalcToString(scenario.latitude, 6) //위도
        val strLon = DecimalCalculator.INSTANSE.doubleFloorCalcToString(scenario.longitude, 6) //경도
        setCell(sheet, 19, 1, scenario.testerBelong)
        setCell(sheet, 19, 2, scenario.testerName)
        setCell(sheet, 19, 4, "$strLat,$strLon")


        //7. 측정자 정보
        val device: String
        // The 4x check comes before the 2x check, so 4x is written if both flags are set; 1x is
        // written when neither flag is set.
        if (FeatureCSA.is4xApp()) {
            device = "XCAT-IXA 4x"
        } else if (FeatureCSA.is2xApp()) {
            device = "XCAT-IXA 2x"
        } else {
            device = "XCAT-IXA 1x"
        }
        setCell(sheet, 21, 1, device) //모뎀

        // Reads the SSID from the data store with "NONE" as the default, then writes its string
        // form.
        var wifiName = AppController_CSA.GetDataStore().GetData<Any>("WIFI:AP:SSID", "NONE").toString()
        setCell(sheet, 21, 2, wifiName)

        // The address comes from the same latitude and longitude written above.
        var addressName = AndroidUtils.getCurrentAddress(scenario.latitude, scenario.longitude)
        setCell(sheet, 21, 4, addressName)
    }

    /**
     * Result rows are fixed in the template: row 23 frequency offset, row 24 OBW, rows 25–26
     * channel power, rows 27–36 ACLR, rows 37–48 SEM, and rows from 49 spurious emission. Column 2
     * holds the limit text, so each later scenario overwrites it. The value column is
     * scenarioIndex + 4, so the third scenario (index 2) writes to column 6.
     */
    private fun setContent(sheet: Sheet, scenarioList: ArrayList<ConformanceTestScenario>) {
        var scenarioIndex = 0
        for (scenario in scenarioList) {
            // Only four value columns (4–7) exist, so the fifth and later scenarios are dropped.
            if (scenarioIndex > 3) break
            val count = scenario.getMeasResultVOSize()

            for (i in 0 until count) {
                val measResultVO = scenario.getMeasResultVO(i)

                // Results that did not finish are skipped, so their rows stay hidden unless
                // another scenario unhides them.
                if (!measResultVO.isMeasComplete) continue

                if (measResultVO is CTMeasResultVO_NR_CONST) {
                    setHiddenRow(sheet, 23, false)

                    var freqOffsetStr: String
                    // A zero tolerance gives a ppm-only limit; for example, 0.05 ppm becomes "±
                    // 0.05ppm 이내".
                    if (measResultVO.freqOffsetLimitTolerance == 0L)
                    {
                        freqOffsetStr = java.lang.String.format("± %.2fppm 이내", measResultVO.freqOffsetLimitPPM)
                    }
                    else
                    {
                        // The Long tolerance is converted to Double so it can be shown in Hz
                        // units.
                        val toleranceHz = (NumbersUtil.convertType(
                            Double::class.java,
                            measResultVO.freqOffsetLimitTolerance
                        ) as Number).toDouble()
                        // Spaces are removed from the unit string so the limit text stays compact,
                        // as in "± 0.05ppm + 12Hz 이내".
                        val toleranceHzStr: String = ParameterDefineSettingCSA.getHzUnitEx(toleranceHz).replace(
                            " ",
                            ""
                        )

                        freqOffsetStr = java.lang.String.format(
                            "± %.2fppm + %s 이내", measResultVO.freqOffsetLimitPPM,
                            toleranceHzStr
                        )
                    }
                    setCell(sheet, 23, 2, freqOffsetStr)

                    // The offset is truncated toward zero at two decimals: -1.237 becomes
                    // ceil(-123.7) = -123, giving -1.23; 1.237 becomes floor(123.7) = 123, giving
                    // 1.23.
                    if (measResultVO.freqOffset < 0) {
                        setCell(
                            sheet,
                            23, scenarioIndex + 4, String.format(
                                "%.2f",
                                ceil((measResultVO.freqOffset * 100).toDouble()).toFloat() / 100
                            )
                        )
                    } else {
                        setCell(
                            sheet,
                            23, scenarioIndex + 4, String.format(
                                "%.2f",
                                floor((measResultVO.freqOffset * 100).toDouble()).toFloat() / 100
                            )
                        )
                    }
                } else if (measResultVO is CTMeasResultVO_OBW)
                {
                    setHiddenRow(sheet, 24, false)
                    // Hz values are divided by 1e6 to give MHz; for example, 98,300,000 is written
                    // as "98.30".
                    setCell(sheet, 24, 2, String.format("%.2f MHz 이하", measResultVO.maxOBWLimit / 1000000.0f))
                    setCell(sheet, 24, scenarioIndex + 4, String.format("%.2f", measResultVO.mOBW / 1000000.0f))
                } else if (measResultVO is CTMeasResultVO_CP)
                {
                    setHiddenRow(sheet, 25, false)
                    setHiddenRow(sheet, 26, false)

                    // Row 25 holds the limit and the measured power in watts, using the
                    // unformatted toString of dBmToWatt; row 26 holds the same power in dBm to two
                    // decimals.
                    setCell(sheet, 25, 2, String.format("%.2f dBm 이하", measResultVO.maxPowerLimit))
                    setCell(sheet, 25, scenarioIndex + 4, ParameterDefineLimit.dBmToWatt(measResultVO.cpPower.toDouble()).toString())
                    setCell(sheet, 26, scenarioIndex + 4, String.format("%.2f", measResultVO.cpPower))
                } else if (measResultVO is CTMeasResultVO_ACLR)
                {
                    // At most five ACLR offsets are written, and offsets at or beyond offsetCnt
                    // are skipped. Offset j uses row 27+2j for the left side and row 28+2j for the
                    // right side, so j=2 fills rows 31 and 32.
                    for (j in 0 until 5) {
                        if (j >= measResultVO.offsetCnt) continue

                        setHiddenRow(sheet, 27 + j * 2, false)
                        setHiddenRow(sheet, 28 + j * 2, false)

                        // A failSources value of 1 labels the limit as absolute dBm; any other
                        // value labels it as relative dBc. Column 8 of both rows gets the matching
                        // unit.
                        if (measResultVO.failSources[j] == 1)
                        {
                            //ACLR Absolute
                            setCell(
                                sheet,
                                27 + j * 2,
                                2,
                                String.format(
                                    "좌측 %s(%.2f dBm 이하)",
                                    ParameterDefineSettingCSA.getHzUnitEx(measResultVO.offsetFreq[j]),
                                    measResultVO.limits[j]
                                )
                            )

                            setCell(
                                sheet,
                                28 + j * 2,
                                2,
                                String.format(
                                    "우측 %s(%.2f dBm 이하)",
                                    ParameterDefineSettingCSA.getHzUnitEx(measResultVO.offsetFreq[j]),
                                    measResultVO.limits[j]
                                )
                            )

                            setCell(sheet, 27 + j * 2, 8, "dBm")
                            setCell(sheet, 28 + j * 2, 8, "dBm")
                        } else {
                            //ACLR
                            setCell(
                                sheet,
                                27 + j * 2,
                                2,
                                String.format(
                                    "좌측 %s(%.2f dBc 이하)",
                                    ParameterDefineSettingCSA.getHzUnitEx(measResultVO.offsetFreq[j]),
                                    measResultVO.limits[j]
                                )
                            )

                            setCell(
                                sheet,
                                28 + j * 2,
                                2,
                                String.format(
                                    "우측 %s(%.2f dBc 이하)",
                                    ParameterDefineSettingCSA.getHzUnitEx(measResultVO.offsetFreq[j]),
                                    measResultVO.limits[j]
                                )
                            )

                            setCell(sheet, 27 + j * 2, 8, "dBc")
                            setCell(sheet, 28 + j * 2, 8, "dBc")
                        }

                        var valL: String
                        var valR: String

                        // A value equal to the invalidValue1 sentinel is written as "N/A" instead
                        // of a number.
                        if (invalidValue1 == measResultVO.lowerValues[j]) {
                            valL = "N/A"
                        } else {
                            valL = java.lang.String.format("%.2f", measResultVO.lowerValues[j])
                        }

                        if (invalidValue1 == measResultVO.upperValues[j]) {
                            valR = "N/A"
                        } else {
                            valR = java.lang.String.format("%.2f", measResultVO.upperValues[j])
                        }

                        setCell(sheet, 27 + j * 2, scenarioIndex + 4, valL)
                        setCell(sheet, 28 + j * 2, scenarioIndex + 4, valR)

                    }
                } else if (measResultVO is CTMeasResultVO_SEM)
                {
                    // Up to six SEM offsets are written, but only those whose offsetStates is 1.
                    // Offset j uses rows 37+2j (lower) and 38+2j (upper), so j=5 fills rows 47 and
                    // 48.
                    for (j in 0 until 6) {

                        if (measResultVO.offsetStates[j] != 1) continue

                        setHiddenRow(sheet, 37 + j * 2, false)
                        setHiddenRow(sheet, 38 + j * 2, false)

                        var limitStr: String
                        // Equal start and stop limits are shown as one number; different ones are
                        // shown as a "start~ stop" range.
                        if (measResultVO.startLimit[j] == measResultVO.stopLimit[j]) {
                            limitStr = String.format(
                                "%s - %s/%.2f 이하",
                                ParameterDefineSettingCSA.getHzUnitEx(measResultVO.startFreq[j]),
                                ParameterDefineSettingCSA.getHzUnitEx(measResultVO.stopFreq[j]),
                                measResultVO.startLimit[j]
                            )
                        } else {
                            limitStr = String.format(
                                "%s - %s/%.2f~ %.2f 이하",
                                ParameterDefineSettingCSA.getHzUnitEx(measResultVO.startFreq[j]),
                                ParameterDefineSettingCSA.getHzUnitEx(measResultVO.stopFreq[j]),
                                measResultVO.startLimit[j],
                                measResultVO.stopLimit[j]
                            )
                        }

                        var valL: String
                        var valR: String

                        if (invalidValue1 == measResultVO.lowerValues[j]) {
                            valL = "N/A"
                        } else {
                            valL = java.lang.String.format("%.2f", measResultVO.lowerValues[j])
                        }

                        if (invalidValue1 == measResultVO.upperValues[j]) {
                            valR = "N/A"
                        } else {
                            valR = java.lang.String.format("%.2f", measResultVO.upperValues[j])
                        }

                        // Both rows of an offset get the same limit text; only the measured value
                        // differs between the lower and upper side.
                        setCell(sheet, 37 + j * 2, 2, limitStr)
                        setCell(sheet, 37 + j * 2, scenarioIndex + 4, valL)

                        setCell(sheet, 38 + j * 2, 2, limitStr)
                        setCell(sheet, 38 + j * 2, scenarioIndex + 4, valR)

                    }

                } else if (measResultVO is CTMeasResultVO_SE)
                {
                    // The row is 49 + rangeIdx, so rangeIdx 3 writes to row 52; each range
                    // overwrites the same row for every scenario except in its own column.
                    setHiddenRow(sheet, 49 + measResultVO.rangeIdx, false)

                    var limitStr =
                        String.format(
                            "%s ~ %s/%.2f 이하", ParameterDefineSettingCSA.getHzUnitEx(
                                measResultVO.startFreq
                            ), ParameterDefineSettingCSA.getHzUnitEx(measResultVO.stopFreq), measResultVO.limit
                        )
                    setCell(sheet, 49 + measResultVO.rangeIdx, 2, limitStr)

                    setCell(
                        sheet,
                        49 + measResultVO.rangeIdx,
                        scenarioIndex + 4,
                        String.format("%.2f", measResultVO.peak)
                    )
                }
            }

            // The column index advances for every scenario, even one with no completed results, so
            // columns keep matching list positions.
            scenarioIndex++
        }
    }
}
