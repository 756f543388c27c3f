/*
 * Fills a bundled Excel template with LTE conformance-test results and returns it as a workbook.
 * createWorkbook loads the template into the inherited xssfWorkbook and collects the LTE_SETUP
 * scenarios into scenariosLTE. If there are any, it calls setTitle and then setContent on the
 * first sheet. setTitle writes station, antenna, tester and device header fields for one scenario.
 * setContent unhides the template rows that have completed results and writes their limit text and
 * measured values, with one column pair for each of the first two scenarios.
 */
package com.alvivo.csa_v1.service.conformance_test.report

import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.ParameterDefineLimit
import com.alvivo.csa_v1.service.CTMeasResultVO_ACLR
import com.alvivo.csa_v1.service.CTMeasResultVO_Abs
import com.alvivo.csa_v1.service.CTMeasResultVO_CP
import com.alvivo.csa_v1.service.CTMeasResultVO_LTE_CONST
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

import kotlin.math.ceil
import kotlin.math.floor

import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.usermodel.Workbook
import org.apache.poi.xssf.usermodel.XSSFWorkbook

/**
 * Report writer whose cell positions are tied to the layout of the SKT MTRRU template asset.
 */
class ExcelReportSKT_MTRRU : ExcelReport() {

    /**
     * Holds the LTE scenarios picked by createWorkbook. It is appended to and never cleared here,
     * so entries build up across calls on the same instance.
     */
    private val scenariosLTE = ArrayList<ConformanceTestScenario>()

    /**
     * Builds the report from the whole scenario list. If no scenario is LTE_SETUP, the template is
     * returned exactly as loaded, with only its prefilled content.
     */
    fun createWorkbook(scenarioList: List<ConformanceTestScenario>): Workbook {
        val context = AppController_CSA.GetContext()
        val assetManager = context.assets
        // AssetManager.open throws an IOException if this asset is missing from the APK.
        val inputStream = assetManager.open("sample_report_skt_mtrru.xlsx")
        xssfWorkbook = XSSFWorkbook(inputStream)

        for(scenario in scenarioList){
            if (scenario.techType == TechType.LTE_SETUP){
                scenariosLTE.add(scenario)
            }
        }

        if (scenariosLTE.size > 0) {
            val currentScenario = ConformanceTestService.getCurrentScenario()

            // Report Sheet
            val sheetReport = xssfWorkbook.getSheetAt(0)

            // Title
            var index = scenariosLTE.indexOf(currentScenario)
            // indexOf uses equals and returns -1 when the current scenario is null or not an LTE
            // scenario. In that case the header falls back to the first LTE scenario.
            if (index >= 0) {
                setTitle(sheetReport, scenariosLTE[index])
            } else {
                setTitle(sheetReport, scenariosLTE[0])
            }

            // Content
            setContent(sheetReport, scenariosLTE)
        }

        return xssfWorkbook
    }

    /**
     * Each setCell call writes one value at a row and column pair that matches the template.
     * Moving a cell in the template means changing its pair here.
     */
    private fun setTitle(sheet: Sheet, scenario: ConformanceTestScenario) {
        setCell(sheet, 0, 6, scenario.date)
        setCell(sheet, 1, 5, scenario.callName)
        setCell(sheet, 2, 1, scenario.permissionNum)
        setCell(sheet, 2, 6, scenario.deviceNum)
        // %d requires an integral pciMeasure. A floating-point value would throw
        // IllegalFormatConversionException at runtime.
        setCell(sheet, 2, 8, String.format("%d", scenario.pciMeasure))
        setCell(sheet, 5, 1, scenario.vendor)
        setCell(sheet, 5, 3, scenario.conformityEvaluationNum)
        setCell(sheet, 5, 5, scenario.stationName)
        setCell(sheet, 5, 7, scenario.stationSerialNum)
        setCell(sheet, 8, 1, scenario.radioFormat)
        setCell(sheet, 8, 3, scenario.freqTransTx)
        setCell(sheet, 8, 5, scenario.freqRecvRx)
        // String.format without a Locale uses the device default, so the decimal separator may be
        // a comma.
        setCell(sheet, 8, 7, String.format("%.2f", scenario.outputPower))
        setCell(sheet, 10, 1, scenario.antennaMountTablePlace)
        setCell(sheet, 10, 3, scenario.antennaMountTableForm)
        setCell(sheet, 10, 5, scenario.antennaType2)
        setCell(sheet, 10, 7, scenario.antennaFlag)
        setCell(sheet, 12, 1, scenario.antennaGain)
        setCell(sheet, 12, 3, scenario.antennaAngle)
        setCell(sheet, 12, 5, scenario.supplyLineTypeLength)
        setCell(sheet, 15, 1, scenario.powerSupplyFacilitiesMain)
        setCell(sheet, 15, 3, scenario.powerSupplyFacilitiesSub)
        setCell(sheet, 15, 6, scenario.protectiveDevice)

        val strLat = DecimalCalculator.INSTANSE.doubleFloorCalcToString(scenario.latitude, 6)
        val strLon = DecimalCalculator.INSTANSE.doubleFloorCalcToString(scenario.longitude, 6)

        setCell(sheet, 19, 1, scenario.testerBelong)
        setCell(sheet, 19, 2, scenario.testerName)
        // Latitude and longitude share one cell as "lat,lon", each with six decimals.
        setCell(sheet, 19, 4, "$strLat,$strLon")

        // The checks run in order, so a build that reports both 4x and 2x is labelled 4x. Any
        // other build is labelled 1x.
        val device = if(FeatureCSA.is4xApp()){
            "XCAT-IXA 4x"
        }
        else if(FeatureCSA.is2xApp()){
            "XCAT-IXA 2x"
        }
        else{
            "XCAT-IXA 1x"
        }

        setCell(sheet, 21, 1, device)
        // Uses the SSID stored under WIFI:AP:SSID, or "NONE" when the key is absent.
        setCell(sheet, 21, 2, AppController_CSA.GetDataStore().GetData<Any>("WIFI:AP:SSID", "NONE").toString())
        setCell(sheet, 21, 4, AndroidUtils.getCurrentAddress(scenario.latitude, scenario.longitude))
    }

    /**
     * Writes rows 23 to 38 and above. The limit text in column 2 is shared, so a later scenario
     * overwrites the limit of an earlier one. Measured values go to column 4 + 2×index, plus the
     * next column for lower/upper pairs.
     */
    private fun setContent(sheet: Sheet, scenarioList: ArrayList<ConformanceTestScenario>) {
        // Only the first two scenarios have result columns
        for ((scenarioIndex, scenario) in scenarioList.withIndex()){
            // The value columns for scenario 0 are 4/5 and for scenario 1 are 6/7. A third
            // scenario would write to column 8, which the ACLR rows use for units.
            if(scenarioIndex >= 2) continue

            for(x in 0 until scenario.getMeasResultVOSize()){
                val res:CTMeasResultVO_Abs = scenario.getMeasResultVO(x)
                // Incomplete results are skipped, so their template rows stay hidden.
                if(!res.isMeasComplete)
                    continue

                when (res) {
                    is CTMeasResultVO_LTE_CONST -> { // Frequency error
                        setHiddenRow(sheet, 23, false)

                        val lte = res
                        val freqOffsetStr : String
                        // A tolerance of 0 means the limit is in ppm only. Otherwise a Hz term,
                        // formatted with its spaces removed, is appended.
                        if(lte.freqOffsetLimitTolerance == 0L) {
                            freqOffsetStr = String.format("± %.2fppm 이내", lte.freqOffsetLimitPPM)        // (±0.05 ppm 이내)
                        } else{
                            // Hz value as a unit string
                            val tmpFreqStr = ParameterDefineSettingCSA.getHzUnitEx(NumbersUtil.convertType(Double::class.java, lte.freqOffsetLimitTolerance))
                            // (±1.0 ppm + 49.5kHz 이내)
                            freqOffsetStr = String.format("± %.2fppm + %s 이내", lte.freqOffsetLimitPPM, tmpFreqStr.replace(" ", ""))
                        }
                        setCell(sheet, 23, 2, freqOffsetStr)
                        // Rounds toward zero to two decimals. For example, -1.237 becomes
                        // ceil(-123.7)/100 = -1.23, and 1.237 becomes floor(123.7)/100 = 1.23.
                        setCell(sheet, 23, 4 + (scenarioIndex * 2), if (lte.freqOffset < 0) String.format("%.2f", ceil(lte.freqOffset * 100f) / 100f) else String.format("%.2f", floor(lte.freqOffset * 100f) / 100f))
                    }

                    is CTMeasResultVO_OBW -> {  // Occupied bandwidth
                        setHiddenRow(sheet, 24, false)
                        val obw = res
                        // Converts Hz to MHz. For example, a limit of 18000000 is written as
                        // "18.00 MHz 이하".
                        setCell(sheet, 24, 2, String.format("%.2f MHz 이하", obw.maxOBWLimit / 1000000f))
                        setCell(sheet, 24, 4 + (scenarioIndex * 2), String.format("%.2f", obw.mOBW / 1000000f))
                    }

                    is CTMeasResultVO_CP -> {
                        setHiddenRow(sheet, 25, false)
                        setHiddenRow(sheet, 26, false)

                        val cp = res
                        setCell(sheet, 25, 2, String.format("%.2f dBm 이하", cp.maxPowerLimit))
                        // Row 25 shows the power converted to watts with plain toString, without
                        // two-decimal formatting. Row 26 shows the same cpPower in dBm.
                        setCell(sheet, 25, 4 + (scenarioIndex * 2), ParameterDefineLimit.dBmToWatt(cp.cpPower.toDouble()).toString())

                        setCell(sheet, 26, 4 + (scenarioIndex * 2), String.format("%.2f", cp.cpPower))
                    }

                    is CTMeasResultVO_ACLR -> {
                        // Only the first five offsets fit rows 27 to 31. Offsets at or beyond
                        // offsetCnt are skipped, and any offset past the fifth is ignored.
                        for(i in 0 until 5) {
                            if (i >= res.offsetCnt)
                                continue
                            setHiddenRow(sheet, 27 + i, false)

                            val aclr = res
                            // A failSources value of 1 selects an absolute limit in dBm. Any other
                            // value gives a relative limit in dBc. Column 8 carries the matching
                            // unit.
                            if(aclr.failSources[i] == 1) {
                                setCell(sheet, 27 + i, 2, String.format("%.2f dBm 이하", aclr.limits[i]));
                                setCell(sheet, 27 + i, 8, "dBm");
                            } else {
                                setCell(sheet, 27 + i, 2, String.format("%.2f dBc 이하", aclr.limits[i]));
                                setCell(sheet, 27 + i, 8, "dBc");
                            }
                            // invalidValue1 marks an offset with no measurement. It is
                            // matched by exact equality and shown as "N/A".
                            val lowerStr = if(invalidValue1 == aclr.lowerValues[i]) "N/A" else String.format("%.2f", aclr.lowerValues[i])
                            val upperStr = if(invalidValue1 == aclr.upperValues[i]) "N/A" else String.format("%.2f", aclr.upperValues[i])
                            setCell(sheet, 27 + i, 4 + (scenarioIndex * 2), lowerStr);
                            setCell(sheet, 27 + i, 5 + (scenarioIndex * 2), upperStr);
                        }
                    }

                    is CTMeasResultVO_SEM -> {
                        // The six SEM segments map to rows 32 to 37. Only segments whose
                        // offsetStates value is 1 are shown.
                        for(i in 0 until 6) {
                            if(res.offsetStates[i] == 1) {
                                setHiddenRow(sheet, 32 + i, false)
                                val sem = res

                                val limitStr : String
                                // When the start and stop limits are equal, the limit text shows a
                                // single value. Otherwise it shows a start-to-stop range.
                                if(sem.startLimit[i] == sem.stopLimit[i]) {
                                    limitStr = String.format(
                                        "%s - %s/%.2f 이하",
                                        ParameterDefineSettingCSA.getHzUnitEx(sem.startFreq[i]),
                                        ParameterDefineSettingCSA.getHzUnitEx(sem.stopFreq[i]),
                                        sem.startLimit[i]
                                    )
                                }
                                else{
                                    limitStr = String.format(
                                        "%s - %s/%.2f~ %.2f 이하",
                                        ParameterDefineSettingCSA.getHzUnitEx(sem.startFreq[i]),
                                        ParameterDefineSettingCSA.getHzUnitEx(sem.stopFreq[i]),
                                        sem.startLimit[i], sem.stopLimit[i]
                                    )
                                }

                                // Uses the same invalidValue1 sentinel check as the ACLR rows.
                                val lowerStr = if(invalidValue1 == sem.lowerValues[i]) "N/A" else String.format("%.2f", sem.lowerValues[i])
                                val upperStr = if(invalidValue1 == sem.upperValues[i]) "N/A" else String.format("%.2f", sem.upperValues[i])
                                setCell(sheet, 32 + i, 2, limitStr)
                                setCell(sheet, 32 + i, 4 + (scenarioIndex * 2), lowerStr);
                                setCell(sheet, 32 + i, 5 + (scenarioIndex * 2), upperStr);
                            }
                        }
                    }

                    is CTMeasResultVO_SE -> {
                        // Each SE result covers one frequency range, and rangeIdx chooses its row;
                        // for example, rangeIdx 2 goes to row 40. Two results with the same
                        // rangeIdx overwrite each other.
                        setHiddenRow(sheet, 38 + res.rangeIdx, false)

                        val se = res
                        val limitStr = String.format(
                            "%s ~ %s/%.2f 이하",
                            ParameterDefineSettingCSA.getHzUnitEx(se.startFreq),
                            ParameterDefineSettingCSA.getHzUnitEx(se.stopFreq),
                            se.limit
                        )
                        setCell(sheet, 38 + res.rangeIdx, 2, limitStr)

                        // Only the peak level is written. The SE rows have no lower/upper pair.
                        setCell(sheet, 38 + res.rangeIdx, 4 + (scenarioIndex * 2), String.format("%.2f", se.peak))
                    }
                }
            }
        }
    }
}
