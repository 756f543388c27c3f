/*
 * Builds the SSB location settings menu for the current technology. Each item's current value
 * comes from the shared data store, under keys prefixed with the technology string. The
 * periodicity item is always added. The SSB pattern item is added only for constellation, DL/UL
 * multiview and EIRP measurements. The stored location mode then picks one of two layouts. Mode 0
 * shows offset config mode, RB offset, SSB offset and SSB frequency, whose editable items are
 * enabled only in manual offset mode. Any other mode shows band config mode and a GSCN item that
 * is editable only when band config mode is 0.
 */
package com.alvivo.csa_v1.menu.nr5g;

import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.item.InputableMenuItem;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

/**
 * Menu whose item list depends on stored settings, so the items it shows follow the data store
 * contents when initializeMenuItems runs.
 */
public class NR5G_SSB_LOCATION extends AbsBaseMenu
{
    /**
     * Adds items in a fixed order, and that order is the order they appear in the menu. Every
     * value is read from the data store at build time, so a later store change is not shown here
     * until the items are built again.
     */
    @Override
    protected void initializeMenuItems()
    {
        IAppController.ISetupParameter active = mAppCtrl.getActiveParameter();
        TechType techType;
        // The cast expects getCurrentTech to return a TechType; any other type throws
        // ClassCastException before any item is added.
        techType = (TechType) mAppCtrl.getCurrentTech();
        // Every store key in this method starts with this string, for example strTechType +
        // ":SSB:TIME_INTERVAL" for the periodicity value.
        String strTechType = TechType.GetTechString(techType);

        Store_F dataStore = AppController_CSA.INSTANCE.GetDataStore();

        // The periodicity item is added unconditionally and points at the periodicity submenu, so
        // it is always the first item.
        addMenuItem(
                ItemSetting.GetItemWithSetting.apply(
                        ValueParam.CreateInstance()
                                .setAppCotroller(AppController_CSA.INSTANCE)
                                .setActiveParam(active)
                                .setActor(ItemType.MEAS_MENU_DL_SSB_PERIODICITY)
                                .setTarget(MenuType.NR5G_DL_SSB_PERIODICITY)
                                .setValueName(strTechType+":SSB:TIME_INTERVAL")
                                .setValue(dataStore.GetData(strTechType+":SSB:TIME_INTERVAL"))
                )
        );

        // Only these three measurement types get the SSB pattern item; every other type falls to
        // default and adds nothing, so the item count differs by measurement.
        switch (AppController_CSA.INSTANCE.getMeasureType()) {
            case NR5G_DL_CONSTELLATION:
            case NR5G_DL_UL_MULTIVIEW:
            case NR5G_DL_EIRP:
                addMenuItem(
                        ItemSetting.GetItemWithSetting.apply(
                        ValueParam.CreateInstance()
                                .setAppCotroller(AppController_CSA.INSTANCE)
                                .setActiveParam(active)
                                .setActor(ItemType.NR5G_DL_SSB_PATTERN)
                                .setTarget(MenuType.NR5G_DL_SSB_PATTERN)
                                .setValueName(strTechType+":SSB_PATTERN")
                                .setValue(dataStore.GetData(strTechType+":SSB_PATTERN"))
                ));
                break;
            default:
                break;
        }

        // The offset label is passed before the band label, and the mode check below treats stored
        // mode 0 as the offset layout. This item names no target, unlike the periodicity and
        // pattern items.
        addMenuItem(
                ItemSetting.GetItemWithSetting.apply(
                        ValueParam.CreateInstance()
                                .setAppCotroller(mAppCtrl)
                                .setActiveParam(active)
                                .setActor(ItemType.MEAS_MENU_SSB_LOCATION_MODE)
                                .setValueName(strTechType+":SSB:LOCATION_MODE")
                                .setValue( AppController_CSA.INSTANCE.GetContext().getString(R.string.text_value_ssb_location_offset) )
                                .setValue( AppController_CSA.INSTANCE.GetContext().getString(R.string.text_value_ssb_location_band))
        ));

        // 0 is passed as the GetData fallback, which is the value that leads into the offset
        // layout below.
        int ssbLocationMode = NumbersUtil.convertType(int.class, dataStore.GetData(strTechType+":SSB:LOCATION_MODE",0));

        // Exactly 0 selects the offset layout; 1 or any other integer goes to the band layout.
        if(ssbLocationMode == 0)
        {
            addMenuItem(
                    ItemSetting.GetItemWithSetting.apply(
                            ValueParam.CreateInstance()
                                    .setAppCotroller(mAppCtrl)
                                    .setActiveParam(active)
                                    .setActor(ItemType.MEAS_MENU_OFFSET_CONFIG_MODE)
                                    .setValueName(strTechType+":OFFSET:CONFIG_MODE")
                                    .setValue(AppController_CSA.INSTANCE.GetContext().getString(R.string.text_value_manual) )
                                    .setValue(AppController_CSA.INSTANCE.GetContext().getString(R.string.text_value_auto_search))
            ));

            // The fallback here is 1, not 0, and isManual below is true only for 0.
            int offsetConfigMode =  NumbersUtil.convertType(int.class, dataStore.GetData(strTechType+":OFFSET:CONFIG_MODE", 1));
            // Select codes used below: 1 or 2 mark the RB offset item, 3 the SSB offset input and
            // 4 the SSB frequency input; 0 or any other code marks none.
            int offsetConfigSelect =  NumbersUtil.convertType(int.class, dataStore.GetData(strTechType+":OFFSET:CONFIG_MANUAL:SELECT", 0));

            // isManual gates both enabling and selecting, so in auto search mode no item here is
            // shown selected, whatever the select code.
            boolean isManual = (offsetConfigMode == 0);

            // Example: config mode 0 with select code 2 gives an enabled, selected item; config
            // mode 1 with select code 2 gives a disabled, unselected item.
            addMenuItem(
                    ItemSetting.GetItemWithSetting.apply(
                            ValueParam.CreateInstance()
                                    .setAppCotroller(mAppCtrl)
                                    .setActiveParam(active)
                                    .setActor(ItemType.MEAS_MENU_RB_OFFSET_K_SSB_SETTING)
                                    .setTarget(ItemType.MEAS_MENU_RB_OFFSET_K_SSB_SETTING)
                                    .setValue(true)
                                    .setEnableValue(isManual)
                                    .setSelectedValue(isManual && (offsetConfigSelect ==1 || offsetConfigSelect ==2))
            ));

            IMenuItem itemInput;

            // The key is built again with GetTechString(techType), which yields the same prefix as
            // strTechType. The HZ unit type sets the custom keypad unit for the entry.
            itemInput = addMenuItem(
                    ItemSetting.GetItemWithSetting.apply(
                            ValueParam.CreateInstance()
                                    .setAppCotroller(mAppCtrl)
                                    .setActiveParam(active)
                                    .setActor(ItemType.MEAS_MENU_SSB_OFFSET)
                                    .setTarget(ItemType.MEAS_MENU_SSB_OFFSET)
                                    .setValueName(TechType.GetTechString(techType) +":SSB:OFFSET")
                                    .setValue(dataStore.GetData(TechType.GetTechString(techType) + ":SSB:OFFSET"))
                                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.HZ)
            ));

            // The cast requires ItemSetting to return an InputableMenuItem for this actor, or it
            // throws ClassCastException. Select code 3 marks this input only when isManual is
            // true.
            itemInput.setEnabled(isManual);
            ((InputableMenuItem)itemInput).setSelected(offsetConfigSelect == 3 && isManual);

            // Same pattern as the SSB offset input, but select code 4 marks this one.
            itemInput = addMenuItem(
                    ItemSetting.GetItemWithSetting.apply(
                            ValueParam.CreateInstance()
                                    .setAppCotroller(mAppCtrl)
                                    .setActiveParam(active)
                                    .setActor(ItemType.MEAS_MENU_SSB_FREQUENCY)
                                    .setTarget(ItemType.MEAS_MENU_SSB_FREQUENCY)
                                    .setValueName(TechType.GetTechString(techType) +":SSB:FREQUENCY")
                                    .setValue(dataStore.GetData(TechType.GetTechString(techType) + ":SSB:FREQUENCY"))
                                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.HZ)
            ));

            itemInput.setEnabled(isManual);
            ((InputableMenuItem)itemInput).setSelected(offsetConfigSelect == 4 && isManual);
        }
        else
        {

            // Band layout; its config mode item is read back through the same key used just below.
            addMenuItem(
                    ItemSetting.GetItemWithSetting.apply(
                            ValueParam.CreateInstance()
                                    .setAppCotroller(mAppCtrl)
                                    .setActiveParam(active)
                                    .setActor(ItemType.MEAS_MENU_BAND_CONFIG_MODE)
                                    .setTarget(ItemType.MEAS_MENU_BAND_CONFIG_MODE)
                                    .setValueName(strTechType + ":BAND:CONFIG_MODE")
                                    .setValue(AppController_CSA.INSTANCE.GetContext().getString(R.string.text_value_manual))
                                    .setValue(AppController_CSA.INSTANCE.GetContext().getString(R.string.text_value_auto_search))
                    ));


            // The fallback is 0 here, unlike the offset config mode fallback of 1, and 0 is the
            // value that makes GSCN editable.
            int bandConfigMode = NumbersUtil.convertType(int.class, dataStore.GetData(strTechType + ":BAND:CONFIG_MODE",0));

            // The GSCN entry uses the INT keypad unit, not HZ, because the stored value is read as
            // an integer code rather than a frequency.
            IMenuItem item = addMenuItem(
                    ItemSetting.GetItemWithSetting.apply(
                            ValueParam.CreateInstance()
                                    .setAppCotroller(mAppCtrl)
                                    .setActiveParam(active)
                                    .setActor(ItemType.MEAS_MENU_DL_GSCN)
                                    .setTarget(ItemType.MEAS_MENU_DL_GSCN)
                                    .setValueName(TechType.GetTechString(techType)+":GSCN")
                                    .setValue(dataStore.GetData(TechType.GetTechString(techType)+":GSCN"))
                                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.INT)
                            ));


            // Only enabling is set in this layout; no item here gets a selected state.
            boolean Edit = bandConfigMode == 0;
            item.setEnabled(Edit);
        }
    }
}
