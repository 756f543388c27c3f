/*
 * Uploads a local result file over FTP. It passes both paths plus a string made by formatting
 * FeatureCSA.INNO_FTP_EUM_USER_DB_PATH_FORMAT with the "name" entry of the stored EUM account.
 */
package com.alvivo.csa_v1.dialog.eum

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.FTPUtil
import com.alvivo.features.FeatureCSA
import java.util.HashMap

suspend fun eumUploadResultFile(localFilePath: String, remoteFilePath: String,) {
    val ftpAccount: HashMap<String, Any>? =
        AppController_CSA.GetDataStore().GetData("EUM:ACCOUNT") as HashMap<String, Any>?
    FTPUtil.uploadFile(
        localFilePath,
        remoteFilePath,
        String.format(FeatureCSA.INNO_FTP_EUM_USER_DB_PATH_FORMAT, ftpAccount!!["name"])
    )
}
