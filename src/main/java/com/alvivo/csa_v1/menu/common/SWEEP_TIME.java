/*
 * Builds the sweep menu for the active technology and measurement, reading the tech, measurement
 * and span from the shared data store. XCAN setups are handed to a separate fixed layout and
 * return early. For other techs the sweep time value, sweep mode and sweep once items are added
 * unless the measurement is one of three NR5G views. The sweep time value is editable only at zero
 * span. LTE, NR5G and SA setups then get a time gate submenu entry, and a DDR mode item is
 * appended when that feature is on and the measurement is one of six spectrum types.
 */
package com.alvivo.csa_v1.menu.common;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

public class SWEEP_TIME  extends AbsBaseMenu {

    @Override
    protected void initializeMenuItems() {
        Store_F store = AppController_CSA.INSTANCE.GetDataStore();

        // TECH_TYPE and MEAS_TYPE are cast directly from the store. A non-enum value throws
        // ClassCastException, and a null tech would throw NullPointerException when it reaches the
        // switch further down.
        TechType tech = (TechType) store.GetData("TECH_TYPE");

        // XCAN gets its own layout and skips everything below, including the time gate and DDR
        // items.
        if(tech == TechType.XCAN_SETUP)
        {
            xcanSweepTimeMenuSetup();
            return;
        }

        IAppController.ISetupParameter parm = AppController_CSA.INSTANCE.getActiveParameter();

        String strTech = TechType.GetTechString(tech);

        MeasurementType meas = (MeasurementType) store.GetData("MEAS_TYPE");
        // Per-measurement store keys are built as tech string, colon, measurement string, and the
        // SPAN and SWEEP_TIME keys extend this prefix.
        String strKey = strTech + ":" + MeasurementType.GetMeasString(meas);

        // The sweep time value is editable only at zero span. For example, span 0 gives true, and
        // any nonzero span such as 1000 gives false.
        long span = NumbersUtil.convertType(long.class, store.GetData(strKey + ":SPAN")).longValue();
        boolean enableSweepValue;
        if(span == 0)
        {
            enableSweepValue = true;
        }
        else
        {
            enableSweepValue = false;
        }


        IMenuItem sio;

        // These three NR5G measurements get no sweep time, sweep mode or sweep once items, but the
        // time gate and DDR steps below still run for them.
        if(meas == MeasurementType.NR5G_DL_ERROR_VECTOR
                || meas == MeasurementType.NR5G_DL_UL_MULTIVIEW
                || meas == MeasurementType.NR5G_DL_EIRP)
        {
            // Sweep time is not used in this case
        }
        else {
            // Constellation and code domain views get no sweep time value item
            if(meas != MeasurementType.NR5G_DL_CONSTELLATION
                    && meas != MeasurementType.LTE_DL_CONSTELLATION
                    && meas != MeasurementType.WCDMA_CODE_DOMAIN
                    && meas != MeasurementType.WCDMA_MA_POLAR_VECTOR
                    && meas != MeasurementType.LTE_DL_CARRIER_AGGREGATION) {
                // The item shows the stored sweep time in milliseconds and turns in steps of 0.001
                // on the wheel. Whether it can be edited follows the span check above.
                sio = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(AppController_CSA.INSTANCE).setActiveParam(parm)
                        .setActor(ItemType.SWEEP_TIME_VALUE)
                        .setTarget(ItemType.SWEEP_TIME_VALUE)
                        .setValueName(strKey + ":SWEEP_TIME")
                         .setValue(store.GetData(strKey + ":SWEEP_TIME"))
                        .setValueType(20)
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.TIME_MS)
                        .setEnableValue(enableSweepValue)
                        .setWheelUsed(true)
                        .setWheelStep(0.001)));

                // addNotSupportList marks the item unsupported for each listed measurement type
                // under the current tech.
                sio.addNotSupportList(tech, MeasurementType.WCDMA_CODE_DOMAIN);
                sio.addNotSupportList(tech, MeasurementType.WCDMA_MA_POLAR_VECTOR);
                sio.addNotSupportList(tech, MeasurementType.SP_PWR_CCDF);
                sio.addNotSupportList(tech, MeasurementType.LTE_DL_CARRIER_AGGREGATION);
            }


            // Sweep mode writes the system-wide SYS:MEAS_SWEEP_MODE key, which is not prefixed by
            // tech or measurement. Its labels are registered in the order Continue, then Single.
            sio = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl).setActiveParam(parm)
                    .setActor(ItemType.MEAS_SWEEP_MODE)
                    .setTarget(ItemType.MEAS_SWEEP_MODE)
                    .setValueName("SYS:MEAS_SWEEP_MODE")
                    .setValue("Continue") //CONTINUE
                    .setValue("Single"))); //SINGLE

            // Sweep once is an action item and is given no value name or value.
            sio = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl).setActiveParam(parm)
                    .setActor(ItemType.MEAS_SWEEP_ONCE)
                    .setTarget(ItemType.MEAS_SWEEP_ONCE)));
        }


        // Only LTE, NR5G and SA setups can get a time gate entry. Any other tech matches no case
        // and adds nothing here.
        switch (tech) {
            case LTE_SETUP:
            case NR5G_SETUP:
            case SA_SETUP:


                switch (meas){
                    case SP_HD:
                    case SP_IH:
                    case SP_SE:
                        break;
                    default:
                        // The entry opens the time gate submenu because its target is a MenuType.
                        // It is always added here but is greyed out unless
                        // SUPPORT_SPECTRUM_TIME_GATE is set.
                        sio = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                                .setAppCotroller(AppController_CSA.INSTANCE)
                                .setActiveParam(parm)
                                .setActor(ItemType.TIME_GATE_MENU)
                                .setTarget(MenuType.TIME_GATE_MENU)));
                        sio.setEnabled(FeatureCSA.SUPPORT_SPECTRUM_TIME_GATE);
                        break;
                }
        }

        // The DDR key is per tech, not per measurement, so all six listed measurements under one
        // tech share a single setting. The two choices are labelled by getDDRModeString for 0 and
        // 1, with reverse indexing set.
        if (FeatureCSA.SUPPORT_DDR_MODE) {
            switch (meas) {
                case SP_SE:
                case SP_SWEPT_ANALYZER:
                case SP_CHENNEL_POWER:
                case SP_OBW:
                case SP_ACLR:
                case SP_SEM:
                    IMenuItem i = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                            .setAppCotroller(AppController_CSA.INSTANCE)
                            .setActiveParam(parm)
                            .setActor(ItemType.DDR_MODE)
                            .setTarget(ItemType.DDR_MODE)
                            .setValueName(TechType.GetTechString(tech) + ":DDR_MODE")
                            .setValue(ParameterDefineSettingCSA.getDDRModeString(0), 0)
                            .setValue(ParameterDefineSettingCSA.getDDRModeString(1), 1)
                            .setReverseIdx(true)));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * XCAN layout. It uses the same sweep time item, but that item is never editable whatever the
     * span. Sweep mode and sweep once use XCAN-specific item types, and sweep mode uses the
     * XCAN:MEAS_SWEEP_MODE key, so XCAN keeps its sweep mode apart from the system one.
     */
    private void xcanSweepTimeMenuSetup()
    {
        Store_F store = AppController_CSA.INSTANCE.GetDataStore();
        IAppController.ISetupParameter parm = AppController_CSA.INSTANCE.getActiveParameter();

        String strTech = TechType.GetTechString(TechType.XCAN_SETUP);

        MeasurementType meas = (MeasurementType) store.GetData("MEAS_TYPE");
        String strKey = strTech + ":" + MeasurementType.GetMeasString(meas);
        IMenuItem sio = null;

        sio = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE).setActiveParam(parm)
                .setActor(ItemType.SWEEP_TIME_VALUE)
                .setTarget(ItemType.SWEEP_TIME_VALUE)
                .setValueName(strKey + ":SWEEP_TIME")
                .setValue(store.GetData(strKey + ":SWEEP_TIME"))
                .setValueType(20)
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.TIME_MS)
                .setWheelUsed(true)
                .setWheelStep(0.001)
                .setEnableValue(false)));

        sio = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl).setActiveParam(parm)
                .setActor(ItemType.XCAN_MEAS_SWEEP_MODE)
                .setTarget(ItemType.XCAN_MEAS_SWEEP_MODE)
                .setValueName("XCAN:MEAS_SWEEP_MODE")
                .setValue("Continue") //CONTINUE
                .setValue("Single"))); //SINGLE

        sio = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl).setActiveParam(parm)
                .setActor(ItemType.XCAN_MEAS_SWEEP_ONCE)
                .setTarget(ItemType.XCAN_MEAS_SWEEP_ONCE)));
    }
}
