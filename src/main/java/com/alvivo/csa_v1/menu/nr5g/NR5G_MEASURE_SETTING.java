/*
 * Builds the NR5G measurement-settings menu by reusing the spectrum builders of SP_MEASURE_SETTING
 * with the shared data store. Common items come first. Next come the items for whichever spectrum
 * measurement is current, then the time-gate items, then the limit items for ACLR and SEM. For
 * ACLR and SEM the menu also gets adjacent-channel screening items, keyed by the NR5G setup tech
 * string and the measurement string. In developer debug mode it adds threshold and counter fields,
 * which are enabled only while screening is on.
 */
package com.alvivo.csa_v1.menu.nr5g;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.csa_v1.menu.sp.SP_MEASURE_SETTING;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

public class NR5G_MEASURE_SETTING extends AbsBaseMenu  {
    @Override
    protected void initializeMenuItems() {
        Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();
        // The common items are added for every measurement type, so they always lead the menu.
        SP_MEASURE_SETTING.AddSPCommenMeasSettingMenuItems(store_f, this);

        // Each if compares the current measurement type with one constant. They sit between the
        // common and time-gate calls, so any type-specific items land in that place in the menu.
        if( MeasurementType.SP_CHENNEL_POWER == mAppCtrl.getMeasureType() ) {
            SP_MEASURE_SETTING.AddCP_MeasSettingMenuItems(store_f, this);
        }
        if( MeasurementType.SP_OBW == mAppCtrl.getMeasureType() ) {
            SP_MEASURE_SETTING.AddOBW_MeasSettingMenuItems(store_f, this);
        }

        if( MeasurementType.SP_ACLR == mAppCtrl.getMeasureType() ) {
            SP_MEASURE_SETTING.AddACLR_MeasSettingMenuItems(store_f, this);
        }

        if( MeasurementType.SP_SEM == mAppCtrl.getMeasureType() ) {
            SP_MEASURE_SETTING.AddSEM_MeasSettingMenuItems(store_f, this);
        }

        if( MeasurementType.SP_SE == mAppCtrl.getMeasureType() ) {
            SP_MEASURE_SETTING.AddSE_MeasSettingMenuItems(store_f, this);
        }

        // Time-gate items are added for every measurement type, after any type-specific items.
        SP_MEASURE_SETTING.AddTimeGateSettingMenuItems(store_f, this);


        // A null measurement type would throw a NullPointerException when the switch below runs,
        // and a non-MeasurementType would fail at this cast.
        MeasurementType measureType = (MeasurementType) mAppCtrl.getMeasureType();
        switch (measureType) {
            case SP_ACLR:
            case SP_SEM:
                SP_MEASURE_SETTING.AddLimitSettingMenuItems(store_f, this);
                break;
            default:
                break;
        }
        // A second switch on the same type runs after the limit items are added, so for ACLR and
        // SEM the limit section comes before the screening section.
        switch (measureType) {
            case SP_ACLR:
            case SP_SEM: {
                // The keys use the NR5G setup tech string instead of the current technology. For
                // ACLR this gives the setup string, a colon and the ACLR measurement string,
                // followed by suffixes such as :ADJACENT_SCREENING.
                String techMeasStr_sp = TechType.GetTechString(TechType.NR5G_SETUP) + ":" + MeasurementType.GetMeasString(measureType);

                // Screening counts as on only when the stored value converts to exactly 1. Any
                // other number, such as 0 or 2, leaves the threshold and counter fields disabled.
                boolean enable = ( NumbersUtil.convertType(int.class, store_f.GetData(techMeasStr_sp + ":ADJACENT_SCREENING")).intValue() == 1 );

                // The off and on strings are paired with 0 and 1, which matches the == 1 test
                // above.
                addMenuItem(ItemSetting.GetItemWithSetting.apply(
                        ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(AppController_CSA.INSTANCE.getActiveParameter())
                                .setActor(ItemType.ACLR_CHANNEL_SCREENING)
                                .setTarget(ItemType.ACLR_CHANNEL_SCREENING)
                                .setValueName(techMeasStr_sp + ":ADJACENT_SCREENING")
                                .setValue(ParameterDefineSettingCSA.getOnOffString(0), 0)
                                .setValue(ParameterDefineSettingCSA.getOnOffString(1), 1))
                );
                // The threshold field edits with a double keypad and the counter field with an int
                // keypad. Each starts from its stored value and takes its enabled state from the
                // screening flag.
                if(FeatureCSA.DEBUG_DEV_MODE)
                {
                    addMenuItem(ItemSetting.GetItemWithSetting.apply(
                            ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(AppController_CSA.INSTANCE.getActiveParameter())
                                    .setActor(ItemType.ACLR_CHANNEL_SCREENING_THRESHOLD)
                                    .setTarget(ItemType.ACLR_CHANNEL_SCREENING_THRESHOLD)
                                    .setValueName(techMeasStr_sp + ":ADJACENT_SCREENING_THRESHOLD")
                                    .setValue((store_f.GetData(techMeasStr_sp + ":ADJACENT_SCREENING_THRESHOLD")))
                                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                                    .setEnableValue(enable)
                    ));

                    addMenuItem(ItemSetting.GetItemWithSetting.apply(
                            ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(AppController_CSA.INSTANCE.getActiveParameter())
                                    .setActor(ItemType.ACLR_CHANNEL_SCREENING_COUNTER)
                                    .setTarget(ItemType.ACLR_CHANNEL_SCREENING_COUNTER)
                                    .setValueName(techMeasStr_sp + ":ADJACENT_SCREENING_COUNTER")
                                    .setValue((store_f.GetData(techMeasStr_sp + ":ADJACENT_SCREENING_COUNTER")))
                                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.INT)
                                    .setEnableValue(enable)
                    ));
                }

                break;
            }
            default:
                break;
        }

    }
}
