/*
 * Holds one marker's point, its offset from a reference marker for delta markers, and a pass/fail
 * flag, each field exposed to Gson.
 */
package com.alvivo.csa_v1.service.xcan_test

import com.google.gson.annotations.Expose

data class XcanTestResultMarkerVO(
        @Expose var index: Int,
        @Expose var xValue: Double,
        @Expose var yValue: Float,
        @Expose var isDeltaMarker: Boolean,
        @Expose var deltaXValue: Double,
        @Expose var deltaYValue: Float,
        @Expose var result: Int         // Pass: 1, Fail: 0
)
