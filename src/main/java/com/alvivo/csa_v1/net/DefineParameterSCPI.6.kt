package com.alvivo.csa_v1.net

import com.alvivo.csa_v1.AppController_CSA
import com.alvivo.lib.devconnector.scpi.SCPI
import com.alvivo.lib.util.NumbersUtil

// Picks the result string for a given SCPI command out of the measurement data map.
class DefineParameterSCPI {

    /**
     * Placed in the companion object so callers reach it through the class name without an
     * instance. The class keeps no state between calls.
     */
    companion object {

        /**
         * SCPI 별 결과값 정의
         */
        fun getResultByMeasureData(scpi: SCPI, measureData: Any?): String? {
            // Stays null when the command has no branch here, when the key is missing, or when an
            // indexed command has no index. The caller receives null in each of these cases.
            var result : String? = null
            if(scpi.scpiCommand == SCPI.SCPICommand.CHP_MEASURE_CHANNEL_POWER)
            {
                // Every branch casts measureData to LinkedHashMap. A null argument, or a map of
                // any other class, throws here. The generic types are not checked at runtime, so
                // the key and value types are only verified when each value is cast.
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("chPower"))
                    // An absent key and a key mapped to null both return null. A value that is not
                    // a String throws ClassCastException rather than being converted.
                    result = data["chPower"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.CHP_MEASURE_PSD)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("PSD"))
                    result = data["PSD"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.SA_BASICSPECTRUM_MEASURE_CHPOWER)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("SaChPower"))
                    result = data["SaChPower"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.SA_BASICSPECTRUM_MEASURE_PSD)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("SaPSD"))
                    result = data["SaPSD"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.OBW_MEASURE_OBW)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("OBW"))
                    result = data["OBW"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.OBW_MEASURE_X_DB)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("xdBBW"))
                    result = data["xdBBW"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.OBW_MEASURE_TOTAL_POWER)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("totalPower"))
                    result = data["totalPower"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.ACLR_MEASURE_LOWER_POWER)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                scpi.index?.let {
                    // The index is a zero-based position in the "result" list. A null index leaves
                    // the result null without touching the list. A missing "result" entry, or an
                    // index past the end, throws.
                    val resultArray = data["result"] as java.util.ArrayList<*>
                    // A null element in the list is allowed and gives a null result. A non-null
                    // element must be a LinkedHashMap or the cast throws.
                    val situation = resultArray[it] as LinkedHashMap<String, Any>?
                    situation?.let { it1 ->
                        if(it1.containsKey("lowerCHP"))
                            result = it1["lowerCHP"] as String?
                    }
                }
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.ACLR_MEASURE_UPPER_POWER)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                scpi.index?.let {
                    val resultArray = data["result"] as java.util.ArrayList<*>
                    val situation = resultArray[it] as LinkedHashMap<String, Any>?
                    situation?.let { it1 ->
                        if(it1.containsKey("upperCHP"))
                            result = it1["upperCHP"] as String?
                    }
                }
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.ACLR_MEASURE_LOWER_DIF)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                scpi.index?.let {
                    val resultArray = data["result"] as java.util.ArrayList<*>
                    val situation = resultArray[it] as LinkedHashMap<String, Any>?
                    situation?.let { it1 ->
                        if(it1.containsKey("lowerDIF"))
                            result = it1["lowerDIF"] as String?
                    }
                }
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.ACLR_MEASURE_UPPER_DIF)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                scpi.index?.let {
                    val resultArray = data["result"] as java.util.ArrayList<*>
                    val situation = resultArray[it] as LinkedHashMap<String, Any>?
                    situation?.let { it1 ->
                        if(it1.containsKey("upperDIF"))
                            result = it1["upperDIF"] as String?
                    }
                }
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.ACLR_MEASURE_CARRIER_POWER_1)
            {
                System.out.println("[SCPI], ACLR_MEASURE_CARRIER_POWER_1")
                val data = measureData as LinkedHashMap<String, Any?>
                scpi.index?.let {
                    System.out.println("[SCPI], ACLR_MEASURE_CARRIER_POWER_1 index : $it")
                    val resultArray = data["result"] as java.util.ArrayList<*>
                    val situation = resultArray[it] as LinkedHashMap<String, Any>?
                    situation?.let { it1 ->
                        System.out.println("[SCPI], ACLR_MEASURE_CARRIER_POWER_1 resultMap.containsKey(\"carrierPower\") : ${it1.containsKey("carrierPower")}")
                        if(it1.containsKey("carrierPower"))
                            result = it1["carrierPower"] as String?
                    }
                    System.out.println("[SCPI], ACLR_MEASURE_CARRIER_POWER_1 result : ${result}")
                }
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.ACLR_MEASURE_CARRIER_POWER_2)
            {
                System.out.println("[SCPI], ACLR_MEASURE_CARRIER_POWER_2")
                val data = measureData as LinkedHashMap<String, Any?>
                scpi.index?.let {
                    System.out.println("[SCPI], ACLR_MEASURE_CARRIER_POWER_2 index : $it")
                    val resultArray = data["result"] as java.util.ArrayList<*>
                    val situation = resultArray[it] as LinkedHashMap<String, Any>?
                    situation?.let { it1 ->
                        System.out.println("[SCPI], ACLR_MEASURE_CARRIER_POWER_2 resultMap.containsKey(\"carrierPower\") : ${it1.containsKey("carrierPower")}")
                        if(it1.containsKey("carrierPower"))
                            result = it1["carrierPower"] as String?
                    }
                    System.out.println("[SCPI], ACLR_MEASURE_CARRIER_POWER_2 result : ${result}")
                }
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.ACLR_MEASURE_TOTAL_CARRIER_POWER)
            {
                System.out.println("[SCPI], ACLR_MEASURE_TOTAL_CARRIER_POWER")
                val data = measureData as LinkedHashMap<String, Any?>
                val resultArray = data["result"] as java.util.ArrayList<*>
                // The first entry of the result list is read before the index is looked at. This
                // command needs a non-empty list even when an index is given, and with no index
                // the value comes from entry 0 alone.
                val situation = resultArray[0] as LinkedHashMap<String, Any>?
                situation?.let { it1 ->
                    System.out.println("[SCPI], ACLR_MEASURE_TOTAL_CARRIER_POWER resultMap.containsKey(\"carrierTotalPower\") : ${it1.containsKey("carrierTotalPower")}")
                    if(it1.containsKey("carrierTotalPower"))
                        result = it1["carrierTotalPower"] as String?
                }

                // With an index, the entry at that position replaces the entry-0 value only when
                // it holds "carrierTotalPower". For index 2 with no such key in entry 2, the value
                // read from entry 0 is what gets returned.
                scpi.index?.let {
                    System.out.println("[SCPI], ACLR_MEASURE_TOTAL_CARRIER_POWER index : $it")
                    val resultArray = data["result"] as java.util.ArrayList<*>
                    val situation = resultArray[it] as LinkedHashMap<String, Any>?
                    situation?.let { it1 ->
                        System.out.println("[SCPI], ACLR_MEASURE_TOTAL_CARRIER_POWER resultMap.containsKey(\"carrierTotalPower\") : ${it1.containsKey("carrierTotalPower")}")
                        if(it1.containsKey("carrierTotalPower"))
                            result = it1["carrierTotalPower"] as String?
                    }
                    System.out.println("[SCPI], ACLR_MEASURE_TOTAL_CARRIER_POWER result : ${result}")
                }
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.SEM_MEASURE_LOWER_FREQ)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                scpi.index?.let {
                    val resultArray = data["result"] as java.util.ArrayList<*>
                    val situation = resultArray[it] as LinkedHashMap<String, Any>?
                    situation?.let { it1 ->
                        if(it1.containsKey("lowerFREQ"))
                            result = it1["lowerFREQ"] as String?
                    }
                }
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.SEM_MEASURE_LOWER_PEAK)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                scpi.index?.let {
                    val resultArray = data["result"] as java.util.ArrayList<*>
                    val situation = resultArray[it] as LinkedHashMap<String, Any>?
                    situation?.let { it1 ->
                        if(it1.containsKey("lowerPEAK"))
                            result = it1["lowerPEAK"] as String?
                    }
                }
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.SEM_MEASURE_LOWER_DELTA)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                scpi.index?.let {
                    val resultArray = data["result"] as java.util.ArrayList<*>
                    val situation = resultArray[it] as LinkedHashMap<String, Any>?
                    situation?.let { it1 ->
                        if(it1.containsKey("lowerDELTA"))
                            result = it1["lowerDELTA"] as String?
                    }
                }
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.SEM_MEASURE_UPPER_FREQ)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                scpi.index?.let {
                    val resultArray = data["result"] as java.util.ArrayList<*>
                    val situation = resultArray[it] as LinkedHashMap<String, Any>?
                    situation?.let { it1 ->
                        if(it1.containsKey("upperFREQ"))
                            result = it1["upperFREQ"] as String?
                    }
                }
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.SEM_MEASURE_UPPER_PEAK)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                scpi.index?.let {
                    val resultArray = data["result"] as java.util.ArrayList<*>
                    val situation = resultArray[it] as LinkedHashMap<String, Any>?
                    situation?.let { it1 ->
                        if(it1.containsKey("upperPEAK"))
                            result = it1["upperPEAK"] as String?
                    }
                }
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.SEM_MEASURE_UPPER_DELTA)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                scpi.index?.let {
                    val resultArray = data["result"] as java.util.ArrayList<*>
                    val situation = resultArray[it] as LinkedHashMap<String, Any>?
                    situation?.let { it1 ->
                        if(it1.containsKey("upperDELTA"))
                            result = it1["upperDELTA"] as String?
                    }
                }
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.SE_MEASURE_FREQ_RANGE)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                scpi.index?.let {
                    val resultArray = data["result"] as java.util.ArrayList<*>
                    val situation = resultArray[it] as LinkedHashMap<String, Any>?
                    situation?.let { it1 ->
                        if(it1.containsKey("rangeFREQ"))
                            result = it1["rangeFREQ"] as String?
                    }
                }
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.SE_MEASURE_PEAK_RANGE)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                scpi.index?.let {
                    val resultArray = data["result"] as java.util.ArrayList<*>
                    val situation = resultArray[it] as LinkedHashMap<String, Any>?
                    situation?.let { it1 ->
                        if(it1.containsKey("rangePEAK"))
                            result = it1["rangePEAK"] as String?
                    }
                }
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_PCI)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("PCI"))
                    result = data["PCI"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_GID)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("GID"))
                    result = data["GID"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_SID)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("SID"))
                    result = data["SID"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_CORRELATION)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("corrAccu"))
                    result = data["corrAccu"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_REFERENCE)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("ssbRef"))
                    result = data["ssbRef"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_OFFSET_TIME)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("timeOffset"))
                    result = data["timeOffset"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_OFFSET_FREQ_HZ)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("freqOffsetHz"))
                    result = data["freqOffsetHz"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_OFFSET_FREQ_PPM)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("freqOffsetPPM"))
                    result = data["freqOffsetPPM"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_OFFSET_FREQ_THRESHOLD)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("freqOffsetThr"))
                    result = data["freqOffsetThr"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_SYNC)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("sync"))
                    result = data["sync"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_SSB_MAX)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("maxSSB"))
                    result = data["maxSSB"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_SUBFRAME_SSB)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                scpi.index?.let {
                    // NR5G per-SSB values come from the list under "Sync" with a capital S. That
                    // is a different key from the top-level "sync" value read for
                    // NR5G_CONST_MEASURE_SYNC, since map keys are case-sensitive.
                    val resultArray = data["Sync"] as java.util.ArrayList<*>
                    val situation = resultArray[it] as LinkedHashMap<String, Any>?
                    situation?.let { it1 ->
                        if(it1.containsKey("ssbSubframe"))
                            result = it1["ssbSubframe"] as String?
                    }
                }
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_RSSI)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                scpi.index?.let {
                    val resultArray = data["Sync"] as java.util.ArrayList<*>
                    val situation = resultArray[it] as LinkedHashMap<String, Any>?
                    situation?.let { it1 ->
                        if(it1.containsKey("ssRSSI"))
                            result = it1["ssRSSI"] as String?
                    }
                }
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_RSRP)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                scpi.index?.let {
                    val resultArray = data["Sync"] as java.util.ArrayList<*>
                    val situation = resultArray[it] as LinkedHashMap<String, Any>?
                    situation?.let { it1 ->
                        if(it1.containsKey("ssRSRP"))
                            result = it1["ssRSRP"] as String?
                    }
                }
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_RSRQ)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                scpi.index?.let {
                    val resultArray = data["Sync"] as java.util.ArrayList<*>
                    val situation = resultArray[it] as LinkedHashMap<String, Any>?
                    situation?.let { it1 ->
                        if(it1.containsKey("ssRSRQ"))
                            result = it1["ssRSRQ"] as String?
                    }
                }
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_SINR)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                scpi.index?.let {
                    val resultArray = data["Sync"] as java.util.ArrayList<*>
                    val situation = resultArray[it] as LinkedHashMap<String, Any>?
                    situation?.let { it1 ->
                        if(it1.containsKey("ssSINR"))
                            result = it1["ssSINR"] as String?
                    }
                }
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_PSS)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                scpi.index?.let {
                    val resultArray = data["Sync"] as java.util.ArrayList<*>
                    val situation = resultArray[it] as LinkedHashMap<String, Any>?
                    situation?.let { it1 ->
                        if(it1.containsKey("evmPSS"))
                            result = it1["evmPSS"] as String?
                    }
                }
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_SSS)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                scpi.index?.let {
                    val resultArray = data["Sync"] as java.util.ArrayList<*>
                    val situation = resultArray[it] as LinkedHashMap<String, Any>?
                    situation?.let { it1 ->
                        if(it1.containsKey("evmSSS"))
                            result = it1["evmSSS"] as String?
                    }
                }
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_PBCHDMRS)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                scpi.index?.let {
                    val resultArray = data["Sync"] as java.util.ArrayList<*>
                    val situation = resultArray[it] as LinkedHashMap<String, Any>?
                    situation?.let { it1 ->
                        if(it1.containsKey("evmPBCHDMRS"))
                            result = it1["evmPBCHDMRS"] as String?
                    }
                }
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_PCCH)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                scpi.index?.let {
                    val resultArray = data["Sync"] as java.util.ArrayList<*>
                    val situation = resultArray[it] as LinkedHashMap<String, Any>?
                    situation?.let { it1 ->
                        if(it1.containsKey("evmPBCH"))
                            result = it1["evmPBCH"] as String?
                    }
                }
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_PDSCHRNTI0)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                // PDSCH and PDCCH EVM values are top-level keys read without an index, unlike the
                // per-SSB values from the "Sync" list.
                if(data.containsKey("evmPDSCHRNTI0"))
                    result = data["evmPDSCHRNTI0"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_PDSCHRNTI1)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("evmPDSCHRNTI1"))
                    result = data["evmPDSCHRNTI1"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_PDSCHRNTI2)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("evmPDSCHRNTI2"))
                    result = data["evmPDSCHRNTI2"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_PDCCH)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("evmPDCCH"))
                    result = data["evmPDCCH"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_PDCCHDMRS)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("evmPDCCHDMRS"))
                    result = data["evmPDCCHDMRS"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_PDSCHDMRS0)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("evmPDSCHDMRS0"))
                    result = data["evmPDSCHDMRS0"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_PDCCHDMRS1)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("evmPDCCHDMRS1"))
                    result = data["evmPDCCHDMRS1"] as String?
            }
            //NR5G_CONST_MEASURE_PDCCHDMRS2
            else if(scpi.scpiCommand == SCPI.SCPICommand.NR5G_CONST_MEASURE_PDCCHDMRS2)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("evmPDCCHDMRS2"))
                    result = data["evmPDCCHDMRS2"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_PCI)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                // Same key as the NR5G PCI branch. The command, not the map, decides which
                // technology's value is meant.
                if(data.containsKey("PCI"))
                    result = data["PCI"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_GID)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("GID"))
                    result = data["GID"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_SID)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("SID"))
                    result = data["SID"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_CORRELATION)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("corrAccu"))
                    result = data["corrAccu"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_RS0_RSRP)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("RS0RSRP"))
                    result = data["RS0RSRP"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_RS0_RSRQ)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("RS0RSRQ"))
                    result = data["RS0RSRQ"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_RS0_SINR)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("RS0SINR"))
                    result = data["RS0SINR"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_RS0_OSTP)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("RS0OSTP"))
                    result = data["RS0OSTP"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_RS0_EVM)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("RS0EVM"))
                    result = data["RS0EVM"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_RS1_RSRP) {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("RS1RSRP"))
                    result = data["RS1RSRP"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_RS1_RSRQ) {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("RS1RSRQ"))
                    result = data["RS1RSRQ"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_RS1_SINR) {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("RS1SINR"))
                    result = data["RS1SINR"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_RS1_OSTP) {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("RS1OSTP"))
                    result = data["RS1OSTP"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_RS1_EVM) {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("RS1EVM"))
                    result = data["RS1EVM"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_RS2_RSRP) {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("RS2RSRP"))
                    result = data["RS2RSRP"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_RS2_RSRQ) {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("RS2RSRQ"))
                    result = data["RS2RSRQ"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_RS2_SINR) {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("RS2SINR"))
                    result = data["RS2SINR"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_RS2_OSTP) {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("RS2OSTP"))
                    result = data["RS2OSTP"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_RS2_EVM) {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("RS2EVM"))
                    result = data["RS2EVM"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_RS3_RSRP) {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("RS3RSRP"))
                    result = data["RS3RSRP"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_RS3_RSRQ) {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("RS3RSRQ"))
                    result = data["RS3RSRQ"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_RS3_SINR) {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("RS3SINR"))
                    result = data["RS3SINR"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_RS3_OSTP) {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("RS3OSTP"))
                    result = data["RS3OSTP"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_RS3_EVM) {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("RS3EVM"))
                    result = data["RS3EVM"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_RSRQ)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("RSRQ"))
                    result = data["RSRQ"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_OSTP)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("OSTP"))
                    result = data["OSTP"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_OFFSET_FREQ_HZ)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("freqOffsetHz"))
                    result = data["freqOffsetHz"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_OFFSET_FREQ_PPM)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("freqOffsetPPM"))
                    result = data["freqOffsetPPM"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_OFFSET_FREQ_THRESHOLD)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("freqOffsetThr"))
                    result = data["freqOffsetThr"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_TX_MODE)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("txMode"))
                    result = data["txMode"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_TIME_ALIGNMENT)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("timeAlign"))
                    result = data["timeAlign"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_ANTENNA)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("antPort"))
                    result = data["antPort"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_PSS) {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("evmPSS"))
                    result = data["evmPSS"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_SSS) {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("evmSSS"))
                    result = data["evmSSS"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_PBCH) {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("evmPBCH"))
                    result = data["evmPBCH"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_RS) {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("evmRS"))
                    result = data["evmRS"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_PCFICH)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("evmPCFICH"))
                    result = data["evmPCFICH"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_PHICH)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("evmPHICH"))
                    result = data["evmPHICH"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_PDCCH)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("evmPDCCH"))
                    result = data["evmPDCCH"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_PDSCH4_EVM)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("evmPDSCH4QAM"))
                    result = data["evmPDSCH4QAM"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_PDSCH16_EVM)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("evmPDSCH16QAM"))
                    result = data["evmPDSCH16QAM"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_PDSCH64_EVM)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("evmPDSCH64QAM"))
                    result = data["evmPDSCH64QAM"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_PDSCH256_EVM)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("evmPDSCH256QAM"))
                    result = data["evmPDSCH256QAM"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_PDSCH1024_EVM)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("evmPDSCH1024QAM"))
                    result = data["evmPDSCH1024QAM"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_PDSCH4_RB)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("rbPDSCH4QAM"))
                    result = data["rbPDSCH4QAM"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_PDSCH16_RB)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("rbPDSCH16QAM"))
                    result = data["rbPDSCH16QAM"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_PDSCH64_RB)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("rbPDSCH64QAM"))
                    result = data["rbPDSCH64QAM"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_PDSCH256_RB)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("rbPDSCH256QAM"))
                    result = data["rbPDSCH256QAM"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CONST_MEASURE_PDSCH1024_RB)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("rbPDSCH1024QAM"))
                    result = data["rbPDSCH1024QAM"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.WCDMA_CODE_DOMAIN_MEASURE_SCODE_PRI)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("ScodePRI"))
                    result = data["ScodePRI"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.WCDMA_CODE_DOMAIN_MEASURE_SCODE_OFS)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("ScodeOFS"))
                    result = data["ScodeOFS"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.WCDMA_CODE_DOMAIN_MEASURE_TOTAL_POWER) {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("CDPTotalPower"))
                    result = data["CDPTotalPower"] as String?
            }
            //WCDMA_CODE_DOMAIN_MEASURE_CPICH
            else if(scpi.scpiCommand == SCPI.SCPICommand.WCDMA_CODE_DOMAIN_MEASURE_CPICH) {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("CPICH"))
                    result = data["CPICH"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.WCDMA_MOD_ACCURACY_MEASURE_RHO)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("RHO"))
                    result = data["RHO"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.WCDMA_MOD_ACCURACY_MEASURE_EVM)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("rmsEVM"))
                    result = data["rmsEVM"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.WCDMA_MOD_ACCURACY_MEASURE_MAGERR)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("MAGERR"))
                    result = data["MAGERR"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.WCDMA_MOD_ACCURACY_MEASURE_PHASEERR)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("PHASEERR"))
                    result = data["PHASEERR"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.WCDMA_MOD_ACCURACY_MEASURE_FREQERR)
            {
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("FREQERR"))
                    result = data["FREQERR"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CA_MEASURE_PCI)
            {
                // The carrier index is read from the data store on every call, so the lookup
                // follows whichever CC is currently selected. With an index of 1 the key is
                // "caPCI[1]". Carrier-aggregation values are stored as flat keys per carrier, not
                // as a nested list.
                val selCCIdx = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData("LTE:CA:CC_INDEX"))
                val data = measureData as LinkedHashMap<String, Any?>
                // An index with no matching key gives null rather than throwing, unlike the
                // list-based branches, where an out-of-range index throws.
                if(data.containsKey("caPCI[$selCCIdx]"))
                {
                    result = data["caPCI[$selCCIdx]"] as String?
                    System.out.println("[SCPI], LTE_CA_MEASURE_PCI result : ${result}")
                }
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CA_MEASURE_EVM)
            {
                val selCCIdx = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData("LTE:CA:CC_INDEX"))
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("caEVM[$selCCIdx]"))
                {
                    result = data["caEVM[$selCCIdx]"] as String?
                    System.out.println("[SCPI], LTE_CA_MEASURE_EVM result : ${result}")
                }
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CA_MEASURE_RSRP)
            {
                val selCCIdx = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData("LTE:CA:CC_INDEX"))
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("caRSRP[$selCCIdx]"))
                    result = data["caRSRP[$selCCIdx]"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CA_MEASURE_RSRQ)
            {
                val selCCIdx = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData("LTE:CA:CC_INDEX"))
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("caRSRQ[$selCCIdx]"))
                    result = data["caRSRQ[$selCCIdx]"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CA_MEASURE_SINR)
            {
                val selCCIdx = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData("LTE:CA:CC_INDEX"))
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("caSINR[$selCCIdx]"))
                    result = data["caSINR[$selCCIdx]"] as String?
            }
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CA_MEASURE_FREQERROR)
            {
                val selCCIdx = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData("LTE:CA:CC_INDEX"))
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("caFreqError[$selCCIdx]"))
                    result = data["caFreqError[$selCCIdx]"] as String?
            }
            //LTE_CA_MEASURE_TIMEOFFSET
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CA_MEASURE_TIMEOFFSET)
            {
                val selCCIdx = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData("LTE:CA:CC_INDEX"))
                // The reference CC index comes from its own store key. When it equals the selected
                // index, both lookups hit the same entry and the formatted difference is zero.
                val refCCIdx = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData("LTE:CA:REF_CC_INDEX"))
                val data = measureData as LinkedHashMap<String, Any?>
                // Both the reference entry and the selected entry must be present. If either is
                // missing, the result stays null rather than being computed from one side.
                if(data.containsKey("caTimeOffset[$refCCIdx]") && data.containsKey("caTimeOffset[$selCCIdx]"))
                {
                    // Time offset of the selected CC relative to the reference CC
                    val refTimeOffset = NumbersUtil.convertType(Float::class.java, data["caTimeOffset[$refCCIdx]"])
                    val timeOffset = NumbersUtil.convertType(Float::class.java, data["caTimeOffset[$selCCIdx]"])
                    // The selected CC's offset is subtracted from the reference CC's offset,
                    // keeping two decimals. A reference of 1.50 and a selected value of 0.25 give
                    // "1.25", and a selected value of 2.00 gives "-0.50". String.format without a
                    // locale uses the default locale, so the decimal separator follows the device
                    // setting.
                    result = String.format("%.2f", refTimeOffset - timeOffset)
                }
            }
            //LTE_CA_MEASURE_ANTENNA
            else if(scpi.scpiCommand == SCPI.SCPICommand.LTE_CA_MEASURE_ANTENNA)
            {
                val selCCIdx = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData("LTE:CA:CC_INDEX"))
                val data = measureData as LinkedHashMap<String, Any?>
                if(data.containsKey("caAntennaPort[$selCCIdx]"))
                    result = data["caAntennaPort[$selCCIdx]"] as String?
            }

            return result
        }
    }
}
