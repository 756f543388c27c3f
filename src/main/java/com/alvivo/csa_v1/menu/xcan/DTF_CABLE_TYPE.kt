/*
 * Builds a selectable list of DTF cable types, with one menu item for each entry in
 * XcanAppDefine.cableTypeList. Each item is bound to the store key "<tech>:DTF:CABLE_TYPE" and
 * carries its list index as the value. The stored index is read once and used to mark at most one
 * item as selected. The DTF settings in XCAN_MEASURE_SETTING read the same key pattern.
 */
package com.alvivo.csa_v1.menu.xcan

import com.example.libprotocolmsg.xcan.XcanAppDefine
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.menu.AbsBaseMenu
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.lib.util.ValueParam

class DTF_CABLE_TYPE: AbsBaseMenu() {
    override fun initializeMenuItems() {
        val parm = mAppCtrl.activeParameter
        val techType: TechType = mAppCtrl.currentTech as TechType
        val techStr = TechType.GetTechString(techType)
        val store = AppController_CSA.GetDataStore() as Store_F
        // convertType yields null when the stored value is absent or cannot be converted to Int;
        // in that case no item is marked selected.
        val selCableTypeIdx: Int? = NumbersUtil.convertType(Int::class.java, store.GetData("$techStr:DTF:CABLE_TYPE"))


        // Item types are looked up by cable index, so the loop needs cableTypeList to have no more
        // entries than these 20.
        val items = arrayOf((ItemType.DTF_CABLE_TYPE_ITEM_1),
                    ItemType.DTF_CABLE_TYPE_ITEM_2,
                    ItemType.DTF_CABLE_TYPE_ITEM_3,
                    ItemType.DTF_CABLE_TYPE_ITEM_4,
                    ItemType.DTF_CABLE_TYPE_ITEM_5,
                    ItemType.DTF_CABLE_TYPE_ITEM_6,
                    ItemType.DTF_CABLE_TYPE_ITEM_7,
                    ItemType.DTF_CABLE_TYPE_ITEM_8,
                    ItemType.DTF_CABLE_TYPE_ITEM_9,
                    ItemType.DTF_CABLE_TYPE_ITEM_10,
                    ItemType.DTF_CABLE_TYPE_ITEM_11,
                    ItemType.DTF_CABLE_TYPE_ITEM_12,
                    ItemType.DTF_CABLE_TYPE_ITEM_13,
                    ItemType.DTF_CABLE_TYPE_ITEM_14,
                    ItemType.DTF_CABLE_TYPE_ITEM_15,
                    ItemType.DTF_CABLE_TYPE_ITEM_16,
                    ItemType.DTF_CABLE_TYPE_ITEM_17,
                    ItemType.DTF_CABLE_TYPE_ITEM_18,
                    ItemType.DTF_CABLE_TYPE_ITEM_19,
                    ItemType.DTF_CABLE_TYPE_ITEM_20
        )

        val size = XcanAppDefine.cableTypeList.size
        for (cableTypeIdx in 0 until size) {
            // Actor and target are the same item type. For a stored index of 3, only the item
            // built from DTF_CABLE_TYPE_ITEM_4 gets setSelectedValue(true), and its value is 3.
            addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(items[cableTypeIdx])
                    .setTarget(items[cableTypeIdx])
                    .setValueName("$techStr:DTF:CABLE_TYPE")
                    .setSelectedValue(selCableTypeIdx != null && cableTypeIdx == selCableTypeIdx)
                    .setValue(cableTypeIdx)
            ))
        }
    }
}
