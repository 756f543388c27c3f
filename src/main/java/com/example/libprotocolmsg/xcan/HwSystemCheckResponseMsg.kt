/*
 * Decodes the body of a hardware system check response into five pass/fail flags. The constructor
 * runs decode from the inherited headerOffset. Decode reads five consecutive 4-byte status words
 * in fixed order: FPGA, memory, RF board, temperature sensors, then calibration data.
 */
package com.example.libprotocolmsg.xcan

import com.example.libprotocolmsg.xcan.XcanMsgDefine.HwSystemCheckState
import com.google.gson.annotations.Expose

class HwSystemCheckResponseMsg(rawData: ByteArray) : AbsResponseMsg(rawData) {
    /** FPGA Status */
    @Expose
    var isFPGAState: Boolean = false

    /** Memory Status */
    @Expose
    var isMemoryState: Boolean = false

    /** RF Board Status */
    @Expose
    var isRFBoardState: Boolean = false

    /** Temperature Sensors Status */
    @Expose
    var isTemperatureSensorsState: Boolean = false

    /** Calibration Data Status */
    @Expose
    var isCalDataState: Boolean = false

    /**
     * Runs after the property initializers above it, so the decoded flags are not reset to false;
     * moving the fields below this block would overwrite them.
     */
    init {
        decode(rawData, headerOffset)
    }

    override fun decode(rawData: ByteArray, startOffset: Int): Int {
        var offsetPointer = startOffset

        // A flag is true only when the word equals HwSystemCheckState.ok (0); error (1) or any
        // other value gives false.
        isFPGAState =
            (XcanByteOrderUtil.getInt(rawData, offsetPointer) == HwSystemCheckState.ok)
        offsetPointer += 4

        isMemoryState =
            (XcanByteOrderUtil.getInt(rawData, offsetPointer) == HwSystemCheckState.ok)
        offsetPointer += 4

        isRFBoardState =
            (XcanByteOrderUtil.getInt(rawData, offsetPointer) == HwSystemCheckState.ok)
        offsetPointer += 4

        isTemperatureSensorsState =
            (XcanByteOrderUtil.getInt(rawData, offsetPointer) == HwSystemCheckState.ok)
        offsetPointer += 4

        isCalDataState =
            (XcanByteOrderUtil.getInt(rawData, offsetPointer) == HwSystemCheckState.ok)
        offsetPointer += 4

        // The returned offset is startOffset + 20, just past the fifth word.
        return offsetPointer
    }
}
