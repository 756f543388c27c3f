/*
 * Polls serviceProcessEnabled every 100 ms, logging each second, and returns true once it is set.
 * It never returns null or stops by itself, so waitPreServiceProcessStop bounds it with a timeout.
 */
package com.alvivo.csa_v1.service.eum_station_test

import kotlinx.coroutines.delay

suspend fun EumService.waitPreServiceProcessStopResult(): Boolean? {
    val timerInterval: Long = 100
    var cnt = 0

    if (serviceProcessEnabled) {
        return true
    }

    delay(timerInterval)

    while (true) {
        cnt++
        if (cnt % 10 == 0) {
            println("[eUM-Test] Pre Process Stop Wait... : ${cnt * timerInterval} ms")
        }

        if (serviceProcessEnabled) {
            return true
        }

        delay(timerInterval)
    }
}
