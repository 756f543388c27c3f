/*
 * Posts a user-setting request and polls every 200 ms until its callback sets the code. The
 * callback shows a toast for failures or server messages and stores the returned setting. For cmd
 * 1, the setting's downloadPath is then downloaded into the preset directory.
 */
package com.alvivo.csa_v1.dialog.system

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType
import com.alvivo.libcloud.retrofit.RetrofitClient
import com.alvivo.libcloud.retrofit.response.UserSetting
import kotlinx.coroutines.delay

suspend fun userSettingAsync(cmd: Int, fileName: String, uploadTime: String, userSettingSeq: Int): Int {
    var userSetting: UserSetting? = null
    var errorCode = -3

    RetrofitClient.postUserSetting(AppController_CSA.GetDataStore(), cmd, fileName, uploadTime, userSettingSeq){ code: Int, data: Any? ->

        // 클라우드 액세스 실패 Toast띄우기
        if(code == -2){
            AppController_CSA.Act(
                E_ProtocolActionType.UI_ACTION,
                "TOAST:BASIC:SHOW",
                "The server is not responding.",
                true
            )
        }
        // 클라우드 액세스 실패 Toast띄우기
        else if(code == -1){
            AppController_CSA.Act(
                E_ProtocolActionType.UI_ACTION,
                "TOAST:BASIC:SHOW",
                "Invalid request",
                true
            )
        }
        // 서버가 보낸 설명을 Toast로 띄우기
        else if(code > 0){
            // Positive codes carry a server description, which is shown as a toast. Codes of 0 and
            // above both keep the returned setting for the download step.
            userSetting = data as UserSetting
            AppController_CSA.Act(
                E_ProtocolActionType.UI_ACTION,
                "TOAST:BASIC:SHOW",
                userSetting?.description,
                true
            )
        }
        else {
            userSetting = data as UserSetting
        }

        // This is set after userSetting because the poll loop treats any change from -3 as a
        // complete answer.
        errorCode = code
    }

    // -3 means the callback has not answered yet
    while(true){
        delay(200)

        if(errorCode != -3){
            if(cmd!=1){
                return errorCode
            }
            break
        }
    }

    val fileName = fileName
    // Negative codes leave userSetting null, so cmd 1 returns here without downloading.
    val setting = userSetting ?: return errorCode
    println("[CLOUD] downloadPath : ${setting.downloadPath}" )
    // A file named a.dat is saved as userPresetDirPath/a.dat.
    val downloadPath = SystemUserPresetDialogFragment.userPresetDirPath + "/" + fileName // download/file name

    RetrofitClient.downloadFile(0, setting.downloadPath, downloadPath)

    return errorCode
}
