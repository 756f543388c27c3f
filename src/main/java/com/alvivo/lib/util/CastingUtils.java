package com.alvivo.lib.util;

public class CastingUtils {

    /** obj as type, or null when it is not one. */
    public static <T> T TypeCastingUtil(Object obj, Class<T> type) {
        return type.isInstance(obj) ? type.cast(obj) : null;
    }
}
