/*
 * Builds the AUTO_SA menu from values kept in the shared data store, choosing one of two layouts.
 * When the stored state is 1, it shows run controls: auto scale, skip, previous, next and a
 * pause/resume toggle whose title follows the stored pause flag. Any other state shows setup items
 * for location, repeater, cable loss and PDF file. The cable loss item is preloaded from the store
 * and entered as a double. Each store key must hold the expected type, because every read is cast
 * directly.
 */
package com.alvivo.csa_v1.menu.modesetup

import android.util.Pair
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.IAppController
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.contents.auto_sa.RepeaterInfo
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.item.abs.IMenuItem
import com.alvivo.lib.menu.AbsBaseMenu
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.lib.util.ValueParam

class AUTO_SA_MODE_SETUP: AbsBaseMenu(){
    override fun initializeMenuItems() {
        val parm = mAppCtrl.activeParameter
        val store = AppController_CSA.GetDataStore() as Store_F

        val isConnected = AppController_CSA.IsConnected()
        // The store is asked with a -1 default and the result is converted to Int. Only 1 selects
        // the run controls, so -1 or any other value falls through to the setup items.
        val state = NumbersUtil.convertType(Int::class.java, store.GetData( "AUTO_SA:STATE", -1)).toInt()
        // Both flags are cast to Boolean and default to false. If the menu-enable flag is false,
        // every run control is disabled. The pause flag adds further conditions on top of that.
        val isPause = store.GetData( "AUTO_SA:IS_PAUSE", false) as Boolean
        val isMenuEnable = store.GetData( "AUTO_SA:IS_MENU_ENABLE", false) as Boolean

        // Auto scale is enabled only when not paused and the menu flag is set. For example, paused
        // with the menu enabled gives auto scale off but next on.
        if (state == 1){
            //measurement
            //AUTO_SCALE
            addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.AUTO_SCALE)
                    .setTarget(ItemType.AUTO_SCALE)
                    .setValueName("SP:AUTO_SCALE")
                    .setEnableValue(!isPause && isMenuEnable)
            ) as IAppController.IItem)
            //SKIP
            val matrix = store.GetData("AUTO_SA:MATRIX") as Pair<*, *>
            // The matrix Pair holds the current position as Ints. Its second value picks which
            // repeater network count is looked up, and the pair is compared below against the
            // start position.
            val rptInfo = store.GetData("AUTO_SA:REPEATER:INFO") as RepeaterInfo
            //column count is fixed 3 at the moment
            val rptCount = rptInfo.getNetworkCount(matrix.second as Int)
            // Columns per repeat are fixed at 3 here, so the last column index is 2.
            val colCount = 3

            var bIsFirstRepeatFirstCell = false
            // True only at position (0,0). The PREV item also checks (0,3) inline, and either
            // position disables PREV. For example, matrix (0,1) keeps PREV enabled when the menu
            // flag is set.
            if( matrix.first as Int? == 0 && matrix.second as Int? == 0 ){
                bIsFirstRepeatFirstCell = true
            }
            var bIsLastRepeatLastCell = false
            if( matrix.first as Int? == rptCount-1 && matrix.second as Int? == colCount-1 ){
                bIsLastRepeatLastCell = true
            }
            // The remaining run items are added in the order skip, previous, next, pause/resume.
            // Skip and pause/resume depend only on the menu flag, while next is enabled only while
            // paused. The pause/resume title is set after the item is added: Resume when paused,
            // Pause otherwise.
            val item =  addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA)
                    .setActiveParam(parm)
                    .setActor(ItemType.AUTO_SA_SKIP)
                    .setTarget(ItemType.AUTO_SA_SKIP)
                    .setEnableValue(isMenuEnable)
            ) as IAppController.IItem) as IMenuItem?

            //PREV
            addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA)
                    .setActiveParam(parm)
                    .setActor(ItemType.AUTO_SA_PREV)
                    .setTarget(ItemType.AUTO_SA_PREV)
                    .setEnableValue( !bIsFirstRepeatFirstCell && !(matrix.first as Int? == 0 && matrix.second as Int? == 3) && isMenuEnable)
            ) as IAppController.IItem)
            //NEXT
            val item2 = addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA)
                    .setActiveParam(parm)
                    .setActor(ItemType.AUTO_SA_NEXT)
                    .setTarget(ItemType.AUTO_SA_NEXT)
                    .setEnableValue(isPause && isMenuEnable)
            ) as IAppController.IItem) as IMenuItem?
            //PAUSE_RESUME
            val item1 = addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA)
                    .setActiveParam(parm)
                    .setActor(ItemType.AUTO_SA_PAUSE_RESUME)
                    .setTarget(ItemType.AUTO_SA_PAUSE_RESUME)
                    .setEnableValue(isMenuEnable)
            ) as IAppController.IItem) as IMenuItem?

            if( isPause ) {
                //want resume
                item1?.setMenuItemTitle("Resume")
            }else {
                //want pause
                item1?.setMenuItemTitle("Pause")
            }
        }else {
            //setup

            //SET LOCATION
            addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA)
                    .setActiveParam(parm)
                    .setActor(ItemType.AUTO_SA_LOCATION)
                    .setTarget(ItemType.AUTO_SA_LOCATION)
            ) as IAppController.IItem)

            //REPEATER
            addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA)
                    .setActiveParam(parm)
                    .setActor(ItemType.AUTO_SA_REPEATER)
                    .setTarget(ItemType.AUTO_SA_REPEATER)
            ) as IAppController.IItem)

            //CABLE LOSS
            addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA)
                    .setActiveParam(parm)
                    .setActor(ItemType.AUTO_SA_CABLE_LOSS)
                    .setTarget(ItemType.AUTO_SA_CABLE_LOSS)
                    .setValueName("AUTO_SA:CABLE_LOSS")
                    .setValue(store.GetData("AUTO_SA:CABLE_LOSS"))
                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
            ) as IAppController.IItem)

            //PDF FILE
            addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA)
                    .setActiveParam(parm)
                    .setActor(ItemType.AUTO_SA_PDF_FILE)
                    .setTarget(ItemType.AUTO_SA_PDF_FILE)
            ) as IAppController.IItem)

        }
    }
}
