/*
 * Decodes one chunk of a file transfer. Fixed fields describe the file and the chunk's position,
 * and a chunk body follows whose length comes from chunkDataSize.
 */
package com.example.libprotocolmsg.xcan

import com.google.gson.annotations.Expose

class FileDownloadResponseMsg(rawData: ByteArray) : AbsResponseMsg(rawData) {
    @Expose
    var fileType: Byte = 0

    @Expose
    var fileName: String = ""

    @Expose
    var totalFileSize = 0

    @Expose
    var totalChunkCount = 0

    @Expose
    var chunkIdx = 0

    @Expose
    var chunkDataSize = 0
    var chunkData: ByteArray = ByteArray(0)

    /**
     * Placed after all field declarations so their default initializers run first and do not reset
     * the values decode fills in.
     */
    init {
        decode(rawData, headerOffset)
    }

    override fun decode(rawData: ByteArray, startOffset: Int): Int {
        var offset = startOffset

        fileType = rawData[offset++]

        fileName = String(rawData, offset, 64)
        offset += 64
        fileName = getValidString(fileName)

        totalFileSize = XcanByteOrderUtil.getInt(rawData, offset)
        offset += 4
        totalChunkCount = XcanByteOrderUtil.getInt(rawData, offset)
        offset += 4
        chunkIdx = XcanByteOrderUtil.getInt(rawData, offset)
        offset += 4
        chunkDataSize = XcanByteOrderUtil.getInt(rawData, offset)
        offset += 4
        // After the 16-byte header, chunk bytes start at offset 97 (16 + 1 + 64 + 4×4). A
        // chunkDataSize of 10 makes decode return 107.
        chunkData = ByteArray(chunkDataSize)
        for (i in 0 until chunkDataSize) {
            chunkData[i] = rawData[offset + i]
        }
        offset += chunkDataSize
        return offset
    }
}
