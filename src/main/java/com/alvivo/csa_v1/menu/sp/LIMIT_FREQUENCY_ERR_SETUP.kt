/*
 * Builds the frequency error limit menu: an on/off state item, then a frequency offset limit and a
 * tolerance entry. Technology and measurement types come from the data store's "TECH_TYPE" and
 * "MEAS_TYPE" entries, and they form keys as "<tech>:<meas>:LIMIT:...". The state item is editable
 * only when the stored limit standard is Manual. The two value entries further require the stored
 * FREQ_OFFSET_STATE to be 1.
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

class LIMIT_FREQUENCY_ERR_SETUP : AbsBaseMenu() {

    override fun initializeMenuItems() {

        // Set Active Param
        val parm = AppController_CSA.getActiveParameter()
        val store = AppController_CSA.GetDataStore() as Store_F
        // Set Default Technology Type
        val techType = store.GetData("TECH_TYPE") as TechType
        val measType = store.GetData("MEAS_TYPE") as MeasurementType

        var baseKey: String
        var enableCheck = false

        val techStr = TechType.GetTechString(techType)
        val measStr = MeasurementType.GetMeasString(measType)
        baseKey = techStr + ":" + "LIMIT:STANDARD"

        // enableCheck becomes true only when the stored standard converts to an int equal to
        // StandardType.Manual.idx; a null or any other index leaves all three items disabled.
        var standardType = NumbersUtil.convertType(Int::class.javaPrimitiveType, store.GetData(baseKey))
        if(null != standardType &&
            standardType == ParameterDefineLimit.StandardType.Manual.idx)
            enableCheck = true

        // Set Sub Menu Item
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
                    ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA)
                    .setActiveParam(parm)
                    .setActor(ItemType.LIMIT_FREQUENCY_ERR_STATE)
                    .setTarget(ItemType.LIMIT_FREQUENCY_ERR_STATE)
                    .setValueName(techStr + ":" + measStr + ":LIMIT:FREQ_OFFSET_STATE")
                    .setValue(ParameterDefineSettingCSA.getOnOffString(0))
                    .setValue(ParameterDefineSettingCSA.getOnOffString(1))
                    .setEnableValue(enableCheck)
        ))
        // Reads back the key the state item writes; only a value converting to 1 enables the
        // offset and tolerance entries.
        var freqErrStateval = NumbersUtil.convertType(Int::class.javaPrimitiveType, store.GetData(techStr + ":" + measStr + ":LIMIT:FREQ_OFFSET_STATE"))
        var stateEnableCheck = false
        if(null != freqErrStateval &&
                freqErrStateval == 1)
            stateEnableCheck = true

        // The offset limit is edited as a DOUBLE keypad value and shows the raw stored value under
        // this key.
        var freqErrKey: String = techStr + ":" + measStr + ":LIMIT:FREQ_OFFSET"
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
                    ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.LIMIT_FREQUENCY_ERR)
                        .setTarget(ItemType.LIMIT_FREQUENCY_ERR)
                        .setValueName(freqErrKey)
                        .setValue(store.GetData(freqErrKey))
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                        .setEnableValue(enableCheck && stateEnableCheck)
        ))
        // Gated exactly like the offset entry, but the tolerance is edited in HZ units and stored
        // under its own "LIMIT:TOLERANCE" key.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
                    ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.LIMIT_FREQUENCY_ERR_TOLERANCE)
                        .setTarget(ItemType.LIMIT_FREQUENCY_ERR_TOLERANCE)
                        .setValueName(techStr + ":" + measStr + ":LIMIT:TOLERANCE")
                        .setValue(store.GetData(techStr + ":" + measStr + ":LIMIT:TOLERANCE"))
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.HZ)
                        .setEnableValue(enableCheck && stateEnableCheck)
        ))
    }
}
