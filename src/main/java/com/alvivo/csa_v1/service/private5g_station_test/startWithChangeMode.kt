/*
 * Makes sure the FPGA is in mode 1 before a start. When SYS:FPGA_MODE reads anything other than 1,
 * or convertType gives null, it discards the current measurement and shows the image-booting
 * dialog with guide message 2. It returns right away and does not wait for the mode to change.
 */
package com.alvivo.csa_v1.service.private5g_station_test

import android.util.Log
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.ui.menu.E_ProgressUtils.INSTANCE as E_ProgressUtils
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.util.NumbersUtil

suspend fun startWithChangeMode(dataStore : Store_F?) {
    val currentFPGAMode = NumbersUtil.convertType(
        Int::class.javaPrimitiveType,
        dataStore?.GetData("SYS:FPGA_MODE", 0)
    )
    // With mode 1 already set, nothing is sent and no dialog appears.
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
            AppController_CSA.mActivity.getText(R.string.image_booting_guide_msg_2).toString(),
            false
        )

        Log.d("e2two", "image_booting_guide_msg_2 666")
    }
}
