/*
 * Runs waitPreServiceProcessStopResult under a timeOut limit; null means the limit elapsed first.
 */
package com.alvivo.csa_v1.service.eum_station_test

import kotlinx.coroutines.withTimeoutOrNull

suspend fun EumService.waitPreServiceProcessStop(timeOut: Long): Boolean? {
    return withTimeoutOrNull(timeOut) {
        waitPreServiceProcessStopResult()
    }
}
