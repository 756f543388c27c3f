/*
 * Holds a Private 5G measurement back until its result can be taken. It polls every 100 ms and
 * returns null as soon as service.isInterruptCheck() is false, or true once every phase ends. NR5G
 * constellation and multiview first wait for a drawn measurement, then for SSB sync flag 4 with
 * FPGA mode 1. If auto-scale is needed and not yet done, it sends SP:AUTO_SCALE and waits for the
 * ATTEN_MODE value to read 1. It then waits out measPreWaitingTime. The isMeasDrewCheck and
 * isMeasDrew flags are shared with the code that reports drawing.
 */
package com.alvivo.csa_v1.service.private5g_station_test

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.util.NumbersUtil
import kotlinx.coroutines.delay

suspend fun waitBeforeMeasuringResult(service: Private5gService, measPreWaitingTime: Long) : Boolean? {
    val timerInterval = 100L
    // Integer division gives whole ticks, so 2500 ms gives 25 ticks. Anything under 100 ms gives
    // 0, but the final loop still runs one tick.
    val isStopMax = measPreWaitingTime / timerInterval
    var cnt = 0
    var cnt1 = 0

    if(service.tempMeasResultVO.measType == MeasurementType.NR5G_DL_CONSTELLATION || service.tempMeasResultVO.measType == MeasurementType.NR5G_DL_UL_MULTIVIEW) {
        println("[Private5G-Test] Const 1 Meas Wait Process")
        // Raising isMeasDrewCheck before polling asks for the next draw to be reported. Both flags
        // are cleared once it arrives, so the next wait starts fresh.
        service.isMeasDrewCheck = true
        delay(timerInterval)
        while (true) {
            cnt1++
            if (cnt1 % 10 == 0) {
                println("[Private5G-Test] Const 1 Meas Wait... : " + cnt1 * timerInterval + " ms")
            }

            if (service.isMeasDrew) {
                service.isMeasDrewCheck = false
                service.isMeasDrew = false
                break
            }

            // The interrupt check runs on every tick of every loop, so a stop is noticed within
            // about 100 ms.
            if (!service.isInterruptCheck()) {
                return null
            }
            delay(timerInterval)
        }
        cnt1 = 0

        // This loop has no time limit; only sync or an interrupt ends it.
        while (true) {
            //Sync 대기
            val currentFPGAMode = NumbersUtil.convertType(
                Int::class.javaPrimitiveType,
                service.dataStore?.GetData("SYS:FPGA_MODE", 0)
            )
            val tempSyncFlag = NumbersUtil.convertType(
                Int::class.javaPrimitiveType,
                service.dataStore?.GetData("SYS:SSB_SYNC_FLAG")
            )
            // A null sync flag or mode counts as not ready and keeps the loop waiting.
            if (tempSyncFlag != null && tempSyncFlag == 4 && currentFPGAMode != null && currentFPGAMode == 1) {
                break
            }
            delay(timerInterval)
            cnt1++
            if (cnt1 % 10 == 0) {
                println("[Private5G-Test] Sync Wait... : " + cnt1 * timerInterval + " ms")
            }
            if (!service.isInterruptCheck()) {
                return null
            }
        }
    }


    //AutoScale 설정
    if(!service.isAutoScaleComplete && service.isAutoScaleSetupMeas(service.tempMeasResultVO.measType)) {
        // Constellation has already passed a draw wait above, so it auto-scales at once. Other
        // types first wait for their first draw.
        if(service.tempMeasResultVO.measType == MeasurementType.NR5G_DL_CONSTELLATION) {
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.SYS_ACTION,
                "SP:AUTO_SCALE",
                null,
                true
            )
        } else { // 최초 Measurement 만 Draw 체크
            service.isMeasDrewCheck = true
            cnt1 = 0
            delay(timerInterval)
            while (true) {
                cnt1++
                if (cnt1 % 10 == 0) {
                    println("[Private5G-Test] First Meas Draw Wait... : " + cnt1 * timerInterval + " ms")
                }

                if (service.isMeasDrew) {
                    service.isMeasDrewCheck = false
                    service.isMeasDrew = false
                    AppController_CSA.Act(
                        ActionType_F.E_ProtocolActionType.SYS_ACTION,
                        "SP:AUTO_SCALE",
                        null,
                        true
                    )
                    break
                }

                if (!service.isInterruptCheck()) {
                    return null
                }
                delay(timerInterval)
            }
        }

        cnt = 0
        while (true) {
            //AutoScale 설정이 끝났는지 확인
            val tempAutoScaleCheck = NumbersUtil.convertType(
                Int::class.javaPrimitiveType,
                service.dataStore?.GetData(service.tempMeasResultVO.techStr + ":ATTEN_MODE")
            )

            // Setting isAutoScaleComplete makes later calls skip this whole phase while it stays
            // true.
            if (tempAutoScaleCheck == 1) {
                service.isAutoScaleComplete = true
                break
            }
            delay(timerInterval)
            cnt++
            if (cnt % 10 == 0) {
                println("[Private5G-Test] Auto Scale Wait... : " + cnt * timerInterval + " ms")
            }
            if (!service.isInterruptCheck()) {
                return null
            }
        }
    }
    println("[Private5G-Test] Meas Pre Waiting Time : $measPreWaitingTime ms")

    // Wait out the pre-measurement time, advancing the progress every 10 ticks
    cnt = 0
    delay(timerInterval)
    // With 25 ticks, the first delay plus 24 more give 2500 ms. Progress rises by one at ticks 10
    // and 20.
    while (true) {
        cnt++
        if (cnt % 10 == 0) {
            service.progressValue = service.progressValue + 1
            service.setProgress(service.progressValue)
            println("[Private5G-Test] Meas Pre Wait... : " + cnt * timerInterval + " ms")
        }

        if (!service.isInterruptCheck()) {
            return null
        }
        // The interrupt is checked before this limit, so a stop on the last tick still returns
        // null.
        if (isStopMax <= cnt) {
            break
        }
        delay(timerInterval)
    }
    return true
}
