/*
 * Uploads each selected preset file and registers each successful upload through userSetting,
 * updating the progress text after every file. At the end it closes the progress display and
 * refreshes the dialog view.
 */
package com.alvivo.csa_v1.dialog.system

import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType
import com.alvivo.libcloud.retrofit.RetrofitClient
import java.text.SimpleDateFormat
import kotlinx.coroutines.delay

suspend fun SystemUserPresetDialogFragment.uploadFunction(uploadTargetList: ArrayList<SystemUserPresetDialogFragment.UserPresetFileInfo>){

    var tRet : Boolean
    // Starts at -3 and keeps only the latest registration result. The completion toast therefore
    // depends on the last successful upload and never shows if no upload succeeded.
    var tRet_user_setting = -3
    var file: SystemUserPresetDialogFragment.UserPresetFileInfo

    for ((i, _) in uploadTargetList.withIndex()) {
        file = uploadTargetList[i]
        tRet = RetrofitClient.uploadFile(0,file.fullPath,file.fileName,RetrofitClient.ftpUserPresetPath)
        if (tRet) {
            tRet_user_setting = userSetting(0, file.fileName,
                SimpleDateFormat("yyyyMMddHHmmss").format(file.saveDate), -1)

        }

        // For the third of five files, this shows the progress text followed by (3/5).
        changeProgress(fragmentActivity.resources.getString(R.string.progress_comment_state_upload) + "(${i+1}/${uploadTargetList.size})")

        delay(100)
    }
    if (tRet_user_setting == 0)
        AppController_CSA.Act(
            E_ProtocolActionType.UI_ACTION,
            "TOAST:BASIC:SHOW",
            "Upload Complete",
            true
        )
    dismissProgress()
    updateView()
}
