/*
 * Builds the WCDMA measure settings menu by adding groups of items according to the current
 * measurement type. It always starts with the common spectrum items from SP_MEASURE_SETTING. Next
 * comes the group for the active spectrum measurement, or this class's own code domain or polar
 * vector group. Time gate items follow, and limit items are added last for ACLR and SEM only. The
 * two static builders read the tech and measurement type from the data store to build key
 * prefixes, and add items straight to the menu they are given.
 */
package com.alvivo.csa_v1.menu.wcdma;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.csa_v1.menu.sp.SP_MEASURE_SETTING;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

public class WCDMA_MEASURE_SETTING extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {
        // The same store instance is passed to every builder, so all groups read from one data
        // source.
        Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();

        // Added for every measurement type and called before any group that depends on the type.
        SP_MEASURE_SETTING.AddSPCommenMeasSettingMenuItems(store_f, this);
        // Each test compares one constant with getMeasureType. While the measurement type stays
        // the same, at most one of these spectrum groups is added.
        if (MeasurementType.SP_CHENNEL_POWER == mAppCtrl.getMeasureType()) {
            SP_MEASURE_SETTING.AddCP_MeasSettingMenuItems(store_f, this);
        }
        if (MeasurementType.SP_OBW == mAppCtrl.getMeasureType()) {
            SP_MEASURE_SETTING.AddOBW_MeasSettingMenuItems(store_f, this);
        }
        if (MeasurementType.SP_ACLR == mAppCtrl.getMeasureType()) {
            SP_MEASURE_SETTING.AddACLR_MeasSettingMenuItems(store_f, this);
        }
        if (MeasurementType.SP_SEM == mAppCtrl.getMeasureType()) {
            SP_MEASURE_SETTING.AddSEM_MeasSettingMenuItems(store_f, this);
        }
        if (MeasurementType.SP_SE == mAppCtrl.getMeasureType()) {
            SP_MEASURE_SETTING.AddSE_MeasSettingMenuItems(store_f, this);
        }
        if (MeasurementType.SP_PWR_CCDF == mAppCtrl.getMeasureType()) {
            SP_MEASURE_SETTING.AddCCDF_MeasSettingMenuItems(store_f, this);
        }

        // Code domain and polar vector use this class's own static builders rather than
        // SP_MEASURE_SETTING.
        if (MeasurementType.WCDMA_CODE_DOMAIN == mAppCtrl.getMeasureType()) {
            AddCodeDomainMeasSettingMenuItems(store_f, this);
        }

        if(MeasurementType.WCDMA_MA_POLAR_VECTOR == mAppCtrl.getMeasureType()){
            AddPolarVectorMeasSettingMenuItems(store_f, this);
        }

        // Time gate items are added for every measurement type, after whichever group matched
        // above.
        SP_MEASURE_SETTING.AddTimeGateSettingMenuItems(store_f, this);

        // The cast requires getMeasureType to return a MeasurementType. A null here makes the
        // switch throw NullPointerException.
        MeasurementType currentMeas = (MeasurementType) mAppCtrl.getMeasureType();

        switch (currentMeas) {
            // ACLR and SEM share this case and get the limit items last. Every other type takes
            // the default branch and adds no limit items.
            case SP_ACLR:
            case SP_SEM:
                SP_MEASURE_SETTING.AddLimitSettingMenuItems(store_f, this);
                break;
            default:
                break;
        }
    }


    /**
     * Adds the code domain group to baseMenu: an optional symbol boundary, a power type selector,
     * a slot index and a limit entry. Keys start with the string for the stored TECH_TYPE, a
     * colon, and the string for the stored MEAS_TYPE. With a prefix P, for example, the slot key
     * is P:SLOT:INDEX. Both casts throw ClassCastException if the store holds other types under
     * those keys.
     */
    public static void AddCodeDomainMeasSettingMenuItems(IDataStore dataStore, AbsBaseMenu baseMenu) {
        // Because the method is static, the active parameter comes from the controller singleton
        // rather than from baseMenu.
        IAppController.ISetupParameter parm = AppController_CSA.INSTANCE.getActiveParameter();

        TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
        String techStr = TechType.GetTechString(techType);

        MeasurementType measurementType = (MeasurementType) dataStore.GetData("MEAS_TYPE");
        // Every prefix-based key below starts with this string, so it must be built before the
        // first item.
        String techMeasStr = techStr + ":" + MeasurementType.GetMeasString(measurementType);
        // Added only when the feature flag is set. Its target is a MenuType, not an ItemType.
        if (FeatureCSA.SUPPORT_WCDMA_SETTING_SYMBOL_BOUNDARY) {
            baseMenu.addMenuItem(ItemSetting.GetItemWithSetting
                                         .apply(ValueParam.CreateInstance()
                                                        .setAppCotroller(AppController_CSA.INSTANCE)
                                                        .setActiveParam(parm)

                                                        .setActor(ItemType.WCDMA_SYMBOL_BOUNDARY)
                                                        .setTarget(MenuType.WCDMA_SYMBOL_BOUNDARY)
                                                        .setValueName(techMeasStr + ":SYMBOL:BOUNDARY")
                                                        .setValue(dataStore.GetData(techMeasStr + ":SYMBOL:BOUNDARY"))
                                         ));
        }

        // The power type selector is named by the prefix followed by :MEAS_POWER:TYPE.
        baseMenu.addMenuItem(ItemSetting.GetItemWithSetting
                                     .apply(ValueParam.CreateInstance()
                                                    .setAppCotroller(AppController_CSA.INSTANCE)
                                                    .setActiveParam(parm)

                                                    .setActor(ItemType.WCDMA_ABS_REL_SEL)
                                                    .setTarget(ItemType.WCDMA_ABS_REL_SEL)
                                                    .setValueName(techMeasStr + ":MEAS_POWER:TYPE")
                                                    .setValue(ParameterDefineSettingCSA.E_WCDMA_MeasPowerType.ABSOLUTE.toStrValue())
                                                    .setValue(ParameterDefineSettingCSA.E_WCDMA_MeasPowerType.RELATIVE.toStrValue())
                                     ));

        // The slot index is tagged INT for the custom keypad and starts from the value stored
        // under the prefix followed by :SLOT:INDEX.
        baseMenu.addMenuItem(ItemSetting.GetItemWithSetting
                                     .apply(ValueParam.CreateInstance()
                                                    .setAppCotroller(AppController_CSA.INSTANCE)
                                                    .setActiveParam(parm)

                                                    .setActor(ItemType.WCDMA_SLOT_IDX)
                                                    .setTarget(ItemType.WCDMA_SLOT_IDX)
                                                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.INT)
                                                    .setValueName(techMeasStr + ":SLOT:INDEX")
                                                    .setValue(dataStore.GetData(techMeasStr + ":SLOT:INDEX"))
                                     ));


        // Reads the fixed key WCDMA:CDP:MEAS_POWER:TYPE, not the prefix-based power type key used
        // above, and converts the result to int.
        int powerTypeIdx = NumbersUtil.convertType(int.class, dataStore.GetData("WCDMA:CDP:MEAS_POWER:TYPE"));
        // The limit entry is enabled only when that index equals RELATIVE's index; for any other
        // index it is added with the enable value false.
        baseMenu.addMenuItem(ItemSetting.GetItemWithSetting
                                     .apply(ValueParam.CreateInstance()
                                                    .setAppCotroller(AppController_CSA.INSTANCE)
                                                    .setActiveParam(parm)

                                                    .setActor(ItemType.COMMON_LIMIT)
                                                    .setTarget(MenuType.COMMON_LIMIT)
                                                    .setEnableValue((powerTypeIdx == ParameterDefineSettingCSA.E_WCDMA_MeasPowerType.RELATIVE.toIndex()) ? true : false)
                                     ));

    }

    /**
     * Uses the same key prefix scheme as the code domain builder, but adds only the optional
     * symbol boundary, the slot index and a limit entry, with no power type selector.
     */
    public static void AddPolarVectorMeasSettingMenuItems(IDataStore dataStore, AbsBaseMenu baseMenu) {
        IAppController.ISetupParameter parm = AppController_CSA.INSTANCE.getActiveParameter();

        TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
        String techStr = TechType.GetTechString(techType);

        MeasurementType measurementType = (MeasurementType) dataStore.GetData("MEAS_TYPE");
        String techMeasStr = techStr + ":" + MeasurementType.GetMeasString(measurementType);
        if (FeatureCSA.SUPPORT_WCDMA_SETTING_SYMBOL_BOUNDARY) {
            baseMenu.addMenuItem(ItemSetting.GetItemWithSetting
                                         .apply(ValueParam.CreateInstance()
                                                        .setAppCotroller(AppController_CSA.INSTANCE)
                                                        .setActiveParam(parm)

                                                        .setActor(ItemType.WCDMA_SYMBOL_BOUNDARY)
                                                        .setTarget(MenuType.WCDMA_SYMBOL_BOUNDARY)
                                                        .setValueName(techMeasStr + ":SYMBOL:BOUNDARY")
                                                        .setValue(dataStore.GetData(techMeasStr + ":SYMBOL:BOUNDARY"))
                                         ));
        }

        baseMenu.addMenuItem(ItemSetting.GetItemWithSetting
                                     .apply(ValueParam.CreateInstance()
                                                    .setAppCotroller(AppController_CSA.INSTANCE)
                                                    .setActiveParam(parm)

                                                    .setActor(ItemType.WCDMA_SLOT_IDX)
                                                    .setTarget(ItemType.WCDMA_SLOT_IDX)
                                                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.INT)
                                                    .setValueName(techMeasStr + ":SLOT:INDEX")
                                                    .setValue(dataStore.GetData(techMeasStr + ":SLOT:INDEX"))
                                     ));


        // No enable value is set here, unlike the code domain builder, so whether the limit entry
        // is enabled is left to ValueParam and ItemSetting.
        baseMenu.addMenuItem(ItemSetting.GetItemWithSetting
                                     .apply(ValueParam.CreateInstance()
                                                    .setAppCotroller(AppController_CSA.INSTANCE)
                                                    .setActiveParam(parm)

                                                    .setActor(ItemType.COMMON_LIMIT)
                                                    .setTarget(MenuType.COMMON_LIMIT)

                                     ));

    }

}
