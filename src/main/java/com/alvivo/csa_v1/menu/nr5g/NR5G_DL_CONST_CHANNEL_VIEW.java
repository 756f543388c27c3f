/*
 * Builds the downlink constellation channel-view menu for NR5G. It forms a key prefix from the
 * current technology and measurement type, then adds one item for each of PSS, SSS, PBCH, PBCH
 * DMRS, PDCCH, PDCCH DMRS, PDSCH DMRS and PDSCH. Each item pairs an actor ItemType with the store
 * key prefix:CH_VIEW:channel and the on/off strings from ParameterDefineSettingCSA. Unlike
 * selection menus, these items set no target and no selected flag.
 */
package com.alvivo.csa_v1.menu.nr5g;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.util.ValueParam;

public class NR5G_DL_CONST_CHANNEL_VIEW extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {

        // The active parameter set is read once here and shared by all eight items.
        final IAppController.ISetupParameter parm = mAppCtrl.getActiveParameter();

        final TechType techType = (TechType) mAppCtrl.getCurrentTech();
        final String techTypeStr = TechType.GetTechString(techType);

        final MeasurementType mType = AppController_CSA.INSTANCE.getMeasureType();
        // The prefix combines tech and measurement, so the same channel toggle is stored
        // separately for each measurement; with tech string T and measurement string M, the PSS
        // key becomes T:M:CH_VIEW:PSS.
        final String TechMeasTypeStr = techTypeStr + ":" + MeasurementType.GetMeasString(mType);

        final Store_F f = AppController_CSA.INSTANCE.GetDataStore();

        // Every item repeats this builder pattern, changing only the actor and the key suffix, so
        // adding a channel takes a new ItemType and a new suffix.
        this.addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                        .setAppCotroller(this.mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.MEAS_MENU_DL_CONST_CH_PSS)
                        .setValueName( TechMeasTypeStr + ":CH_VIEW:PSS" )
                        .setValue(ParameterDefineSettingCSA.getOnOffString(0))
                        .setValue(ParameterDefineSettingCSA.getOnOffString(1))
        ));

        // Items reach addMenuItem in the order of these calls, so moving a block changes where
        // that channel sits in the sequence.
        this.addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                        .setAppCotroller(this.mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.MEAS_MENU_DL_CONST_CH_SSS)
                        .setValueName( TechMeasTypeStr + ":CH_VIEW:SSS" )
                        .setValue(ParameterDefineSettingCSA.getOnOffString(0))
                        .setValue(ParameterDefineSettingCSA.getOnOffString(1))
        ));

        this.addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                        .setAppCotroller(this.mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.MEAS_MENU_DL_CONST_CH_PBCH)
                        .setValueName( TechMeasTypeStr + ":CH_VIEW:PBCH" )
                        .setValue(ParameterDefineSettingCSA.getOnOffString(0))
                        .setValue(ParameterDefineSettingCSA.getOnOffString(1))
        ));

        // DMRS entries get their own keys (PBCH_DMRS, PDCCH_DMRS, PDSCH_DMRS), separate from the
        // channel they accompany, so each can be toggled on its own.
        this.addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                        .setAppCotroller(this.mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.MEAS_MENU_DL_CONST_CH_PBCH_DMRS)
                        .setValueName( TechMeasTypeStr + ":CH_VIEW:PBCH_DMRS" )
                        .setValue(ParameterDefineSettingCSA.getOnOffString(0))
                        .setValue(ParameterDefineSettingCSA.getOnOffString(1))
        ));

        this.addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                        .setAppCotroller(this.mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.MEAS_MENU_DL_CONST_CH_PDCCH)
                        .setValueName( TechMeasTypeStr + ":CH_VIEW:PDCCH" )
                        .setValue(ParameterDefineSettingCSA.getOnOffString(0))
                        .setValue(ParameterDefineSettingCSA.getOnOffString(1))
        ));

        this.addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                        .setAppCotroller(this.mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.MEAS_MENU_DL_CONST_CH_PDCCH_DMRS)
                        .setValueName( TechMeasTypeStr + ":CH_VIEW:PDCCH_DMRS" )
                        .setValue(ParameterDefineSettingCSA.getOnOffString(0))
                        .setValue(ParameterDefineSettingCSA.getOnOffString(1))
        ));

        // PDSCH DMRS is added before PDSCH, the reverse of the PBCH and PDCCH pairs above; keep
        // that in mind if the sequence must follow a fixed pattern.
        this.addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                        .setAppCotroller(this.mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.MEAS_MENU_DL_CONST_CH_PDSCH_DMRS)
                        .setValueName( TechMeasTypeStr + ":CH_VIEW:PDSCH_DMRS" )
                        .setValue(ParameterDefineSettingCSA.getOnOffString(0))
                        .setValue(ParameterDefineSettingCSA.getOnOffString(1))
        ));

        // This is the last item; only the suffix PDSCH tells its key apart from the PDSCH_DMRS
        // key, so the two names must stay distinct.
        this.addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                        .setAppCotroller(this.mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.MEAS_MENU_DL_CONST_CH_PDSCH)
                        .setValueName( TechMeasTypeStr + ":CH_VIEW:PDSCH" )
                        .setValue(ParameterDefineSettingCSA.getOnOffString(0))
                        .setValue(ParameterDefineSettingCSA.getOnOffString(1))
        ));

    }
}
