/*
 * Holds one numbered frequency band given by name, center frequency and bandwidth, and keeps
 * isEnabled true only while all three are non-null. The start and stop edges are computed on each
 * read, so they follow any later change to the center or bandwidth.
 */
package com.example.libprotocolmsg.publicvo

data class FrequencyBoundaryInfo(
        var idx: Int,
        var isEnabled: Boolean,
        private var tempName: String?,
        private var tempCenterFreq: Long?,
        private var tempBandWidth: Long?,
        var isDetectionExclusion: Boolean
) {
    var name: String?
        get() = tempName
        set(value) {
            tempName = value
            // Each of the three setters repeats this check, so clearing any one band field
            // disables the band.
            isEnabled = name != null && centerFreq != null && bandWidth != null
        }

    var centerFreq: Long?
        get() = tempCenterFreq
        set(value) {
            tempCenterFreq = value
            isEnabled = name != null && centerFreq != null && bandWidth != null
        }

    var bandWidth: Long?
        get() = tempBandWidth
        set(value) {
            tempBandWidth = value
            isEnabled = name != null && centerFreq != null && bandWidth != null
        }

    // Recomputes isEnabled from the initial name, center frequency and bandwidth
    init {
        name = tempName
        centerFreq = tempCenterFreq
        bandWidth = tempBandWidth
    }

    var startFreq: Long?
        private set(value) {}
        get() = if (centerFreq != null && bandWidth != null) {
            // Integer division halves the bandwidth, so an odd width loses one unit: center 100
            // with bandwidth 11 gives start 95 and stop 105.
            centerFreq!! - bandWidth!! / 2
        } else {
            null
        }

    var stopFreq: Long?
        private set(value) {}
        get() = if (centerFreq != null && bandWidth != null) {
            centerFreq!! + bandWidth!! / 2
        } else {
            null
        }

    fun clone(): FrequencyBoundaryInfo {
        // The isEnabled passed here is recomputed by init, so the copy's flag depends only on the
        // copied band fields.
        return FrequencyBoundaryInfo(idx, isEnabled, name, centerFreq, bandWidth, isDetectionExclusion)
    }
}
