/*
 * Builds the peak-selection menu as fifteen items that all edit one stored index, kept under the
 * key "<tech>:<measurement>:MARKER:SELECT". The stored index is read once before the loop. Each
 * peak type then goes through ItemSetting.GetItemWithSetting with its own position as the value,
 * and the result is added with addMenuItem in array order. The order of the items array therefore
 * fixes which number each peak writes to the store.
 */
package com.alvivo.csa_v1.menu.common

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting
import com.alvivo.lib.app.IAppController
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.menu.AbsBaseMenu
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.lib.util.ValueParam

class PEAK_SELECT : AbsBaseMenu() {
    override fun initializeMenuItems() {
        val parm: IAppController.ISetupParameter = mAppCtrl.activeParameter
        val techType = mAppCtrl.currentTech as TechType
        val techTypeStr = TechType.GetTechString(techType)
        val mType = AppController_CSA.measureType as MeasurementType
        val TechMeasTypeStr = "$techTypeStr:${MeasurementType.GetMeasString(mType)}"

        val store_f = AppController_CSA.GetDataStore() as Store_F

        // The stored index is converted to Int once here. If the conversion yields null, the check
        // in the loop flags no item as selected.
        val sel_idx = NumbersUtil.convertType(Int::class.java,  store_f.GetData(String.format("%s:MARKER:SELECT", TechMeasTypeStr),0))

        val items = arrayOf<ItemType>(
            ItemType.PEAK_SELECT_1,
            ItemType.PEAK_SELECT_2,
            ItemType.PEAK_SELECT_3,
            ItemType.PEAK_SELECT_4,
            ItemType.PEAK_SELECT_5,
            ItemType.PEAK_SELECT_6,
            ItemType.PEAK_SELECT_7,
            ItemType.PEAK_SELECT_8,
            ItemType.PEAK_SELECT_9,
            ItemType.PEAK_SELECT_10,
            ItemType.PEAK_SELECT_11,
            ItemType.PEAK_SELECT_12,
            ItemType.PEAK_SELECT_13,
            ItemType.PEAK_SELECT_14,
            ItemType.PEAK_SELECT_15,

            )
        // Each peak item carries its index as value; the stored index marks the selected one
        var counter = 0
        // counter runs from 0 to 14 in step with items, so PEAK_SELECT_n carries n-1. A stored
        // index of 2 flags only PEAK_SELECT_3, and an index outside 0..14 flags none.
        for (item in items) {
            // Every item gets the same target, ItemType.PEAK_SELECT, and the same value name, so
            // all fifteen point at the single stored index and differ only in actor and value.
            val addedItem = ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(item)
                    .setTarget(ItemType.PEAK_SELECT)
                    .setValueName(String.format("%s:MARKER:SELECT", TechMeasTypeStr))
                    .setValue(counter)
                    .setSelectedValue(sel_idx!=null&&counter==sel_idx)
            ) as IAppController.IItem
            addMenuItem(
                addedItem)
            // Incrementing after the add keeps counter equal to the position of the next item in
            // items.
            counter += 1
        }
    }

}
