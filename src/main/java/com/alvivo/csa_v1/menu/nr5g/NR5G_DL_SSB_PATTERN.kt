/*
 * Builds the SSB pattern choice menu for the current technology. Buttons numbered 1 to 7 share the
 * value name made of the tech string plus ":SSB_PATTERN", and the button matching the stored
 * number is marked selected. Buttons that do not suit the stored reference subcarrier spacing are
 * shown disabled. Patterns 4 to 7 exist only when DEBUG_DEV_MODE is set.
 */
package com.alvivo.csa_v1.menu.nr5g

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.app.IAppController
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.menu.AbsBaseMenu
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.lib.util.ValueParam

class NR5G_DL_SSB_PATTERN : AbsBaseMenu() {

    override fun initializeMenuItems() {
        val parm = mAppCtrl.getActiveParameter() as TechType
        val techType = mAppCtrl.getCurrentTech() as TechType

        val techStr = TechType.GetTechString(techType)

        val dataStore = (AppController_CSA.GetDataStore() as Store_F)
        val currentValue = NumbersUtil.convertType(Int::class.java, dataStore.GetData(techStr + ":SSB_PATTERN"))


        val itemBtnMap = mutableMapOf<ItemType, Int>().apply {
            put(ItemType.NR5G_DL_SSB_PATTERN_ITEM_1, 1)
            put(ItemType.NR5G_DL_SSB_PATTERN_ITEM_2, 2)
            put(ItemType.NR5G_DL_SSB_PATTERN_ITEM_3, 3)

            if(FeatureCSA.DEBUG_DEV_MODE) {
                put(ItemType.NR5G_DL_SSB_PATTERN_ITEM_4, 4)
                put(ItemType.NR5G_DL_SSB_PATTERN_ITEM_5, 5)
                put(ItemType.NR5G_DL_SSB_PATTERN_ITEM_6, 6)
                put(ItemType.NR5G_DL_SSB_PATTERN_ITEM_7, 7)
            }
        }

        // The spacing is read as a Long and compared with Long literals. A null result skips the
        // check below and leaves every button enabled.
        val ssbRef = NumbersUtil.convertType(Long::class.java, dataStore.GetData(techStr + ":REF_SUBCARRIER_SPACING"))

        itemBtnMap.keys.forEach { key ->
            val btnVal = itemBtnMap[key]!!
            //disable ssb patterns that don't fit the ref subcarrier spacing
            var disabled = false
            if(ssbRef != null){
                // With 15000, only pattern 1 stays enabled; with 30000, only patterns 2 and 3 stay
                // enabled; any other value disables nothing. Example: spacing 30000 and button 4
                // give disabled = true, so setEnableValue(false).
                if( ssbRef == 15000L) {
                    disabled = if (btnVal == 1) false else true
                }else if(ssbRef == 30000L) {
                    disabled = if (btnVal == 2 || btnVal == 3) false else true
                }
            }

            // Selection and enabling are set independently. A stored pattern that is disabled for
            // the current spacing can therefore still appear selected.
            val btn = ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(this.mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(key)
                    .setTarget(key)
                    .setValueName(techStr + ":SSB_PATTERN")
                    .setValue(btnVal)
                    .setSelectedValue(currentValue == btnVal)
                    .setEnableValue(disabled.not())
            ) as IAppController.IItem
            this.addMenuItem(btn)
        }
    }
}
