/*
 * Builds a JSON object with Header and Body sections for a PCI-mode result. Measurement objects
 * are queued through addMeasJsonOb before createJsonObject and placed under "measure". Unlike
 * AutoData, there is no Location section, and the body's set object carries only the comment
 * stored under GLOBAL_TEST:COMMENT.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.cloud

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.libcloud.retrofit.RetrofitClient
import java.text.SimpleDateFormat
import java.util.Date

class PciData {
    var store_f: Store_F? = AppController_CSA.GetDataStore()  as Store_F

    var header = JsonObject()
    var body = JsonObject()
    var measJsonArray = JsonArray()

    private fun setHeader(time: String) {
        // The time must match yyyyMMdd_HHmmss, and the output drops the underscore. There is no
        // catch here, so a ParseException from parse reaches the caller of createJsonObject.
        var format: SimpleDateFormat = SimpleDateFormat("yyyyMMdd_HHmmss")
        var test_date: Date? = format.parse(time)
        val testTime = if(test_date != null) {
            SimpleDateFormat("yyyyMMddHHmmss").format(test_date).toString()
        } else {
            SimpleDateFormat("yyyyMMddHHmmss").format(System.currentTimeMillis()).toString()
        }

        header.addProperty("userID", getUserID())
        header.addProperty("deviceID", store_f!!.GetData<Any>("WIFI:AP:SSID", "NONE").toString())
        header.addProperty("mode", ParameterDefineSettingCSA.CloudModeType.PCI.getModeIdx())
        header.addProperty("testTime", testTime)
    }

    private fun setBody() {
        var comment = store_f!!.GetData<Any>("GLOBAL_TEST:COMMENT", "").toString()
        var setJsonOb = JsonObject()

        setJsonOb.addProperty("comment", comment)

        body.add("set", setJsonOb)
        body.add("measure", measJsonArray)
    }

    fun addMeasJsonOb(measJsonOb: JsonObject) {
        measJsonArray.add(measJsonOb)
    }

    private fun getUserID(): String {
        val serverConnected = RetrofitClient.isServerConnected()
        return  if(serverConnected) RetrofitClient.getUserID() else ""
    }

    /**
     * The header is filled before the body. Calling again reuses the same header and body objects
     * and overwrites their properties.
     */
    fun createJsonObject(time: String): JsonObject {
        setHeader(time)
        setBody()
        val jsonObject = JsonObject()

        jsonObject.add("Header", header)
        jsonObject.add("Body", body)
        return jsonObject
    }
}
