/*
 * Builds the time offset limit menu: an on/off item and a microsecond offset item, with keys
 * prefixed by the store's TECH_TYPE and MEAS_TYPE strings. The toggle and the state read both use
 * the "<tech>:<meas>:LIMIT:TIME_ALIGNMENT_ERR_STATE" key, and the offset is stored under
 * "<tech>:<meas>:LIMIT:TIME_ALIGNMENT_ERR:US". Enable flags are computed once from the stored
 * values when the menu is built.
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

class LIMIT_TIME_OFFSET_SETUP() : AbsBaseMenu() {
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

        // A non-Manual or missing standard disables both items below.
        val eStandard = iStandardIdx == ParameterDefineLimit.StandardType.Manual.idx

        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA)
                    .setActiveParam(parm)
                    .setActor(ItemType.LIMIT_TIME_OFFSET_STATE)
                    .setTarget(ItemType.LIMIT_TIME_OFFSET_STATE)
                    .setValueName("$techStr:$measStr:LIMIT:TIME_ALIGNMENT_ERR_STATE")
                    .setValue(ParameterDefineSettingCSA.getOnOffString(0))
                    .setValue(ParameterDefineSettingCSA.getOnOffString(1))
                    .setEnableValue(eStandard)
            )
        )
        // The state is read from the same key the toggle is bound to. The offset item is enabled
        // only when this value is 1 and the standard is Manual.
        val iTimeOffsetState = NumbersUtil.convertType(
            Int::class.javaPrimitiveType,
            dataStore.GetData("$techStr:$measStr:LIMIT:TIME_ALIGNMENT_ERR_STATE")
        )
        val eTimeOffsetState = (iTimeOffsetState == 1)
        // The offset uses the TIME_US keypad unit. Its value name and pre-filled value come from
        // the same ":US" key, so the value shown is the entry that gets written.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.LIMIT_TIME_OFFSET)
                    .setTarget(ItemType.LIMIT_TIME_OFFSET)
                    .setValueName("$techStr:$measStr:LIMIT:TIME_ALIGNMENT_ERR:US")

                    .setValue(dataStore.GetData("$techStr:$measStr:LIMIT:TIME_ALIGNMENT_ERR:US"))
                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.TIME_US)
                    .setEnableValue(eStandard && eTimeOffsetState)
            )
        )
    }
}
