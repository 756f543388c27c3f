/*
 * Runs the EUM location setup under a 10-second limit. If the limit expires first, it closes the
 * SSB frequency progress dialog if that dialog is still showing.
 */
package com.alvivo.csa_v1.dialog.eum

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.ui.menu.E_ProgressUtils.INSTANCE as E_ProgressUtils
import com.alvivo.csa_v1.service.eum_station_test.EumScenario
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

suspend fun eumLocationSetTimeout(ssbFreq: Long?, scenario: EumScenario?, dataStore: IDataStore) {
    try {
        // withTimeout cancels eumLocationSetWork at its next suspension point (one of its delays)
        // once 10000 ms pass. The TimeoutCancellationException is caught below, so the caller
        // returns normally.
        withTimeout(10000L) {
            eumLocationSetWork(ssbFreq, scenario, dataStore)
        }
    } catch (e: TimeoutCancellationException) {
        // Setup did not finish in time: close the pending progress dialog
        if (E_ProgressUtils.isProgressShowing("PROGRESS_DIALOG:SSB_FREQ_SETTING")) {
            E_ProgressUtils.DismissBasicProgessDialog(
                AppController_CSA.mActivity,
                "PROGRESS_DIALOG:SSB_FREQ_SETTING"
            )
        }
    }
}
