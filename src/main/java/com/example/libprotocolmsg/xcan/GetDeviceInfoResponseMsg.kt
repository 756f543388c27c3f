/*
 * Decodes the device-info body: two ints followed by two 64-byte text fields, each trimmed to its
 * leading valid run by getValidString.
 */
package com.example.libprotocolmsg.xcan

import com.google.gson.annotations.Expose

class GetDeviceInfoResponseMsg(rawData: ByteArray) : AbsResponseMsg(rawData) {
    @Expose
    var hwVersion = 0

    @Expose
    var calVersion = 0

    @Expose
    var psn: String = ""

    @Expose
    var ssid: String = ""

    init {
        decode(rawData, headerOffset)
    }

    override fun decode(rawData: ByteArray, startOffset: Int): Int {
        var offset = startOffset
        // calVersion is read before hwVersion, the reverse of their declaration order. The body
        // spans 8 + 128 = 136 bytes.
        calVersion = XcanByteOrderUtil.getInt(rawData, offset)
        offset += 4
        hwVersion = XcanByteOrderUtil.getInt(rawData, offset)
        offset += 4
        psn = String(rawData, offset, 64)
        offset += 64
        psn = getValidString(psn)
        ssid = String(rawData, offset, 64)
        offset += 64
        ssid = getValidString(ssid)
        return offset
    }
}
