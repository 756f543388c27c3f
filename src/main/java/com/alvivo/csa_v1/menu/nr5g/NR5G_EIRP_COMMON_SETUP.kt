/*
 * Builds the common EIRP setup menu of up to five numeric entry items. Each item is bound to a key
 * made of the tech string, the measurement string and a field name joined by colons, and is given
 * the value currently stored under that key. The stored EIRP measurement mode decides the layout:
 * mode 0 adds measurement count and distance first, and any other value, including a missing one,
 * leaves only antenna gain, cable loss and the received-power item. Each editable item names the
 * keypad unit type used to enter its value.
 */
package com.alvivo.csa_v1.menu.nr5g

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.IAppController
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.menu.AbsBaseMenu
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.lib.util.ValueParam

class NR5G_EIRP_COMMON_SETUP : AbsBaseMenu() {
    override fun initializeMenuItems() {
        val parm = mAppCtrl.getActiveParameter()
        val techType = mAppCtrl.getCurrentTech() as TechType

        val techType_str = TechType.GetTechString(techType)
        val measType = AppController_CSA.getMeasureType() as MeasurementType

        val techMeas_str = techType_str +":"+ MeasurementType.GetMeasString(measType)
        val dataStore = (AppController_CSA.GetDataStore() as Store_F)

        // This key is fixed to the NR5G EIRP path instead of being built from techMeas_str. The
        // mode is therefore read from the same place whatever the current tech and measurement
        // are.
        val mode = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:EIRP:MEAS_MODE"))

        // Example: mode 0 gives five items in the order count, distance, antenna gain, cable loss,
        // received power. Mode 1 or a null result fails this test and gives three items.
        if(mode == 0){
            // Count takes whole numbers through the INT keypad. Distance and antenna gain use
            // DOUBLE, and cable loss uses the dB unit type.
            this.addMenuItem(
                ItemSetting.GetItemWithSetting.apply(
                    ValueParam.CreateInstance()
                        .setAppCotroller(AppController_CSA)
                        .setActiveParam(parm)
                        .setActor(ItemType.EIRP_MEAS_COUNT)
                        .setTarget(ItemType.EIRP_MEAS_COUNT)
                        .setValueName(techMeas_str + ":MEAS:COUNT")
                        .setValue(dataStore.GetData(techMeas_str + ":MEAS:COUNT"))
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.INT)

                ) as IAppController.IItem
            )

            this.addMenuItem(
                ItemSetting.GetItemWithSetting.apply(
                    ValueParam.CreateInstance()
                        .setAppCotroller(AppController_CSA)
                        .setActiveParam(parm)
                        .setActor(ItemType.EIRP_DISTANCE)
                        .setTarget(ItemType.EIRP_DISTANCE)
                        .setValueName(techMeas_str + ":DISTANCE")
                        .setValue(dataStore.GetData(techMeas_str + ":DISTANCE"))
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)

                ) as IAppController.IItem
            )
        }

        this.addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA)
                    .setActiveParam(parm)
                    .setActor(ItemType.EIRP_ANTENNA_GAIN)
                    .setTarget(ItemType.EIRP_ANTENNA_GAIN)
                    .setValueName(techMeas_str + ":ANTENNA_GAIN")
                    .setValue(dataStore.GetData(techMeas_str + ":ANTENNA_GAIN"))
                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)

            ) as IAppController.IItem
        )

        this.addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA)
                    .setActiveParam(parm)
                    .setActor(ItemType.EIRP_CABLE_LOSS)
                    .setTarget(ItemType.EIRP_CABLE_LOSS)
                    .setValueName(techMeas_str + ":CABLE_LOSS")
                    .setValue(dataStore.GetData(techMeas_str + ":CABLE_LOSS"))
                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.dB)

            ) as IAppController.IItem
        )

        // The received-power item shows the value stored under the RX_POWER_IDX key, but it is
        // created disabled and has no keypad unit type.
        this.addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA)
                    .setActiveParam(parm)
                    .setActor(ItemType.EIRP_RX_POWER)
                    .setTarget(ItemType.EIRP_RX_POWER)
                    .setValueName(techMeas_str + ":RX_POWER_IDX")
                    .setValue(dataStore.GetData(techMeas_str + ":RX_POWER_IDX"))
                    .setEnableValue(false)

            ) as IAppController.IItem
        )
    }
}
