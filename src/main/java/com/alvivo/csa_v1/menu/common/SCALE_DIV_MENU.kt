/*
 * Builds the scale-per-division menu. It always adds a frequency-domain scale item, and for the
 * same six measurement types as the reference-level menu it adds a time-domain scale item. Each
 * item reads and names one Store_F key: "<tech>:<meas>:SCALE" or "<tech>:GATE:SCALE".
 * REF_LEVEL_MENU reads these two keys back as the wheel steps of its level items. The frequency
 * item is kept after addMenuItem so that a not-supported entry can be attached to it.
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

class SCALE_DIV_MENU : AbsBaseMenu() {
    override fun initializeMenuItems() {
        val parm: IAppController.ISetupParameter = mAppCtrl.activeParameter
        val techType = mAppCtrl.currentTech as TechType
        val techStr = TechType.GetTechString(techType)
        val measType = AppController_CSA.measureType
        val store_f = AppController_CSA.GetDataStore() as Store_F
        val TechMeasTypeStr = "$techStr:${MeasurementType.GetMeasString(measType)}"


        // The frequency-domain scale belongs to one tech and measurement pair, and its wheel moves
        // in fixed steps of 1.0.
        var item=
        ItemSetting.GetItemWithSetting.apply(
            ValueParam.CreateInstance()
                .setAppCotroller( mAppCtrl)
                .setActiveParam( parm)
                .setActor( ItemType.SCALE_DIV_MENU_FREQ_DOMAIN)
                .setTarget( ItemType.SCALE_DIV_MENU_FREQ_DOMAIN)
                .setValueName( "$TechMeasTypeStr:SCALE")
                .setValue( store_f.GetData("$TechMeasTypeStr:SCALE"))
                .setValueType( 13)
                .setValueUnitType( ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                .setWheelUsed( true)
                .setWheelStep(1.0)
        ) as IAppController.IItem
        item = addMenuItem(item) as IMenuItem

        // Marks the item as not supported for the current tech combined with SP_PWR_CCDF. This
        // needs the IMenuItem returned by addMenuItem, which is why that result is cast and kept
        // above.
        item.addNotSupportList(techType as IAppController.IParameterType, MeasurementType.SP_PWR_CCDF as IAppController.IMeasurementType)

        when(measType){
            MeasurementType.SP_SWEPT_ANALYZER,
            MeasurementType.SP_CHENNEL_POWER,
            MeasurementType.SP_OBW,
            MeasurementType.SP_ACLR,
            MeasurementType.SP_SEM,
            MeasurementType.NR5G_DL_UL_MULTIVIEW ->{
                // The time-domain scale is always editable in multiview, otherwise only while the gate view is on
                val isEnable = if(measType == MeasurementType.NR5G_DL_UL_MULTIVIEW){
                    true
                }else{
                    // As in the reference-level menu, only a stored gate view state that converts
                    // to 1 enables the time-domain scale. Null or any other value disables it.
                    val isViewUsed = NumbersUtil.convertType(Int::class.java, store_f.GetData("$techStr:GATE:VIEW:STATE", 0))
                    isViewUsed != null && isViewUsed == 1
                }

                // The time-domain scale uses "<tech>:GATE:SCALE" for every listed type, multiview
                // included. It has an INT keypad unit but a wheel step of 10.0, so a stored 20
                // moves to 30 or 10 with one notch.
                val item = ItemSetting.GetItemWithSetting.apply(
                    ValueParam.CreateInstance().setAppCotroller( mAppCtrl)
                        .setActiveParam( parm).setActor( ItemType.SCALE_DIV_MENU_TIME_DOMAIN)
                        .setTarget( ItemType.SCALE_DIV_MENU_TIME_DOMAIN)
                        .setValueName( "$techStr:GATE:SCALE")
                        .setValue( store_f.GetData("$techStr:GATE:SCALE"))
                        .setValueType( 10)
                        .setEnableValue(isEnable)
                        .setValueUnitType( ParameterDefineSettingCSA.CustomKeypadValueUnitType.INT)
                        .setWheelUsed( true)
                        .setWheelStep(10.0)
                ) as IAppController.IItem
                // The result is not kept here, so no not-supported list is set on the time-domain
                // item.
                addMenuItem( item)
            }
            else -> {}
        }

    }
}
