/*
 * Suspends the measurement flow in up to three polling stages of 100 ms ticks, returning null as
 * soon as isInterruptCheck reports false and true once the last stage ends. For constellation and
 * DL/UL multiview measurements it first waits for isMeasDrew, then for SYS:SSB_SYNC_FLAG 4
 * together with SYS:FPGA_MODE 1 in dataStore. While auto scale is still pending for the
 * measurement type, it issues SP:AUTO_SCALE and waits until the tech's ATTEN_MODE reads 1. For
 * types other than constellation, the command is sent only after the first draw. Finally it waits
 * measPreWaitingTime, advancing the progress bar once per second.
 */
package com.alvivo.csa_v1.service.eum_station_test

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.util.NumbersUtil
import kotlinx.coroutines.delay

suspend fun EumService.waitBeforeMeasuringResult(measPreWaitingTime: Long): Boolean? {
    val timerInterval: Long = 100
    var cnt = 0

    if (tempMeasResultVO.measType == MeasurementType.NR5G_DL_CONSTELLATION
        || tempMeasResultVO.measType == MeasurementType.NR5G_DL_UL_MULTIVIEW) {
        println("[eUM-Test] Const 1 Meas Wait Process")

        // isMeasDrewCheck stays true for the whole draw wait and is cleared together with
        // isMeasDrew once the draw is seen, so a later stage starts with both flags false.
        isMeasDrewCheck = true
        delay(timerInterval)

        while (true) {
            cnt++
            if (cnt % 10 == 0) {
                println("[eUM-Test] Const 1 Meas Wait... : ${cnt * timerInterval} ms")
            }

            if (isMeasDrew) {
                isMeasDrewCheck = false
                isMeasDrew = false
                cnt = 0

                break
            }

            if (!isInterruptCheck()) {
                return null
            }
            delay(timerInterval)
        }

        // Both values must match in the same poll: sync flag 4 and FPGA mode 1. A null from either
        // keeps the loop waiting.
        while (true) {
            val fpgaMode = NumbersUtil.convertType(
                Int::class.java,
                dataStore?.GetData("SYS:FPGA_MODE", 0)
            )
            val syncFlag = NumbersUtil.convertType(
                Int::class.java,
                dataStore?.GetData("SYS:SSB_SYNC_FLAG")
            )

            if (syncFlag != null && syncFlag == 4) {
                if (fpgaMode != null && fpgaMode == 1) {
                    break
                }
            }

            delay(timerInterval)

            cnt++
            if (cnt % 10 == 0) {
                println("[eUM-Test] Sync Wait... : ${cnt * timerInterval} ms")
            }

            if (!isInterruptCheck()) {
                return null
            }
        }
    }

    //첫 측정 Draw 이후 Auto Scale 진행
    if (!isAutoScaleComplete && isAutoScaleSetupMeas(tempMeasResultVO.measType)) {
        // Constellation starts auto scale at once because its draw was already awaited above.
        // Other types first wait for their first draw here.
        if (tempMeasResultVO.measType == MeasurementType.NR5G_DL_CONSTELLATION) {
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.SYS_ACTION,
                "SP:AUTO_SCALE",
                null,
                true
            )
        } else {
            isMeasDrewCheck = true
            cnt = 0

            delay(timerInterval)

            while (true) {
                cnt++
                if (cnt % 10 == 0) {
                    println("[eUM-Test] First Meas Draw Wait... : ${cnt * timerInterval} ms")
                }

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

                if (!isInterruptCheck()) {
                    return null
                }

                delay(timerInterval)
            }
        }

        // isAutoScaleComplete is set only when ATTEN_MODE for tempMeasResultVO.techStr reads 1, so
        // later calls skip this whole stage.
        cnt = 0
        while (true) {
            val integer = NumbersUtil.convertType(
                Int::class.java,
                dataStore?.GetData(tempMeasResultVO.techStr + ":ATTEN_MODE")
            )

            if (integer != null && integer == 1) {
                isAutoScaleComplete = true
                break
            }

            delay(timerInterval)

            cnt++
            if (cnt % 10 == 0) {
                println("[eUM-Test] Auto Scale Wait... : ${cnt * timerInterval} ms")
            }

            if (!isInterruptCheck()) {
                return null
            }
        }
    }

    println("[eUM-Test] Meas Pre Waiting Time : $measPreWaitingTime ms")
    // For example, 3000 ms gives refCnt 30, so true comes after about 30 ticks with two progress
    // steps. A value under 200 ms returns on the first tick, after the 100 ms delay below.
    val refCnt = measPreWaitingTime / timerInterval
    cnt = 0

    delay(timerInterval)

    while (true) {
        cnt++
        if (cnt % 10 == 0) {
            // Every tenth tick, i.e. each second, adds one progress step.
            progressValue++
            setProgress(progressValue)

            println("[eUM-Test] Meas Pre Wait... : ${cnt * timerInterval} ms")
        }

        if (!isInterruptCheck()) {
            return null
        }

        if (refCnt <= cnt) {
            return true
        }
        delay(timerInterval)
    }
}
