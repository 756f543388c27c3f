/*
 * Builds a single-choice list of downlink test-model buttons for the current technology, all bound
 * to one value name: the tech string plus ":TEST_MODEL". initializeMenuItems reads the stored
 * number, gives each button item type its own number, and builds one item per entry through
 * ItemSetting. The button whose number equals the stored one is marked selected. Five extra
 * buttons, numbered 11 to 15, are added only when DEBUG_DEV_MODE is set in the 2x or 4x app.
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

class NR5G_ANALYZER_NTM_TYPE : AbsBaseMenu() {

    override fun initializeMenuItems() {
        val parm = mAppCtrl.getActiveParameter() as TechType
        val techType = mAppCtrl.getCurrentTech() as TechType

        val techStr = TechType.GetTechString(techType)

        val dataStore = (AppController_CSA.GetDataStore() as Store_F)
        // GetData gets an extra argument of 1 here, which is the number of the first button. A
        // stored value that matches no button number leaves every button unselected.
        val currentValue = NumbersUtil.convertType(Int::class.java, dataStore.GetData(techStr + ":TEST_MODEL", 1))


        // mutableMapOf keeps insertion order, so the put order below is the order in which the
        // buttons are added to the menu.
        val itemBtnMap = mutableMapOf<ItemType, Int>().apply {
            put(ItemType.MEAS_MENU_DL_TEST_MODEL_FR1_1_1  , 1)
            put(ItemType.MEAS_MENU_DL_TEST_MODEL_FR1_1_2  , 2)
            put(ItemType.MEAS_MENU_DL_TEST_MODEL_FR1_2    , 3)
            put(ItemType.MEAS_MENU_DL_TEST_MODEL_FR1_2A   , 4)
            put(ItemType.MEAS_MENU_DL_TEST_MODEL_FR1_2B   , 5)
            put(ItemType.MEAS_MENU_DL_TEST_MODEL_FR1_3_1  , 6)
            put(ItemType.MEAS_MENU_DL_TEST_MODEL_FR1_3_1A , 7)
            put(ItemType.MEAS_MENU_DL_TEST_MODEL_FR1_3_1B , 8)
            put(ItemType.MEAS_MENU_DL_TEST_MODEL_FR1_3_2  , 9)
            put(ItemType.MEAS_MENU_DL_TEST_MODEL_FR1_3_3  , 10)

            if(FeatureCSA.DEBUG_DEV_MODE && (FeatureCSA.is2xApp() || FeatureCSA.is4xApp())) {
                put(ItemType.MEAS_MENU_DL_TEST_MODEL_FR2_1_1, 11)
                put(ItemType.MEAS_MENU_DL_TEST_MODEL_FR2_2  , 12)
                put(ItemType.MEAS_MENU_DL_TEST_MODEL_FR2_2A , 13)
                put(ItemType.MEAS_MENU_DL_TEST_MODEL_FR2_3_1 , 14)
                put(ItemType.MEAS_MENU_DL_TEST_MODEL_FR2_3_1A , 15)
            }
        }

        itemBtnMap.keys.forEach { key ->
            val btnVal = itemBtnMap[key]!!

            val btn = ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(this.mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(key)
                    .setTarget(key)
                    .setValueName(techStr + ":TEST_MODEL")
                    .setValue(btnVal)
                    .setSelectedValue(currentValue == btnVal)
            ) as IAppController.IItem
            this.addMenuItem(btn)
        }
    }
}
