/*
 * Pushes a firmware or OS zip to the device over SFTP on the standard port 22 and, on success,
 * gives the reducer the matching update command number. The isOSUpdate flag fixes the remote file
 * name, the command number and the bundled raw resource together. A null filePath uploads that
 * bundled resource; otherwise the given local file is sent. A progress dialog is shown first, and
 * any failure closes it and shows an error alert. The SFTP account values declared here are also
 * used by the calibration and waveform uploads.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.xcan

import com.google.common.collect.Lists
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.protocol.SFTPClient
import com.alvivo.csa_v1.protocol.XcanProtocolManager
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore

import kotlinx.coroutines.delay

import rx.functions.Action1

/** SFTP Client */
// FW루트계정 사용자 Id/pass
internal val updaterUserName = "root"
internal val updaterPassword = "SFTP_PASSWORD_PLACEHOLDER"    // 파일전송 접속 비밀번호

// 파일전송 경로
private val xcan_fu_file_path = "/run/media/mmcblk1p1/fw"

private val xcan_fu_file_name_fw = "xcan_fw.zip"
private val xcan_fu_file_name_os = "xcan_os.zip"

/**
 * Must be called from a coroutine because of the 100 ms delay after the dialog is shown.
 */
internal suspend fun uploadFwUpdateFileAction(isOSUpdate: Boolean, filePath: String?, reducer: XcanMsgSendReducer_F) {
    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CUSTOM_PROGRESS:SHOW", "Xcan Firmware Update Processing", true)
    delay(100)

    // SFTP File Update 클라이언트 연결
    val sftpRoot = SFTPClient(XcanProtocolManager.connectIP, 22, updaterUserName, updaterPassword)
    // Stays false unless an upload returns true, so a failed connect falls straight through to the
    // error path.
    var result = false
    val raw_id: Int
    val src_fileName: String
    val msg_cmd: Int    // 업데이트 요청 메시지 명령
    // Example: isOSUpdate true gives xcan_os.zip, command 7 and R.raw.xcan_os, so the remote path
    // becomes /run/media/mmcblk1p1/fw/xcan_os.zip.
    if (isOSUpdate) {
        src_fileName = xcan_fu_file_name_os
        msg_cmd = 7
        raw_id = com.alvivo.R.raw.xcan_os
    } else {
        src_fileName = xcan_fu_file_name_fw
        msg_cmd = 6
        raw_id = com.alvivo.R.raw.xcan_fw
    }

    // 클라이언트 접속 성공 시점
    if (sftpRoot.connect()) {
        // 리소스 zip 파일 업데이트
        if (filePath == null) {
            val FwzipResource = AppController_CSA.mActivity.applicationContext.resources.openRawResource(raw_id)
            val destPath = String.format("%s/%s", xcan_fu_file_path, src_fileName)

            result = sftpRoot.uploadFile(FwzipResource, destPath)
            // The session is closed before the reducer is told, so the completion step never runs
            // with this connection still open.
            if (result == true) {
                sftpRoot.disconnect()
                reducer.uploadFwUpdateFileComplete(msg_cmd)
            }
        } else {
            val destPath = String.format("%s/%s", xcan_fu_file_path, src_fileName)
            result = sftpRoot.uploadFile(filePath, destPath)
            if (result == true) {
                sftpRoot.disconnect()
                reducer.uploadFwUpdateFileComplete(msg_cmd)
            }
        }
        // Only a failed upload reaches this with a live session, since successful ones already
        // disconnected above; this avoids closing twice.
        if (!result) {
            sftpRoot.disconnect()
        }
    }

    // This covers both a failed connect and a failed upload, because result stays false in either
    // case. The progress dialog shown at the start is closed before the error.
    if (!result) {
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CUSTOM_PROGRESS:CLOSE", true, true)
        AppController_CSA.Act(
            ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
            Lists.newArrayList(
                AppController_CSA.GetContext().resources.getString(com.alvivo.lib.contents.R.string.dlg_alert_title_default),
                "SFTP File Send Err",
                arrayOf(AppController_CSA.GetContext().resources.getString(com.alvivo.lib.R.string.ok)),
                Lists.newArrayList<Action1<IDataStore>>(Action1 {
                }))
            ,
            true
        )
    }
}
