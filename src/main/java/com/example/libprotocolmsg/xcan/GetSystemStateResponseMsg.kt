/*
 * Decodes the system-state body as nine consecutive 4-byte values: two charge ints, three
 * int-encoded alarm flags and four float temperatures, 36 bytes in all after the header.
 */
package com.example.libprotocolmsg.xcan

import com.google.gson.annotations.Expose

class GetSystemStateResponseMsg(rawData: ByteArray) : AbsResponseMsg(rawData) {
    @Expose
    var chargeState = 0

    @Expose
    var chargeInfo = 0

    @Expose
    var isLowBatteryAlarm = false

    @Expose
    var isLowCurrentAlarm = false

    @Expose
    var isOvenColdAlarm = false

    @Expose
    var tempSensor1_RF = 0f

    @Expose
    var tempSensor2_RF_AMP = 0f

    @Expose
    var tempSensor3_AD9361 = 0f

    @Expose
    var tempSensor4_ZYNQ = 0f

    init {
        decode(rawData, headerOffset)
    }

    override fun decode(rawData: ByteArray, startOffset: Int): Int {
        var offset = startOffset
        chargeState = XcanByteOrderUtil.getInt(rawData, offset)
        offset += 4
        chargeInfo = XcanByteOrderUtil.getInt(rawData, offset)
        offset += 4
        // Only a value of exactly 1 sets a flag, so 0, 2 or any other value reads as false.
        isLowBatteryAlarm = XcanByteOrderUtil.getInt(rawData, offset) == 1 // BOOL
        offset += 4
        isLowCurrentAlarm = XcanByteOrderUtil.getInt(rawData, offset) == 1 // BOOL
        offset += 4
        isOvenColdAlarm = XcanByteOrderUtil.getInt(rawData, offset) == 1 // BOOL
        offset += 4
        // Floats take the same 4-byte slots as the ints, so each reading advances the offset by 4,
        // and decode returns 16 + 36 = 52 after the header.
        tempSensor1_RF = XcanByteOrderUtil.getFloat(rawData, offset)
        offset += 4
        tempSensor2_RF_AMP = XcanByteOrderUtil.getFloat(rawData, offset)
        offset += 4
        tempSensor3_AD9361 = XcanByteOrderUtil.getFloat(rawData, offset)
        offset += 4
        tempSensor4_ZYNQ = XcanByteOrderUtil.getFloat(rawData, offset)
        offset += 4
        return offset
    }
}
