package com.alvivo.csa_v1.service.private5g_station_test

import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Returns true once serviceProcessEnabled is set, or null if the timeout passes first; polls every
 * 100 ms.
 */
suspend fun Private5gService.waitPreServiceProcessStop(timeout: Long): Boolean? {
    val ret = withTimeoutOrNull(timeout) {
        var timer = 100L
        var cnt = 0L

        while(true) {
            if (serviceProcessEnabled) {
                break
            }

            delay(timer)

            cnt++

            if (cnt % 10 == 0L) {
                println("[Private5G-Test] Pre Process Stop Wait... : ${timer * cnt} ms")
            }
        }

        true
    }

    return ret
}

suspend fun Private5gService.waitUserCheckTime(userCheckTime: Long): Boolean? {
    // Null means the timeout or an interrupt ended the wait.
    val ret = withTimeoutOrNull(userCheckTime) {
        println("[Private5G-Test] Meas Check Time : ${userCheckTime} ms")

        var timer = 100L
        var cnt = 0L

        val progLeftCnt = progressMax - progressValue
        if (progLeftCnt > 0) {
            // Spreads the remaining progress steps over the check time: 6000 ms with 3 steps left
            // gives 200 ms ticks, one step per 10 ticks.
            timer = userCheckTime / (progLeftCnt * 10)

            delay(timer)

            while(true) {
                cnt++

                if (cnt % 10 == 0L) {
                    progressValue++
                    setProgress(progressValue)

                    println("[Private5G-Test] Meas Check Wait... : ${timer * cnt} ms")
                }

                // A false interrupt check ends the wait early with null.
                if (!isInterruptCheck()) {
                    return@withTimeoutOrNull null
                }

                if (cnt * timer >= userCheckTime) {
                    break
                }

                delay(timer)
            }
        }
        else {
            delay(timer)

            while(true) {
                cnt++

                if (cnt % 10 == 0L) {
                    println("[Private5G-Test] Meas Check Wait... : ${timer * cnt} ms")
                }

                if (!isInterruptCheck()) {
                    return@withTimeoutOrNull null
                }

                if (cnt * timer >= userCheckTime) {
                    break
                }

                delay(timer)
            }
        }

        true
    }

    return ret
}
