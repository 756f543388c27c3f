/*
 * This menu's initializeMenuItems reads the active parameter, current technology, measurement type
 * and data store into locals, and it adds no menu items.
 */
package com.alvivo.csa_v1.menu.sp

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.menu.AbsBaseMenu

class SP_IH_MEASURE_SETTING : AbsBaseMenu() {

    override fun initializeMenuItems() {
        // AppController 에서 넘겨 받은 데이터
        var parm = mAppCtrl.getActiveParameter() as TechType?
        var currentTech = AppController_CSA.getCurrentTech()
        var currentMeas = AppController_CSA.getMeasureType()
        var dataStore = AppController_CSA.GetDataStore()
    }
}
