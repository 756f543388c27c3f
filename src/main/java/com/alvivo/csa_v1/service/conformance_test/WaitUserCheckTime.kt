package com.alvivo.csa_v1.service.conformance_test

import kotlinx.coroutines.withTimeoutOrNull

/**
 * 사용자 입력을 대기함
 */
suspend fun ConformanceTestService.waitUserCheckTime(userCheckTime: Long): Boolean? {
    // withTimeoutOrNull gives null once userCheckTime milliseconds pass without a result, so null
    // means the wait timed out, which callers can tell apart from a false answer.
    return withTimeoutOrNull(userCheckTime) {
        waitUserCheckTimeResult(userCheckTime)
    }
}
