/*
 * Builds the WCDMA-mode setup menu, choosing items by measurement type through
 * IS_WCDMA_MeasureType. For the three WCDMA measurement types, frequency becomes a direct
 * centre-frequency value, and Span, BW, Marker and the general Trace entry are left out, while
 * AMP, Sweep Time and the WCDMA measurement-settings entry remain. Other measurements get
 * spectrum-style items, with not-support entries registered under the current tech rather than a
 * fixed one. Items come from two builders: MenuItemFactory.GetMenuItem followed by
 * ItemDirectionSetting, or ItemSetting.GetItemWithSetting from a ValueParam.
 */
package com.alvivo.csa_v1.menu.modesetup;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.item.MenuItemFactory;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.ValueParam;

public class WCDMA_MODE_SETUP extends AbsBaseMenu {

    /**
     * Worked cases: WCDMA_CODE_DOMAIN yields CF value, AMP, Sweep Time and measurement settings;
     * SP_SEM yields frequency title, span title, AMP, BW, marker, SEM trace, Sweep Time and
     * measurement settings; SP_PWR_CCDF swaps the frequency title for the CF value and drops Sweep
     * Time.
     */
    @Override
    protected void initializeMenuItems()
    {
        IAppController.ISetupParameter parm = mAppCtrl.getActiveParameter();
        TechType techType = (TechType) mAppCtrl.getCurrentTech();
        MeasurementType measType = (MeasurementType) mAppCtrl.getMeasureType();
        String techStr = TechType.GetTechString(techType);

        Store_F store = AppController_CSA.INSTANCE.GetDataStore();

        ///////////////// FREQUENCY SPAN /////////////////

        //////// Frequency ////////
        {
            // SP_PWR_CCDF shares the direct CF entry with the WCDMA measurements. This value item
            // sets value type 0 but no keypad unit type, and its store key is the tech string plus
            // ":CF".
            if(IS_WCDMA_MeasureType((MeasurementType) mAppCtrl.getMeasureType()) || ( mAppCtrl.getMeasureType() == MeasurementType.SP_PWR_CCDF) ){
                addMenuItem(
                        ItemSetting.GetItemWithSetting.apply(
                                ValueParam.CreateInstance()
                                        .setAppCotroller(mAppCtrl)
                                        .setActiveParam(parm)
                                        .setActor(ItemType.FREQUENCY_VALUE)
                                        .setTarget(ItemType.FREQUENCY_VALUE)
                                        .setValueName(techStr + ":CF")
                                        .setValue(store.GetData(techStr + ":CF"))
                                        .setValueType(0)
                        )
                );
            }
            else{
                // Every other measurement gets the title entry that opens the FREQUENCY submenu
                // instead.
                IMenuItem mi = addMenuItem(MenuItemFactory.getInstance().GetMenuItem(ItemType.FREQUENCY_TITLE, parm));
                MenuItemFactory.ItemDirectionSetting(mi, MenuType.FREQUENCY);


            }

        }

        //////// Span ////////
        {
            // The empty branch leaves Span out for WCDMA measurements. The not-support entries
            // below use techType, the current tech, instead of the fixed SA_SETUP used in the
            // spectrum menu.
            if (IS_WCDMA_MeasureType((MeasurementType) mAppCtrl.getMeasureType()))
            {

            }
            else
            {
                IMenuItem mi = addMenuItem(MenuItemFactory.getInstance().GetMenuItem(ItemType.SPAN_TITLE, parm));
                MenuItemFactory.ItemDirectionSetting(mi, MenuType.SPAN);
                mi.addNotSupportList(techType, MeasurementType.SP_ACLR);
                mi.addNotSupportList(techType, MeasurementType.SP_PWR_CCDF);
                mi.addNotSupportList(techType, MeasurementType.SP_SEM);
            }
        }

        ///////////////// OPTION /////////////////

        //////// AMP ////////
        {
            IMenuItem mi = addMenuItem(MenuItemFactory.getInstance().GetMenuItem(ItemType.AMP, parm));
            MenuItemFactory.ItemDirectionSetting(mi, MenuType.AMP);
        }

        //////// BW ////////
        {
            // BW and Marker follow the same pattern: they are omitted for WCDMA measurements and
            // otherwise added with not-support entries under the current tech.
            if (IS_WCDMA_MeasureType((MeasurementType) mAppCtrl.getMeasureType()))
            {

            }
            else
            {
                IMenuItem mi = addMenuItem(MenuItemFactory.getInstance().GetMenuItem(ItemType.BW, parm));
                MenuItemFactory.ItemDirectionSetting(mi, MenuType.BANDWIDTH);
                mi.addNotSupportList(techType, MeasurementType.SP_SEM);
            }
        }

        //////// MARKER ////////
        {
            if (IS_WCDMA_MeasureType((MeasurementType) mAppCtrl.getMeasureType()))
            {

            }
            else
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
                mi.addNotSupportList(techType, MeasurementType.SP_PWR_CCDF);
            }
        }

        //////// Trace ////////
        if (measType != MeasurementType.SP_SEM)
        {
            // Inside the non-SEM branch, the general TRACE entry is added only for non-WCDMA
            // measurements, so WCDMA measurements end up with no trace item at all.
            if (IS_WCDMA_MeasureType((MeasurementType) mAppCtrl.getMeasureType()) == false){
                IMenuItem mi = addMenuItem(
                        ItemSetting.GetItemWithSetting.apply(
                                ValueParam.CreateInstance()
                                        .setAppCotroller(mAppCtrl)
                                        .setActiveParam(parm)
                                        .setActor(ItemType.TRACE)
                                        .setTarget(MenuType.TRACE)
                        )
                );
                mi.addNotSupportList(techType, MeasurementType.SP_PWR_CCDF);
            }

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
            // Kept for every measurement except SP_PWR_CCDF, and registered as not supported for
            // WCDMA_CODE_DOMAIN and WCDMA_MA_POLAR_VECTOR but not for WCDMA_MA_ERROR_VECTOR.
            IMenuItem mi = addMenuItem(
                    ItemSetting.GetItemWithSetting.apply(
                            ValueParam.CreateInstance()
                                    .setAppCotroller(mAppCtrl)
                                    .setActiveParam(parm)
                                    .setActor(ItemType.SWEEP_TIME)
                                    .setTarget(MenuType.SWEEP_TIME))
            );

            mi.addNotSupportList(techType, MeasurementType.WCDMA_CODE_DOMAIN);
            mi.addNotSupportList(techType, MeasurementType.WCDMA_MA_POLAR_VECTOR);
        }

        //////// Measurement Setting ////////
        {
            // The measurement-settings entry is added for every measurement type; its not-support
            // entry is registered before its direction is set to WCDMA_MEASURE_SETTING.
            IMenuItem mi = addMenuItem(MenuItemFactory.getInstance().GetMenuItem(ItemType.WCDMA_MEAS_SETUP, parm));
            mi.addNotSupportList(techType, MeasurementType.SP_PWR_CCDF);
            MenuItemFactory.ItemDirectionSetting(mi, MenuType.WCDMA_MEASURE_SETTING);

        }
    }

    /**
     * Same rule as in SP_MODE_SETUP: false only for SP_PWR_CCDF and true for SP_SEM and all other
     * values. A null type throws NullPointerException in the switch.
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

    /**
     * True for exactly WCDMA_CODE_DOMAIN, WCDMA_MA_POLAR_VECTOR and WCDMA_MA_ERROR_VECTOR. Every
     * other value, including null, gives false because only identity comparisons are made.
     */
    private static boolean IS_WCDMA_MeasureType(MeasurementType mType){
        if(
                mType == MeasurementType.WCDMA_CODE_DOMAIN ||
                        mType == MeasurementType.WCDMA_MA_POLAR_VECTOR ||
                        mType == MeasurementType.WCDMA_MA_ERROR_VECTOR){
            return true;
        }
        else{
            return false;
        }
    }
}
