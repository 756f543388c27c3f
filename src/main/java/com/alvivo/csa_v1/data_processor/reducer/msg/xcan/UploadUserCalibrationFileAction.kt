/*
 * Uploads a local calibration file over SFTP into the device's VSWR calibration folder as
 * user_calibration_file.bin, closing the session after any successful connect. On success the
 * original local path goes to the reducer. A failed connect or upload instead closes the progress
 * dialog and shows an error alert.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.xcan

import com.google.common.collect.Lists
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.protocol.SFTPClient
import com.alvivo.csa_v1.protocol.XcanProtocolManager
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore

import rx.functions.Action1

internal fun uploadUserCalibrationFileAction(filePath: String, reducer: XcanMsgSendReducer_F) {
    // SFTP File Update 클라이언트 연결
    val sftpRoot = SFTPClient(XcanProtocolManager.connectIP, 22, updaterUserName, updaterPassword)
    // Stays false when the connect fails, so that case shares the error path with a failed upload.
    var isSuccess = false

    // 클라이언트 접속 성공 시점
    if (sftpRoot.connect()) {
        val destPath = String.format("%s/%s", "/run/media/mmcblk1p1/ad936x/VSWR/calibration", "user_calibration_file.bin")
        isSuccess = sftpRoot.uploadFile(filePath, destPath)
        // Disconnects whether or not the upload succeeded, before either the reducer or the UI is
        // told.
        sftpRoot.disconnect()
    }

    if (isSuccess) {
        reducer.uploadUserCalibrationFileComplete(filePath)
    } else {
        AppController_CSA.Act(
            ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CUSTOM_PROGRESS:CLOSE", true, true
        )

        // The alert's only button carries an empty Action1, so dismissing it runs nothing further.
        AppController_CSA.Act(
            ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
            Lists.newArrayList(
                AppController_CSA.GetContext().resources.getString(com.alvivo.lib.contents.R.string.dlg_alert_title_default),
                "SFTP File Send Err",
                arrayOf(AppController_CSA.GetContext().resources.getString(com.alvivo.lib.R.string.ok)),
                Lists.newArrayList<Action1<IDataStore>>(Action1 {

                })
            ),
            true
        )
    }
}
