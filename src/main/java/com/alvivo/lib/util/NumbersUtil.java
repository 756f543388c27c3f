package com.alvivo.lib.util;

public class NumbersUtil {

    public static String BinaryString(long i) {
        // Left-pads with zeros to 64 digits. For example, 5 gives 61 zeros then "101", and a
        // negative value shows all 64 bits of its two's complement.
        return String.format("%64s", Long.toBinaryString(i)).replace(' ', '0');
    }

    public static String BinaryStringWithSpace(long l) {
        String tmp = String.format("%64s", Long.toBinaryString(l)).replace(' ', '0');
        String res = "";
        // Walks from the last character, so bits come out least significant first, in groups of
        // four. For example, 5 gives "1010 0000 ...". Fifteen spaces separate the sixteen groups,
        // with none trailing.
        for(int i = tmp.length() - 1; i >= 0; --i){
            res += tmp.toCharArray()[i];
            if (i >= 3 && i % 4 == 0) {
                res += " ";
            }
        }
        return res;
    }

    public static String BinaryString(int i) {
        return String.format("%32s", Integer.toBinaryString(i)).replace(' ', '0');
    }


    public enum PrimitiveType { BYTE, SHORT, INTEGER, LONG, FLOAT, DOUBLE }

    /**
     * Supports [ byte, short, int, long, float, double, String ]
     * @param toValue value whose type is the conversion target
     * @param FrmValue value to convert
     * @return the converted value, or null if the target type is not supported
     */
    public static <T> T convertType(T toValue, Object FrmValue) throws ClassCastException {
        try {
            if(FrmValue instanceof String && !(toValue instanceof String)) {
                // Strings are parsed as Double first, so "12.7" converted to Integer gives 12.
                FrmValue = Double.valueOf(((String) FrmValue));
            }
        }
        catch (NumberFormatException ex) {
            // A string that does not parse fails here rather than coming back as a String.
            throw ex;
        }

        if(toValue instanceof Double) return (T) Double.valueOf(((Number) FrmValue).doubleValue());
        if(toValue instanceof Long) return (T) Long.valueOf(((Number) FrmValue).longValue());
        if(toValue instanceof Float) return (T) Float.valueOf(((Number) FrmValue).floatValue());
        if(toValue instanceof Integer) return (T) Integer.valueOf(((Number) FrmValue).intValue());
        if(toValue instanceof Short) return (T) Short.valueOf(((Number) FrmValue).shortValue());
        if(toValue instanceof Byte) return (T) Byte.valueOf(((Number) FrmValue).byteValue());
        if(toValue instanceof String) return (T) String.valueOf(FrmValue);

        return null;
    }

    /**
     * Supports [ byte, short, int, long, float, double ]
     * @param toType Primitive type
     * @param FrmValue value to convert; null is treated as 0
     * @return the converted value, or null if the target type is not supported
     */
    public static <T> T convertType(Class<T> toType, Object FrmValue) throws ClassCastException, NullPointerException {
        if(FrmValue == null) {
            FrmValue = Integer.valueOf(0);
        }

        try {
            if(FrmValue instanceof String) {
                FrmValue = Double.valueOf(((String) FrmValue));
            }
        }
        catch (NumberFormatException ex) {
            throw ex;
        }

        // toType must be a primitive class such as int.class. Integer.class matches nothing and
        // yields null.
        if(toType == double.class) return (T) Double.valueOf(((Number) FrmValue).doubleValue());
        if(toType == long.class) return (T) Long.valueOf(((Number) FrmValue).longValue());
        if(toType == float.class) return (T) Float.valueOf(((Number) FrmValue).floatValue());
        if(toType == int.class) return (T) Integer.valueOf(((Number) FrmValue).intValue());
        if(toType == short.class) return (T) Short.valueOf(((Number) FrmValue).shortValue());
        if(toType == byte.class) return (T) Byte.valueOf(((Number) FrmValue).byteValue());

        return null;
    }

    /**
     * The runtime class follows toValueType, not T; for example, INTEGER on 3.9 gives the Integer
     * 3. Narrowing keeps the low bits, so BYTE on 300 gives 44.
     */
    public static <T extends Number> T setValueFromVarTypesEX(PrimitiveType toValueType, T FrmValue) throws ClassCastException {
        switch (toValueType) {
            case BYTE:
                return (T) Byte.valueOf(FrmValue.byteValue());
            case SHORT:
                return (T) Short.valueOf(FrmValue.shortValue());
            case INTEGER:
                return (T) Integer.valueOf(FrmValue.intValue());
            case LONG:
                return (T) Long.valueOf(FrmValue.longValue());
            case FLOAT:
                return (T) Float.valueOf(FrmValue.floatValue());
            case DOUBLE:
                return (T) Double.valueOf(FrmValue.doubleValue());
            default:
                return null;
        }
    }

}
