/*
 * Builds the band choice menu for the current technology. One entry is added for each E_IH_BAND
 * constant whose isUse() returns true, in the fixed order of the blocks below. Each entry writes
 * its constant's toIndex() into the technology-prefixed ":SD:SEL_BAND" key. Each entry is marked
 * selected when the stored index equals its own. The title comes from the IF_BAND item type, not
 * from this class's name.
 */
package com.alvivo.csa_v1.menu.ih;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.item.DisplayMenuItem;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

public class IH_BAND_TYPE extends AbsBaseMenu {

    @Override
    protected void initializeMenuItems() {


        IAppController.ISetupParameter param = mAppCtrl.getActiveParameter();

        setMenuTitle( ItemType.IF_BAND.toTitle() );

        IAppController.IItem item;

        TechType tech = (TechType) mAppCtrl.getCurrentTech();
        String tech_str = TechType.GetTechString(tech);
        Store_F store = AppController_CSA.INSTANCE.GetDataStore();
        // When no band is stored, the NR5G index is the default. If NR5G's isUse() is false, then
        // with nothing stored no entry is marked selected. Any stored index whose band is not in
        // use also leaves every entry unselected.
        int selBand = NumbersUtil.convertType(int.class,
                store.GetData(tech_str + ":SD:SEL_BAND", ParameterDefineSettingCSA.E_IH_BAND.NR5G.toIndex()))
                .intValue();


        // Each block is checked on its own, so any mix of bands can appear. The order of these
        // blocks fixes the order of entries in the menu.
        if(ParameterDefineSettingCSA.E_IH_BAND.LTE_800.isUse())
        {
            item = ItemSetting.GetItemWithSetting.apply(
                    ValueParam.CreateInstance()
                            .setAppCotroller(mAppCtrl)
                            .setActiveParam(param)
                            .setActor(ItemType.IF_BAND_824_839)
                            .setTarget(ItemType.IF_BAND_824_839)
                            .setValueName(tech_str + ":SD:SEL_BAND")
                            .setValue(ParameterDefineSettingCSA.E_IH_BAND.LTE_800.toIndex()));
            // addMenuItem returns the item it added, and the cast to DisplayMenuItem is needed to
            // set its selected state.
            item = addMenuItem(item);
            ((DisplayMenuItem) item).setSelected( selBand == ParameterDefineSettingCSA.E_IH_BAND.LTE_800.toIndex() );
        }


        if(ParameterDefineSettingCSA.E_IH_BAND.LTE_1800.isUse())
        {
            item = ItemSetting.GetItemWithSetting.apply(
                    ValueParam.CreateInstance()
                            .setAppCotroller(mAppCtrl)
                            .setActiveParam(param)
                            .setActor(ItemType.IF_BAND_1715_1735)
                            .setTarget(ItemType.IF_BAND_1715_1735)
                            .setValueName(tech_str + ":SD:SEL_BAND")
                            .setValue(ParameterDefineSettingCSA.E_IH_BAND.LTE_1800.toIndex()));
            // Selection compares indexes, so two bands that shared a toIndex() value would both
            // show as selected.
            item = addMenuItem(item);
            ((DisplayMenuItem) item).setSelected( selBand ==  ParameterDefineSettingCSA.E_IH_BAND.LTE_1800.toIndex() );
        }


        if(ParameterDefineSettingCSA.E_IH_BAND.LTE_2100.isUse())
        {
            item = ItemSetting.GetItemWithSetting.apply(
                    ValueParam.CreateInstance()
                            .setAppCotroller(mAppCtrl)
                            .setActiveParam(param)
                            .setActor(ItemType.IF_BAND_1920_1960)
                            .setTarget(ItemType.IF_BAND_1920_1960)
                            .setValueName(tech_str + ":SD:SEL_BAND")
                            .setValue(ParameterDefineSettingCSA.E_IH_BAND.LTE_2100.toIndex()));
            item = addMenuItem(item);
            ((DisplayMenuItem) item).setSelected( selBand ==  ParameterDefineSettingCSA.E_IH_BAND.LTE_2100.toIndex() );
        }


        if(ParameterDefineSettingCSA.E_IH_BAND.LTE_2600D.isUse())
        {
            item = ItemSetting.GetItemWithSetting.apply(
                    ValueParam.CreateInstance()
                            .setAppCotroller(mAppCtrl)
                            .setActiveParam(param)
                            .setActor(ItemType.IF_BAND_2500_2550)
                            .setTarget(ItemType.IF_BAND_2500_2550)
                            .setValueName(tech_str + ":SD:SEL_BAND")
                            .setValue(ParameterDefineSettingCSA.E_IH_BAND.LTE_2600D.toIndex()));
            item = addMenuItem(item);
            ((DisplayMenuItem) item).setSelected( selBand ==  ParameterDefineSettingCSA.E_IH_BAND.LTE_2600D.toIndex() );
        }


        // This block is last, so the default band, when it is in use, always appears at the bottom
        // of the list.
        if(ParameterDefineSettingCSA.E_IH_BAND.NR5G.isUse())
        {
            item = ItemSetting.GetItemWithSetting.apply(
                    ValueParam.CreateInstance()
                            .setAppCotroller(mAppCtrl)
                            .setActiveParam(param)
                            .setActor(ItemType.IF_BAND_3600p01_3700p01)
                            .setTarget(ItemType.IF_BAND_3600p01_3700p01)
                            .setValueName(tech_str + ":SD:SEL_BAND")
                            .setValue(ParameterDefineSettingCSA.E_IH_BAND.NR5G.toIndex()));
            // With an empty store this comparison is true, because selBand was given the NR5G
            // index as its default.
            item = addMenuItem(item);
            ((DisplayMenuItem) item).setSelected( selBand ==  ParameterDefineSettingCSA.E_IH_BAND.NR5G.toIndex() );
        }

    }
}
