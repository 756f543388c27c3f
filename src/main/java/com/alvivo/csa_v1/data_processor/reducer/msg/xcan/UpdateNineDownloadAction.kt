/*
 * Requests user_calibration_file.bin with the byte 2 and stores it at the path carried as the
 * action's data; UpdateNineCompleteCallback then reports that path to the reducer.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.xcan

import com.alvivo.lib.event_processor.action_based.Action_F

internal suspend fun updateNineDownloadAction(action: Action_F, reducer: XcanMsgSendReducer_F) {
    val destFilePath = action.data as String

    XcanBTFileProtocolManager.download(
        2.toByte(),
        "user_calibration_file.bin",
        destFilePath,
        UpdateNineCompleteCallback(reducer, destFilePath)
    )
}
