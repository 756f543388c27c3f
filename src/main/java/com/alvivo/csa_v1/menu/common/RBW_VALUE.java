/*
 * Builds the fixed RBW choices for a menu. Each item writes one value from the
 * ParameterDefineSettingCSA table (indices 0 to 14) to the store key made of the current tech
 * string, the measurement string and "RBW". initializeMenuItems first reads the stored value, then
 * adds items in ascending index order and marks as selected each item whose table value equals it
 * exactly. In DEBUG_DEV_MODE all fifteen entries are offered. Otherwise the high-dynamic,
 * zero-span and swept-analyzer modes and several feature flags decide which indices appear, and
 * one tech/measurement pair leaves some entries shown but disabled.
 */
package com.alvivo.csa_v1.menu.common;

import android.util.Pair;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.item.DisplayMenuItem;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

/**
 * Every item has the same target, ItemType.RBW, and the same value name, so choosing any of them
 * overwrites one shared store entry; only the actor and the value differ between items.
 */
public class RBW_VALUE extends AbsBaseMenu {

    /**
     * All mode flags and the current value are read once at the start, so the selection marks
     * reflect the store as it was when the menu was built.
     */
    @Override
    protected void initializeMenuItems() {

        // The active parameter is cast to TechType and passed unchanged to every item; a value of
        // another type throws ClassCastException here.
        TechType parm = (TechType) mAppCtrl.getActiveParameter();
        TechType techType = (TechType)mAppCtrl.getCurrentTech();
        String techStr = TechType.GetTechString(techType);
        MeasurementType mType = AppController_CSA.INSTANCE.getMeasureType();
        String measStr = MeasurementType.GetMeasString(mType);
        // Zero-span mode removes indices 0 to 5 from the normal branch, and it is only checked
        // when not in high-dynamic mode.
        boolean isZeroSpanMode = AppController_CSA.INSTANCE.IsZeroSpanMode();
        // High-dynamic mode (SP_HD) limits the normal branch to indices 9 to 14, six items in all.
        boolean isHighDynamicMode = AppController_CSA.INSTANCE.getMeasureType() == MeasurementType.SP_HD? true:false;
        // Only the swept-analyzer measurement can offer indices 0 to 4, and each of those also
        // needs its own feature flag.
        boolean isSpectrumMode = AppController_CSA.INSTANCE.getMeasureType()==MeasurementType.SP_SWEPT_ANALYZER?true:false;

        // Reads the current value under the shared key as a long, passing the index-10 table value
        // as the fallback. For example, if the stored value equals getRVBWValue(7), only entries
        // with that exact value are marked selected; a stored value that matches no entry leaves
        // none selected.
        long oldRBW = (long)NumbersUtil.convertType(long.class, AppController_CSA.INSTANCE.GetDataStore().GetData(techStr + ":" + measStr + ":RBW",Long.valueOf(ParameterDefineSettingCSA.getRVBWValue(10))));



        // Developer mode ignores every mode and tech restriction and offers all fifteen entries,
        // none of them disabled.
        if(FeatureCSA.DEBUG_DEV_MODE) {

            // each RBW item paired with its index into the RBW value table
            for(Pair<ItemType, Integer> each: new Pair[]{
                    new Pair<>(ItemType.RBW_1Hz, 0),
                    new Pair<>(ItemType.RBW_3Hz, 1),
                    new Pair<>(ItemType.RBW_10Hz, 2),
                    new Pair<>(ItemType.RBW_30Hz, 3),
                    new Pair<>(ItemType.RBW_100Hz, 4),
                    new Pair<>(ItemType.RBW_300Hz, 5),
                    new Pair<>(ItemType.RBW_1kHz, 6),
                    new Pair<>(ItemType.RBW_3kHz, 7),
                    new Pair<>(ItemType.RBW_10kHz, 8),
                    new Pair<>(ItemType.RBW_30kHz, 9),
                    new Pair<>(ItemType.RBW_100kHz, 10),
                    new Pair<>(ItemType.RBW_300kHz, 11),
                    new Pair<>(ItemType.RBW_1MHz, 12),
                    new Pair<>(ItemType.RBW_3MHz, 13),
                    new Pair<>(ItemType.RBW_10MHz, 14)
            }) {
                // Here the selection is set through setSelectedValue on the parameter, whereas the
                // normal branch sets it on the built item afterwards.
                final ItemType item = each.first;
                addMenuItem(ItemSetting.GetItemWithSetting.apply(
                        ValueParam
                                .CreateInstance()
                                .setAppCotroller(mAppCtrl)
                                .setActiveParam(parm)
                                .setActor(item)
                                .setTarget(ItemType.RBW)
                                .setValueName(techStr + ":" + measStr + ":RBW")
                                .setValue(ParameterDefineSettingCSA.getRVBWValue(each.second))
                                .setSelectedValue(oldRBW == ParameterDefineSettingCSA.getRVBWValue(each.second))
                ));
            }
        }
        else {
            // Holds each item just added so it can be marked selected; the DisplayMenuItem casts
            // below require addMenuItem to return that type.
            IMenuItem item;
            if(!isHighDynamicMode)
            {
                // Zero-span mode skips indices 0 to 5 here but still reaches indices 6, 7 and 8
                // below.
                if(!isZeroSpanMode)
                {
                    if (isSpectrumMode) {
                        // Indices 0 to 4 each depend on their own SUPPORT_SPECTRUM flag, so any
                        // subset of them may appear, always in ascending order.
                        if (FeatureCSA.SUPPORT_SPECTRUM_RBW_1Hz) {
                            item = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.RBW_1Hz).setTarget(ItemType.RBW).setValueName(techStr + ":" + measStr + ":RBW").setValue(ParameterDefineSettingCSA.getRVBWValue(0))));
                            ((DisplayMenuItem) item).setSelected(oldRBW == ParameterDefineSettingCSA.getRVBWValue(0));
                        }
                        if (FeatureCSA.SUPPORT_SPECTRUM_RBW_3Hz) {
                            item = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.RBW_3Hz).setTarget(ItemType.RBW).setValueName(techStr + ":" + measStr + ":RBW").setValue(ParameterDefineSettingCSA.getRVBWValue(1))));
                            ((DisplayMenuItem) item).setSelected(oldRBW == ParameterDefineSettingCSA.getRVBWValue(1));
                        }
                        if (FeatureCSA.SUPPORT_SPECTRUM_RBW_10Hz) {
                            item = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.RBW_10Hz).setTarget(ItemType.RBW).setValueName(techStr + ":" + measStr + ":RBW").setValue(ParameterDefineSettingCSA.getRVBWValue(2))));
                            ((DisplayMenuItem) item).setSelected(oldRBW == ParameterDefineSettingCSA.getRVBWValue(2));
                        }
                        if (FeatureCSA.SUPPORT_SPECTRUM_RBW_30Hz) {
                            item = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.RBW_30Hz).setTarget(ItemType.RBW).setValueName(techStr + ":" + measStr + ":RBW").setValue(ParameterDefineSettingCSA.getRVBWValue(3))));
                            ((DisplayMenuItem) item).setSelected(oldRBW == ParameterDefineSettingCSA.getRVBWValue(3));
                        }
                        if (FeatureCSA.SUPPORT_SPECTRUM_RBW_100Hz) {
                            item = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.RBW_100Hz).setTarget(ItemType.RBW).setValueName(techStr + ":" + measStr + ":RBW").setValue(ParameterDefineSettingCSA.getRVBWValue(4))));
                            ((DisplayMenuItem) item).setSelected(oldRBW == ParameterDefineSettingCSA.getRVBWValue(4));
                        }
                    }
                    // With tech IH_SETUP and DEBUG_IH_RBW_LOW_DISABLE set, index 5 is left out
                    // entirely rather than disabled; the same test removes indices 6 and 7 below.
                    if (!(techType == TechType.IH_SETUP && FeatureCSA.DEBUG_IH_RBW_LOW_DISABLE)) {
                        // setEnableValue is false only for NR5G_SETUP with SP_ACLR. The item is
                        // still added and can still show as selected, but it is disabled.
                        item = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.RBW_300Hz).setTarget(ItemType.RBW).setValueName(techStr + ":" + measStr + ":RBW").setValue(ParameterDefineSettingCSA.getRVBWValue(5)).setEnableValue(!(techType == TechType.NR5G_SETUP && mType == MeasurementType.SP_ACLR))));
                        ((DisplayMenuItem) item).setSelected(oldRBW == ParameterDefineSettingCSA.getRVBWValue(5));
                    }
                }

                // Indices 6 and 7 share one guard, both carry the NR5G_SETUP/SP_ACLR disable rule,
                // and both are reached in zero-span mode too.
                if (!(techType == TechType.IH_SETUP && FeatureCSA.DEBUG_IH_RBW_LOW_DISABLE)) {
                    item = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.RBW_1kHz).setTarget(ItemType.RBW).setValueName(techStr + ":" + measStr + ":RBW").setValue(ParameterDefineSettingCSA.getRVBWValue(6)).setEnableValue( !(techType == TechType.NR5G_SETUP && mType == MeasurementType.SP_ACLR) )));
                    ((DisplayMenuItem) item).setSelected(oldRBW == ParameterDefineSettingCSA.getRVBWValue(6));

                    item = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.RBW_3kHz).setTarget(ItemType.RBW).setValueName(techStr + ":" + measStr + ":RBW").setValue(ParameterDefineSettingCSA.getRVBWValue(7)).setEnableValue( !(techType == TechType.NR5G_SETUP && mType == MeasurementType.SP_ACLR))));
                    ((DisplayMenuItem) item).setSelected(oldRBW == ParameterDefineSettingCSA.getRVBWValue(7));
                }
                // Index 8 is added in every non-high-dynamic case, with no tech guard.
                item = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.RBW_10kHz).setTarget(ItemType.RBW).setValueName(techStr + ":" + measStr + ":RBW").setValue(ParameterDefineSettingCSA.getRVBWValue(8))));
                ((DisplayMenuItem) item).setSelected(oldRBW == ParameterDefineSettingCSA.getRVBWValue(8));

            }
            // Indices 9 to 14 are added on every path of the normal branch, so even high-dynamic
            // mode offers these six.
            item = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.RBW_30kHz).setTarget(ItemType.RBW).setValueName(techStr + ":" + measStr + ":RBW").setValue(ParameterDefineSettingCSA.getRVBWValue(9))));
            ((DisplayMenuItem) item).setSelected(oldRBW == ParameterDefineSettingCSA.getRVBWValue(9));

            item = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.RBW_100kHz).setTarget(ItemType.RBW).setValueName(techStr + ":" + measStr + ":RBW").setValue(ParameterDefineSettingCSA.getRVBWValue(10))));
            ((DisplayMenuItem) item).setSelected(oldRBW == ParameterDefineSettingCSA.getRVBWValue(10));

            item = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.RBW_300kHz).setTarget(ItemType.RBW).setValueName(techStr + ":" + measStr + ":RBW").setValue(ParameterDefineSettingCSA.getRVBWValue(11))));
            ((DisplayMenuItem) item).setSelected(oldRBW == ParameterDefineSettingCSA.getRVBWValue(11));

            item = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.RBW_1MHz).setTarget(ItemType.RBW).setValueName(techStr + ":" + measStr + ":RBW").setValue(ParameterDefineSettingCSA.getRVBWValue(12))));
            ((DisplayMenuItem) item).setSelected(oldRBW == ParameterDefineSettingCSA.getRVBWValue(12));

            item = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.RBW_3MHz).setTarget(ItemType.RBW).setValueName(techStr + ":" + measStr + ":RBW").setValue(ParameterDefineSettingCSA.getRVBWValue(13))));
            ((DisplayMenuItem) item).setSelected(oldRBW == ParameterDefineSettingCSA.getRVBWValue(13));

            // Index 14 is the last table entry, and the list ends here in every mode.
            item = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.RBW_10MHz).setTarget(ItemType.RBW).setValueName(techStr + ":" + measStr + ":RBW").setValue(ParameterDefineSettingCSA.getRVBWValue(14))));
            ((DisplayMenuItem) item).setSelected(oldRBW == ParameterDefineSettingCSA.getRVBWValue(14));
        }

    }
}
