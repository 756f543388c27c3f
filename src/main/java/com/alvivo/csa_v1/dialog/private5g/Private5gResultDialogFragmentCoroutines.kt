/*
 * Suspending helpers for the private 5G result flow. sendSsbFrequency sends the SSB frequency,
 * waits for the matching progress dialog to close, then switches tech and measurement modes,
 * readies Private5gService and saves any stored station map. waitSsbFrequencySetting runs that
 * sequence under a ten-second limit and dismisses the dialog if time runs out.
 * uploadResultFileToFtp builds a per-account remote directory and returns the FTP upload's result.
 */
package com.alvivo.csa_v1.dialog.private5g

import android.graphics.Bitmap
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.FTPUtil
import com.alvivo.csa_v1.data_processor.reducer.ui.menu.E_ProgressUtils.INSTANCE as E_ProgressUtils
import com.alvivo.csa_v1.service.private5g_station_test.Private5gScenario
import com.alvivo.csa_v1.service.private5g_station_test.Private5gService
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import java.util.HashMap

/**
 * 5G SSB 주파수 설정 함수
 */
suspend fun sendSsbFrequency(ssbFreq: Long?, scenario: Private5gScenario?, dataStore: IDataStore) {
    // 1초 대기
    delay(1000)

    // 주파수 전송
    AppController_CSA.SendMessage("NR5G:SSB:FREQUENCY", ssbFreq, true)

    // 진행 다이얼로그가 닫힐 때까지 대기 후 모드 전환
    do {
        // The do-while always sleeps at least once, so the dialog check first runs 500 ms after
        // the send.
        delay(500)
    } while (E_ProgressUtils.isProgressShowing("PROGRESS_DIALOG:SSB_FREQ_SETTING"))
    // Reached only after the progress dialog is gone. If it never closes, the timeout in
    // waitSsbFrequencySetting cancels the coroutine here.
    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", TechType.NR5G_SETUP, true)
    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.SP_CHENNEL_POWER, true)

    // 엔진 준비
    Private5gService.serviceReady(scenario!!, true)

    // 도면 데이터 설정
    val stationMap = dataStore.GetData("PRIVATE5G:LOCATION:BITMAP") as Bitmap?
    if (stationMap != null) {
        Private5gService.saveStationMap(stationMap)
    }
}

/**
 * 5G SSB 주파수 설정시 시간 초과 함수
 */
suspend fun waitSsbFrequencySetting(ssbFreq: Long?, scenario: Private5gScenario?, dataStore: IDataStore) {
    try {
        // The 10 000 ms budget covers the 1 s initial delay plus all polling, which leaves about 9
        // s for the dialog to close. On timeout, the mode switch and service steps are skipped and
        // the exception is swallowed, so callers return normally either way.
        withTimeout(10000) {
            // scenario must be non-null by the time polling ends, because sendSsbFrequency applies
            // !! to it.
            sendSsbFrequency(ssbFreq, scenario, dataStore)
        }
    } catch (e: TimeoutCancellationException) {
        // The dismiss runs only if the dialog is still shown, so a dialog that closed just before
        // the timeout is left alone.
        if (E_ProgressUtils.isProgressShowing("PROGRESS_DIALOG:SSB_FREQ_SETTING"))
            E_ProgressUtils.DismissBasicProgessDialog(AppController_CSA.mActivity, "PROGRESS_DIALOG:SSB_FREQ_SETTING")
    }
}
/**
 * 5G FTP 파일 업로드 함수
 */
suspend fun uploadResultFileToFtp(localFilePath: String, remoteFilePath: String): Boolean {
    // FTP 계정 정보
    val account = AppController_CSA.GetDataStore().GetData("PRIVATE5G:ACCOUNT") as HashMap<*, *>
    // The account map's "name" entry fills the format to give the per-user remote directory. If
    // PRIVATE5G:ACCOUNT is missing or not a HashMap, the cast above throws before any upload.
    val directory = String.format(FeatureCSA.INNO_FTP_PRIVATE5G_USER_DB_PATH_FORMAT, account["name"])

    // FTP 업로드
    return FTPUtil.uploadFile(localFilePath, remoteFilePath, directory) }
