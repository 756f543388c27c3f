package com.alvivo.lib.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads and writes numbers in instrument messages. Without an explicit order the shared
 * BYTE_ORDER applies: 1 = big endian (AppController_CSA sets it at start), 0 = little endian.
 * A null order also falls back to BYTE_ORDER.
 */
public class ByteOrderUtil {
    public static int BYTE_ORDER = 1;

    private static ByteOrder order(ByteOrder byteOrder) {
        if (byteOrder != null) return byteOrder;
        return BYTE_ORDER == 1 ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN;
    }

    /** Order given as a number, as BYTE_ORDER takes it: 1 = big endian, else little endian. */
    private static ByteOrder order(int byteOrder) {
        return byteOrder == 1 ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN;
    }

    private static ByteBuffer wrap(byte[] data, int index, int size, ByteOrder byteOrder) {
        return ByteBuffer.wrap(data, index, size).order(order(byteOrder));
    }

    private static ByteBuffer allocate(int size, ByteOrder byteOrder) {
        return ByteBuffer.allocate(size).order(order(byteOrder));
    }

    public static short getShort(byte[] data, int index) { return getShort(data, index, null); }
    public static short getShort(byte[] data, int index, ByteOrder byteOrder) { return wrap(data, index, 2, byteOrder).getShort(); }
    public static short getShort(byte[] data, int index, int byteOrder) { return getShort(data, index, order(byteOrder)); }
    public static int getInt(byte[] data, int index) { return getInt(data, index, null); }
    public static int getInt(byte[] data, int index, int byteOrder) { return getInt(data, index, order(byteOrder)); }
    public static int getInt(byte[] data, int index, ByteOrder byteOrder) { return wrap(data, index, 4, byteOrder).getInt(); }
    public static long getLong(byte[] data, int index) { return getLong(data, index, null); }
    public static long getLong(byte[] data, int index, ByteOrder byteOrder) { return wrap(data, index, 8, byteOrder).getLong(); }
    public static float getFloat(byte[] data, int index) { return getFloat(data, index, null); }
    public static float getFloat(byte[] data, int index, ByteOrder byteOrder) { return wrap(data, index, 4, byteOrder).getFloat(); }
    public static double getDouble(byte[] data, int index) { return getDouble(data, index, null); }
    public static double getDouble(byte[] data, int index, ByteOrder byteOrder) { return wrap(data, index, 8, byteOrder).getDouble(); }

    public static byte[] short2bytes(short value) { return short2bytes(value, null); }
    public static byte[] short2bytes(short value, ByteOrder byteOrder) { return allocate(2, byteOrder).putShort(value).array(); }
    public static byte[] int2byte(int value) { return int2byte(value, null); }
    public static byte[] int2byte(int value, ByteOrder byteOrder) { return allocate(4, byteOrder).putInt(value).array(); }
    public static byte[] int2byte(int value, int byteOrder) { return int2byte(value, order(byteOrder)); }
    /** Encodes into buffer when it is exactly 4 bytes long, else into a new array; returns the 4 bytes. */
    public static byte[] int2byte(byte[] buffer, int value) { return int2byte(buffer, value, null); }
    public static byte[] int2byte(byte[] buffer, int value, int byteOrder) { return int2byte(buffer, value, order(byteOrder)); }
    public static byte[] int2byte(byte[] buffer, int value, ByteOrder byteOrder) {
        byte[] out = buffer != null && buffer.length == 4 ? buffer : new byte[4];
        ByteBuffer.wrap(out).order(order(byteOrder)).putInt(value);
        return out;
    }
    public static byte[] long2bytes(long value) { return long2bytes(value, null); }
    public static byte[] long2bytes(long value, ByteOrder byteOrder) { return allocate(8, byteOrder).putLong(value).array(); }
    public static byte[] float2bytes(float value) { return float2bytes(value, null); }
    public static byte[] float2bytes(float value, ByteOrder byteOrder) { return allocate(4, byteOrder).putFloat(value).array(); }
    public static byte[] double2bytes(double value) { return double2bytes(value, null); }
    public static byte[] double2bytes(double value, ByteOrder byteOrder) { return allocate(8, byteOrder).putDouble(value).array(); }

    /** True when bit bitIdx (0 = least significant) of value is 1. */
    public static boolean BitFunc_isSet(int value, int bitIdx) { return bitIdx < 32 && ((value >>> bitIdx) & 1) == 1; }
    public static boolean BitFunc_isSet(long value, int bitIdx) { return bitIdx < 64 && ((value >>> bitIdx) & 1L) == 1L; }

    /** value with bit bitIdx set. */
    public static int BitFunc_setInt(int value, int bitIdx) { return value | (1 << bitIdx); }

    /** Upper-case hex, two digits a byte ("0A1F"); null for null (no key: nothing stored). */
    public static String byteArrayToHexString(byte[] bytes) {
        if (bytes == null) return null;
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) sb.append(String.format("%02X", b));
        return sb.toString();
    }

    /** Lower-case hex, two digits a byte ("0a1f"), as the message dumps print it. */
    public static String byteArrayToHexStringEx(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    /** Inverse of byteArrayToHexString(Ex); either case is read. */
    public static byte[] hexStringToByteArray(String hex) {
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) ((Character.digit(hex.charAt(i * 2), 16) << 4) + Character.digit(hex.charAt(i * 2 + 1), 16));
        }
        return data;
    }
}
