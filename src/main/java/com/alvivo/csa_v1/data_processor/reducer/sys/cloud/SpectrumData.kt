/*
 * Assembles a cloud upload record for one spectrum measurement as a Gson object with Header,
 * Location and Body sections. A caller may first hand over a result through addMeasJsonOb and then
 * calls createJsonObject with the test time string. That call runs the header, location and body
 * builders and wraps the three section objects. Every section draws on the data store fetched at
 * construction for the Wi-Fi SSID, GPS fix and test comment. The section objects are fields, so a
 * second call writes into the same objects and replaces keys already present.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.cloud

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultJsonVO_Renewal.IMeasResultVO
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.libcloud.retrofit.RetrofitClient
import java.text.SimpleDateFormat
import java.util.Date

class SpectrumData {
    var header: JsonObject = JsonObject()
    var location: JsonObject = JsonObject()
    var body: JsonObject = JsonObject()
    var store_f :Store_F
    /**
     * Stays null until addMeasJsonOb is called; while it is null, setBody writes a placeholder
     * measure entry and a testResult of 0.
     */
    var measResultVo: IMeasResultVO? = null

    init {
        store_f = AppController_CSA.GetDataStore() as Store_F
    }

    private fun setHeader(time: String) {
        // The time argument is expected as date, underscore, time and is rewritten without the
        // underscore; the current clock is used only when parsing gives null.
        val sdf = SimpleDateFormat("yyyyMMdd_HHmmss")
        val date: Date? = sdf.parse(time)
        val testTime: String

        val dateFormatter = SimpleDateFormat("yyyyMMddHHmmss")
        testTime = if (date != null){
            dateFormatter.format(date)
        }else{
            dateFormatter.format(System.currentTimeMillis())
        }

        header.addProperty("userID", getUserID())
        // The device ID is the access point SSID from the store, or NONE when it is unset.
        header.addProperty("deviceID", store_f.GetData<Any>("WIFI:AP:SSID", "NONE").toString())
        header.addProperty("mode", ParameterDefineSettingCSA.CloudModeType.MANUAL.modeIdx)
        header.addProperty("testTime", testTime)
    }

    private fun setLocation() {
        // GPS data is ordered as latitude, longitude, altitude
        val GPS = store_f.GetData("GPS:DATA") as List<Double>
        val latitude = NumbersUtil.convertType(Double::class.java, GPS[0])
        val longitude = NumbersUtil.convertType(Double::class.java, GPS[1])
        val altitude = NumbersUtil.convertType(Double::class.java, GPS[2])
        location.addProperty("altitude", altitude)
        location.addProperty("latitude", latitude)
        location.addProperty("longitude", longitude)
        location.addProperty("address", AndroidUtils.getCurrentAddress(latitude, longitude))
    }

    private fun setBody() {
        // ----- Comment
        val comment =
            store_f.GetData<Any>("GLOBAL_TEST:COMMENT", "").toString()

        val setJsonOb = JsonObject()
        setJsonOb.addProperty("comment", comment)
        body.add("set", setJsonOb)

        // ----- Meas
        val measJsonArray = JsonArray()
        val measJsonOb = JsonObject()

        // Without a result every measure field is an empty string, so the array still holds
        // exactly one entry.
        if (measResultVo == null) {
            measJsonOb.addProperty("ServiceName", "")
            measJsonOb.addProperty("bandName", "")
            measJsonOb.addProperty("Measurement_Type", "")
            measJsonOb.addProperty("se_range", "")
            measJsonOb.addProperty("image", "")
            measJsonOb.addProperty("resultData", "")

            measJsonArray.add(measJsonOb)
            body.add("measure", measJsonArray)

            // ----- TestResult
            body.addProperty("testResult", 0)

        } else {
            if (measResultVo!!.jsonObject.has("serviceName")) {
                // An unknown service name falls back to 0, the same code as 5GNR; when the key is
                // absent, ServiceName is left out of the entry.
                val serviceName = when (measResultVo!!.jsonObject["serviceName"]
                    .asString) {
                    "5GNR" -> 0
                    "LTE" -> 1
                    "WCDMA" -> 2
                    "SA" -> 3
                    else -> 0
                }
                measJsonOb.addProperty("ServiceName", serviceName)
            }
            // bandName is always sent as the fixed value 10, whatever the result holds.
            measJsonOb.addProperty("bandName", 10)

            if (measResultVo!!.jsonObject.has("measurement")) {
                // The same measurement string is mapped twice: once to a numeric type code and
                // once to a MeasurementType that names the image file. For example, OBW gives code
                // 1 and an image named GetMeasString(SP_OBW) plus .jpg. Unrecognised names fall
                // back to channel power in both mappings.
                val measurement =
                    when (measResultVo!!.jsonObject["measurement"].asString) {
                        "SA" -> 8
                        "CHP" -> 0
                        "OBW" -> 1
                        "ACLR" -> 2
                        "SEM" -> 3
                        else -> 0
                    }
                measJsonOb.addProperty("Measurement_Type", measurement)

                var meas: MeasurementType
                when (measResultVo!!.jsonObject["measurement"].asString) {
                    "SA" -> {
                        meas =  MeasurementType.SP_SWEPT_ANALYZER
                    }
                    "CHP" -> {
                        meas =  MeasurementType.SP_CHENNEL_POWER
                    }
                    "OBW" -> {
                        meas =  MeasurementType.SP_OBW
                    }
                    "ACLR" -> {
                        meas =  MeasurementType.SP_ACLR
                    }
                    "SEM" -> {
                        meas =  MeasurementType.SP_SEM
                    }
                    else -> {
                        meas =  MeasurementType.SP_CHENNEL_POWER
                    }
                }

                measJsonOb.addProperty("se_range", "")
                measJsonOb.addProperty("image", MeasurementType.GetMeasString(meas)+ ".jpg")
            }
            measJsonOb.add("resultData", measResultVo?.resultData)

            measJsonArray.add(measJsonOb)
            body.add("measure", measJsonArray)
            // ----- TestResult
            // result 1 maps to 0, result 0 maps to 1, anything else to 2
            val passFailResult: Int = measResultVo?.result ?: -1
            body.addProperty("testResult", if (passFailResult == 1) 0 else if (passFailResult == 0) 1 else 2)
        }
    }

    fun addMeasJsonOb(result: IMeasResultVO) {
        measResultVo = result
    }

    private fun getUserID(): String {
        var strReturn = ""
        val serverConnected = RetrofitClient.isServerConnected()
        // The user ID stays empty unless the Retrofit client reports a server connection.
        if (serverConnected) {
            strReturn = RetrofitClient.getUserID()
        }
        return strReturn
    }

    fun createJsonObject(time: String): JsonObject {
        // setBody reads measResultVo during this call, so addMeasJsonOb has to come first for the
        // measurement result to be included.
        setHeader(time)
        setLocation()
        setBody()

        val jsonOb = JsonObject()
        jsonOb.add("Header", header)
        jsonOb.add("Location", location)
        jsonOb.add("Body", body)
        return jsonOb
    }
}
