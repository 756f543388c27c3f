/*
 * Decodes a body that holds a single operation-mode byte right after the header. The default of 1
 * is replaced once init runs decode.
 */
package com.example.libprotocolmsg.xcan

import com.google.gson.annotations.Expose

class GetOperationModeResponseMsg(rawData: ByteArray) : AbsResponseMsg(rawData) {
    @Expose
    var operationMode: Byte = 1

    init {
        decode(rawData, headerOffset)
    }

    override fun decode(rawData: ByteArray, startOffset: Int): Int {
        var offset = startOffset
        operationMode = rawData[offset++]
        return offset
    }
}
