/*
 * Builds the voice recognition settings menu. The stored SYS:VOICE_RECOGNITION_MODE value is read
 * once and gates the items after it: key and sensitivity are enabled only when the mode is 1, and
 * voice files only when it is 0. The mode and debug-mode On/Off toggles carry no enable flag.
 * Because the mode is sampled during initialization, toggling it changes the other items' states
 * only once initializeMenuItems runs again.
 */
package com.alvivo.csa_v1.menu.sys

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.IAppController
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.item.abs.IMenuItem
import com.alvivo.lib.menu.AbsBaseMenu
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.lib.util.ValueParam

class SYSTEM_VOICE_RECOGNITION : AbsBaseMenu() {
    override fun initializeMenuItems() {
        val param: IAppController.ISetupParameter? = mAppCtrl.getActiveParameter()
        val store: IDataStore? = AppController_CSA.GetDataStore()
        // The cast to the non-null Store_F throws if the data store is null or of another type.
        val dataStore = store as Store_F
        // The mode toggle lists the On/Off strings from getOnOffString against values 0 and 1
        // under the mode key that the gating below reads.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam
                        .CreateInstance()
                        .setAppCotroller(AppController_CSA)
                        .setActiveParam(param)
                        .setActor(ItemType.SYSTEM_VOICE_RECOGNITION_MODE)
                        .setTarget(ItemType.SYSTEM_VOICE_RECOGNITION_MODE)
                        .setValue(ParameterDefineSettingCSA.getOnOffString(0), 0)
                        .setValue(ParameterDefineSettingCSA.getOnOffString(1), 1)
                        .setValueName("SYS:VOICE_RECOGNITION_MODE")))
        // The mode is read with 0 as GetData's second argument, and convertType may yield null.
        // Null and any value other than 0 or 1 disable both gated groups; for example, mode 2
        // disables key and sensitivity, which need 1, and voice files, which needs 0.
        val isVioceMode = NumbersUtil.convertType(Int::class.java, dataStore.GetData("SYS:VOICE_RECOGNITION_MODE", 0))
        // Unlike its siblings, the key item sets no target, and its value list comes from
        // MakeSequenceIntegerStringArray.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam
                        .CreateInstance()
                        .setAppCotroller(AppController_CSA)
                        .setActiveParam(param)
                        .setActor(ItemType.SYSTEM_VOICE_RECOGNITION_KEY)
                        .setValueName("SYS:VOICE_RECOGNITION_KEY")
                        .setValue(ItemSetting.MakeSequenceIntegerStringArray(0, 0, 1, 1))
                        .setEnableValue(isVioceMode != null && isVioceMode == 1)))
        // Sensitivity shows the stored value read without a second argument and uses the INT unit
        // type for keypad entry.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam
                        .CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(param)
                        .setActor(ItemType.SYSTEM_VOICE_RECOGNITION_SENSITIVITY)
                        .setTarget(ItemType.SYSTEM_VOICE_RECOGNITION_SENSITIVITY)
                        .setValueName("SYS:VOICE_RECOGNITION_SENSITIVITY")
                        .setValue(dataStore.GetData("SYS:VOICE_RECOGNITION_SENSITIVITY"))
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.INT)
                        .setEnableValue(isVioceMode != null && isVioceMode == 1)))
        // addMenuItem returns a nullable item, and the voice files item is kept so that its
        // enabled state can be set after it is added.
        val voiceFileItem = addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam
                        .CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(param)
                        .setActor(ItemType.SYSTEM_VOICE_FILES)
                        .setTarget(ItemType.SYSTEM_VOICE_FILES)))
        // If addMenuItem returns null, the enabled state is not set.
        if (voiceFileItem != null) {
            voiceFileItem.isEnabled = isVioceMode != null && isVioceMode == 0
        }
        // The debug toggle is not gated by the mode, so it stays editable in both modes.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam
                        .CreateInstance()
                        .setAppCotroller(AppController_CSA)
                        .setActiveParam(param)
                        .setActor(ItemType.SYSTEM_VOICE_DEBUG_MODE)
                        .setTarget(ItemType.SYSTEM_VOICE_DEBUG_MODE)
                        .setValue(ParameterDefineSettingCSA.getOnOffString(0), 0)
                        .setValue(ParameterDefineSettingCSA.getOnOffString(1), 1)
                        .setValueName("SYS:VOICE_RECOGNITION_DEBUG_MODE")))
    }
}
