/*
 * Timer task that, when run, dispatches a UI action through the app controller to close the custom
 * progress dialog.
 */
package com.alvivo.csa_v1.dialog.system

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.lib.event_processor.action_based.ActionType_F

import java.util.TimerTask

class CloseProgressTask : TimerTask() {
    override fun run() {
        AppController_CSA.Act(
            ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CUSTOM_PROGRESS:CLOSE",
            true, true
        )
    }
}
