/*
 * Builds the spectrum-mode setup menu. A single pass of initializeMenuItems reads the active
 * parameter, the current tech and the measurement type from mAppCtrl. It then appends items in
 * block order, each made by ItemSetting.GetItemWithSetting from a ValueParam that names an actor
 * item type and a target: a submenu, or for the centre-frequency entry a value read from the
 * shared data store. After creation, most items get per-measurement support or not-support entries
 * under TechType.SA_SETUP. Two choices are made by branches: the trace variant depends on whether
 * the measurement is SP_SEM, and the sweep-time item depends on isUsedSweepTimeByMeas.
 */
package com.alvivo.csa_v1.menu.modesetup;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.ValueParam;

/**
 * Declares no fields of its own; everything it reads comes through the inherited mAppCtrl and the
 * application-wide data store.
 */
public class SP_MODE_SETUP extends AbsBaseMenu {

    /**
     * The measurement type is read once into measurementType, and that snapshot drives the Trace
     * branch and the Measurement Setting visibility, while isUsedSweepTimeByMeas reads the type
     * again from mAppCtrl on its own.
     */
    @Override
    protected void initializeMenuItems() {
        IAppController.ISetupParameter parm = mAppCtrl.getActiveParameter();
        TechType techType = (TechType) mAppCtrl.getCurrentTech();
        String techTypeStr = TechType.GetTechString(techType);
        MeasurementType measurementType = (MeasurementType) mAppCtrl.getMeasureType();

        // The store supplies the centre-frequency value shown by the direct CF entry below.
        Store_F store = AppController_CSA.INSTANCE.GetDataStore();

        //////// Frequency ////////
        {
            // Frequency title entry that opens the FREQUENCY submenu. It is registered as not
            // supported under SA_SETUP for SP_PWR_CCDF and SP_HD, and the next block's direct CF
            // entry is the one that lists SP_PWR_CCDF as supported, so the two entries pair up for
            // that measurement.
            IMenuItem mi = addMenuItem(
                    ItemSetting.GetItemWithSetting.apply(
                            ValueParam.CreateInstance()
                                    .setAppCotroller(mAppCtrl)
                                    .setActiveParam(parm)
                                    .setActor(ItemType.FREQUENCY_TITLE)
                                    .setTarget(MenuType.FREQUENCY)
                    )
            );

            mi.addNotSupportList(TechType.SA_SETUP, MeasurementType.SP_PWR_CCDF);
            mi.addNotSupportList(TechType.SA_SETUP, MeasurementType.SP_HD);
        }

        //////// Frequency / Span ////////
        {
            // Direct centre-frequency entry: the store key and the value name are both the tech
            // string plus ":CF" (a tech string T gives "T:CF"), passed with value type 0 and a Hz
            // keypad unit.
            IMenuItem mi = addMenuItem(
                    ItemSetting.GetItemWithSetting.apply(
                            ValueParam.CreateInstance()
                                    .setAppCotroller(mAppCtrl)
                                    .setActiveParam(parm)
                                    .setActor(ItemType.FREQUENCY_VALUE)
                                    .setTarget(ItemType.FREQUENCY_VALUE)
                                    .setValueName(techTypeStr+":CF")
                                    .setValue(store.GetData(techTypeStr+":CF"))
                                    .setValueType(0)
                                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.HZ)
                    )
            );
            // The item is first marked not supported for the whole SA_SETUP tech; SP_PWR_CCDF is
            // then added to its support list and SP_HD to its not-support list, so the
            // measurement-specific entries are registered on top of the tech-wide marking.
            ItemSetting.setNotSupportedTech(mi, TechType.SA_SETUP);

            mi.addSupportList(TechType.SA_SETUP, MeasurementType.SP_PWR_CCDF);
            mi.addNotSupportList(TechType.SA_SETUP, MeasurementType.SP_HD);
        }

        //////// Span ////////
        {
            // Span title opening the SPAN submenu, registered as not supported under SA_SETUP for
            // four measurements: SP_ACLR, SP_PWR_CCDF, SP_SEM and SP_HD.
            IMenuItem mi = addMenuItem(
                    ItemSetting.GetItemWithSetting.apply(
                            ValueParam.CreateInstance()
                                    .setAppCotroller(mAppCtrl)
                                    .setActiveParam(parm)
                                    .setActor(ItemType.SPAN_TITLE)
                                    .setTarget(MenuType.SPAN)
                    )
            );
            mi.addNotSupportList(TechType.SA_SETUP, MeasurementType.SP_ACLR);
            mi.addNotSupportList(TechType.SA_SETUP, MeasurementType.SP_PWR_CCDF);
            mi.addNotSupportList(TechType.SA_SETUP, MeasurementType.SP_SEM);
            mi.addNotSupportList(TechType.SA_SETUP, MeasurementType.SP_HD);
        }

        ///////////////// OPTION /////////////////

        //////// AMP ////////
        {
            // The amplitude entry carries no support or not-support entries, and neither does the
            // sweep-time item further down.
            addMenuItem(
                    ItemSetting.GetItemWithSetting.apply(
                            ValueParam.CreateInstance()
                                    .setAppCotroller(mAppCtrl)
                                    .setActiveParam(parm)
                                    .setActor(ItemType.AMP)
                                    .setTarget(MenuType.AMP)
                    )
            );
        }

        //////// BW ////////
        {
            IMenuItem mi = addMenuItem(
                    ItemSetting.GetItemWithSetting.apply(
                            ValueParam.CreateInstance()
                                    .setAppCotroller(mAppCtrl)
                                    .setActiveParam(parm)
                                    .setActor(ItemType.BW)
                                    .setTarget(MenuType.BANDWIDTH)
                    )
            );

            mi.addNotSupportList(TechType.SA_SETUP, MeasurementType.SP_PWR_CCDF);
            mi.addNotSupportList(TechType.SA_SETUP, MeasurementType.SP_SEM);
        }

        //////// MARKER ////////
        {
            IMenuItem mi = addMenuItem(
                    ItemSetting.GetItemWithSetting.apply(
                            ValueParam.CreateInstance()
                                    .setAppCotroller(mAppCtrl)
                                    .setActiveParam(parm)
                                    .setActor(ItemType.MARKER)
                                    .setTarget(MenuType.MARKER)
                    )
            );
            mi.addNotSupportList(TechType.SA_SETUP, MeasurementType.SP_PWR_CCDF);
        }

        //////// Trace ////////
        if ( measurementType != MeasurementType.SP_SEM )
        {
            // Any measurement other than SP_SEM gets the general TRACE entry, marked not supported
            // for SP_PWR_CCDF and SP_HD; SP_SEM gets the SEM_TRACE entry instead, so exactly one
            // trace item is added.
            IMenuItem mi = addMenuItem(
                    ItemSetting.GetItemWithSetting.apply(
                            ValueParam.CreateInstance()
                                    .setAppCotroller(mAppCtrl)
                                    .setActiveParam(parm)
                                    .setActor(ItemType.TRACE)
                                    .setTarget(MenuType.TRACE)
                    )
            );

            mi.addNotSupportList(TechType.SA_SETUP, MeasurementType.SP_PWR_CCDF);
            mi.addNotSupportList(TechType.SA_SETUP, MeasurementType.SP_HD);
        }
        else
        {
            addMenuItem(
                    ItemSetting.GetItemWithSetting.apply(
                            ValueParam.CreateInstance()
                                    .setAppCotroller(mAppCtrl)
                                    .setActiveParam(parm)
                                    .setActor(ItemType.SEM_TRACE)
                                    .setTarget(MenuType.SP_SEM_TRACE)
                    )
            );
        }

        //////// Sweep Time ////////
        if(isUsedSweepTimeByMeas()){
            // Added for every measurement except SP_PWR_CCDF, per isUsedSweepTimeByMeas.
            addMenuItem(
                    ItemSetting.GetItemWithSetting.apply(
                            ValueParam.CreateInstance()
                                    .setAppCotroller(mAppCtrl)
                                    .setActiveParam(parm)
                                    .setActor(ItemType.SWEEP_TIME)
                                    .setTarget(MenuType.SWEEP_TIME)
                    )
            );
        }

        //////// Measurement Setting ////////
        {
            // The measurement-settings entry is always added, but it is built with visible set to
            // false when the measurement is SP_SWEPT_ANALYZER; it is also registered as not
            // supported for SP_PWR_CCDF.
            IMenuItem mi = addMenuItem(
                    ItemSetting.GetItemWithSetting.apply(
                            ValueParam.CreateInstance()
                                    .setAppCotroller(mAppCtrl)
                                    .setActiveParam(parm)
                                    .setActor(ItemType.SA_MEAS_SETUP)
                                    .setTarget(MenuType.SP_MEASURE_SETTING)
                                    .setVisible( measurementType != MeasurementType.SP_SWEPT_ANALYZER )
                    )
            );

            mi.addNotSupportList(TechType.SA_SETUP, MeasurementType.SP_PWR_CCDF);
        }
    }

    /**
     * Returns false only for SP_PWR_CCDF; SP_SEM and every other value return true, so the SP_SEM
     * case gives the same result as the default. A null measurement type makes the enum switch
     * throw NullPointerException.
     */
    private boolean isUsedSweepTimeByMeas() {
        TechType currTech = (TechType) mAppCtrl.getCurrentTech();
        MeasurementType measType = (MeasurementType) mAppCtrl.getMeasureType();
        boolean ret = true;

        switch(measType){
            case SP_SEM:
                ret = true;
                break;

            case SP_PWR_CCDF:
                ret = false;
                break;

            default:
                ret = true;
                break;

        }

        return ret;
    }


}
