/*
 * Collects the scenario details kept with an Xcan test: station fields, band, device SSID, cable
 * type, GPS position and timing, with measurement results alongside. Text fields start as N/A and
 * numbers start at zero until they are filled. Construction stamps the start time.
 * setScenarioParameter then records the end time and elapsed duration and reads the remaining
 * values from the data store.
 */
package com.alvivo.csa_v1.service.xcan_test

import com.google.common.collect.Lists
import com.google.gson.JsonArray
import com.google.gson.annotations.Expose
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.util.NumbersUtil

class XcanTestScenario {
    private val defaultStr = "N/A"

    // Resource Values : Scenario
    @Expose
    var stationName = defaultStr
    @Expose
    var projectCode = defaultStr
    @Expose
    var band = defaultStr
    @Expose
    var mobileCarrier = defaultStr
    @Expose
    var memo = defaultStr
    @Expose
    var cableTypeIdx = 0

    // Xcan Attribute
    @Expose
    var deviceSSID = defaultStr

    // Gps Resource Values
    @Expose
    var latitude: Double = 0.toDouble()
    @Expose
    var longitude: Double = 0.toDouble()

    // Time Measurements
    @Expose
    var startTime: Long = 0
    @Expose
    var endTime: Long = 0
    @Expose
    var elapsedTime: Long = 0

    // Measurement Result JsonArray
    @Expose
    lateinit var measResultJsonArray: JsonArray

    // Measurement Results List
    var measResults: MutableList<XcanTestResultAbs> = Lists.newArrayList()

    init {
        startTime = System.currentTimeMillis() // 측정 시작 시간 설정
    }

    /**
     * Sets the Xcan test scenario parameters (times, band, SSID, cable type and GPS location) from [dataStore].
     */
    fun setScenarioParameter(dataStore: Store_F) {
        // Elapsed time runs from construction to this call; for example, created at 1000 ms and
        // called at 4500 ms gives 3500.
        endTime = System.currentTimeMillis()
        elapsedTime = endTime - startTime

        // A stored band preset name wins; otherwise the XCAN:CF value, formatted by getHzUnitEx,
        // is used.
        band = if (dataStore.IsStoredData("XCAN:BAND_PRESET_TYPE")) {
            dataStore.GetData("XCAN:BAND_PRESET_TYPE") as String
        } else {
            ParameterDefineSettingCSA.getHzUnitEx(NumbersUtil.convertType(Double::class.java, dataStore.GetData("XCAN:CF")))
        }

        deviceSSID = dataStore.GetData("XCAN:CONNECT_SSID") as String

        // Cable Type Idx
        cableTypeIdx = NumbersUtil.convertType(Int::class.java, dataStore.GetData("XCAN:DTF:CABLE_TYPE"))

        // GPS Data
        val location = dataStore.GetData("GPS:DATA") as List<*>
        // GPS:DATA is read as a list with latitude at index 0 and longitude at index 1.
        latitude = NumbersUtil.convertType<Double>(Double::class.java, location[0])
        longitude = NumbersUtil.convertType<Double>(Double::class.java, location[1])
    }
}
