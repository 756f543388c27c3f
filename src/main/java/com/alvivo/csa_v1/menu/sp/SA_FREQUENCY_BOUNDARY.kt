/*
 * Builds the frequency boundary submenu: a transparency value and a boundary table file name, both
 * enabled only while the boundary state is on. The tech part of every key is fixed to SA_SETUP,
 * while the measurement part comes from the controller's current measurement type. This gives keys
 * of the form "<SA tech>:<meas>:FREQ_BOUNDARY:<name>". The state is read once when
 * initializeMenuItems runs.
 */
package com.alvivo.csa_v1.menu.sp

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.menu.AbsBaseMenu
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.lib.util.ValueParam

class SA_FREQUENCY_BOUNDARY : AbsBaseMenu() {
    override fun initializeMenuItems() {
        // The as-cast throws ClassCastException if the active parameter is not a TechType.
        val parm = mAppCtrl.getActiveParameter() as TechType
        val dataStore = AppController_CSA.GetDataStore()
        val curTech = TechType.SA_SETUP
        val curMeasurement = AppController_CSA.getMeasureType()

        val curTechMeasStr = "${TechType.GetTechString(curTech)}:${MeasurementType.GetMeasString(curMeasurement)}"
        val freqBoundaryState = NumbersUtil.convertType(
            Int::class.javaPrimitiveType,
            dataStore.GetData("$curTechMeasStr:FREQ_BOUNDARY:STATE")
        )
        // Only a stored 1 turns the boundary on. Null, 0 or any other value disables both items
        // below.
        val eFreqBoundary = if (freqBoundaryState != null && freqBoundaryState == 1) true else false

        // Transparency is pre-filled from its own key and entered with the DOUBLE keypad unit.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA)
                    .setActiveParam(parm)
                    .setActor(ItemType.SA_FREQUENCY_BOUNDARY_TRANSPARENCY)
                    .setTarget(ItemType.SA_FREQUENCY_BOUNDARY_TRANSPARENCY)
                    .setValueName("$curTechMeasStr:FREQ_BOUNDARY:TRANSPARENCY")

                    .setValue(dataStore.GetData("$curTechMeasStr:FREQ_BOUNDARY:TRANSPARENCY"))
                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                    .setEnableValue(eFreqBoundary)

            )
        )

        // The table item carries the stored file name as its value and, unlike the transparency
        // item, sets no keypad unit type.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA)
                    .setActiveParam(parm)
                    .setActor(ItemType.SA_FREQUENCY_BOUNDARY_TABLE)
                    .setTarget(ItemType.SA_FREQUENCY_BOUNDARY_TABLE)
                    .setValueName("$curTechMeasStr:FREQ_BOUNDARY:FILE_NAME")
                    .setValue(dataStore.GetData("$curTechMeasStr:FREQ_BOUNDARY:FILE_NAME"))
                    .setEnableValue(eFreqBoundary)
            )
        )
    }
}
