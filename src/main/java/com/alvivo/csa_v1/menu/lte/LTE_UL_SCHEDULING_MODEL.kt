/*
 * Builds the LTE uplink scheduling-model menu as 38 selectable items, one per model number from 0
 * to 37. Every item writes to the single key "LTE:UL_PARAM:SCHEDULING_MODEL" and carries its own
 * model number as the value to write. The stored value is read and converted to Int once, and only
 * the item whose number equals it is marked selected. Each item's own type serves as both actor
 * and target, so a press is routed to that item's type.
 */
package com.alvivo.csa_v1.menu.lte

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.menu.AbsBaseMenu
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.lib.util.ValueParam

class LTE_UL_SCHEDULING_MODEL: AbsBaseMenu()
{
    override fun initializeMenuItems() {
        val param = this.mAppCtrl.activeParameter
        // Read before the loop, so all 38 comparisons use the same converted value.
        val selectedvalue = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData("LTE:UL_PARAM:SCHEDULING_MODEL"))

        // Each pair holds an item type and the number it writes; the number always equals the
        // pair's position in the array, and arrayOf keeps this order in the menu.
        val lstContainItem = arrayOf(
            Pair(ItemType.LTE_UL_SCHEDULING_MODEL_TYPE_0, 0),
            Pair(ItemType.LTE_UL_SCHEDULING_MODEL_TYPE_1, 1),
            Pair(ItemType.LTE_UL_SCHEDULING_MODEL_TYPE_2, 2),
            Pair(ItemType.LTE_UL_SCHEDULING_MODEL_TYPE_3, 3),
            Pair(ItemType.LTE_UL_SCHEDULING_MODEL_TYPE_4, 4),
            Pair(ItemType.LTE_UL_SCHEDULING_MODEL_TYPE_5, 5),
            Pair(ItemType.LTE_UL_SCHEDULING_MODEL_TYPE_6, 6),
            Pair(ItemType.LTE_UL_SCHEDULING_MODEL_TYPE_7, 7),
            Pair(ItemType.LTE_UL_SCHEDULING_MODEL_TYPE_8, 8),
            Pair(ItemType.LTE_UL_SCHEDULING_MODEL_TYPE_9, 9),
            Pair(ItemType.LTE_UL_SCHEDULING_MODEL_TYPE_10, 10),
            Pair(ItemType.LTE_UL_SCHEDULING_MODEL_TYPE_11, 11),
            Pair(ItemType.LTE_UL_SCHEDULING_MODEL_TYPE_12, 12),
            Pair(ItemType.LTE_UL_SCHEDULING_MODEL_TYPE_13, 13),
            Pair(ItemType.LTE_UL_SCHEDULING_MODEL_TYPE_14, 14),
            Pair(ItemType.LTE_UL_SCHEDULING_MODEL_TYPE_15, 15),
            Pair(ItemType.LTE_UL_SCHEDULING_MODEL_TYPE_16, 16),
            Pair(ItemType.LTE_UL_SCHEDULING_MODEL_TYPE_17, 17),
            Pair(ItemType.LTE_UL_SCHEDULING_MODEL_TYPE_18, 18),
            Pair(ItemType.LTE_UL_SCHEDULING_MODEL_TYPE_19, 19),
            Pair(ItemType.LTE_UL_SCHEDULING_MODEL_TYPE_20, 20),
            Pair(ItemType.LTE_UL_SCHEDULING_MODEL_TYPE_21, 21),
            Pair(ItemType.LTE_UL_SCHEDULING_MODEL_TYPE_22, 22),
            Pair(ItemType.LTE_UL_SCHEDULING_MODEL_TYPE_23, 23),
            Pair(ItemType.LTE_UL_SCHEDULING_MODEL_TYPE_24, 24),
            Pair(ItemType.LTE_UL_SCHEDULING_MODEL_TYPE_25, 25),
            Pair(ItemType.LTE_UL_SCHEDULING_MODEL_TYPE_26, 26),
            Pair(ItemType.LTE_UL_SCHEDULING_MODEL_TYPE_27, 27),
            Pair(ItemType.LTE_UL_SCHEDULING_MODEL_TYPE_28, 28),
            Pair(ItemType.LTE_UL_SCHEDULING_MODEL_TYPE_29, 29),
            Pair(ItemType.LTE_UL_SCHEDULING_MODEL_TYPE_30, 30),
            Pair(ItemType.LTE_UL_SCHEDULING_MODEL_TYPE_31, 31),
            Pair(ItemType.LTE_UL_SCHEDULING_MODEL_TYPE_32, 32),
            Pair(ItemType.LTE_UL_SCHEDULING_MODEL_TYPE_33, 33),
            Pair(ItemType.LTE_UL_SCHEDULING_MODEL_TYPE_34, 34),
            Pair(ItemType.LTE_UL_SCHEDULING_MODEL_TYPE_35, 35),
            Pair(ItemType.LTE_UL_SCHEDULING_MODEL_TYPE_36, 36),
            Pair(ItemType.LTE_UL_SCHEDULING_MODEL_TYPE_37, 37)
        )

        // For example, a stored value of 5 marks only LTE_UL_SCHEDULING_MODEL_TYPE_5 as selected;
        // a value outside 0 to 37 leaves every item unselected.
        lstContainItem.forEach {
            val idx = it.second
            // All items share one value name, so choosing any item overwrites the same stored
            // scheduling model, and the selection moves from one item to another without a
            // separate field per model.
            addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(param)
                    .setActor(it.first)
                    .setTarget(it.first)
                    .setValueName("LTE:UL_PARAM:SCHEDULING_MODEL")
                    .setValue(idx)
                    .setSelectedValue(selectedvalue == idx)))
        }
    }
}
