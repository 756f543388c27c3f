/*
 * Builds a JSON object with Header, Location and Body sections for one conformance test run. It is
 * filled from a ConformanceTestScenario, values in the shared data store, and the network client's
 * connection state. Measurement objects are queued with addMeasJsonOb and must all be added before
 * createJsonObject, because setBody derives the overall testResult from the array at that moment.
 * The header, location and body objects are instance fields, so a second createJsonObject call
 * writes into the same objects and replaces properties with the same names.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.cloud

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestConst
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestScenario
import com.alvivo.features.FeatureCSA
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.libcloud.retrofit.RetrofitClient
import java.text.SimpleDateFormat
import java.util.Date

class AutoData {
    /**
     * The non-null cast throws at construction if the store is missing or of another type; the
     * later !! uses rely on this.
     */
    var store_f: Store_F? = AppController_CSA.GetDataStore()  as Store_F

    var header = JsonObject()
    var location = JsonObject()
    var body = JsonObject()
    /**
     * This array is held by reference inside body under "measure", so objects added after
     * createJsonObject still appear there.
     */
    var measJsonArray = JsonArray()

    private fun setHeader(scenario: ConformanceTestScenario) {
        // scenario.date is expected as yyyy-MM-dd HH:mm:ss and is rewritten as yyyyMMddHHmmss. A
        // value that fails to parse falls back to the current time in the same compact form.
        var testTime : String
        try {
            val format: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val date: Date? = format.parse(scenario.date)

            testTime = if(date != null) {
                SimpleDateFormat("yyyyMMddHHmmss").format(date).toString()
            } else {
                SimpleDateFormat("yyyyMMddHHmmss").format(System.currentTimeMillis()).toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            testTime = SimpleDateFormat("yyyyMMddHHmmss").format(System.currentTimeMillis()).toString()
        }

        header.addProperty("userID", getUserID())
        // The device is identified by the value stored under WIFI:AP:SSID, with NONE passed as the
        // default.
        header.addProperty("deviceID", store_f!!.GetData<Any>("WIFI:AP:SSID", "NONE").toString())
        header.addProperty("mode", ParameterDefineSettingCSA.CloudModeType.AUTO.getModeIdx())
        header.addProperty("testTime", testTime)
    }

    private fun setLocation(scenario: ConformanceTestScenario) {
        location.addProperty("altitude", scenario.altitude)
        location.addProperty("latitude", scenario.latitude)
        location.addProperty("longitude", scenario.longitude)
        location.addProperty("address", scenario.address)
    }

    private fun setBody(scenario: ConformanceTestScenario) {
        var setJsonOb: JsonObject = JsonObject()
        setJsonOb.addProperty("Station_Name", scenario.stationName)
        var stationType = scenario.stationType
        // A station type that matches one of the first five entries of stationTypeItems maps to
        // that entry's position, so a value equal to stationTypeItems[2] gives installType 2. Any
        // other value gives 5.
        var installType = if(stationType == ConformanceTestConst.stationTypeItems[0]) 0 else if(stationType == ConformanceTestConst.stationTypeItems[1])
            1 else if(stationType == ConformanceTestConst.stationTypeItems[2]) 2
        else if(stationType == ConformanceTestConst.stationTypeItems[3]) 3
        else if(stationType == ConformanceTestConst.stationTypeItems[4]) 4 else 5
        setJsonOb.addProperty("installType", installType)

        body.add("set", setJsonOb)
        body.add("measure", measJsonArray)

        // 각 측정 항목의 결과가 하나라도 pass가 아닐 경우, pass가 아닌 값을 갖도록 한다.
        var finalTestResult = true
        val jsonObjCount = measJsonArray.size()

        // Each measurement object needs an integer result member, and the loop stops at the first
        // nonzero one. An empty array leaves finalTestResult true, so testResult is 0.
        for(idx in 0 until jsonObjCount) {
            var jsonObj = measJsonArray.get(idx).asJsonObject
            val measResult = jsonObj.get("result").asInt
            if(measResult != 0) {
                finalTestResult = false
                break
            }
        }

        body.addProperty("testResult", if(finalTestResult) 0 else 1)
    }

    fun addMeasJsonOb(measJsonOb: JsonObject) {
        measJsonArray.add(measJsonOb)
    }

    /**
     * Returns an empty string when the client reports no server connection.
     */
    private fun getUserID(): String {
        val serverConnected = RetrofitClient.isServerConnected()
        return  if(serverConnected) RetrofitClient.getUserID() else ""
    }

    private fun getFwVersion(): String {
        val isConnected = store_f!!.GetData("IS_CONNECTED", false) as Boolean
        return if(isConnected) {
            if(FeatureCSA.is4xApp())
                FeatureCSA.IXA4_FW_VERSION_NAME
            else if(FeatureCSA.is2xApp())
                FeatureCSA.IXA2_FW_VERSION_NAME
            else
                FeatureCSA.IXA_FW_VERSION_NAME
        } else
            "NONE"
    }

    private fun getBattery(): String {
        val batteryMap = store_f!!.GetData("SYS:BATTERY_SET") as Map<String, Any>
        val batteryRemainValue = NumbersUtil.convertType(Int::class.java, batteryMap.get("SYS:BATTERY:REMAIN"))
        val batteryChargeState = NumbersUtil.convertType(Int::class.java, batteryMap.get("SYS:BATTERY:CHARGE_STATE"))
        val batteryStatus = if (batteryChargeState == 1 || batteryChargeState == 2) "c" else ""
        var currentBatteryValue = "${batteryRemainValue}${batteryStatus}"
        return String.format("%s", currentBatteryValue)
    }

    fun createJsonObject(scnario: ConformanceTestScenario): JsonObject {
        setHeader(scnario)
        setLocation(scnario)
        setBody(scnario)

        var jsonObject = JsonObject()
        jsonObject.add("Header", header)
        jsonObject.add("Location", location)
        jsonObject.add("Body", body)

        return jsonObject
    }
}
