/*
 * Decodes one capture record from a byte buffer into nested objects: a fixed 398-byte header, then
 * a body whose float samples are counted by a field it has just read, then a run of 14-byte marker
 * records whose count comes from the body. Each decode takes a start offset and returns the offset
 * just past what it consumed, so the outer decode threads one running offset through header, body
 * and markers in that order. Multi-byte numbers are read through XcanByteOrderUtil, and the
 * results are kept in private fields marked with @Expose for Gson.
 */
package com.alvivo.csa_v1.data_processor.reducer.param.xcan

import com.example.libprotocolmsg.xcan.XcanByteOrderUtil
import com.google.gson.annotations.Expose

class XcanDataCaptureVO {
    /**
     * This section has a fixed size of 4 + 64*3 + 32 + 64*2 + 4 + 4 + 2 + 32 reserved = 398 bytes,
     * so decode always returns startOffset + 398.
     */
    private class Header {
        @Expose
        var totalLength: Int = 0
        @Expose
        var model: String = ""
        @Expose
        var ssid: String = ""
        @Expose
        var version: String = ""
        @Expose
        var date: String = ""
        @Expose
        var title: String = ""
        @Expose
        var subTitle: String = ""

        @Expose
        var latitude: Float = 0F
        @Expose
        var longitude: Float = 0F

        @Expose
        var headerMode: Short = 0

        fun decode(rawData: ByteArray, startOffset: Int): Int {
            var offset = startOffset
            totalLength = XcanByteOrderUtil.getInt(rawData, offset)
            offset += 4

            // Each text field is a fixed-width slot decoded with the platform default charset, and
            // the whole slot becomes the string. A slot that runs past the end of rawData makes
            // the String constructor throw.
            model = String(rawData, offset, 64)
            offset += 64
            ssid = String(rawData, offset, 64)
            offset += 64
            version = String(rawData, offset, 64)
            offset += 64
            date = String(rawData, offset, 32)
            offset += 32
            title = String(rawData, offset, 64)
            offset += 64
            subTitle = String(rawData, offset, 64)
            offset += 64

            latitude = XcanByteOrderUtil.getFloat(rawData, offset)
            offset += 4
            longitude = XcanByteOrderUtil.getFloat(rawData, offset)
            offset += 4

            headerMode = XcanByteOrderUtil.getShort(rawData, offset)
            offset += 2

            // Skip 8 reserved 4-byte fields
            for (i in 0 until 8) {
                offset += 4
            }
            return offset
        }
    }

    /**
     * This section has a variable size: 38 bytes of fixed fields, then dataCount floats, then
     * limit and markerCount. It spans 44 + 4 * dataCount bytes, so with dataCount 10 it is 84
     * bytes.
     */
    private class Body {
        @Expose
        var bodyMode: Short = 0

        @Expose
        var centerFreq: Int = 0
        @Expose
        var span: Int = 0
        @Expose
        var cable: Short = 0
        @Expose
        var relVelocity: Short = 0
        @Expose
        var cableLoss: Short = 0
        @Expose
        var txPower: Short = 0
        @Expose
        var distance: Short = 0
        @Expose
        var userDistance: Float = 0F

        @Expose
        var pointCount: Short = 0
        @Expose
        var filterTypeType: Short = 0
        @Expose
        var resolutionFreq: Int = 0
        @Expose
        var resolutionDistance: Int = 0

        @Expose
        var dataCount: Short = 0
        var dataArray: FloatArray = FloatArray(100)

        @Expose
        var limit: Float = 0F
        @Expose
        var markerCount: Short = 0

        fun decode(rawData: ByteArray, startOffset: Int): Int {
            var offset = startOffset

            bodyMode = XcanByteOrderUtil.getShort(rawData, offset)
            offset += 2

            centerFreq = XcanByteOrderUtil.getInt(rawData, offset)
            offset += 4
            span = XcanByteOrderUtil.getInt(rawData, offset)
            offset += 4
            cable = XcanByteOrderUtil.getShort(rawData, offset)
            offset += 2
            relVelocity = XcanByteOrderUtil.getShort(rawData, offset)
            offset += 2
            cableLoss = XcanByteOrderUtil.getShort(rawData, offset)
            offset += 2
            txPower = XcanByteOrderUtil.getShort(rawData, offset)
            offset += 2
            distance = XcanByteOrderUtil.getShort(rawData, offset)
            offset += 2
            userDistance = XcanByteOrderUtil.getFloat(rawData, offset)
            offset += 4

            pointCount = XcanByteOrderUtil.getShort(rawData, offset)
            offset += 2
            filterTypeType = XcanByteOrderUtil.getShort(rawData, offset)
            offset += 2
            resolutionFreq = XcanByteOrderUtil.getInt(rawData, offset)
            offset += 4
            resolutionDistance = XcanByteOrderUtil.getInt(rawData, offset)
            offset += 4

            dataCount = XcanByteOrderUtil.getShort(rawData, offset)
            offset += 2

            val count = dataCount.toInt()
            // Rejects a negative count, or any count whose floats would not fit in the bytes left.
            // With 100 bytes remaining, at most 25 samples pass. A failure throws
            // IllegalArgumentException.
            require(count >= 0 && count <= (rawData.size - offset) / 4) { "Invalid data count: $count" }
            dataArray = FloatArray(count)
            for (i in 0 until dataCount) {
                dataArray[i] = XcanByteOrderUtil.getFloat(rawData, offset)
                offset += 4
            }

            limit = XcanByteOrderUtil.getFloat(rawData, offset)
            offset += 4

            markerCount = XcanByteOrderUtil.getShort(rawData, offset)
            offset += 2
            return offset
        }
    }

    /**
     * One marker record is 2 + 2 + 4 + 4 + 2 = 14 bytes, the size the outer count check divides
     * by.
     */
    private class MarkerVO {
        @Expose
        var markerIdx: Short = 0
        @Expose
        var markerType: Short = 0
        @Expose
        var markerX: Float = 0F
        @Expose
        var markerY: Float = 0F
        @Expose
        var refIdx: Short = 0

        fun decode(rawData: ByteArray, startOffset: Int): Int {
            var offset = startOffset
            markerIdx = XcanByteOrderUtil.getShort(rawData, offset)
            offset += 2
            markerType = XcanByteOrderUtil.getShort(rawData, offset)
            offset += 2

            markerX = XcanByteOrderUtil.getFloat(rawData, offset)
            offset += 4

            markerY = XcanByteOrderUtil.getFloat(rawData, offset)
            offset += 4

            refIdx = XcanByteOrderUtil.getShort(rawData, offset)
            offset += 2

            return offset
        }
    }

    @Expose
    private var header: Header = Header()
    @Expose
    private var body: Body = Body()
    @Expose
    private var markerInfoArray: Array<MarkerVO> = emptyArray()

    /**
     * Returns the offset after the last marker, so a caller can keep decoding data that follows in
     * the same buffer. The header and body objects are reused and overwritten on each call, while
     * the marker array is replaced.
     */
    fun decode(rawData: ByteArray, startOffset: Int): Int {
        var offset = startOffset
        offset = header.decode(rawData, offset)
        offset = body.decode(rawData, offset)

        // markerCount is read as the last field of body, so body.decode must run first. Each
        // marker needs 14 bytes, so 70 bytes left allows up to 5 markers. A negative or larger
        // count throws IllegalArgumentException before any marker is read.
        val markerCount = body.markerCount.toInt()
        require(markerCount >= 0 && markerCount <= (rawData.size - offset) / 14) { "Invalid marker count: $markerCount" }
        markerInfoArray = Array(markerCount) { MarkerVO() }
        for (markerInfo in markerInfoArray) {
            offset = markerInfo.decode(rawData, offset)
        }

        return offset
    }
}
