package com.example.libprotocolmsg.xcan

import java.nio.ByteBuffer

/**
 * Byte helpers of the XCAN protocol: numbers big-endian, strings in fixed slots (64 bytes unless a
 * size is given), zero-padded, as the response decoders read them.
 */
object XcanByteOrderUtil {
    enum class ValueType { BYTE, SHORT, INT, LONG, FLOAT, STRING, FLOAT_ARRAY }

    fun ToByteArray(type: ValueType, value: Any?, size: Int = 64): ByteArray = when (type) {
        ValueType.BYTE -> byteArrayOf((value as Number).toByte())
        ValueType.SHORT -> ByteBuffer.allocate(2).putShort((value as Number).toShort()).array()
        ValueType.INT -> ByteBuffer.allocate(4).putInt((value as Number).toInt()).array()
        ValueType.LONG -> ByteBuffer.allocate(8).putLong((value as Number).toLong()).array()
        ValueType.FLOAT -> ByteBuffer.allocate(4).putFloat((value as Number).toFloat()).array()
        ValueType.STRING -> (value as String).toByteArray().copyOf(size)
        ValueType.FLOAT_ARRAY -> (value as FloatArray).let { a ->
            ByteBuffer.allocate(a.size * 4).also { b -> a.forEach { b.putFloat(it) } }.array()
        }
    }

    /** Joins the arrays in order; null ones are skipped. */
    fun CombineByteArrays(vararg arrays: ByteArray?): ByteArray =
        arrays.fold(ByteArray(0)) { all, a -> if (a == null) all else all + a }

    fun getInt(rawData: ByteArray, offset: Int): Int = ByteBuffer.wrap(rawData, offset, 4).int

    fun getShort(rawData: ByteArray, offset: Int): Short = ByteBuffer.wrap(rawData, offset, 2).short

    fun getFloat(rawData: ByteArray, offset: Int): Float = ByteBuffer.wrap(rawData, offset, 4).float
}
