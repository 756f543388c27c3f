/*
 * Holds the common state of one XCAN measurement result: its type, test name, screen capture and
 * marker list. Subclasses fill it from a Store_F data store and a response message. Gson includes
 * the fields marked @Expose when it is set to honour that annotation, and the Bitmap, type enum
 * and marker list are not marked.
 */
package com.alvivo.csa_v1.service.xcan_test

import android.graphics.Bitmap

import com.example.libprotocolmsg.xcan.MeasResultResponseMsg
import com.google.common.collect.Lists
import com.google.gson.JsonArray
import com.google.gson.annotations.Expose
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.event_processor.action_based.Store_F

/**
 * 테스트 결과
 */
abstract class XcanTestResultAbs {
    @Expose
    var msgMeasType: Int = 0
    /**
     * 측정 타입 VSWR, DTF
     */
    var measType: MeasurementType = MeasurementType.VSWR
    @Expose
    var measTypeName = ""

    /**
     * 측정 테스트 명
     */
    @Expose
    var measTestName = ""
    @Expose
    var screenCaptureFileName = ""
    /**
     * 스크린 캡쳐 이미지
     */
    var screenCapture: Bitmap? = null
    /**
     * Filled by a subclass's setResultParameter and read by the report writers.
     */
    var markerVOs: MutableList<XcanTestResultMarkerVO> = Lists.newArrayList()
    @Expose
    lateinit var markerVOsJsonArray: JsonArray

    /**
     * Store_F에 저장된 데이터를 설정함
     */
    open fun setResultParameter(dataStore: Store_F, msg: MeasResultResponseMsg) {}

    /**
     * Subclasses call this from their init block so that the type and its title are set before any
     * data is loaded.
     */
    open fun jsonGeneratorInit(measType: MeasurementType) {
        this.measType = measType
        measTypeName = measType.toTitle()
    }
}
