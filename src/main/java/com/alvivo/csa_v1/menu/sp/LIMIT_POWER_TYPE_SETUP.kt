/*
 * Builds the limit power type selection menu as a set of choice items that all write the one key
 * "<tech>:LIMIT:POWER_TYPE". Each item carries one PowerType index as its value. The stored index
 * is read once, and the item whose value equals it is marked selected; if nothing is stored, none
 * is. NR5G_SETUP offers conducted TAB, conducted total power and OTA TRP, while any other tech
 * offers only OTA TRP.
 */
package com.alvivo.csa_v1.menu.sp

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.ParameterDefineLimit
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.menu.AbsBaseMenu
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.lib.util.ValueParam

class LIMIT_POWER_TYPE_SETUP : AbsBaseMenu() {
    override fun initializeMenuItems() {

        // The as-cast throws ClassCastException if the active parameter is not a TechType.
        val parm  = mAppCtrl.getActiveParameter() as TechType
        val paramType = AppController_CSA.getCurrentTech()
        val measType = AppController_CSA.getMeasureType()
        val paramSring = TechType.GetTechString(paramType)
        val dataStore = AppController_CSA.GetDataStore()

        val strLimitValueName = "${paramSring}:LIMIT:POWER_TYPE"
        val limitValue = NumbersUtil.convertType(
            Int::class.javaPrimitiveType,
            dataStore.GetData(strLimitValueName)
        )

        if(paramType == TechType.NR5G_SETUP) {
            // limitPowerItem and limitPowerValue are parallel arrays: entry i of one pairs with
            // entry i of the other. The loop walks the first array's indices, so both arrays must
            // keep the same length and order.
            val limitPowerItem = arrayOf(
                ItemType.LIMIT_POWER_TYPE_CONDUCTED_TAB,
                ItemType.LIMIT_POWER_TYPE_CONDUCTED_TOTAL_POWER,
                ItemType.LIMIT_POWER_TYPE_OTA_TRP
            )
            val limitPowerValue = arrayOf(  ParameterDefineLimit.PowerType.ConductedTab.idx,
                ParameterDefineLimit.PowerType.ConductedTotalPower.idx,
                ParameterDefineLimit.PowerType.OTA_TRP.idx )
            // For example, if the stored value equals ConductedTotalPower.idx, only the second
            // item gets setSelectedValue(true).
            for(i in limitPowerItem.indices) {
                addMenuItem(
                    ItemSetting.GetItemWithSetting.apply(
                        ValueParam.CreateInstance()
                            .setAppCotroller(mAppCtrl)
                            .setActiveParam(parm)
                            .setActor(limitPowerItem[i])
                            .setTarget(ItemType.LIMIT_POWER_TYPE_SETUP)
                            .setValueName(strLimitValueName)
                            .setValue(limitPowerValue[i])
                            .setSelectedValue(limitValue!=null && limitValue==limitPowerValue[i])
                    )
                )
            }
            // Returning here keeps the single OTA TRP item below from also being added for NR5G.
            return
        }
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.LIMIT_POWER_TYPE_OTA_TRP)
                    .setTarget(ItemType.LIMIT_POWER_TYPE_SETUP)
                    .setValueName(strLimitValueName)
                    .setValue(ParameterDefineLimit.PowerType.OTA_TRP.idx)
                    .setSelectedValue(limitValue!=null && limitValue==ParameterDefineLimit.PowerType.OTA_TRP.idx)
            )
        )
    }
}
