/*
 * Holds a value for a keypad fragment's target key; run() reads that key at call time, sends a
 * SET_PARM action through the app controller and returns it.
 */
package com.alvivo.csa_v1.dialog.keypad

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Action_F

class CustomKeypadSetParmAction(private val fragment: CustomKeypadFragment, private val value: Double) {

    fun run(): Action_F {
        return AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, fragment.targetKey, value, true)
    }
}
