/*
 * Waits userCheckTime while spreading the remaining progress steps across it, returning null on
 * interrupt and true once the elapsed ticks reach that time. With no steps left, it waits in fixed
 * 100 ms ticks without touching progress.
 */
package com.alvivo.csa_v1.service.eum_station_test

import kotlinx.coroutines.delay

suspend fun EumService.waitUserCheckTimeResult(userCheckTime: Long): Boolean? {
    println("[eUM-Test] Meas Check Time : $userCheckTime ms")
    var cnt = 0

    val progressLeftCnt = progressMax - progressValue
    if (progressLeftCnt > 0) {  // 남은 progress 단계에 맞춰 대기 간격을 나눔
        // Ten ticks per remaining step. For example, progressMax 100, progressValue 80 and
        // userCheckTime 10000 give 10000 / 200 = 50 ms ticks, so 200 ticks raise progress to 100
        // as the time ends. Short times that divide to 0 are lifted to 1 ms.
        val timerInterval = (userCheckTime / (progressLeftCnt * 10)).coerceAtLeast(1L)

        delay(timerInterval)

        while (true) {
            cnt++
            if (cnt % 10 == 0) {
                progressValue++
                setProgress(progressValue)

                println("[eUM-Test] Meas Check Wait... : ${cnt * timerInterval} ms")
            }

            if (!isInterruptCheck()) {
                return null
            }

            // The interrupt check comes before the time check, so an interrupt on the last tick
            // still yields null.
            if (cnt * timerInterval >= userCheckTime) {
                return true
            }

            delay(timerInterval)
        }
    } else {
        val timerInterval: Long = 100

        delay(timerInterval)

        while (true) {
            cnt++
            if (cnt % 10 == 0) {
                println("[eUM-Test] Meas Check Wait... : ${cnt * timerInterval} ms")
            }

            if (!isInterruptCheck()) {
                return null
            }

            if (cnt * timerInterval >= userCheckTime) {
                return true
            }

            delay(timerInterval)
        }
    }
}
