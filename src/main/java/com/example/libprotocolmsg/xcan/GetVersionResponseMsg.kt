/*
 * Decodes three 64-byte version strings in wire order fpga, firmware, OS, which differs from the
 * field declaration order.
 */
package com.example.libprotocolmsg.xcan

import com.google.gson.annotations.Expose

class GetVersionResponseMsg(rawData: ByteArray) : AbsResponseMsg(rawData) {
    @Expose
    var osVersion: String = ""

    @Expose
    var fpgaVersion: String = ""

    @Expose
    var fwVersion: String = ""

    init {
        decode(rawData, headerOffset)
    }

    override fun decode(rawData: ByteArray, startOffset: Int): Int {
        var offset = startOffset
        fpgaVersion = String(rawData, offset, 64)
        offset += 64
        fpgaVersion = getValidString(fpgaVersion)
        fwVersion = String(rawData, offset, 64)
        offset += 64
        fwVersion = getValidString(fwVersion)
        osVersion = String(rawData, offset, 64)
        offset += 64
        osVersion = getValidString(osVersion)
        // Returns startOffset + 192, which is 208 after the 16-byte header.
        return offset
    }
}
