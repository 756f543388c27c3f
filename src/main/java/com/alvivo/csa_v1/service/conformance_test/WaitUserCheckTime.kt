package com.alvivo.csa_v1.service.conformance_test

import kotlinx.coroutines.withTimeoutOrNull

/**
 * 사용자 입력을 대기함
 */
suspend fun ConformanceTestService.waitUserCheckTime(userCheckTime: Long): Boolean? {
    // The loop ends by itself once its ticks reach userCheckTime, so the timeout lies far beyond
    // it (as in waitBeforeMeasuring) and null means interrupt.
    return withTimeoutOrNull(1000000000L) {
        waitUserCheckTimeResult(userCheckTime)
    }
}
