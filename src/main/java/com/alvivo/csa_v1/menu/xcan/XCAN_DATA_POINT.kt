/*
 * Builds the data-point choice menu from five items, each paired with an index and all bound to
 * the key "<tech>:<measurement>:DATA_POINT_IDX". The measurement part comes from the controller's
 * current measurement type. The stored index is read once, and the item whose paired index equals
 * it is marked selected. A null or non-convertible stored value selects nothing.
 */
package com.alvivo.csa_v1.menu.xcan

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.menu.AbsBaseMenu
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.lib.util.ValueParam

class XCAN_DATA_POINT: AbsBaseMenu() {
    override fun initializeMenuItems() {
        val parm = mAppCtrl.activeParameter
        val techStr = TechType.GetTechString(mAppCtrl.currentTech as TechType?)
        val measStr = MeasurementType.GetMeasString(AppController_CSA.getMeasureType() as MeasurementType)
        val techMeasStr = "$techStr:$measStr"
        val store = AppController_CSA.GetDataStore() as Store_F
        val selDataPointIdx : Int? = NumbersUtil.convertType(Int::class.java, store.GetData("$techMeasStr:DATA_POINT_IDX"))

        // Stored indices are the pair values 0 to 4, not the numbers in the item names. For
        // example, a stored index of 3 selects XCAN_DATA_POINT_5.
        val list = arrayOf(ItemType.XCAN_DATA_POINT_1 to 0,
            ItemType.XCAN_DATA_POINT_2 to 1,
            ItemType.XCAN_DATA_POINT_3 to 2,
            ItemType.XCAN_DATA_POINT_5 to 3,
            ItemType.XCAN_DATA_POINT_7 to 4
        )

        for(item : Pair<ItemType, Int> in list)
        {
            addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(item.first)
                    .setTarget(item.first)
                    .setValueName("$techMeasStr:DATA_POINT_IDX")
                    .setSelectedValue(selDataPointIdx != null && (item.second == selDataPointIdx))
                    .setValue(item.second)
            ))
        }
    }
}
