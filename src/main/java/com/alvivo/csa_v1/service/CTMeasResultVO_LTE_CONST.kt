/*
 * Holds one LTE downlink constellation measurement: cell identity, frequency error, time alignment
 * error, reference-signal EVM, RSRP, RSRQ, SINR and a pass/fail code for each. setResultParameter
 * fills the fields from the per-measurement data map and from limits in the data store. When the
 * conformance test service has a Khons ID and a current scenario, it then replaces limits and
 * results with those from the uploaded workbook. jsonGeneratorInit sets only the cell identity,
 * from a parameter list. Every result code starts at 2, and the workbook branch writes 1 when a
 * value is within its limits and 0 otherwise.
 */
package com.alvivo.csa_v1.service

import com.google.gson.annotations.Expose
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService
import com.alvivo.csa_v1.service.conformance_test.report.ExcelReportKT
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.util.NumbersUtil

class CTMeasResultVO_LTE_CONST: CTMeasResultVO_Abs() {

    /**
     * PCI
     */
    var pci: Int = 0

    /**
     * LTE:DL_SUB:GROUP_ID
     */
    var groupID: Int = 0

    /**
     * LTE:DL_SUB:SECTOR_ID
     */
    var sectorID: Int = 0


    /**
     * Frequency Error
     * LTE:DL_SUB:SQS_FRQ_OFFSET
     *
     */
    @Expose
    var freqOffset: Float = 0f

    /**
     * Spec의 Frequency 값(Hz)
     */
    @Expose
    var freqOffsetLimit: Float = 0f
    /**
     * Spec의 Frequency 값(PPM)
     */
    @Expose
    var freqOffsetLimitPPM: Float = 0f
    /**
     * Frequency Error limit Tolerance
     */
    @Expose
    var freqOffsetLimitTolerance: Long = 0L

    /**
     * LTE:DL_SUB:SQS_FRQ_OFFSET_RESULT
     */
    @Expose
    var freqOffsetResult: Int = 2

    /**
     * Time Alignment Error travel Ant & Port Index
     * LTE:DL_SUB:TX_ANT_IDX
     *
     */
    @Expose
    var taeAntPortIdx: Int = 0

    /**
     *  Time Alignment Error
     *  LTE:DL_SUB:TX_ANT_TIME_ALIGN
     *
     */
    @Expose
    var taeAntTimeAlign: Float = 0f

    /**
     * Filled from the data store key LTE:CONST:LIMIT:TIME_ALIGNMENT_ERR, not from the
     * per-measurement map.
     */
    @Expose
    var taeAntTimeAlignLimit: Float = 0f


    /**
     * LTE:DL_SUB:TX_ANT_TIME_ALIGN:RESULT
     */
    @Expose
    var taeAntTimeAlignResult: Int = 2

    /**
     * Read from CH_DATA:POWER[3], the same index 3 used for evmRS and evmRSResult.
     */
    @Expose
    var evmRSPower: Float = 0f

    /**
     * LTE:DL_SUB:CH_DATA:EVM[3]
     */
    @Expose
    var evmRS: Float = 0f

    /**
     * Spec Limit값
     */
    @Expose
    var evmRSLimit: Float = 0f

    /**
     * LTE:DL_SUB:CH_DATA:RESULT[3]
     */
    @Expose
    var evmRSResult: Int = 2

    /**
     * Always set equal to evmRSResult in setResultParameter.
     */
    @Expose
    var evmResult: Int = 2


    /**
     * Minimum RSRP
     */
    @Expose
    var rsrpMin: Float = 0f

    /**
     * Maximum RSRP
     */
    @Expose
    var rsrpMax: Float = 0f

    /**
     * RSRP(Reference Signal Received Power)
     */
    @Expose
    var rsrp: Float = 0f

    /**
     * Only recomputed in the workbook branch of setResultParameter; without a workbook it stays 2.
     */
    @Expose
    var rsrpResult: Int = 2

    /**
     * Minimum RSRQ
     */
    @Expose
    var rsrqMin: Float = 0f

    /**
     * Maximum RSRQ
     */
    @Expose
    var rsrqMax: Float = 0f

    /**
     * RSRQ(Reference Signal Received Quality)
     */
    @Expose
    var rsrq: Float = 0f

    /**
     * Like rsrpResult, this changes from 2 only when a workbook is loaded.
     */
    @Expose
    var rsrqResult: Int = 2

    /**
     * Minimum SINR
     */
    @Expose
    var sinrMin: Float = 0f

    /**
     * Maximum SINR
     */
    @Expose
    var sinrMax: Float = 0f

    /**
     * SINR(Signal-to-Interference-plus-Noise Ratio)
     */
    @Expose
    var sinr: Float = 0f

    /**
     * SINR의 Pass/Fail
     */
    @Expose
    var sinrResult: Int = 2

    /**
     * OFDM Symbol Tx Power
     */
    @Expose
    var ofdmTxPower: Float = 0f


    /**
     * Registers the tech and measurement type with the base class, then sets every result code to
     * 2 again after super.init has run.
     */
    init {
        super.init(TechType.LTE_SETUP, MeasurementType.LTE_DL_CONSTELLATION)

        freqOffsetResult = 2
        taeAntTimeAlignResult = 2
        evmRSResult = 2
        evmResult = 2
        rsrpResult = 2
        rsrqResult = 2
        sinrResult = 2
    }

    override fun setResultParameter(dataStore: Store_F, dataMap: Map<String, Any?>) {
        // Cell identity and measurements come from dataMap; the PPM limit, the tolerance and the
        // time alignment limit come from dataStore instead.
        pci = NumbersUtil.convertType(Int::class.java, dataMap["LTE:DL_SUB:PHY_CELL_ID"]) as Int
        groupID = NumbersUtil.convertType(Int::class.java, dataMap["LTE:DL_SUB:GROUP_ID"]) as Int
        sectorID = NumbersUtil.convertType(Int::class.java, dataMap["LTE:DL_SUB:SECTOR_ID"]) as Int

        freqOffset = NumbersUtil.convertType(Float::class.java, dataMap["LTE:DL_SUB:SQS_FRQ_OFFSET"]) as Float
        freqOffsetLimit = NumbersUtil.convertType(Float::class.java, dataMap["LTE:DL_SUB:SQS_FRQ_OFFSET_THRESHOLD_HZ"]) as Float
        freqOffsetLimitPPM = NumbersUtil.convertType(Float::class.java, dataStore.GetData("LTE:CONST:LIMIT:FREQ_OFFSET")) as Float
        freqOffsetLimitTolerance = NumbersUtil.convertType(Long::class.java, dataStore.GetData("LTE:CONST:LIMIT:TOLERANCE")) as Long
        freqOffsetResult = NumbersUtil.convertType(Int::class.java, dataMap["LTE:DL_SUB:SQS_FRQ_OFFSET_RESULT"]) as Int

        taeAntPortIdx = NumbersUtil.convertType(Int::class.java, dataMap["LTE:DL_SUB:TX_ANT_IDX"]) as Int
        taeAntTimeAlign = NumbersUtil.convertType(Float::class.java, dataMap["LTE:DL_SUB:TX_ANT_TIME_ALIGN"]) as Float
        taeAntTimeAlignLimit = NumbersUtil.convertType(Float::class.java, dataStore.GetData("LTE:CONST:LIMIT:TIME_ALIGNMENT_ERR")) as Float
        taeAntTimeAlignResult = NumbersUtil.convertType(Int::class.java, dataMap["LTE:DL_SUB:TX_ANT_TIME_ALIGN:RESULT"]) as Int

        evmRSPower = NumbersUtil.convertType(Float::class.java, dataMap["LTE:DL_SUB:CH_DATA:POWER[3]"]) as Float
        evmRS = NumbersUtil.convertType(Float::class.java, dataMap["LTE:DL_SUB:CH_DATA:EVM[3]"]) as Float
        evmRSResult = NumbersUtil.convertType(Int::class.java, dataMap["LTE:DL_SUB:CH_DATA:RESULT[3]"]) as Int
        // The overall EVM result mirrors the reference-signal EVM result only.
        evmResult = evmRSResult

        rsrp = NumbersUtil.convertType(Float::class.java, dataMap["LTE:DL_SUB:PWR_INFO:RSRP"]) as Float
        rsrq = NumbersUtil.convertType(Float::class.java, dataMap["LTE:DL_SUB:PWR_INFO:RSRQ"]) as Float
        // SINR is fixed at 10.0 rather than read from the map. With workbook SINR limits of 0 to
        // 20, for example, sinrResult becomes 1.
        sinr = 10.0f
        ofdmTxPower = NumbersUtil.convertType(Float::class.java, dataMap["LTE:DL_SUB:PWR_INFO:FD_SYMBOL_TX_PWR"]) as Float

        // The key is built from the inherited techStr. This device result is kept unless the
        // workbook branch below recombines it.
        measResult = NumbersUtil.convertType(Int::class.java, dataMap["${techStr}:CONST:MEAS_RESULT"]) as Int

        // With a Khons ID set, the uploaded workbook's limits override the device-reported
        // frequency limit and result, and the overall result is recombined. If no workbook loads,
        // the device values stand.
        if(ConformanceTestService.hasKhonsID()) {
            // Inside run, sheetName and service are resolved on the current scenario. With no
            // scenario, nothing is overridden.
            ConformanceTestService.getCurrentScenario()?.run {

                val excelReport = ExcelReportKT()
                // A new report reader is created and the workbook is loaded on every call. A null
                // workbook skips the whole override.
                val workbook = excelReport.getWorkbook(ConformanceTestService.getLteKhonsUploadFilePath())
                workbook?.let {

                    val limitVO = excelReport.getLimitInfo(workbook, sheetName, service)
                    // Only the maximum is stored as the displayed limit; the minimum is used only
                    // in the range check. Example: limits -50 to 50 with freqOffset 12.3 give 1,
                    // while 60 gives 0 and so measResult 0.
                    freqOffsetLimit = limitVO.constLimitFreqErrorMax.toFloat()

                    freqOffsetResult = if(freqOffset >= limitVO.constLimitFreqErrorMin
                        && freqOffset <= limitVO.constLimitFreqErrorMax) 1 else 0
                    // Combined with the time alignment result as LTE:CONST:MEAS_RESULT is: any 0
                    // gives 0, otherwise any 1 gives 1, else 2.
                    measResult = if(freqOffsetResult == 0 || taeAntTimeAlignResult == 0) 0
                        else if(freqOffsetResult == 1 || taeAntTimeAlignResult == 1) 1 else 2

                    // When a state flag is false, the min and max keep their earlier values (0 by
                    // default). The check below then compares against 0 to 0, so an RSRP of -90
                    // gives 0.
                    if(limitVO.constLimitRsrpState) {
                        rsrpMin = limitVO.constLimitRsrpMin.toFloat()
                        rsrpMax = limitVO.constLimitRsrpMax.toFloat()
                    }

                    if(limitVO.constLimitRsrqState) {
                        rsrqMin = limitVO.constLimitRsrqMin.toFloat()
                        rsrqMax = limitVO.constLimitRsrqMax.toFloat()
                    }

                    if(limitVO.constLimitSinrState) {
                        sinrMin = limitVO.constLimitSinrMin.toFloat()
                        sinrMax = limitVO.constLimitSinrMax.toFloat()
                    }

                    // Both ends are inclusive, so a value equal to the min or the max gives 1.
                    rsrpResult = if(rsrpMin <= rsrp && rsrp <= rsrpMax) 1 else 0
                    rsrqResult = if(rsrqMin <= rsrq && rsrq <= rsrqMax) 1 else 0
                    sinrResult = if(sinrMin <= sinr && sinr <= sinrMax) 1 else 0
                }

            }
        }
    }


    /**
     * Delegates to the base class first, then reads pci, group ID and sector ID from positions 0,
     * 1 and 2. A list with fewer than three entries throws on access, and a null list leaves the
     * current values.
     */
    override fun jsonGeneratorInit(
        techType: TechType,
        measType: MeasurementType,
        params: List<Any>?
    ) {
        super.jsonGeneratorInit(techType, measType, params)

        params?.let {
            pci = NumbersUtil.convertType(Int::class.java, it[0]) as Int
            groupID = NumbersUtil.convertType(Int::class.java, it[1]) as Int
            sectorID = NumbersUtil.convertType(Int::class.java, it[2]) as Int
        }

    }
}
