/*
 * Builds the marker list of a DTF result from the data store. Each of up to 15 marker slots is
 * read by its indexed key, and slots of type 3 are skipped. A marker of type 1 is a delta marker
 * and gets its X and Y differences against the marker named by its RELATIVE key. The init block
 * sets the DTF type through jsonGeneratorInit.
 */
package com.alvivo.csa_v1.service.xcan_test

import com.example.libprotocolmsg.xcan.MeasResultResponseMsg
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.util.NumbersUtil

class XcanTestResultDTF : XcanTestResultAbs() {
    init {
        jsonGeneratorInit(MeasurementType.DTF)
    }

    override fun setResultParameter(dataStore: Store_F, msg: MeasResultResponseMsg) {
        super.setResultParameter(dataStore, msg)
        msgMeasType = msg.measType
        // Clearing first keeps repeated calls from piling up markers from earlier loads.
        markerVOs.clear()
        for (i in 0..14) {
            val markerType = NumbersUtil.convertType(Int::class.javaPrimitiveType, dataStore.GetData("XCAN:DTF:MARKER:TYPE[" + i + "]"))
            // A missing marker type still keeps the slot, and it is then treated as a plain marker
            // rather than a delta marker.
            if (markerType == null || markerType != 3) {
                val markerXValue = NumbersUtil.convertType(Double::class.javaPrimitiveType, dataStore.GetData("XCAN:DTF:MARKER:VALUE_X[" + i + "]"))
                val markerYValue = NumbersUtil.convertType(Float::class.javaPrimitiveType, dataStore.GetData("XCAN:DTF:MARKER:VALUE_Y[" + i + "]"))
                var isDeltaMarker = false
                if (markerType != null) {
                    isDeltaMarker = markerType == 1
                }

                var deltaMarkerXValue = 0.0
                var deltaMarkerYValue = 0f
                if (isDeltaMarker) {
                    val relativeMarkerIdx = NumbersUtil.convertType(Int::class.javaPrimitiveType, dataStore.GetData("XCAN:DTF:MARKER:RELATIVE[" + i + "]"))
                    val relativeMarkerXValue = NumbersUtil.convertType(Double::class.javaPrimitiveType, dataStore.GetData("XCAN:DTF:MARKER:VALUE_X[" + relativeMarkerIdx + "]"))
                    val relativeMarkerYValue = NumbersUtil.convertType(Float::class.javaPrimitiveType, dataStore.GetData("XCAN:DTF:MARKER:VALUE_Y[" + relativeMarkerIdx + "]"))
                    // Delta values are this marker minus the reference marker; for example, X 12.5
                    // against a reference at 10.0 gives 2.5. A missing value throws
                    // NullPointerException here.
                    deltaMarkerXValue = markerXValue!! - relativeMarkerXValue!!
                    deltaMarkerYValue = markerYValue!! - relativeMarkerYValue!!
                }

                val markerVO = XcanTestResultMarkerVO(i, markerXValue, markerYValue, isDeltaMarker, deltaMarkerXValue, deltaMarkerYValue, 2)
                markerVOs.add(markerVO)
            }
        }
    }
}
