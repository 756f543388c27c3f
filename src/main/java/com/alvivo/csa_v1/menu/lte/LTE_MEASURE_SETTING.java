/*
 * Builds the LTE measure settings menu by reusing the SP_MEASURE_SETTING helpers, each given the
 * same data store and this menu. Common items are added first, then those for the current
 * measurement type, then time-gate items. For ACLR and SEM, limit items follow, and then an
 * adjacent channel screening toggle. The screening threshold and counter items are added only in
 * debug development mode, and are enabled only while screening is stored as on.
 */
package com.alvivo.csa_v1.menu.lte;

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

public class LTE_MEASURE_SETTING extends AbsBaseMenu {

    @Override
    protected void initializeMenuItems() {
        Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();

        // Common items are added before any measurement-specific ones, whatever measurement is
        // active.
        SP_MEASURE_SETTING.AddSPCommenMeasSettingMenuItems(store_f, this);

        // At most one of these five checks matches, as each compares the measure type with a
        // different constant.
        if (MeasurementType.SP_CHENNEL_POWER == mAppCtrl.getMeasureType())
            SP_MEASURE_SETTING.AddCP_MeasSettingMenuItems(store_f, this);

        if (MeasurementType.SP_OBW == mAppCtrl.getMeasureType())
            SP_MEASURE_SETTING.AddOBW_MeasSettingMenuItems(store_f, this);

        if (MeasurementType.SP_ACLR == mAppCtrl.getMeasureType())
            SP_MEASURE_SETTING.AddACLR_MeasSettingMenuItems(store_f, this);

        if (MeasurementType.SP_SEM == mAppCtrl.getMeasureType())
            SP_MEASURE_SETTING.AddSEM_MeasSettingMenuItems(store_f, this);

        if (MeasurementType.SP_SE == mAppCtrl.getMeasureType())
            SP_MEASURE_SETTING.AddSE_MeasSettingMenuItems(store_f, this);

        // Both branches add the time-gate items, so they are added for every measurement type.
        if(MeasurementType.SP_PWR_CCDF == mAppCtrl.getMeasureType()){
            SP_MEASURE_SETTING.AddTimeGateSettingMenuItems(store_f, this);
        }else{
            SP_MEASURE_SETTING.AddTimeGateSettingMenuItems(store_f, this);
        }

        // The cast and the switches need a non-null MeasurementType; a null value would throw at
        // the switch, while the == checks above would simply not match.
        MeasurementType current_meas = (MeasurementType) mAppCtrl.getMeasureType();
        switch (current_meas) {
            case SP_ACLR:
            case SP_SEM:
                SP_MEASURE_SETTING.AddLimitSettingMenuItems(store_f, this);
                break;
        }

        switch (current_meas) {
            case SP_ACLR:
            case SP_SEM: {
                // The key prefix uses LTE_SETUP rather than the current tech, e.g.
                // GetTechString(LTE_SETUP) + ":" + GetMeasString(SP_SEM), so ACLR and SEM
                // screening settings are always read under that tech's keys.
                String techMeasStr = TechType.GetTechString(TechType.LTE_SETUP)+":"+MeasurementType.GetMeasString(current_meas);

                // A stored 1 turns screening on; 0 or any other number leaves it off. The value is
                // read once, while the menu is built.
                boolean isChannelScreening = NumbersUtil.convertType(int.class, store_f.GetData(techMeasStr+":ADJACENT_SCREENING")).intValue() == 1 ? true : false;
                // The toggle maps label getOnOffString(0) to 0 and getOnOffString(1) to 1, the
                // same numbers checked above.
                this.addMenuItem(ItemSetting.GetItemWithSetting.apply(
                        ValueParam.CreateInstance()
                                .setAppCotroller(mAppCtrl)
                                .setActiveParam(AppController_CSA.INSTANCE.getActiveParameter())
                                .setActor(ItemType.ACLR_CHANNEL_SCREENING)
                                .setTarget(ItemType.ACLR_CHANNEL_SCREENING)
                                .setValueName(techMeasStr+":ADJACENT_SCREENING")
                                .setValue(ParameterDefineSettingCSA.getOnOffString(0), 0)
                                .setValue(ParameterDefineSettingCSA.getOnOffString(1), 1)
                ));

                // Threshold is keyed in as a double and counter as an int; both are editable only
                // if screening was on when the menu was built.
                if (FeatureCSA.DEBUG_DEV_MODE) {
                    this.addMenuItem(ItemSetting.GetItemWithSetting.apply(
                            ValueParam.CreateInstance()
                                    .setAppCotroller(mAppCtrl)
                                    .setActiveParam(AppController_CSA.INSTANCE.getActiveParameter())
                                    .setActor(ItemType.ACLR_CHANNEL_SCREENING_THRESHOLD)
                                    .setTarget(ItemType.ACLR_CHANNEL_SCREENING_THRESHOLD)
                                    .setValueName(techMeasStr+":ADJACENT_SCREENING_THRESHOLD")
                                    .setValue(store_f.GetData(techMeasStr+":ADJACENT_SCREENING_THRESHOLD"))
                                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                                    .setEnableValue(isChannelScreening)
                    ));

                    this.addMenuItem(ItemSetting.GetItemWithSetting.apply(
                            ValueParam.CreateInstance()
                                    .setAppCotroller(mAppCtrl)
                                    .setActiveParam(AppController_CSA.INSTANCE.getActiveParameter())
                                    .setActor(ItemType.ACLR_CHANNEL_SCREENING_COUNTER)
                                    .setTarget(ItemType.ACLR_CHANNEL_SCREENING_COUNTER)
                                    .setValueName(techMeasStr+":ADJACENT_SCREENING_COUNTER")
                                    .setValue(store_f.GetData(techMeasStr+":ADJACENT_SCREENING_COUNTER"))
                                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.INT)
                                    .setEnableValue(isChannelScreening)
                    ));
                }

                break;
            }
        }
    }
}
