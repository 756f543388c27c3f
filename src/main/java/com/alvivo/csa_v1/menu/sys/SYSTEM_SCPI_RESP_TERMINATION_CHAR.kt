/*
 * Builds four choices for the SCPI response termination character: NONE, LF, CR and CR_LF. They
 * carry the values 0 to 3 under SYS:REMOTE:SCPI_TERMINATION_CHAR. The stored value is read once
 * and converted to Int. Each item is then marked selected only if that number equals its own
 * value, so at most one item is selected.
 */
package com.alvivo.csa_v1.menu.sys

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting
import com.alvivo.lib.app.IAppController
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.item.DisplayMenuItem
import com.alvivo.lib.menu.AbsBaseMenu
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.lib.util.ValueParam

/**
 * menu type - SYSTEM_SCPI_RESP_TERMINATION_CHAR
 */
class SYSTEM_SCPI_RESP_TERMINATION_CHAR : AbsBaseMenu() {
    /**
     * addMenuItem returns the added item. Each result is cast to DisplayMenuItem, and that cast
     * throws if the item is null or of another type.
     */
    override fun initializeMenuItems() {
        val activeParam: IAppController.ISetupParameter? = mAppCtrl.activeParameter
        val dataStore: Store_F =
            AppController_CSA.GetDataStore() as Store_F
        // The default is 1 when nothing is stored, so LF is selected on an empty store. A null
        // conversion result leaves every item unselected. For example, stored 3 selects only
        // CR_LF.
        val respTerminationChar: Int? =
            NumbersUtil.convertType(Int::class.java, dataStore.GetData("SYS:REMOTE:SCPI_TERMINATION_CHAR", 1))
        // each item is selected when it matches the stored termination char
        var item: IAppController.IItem? = addMenuItem(
            ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(activeParam)
                .setActor(ItemType.SYSTEM_SCPI_RESP_TERMINATION_CHAR_NONE)
                .setTarget(ItemType.SYSTEM_SCPI_RESP_TERMINATION_CHAR_NONE)
                .setValueName("SYS:REMOTE:SCPI_TERMINATION_CHAR")
                .setValue(0)
            )
        )

        (item as DisplayMenuItem).setSelected(
            if (respTerminationChar == null) false else respTerminationChar == 0)

        // item is reassigned for each choice, so each setSelected must directly follow its own
        // addMenuItem.
        item = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
            .setAppCotroller(mAppCtrl)
            .setActiveParam(activeParam)
            .setActor(ItemType.SYSTEM_SCPI_RESP_TERMINATION_CHAR_LF)
            .setTarget(ItemType.SYSTEM_SCPI_RESP_TERMINATION_CHAR_LF)
            .setValueName("SYS:REMOTE:SCPI_TERMINATION_CHAR")
            .setValue(1)
        ))
        (item as DisplayMenuItem).setSelected(
            if (respTerminationChar == null) false else respTerminationChar == 1)

        // CR uses value 2, so it is selected only when the stored number converts to 2.
        item = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
            .setAppCotroller(mAppCtrl)
            .setActiveParam(activeParam)
            .setActor(ItemType.SYSTEM_SCPI_RESP_TERMINATION_CHAR_CR)
            .setTarget(ItemType.SYSTEM_SCPI_RESP_TERMINATION_CHAR_CR)
            .setValueName("SYS:REMOTE:SCPI_TERMINATION_CHAR")
            .setValue(2)
        ))
        (item as DisplayMenuItem).setSelected(
            if (respTerminationChar == null) false else respTerminationChar == 2)

        // CR_LF uses value 3. Any stored number outside 0 to 3 leaves all four items unselected.
        item = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
            .setAppCotroller(mAppCtrl)
            .setActiveParam(activeParam)
            .setActor(ItemType.SYSTEM_SCPI_RESP_TERMINATION_CHAR_CR_LF)
            .setTarget(ItemType.SYSTEM_SCPI_RESP_TERMINATION_CHAR_CR_LF)
            .setValueName("SYS:REMOTE:SCPI_TERMINATION_CHAR")
            .setValue(3)
        ))
        (item as DisplayMenuItem).setSelected(
            if (respTerminationChar == null) false else respTerminationChar == 3)
    }
}
