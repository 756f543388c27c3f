/*
 * Builds the modulation quality limit menu. It has an on/off state item followed by EVM limit
 * entries for QPSK through 1024QAM, each bound to a store key of the form
 * "<tech>:<meas>:LIMIT:<name>". The tech and measurement come from the store's TECH_TYPE and
 * MEAS_TYPE entries and are turned into the prefix shared by every key. Enable flags are computed
 * once, from the values stored when initializeMenuItems runs. The state item depends on the limit
 * standard and the analysis type; the EVM items depend on the standard and the stored state.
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

class LIMIT_MODULATION_QUALITY_SETUP(): AbsBaseMenu() {
    override fun initializeMenuItems() {
        val parm = AppController_CSA.getActiveParameter()
        // The Store_F cast throws ClassCastException if the controller returns another store type.
        // The TECH_TYPE and MEAS_TYPE casts below fail the same way if those entries are null or
        // hold another type.
        val dataStore = AppController_CSA.GetDataStore() as Store_F

        val curTech = dataStore.GetData("TECH_TYPE") as TechType
        val curMeas = dataStore.GetData("MEAS_TYPE") as MeasurementType
        val techStr = TechType.GetTechString(curTech)
        val measStr = MeasurementType.GetMeasString(curMeas)

        val iStandardIdx = NumbersUtil.convertType(
            Int::class.javaPrimitiveType,
            dataStore.GetData("$techStr:LIMIT:STANDARD")
        )

        // If convertType gives null, this comparison is false. No item in this menu is ever
        // enabled unless the stored standard is Manual.
        val eStandard = iStandardIdx == ParameterDefineLimit.StandardType.Manual.idx

        // The explicit default 0 makes a missing NR5G:ANAL_TYPE entry count as network analysis.
        // The key is fixed to NR5G whatever techStr holds.
        val defaultType = NumbersUtil.convertType(
            Int::class.javaPrimitiveType,
            dataStore.GetData("NR5G:ANAL_TYPE", 0)
        ) //0:Network
        val isNetworkAnal = (defaultType == 0)

        // The toggle is editable only under the Manual standard without network analysis. For
        // example, Manual with ANAL_TYPE 1 enables it, while Manual with ANAL_TYPE 0 or missing
        // disables it.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA)
                    .setActiveParam(parm)
                    .setActor(ItemType.LIMIT_MODULATION_QUALITY_STATE)
                    .setTarget(ItemType.LIMIT_MODULATION_QUALITY_STATE)
                    .setValueName("$techStr:$measStr:LIMIT:MODULATION_QUALITY_STATE")

                    .setValue(ParameterDefineSettingCSA.getOnOffString(0))
                    .setValue(ParameterDefineSettingCSA.getOnOffString(1))
                    .setEnableValue(eStandard && !isNetworkAnal)
            )
        )

        // The state is read back from the same key the toggle above is bound to. Only a stored 1
        // counts as on, so null, 0 or any other value leaves the EVM limits disabled.
        val iModulationQualityState = NumbersUtil.convertType(
            Int::class.javaPrimitiveType,
            dataStore.GetData("$techStr:$measStr:LIMIT:MODULATION_QUALITY_STATE")
        )

        val eLimitModulationQualityState = (iModulationQualityState == 1)


        // Each EVM item is pre-filled with the stored value of its own key and uses the DOUBLE
        // keypad unit. It is enabled only when eStandard and the state are both true, for example
        // Manual with state 1.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.LIMIT_EVM_QPSK)
                    .setTarget(ItemType.LIMIT_EVM_QPSK)
                    .setValueName("$techStr:$measStr:LIMIT:EVM_QPSK")

                    .setValue(dataStore.GetData("$techStr:$measStr:LIMIT:EVM_QPSK"))
                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                    .setEnableValue(eStandard && eLimitModulationQualityState)
            )
        )
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.LIMIT_EVM_16QAM)
                    .setTarget(ItemType.LIMIT_EVM_16QAM)
                    .setValueName("$techStr:$measStr:LIMIT:EVM_16QAM")

                    .setValue(dataStore.GetData("$techStr:$measStr:LIMIT:EVM_16QAM"))
                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                    .setEnableValue(eStandard && eLimitModulationQualityState)
            )
        )
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.LIMIT_EVM_64QAM)
                    .setTarget(ItemType.LIMIT_EVM_64QAM)
                    .setValueName("$techStr:$measStr:LIMIT:EVM_64QAM")

                    .setValue(dataStore.GetData("$techStr:$measStr:LIMIT:EVM_64QAM"))
                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                    .setEnableValue(eStandard && eLimitModulationQualityState)
            )
        )

        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.LIMIT_EVM_256QAM)
                    .setTarget(ItemType.LIMIT_EVM_256QAM)
                    .setValueName("$techStr:$measStr:LIMIT:EVM_256QAM")

                    .setValue(dataStore.GetData("$techStr:$measStr:LIMIT:EVM_256QAM"))
                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                    .setEnableValue(eStandard && eLimitModulationQualityState)
            )
        )

        // The 1024QAM entry is built like the others but gets a fixed false enable flag, so
        // neither the standard nor the state affects it.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.LIMIT_EVM_1024QAM)
                    .setTarget(ItemType.LIMIT_EVM_1024QAM)
                    .setValueName("$techStr:$measStr:LIMIT:EVM_1024QAM")

                    .setValue(dataStore.GetData("$techStr:$measStr:LIMIT:EVM_1024QAM"))
                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                    .setEnableValue(false)
            )
        )

    }
}
