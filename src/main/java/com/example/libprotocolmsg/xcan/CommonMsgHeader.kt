/*
 * Reads the fixed header that starts every response: two ints, a short, two single bytes and
 * another int, with multi-byte values read through XcanByteOrderUtil.
 */
package com.example.libprotocolmsg.xcan

import com.google.gson.annotations.Expose

class CommonMsgHeader {
    @Expose
    var size = 0

    @Expose
    var commandType = 0

    @Expose
    var transId: Short = 0

    @Expose
    var flowCode: Byte = 0

    @Expose
    var resultCode: Byte = 0

    @Expose
    var notify = 0

    fun decode(rawData: ByteArray): Int {
        var offset = 0
        size = XcanByteOrderUtil.getInt(rawData, offset)
        offset += 4
        commandType = XcanByteOrderUtil.getInt(rawData, offset)
        offset += 4
        transId = XcanByteOrderUtil.getShort(rawData, offset)
        offset += 2
        flowCode = rawData[offset++]
        resultCode = rawData[offset++]
        notify = XcanByteOrderUtil.getInt(rawData, offset)
        offset += 4
        // The returned offset is 4+4+2+1+1+4 = 16, where each response body begins.
        return offset
    }
}
