/*
 * Stores one repeater's settings and, for each network, its readings as string maps, then answers
 * lookups by network index and cable type. The two setters fill insertion-ordered maps.
 * getCurrentNetwork turns an index into a network name, and the getters use that name as the outer
 * key and as the prefix of the inner key. isCheckInvalidInfo combines these lookups to flag
 * readings that arrived as the none marker.
 */
package com.alvivo.lib.contents.auto_sa

class RepeaterInfo() {

    var hasIsolation: Boolean = false
    var device: String = ""
    var fwdOutputAttenuation: String = ""
    var rvsOutputAttenuation: String = ""
    var errorRange: String = ""
    var totalPowerNetworks : String = ""
    /**
     * Maps a network name to its readings map. LinkedHashMap keeps insertion order, which
     * getCurrentNetwork relies on to turn an index into a name.
     */
    var totalPowerNetworkMap = LinkedHashMap<String, Map<String, String>>()
    var isolationNetworks : String = ""
    /**
     * Has the same shape as totalPowerNetworkMap, but is read only for cable type 3 and by
     * getIsolation.
     */
    var isolationNetworkMap = LinkedHashMap<String, Map<String, String>>()
    /**
     * isCheckInvalidInfo treats a reading equal to this marker as one that was not received.
     */
    val noneValueStr = "Non"

    constructor(device : String) : this() {
        this.device = device
    }


    /**
     * putAll merges: a network already present gets its inner map replaced but keeps its original
     * position. Nothing in this class removes entries.
     */
    fun setTotalPowerNetworkMap(networkMap: Map<String, Map<String, String>>){
        totalPowerNetworkMap.putAll(networkMap)
    }

    fun setIsolationNetworkMap(networkMap: Map<String, Map<String, String>>){
        isolationNetworkMap.putAll(networkMap)
    }

    /**
     * networkType is a position in insertion order, not a key. For example, with LTE800M set
     * before 5GNR, networkType 1 returns 5GNR. It must be below getNetworkCount(cableType) or
     * elementAt throws, and an empty map gives an empty string.
     */
    fun getCurrentNetwork(networkType: Int, cableType: Int) : String{
        // cable type 3 uses the isolation networks, all others the total power networks
        if(cableType == 3){
            if(isolationNetworkMap.isNotEmpty()){
                val keys = isolationNetworkMap.keys
                return keys.elementAt(networkType)
            }
        }else{
            if(totalPowerNetworkMap.isNotEmpty()){
                val keys = totalPowerNetworkMap.keys
                return keys.elementAt(networkType)
            }
        }

        return ""
    }

    /**
     * Returns 0 for an empty map, so a caller looping networkType from 0 up to this count never
     * reaches elementAt.
     */
    fun getNetworkCount(cableType: Int) : Int{
        // cable type 3 uses the isolation networks, all others the total power networks
        if(cableType == 3){
            if(isolationNetworkMap.isNotEmpty()){
                return isolationNetworkMap.size
            }
        }else{
            if(totalPowerNetworkMap.isNotEmpty()){
                return  totalPowerNetworkMap.size
            }
        }

        return 0
    }

    /**
     * @return FowardInputMin 반환
     */
    fun getForwardInputMin(network : String):String{
        // Inner keys carry the network name as a prefix, so network LTE800M reads key
        // LTE800M_fwdInputMin. An empty outer map or a missing inner key leaves the default 0.
        var fwdInputMin = "0"
        if(totalPowerNetworkMap.isNotEmpty()){
            val item = totalPowerNetworkMap[network]
            if(item?.containsKey(network+""+"_fwdInputMin")!!){
                fwdInputMin = item?.get(network+""+"_fwdInputMin")!!
            }
        }

        return fwdInputMin
    }

    /**
     * @return FowardInputMax 반환
     */
    fun getForwardInputMax(network : String):String{
        var fwdInputMax = "0"
        if(totalPowerNetworkMap.isNotEmpty()){
            val item = totalPowerNetworkMap[network]
            if(item?.containsKey(network+""+"_fwdInputMax")!!){
                fwdInputMax = item?.get(network+""+"_fwdInputMax")!!
            }
        }

        return fwdInputMax
    }

    /**
     * @return FowardOutput 반환
     */
    fun getForwardOutput(network : String):String{
        var fwdOutput = "0"
        if(totalPowerNetworkMap.isNotEmpty()){
            val item = totalPowerNetworkMap[network]
            if(item?.containsKey(network+""+"_fwdOutput")!!){
                fwdOutput = item?.get(network+""+"_fwdOutput")!!
            }
        }

        return fwdOutput
    }


    /**
     * @return ReverseOutput 반환
     */
    fun getReverseOutput(network : String):String{
        var rvsOutput = "0"
        if(totalPowerNetworkMap.isNotEmpty()){
            val item = totalPowerNetworkMap[network]
            if(item?.containsKey(network+""+"_rvsOutput")!!){
                rvsOutput = item?.get(network+""+"_rvsOutput")!!
            }
        }

        return rvsOutput
    }

    /**
     * @return Isolation 반환
     */
    fun getIsolation(network : String):String{
        // Reads isolationNetworkMap with the suffix _isolation and follows the same default-0 rule
        // as the forward getters.
        var isolation = "0"
        if(isolationNetworkMap.isNotEmpty()){
            val item = isolationNetworkMap[network]
            if(item?.containsKey(network+""+"_isolation")!!){
                isolation = item?.get(network+""+"_isolation")!!
            }
        }

        return isolation
    }

    /**
     * FWD_INPUT_MIN/MAX, FWD_OUTPUT, RVS_OUTPUT 값이
     * 제대로 수신되지 않았을때(noneValueStr) 체크
     */
    fun isCheckInvalidInfo(networkType: Int, cableType: Int) : Boolean{
        // Only cable types 0 to 2 are checked; any other type, including isolation type 3, returns
        // false. Because the getters default a missing reading to 0, only an explicit Non counts
        // as invalid.
        var checkResult = false
        when(cableType){
            // forward input
            0 -> {
                if(getForwardInputMin(getCurrentNetwork(networkType, cableType)) == noneValueStr ||
                    getForwardInputMax(getCurrentNetwork(networkType, cableType)) == noneValueStr){
                    checkResult = true
                }
            }
            // forward output
            1 -> {
                if(getForwardOutput(getCurrentNetwork(networkType, cableType)) == noneValueStr){
                    checkResult = true
                }
            }
            // reverse output
            2 -> {
                if(getReverseOutput(getCurrentNetwork(networkType, cableType)) == noneValueStr){
                    checkResult = true
                }
            }
        }

        return checkResult
    }

    /**
     * Network labels are kept in a companion object so they are compile-time constants, reached as
     * RepeaterInfo.NETWORK.LTE800.
     */
    interface NETWORK{
        companion object{
            const val LTE800 = "LTE800M"
            const val LTE1800 = "LTE1.8G"
            const val LTE2100 = "LTE2.1G"
            const val LTE2600E = "LTE2.6G(A1)"
            const val LTE2600D = "LTE2.6G(A2)"
            const val WCDMA = "WCDMA"
            const val NR5G = "5GNR"
        }
    }
}
