package com.alvivo.csa_v1.service.eum_station_test

import kotlinx.coroutines.withTimeoutOrNull

/**
 * The loop ends by itself once its ticks reach userCheckTime, so the timeout lies far beyond it
 * (as in waitBeforeMeasuring) and null means interrupt.
 */
suspend fun EumService.waitUserCheckTime(userCheckTime: Long): Boolean? {
    return withTimeoutOrNull(1000000000L) {
        waitUserCheckTimeResult(userCheckTime)
    }
}
