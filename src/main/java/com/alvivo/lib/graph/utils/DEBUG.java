/*
 * Gates Android logcat output behind a compile-time switch and a mutable bit mask of severities.
 * Each of d, i, w and e forwards to android.util.Log only when the switch is on and its own bit is
 * set in LOG_LEVEL.
 */
package com.alvivo.lib.graph.utils;

public class DEBUG {
    public static final boolean bDebug = true;

    public static final int LOG_LEVEL_DEBUG = 1 << 0;
    public static final int LOG_LEVEL_INFO = 1 << 1;
    public static final int LOG_LEVEL_WARNING = 1 << 2;
    public static final int LOG_LEVEL_ERROR = 1 << 3;

    /**
     * Starts with all four bits set (0b1111), so every level logs until removeLogLevel clears
     * bits.
     */
    public static int LOG_LEVEL = (LOG_LEVEL_DEBUG | LOG_LEVEL_INFO | LOG_LEVEL_WARNING | LOG_LEVEL_ERROR);

    public static void addLogLevel(int enableLogLevel){
        LOG_LEVEL |= enableLogLevel;
    }

    public static void removeLogLevel(int disableLogLevel){
        // Clears only the given bits; removing LOG_LEVEL_DEBUG turns 0b1111 into 0b1110 and
        // silences d() alone.
        LOG_LEVEL &= ~disableLogLevel;
    }

    public static void d(String tag, String msg) {
        if( bDebug && (LOG_LEVEL&LOG_LEVEL_DEBUG)!=0){
        	android.util.Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if( bDebug && (LOG_LEVEL&LOG_LEVEL_ERROR)!=0){
        	android.util.Log.e(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if( bDebug && (LOG_LEVEL&LOG_LEVEL_INFO)!=0) {
            android.util.Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if( bDebug && (LOG_LEVEL&LOG_LEVEL_WARNING)!=0) {
        	android.util.Log.w(tag, msg);
        }
    }
}
