package com.alvivo.csa_v1.service.conformance_test

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.alvivo.csa_v1.AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.sys.cloud.AutoData
import com.alvivo.csa_v1.data_processor.reducer.sys.global.Global_LoggingFunc
import com.alvivo.csa_v1.service.CTMeasResultVO_ACLR
import com.alvivo.csa_v1.service.CTMeasResultVO_Abs
import com.alvivo.csa_v1.service.CTMeasResultVO_CP
import com.alvivo.csa_v1.service.CTMeasResultVO_LTE_CONST
import com.alvivo.csa_v1.service.CTMeasResultVO_NR_CONST
import com.alvivo.csa_v1.service.CTMeasResultVO_OBW
import com.alvivo.csa_v1.service.CTMeasResultVO_SE
import com.alvivo.csa_v1.service.CTMeasResultVO_SEM
import com.alvivo.csa_v1.service.CTMeasResultVO_WCDMA_CDP
import com.alvivo.csa_v1.service.CTMeasResultVO_WCDMA_MA
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.util.NumbersUtil

/**
 * Enum singleton: INSTANCE is the only instance, so the lateinit state below is shared by every
 * caller.
 */
enum class ConformanceTestService : Store_F.IView_F {
    INSTANCE;

    /**
     * Lateinit fields: reading any of these before it is assigned throws
     * UninitializedPropertyAccessException, so they must be set before createJsonFileForCloud
     * runs.
     */
    private lateinit var scenarioList: List<ConformanceTestScenario>

    private lateinit var commonDirPath: String

    private lateinit var cloudResultsJsonName: String

    // Builds the cloud results JSON from the completed measurements of every scenario
    // and writes it to the common directory.
    private fun createJsonFileForCloud() {
        val resultVO = AutoData()
        // Items are added in scenario order, then in measurement order within each scenario, so
        // the output order follows the scenario list.
        for (i in scenarioList.indices) {
            val scenario = scenarioList[i]
            // ServiceName is an index: NR5G 0, LTE 1, WCDMA 2; every other tech type shares 3.
            val serviceIndex = when (scenario.techType) {
                TechType.NR5G_SETUP -> 0
                TechType.LTE_SETUP -> 1
                TechType.WCDMA_SETUP -> 2
                else -> 3
            }
            for (j in 0 until scenario.getMeasResultVOSize()) {
                val resultVO_abs: CTMeasResultVO_Abs = scenario.getMeasResultVO(j)
                // Measurements that are not complete are skipped entirely. A completed result
                // whose type matches none of the branches below also adds nothing.
                if (resultVO_abs.isMeasComplete) {
                    if (resultVO_abs is CTMeasResultVO_CP) {
                        val item = JsonObject()
                        item.addProperty("ServiceName", serviceIndex)
                        item.addProperty("bandName", scenario.getBandNumber())
                        item.addProperty("Measurement_Type", 0)
                        item.addProperty("se_range", "")
                        item.addProperty("path", scenario.getPort())
                        item.addProperty("image", resultVO_abs.screenCaptureFileName)
                        // The result code is remapped: measResult 0 becomes 1, 1 becomes 0, and
                        // any other value becomes 2. The same mapping is repeated in every branch.
                        item.addProperty("result", if (resultVO_abs.measResult == 0) 1 else if (resultVO_abs.measResult == 1) 0 else 2)
                        val resultDataOb = JsonObject()
                        var str = String.format("%.2f dBm", resultVO_abs.cpPower)
                        resultDataOb.addProperty("value", str)
                        // Each limit is written only when its state is 1, so Limit_Max and
                        // Limit_Min may each be absent from resultData.
                        if (resultVO_abs.maxPowerLimitState == 1) {
                            str = String.format("%.2f dBm", resultVO_abs.maxPowerLimit)
                            resultDataOb.addProperty("Limit_Max", str)
                        }
                        if (resultVO_abs.minPowerLimitState == 1) {
                            str = String.format("%.2f dBm", resultVO_abs.minPowerLimit)
                            resultDataOb.addProperty("Limit_Min", str)
                        }
                        item.add("resultData", resultDataOb)
                        resultVO.addMeasJsonOb(item)
                    }
                    else if (resultVO_abs is CTMeasResultVO_OBW) {
                        val item = JsonObject()
                        item.addProperty("ServiceName", serviceIndex)
                        item.addProperty("bandName", scenario.getBandNumber())
                        item.addProperty("Measurement_Type", 1)
                        item.addProperty("se_range", "")
                        item.addProperty("path", scenario.getPort())
                        item.addProperty("image", resultVO_abs.screenCaptureFileName)
                        item.addProperty("result", if (resultVO_abs.measResult == 0) 1 else if (resultVO_abs.measResult == 1) 0 else 2)
                        val resultDataOb = JsonObject()
                        // mobw is divided by 1e6 for display, e.g. 20000000 becomes "20.00 MHz".
                        // maxOBWLimit below is scaled the same way.
                        var str = String.format("%.2f MHz", resultVO_abs.mobw / 1000000f)
                        resultDataOb.addProperty("value", str)
                        // The OBW max-limit state is read from the data store rather than from the
                        // result object. The key is the tech string plus
                        // ":OBW:LIMIT:MAX_OBW_STATE", with 0 as the default.
                        val maxOBW_State = NumbersUtil.convertType(
                            Int::class.java,
                            AppController_CSA.GetDataStore().GetData(
                                TechType.GetTechString(scenario.techType) +
                                        ":OBW:LIMIT:MAX_OBW_STATE", 0
                        )
                        )
                        // A null conversion or any value other than 1 leaves Limit_Max out.
                        if (maxOBW_State != null && maxOBW_State.toInt() == 1) {
                            str = String.format("%.2f MHz", resultVO_abs.maxOBWLimit / 1000000f)
                            resultDataOb.addProperty("Limit_Max", str)
                        }
                        item.add("resultData", resultDataOb)
                        resultVO.addMeasJsonOb(item)
                    }
                    else if (resultVO_abs is CTMeasResultVO_ACLR) {
                        val item = JsonObject()
                        item.addProperty("ServiceName", serviceIndex)
                        item.addProperty("bandName", scenario.getBandNumber())
                        item.addProperty("Measurement_Type", 2)
                        item.addProperty("se_range", "")
                        item.addProperty("path", scenario.getPort())
                        item.addProperty("image", resultVO_abs.screenCaptureFileName)
                        item.addProperty("result", if (resultVO_abs.measResult == 0) 1 else if (resultVO_abs.measResult == 1) 0 else 2)
                        val resultDataOb = JsonObject()
                        // Keys are 1-based: offset k produces Limit_(k+1), value_Lower(k+1) and
                        // value_upper(k+1). failSources, limits, lowerValues and upperValues must
                        // each hold at least getOffsetCnt() entries.
                        for (k in 0 until resultVO_abs.getOffsetCnt()) {
                            // When failSources[k] is 1, the offset's limit and values are labelled
                            // dBm; otherwise they are labelled dBc. Only the unit text differs;
                            // the numbers are written unchanged.
                            if (resultVO_abs.failSources[k] == 1) {
                                val str = "Limit_" + (k + 1)
                                var str1 = String.format("%.2f dBm", resultVO_abs.limits[k])
                                resultDataOb.addProperty(str, str1)

                                str1 = String.format("%.2f dBm", resultVO_abs.lowerValues[k])
                                resultDataOb.addProperty("value_Lower" + (k + 1), str1)

                                str1 = String.format("%.2f dBm", resultVO_abs.upperValues[k])
                                resultDataOb.addProperty("value_upper" + (k + 1), str1)
                            } else {
                                val str = "Limit_" + (k + 1)
                                var str1 = String.format("%.2f dBc", resultVO_abs.limits[k])
                                resultDataOb.addProperty(str, str1)

                                str1 = String.format("%.2f dBc", resultVO_abs.lowerValues[k])
                                resultDataOb.addProperty("value_Lower" + (k + 1), str1)

                                str1 = String.format("%.2f dBc", resultVO_abs.upperValues[k])
                                resultDataOb.addProperty("value_upper" + (k + 1), str1)
                            }
                        }
                        item.add("resultData", resultDataOb)
                        resultVO.addMeasJsonOb(item)
                    }
                    else if (resultVO_abs is CTMeasResultVO_SEM) {
                        val item = JsonObject()
                        item.addProperty("ServiceName", serviceIndex)
                        item.addProperty("bandName", scenario.getBandNumber())
                        item.addProperty("Measurement_Type", 3)
                        item.addProperty("se_range", "")
                        item.addProperty("path", scenario.getPort())
                        item.addProperty("image", resultVO_abs.screenCaptureFileName)
                        item.addProperty("result", if (resultVO_abs.measResult == 0) 1 else if (resultVO_abs.measResult == 1) 0 else 2)
                        val resultDataOb = JsonObject()
                        // SEM always checks exactly six offsets, 0 through 5, so offsetStates,
                        // startLimit, stopLimit, lowerValues and upperValues need at least six
                        // entries. Only offsets whose state is 1 are written, and the key suffixes
                        // run from 1 to 6.
                        for (k in 0..5) {
                            if (resultVO_abs.offsetStates[k] == 1) {
                                val str = "Limit_Start" + (k + 1)
                                var str1 = String.format("%.2f dBm", resultVO_abs.startLimit[k])
                                resultDataOb.addProperty(str, str1)

                                str1 = String.format("%.2f dBm", resultVO_abs.stopLimit[k])
                                resultDataOb.addProperty("Limit_Stop" + (k + 1), str1)

                                str1 = String.format("%.2f dBm", resultVO_abs.lowerValues[k])
                                resultDataOb.addProperty("value_Lower" + (k + 1), str1)

                                str1 = String.format("%.2f dBm", resultVO_abs.upperValues[k])
                                resultDataOb.addProperty("value_upper" + (k + 1), str1)
                            }
                        }
                        item.add("resultData", resultDataOb)
                        resultVO.addMeasJsonOb(item)
                    }
                    else if (resultVO_abs is CTMeasResultVO_SE) {
                        val item = JsonObject()
                        item.addProperty("ServiceName", serviceIndex)
                        item.addProperty("bandName", scenario.getBandNumber())
                        item.addProperty("Measurement_Type", 4)
                        // SE is the only type that fills se_range, with the 1-based range index,
                        // e.g. rangeIdx 0 becomes 1. Every other type writes an empty string here.
                        item.addProperty("se_range", resultVO_abs.rangeIdx + 1)
                        item.addProperty("path", scenario.getPort())
                        item.addProperty("image", resultVO_abs.screenCaptureFileName)
                        item.addProperty("result", if (resultVO_abs.measResult == 0) 1 else if (resultVO_abs.measResult == 1) 0 else 2)
                        val resultDataOb = JsonObject()
                        var str = String.format("%.2f dBm", resultVO_abs.peak)
                        resultDataOb.addProperty("value", str)

                        // SE always writes Limit_Max, with no state check.
                        str = String.format("%.2f dBm", resultVO_abs.limit)
                        resultDataOb.addProperty("Limit_Max", str)

                        item.add("resultData", resultDataOb)
                        resultVO.addMeasJsonOb(item)
                    }
                    else if (resultVO_abs is CTMeasResultVO_NR_CONST) {
                        val item = JsonObject()
                        item.addProperty("ServiceName", serviceIndex)
                        item.addProperty("bandName", scenario.getBandNumber())
                        // NR and LTE constellation results both use Measurement_Type 5.
                        // ServiceName is what tells them apart.
                        item.addProperty("Measurement_Type", 5)
                        item.addProperty("se_range", "")
                        item.addProperty("path", scenario.getPort())
                        item.addProperty("image", resultVO_abs.screenCaptureFileName)
                        item.addProperty("result", if (resultVO_abs.measResult == 0) 1 else if (resultVO_abs.measResult == 1) 0 else 2)
                        val resultDataOb = JsonObject()
                        var str = String.format("%d", resultVO_abs.pci)
                        resultDataOb.addProperty("PCI", str)

                        // For NR, the QPSK EVM and its limit fill the shared EVM and Limit_EVM
                        // keys.
                        str = String.format("%.2f %%", resultVO_abs.evmQPSK)
                        resultDataOb.addProperty("EVM", str)

                        str = String.format("%.2f %%", resultVO_abs.evmQPSKLimit)
                        resultDataOb.addProperty("Limit_EVM", str)

                        str = String.format("%.2f Hz", resultVO_abs.freqOffset)
                        resultDataOb.addProperty("FrequencyOffset", str)

                        str = String.format("%.2f Hz", resultVO_abs.freqOffsetLimit)
                        resultDataOb.addProperty("Limit_FrequencyOffset", str)

                        // timeOffset is multiplied by 1e6 before printing with a "us" label, e.g.
                        // 0.0000025 becomes "2.50 us". timeOffsetLimit is printed without that
                        // scaling.
                        str = String.format("%.2f us", resultVO_abs.timeOffset * 1000f * 1000f)
                        resultDataOb.addProperty("TimeOffset", str)

                        str = String.format("%.2f us", resultVO_abs.timeOffsetLimit)
                        resultDataOb.addProperty("Limit_TimeOffset", str)

                        item.add("resultData", resultDataOb)
                        resultVO.addMeasJsonOb(item)
                    }
                    else if (resultVO_abs is CTMeasResultVO_LTE_CONST) {
                        val item = JsonObject()
                        item.addProperty("ServiceName", serviceIndex)
                        item.addProperty("bandName", scenario.getBandNumber())
                        item.addProperty("Measurement_Type", 5)
                        item.addProperty("se_range", "")
                        item.addProperty("path", scenario.getPort())
                        item.addProperty("image", resultVO_abs.screenCaptureFileName)
                        item.addProperty("result", if (resultVO_abs.measResult == 0) 1 else if (resultVO_abs.measResult == 1) 0 else 2)
                        val resultDataOb = JsonObject()
                        var str = String.format("%d", resultVO_abs.pci)
                        resultDataOb.addProperty("PCI", str)

                        // For LTE, the RS EVM and its limit fill the shared EVM and Limit_EVM
                        // keys. LTE writes no TimeOffset fields.
                        str = String.format("%.2f %%", resultVO_abs.evmRS)
                        resultDataOb.addProperty("EVM", str)

                        str = String.format("%.2f %%", resultVO_abs.evmRSLimit)
                        resultDataOb.addProperty("Limit_EVM", str)

                        str = String.format("%.2f Hz", resultVO_abs.freqOffset)
                        resultDataOb.addProperty("FrequencyOffset", str)

                        str = String.format("%.2f Hz", resultVO_abs.freqOffsetLimit)
                        resultDataOb.addProperty("Limit_FrequencyOffset", str)

                        item.add("resultData", resultDataOb)
                        resultVO.addMeasJsonOb(item)
                    }
                    else if (resultVO_abs is CTMeasResultVO_WCDMA_MA) {
                        val item = JsonObject()
                        item.addProperty("ServiceName", serviceIndex)
                        item.addProperty("bandName", scenario.getBandNumber())
                        item.addProperty("Measurement_Type", 6)
                        item.addProperty("se_range", "")
                        item.addProperty("path", scenario.getPort())
                        item.addProperty("image", resultVO_abs.screenCaptureFileName)
                        item.addProperty("result", if (resultVO_abs.measResult == 0) 1 else if (resultVO_abs.measResult == 1) 0 else 2)
                        val resultDataOb = JsonObject()
                        // RHO and its limit are unitless. The minimum RHO limit is what goes under
                        // Limit_RHO.
                        var str = String.format("%.2f", resultVO_abs.rho)
                        resultDataOb.addProperty("RHO", str)

                        str = String.format("%.2f", resultVO_abs.rhoLimitMin)
                        resultDataOb.addProperty("Limit_RHO", str)

                        str = String.format("%.2f %%", resultVO_abs.evmRMS)
                        resultDataOb.addProperty("EVM", str)

                        str = String.format("%.2f %%", resultVO_abs.evmRMSLimit)
                        resultDataOb.addProperty("Limit_EVM", str)

                        str = String.format("%.2f dB", resultVO_abs.pkCDE)
                        resultDataOb.addProperty("PeakCDE", str)

                        str = String.format("%.2f dB", resultVO_abs.pkCDELimit)
                        resultDataOb.addProperty("Limit_PeakCDE", str)

                        str = String.format("%.2f Hz", resultVO_abs.freqOffset)
                        resultDataOb.addProperty("FrequencyOffset", str)

                        str = String.format("%.2f Hz", resultVO_abs.freqOffsetLimit)
                        resultDataOb.addProperty("Limit_FrequencyOffset", str)

                        item.add("resultData", resultDataOb)
                        resultVO.addMeasJsonOb(item)
                    }
                    else if (resultVO_abs is CTMeasResultVO_WCDMA_CDP) {
                        val item = JsonObject()
                        item.addProperty("ServiceName", serviceIndex)
                        item.addProperty("bandName", scenario.getBandNumber())
                        item.addProperty("Measurement_Type", 7)
                        item.addProperty("se_range", "")
                        item.addProperty("path", scenario.getPort())
                        item.addProperty("image", resultVO_abs.screenCaptureFileName)
                        item.addProperty("result", if (resultVO_abs.measResult == 0) 1 else if (resultVO_abs.measResult == 1) 0 else 2)
                        val resultDataOb = JsonObject()
                        // Both CPICH limits are always written, with no state check.
                        var str = String.format("%.2f dBc", resultVO_abs.cpich)
                        resultDataOb.addProperty("value", str)

                        str = String.format("%.2f dBc", resultVO_abs.cpichLimitMax)
                        resultDataOb.addProperty("Limit_Max", str)

                        str = String.format("%.2f dBc", resultVO_abs.cpichLimitMin)
                        resultDataOb.addProperty("Limit_Min", str)

                        item.add("resultData", resultDataOb)
                        resultVO.addMeasJsonOb(item)
                    }
                }
            }
        }

        // The top-level object is built from the first scenario, so scenarioList must hold at
        // least one entry. An empty list throws IndexOutOfBoundsException here, after the loop has
        // added nothing.
        val json = Gson().toJson(resultVO.createJsonObject(scenarioList[0]))
        // The file is written at commonDirPath joined to cloudResultsJsonName with "/".
        Global_LoggingFunc.strFileWrite(commonDirPath+"/"+cloudResultsJsonName, json, false)
    }

}
