package com.alvivo.csa_v1.net

import android.util.Log
import com.alvivo.csa_v1.AppController_CSA
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.util.ByteOrderUtil
import com.alvivo.lib.util.NumbersUtil

/**
 * Never instantiated. All entry points are on the companion object.
 */
class DefineParameterSCPI private constructor() {

    companion object {

        // Collects the results of the given measurement from dataMap into maps keyed by display field.
        fun getMeasureData(techType: TechType?, measType: MeasurementType?, dataMap: Map<String, Any?>): Any? {

            // Each branch picks its own result shape. SA, CP_CDMA and OBW return a flat copy. NR5G
            // returns flat fields plus a "Sync" list. ACLR, SEM and SE return a single "result"
            // list. LTE and the WCDMA branches fall through and return tempDataMap itself. Every
            // other type, including a null measType, returns an empty map.
            val newDataMap = mutableMapOf<String, Any?>()
            val tempDataMap = mutableMapOf<String, Any?>()
            val tempDataList = mutableListOf<Any?>()

            when (measType) {
                MeasurementType.SA -> {
                    val techStr = TechType.GetTechString(techType)
                    // traceSelIdx may be null. The string template then writes the text null into
                    // the key, and the keys below only match if dataMap uses that literal.
                    val traceSelIdx = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData("${techStr}:SA:TRACE_SEL_IDX"))

                    run {
                        val dataKey_cpPower = String.format("%s:SA:CP_POWER[${traceSelIdx}]", techStr)
                        val dataKey_psdPower = String.format("%s:SA:PWR_SP_DENSITY[${traceSelIdx}]", techStr)

                        // Only keys present in dataMap produce output fields. A missing key leaves
                        // the field out of the result rather than writing a blank value.
                        if (dataMap.containsKey(dataKey_cpPower)) {
                            val value = NumbersUtil.convertType(Double::class.java, dataMap[dataKey_cpPower])!!
                            tempDataMap["SaChPower"] = getResultWithInvalidCheck(value)
                        }

                        if (dataMap.containsKey(dataKey_psdPower)) {
                            val value = NumbersUtil.convertType(Double::class.java, dataMap[dataKey_psdPower])!!
                            tempDataMap["SaPSD"] = getResultWithInvalidCheck(value)
                        }
                    }
                    // The caller gets a copy, so later reuse of tempDataMap cannot change the
                    // returned map.
                    return LinkedHashMap(tempDataMap)
                }
                MeasurementType.LTE_DL_CONSTELLATION -> {
                    System.out.println("[SCPI] measureData LTE_DL_CONSTELLATION")

                    run {
                        val dataKey = "LTE:DL_SUB:PHY_CELL_ID"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Int::class.java, dataMap[dataKey])!!
                            tempDataMap["PCI"] = getResultWithInvalidCheck(value)
                        }
                    }


                    run {
                        val dataKey = "LTE:DL_SUB:GROUP_ID"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Int::class.java, dataMap[dataKey])!!
                            tempDataMap["GID"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "LTE:DL_SUB:SECTOR_ID"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Int::class.java, dataMap[dataKey])!!
                            tempDataMap["SID"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "LTE:DL_SUB:SYNC_CORR_ACC"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["corrAccu"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "LTE:DL_SUB:TX_ANTENNA[0]:RSRP"
                        if (dataMap.containsKey(dataKey)) {
                            System.out.println("[SCPI] rsrp0Key contains")

                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            System.out.println("[SCPI] rs0 : " + value + ", getResultWithInvalidCheck(rs0) : " + getResultWithInvalidCheck(value))
                            tempDataMap["RS0RSRP"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "LTE:DL_SUB:TX_ANTENNA[0]:RSRQ"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["RS0RSRQ"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "LTE:DL_SUB:TX_ANTENNA[0]:SINR"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["RS0SINR"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "LTE:DL_SUB:TX_ANTENNA[0]:OSTP"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["RS0OSTP"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "LTE:DL_SUB:TX_ANTENNA[0]:EVM"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["RS0EVM"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "LTE:DL_SUB:TX_ANTENNA[1]:RSRP"
                        if (dataMap.containsKey(dataKey)) {
                            System.out.println("[SCPI] rsrp1Key contains")

                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            System.out.println("[SCPI] rs1 : " + value + ", getResultWithInvalidCheck(rs1) : " + getResultWithInvalidCheck(value))
                            tempDataMap["RS1RSRP"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "LTE:DL_SUB:TX_ANTENNA[1]:RSRQ"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["RS1RSRQ"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "LTE:DL_SUB:TX_ANTENNA[1]:SINR"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["RS1SINR"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "LTE:DL_SUB:TX_ANTENNA[1]:OSTP"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["RS1OSTP"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "LTE:DL_SUB:TX_ANTENNA[1]:EVM"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["RS1EVM"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "LTE:DL_SUB:TX_ANTENNA[2]:RSRP"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["RS2RSRP"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "LTE:DL_SUB:TX_ANTENNA[2]:RSRQ"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["RS2RSRQ"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "LTE:DL_SUB:TX_ANTENNA[2]:SINR"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["RS2SINR"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "LTE:DL_SUB:TX_ANTENNA[2]:OSTP"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["RS2OSTP"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "LTE:DL_SUB:TX_ANTENNA[2]:EVM"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["RS2EVM"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "LTE:DL_SUB:TX_ANTENNA[3]:RSRP"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["RS3RSRP"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "LTE:DL_SUB:TX_ANTENNA[3]:RSRQ"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["RS3RSRQ"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "LTE:DL_SUB:TX_ANTENNA[3]:SINR"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["RS3SINR"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "LTE:DL_SUB:TX_ANTENNA[3]:OSTP"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["RS3OSTP"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "LTE:DL_SUB:TX_ANTENNA[3]:EVM"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["RS3EVM"] = getResultWithInvalidCheck(value)
                        }
                    }


                    run {
                        val dataKey = "LTE:DL_SUB:PWR_INFO:RSTP"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["RSRQ"] = getResultWithInvalidCheck(value)
                        }
                    }


                    run {
                        val dataKey = "LTE:DL_SUB:PWR_INFO:FD_SYMBOL_TX_PWR"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["OSTP"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run { //Hz
                        val dataKey = "LTE:DL_SUB:SQS_FRQ_OFFSET"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["freqOffsetHz"] = getHzOnlyString(value)
                        }

                    }

                    run { //ppm
                        val dataKey = "LTE:DL_SUB:SQS_FRQ_OFFSET_PPM"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["freqOffsetPPM"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "LTE:DL_SUB:SQS_FRQ_OFFSET_THRESHOLD_HZ"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["freqOffsetThr"] = getHzOnlyString(value)
                        }

                    }

                    //PSS EVM
                    run {
                        val dataKey = String.format("LTE:DL_SUB:CH_DATA:EVM[%d]", 0)
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["evmPSS"] = getResultWithInvalidCheck(value)
                        }
                    }

                    //SSS EVM
                    run {
                        val dataKey = String.format("LTE:DL_SUB:CH_DATA:EVM[%d]", 1)
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["evmSSS"] = getResultWithInvalidCheck(value)
                        }
                    }

                    //PBCH EVM
                    run {
                        val dataKey = String.format("LTE:DL_SUB:CH_DATA:EVM[%d]", 2)
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["evmPBCH"] = getResultWithInvalidCheck(value)
                        }
                    }

                    //RS EVM
                    run {
                        val dataKey = String.format("LTE:DL_SUB:CH_DATA:EVM[%d]", 3)
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["evmRS"] = getResultWithInvalidCheck(value)
                        }
                    }

                    //PCFICH EVM
                    run {
                        val dataKey = String.format("LTE:DL_SUB:CH_DATA:EVM[%d]", 4)
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["evmPCFICH"] = getResultWithInvalidCheck(value)
                        }
                    }

                    //PHICH EVM
                    run {
                        val dataKey = String.format("LTE:DL_SUB:CH_DATA:EVM[%d]", 5)
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["evmPHICH"] = getResultWithInvalidCheck(value)
                        }
                    }

                    //PDCCH EVM
                    run {
                        val dataKey = String.format("LTE:DL_SUB:CH_DATA:EVM[%d]", 6)
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["evmPDCCH"] = getResultWithInvalidCheck(value)
                        }
                    }

                    //LTE analyser
                    val dataIdx_LTE_AnalyserTypeNetwork: Int = ParameterDefineSettingCSA.LTE_AnalyzerType.Network.idx
                    val tmpAnalyserType = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData("LTE:ANAL_TYPE"))
                    // A null analyser type counts as not Network, so the shorter slot list is
                    // used.
                    val bIsAnalyserTypeNetwork = tmpAnalyserType != null && dataIdx_LTE_AnalyserTypeNetwork == tmpAnalyserType

                    //PDSCH EVM
                    val pdschDataIdxArray: ArrayList<Int> =
                        if (bIsAnalyserTypeNetwork) {
                            // The Network analyser type reads PDSCH slots 7 through 11. Any other
                            // type, including an unset ANAL_TYPE, reads only slots 7 and 8.
                            arrayListOf<Int>(7, 8, 9, 10, 11)
                        } else arrayListOf<Int>(7, 8)

                    // newConcurrentMap iteration order is unspecified. The order in which padded
                    // keys are appended to tempDataMap therefore follows that map, not the 2→10
                    // order of the puts.
                    val pdschDataEvmKeyMapByModeType = com.google.common.collect.Maps.newConcurrentMap<Int, String>()
                    pdschDataEvmKeyMapByModeType.put(2, "evmPDSCH4QAM")
                    pdschDataEvmKeyMapByModeType.put(4, "evmPDSCH16QAM")
                    pdschDataEvmKeyMapByModeType.put(6, "evmPDSCH64QAM")
                    pdschDataEvmKeyMapByModeType.put(8, "evmPDSCH256QAM")
                    pdschDataEvmKeyMapByModeType.put(10, "evmPDSCH1024QAM")

                    val pdschDataRBKeyMapByModeType = com.google.common.collect.Maps.newConcurrentMap<Int, String>()
                    pdschDataRBKeyMapByModeType.put(2, "rbPDSCH4QAM")
                    pdschDataRBKeyMapByModeType.put(4, "rbPDSCH16QAM")
                    pdschDataRBKeyMapByModeType.put(6, "rbPDSCH64QAM")
                    pdschDataRBKeyMapByModeType.put(8, "rbPDSCH256QAM")
                    pdschDataRBKeyMapByModeType.put(10, "rbPDSCH1024QAM")

                    val delimiterStr = "|"
                    // The padding loops below must run after this loop. If they ran first, the "0"
                    // placeholder would be taken as an existing value, and the first real reading
                    // would be appended to it as "0|x".
                    for (pdschDataIdx in pdschDataIdxArray) {
                        val dataKey_mode = String.format("LTE:DL_SUB:CH_DATA:MODE_TYPE[%d]", pdschDataIdx)
                        // Every slot in pdschDataIdxArray needs a MODE_TYPE entry in dataMap.
                        // There is no containsKey guard here, so a missing mode key reaches the !!
                        // with nothing to convert.
                        val pdschModeValue = NumbersUtil.convertType(Int::class.java, dataMap[dataKey_mode])!!
                        // A mode value with no entry in either map, anything other than 2, 4, 6, 8
                        // or 10, skips this slot entirely, for both EVM and RB.
                        val mapKey_evm = pdschDataEvmKeyMapByModeType[pdschModeValue]
                        if (mapKey_evm != null) {
                            val dataKey_evm = String.format("LTE:DL_SUB:CH_DATA:EVM[%d]", pdschDataIdx)
                            val pdschEvmValue: String = getResultWithInvalidCheck(NumbersUtil.convertType(Float::class.java, dataMap[dataKey_evm])!!, "0")
                            if (tempDataMap.containsKey(mapKey_evm)) {
                                // Slots that share a modulation are joined, not overwritten. If
                                // slots 7 and 8 both report mode 4 with EVM results "2.1" and
                                // "3.4", evmPDSCH16QAM becomes "2.1|3.4", in slot order.
                                tempDataMap.put(mapKey_evm, tempDataMap[mapKey_evm].toString() + delimiterStr + pdschEvmValue)
                            } else {
                                tempDataMap.put(mapKey_evm, pdschEvmValue)
                            }
                        }

                        val mapKey_rb = pdschDataRBKeyMapByModeType[pdschModeValue]
                        if (mapKey_rb != null) {
                            val dataKey_rb = String.format("LTE:DL_SUB:CH_DATA:NUM_RB[%d]", pdschDataIdx)
                            val pdschRBValue: String = getResultWithInvalidCheck(NumbersUtil.convertType(Float::class.java, dataMap[dataKey_rb])!!, "0")
                            if (tempDataMap.containsKey(mapKey_rb)) {
                                tempDataMap.put(mapKey_rb, tempDataMap[mapKey_rb].toString() + delimiterStr + pdschRBValue)
                            } else {
                                tempDataMap.put(mapKey_rb, pdschRBValue)
                            }
                        }

                    }

                    //evm padding
                    for (mapKey_evm in pdschDataEvmKeyMapByModeType.keys) {
                        // After padding, all five EVM keys and all five RB keys are always
                        // present. A modulation no slot reported reads "0", so the consumer never
                        // has to check for absence.
                        if (!tempDataMap.containsKey(pdschDataEvmKeyMapByModeType[mapKey_evm]!!)) {
                            tempDataMap.put(pdschDataEvmKeyMapByModeType[mapKey_evm]!!, "0")
                        }
                    }

                    //rb. padding
                    for (mapKey_rb in pdschDataRBKeyMapByModeType.keys) {
                        if (!tempDataMap.containsKey(pdschDataRBKeyMapByModeType[mapKey_rb]!!)) {
                            tempDataMap.put(pdschDataRBKeyMapByModeType[mapKey_rb]!!, "0")
                        }
                    }

                    //Transmission Mode
                    run {
                        val dataKey = String.format("LTE:DL_SUB:TX_ANT_IDX")
                        if (dataMap.containsKey(dataKey)) {
                            val antPort: Int = NumbersUtil.convertType(Int::class.java, dataMap[dataKey])!!
                            System.out.println("[SCPI] LTE ANTENNA antPort : " + antPort)
                            run {
                                // Only positions 0 to 3 of TX_ANT_IDX are tested. Any higher bits
                                // have no effect on the transmission mode.
                                val port1 = BooleanArray(4)
                                port1[0] = ByteOrderUtil.BitFunc_isSet(antPort, 0)
                                port1[1] = ByteOrderUtil.BitFunc_isSet(antPort, 1)
                                port1[2] = ByteOrderUtil.BitFunc_isSet(antPort, 2)
                                port1[3] = ByteOrderUtil.BitFunc_isSet(antPort, 3)
                                var portCnt = 0
                                for (isSet in port1) {
                                    if (isSet) portCnt++
                                }
                                var strTX = ""
                                // Only counts of 1, 2 and 4 get a label. A count of 0 or 3 leaves
                                // strTX empty, and txMode is still written as an empty string.
                                when (portCnt) {
                                    1 -> {
                                        strTX = "SISO"
                                    }
                                    2 -> {
                                        strTX = "MIMO 2 Tx"
                                    }
                                    4 -> {
                                        strTX = "MIMO 4 Tx"
                                    }
                                }
                                tempDataMap.put("txMode", strTX)
                            }
                        }
                    }

                    //time alignment
                    run {
                        val dataKey = String.format("LTE:DL_SUB:TX_ANT_TIME_ALIGN")
                        if (dataMap.containsKey(dataKey)) {
                            val p = NumbersUtil.convertType(Float::class.java, dataMap[dataKey].toString())
                            Log.d("SCPI", "timeAlign : $p")
                            // Trailing zeros are stripped, and then a bare trailing dot. 10.0
                            // becomes "10 ns" and 12.5 stays "12.5 ns". In 100.0 the dot halts the
                            // zero strip, so it becomes "100 ns", not "1 ns". A null conversion is
                            // printed as the text null.
                            tempDataMap.put("timeAlign", p.toString().trimEnd('0').trimEnd('.') + " ns")
                        }
                    }

                    //Antenna port index
                    run {
                        // This reads the same TX_ANT_IDX as the transmission-mode block above.
                        // That value feeds both txMode and antPort.
                        val dataKey = String.format("LTE:DL_SUB:TX_ANT_IDX")
                        if (dataMap.containsKey(dataKey)) {
                            val p = NumbersUtil.convertType(Int::class.java, dataMap[dataKey])!!
                            System.out.println("[SCPI] LTE ANTENNA antPort : $p")
                            tempDataMap.put("antPort", getAntennaPortString(p))
                        }
                    }
                }
                MeasurementType.NR5G_DL_CONSTELLATION -> {
                    val selSSBIdx = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData("NR5G:CONST:SSB_INDEX", 0))

                    run {
                        // The fields in this group are keyed by the selected SSB index. A null
                        // index is formatted as the text null, so the lookup then looks for a key
                        // ending in "[null]".
                        val dataKey = "NR5G:DL_SUB:PHY_CELL_ID[$selSSBIdx]"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Int::class.java, dataMap[dataKey])!!
                            tempDataMap["PCI"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "NR5G:DL_SUB:GROUP_ID[$selSSBIdx]"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Int::class.java, dataMap[dataKey])!!
                            tempDataMap["GID"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "NR5G:DL_SUB:SECTOR_ID[$selSSBIdx]"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Int::class.java, dataMap[dataKey])!!
                            tempDataMap["SID"] = getResultWithInvalidCheck(value)
                        }
                    }



                    run {
                        val dataKey = "NR5G:DL_SUB:SYNC_CORR_ACC[$selSSBIdx]"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["corrAccu"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "NR5G:DL_SUB:SSB_REFERENCE"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Long::class.java, dataMap[dataKey])!!
                            tempDataMap["ssbRef"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "NR5G:DL_SUB:TIMING_OFFSET"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Double::class.java, dataMap[dataKey])!!
                            tempDataMap["timeOffset"] = getTimingOffsetString(value)
                        }
                    }

                    run {
                        val dataKey = "NR5G:DL_SUB:FREQ_OFFSET_HZ"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["freqOffsetHz"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "NR5G:DL_SUB:FREQ_OFFSET_PPM"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["freqOffsetPPM"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "NR5G:DL_SUB:FREQ_OFFSET_THRESHOLD_HZ"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            tempDataMap["freqOffsetThr"] = getResultWithInvalidCheck(value)
                        }
                    }

                    run {
                        val dataKey = "NR5G:DL_SUB:SSB_INDEX_MAX"
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Int::class.java, dataMap[dataKey])!!
                            tempDataMap["maxSSB"] = getResultWithInvalidCheck(value)
                        }

                    }


                    // The flat NR5G fields are snapshotted before tempDataMap is cleared. The
                    // cleared map is then reused to build one entry per subframe.
                    val defaultMap = LinkedHashMap(tempDataMap)
                    tempDataMap.clear()
                    // Runs for subframes 0 through 7 inclusive, so "Sync" always holds exactly 8
                    // entries.
                    for (subFrameID in 0..7) {
                        val dataKey = "NR5G:DL_SUB:SSB_SUBFRAME_INDEX"
                        if (dataMap.containsKey(dataKey)) {
                            // The value under SSB_SUBFRAME_INDEX must be an IntArray with at least
                            // 8 elements. Otherwise the cast or the index for subframe 7 throws.
                            val arraySubFrameIndex = dataMap[dataKey] as IntArray?
                            val strSubIdx: String = java.lang.String.format("%d", arraySubFrameIndex!![subFrameID])
                            tempDataMap.put("ssbSubframe", strSubIdx)
                        }

                        //RSSI
                        run {
                            val dataKey = String.format("NR5G:DL_SUB:PWR_INFO:RSSI[%d]", subFrameID)
                            if (dataMap.containsKey(dataKey)) {
                                val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                                tempDataMap["ssRSSI"] = getResultWithInvalidCheck(value)
                            }
                        }

                        //RSRP
                        run {
                            val dataKey = String.format("NR5G:DL_SUB:PWR_INFO:RSRP[%d]", subFrameID)
                            if (dataMap.containsKey(dataKey)) {
                                val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                                tempDataMap["ssRSRP"] = getResultWithInvalidCheck(value)
                            }
                        }

                        //RSRQ
                        run {
                            val dataKey = String.format("NR5G:DL_SUB:PWR_INFO:RSRQ[%d]", subFrameID)
                            if (dataMap.containsKey(dataKey)) {
                                val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                                tempDataMap["ssRSRQ"] = getResultWithInvalidCheck(value)
                            }
                        }

                        //SINR
                        run {
                            val dataKey = String.format("NR5G:DL_SUB:PWR_INFO:SINR[%d]", subFrameID)
                            if (dataMap.containsKey(dataKey)) {
                                val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                                tempDataMap["ssSINR"] = getResultWithInvalidCheck(value)
                            }
                        }

                        //PSS EVM
                        run {
                            val dataKey = String.format("NR5G:DL_SUB:PSS:EVM[%d]", subFrameID)
                            if (dataMap.containsKey(dataKey)) {
                                val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                                tempDataMap["evmPSS"] = getResultWithInvalidCheck(value)
                            }
                        }

                        //SSS EVM
                        run {
                            val dataKey = String.format("NR5G:DL_SUB:SSS:EVM[%d]", subFrameID)
                            if (dataMap.containsKey(dataKey)) {
                                val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                                tempDataMap["evmSSS"] = getResultWithInvalidCheck(value)
                            }
                        }

                        //PBCH DMRS EVM
                        run {
                            val dataKey = String.format("NR5G:DL_SUB:PBCH_DMRS:EVM[%d]", subFrameID)
                            if (dataMap.containsKey(dataKey)) {
                                val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                                tempDataMap["evmPBCHDMRS"] = getResultWithInvalidCheck(value)
                            }
                        }

                        //PBCH EVM
                        run {
                            val getKey = String.format("NR5G:DL_SUB:PBCH:EVM[%d]", subFrameID)
                            if (dataMap.containsKey(getKey)) {
                                val value = NumbersUtil.convertType(Float::class.java, dataMap[getKey])!!
                                tempDataMap["evmPBCH"] = getResultWithInvalidCheck(value)
                            }
                        }
                        // tempDataMap is not cleared between subframes. A field absent for one
                        // subframe keeps the value from the previous one. Each entry is copied, so
                        // later writes do not alter earlier entries.
                        tempDataList.add(LinkedHashMap(tempDataMap))
                    }
                    // "Sync" goes into defaultMap after the flat fields and before the channel EVM
                    // fields, so the returned LinkedHashMap keeps that key order.
                    defaultMap.put("Sync", tempDataList)

                    //PDSCH RNTI EVM
                    run {
                        val getKey_1 = String.format("NR5G:DL_SUB:CH_DATA:EVM[%d]", 7)
                        if (dataMap.containsKey(getKey_1)) {
                            val value_1 = NumbersUtil.convertType(Float::class.java, dataMap[getKey_1])!!
                            defaultMap["evmPDSCHRNTI0"] = getResultWithInvalidCheck(value_1)
                        }
                    }
                    run {
                        val getKey_1 = String.format("NR5G:DL_SUB:CH_DATA:EVM[%d]", 8)
                        if (dataMap.containsKey(getKey_1)) {
                            val value_1 = NumbersUtil.convertType(Float::class.java, dataMap[getKey_1])!!
                            defaultMap["evmPDSCHRNTI1"] = getResultWithInvalidCheck(value_1)
                        }
                    }
                    run {
                        val getKey_1 = String.format("NR5G:DL_SUB:CH_DATA:EVM[%d]", 9)
                        if (dataMap.containsKey(getKey_1)) {
                            val value_1 = NumbersUtil.convertType(Float::class.java, dataMap[getKey_1])!!
                            defaultMap["evmPDSCHRNTI2"] = getResultWithInvalidCheck(value_1)
                        }
                    }


                    //PDCCH EVM
                    run {
                        val dataKey = String.format("NR5G:DL_SUB:CH_DATA:EVM[%d]", 4)
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            defaultMap["evmPDCCH"] = getResultWithInvalidCheck(value)
                        }
                    }

                    //PDCCH DMRS EVM
                    run {
                        val dataKey = String.format("NR5G:DL_SUB:CH_DATA:EVM[%d]", 5)
                        if (dataMap.containsKey(dataKey)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey])!!
                            defaultMap["evmPDCCHDMRS"] = getResultWithInvalidCheck(value)
                        }
                    }

                    //PDSCH DMRS EVM
                    run {
                        val getKey_1 = String.format("NR5G:DL_SUB:CH_DATA:EVM[%d]", 6)
                        if (dataMap.containsKey(getKey_1)) {
                            val value_1 = NumbersUtil.convertType(Float::class.java, dataMap[getKey_1])!!
                            defaultMap["evmPDSCHDMRS0"] = getResultWithInvalidCheck(value_1)
                        }
                    }
                    run {
                        val getKey_1 = String.format("NR5G:DL_SUB:CH_DATA:EVM[%d]", 11)
                        if (dataMap.containsKey(getKey_1)) {
                            val value_1 = NumbersUtil.convertType(Float::class.java, dataMap[getKey_1])!!
                            defaultMap["evmPDCCHDMRS1"] = getResultWithInvalidCheck(value_1)
                        }
                    }
                    run {
                        val getKey_1 = String.format("NR5G:DL_SUB:CH_DATA:EVM[%d]", 12)
                        if (dataMap.containsKey(getKey_1)) {
                            val value_1 = NumbersUtil.convertType(Float::class.java, dataMap[getKey_1])!!
                            defaultMap["evmPDCCHDMRS2"] = getResultWithInvalidCheck(value_1)
                        }
                    }

                    return defaultMap
                }
                MeasurementType.WCDMA_CODE_DOMAIN -> {
                    System.out.println("[SCPI] measureData WCDMA_CODE_DOMAIN")


                    //Scrambling code group
                    run {
                        val getKey_1 = "WCDMA:CDP:SCRAMBLE:GROUP"
                        if (dataMap.containsKey(getKey_1)) {
                            val value = NumbersUtil.convertType(Int::class.java, dataMap[getKey_1])!!
                            tempDataMap["ScodePRI"] = getResultWithInvalidCheck(value)
                        }
                    }

                    //Scrambling code index
                    run {
                        val getKey_1 = "WCDMA:CDP:SCRAMBLE:INDEX"
                        if (dataMap.containsKey(getKey_1)) {
                            val value = NumbersUtil.convertType(Int::class.java, dataMap[getKey_1])!!
                            tempDataMap["ScodeOFS"] = getResultWithInvalidCheck(value)
                        }
                    }


                    //Code domain total power
                    run {
                        val getKey_1 = "WCDMA:CDP:POWER:INPUT"
                        if (dataMap.containsKey(getKey_1)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[getKey_1])!!
                            tempDataMap["CDPTotalPower"] = getWcdmaPower(value, "dBm")
                        }
                    }

                    //Code domain CPICH power
                    run {
                        val getKey_1 = "WCDMA:CDP:POWER:CPICH"
                        if (dataMap.containsKey(getKey_1)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[getKey_1])!!
                            val nCodeDomainSelect = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData(String.format("%s:CDP:MEAS_POWER:TYPE", TechType.GetTechString(techType))))

                            // A missing MEAS_POWER:TYPE setting, or any type other than ABSOLUTE,
                            // labels CPICH in dBc. Only ABSOLUTE gives dBm.
                            val m_dbValue = if (nCodeDomainSelect == null || nCodeDomainSelect != ParameterDefineSettingCSA.E_WCDMA_MeasPowerType.ABSOLUTE.toIndex()) "dBc" else "dBm"
                            tempDataMap["CPICH"] = getWcdmaPower(value, m_dbValue)

                        }
                    }
                }
                MeasurementType.WCDMA_MA_POLAR_VECTOR -> {
                    System.out.println("[SCPI] measureData WCDMA_MA_POLAR_VECTOR")


                    //Rho
                    run {
                        val getKey_1 = "WCDMA:MA:RHO"
                        if (dataMap.containsKey(getKey_1)) {
                            // This branch uses a safe call instead of !!. A value that does not
                            // convert is stored as an empty string rather than throwing.
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[getKey_1])?.toDouble()
                            tempDataMap["RHO"] = value?.let { ParameterDefineSettingCSA.getWCDMAValueStr(603, it) } ?: ""
                        }
                    }

                    //RMS EVM
                    run {
                        val getKey_1 = "WCDMA:MA:EVM:RMS"
                        if (dataMap.containsKey(getKey_1)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[getKey_1])?.toDouble()
                            tempDataMap["rmsEVM"] = value?.let { ParameterDefineSettingCSA.getWCDMAValueStr(604, it) } ?: ""
                        }
                    }

                    //RMS magnitude error
                    run {
                        val getKey_1 = "WCDMA:MA:ERR:RMS:MAG"
                        if (dataMap.containsKey(getKey_1)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[getKey_1])?.toDouble()
                            tempDataMap["MAGERR"] = value?.let { ParameterDefineSettingCSA.getWCDMAValueStr(608, it) } ?: ""
                        }
                    }

                    //RMS phase error
                    run {
                        val getKey_1 = "WCDMA:MA:ERR:RMS:PHASE"
                        if (dataMap.containsKey(getKey_1)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[getKey_1])?.toDouble()
                            tempDataMap["PHASEERR"] = value?.let { ParameterDefineSettingCSA.getWCDMAValueStr(609, it) } ?: ""
                        }
                    }

                    //Frequency error
                    run {
                        val getKey_1 = "WCDMA:MA:ERR:FREQ"
                        if (dataMap.containsKey(getKey_1)) {
                            val value = NumbersUtil.convertType(Float::class.java, dataMap[getKey_1])?.toDouble()
                            tempDataMap["FREQERR"] = value?.let { ParameterDefineSettingCSA.getWCDMAValueStr(610, it) } ?: ""
                        }
                    }

                }
                MeasurementType.NONE -> {

                }
                MeasurementType.TOI -> {

                }
                MeasurementType.AMPERROR -> {

                }
                MeasurementType.ACLR -> {
                    val dataStore: IDataStore = AppController_CSA.GetDataStore()
                    val techStr = TechType.GetTechString(techType)
                    // NUM_OF_OFFSET must be set in the data store. The !! throws before any ACLR
                    // entry is built if it is absent.
                    val numOfOffset = NumbersUtil.convertType(Int::class.java, dataStore.GetData("${techStr}:ACLR:NUM_OF_OFFSET"))!!
                    val refSelIdx = NumbersUtil.convertType(Int::class.java, dataStore.GetData("${techStr}:ACLR:REF_CARRIER_SEL_IDX"))
                    val traceSelIdx = NumbersUtil.convertType(Int::class.java, dataStore.GetData("${techStr}:ACLR:TRACE_SEL_IDX"))

                    val MAX_OFFSET_COUNT = 5
                    // The list always has 5 entries. If numOfOffset is 3, the result is [m0, m1,
                    // m2, null, null]. A numOfOffset above 5 is capped at 5 entries.
                    for (i in 0 until MAX_OFFSET_COUNT) {
                        if (i < numOfOffset) {
                            run {

                                // These keys do not depend on i. Each one holds an array over
                                // offsets for the selected trace and reference carrier, and
                                // element i is taken from it below.
                                val dataKey1 = String.format("%s:ACLR:ADJ_CH:LOWER_CH_PWR[%d][%d]", techStr, traceSelIdx, refSelIdx)
                                val dataKey2 = String.format("%s:ACLR:ADJ_CH:LOWER_DIFF_CH_PWR[%d][%d]", techStr, traceSelIdx, refSelIdx)
                                val dataKey3 = String.format("%s:ACLR:ADJ_CH:UPPER_CH_PWR[%d][%d]", techStr, traceSelIdx, refSelIdx)
                                val dataKey4 = String.format("%s:ACLR:ADJ_CH:UPPER_DIFF_CH_PWR[%d][%d]", techStr, traceSelIdx, refSelIdx)
                                val dataKey5 = String.format("%s:ACLR:ADJ_CH:INBAND_CH_PWR[%d][%d]", techStr, traceSelIdx, refSelIdx)
                                val dataKey6 = String.format("%s:ACLR:TOTAL_CARRIER_PWR[%d]", techStr, traceSelIdx)

                                if (dataMap.containsKey(dataKey1)) {
                                    // The stored value must be a FloatArray with more than i
                                    // elements. Another type fails the cast, and a shorter array
                                    // fails the index.
                                    val value = dataMap[dataKey1] as FloatArray
                                    tempDataMap["lowerCHP"] = getResultWithInvalidCheck(value[i])
                                }

                                if (dataMap.containsKey(dataKey3)) {
                                    val value = dataMap[dataKey3] as FloatArray
                                    tempDataMap["upperCHP"] = getResultWithInvalidCheck(value[i])
                                }

                                if (dataMap.containsKey(dataKey2)) {
                                    val value = dataMap[dataKey2] as FloatArray
                                    tempDataMap["lowerDIF"] = getResultWithInvalidCheck(value[i])
                                }

                                if (dataMap.containsKey(dataKey4)) {
                                    val value = dataMap[dataKey4] as FloatArray
                                    tempDataMap["upperDIF"] = getResultWithInvalidCheck(value[i])
                                }

                                // The in-band and total carrier powers are scalars. The same
                                // values are repeated in every offset entry.
                                if (dataMap.containsKey(dataKey5)) {
                                    val value = dataMap[dataKey5] as Float
                                    tempDataMap["carrierPower"] = getResultWithInvalidCheck(value)
                                }

                                if (dataMap.containsKey(dataKey6)) {
                                    val value = dataMap[dataKey6] as Float
                                    tempDataMap["carrierTotalPower"] = getResultWithInvalidCheck(value)
                                }
                                // tempDataMap carries over between offsets, and each entry is a
                                // copy made at this point.
                                tempDataList.add(LinkedHashMap(tempDataMap))

                            }
                        } else {
                            // Null keeps the list length fixed, so entry i always stands for
                            // offset i.
                            tempDataList.add(null)
                        }
                    }
                    newDataMap.put("result", tempDataList)
                    return newDataMap
                }
                MeasurementType.RXQUALITY -> {

                }
                MeasurementType.SEM -> {
                    val traceSelIdx = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData(TechType.GetTechString(techType) + ":SEM:TRACE_SEL_IDX"))
                    var domainEnable: Int?
                    for (i in 0..5) {
                        // Six SEM domains, 0 to 5, are checked. A domain counts as enabled only
                        // when IS_ENABLE converts to exactly 1; null or any other value does not.
                        domainEnable = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData(String.format("%s:SEM:DOMAIN:IS_ENABLE[%d]", TechType.GetTechString(techType), i)))

                        if ((domainEnable != null) && (domainEnable == 1)) {
                            run {
                                val dataKey1 = String.format("%s:SEM:DOMAIN:LOWER:FREQ[%d][%d]", TechType.GetTechString(techType), traceSelIdx, i)
                                val dataKey2 = String.format("%s:SEM:DOMAIN:LOWER:PEAK_POWER[%d][%d]", TechType.GetTechString(techType), traceSelIdx, i)
                                val dataKey3 = String.format("%s:SEM:DOMAIN:LOWER:LIMIT[%d][%d]", TechType.GetTechString(techType), traceSelIdx, i)

                                val dataKey4 = String.format("%s:SEM:DOMAIN:UPPER:FREQ[%d][%d]", TechType.GetTechString(techType), traceSelIdx, i)
                                val dataKey5 = String.format("%s:SEM:DOMAIN:UPPER:PEAK_POWER[%d][%d]", TechType.GetTechString(techType), traceSelIdx, i)
                                val dataKey6 = String.format("%s:SEM:DOMAIN:UPPER:LIMIT[%d][%d]", TechType.GetTechString(techType), traceSelIdx, i)

                                if (dataMap.containsKey(dataKey1)) {
                                    val value = NumbersUtil.convertType(Long::class.java, dataMap[dataKey1])!!
                                    tempDataMap["lowerFREQ"] = getMhzOnlyString(value)
                                }

                                if (dataMap.containsKey(dataKey2)) {
                                    val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey2])!!
                                    tempDataMap["lowerPEAK"] = getResultWithInvalidCheck(value)
                                }

                                if (dataMap.containsKey(dataKey3)) {
                                    val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey3])!!
                                    tempDataMap["lowerDELTA"] = getResultWithInvalidCheck(value)
                                }

                                if (dataMap.containsKey(dataKey4)) {
                                    val value = NumbersUtil.convertType(Long::class.java, dataMap[dataKey4])!!
                                    tempDataMap["upperFREQ"] = getMhzOnlyString(value)
                                }

                                if (dataMap.containsKey(dataKey5)) {
                                    val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey5])!!
                                    tempDataMap["upperPEAK"] = getResultWithInvalidCheck(value)
                                }

                                if (dataMap.containsKey(dataKey6)) {
                                    val value = NumbersUtil.convertType(Float::class.java, dataMap[dataKey6])!!
                                    tempDataMap["upperDELTA"] = getResultWithInvalidCheck(value)
                                }
                                // Fields from an earlier enabled domain stay in tempDataMap if
                                // this domain lacks them, because the map is not cleared per
                                // domain.
                                tempDataList.add(LinkedHashMap(tempDataMap))

                            }
                        } else {
                            // A disabled domain adds null, so list position matches the domain
                            // index. With domains 0 and 2 enabled, the result is [m, null, m,
                            // null, null, null].
                            tempDataList.add(null)
                        }
                    }
                    newDataMap.put("result", tempDataList)
                    return newDataMap
                }
                MeasurementType.CP_CDMA -> {
                    val techStr = TechType.GetTechString(techType)
                    val traceSelIdx = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData("${techStr}:CP:TRACE_SEL_IDX"))

                    run {
                        val dataKey_cpPower = String.format("%s:CP:CP_POWER[${traceSelIdx}]", techStr)
                        val dataKey_psdPower = String.format("%s:CP:PWR_SP_DENSITY[${traceSelIdx}]", techStr)

                        if (dataMap.containsKey(dataKey_cpPower)) {
                            val value = NumbersUtil.convertType(Double::class.java, dataMap[dataKey_cpPower])!!
                            tempDataMap["chPower"] = getResultWithInvalidCheck(value)
                        }

                        if (dataMap.containsKey(dataKey_psdPower)) {
                            val value = NumbersUtil.convertType(Double::class.java, dataMap[dataKey_psdPower])!!
                            tempDataMap["PSD"] = getResultWithInvalidCheck(value)
                        }
                    }
                    return LinkedHashMap(tempDataMap)
                }
                MeasurementType.OBW -> {
                    val techStr = TechType.GetTechString(techType)
                    val selTraceIdx = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData("${techStr}:OBW:TRACE_SEL_IDX"))

                    run {
                        val dataKey_obwValue = "${techStr}:OBW:OBW_VALUE[${selTraceIdx}]" //Hz
                        val dataKey_xdbbw = "${techStr}:OBW:X_DB_BW[${selTraceIdx}]" //Hz
                        val dataKey_totalPower = "${techStr}:OBW:TOTAL_POWER[${selTraceIdx}]"

                        if (dataMap.containsKey(dataKey_obwValue)) {
                            val value = NumbersUtil.convertType(Double::class.java, dataMap[dataKey_obwValue])!!
                            // -999999 marks a missing OBW and is shown as an empty string. toInt
                            // truncates toward zero, so -999999.7 also matches.
                            if (value.toInt() == -999999) tempDataMap["OBW"] = "" else tempDataMap["OBW"] = getMHzString2Decimal(value)
                        }

                        if (dataMap.containsKey(dataKey_xdbbw)) {
                            val value = NumbersUtil.convertType(Long::class.java, dataMap[dataKey_xdbbw])!!
                            // tmpv is only used in the log line below. The stored xdBBW value
                            // comes from getMhzOnlyString.
                            val tmpv = getHzString(value.toLong())
                            Log.d("SCPI", "xdbbw : $value, hx : $tmpv")
                            tempDataMap["xdBBW"] = getMhzOnlyString(value)
                        }

                        if (dataMap.containsKey(dataKey_totalPower)) {
                            val value = NumbersUtil.convertType(Double::class.java, dataMap[dataKey_totalPower])!!
                            tempDataMap["totalPower"] = getResultWithInvalidCheck(value)
                        }
                    }
                    return LinkedHashMap(tempDataMap)
                }
                MeasurementType.SE -> {
                    val techStr = TechType.GetTechString(techType)
                    val selTraceIdx = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData("${techStr}:SE:TRACE_SEL_IDX"))

                    val maxRangeNum = 10
                    // Ten ranges are always emitted. Unlike ACLR and SEM, no entry is null; a
                    // range with no data repeats whatever tempDataMap already holds.
                    for (i in 0 until maxRangeNum) {

                        val dataKey_value1 = String.format("%s:SE:RANGE:RESULT:FREQ[%d][%d]", techStr, selTraceIdx, i) //Hz
                        val dataKey_value2 = String.format("%s:SE:RANGE:RESULT:POWER[%d][%d]", techStr, selTraceIdx, i) //dBm

                        if (dataMap.containsKey(dataKey_value1)) {

                            val value = dataMap[dataKey_value1]
                            var tmpHz: Long = 0
                            if (value != null) {
                                // The frequency is read as text and upper-cased before getHzValue
                                // parses it. A null value skips parsing and leaves tmpHz at 0.
                                val strF: String = value.toString().toUpperCase()
                                if (strF.contains(" ")) {
                                    strF.replace(" ", "")
                                }

                                val tv = getHzValue(strF)
                                // An unparseable frequency is stored as 0 Hz, not left out of the
                                // entry.
                                tmpHz = if (tv != null) tv else 0
                            }
                            tempDataMap["rangeFREQ"] = getMhzOnlyString(tmpHz)
                        }

                        if (dataMap.containsKey(dataKey_value2)) {
                            val value = dataMap[dataKey_value2]
                            // The power is stored as the raw dataMap object, without the
                            // formatting applied to other fields.
                            tempDataMap["rangePEAK"] = value
                        }
                        tempDataList.add(LinkedHashMap(tempDataMap))

                    }
                    newDataMap.put("result", tempDataList)
                    return newDataMap
                }
                MeasurementType.EVM_CDMA -> {

                }
                MeasurementType.RHO -> {
                }
                else -> {
                }
            }
            // The LTE and WCDMA branches reach this line and return the working map itself, not a
            // copy. The empty branches return it with no entries.
            return tempDataMap
        }
    }
}
