/*
 * Uploads a waveform file over SFTP while a progress dialog is shown. Whatever its local name, the
 * device copy always lands at /run/media/mmcblk1p1/wfm/xcan_waveform.bin. Success hands the local
 * path to the reducer. A failed connect or upload closes the dialog, clears the waveform file name
 * parameter and shows an error alert.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.xcan

import com.google.common.collect.Lists
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.protocol.SFTPClient
import com.alvivo.csa_v1.protocol.XcanProtocolManager
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore

import rx.functions.Action1

internal fun uploadWaveformFileAction(filePath: String, reducer: XcanMsgSendReducer_F) {
    // The dialog is opened before connecting, so every later branch must either close it or leave
    // that to the reducer.
    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CUSTOM_PROGRESS:SHOW", "Set Waveform Processing", true)

    // SFTP File Update 클라이언트 연결
    val sftpRoot = SFTPClient(XcanProtocolManager.connectIP, 22, updaterUserName, updaterPassword)
    // False after a failed connect as well as after a failed upload, so both lead to the same
    // cleanup.
    var isSuccess = false

    // 클라이언트 접속 성공 시점
    if (sftpRoot.connect()) {
        val destPath = String.format("%s/%s", "/run/media/mmcblk1p1/wfm", "xcan_waveform.bin")
        isSuccess = sftpRoot.uploadFile(filePath, destPath)
        // The session is closed right after the transfer, before either outcome is reported.
        sftpRoot.disconnect()
    }

    if (isSuccess) {
        // Passes the local source path, not the fixed remote destination path.
        reducer.uploadWaveformFileComplete(filePath)
    } else {
        // On a failed connect or upload, the progress dialog is closed and the waveform file name
        // parameter is cleared to empty before the error is shown.
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CUSTOM_PROGRESS:CLOSE", true, true)
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "XCAN:SG:WAVEFORM_FILE_NAME", "", true)

        // The alert's only button carries an empty Action1, so dismissing it triggers nothing
        // more.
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
