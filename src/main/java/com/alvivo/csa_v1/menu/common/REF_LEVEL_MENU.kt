/*
 * Builds the reference-level menu. It always adds a frequency-domain level item, and for six
 * measurement types it adds a time-domain one as well. Each item reads its current value from the
 * Store_F data store under the same key it uses as its value name. Each item takes its wheel step
 * from a stored scale value: "<tech>:<meas>:SCALE" for the frequency item and "<tech>:GATE:SCALE"
 * for the time item. These are the keys that SCALE_DIV_MENU edits, so changing a scale changes how
 * far one wheel notch moves the level.
 */
package com.alvivo.csa_v1.menu.common

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.IAppController
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.item.abs.IMenuItem
import com.alvivo.lib.menu.AbsBaseMenu
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.lib.util.ValueParam

class REF_LEVEL_MENU : AbsBaseMenu() {
    override fun initializeMenuItems() {
        val parm: IAppController.ISetupParameter = mAppCtrl.activeParameter
        val techType = mAppCtrl.currentTech as TechType
        val techTypeStr = TechType.GetTechString(techType)
        val mType = AppController_CSA.measureType
        val store_f = AppController_CSA.GetDataStore() as Store_F
        // The frequency-domain level key depends on the tech only, so every measurement under one
        // tech shares it.
        val refLvStoreKey = "$techTypeStr:REF_LV"
        // Multiview uses a fixed NR5G key for its time-domain level whatever the tech string is.
        // Every other type uses "<tech>:GATE:REF_LV".
        val gateRefLvStoreKey = if (mType ==MeasurementType.NR5G_DL_UL_MULTIVIEW)  "NR5G:MTV:PVT_REF_LV" else  "$techTypeStr:GATE:REF_LV"
        val TechMeasTypeStr = "$techTypeStr:${MeasurementType.GetMeasString(mType)}"
        // The wheel step is read from "<tech>:<meas>:SCALE" and converted to Double. That is the
        // same key the frequency-domain item of SCALE_DIV_MENU writes.
        var item = ItemSetting.GetItemWithSetting.apply(
            ValueParam.CreateInstance().setAppCotroller( mAppCtrl).setActiveParam( parm)
                .setActor( ItemType.REF_LEVEL_MENU_FREQ_DOMAIN).setTarget( ItemType.REF_LEVEL_MENU_FREQ_DOMAIN)
                .setValueName( refLvStoreKey)
                .setValue( store_f.GetData(refLvStoreKey))
                .setValueType( 10)
                .setValueUnitType( ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                .setWheelUsed( true)
                .setWheelStep(NumbersUtil.convertType(Double::class.java, store_f.GetData(String.format("%s:SCALE",TechMeasTypeStr))) )
        ) as IAppController.IItem
        item = addMenuItem(item) as IMenuItem

        // Any measurement type not listed gets only the frequency-domain item. The empty else
        // branch adds nothing.
        when(mType){
            MeasurementType.NR5G_DL_UL_MULTIVIEW,
            MeasurementType.SP_SWEPT_ANALYZER,
            MeasurementType.SP_CHENNEL_POWER,
            MeasurementType.SP_OBW,
            MeasurementType.SP_ACLR,
            MeasurementType.SP_SEM ->{
                // The time-domain level is always editable in multiview, otherwise only while the gate view is on
                val isEnable = if(mType == MeasurementType.NR5G_DL_UL_MULTIVIEW){
                    true
                }else{
                    // The gate view counts as on only when the stored state converts to exactly 1.
                    // A null conversion or any other number leaves the time-domain item disabled.
                    val isViewUsed = NumbersUtil.convertType(Int::class.java, store_f.GetData("$techTypeStr:GATE:VIEW:STATE", 0))
                    isViewUsed != null && isViewUsed == 1
                }

                // Even in multiview, where the level key is the fixed NR5G one, the wheel step
                // still comes from "<tech>:GATE:SCALE". The item is built with the enable flag
                // worked out above.
                var item = ItemSetting.GetItemWithSetting.apply(
                    ValueParam.CreateInstance().setAppCotroller( mAppCtrl).setActiveParam( parm)
                        .setActor( ItemType.REF_LEVEL_MENU_TIME_DOMAIN).setTarget( ItemType.REF_LEVEL_MENU_TIME_DOMAIN)
                        .setValueName( gateRefLvStoreKey)
                        .setValue( store_f.GetData(gateRefLvStoreKey))
                        .setValueType( 10)
                        .setValueUnitType( ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                        .setEnableValue(isEnable)
                        .setWheelUsed( true)
                        .setWheelStep(NumbersUtil.convertType(
                            Double::class.java,
                            store_f.GetData(String.format("%s:GATE:SCALE",techTypeStr)))
                        )
                ) as IAppController.IItem
                // This item is added after the frequency-domain item, so it follows it in the
                // menu.
                addMenuItem( item)
            }
            else -> {}
        }
    }



}
