/*
 * Builds a VSWR test result. The base class first fills the common fields from the response
 * message. This class then reads a limit and up to fifteen marker slots from the data store into
 * markerVOs. The limit key depends on the message's measType, and a recorded marker passes when
 * its y value does not exceed that limit. Delta markers also keep their difference from the marker
 * named by their relative index.
 */
package com.alvivo.csa_v1.service.xcan_test

import com.example.libprotocolmsg.xcan.MeasResultResponseMsg
import com.google.gson.annotations.Expose
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.util.NumbersUtil

class XcanTestResultVSWR : XcanTestResultAbs() {
    /**
     * Measurement Limitation value
     */
    @Expose
    var limit = 0f

    init {
        measType = MeasurementType.VSWR
        measTypeName = measType!!.toTitle()
    }

    override fun setResultParameter(dataStore: Store_F, msg: MeasResultResponseMsg) {
        super.setResultParameter(dataStore, msg)

        msgMeasType = msg.measType
        // measType 1 reads the VSWR limit and any other value reads the return-loss limit; the
        // pass test below compares y against whichever was read.
        limit = if (msg.measType == 1) NumbersUtil.convertType(Float::class.java, dataStore.GetData("XCAN:VSWR:LIMIT:VALUE")) // vswr
        else NumbersUtil.convertType(Float::class.java, dataStore.GetData("XCAN:VSWR:LIMIT:RETURN_LOSS")) // return loss

        // Cleared first so that repeated calls replace the markers rather than append to them.
        markerVOs.clear()
        for (idx in 0 until 15) {
            val markerType = NumbersUtil.convertType(Int::class.java, dataStore.GetData("XCAN:VSWR:MARKER:TYPE[$idx]"))

            // Markers of type 3 are not recorded
            if (null != markerType && 3 == markerType) continue

            val xValue = NumbersUtil.convertType(Double::class.java, dataStore.GetData("XCAN:VSWR:MARKER:VALUE_X[$idx]"))
            val yValue = NumbersUtil.convertType(Float::class.java, dataStore.GetData("XCAN:VSWR:MARKER:VALUE_Y[$idx]"))
            val isDeltaMarker = null != markerType && 1 == markerType

            // Set delta marker's meas value
            val deltaXValue: Double
            val deltaYValue: Float
            if (isDeltaMarker) {
                // Reference values come from the slot named by RELATIVE; for example, x 2.5
                // against a reference of 2.0 gives deltaX 0.5.
                val relativeMarkerIdx = NumbersUtil.convertType(Int::class.java, dataStore.GetData("XCAN:VSWR:MARKER:RELATIVE[$idx]"))
                val refXValue = NumbersUtil.convertType(Double::class.java, dataStore.GetData("XCAN:VSWR:MARKER:VALUE_X[$relativeMarkerIdx]"))
                val refYValue = NumbersUtil.convertType(Float::class.java, dataStore.GetData("XCAN:VSWR:MARKER:VALUE_Y[$relativeMarkerIdx]"))
                deltaXValue = xValue - refXValue
                deltaYValue = yValue - refYValue
            } else {
                deltaXValue = 0.0
                deltaYValue = 0.0f
            }
            // Equality counts as a pass: y 1.5 with a limit of 1.5 gives 1.
            val result = if (yValue <= limit) 1 else 0
            val markerVO = XcanTestResultMarkerVO(idx, xValue, yValue, isDeltaMarker, deltaXValue, deltaYValue, result)
            markerVOs.add(markerVO)
        }
    }
}
