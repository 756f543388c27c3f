/*
 * Builds the EVM limit menu: an on/off state item followed by one limit entry for each of five
 * modulations, QPSK through 1024QAM. Technology and measurement types come from the data store's
 * "TECH_TYPE" and "MEAS_TYPE" entries, and they form every key as "<tech>:<meas>:LIMIT:...".
 * Editing works in two levels. The state item is enabled only when the stored limit standard is
 * Manual. Each limit entry also needs the stored state to be 1.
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

class LIMIT_ERR_VECTOR_MAGNITUDE_SETUP : AbsBaseMenu() {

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
        // StandardType.Manual.idx; a null or non-Manual value keeps every item below disabled.
        var standardType = NumbersUtil.convertType(Int::class.javaPrimitiveType, store.GetData(baseKey))
        if(null != standardType &&
            standardType == ParameterDefineLimit.StandardType.Manual.idx)
            enableCheck = true

        // Set Sub Menu Item
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
                    ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA)
                    .setActiveParam(parm)
                    .setActor(ItemType.LIMIT_ERR_VECTOR_MAGNITUDE_STATE)
                    .setTarget(ItemType.LIMIT_ERR_VECTOR_MAGNITUDE_STATE)
                    .setValueName(techStr + ":" + measStr + ":LIMIT:ERR_VECTOR_MAGNITUDE_STATE")
                    .setValue(ParameterDefineSettingCSA.getOnOffString(0))
                    .setValue(ParameterDefineSettingCSA.getOnOffString(1))
                    .setEnableValue(enableCheck)
        ))

        // Reads back the same key the state item writes; only a stored value converting to 1 turns
        // stateEnableCheck on.
        var errVectorStateval = NumbersUtil.convertType(Int::class.javaPrimitiveType, store.GetData(techStr + ":" + measStr + ":LIMIT:ERR_VECTOR_MAGNITUDE_STATE"))
        var stateEnableCheck = false
        if(null != errVectorStateval &&
                errVectorStateval == 1)
            stateEnableCheck = true

        // The loop runs i = 0..4, one pass per entry of phaseTagStr, enableCheckArray and
        // menuTypeArray, which must stay parallel with five entries each.
        val QPSK = 0
        val TEN_TWENTY_FOUR_QAM = 4

        val phaseTagStr = arrayOf("EVM_QPSK",
                "EVM_16QAM",
                "EVM_64QAM",
                "EVM_256QAM",
                "EVM_1024QAM")
        // 1024QAM limit is always disabled
        var enableCheckArray = booleanArrayOf(true, true, true, true, false)
        var menuTypeArray = arrayOf(ItemType.LIMIT_EVM_QPSK,
                                        ItemType.LIMIT_EVM_16QAM,
                                        ItemType.LIMIT_EVM_64QAM,
                                        ItemType.LIMIT_EVM_256QAM,
                                        ItemType.LIMIT_EVM_1024QAM)

        for(i in QPSK..TEN_TWENTY_FOUR_QAM){
            var key = techStr + ":" + measStr + ":LIMIT:" + phaseTagStr[i]
            // Worked case: with a Manual standard and state 1, the QPSK, 16QAM, 64QAM and 256QAM
            // entries are enabled and 1024QAM is not; with any other standard, all five are
            // disabled. Each shows the raw stored value under key "<tech>:<meas>:LIMIT:EVM_<mod>",
            // edited as a DOUBLE.
            addMenuItem(ItemSetting.GetItemWithSetting.apply(
                    ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(menuTypeArray[i])
                        .setTarget(menuTypeArray[i])
                        .setValueName(key)
                        .setValue(store.GetData(key))
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                        .setEnableValue(enableCheck && stateEnableCheck && enableCheckArray[i])
            ))
        }
    }
}
