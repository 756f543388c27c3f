/*
 * Suspending waits for ConformanceTestService that poll shared flags and data-store values on
 * fixed ticks, logging about every tenth tick. They return true when their condition is met. The
 * measurement and check waits return null once isInterruptCheck() is false, and the pre-process
 * wait returns null only when its timeout expires. Before measuring, the steps run in order:
 * constellation draw and SSB sync, a one-time auto-scale trigger with an attenuation-mode wait,
 * then the fixed pre-wait. The pre-wait and check-time ticks advance the shared progressValue.
 */
package com.alvivo.csa_v1.service.conformance_test

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.util.NumbersUtil

import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Returns true after all stages, or null at the first failed interrupt check.
 */
private suspend fun ConformanceTestService.waitBeforeMeasuringResult(measPreWaitingTime: Long): Boolean? {
    val interval: Long = 100
    var count: Int = 0
    var cnt = 0

    // DL Constellation: wait for the first measurement draw, then for SSB sync in FPGA mode 1
    if(tempMeasResultVO.measType == MeasurementType.NR5G_DL_CONSTELLATION) {
        log("Const 1 Meas Wait Process")
        // Arms draw detection, and the loop then polls isMeasDrew every 100 ms.
        isMeasDrewCheck = true
        delay(interval)
        while (true) {
            cnt++
            if(cnt % 10 == 0)
                log("Const 1 Meas Wait... : ${interval * cnt} ms")
            if(isMeasDrew)
                break
            if(!isInterruptCheck())
                return null
            delay(interval)
        }
        // Resetting cnt lets the pre-wait below count from zero, and clearing both flags leaves no
        // stale draw for the auto-scale wait.
        cnt = 0
        isMeasDrew = false
        isMeasDrewCheck = false

        log("Sync Wait Process")

        while (true) {
            val fpgaMode = NumbersUtil.convertType(Int::class.java, dataStore?.GetData("SYS:FPGA_MODE", 0))
            val syncFlagRaw = dataStore?.GetData<Any>("SYS:SSB_SYNC_FLAG")
            val syncFlag = NumbersUtil.convertType(Int::class.java, syncFlagRaw)
            count++
            if(syncFlag != null && syncFlag == 4) {
                if (fpgaMode != null && fpgaMode == 1)
                    break
            }
            delay(interval)
            if (count % 10 == 0)
                log("Sync Wait... : ${interval * count} ms")
            if(!isInterruptCheck())
                return null
        }
    }

    // Skipped once an earlier call has seen the attenuation mode reach 1.
    if (!isAutoScaleComplete) {
        if(isAutoScaleSetupMeas(tempMeasResultVO.measType)) {
            log("Auto Scale Process")

            // Constellation has already waited for a draw above, so auto scale starts at once,
            // while other types first wait for their first draw.
            if(tempMeasResultVO.measType == MeasurementType.NR5G_DL_CONSTELLATION)
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SP:AUTO_SCALE", null, true)
            else {
                isMeasDrewCheck = true
                count = 0
                delay(interval)
                while (true) {
                    count++
                    if (count % 10 == 0)
                        log("First Meas Draw Wait... : ${interval * count} ms")
                    if (isMeasDrew) {
                        isMeasDrewCheck = false
                        isMeasDrew = false
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SYS_ACTION,
                            "SP:AUTO_SCALE",
                            null,
                            true
                        )
                        break
                    }
                    if (!isInterruptCheck())
                        return null
                    delay(interval)
                }
            }

            count = 0
            // Auto scale counts as finished when the technology's ATTEN_MODE reads 1.
            while (true) {
                val atten =
                    NumbersUtil.convertType(Int::class.java, dataStore?.GetData("${tempMeasResultVO.techStr}:ATTEN_MODE"))
                if (atten == 1) {
                    isAutoScaleComplete = true
                    break
                }
                delay(interval)
                count++
                if (count % 10 == 0)
                    log("Auto Scale Wait... : ${interval * count} ms")
                if (!isInterruptCheck())
                    return null
            }
        }
    }

    log("Meas Pre Waiting Time : $measPreWaitingTime ms")

    // Integer division: 2550 ms gives 25, so the loop ends at tick 25, after about 2.5 s, with
    // progress bumped at ticks 10 and 20.
    val refCnt: Long = (measPreWaitingTime / interval)
    delay(interval)
    while (true) {
        cnt++
        if (cnt % 10 == 0) {
            progressValue++
            setProgress(progressValue)
            log("Meas Pre Wait... : ${interval * cnt} ms")
        }

        // Checked before the count test, so an interrupt on the last tick still returns null.
        if(!isInterruptCheck())
            return null

        if (refCnt <= cnt)
            break
        delay(interval)
    }

    return true
}

/**
 * Has no interrupt check or time limit of its own, and waitPreServiceProcessStop bounds it.
 */
private suspend fun ConformanceTestService.waitPreServiceProcessStopResult(): Boolean? {
    var count = 0
    val interval: Long = 100

    if(serviceProcessEnabled)
        return true

    delay(interval)
    while (true) {
        count++
        if (count % 10 == 0)
            log("Pre Process Stop Wait... : ${interval * count} ms")
        if(serviceProcessEnabled)
            break
        delay(interval)
    }

    return true
}

private suspend fun ConformanceTestService.waitPreServiceProcessStop(timeout: Long): Boolean? {
    return withTimeoutOrNull(timeout) {
        waitPreServiceProcessStopResult()
    }
}

internal suspend fun ConformanceTestService.waitUserCheckTimeResult(userCheckTime: Long): Boolean? {
    var CheckMeasTime_cnt = 0

    log("Meas Check Time : $userCheckTime ms")

    val progressLeftCnt = (progressMax - progressValue)
    if(progressLeftCnt > 0) {
        // Spreads the remaining steps over the check time at ten ticks each: 5000 ms with 5 steps
        // left gives 100 ms ticks, ending at tick 50 with progress at progressMax. The 1 ms floor
        // keeps ticks positive when steps*10 exceeds userCheckTime.
        val progressInterval = (userCheckTime / (progressLeftCnt * 10)).coerceAtLeast(1L)
        delay(progressInterval)
        while (true) {
            CheckMeasTime_cnt++
            if (CheckMeasTime_cnt % 10 == 0) {
                progressValue++
                setProgress(progressValue)
                log("Meas Check Wait... : ${progressInterval * CheckMeasTime_cnt} ms")
            }

            if(!isInterruptCheck())
                return null

            if ((progressInterval * CheckMeasTime_cnt) >= userCheckTime)
                break
            delay(progressInterval)
        }
    }
    else {
        // Progress is already full, so the ticks are plain 100 ms with no progress updates.
        val interval: Long = 100
        delay(interval)
        while (true) {
            CheckMeasTime_cnt++
            if (CheckMeasTime_cnt % 10 == 0)
                log("Meas Check Wait... : ${interval * CheckMeasTime_cnt} ms")
            if(!isInterruptCheck())
                return null
            if ((interval * CheckMeasTime_cnt) >= userCheckTime)
                break
            delay(interval)
        }
    }

    return true
}
