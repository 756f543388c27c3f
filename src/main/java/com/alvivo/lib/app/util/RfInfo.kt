package com.alvivo.lib.app.util

import android.os.Build

data class RfInfo(
    private val _tech: Int,
    val dlLteEafcn: Int,
    val ulLteEarfcn: Int,
    val lteBand: Int
) {
    // Technology code derived from the raw network type; 0 when not supported
    val tech = when(_tech) {
        3, 8, 9, 10, 15 -> 3
        // Int.MAX_VALUE marks an unavailable EARFCN, so the tech is reported as 0.
        13, 19 -> if(dlLteEafcn == Int.MAX_VALUE) 0 else 13
        // Code 20 is kept only on API 29 and above.
        20 -> if(Build.VERSION.SDK_INT >= 29) 20 else 0
        else -> 0
    }
}
