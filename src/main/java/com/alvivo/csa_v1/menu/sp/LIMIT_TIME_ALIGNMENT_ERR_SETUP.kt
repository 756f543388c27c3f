/*
 * Builds the time alignment error limit menu: an on/off state item and a numeric limit item. Both
 * are bound to "<tech>:<meas>:LIMIT:..." keys whose tech and measurement come from the store's
 * TECH_TYPE and MEAS_TYPE entries. Enable flags are computed once, from the stored values when
 * initializeMenuItems runs, so the limit item reflects the state stored at that moment.
 */
package com.alvivo.csa_v1.menu.sp

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.ParameterDefineLimit
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.menu.AbsBaseMenu
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.lib.util.ValueParam

class LIMIT_TIME_ALIGNMENT_ERR_SETUP(): AbsBaseMenu() {
    override fun initializeMenuItems() {
        val parm = AppController_CSA.getActiveParameter()
        val dataStore = AppController_CSA.GetDataStore() as Store_F

        val curTech = dataStore.GetData("TECH_TYPE") as TechType
        val curMeas = dataStore.GetData("MEAS_TYPE") as MeasurementType
        val techStr = TechType.GetTechString(curTech)
        val measStr = MeasurementType.GetMeasString(curMeas)

        val iStandardIdx = NumbersUtil.convertType(
            Int::class.javaPrimitiveType,
            dataStore.GetData("$techStr:LIMIT:STANDARD")
        )

        // Only the Manual limit standard makes these items editable; a missing or different
        // standard disables both.
        val eStandard = iStandardIdx == ParameterDefineLimit.StandardType.Manual.idx

        // This toggle depends only on the standard, not on any analysis type.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA)
                    .setActiveParam(parm)
                    .setActor(ItemType.LIMIT_TIME_ALIGNMENT_ERR_STATE)
                    .setTarget(ItemType.LIMIT_TIME_ALIGNMENT_ERR_STATE)
                    .setValueName("$techStr:$measStr:LIMIT:TIME_ALIGNMENT_ERR_STATE")

                    .setValue(ParameterDefineSettingCSA.getOnOffString(0))
                    .setValue(ParameterDefineSettingCSA.getOnOffString(1))
                    .setEnableValue(eStandard)
            )
        )

        val iTimeAlignmentState = NumbersUtil.convertType(
            Int::class.javaPrimitiveType,
            dataStore.GetData("$techStr:$measStr:LIMIT:TIME_ALIGNMENT_ERR_STATE")
        )

        // Only a stored 1 counts as on. Null or any other value keeps the limit disabled, so
        // Manual with state 0 still leaves it off.
        val eLimitTimeAlignmentState = (iTimeAlignmentState == 1)


        // The limit is pre-filled from its own key and entered with the DOUBLE keypad unit. It is
        // editable only when the standard is Manual and the state is 1.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.LIMIT_TIME_ALIGNMENT_ERR)
                    .setTarget(ItemType.LIMIT_TIME_ALIGNMENT_ERR)
                    .setValueName("$techStr:$measStr:LIMIT:TIME_ALIGNMENT_ERR")

                    .setValue(dataStore.GetData("$techStr:$measStr:LIMIT:TIME_ALIGNMENT_ERR"))
                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                    .setEnableValue(eStandard && eLimitTimeAlignmentState)
            )
        )
    }
}
