package com.alvivo.csa_v1.service.eum_station_test

import kotlinx.coroutines.withTimeoutOrNull

/**
 * The timeout equals userCheckTime and may end the loop first; null then means timeout or
 * interrupt.
 */
suspend fun EumService.waitUserCheckTime(userCheckTime: Long): Boolean? {
    return withTimeoutOrNull(userCheckTime) {
        waitUserCheckTimeResult(userCheckTime)
    }
}
