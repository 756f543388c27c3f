/*
 * Starts an upload of the local file whose path arrives as the action's data, sending it as
 * user_calibration_file.bin with the byte 2; UpdateEightCompleteCallback then reports that path to
 * the reducer.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.xcan

import com.alvivo.lib.event_processor.action_based.Action_F

internal suspend fun updateEightUploadAction(action: Action_F, reducer: XcanMsgSendReducer_F) {
    val filePath = action.data as String

    XcanBTFileProtocolManager.upload(
        filePath,
        2.toByte(),
        "user_calibration_file.bin",
        UpdateEightCompleteCallback(reducer, filePath)
    )
}
