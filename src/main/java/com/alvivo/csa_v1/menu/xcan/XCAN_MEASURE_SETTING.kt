/*
 * Builds the XCAN measurement settings menu, picking one of three item sets by the controller's
 * current measurement type: signal generator, VSWR or DTF. Any other type, or null, leaves the
 * menu empty. Each helper adds items bound to data-store keys: some show stored values, some offer
 * on/off choices, and some have a MenuType rather than an ItemType as target (VSWR_LIMIT,
 * XCAN_DATA_POINT, DTF_CABLE_TYPE). Items for the data point and the waveform extension interval
 * are added only when FeatureCSA.DEBUG_DEV_MODE is set.
 */
package com.alvivo.csa_v1.menu.xcan

import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting
import com.alvivo.features.FeatureCSA
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.menu.AbsBaseMenu
import com.alvivo.lib.menu.MenuType
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.lib.util.ValueParam

class XCAN_MEASURE_SETTING: AbsBaseMenu() {
    override fun initializeMenuItems() {
        // The tech string passed to every helper is fixed to TechType.XCAN_SETUP, not the
        // controller's current tech. Only the signal generator helper actually uses it.
        val store = AppController_CSA.GetDataStore() as Store_F
        val techStr = TechType.GetTechString(TechType.XCAN_SETUP)
        // Because the cast is to a nullable type, a null measurement type lands in the else branch
        // instead of throwing. A non-null value of another class would still fail the cast.
        when(mAppCtrl.measureType as MeasurementType?)
        {
            MeasurementType.SIGNAL_GENERATOR->{
                addSgMeasSettingMenuItems(store, techStr)
            }
            MeasurementType.VSWR->{
                addVswrMeasSettingMenuItems(store, techStr)
            }
            MeasurementType.DTF->{
                addDtfMeasSettingMenuItems(store, techStr)
            }
            else -> {}
        }
    }

    /**
     * Adds RF and modulation on/off items, a waveform item showing the stored file name and a
     * waveform extension on/off item. In debug dev mode it also adds an interval item edited with
     * a TIME_MS keypad.
     */
    private fun addSgMeasSettingMenuItems(store: IDataStore,                       techStr: String)
    {
        val param = AppController_CSA.getActiveParameter()

        addMenuItem(ItemSetting.GetItemWithSetting.apply(
            ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(param)
                .setActor(ItemType.XCAN_SG_RF)
                .setTarget(ItemType.XCAN_SG_RF)
                .setValueName("$techStr:SG:RF")
                .setValue(ParameterDefineSettingCSA.getOnOffString(0))
                .setValue(ParameterDefineSettingCSA.getOnOffString(1))
        ))
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
            ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(param)
                .setActor(ItemType.XCAN_SG_MOD)
                .setTarget(ItemType.XCAN_SG_MOD)
                .setValueName("$techStr:SG:MOD")
                .setValue(ParameterDefineSettingCSA.getOnOffString(0))
                .setValue(ParameterDefineSettingCSA.getOnOffString(1))
        ))

        // The waveform file name key is the literal "XCAN:SG:WAVEFORM_FILE_NAME", not built from
        // techStr, so it does not follow the tech string passed in.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(param)
                    .setActor(ItemType.XCAN_SG_WAVEFORM)
                    .setTarget(ItemType.XCAN_SG_WAVEFORM)
                    .setValueName("XCAN:SG:WAVEFORM_FILE_NAME")
                    .setValue(store.GetData("XCAN:SG:WAVEFORM_FILE_NAME"))
            )
        )
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(param)
                    .setActor(ItemType.XCAN_SG_WAVEFORM_EXTENSION)
                    .setTarget(ItemType.XCAN_SG_WAVEFORM_EXTENSION)
                    .setValueName("$techStr:SG:WAVEFORM_EXTENSION")
                    .setValue(ParameterDefineSettingCSA.getOnOffString(0))
                    .setValue(ParameterDefineSettingCSA.getOnOffString(1))
            )
        )

        // The interval key is also a literal. This item passes the AppController_CSA instance as
        // its controller, unlike the mAppCtrl used by the other signal generator items.
        if(FeatureCSA.DEBUG_DEV_MODE) {
            addMenuItem(
                ItemSetting.GetItemWithSetting.apply(
                    ValueParam.CreateInstance()
                        .setAppCotroller(AppController_CSA)
                        .setActiveParam(param)
                        .setActor(ItemType.XCAN_SG_WAVEFORM_EXTENSION_INTERVAL)
                        .setTarget(ItemType.XCAN_SG_WAVEFORM_EXTENSION_INTERVAL)
                        .setValueName("XCAN:SG:WAVEFORM_EXTENSION:INTERVAL_TIME_MS")
                        .setValue(store.GetData("XCAN:SG:WAVEFORM_EXTENSION:INTERVAL_TIME_MS"))
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.TIME_MS)
                )
            )
        }
    }

    /**
     * Adds a view type choice, a debug-only data point entry and an entry targeting
     * MenuType.VSWR_LIMIT. Every key uses the tech read from the store, not the techStr argument.
     */
    private fun addVswrMeasSettingMenuItems(store: IDataStore,                       techStr: String)
    {
        val param = AppController_CSA.getActiveParameter()
        // The cast throws unless the store holds a non-null TechType under "TECH_TYPE". The local
        // techStr below shadows the parameter of the same name.
        val techType: TechType = store.GetData("TECH_TYPE") as TechType
        val techStr = TechType.GetTechString(techType)

        // view type : vswr/return loss
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
            ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(param)
                .setActor(ItemType.VSWR_VIEW_TYPE)
                .setValueName("$techStr:VSWR:VIEW_TYPE")
                .setValue(AppController_CSA.GetContext().getString(R.string.xcan_view_type_vswr), 1)
                .setValue(AppController_CSA.GetContext().getString(R.string.xcan_view_type_return_loss), 2)
        ))

        // data point
        if(FeatureCSA.DEBUG_DEV_MODE) {
            // Its value is the raw result stored under the VSWR data point key, passed through
            // without conversion to Int, while its target is a menu type.
            addMenuItem(
                ItemSetting.GetItemWithSetting.apply(
                    ValueParam.CreateInstance()
                        .setAppCotroller(AppController_CSA)
                        .setActiveParam(param)
                        .setActor(ItemType.XCAN_DATA_POINT)
                        .setTarget(MenuType.XCAN_DATA_POINT)
                        .setValueName("$techStr:VSWR:DATA_POINT_IDX")
                        .setValue(store.GetData("$techStr:VSWR:DATA_POINT_IDX"))
                )
            )
        }

        // setting
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
            ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA)
                .setActiveParam(param)
                .setActor(ItemType.VSWR_LIMIT)
                .setTarget(MenuType.VSWR_LIMIT)
        ))
    }

    /**
     * Adds the view type item (VSWR_VIEW_TYPE, with 1 for VSWR and 2 for return loss, keyed under
     * DTF), a debug-only data point entry, a cable type entry, the distance, and the velocity and
     * cable loss items. Like the VSWR helper, it ignores the techStr argument.
     */
    private fun addDtfMeasSettingMenuItems(store: IDataStore,                       techStr: String)
    {
        val param = AppController_CSA.getActiveParameter()
        // As in the VSWR helper, the cast needs a non-null TechType stored under "TECH_TYPE".
        val techType: TechType = store.GetData("TECH_TYPE") as TechType
        val techStr = TechType.GetTechString(techType)
        //DTF:VIEW_TYPE

        // view type : vswr/return loss
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
            ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(param)
                .setActor(ItemType.VSWR_VIEW_TYPE)
                .setValueName("$techStr:DTF:VIEW_TYPE")
                .setValue(AppController_CSA.GetContext().getString(R.string.xcan_view_type_vswr), 1)
                .setValue(AppController_CSA.GetContext().getString(R.string.xcan_view_type_return_loss), 2)
        ))


        // data point
        if(FeatureCSA.DEBUG_DEV_MODE) {
            addMenuItem(
                ItemSetting.GetItemWithSetting.apply(
                    ValueParam.CreateInstance()
                        .setAppCotroller(AppController_CSA)
                        .setActiveParam(param)
                        .setActor(ItemType.XCAN_DATA_POINT)
                        .setTarget(MenuType.XCAN_DATA_POINT)
                        .setValueName("$techStr:DTF:DATA_POINT_IDX")
                        .setValue(store.GetData("$techStr:DTF:DATA_POINT_IDX"))
                )
            )
        }


        // Shows the raw stored cable type index as its value. DTF_CABLE_TYPE builds its choices
        // under the same key pattern, with each cable's list index as the value.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
            ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA)
                .setActiveParam(param)
                .setActor(ItemType.DTF_CABLE_TYPE)
                .setTarget(MenuType.DTF_CABLE_TYPE)
                .setValueName("$techStr:DTF:CABLE_TYPE")
                .setValue(store.GetData("$techStr:DTF:CABLE_TYPE"))
        ))



        // Distance is edited with a DOUBLE keypad, and no enable flag is set on it, unlike
        // velocity and cable loss.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
            ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA)
                .setActiveParam(param)
                .setActor(ItemType.DTF_DISTANCE)
                .setTarget(ItemType.DTF_DISTANCE)
                .setValueName("$techStr:DTF:DISTANCE")
                .setValue(store.GetData("$techStr:DTF:DISTANCE"))
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
        ))

        // velocity and cable loss are editable only for cable type index 0
        val cableTypeIdx : Int? = NumbersUtil.convertType(Int::class.java, store.GetData("$techStr:DTF:CABLE_TYPE"))

        // A null index, from a missing or non-convertible stored value, also disables this item.
        // For example, a stored index of 2 gives false and 0 gives true.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
            ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(param)
                .setActor(ItemType.DTF_VELOCITY)
                .setTarget(ItemType.DTF_VELOCITY)
                .setValueName("$techStr:DTF:PROP_VELOCITY")
                .setValue(store.GetData("$techStr:DTF:PROP_VELOCITY"))
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                .setEnableValue(cableTypeIdx != null && cableTypeIdx == 0)
        ))

        // Uses the same enable condition as velocity, so both items always get the same enable
        // flag.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
            ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(param)
                .setActor(ItemType.DTF_CABLE_LOSS)
                .setTarget(ItemType.DTF_CABLE_LOSS)
                .setValueName("$techStr:DTF:CABLE_LOSS")
                .setValue(store.GetData("$techStr:DTF:CABLE_LOSS"))
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                .setEnableValue(cableTypeIdx != null && cableTypeIdx == 0)
        ))
    }



}
