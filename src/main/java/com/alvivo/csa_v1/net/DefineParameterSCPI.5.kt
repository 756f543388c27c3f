package com.alvivo.csa_v1.net

import com.alvivo.lib.util.NumbersUtil

class DefineParameterSCPI {
    companion object {
        // Fills the pre-data map with the carrier aggregation values found in the data map.
        fun getMeasureData(preDataMap: LinkedHashMap<String, Any>, dataMap: Map<String, Any?>): Any {
            val dataMapKeyList = ArrayList<Triple<String, String, Class<out Number>>>()
            dataMapKeyList.add(Triple("LTE:CA:PHY_CELL_ID", "caPCI", Int::class.java))
            dataMapKeyList.add(Triple("LTE:CA:RS_EVM", "caEVM", Float::class.java))
            dataMapKeyList.add(Triple("LTE:CA:RSRP", "caRSRP", Float::class.java))
            dataMapKeyList.add(Triple("LTE:CA:RSRQ", "caRSRQ", Float::class.java))
            dataMapKeyList.add(Triple("LTE:CA:SINR", "caSINR", Float::class.java))
            dataMapKeyList.add(Triple("LTE:CA:FREQ_ERROR", "caFreqError", Float::class.java))
            dataMapKeyList.add(Triple("LTE:CA:TIME_OFFSET", "caTimeOffset", Float::class.java))
            dataMapKeyList.add(Triple("LTE:CA:ANTENNA_PORT", "caAntennaPort", Int::class.java))
            // Each field is read at indices 0 through 3, so LTE:CA:RSRP[2] is written as
            // caRSRP[2].
            dataMapKeyList.forEach {
                (0 .. 3).forEach crs@ { crsIndex: Int ->
                    val dataMapKey = "${it.first}[$crsIndex]"
                    // Absent keys are skipped, leaving any existing pre-data entry for that index
                    // unchanged.
                    if(dataMap.containsKey(dataMapKey)) {
                        val dataMapValue = NumbersUtil.convertType(it.third, dataMap[dataMapKey])
                        // The Int cast relies on ANTENNA_PORT being registered with
                        // Int::class.java above.
                        if(dataMapKey.contains("ANTENNA_PORT")) {
                            preDataMap["${it.second}[$crsIndex]"] = getAntennaString(dataMapValue as Int)
                        } else {
                            preDataMap["${it.second}[$crsIndex]"] = getResultWithInvalidCheck(dataMapValue)
                        }
                    }
                }
            }
            // The passed-in map is filled in place and returned.
            return preDataMap
        }
    }
}
