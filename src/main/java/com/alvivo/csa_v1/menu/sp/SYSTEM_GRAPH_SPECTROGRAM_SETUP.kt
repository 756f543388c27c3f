/*
 * Builds the spectrogram legend menu, with keys always built from the SA_SETUP technology string
 * and the current measurement string. When FeatureCSA.DEBUG_DEV_MODE is set, it first adds a
 * disabled auto/manual mode item. It then always adds the legend level item, edited on an INT
 * keypad.
 */
package com.alvivo.csa_v1.menu.sp

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting
import com.alvivo.features.FeatureCSA
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.IAppController
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.menu.AbsBaseMenu
import com.alvivo.lib.util.ValueParam

class SYSTEM_GRAPH_SPECTROGRAM_SETUP : AbsBaseMenu() {

    /**
     * The number of items depends on the debug flag: two when it is set, otherwise just the legend
     * level.
     */
    override fun initializeMenuItems() {
        // AppController 에서 넘겨 받은 데이터
        val parm = mAppCtrl.getActiveParameter() as TechType?
        val dataStore = AppController_CSA.GetDataStore()
        // The technology is fixed to SA_SETUP rather than read from the controller, so the keys
        // below do not change when the active technology changes.
        val currentTech = TechType.SA_SETUP
        val currentMeas = AppController_CSA.getMeasureType()
        // If the measurement string is M, the legend name becomes "<SA tech
        // string>:M:SPECTROGRAM:LEGEND_LEVEL".
        val techMeasStr = TechType.GetTechString(currentTech) + ":" + MeasurementType.GetMeasString(
            currentMeas
        )

        // The mode item pairs each auto/manual string with an explicit index, 0 and 1, and
        // setEnableValue(false) shows it disabled.
        if(FeatureCSA.DEBUG_DEV_MODE) {
            addMenuItem(
                ItemSetting.GetItemWithSetting.apply(
                    ValueParam.CreateInstance()
                        .setAppCotroller(AppController_CSA)
                        .setActiveParam(parm)
                        .setActor(ItemType.SYSTEM_GRAPH_SPECTROGRAM_LEGEND_COLOR_LEVEL_MODE)
                        .setTarget(ItemType.SYSTEM_GRAPH_SPECTROGRAM_LEGEND_COLOR_LEVEL_MODE)
                        .setValue(ParameterDefineSettingCSA.getAutoManualString(0), 0)
                        .setValue(ParameterDefineSettingCSA.getAutoManualString(1), 1)
                        .setValueName("$techMeasStr:SPECTROGRAM:MODE")
                        .setEnableValue(false)
                ) as IAppController.IItem
            )
        }
        // The item's value name follows techMeasStr, but its initial value is read from the fixed
        // key "SP:SA:SPECTROGRAM:LEGEND_LEVEL", whatever the measurement type.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA)
                    .setActiveParam(parm)
                    .setActor(ItemType.SYSTEM_GRAPH_SPECTROGRAM_LEGEND_COLOR_LEVEL)
                    .setTarget(ItemType.SYSTEM_GRAPH_SPECTROGRAM_LEGEND_COLOR_LEVEL)
                    .setValueName("$techMeasStr:SPECTROGRAM:LEGEND_LEVEL")
                    .setValue( dataStore.GetData("SP:SA:SPECTROGRAM:LEGEND_LEVEL" ) )
                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.INT)
            ) as IAppController.IItem
        )

    }
}
