/*
 * Sends an SSB frequency, waits until the frequency-setting progress dialog closes, then switches
 * tech and measurement type. It then marks the scenario ready and saves the stored location
 * bitmap. The steps run strictly in order, each after the previous one.
 */
package com.alvivo.csa_v1.dialog.eum

import android.graphics.Bitmap
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.ui.menu.E_ProgressUtils.INSTANCE as E_ProgressUtils
import com.alvivo.csa_v1.service.eum_station_test.EumScenario
import com.alvivo.csa_v1.service.eum_station_test.EumService
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import kotlinx.coroutines.delay

suspend fun eumLocationSetWork(ssbFreq: Long?, scenario: EumScenario?, dataStore: IDataStore) {
    delay(1000L)
    AppController_CSA.SendMessage("NR5G:SSB:FREQUENCY", ssbFreq, true)
    // Wait until the SSB frequency setting progress dialog is closed
    do {
        delay(500L)
    } while (E_ProgressUtils.isProgressShowing("PROGRESS_DIALOG:SSB_FREQ_SETTING"))

    AppController_CSA.Act(
        ActionType_F.E_ProtocolActionType.SYS_ACTION,
        "TECH_TYPE",
        TechType.NR5G_SETUP,
        true
    )

    AppController_CSA.Act(
        ActionType_F.E_ProtocolActionType.SYS_ACTION,
        "MEAS_TYPE",
        MeasurementType.SP_CHENNEL_POWER,
        true
    )

    // A null scenario throws NullPointerException here, after the tech and measurement actions
    // have already been sent.
    EumService.serviceReady(scenario!!, true)

    // The cast yields null when nothing is stored, but throws ClassCastException if the stored
    // value is not a Bitmap.
    val stationMap: Bitmap? = dataStore.GetData("EUM:LOCATION:BITMAP") as Bitmap?
    EumService.saveStationMap(stationMap)
}
