/*
 * Restores the tech type and measurement type saved under the PRIVATE5G:LAST keys after a
 * one-second pause, switches the menu to MODE and reloads the graph. Unless the restored
 * measurement is one of the two EUM types, it then compares SYS:FPGA_MODE with the mode that
 * measurement group uses and, on a mismatch, discards the running measurement and shows the FPGA
 * image-booting progress dialog. Every path ends by setting the sweep mode to 0 and clearing
 * PRIVATE5G:STATION:ID.
 */
package com.alvivo.csa_v1.service.private5g_station_test

import android.util.Log
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.ui.menu.E_ProgressUtils.INSTANCE as E_ProgressUtils
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.menu.MenuType
import com.alvivo.lib.util.NumbersUtil
import kotlinx.coroutines.delay

suspend fun exitPrivate5GUI(dataStore : Store_F?) {
    delay(1000)

    // The casts throw if the store holds a value of another type; a null dataStore leaves both
    // values null, so nothing is restored.
    var lastMeasType = dataStore?.GetData(
        "PRIVATE5G:LAST:MEAS_TYPE",
        MeasurementType.SP_SWEPT_ANALYZER
    ) as MeasurementType?
    val lastTechType = dataStore?.GetData(
        "PRIVATE5G:LAST:TECH_TYPE",
        TechType.SA_SETUP
    ) as TechType?
    if (lastTechType != null){
        // The tech type is restored before the measurement type, and both are restored before the
        // menu and graph actions.
        AppController_CSA.Act(
            ActionType_F.E_ProtocolActionType.SYS_ACTION,
            "TECH_TYPE",
            lastTechType,
            true
        )
    }
    if (lastMeasType != null){
        AppController_CSA.Act(
            ActionType_F.E_ProtocolActionType.SYS_ACTION,
            "MEAS_TYPE",
            lastMeasType,
            true
        )
    }
    AppController_CSA.Act(
        ActionType_F.E_ProtocolActionType.SYS_ACTION,
        "MENU_TYPE",
        MenuType.MODE,
        true
    )

    AppController_CSA.Act(
        ActionType_F.E_ProtocolActionType.UI_ACTION,
        "GRAPH:RELOAD",
        null,
        true
    )
    // EUM measurements skip every FPGA check and the trailing one-second delay.
    if(lastMeasType == MeasurementType.EUM_FIELD_CHECK || lastMeasType==MeasurementType.EUM_IMPL_MANAGER){
        Log.d("e2two", "lastMeasType " + lastMeasType)
    }else{
        var currentFPGAMode = NumbersUtil.convertType(
            Int::class.javaPrimitiveType,
            dataStore?.GetData("SYS:FPGA_MODE", 0)
        )
        Log.d("e2two", "lastMeasType " + lastMeasType + " currentFPGAMode " +currentFPGAMode)
        // These five types use FPGA mode 1. For example, PCI_SCAN with SYS:FPGA_MODE 0 sends
        // SYS:MEAS_DISCARD and shows booting message 2, while mode 1 sends nothing.
        if (lastMeasType == MeasurementType.PCI_SCAN
            || lastMeasType == MeasurementType.NR5G_DL_CONSTELLATION
            || lastMeasType == MeasurementType.NR5G_DL_UL_MULTIVIEW
            || lastMeasType == MeasurementType.NR5G_DL_EIRP
            || lastMeasType == MeasurementType.WIFI_SCAN
        ) {
            if (currentFPGAMode == null || currentFPGAMode != 1) {
                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.SEND_MSG,
                    "SYS:MEAS_DISCARD",
                    null,
                    true
                )
                E_ProgressUtils.CreateBasicProgressDialogAndShowNonDelay(
                    AppController_CSA.mActivity,
                    "PROGRESS_DIALOG:FPGA_IMAGE_BOOTING",
                    AppController_CSA.mActivity.getText(R.string.image_booting_guide_msg_2)
                        .toString(),
                    false
                )

                Log.d("e2two", "image_booting_guide_msg_2 777")
            }
        } else {
            // Every other type, including a null lastMeasType, discards the measurement whatever
            // the current mode is.
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.SEND_MSG,
                "SYS:MEAS_DISCARD",
                null,
                true
            )
            if (currentFPGAMode == null || currentFPGAMode != 0) {
                // The six SP types need no mode setup here. With mode 1, SP_ACLR only gets the
                // discard, while any type outside this list also gets SP:MODE_SETUP and booting
                // message 1.
                if (lastMeasType != MeasurementType.SP_SWEPT_ANALYZER
                    && lastMeasType != MeasurementType.SP_CHENNEL_POWER
                    && lastMeasType != MeasurementType.SP_OBW
                    && lastMeasType != MeasurementType.SP_ACLR
                    && lastMeasType != MeasurementType.SP_SEM
                    && lastMeasType != MeasurementType.SP_SE
                ) {
                    AppController_CSA.Act(
                        ActionType_F.E_ProtocolActionType.SEND_MSG,
                        "SP:MODE_SETUP",
                        null,
                        true
                    )

                    E_ProgressUtils.CreateBasicProgressDialogAndShowNonDelay(
                        AppController_CSA.mActivity,
                        "PROGRESS_DIALOG:FPGA_IMAGE_BOOTING",
                        AppController_CSA.mActivity.getText(R.string.image_booting_guide_msg_1)
                            .toString(),
                        false
                    )
                    Log.d("e2two", "image_booting_guide_msg_1 4444")
                }
            }
        }
        // This pause runs on every non-EUM path, before the final parameter resets.
        delay(1000)
    }
    // This reset and the station ID clear run on every path, EUM included.
    AppController_CSA.Act(
        ActionType_F.E_ProtocolActionType.SET_PARM,
        "SYS:MEAS_SWEEP_MODE",
        0,
        true
    )
    AppController_CSA.Act(
        ActionType_F.E_ProtocolActionType.SET_PARM,
        "PRIVATE5G:STATION:ID",
        "",
        true
    )
}
