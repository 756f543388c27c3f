/*
 * Picks what the user sees when the EUM result dialog opens. If the FTP connection check succeeds,
 * an alert asks the user to confirm test completion. Otherwise a basic toast reports an abnormal
 * server connection.
 */
package com.alvivo.csa_v1.dialog.eum

import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.FTPUtil
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import java.util.HashMap
import rx.functions.Action1

suspend fun eumOnCreateViewAction(fragment: EumResultDialogFragment) {
    val ftpAccount: HashMap<*, *>? =
        AppController_CSA.GetDataStore().GetData("EUM:ACCOUNT") as HashMap<*, *>?
    if(FTPUtil.checkConnect()) {
        // The payload is ordered as title, message, button labels (OK, Cancel), then one callback
        // per button. OK calls fragment.changeStatusComplete(), and the null entry gives Cancel no
        // callback.
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
            Lists.newArrayList(
                AppController_CSA.GetContext().resources.getString(R.string.eum_test_complete_title),
                AppController_CSA.GetContext().resources.getString(R.string.eum_test_complete_comment),
                arrayOf<String>(
                    AppController_CSA.GetContext().resources.getString(R.string.ok),
                    AppController_CSA.GetContext().resources.getString(R.string.cancel)
                ),
                Lists.newArrayList<Action1<IDataStore?>?>(
                    Action1 { fragment.changeStatusComplete() },
                    null)
            ), true)
    } else {
       AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
           AppController_CSA.GetContext().resources.getString(R.string.toast_dev_server_connection_abnormal)
           , true)
    }
}
