/*
 * Builds the OBUE selection menu for spectrum emission. Which preset items appear depends on the
 * technology, the standard profile band and the profile index, all read from the store. Every
 * preset writes to the same key, techStr plus ":SE:OBUE", and is marked selected when the stored
 * OBUE equals its value. A manual Hz entry is always added last. It is marked selected only when
 * no shown preset matched and the stored OBUE equals the stored manual value. Dismissing the
 * manual entry dispatches a SYS_ACTION that sets MENU_TYPE to getPreMenuType().
 */
package com.alvivo.csa_v1.menu.sp

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.IAppController
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.menu.AbsBaseMenu
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.lib.util.ValueParam

class SP_SE_CARRIER_OBUE : AbsBaseMenu() {

    /**
     * Each preset block below runs independently, so one technology can get several presets. NR5G
     * can get 10 MHz or 40 MHz plus 1.5 GHz depending on band and profile, and WCDMA gets 12.5
     * MHz.
     */
    override fun initializeMenuItems() {
        val parm = AppController_CSA.getActiveParameter()
        // The cast throws ClassCastException if the store is not a Store_F.
        val dataStore = AppController_CSA.GetDataStore() as Store_F

        // The technology comes from the stored "TECH_TYPE" entry. The nullable cast gives null
        // when that entry is null, and then no technology-specific preset matches.
        val techType = dataStore.GetData("TECH_TYPE") as TechType?
        val techStr  = TechType.GetTechString(techType)
        // All preset items share this key, so picking any preset overwrites the same stored OBUE
        // value.
        val targetKey = techStr + ":SE:OBUE"
        // OBUE values are compared as Long, for example 10000000L for 10 MHz, so the stored value
        // is asked for in that type.
        val currentOBUE: Long? = NumbersUtil.convertType(Long::class.java, dataStore.GetData(targetKey))

        // The manual value is kept untyped and is compared later with Kotlin ==, which is equals.
        // It matches currentOBUE only when it holds an equal Long.
        val manualOBUE: Any? = dataStore.GetData(techStr + ":SE:OBUE_MANUAL")

        // The default of -1 lets non-NR5G technologies, such as LTE, pass the band check of the 10
        // MHz block. For NR5G the stored band replaces it and may become null.
        var profileBand: Int? = -1
        if(techType == TechType.NR5G_SETUP){
            profileBand = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:STD_PROFILE_BAND"))
        }
        var profileIdx: Int? = null
        // A missing or unconvertible profile index gives null, and null is not in any of the index
        // lists below.
        profileIdx = NumbersUtil.convertType(Int::class.java, dataStore.GetData(techStr + ":STD_PROFILE"))

        // This flag records whether any preset added here matches the current OBUE. The manual
        // item uses it to decide its selection.
        var bIselected = false

        when (techType) {
            TechType.NR5G_SETUP, TechType.LTE_SETUP -> {
                // For example, LTE with profile 5 has band -1 and index 5 in the list, so 10 MHz
                // is shown. NR5G with band 0 and profile 14 fails here because 14 is not in this
                // list, and it falls to the 40 MHz block instead.
                if(profileBand in listOf(0,-1) &&  profileIdx in listOf(0,1,2,3,4,5,6,7,17,8,18,9,10,11,12,13 )) {
                    if (currentOBUE == 10000000L) bIselected = true
                    addMenuItem(
                        ItemSetting.GetItemWithSetting.apply(
                            ValueParam.CreateInstance()
                                .setAppCotroller(mAppCtrl)
                                .setActiveParam(parm)
                                .setActor(ItemType.SE_CARRIER_OBUE_10MHZ)
                                .setTarget(ItemType.SE_CARRIER_OBUE_10MHZ)
                                .setValueName(targetKey)
                                .setValue(10000000L)
                                .setSelectedValue(currentOBUE == 10000000L)
                        ) as IAppController.IItem
                    )
                }
            }
            else                        -> { }
        }

        when (techType) {
            // WCDMA always gets the 12.5 MHz preset, with no profile check.
            TechType.WCDMA_SETUP        -> {
                if (currentOBUE == 12500000L) bIselected = true
                addMenuItem(
                    ItemSetting.GetItemWithSetting.apply(
                        ValueParam.CreateInstance()
                            .setAppCotroller(mAppCtrl)
                            .setActiveParam(parm)
                            .setActor(ItemType.SE_CARRIER_OBUE_12_5MHZ)
                            .setTarget(ItemType.SE_CARRIER_OBUE_12_5MHZ)
                            .setValueName(targetKey)
                            .setValue(12500000L)
                            .setSelectedValue(currentOBUE == 12500000L)
                    ) as IAppController.IItem
                )
            }
            else                        -> { }
        }

        when (techType) {
            TechType.NR5G_SETUP        -> {
                    // NR5G band 0 with profile 14 is the only combination that shows 40 MHz.
                    if(profileBand != null && profileBand == 0 &&  profileIdx != null && profileIdx in listOf(14) ) {
                        if (currentOBUE == 40000000L) bIselected = true
                        addMenuItem(
                            ItemSetting.GetItemWithSetting.apply(
                                ValueParam.CreateInstance()
                                    .setAppCotroller(mAppCtrl)
                                    .setActiveParam(parm)
                                    .setActor(ItemType.SE_CARRIER_OBUE_40MHZ)
                                    .setTarget(ItemType.SE_CARRIER_OBUE_40MHZ)
                                    .setValueName(targetKey)
                                    .setValue(40000000L)
                                    .setSelectedValue(currentOBUE == 40000000L)
                            ) as IAppController.IItem
                        )
                    }
                }
            else                        -> { }
        }

        when (techType) {
            TechType.NR5G_SETUP        -> {
                // NR5G band 1 with profile 9, 14 or 16 shows 1.5 GHz. Band 1 never passes the 10
                // MHz block, so these profiles get only this preset and the manual item.
                if(profileBand != null && profileBand == 1 &&  profileIdx != null && profileIdx in listOf(9,14,16) ) {
                    if (currentOBUE == 1500000000L) bIselected = true
                    addMenuItem(
                        ItemSetting.GetItemWithSetting.apply(
                            ValueParam.CreateInstance()
                                .setAppCotroller(mAppCtrl)
                                .setActiveParam(parm)
                                .setActor(ItemType.SE_CARRIER_OBUE_1_5GHZ)
                                .setTarget(ItemType.SE_CARRIER_OBUE_1_5GHZ)
                                .setValueName(targetKey)
                                .setValue(1500000000L)
                                .setSelectedValue(currentOBUE == 1500000000L)
                        ) as IAppController.IItem
                    )
                }
            }
            else                        -> { }
        }

        // the manual entry is selected only when no preset matched and the current value equals the manual one
        val isManualSelect = !bIselected && currentOBUE == manualOBUE
        // The manual item writes to its own key, not the shared OBUE key, and uses an HZ keypad.
        // If both OBUE values are null and no preset matched, null == null makes it selected.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.SE_CARRIER_OBUE_MANUAL)
                    .setTarget(ItemType.SE_CARRIER_OBUE_MANUAL)
                    .setValueName(techStr + ":SE:OBUE_MANUAL")
                    .setValue(dataStore.GetData(techStr + ":SE:OBUE_MANUAL"))
                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.HZ)
                    .setSelectedValue(isManualSelect)
                    .setDismissAction({
                        // When the manual entry is dismissed, this sends MENU_TYPE with the value
                        // from getPreMenuType() through the controller's SYS_ACTION path.
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SYS_ACTION,
                            "MENU_TYPE",
                            getPreMenuType(),
                            true
                        )
                    })
            ) as IAppController.IItem
        )

    }
}
